package com.selritra.platform.android.ui.home;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.NavigationBarController;
import com.selritra.mobile.diabetes.controllers.PsychosocialSurveyController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.StatusBarUtils;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.mobile.diabetes.views.IPsychosocialSurveyView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.util.UIUtils;

/**
 * This survey screen is a passive view, and every button routes to the
 * PsychosocialSurveyController, which calls back through IPsychosocialSurveyView.
 */
public class PsychoSocialSurveyActivity extends DsmActivity implements IPsychosocialSurveyView {

    private PsychosocialSurveyController controller;
    private Button doneOrNextButton;
    private TextView descriptionText;
    private WebView feedbackWebView;
    private Button submitButton;
    private RelativeLayout feedbackView;
    private RelativeLayout surveyLayout;
    private RecyclerView questionsList;
    private PsychoSocialSurveyQustionsListAdapter questionsAdapter;
    private NavigationBar navigationBar;
    private static final int POP_UP_REQUEST_CODE = 1;
    private IWDObjectList surveyList;
    private int selectedIndex ;
    private int surveyType;
    public static final String INTENT_EXTRA_SURVEY_TYPE = "INTENT_EXTRA_SURVEY_TYPE";
    private ConstraintLayout introView;
    int answerCount;




    /**
     * This method is called when yes button is clicked and invokes controller for further processing
     *
     * @param dialog DialogInterface
     * @param which  int
     */
    private void onAlertYesButtonClick(DialogInterface dialog, int which) {
        controller.OnAlertDialogueYesButtonClick();
    }

    /**
     * This method will perform the onClickAction on done button
     *
     * @return void
     */
    private void onDoneButtonClick(View view) {
        controller.OnDoneButtonClick();
    }

    /**
     * This method will instantiate the controller class.
     *
     * @return void
     */
    private void loadController() {
        // Defaults to 0 when the launching intent has no survey type.
        surveyType = getIntent().getIntExtra(INTENT_EXTRA_SURVEY_TYPE, 0);

        // This must run before loadUI, which hands the controller to the adapter and calls
        // OnViewLoaded on it.
        controller = new PsychosocialSurveyController(this,surveyType);
        // Registered under the controller's simple class name so it can be looked up from the
        // application.
        mDsmApplication.registerController(PsychosocialSurveyController.class.getSimpleName(), controller);
    }

    /**
     * This method will initialize the UI
     *
     * @return void
     */
    private void loadUI() {
        StatusBarUtils.applyStatusBarColor(this.getWindow(), ContextCompat.getColor(PsychoSocialSurveyActivity.this, R.color.global_navigation_bar_background_color));
        setContentView(R.layout.content_psycho_social_survey_view);
        descriptionText = (TextView) findViewById(R.id.description_text);
        feedbackView = findViewById(R.id.show_feedback_view);
        feedbackWebView = feedbackView.findViewById(R.id.webViewFeedbackText);
        navigationBar = (NavigationBar) findViewById(R.id.global_app_header);
        doneOrNextButton = feedbackView.findViewById(R.id.done_or_next_button);
        submitButton = (Button) findViewById(R.id.btn_submit_button);
        navigationBar.mLeftAction.setText(getResources().getString(R.string.LBL_CANCEL));
        navigationBar.mLeftAction.setVisibility(View.VISIBLE);
        navigationBar.mLeftAction.setOnClickListener(view -> onCancelButtonClick(view));
        // Next, the right nav button and Submit all end in controller.OnDoneButtonClick.
        doneOrNextButton.setOnClickListener(view -> onNextButtonClick(view));
        navigationBar.mRightButton.setOnClickListener(view -> onRightButtonClick(view));
        submitButton.setOnClickListener(view -> onSubmitButtonClick(view));
        questionsList = (RecyclerView) findViewById(R.id.questions_and_answers_list_view);
        questionsList.setLayoutManager(new LinearLayoutManager(this));
        questionsList.setHasFixedSize(true);

        // surveyList and selectedIndex hold whatever LoadSurveyView last stored. On first load
        // these are the field defaults, null and 0, and real data arrives later through
        // updateDataSet.
        questionsAdapter = new PsychoSocialSurveyQustionsListAdapter(this,controller, surveyList, selectedIndex,surveyType);
        surveyLayout = findViewById(R.id.survey_layout_itself);
        introView = findViewById(R.id.show_intro_view);
        View indicationsSafetyHolderLayout = findViewById(R.id.indication_safety_holder_layout);
        // survey type 8 shows the indications and safety link
        if (surveyType == 8){
           indicationsSafetyHolderLayout.setVisibility(View.VISIBLE);
        }
        else{
            indicationsSafetyHolderLayout.setVisibility(View.GONE);
        }
        // The listener is attached even when the layout is GONE, and a GONE view gets no clicks.
        indicationsSafetyHolderLayout.setOnClickListener(v -> onIndicationsSafetyClick(v));
        // This is called last so that view callbacks the controller makes find every field already
        // bound.
        controller.OnViewLoaded();
    }

