/*
 * Declares one health-record row, an IWDObject rather than an IView. It has a recent side and a
 * previous side, each with a date, a value (isTwoLines lets it take two lines), unit text and a
 * source icon chosen from sourceType and entryCount. It also has a title, a status, an int tag and
 * an option list with its selected index.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObject;

/**
 * View of MhiClinicalResultController.
 */
public interface IMhiItemView extends IWDObject {
	void HideStatus();
	void SetOptionList(IStringList optionList, int currentOptionSelected);
	void SetPreviousDate(String string);
	void SetPreviousLabel(String string);
	void SetPreviousValue(String val, boolean isTwoLines);
	void SetRecentDate(String string);
	void SetRecentValue(String val, boolean isTwoLines);
	void SetSouceTypePreviousIcon(int sourceType, int entryCount);
	void SetSouceTypeRecentIcon(int sourceType, int entryCount);
	void SetStatus(int status);
	void SetTag(int tag);
	void SetTitle(String string);
	void ShowPreviousUomValue(String string);
	void ShowRecentUomValue(String string);
}
