package com.selritra.mobile.diabetes.feedback;

/**
 * Attributes of the carb rule dialog: the blood glucose reading, the carbs to eat and when to
 * recheck.
 */
public interface ICarbRuleDialogAttributes extends IDialogAttributes {

	int GetBGSectionId();

	String GetBGValue();

	String GetBgUnit();

	String GetCarbDescription();

	String GetCarbUnit();

	String GetCarbValue();

	String GetRecheckDescription();

	String GetRecheckTimeUnit();

	String GetRecheckTimeValue();

	String GetRuleDescription();

	void SetBGSectionId(int aBGSectionId);

	void SetBGValue(String aBgValue);

	void SetBgUnit(String aBgUnit);

	void SetCarbDescription(String aCarbDescription);

	void SetCarbUnit(String aCarbUnit);

	void SetCarbValue(String aCarbValue);

	void SetRecheckDescription(String aRecheckDescription);

	void SetRecheckTimeUnit(String aRecheckTimeUnit);

	void SetRecheckTimeValue(String aRecheckTimeValue);

	void SetRuleDescription(String aRuleDescription);
}
