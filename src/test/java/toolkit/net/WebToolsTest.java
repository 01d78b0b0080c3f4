/*
 * Checks how WebTools turns URIs into relative file paths by removing dot segments, adding index
 * names and adding html extensions. It also checks extension lookup, IPv4 and ASCII tests on URLs,
 * and the Domain rules for names and subdomains.
 */
package toolkit.net;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

class WebToolsTest {

    @Test
    void toFilePathRemovesDotSegments() {
        assertEquals("example.org/b/c.html", WebTools.toFilePath(URI.create("http://example.org/a/../b/./c.html")));
        // ".." segments above the root are dropped, and a trailing "." leaves a trailing slash.
        assertEquals("example.org/b/", WebTools.toFilePath(URI.create("http://example.org/../../b/.")));
        assertEquals("example.org/", WebTools.toFilePath(URI.create("http://example.org/a/..")));
        // An IPv4 host is left out of the path, and empty segments are collapsed.
        assertEquals("a/b", WebTools.toFilePath(URI.create("http://127.0.0.1/a//b")));
        // An empty path becomes the host followed by "/".
        assertEquals("example.org/", WebTools.toFilePath(URI.create("http://example.org")));
    }

    @Test
    void createsFilePath() {
        String html = WebTools.DEFAULT_HTML_FILE_EXT;
        String index = WebTools.DEFAULT_HTML_FILE_NAME;
        // A directory URL gets the index name, and a non-HTML extension gets html appended. An
        // existing HTML extension in upper case is kept as it is. A relative URI without a host
        // gives a path without one.
        assertEquals(Paths.get("example.org/a/index.html"),
                WebTools.createFilePath(URI.create("http://example.org/x/../a/"), html, index));
        assertEquals(Paths.get("example.org/a/page.php.html"),
                WebTools.createFilePath(URI.create("http://example.org/a/page.php"), html, index));
        assertEquals(Paths.get("example.org/A.HTML"),
                WebTools.createFilePath(URI.create("http://example.org/A.HTML"), html, index));
        assertEquals(Paths.get("a/b.php.html"), WebTools.createFilePath(URI.create("a/b.php"), html, index));
    }

    @Test
    void checksUrls() {
        // Only the last path segment counts, so the dot in "a.b" and the query are ignored. A name
        // without an extension, or one ending in a dot, gives null.
        assertEquals("png", WebTools.getFileExt(URI.create("http://example.org/a.b/c.png?x=1")));
        assertNull(WebTools.getFileExt(URI.create("http://example.org/a.b/c")));
        assertNull(WebTools.getFileExt(URI.create("http://example.org/c.")));
        assertTrue(WebTools.isIp4Address("127.0.0.1"));
        assertFalse(WebTools.isIp4Address("127.0.0"));
        // Percent-encoded bytes count as ASCII, while a raw é does not.
        assertTrue(WebTools.isAsciiEncodable(URI.create("http://example.org/a%C3%A9")));
        assertFalse(WebTools.isAsciiEncodable(URI.create("http://example.org/a\u00e9")));
    }

    @Test
    void domains() {
        Domain domain = new Domain("example.org");
        assertEquals("example.org", domain.toString());
        // The subdomain test ignores case and refuses names with an empty label.
        assertTrue(domain.isSubdomain("www.Example.ORG"));
        assertFalse(domain.isSubdomain("www.example.com"));
        assertFalse(domain.isSubdomain("a..example.org"));
        // Accepted: empty, a lone dot, and a trailing dot. Refused: empty or leading labels, a
        // dotted all-numeric address, a hyphen at a label edge, an underscore, and a label of 64
        // characters.
        for (String good : new String[] {"", ".", "example.org.", "a-1.b"}) {
            assertTrue(Domain.isDomain(good), good);
        }
        for (String bad : new String[] {"a..b", ".a", "1.2.3.4", "a-.b", "-a.b", "a_b", "a".repeat(64)}) {
            assertFalse(Domain.isDomain(bad), bad);
        }
        assertThrows(IllegalArgumentException.class, () -> new Domain("a..b"));
    }
}
