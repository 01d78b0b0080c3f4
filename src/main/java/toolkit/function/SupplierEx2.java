/*
 * Supplier-like functional interface returning a value and declaring two exception types.
 */
package toolkit.function;

@FunctionalInterface
public interface SupplierEx2<T, E extends Exception, E2 extends Exception> {

    T get() throws E, E2;
}
