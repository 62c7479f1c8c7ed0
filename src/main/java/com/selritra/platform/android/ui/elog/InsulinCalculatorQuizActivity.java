/*
 * Runs an insulin calculator quiz whose flow is set by InsulinCalculatorQuizController. The
 * controller pushes the title, question text and options, the Next button state, progress dialogs
 * and feedback popups, and it decides when to close or navigate. The activity only forwards option
 * taps, Next and Cancel or back. Each feedback popup is a PopUpDialog activity started through one
 * of four result launchers picked by option index 1 to 4. Each launcher reports the same index
 * back as a positive or negative answer. The controller is registered by name in onCreate and
 * removed in CloseQuizView.
 */
package com.selritra.platform.android.ui.elog;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selritra.android.core.DsmActivity;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.InsulinCalculatorQuizController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.viewmodel.medication.InsulinCalculatorQuizModel;
import com.selritra.mobile.diabetes.views.IInsulinCalculatorQuizView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;

public class InsulinCalculatorQuizActivity extends DsmActivity  implements IInsulinCalculatorQuizView {

    private final static String TAG = "InsulinCalculatorQuizActivity";

    private NavigationBar navigationBar;
    private InsulinCalculatorQuizController controller;

    private RecyclerView questionList;
    private InsulinCalculatorQuizAdapter adapter;

    private TextView questionView;

