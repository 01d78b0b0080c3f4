/*
 * Checks FileTools writing, copying, reading and listing inside a JUnit temporary directory, and
 * its file-extension helpers. The write and copy calls create missing parent directories. write
 * refuses an existing file, while tryCopy overwrites one.
 */
package toolkit.files;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileToolsTest {

    @TempDir
    Path dir;

    @Test
    void writesCopiesReadsAndLists() throws IOException {
        Path a = dir.resolve("x/a.txt");
        FileTools.write("h\u00e9".getBytes(StandardCharsets.UTF_8), a);
        // A second write to an existing file fails rather than overwriting it.
        assertThrows(FileAlreadyExistsException.class, () -> FileTools.write(new byte[0], a));

        Path b = dir.resolve("y/z/b.txt");
        assertTrue(FileTools.tryCopy(a, b));
        // Copying onto an existing target succeeds again, and a missing source gives false instead
        // of throwing.
        assertTrue(FileTools.tryCopy(a, b));
        assertFalse(FileTools.tryCopy(dir.resolve("missing"), dir.resolve("c")));
        assertEquals("h\u00e9", FileTools.readStringUtf8(b));

        // The listing is recursive and holds only the two files, not the x, y or z directories.
        List<Path> files = FileTools.listFiles(dir);
        assertEquals(Set.of(a, b), Set.copyOf(files));

        // A bare relative path has no parent directory, which tests that write and copy cope with
        // a null parent. It lands in the working directory and is removed in the finally block.
        Path bare = Path.of("FileToolsTest.tmp");
        try {
            assertTrue(FileTools.tryCopy(a, bare));
            Files.delete(bare);
            FileTools.write(new byte[0], bare);
            assertTrue(Files.exists(bare));
        } finally {
            Files.deleteIfExists(bare);
        }
    }

    @Test
    void fileExts() {
        // Matching ignores case and looks only at the last extension.
        assertTrue(FileTools.isFileExt(Path.of("a.HTML"), new String[] {"htm", "html"}));
        assertFalse(FileTools.isFileExt(Path.of("a.html.txt"), new String[] {"html"}));
        assertEquals("tar", FileTools.getFileExtOrThrow("tar"));
        assertEquals("", FileTools.getFileExtOrThrow(""));
        // Accepted extensions are ASCII names without separators, wildcards or whitespace. null is
        // refused as well, while an empty extension passes.
        for (String bad : new String[] {null, "a/b", "a*", "\u00e9", "a\tb"}) {
            assertThrows(IllegalArgumentException.class, () -> FileTools.getFileExtOrThrow(bad), bad);
        }
        assertEquals("a/b.txt.html", FileTools.appendFileExt("a/b.txt", "html"));
        assertEquals("a/b.html", FileTools.replaceFileExt("a/b.txt", "html"));
        // A dot in a directory name is not taken as the extension.
        assertEquals("a.d/b.html", FileTools.replaceFileExt("a.d/b", "html"));
    }
}
