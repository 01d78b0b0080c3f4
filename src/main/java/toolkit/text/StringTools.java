package toolkit.text;

public class StringTools {

	/**
	 * Returns the index of the first non-whitespace character, or -1 when there is none.
	 */
	public static int indexOfNonBlank(String text) {
		for (int i = 0; i < text.length(); i++) {
			if (!Character.isWhitespace(text.charAt(i))) {
				return i;
			}
		}
		return -1;
	}

	public static boolean isAscii(String text) {
		return text.chars().allMatch(CharCodes::isAscii);
	}

	/**
	 * Appends one code point, as two chars when it is a supplementary character.
	 */
	public static void appendChar(StringBuilder buf, int codePoint) {
		buf.appendCodePoint(codePoint);
	}

	private StringTools() {
	}
}
