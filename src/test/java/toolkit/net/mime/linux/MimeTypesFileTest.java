/*
 * Checks MimeTypesFile parsing of mime.types text written to a temporary file. Comments and blank
 * lines are skipped, and types with no extensions are kept. Duplicates, non-ASCII bytes and bad
 * names are refused as ParseException. The system-file loader is held to the same duplicate rule.
 */
package toolkit.net.mime.linux;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import toolkit.err.ParseException;
import toolkit.net.mime.MediaType;

class MimeTypesFileTest {

    @TempDir
    Path dir;

    /**
     * The text is written as UTF-8, so a non-ASCII character reaches the parser as multi-byte
     * data.
     */
    private MimeTypesFile load(String text) throws IOException, ParseException {
        Path file = dir.resolve("mime.types");
        Files.write(file, text.getBytes(StandardCharsets.UTF_8));
        return MimeTypesFile.loadFromFile(file);
    }

    @Test
    void readsMappings() throws Exception {
        // Comment lines, empty lines and whitespace-only lines are skipped, and tabs separate
        // fields. A type with no extensions maps to an empty list.
        MimeTypesFile file = load("# comment\n\n   \n  # indented comment\ntext/html\t\thtml htm\napplication/x-empty\n");
        Map<MediaType, List<String>> map = file.getMimeFileExtMap();
        assertEquals(2, file.getMediaTypesCount());
        assertEquals(List.of("html", "htm"), map.get(MediaType.MEDIA_TYPE_HTML));
        assertEquals(List.of(), map.get(new MediaType("application/x-empty")));
    }

    @Test
    void refusesBadFiles() {
        // Types are lowercased before the duplicate check, and the message names the lowercased
        // form.
        ParseException e = assertThrows(ParseException.class, () -> load("video/DV\nvideo/dv dv\n"));
        assertEquals("Duplicate mapping for media type: video/dv", e.getMessage());
        // Non-ASCII text is refused even inside a comment line.
        e = assertThrows(ParseException.class, () -> load("text/plain txt\n# caf\u00e9\n"));
        assertTrue(e.getMessage().startsWith("File not ASCII"));
        // Bad extensions and bad media types surface as ParseException with the
        // IllegalArgumentException as its cause.
        e = assertThrows(ParseException.class, () -> load("text/plain t*t\n"));
        assertInstanceOf(IllegalArgumentException.class, e.getCause());
        e = assertThrows(ParseException.class, () -> load("text plain\n"));
        assertInstanceOf(IllegalArgumentException.class, e.getCause());
    }

    @Test
    void systemFilesKeepTheDuplicateRule() {
        // Debian's /etc/mime.types lists both video/DV and video/dv.
        ParseException e = assertThrows(ParseException.class, MimeConfiguration::loadMimeFileExtMapFromSysFiles);
        // The message ends with the lowercased type, as in the explicit duplicate case.
        assertTrue(e.getMessage().endsWith("video/dv"));
    }
}
