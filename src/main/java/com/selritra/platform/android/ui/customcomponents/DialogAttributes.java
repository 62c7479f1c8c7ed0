/*
 * Holds the title, message, option button titles and layout flags that describe one dialog, and
 * carries them between components as a Parcelable. Callers fill it through the constructor and
 * setters, and the dialog side reads it back through the IDialogAttributes getters. writeToParcel
 * and readFromParcel move the fields in one fixed order, so CREATOR can rebuild a matching copy on
 * the receiving side. Alignment, type and logo size keep their initial values unless a setter
 * changes them, and a parcelled copy carries those values too.
 */
package com.selritra.platform.android.ui.customcomponents;

import android.os.Parcel;
import android.os.Parcelable;

import com.selritra.framework.IStringList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

/**
 * @see IDialogAttributes
 */
public class DialogAttributes implements Parcelable, IDialogAttributes {

  /**
   * Returned by GetClassName; FailureDialog reads its parcelled attributes from an Intent extra
   * keyed by this same string.
   */
  public static final String TAG = "DialogAttributes";
  public static final String MESSAGE_TO_BE_LINKED = "MessageToBeLinked";

  protected String title;
  protected String message;
  protected IStringList optionButtonTitles;
  /**
   * These initial values, and those of titleAlignment, dialogType and logoImageSize, apply until a
   * setter or readFromParcel replaces them.
   */
  protected int textAlignment = 1;
  protected int titleAlignment = 2;
  protected int dialogType = 3;
  protected boolean shouldCrossButtonBeVisible;
  protected boolean shouldLogoBeVisible;
  protected boolean shouldTextViewMarginBeVisible = false;
  protected boolean shouldScrollviewBeVisible;
  protected boolean isContentTypeHtml;
  protected String logoImageName;
  protected String backgroundImageName;
  protected int logoImageSize = 1;
  protected boolean mVisible;
  protected int marginTop;
  protected String warningOrCautionIcon;
  protected int dialogId;

  public DialogAttributes() {
  }

  /**
   * Sets only the title, message and option titles; every other field keeps its initial value,
   * e.g. dialogType stays 3.
   */
  public DialogAttributes(String dialogTitle, String message, IStringList option) {
    this.title = dialogTitle;
    this.message = message;
    this.optionButtonTitles = option;
  }

  @Override
  public String GetClassName() {
    return TAG;
  }

  @Override
  public String GetDialogBackgroundImage() {
    return backgroundImageName;
  }

  @Override
  public int GetDialogType() {
    return dialogType;
  }

  @Override
  public boolean GetMarginToBeVisible() {
    return shouldTextViewMarginBeVisible;
  }

  @Override
  public int GetMarginTop() {
    return marginTop;
  }

  @Override
  public Presenter GetPresenter() {
    return null;
  }

  @Override
  public String GetWarningOrCautionIcon() {
    return warningOrCautionIcon;
  }

  @Override
  public void OnDestroy() {
    // Override to provide any memory clean up
  }

  /**
   * The argument is stored in the cross-button flag that shouldCrossImageBeVisible returns.
   */
  @Override
  public void SetCrossImageToBeVisible(boolean shouldTextViewMarginBeVisible) {
    this.shouldCrossButtonBeVisible = shouldTextViewMarginBeVisible;
  }

  @Override
  public void SetDialogBackgroundImage(String bgImageName) {
    this.backgroundImageName = bgImageName;
  }

  @Override
  public void SetDialogType(int dialogType) {
    this.dialogType = dialogType;
  }

  /**
   * The second argument becomes the value that getLogoImageSize returns and that is parcelled as
   * logoImageSize.
   */
  @Override
  public void SetLogoImage(String logoImageName, int drawableId) {
    this.logoImageName = logoImageName;
    this.logoImageSize = drawableId;
  }

  @Override
  public void SetLogoImageName(String logoImageName) {
    this.logoImageName = logoImageName;
  }

  /**
   * The argument is stored in the logo flag that shouldLogoBeVisible returns.
   */
  @Override
  public void SetLogoToBeVisible(boolean shouldTextViewMarginBeVisible) {
    this.shouldLogoBeVisible = shouldTextViewMarginBeVisible;
  }

  @Override
  public void SetMarginToBeVisible(boolean shouldTextViewMarginBeVisible) {
    this.shouldTextViewMarginBeVisible = shouldTextViewMarginBeVisible;
  }

  @Override
  public void SetMarginTop(int marginTop) {
    this.marginTop = marginTop;
  }

  @Override
  public void SetScrollviewToBeVisible(boolean shouldScrollviewBeVisible) {
    this.shouldScrollviewBeVisible = shouldScrollviewBeVisible;
  }

  @Override
  public void SetWarningOrCautionIcon(String warningOrCautionIcon) {
    this.warningOrCautionIcon = warningOrCautionIcon;
  }

