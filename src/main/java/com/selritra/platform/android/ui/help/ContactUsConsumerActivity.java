/*
 * Runs the contact-us form: the user picks a subject from a list and types a message, and the
 * activity forwards these actions to ContactUsConsumerController while carrying out the
 * controller's callbacks through the IContactUsConsumerView methods. onCreate must create the
 * controller before building the view, because the view's listeners call the controller and
 * loadView ends with OnViewLoaded. The form and the subject picker share one screen: mainLayout
 * and subjectDetailLayout swap visibility, and pickerVisible records which one is showing. The
 * controller is registered with the application under a fixed name and removed again in OnDestroy.
 */
package com.selritra.platform.android.ui.help;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.DsmActivity;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.ContactUsConsumerController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.viewmodel.PickerAttributes;
import com.selritra.mobile.diabetes.views.IContactUsConsumerView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.behavioralhealth.utils.BHActivityUtils;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.util.UIUtils;

import java.util.Locale;

public class ContactUsConsumerActivity extends DsmActivity implements IContactUsConsumerView
{
    /**
     * Created in loadController and also handed to each subject adapter, which reports row taps to
     * it. Set to null in OnDestroy.
     */
    private ContactUsConsumerController controller;

    private NavigationBar navigationBar;
    
    private RelativeLayout mainLayout;

    private TextView subjectDetail, subjectDetailError, messageDetailError;

    private EditText messageInput;

    private RelativeLayout subjectDetailLayout;

    private RecyclerView subjectDetailList;

    private ContactUsConsumerAdapter subjectAdapter;

    private TextView wordCount;

    /**
     * Set by ShowPickerView and cleared by resetToMainView. The Cancel button reads it so that the
     * discard prompt never appears while the picker is open.
     */
    private boolean pickerVisible = false;

