/*
 * Plain holder for one FAQ entry: question and answer text, its category id and name, and a flag
 * for whether it is expanded.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IWDObject;

public class FAQItem implements IWDObject
{
	public static final String CLASS_NAME = "FAQItem";

	public String answer;

	public boolean isExpanded;

	public String question;

	public int category;

	public String categoryName;

	/**
	 * @see com.selritra.framework.IWDObject#GetClassName()
	 */
	@Override
	public String GetClassName()
	{
		return CLASS_NAME;
	}
}
