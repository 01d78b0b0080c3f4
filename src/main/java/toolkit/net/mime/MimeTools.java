/*
 * Builds local file paths for downloaded URLs and makes their extensions agree with a media type,
 * using a MimeFileExtMap to look up in both directions.
 */
package toolkit.net.mime;

import java.net.URI;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.apache.commons.io.FilenameUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import toolkit.files.FileTools;
import toolkit.net.WebTools;

public class MimeTools {

    private static final Logger log = LogManager.getLogger(MimeTools.class);

    public static Path createFilePath(URI url, MediaType mediaType, MimeFileExtMap mimeFileExtMap /*unused*/) {
        String filePath = WebTools.toFilePath(url);

        String filename = FilenameUtils.getName(filePath);
        if ("".equals(filename)) {
            if (MediaType.MEDIA_TYPE_HTML.equals(mediaType)) {
                return Paths.get(filePath, WebTools.DEFAULT_HTML_FILE_NAME);
            } else {
                return null;
            }
        }

        return Paths.get(filePath);
    }

    public static String normalizeFileExt(String oldFilePath, MediaType mediaType, MimeFileExtMap mimeFileExtMap) {
        String oldFileExt = FilenameUtils.getExtension(oldFilePath);
        String errMsg = "Media Type cannot be determined for: " + oldFileExt;
        MediaType oldMediaType = mimeFileExtMap.getMediaType(oldFileExt);

        // An explicit media type wins; otherwise the one inferred from the current extension is
        // used.
        mediaType = mediaType != null ? mediaType : oldMediaType;
        if (mediaType == null) {
            log.debug(errMsg);
            return oldFilePath;
        }

        List<String> fileExts = mimeFileExtMap.getFileExts(mediaType);
        if (fileExts == null || fileExts.isEmpty()) {
            log.warn("Missing MIME - file extension mapping for: " + mediaType);
            return oldFilePath;
        }

        // With text/html mapped to [html, htm]: page gives page.html, page.htm gives page.html,
        // and page.php, whose extension is unmapped, gives page.php.html.
        String normFileExt = fileExts.get(0);  // Using the first file extension in the list
        if ("".equals(oldFileExt)) {
            return FileTools.appendFileExt(oldFilePath, normFileExt);
        } else if(oldFileExt.equals(normFileExt)) {
            return oldFilePath;
        } else if(oldMediaType == null){
            log.debug(errMsg);
            return FileTools.appendFileExt(oldFilePath, normFileExt);
        } else if(oldMediaType.equals(mediaType)) {
            return FileTools.replaceFileExt(oldFilePath, normFileExt);
        } else {
            // The old extension belongs to another media type, so it is kept and the new one
            // appended: if json is mapped elsewhere, data.json as text/html gives data.json.html.
            return FileTools.appendFileExt(oldFilePath, normFileExt);
        }
    }

    private MimeTools() {
    }
}
