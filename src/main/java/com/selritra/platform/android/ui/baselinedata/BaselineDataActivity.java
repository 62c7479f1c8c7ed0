/*
 * Hosts a baseline data questionnaire screen that serves as the view for a
 * BaselineDataCollectionController. onCreate builds the controller from the intent's "launchMode"
 * extra, registers it with the application, then inflates the layout and wires the navigation bar
 * before calling OnViewLoaded. The controller then drives the screen through the view interface:
 * it adds the questionnaire fragment, toggles Save, shows dialogs or a loading view, and finally
 * reveals the success layout or leaves. Save, a confirmed dialog and a popup returning RESULT_OK
 * all lead to OnSubmitButtonClick, while Cancel and the back key lead to OnCancelButtonClick.
 */
package com.selritra.platform.android.ui.baselinedata;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selritra.android.core.DsmActivity;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.BaselineDataCollectionController;
import com.selritra.mobile.diabetes.controllers.NavigationBarController;
import com.selritra.mobile.diabetes.dataproviders.goal.IQuestionnaireDataProvider;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.GoalStepDTO;
import com.selritra.mobile.diabetes.views.IBaselineDataCollectionView;
import com.selritra.mobile.diabetes.views.IQuestionnaireView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.LatoButton;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.home.HomeActivity;

