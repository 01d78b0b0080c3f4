/*
 * Turns URLs into relative file paths and checks hosts and URLs. toFilePath and the deprecated
 * createFilePath both put the host in front when it passes Domain.isDomain. They then strip any
 * filesystem prefix from the URL path and resolve its . and .. segments. createFilePath also picks
 * a file name: it forces a default extension, or falls back to a default name when the path ends
 * in a slash.
 */
package toolkit.net;

import java.net.URI;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.Optional;
import java.util.regex.Pattern;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;

public class WebTools {

    public static final String DEFAULT_HTML_FILE_NAME = "index.html";
    public static final String DEFAULT_HTML_FILE_EXT = "html";
    private static final Pattern IP4_PATTERN = Pattern.compile("\\d+\\.\\d+\\.\\d+\\.\\d+");
    /**
     * CharsetEncoder is not thread-safe, so its single use below is synchronized.
     */
    private static final CharsetEncoder asciiEncoder = StandardCharsets.US_ASCII.newEncoder();


    /**
     * Null when the path has no extension; /a/b.tar.gz gives gz.
     */
    public static String getFileExt(URI url) {
        Optional<String> fileExt = Optional.ofNullable(FilenameUtils.getExtension(url.getPath()));
        return fileExt.filter(ext -> !ext.isEmpty()).orElse(null);
    }

    public static String toFilePath(URI url) {
        String host = url.getHost();
        String path = url.getPath();
        return (host != null && Domain.isDomain(host) ? host + "/" : "")
                + (path != null ? removeDotSegments(cutPrefix(path)) : "");
    }

    @Deprecated
    public static Path createFilePath(URI url, String defaultFileExt, String defaultFileName) {
        Path fileName = createFileName(url, defaultFileExt, defaultFileName);
        Path dirPath = createFileDirPath(url);
        return dirPath.resolve(fileName);
    }

    public static boolean isIp4Address(String host) {
        return IP4_PATTERN.matcher(host).matches();
    }

    public static synchronized boolean isAsciiEncodable(URI url) {
        return asciiEncoder.canEncode(url.toString());
    }

    /**
     * Drops a leading root or drive prefix such as / or C: as FilenameUtils recognizes it, so the
     * result stays relative.
     */
    private static String cutPrefix(String path) {
        return path.substring(FilenameUtils.getPrefixLength(path));
    }

    /**
     * Resolves segments against a stack; a .. with nothing left to remove is dropped. A trailing
     * slash is kept when the last segment was empty, . or .., so a/b/.. gives a/. Backslashes
     * split segments too.
     */
    private static String removeDotSegments(String path) {
        // Limit -1 keeps trailing empty strings, so a trailing slash leaves an empty last segment
        // that marks a directory.
        String[] segments = path.split("[/\\\\]", -1);
        Deque<String> kept = new ArrayDeque<>();
        for (String segment : segments) {
            if ("..".equals(segment)) {
                kept.pollLast();
            } else if (!segment.isEmpty() && !".".equals(segment)) {
                kept.addLast(segment);
            }
        }
        String last = segments[segments.length - 1];
        boolean isDir = last.isEmpty() || ".".equals(last) || "..".equals(last);
        String joined = String.join("/", kept);
        return isDir && !kept.isEmpty() ? joined + "/" : joined;
    }

    /**
     * FilenameUtils.getPath keeps only the directory part with its trailing slash: a/b/c.html
     * gives a/b/.
     */
    private static Path createFileDirPath(URI url) {
        return Paths.get(
                url.getHost() != null && Domain.isDomain(url.getHost()) ? url.getHost() : "",
                FilenameUtils.getPath(removeDotSegments(cutPrefix(url.getPath()))));
    }

    private static Path createFileName(URI url, String defaultFileExt, String defaultFileName) {
        Path fileName = extractFileName(url);
        // With html as the default extension, /docs/readme gives readme.html; /docs/ and an empty
        // path both fall back to the default name.
        return !isPathNullOrBlank(fileName) ? withExt(fileName, defaultFileExt) : Paths.get(defaultFileName);
    }

    private static Path extractFileName(URI url) {
        String urlPath = url.getPath();
        return !urlPath.endsWith("/") ? Paths.get(urlPath).getFileName() : null;
    }

    private static Path withExt(Path fileName, String defaultFileExt) {
        String extension = FilenameUtils.getExtension(fileName.toString());
        // The comparison ignores case, so page.HTML is kept as it is.
        return defaultFileExt.equalsIgnoreCase(extension) ? fileName
                : Paths.get(fileName.toString() + FilenameUtils.EXTENSION_SEPARATOR_STR + defaultFileExt);
    }

    private static boolean isPathNullOrBlank(Path path) {
        return path == null || StringUtils.isBlank(path.toString());
    }

    /**
     * max_age gives maxAge; a string made only of underscores splits into zero parts and is
     * rejected.
     */
    private static String snakeCaseToCamelCase(String identifier) throws IllegalArgumentException {
        String[] parts = identifier.split("_");
        if (parts.length == 0) {
            throw new IllegalArgumentException(identifier);
        }

        StringBuilder builder = new StringBuilder(parts[0]);
        Arrays.asList(parts).stream()
                .skip(1)
                .map(part -> capitalize(part))
                .forEach(part -> builder.append(part));
        return builder.toString();
    }

    /**
     * Uppercases only the first character and leaves the rest as it is.
     */
    private static String capitalize(String word) {
        StringBuffer buf = new StringBuffer(word);
        buf.setCharAt(0, Character.toUpperCase(buf.charAt(0)));
        return buf.toString();
    }

    private WebTools() {
    }
}
