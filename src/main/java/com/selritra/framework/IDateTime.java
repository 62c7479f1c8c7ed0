/*
 * Declares a millisecond-based date-time with hour lookup under an offset, second differences,
 * deep copy and comparison.
 */
package com.selritra.framework;

public interface IDateTime extends IWDObject {

    long GetTimeInMilliseconds();
    void SetTimeInMilliseconds(long milliSeconds);
    int GetHourOfDay(long TimeZoneOffset);
    long GetDifferenceInSeconds(IDateTime objDate);
    IDateTime DeepCloneDateTime();
    boolean Compare(IDateTime objDate);
}
