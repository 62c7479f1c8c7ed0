package operation;

/**
 * What a queued request asks of the meter.
 */
public enum OperationType {
    READING_INFO,
    READING_BLOOD_GLUCOSE,
    WRITING_CLOCK,
    WRITING_MEAL_TAG,
    WRITING_TARGET_RANGE
}
