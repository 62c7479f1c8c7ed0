/*
 * Carries the values a carb-rule dialog shows from one screen to another through an Android
 * Parcel: the base title, message and option button titles, plus rule, carb, recheck and BG text
 * and a BG section id. A caller builds it with the full constructor, fills the BG fields with the
 * setters, and puts it in an Intent. The receiving side rebuilds it through CREATOR, which calls
 * the private parcel constructor, which calls readFromParcel. writeToParcel and readFromParcel
 * must handle the same fields in the same order, or every value after the first mismatch lands in
 * the wrong field.
 */
package com.selritra.platform.android.ui.feedback;

import android.os.Parcel;
import android.os.Parcelable;

import com.selritra.framework.IStringList;
import com.selritra.mobile.diabetes.feedback.ICarbRuleDialogAttributes;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;

/**
 * Attributes needed for a CarbRuleDialog dialog. 
 */
public class CarbRuleDialogAttributes extends DialogAttributes implements ICarbRuleDialogAttributes {

	// Implement the Parcelable.Creator interface
	public static final Creator<CarbRuleDialogAttributes> CREATOR = new Creator<CarbRuleDialogAttributes>() {
		// Android calls this when unparcelling, for example from getParcelableExtra, and it hands
		// the parcel to the private constructor.
		public CarbRuleDialogAttributes createFromParcel(Parcel aParcel) {
			return new CarbRuleDialogAttributes(aParcel);
		}

		// Gives Android an empty typed array of the requested size; its elements stay null until
		// filled.
		public CarbRuleDialogAttributes[] newArray(int aSize) {
			return new CarbRuleDialogAttributes[aSize];
		}
	};

	/**
	 * All text fields are kept as strings, so numbers such as carb or recheck values arrive
	 * already formatted for display.
	 */
	private String ruleDescription;
	private String carbValue;
	private String carbUnit;
	private String carbDescription;
	private String recheckTimeValue;
	private String recheckTimeUnit;
	private String recheckDescription;
	/**
	 * The BG value, BG unit and section id are not set by either constructor. They stay null and 0
	 * until their setters run, and are written to the parcel in whatever state they have.
	 */
	private String bgValue;
	private String bgUnit;
	private int bgSectionId;

	/*************************************************************************
	 * Constructor.
	 */
	public CarbRuleDialogAttributes() {
		// Every field starts as null or 0 here, so the setters must fill whatever the dialog
		// needs.
		super();
	}
	
	/*************************************************************************
	 * Constructor.
	 * 
	 * @param aTitle - the dialog title
	 * @param aMessage - the message to display
	 * @param aOptionButtonTitles - the option button titles
	 * @param aRuleDescription - the rule description
	 * @param aCarbValue - the carb value
	 * @param aCarbUnit - the carb unit
	 * @param aCarbDescription - the carb description
	 * @param aRecheckTimeValue - the recheck time value
	 * @param aRecheckTimeUnit - the recheck time unit
	 * @param aRecheckDescription - the recheck description
	 */
	public CarbRuleDialogAttributes(String aTitle, String aMessage, IStringList aOptionButtonTitles,
			String aRuleDescription, String aCarbValue, String aCarbUnit, String aCarbDescription,
			String aRecheckTimeValue, String aRecheckTimeUnit, String aRecheckDescription) {
		// The base class stores the title, message and option titles; readFromParcel and
		// writeToParcel later use its title, message and optionButtonTitles fields directly.
		super(aTitle, aMessage, aOptionButtonTitles);

		ruleDescription = aRuleDescription;
		carbValue = aCarbValue;
		carbUnit = aCarbUnit;
		carbDescription = aCarbDescription;
		recheckTimeValue = aRecheckTimeValue;
		recheckTimeUnit = aRecheckTimeUnit;
		recheckDescription = aRecheckDescription;
	}

	/**************************************************************************
	 * Parcelable constructor
	 * 
	 * @param aParcel
	 */
	private CarbRuleDialogAttributes(Parcel aParcel) {
		// The superclass no-arg constructor runs first, and then every field, base ones included,
		// is replaced with the values read from the parcel.
		readFromParcel(aParcel);
	}
	
	/* (non-Javadoc)
	 * @see com.selritra.mobile.diabetes.feedback.ICarbRuleDialogAttributes#GetBGSectionId()
	 */
	@Override
	public int GetBGSectionId() {
		return bgSectionId;
	}

