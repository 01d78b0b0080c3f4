/*
 * Parses a Content-Type value such as text/html; charset=UTF-8 into a MediaType plus a map from
 * lowercased parameter names to values, and can print it back. The string is split on ';' into
 * trimmed tokens. The first token is the media type, and each later token must be exactly one
 * name=value pair.
 */
package toolkit.net.mime;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.lang3.tuple.Pair;
import org.apache.commons.text.StringTokenizer;
import org.apache.commons.text.matcher.StringMatcherFactory;

public class HttpContentType {

    public static final String PAR_CHARSET = "charset";

    private static final Pattern NAME_PATTERN = Pattern.compile("\\p{Alnum}[\\p{Alnum}!#$&\\-^_.+]*");

    /**
     * ThreadLocal gives each thread its own tokenizer, since reset changes the tokenizer's state.
     */
    private static final ThreadLocal<StringTokenizer> contentTypeTokenizer = ThreadLocal.withInitial(() -> new StringTokenizer().setDelimiterChar(';').setTrimmerMatcher(StringMatcherFactory.INSTANCE.trimMatcher()));
    private static final ThreadLocal<StringTokenizer> parameterTokenizer = ThreadLocal.withInitial(() -> new StringTokenizer().setDelimiterChar('=').setTrimmerMatcher(StringMatcherFactory.INSTANCE.trimMatcher()));

    private MediaType mediaType;
    /**
     * Keys are lowercase, and a repeated name keeps its last value; the map stays empty when built
     * from a MediaType.
     */
    private Map<String, String> parameters = new HashMap<>();

    public HttpContentType(String contentType) throws IllegalArgumentException {
        parseContentType(contentType);
    }

    public HttpContentType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    /**
     * The lookup is case-sensitive while the keys are lowercase, so charset finds a value and
     * Charset does not.
     */
    public String getParameter(String name) {
        return parameters.get(name);
    }

    public int getParameterCount() {
        return parameters.keySet().size();
    }

    @Override
    public String toString() {
        // Parameters come out in HashMap order, not input order, e.g. text/html; charset=utf-8.
        return getMediaType() + getParametersString();
    }

    private void parseContentType(String contentType) throws IllegalArgumentException {
        String[] tokens = contentTypeTokenizer.get().reset(contentType).getTokenArray();
        // StringTokenizer skips empty tokens by default, so an empty input or one made only of ';'
        // ends up here.
        if (tokens.length == 0) {
            throw new IllegalArgumentException("Missing Media Type: " + contentType);
        }

        this.mediaType = new MediaType(tokens[0]);
        Arrays.stream(tokens).skip(1).forEachOrdered(
                token -> {
                    Pair<String, String> parameter = parseParameter(token);
                    parameters.put(parameter.getKey().toLowerCase(), parameter.getValue());
                });
    }

    private static Pair<String, String> parseParameter(String string) throws IllegalArgumentException {
        String[] tokens = parameterTokenizer.get().reset(string).getTokenArray();
        // a=b=c gives three tokens and charset= gives one, since the empty value is skipped; both
        // are rejected.
        if (tokens.length != 2) {
            throw new IllegalArgumentException("Syntax of parameter is not '<name>=<value>': " + string);
        }

        String name = tokens[0];
        String value = tokens[1];
        if (!NAME_PATTERN.matcher(name).matches()) {
            throw new IllegalArgumentException("Invalid parameter name: " + name);
        }
        // The value keeps its original case.
        return Pair.of(name.toLowerCase(), value);
    }

    private String getParametersString() {
        return parameters.entrySet()
                .stream()
                .map(entry -> String.format("; %s=%s", entry.getKey(), entry.getValue()))
                .reduce((par1, par2) -> par1 + par2)
                .orElse("");
    }
}
