/*
 * Two-way registry between media types and file extensions. Each media type is added once with its
 * list of extensions. Each extension is also indexed in lowercase back to its media type; an
 * extension claimed by two media types maps to null, which marks it as ambiguous.
 */
package toolkit.net.mime;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import toolkit.err.DuplicateKeyException;

public class MimeFileExtMap {

    private static final Logger log = LogManager.getLogger(MimeFileExtMap.class);

    /**
     * Holds the caller's list as given; the extensions in it are not lowercased.
     */
    private final Map<MediaType, List<String>> mimeFileExtMap = new HashMap<>();
    private final Map<String, MediaType> fileExtMimeMap = new HashMap<>();


    public boolean contains(MediaType mediaType) {
        return mimeFileExtMap.containsKey(mediaType);
    }

    public void addMapping(MediaType mediaType, List<String> fileExts) throws DuplicateKeyException {
        if (mimeFileExtMap.containsKey(mediaType)) {
            throw new DuplicateKeyException("Duplicate mapping for media type: " + mediaType);
        } else {
            mimeFileExtMap.put(mediaType, fileExts);
            for (String fileExt : fileExts) {
                String normFileExt = fileExt.toLowerCase();
                if (!fileExtMimeMap.containsKey(normFileExt)) {
                    fileExtMimeMap.put(normFileExt, mediaType);
                } else {
                    // The key stays with a null value, so later claims keep it ambiguous and
                    // getFileExtCount still counts it.
                    fileExtMimeMap.put(normFileExt, null); // invalid reverse mapping
                }
            }
        }
    }

    public List<String> getFileExts(MediaType mediaType) {
        return mimeFileExtMap.get(mediaType);
    }

    public MediaType getMediaType(String fileExt) {
        // Returns null both for unknown extensions and for ambiguous ones.
        return fileExtMimeMap.get(fileExt.toLowerCase());
    }

    public int getFileExtCount() {
        return fileExtMimeMap.keySet().size();
    }

    public int getMediaTypesCount() {
        return mimeFileExtMap.keySet().size();
    }
}
