/*
 * Declares formatting and parsing between IDateTime values, numbers, minutes, counts and strings,
 * plus rounding, absolute value, floor, ceiling, exponent, day-count and Base64 helpers. Every
 * method that takes or returns an IDateTime, except the day count, also takes an int time zone
 * offset.
 */
package com.selritra.framework;

public interface IFormatDataType extends IWDObject {

    String FormatDateTime(IDateTime dt, String aDateFormat, String aLocale, int timeZoneOffSet);
    IDateTime FormatStringToDateTime(String input, String aInputFormat, String locale, int timeZoneOffSet);
    String FormatDateTimeLocale(IDateTime dt, String aDateFormat, String aLocale, int timeZoneOffSet, String timeUnit);
    /**
     * Overload of the four-argument FormatDateTime that adds a displayType string;
     * FormatDateTimeLocale likewise adds a timeUnit.
     */
    String FormatDateTime(IDateTime dt, String aDateFormat, String locale, int timeZoneOffSet, String displayType);
    String FormatDateTimeForCA(IDateTime dtTime, String locale, String aFormat, int timeZoneOffSet);
    String FormatDouble(double value, String format, boolean bUserFLocale);
    /**
     * Float formatting comes in two forms: this one returns a float, the next a String.
     */
    float FormatFloatToFloat(float value, String format);
    String FormatFloat(float value, String format);

    double FormatDoubleToDouble(double value, String format);
    double GetAbsoluteValue(double val);
    long GetAbsoluteValueInLong(long val);
    double RoundOffToPrecessionOne(double value,int precision);
    float GetFloor(float value);
    double GetFloorInDouble(double value);
    float GetCeil(float value);
    double GetCeilInDouble(double value);

    float GetExp(float value);
    String EncodeTobase64String(byte[] aBytesArray);
    /**
     * Counterpart of EncodeTobase64String, taking a Base64 string back to bytes.
     */
    byte[] DecodeBase64EncodedString(String aString);

    int GetNoOfDaysBetweenTwoDates(IDateTime dt, IDateTime dt1);
    String FormatMinutes(int minutes, String strMinFormat);
    /**
     * Parses the date string with the pattern in the given time zone, as FormatStringToDateTime.
     */
    IDateTime ConvertStringToDateTime(String date, String pattern, String timeZoneName, int timeZoneOffSet);


    String FormatDateWithSuffix(IDateTime cal, String formatPattern, String locale, int timeZoneOffSet);

    int RoundOffToNearestInt(double value);
    /**
     * Same rounding by name as RoundOffToNearestInt, but its long result can hold values past the
     * int range.
     */
    long RoundOffToNearestLong(double value);

    String FormatDateTimeToString(IDateTime cal, String filterDateFormat, String defaultLanguage, int timeZoneOffSet);
    String GetPrettyCount(long aCount);
}
