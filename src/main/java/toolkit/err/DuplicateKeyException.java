/*
 * Subtype of IllegalArgumentException, built from a message or a wrapped cause.
 */
package toolkit.err;

public class DuplicateKeyException extends IllegalArgumentException {

    public DuplicateKeyException(String msg) {
        super(msg);
    }

    public DuplicateKeyException(Exception cause) {
        super(cause);
    }
}
