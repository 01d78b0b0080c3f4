/*
 * Static helpers that turn Date values into fixed string formats and reformat a year/month string.
 * All formatters are shared static SimpleDateFormat instances, which are not thread-safe, so every
 * method is static synchronized and threads take turns on the class lock. The two UTC formats get
 * their zone in the static block; the year-month and timestamp formats use the JVM default zone.
 */
package toolkit.time;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimeTools {

	private static final DateFormat yearSlashMonthDateFormat = new SimpleDateFormat("yyyy/MM");
	private static final DateFormat yearDashMonthDateFormat = new SimpleDateFormat("yyyy-MM");
	private static final DateFormat utcDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
	private static final DateFormat fullUtcDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
	private static final DateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd-HHmmss");

	static {
		utcDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		fullUtcDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
	}

	public static synchronized String normalizeYearMonthDateString(String dateString) throws ParseException {
		// The input is parsed as yyyy/MM and written back as yyyy-MM; text whose start does not
		// fit yyyy/MM throws ParseException.
		return yearDashMonthDateFormat.format(yearSlashMonthDateFormat.parse(dateString));
	}

	public static synchronized String toUtcString(Date date) {
		// The format has no zone marker, so "Z" is appended by hand; a null date yields an empty
		// string.
		return date != null ? utcDateFormat.format(date) + "Z" : "";
	}

	public static synchronized String toFullUtcString(Date date) {
		return date != null ? fullUtcDateFormat.format(date) : "";
	}

	public static synchronized String newTimestampString() {
		return timestampFormat.format(new Date());
	}
}
