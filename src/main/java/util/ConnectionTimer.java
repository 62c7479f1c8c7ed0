package util;

import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Timestamps for log lines and analytics events. Elapsed time counts from when the SDK first used
 * this class.
 */
public final class ConnectionTimer {
    private static final DateTimeFormatter LOG_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");
    private static final long START_MILLIS = System.currentTimeMillis();

    private ConnectionTimer() {
    }

    public static String getTimestamp() {
        return LOG_FORMAT.format(Instant.now().atZone(ZoneId.systemDefault()));
    }

    /**
     * Seconds since the SDK started, as text.
     */
    public static String getElapsedTime() {
        return String.valueOf((System.currentTimeMillis() - START_MILLIS) / 1000);
    }

    public static String getCurrentTimestamp() {
        return formatInstant(Instant.now());
    }

    public static String formatInstant(Instant instant) {
        return DateTimeFormatter.ISO_INSTANT.format(instant);
    }

    public static String formatEpochMillis(long epochMillis) {
        return formatInstant(Instant.ofEpochMilli(epochMillis));
    }
}
