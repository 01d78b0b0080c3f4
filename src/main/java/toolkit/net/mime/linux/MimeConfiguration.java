/*
 * Builds one MimeFileExtMap from the per-user ~/.mime.types, if it exists, and then the system
 * /etc/mime.types. The user file is loaded first, and loadIntoMimeFileExtMap only adds media types
 * not yet in the map, so a user entry shadows the global entry for the same type. An IOException
 * or ParseException from either file stops loading, and no map is returned.
 */
package toolkit.net.mime.linux;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import toolkit.err.ParseException;
import toolkit.net.mime.MediaType;
import toolkit.net.mime.MimeFileExtMap;

public class MimeConfiguration {

	private static final Logger log = LogManager.getLogger(MimeConfiguration.class);

	private static final Path globalMimeTypesPath = Paths.get("/etc/mime.types");
	private static final Path userMimeTypesPath = Paths.get(FileUtils.getUserDirectoryPath() + "/.mime.types");

	/**
	 * Returns the MIME configuration from global and user configuration if it
	 * exists.
	 */
	public static MimeFileExtMap loadMimeFileExtMapFromSysFiles() throws IOException, ParseException {
		MimeFileExtMap map = new MimeFileExtMap();

		if (Files.exists(userMimeTypesPath)) {
			loadIntoMimeFileExtMap(userMimeTypesPath, map);
		}

		// The global file is read even if missing, so its absence surfaces as an IOException from
		// Files.readAllLines.
		loadIntoMimeFileExtMap(globalMimeTypesPath, map);

		return map;
	}

	private static void loadIntoMimeFileExtMap(Path mimeTypesPath, MimeFileExtMap map)
			throws IOException, ParseException {
		MimeTypesFile mimeTypesFile = MimeTypesFile.loadFromFile(mimeTypesPath);
		var mimeTypesMap = mimeTypesFile.getMimeFileExtMap();

		for (MediaType mediaType : mimeTypesMap.keySet()) {
			// The first file to map a media type wins; its extension list is never merged with a
			// later one.
			if (!map.contains(mediaType)) {
				map.addMapping(mediaType, mimeTypesMap.get(mediaType));
			}
		}
	}

	private MimeConfiguration() {
	}
}
