/*
 * Builds and runs a settings screen for email and reminder preferences, A1C and blood pressure
 * targets, units for glucose, weight and height, insulin on board, insulin pump and PAP device
 * options. The activity is the passive view of a NotificationSettingController. onCreate creates
 * and registers the controller, then loadUI binds every view and listener and ends with
 * controller.OnViewLoaded, after which the controller fills the screen through the Set, Show and
 * Hide methods of INotificationSettingView. User edits go back to the controller through the
 * listeners. The switch and radio group listeners ignore changes until isUiLoaded is set, so
 * checks made while the controller first fills the screen are not reported as edits. Dialogs open
 * as PopUpDialog activities whose results reach the controller through the registered result
 * launchers, and OnDestroy unregisters the controller and clears the view references.
 */
package com.selritra.platform.android.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.NavigationBarController;
import com.selritra.mobile.diabetes.controllers.NotificationSettingController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.TargetItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.UomDTO;
import com.selritra.mobile.diabetes.views.IBaseView;
import com.selritra.mobile.diabetes.views.INotificationSettingView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.CustomInfoDialog;
import com.selritra.platform.android.ui.customcomponents.CustomInputView;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.customcomponents.TypefaceCache;
import com.selritra.platform.android.ui.languageselection.LanguageSelectionActivity;
import com.selritra.platform.android.ui.vimeo.Utils;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;
import com.selritra.platform.android.util.WebUtils;

/**
 * Notification and preference settings screen.
 */
public class NotificationSettingActivity extends DsmActivity implements INotificationSettingView {

    /**
     * View references are bound once in loadUI and later filled, shown or hidden by the controller
     * through the view interface methods.
     */
    private TextView heightTargetMessage;
    private TextView bpTargetMessage;
    private TextView languageLabel;
    private TextView a1cMessageText;
    private TextView bpTargetLabel;
    private TextView weeklyChallengeLabel;
    private TextView programLabel;
    private TextView programText;
    private TextView papMessage;
    private TextView papLabel;
    private TextView changeDiseaseText;
    private TextView customerCareText;
    private TextView communityBodyText;
    private TextView selectedLanguageText;
    private TextView dipA1cText;
    private TextView disclaimerText;
    /**
     * Reports through onWeeklyChallengeCheckedChanged. When the patient has pregnancy details,
     * loadUI hides it together with its label and message.
     */
    private SwitchCompat weeklyChallengeSwitch;
    /**
     * The 120 and 150 buttons start GONE in loadUI, and SetBpTarget makes them visible only when
     * the target list has a fourth or third entry.
     */
    private RadioButton bpTarget120Button;
    private RadioButton bpTarget130Button;
    private RadioButton bpTarget140Button;
    private RadioButton bpTarget150Button;
    private RadioButton papYesButton;
    private RadioButton papNoButton;
    /**
     * Target ids map the same way in both directions: lt7 is 1, lt8 is 2 and lt6 is 3, matching
     * list positions 0, 1 and 2 in SetA1cTarget.
     */
    private RadioButton a1cLt7Button;
    private RadioButton a1cLt8Button;
    private RadioButton a1cLt6Button;
    /**
     * Each unit button carries in its tag the UomId that the matching Set*Uom method gave it, and
     * the change handlers send that tag back to the controller.
     */
    private RadioButton weightKgButton;
    private RadioButton weightLbsButton;
    private RadioButton heightInchButton;
    private RadioButton heightCmButton;
    private RadioButton bgMgPerDlButton;
    private RadioButton bgMmolPerDlButton;
    private RadioButton insulinPumpYesButton;
    private RadioButton insulinPumpNoButton;
    private TextView marketingBodyText;
    private NavigationBar navigationBar;
    private ScrollView scrollView;
    /**
     * Set in loadUI and read by ReloadStrings to choose the blood pressure message by application
     * type.
     */
    private IMobilePlatformFactory platformFactory;
    /**
     * Created in loadController before loadUI runs, because loadUI ends by calling OnViewLoaded on
     * it. Set to null in OnDestroy.
     */
    private NotificationSettingController controller;
    /**
     * Stays false until OnViewLoaded returns, so the checks made while the controller first fills
     * the screen do not reach the controller as user changes.
     */
    private boolean isUiLoaded = false;
    private TextView marketingLabel;
    private CustomInputView dueDateInput;
    private LatoTextView dueDateLabel;
    private LinearLayout bottomLayout;
    private TextView iobHeaderLabel;
    private TextView iobBodyText;
    private TextView configureIobLink;
    private TextView weeklyChallengeMessage;
    private TextView diseaseTypeText;
    private SwitchCompat marketingSwitch;
    private SwitchCompat iobSwitch;
    private SwitchCompat productEmailsSwitch;
    private TextView productEmailsBodyText;
    private RelativeLayout languageLayout;
    private RelativeLayout a1cLayout;
    private RelativeLayout bpLayout;
    private RelativeLayout papLayout;
    private RelativeLayout bpTargetDipLayout;
    private RelativeLayout heightLayout;
    private RelativeLayout weightLayout;
    private RelativeLayout bgLayout;
    private RelativeLayout productEmailsLayout;
    private RelativeLayout iobCardLayout;
    private RelativeLayout weeklyChallengeLayout;
    private RelativeLayout communityConsentLayout;
    private View separator3;
    private View separator4;

    /**
     * Setting ids are keys for getSettingName when building analytics event names. Their values
     * only need to be distinct.
     */
    private static final int EMAIL_REMINDER_SETTING_ID = 1;
    private static final int MARKETING_EMAIL_SETTING_ID = 2;
    private static final int A1C_TARGET_SETTING_ID = 3;
    private static final int BG_UOM_SETTING_ID = 4;
    private static final int WEIGHT_UOM_SETTING_ID = 5;
    private static final int HEIGHT_UOM_SETTING_ID = 6;
    private static final int BP_TARGET_SETTING_ID = 7;
    private static final int INSULIN_ON_BOARD_SETTING_ID = 8;
    /**
     * Mirrors the last pump value given to ShowInsulinPumpCardView (true only for 1). The pump
     * click listeners compare against it so that only a real change is reported.
     */
    private boolean isInsulinPumpOn = false;
    private LinearLayout insulinPumpChooseLayout;
    private TextView insulinPumpChooseText;
    private RelativeLayout insulinPumpLayout;
    private static final int PAP_DEVICE_SETTING_ID = 9;

    /**
     * Maps a setting id to the name used in analytics labels. For example, BP_TARGET_SETTING_ID
     * (7) gives "BP_Target", and an id with no case gives an empty string.
     */
    private String getSettingName(int setting) {
        String settingName = "";
        switch (setting) {
            case EMAIL_REMINDER_SETTING_ID:
                settingName = "Email_Reminders_For_Messages";
                break;
            case MARKETING_EMAIL_SETTING_ID:
                settingName = "Marketing_Emails";
                break;
            case A1C_TARGET_SETTING_ID:
                settingName = "A1C_Target";
                break;
            case BG_UOM_SETTING_ID:
                settingName = "BG_UOM";
                break;
            case WEIGHT_UOM_SETTING_ID:
                settingName = "WEIGHT_UOM";
                break;
            case HEIGHT_UOM_SETTING_ID:
                settingName = "HEIGHT_UOM";
                break;
            case BP_TARGET_SETTING_ID:
                settingName = "BP_Target";
                break;
            case INSULIN_ON_BOARD_SETTING_ID:
                settingName = "Insulin_On_Board";
                break;
            case PAP_DEVICE_SETTING_ID:
                settingName = "PAP_Device_Target";
                break;
        }
        return settingName;
    }

    /** ActivityResultLauncher var to handle IOBSettings disable click response */
    ActivityResultLauncher<Intent> disableIobLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                // Handles the answer from the disable-IOB confirmation PopUpDialog. RESULT_OK
                // counts as Yes, and any other code, including RESULT_CANCELED, counts as No.
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Marks this screen as the application's current activity again before the
                    // controller is told the answer.
                    mDsmApplication.setCurrentActivity(NotificationSettingActivity.this);

