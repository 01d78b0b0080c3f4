/*
 * Runnable-like functional interface whose run declares three exception types.
 */
package toolkit.function;

@FunctionalInterface
public interface RunnableEx3<E extends Exception, E2 extends Exception, E3 extends Exception> {

    void run() throws E, E2, E3;
}
