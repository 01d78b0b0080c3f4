package toolkit.err;

/**
 * Checked, so callers of a parser must handle malformed input.
 */
public class ParseException extends Exception {

    public ParseException(String msg) {
        super(msg);
    }

    public ParseException(Exception cause) {
        super(cause);
    }
}
