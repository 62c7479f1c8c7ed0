/*
 * Builds a full-screen information popup from an inflated layout and exposes several show methods
 * that fill in its title, description, icon and button labels. The constructors inflate the
 * layout, wire the four buttons and post a showAtLocation call, so the PopupWindow appears on its
 * own. The show methods only populate and reveal popupLayout, either through an HTML page in a
 * WebView or through a plain TextView. The ok and continue buttons call the OnEventListener,
 * cancel and back call the OnCancelEventListener, and each click then dismisses the popup.
 */
package com.selritra.platform.android.ui.customcomponents;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.selritra.android.core.ViewUtils;
import com.selritra.platform.android.R;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;
import com.selritra.platform.android.util.WebUtils;

public class CustomInfoDialog extends ConstraintLayout {

	/**
	 * Kept for resource, string and drawable lookups, and to choose the Activity decor view as the
	 * popup anchor.
	 */
	private final Context context;
	/**
	 * Created once in InitViews and dismissed by every button handler.
	 */
	private PopupWindow popupWindow;
	private WebView descriptionWebView;
	private TextView descriptionView;
	/**
	 * Read at click time, so it may be set after construction; while null, ok and continue clicks
	 * only dismiss.
	 */
	private OnEventListener okListener;
	/**
	 * Read at click time; while null, cancel and back clicks only dismiss.
	 */
	private OnCancelEventListener cancelListener;
	private LatoTextView titleText;
	private ImageView infoIcon;
	private RelativeLayout popupLayout;
	private LatoButton okButton, cancelButton,continueButton,backButton;

	/**
	 * Both constructors call InitViews, so the popup is scheduled to show as soon as the view is
	 * constructed, before any show method runs.
	 */
	public CustomInfoDialog(@NonNull Context context) {
		super(context);
		this.context = context;
		InitViews();
	}

	public CustomInfoDialog(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		InitViews();
	}

	/**
	 * Relies on the four-argument overload leaving cancelButton's visibility alone, so the second
	 * button is revealed only here.
	 */
	public void showInfoDialog(String title, String description, String infoIcon, String okButtonTitle, String secondButtonTitle) {
		showInfoDialog(title, description, infoIcon, okButtonTitle);
		cancelButton.setVisibility(View.VISIBLE);
		cancelButton.setText(secondButtonTitle);
	}

	/**
	 * Hides the TextView and renders the description as HTML, wrapped by getHtmlString, in the
	 * WebView. The scale-in animation starts before the content is filled.
	 */
	public void showInfoDialog(String title, String description, String infoIcon, String okButtonTitle) {
		startScaleInAnimation();
		titleText.setText(title);
		descriptionView.setVisibility(View.GONE);
		descriptionWebView.setVisibility(View.VISIBLE);
		popupLayout.setVisibility (View.VISIBLE);
		ViewUtils.loadLocalUrl(descriptionWebView, null, getHtmlString(description), false);
		if ( infoIcon != null ){
            // The icon is looked up by drawable name in this app's package; getIdentifier returns
            // 0 when no drawable has that name.
            int currentImage = getResources().getIdentifier(infoIcon, "drawable", context.getPackageName());
            this.infoIcon.setImageResource(currentImage);
        } else {
            // With no icon name, the default info drawable is passed through UIUtils with the
            // "secondaryThemeColor" key.
            Drawable drawable = UIUtils.getThemedBackgroundForDrawable("secondaryThemeColor","",ContextCompat.getDrawable(context, R.drawable.blue_icon_info));
            this.infoIcon.setImageDrawable(drawable);
        }

		// A null label falls back to the localized OK string.
		if (okButtonTitle != null) {
			this.okButton.setText(okButtonTitle);
		} else {
			this.okButton.setText(context.getString(R.string.global_label_OK));
		}
		// Marks the web view as important for accessibility and gives it the description string as
		// its spoken text.
		AccessibilityHandler.SetImportantForAccessibility (descriptionWebView, IMPORTANT_FOR_ACCESSIBILITY_YES);
		AccessibilityHandler.setAccessibilityTextForView(descriptionWebView,description);
	}

	/**
	 * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 3 dp at density
	 * 1.5 gives 4.5 + 0.5 = 5.0, so the result is 5 px.
	 */
	private int dpToPx(int dp) {
		float density = getResources().getDisplayMetrics().density;
		return (int) ((float) dp * density + 0.5f);
	}

