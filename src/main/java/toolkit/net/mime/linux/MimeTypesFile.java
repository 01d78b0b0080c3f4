/*
 * Parses a mime.types-style text file into a map from media type to file extensions. Each
 * non-blank, non-comment line is split on whitespace: the first token is the media type and the
 * rest are extensions. loadFromFile is the only way to get an instance, and it fills the map while
 * reading. Input that is not ASCII, a repeated media type or any failure while handling a line
 * ends parsing with a ParseException.
 */
package toolkit.net.mime.linux;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.text.StringTokenizer;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import toolkit.err.ParseException;
import toolkit.files.FileTools;
import toolkit.net.mime.MediaType;
import toolkit.text.StringTools;
import toolkit.text.TextTools;

public class MimeTypesFile {

	private static final Logger log = LogManager.getLogger(MimeTypesFile.class);

	private final Map<MediaType, List<String>> mimeFileExtMap;

	public static MimeTypesFile loadFromFile(Path file) throws IOException, ParseException {
		log.info("Reading MIME types file: " + file);
		MimeTypesFile mimeTypesFile = new MimeTypesFile();

		StringTokenizer tokenizer = new StringTokenizer();

		List<String> lines = Files.readAllLines(file);
		int linesCount = 0;

		for (String line : lines) {
			try {

				// This check runs before the comment skip, so one non-ASCII character even inside
				// a comment rejects the whole file.
				if (!StringTools.isAscii(line)) {
					throw new ParseException("File not ASCII: " + file.toString());
				}

				if (StringUtils.isBlank(line) || TextTools.isAsciiCommentLine(line)) {
					continue;
				}

				// Counts mapping lines only; since duplicates throw, this equals the number of
				// entries added.
				linesCount++;

				tokenizer.reset(line);
				String[] tokens = tokenizer.getTokenArray();

				if (tokens.length < 1) {
					throw new RuntimeException("Bug: No tokens.");
				}

				var mediaType = new MediaType(tokens[0]);

				// A type on two lines aborts parsing instead of merging, e.g. "text/plain txt"
				// followed by "text/plain text" fails on the second line.
				if (mimeTypesFile.mimeFileExtMap.containsKey(mediaType)) {
					throw new ParseException("Duplicate mapping for media type: " + mediaType);
				}

				// A type with no extensions still gets an entry, mapped to an immutable empty
				// list.
				if (tokens.length == 1) {
					mimeTypesFile.mimeFileExtMap.put(mediaType, Collections.emptyList());
				} else {
					// Each token after the type goes through FileTools.getFileExtOrThrow; any
					// exception it raises is wrapped by the catch below.
					List<String> fileExts = Arrays.stream(tokens).skip(1)
							.map(fileExt -> FileTools.getFileExtOrThrow(fileExt)).collect(Collectors.toList());

					mimeTypesFile.mimeFileExtMap.put(mediaType, fileExts);
				}
			} catch (ParseException e) {
				// Rethrown unchanged so its message is not wrapped again by the generic handler.
				throw e;
			} catch (Exception e) {
				throw new ParseException(e);
			}
		}

		log.info(String.format("Read %d mappings.", linesCount));
		return mimeTypesFile;
	}

	public Map<MediaType, List<String>> getMimeFileExtMap() {
		// Read-only view of the map; the extension lists stored as values are not wrapped.
		return Collections.unmodifiableMap(mimeFileExtMap);
	}

	public int getMediaTypesCount() {
		return mimeFileExtMap.keySet().size();
	}

	private MimeTypesFile() {
		mimeFileExtMap = new HashMap<>();
	}
}
