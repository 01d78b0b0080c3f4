/*
 * Builds a fixed-size list view over the given strings.
 */
package toolkit.java_old;

import java.util.Arrays;
import java.util.List;

public class Java_8 {

    public static List<String> listOf(String ... strings) {
        return Arrays.asList(strings);
    }

    private Java_8 (){}
}