                    if (result.getResultCode() == Activity.RESULT_OK) {
                        controller.OnDisableIOBConfirmationDialogYesButtonClick();
                    } else {
                        controller.OnDisableIOBConfirmationDialogNoButtonClick();
                    }

                }
            });

    /** ActivityResultLauncher var to handle change disease launcher response */
    ActivityResultLauncher<Intent> changeDiseaseLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> restoreCurrentActivity(result));

    /** ActivityResultLauncher var to handle network error dialog response */
    ActivityResultLauncher<Intent> networkErrorLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                //DO NOTHING
            });

    /**
     * Paints the window status bar with the navigation bar background colour. Used after the pump
     * change alert's OK button.
     */
    private void applyStatusBarColor() {
        UIUtils.setWindowStatusBgColor(NotificationSettingActivity.this, R.color.global_navigation_bar_background_color);
    }

    /**
     * Restores the insulin pump selection after the pump change alert is cancelled
     *
     * @param selectId
     */
    private void selectInsulinPumpOption(int selectId) {
        // The cancel path of ShowPumpChangeAlertPopUp passes its id here. For example, an id of 2
        // re-checks Yes, and any other value re-checks No.
        if (selectId == 2) {
            insulinPumpYesButton.setChecked(true);
        } else {
            insulinPumpNoButton.setChecked(true);
        }
    }

    /**Called when a back button is clicked
     * @param view
     */
    private void onBackClicked(View view) {
        // Goes through onBackPressed, which this class overrides to hand the decision to the
        // controller.
        onBackPressed();
    }
    /**
     * Called when marketing card switch button value is changed
     *
     * @param isChecked the new state of the switch button.
     */
    private void onMarketingCardCheckedChanged(CompoundButton compoundButton,boolean isChecked) {
        // Changes made before the UI finished loading, or made by the initial fill, are not
        // forwarded.
        if (isUiLoaded) {
            controller.OnMarketingCardCheckedChanged(isChecked);
        }

    }
    /**
     * Called when configure iob setting link is clicked
     *
     * @param view
     */
    private void onConfigureIobClicked(View view) {
        // This link is not gated by isUiLoaded, because a click can only come from the user.
        controller.OnConfigureIOBSettingsButtonClick();
    }
    /**
     * Called when riminder button switch value changed
     *
     * @param isChecked
     */
    private void onEmailReminderCheckedChanged(CompoundButton compoundButton,boolean isChecked) {
        // Wired to the product emails switch in loadUI, so that switch drives the email reminder
        // status.
        if (isUiLoaded) {
            controller.OnEmailRemainderStatusChanged(isChecked);
        }
    }
    /**
     * Called when change disease link is clicked
     *
     * @param view
     */
    private void onChangeDiseaseClicked(View view) {
        controller.OnChangeDiseaseClick();
    }
    /**
     * Called when Weekly challenge reminder status changed
     *
     * @param isChecked
     */
    private void onWeeklyChallengeCheckedChanged(CompoundButton compoundButton,boolean isChecked) {
        if (isUiLoaded) {
            controller.OnWeeklyChallengeRemainderStatusChanged(isChecked);
        }
    }
    /**
     * Called when selected a1c target changed
     *
     * @param radioGroup
     * @param checkedId
     */
    private void onA1cTargetChanged(RadioGroup radioGroup,int checkedId) {
        // Logs the analytics event first, then sends the target id matching the checked button.
        if (isUiLoaded) {
            trackSettingChange(A1C_TARGET_SETTING_ID);
            // Sends 1 for lt7, 2 for lt8 and 3 for lt6, the same ids SetA1CTargetStatus uses to
            // check those buttons.
            if (checkedId == R.id.notification_setting_radio_button_for_a1c_lt7) {
                controller.OnA1CTargetChanged(1);
            } else if (checkedId == R.id.notification_setting_radio_button_for_a1c_lt8) {
                controller.OnA1CTargetChanged(2);
            } else if (checkedId == R.id.notification_setting_radio_button_for_a1c_lt6) {
                controller.OnA1CTargetChanged(3);
            }
        }
    }

    /**
     * Called when Pap selected device for text color changed
     *
     * @param radioGroup
     * @param checkedId
     */
    private void onPapDeviceChanged(RadioGroup radioGroup,int checkedId) {
        // Sends true for Yes and false for No, then colours the newly checked button. Only the
        // checked button is recoloured, and the other is left as it is.
        if (isUiLoaded) {
            trackSettingChange(PAP_DEVICE_SETTING_ID);

            if (checkedId == R.id.notification_setting_radio_button_for_pap_yes) {
                controller.ISPAPDeviceEnabled(true);
            } else if (checkedId == R.id.notification_setting_radio_button_for_pap_no) {
                controller.ISPAPDeviceEnabled(false);
            }

            // checkedId always comes from the PAP group's own listener, so findViewById resolves
            // it to one of the two PAP buttons.
            RadioButton selectedRadioButton = findViewById(checkedId);
            selectedRadioButton.setTextColor(getColor(R.color.primary_text_color));
        }
    }

    /**
     * Called when selected bp target value changed
     *
     * @param radioGroup
     * @param checkedId
     */
    private void onBpTargetChanged(RadioGroup radioGroup,int checkedId) {
        // Maps buttons to target ids: 120/80 sends 5, 130/80 sends 1, 140/90 sends 2 and 150/90
        // sends 3. SetBpTargetStatus reads the same ids back, and also selects 140/90 for 4.
        if (isUiLoaded) {
            trackSettingChange(BP_TARGET_SETTING_ID);
            if (checkedId == R.id.notification_setting_radio_button_for_bp_target120By80) {
                controller.OnBPTargetChanged(5);
            } else if (checkedId == R.id.notification_setting_radio_button_for_bp_target130By80) {
                controller.OnBPTargetChanged(1);
            } else if (checkedId == R.id.notification_setting_radio_button_for_bp_target140By90) {
                controller.OnBPTargetChanged(2);
            } else if (checkedId == R.id.notification_setting_radio_button_for_bp_target150By90) {
                controller.OnBPTargetChanged(3);
            }

            // All four buttons are given the primary text colour first, then the checked one is
            // set again.
            resetBpTargetTextColors();

            RadioButton selectedRadioButton = findViewById(checkedId);
            selectedRadioButton.setTextColor(getColor(R.color.primary_text_color));
        }
    }

    /**
     * Called when selected height uom changed
     *
     * @param radioGroup
     * @param checkedId
     */
    private void onHeightUomChanged(RadioGroup radioGroup,int checkedId) {
        if (isUiLoaded) {
            trackSettingChange(HEIGHT_UOM_SETTING_ID);
            // Sends whatever UomId SetHeightUom stored on the checked button, so the controller
            // gets an id from its own list rather than a layout id.
            RadioButton selectedRadioButton = findViewById(checkedId);
            controller.OnHeightUomChanged((Integer) selectedRadioButton.getTag());
        }
    }

    /**
     * Called when selected weight uom changed
     *
     * @param radioGroup
     * @param checkedId
     */
    private void onWeightUomChanged(RadioGroup radioGroup,int checkedId) {
        if (isUiLoaded) {
            trackSettingChange(WEIGHT_UOM_SETTING_ID);
            RadioButton selectedRadioButton = findViewById(checkedId);
            // Same tag lookup as height, using the UomId stored by SetWeightUom.
            controller.OnWeightUomChanged((Integer) selectedRadioButton.getTag());
        }
    }

    /**
     * Called when selected BG uom changed
     *
     * @param radioGroup
     * @param checkedId
     */
    private void onBgUomChanged(RadioGroup radioGroup,int checkedId) {
        if (isUiLoaded) {
            trackSettingChange(BG_UOM_SETTING_ID);
            RadioButton selectedRadioButton = findViewById(checkedId);
            // Same tag lookup as height, using the UomId stored by SetBgUom.
            controller.OnBGUomChanged((Integer) selectedRadioButton.getTag());
        }
    }

    /**
     * called when IOB settings card switch button value changed
     *
     * @param isChecked the new state of the switch button.
     */
    private void onIobEnabledChanged(CompoundButton compoundButton,boolean isChecked){
        // Logs the Insulin_On_Board change, then sends the new switch state to the controller,
        // which may open the disable confirmation handled by disableIobLauncher.
        if (isUiLoaded) {
            trackSettingChange(INSULIN_ON_BOARD_SETTING_ID);
            controller.OnIOBEnabledStatusChange(isChecked);
        }

    }

    /**
     * @param result ActivityResult
     */
    private void restoreCurrentActivity(ActivityResult result) {
        // Used by changeDiseaseLauncher. The dialog's result is ignored, and only the current
        // activity is restored.
        mDsmApplication.setCurrentActivity(NotificationSettingActivity.this);
    }

    /**
     * Post button use interation
     *
     * @param settingDisplayName settingDisplayName
     */
    private void trackSettingChange(int settingDisplayName) {
        // For BP_TARGET_SETTING_ID this builds the label "My_Preferences_Change:BP_Target".
        String label = "My_Preferences" + "_Change:" + getSettingName(settingDisplayName);
        Bundle params = new Bundle();
        params.putString("action", "click");
        params.putString("label", label);

        // The event name uses the same setting name, for example "MyPrefs_BP_Target", with action
        // "click" and the label above.
        getAnalyticsInstance().logEvent("MyPrefs_" + getSettingName(settingDisplayName), params);
    }


    /**
     * Resets the text color of all bp target radio buttons
     */
    private void resetBpTargetTextColors() {
        // Gives all four blood pressure buttons the primary text colour, whether or not they are
        // visible.
        bpTarget120Button.setTextColor(getColor(R.color.primary_text_color));
        bpTarget130Button.setTextColor(getColor(R.color.primary_text_color));
        bpTarget140Button.setTextColor(getColor(R.color.primary_text_color));
        bpTarget150Button.setTextColor(getColor(R.color.primary_text_color));
    }

    /**
     * Resets the text color of the given radio button
     *
     * @param v
     */
    private void resetTextColor(RadioButton v) {
        // Single-button form of the same colour reset, used by SetBpTargetStatus.
        v.setTextColor(getColor(R.color.primary_text_color));
    }

    private void loadController() {
        // The controller receives this activity as its view.
        controller = new NotificationSettingController(this);
        // Registered under the controller's TAG so other code can reach it through getController.
        // NavigateToSettingsListView and OnDestroy remove it.
        mDsmApplication.registerController(NotificationSettingController.TAG, controller);
    }

    /**
     * Loads the Email notification settings UI
     */
    private void loadUI() {
        // The layout must be set before any findViewById below. Views are bound first and
        // listeners attached, and only the last step hands control to the controller.
        setContentView(R.layout.activity_notification_setting);

        scrollView = findViewById(R.id.notification_setting_view_for_itself);
        navigationBar = findViewById(R.id.global_app_header);
        // The shared header's back button is shown and routed to onBackClicked, so it follows the
        // same controller-driven path as the system back key.
        navigationBar.mBackButton.setVisibility(View.VISIBLE);
        navigationBar.mBackButton.setTextColor(getColor(R.color.primary_text_color));
        navigationBar.mBackButton.setOnClickListener(view -> onBackClicked(view));
        // Lets the navigation bar colour the toolbar and status bar for this activity.
        navigationBar.SetToolBarAndStatusBarColor(this);

        navigationBar.setTitle(getResources().getString(R.string.settings_label_NOTIFICATIONS));
        languageLayout = findViewById(R.id.language_realtive_layout);
        // Language clicks are not gated by isUiLoaded, and the controller decides whether to call
        // NavigateToLanguageSelectionView.
        languageLayout.setOnClickListener(view -> controller.OnLanguageItemClick());
        bpTargetLabel = findViewById(R.id.notification_setting_textView_for_bpTargetLabel);
        bpTargetMessage = findViewById(R.id.notification_setting_textView_for_bp_target_Message);

        diseaseTypeText = findViewById(R.id.notification_setting_textView_for_your_program_disease_typ);
        programLabel = findViewById(R.id.notification_setting_textView_label_for_your_program);
        programText = findViewById(R.id.notification_setting_textView_for_your_program);

        dueDateLabel = findViewById(R.id.notification_setting_textView_label_for_your_duedate);
        // The due date field is set up as a drop-down with its arrow shown and no keyboard.
        // ShowDueDateView and HideDueDateView control whether it is visible.
        dueDateInput = findViewById(R.id.due_date_drop_down);
        dueDateInput.setInputFieldHint(getString(R.string.PREGNANCY_DUE_DATE));
        dueDateInput.setDropDownArrow(true);
        dueDateInput.setMyPrefDuedateDropDownArrow(true);
        dueDateInput.showDipEndDrawableIconForTextFieldOnly();
        dueDateInput.ShowKeyBoard(false);


        marketingLabel = findViewById(R.id.notification_setting_textView_for_marketing_emails_label);

        marketingSwitch = findViewById(R.id.notification_setting_switch_for_marketing_emails_status_change);
        // Changes reach onMarketingCardCheckedChanged, which forwards them only after loading.
        marketingSwitch.setOnCheckedChangeListener((compoundButton, b) -> onMarketingCardCheckedChanged(compoundButton,b));

        marketingBodyText = findViewById(R.id.notification_setting_textView_for_marketing_emails);
        marketingBodyText.setText(getStringFromResource(getString(R.string.notification_settings_marketing_emails_body_content)));

        weeklyChallengeLayout = findViewById(R.id.notification_setting_layout_for_weeklyChallengeReminder);
        weeklyChallengeLabel = findViewById(R.id.notification_setting_textView_for_weeklyChallengeReminderLabel);
        weeklyChallengeLabel.setText(getString(R.string.settings_notifications_Weekly_Challenge_Reminder_LABEL));

        weeklyChallengeSwitch = findViewById(R.id.notification_setting_switch_for_weeklyChallengeReminderStatusChange);
        // Gives the switch the same text as its visible label for accessibility services.
        AccessibilityHandler.setAccessibilityTextForView(weeklyChallengeSwitch, getString(R.string.settings_notifications_Weekly_Challenge_Reminder_LABEL));

        weeklyChallengeSwitch.setOnCheckedChangeListener((compoundButton, b) -> onWeeklyChallengeCheckedChanged(compoundButton,b));

        weeklyChallengeMessage = findViewById(R.id.notification_setting_textView_for_weeklyChallengeReminderMessage);
        weeklyChallengeMessage.setText(getStringFromResource(getString(R.string.settings_notifications_Weekly_Challenge_Reminder_MESSAGE)));

        a1cLayout = findViewById(R.id.notification_setting_layout_for_a1c);
        final RadioGroup a1cRadioGroup = findViewById(R.id.notification_setting_radio_group_for_a1cChange);
        a1cLt7Button = findViewById(R.id.notification_setting_radio_button_for_a1c_lt7);
        a1cLt6Button = findViewById(R.id.notification_setting_radio_button_for_a1c_lt6);
        a1cLt8Button = findViewById(R.id.notification_setting_radio_button_for_a1c_lt8);

        // On a zoomed display only the lt7 and lt8 labels shrink to 12sp, and lt6 keeps its layout
        // size.
        if (Utils.isDisplayZoomed(this)) {
            a1cLt7Button.setTextSize(12);
            a1cLt8Button.setTextSize(12);
        }

        dipA1cText = findViewById(R.id.notification_setting_textView_for_dip_a1c);
        // Attached after the three buttons are bound, so onA1cTargetChanged can compare checkedId
        // with their ids.
        a1cRadioGroup.setOnCheckedChangeListener((radioGroup, id) -> onA1cTargetChanged(radioGroup,id));

        a1cMessageText = findViewById(R.id.notification_setting_textView_for_a1cMessage);
        disclaimerText = findViewById(R.id.textview_disclaimer);
        bpLayout = findViewById(R.id.notification_setting_layout_for_bp);
        papLayout = findViewById(R.id.notification_setting_layout_for_pap_device);
        final RadioGroup radioGroup = findViewById(R.id.notification_setting_radio_group_for_bpTargets);
        bpTarget120Button = findViewById(R.id.notification_setting_radio_button_for_bp_target120By80);
        bpTarget130Button = findViewById(R.id.notification_setting_radio_button_for_bp_target130By80);
        bpTarget140Button = findViewById(R.id.notification_setting_radio_button_for_bp_target140By90);
        bpTarget150Button = findViewById(R.id.notification_setting_radio_button_for_bp_target150By90);
        // Both outer targets stay hidden until SetBpTarget receives enough list entries to fill
        // them.
        bpTarget150Button.setVisibility(View.GONE);
        bpTarget120Button.setVisibility(View.GONE);

        RadioGroup papRadioGroup = findViewById(R.id.notification_setting_radio_group_for_pap_device);
        papYesButton = findViewById(R.id.notification_setting_radio_button_for_pap_yes);
        papNoButton = findViewById(R.id.notification_setting_radio_button_for_pap_no);
        papRadioGroup.setOnCheckedChangeListener((radioGroup1, id) -> onPapDeviceChanged(radioGroup1,id));

        // Takes a typeface from TypefaceCache by index and applies it to the 130, 140 and 150
        // buttons. The 120 button keeps its layout typeface.
        Typeface typeface = TypefaceCache.get(getAssets(), 6);
        bpTarget130Button.setTypeface(typeface);
        bpTarget140Button.setTypeface(typeface);
        bpTarget150Button.setTypeface(typeface);
        // Blood pressure choices go to onBpTargetChanged, which logs the change, sends the id and
        // recolours the buttons.
        radioGroup.setOnCheckedChangeListener((radioGroup12, id) -> onBpTargetChanged(radioGroup12,id));
        bpTargetDipLayout = findViewById(R.id.bp_target_dip);
        TextView textView = bpTargetDipLayout.findViewById(R.id.textView_for_bp_target);
        // For a patient with pregnancy details, the target text inside the pregnancy blood
        // pressure layout is replaced with the HTML-rendered BLOOD_PRESSURE_TARGET string.
        if (DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient().PregnancyDetails != null) {
            textView.setText(Html.fromHtml(getString(R.string.BLOOD_PRESSURE_TARGET)));
        }

        selectedLanguageText = findViewById(R.id.notification_setting_textView_for_selectedlanguage);

        // Each part of the weekly challenge row is hidden on its own.
        // SetWeeklyChallengeReminderNotificationStatus later shows only the outer layout, so these
        // parts stay hidden for this patient.
        if (DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient().PregnancyDetails != null) {
            weeklyChallengeMessage.setVisibility(View.GONE);
            weeklyChallengeLabel.setVisibility(View.GONE);
            weeklyChallengeSwitch.setVisibility(View.GONE);
        }

        heightLayout = findViewById(R.id.notification_setting_layout_for_height);
        RadioGroup heightRadioGroup = findViewById(R.id.notification_setting_radio_group_for_heightTargets);
        heightInchButton = findViewById(R.id.notification_setting_radio_button_for_height_targetInch);
        heightCmButton = findViewById(R.id.notification_setting_radio_button_for_height_targetCm);

        // Height, weight and glucose unit groups each forward the checked button's tag to the
        // controller once loading is done.
        heightRadioGroup.setOnCheckedChangeListener((radioGroup1, id) -> onHeightUomChanged(radioGroup1,id));

        weightLayout = findViewById(R.id.notification_setting_layout_for_weight);
        RadioGroup weightGroup = findViewById(R.id.notification_setting_radio_group_for_weightTargets);
        weightLbsButton = findViewById(R.id.notification_setting_radio_button_for_weight_target_lbs);
        weightKgButton = findViewById(R.id.notification_setting_radio_button_for_weight_target_kg);
        weightGroup.setOnCheckedChangeListener((radioGroup12, id) -> onWeightUomChanged(radioGroup12,id));

        bgLayout = findViewById(R.id.notification_setting_layout_for_bg);
        RadioGroup bgGroup = findViewById(R.id.notification_setting_radio_group_for_bgTargets);
        bgMgPerDlButton = findViewById(R.id.notification_setting_radio_button_for_bg_target_mgperdl);
        bgMmolPerDlButton = findViewById(R.id.notification_setting_radio_button_for_bg_target_mmolperdl);
        bgGroup.setOnCheckedChangeListener((radioGroup13, id) -> onBgUomChanged(radioGroup13,id));

        languageLabel = findViewById(R.id.notification_setting_textView_for_language);
        heightTargetMessage = findViewById(R.id.notification_setting_textView_for_height_target_Message);

        iobCardLayout = findViewById(R.id.notification_setting_relative_layout_for_iob_card);
        iobHeaderLabel = findViewById(R.id.notification_setting_textView_for_iob_header_label);
        iobHeaderLabel.setText(getString(R.string.notification_setting_view_IOB_CARD_HEADER_LABEL));
        iobSwitch = findViewById(R.id.notification_setting_switch_for_iob);
        AccessibilityHandler.setAccessibilityTextForView(iobSwitch, getString(R.string.notification_setting_view_IOB_CARD_HEADER_LABEL));

        iobSwitch.setOnCheckedChangeListener((compoundButton, b) -> onIobEnabledChanged(compoundButton,b));

        iobBodyText = findViewById(R.id.notification_setting_textView_for_iob_body_content);
        configureIobLink = findViewById(R.id.notification_setting_textView_to_configure_iob);
        configureIobLink.setText(getString(R.string.notification_setting_view_CONFIGURE_IOB_LABEL));
        configureIobLink.setOnClickListener(view -> onConfigureIobClicked(view));

        productEmailsLayout = findViewById(R.id.notification_setting_relative_layout_for_product_emails);

        TextView productEmails = findViewById(R.id.notification_setting_textView_for_product_emails_header_label);
        productEmails.setText(getResources().getString(R.string.settings_notifications_product_emails_label));
        productEmailsSwitch = findViewById(R.id.notification_setting_switch_for_product_emails);

        // The product emails switch reports through the email reminder handler, which calls
        // OnEmailRemainderStatusChanged.
        productEmailsSwitch.setOnCheckedChangeListener((compoundButton, b) -> onEmailReminderCheckedChanged(compoundButton,b));

        productEmailsBodyText = findViewById(R.id.notification_setting_textView_for_product_emails_body_content);

        communityConsentLayout = findViewById(R.id.notification_setting_relative_layout_for_community_consent_card);
        communityBodyText = findViewById(R.id.notification_setting_textView_for_community_body_content);

        CheckBox communityConsentCheckBox = findViewById(R.id.community_guidelines_checkbox);
        communityConsentCheckBox.setOnCheckedChangeListener((compoundButton, b) -> {
        });

        // The factory is kept for ReloadStrings, which needs the application type.
        platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        // The country code is compared case-insensitively, so "ca" also selects the Canadian
        // label. ReloadStrings repeats this choice.
        if (AppSupportResource.GetCountryCode().equalsIgnoreCase("CA")) {
            bpTargetLabel.setText(getStringFromResource(getString(R.string.settings_notifications_BP_TARGET_LABEL_CA)));
        } else {
            bpTargetLabel.setText(getStringFromResource(getString(R.string.settings_notifications_BP_TARGET_LABEL)));
        }

        papLabel = findViewById(R.id.notification_setting_textView_for_pap_device_Label);
        papMessage = findViewById(R.id.notification_setting_textView_for_pap_device_message);
        changeDiseaseText = findViewById(R.id.notification_setting_textView_for_your_program_change_disease);
        separator4 = findViewById(R.id.global_view_as_separator_4);
        separator3 = findViewById(R.id.global_view_as_separator_3);
        customerCareText = findViewById(R.id.notification_setting_textView_for_your_program_customare_care);
        // LinkMovementMethod makes links in the HTML text set by ShowCustomerCareSupportText
        // respond to taps.
        customerCareText.setMovementMethod(LinkMovementMethod.getInstance());

        // OR-ing in the underline flag keeps the paint flags already set on the view.
        changeDiseaseText.setPaintFlags(changeDiseaseText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        changeDiseaseText.setOnClickListener(view -> onChangeDiseaseClicked(view));

        // Links each visible label to its switch for accessibility.
        marketingLabel.setLabelFor(marketingSwitch.getId());
        productEmails.setLabelFor(productEmailsSwitch.getId());

        // Insulin pump card view set up
        insulinPumpLayout = findViewById(R.id.insulin_pump_choose_view);
        // Pump views are looked up inside the included pump layout rather than across the whole
        // window.
        RadioGroup insulinPumpRadioGroup = insulinPumpLayout.findViewById(R.id.notification_setting_radio_group_for_ip);

        insulinPumpYesButton = insulinPumpLayout.findViewById(R.id.notification_setting_radio_button_for_ip_yes);
        insulinPumpNoButton = insulinPumpLayout.findViewById(R.id.notification_setting_radio_button_for_ip_no);
        insulinPumpChooseLayout = insulinPumpLayout.findViewById(R.id.notification_setting_choose_insulin_pump_my_pref);
        insulinPumpYesButton.setTextColor(getColor(R.color.primary_text_color));
        insulinPumpNoButton.setTextColor(getColor(R.color.primary_text_color));

        // Click listeners are used instead of checked-change listeners, so the setChecked calls in
        // ShowInsulinPumpCardView and selectInsulinPumpOption do not report to the controller.
        insulinPumpYesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports only a switch from off to on. Tapping Yes while isInsulinPumpOn is
                // already true sends nothing.
                if (isUiLoaded && insulinPumpYesButton.isChecked() && !isInsulinPumpOn) {
                    controller.IsIPChecked(true);
                }
            }
        });

        // Mirror of the Yes listener: only a move from on to off is reported.
        insulinPumpNoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isUiLoaded && insulinPumpNoButton.isChecked() && isInsulinPumpOn) {
                    controller.IsIPChecked(false);

                }
            }
        });

        insulinPumpChooseText = insulinPumpLayout.findViewById(R.id.notification_setting_choose_insulin_pump);
        insulinPumpChooseLayout.setOnClickListener(view -> {
        });

        bottomLayout = findViewById(R.id.bottom_layout);
        // Only a launch-mode extra equal to 9 shows the bottom layout. Without the extra, or with
        // any other value, the layout keeps its XML visibility.
        if (getIntent().hasExtra("INTENT_EXTRA_LAUNCH_MODE")) {
            if (getIntent().getIntExtra("INTENT_EXTRA_LAUNCH_MODE", 0) == 9) {
                bottomLayout.setVisibility(View.VISIBLE);
            }
        }
        // The indication and safety row logs its analytics event, then asks the navigation bar's
        // controller to handle the click.
        RelativeLayout clickSafetyWarning = findViewById(R.id.indication_safety_rl);
        clickSafetyWarning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtil.logSETSafetyAttestationLink();
                // The navigation bar is attached to its controller on first use if it has no
                // presenter yet, so the cast below has a presenter to work with.
                if (navigationBar.GetPresenter() == null) {
                    navigationBar.attachToController();
                }
                // This local variable hides the field of the same name. Only the navigation bar's
                // controller is used inside this listener.
                NavigationBarController controller = (NavigationBarController) navigationBar.GetPresenter();
                controller.OnIndicationsAndSafetyWarningClick();
            }
        });

        // OnViewLoaded runs while isUiLoaded is still false, so every check the controller makes
        // while filling the screen is ignored by the gated listeners.
        controller.OnViewLoaded();
        isUiLoaded = true;

    }

    @Override
    public void DisableIOBSettingsCardButton() {
        // mutate() gives this drawable its own state, so tinting it grey (opaque #9b9b9b) does not
        // change other users of the checkmark_green resource.
        Drawable disableBtn = ContextCompat.getDrawable(this, R.drawable.checkmark_green).mutate();
        int disabledColor = Color.parseColor("#ff9b9b9b");
        disableBtn.setTint(disabledColor);
        iobHeaderLabel.setCompoundDrawablesWithIntrinsicBounds(disableBtn, null, null, null);
    }

    @Override
    public void DisableMarketingCardButton() {
        // Since the listener is gated only by isUiLoaded, calling this after loading also reports
        // the change through onMarketingCardCheckedChanged.
        marketingSwitch.setChecked(false);
    }

    @Override
    public void EnableA1CSettingsCardButton() {
        // Only lt7 and lt8 are enabled and made opaque, and lt6 is left as it is.
        a1cLt7Button.setEnabled(true);
        a1cLt8Button.setEnabled(true);
        a1cLt7Button.setAlpha(1.0f);
        a1cLt8Button.setAlpha(1.0f);
    }

    @Override
    public void EnableIOBSettingsCardButton() {
        // Uses the drawable without tint, undoing the grey set by DisableIOBSettingsCardButton.
        Drawable enableBtn = ContextCompat.getDrawable(this, R.drawable.checkmark_green);
        iobHeaderLabel.setCompoundDrawablesWithIntrinsicBounds(enableBtn, null, null, null);
    }

    @Override
    public void EnableMarketingCardButton() {
        marketingSwitch.setChecked(true);
    }

    @Override
    public void EnableOrDisableGlucosePredictionNotificationCardButton(boolean enable) {

    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public IBaseView GetIBaseView() {
        // The base view is taken from the controller registered under "BaseController", not from
        // this activity.
        return (IBaseView) mDsmApplication.getController("BaseController").GetView();
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    @Override
    public void HideA1CItemView() {
        a1cLayout.setVisibility(View.GONE);
    }

    @Override
    public void HideBgUomItemView() {
        bgLayout.setVisibility(View.GONE);
    }

    @Override
    public void HideBpTargetItemView() {
        bpLayout.setVisibility(View.GONE);


    }


    @Override
    public void HideDueDateView() {
        dueDateLabel.setVisibility(View.GONE);
        dueDateInput.setVisibility(View.GONE);
    }

    @Override
    public void HideEmailReminderOption() {
        productEmailsLayout.setVisibility(View.GONE);
    }

    @Override
    public void HideHeightUomItemView() {
        heightLayout.setVisibility(View.GONE);
    }

    @Override
    public void HideIOBSettingsCard() {
        iobCardLayout.setVisibility(View.GONE);
    }

    @Override
    public void HideInsulinPumpCardView() {
        insulinPumpLayout.setVisibility(View.GONE);
    }

    @Override
    public void HideLanguageItemView() {
        languageLayout.setVisibility(View.GONE);
    }

    @Override
    public void HideLoadingView() {
        // Closes the progress dialog opened by ShowLoadingView through createProgressDialog.
        dismissProgressDialog();
    }

    @Override
    public void HideMarketingCard() {
        marketingLabel.setVisibility(View.GONE);
        marketingSwitch.setVisibility(View.GONE);
        marketingBodyText.setVisibility(View.GONE);

        // Separators 1 and 4 are hidden together with the marketing card. Separator 4 is also the
        // one ShowCustomerCareSupportText makes visible, so the later call decides.
        View view1 = findViewById(R.id.global_view_as_separator_1);
        View view2 = findViewById(R.id.global_view_as_separator_4);


        view1.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
    }

    @Override
    public void HidePAPDeviceTargetItemView() {
        papLayout.setVisibility(View.GONE);

    }

    @Override
    public void HideWeeklyChallengeReminderView() {
        weeklyChallengeLayout.setVisibility(View.GONE);
    }

    @Override
    public void HideWeightUomItemView() {
        weightLayout.setVisibility(View.GONE);
    }

    @Override
    public void NavigateToCommunityGuidelinesView() {
    }
    @Override
    public void NavigateToConfigureIOBSettingsView() {
        // Started without a result launcher. onResume calls OnViewUpdate when this screen returns.
        startActivity(new Intent(this, ConfigureIOBSettingsActivity.class));
    }

    @Override
    public void NavigateToLanguageSelectionView(int launchedFrom) {
        // The intent always carries LAUNCH_MODE 1, whatever launchedFrom holds.
        Intent intent = new Intent(getApplicationContext(), LanguageSelectionActivity.class);
        intent.putExtra("LAUNCH_MODE", 1);
        startActivity(intent);
        // This screen is finished, so it is not left behind the language screen.
        finish();

    }

    @Override
    public void NavigateToSettingsListView() {
        // The controller is removed only if still registered, then the activity closes.
        if (mDsmApplication.getController(NotificationSettingController.TAG) != null)
            mDsmApplication.removeController(NotificationSettingController.TAG);
        finish();
    }

    @Override
    public void OnDestroy() {
        // Unbinds the view tree under the scroll view before the controller is unregistered and
        // references are cleared.
        ViewUtils.UnbindReferences(scrollView);
        if (mDsmApplication != null) {
            mDsmApplication.removeController(NotificationSettingController.TAG);
        }

        // From here on controller and mDsmApplication are null on this instance.
        controller = null;
        mDsmApplication = null;
        scrollView = null;
        navigationBar = null;
        marketingLabel = null;
        marketingSwitch = null;
        marketingBodyText = null;
        weeklyChallengeLabel = null;
        weeklyChallengeSwitch = null;
        weeklyChallengeMessage = null;
        a1cLt7Button = null;
        a1cLt8Button = null;
        bpTarget120Button = null;
        bpTarget130Button = null;
        bpTarget140Button = null;
        bpTarget150Button = null;
        // Resets the pump state so it does not carry a stale value.
        isInsulinPumpOn = false;

    }

    @Override
    public void ReloadStrings() {
        // Reassigns each resource-based text that loadUI or the controller-independent setup
        // placed, so the screen follows the current resource strings.
        navigationBar.setTitle(getResources().getString(R.string.settings_label_NOTIFICATIONS));
        marketingBodyText.setText(getStringFromResource(getString(R.string.notification_settings_marketing_emails_body_content)));
        weeklyChallengeLabel.setText(getString(R.string.settings_notifications_Weekly_Challenge_Reminder_LABEL));
        weeklyChallengeMessage.setText(getStringFromResource(getString(R.string.settings_notifications_Weekly_Challenge_Reminder_MESSAGE)));
        // The blood pressure message is chosen in order: type 4 gets the BPSTAR text, type 3 in CA
        // gets the CA text, type 7 gets the ALLSTAR text, and everything else gets the default. A
        // type 3 app outside CA falls to the default.
        if (platformFactory.GetApplicationType() == 4) {
            bpTargetMessage.setText(getStringFromResource(getString(R.string.settings_notifications_BP_TARGET_MESSAGE_FOR_BPSTAR)));
        } else if ((platformFactory.GetApplicationType() == 3) && (AppSupportResource.GetCountryCode().equalsIgnoreCase("CA"))) {
            bpTargetMessage.setText(getStringFromResource(getString(R.string.settings_notifications_BP_TARGET_MESSAGE_CA)));
        } else if (platformFactory.GetApplicationType() == 7) {
            bpTargetMessage.setText(getStringFromResource(getString(R.string.settings_notifications_BP_TARGET_MESSAGE_FOR_ALLSTAR)));
        } else {
            bpTargetMessage.setText(getStringFromResource(getString(R.string.settings_notifications_BP_TARGET_MESSAGE)));
        }

        // Same country choice as in loadUI, applied to the label.
        if (AppSupportResource.GetCountryCode().equalsIgnoreCase("CA")) {
            bpTargetLabel.setText(getStringFromResource(getString(R.string.settings_notifications_BP_TARGET_LABEL_CA)));
        } else {
            bpTargetLabel.setText(getStringFromResource(getString(R.string.settings_notifications_BP_TARGET_LABEL)));
        }
        languageLabel.setText(getString(R.string.Selected_language));
        marketingLabel.setText(getStringFromResource(getString(R.string.notification_settings_marketing_emails_header)));
        heightTargetMessage.setText(getString(R.string.settings_notifications_HEIGHT_UNITS_MESSAGE));
    }

    /**
     * Checks the A1C button for ids 1, 2 and 3 as onA1cTargetChanged sends them. Any other id
     * unchecks lt7 and lt8 and checks lt6.
     */
    @Override
    public void SetA1CTargetStatus(int targetId) {

        if (targetId == 1) {
            a1cLt7Button.setChecked(true);
        } else if (targetId == 2) {
            a1cLt8Button.setChecked(true);
        } else if (targetId == 3) {
            a1cLt6Button.setChecked(true);
        } else {
            /*
             * The targetId may not be defined if the user has no saved value for A1C.
             * The third option is then marked as default.
             * */
            a1cLt7Button.setChecked(false);
            a1cLt8Button.setChecked(false);
            a1cLt6Button.setChecked(true);
        }
    }

    @Override
    public void SetA1cTarget(IWDObjectList a1cTargetList) {
        // List positions 0, 1 and 2 label lt7, lt8 and lt6. Missing entries leave those labels at
        // their layout text, so a two-item list leaves lt6 and the pregnancy A1C text unchanged.
        TargetItemDTO targetItemDTO;
        if (a1cTargetList.Count() > 0) {
            targetItemDTO = (TargetItemDTO) a1cTargetList.GetItem(0);
            a1cLt7Button.setText(targetItemDTO.DisplayName);
        }
        if (a1cTargetList.Count() > 1) {
            targetItemDTO = (TargetItemDTO) a1cTargetList.GetItem(1);
            a1cLt8Button.setText(targetItemDTO.DisplayName);
        }
        // The third entry also labels the A1C text shown to pregnant patients by ShowA1cItemView.
        if (a1cTargetList.Count() > 2) {
            targetItemDTO = (TargetItemDTO) a1cTargetList.GetItem(2);
            a1cLt6Button.setText(targetItemDTO.DisplayName);
            dipA1cText.setText(targetItemDTO.DisplayName);
        }
    }

    @Override
    public void SetA1cTargetMessageText(String a1cTargetMessageText, boolean status) {
        // When status is true the disclaimer appears under the message, otherwise it is removed
        // from the layout.
        a1cMessageText.setText(a1cTargetMessageText);
        if (status) {
            disclaimerText.setVisibility(View.VISIBLE);
        } else {
            disclaimerText.setVisibility(View.GONE);

        }
    }

    @Override
    public void SetBPTargetContent(String targetContent) {
        bpTargetMessage.setText(targetContent);
    }

    @Override
    public void SetBgUom(IWDObjectList bgUomValue, int selectedId) {
        // Both buttons are unchecked first. After the loop only a button whose UomId equals
        // selectedId is checked, so an unknown selectedId leaves neither checked.
        bgMgPerDlButton.setChecked(false);
        bgMmolPerDlButton.setChecked(false);
        UomDTO uomDTO;
        if (bgUomValue.Count() > 0) {
            uomDTO = (UomDTO) bgUomValue.GetItem(0);
            bgMgPerDlButton.setText(uomDTO.UomDisplayText);
            bgMgPerDlButton.setTag(uomDTO.UomId);
            // For example, if item 0 has UomId equal to selectedId, the first button ends up
            // checked and the second stays unchecked.
            if (uomDTO.UomId == selectedId) {
                bgMgPerDlButton.setChecked(true);
            }

        }

        if (bgUomValue.Count() > 1) {
            uomDTO = (UomDTO) bgUomValue.GetItem(1);
            bgMmolPerDlButton.setText(uomDTO.UomDisplayText);
            bgMmolPerDlButton.setTag(uomDTO.UomId);
            if (uomDTO.UomId == selectedId) {
                bgMmolPerDlButton.setChecked(true);
            }
        }
    }

    @Override
    public void SetBpTarget(IWDObjectList iwdObjectList) {
        // List positions map to buttons 0 to 130/80, 1 to 140/90, 2 to 150/90 and 3 to 120/80. A
        // list of four reveals all four buttons, and a list of two leaves 150 and 120 hidden.
        TargetItemDTO tos = null;
        if (iwdObjectList.Count() > 0) {
            tos = (TargetItemDTO) iwdObjectList.GetItem(0);
            bpTarget130Button.setText(tos.DisplayName);
        }
        if (iwdObjectList.Count() > 1) {
            tos = (TargetItemDTO) iwdObjectList.GetItem(1);
            bpTarget140Button.setText(tos.DisplayName);
        }
        if (iwdObjectList.Count() > 2) {
            tos = (TargetItemDTO) iwdObjectList.GetItem(2);
            bpTarget150Button.setVisibility(View.VISIBLE);
            bpTarget150Button.setText(tos.DisplayName);
        }
        if (iwdObjectList.Count() > 3) {
            tos = (TargetItemDTO) iwdObjectList.GetItem(3);
            bpTarget120Button.setVisibility(View.VISIBLE);
            bpTarget120Button.setText(tos.DisplayName);
        }
    }

    /**
     * Checks the button for the given id and restores the primary text colour on all four. Ids 2
     * and 4 both pick 140/90.
     */
    @Override
    public void SetBpTargetStatus(int targetId) {
        if (targetId == 5) {
            // 5 is the target id for 120 by 80
            bpTarget120Button.setChecked(true);
            resetTextColor(bpTarget120Button);
            // reset rest of the bp targets radio buttons
            bpTarget150Button.setTextColor(getColor(R.color.primary_text_color));
            bpTarget130Button.setTextColor(getColor(R.color.primary_text_color));
            bpTarget140Button.setTextColor(getColor(R.color.primary_text_color));
        } else if (targetId == 1) {
            // 1 is the target id for 130 by 80
            bpTarget130Button.setChecked(true);
            resetTextColor(bpTarget130Button);
            // reset rest of the bp targets radio buttons
            bpTarget150Button.setTextColor(getColor(R.color.primary_text_color));
            bpTarget120Button.setTextColor(getColor(R.color.primary_text_color));
            bpTarget140Button.setTextColor(getColor(R.color.primary_text_color));
        } else if (targetId == 2||targetId == 4) {
            // 2 and 4 select 140 by 90
            bpTarget140Button.setChecked(true);
            resetTextColor(bpTarget140Button);
            // reset rest of the bp targets radio buttons
            bpTarget150Button.setTextColor(getColor(R.color.primary_text_color));
            bpTarget120Button.setTextColor(getColor(R.color.primary_text_color));
            bpTarget130Button.setTextColor(getColor(R.color.primary_text_color));
        } else if (targetId == 3) {
            // 3 is the target id for 150 by 90
            bpTarget150Button.setChecked(true);
            resetTextColor(bpTarget150Button);
            // reset rest of the bp targets radio buttons
            bpTarget120Button.setTextColor(getColor(R.color.primary_text_color));
            bpTarget130Button.setTextColor(getColor(R.color.primary_text_color));
            bpTarget140Button.setTextColor(getColor(R.color.primary_text_color));
        } else {
            // Any id other than 1 to 5 leaves all four blood pressure buttons unchecked.
            bpTarget120Button.setChecked(false);
            bpTarget130Button.setChecked(false);
            bpTarget140Button.setChecked(false);
            bpTarget150Button.setChecked(false);
        }
    }

    /**
     * Turns the characters from start up to but not including end into a bold, coloured, tappable
     * link that calls OnCommunityGuidelinesLinkClicked. For example, start 10 and end 30 affect
     * characters 10 to 29. Both must fall within label, or setSpan throws.
     */
    @Override
    public void SetCommunityGuidelinesLabel(String label, int start, int end) {
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View view) {
                // if community guidelines is clicked
                controller.OnCommunityGuidelinesLinkClicked();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Keeps the link style from drawing an underline, so only bold and colour mark the
                // link.
                ds.setUnderlineText(false);
            }
        };

        // Without LinkMovementMethod the ClickableSpan would draw but never receive taps.
        communityBodyText.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableStringBuilder spannableString = new SpannableStringBuilder(label);
        // The link colour comes from the theme's activeTextColor attribute.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(UIUtils.getThemeColorInInt(this, "activeTextColor", R.attr.activeTextColor));

        StyleSpan boldStyleSpan = new StyleSpan(Typeface.BOLD);
        // The bold span uses flags 0, and the click and colour spans use explicit flags. All three
        // cover the same range.
        spannableString.setSpan(boldStyleSpan, start, end, 0);

        spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        communityBodyText.setText(spannableString);
    }

    @Override
    public void SetEmailRemainderForMessageNotificationStatus(boolean enabled) {
        productEmailsSwitch.setChecked(enabled);
    }

    /**
     * Same approach as SetBgUom: both unchecked, then the button whose UomId equals selectedId is
     * checked.
     */
    @Override
    public void SetHeightUom(IWDObjectList heightUoms, int selectedId) {
        heightInchButton.setChecked(false);
        heightCmButton.setChecked(false);
        UomDTO uomDTO;

        if (heightUoms.Count() > 0) {
            uomDTO = (UomDTO) heightUoms.GetItem(0);
            heightInchButton.setText(uomDTO.UomDisplayText);
            heightInchButton.setTag(uomDTO.UomId);
            if (uomDTO.UomId == selectedId) {
                heightInchButton.setChecked(true);
            }
        }
        if (heightUoms.Count() > 1) {
            uomDTO = (UomDTO) heightUoms.GetItem(1);
            heightCmButton.setText(uomDTO.UomDisplayText);
            heightCmButton.setTag(uomDTO.UomId);
            if (uomDTO.UomId == selectedId) {
                heightCmButton.setChecked(true);
            }
        }
    }

    @Override
    public void SetIOBEnabledStatusSwitch(boolean enabled) {

        // After loading, this setChecked also reaches onIobEnabledChanged if the state actually
        // changes.
        iobSwitch.setChecked(enabled);
    }

    @Override
    public void SetIOBSettingsCardContent(String content) {
        iobBodyText.setText(content);

    }

    @Override
    public void SetIOBSettingsLinkVisibility(boolean status) {
        // Hides only the configure link and leaves the rest of the IOB card as it is.
        configureIobLink.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    @Override
    public void SetLanguage(String language) {
        selectedLanguageText.setText(language);

    }

    @Override
    public void SetPAPDeviceSettingsCardContent(String titlLabel, String description) {
        papLabel.setText(titlLabel);
        papMessage.setText(description);
    }

    @Override
    public void SetProductEmailsContentText(String emailContent) {
        productEmailsBodyText.setText(emailContent);
    }

    /**
     * Hides the program label, program text, disease type text and separator 3. The disease type
     * text still gets its spacing and new value but stays GONE after this method.
     */
    @Override
    public void SetSelectedDiseaseType(String diseaseType) {
        programLabel.setVisibility(View.GONE);
        programText.setVisibility(View.GONE);
        diseaseTypeText.setVisibility(View.GONE);
        separator3.setVisibility(View.GONE);

        // When the controller's checkForLineSpacing returns false, the dimension textSize_12_sp,
        // in pixels, is added as extra line spacing with multiplier 1.
        if (!controller.checkForLineSpacing())
            diseaseTypeText.setLineSpacing(getResources().getDimension(R.dimen.textSize_12_sp),1f);

        // invalidate() requests a redraw with the new text and spacing.
        diseaseTypeText.setText(diseaseType);
        diseaseTypeText.invalidate();
    }



    @Override
    public void SetValue(String date) {
        // Shows the given date in the due date field.
        dueDateInput.setInputValue(date);
    }

    @Override
    public void SetWeeklyChallengeReminderNotificationStatus(boolean enabled) {
        // Only the outer layout is made visible, so parts hidden individually in loadUI for
        // pregnant patients stay hidden.
        weeklyChallengeLayout.setVisibility(View.VISIBLE);
        weeklyChallengeSwitch.setChecked(enabled);

    }

    /**
     * Same approach as SetBgUom: the first entry goes to the lbs button and the second to the kg
     * button, and only a UomId equal to selectedId is checked.
     */
    @Override
    public void SetWeightUom(IWDObjectList weightUoms, int selectedId) {
        weightLbsButton.setChecked(false);
        weightKgButton.setChecked(false);

        UomDTO uomDTO;

        if (weightUoms.Count() > 0) {
            uomDTO = (UomDTO) weightUoms.GetItem(0);
            weightLbsButton.setText(uomDTO.UomDisplayText);
            weightLbsButton.setTag(uomDTO.UomId);
            if (uomDTO.UomId == selectedId) {
                weightLbsButton.setChecked(true);
            }
        }
        if (weightUoms.Count() > 1) {
            uomDTO = (UomDTO) weightUoms.GetItem(1);
            weightKgButton.setText(uomDTO.UomDisplayText);
            weightKgButton.setTag(uomDTO.UomId);
            if (uomDTO.UomId == selectedId) {
                weightKgButton.setChecked(true);
            }
        }
    }

    @Override
    public void ShowA1cItemView() {
        a1cLayout.setVisibility(View.VISIBLE);
        // For a patient with pregnancy details, the three A1C choices are hidden and the single
        // pregnancy A1C text is shown instead.
        if (DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient().PregnancyDetails != null) {
            // New LayoutParams replace all earlier rules on the message, leaving only the rule
            // that places it below the pregnancy A1C text, with wrap-content size.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.notification_setting_textView_for_dip_a1c);
            a1cMessageText.setLayoutParams(layoutParams);
            dipA1cText.setVisibility(View.VISIBLE);
            a1cLt6Button.setVisibility(View.GONE);
            a1cLt7Button.setVisibility(View.GONE);
            a1cLt8Button.setVisibility(View.GONE);
        }
    }

    @Override
    public void ShowBPTargetItemViewForDIP() {
        // Shows the pregnancy blood pressure layout prepared in loadUI.
        bpTargetDipLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void ShowChangeDiseaseErrorDialog(IDialogAttributes changeDiseaseDeactivationMessage) {
        // The dialog attributes travel as a Parcelable extra. The result only restores this
        // activity as current, through restoreCurrentActivity.
        Intent intent = new Intent(this, PopUpDialog.class);
        intent.putExtra("DialogAttributes", (Parcelable) changeDiseaseDeactivationMessage);
        changeDiseaseLauncher.launch(intent);
    }

    @Override
    public void ShowChangeDiseaseOption(String changeDiseasePrompt) {
        changeDiseaseText.setVisibility(View.VISIBLE);
        changeDiseaseText.setText(changeDiseasePrompt);
    }

    @Override
    public void ShowCustomerCareSupportText(String customerCareText) {
        // Separator 4 is shown with the support text, even if HideMarketingCard hid it earlier.
        separator4.setVisibility(View.VISIBLE);
        this.customerCareText.setVisibility(View.VISIBLE);
        // The text is rendered as HTML, and its links are tappable because of the movement method
        // set in loadUI.
        this.customerCareText.setText(WebUtils.fromHtml(customerCareText));
    }

    @Override
    public void ShowDisableIOBConfirmationDialog(IDialogAttributes dialogAttributes) {
        // The answer comes back through disableIobLauncher, which calls the controller's Yes or No
        // handler.
        Intent intent = new Intent(this, PopUpDialog.class);
        intent.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
        disableIobLauncher.launch(intent);

    }

    @Override
    public void ShowDueDateView() {
        dueDateLabel.setVisibility(View.VISIBLE);
        dueDateInput.setVisibility(View.VISIBLE);

    }

    @Override
    public void ShowIOBSettingsCard(boolean status) {
        // Toggles only the IOB switch. HideIOBSettingsCard is the method that removes the whole
        // card.
        iobSwitch.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    @Override
    public void ShowInsulinPumpCardView(int insulinPumpValue, String insulinPumpName) {
        insulinPumpLayout.setVisibility(View.VISIBLE);
        // Only the value 1 means the pump is on. Any other value, 0 or otherwise, means off.
        if (insulinPumpValue == 1) {
            isInsulinPumpOn = true;
        } else {
            isInsulinPumpOn = false;
        }
        // With the pump on, Yes is checked and the chooser shows the pump name. Otherwise No is
        // checked and the chooser is hidden.
        if (insulinPumpValue == 1) {
            insulinPumpYesButton.setChecked(true);
            insulinPumpChooseLayout.setVisibility(View.VISIBLE);
            insulinPumpChooseText.setText(insulinPumpName);
        } else {
            insulinPumpNoButton.setChecked(true);
            insulinPumpChooseLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void ShowLoadingView(String message) {
        // Opens a progress dialog with the message, closed by HideLoadingView.
        createProgressDialog(message);
    }

    @Override
    public void ShowMarketingCard() {
        marketingLabel.setVisibility(View.VISIBLE);
        marketingSwitch.setVisibility(View.VISIBLE);
        marketingBodyText.setVisibility(View.VISIBLE);

        // The same two separators HideMarketingCard hides are shown again here.
        View view1 = findViewById(R.id.global_view_as_separator_1);
        View view2 = findViewById(R.id.global_view_as_separator_4);

        view1.setVisibility(View.VISIBLE);
        view2.setVisibility(View.VISIBLE);

    }

    @Override
    public void ShowNetworkErrorDialog(IDialogAttributes networkErrorDialogAttributes) {
        Intent intent = new Intent(this, PopUpDialog.class);
        intent.putExtra("DialogAttributes", (Parcelable) networkErrorDialogAttributes);
        networkErrorLauncher.launch(intent);
    }

    @Override
    public void ShowOrHideGlucosePredictionNotificationCard(boolean show) {

    }

    @Override
    public void ShowOrHideCommunityConsentCard(boolean show) {
        // true shows the community consent card, and false removes it from the layout.
        int visibility = (show) ? View.VISIBLE : View.GONE;
        communityConsentLayout.setVisibility(visibility);
    }

    @Override
    public void ShowPAPDeviceCardView(int papDeviceTargetValue) {
        papLayout.setVisibility(View.VISIBLE);
        // The value 1 checks Yes and 2 checks No. Any other value unchecks both, leaving no choice
        // selected.
        if (papDeviceTargetValue == 1) {
            papYesButton.setChecked(true);
            papNoButton.setChecked(false);
        } else if (papDeviceTargetValue == 2) {
            papYesButton.setChecked(false);
            papNoButton.setChecked(true);
        } else {
            //none selected
            papYesButton.setChecked(false);
            papNoButton.setChecked(false);
        }
    }

    @Override
    public void ShowPumpChangeAlertPopUp(IDialogAttributes dialogAttributes, int id) {
        // Shows an alert using the title, message and logo, with the first two option titles as
        // its buttons. The option list must hold at least two entries.
        CustomInfoDialog customInfoDialog = new CustomInfoDialog(this);
        customInfoDialog.showAlertDialog(dialogAttributes.getTitle(), dialogAttributes.getMessage(), dialogAttributes.getLogoImageName(), dialogAttributes.getOptionButtonTitles().GetItem(0), dialogAttributes.getOptionButtonTitles().GetItem(1));
        // OK only reapplies the status bar colour, leaving the new pump choice checked.
        customInfoDialog.setOkButtonClickCallback(() -> {
            applyStatusBarColor();
        });
        // Cancel re-checks the earlier pump option from id. The pump listeners react only to
        // clicks, so this does not reach the controller.
        customInfoDialog.setCancelButtonClickCallback(() -> {
            selectInsulinPumpOption(id);
        });
    }

    @Override
    public void ShoworHideZepboundPlaceHolder(boolean shouldShow) {
        LinearLayout indicationSafetyZepboundHealthAllstarHolderLayout = findViewById(R.id.indication_safety_zepbound_holder_layout);
        ConstraintLayout indicationSafetyHealthBPStarHolderLayout = findViewById(R.id.indication_safety_holder_layout);

        // false hides both indication and safety holders. true shows only the LinearLayout holder
        // and leaves the ConstraintLayout holder as it was.
        if(!shouldShow){
            indicationSafetyZepboundHealthAllstarHolderLayout.setVisibility(View.GONE);
            indicationSafetyHealthBPStarHolderLayout.setVisibility(View.GONE);
        }else {
            indicationSafetyZepboundHealthAllstarHolderLayout.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Does not call super. Closing is left to the controller, for example through
     * NavigateToSettingsListView, which finishes this activity.
     */
    @Override
    public void onBackPressed() {
        controller.OnBackButtonClick();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base activity reports the SQL environment lost, the screen closes without
        // creating its controller or views.
        if (mIsSqlEnvironmentLost) {
            finish();
        } else {
            // The controller must exist before loadUI, which calls OnViewLoaded on it at the end.
            loadController();
            loadUI();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // OnViewUpdate runs on every resume, including the first one after onCreate and returns
        // from the IOB configuration screen.
        controller.OnViewUpdate();
        // Records the analytics screen name "My_Preferences", the same prefix trackSettingChange
        // uses in its labels.
        setCurrentScreen("My_Preferences");
    }
}
