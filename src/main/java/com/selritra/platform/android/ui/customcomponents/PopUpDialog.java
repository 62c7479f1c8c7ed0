/*
 * Shows a message dialog whose text and buttons come from a DialogAttributes parcel in the
 * launching intent, in one of two ways. onCreate() and every later intent go through
 * onNewIntent(), which stores the intent and attributes. It then either builds a plain AlertDialog
 * in showOptionsAlert(), or inflates the full layout in loadView() and wires the buttons in
 * loadButtons(). Those two calls run in that order because loadButtons() uses the groups that
 * loadView() finds. Dialog type 4 switches both the content view and the button groups to their
 * warning variants. Clicks from either path end in the on...Click handlers, chosen by which button
 * field matches the clicked view.
 */
package com.selritra.platform.android.ui.customcomponents;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IStringList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.registration.FullScreenPopUp;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;
import com.selritra.platform.android.util.WebUtils;

/**
 * Pop-up dialog showing a title, a message and up to three option buttons.
 */
public class PopUpDialog extends HtmlTextDisplayDialog implements View.OnClickListener,
											DialogInterface.OnClickListener {

	/**
	 * Result codes for the three actions; -1, 0 and 1 coincide with Activity.RESULT_OK,
	 * RESULT_CANCELED and RESULT_FIRST_USER.
	 */
	public static final int RESULT_ACTION1 = -1;
	public static final int RESULT_ACTION2 = 0;
	public static final int RESULT_ACTION3 = 1;
	/**
	 * Boolean intent extra key; when it is true, loadView() inflates the round-corner layout, and
	 * when it is absent it defaults to false.
	 */
	public static final String IS_LAYOUT_ROUND_CORNER = "isLayoutRoundCorner";

	/**
	 * Button counts compared with the number of option titles in loadButtons() and
	 * showOptionsAlert(); any other count sets up no buttons.
	 */
	protected static final int SINGLE_BUTTON = 1;
	protected static final int DOUBLE_BUTTON = 2;
	protected static final int TRIPPLE_BUTTON = 3;

	/**
	 * Buttons of the standard layout; mDialogOkButton holds the only button of the one-button
	 * group or the first of the three-button group, whichever loadButtons() last bound.
	 */
	protected Button mDialogOkButton;
	protected Button mDialogYesButton;
	protected Button mDialogNoButton;
	/**
	 * Buttons of the warning layout used for dialog type 4; the second and third are plain
	 * TextViews, and the second is underlined in the two-button case.
	 */
	protected Button mWarningDialogButton1;
	protected TextView mWarningDialogButton2;
	protected TextView mWarningDialogButton3;

	/**
	 * Containers found in loadView(): the two outer groups switch between the standard and warning
	 * button areas, and each inner group holds one button arrangement that loadButtons() shows
	 * while hiding its siblings.
	 */
	protected RelativeLayout mDialogWithButtonsLayout;
	protected RelativeLayout mWarningDialogWithButtonsLayout;
	protected RelativeLayout mDialogWithSingleButton;
	protected RelativeLayout mDialogWithTwoButtons;
	protected RelativeLayout mDialogWithThreeButtons;
	protected RelativeLayout mWarningDialogWithSingleButton;
	protected RelativeLayout mWarningDialogWithTwoButtons;
	protected RelativeLayout mWarningDialogWithThreeButtons;
	/**
	 * Read from the intent extra "DialogAttributes" and replaced on every onNewIntent();
	 * loadView() and loadButtons() dereference it without a null check, so the extra must be
	 * present.
	 */
	protected DialogAttributes mAttributes;
	/**
	 * Outer dialog box whose margins and background loadView() sets per dialog type.
	 */
	protected RelativeLayout mParentLayout;

	/**
	 * Returns null; the content is set by setContentView() in loadView() instead.
	 */
	@Override
	protected View inflateContentView()
	{	return null; }

	@Override
	protected void loadButtons()
	{
		// Null titles leave every button group as inflated and bind no listeners.
		IStringList buttonTitles = mAttributes.getOptionButtonTitles();
		if (buttonTitles == null)
			return;

		int buttonCount = buttonTitles.Count();

		// dialog type 4 uses the warning button layouts
		if(mAttributes.GetDialogType() == 4) {

			// Each warning group reuses the ids warning_alert_button1 to 3, so each lookup is
			// scoped to the group being shown and binds the visible instance rather than one from
			// a hidden group.
			if (buttonCount == SINGLE_BUTTON) {
				mWarningDialogWithSingleButton.setVisibility(View.VISIBLE);
				mWarningDialogWithTwoButtons.setVisibility(View.GONE);
				mWarningDialogWithThreeButtons.setVisibility(View.GONE);

				mWarningDialogButton1 = (Button) mWarningDialogWithSingleButton.findViewById(R.id.warning_alert_button1);
				mWarningDialogButton1.setText(Html.fromHtml(buttonTitles.GetItem(0), HtmlCompat.FROM_HTML_MODE_COMPACT));
				mWarningDialogButton1.setOnClickListener(this);

			} else if (buttonCount == DOUBLE_BUTTON) {
				mWarningDialogWithSingleButton.setVisibility(View.GONE);
				mWarningDialogWithTwoButtons.setVisibility(View.VISIBLE);
				mWarningDialogWithThreeButtons.setVisibility(View.GONE);
				mWarningDialogButton1 = (Button) mWarningDialogWithTwoButtons.findViewById(R.id.warning_alert_button1);
				mWarningDialogButton1.setText(Html.fromHtml(buttonTitles.GetItem(0), HtmlCompat.FROM_HTML_MODE_COMPACT));
				mWarningDialogButton1.setOnClickListener(this);

				mWarningDialogButton2 = (TextView) mWarningDialogWithTwoButtons.findViewById(R.id.warning_alert_button2);
				mWarningDialogButton2.setText(Html.fromHtml(buttonTitles.GetItem(1), HtmlCompat.FROM_HTML_MODE_COMPACT));
				// Only the two-button warning layout underlines its second title here; the
				// three-button case leaves both text buttons without the flag.
				mWarningDialogButton2.setPaintFlags(mWarningDialogButton2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
				mWarningDialogButton2.setOnClickListener(this);

				// The accessibility text is the visible title followed by a space and a string
				// resource, and it is applied to the second button only.
				AccessibilityHandler.setAccessibilityTextForView(mWarningDialogButton2, mWarningDialogButton2.getText().toString() + " " + getString(R.string.ACD_for_button_text));
			} else if (buttonCount == TRIPPLE_BUTTON) {
				mWarningDialogWithSingleButton.setVisibility(View.GONE);
				mWarningDialogWithTwoButtons.setVisibility(View.GONE);
				mWarningDialogWithThreeButtons.setVisibility(View.VISIBLE);

				mWarningDialogButton1 = (Button) mWarningDialogWithThreeButtons.findViewById(R.id.warning_alert_button1);
				mWarningDialogButton1.setText(Html.fromHtml(buttonTitles.GetItem(0), HtmlCompat.FROM_HTML_MODE_COMPACT));
				mWarningDialogButton1.setOnClickListener(this);

				mWarningDialogButton2 = (TextView) mWarningDialogWithThreeButtons.findViewById(R.id.warning_alert_button2);
				mWarningDialogButton2.setText(Html.fromHtml(buttonTitles.GetItem(1), HtmlCompat.FROM_HTML_MODE_COMPACT));
				mWarningDialogButton2.setOnClickListener(this);

				mWarningDialogButton3 = (TextView) mWarningDialogWithThreeButtons.findViewById(R.id.warning_alert_button3);
				mWarningDialogButton3.setText(Html.fromHtml(buttonTitles.GetItem(2), HtmlCompat.FROM_HTML_MODE_COMPACT));
				mWarningDialogButton3.setOnClickListener(this);

				AccessibilityHandler.setAccessibilityTextForView(mWarningDialogButton2, mWarningDialogButton2.getText().toString() + " " + getString(R.string.ACD_for_button_text));
			}
		}
		else {
			if (buttonCount == SINGLE_BUTTON) {
				mDialogWithSingleButton.setVisibility(View.VISIBLE);
				mDialogWithTwoButtons.setVisibility(View.GONE);
				// The three-button group may be missing from the inflated layout, so it is only
				// hidden when it was found.
				if (mDialogWithThreeButtons != null)
					mDialogWithThreeButtons.setVisibility(View.GONE);

				// Only this one-button title is parsed as HTML; the two- and three-button titles
				// below are set as raw strings, so any markup in them shows literally.
				mDialogOkButton = (Button) mDialogWithSingleButton.findViewById(R.id.btn_alert_ok);
				mDialogOkButton.setText(Html.fromHtml(buttonTitles.GetItem(0), HtmlCompat.FROM_HTML_MODE_COMPACT));
				mDialogOkButton.setOnClickListener(this);
			} else if (buttonCount == DOUBLE_BUTTON) {
				mDialogWithSingleButton.setVisibility(View.GONE);
				mDialogWithTwoButtons.setVisibility(View.VISIBLE);
				if (mDialogWithThreeButtons != null)
					mDialogWithThreeButtons.setVisibility(View.GONE);

				mDialogYesButton = (Button) mDialogWithTwoButtons.findViewById(R.id.btn_alert_yes);
				mDialogYesButton.setText(buttonTitles.GetItem(0));
				mDialogYesButton.setOnClickListener(this);

				mDialogNoButton = (Button) mDialogWithTwoButtons.findViewById(R.id.btn_alert_no);
				// The No button is drawn underlined in the two-button layout only.
				mDialogNoButton.setPaintFlags(mDialogNoButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
				mDialogNoButton.setText(buttonTitles.GetItem(1));
				mDialogNoButton.setOnClickListener(this);
			} else if (buttonCount == TRIPPLE_BUTTON) {
				mDialogWithSingleButton.setVisibility(View.GONE);
				mDialogWithTwoButtons.setVisibility(View.GONE);
				mDialogWithThreeButtons.setVisibility(View.VISIBLE);

				// In the three-button layout the first title goes to mDialogOkButton, so a click
				// on it runs onOkButtonClick() rather than onYesButtonClick().
				mDialogOkButton = (Button) mDialogWithThreeButtons.findViewById(R.id.btn_alert_ok);
				mDialogOkButton.setText(buttonTitles.GetItem(0));
				mDialogOkButton.setOnClickListener(this);

				mDialogYesButton = (Button) mDialogWithThreeButtons.findViewById(R.id.btn_alert_yes);
				mDialogYesButton.setText(buttonTitles.GetItem(1));
				mDialogYesButton.setOnClickListener(this);

				mDialogNoButton = (Button) mDialogWithThreeButtons.findViewById(R.id.btn_alert_no);
				mDialogNoButton.setText(buttonTitles.GetItem(2));
				mDialogNoButton.setOnClickListener(this);
			}
		}
	}

	/**
	 * Dispatches a click on one of the dialog's buttons to its handler.
	 * The clicked view is made non-clickable to avoid repeated clicks.
	 */
	@Override
	public void onClick(View clickedView)
	{
		// Clicks that arrive while the window lacks focus are dropped entirely, without the
		// clickable change.
		if(clickedView.hasWindowFocus())
		{
			// This is undone when loadButtons() binds the listener again on a later intent,
			// because setOnClickListener makes a non-clickable view clickable.
			clickedView.setClickable(false);
			if(clickedView.equals(mDialogOkButton))
				onOkButtonClick();
			else if(clickedView.equals(mDialogYesButton))
				onYesButtonClick();
			else if(clickedView.equals(mDialogNoButton))
				onNoButtonClick();
			else if(clickedView.equals(mWarningDialogButton1))
				onWarningDialogButton1Click();
			else if(clickedView.equals(mWarningDialogButton2))
				onWarningDialogButton2Click();
			else if(clickedView.equals(mWarningDialogButton3))
				onWarningDialogButton3Click();
		}
	}

	/**
	 * Handles the buttons of the plain alert dialog shown by showOptionsAlert().
	 */
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// showOptionsAlert() puts the first title on the positive button, so a single-button alert
		// calls onYesButtonClick(), not onOkButtonClick(). The third title's neutral button answers
		// as the third warning button does (RESULT_ACTION3).
		if(which == DialogInterface.BUTTON_NEUTRAL)
			onWarningDialogButton3Click();
		else if(which == DialogInterface.BUTTON_POSITIVE)
			onYesButtonClick();
		else if(which == DialogInterface.BUTTON_NEGATIVE)
			onNoButtonClick();
	}

	/**
	 * Public forwarder that runs the same handling as the No button.
	 */
	public void OnNoButtonClick() {
		onNoButtonClick();
	}

	/*
	 * Shows the title, message and option buttons in a plain alert dialog.
	 */
	private void showOptionsAlert() {
		// The builder is made before the null check, so null titles leave the activity without a
		// dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.bhAlertDialogStyle);
		IStringList buttonTitles = mAttributes.getOptionButtonTitles();
		if (buttonTitles == null)
			return;
		// Counts outside one to three add no buttons; titles are passed as plain strings, while
		// the message goes through WebUtils.fromHtml.
		int buttonCount = buttonTitles.Count();
		switch (buttonCount) {
			case SINGLE_BUTTON:
				builder.setPositiveButton(buttonTitles.GetItem(0), this);
				break;
			case DOUBLE_BUTTON:
				builder.setPositiveButton(buttonTitles.GetItem(0), this);
				builder.setNegativeButton(buttonTitles.GetItem(1), this);
				break;
			case TRIPPLE_BUTTON:
				builder.setPositiveButton(buttonTitles.GetItem(0), this);
				builder.setNegativeButton(buttonTitles.GetItem(1), this);
				builder.setNeutralButton(buttonTitles.GetItem(2), this);
				break;
			default:
				break;
		}
		String message = mAttributes.getMessage();
		String title = mAttributes.getTitle();
		// A null or empty title falls back to the string resource title.
		if (title != null && title.length() > 0) {
			builder.setTitle(title);
		} else {
			builder.setTitle(getString(R.string.BHStar_alert_pop_up_title));
		}
		builder.setMessage(WebUtils.fromHtml(message));
		// With cancelable off, back presses and touches outside the dialog leave it open.
		builder.setCancelable(false);
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	/**
	 * Wraps message in a full HTML page. Links take the theme's primary color, with a solid bottom
	 * border in place of text decoration, and body text uses bodyTextColor. The bundled regular
	 * and bold font files load from the app's assets, with b tags mapped to the bold face.
	 */
	public String GetHtmlString(String bodyTextColor, String message) {
		String stPrimaryTextColor = UIUtils.getThemeColorInHex(this, "primaryThemeColor", R.attr.primaryThemeColor);

		// message is inserted into the body unchanged, so any markup in it is rendered as part of
		// the page.
		String html = "<html>\n" +
		              "<head>\n" +
		              "\t<style type=\"text/css\">\n" +
		              "\t@font-face {\n" +
		              "\t\tfont-family: " + "Museosans-Regular;\n" +
		              "\t\tfont-size: 16sp;\n" +
		              "\t\tsrc: url(\"file:///android_asset/Font/Museosans-Regular.otf\")\n" +
		              "\t}\n" +
		              "\ta {\n" +
		              "\t\ttext-decoration: none;\n" +
		              "\t\tcolor: " + stPrimaryTextColor + ";\n" +
		              "\t\tborder-bottom: solid " + stPrimaryTextColor + ";\n" +
		              "\t}\n" +
		              "\t@font-face {\n" +
		              "\t\tfont-family: " + "Museosans-Bold;\n" +
		              "\t\tsrc: url(\"file:///android_asset/Font/Museosans-Bold.otf\")\n" +
		              "\t}\n" +
		              "\tbody {\n" +
		              "\t\tfont-family: " + "Museosans-Regular;\n" +
		              "\t\tfont-size: 18px;\n" +
		              "\t\tfont-weight: normal;\n" +
		              "\t\tcolor: " + bodyTextColor + ";\n" +
		              "\t\tpadding: 0 10px 0 10px;\n" +
		              "\t}\n" +
		              "\tb {\n" +
		              "\t\tfont-family: " + "Museosans-Bold;\n" +
		              "\t}\n" +
		              "\tdd {\n" +
		              "\t\tdisplay: list-item;\n" +
		              "\t\tlist-style-type: disc;\n" +
		              "\t}\n" +
		              "\tul {\n" +
		              "\t\tpadding-inline-start: 15px;\n" +
		              "\t}\n" +
		              "\t</style>\n" +
		              "</head>\n" +
		              "<body>" + message + "\n</body>\n" +
		              "</html>";

		return html;
	}

	@Override
	protected void loadView()
	{
		// Both layouts must provide the ids looked up below; findViewById returns null for any
		// they lack.
		if (getIntent().getBooleanExtra(IS_LAYOUT_ROUND_CORNER, false)){
			setContentView(R.layout.alertdialog_popup_view_v221_with_round_corner);
		} else {
			setContentView(R.layout.alertdialog_popup_view_v221);
		}

		getWindow();
		ContextCompat.getColor(this, R.color.global_translucent_color);
		mParentLayout = findViewById(R.id.alert_dialog_relativelayout_for_itself);
		mDialogWithButtonsLayout = findViewById(R.id.alert_dialog_relativelayout_for_buttons);
		mWarningDialogWithButtonsLayout = findViewById(R.id.alert_dialog_relativelayout_for_buttons_and_text_group);
		mDialogWithSingleButton = findViewById(R.id.alert_dialog_relativelayout_for_one_button);
		mDialogWithTwoButtons = findViewById(R.id.alert_dialog_relativelayout_for_two_buttons);
		mDialogWithThreeButtons = findViewById(R.id.alert_dialog_relativelayout_for_three_buttons);
		mWarningDialogWithSingleButton = findViewById(R.id.warning_alert_dialog_relativelayout_for_one_button);
		mWarningDialogWithTwoButtons = findViewById(R.id.warning_alert_dialog_relativelayout_for_one_button_two_text);
		mWarningDialogWithThreeButtons = findViewById(R.id.warning_alert_dialog_relativelayout_for_one_button_three_text);

		// Type 4 shows the warning button area and hides the standard one, and every other type
		// does the reverse, matching the branch that loadButtons() takes.
		if(mAttributes.GetDialogType() == 4){
			mDialogWithButtonsLayout.setVisibility(View.GONE);
			mWarningDialogWithButtonsLayout.setVisibility(View.VISIBLE);
		}
		else {
			mDialogWithButtonsLayout.setVisibility(View.VISIBLE);
			mWarningDialogWithButtonsLayout.setVisibility(View.GONE);
		}
		ViewUtils.hideVirtualKeyboard(this);

		RelativeLayout mainLayout = findViewById(R.id.full_screen_dialog_parent_layout);

		RelativeLayout content = findViewById(R.id.full_screen_dialog_layout);
		// The content container is made visible here, and after the switch it is emptied and given
		// the one custom view for the type.
		content.setVisibility(View.VISIBLE);

		// The background drawable is looked up by the name held in the attributes, through the
		// platform resource provider, in this app's package.
		mainLayout.setBackgroundResource(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().
				GetResourceIdentifier(mAttributes.GetDialogBackgroundImage(), "drawable", this.getPackageName()));

		boolean isEducatorDialog = getIntent().getBooleanExtra("AskAnEducator",false);
		boolean isQuizResponseDialog = getIntent().getBooleanExtra("QuizResponse",false);
		boolean isWeeklyChallengePopup = getIntent().getBooleanExtra("weeklyChallengePopup", false);

		// This styling runs before the switch, so types 1, 2 and 4 and the educator and quiz cases
		// replace the white background with their own drawable. The light-status-bar flag draws
		// the status bar icons dark on the white bar.
		if(isWeeklyChallengePopup){
			 mParentLayout.setBackgroundColor(getColor(R.color.white));
             getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
             getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}

		RelativeLayout customView;

		switch(mAttributes.GetDialogType())
		{
			case 1:
				customView = new SuccessDialog(this, getIntent());
				// The cast requires mParentLayout to sit in a FrameLayout; setMargins takes
				// pixels, so these margins do not scale with screen density.
				ViewGroup.MarginLayoutParams params = (FrameLayout.LayoutParams) mParentLayout.getLayoutParams();
				params.setMargins(32, 41, 32, 63);
				mParentLayout.setLayoutParams(params);
				mParentLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.roundedrect_view_background_white));
				break;

			case 2:
				customView = new FailureDialog(this, getIntent());
				ViewGroup.MarginLayoutParams failureDialogParams = (FrameLayout.LayoutParams) mParentLayout.getLayoutParams();
				failureDialogParams.setMargins(32, 41, 32, 63);
				mParentLayout.setLayoutParams(failureDialogParams);
				mParentLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.roundedrect_view_background_white));

				break;

			// Any type other than 1, 2 or 4 uses the full-screen pop-up; case label order does not
			// matter in Java, so type 4 still reaches its own case below.
			default:
				customView = new FullScreenPopUp(this, getIntent(), MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider());
				// The educator flag wins when both the educator and quiz extras are set; with
				// neither set, this case leaves the parent's margins and background unchanged.
				if(isEducatorDialog) {
					ViewGroup.MarginLayoutParams educatorParams = (FrameLayout.LayoutParams) mParentLayout.getLayoutParams();
					educatorParams.setMargins(42, 41, 42, 63);
					mParentLayout.setLayoutParams(educatorParams);

					mParentLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.roundedrect_view_background_white));
				}
				else if(isQuizResponseDialog){
					ViewGroup.MarginLayoutParams quizResponseParams = (FrameLayout.LayoutParams) mParentLayout.getLayoutParams();
					quizResponseParams.setMargins(42, 41, 42, 63);
					mParentLayout.setLayoutParams(quizResponseParams);

					mParentLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_corner_white_bg));
				}
				break;

			case 4:
				customView = new WarningDialog(this, getIntent());
				ViewGroup.MarginLayoutParams warningDialogParams = (FrameLayout.LayoutParams) mParentLayout.getLayoutParams();
				warningDialogParams.setMargins(42, 41, 42, 63);
				mParentLayout.setLayoutParams(warningDialogParams);
				mParentLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.roundedrect_view_background_white));
				break;
		}
		// Removing old children first keeps a repeated onNewIntent() from stacking custom views.
		content.removeAllViews();
		content.addView(customView);
	}

	/** The back button is ignored while the dialog is shown. */
	@Override
	public void onBackPressed()
	{
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Routes the launching intent through onNewIntent(), so the first display and later
		// intents share one path.
		super.onCreate(savedInstanceState);
		onNewIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent newIntent)
	{
		// The user lookup runs before the intent is stored and is used only to pick the display
		// path.
		boolean isUserExists = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getSecurityInformationLookUpDAO().IsUserExists();

		// loadView() and the custom views it builds read their extras from getIntent().
		setIntent(newIntent);
		mAttributes = newIntent.getParcelableExtra("DialogAttributes");
		// Application type 8, or the mental well-being disease type with an existing user, gets
		// the plain AlertDialog. In that branch loadView() and super.onNewIntent() are skipped, so
		// no content view is set and the layout fields are not assigned.
		if (8 == MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() || (AppSupportResource.IsDiseaseTypeMentalWellBeing() && isUserExists)) {
			showOptionsAlert();
		} else {
			// loadView() must run before loadButtons(), which reads the button groups it assigns.
			loadView();
			loadButtons();
			super.onNewIntent(newIntent);
		}
	}
}
