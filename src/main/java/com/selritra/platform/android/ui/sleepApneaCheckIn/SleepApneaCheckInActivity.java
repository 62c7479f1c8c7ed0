/*
 * Hosts the sleep apnea check-in survey screen. It creates and registers a controller, builds a
 * header bar with Cancel and Save buttons and a vertical RecyclerView of questions, then asks the
 * controller to load data. The controller drives the screen back through the view interface: it
 * pushes the question list, toggles Save, and shows dialogs and a progress view. Answer taps come
 * from the adapter's row holders through updateUserSelection and are forwarded to the controller.
 * The feedback visitor and its controller are made lazily on first request.
 */
package com.selritra.platform.android.ui.sleepApneaCheckIn;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.DsmActivity;
import com.selritra.domain.core.elog.feedback.messagefamily.IFeedBackMessageVisitor;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.SleepApneaCheckInController;
import com.selritra.mobile.diabetes.controllers.SleepApneaCheckInFeedbackVisitorController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.mobile.diabetes.views.ISleepApneaCheckInListView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.feedback.SleepApneaCheckInFeedbackVisitor;
import com.selritra.platform.android.util.UIUtils;

/**
 * Implements the adapter's selection interface because the row holders receive this activity as
 * their context and cast it to report answers.
 */
@SuppressWarnings("squid:S1874")
public class SleepApneaCheckInActivity extends DsmActivity implements ISleepApneaCheckInListView,SleepApneaCheckInAdapter.UpdateSleepCheckUserSelection {

    /**
     * Set in loadController and cleared in OnDestroy; the button and selection handlers
     * dereference it, so they rely on the activity still being alive.
     */
    private SleepApneaCheckInController controller;
    private SleepApneaCheckInAdapter adapter;
    /**
     * Holds the most recent dialog, so ShowDialog can dismiss it before showing the next.
     */
    private AlertDialog alertDialog;
    private SleepApneaCheckInFeedbackVisitor sleepApneaCheckInFeedbackVisitor;
    private NavigationBar navigationBar;
    private SleepApneaCheckInFeedbackVisitorController sleepApneaCheckInFeedbackVisitorController;


    private void loadController() {
        controller = new SleepApneaCheckInController(this);
        // The same name is removed in OnDestroy, so this registration lasts as long as the
        // activity.
        mDsmApplication.registerController("SleepApneaCheckInController", controller);
    }

    private void loadView() {
        setContentView(R.layout.sleep_apnea_checkin_list_view);
        navigationBar = findViewById(R.id.global_app_header);
        navigationBar.setTitle(getResources().getString(R.string.sleep_apnea_check_in_title));
        navigationBar.setLeftActionButtonLabel(getResources().getString(R.string.LBL_CANCEL));
        // Cancel closes the screen without saving and logs a survey analytics event.
        navigationBar.mLeftAction.setOnClickListener(v -> {
            NavigateToPreviousScreen();
            AnalyticsUtil.logSurveyEvent("Home_Survey_SA_Cancel", "SURVEY");
        });
        navigationBar.mRightButton.setText(getResources().getString(R.string.LBL_SAVE));
        navigationBar.mRightButton.setVisibility(View.VISIBLE);
        navigationBar.mRightButton.setOnClickListener(v -> controller.OnSaveButtonClick());

       RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.hf_symptom_tracker_recycler_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Passing the activity as context makes it the selection listener of every row holder.
        adapter = new SleepApneaCheckInAdapter(this);
        mRecyclerView.setAdapter(adapter);
        // OnViewLoaded runs only after the adapter exists, because
        // setSleepApneaCheckInQuestionAnswerDataList dereferences adapter.
        if (controller != null) {
            controller.OnViewLoaded();
        }
    }


    @Override
    public void DisableSubmitButton() {
        // A disabled Save gets a fixed color; EnableSubmitButton reads the theme's active color
        // instead.
        navigationBar.mRightButton.setTextColor(getColor(R.color.old_lavender));
        navigationBar.mRightButton.setEnabled(false);
    }

