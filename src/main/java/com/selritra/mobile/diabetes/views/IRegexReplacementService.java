package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObject;

/**
 * Replaces the unit placeholders in a text with the user's units.
 */
public interface IRegexReplacementService extends IWDObject {
	String GetRegularExpressionReplacedString(String graphvalueUnit);
}
