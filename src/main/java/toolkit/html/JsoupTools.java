/*
 * Reads one value from the first element that matches a CSS query under a jsoup element, and
 * returns null when nothing matches.
 */
package toolkit.html;

import java.util.Collections;
import java.util.Optional;

import org.jsoup.nodes.Element;

public class JsoupTools {

    public static String selectContent(Element element, String cssQuery) {
        return selectAttr(element, cssQuery, "content");
    }

    public static String selectLink(Element element, String cssQuery) {
        return selectAttr(element, cssQuery, "href");
    }

    /**
     * If the element matches but lacks the attribute, jsoup's attr gives an empty string, not
     * null.
     */
    public static String selectAttr(Element element, String cssQuery, String attr) {
        return Optional.ofNullable(element.selectFirst(cssQuery))
                       .map(e -> e.attr(attr))
                       .orElse(null);
    }

    /**
     * Returns the raw data of a data node, such as script content, of the match; null when there
     * is no match or no data node.
     */
    public static String selectScript(Element element, String cssQuery) {
        return Optional.ofNullable(element.selectFirst(cssQuery))
                       .map(e -> e.dataNodes())
                       .orElse(Collections.emptyList()).stream()
                       .findAny()
                       .map(dn -> dn.getWholeData())
                       .orElse(null);
    }
}
