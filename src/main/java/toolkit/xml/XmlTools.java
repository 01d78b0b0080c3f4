/*
 * Static helpers for XML text: filtering code points through CharCodes.isXmlUnrestricted, removing
 * comments with a regex, and XML 1.1 escaping through commons-text.
 */
package toolkit.xml;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.text.StringEscapeUtils;

import toolkit.text.CharCodes;
import toolkit.text.StringTools;

public class XmlTools {

    /**
     * Returns true if every code point of the text is an XML unrestricted
     * character.
     */
    public static boolean isXmlUnrestricted(String xmlText) {
        return xmlText.codePoints()
                .allMatch(CharCodes::isXmlUnrestricted);
    }

    public static String removeInvalidChars(String xmlText) {
        StringBuilder buf = new StringBuilder(xmlText.length());

        // Works on code points, so a surrogate pair is kept or dropped as one character.
        xmlText.codePoints()
                .filter(CharCodes::isXmlUnrestricted)
                .forEachOrdered(x -> StringTools.appendChar(buf, x));

        return buf.toString();
    }

    /**
     * The body accepts runs of non-hyphens with single hyphens between them, so a comment
     * containing "--" before its end is left in place. The possessive *+ keeps the nested
     * quantifiers from backtracking.
     */
    private static final Pattern commentPattern = Pattern.compile("<!--([^-]*(-[^-])?)*+-->");

    public static String removeComments(String xmlText) {
        Matcher matcher = commentPattern.matcher(xmlText);
        return matcher.replaceAll("");
    }

    public static String escape(String text) {
        return StringEscapeUtils.escapeXml11(text);
    }
}
