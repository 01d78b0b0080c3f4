/*
 * Immutable type/subtype pair parsed from a string and stored in lowercase, so TEXT/HTML equals
 * text/html. Equality and hashing both use the joined string.
 */
package toolkit.net.mime;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.tuple.Pair;

public class MediaType {

    /**
     * Package-visible name syntax: a letter or digit, then letters, digits or !#$&-^_.+.
     */
    static final String NAME_REGEX = "\\p{Alnum}[\\p{Alnum}!#$&\\-^_.+]*";
    private static final Pattern MEDIA_TYPE_PATTERN = Pattern.compile(String.format("(%s)/(%s)", NAME_REGEX, NAME_REGEX));

    private final String type;
    private final String subType;
    private final String mediaTypeString;

    public static final String KIND_TEXT = "text";
    /**
     * Built when the class loads; it must stay below MEDIA_TYPE_PATTERN so that the pattern is
     * initialized first.
     */
    public static final MediaType MEDIA_TYPE_HTML = new MediaType("text/html");


    public MediaType(String typeStr) throws IllegalArgumentException {
        Pair<String, String> mediaType = parseMediaType(typeStr);
        this.type = mediaType.getLeft();
        this.subType = mediaType.getRight();
        this.mediaTypeString = String.format("%s/%s", type, subType);
    }

    /**
     * Returns nothing: it throws IllegalArgumentException on bad input and otherwise discards the
     * parsed object.
     */
    public static void isMediaTypeOrThrow(String typeString) throws IllegalArgumentException {
        new MediaType(typeString); // try to parse
    }

    public String getMediaKind() {
        return type;
    }

    @Override
    public String toString() {
        return mediaTypeString;
    }

    private static Pair<String, String> parseMediaType(String mediaType) throws IllegalArgumentException {
        Matcher matcher = MEDIA_TYPE_PATTERN.matcher(mediaType);
        // matches() needs the whole string to fit, so trailing parameters such as ; charset=x, or
        // any spaces, are rejected.
        if (!matcher.matches()
                || matcher.groupCount() != 2) {
            throw new IllegalArgumentException("Syntax of Media Type is not '<type>/<sub_type>': " + mediaType);
        }
        return Pair.of(matcher.group(1).toLowerCase(), matcher.group(2).toLowerCase());
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MediaType)) return false;
        MediaType other = (MediaType) o;
        return this.mediaTypeString.equals(other.mediaTypeString);
    }

    @Override
    public int hashCode() {
        return this.mediaTypeString.hashCode();
    }
}
