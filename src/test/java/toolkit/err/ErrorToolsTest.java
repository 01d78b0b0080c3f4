/*
 * Checks that ErrorTools copies suppressed exceptions and flattens a throwable into its cause
 * followed by its suppressed ones. It also checks the ErrorMessages type-mismatch text and that
 * Java_8.listOf gives a fixed-size list backed by the array.
 */
package toolkit.err;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import toolkit.java_old.Java_8;

class ErrorToolsTest {

    @Test
    void addsSuppressedAndFlattens() {
        Exception cause = new Exception("cause");
        Exception source = new Exception("source", cause);
        Exception s1 = new Exception("s1");
        source.addSuppressed(s1);
        Exception target = new Exception("target");
        ErrorTools.addSuppressed(target, source);
        // Only the source's suppressed exceptions are copied; neither its cause nor the source
        // itself is added.
        assertArrayEquals(new Throwable[] {s1}, target.getSuppressed());

        // flatten lists the cause first, then the suppressed ones, and a throwable with no cause
        // gives null in the first slot.
        assertEquals(Arrays.asList(cause, s1), ErrorTools.flatten(source));
        assertEquals(Arrays.asList(null, s1), ErrorTools.flatten(target));
    }

    @Test
    void typeMismatchMessage() {
        assertEquals("actual type: java.lang.String, expected type: java.lang.Integer",
                ErrorMessages.getTypeMismatchString(String.class, Integer.class));
    }

    @Test
    void fixedSizeList() {
        String[] array = {"a", "b"};
        // Writes go through to the array, but add is refused, just as with Arrays.asList.
        List<String> list = Java_8.listOf(array);
        assertEquals(List.of("a", "b"), list);
        list.set(0, "c");
        assertEquals("c", array[0]);
        assertThrows(UnsupportedOperationException.class, () -> list.add("d"));
    }
}