    @Override
    public void EnableSubmitButton() {
        int activeSaveTextColor = UIUtils.getThemeColorInInt(this, "activeTextColor",R.attr.activeTextColor);
        navigationBar.mRightButton.setTextColor(activeSaveTextColor);
        navigationBar.mRightButton.setEnabled(true);
    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public INavigationBar GetNavigationBar() {
        return navigationBar;
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    @Override
    public IFeedBackMessageVisitor GetSleepApneaCheckInFeedbackMessageVisitor() {
        // Built on first request and then reused; it shares the visitor controller returned below.
        if (sleepApneaCheckInFeedbackVisitor == null) {
            sleepApneaCheckInFeedbackVisitor = new SleepApneaCheckInFeedbackVisitor(mDsmApplication, GetSleepApneaCheckInFeedbackVisitorController());
        }
        return sleepApneaCheckInFeedbackVisitor;
    }

    @Override
    public SleepApneaCheckInFeedbackVisitorController GetSleepApneaCheckInFeedbackVisitorController() {
        if (sleepApneaCheckInFeedbackVisitorController == null) {
            sleepApneaCheckInFeedbackVisitorController = new SleepApneaCheckInFeedbackVisitorController();
            // Registered only when first created, under its own name.
            mDsmApplication.registerController("SleepApneaCheckInFeedbackVisitorController", sleepApneaCheckInFeedbackVisitorController);
        }
        return sleepApneaCheckInFeedbackVisitorController;
    }

    /**
     * This hook is to stop showing loading view.
     */
    @Override
    public void HideLoadingView() {
        dismissProgressDialog();
    }

    @Override
    public void NavigateToPreviousScreen() {
        finish();
    }

    @Override
    public void OnDestroy() {
        // Unregisters the controller and drops the controller and adapter references.
        mDsmApplication.removeController("SleepApneaCheckInController");
        controller = null;
        adapter=null;
    }

    /**
     * This hook is to show dialog.
     *
     * @param dialogAttributes The dialog dialogAttributes model.
     */
    @Override
    public void ShowDialog(IDialogAttributes dialogAttributes) {
        // No dialog is built once the activity is finishing.
        if (isFinishing()) return;
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(dialogAttributes.getTitle());
        builder.setMessage(dialogAttributes.getMessage());

        // Only the first option title is used, as a single button that just dismisses, so the
        // title list must hold at least one entry.
        builder.setPositiveButton(dialogAttributes.getOptionButtonTitles().GetItem(0), (arg0, arg1) -> arg0.dismiss());

        alertDialog = builder.create();
        // The user must tap the button; a tap outside the dialog does not close it.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * This hook is to show loading view.
     *
     * @param message The message to show on loading view.
     */
    @Override
    public void ShowLoadingView(String message) {
        createProgressDialog(message);
    }

    /**
     * This method is called when the user presses hardware back button.
     */
    @Override
    public void onBackPressed() {
        // While a live controller exists, back finishes the activity directly, which leads to
        // onDestroy and the controller's removal.
        if (controller != null && !controller.IsDestroying()) {
            finish();// on back press and if controller is still there, we destroy it by calling finish()
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the flag inherited from DsmActivity reports a lost SQL environment, the screen
        // closes before a controller or view is made; Android then skips onStart, where
        // navigationBar would still be null.
        if (mIsSqlEnvironmentLost) {
            finish();
            return;
        }
        loadController();
        loadView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Platform teardown runs first, then the presenter-facing OnDestroy.
        OnDestroy();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // navigationBar is assigned in loadView during onCreate, which runs before onStart.
        navigationBar.attachToController();
    }

    @Override
    public void setSleepApneaCheckInQuestionAnswerDataList(IWDObjectList sleepApneaCheckInQuestionAnswerDataList) {
        // The adapter replaces its whole list and redraws every row.
        adapter.UpdateDataSet(sleepApneaCheckInQuestionAnswerDataList);
    }

    @Override
    public void updateUserSelection(int selectedQuestion, int selectedQuestionIndex) {
        // Both values come from a row holder: the question's index in the data list and the answer
        // index, 0 to 2.
        controller.UpdateQuestionAnsDataModel(selectedQuestion,selectedQuestionIndex);
    }
}
