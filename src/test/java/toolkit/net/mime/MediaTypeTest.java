/*
 * Checks that MediaType lowercases and validates type/subtype names, and that HttpContentType
 * parses a media type with its parameters into a canonical string. It refuses malformed forms and
 * gives matching results when many threads parse at once.
 */
package toolkit.net.mime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

class MediaTypeTest {

    @Test
    void parsesAndCompares() {
        // The name is lowercased, so it equals the HTML constant.
        MediaType html = new MediaType("Text/HTML");
        assertEquals("text", html.getMediaKind());
        assertEquals(MediaType.MEDIA_TYPE_HTML, html);
        assertEquals("text/html", html.toString());
        // These calls throw on bad input, so reaching the next line means vendor and "+" suffix
        // subtypes are accepted.
        MediaType.isMediaTypeOrThrow("application/vnd.ms-excel");
        MediaType.isMediaTypeOrThrow("image/svg+xml");
    }

    @Test
    void refusesSeparatorsInNames() {
        // Extra slashes, parameters, a missing subtype or type, and a leading hyphen are all
        // refused.
        for (String bad : new String[] {"a/b/c", "text/html;charset=utf-8", "text", "/html", "-a/b"}) {
            assertThrows(IllegalArgumentException.class, () -> new MediaType(bad), bad);
        }
        // A '/' inside a parameter name is refused.
        assertThrows(IllegalArgumentException.class, () -> new HttpContentType("text/html; q/x=1"));
    }

    @Test
    void parsesContentType() {
        // Whitespace and a trailing semicolon are ignored, and the parameter name is lowercased
        // while its value keeps its case. toString writes "; name=value".
        HttpContentType contentType = new HttpContentType(" text/html ; Charset = UTF-8 ;");
        assertEquals(MediaType.MEDIA_TYPE_HTML, contentType.getMediaType());
        assertEquals("UTF-8", contentType.getParameter(HttpContentType.PAR_CHARSET));
        assertEquals(1, contentType.getParameterCount());
        assertEquals("text/html; charset=UTF-8", contentType.toString());

        HttpContentType bare = new HttpContentType(new MediaType("image/png"));
        assertEquals(0, bare.getParameterCount());
        assertNull(bare.getParameter("charset"));
        assertEquals("image/png", bare.toString());
    }

    @Test
    void parsesContentTypesFromManyThreads() throws Exception {
        ExecutorService pool = Executors.newFixedThreadPool(4);
        List<Callable<Boolean>> tasks = new ArrayList<>();
        for (int t = 0; t < 4; t++) {
            String charset = "c" + t;
            tasks.add(() -> IntStream.range(0, 5000).allMatch(
                    i -> charset.equals(new HttpContentType("text/x; charset=" + charset).getParameter("charset"))));
        }
        for (Future<Boolean> result : pool.invokeAll(tasks)) {
            assertTrue(result.get());
        }
        pool.shutdown();
    }

    @Test
    void refusesBadContentTypes() {
        // Refused: an empty value, a string with no media type, an empty parameter value, two '='
        // signs, and a parameter without '='.
        for (String bad : new String[] {"", " ; ", "text/html; charset=", "text/html; a=b=c", "text/html; charset"}) {
            assertThrows(IllegalArgumentException.class, () -> new HttpContentType(bad), bad);
        }
    }
}
