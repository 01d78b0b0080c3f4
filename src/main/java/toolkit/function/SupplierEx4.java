/*
 * Supplier-like functional interface returning a value and declaring four exception types.
 */
package toolkit.function;

@FunctionalInterface
public interface SupplierEx4<T, E extends Exception, E2 extends Exception, E3 extends Exception, E4 extends Exception> {

    T get() throws E, E2, E3, E4;
}
