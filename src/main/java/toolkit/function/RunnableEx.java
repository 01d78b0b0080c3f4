/*
 * Runnable-like functional interface whose run may throw one exception type.
 */
package toolkit.function;

@FunctionalInterface
public interface RunnableEx<E extends Exception> {

    void run() throws E;
}
