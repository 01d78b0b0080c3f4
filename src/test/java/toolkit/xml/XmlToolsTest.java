package toolkit.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import toolkit.text.CharCodes;

class XmlToolsTest {

    @Test
    void cleansXmlText() {
        String emoji = new String(Character.toChars(0x1F600));
        assertTrue(XmlTools.isXmlUnrestricted("a\tb\n" + emoji + "\u0085"));
        assertFalse(XmlTools.isXmlUnrestricted("a\u0001"));
        assertFalse(XmlTools.isXmlUnrestricted("a\u0080"));
        assertFalse(XmlTools.isXmlUnrestricted("\uFDD0"));
        assertFalse(XmlTools.isXmlUnrestricted(new String(Character.toChars(0x1FFFE))));
        assertFalse(XmlTools.isXmlUnrestricted("\uD800"));
        assertEquals("ab" + emoji, XmlTools.removeInvalidChars("a\u0000b\u007F\uFFFE" + emoji));
        assertEquals("<a>x</a>", XmlTools.removeComments("<a><!-- e-f -->x<!----></a>"));
        String unclosed = "<!--" + "a -".repeat(100_000);
        assertEquals(unclosed, XmlTools.removeComments(unclosed));
        assertEquals("&lt;a href=&quot;x&quot;&gt;&amp;&apos;", XmlTools.escape("<a href=\"x\">&'"));
    }

    @Test
    void charCodes() {
        assertTrue(CharCodes.isAsciiCommonControl('\r'));
        assertFalse(CharCodes.isAsciiCommonControl(0x0B));
        assertTrue(CharCodes.isAsciiControl(0x1F));
        assertTrue(CharCodes.isAsciiControl(0x7F));
        assertFalse(CharCodes.isAsciiControl(' '));
        assertTrue(CharCodes.isAsciiPrintable('~'));
        assertFalse(CharCodes.isAsciiPrintable(0x7F));
        assertTrue(CharCodes.isAscii(0x7F));
        assertFalse(CharCodes.isAscii(0x80));
        assertTrue(CharCodes.isXmlValid(0x80));
        assertFalse(CharCodes.isXmlValid(0xFFFE));
        assertFalse(CharCodes.isXmlValid(0xDC00));
    }
}