	/**
	 * rootView is inflated without a parent and becomes the PopupWindow's content; it is not added
	 * as a child of this layout.
	 */
	private void InitViews(){
		View rootView = View.inflate(context, R.layout.info_pop_up_view, null);
		RelativeLayout descriptionLayout = rootView.findViewById(R.id.description_layout);
		titleText = rootView.findViewById(R.id.title_text);
		descriptionWebView = rootView.findViewById(R.id.description_text);
		descriptionView = rootView.findViewById(R.id.description_view);
		popupLayout = rootView.findViewById(R.id.popup_layout);
		infoIcon = rootView.findViewById(R.id.info_icon);
		okButton = rootView.findViewById(R.id.ok_button);
		cancelButton = rootView.findViewById(R.id.cancel_button);
		continueButton = rootView.findViewById(R.id.continue_button);
		backButton = rootView.findViewById(R.id.back_button);

		// The back link is drawn underlined by OR-ing the underline flag into its existing paint
		// flags.
		backButton.setPaintFlags(backButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		// Matches the parent in both dimensions and is focusable, so the popup covers the screen
		// and takes input.
		popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		// The popup is shown full-screen once the host window is attached; the show methods only
		// fill in and reveal its content.
		View anchor = context instanceof Activity ? ((Activity) context).getWindow().getDecorView() : rootView;
		// post defers showAtLocation until the anchor's handler runs the task, not during
		// construction.
		anchor.post(() -> popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0));
		okButton.setOnClickListener(this::handleOkClick);
		cancelButton.setOnClickListener(this::handleCancelClick);
		continueButton.setOnClickListener(this::handleContinueClick);
		backButton.setOnClickListener(this::handleBackClick);

		AccessibilityHandler.SetImportantForAccessibility (descriptionLayout, View.IMPORTANT_FOR_ACCESSIBILITY_YES);
		AccessibilityHandler.setAccessibilityHeading(titleText);
	}

	/**
	 * The listener runs before dismiss, so it sees the popup still showing.
	 */
	private void handleOkClick(View okView) {
		if (okListener != null) {
			okListener.onOkButtonClick();
		}
		popupWindow.dismiss();
	}

	private void handleCancelClick(View cancelView) {
		if (cancelListener != null) {
			cancelListener.onCancelButtonClick();
		}
		popupWindow.dismiss();
	}

	/**
	 * Continue shares the ok callback and is visible only in the layout set by showAlertDialog.
	 */
	private void handleContinueClick(View okView) {
		if (okListener != null) {
			okListener.onOkButtonClick();
		}
		popupWindow.dismiss();
	}

	/**
	 * Back shares the cancel callback, just as continue shares the ok one.
	 */
	private void handleBackClick(View cancelView) {
		if (cancelListener != null) {
			cancelListener.onCancelButtonClick();
		}
		popupWindow.dismiss();
	}

	/**
	 * Replays on each call, and only on popupLayout. showInfoDialogWithoutWebView does not call
	 * it.
	 */
	private void startScaleInAnimation(){
		Animation animScaleIn = AnimationUtils.loadAnimation (context,R.anim.animation_scale_in);
		popupLayout.startAnimation(animScaleIn);
	}

	/**
	 * Inserts htmlText verbatim into the body of a page whose fonts load from app assets. A null
	 * argument becomes the text "null" through string concatenation.
	 */
	public String getHtmlString(String htmlText) {
		return "<!DOCTYPE html>\n" +
			"<html>\n" +
			"<head>\n" +
			"<style type=\"text/css\">\n" +
			"@font-face {\n" +
			"\tfont-family: Museosans-Regular;\n" +
			"\tsrc: url(\"file:///android_asset/Font/Museosans-Regular.otf\")\n" +
			"}\n" +
			"@font-face {\n" +
			"\tfont-family: Museosans-Bold;\n" +
			"\tsrc: url(\"file:///android_asset/Font/Museosans-Bold.otf\")\n" +
			"}\n" +
			"\n" +
			"body {\n" +
			"\tfont-family: Museosans-Regular;\n" +
			"\tfont-size: 15px;\n" +
			"\tfont-weight: normal;\n" +
			"\tcolor: #000000;\n" +
			"\tpaddingTop: 0px;\n" +
			"}\n" +
			"ul {\n" +
			"\tpadding: 0 0 0 16px;\n" +
			"}\n" +
			"</style>\n" +
			"</head>\n" +
			"<body>\n" +
			"\n" +
			htmlText +
			"\n" +
			"</body>\n" +
			"</html>";
	}

	public void setCancelButtonClickCallback(OnCancelEventListener listener) {
		this.cancelListener = listener;
	}

	public void setOkButtonClickCallback(OnEventListener listener) {
		this.okListener = listener;
	}

	/**
	 * Swaps the ok button for the continue and back pair. Clicks still reach the ok and cancel
	 * listeners through handleContinueClick and handleBackClick.
	 */
	public void showAlertDialog(String title, String description, String infoIcon, String okButtonTitle, String cancelTitle){
		showInfoDialog(title, description, infoIcon, okButtonTitle);
		okButton.setVisibility(View.GONE);
		continueButton.setVisibility(View.VISIBLE);
		continueButton.setText(okButtonTitle);
		backButton.setVisibility(View.VISIBLE);
        backButton.setText(cancelTitle);
	}

