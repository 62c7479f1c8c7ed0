package com.selritra.platform.android.ui.feedback;

import android.os.Parcel;
import android.os.Parcelable;

import com.selritra.framework.IStringList;
import com.selritra.mobile.diabetes.feedback.ITimerDialogAttributes;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;

/**
 * Dialog attributes plus a countdown length in seconds, carried between activities as a
 * Parcelable.
 */
public class TimerDialogAttributes extends DialogAttributes implements ITimerDialogAttributes {
	/*
	 * Member attribute declaration
	 */
	private long timerDurationInSeconds;

	/*
	 * CREATOR is used for creating instances from a Parcel
	 */
	public static final Parcelable.Creator<TimerDialogAttributes> CREATOR = new Parcelable.Creator<TimerDialogAttributes>() {
		@Override
		public TimerDialogAttributes createFromParcel(Parcel source) {
			// Delegates to the private Parcel constructor, which reads fields in the order
			// writeToParcel wrote them.
			return new TimerDialogAttributes(source);
		}

		@Override
		public TimerDialogAttributes[] newArray(int size) {
			return new TimerDialogAttributes[size];
		}
	};

	/**
	 * Constructor without a parameter
	 */
	public TimerDialogAttributes() {

	}

	/**
	 * Constructor with Dialog title, message, button titles and timer duration
	 * in seconds
	 * 
	 * @param title
	 *            - Dialog title
	 * @param message
	 *            - Dialog message
	 * @param optionButtonTitles
	 *            - Dialog Option button titles
	 * @param timerDuration
	 *            - Timer duration in seconds
	 */
	public TimerDialogAttributes(final String title, final String message, final IStringList optionButtonTitles,
			long timerDuration) {
		super(title, message, optionButtonTitles);
		// Duration is stored as given; zero and negative values are not rejected.
		SetTimerDuraionInSeconds(timerDuration);
	}

	/**
	 * Construct DialogAttributes from a Parcel
	 * 
	 * @param source
	 *            - Parcel data
	 */
	private TimerDialogAttributes(final Parcel source) {
		// Every field, including the inherited ones, is filled from the parcel.
		readFromParcel(source);
	}

	@Override
	public long GetTimerDurationInSeconds() {
		return timerDurationInSeconds;
	}

	@Override
	public void SetTimerDuraionInSeconds(long timer) {
		timerDurationInSeconds = timer;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no special contents flags apply.
		return 0;
	}

	@Override
	public void readFromParcel(final Parcel parcel) {
		// The read order must mirror writeToParcel exactly: title, message, button list, duration.
		// Changing one side alone misreads every later field.
		title = parcel.readString();
		message = parcel.readString();
		// This class's loader is used to rebuild the button list.
		optionButtonTitles = parcel.readParcelable(getClass().getClassLoader());
		timerDurationInSeconds = parcel.readLong();
	}

	@Override
	public String toString() {
		return "TimerDialogAttributes [mTimerDuration=" + timerDurationInSeconds + "]";
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeString(title);
		dest.writeString(message);
		// optionButtonTitles must be a Parcelable implementation, or this cast throws
		// ClassCastException.
		dest.writeParcelable((Parcelable) optionButtonTitles, 0);
		dest.writeLong(timerDurationInSeconds);
	}
}
