/*
 * Static file-system helpers: recursive listing, UTF-8 reading, copying and writing that first
 * create missing parent directories, and string operations that check, append or swap file
 * extensions. Listing walks the tree with a private visitor that appends each visited file to a
 * list owned by the caller and logs, then skips, entries it cannot read.
 */
package toolkit.files;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FileTools {

    private static final Logger log = LogManager.getLogger(FileTools.class);

    /**
     * Includes files in nested directories but not the directories themselves; order follows the
     * walk.
     */
    public static List<Path> listFiles(Path dirPath) throws IOException {
        List<Path> files = new ArrayList<>();
        Files.walkFileTree(dirPath, new FileCollector(files));
        return files;
    }

    public static String readStringUtf8(Path file) throws IOException {
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }

    /**
     * Returns false instead of throwing when creating the directory or copying fails; an existing
     * destination is overwritten.
     */
    public static boolean tryCopy(Path srcPath, Path dstPath) {
        try {
            // Ensure the parent directory of dstPath exists
            Files.createDirectories(dstPath.toAbsolutePath().getParent());
            Files.copy(srcPath, dstPath, StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            log.error("Failed to copy file to destination: " + e.getMessage());
            return false;
        }
    }

    /**
     * Unlike tryCopy, this fails with an exception if dstPath already exists, because of
     * CREATE_NEW.
     */
    public static void write(byte[] content, Path dstPath) throws IOException {
        // Ensure the parent directory of dstPath exists
        Files.createDirectories(dstPath.toAbsolutePath().getParent());
        Files.write(dstPath, content, StandardOpenOption.CREATE_NEW, StandardOpenOption.WRITE);
    }

    /**
     * Compares only the last extension and ignores case: a.TXT with {"txt"} gives true, and a file
     * with no extension matches only an empty entry.
     */
    public static boolean isFileExt(Path file, String[] exts) {
        return Arrays.stream(exts).anyMatch(ext -> ext.equalsIgnoreCase(FilenameUtils.getExtension(file.toString())));
    }

    /**
     * Accepts only printable ASCII containing none of / < > | : & * and returns it unchanged; an
     * empty string passes and null is rejected.
     */
    public static String getFileExtOrThrow(String extString) throws IllegalArgumentException {
        if (StringUtils.isAsciiPrintable(extString) && !StringUtils.containsAny(extString, "/<>|:&*")) {
            return extString;
        }

        throw new IllegalArgumentException("Invalid file extension: " + extString);
    }

    /**
     * Does not check for an existing extension: a.txt with html gives a.txt.html.
     */
    public static String appendFileExt(String filePath, String fileExt) {
        return filePath + FilenameUtils.EXTENSION_SEPARATOR_STR + fileExt;
    }

    /**
     * Removes only the last extension: a.tar.gz with zip gives a.tar.zip.
     */
    public static String replaceFileExt(String filePath, String fileExt) {
        return appendFileExt(FilenameUtils.removeExtension(filePath), fileExt);
    }

    private FileTools() {}


    /**
     * Fills the list passed in by listFiles, so the visitor and the caller share it.
     */
    private static class FileCollector extends SimpleFileVisitor<Path> {
        private List<Path> files;

        public FileCollector(List<Path> outFiles) {
            this.files = outFiles;
        }

        @Override
        public FileVisitResult visitFile(Path file, BasicFileAttributes attrs)
                throws IOException {
            files.add(file);
            return FileVisitResult.CONTINUE;
        }

        @Override
        public FileVisitResult visitFileFailed(Path file, IOException ex)
                throws IOException {
            // Continuing here keeps one unreadable entry from aborting the whole listing.
            log.debug("Error: " + file + ": " + ex.toString());
            return FileVisitResult.CONTINUE;
        }
    }

}
