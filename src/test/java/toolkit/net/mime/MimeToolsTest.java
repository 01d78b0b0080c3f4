/*
 * Checks MimeFileExtMap forward and reverse lookups, its duplicate and ambiguity rules, and the
 * MimeTools path building and extension normalizing that rest on media types. The first extension
 * listed for a type is the one normalizing writes.
 */
package toolkit.net.mime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.nio.file.Paths;
import java.util.List;

import org.junit.jupiter.api.Test;

import toolkit.err.DuplicateKeyException;

class MimeToolsTest {

    private static final MediaType HTML = MediaType.MEDIA_TYPE_HTML;
    private static final MediaType PNG = new MediaType("image/png");
    private static final MediaType JPEG = new MediaType("image/jpeg");

    /**
     * Three types with five extensions in all, and the first extension of each list is the one
     * preferred.
     */
    private static MimeFileExtMap map() {
        MimeFileExtMap map = new MimeFileExtMap();
        map.addMapping(HTML, List.of("html", "htm"));
        map.addMapping(PNG, List.of("png"));
        map.addMapping(JPEG, List.of("jpg", "jpeg"));
        return map;
    }

    @Test
    void mapsMediaTypesAndFileExts() {
        MimeFileExtMap map = map();
        assertTrue(map.contains(PNG));
        assertFalse(map.contains(new MediaType("text/plain")));
        assertEquals(List.of("jpg", "jpeg"), map.getFileExts(JPEG));
        // Reverse lookup ignores the case of the extension.
        assertEquals(HTML, map.getMediaType("HTM"));
        assertNull(map.getMediaType("txt"));
        assertEquals(3, map.getMediaTypesCount());
        assertEquals(5, map.getFileExtCount());
    }

    @Test
    void refusesDuplicateAndDropsAmbiguousReverseLookup() {
        MimeFileExtMap map = map();
        // The duplicate is found even with different case, and nothing from the failed call is
        // added.
        assertThrows(DuplicateKeyException.class, () -> map.addMapping(new MediaType("IMAGE/PNG"), List.of("x")));
        assertNull(map.getMediaType("x"));

        // Once "png" belongs to two types, reverse lookup gives null while forward lookup still
        // lists it. The extension count stays at 5, so "png" is counted once.
        map.addMapping(new MediaType("image/apng"), List.of("PNG"));
        assertNull(map.getMediaType("png"));
        assertEquals(List.of("png"), map.getFileExts(PNG));
        assertEquals(5, map.getFileExtCount());
    }

    @Test
    void createsFilePathFromUrl() {
        // A directory URL gets an index file only for HTML; for PNG the result is null.
        assertEquals(Paths.get("example.org/a/index.html"),
                MimeTools.createFilePath(URI.create("http://example.org/a/"), HTML, null));
        assertNull(MimeTools.createFilePath(URI.create("http://example.org/a/"), PNG, null));
        assertEquals(Paths.get("example.org/b/c.png"),
                MimeTools.createFilePath(URI.create("http://example.org/a/../b/./c.png"), PNG, null));
    }

    @Test
    void normalizesFileExt() {
        MimeFileExtMap map = map();
        // With no extension, the type's first one is added, and a known extension is replaced by
        // its type's first one, so "HTM" becomes "html".
        assertEquals("a.html", MimeTools.normalizeFileExt("a", HTML, map));
        assertEquals("a.html", MimeTools.normalizeFileExt("a.html", null, map));
        assertEquals("a.html", MimeTools.normalizeFileExt("a.HTM", null, map));
        assertEquals("a.php.html", MimeTools.normalizeFileExt("a.php", HTML, map));
        // An extension that belongs to another type is kept, and the type's own extension is
        // appended.
        assertEquals("a.png.jpg", MimeTools.normalizeFileExt("a.png", JPEG, map));
        // An unknown extension is kept when there is no type, and a type missing from the map
        // leaves the name as it is.
        assertEquals("a.php", MimeTools.normalizeFileExt("a.php", null, map));
        assertEquals("a.txt", MimeTools.normalizeFileExt("a.txt", new MediaType("text/plain"), map));
    }
}