	/* (non-Javadoc)
	 * @see com.selritra.mobile.diabetes.feedback.ICarbRuleDialogAttributes#GetBGValue()
	 */
	@Override
	public String GetBGValue() {
		return bgValue;
	}

	/* (non-Javadoc)
	 * @see com.selritra.mobile.diabetes.feedback.ICarbRuleDialogAttributes#GetBgUnit()
	 */
	@Override
	public String GetBgUnit() {
		return bgUnit;
	}

	/* (non-Javadoc)
	 * @see com.selritra.mobile.diabetes.feedback.ICarbRuleDialogAttributes#GetCarbDescription()
	 */
	@Override
	public String GetCarbDescription() {
		return carbDescription;
	}

	/* (non-Javadoc)
	 * @see com.selritra.mobile.diabetes.feedback.ICarbRuleDialogAttributes#GetCarbUnit()
	 */
	@Override
	public String GetCarbUnit() {
		return carbUnit;
	}

	/* (non-Javadoc)
	 * @see com.selritra.mobile.diabetes.feedback.ICarbRuleDialogAttributes#GetCarbValue()
	 */
	@Override
	public String GetCarbValue() {
		return carbValue;
	}

	/* (non-Javadoc)
	 * @see com.selritra.mobile.diabetes.feedback.ICarbRuleDialogAttributes#GetRecheckDescription()
	 */
	@Override
	public String GetRecheckDescription() {
		return recheckDescription;
	}

	/* (non-Javadoc)
	 * @see com.selritra.mobile.diabetes.feedback.ICarbRuleDialogAttributes#GetRecheckTimeUnit()
	 */
	@Override
	public String GetRecheckTimeUnit() {
		return recheckTimeUnit;
	}

	/* (non-Javadoc)
	 * @see com.selritra.mobile.diabetes.feedback.ICarbRuleDialogAttributes#GetRecheckTimeValue()
	 */
	@Override
	public String GetRecheckTimeValue() {
		return recheckTimeValue;
	}

	/* (non-Javadoc)
	 * @see com.selritra.mobile.diabetes.feedback.ICarbRuleDialogAttributes#GetRuleDescription()
	 */
	@Override
	public String GetRuleDescription() {
		return ruleDescription;
	}

	/* (non-Javadoc)
	 * @see com.selritra.mobile.diabetes.feedback.ICarbRuleDialogAttributes#SetBGSectionId(int)
	 */
	@Override
	public void SetBGSectionId(int aBGSectionId) {
		// This field is an int, not a string, so it is the last value written and read and goes
		// through writeInt and readInt.
		bgSectionId = aBGSectionId;
	}

	/* (non-Javadoc)
	 * @see com.selritra.mobile.diabetes.feedback.ICarbRuleDialogAttributes#SetBGValue(java.lang.String)
	 */
	@Override
	public void SetBGValue(String aBgValue) {
		bgValue = aBgValue;
	}

	/* (non-Javadoc)
	 * @see com.selritra.mobile.diabetes.feedback.ICarbRuleDialogAttributes#SetBgUnit(java.lang.String)
	 */
	@Override
	public void SetBgUnit(String aBgUnit) {
		bgUnit = aBgUnit;
	}

	/* (non-Javadoc)
	 * @see com.selritra.mobile.diabetes.feedback.ICarbRuleDialogAttributes#SetCarbDescription(java.lang.String)
	 */
	@Override
	public void SetCarbDescription(String aCarbDescription) {
		carbDescription = aCarbDescription;
	}

	/* (non-Javadoc)
	 * @see com.selritra.mobile.diabetes.feedback.ICarbRuleDialogAttributes#SetCarbUnit(java.lang.String)
	 */
	@Override
	public void SetCarbUnit(String aCarbUnit) {
		carbUnit = aCarbUnit;
	}

	/* (non-Javadoc)
	 * @see com.selritra.mobile.diabetes.feedback.ICarbRuleDialogAttributes#SetCarbValue(java.lang.String)
	 */
	@Override
	public void SetCarbValue(String aCarbValue) {
		carbValue = aCarbValue;
	}

