/*
 * Room type converters that map an Instant to epoch milliseconds and back, passing null through in
 * both directions so nullable columns stay null.
 */
package analytics;

import androidx.room.TypeConverter;

import org.threeten.bp.Instant;

public class InstantConverters {

    @TypeConverter
    public static Long instantToMillis(Instant instant) {
        if(instant == null ) {
            return null;
        }
        // Sub-millisecond precision is dropped, so a round trip truncates to whole milliseconds.
        return instant.toEpochMilli();
    }

    @TypeConverter
    public static Instant millisToInstant(Long timestamp) {
        if(timestamp == null) {
            return null;
        }
        return Instant.ofEpochMilli(timestamp);
    }
}