  /**
   * Zero means the parcelled form holds no file descriptors.
   */
  public int describeContents() {
    return 0;
  }

  @Override
  public int getDialogId() {
    return dialogId;
  }

  @Override
  public String getLogoImageName() {
    return logoImageName;
  }

  @Override
  public int getLogoImageSize() {
    return logoImageSize;
  }

  @Override
  public String getMessage() {
    return message;
  }

  @Override
  public IStringList getOptionButtonTitles() {
    return optionButtonTitles;
  }

  @Override
  public int getTextAlignment() {
    return textAlignment;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public int getTitleAlignment() {
    return titleAlignment;
  }

  @Override
  public boolean isContentTypeHtml() {
    return isContentTypeHtml;
  }

  /**
   * Reads the fields in exactly the order writeToParcel writes them. A change to the order or
   * types in one method must be mirrored in the other, or every later field is read from the wrong
   * position. Because this method is public, it can also refill an existing instance.
   */
  public void readFromParcel(Parcel source) {
    title = source.readString();
    message = source.readString();
    // Uses this class's loader to resolve the concrete IStringList type; a null written by
    // writeToParcel comes back as null.
    optionButtonTitles = (IStringList) source.readParcelable(getClass().getClassLoader());
    textAlignment = source.readInt();
    // Booleans travel as ints and only 1 reads as true, so any other stored value gives false.
    shouldCrossButtonBeVisible = source.readInt() == 1;
    shouldLogoBeVisible = source.readInt() == 1;
    shouldTextViewMarginBeVisible = source.readInt() == 1;
    isContentTypeHtml = source.readInt() == 1;
    shouldScrollviewBeVisible = source.readInt() == 1;
    titleAlignment = source.readInt();
    logoImageName = source.readString();
    backgroundImageName = source.readString();
    logoImageSize = source.readInt();
    dialogType = source.readInt();
    marginTop = source.readInt();
    warningOrCautionIcon = source.readString();
    dialogId = source.readInt();
  }

  @Override
  public void setContentTypeToHtml(boolean isHtml) {
    this.isContentTypeHtml = isHtml;
  }

  @Override
  public void setDialogId(int dialogId) {
    this.dialogId = dialogId;
  }

  @Override
  public void setMessage(String messageString) {
    this.message = messageString;
  }

  @Override
  public void setOptionButtonTitles(IStringList optionButtons) {
    this.optionButtonTitles = optionButtons;
  }

  @Override
  public void setTextAlignment(int gravity) {
    textAlignment = gravity;
  }

  @Override
  public void setTitle(String titleString) {
    this.title = titleString;
  }

  @Override
  public void setTitleAlignment(int titleAligment) {
    this.titleAlignment = titleAligment;
  }

  @Override
  public boolean shouldCrossImageBeVisible() {
    return shouldCrossButtonBeVisible;
  }

  @Override
  public boolean shouldLogoBeVisible() {
    return shouldLogoBeVisible;
  }

  @Override
  public boolean shouldScrollviewBeVisible() {
    return shouldScrollviewBeVisible;
  }

  @Override
  public String toString() {
    return "DialogAttributes [title=" + title + ", optionButtonTitles=" + optionButtonTitles + ", message=" + message + "]";
  }

  /**
   * Writes 17 values in the sequence readFromParcel expects, with each boolean as 1 or 0; for
   * example, a visible logo writes 1.
   */
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(title);
    dest.writeString(message);
    // optionButtonTitles must be null or an IStringList that also implements Parcelable, or this
    // cast throws ClassCastException. The flags argument is not passed on here; 0 is used instead.
    dest.writeParcelable((Parcelable) optionButtonTitles, 0);
    dest.writeInt(textAlignment);
    dest.writeInt(shouldCrossButtonBeVisible ? 1 : 0);
    dest.writeInt(shouldLogoBeVisible ? 1 : 0);
    dest.writeInt(shouldTextViewMarginBeVisible ? 1 : 0);
    dest.writeInt(isContentTypeHtml ? 1 : 0);
    dest.writeInt(shouldScrollviewBeVisible ? 1 : 0);
    dest.writeInt(titleAlignment);
    dest.writeString(logoImageName);
    dest.writeString(backgroundImageName);
    dest.writeInt(logoImageSize);
    dest.writeInt(dialogType);
    dest.writeInt(marginTop);
    dest.writeString(warningOrCautionIcon);
    dest.writeInt(dialogId);
  }

  /**
   * Rebuilds instances through the private Parcel constructor, which delegates to readFromParcel.
   */
  public static final Parcelable.Creator<DialogAttributes> CREATOR = new Parcelable.Creator<DialogAttributes>() {

    @Override
    public DialogAttributes createFromParcel(Parcel source) {
      return new DialogAttributes(source);
    }

    @Override
    public DialogAttributes[] newArray(int size) {
      return new DialogAttributes[size];
    }
  };

  private DialogAttributes(Parcel source) {
    readFromParcel(source);
  }
}