	/* (non-Javadoc)
	 * @see com.selritra.mobile.diabetes.feedback.ICarbRuleDialogAttributes#SetRecheckDescription(java.lang.String)
	 */
	@Override
	public void SetRecheckDescription(String aRecheckDescription) {
		recheckDescription = aRecheckDescription;
	}

	/* (non-Javadoc)
	 * @see com.selritra.mobile.diabetes.feedback.ICarbRuleDialogAttributes#SetRecheckTimeUnit(java.lang.String)
	 */
	@Override
	public void SetRecheckTimeUnit(String aRecheckTimeUnit) {
		recheckTimeUnit = aRecheckTimeUnit;
	}

	/* (non-Javadoc)
	 * @see com.selritra.mobile.diabetes.feedback.ICarbRuleDialogAttributes#SetRecheckTimeValue(java.lang.String)
	 */
	@Override
	public void SetRecheckTimeValue(String aRecheckTimeValue) {
		recheckTimeValue = aRecheckTimeValue;
	}

	/* (non-Javadoc)
	 * @see com.selritra.mobile.diabetes.feedback.ICarbRuleDialogAttributes#SetRuleDescription(java.lang.String)
	 */
	@Override
	public void SetRuleDescription(String aRuleDescription) {
		ruleDescription = aRuleDescription;
	}

    /*************************************************************************
	 * Describe the kinds of special objects contained in this Parcelable
	 */
	@Override
	public int describeContents() {
		// Returning 0 states that the parcel holds no file descriptors.
		return 0;
	}
	
	/**************************************************************************
	 * readFromParcel
	 * @param aParcel
	 */
	@Override
	public void readFromParcel(Parcel aParcel) {
		// This order mirrors writeToParcel exactly: title, message, the option list, seven rule,
		// carb and recheck strings, BG value, BG unit, then the int section id. If, for example,
		// the carbUnit read were moved before carbValue, each would get the other's text.
		title = aParcel.readString();
		message = aParcel.readString();
		// This class's class loader is used to find the creator of the option list, whose class
		// name writeParcelable stored ahead of its data.
		optionButtonTitles = aParcel.readParcelable(getClass().getClassLoader());
		ruleDescription = aParcel.readString();
		carbValue = aParcel.readString();
		carbUnit = aParcel.readString();
		carbDescription = aParcel.readString();
		recheckTimeValue = aParcel.readString();
		recheckTimeUnit = aParcel.readString();
		recheckDescription = aParcel.readString();
		bgValue = aParcel.readString();
		bgUnit = aParcel.readString();
		// The int is read last because writeInt runs last. Reading it earlier would treat string
		// data as an integer.
		bgSectionId = aParcel.readInt();
	}
	
	/**************************************************************************
	 * For debugging.
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Only the subclass fields are listed; the title, message and option titles are left out.
		// The labels carry an "m" prefix that the field names do not.
		return "CarbRuleDialogAttributes [mRuleDescription=" + ruleDescription + ", mCarbValue="
				+ carbValue + ", mCarbUnit=" + carbUnit + ", mCarbDescription=" + carbDescription
				+ ", mRecheckTimeValue=" + recheckTimeValue + ", mRecheckTimeUnit="
				+ recheckTimeUnit + ", mRecheckDescription=" + recheckDescription + ", mBgValue="
				+ bgValue + ", mBgUnit=" + bgUnit + ", mBGSectionId=" + bgSectionId + "]";
	}

	/*************************************************************************
	 * Export the class to Parcelable
	 * 
	 * @param aParcel 
	 * @param aFlags
	 */
	@Override
	public void writeToParcel(Parcel aParcel, int aFlags) {
		// The base fields are written first, in the same order readFromParcel reads them back.
		aParcel.writeString(title);
		aParcel.writeString(message);
		// The cast requires the option list object to implement Parcelable. The flag 0 means no
		// special write handling.
		aParcel.writeParcelable((Parcelable) optionButtonTitles, 0);
		aParcel.writeString(ruleDescription);
		aParcel.writeString(carbValue);
		aParcel.writeString(carbUnit);
		aParcel.writeString(carbDescription);
		aParcel.writeString(recheckTimeValue);
		aParcel.writeString(recheckTimeUnit);
		aParcel.writeString(recheckDescription);
		aParcel.writeString(bgValue);
		aParcel.writeString(bgUnit);
		// bgSectionId is the final value in the parcel, matching the last readInt.
		aParcel.writeInt(bgSectionId);
	}
}
