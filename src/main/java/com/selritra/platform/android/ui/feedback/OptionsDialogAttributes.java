/*
 * Carries dialog attributes plus an options list and a glucose value string between activities as
 * a Parcelable. The public constructors fill the base title, message and button titles, but the
 * glucose value is set only through its setter. The write and read methods must handle the fields
 * in the same order, and CREATOR rebuilds an instance through the private Parcel constructor.
 */
package com.selritra.platform.android.ui.feedback;

import android.os.Parcel;
import android.os.Parcelable;

import com.selritra.framework.IStringList;
import com.selritra.mobile.diabetes.feedback.IOptionsDialogAttributes;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;

public class OptionsDialogAttributes extends DialogAttributes implements IOptionsDialogAttributes {

	private String bgValue;
	private IStringList optionsList;

	public OptionsDialogAttributes() {
	}

	public OptionsDialogAttributes(String pTitle, String pMessage, IStringList pOptionButtonTitles, IStringList optionsList) {
		super(pTitle, pMessage, pOptionButtonTitles);
		this.optionsList = optionsList;
	}

	/**
	 * Used only by CREATOR; all fields come from the parcel, in the order writeToParcel produced.
	 */
	private OptionsDialogAttributes(Parcel in) {
		readFromParcel(in);
	}

	@Override
	public String GetBGValue() {
		return bgValue;
	}

	@Override
	public IStringList GetOptionsList() {
		return optionsList;
	}

	@Override
	public void SetBGValue(String pBGValue) {
		this.bgValue = pBGValue;
	}

	@Override
	public void SetOptionsList(IStringList optionsList) {
		this.optionsList = optionsList;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void readFromParcel(Parcel in) {
		// Read order must match writeToParcel exactly: title, message, button titles, options
		// list, glucose value. Adding a field means changing both methods together.
		super.title = in.readString();
		super.message = in.readString();
		super.optionButtonTitles = (IStringList) in.readParcelable(getClass().getClassLoader());
		this.optionsList = (IStringList) in.readParcelable(getClass().getClassLoader());
		this.bgValue = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(super.title);
		dest.writeString(super.message);
		// Both lists must be Parcelable implementations, or these casts throw when the object is
		// written.
		dest.writeParcelable((Parcelable) super.optionButtonTitles, 0);
		dest.writeParcelable((Parcelable) optionsList, 0);
		dest.writeString(bgValue);
	}

	public static final Parcelable.Creator<OptionsDialogAttributes> CREATOR = new Parcelable.Creator<OptionsDialogAttributes>() {

		@Override
		public OptionsDialogAttributes createFromParcel(Parcel source) {
			return new OptionsDialogAttributes(source);
		}

		@Override
		public OptionsDialogAttributes[] newArray(int size) {
			return new OptionsDialogAttributes[size];
		}

	};

}
