package toolkit.text;

/**
 * Normalized name.
 * 
 * Normalized means trimmed.
 * 
 */
public class NName {

	private String name;

	public NName(String name) throws IllegalArgumentException {
		if (!isNormalized(name)) {
			throw new IllegalArgumentException("Not normalized name: " + name);
		}

		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}

	/**
	 * Returns true if name is normalized.
	 * 
	 * Normalized means trimmed.
	 */
	public static boolean isNormalized(String name) {
		// null counts as normalized; empty text, or whitespace at either end, does not. For
		// example "a b" passes and " a" fails.
		return name == null
				|| name.length() != 0
				&& !Character.isWhitespace(name.charAt(0))
				&& !Character.isWhitespace(name.charAt(name.length() - 1));
	}

	/**
	 * Normalize a name.
	 * 
	 * @return the normalized instance or null if normalization of the name is not
	 *         valid.
	 */
	public static NName tryNormalize(String name) {
		String n = name.trim();
		// Empty or all-whitespace input yields null instead of throwing.
		return n.length() > 0 ? new NName(n) : null;
	}
}