    /**
     * This method will invoke onCancelButtonClick on controller
     *
     * @return void
     */
    private void onCancelButtonClick(View view) {
        controller.OnCancelButtonClick();
    }

    /**
     * This method will invoke onDoneButtonClick on controller
     *
     * @param view View
     */
    private void onNextButtonClick(View view) {
        controller.OnDoneButtonClick();
    }

    /**
     * This method will invoke onDoneButtonClick on controller
     *
     * @param view View
     */
    private void onRightButtonClick(View view) {
        controller.OnDoneButtonClick();
    }

    /**
     * This method will invoke onDoneButtonClick on controller
     *
     * @param view View
     */
    private void onSubmitButtonClick(View view) {
        controller.OnDoneButtonClick();
    }

    private void onIndicationsSafetyClick(View v) {
        // The navigation bar's presenter is attached lazily on first use. The cast assumes it is a
        // NavigationBarController.
        if (navigationBar.GetPresenter() == null) {
            navigationBar.attachToController();
        }
        ((NavigationBarController) navigationBar.GetPresenter()).OnIndicationsAndSafetyWarningClick();
    }

    /**
     * This method will disable the done button
     *
     * @return void
     */
    @Override
    public void DisableDoneButton(int answerCount, int uiVar){

        // Only uiVar 1 with more than one answer hides Cancel; every other uiVar leaves it
        // visible. INVISIBLE keeps its layout space.
        navigationBar.mLeftAction.setVisibility(View.VISIBLE);
        if(uiVar == 1) {
            if (answerCount > 1) {
                navigationBar.mLeftAction.setVisibility(View.INVISIBLE);
            }
            else {
                navigationBar.mLeftAction.setVisibility(View.VISIBLE);
            }
        }
        // The right button stays hidden, but its enabled and selected state is still cleared
        // together with Submit.
        navigationBar.mRightButton.setVisibility(View.INVISIBLE);
        navigationBar.mRightButton.setSelected(false);
        navigationBar.mRightButton.setEnabled(false);
        submitButton.setSelected(false);
        submitButton.setEnabled(false);
        submitButton.setVisibility(View.VISIBLE);

    }

    /**
     * This method will set the argument in feedbackWebView, and invoke them
     * on the view
     *
     * @param feedbackString String
     */
    @Override
    public void DisplayFeedbackView(String feedbackString) {
        // The status bar and its container switch to the pop-up colour while feedback is shown.
        StatusBarUtils.applyStatusBarColor(this.getWindow(), ContextCompat.getColor(PsychoSocialSurveyActivity.this, R.color.global_pop_up_statusbar_color));
        View statusBarView = findViewById(R.id.v_container);
        statusBarView.setBackgroundColor(ContextCompat.getColor(PsychoSocialSurveyActivity.this, R.color.global_pop_up_statusbar_color));
        navigationBar.setVisibility(View.GONE);
        this.questionsList.setVisibility(View.GONE);
        this.descriptionText.setVisibility(View.GONE);
        String htmlString = "<html><head><style type='text/css'> " +
                "@font-face{font-family: 'Museosans-Regular'; src: url(\"file:///android_asset/Font/Museosans-Regular.otf\");} \n" +
                "@font-face{font-family: 'Museosans-Bold';src: url(\"file:///android_asset/Font/Museosans-Bold.otf\");} \n" +
                "body {font-family: Museosans-Regular;color:#423e3f; font-size:17px} \n" +
                "p:first-child{font-family: Museosans-Regular;color:#3d4556; } ul{margin:0; padding:0 0 0 15px;} li{margin:0 0 20px;} a{font-weight: bold; color: #003A6C; text-decoration: underline;}" +
                " </style></head><body align='center'>" + feedbackString + "</body></html>";

        feedbackWebView.setVisibility(View.VISIBLE);
        // While feedbackView is visible, onBackPressed does nothing.
        feedbackView.setVisibility(View.VISIBLE);
        navigationBar.mLeftAction.setVisibility(View.GONE);
        navigationBar.mRightButton.setVisibility(View.GONE);
        submitButton.setVisibility(View.GONE);
        surveyLayout.setVisibility(View.GONE);
        ViewUtils.loadLocalUrl(feedbackWebView, null, htmlString, false);
    }

