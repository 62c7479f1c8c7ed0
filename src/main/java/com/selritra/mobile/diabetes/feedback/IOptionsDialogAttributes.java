package com.selritra.mobile.diabetes.feedback;

import com.selritra.framework.IStringList;

/**
 * Attributes of a feedback dialog that offers a list of options for a blood glucose reading.
 */
public interface IOptionsDialogAttributes extends IDialogAttributes {

	String GetBGValue();

	IStringList GetOptionsList();

	void SetBGValue(String pBGValue);

	void SetOptionsList(IStringList optionsList);
}
