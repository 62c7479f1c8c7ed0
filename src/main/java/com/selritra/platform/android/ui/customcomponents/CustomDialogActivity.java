/*
 * Abstract base for activities that look like full-screen dialogs. onCreate sends the launch
 * intent through onNewIntent, which reads the DialogAttributes parcelable and the LaunchMode int,
 * then calls loadView and loadButtons in that order. loadView builds the layout, hides the title
 * and puts the subclass content between the title separator and the button area. loadButtons shows
 * one of the button rows based on how many option titles there are. onClick passes each button tap
 * to the abstract handlers that subclasses implement, and the back key does nothing.
 */
package com.selritra.platform.android.ui.customcomponents;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IStringList;
import com.selritra.platform.android.R;
import com.selritra.platform.android.util.AccessibilityHandler;

public abstract class CustomDialogActivity extends DsmActivity implements View.OnClickListener {

    public static final String TAG = "CustomDialogActivity";
    private int launchMode;
    /**
     * A LaunchMode extra equal to this value selects the card layout. Any other value, including 0
     * when the extra is missing, selects the other layout.
     */
    public static final int LAUNCH_MODE = 211208;

    /**
     * These constants are matched against the number of option titles in loadButtons. Other
     * counts, such as 0 or 4, leave the button rows as the inflated layout has them.
     */
    protected static final int SINGLE_BUTTON = 1;
    protected static final int DOUBLE_BUTTON = 2;
    protected static final int TRIPPLE_BUTTON = 3;
    protected RelativeLayout mDialogRelativeLayout;
    protected RelativeLayout mDialogButtonsRelativeLayout;
    protected RelativeLayout mDialogWithSingleButton;
    protected RelativeLayout mDialogWithTwoButtons;
    protected RelativeLayout mDialogWithThreeButtons;
    protected RelativeLayout mDialogParentLayout;

    protected Button mDialogYesButton;
    protected Button mDialogNoButton;
    protected Button mDialogOkButton;

    protected TextView mTitleTextView;
    protected ImageView mCloseButton;

    protected View mTitleSeparator;
    protected View mDialogDynamicContentView;

    protected DialogAttributes mAttributes;


    public boolean mIsZoomInControlsApplicable;
    public static final String EXTRA_CALLBACK_NAME = "EXTRA_CALLBACK_NAME";

    /**
     * Called for the OK button and also for the close icon.
     */
    protected abstract void onOkButtonClick();

    protected abstract void onYesButtonClick();

    protected abstract void onNoButtonClick();

    protected abstract void onWarningDialogButton1Click();

    protected abstract void onWarningDialogButton2Click();

    protected abstract void onWarningDialogButton3Click();

    /**
     * Called from loadView after the title, close icon and separator are found. Returning null
     * leaves the area between title and buttons empty.
     */
    protected abstract View inflateContentView();

    /**
     * loadView always hides the title, so a subclass must call this after loadView to show it.
     */
    protected void ShowTitle() {
        mTitleTextView.setVisibility(View.VISIBLE);
    }

    protected void HideTitle() {
        mTitleTextView.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Do Nothing
    }

