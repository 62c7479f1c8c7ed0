/*
 * Turns values into analytics text mostly through String.valueOf, so a null argument gives the
 * text null instead of an exception; only getErrorValue and mapEventTags do more than that.
 */
package util;

import com.fenvevik.devicesync.enumeration.BloodGlucoseCommentType;
import com.fenvevik.devicesync.enumeration.BloodGlucoseRecordError;
import com.fenvevik.devicesync.enumeration.BloodGlucoseTestType;
import com.fenvevik.devicesync.enumeration.EventTag;
import com.fenvevik.devicesync.enumeration.MealTag;
import com.fenvevik.devicesync.enumeration.OneTouchDeviceManagerState;
import com.fenvevik.devicesync.enumeration.OneTouchDeviceType;
import com.fenvevik.devicesync.enumeration.OneTouchError;

import java.util.ArrayList;

/**
 * Turns SDK values into the texts sent with analytics events.
 */
public final class AnalyticsValueMapper {
    private AnalyticsValueMapper() {
    }

    /**
     * Overloads are chosen by the argument's static type; each returns the enum's toString.
     */
    public static String map(OneTouchDeviceManagerState state) {
        return String.valueOf(state);
    }

    public static String map(OneTouchDeviceType deviceType) {
        return String.valueOf(deviceType);
    }

    public static String map(OneTouchError error) {
        return String.valueOf(error);
    }

    /**
     * The error with its reason, when it has one.
     */
    public static String getErrorValue(OneTouchError error) {
        // Calls name() on the error, so a null error throws; an error whose reason is timeout
        // comes out as its name followed by : timeout, and one with no reason as its bare name.
        return error.getReason() == null ? error.name() : error.name() + ": " + error.getReason();
    }

    public static String mapTestType(BloodGlucoseTestType testType) {
        return String.valueOf(testType);
    }

    public static String mapMealTag(MealTag mealTag) {
        return String.valueOf(mealTag);
    }

    public static String mapComment(BloodGlucoseCommentType comment) {
        return String.valueOf(comment);
    }

    public static String mapError(BloodGlucoseRecordError error) {
        return String.valueOf(error);
    }

    public static String mapEventTags(ArrayList<EventTag> eventTags) {
        // The list's text form is whatever EventTag builds; this method adds nothing to it.
        return EventTag.eventListAsString(eventTags);
    }
}
