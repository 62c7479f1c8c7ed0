package com.selritra.platform.android.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns the short dates and times shown on screen into the words a screen reader announces,
 * e.g. "1/05 - 1/12" into "January 5 to January 12" and "22:30" into "10:30 PM".
 */
public class DateUtils {

    private static final String SPOKEN_DATE_FORMAT = "MMMM d";

    /** A goal range such as "1/05 - 1/12" (the "M/dd" template, "M/dd - M/dd"). */
    public static String convertDateRange(String dateRange) {
        return convertRange(dateRange, " - ", "M/dd");
    }

    /** A meal plan range such as "01/05-01/12" ("MM/dd-MM/dd"). */
    public static String convertDateRangeMealPlan(String dateRange) {
        return convertRange(dateRange, "-", "MM/dd");
    }

    /**
     * Joins a time label and its AM/PM label; a time with no AM/PM label is read as a 24-hour
     * time and given in 12-hour form. Text that cannot be read is returned as it came.
     */
    public static String convertTimeTo12HourFormat(String time, String amPm) {
        if (time == null) {
            return amPm;
        }
        if (amPm != null && !amPm.trim().isEmpty()) {
            return time.trim() + " " + amPm.trim();
        }
        if (time.contains("AM") || time.contains("PM")) {
            return time;
        }
        try {
            Date date = new SimpleDateFormat("H:mm", Locale.getDefault()).parse(time.trim());
            return new SimpleDateFormat("h:mm a", Locale.getDefault()).format(date);
        } catch (ParseException e) {
            return time;
        }
    }

    private static String convertRange(String dateRange, String separator, String pattern) {
        if (dateRange == null) {
            return null;
        }
        String[] dates = dateRange.split(separator);
        if (dates.length != 2) {
            return dateRange;
        }
        SimpleDateFormat parser = new SimpleDateFormat(pattern, Locale.getDefault());
        SimpleDateFormat spoken = new SimpleDateFormat(SPOKEN_DATE_FORMAT, Locale.getDefault());
        try {
            return spoken.format(parser.parse(dates[0].trim())) + " to " + spoken.format(parser.parse(dates[1].trim()));
        } catch (ParseException e) {
            return dateRange;
        }
    }
}