    @Override
    public void onClick(View v) {

        // A tap is ignored when the view's window lacks focus, for example while another window
        // covers the dialog.
        if (!v.hasWindowFocus()) return;
        // The tapped view is made unclickable before its handler runs, so a quick second tap
        // cannot run the handler twice. Nothing here makes it clickable again.
        v.setClickable(false);
        ViewConfiguration.getZoomControlsTimeout();

        // The close icon is handled the same way as the OK button, so both end in onOkButtonClick.
        if (v.equals(mDialogOkButton) || v.equals(mCloseButton)) {
            if (mIsZoomInControlsApplicable) {
                onOkButtonClick();
            } else {
                onOkButtonClick();
            }
        } else if (v.equals(mDialogYesButton)) {
            if (mIsZoomInControlsApplicable) {
                onYesButtonClick();
            } else {
                onYesButtonClick();
            }
        } else if (v.equals(mDialogNoButton)) {
            if (mIsZoomInControlsApplicable) {
                onNoButtonClick();
            } else {
                onNoButtonClick();

            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Routing creation through onNewIntent means the same extra parsing and view building run
        // both on first launch and on each new intent.
        onNewIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If the inherited mDsmApplication is null, teardown stops here and the root layout is not
        // passed to ViewUtils.UnbindReferences.
        if (mDsmApplication == null) return;
        ViewUtils.UnbindReferences(mDialogRelativeLayout);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // mAttributes must be set before loadView and loadButtons run. loadView checks it for
        // null, but loadButtons reads it without a check.
        mAttributes = intent.getParcelableExtra("DialogAttributes");
        launchMode = intent.getIntExtra("LaunchMode", 0);
        // loadView must come before loadButtons, because loadButtons uses the button rows that
        // loadView looks up. Each call calls setContentView again, so the old views and button
        // references are replaced.
        loadView();
        loadButtons();
        super.onNewIntent(intent);
    }

    /**
     * With one title equal to LBL_CLOSE (any case), only the close icon is shown and all button
     * rows are hidden. With one other title, such as "OK", only the single-button row is shown.
     * With two titles, the first goes to Yes and the second, underlined, to No. With three titles,
     * they go to OK, then Yes underlined, then No underlined.
     */
    protected void loadButtons() {

        IStringList optionButtonTitles = mAttributes.getOptionButtonTitles();
        if (optionButtonTitles != null) {
            int optionButtonCount = optionButtonTitles.Count();
            switch (optionButtonCount) {
                case SINGLE_BUTTON:
                    // The title is compared with the localized close label ignoring case, so
                    // "close" and "CLOSE" both turn the dialog into close-icon-only mode.
                    if (optionButtonTitles.GetItem(0)
                            .equalsIgnoreCase(getResources().getString(R.string.LBL_CLOSE))) {
                        if (mCloseButton != null) {
                            mCloseButton.setVisibility(View.VISIBLE);
                        }
                        mDialogWithSingleButton.setVisibility(View.GONE);
                        mDialogWithTwoButtons.setVisibility(View.GONE);
                        if (mDialogWithThreeButtons != null) {
                            mDialogWithThreeButtons.setVisibility(View.GONE);
                        }

                    } else {
                        mDialogWithSingleButton.setVisibility(View.VISIBLE);
                        mDialogWithTwoButtons.setVisibility(View.GONE);
                        if (mDialogWithThreeButtons != null) {
                            mDialogWithThreeButtons.setVisibility(View.GONE);
                        }
                        if (mCloseButton != null) {
                            mCloseButton.setVisibility(View.GONE);
                        }
                        // The OK button is looked up inside the row that is being shown. The
                        // layout has buttons with the same id in more than one row, so searching
                        // only this row picks the right one.
                        mDialogOkButton = (Button) mDialogWithSingleButton.findViewById(R.id.btn_alert_ok);
                        mDialogOkButton.setText(optionButtonTitles.GetItem(0));
                        mDialogOkButton.setOnClickListener(this);
                    }
                    break;

                case DOUBLE_BUTTON:
                    //close button be gone
                    if (mCloseButton != null) {
                        mCloseButton.setVisibility(View.GONE);
                    }

                    mDialogWithSingleButton.setVisibility(View.GONE);
                    mDialogWithTwoButtons.setVisibility(View.VISIBLE);
                    if (mDialogWithThreeButtons != null) {
                        mDialogWithThreeButtons.setVisibility(View.GONE);
                    }

                    mDialogYesButton = (Button) mDialogWithTwoButtons
                            .findViewById(R.id.btn_alert_yes);
                    mDialogYesButton.setText(optionButtonTitles.GetItem(0));
                    mDialogYesButton.setOnClickListener(this);

                    mDialogNoButton = (Button) mDialogWithTwoButtons
                            .findViewById(R.id.btn_alert_no);
                    SpannableString underLinedNoString = new SpannableString(
                            optionButtonTitles.GetItem(1));
                    // The underline covers the whole title, from index 0 to its length.
                    underLinedNoString.setSpan(new UnderlineSpan(), 0, underLinedNoString.length(),
                            0);
                    mDialogNoButton.setText(underLinedNoString);
                    mDialogNoButton.setOnClickListener(this);
                    break;
                case TRIPPLE_BUTTON:
                    //close button be gone
                    if (mCloseButton != null) {
                        mCloseButton.setVisibility(View.GONE);
                    }

                    mDialogWithSingleButton.setVisibility(View.GONE);
                    mDialogWithTwoButtons.setVisibility(View.GONE);
                    // Unlike the one- and two-button cases, this case requires the layout to
                    // contain the three-button row.
                    mDialogWithThreeButtons.setVisibility(View.VISIBLE);

                    mDialogOkButton = (Button) mDialogWithThreeButtons
                            .findViewById(R.id.btn_alert_ok);
                    mDialogOkButton.setText(optionButtonTitles.GetItem(0));
                    mDialogOkButton.setOnClickListener(this);

                    mDialogYesButton = (Button) mDialogWithThreeButtons
                            .findViewById(R.id.btn_alert_yes);
                    SpannableString underlineString2 = new SpannableString(
                            optionButtonTitles.GetItem(1));
                    underlineString2
                            .setSpan(new UnderlineSpan(), 0, underlineString2.length(), 0);
                    mDialogYesButton.setText(underlineString2);
                    mDialogYesButton.setOnClickListener(this);

                    mDialogNoButton = (Button) mDialogWithThreeButtons
                            .findViewById(R.id.btn_alert_no);
                    SpannableString underlineString3 = new SpannableString(
                            optionButtonTitles.GetItem(2));
                    underlineString3
                            .setSpan(new UnderlineSpan(), 0, underlineString3.length(), 0);
                    mDialogNoButton.setText(underlineString3);
                    mDialogNoButton.setOnClickListener(this);
                    break;
            }
        }
    }

    protected void loadView() {
        getTheme().applyStyle(0, true);
        if (launchMode == LAUNCH_MODE) {
            // The layout is chosen only by the LaunchMode extra.
            setContentView(R.layout.alertdialog_full_view_with_card);
        } else {
            setContentView(R.layout.alertdialog_full_view_v221);
        }
        getWindow();

        ContextCompat.getColor(this, R.color.global_translucent_color);

        mDialogRelativeLayout = findViewById(R.id.alert_dialog_content_layout);
        // The root is padded at the top and bottom by the system-bar insets so its content stays
        // clear of the status and navigation bars. The insets are returned unchanged, so child
        // views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(mDialogRelativeLayout, (v, insets) -> {
            Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(0, systemInsets.top, 0, systemInsets.bottom);
            return insets;
        });

        mTitleTextView = findViewById(R.id.alert_dialog_textview_for_title);
        if (mAttributes != null) {
            mTitleTextView.setText(mAttributes.getTitle());
        }
        mCloseButton = findViewById(R.id.alert_dialog_close_button);
        mCloseButton.setOnClickListener(this);
        mTitleSeparator = findViewById(R.id.alert_dialog_title_separator);
        // The title starts hidden even though its text is already set. Subclasses decide whether
        // to show it.
        HideTitle();

        mDialogDynamicContentView = inflateContentView();
        mDialogButtonsRelativeLayout = findViewById(R.id.alert_dialog_relativelayout_for_buttons);
        mDialogWithSingleButton = mDialogButtonsRelativeLayout
                .findViewById(R.id.alert_dialog_relativelayout_for_one_button);
        mDialogWithTwoButtons = mDialogButtonsRelativeLayout
                .findViewById(R.id.alert_dialog_relativelayout_for_two_buttons);
        mDialogWithThreeButtons = mDialogButtonsRelativeLayout
                .findViewById(R.id.alert_dialog_relativelayout_for_three_buttons);

        if (null != mDialogDynamicContentView) {
            android.widget.RelativeLayout.LayoutParams contentViewLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            // The content fills the space between the title separator and the button container.
            // This relies on both being siblings inside mDialogRelativeLayout, since
            // RelativeLayout rules only refer to siblings.
            contentViewLayoutParams.addRule(RelativeLayout.BELOW, mTitleSeparator.getId());
            contentViewLayoutParams
                    .addRule(RelativeLayout.ABOVE, mDialogButtonsRelativeLayout.getId());
            mDialogDynamicContentView.setLayoutParams(contentViewLayoutParams);
            mDialogRelativeLayout.addView(mDialogDynamicContentView);
        }

        // The title is marked as an accessibility heading, and the close icon gets a spoken label
        // because it has no text of its own.
        AccessibilityHandler.setAccessibilityHeading(mTitleTextView);
        AccessibilityHandler.setAccessibilityTextForImageView(mCloseButton,
                getString(R.string.ACD_for_close_icon));
    }

    @Override
    public String toString() {
        // Returns the runtime subclass's simple name, not this base class's name.
        return this.getClass().getSimpleName();
    }

}
