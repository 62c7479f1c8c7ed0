package util;

/**
 * A meter keeps time as unsigned seconds since 2000-01-01 00:00:00 UTC.
 */
public final class ClockValidator {
    static final long METER_EPOCH_MILLIS = 946684800000L;
    private static final long MAX_METER_SECONDS = 0xFFFFFFFFL;

    private ClockValidator() {
    }

    /**
     * True for a time the meter's clock can hold.
     */
    public static boolean isValid(Long timeMillis) {
        return timeMillis != null && timeMillis >= METER_EPOCH_MILLIS
                && (timeMillis - METER_EPOCH_MILLIS) / 1000 <= MAX_METER_SECONDS;
    }

    public static long toMillis(int meterSeconds) {
        return METER_EPOCH_MILLIS + (meterSeconds & MAX_METER_SECONDS) * 1000;
    }

    public static int toMeterSeconds(long timeMillis) {
        return (int) ((timeMillis - METER_EPOCH_MILLIS) / 1000);
    }
}
