package com.selritra.mobile.diabetes.feedback;

import com.selritra.framework.IStringList;

/**
 * Attributes of the carb tip dialog: a tip and the images with their descriptions.
 */
public interface ICarbTipDialogAttributes extends IDialogAttributes {

	IStringList GetCarbImageDescriptions();

	IStringList GetCarbImageFileNames();

	String GetTipsDescription();

	void SetCarbImageDescriptions(IStringList mDescriptions);

	void SetCarbImageFileNames(IStringList mFileNames);

	void SetTipsDescription(String mTipsDescription);
}
