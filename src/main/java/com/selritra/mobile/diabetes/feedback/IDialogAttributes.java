/*
 * Declares the attribute set a dialog view exposes. It covers the dialog's ID, title, message and
 * option button titles, alignments, type, images, margin and visibility switches, and an HTML
 * content flag. The int constants give the accepted values for the alignment, type and logo-size
 * setters.
 */
package com.selritra.mobile.diabetes.feedback;

import com.selritra.framework.IStringList;
import com.selritra.mobile.core.mvp.IView;

public interface IDialogAttributes extends IView
{

	/**
	 * The dialog ID for the chat disclaimer, meant for setDialogId and getDialogId.
	 */
	public final static int DIALOG_ID_CHAT_DISCLAIMER = 101;

	/**
	 * Values for setTitleAlignment. The text-alignment set below reuses 1 and 2 but has no
	 * layout-center option.
	 */
	public static final int TITLE_ALIGNMENT_LEFT = 1;
	public static final int TITLE_ALIGNMENT_CENTER = 2;
	public static final int TITLE_ALIGNMENT_LAYOUT_CENTER = 3;

	public static final int TEXT_ALIGNMENT_LEFT = 1;
	public static final int TEXT_ALIGNMENT_CENTER = 2;

	/**
	 * Values for SetDialogType and GetDialogType.
	 */
	public static final int DIALOG_TYPE_SUCCESS = 1;
	public static final int DIALOG_TYPE_FAILURE = 2;
	public static final int DIALOG_TYPE_INFO = 3;
	public static final int DIALOG_TYPE_WARNING = 4;

	/**
	 * Values for the imageSizeType argument of SetLogoImage, returned later by getLogoImageSize.
	 */
	public static final int IMAGE_SIZE_SMALL = 1;
	public static final int IMAGE_SIZE_LARGE = 2;

	/**
	 * A string constant, while setContentTypeToHtml itself takes a boolean.
	 */
	public static final String CONTENT_TYPE_HTML = "CONTENT_TYPE_HTML";
	
	void setDialogId(int dialogId);

	int getDialogId();

	void setTitle(String title);

	String getTitle();

	void setMessage(String message);

	String getMessage();

	/**
	 * Method sets the option button titles.
	 */
	void setOptionButtonTitles(IStringList optnBtnTitlesList);

	/**
	 * Method gives the option button titles.
	 * 
	 */
	IStringList getOptionButtonTitles();

	// Method set the text alignment to Title. (Left,Center,Layout center)
	void setTitleAlignment(int alignment);

	int getTitleAlignment();

	// Method set the text alignment to Dialog. (Left,Center)
	void setTextAlignment(int alignment);

	int getTextAlignment();

	// Method sets the dialog type (success, failure, info, warning).
	void SetDialogType(int dialogType);

	// Method gets the dialog type.
	int GetDialogType();

	void SetCrossImageToBeVisible(boolean crossImageToBeVisible);

	boolean shouldCrossImageBeVisible();

	void SetScrollviewToBeVisible(boolean scrollviewToBeVisible);

	boolean shouldScrollviewBeVisible();

	void SetMarginToBeVisible(boolean marginToBeVisible);

	boolean GetMarginToBeVisible();

	void SetMarginTop(int marginTop);

	int GetMarginTop();

	void SetDialogBackgroundImage(String imageName);

	String GetDialogBackgroundImage();

	void SetWarningOrCautionIcon(String imageName);

	String GetWarningOrCautionIcon();

	boolean shouldLogoBeVisible();

	/**
	 * Sets the logo name and size together, whereas SetLogoImageName sets only the name.
	 */
	void SetLogoImage(String logoImageName, int imageSizeType);

	String getLogoImageName();

	int getLogoImageSize();

	void SetLogoToBeVisible(boolean logoToBeVisible);

	void setContentTypeToHtml(boolean isHtml);

	boolean isContentTypeHtml();



	void SetLogoImageName(String logoImageName);
}