    /**
     * Launchers are registered as field initializers, which happens before onCreate as the
     * Activity Result API requires. A separate launcher per index lets each callback know which
     * option's dialog returned.
     */
    ActivityResultLauncher<Intent> firstDialogLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // RESULT_OK counts as positive, and any other code, including a dismissal that
                    // sets no result, counts as negative, both reported for index 1.
                    if(result.getResultCode()==Activity.RESULT_OK){
                        controller.OnAlertDialogPositiveButtonClick(1);
                    } else {
                        controller.OnAlertDialogNegativeButtonClick(1);
                    }
                }
            });

    /**
     * Same as the first launcher, but reports index 2.
     */
    ActivityResultLauncher<Intent> secondDialogLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if(result.getResultCode()==Activity.RESULT_OK){
                        controller.OnAlertDialogPositiveButtonClick(2);
                    } else {
                        controller.OnAlertDialogNegativeButtonClick(2);
                    }
                }
            });

    /**
     * Same as the first launcher, but reports index 3.
     */
    ActivityResultLauncher<Intent> thirdDialogLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if(result.getResultCode()==Activity.RESULT_OK){
                        controller.OnAlertDialogPositiveButtonClick(3);
                    } else {
                        controller.OnAlertDialogNegativeButtonClick(3);
                    }
                }
            });

    /**
     * Same as the first launcher, but reports index 4.
     */
    ActivityResultLauncher<Intent> fourthDialogLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if(result.getResultCode()==Activity.RESULT_OK){
                        controller.OnAlertDialogPositiveButtonClick(4);
                    } else {
                        controller.OnAlertDialogNegativeButtonClick(4);
                    }
                }
            });

    private void setupNavigationBar() {
        navigationBar = findViewById(R.id.global_app_header);
        navigationBar.setLeftActionButtonLabel(getString(R.string.LBL_CANCEL));
        navigationBar.mRightButton.setText(getString(R.string.global_label_NEXT));

        navigationBar.mLeftAction.setOnClickListener(this::onLeftActionClicked);
        navigationBar.mRightButton.setOnClickListener(this::onNextButtonClicked);
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        questionList.setLayoutManager(linearLayoutManager);
        // The adapter reports a tapped option by its position, which is forwarded to the
        // controller.
        adapter = new InsulinCalculatorQuizAdapter(this, this::onOptionSelected);
        questionList.setAdapter(adapter);
    }

    private void onLeftActionClicked(View view) {
        // Cancel uses onBackPressed, so both Cancel and system back reach OnCancelButtonClick.
        onBackPressed();
    }

    private void onNextButtonClicked(View view) {
        // The toolbar Next button and the floating button both call the same controller method.
        controller.OnNextButtonClick();
    }

    private void onOptionSelected(int position) {
        controller.OnQuizQuestionOptionSelect(position);
    }

    private void loadController() {
        controller = new InsulinCalculatorQuizController(this);
        mDsmApplication.registerController("InsulinCalculatorQuizController", controller);
    }

    private void loadUi() {
        setContentView(R.layout.activity_insulin_calculator_quiz);

        questionView = findViewById(R.id.insulin_calculator_quiz_question);
        FloatingActionButton quizNextFab = findViewById(R.id.quiz_next_fab_button);
        // The floating Next button starts hidden; its click listener is still attached at the end
        // of loadUi.
        quizNextFab.setVisibility(View.GONE);

        setupNavigationBar();

        questionList = findViewById(R.id.content_insulin_calculator_quiz_question_list);
        setupRecyclerView();

        // Runs after the navigation bar and adapter exist, because the controller may at once set
        // the title, Next state and the first question.
        controller.OnViewLoaded();

        quizNextFab.setOnClickListener(this::onFabNextClicked);
    }

    private void onFabNextClicked(View view) {
        controller.OnNextButtonClick();
    }

    private void setActivityTitle(String activityTitle) {
        navigationBar.setTitle(activityTitle);
    }

    @Override
    public void CloseQuizView() {
        // Unregisters before finishing, so the controller name is free when the quiz opens again.
        mDsmApplication.removeController("InsulinCalculatorQuizController");
        finish();
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    @Override
    public void HideProgressView() {
        dismissProgressDialog();
    }

    @Override
    public void NavigateToInsulinCalculatorVideoView() {
        Intent videoDialogIntent = new Intent(this, InsulinEntryVideoDialog.class);
        startActivity(videoDialogIntent);
        // The quiz closes right after the video dialog starts, so back from the video does not
        // return to it.
        CloseQuizView();
    }

    @Override
    public void NavigateToInsulinEntryView() {
        navigationBar.NavigateToInsulinEntryView(0, null, null);
        CloseQuizView();
    }

    @Override
    public void OnDestroy() {
        // With no application object there is nothing to release.
        if (mDsmApplication == null) { return; }

        if (navigationBar != null) {
            navigationBar.OnDestroy();
            navigationBar = null;
        }

        controller = null;
        adapter = null;
        questionList = null;
    }

    @Override
    public void SetNextButtonEnabled(boolean enabled) {
        navigationBar.mRightButton.setEnabled(enabled);
        // Besides enabling or disabling the button, swaps its text colour between the accent and
        // the disabled colour.
        if(enabled)
            navigationBar.mRightButton.setTextColor(ColorStateList.valueOf(getColor(R.color.colorAccent)));
        else
            navigationBar.mRightButton.setTextColor(ColorStateList.valueOf(getColor(R.color.insulin_entry_continue_btn_disabled_background_color)));
    }

    @Override
    public void SetQuizQuestionWithOptions(InsulinCalculatorQuizModel quizModel) {
        questionView.setText(quizModel.question);
        // Replaces the option rows with the options of the new question.
        adapter.updateDataSet(quizModel.optionList);
    }

    @Override
    public void SetTitle(String titleStringID) {
        // The value is used directly as the title text.
        setActivityTitle(titleStringID);
    }

    @Override
    public void ShowAlertDialog(IDialogAttributes dialogAttributes,int dialogOptionPos) {
        Intent popupDialog = new Intent(this, PopUpDialog.class);
        // The cast expects the dialog attributes object to implement Parcelable; QuizResponse
        // marks the popup as a quiz answer.
        popupDialog.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
        popupDialog.putExtra("QuizResponse", true);

        // Example: a dialogOptionPos of 3 starts thirdDialogLauncher, whose callback later reports
        // 3 to the controller; 0 and values outside 1 to 4 show nothing.
        switch (dialogOptionPos){
            case 0:
                break;
            case 1:
                firstDialogLauncher.launch(popupDialog);
                break;
            case 2:
                secondDialogLauncher.launch(popupDialog);
                break;
            case 3:
                thirdDialogLauncher.launch(popupDialog);
                break;
            case 4:
                fourthDialogLauncher.launch(popupDialog);
                break;
            default:
                break;
        }
    }

    @Override
    public void ShowProgressView(String message) {
        createProgressDialog(message);
    }

    @Override
    public void onBackPressed() {
        // controller is null when onCreate exits early or after OnDestroy, and then back uses the
        // default behaviour.
        if (controller == null || controller.IsDestroying()) {
            super.onBackPressed();
            return;
        }

        controller.OnCancelButtonClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Closes before the controller and views are created; the field-initialized launchers are
        // still registered.
        if (mIsSqlEnvironmentLost) {
            finish();
            return;
        }

        loadController();
        loadUi();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears this screen's references after the platform teardown.
        OnDestroy();
    }
}
