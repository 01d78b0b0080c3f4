/*
 * Static helper that formats a type-mismatch message from the fully qualified names of two
 * classes.
 */
package toolkit.err;

public class ErrorMessages {

    public static String getTypeMismatchString(Class<?> actualType, Class<?> expectedType) {
        return "actual type: " + actualType.getName() + ", expected type: " + expectedType.getName();
    }


    private ErrorMessages (){}
}
