/*
 * Checks the JsoupTools selectors against one parsed page, covering meta content, link targets,
 * plain attributes and inline script text, along with what each returns when the element or value
 * is absent.
 */
package toolkit.html;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.junit.jupiter.api.Test;

class JsoupToolsTest {

    @Test
    void selectsValues() {
        Document doc = Jsoup.parse("<html><head><meta name='d' content='Text'><link rel='x' href='/a'>"
                + "<script id='s'>var a = 1 < 2;</script><script id='e' src='x.js'></script></head>"
                + "<body><a href='/1'>1</a><a href='/2'>2</a></body></html>");
        assertEquals("Text", JsoupTools.selectContent(doc, "meta[name=d]"));
        assertEquals("/a", JsoupTools.selectLink(doc, "link[rel=x]"));
        // When several elements match, the first one's value is returned.
        assertEquals("/1", JsoupTools.selectLink(doc, "a"));
        // A matched element without the attribute gives an empty string, while no matching element
        // gives null.
        assertEquals("", JsoupTools.selectAttr(doc, "a", "title"));
        assertNull(JsoupTools.selectAttr(doc, "p", "title"));
        // Script text comes back raw, with '<' kept. An external script with no body gives null,
        // the same as a missing element.
        assertEquals("var a = 1 < 2;", JsoupTools.selectScript(doc, "script#s"));
        assertNull(JsoupTools.selectScript(doc, "script#e"));
        assertNull(JsoupTools.selectScript(doc, "script#none"));
    }
}
