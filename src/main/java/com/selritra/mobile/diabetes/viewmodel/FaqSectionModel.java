/*
 * Groups FAQ items under one category id and title for a sectioned list.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;

public class FaqSectionModel implements IWDObject
{
	public static final String CLASS_NAME = "FaqSectionModel";
	public int CategoryId;
	public String title;
	public IWDObjectList fAQItems;

	/**
	 * The list is stored as passed, not copied, so the section and the caller share it.
	 */
	public FaqSectionModel(final int categoryId, final String title, final IWDObjectList FAQItems)
	{
		this.CategoryId = categoryId;
		this.title = title;
		this.fAQItems = FAQItems;
	}

	/**
	 * @see com.selritra.framework.IWDObject#GetClassName()
	 */
	@Override
	public String GetClassName()
	{
		return CLASS_NAME;
	}
}
