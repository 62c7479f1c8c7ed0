package com.selritra.platform.android.ui.feedback;

import android.os.Parcel;
import android.os.Parcelable;

import com.selritra.framework.IStringList;
import com.selritra.mobile.diabetes.feedback.ICarbTipDialogAttributes;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;

/**
 * The Class CarbTipDialogAttributes.
 */
public class CarbTipDialogAttributes extends DialogAttributes implements ICarbTipDialogAttributes {

	/** The m carb image descriptions. */
	private IStringList carbImageDescriptions;

	/** The m carb image file names. */
	private IStringList carbImageFileNames;

	/** The m tip description. */
	private String tipsDescription;

	/**
	 * Instantiates a new carb tip dialog attributes.
	 */
	public CarbTipDialogAttributes() {
	}

	/**
	 * Instantiates a new carb tip dialog attributes.
	 * 
	 * @param title
	 *            the title
	 * @param message
	 *            the message
	 * @param optionButtonTitles
	 *            the option button titles
	 * @param tipDescription
	 *            the tip description
	 * @param mFileNames
	 *            the m file names
	 * @param mDescriptions
	 *            the m descriptions
	 */
	public CarbTipDialogAttributes(final String title, final String message, final IStringList optionButtonTitles,
			final String tipDescription, final IStringList mFileNames, final IStringList mDescriptions) {
		super(title, message, optionButtonTitles);
		// The lists are stored by reference, not copied. Later changes to them show through the
		// getters.
		this.tipsDescription = tipDescription;
		this.carbImageFileNames = mFileNames;
		this.carbImageDescriptions = mDescriptions;
	}

	/**
	 * Instantiates a new carb tip dialog attributes.
	 * 
	 * @param in
	 *            the in
	 */
	private CarbTipDialogAttributes(final Parcel in) {
		// Only CREATOR uses this constructor. All fields, including the inherited ones, come from
		// readFromParcel.
		readFromParcel(in);
	}

	/** {@inheritDoc} */
	@Override
	public IStringList GetCarbImageDescriptions() {
		return carbImageDescriptions;
	}

	/** {@inheritDoc} */
	@Override
	public IStringList GetCarbImageFileNames() {
		return carbImageFileNames;
	}

	/** {@inheritDoc} */
	@Override
	public String GetTipsDescription() {
		return tipsDescription;
	}

	/** {@inheritDoc} */
	@Override
	public void SetCarbImageDescriptions(IStringList mDescriptions) {
		this.carbImageDescriptions = mDescriptions;

	}

	/** {@inheritDoc} */
	@Override
	public void SetCarbImageFileNames(IStringList mFileNames) {
		this.carbImageFileNames = mFileNames;

	}

	/** {@inheritDoc} */
	@Override
	public void SetTipsDescription(String mTipsDescription) {
		this.tipsDescription = mTipsDescription;

	}

	/** {@inheritDoc} */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The Constant CREATOR.
	 */
	public static final Parcelable.Creator<CarbTipDialogAttributes> CREATOR = new Parcelable.Creator<CarbTipDialogAttributes>() {

		/** {@inheritDoc} */
		@Override
		public CarbTipDialogAttributes createFromParcel(final Parcel in) {
			return new CarbTipDialogAttributes(in);
		}

		/** {@inheritDoc} */
		@Override
		public CarbTipDialogAttributes[] newArray(final int size) {
			return new CarbTipDialogAttributes[size];
		}
	};

	/**
	 * Read from parcel.
	 * 
	 * @param parcel
	 *            the parcel
	 */
	@Override
	public void readFromParcel(final Parcel parcel) {
		// The read order must match writeToParcel exactly: title, message, option titles, tip
		// description, file names, descriptions. Changing one side alone assigns values to the
		// wrong fields.
		title = parcel.readString();
		message = parcel.readString();
		// readParcelable needs a class loader that can find the list's concrete Parcelable class,
		// so this class's own loader is passed.
		optionButtonTitles = (IStringList) parcel.readParcelable(getClass().getClassLoader());
		tipsDescription = parcel.readString();
		carbImageFileNames = (IStringList) parcel.readParcelable(getClass().getClassLoader());
		carbImageDescriptions = (IStringList) parcel.readParcelable(getClass().getClassLoader());
	}

	/** {@inheritDoc} */
	@Override
	public String toString() {
		return "CarbTipDialogAttributes [mTipDescription=" + tipsDescription + ", mFileNames=" + carbImageFileNames
				+ ", mDescriptions=" + carbImageDescriptions + "]";
	}

	/** {@inheritDoc} */
	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeString(title);
		dest.writeString(message);
		// Every IStringList stored here must also implement Parcelable, or this cast throws. A
		// null list is written as null and read back as null.
		dest.writeParcelable((Parcelable) optionButtonTitles, 0);

		dest.writeString(tipsDescription);
		// File names and descriptions are written separately. Nothing checks that they have the
		// same length.
		dest.writeParcelable((Parcelable) carbImageFileNames, 0);
		dest.writeParcelable((Parcelable) carbImageDescriptions, 0);
	}
}
