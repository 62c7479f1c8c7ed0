/*
 * Formats a date-time as a date-only string in UTC and parses that string back into a date-time
 * with the same shared format.
 */
package com.selritra.mobile.core.util;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;

public class DateTimeUtil {

    public static IDateTime convertDateTime12AmInUtcTo12AmInCurrentTimezone(IDateTime utcDateTime12Am){
        IFormatDataType formatDataType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();
        // Only month, day and year are kept, so any hours or minutes in the input cannot carry
        // over into the parsed result.
        String format = "MM/dd/yyyy";
        //get formatted date string with UTC time zone offset
        String selectedDateToFormat = formatDataType.FormatDateTime(utcDateTime12Am, format, "UTC", 0);
        return formatDataType.FormatStringToDateTime(selectedDateToFormat, format, null, 0);
    }
}
