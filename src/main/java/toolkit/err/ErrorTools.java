/*
 * Static helpers that merge or unpack related exceptions.
 */
package toolkit.err;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ErrorTools {

    /**
     * Copies only the suppressed exceptions of source onto target, not source itself.
     */
    public static void addSuppressed(Throwable target, Throwable source) {
        Arrays.asList(source.getSuppressed()).forEach(es -> target.addSuppressed(es));
    }

    /**
     * The cause comes first, then the suppressed ones; when there is no cause, the first element
     * is null.
     */
    public static List<Throwable> flatten(Throwable t) {
        ArrayList<Throwable> ts = new ArrayList<>();
        ts.add(t.getCause());
        ts.addAll(Arrays.asList(t.getSuppressed()));
        return ts;
    }

    private ErrorTools(){}
}
