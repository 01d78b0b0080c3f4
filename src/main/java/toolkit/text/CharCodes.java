package toolkit.text;

/**
 * Character code utility.
 * 
 */
public class CharCodes {

	/**
	 * Only tab, newline and carriage return; these are the control characters accepted by the XML
	 * checks below.
	 */
	public static boolean isAsciiCommonControl(int c) {
		return c == '\t' || c == '\n' || c == '\r';
	}

	public static boolean isAsciiControl(int c) {
		// Codes 0 to 31 plus DEL (127).
		return c < 32 || c == 127;
	}

	/**
	 * Returns true if <code>c</code> is an ASCII printable character.
	 */
	public static boolean isAsciiPrintable(int c) {
		return c >= 32 && c <= 126;
	}

	public static boolean isAscii(int c) {
		return c <= 127;
	}

	/**
	 * Returns true if <code>c</code> is a valid character in any place in an XML
	 * document.
	 */
	public static boolean isXmlValid(int c) {
		// Excludes the other C0 controls, the surrogate range D800-DFFF, and FFFE and FFFF.
		return isAsciiCommonControl(c) || (c >= 0x20 && c <= 0xD7FF) || (c >= 0xE000 && c <= 0xFFFD)
				|| (c >= 0x10000 && c <= 0x10FFFF);
	}

	/**
	 * Returns true if <code>c</code> is a valid character in an XML document in
	 * some restricted sense.
	 */
	public static boolean isXmlUnrestricted(int c) {
		// Narrower than isXmlValid: it also rejects 0x7F-0x9F except 0x85, FDD0-FDEF, and the last
		// two code points of every plane, such as 1FFFE and 1FFFF.
		return isAsciiCommonControl(c) || (c >= 0x20 && c <= 0x7E) || c == 0x85 || (c >= 0xA0 && c <= 0xD7FF)
				|| (c >= 0xE000 && c <= 0xFDCF) || (c >= 0xFDF0 && c <= 0xFFFD) || (c >= 0x10000 && c <= 0x1FFFD)
				|| (c >= 0x20000 && c <= 0x2FFFD) || (c >= 0x30000 && c <= 0x3FFFD) || (c >= 0x40000 && c <= 0x4FFFD)
				|| (c >= 0x50000 && c <= 0x5FFFD) || (c >= 0x60000 && c <= 0x6FFFD) || (c >= 0x70000 && c <= 0x7FFFD)
				|| (c >= 0x80000 && c <= 0x8FFFD) || (c >= 0x90000 && c <= 0x9FFFD) || (c >= 0xA0000 && c <= 0xAFFFD)
				|| (c >= 0xB0000 && c <= 0xBFFFD) || (c >= 0xC0000 && c <= 0xCFFFD) || (c >= 0xD0000 && c <= 0xDFFFD)
				|| (c >= 0xE0000 && c <= 0xEFFFD) || (c >= 0xF0000 && c <= 0xFFFFD) || (c >= 0x100000 && c <= 0x10FFFD);
	}
}
