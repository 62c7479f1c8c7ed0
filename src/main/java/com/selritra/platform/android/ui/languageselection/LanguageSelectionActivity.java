/*
 * Lets the user choose the app language and acts as the view for LanguageSelectionController.
 * Unless the SQL environment is lost, onCreate builds and registers the controller with the launch
 * mode from the Intent, then loads the layout and calls OnViewLoaded. The controller supplies the
 * languages through SetLanguageList, which creates the adapter that loadView then attaches. Save
 * and cancel go to the controller, and the no-network and server-error popups come back through
 * onActivityResult as retry or exit. NavigateToPreviousView finishes this screen and
 * CloseApplication exits the app; both unregister the controller first.
 */
package com.selritra.platform.android.ui.languageselection;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.DsmActivity;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.LanguageSelectionController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.views.ILanguageSelectionView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.settings.NotificationSettingActivity;

public class LanguageSelectionActivity extends DsmActivity implements ILanguageSelectionView {

    public static final String LAUNCH_MODE = "LAUNCH_MODE";
    /**
     * Request codes for the two popups; onActivityResult treats them alike.
     */
    private final int NO_NETWORK_REQUEST = 1;
    private final int SERVER_ERROR_REQUEST = 2;
    private LanguageSelectionController controller;
    private TextView cancelButton;
    private RecyclerView recyclerView;
    private LanguageListAdapter adapter;
    private IWDObjectList languageList;
    private int selectedIndex;
    /**
     * The default is 0; a value of 1 makes NavigateToPreviousView open notification settings on
     * the way out.
     */
    private int launchMode = 0;

    private void loadController() {
        launchMode = getIntent().getIntExtra(LAUNCH_MODE, 0);
        controller = new LanguageSelectionController(this,
                getIntent().getIntExtra(LAUNCH_MODE, 0));
        this.mDsmApplication.registerController(LanguageSelectionController.class.getSimpleName(), controller);
    }

    private void loadView() {
        setContentView(R.layout.activity_language_selection_welcome);
        recyclerView = findViewById(R.id.language_list_recyclerview);
        TextView save = findViewById(R.id.language_selection_save_button);
        cancelButton = findViewById(R.id.language_selection_cancel_button);
        cancelButton.setOnClickListener(v -> controller.OnCancelButtonClick());
        save.setOnClickListener(v -> controller.OnSaveButtonClick());
        // The adapter and selectedIndex are only set in SetLanguageList, so these lines rely on
        // the controller having called it during OnViewLoaded. Otherwise SetItemChecked below
        // would throw on a null adapter.
        controller.OnViewLoaded();

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);
        // Rows are bound on the later layout pass, so the selection set here shows without a
        // notify.
        adapter.SetItemChecked(selectedIndex);
    }

    @Override
    public void CloseApplication() {
        // The controller is removed before the activity finishes and the app exits, so no stale
        // registration remains.
        mDsmApplication.removeController(LanguageSelectionController.class.getSimpleName());
        finish();
        mDsmApplication.exitApplication();

    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    @Override
    public void HideProgressOverLay() {
        // sLoadingDialog is the shared loading dialog; the checks make hiding harmless when it was
        // never shown or is already gone.
        if (sLoadingDialog != null && sLoadingDialog.isShowing()) {
            sLoadingDialog.dismiss();
        }
    }

    @Override
    public void NavigateToPreviousView() {
        mDsmApplication.removeController(LanguageSelectionController.class.getSimpleName());
            // Example: opened with LAUNCH_MODE 1, leaving this screen opens
            // NotificationSettingActivity before it finishes; with 0 it only finishes.
            if (launchMode == 1) {
                startActivity(new Intent(LanguageSelectionActivity.this, NotificationSettingActivity.class));
            }
        finish();

    }

    @Override
    public void OnDestroy() {
        if (sLoadingDialog != null && sLoadingDialog.isShowing()) {
            sLoadingDialog.dismiss();
        }
        // Clears references once teardown starts; later calls that use controller or adapter would
        // find null.
        controller = null;
        adapter = null;
        languageList = null;
        recyclerView = null;
    }

    @Override
    public void SetLanguageList(IWDObjectList languageList, int selectedIndex) {
        this.languageList = languageList;
        // A new adapter is built on each call. Its count argument is 0 because the rows come from
        // languageList.Count() through getListCount.
        adapter = new LanguageListAdapter(0, languageList, controller);
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void ShowCancelButton() {
        cancelButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void ShowNoNetworkDialog(IDialogAttributes alertAttribute) {
        DialogAttributes dialogAttribute = (DialogAttributes) alertAttribute;
        Intent dialogIntent = new Intent(this.getApplicationContext(), PopUpDialog.class);
        // The popup is started from the application context with CLEAR_TOP and SINGLE_TOP, and the
        // request code lets onActivityResult tell the two popups apart.
        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        dialogIntent.putExtra("DialogAttributes", dialogAttribute);
        startActivityForResult(dialogIntent, NO_NETWORK_REQUEST);
    }

    @Override
    public void ShowProgressOverLay(String progressMsg) {
        // Each call replaces the shared dialog. It cannot be cancelled by the user, so only
        // HideProgressOverLay or OnDestroy closes it.
        sLoadingDialog = new ProgressDialog(this, R.style.ProgressDialogStyleForPrimary);
        sLoadingDialog.setMessage(progressMsg);
        sLoadingDialog.setCancelable(false);
        sLoadingDialog.setIndeterminate(true);
        sLoadingDialog.show();
    }

    @Override
    public void ShowServerErrorDialog(IDialogAttributes alertAttribute) {
        DialogAttributes dialogAttribute = (DialogAttributes) alertAttribute;
        Intent dialogIntent = new Intent(this.getApplicationContext(), PopUpDialog.class);
        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        dialogIntent.putExtra("DialogAttributes", dialogAttribute);
        startActivityForResult(dialogIntent, SERVER_ERROR_REQUEST);
    }

    @SuppressWarnings("SwitchIntDef")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes fall through with no action.
        switch (requestCode) {
            case NO_NETWORK_REQUEST:
            case SERVER_ERROR_REQUEST:
                // RESULT_OK triggers a retry. Any other result, including back, exits.
                if (resultCode == RESULT_OK) {
                    controller.OnRetryButtonClick();
                } else {
                    controller.OnExitButtonClick();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stops before any controller is built or registered, so OnDestroy later only clears
        // fields.
        if (mIsSqlEnvironmentLost) {
            finish();
            return;
        }
        loadController();
        loadView();
    }

    @Override
    protected void onDestroy() {
        // OnDestroy runs before the framework teardown, so a showing loading dialog is dismissed
        // while the activity's window still exists.
        OnDestroy();
        super.onDestroy();
    }
}
