/*
 * Holds display data for one item: image and icon resource ids, title, subtitle, background colour
 * and text colour, all kept as strings and public after construction.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IWDObject;

public class WhatsNewDataItem implements IWDObject {

	public static final String CLASS_NAME = "WhatsNewDataItem";

	public String mImageResourceId;
	public String mIconResourceId;
	public String mSubTitle;
	public String mTitle;
	public String mBackgroundColor;
	public String mTextColor;

	/**
	 * Parameters run image, icon, subtitle, then title, so callers must pass the subtitle before
	 * the title.
	 */
	public WhatsNewDataItem(final String mImageResourceId, final String mIconResourceId, final String mSubTitle, final String mTitle,
			final String mBackgroundColor, final String mTextColor) {
		this.mImageResourceId = mImageResourceId;
		this.mTitle = mTitle;
		this.mSubTitle = mSubTitle;
		this.mIconResourceId = mIconResourceId;
		this.mBackgroundColor = mBackgroundColor;
		this.mTextColor = mTextColor;
	}

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}

}
