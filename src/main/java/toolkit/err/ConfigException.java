/*
 * Unchecked exception raised with either a message or a wrapped cause.
 */
package toolkit.err;

public class ConfigException extends RuntimeException {

    public ConfigException(String msg) {
        super(msg);
    }

    public ConfigException(Exception cause) {
        super(cause);
    }
}
