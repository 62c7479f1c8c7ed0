/*
 * Holds a point in time as a mutable Date that counts milliseconds since the epoch, and exposes it
 * through the framework's date interface. The value can be copied by milliseconds, parsed from
 * text in a given zone, sent through an Android Parcel as a single long, or serialized.
 */
package com.selritra.android.core.wrappers;

import android.os.Parcel;
import android.os.Parcelable;

import com.selritra.framework.IDateTime;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimeAdapter implements IDateTime, Parcelable, Serializable {

	private static final long serialVersionUID = 5361083838195384732L;
	/**
	 * Public and mutable, so a caller holding this field shares its changes with the adapter.
	 */
	public Date mJavaDate;

    /**
     * Starts at the current system time.
     */
    public DateTimeAdapter() {
        mJavaDate = new Date();
    }

    public DateTimeAdapter(long timeInMilliSeconds) {
        mJavaDate = new Date(timeInMilliSeconds);
    }

    /**
     * This constructor parses a date in string representation using the given
     * format and time zone.
     *
     * @param date,
     *            time string
     * @param format (Any supported java date formats can be used.)
     * @param timeZoneIdorGmtOffset
     *            (Any supported timezone string or gmt offset as string)
     * @param formatId
     *            (identifies which timezone format is passed)
     */
    public DateTimeAdapter(String date, String format,
                           String timeZoneIdorGmtOffset, int formatId) {

        // Parsing uses the device's default locale, so month and day names must match that locale.
        DateFormat dateformat = new SimpleDateFormat(format, Locale.getDefault());

        TimeZoneAdapter tzProvider = new TimeZoneAdapter();
        String olsonTzId = tzProvider
                .GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatId(
                        timeZoneIdorGmtOffset, formatId);
        try {

            dateformat.setTimeZone(TimeZone.getTimeZone(olsonTzId));
            // If parsing fails, the stack trace is printed and an IllegalArgumentException is thrown.
            mJavaDate = dateformat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            throw new IllegalArgumentException(e);
        }

    }

    /**
     * Used only by CREATOR, and reads the single long that writeToParcel wrote.
     */
    private DateTimeAdapter(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Equal only when the millisecond values match exactly. A null argument gives false.
     */
    @Override
    public boolean Compare(IDateTime dateTimeToCompare) {
        if (null == dateTimeToCompare) {
            return false;
        }
        return (this.mJavaDate.getTime() == dateTimeToCompare
                .GetTimeInMilliseconds());
    }

    /**
     * Builds a new Date from the milliseconds, so changes to the copy do not reach this instance.
     */
    @Override
    public IDateTime DeepCloneDateTime() {

        return new DateTimeAdapter(this.mJavaDate.getTime());
    }

    @Override
    public String GetClassName() {

        return getClass().getSimpleName();
    }

    /**
     * Subtracts the argument from this time, and integer division truncates toward zero, so 2500
     * ms gives 2 and -2500 ms gives -2.
     */
    @Override
    public long GetDifferenceInSeconds(IDateTime dateTime) {

        long diff = (this.GetTimeInMilliseconds() - dateTime
                .GetTimeInMilliseconds()) / 1000;
        return diff;
    }

    /**
     * Ignores this instance's own date. It reads the hour of the given milliseconds, 0 to 23, in
     * the device's default zone.
     */
    @Override
    public int GetHourOfDay(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("H", Locale.getDefault());

        return Integer.parseInt(sdf.format(time));
    }

    @Override
    public long GetTimeInMilliseconds() {

        return mJavaDate.getTime();
    }

    @Override
    public void SetTimeInMilliseconds(long milliSeconds) {
        this.mJavaDate.setTime(milliSeconds);

    }

    @Override
    public int describeContents() {

        return 0;
    }

    /**
     * Writes only the millisecond value, so readFromParcel must read exactly one long.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.mJavaDate.getTime());

    }

    public void readFromParcel(Parcel in) {
        long dateMillis = in.readLong();
        this.mJavaDate = new Date(dateMillis);
    }

    /**
     * Creator method to create the object from parcelable.
     */
    public static final Parcelable.Creator<DateTimeAdapter> CREATOR = new Parcelable.Creator<DateTimeAdapter>() {
        @Override
        public DateTimeAdapter createFromParcel(Parcel in) {
            return new DateTimeAdapter(in);
        }

        @Override
        public DateTimeAdapter[] newArray(int size) {
            return new DateTimeAdapter[size];
        }
    };

    /**
     * Date.toString renders the instant in the device's default zone.
     */
    @Override
    public String toString() {
        return "DateTimeAdapter " + mJavaDate;
    }
}