public class BaselineDataActivity extends DsmActivity implements IBaselineDataCollectionView {
    public static final String TAG = "BaselineDataActivity";
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED. Only RESULT_OK from the network error popup runs the
     * submit again; any other result is ignored.
     */
    ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        controller.OnSubmitButtonClick();
                    }
                }
            });

    RelativeLayout submittedLayout;
    private NavigationBar navigationBar;
    FrameLayout fragmentContainer;
    LatoButton doneOrNextButton;
    private QuestionnaireViewFragment questionnaireFragment;
    private ConstraintLayout indicationSafetyLayout;

    /**
     * Created in loadController before loadUI runs, because every click handler and view callback
     * dereferences it.
     */
    BaselineDataCollectionController controller;
    /**
     * Keeps the last dialog built by ShowDialog, so a later call can dismiss one that is still
     * showing before it shows the replacement.
     */
    private AlertDialog dialog;

    /**
     * Serves only as the positive action of a two-button ShowDialog. Its parameters are ignored,
     * and it submits exactly as the Save button does.
     */
    private void onSubmitConfirmed(DialogInterface dialog, int which) {
        controller.OnSubmitButtonClick();
    }

    private void onSubmitClick(View view) {
        controller.OnSubmitButtonClick();
    }

    private void onCancelClick(View view) {
        controller.OnCancelButtonClick();
    }

    private void loadController() {
        // A missing extra falls back to 0, which goes straight to the controller.
        int launchMode = getIntent().getIntExtra("launchMode", 0);
        controller = new BaselineDataCollectionController(this, launchMode);
        // The controller is registered under the same key that OnDestroy removes, so the two
        // strings must stay identical.
        mDsmApplication.registerController("BaselineDataCollectionController", controller);
    }

    @SuppressLint("MissingInflatedId")
    private void loadUI() {
        setContentView(R.layout.activity_baseline_data);
        navigationBar = findViewById(R.id.global_app_header);
        navigationBar.attachToController();
        // The right button becomes Save and the left action becomes Cancel. The controller later
        // toggles Save through EnableSubmitBtton and DisableSubmitButton, and it may hide Cancel.
        navigationBar.mRightButton.setVisibility(View.VISIBLE);
        navigationBar.mRightButton.setText(getString(R.string.LBL_SAVE));
        navigationBar.mRightButton.setOnClickListener(view -> onSubmitClick(view));

        navigationBar.setLeftActionButtonLabel(getString(R.string.LBL_CANCEL));
        navigationBar.mLeftAction.setOnClickListener(view -> onCancelClick(view));

        submittedLayout = findViewById(R.id.baseline_submitted_layout);
        // The Done button sits inside the success layout, which only ShowSuccessView makes
        // visible.
        doneOrNextButton = submittedLayout.findViewById(R.id.done_or_next_button);
        doneOrNextButton.setOnClickListener(view -> onSuccessOkClick(view));

        fragmentContainer = findViewById(R.id.fragment_container);

        indicationSafetyLayout = findViewById(R.id.indication_safety_holder_layout);
        indicationSafetyLayout.setOnClickListener(view -> onIndicationsClick(view));

        // Runs only after every view field is assigned, so any view method the controller calls
        // from here finds its widgets set.
        controller.OnViewLoaded();
    }

    private void onSuccessOkClick(View view) {
        controller.OnSuccessViewOkButtonClick();
    }

    private void onIndicationsClick(View view) {
        // Attaches again when the bar has no presenter, so the cast below receives a
        // NavigationBarController and not null.
        if (navigationBar.GetPresenter() == null) {
            navigationBar.attachToController();
        }
        ((NavigationBarController) navigationBar.GetPresenter()).OnIndicationsAndSafetyWarningClick();
    }

    @Override
    public IQuestionnaireView CreateQuestionnaireView(GoalStepDTO goalStepDTO, IQuestionnaireDataProvider dataProvider, int viewType) {
        // Each call adds a new fragment with add, not replace. commit() only schedules the
        // transaction, so the fragment's views may not exist yet when the controller receives it
        // as its IQuestionnaireView.
        questionnaireFragment = new QuestionnaireViewFragment(goalStepDTO, dataProvider, viewType, -1);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fragment_container, questionnaireFragment);
        fragmentTransaction.commit();
        return questionnaireFragment;
    }

    @Override
    public void DisableSubmitButton() {
        // Enabled and selected are always set together, so the two states never diverge.
        navigationBar.mRightButton.setEnabled(false);
        navigationBar.mRightButton.setSelected(false);
    }

    @Override
    public void EnableSubmitBtton() {
        navigationBar.mRightButton.setEnabled(true);
        navigationBar.mRightButton.setSelected(true);
    }

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    @Override
    public void HideCancelButton() {
        navigationBar.mLeftAction.setVisibility(View.INVISIBLE);
    }

    @Override
    public void HideLoadingView() {
        dismissProgressDialog();
    }

    @Override
    public void NavigateToHomeView() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // OnDestroy is called by hand before finish to release the navigation bar and the
        // controller registration. CLEAR_TOP closes any activities above an existing HomeActivity
        // in the task.
        OnDestroy();
        finish();
        startActivity(intent);
    }

    @Override
    public void NavigateToPreviousView() {
        OnDestroy();
        finish();
    }

    @Override
    public void OnDestroy() {
        // This is the view interface method, not the Android lifecycle onDestroy. Because the bar
        // field is nulled, a second call skips navigationBar.OnDestroy and only removes the
        // controller again.
        if (mDsmApplication == null) {
            return;
        }
        if (navigationBar != null) {
            navigationBar.OnDestroy();
        }
        navigationBar = null;
        mDsmApplication.removeController("BaselineDataCollectionController");

    }

    @Override
    public void SetTitle(String s) {
        navigationBar.setTitle(s);
    }

    @Override
    public void ShouldShowIndicationSafetyLayout(boolean show) {
        indicationSafetyLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void ShowDialog(IDialogAttributes dialogAttributes) {
        // Does nothing once the activity is finishing, so no window is shown on a closing
        // activity.
        if (isFinishing()) return;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(dialogAttributes.getTitle());
        builder.setMessage(dialogAttributes.getMessage());
        // With two or more titles, the first becomes a submitting positive button and the second a
        // dismiss button. For example, ["Yes","No"] makes Yes submit and No close the dialog. With
        // a single title, there is one dismiss-only button.
        if (dialogAttributes.getOptionButtonTitles().Count() > 1) {
            builder.setPositiveButton(dialogAttributes.getOptionButtonTitles().GetItem(0),
                    (dialog1, which) -> onSubmitConfirmed(dialog1, which));
            builder.setNegativeButton(dialogAttributes.getOptionButtonTitles().GetItem(1),
                    (dialog1, which) -> dialog1.dismiss());
        } else {
            builder.setPositiveButton(dialogAttributes.getOptionButtonTitles().GetItem(0),
                    (dialog1, which) -> dialog1.dismiss());
        }
        dialog = builder.create();
        // Only touches outside the dialog are blocked from dismissing it; the back key is not
        // affected by this call.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void ShowLoadingView(String s) {
        createProgressDialog(s);
    }

    @Override
    public void ShowNetworkErrorDialog(IDialogAttributes dialogAttributes) {
        Intent intent = new Intent(BaselineDataActivity.this, PopUpDialog.class);
        intent.putExtra(BOOL_EXTRA_DO_SQL_CHECK, false);
        // dialogAttributes must also implement Parcelable, because it is cast before being put in
        // the intent. The popup's result returns through resultLauncher.
        intent.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
        resultLauncher.launch(intent);
    }

    @Override
    public void ShowSuccessView() {
        // nav bar changes
        navigationBar.setTitle(getString(R.string.label_success));
        // Both navigation buttons are hidden here, so Done and its OnSuccessViewOkButtonClick
        // become the on-screen way forward.
        navigationBar.mRightButton.setVisibility(View.GONE);
        navigationBar.mLeftAction.setVisibility(View.GONE);

        //fragment container gone
        fragmentContainer.setVisibility(View.GONE);
        //indications layout hide
        indicationSafetyLayout.setVisibility(View.GONE);
        //show baseline success layout
        submittedLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour completely. The activity closes only when the
        // controller calls NavigateToPreviousView or NavigateToHomeView.
        controller.OnCancelButtonClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base class flags a lost SQL environment, the activity finishes before any
        // controller or layout is created.
        if (mIsSqlEnvironmentLost) {
            finish();
            return;
        }
        loadController();

        loadUI();
    }
}