    /**
     * This method will enable the done button
     *
     * @return void
     */
    @Override
    public void EnableDoneButton(int answerCount, int uiVar){
        navigationBar.mLeftAction.setVisibility(View.VISIBLE);
        navigationBar.mRightButton.setVisibility(View.INVISIBLE);
        submitButton.setVisibility(View.VISIBLE);
        // This has the same Cancel rule as DisableDoneButton, and here both the right button and
        // Submit become enabled and selected.
        if(uiVar == 1) {
            if (answerCount > 1) {
                navigationBar.mLeftAction.setVisibility(View.INVISIBLE);
            }
            else {
                navigationBar.mLeftAction.setVisibility(View.VISIBLE);
            }
        }
        navigationBar.mRightButton.setSelected(true);
        navigationBar.mRightButton.setEnabled(true);
        submitButton.setSelected(true);
        submitButton.setEnabled(true);
    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public INavigationBar GetNavigationBar() {
        // This returns the view of the NavigationBarController held by the application, not the
        // navigationBar field directly.
        return (INavigationBar) mDsmApplication.getController(NavigationBarController.class.getSimpleName()).GetView();
    }

    /**
     * This method will return the presenter instance for UI
     *
     * @return Presenter
     */
    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    /**
     * This method is to hide or show cancel button on left of the left
     *
     * @param shouldShow boolean
     */
    @Override
    public void HideOrShowCancelButton(boolean shouldShow) {
        if (shouldShow) {
            navigationBar.mLeftAction.setVisibility(View.VISIBLE);
        } else {
            navigationBar.mLeftAction.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * This method will hide the progress dialog.
     */
    @Override
    public void HideProgressOverLay() {
        dismissProgressDialog();
    }

    /**
     * This method will load the sleep survey view with appropriate title,description, and output options according to data given to it.
     * @param questionsList
     * @param sleepSurveyViewType
     */
    @Override
    public void LoadSurveyView(IWDObjectList questionsList, int sleepSurveyViewType) {
        this.feedbackWebView.setVisibility(View.GONE);
        this.feedbackView.setVisibility(View.GONE);
        navigationBar.mRightButton.setVisibility(View.GONE);
        surveyLayout.setVisibility(View.VISIBLE);
        this.questionsList.setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.VISIBLE);

        // These are kept so ReloadSurveyView can reuse the view type from this call.
        surveyList = questionsList;
        selectedIndex = sleepSurveyViewType;

        // The adapter is set again on each load before its data is replaced.
        this.questionsList.setAdapter(this.questionsAdapter);
        questionsAdapter.updateDataSet(questionsList, sleepSurveyViewType);
    }

    /**
     * This method will close the activity
     *
     * @return void
     */
    @Override
    public void NavigateToHomeView() {
        finish();
    }

    /**
     * This method will be called when request is destroyed and perform garbage disposal for
     * activity
     *
     * @return void
     */
    @Override
    public void OnDestroy() {
        // Returns without clearing any field when mDsmApplication is null.
        if (mDsmApplication == null) {
            return;
        }

        controller = null;
        doneOrNextButton = null;
        descriptionText = null;
        questionsList = null;
        submitButton = null;
    }

    /**
     * This method is used to reload the survey as the questions list is updated
     *
     * @param questionsList
     */
    @Override
    public void ReloadSurveyView(IWDObjectList questionsList)
    {
        this.surveyList = questionsList;

        // Reuses the view type stored by the last LoadSurveyView.
        this.questionsAdapter.updateDataSet(questionsList, selectedIndex);

    }

    /**
     * This method will set the Text of done button if it the title Text is specified in survey
     *
     * @param titleText
     */
    @Override
    public void SetDoneButtonText(String titleText) {
        navigationBar.mRightButton.setText(titleText);
    }
    @Override
    public void SetSleepContent(String content){
        TextView sleepDescription= introView.findViewById(R.id.sleep_intro_text);
        sleepDescription.setText(content);
    }

    /**
     * This method will show alert dialog when user clicks of cancel button and
     *
     * @param titleText   String
     * @param messageText String
     * @param buttonList  IStringList
     */
    @Override
    public void ShowAlertOnCancelButtonAction(String titleText, String messageText, IStringList buttonList) {
        // Creating a new AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(titleText);
        builder.setMessage(messageText);
        // buttonList must hold at least two items. Item 1 is the confirming button and item 0 only
        // dismisses.
        builder.setPositiveButton(buttonList.GetItem(1), (dialogInterface, which) -> onAlertYesButtonClick(dialogInterface, which));
        builder.setNegativeButton(buttonList.GetItem(0), (dialogInterface, i) -> dialogInterface.dismiss());
        // Create the alert dialog
        AlertDialog dialog = builder.create();
        dialog.show();
        // Applying the theme color to the dialog buttons
        TextView mPositionTextView = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        TextView mNiegativeTextView = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        int primaryColor = UIUtils.getThemeColorInInt(this,
                "primaryThemeColor", R.attr.primaryThemeColor);

        if (mPositionTextView != null) {
            mPositionTextView.setTextColor(primaryColor);
        }
        if (mNiegativeTextView != null) {
            mNiegativeTextView.setTextColor(primaryColor);
        }
    }

    /**
     * This method will show the dialog when user is not connected to any network.
     *
     * @return void
     */
    @Override
    public void ShowNoNetworkDialog(IDialogAttributes dialogAttributes) {
        // Accepts only the DialogAttributes implementation; any other IDialogAttributes throws
        // ClassCastException.
        DialogAttributes newDialogAttributes = (DialogAttributes)dialogAttributes;
        Intent newIntent = new Intent(this, PopUpDialog.class);

        // Put DialogAttributes object to intent to pass over to the dialog view to use
        // necessary info in DialogAttributes object to generate the view content
        newIntent.putExtra("DialogAttributes", newDialogAttributes);
        newIntent.putExtra(BOOL_EXTRA_DO_SQL_CHECK, false);
        newDialogAttributes.SetCrossImageToBeVisible(true);

        startActivityForResult(newIntent, POP_UP_REQUEST_CODE);
    }

    /**
     * This method will show/hide introView and other respective views as per isVisible flag
     *
     * @param isVisible
     */
    @Override
    public void ShowOrHideSleepIntroView(boolean isVisible) {
        if (isVisible == true) {
            questionsList.setVisibility(View.GONE);
            descriptionText.setVisibility(View.GONE);
            surveyLayout.setVisibility(View.GONE);

            // This replaces the onRightButtonClick listener, and both lead to
            // controller.OnDoneButtonClick.
            navigationBar.mRightButton.setOnClickListener(view -> onDoneButtonClick(view));
            navigationBar.mRightButton.setVisibility(View.VISIBLE);
            // uiVar 5 skips the answerCount branch, so Cancel stays visible.
            EnableDoneButton(answerCount,5);
        } else {
            questionsList.setVisibility(View.VISIBLE);
            descriptionText.setVisibility(View.VISIBLE);
            surveyLayout.setVisibility(View.VISIBLE);
            DisableDoneButton(answerCount,5);
        }
        // The intro view's visibility is set last, mirroring the survey views toggled above.
        introView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }


    /**
     * This method will show the progress dialog with the appropriate Message.
     *
     * @param strMessage String
     */
    @Override
    public void ShowProgressOverLay(String strMessage) {
        createProgressDialog(strMessage);
    }

    @Override
    public void ShowShadowOnDoneButtonCardView(){
        this.surveyLayout.setBackgroundColor(getColor(R.color.white));
    }

    /**
     * This method will set the description text in the description text view.
     *
     * @param strDescription String
     */
    @Override
    public void ShowSurveyDescriptionView(String strDescription) {
        descriptionText.setText(strDescription);
        feedbackWebView.setVisibility(View.GONE);
        descriptionText.setVisibility(View.VISIBLE);
    }

    /**
     * This method will set the title text of the activity which is displayed on navigation bar.
     *
     * @param strTitle String
     */
    @Override
    public void ShowSurveyTitleView(String strTitle) {
        navigationBar.setTitle(strTitle);
    }

    /**
     * This method will prevent the back button click when feedbackView is displayed.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        // Back is ignored while feedback is shown; otherwise it acts like Cancel.
        if (feedbackView.getVisibility() == View.VISIBLE) {
            return;
        }

        controller.OnCancelButtonClick();
    }

    /**
     * This method will be called initially when activity is instantiated
     *
     * @param savedInstanceState Bundle
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Controller and views are set up only when the SQL environment is present; otherwise the
        // activity finishes.
        if (mIsSqlEnvironmentLost) {
            finish();
        } else {
            loadController();
            loadUI();
        }
    }
}
