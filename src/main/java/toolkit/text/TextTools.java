/*
 * A line counts as a comment when its first non-blank character, if any, is '#'.
 */
package toolkit.text;

public class TextTools {

	public static boolean isAsciiCommentLine(String line) {
		int i = StringTools.indexOfNonBlank(line);
		return i != -1 && line.charAt(i) == '#';
	}

	private TextTools() {
	};
}
