package com.fenvevik.devicesync.enumeration;

import java.util.ArrayList;

/**
 * Each tag carries two values: a sequential raw index used by fromValue, and a single-bit mask
 * used to pack tags into one byte.
 */
public enum EventTag {
    /**
     * A placeholder enum indicating the event record does not have an event tag.
     */
    NO_TAG(0, (byte) -1),   // 0xff, 1111 1111

    /**
     * A constant indicating the event tag relates to consumption of carbohydrates.
     */
    CARBS(1, (byte) 0x01),  // 0x01, 0000 0001

    /**
     * A constant indicating the event tag relates to stress on the user.
     */
    STRESS(2, (byte) 0x02),  // 0x02, 0000 0010

    /**
     * A constant indicating the event tag relates to illness in the user.
     */
    ILLNESS(3, (byte) 0x04), // 0x04, 0000 0100

    /**
     * A constant indicating the event tag relates to medicine intake.
     */
    MEDICINE(4, (byte) 0x08),  // 0x08, 0000 1000

    /**
     * A constant indicating the event tag relates to user exercise.
     */
    EXERCISE(5, (byte) 0x10),  // 0x10, 0001 0000

    /**
     * A constant indicating the event tag relates to the user's mood or feeling.
     */
    MOOD(6, (byte) 0x20),  // 0x20, 0010 0000

    /**
     * A constant indicating the event tag relates to blood glucose tests in progress.
     */
    GLUCOSE(7, (byte) 0x40), // 0x40, 0100 0000

    /**
     * A constant indicating the event tag relates to insulin dosing in progress.
     */
    INSULIN(8, (byte) 0x80);  // 0x80, 1000 0000

    /**
     * INSULIN's 0x80 is negative as a byte. This is harmless because both operands of every mask
     * test are sign-extended the same way.
     */
    private byte mBitmask;
    public int mRawValue;

    /**
     * Private to an enum implementation. Constructor used to create an enum type.
     *
     * @param rawIndex The int raw value of the enum value
     * @param bitmask  The bit mask associated with each enum value.
     */
    private EventTag(int rawIndex, byte bitmask) {
        this.mRawValue = rawIndex;
        this.mBitmask = bitmask;
    }

    /**
     * eventList returns an ArrayList of event tags derived from an event tag byte.
     *
     * @param eventTagByte event tag property from history record
     * @return ArrayList A list of event tags set in the event tag property
     */
    public static ArrayList<EventTag> eventList(byte eventTagByte) {
        ArrayList<EventTag> eventTagList = new ArrayList<>();

        for (EventTag commentEnum : EventTag.values()) {
            // A zero byte returns only NO_TAG. Any other byte returns the set tags in declaration
            // order, for example 0x05 gives CARBS and ILLNESS.
            if (commentEnum == EventTag.NO_TAG && eventTagByte == 0) {
                eventTagList.add(commentEnum);
                return eventTagList;
            } else if (commentEnum != EventTag.NO_TAG) {
                // Both bytes widen to int. For INSULIN, -128 & -128 equals -128, so the test still
                // holds for the top bit.
                if ((eventTagByte & commentEnum.mBitmask) == commentEnum.mBitmask) {
                    eventTagList.add(commentEnum);
                }
            }
        }
        return eventTagList;
    }

    /**
     * Generate Comma separated Event Tag list
     * @param eventTagList event tag list for history record
     * @return Comma separated Event Tag list
     */
    public static String eventListAsString(ArrayList<EventTag> eventTagList) {
        // 50 is only the initial capacity, and longer lists still fit.
        final int MAX_TAG_SIZE = 50;
        StringBuilder eventListBuilder = new StringBuilder(MAX_TAG_SIZE);

        // A list containing NO_TAG yields only "NO_TAG", even if other tags are present.
        if (eventTagList.isEmpty() || eventTagList.contains(EventTag.NO_TAG)) {
            eventListBuilder.append(EventTag.NO_TAG.name());
        } else {
            // Output follows declaration order, not list order, and repeated tags appear once. For
            // example, MOOD and CARBS gives "CARBS, MOOD".
            for (EventTag commentEnum : EventTag.values()) {
                if (commentEnum != EventTag.NO_TAG && eventTagList.contains(commentEnum)) {
                    String delim = (eventListBuilder.length() == 0) ? commentEnum.name() : ", " + commentEnum.name();
                    eventListBuilder.append(delim);
                }
            }
        }
        return eventListBuilder.toString();
    }

    /**
     * fromString returns the EventTag enum value corresponding to the input string.
     *
     * @param eventTagStr Event Tag as String
     * @return EventTag returned when the input string matches detected enum type.
     */
    public static EventTag fromString(String eventTagStr) {
        for (EventTag mEventTag : EventTag.values()) {
            // Matching ignores case. An unknown name yields NO_TAG, and a null string throws.
            if (eventTagStr.equalsIgnoreCase(mEventTag.name())) {
                return mEventTag;
            }
        }
        return EventTag.NO_TAG;
    }

    /**
     * fromValue returns the EventTag enum value corresponding to the input value.
     *
     * @param eventTagValue Event Tag as integer value
     * @return EventTag returned when the input value matches detected enum type.
     */
    public static EventTag fromValue(int eventTagValue) {
        for (EventTag mEventTag : EventTag.values()) {
            // An unknown value yields NO_TAG, as does 0.
            if (eventTagValue == mEventTag.mRawValue) {
                return mEventTag;
            }
        }
        return EventTag.NO_TAG;
    }

    public static byte getEventTagFromList (ArrayList<EventTag> eventTagList) {
        // NO_TAG adds no bits. For example, CARBS and INSULIN give 0x81 (-127 as a byte). An empty
        // list gives 0, which eventList maps back to NO_TAG.
        byte eventTagByte = 0;

        for (EventTag commentEnum : EventTag.values()) {
            if ((commentEnum != EventTag.NO_TAG) && eventTagList.contains(commentEnum)) {
                eventTagByte |= commentEnum.mBitmask;
            }
        }
        return eventTagByte;
    }

}
