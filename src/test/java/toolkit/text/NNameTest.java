/*
 * Checks that NName accepts only text with no whitespace at either end, that tryNormalize trims
 * such text, and how TextTools decides what counts as a '#' comment line.
 */
package toolkit.text;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class NNameTest {

    @Test
    void normalizesNames() {
        assertEquals("a b", new NName("a b").toString());
        // The constructor refuses leading whitespace. isNormalized treats null as normalized but
        // refuses an empty string or trailing whitespace.
        assertThrows(IllegalArgumentException.class, () -> new NName(" a"));
        assertTrue(NName.isNormalized(null));
        assertFalse(NName.isNormalized(""));
        assertFalse(NName.isNormalized("a\t"));
        // Whitespace is trimmed at both ends, and whitespace-only input gives null.
        assertEquals("a b", NName.tryNormalize("\t a b \n").toString());
        assertNull(NName.tryNormalize(" \t"));
    }

    @Test
    void commentLines() {
        assertTrue(TextTools.isAsciiCommentLine("#"));
        assertTrue(TextTools.isAsciiCommentLine(" \t# x"));
        // The '#' must be the first non-whitespace character, and blank or empty lines are not
        // comments.
        assertFalse(TextTools.isAsciiCommentLine("a # x"));
        assertFalse(TextTools.isAsciiCommentLine("  "));
        assertFalse(TextTools.isAsciiCommentLine(""));
    }
}