    /**
     * Shows the description as plain, centered TextView text instead of the WebView. Unlike
     * showInfoDialog, it sets no accessibility text on the description.
     */
    public void showInfoDialogDescriptionCenterAligned(String title, String description, String infoIcon, String okButtonTitle) {
        startScaleInAnimation();
        titleText.setText(title);
        descriptionView.setVisibility(View.VISIBLE);
        descriptionView.setText(description);
        descriptionView.setGravity(Gravity.CENTER);
        descriptionWebView.setVisibility(View.GONE);
        popupLayout.setVisibility (View.VISIBLE);
        ViewUtils.loadLocalUrl(descriptionWebView, null, getHtmlString(description), false);
        if ( infoIcon != null ){
            int infoIconId = getResources().getIdentifier(infoIcon, "drawable", context.getPackageName());
            this.infoIcon.setImageResource(infoIconId);
        } else {
            Drawable drawable = UIUtils.getThemedBackgroundForDrawable("secondaryThemeColor","",ContextCompat.getDrawable(context, R.drawable.blue_icon_info));
            this.infoIcon.setImageDrawable(drawable);
        }

        if (okButtonTitle != null) {
            this.okButton.setText(okButtonTitle);
        } else {
            this.okButton.setText(context.getString(R.string.global_label_OK));
        }
    }

	/**
	 * The underline flag is OR-ed in and never cleared, so it stays on cancelButton for later show
	 * calls on this instance.
	 */
	public void showInfoDialogWithSecondButtonTextUnderLined(String title, String description, String infoIcon, String okButtonTitle, String secondButtonTitle) {
		showInfoDialog(title, description, infoIcon, okButtonTitle);
		cancelButton.setVisibility(View.VISIBLE);
		cancelButton.setText(secondButtonTitle);
		cancelButton.setPaintFlags(cancelButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

	}

	/**
	 * Uses the plain-text path, then reveals the second button with its own label.
	 */
	public void showInfoDialogWithTwoButtons(String title, String description, String infoIcon, String okButtonTitle, String secondButtonTitle) {
		showInfoDialogWithoutWebView(title, description, infoIcon, okButtonTitle);
		cancelButton.setVisibility(View.VISIBLE);
		cancelButton.setText(secondButtonTitle);
	}

	/**
	 * Converts the description's markup with WebUtils.fromHtml into the TextView. The fallback
	 * icon is the untinted default drawable, unlike the themed one in the other show methods.
	 */
	public void showInfoDialogWithoutWebView(String title, String description, String infoIcon, String buttonTitle) {
		titleText.setText(title);
		descriptionWebView.setVisibility(View.GONE);
		descriptionView.setVisibility(View.VISIBLE);
		popupLayout.setVisibility (View.VISIBLE);
		descriptionView.setText(WebUtils.fromHtml(description));
		if ( infoIcon != null ){
			int infoIconId = getResources().getIdentifier(infoIcon, "drawable", context.getPackageName());
			this.infoIcon.setImageResource(infoIconId);
		} else {
			Drawable drawable = ContextCompat.getDrawable(context, R.drawable.blue_icon_info);
			this.infoIcon.setImageDrawable(drawable);
		}
		
		if(buttonTitle != null){
			this.okButton.setText(buttonTitle);
		} else {
			this.okButton.setText(context.getString(R.string.global_label_OK));
		}
	}

	public void updateDialogFromBloodGlucose() {
		// The cast assumes okButton's parent supplies MarginLayoutParams.
		ViewGroup.MarginLayoutParams okButtonLayoutParams = (ViewGroup.MarginLayoutParams) okButton.getLayoutParams();
		// Sets 94 dp side margins and a 24 dp bottom margin, converted with dpToPx. At density 2.0
		// that is 188 px at the sides and 48 px at the bottom.
		okButtonLayoutParams.setMargins(dpToPx(94),0,dpToPx(94),dpToPx(24));
		okButton.setLayoutParams(okButtonLayoutParams);
		int primaryThemeColor = UIUtils.getThemeColorInInt (context, "primaryBackgroundColor", R.attr.primaryThemeColor);
		// SRC_ATOP recolors only the icon's opaque pixels with the theme color and keeps its
		// transparency.
		infoIcon.setColorFilter(primaryThemeColor, PorterDuff.Mode.SRC_ATOP);
	}

	/**
	 * Receives clicks from both the cancel and back buttons.
	 */
	public interface OnCancelEventListener {
		void onCancelButtonClick();
	}

	/**
	 * Receives clicks from both the ok and continue buttons.
	 */
	public interface OnEventListener {
		void onOkButtonClick();
	}
}