    /**
     * Registered as a field initializer, so it is in place before the activity starts, as AndroidX
     * requires. The callback ignores the result code: however the success popup closes, the
     * controller is told the OK button was pressed and this screen finishes.
     */
    ActivityResultLauncher<Intent> submitResultLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
        new ActivityResultCallback<ActivityResult>()
        {
            @Override
            public void onActivityResult(ActivityResult result)
            {
                controller.OnSubmitSuccessDialogOkButtonClick();
                finish();
            }
        });

    /**
     * The registration name must match the one OnDestroy passes to removeController.
     */
    private void loadController()
    {
        controller = new ContactUsConsumerController(this);
        mDsmApplication
            .registerController("ContactUsConsumerController", controller);
    }

    /**
     * Both layout variants must supply every ID looked up below, because findViewById results are
     * used without null checks.
     */
    private void loadView()
    {
        final ContactUsConsumerActivity activity = this;
        if (AppSupportResource.IsDiseaseTypeMentalWellBeing())
        {
            setContentView(R.layout.bh_activity_contact_us_consumer);
        }
        else {
            setContentView(R.layout.activity_contact_us_consumer);
        }

        navigationBar = findViewById(R.id.global_app_header);
        // The back button becomes a white "Cancel" label; passing zeros removes its arrow
        // drawable.
        navigationBar.mBackButton.setText(getResources().getString(R.string.LBL_CANCEL));
        navigationBar.mBackButton.setTextColor(getColor(R.color.white));
        navigationBar.mBackButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        navigationBar.mBackButton.setOnClickListener(view -> {
            // The text is not trimmed here, so a message of only spaces still counts as unsaved
            // and triggers the confirmation prompt. An empty message, or an open picker, goes
            // through onBackPressed instead.
            if((!messageInput.getText().toString().isEmpty()) && !pickerVisible)
            {
                showDeleteConfirmDialog();
            }
            else
            {
                onBackPressed();
            }
        });

        // Application type 8 gets the same behavioral-health header styling that is applied again
        // further down for the mental well-being disease type.
        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 8)
        {
            BHActivityUtils.applyAppropriateUIChanges(activity, navigationBar, null);
        }

        mainLayout = findViewById(R.id.contact_us_consumer_relativelayout);

        subjectDetail = findViewById(R.id.contact_us_con_subject_detail);

        subjectDetailError = findViewById(R.id.contact_us_con_subject_detail_error);

        messageInput = findViewById(R.id.contact_us_con_message_input);

        messageDetailError = findViewById(R.id.contact_us_con_message_detail_error);

        subjectDetailLayout = findViewById(R.id.contact_us_consumer_relative_layout_for_subject_detail_view);

        subjectDetailList = findViewById(R.id.contact_us_consumer_subject_detail_list_view);

        wordCount = findViewById(R.id.contact_us_con_word_count);

        subjectDetail.setOnClickListener(view -> {
            controller.OnSubjectDetailsClick();
        });
        
        navigationBar.mRightButton.setText(this.getString(R.string.global_label_SUBMIT));
        navigationBar.mRightButton.setOnClickListener(view -> onSubmitClick(view));

        messageInput.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
                
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // The message error is hidden only when the field has text and focus, so a change
                // made in code while the field is unfocused leaves the error showing.
                if(messageInput.length() > 0 && messageInput.hasFocus())
                {
                    messageDetailError.setVisibility(View.GONE);
                }

                // The counter shows the character length of the trimmed text. For example, "  hi "
                // gives 2 and is displayed as "2/560". Nothing in this listener limits input to
                // 560.
                int wordsLength = 0;
                CharSequence messageInputText = messageInput.getText();
                if(messageInputText != null)
                {
                    wordsLength = messageInputText.toString().trim().length();
                }

                wordCount.setText(String.format(Locale.getDefault(), "%d/560", wordsLength));

                // A non-zero count uses the primary color, either the behavioral-health color or
                // the theme attribute. A count of zero uses the fixed zero-count color.
                if (wordsLength > 0)
                {
                    if (AppSupportResource.IsDiseaseTypeMentalWellBeing())
                    {
                        wordCount.setTextColor(activity.getColor(R.color.bh_colorPrimary));
                    }
                    else
                    {
                        wordCount
                            .setTextColor(UIUtils.getThemeColorInInt(getApplicationContext(), "primaryThemeColor", R.attr.primaryThemeColor));
                    }
                }
                else
                {
                    wordCount.setTextColor(activity.getColor(R.color.bh_star_journal_question_zero_word_count_color));
                }
            }
        });

        navigationBar.setTitle(this.getString(R.string.contactUsConsumerView_TITLE));

        if (AppSupportResource.IsDiseaseTypeMentalWellBeing())
        {
            BHActivityUtils.applyAppropriateUIChanges(activity, navigationBar, null);
            navigationBar.mBackButton.setTextColor(activity.getColor(R.color.white));
            navigationBar.mGnbTitle.setTextColor(activity.getColor(R.color.white));
            navigationBar.mRightButton.setTextColor(activity.getColor(R.color.white));
        }

        // Called last so that every view and listener exists before the controller pushes its
        // initial state into the view.
        controller.OnViewLoaded();
    }

    /**
     * Undoes ShowPickerView: it restores the form title and the Submit button and hides the
     * subject list.
     */
    private void resetToMainView()
    {
        pickerVisible = false;
        navigationBar.setTitle(this.getString(R.string.contactUsConsumerView_TITLE));
        navigationBar.mRightButton.setVisibility(View.VISIBLE);
        subjectDetailLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
    }

    private void onSuccessPopupOkClick(View view)
    {
        this.finish();
    }
    
    /**
     * Sends the raw, untrimmed text. The trimming done by the character counter does not apply to
     * what is submitted.
     */
    private void onSubmitClick(View view)
    {
        controller.OnSubmitButtonClick(messageInput.getText().toString());
    }

    /**
     * Cancels the dialog before notifying the controller, so the prompt is gone before the
     * controller acts. onBhDeleteConfirmed below does the same steps.
     */
    private void onDeleteConfirmed(DialogInterface dialog, int which)
    {
        dialog.cancel();
        controller.OnPopupDeleteButtonClick();
    }

    private void onBhDeleteConfirmed(DialogInterface dialog, int which) {
        dialog.cancel();
        controller.OnPopupDeleteButtonClick();
    }

    /**
     * Both variants have the same title, message and buttons. They differ only in the dialog style
     * used for the mental well-being disease type.
     */
    private void showDeleteConfirmDialog()
    {
        if (AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            showBhDeleteConfirmDialog();
        } else {
            AlertDialog dialog = new AlertDialog.Builder(this).setCancelable(false).setTitle(this.getString(R.string.delete_feedback))
                    .setMessage(this.getString(R.string.delete_feedback_confirm_msg))
                    .setPositiveButton(this.getString(R.string.LBL_DELETE), (dialog1, which) -> onDeleteConfirmed(dialog1, which)).setNegativeButton(this.getString(R.string.LBL_CANCEL), (dialog12, which2) -> {
                        dialog12.cancel();
                    }).create();
            dialog.show();

            // getButton returns the buttons only once the dialog has been created and shown, so
            // recoloring has to follow show(). The null checks skip any button that is absent.
            TextView positive = (TextView) dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            TextView negative = (TextView) dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            int positiveMessageColor = UIUtils.getThemeColorInInt(this, "primaryThemeColor", R.attr.primaryThemeColor);
            if (positive != null) {
                positive.setTextColor(positiveMessageColor);
            }
            if (negative != null) {
                negative.setTextColor(positiveMessageColor);
            }
        }
    }

    private void showBhDeleteConfirmDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.bhAlertDialogStyle)
                .setCancelable(false).setTitle(this.getString(R.string.delete_feedback)).setMessage(this.getString(R.string.delete_feedback_confirm_msg))
                .setPositiveButton(this.getString(R.string.LBL_DELETE), (dialog1, which) -> onBhDeleteConfirmed(dialog1, which))
                .setNegativeButton(this.getString(R.string.LBL_CANCEL), (dialog12, which) -> dialog12.cancel())
                .create();
        dialog.show();

        TextView positive = (TextView) dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        TextView negative = (TextView) dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        // Both buttons take the primary theme color, overriding the style's defaults.
        int positiveMessageColor = UIUtils.getThemeColorInInt(this, "primaryThemeColor",
                R.attr.primaryThemeColor);
        if (positive != null) {
            positive.setTextColor(positiveMessageColor);
        }
        if (negative != null) {
            negative.setTextColor(positiveMessageColor);
        }
    }

    @Override
    public String GetClassName()
    {
        return this.getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter()
    {
        return controller;
    }

    /**** IContactUsConsumerView Interface Implementation ****/

    @Override
    public void HideSubjectDetailError()
    {
        subjectDetailError.setVisibility(View.GONE);
    }

    @Override
    public void NavigateToHomeView()
    {
        // Opens the home screen without finishing this activity.
        startActivity(new Intent(this, HomeActivity.class));
    }

    @Override
    public void NavigateToPreviousView()
    {
        this.finish();
    }

    /**
     * Runs from onDestroy even when onCreate returned early because the SQL environment was lost,
     * in which case loadController never ran. It drops the controller registration and the
     * references to the views and the adapter.
     */
    @Override
    public void OnDestroy()
    {
        mDsmApplication.removeController("ContactUsConsumerController");

        controller = null;
        
        navigationBar = null;

        mainLayout = null;

        subjectDetail = null;

        subjectDetailError = null;

        messageInput = null;

        messageDetailError = null;

        subjectDetailLayout = null;

        subjectDetailList = null;
        
        subjectAdapter = null;
    }

    @Override
    public void SetSubject(String subjectDetailString)
    {
        // The form comes back 200 ms after the subject is set, so the picker stays briefly on
        // screen with the tick the adapter drew. If the activity is destroyed within that delay,
        // OnDestroy has nulled navigationBar and the reset is skipped.
        new Handler().postDelayed(() -> { if (navigationBar != null) resetToMainView(); }, 200);
        if(subjectDetailString != null)
        {
            subjectDetail.setText(subjectDetailString);
        }
        else
        {
            // setHint does not clear existing text, so with a null subject a previously shown
            // subject stays visible and the prompt hint appears only when the field is empty.
            subjectDetail.setHint( this.getString(R.string.feedback_SELECT) );
        }
    }

    @Override
    public void ShowMessageDetailError(String error)
    {
        messageDetailError.setText(error);
        messageDetailError.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE rather than GONE keeps the Submit button's space in the bar while stopping taps on
     * it. A new adapter is built on every call, so the tick from an earlier selection is not shown
     * again.
     */
    @Override
    public void ShowPickerView(PickerAttributes subjectDetailPickerAttributes)
    {
        pickerVisible = true;
        navigationBar.setTitle( subjectDetailPickerAttributes.title );
        navigationBar.mRightButton.setVisibility(View.INVISIBLE);
        mainLayout.setVisibility(View.GONE);
        subjectDetailLayout.setVisibility(View.VISIBLE); 
        
        subjectAdapter = new ContactUsConsumerAdapter(this, controller);
        subjectDetailList.setLayoutManager(new LinearLayoutManager(this));
        subjectAdapter.UpdateDataSet(subjectDetailPickerAttributes.dataList);
        subjectDetailList.setAdapter(subjectAdapter);
    }

    @Override
    public void ShowSubjectDetailError(String error)
    {
        subjectDetailError.setText(error);
        subjectDetailError.setVisibility(View.VISIBLE);
    }

    @Override
    public void ShowSubmitSuccessDialog(IDialogAttributes dialogAttributes)
    {
        // The attributes object must also implement Parcelable at runtime, or the cast throws
        // ClassCastException. The popup's close is handled by submitResultLauncher.
        Intent dialogIntent = new Intent(getApplicationContext(), PopUpDialog.class);
        dialogIntent.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
        submitResultLauncher.launch(dialogIntent);
    }

    @Override
    public void ShowSuccessPopup(String title, String subtitle, String message)
    {
        // Replaces the whole content view, so the form and navigation bar leave the screen. Only
        // the popup's OK button, which finishes the activity, is wired up.
        setContentView(R.layout.feedback_submitt_success_popup);
        if (AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            View okButton = findViewById(R.id.popup_ok_button);
            okButton.setBackgroundResource(R.drawable.bh_login_button_layerlistselector_for_positive_roundrectbutton_v30);
        }

        TextView okTitle = findViewById(R.id.popup_title), okMessage = findViewById(R.id.popup_message), okNotice = findViewById(R.id.popup_notice);

        okTitle.setText(title);
        okMessage.setText(subtitle);
        okNotice.setText(message);

        Button okButton = findViewById(R.id.popup_ok_button);

        okButton.setOnClickListener(view -> onSuccessPopupOkClick(view));
    }

    @Override
    public void onBackPressed()
    {
        // With the picker open, back returns to the form. Otherwise the controller decides what
        // cancelling does.
        if(subjectDetailLayout.getVisibility() == View.VISIBLE)
        {
            resetToMainView();
        }
        else
        {
            controller.OnCancelButtonClick();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Finishes before the controller or view exist, so none of the IContactUsConsumerView
        // methods can run on this instance.
        if (mIsSqlEnvironmentLost)
        {
            this.finish();
            return;
        }

        loadController();
        loadView();
    }

    @Override
    protected void onDestroy()
    {
        // super.onDestroy runs first, then the references are cleared.
        super.onDestroy();
        
        OnDestroy();
    }

}
