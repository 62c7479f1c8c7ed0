/*
 * Screen for viewing and editing the DIA value in IOB settings, acting as the view for
 * ConfigureIOBSettingsController. onCreate registers the controller with the application, builds
 * the views, then calls OnViewLoaded so the controller can push its display model back through the
 * IConfigureIOBSettingsView methods. Field edits, Save, restore defaults, back and the
 * confirmation dialog result all go to the controller, which decides what to show. OnDestroy
 * releases the navigation bar and unregisters the controller.
 */
package com.selritra.platform.android.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.customviews.ImeBackInterceptedEditText;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.ConfigureIOBSettingsController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.viewmodel.IOBSettingsDisplayModel;
import com.selritra.mobile.diabetes.views.IConfigureIOBSettingsView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;

public class ConfigureIOBSettingsActivity extends DsmActivity implements IConfigureIOBSettingsView {

    private static final String CLASS_NAME = "ConfigureIOBSettingsActivity";
    // Navigation Bar
    private NavigationBar navigationBar;
    // ImeBackInterceptedEditText
    private ImeBackInterceptedEditText diaEditText;
    //DIA reset label
    private TextView diaResetView;

    //Insulin Name
    private TextView insulinNameView;
    //Error Label
    private TextView errorLabel;
    private ConfigureIOBSettingsController controller;



    /**
     * Registered as a field initializer so it exists before the activity starts, as the result API
     * requires. Only an OK result from the confirmation dialog confirms the save through the
     * controller.
     */
    ActivityResultLauncher<Intent> saveDialogLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    int resultCode = result.getResultCode();
                    if(resultCode == RESULT_OK) {
                        controller.OnSaveConfirmationDialogYesButtonClick();
                    }
                }
            });

    @Override
    public void OnDestroy() {

        // Teardown is skipped entirely when there is no application reference.
        if(null == mDsmApplication)
        {
            return;
        }

        if (null != this.navigationBar) {

            this.navigationBar.OnDestroy();
            this.navigationBar = null;
        }

        // Unregisters under the name used by loadController. Clearing the field afterwards makes
        // onBackPressed fall back to default handling.
        mDsmApplication.removeController("ConfigureIOBSettingsController");
        this.controller = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Stops before any controller is registered when the SQL environment is lost.
        if (mIsSqlEnvironmentLost) {
            finish();
            return;
        }
        // The controller must exist before loadView, because the view listeners and OnViewLoaded
        // call into it.
        loadController();
        loadView();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // The custom teardown runs after the framework's onDestroy.
        this.OnDestroy();

    }

    private void loadController() {
        this.controller = new ConfigureIOBSettingsController(this);
        mDsmApplication.registerController("ConfigureIOBSettingsController", this.controller);
    }

    private void loadView() {

        setContentView(R.layout.activity_configure_iob_settings);

        navigationBar = (NavigationBar) findViewById(R.id.global_app_header);

        // The left action is Cancel and goes through onBackPressed, so it is handled the same way
        // as the system back key.
        navigationBar.mLeftAction.setVisibility(View.VISIBLE);
        navigationBar.mLeftAction.setText(getResources().getString(R.string.LBL_CANCEL));
        navigationBar.mLeftAction.setOnClickListener((view) -> {
            this.onBackPressed();
        });

        navigationBar.setTitle(getString(R.string.configure_iob_navigation_bar_title));
        // Save starts hidden and is shown only when the display model reports DIA as editable.
        navigationBar.mRightButton.setVisibility(View.INVISIBLE);
        navigationBar.mRightButton.setText(getResources().getString(R.string.LBL_SAVE));

        navigationBar.mRightButton.setOnClickListener((view) -> {
            this.controller.OnSaveButtonClick();
        });

        this.insulinNameView = (TextView) findViewById(R.id.configure_iob_settings_list_item_insulin_name_text_view);
        this.diaEditText = findViewById(R.id.configure_iob_settings_list_item_dia_edit_text);
        diaEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Sends the whole field text after each change, including the change made by
                // setText in ShowIOBSettingsDisplayModel.
                controller.OnDIAValueChanged(diaEditText.getText().toString());
            }
        });

        this.diaResetView = (TextView) findViewById(R.id.configure_iob_settings_list_item_dia_hours_text_view_reset);
        this.diaResetView.setOnClickListener(this::onRestoreDefaultsClick);
        this.errorLabel = (TextView) findViewById(R.id.iob_error_label);

        // Called last, after every view has been looked up, because the controller responds by
        // calling the Show and Hide methods that use those views.
        controller.OnViewLoaded();
    }

    @Override
    public void DisableSaveButton() {
        this.navigationBar.mRightButton.setEnabled(false);
        // Dimmed to 30% opacity while disabled; EnableSaveButton restores full opacity.
        this.navigationBar.mRightButton.setAlpha(0.3f);
    }

    @Override
    public void EnableSaveButton() {
        this.navigationBar.mRightButton.setEnabled(true);
        this.navigationBar.mRightButton.setAlpha(1.0f);
    }

    @Override
    public String GetClassName() {
        return CLASS_NAME;
    }

    @Override
    public Presenter GetPresenter() {
        return this.controller;
    }

    @Override
    public void HideErrorMessage() {
        this.errorLabel.setVisibility(View.GONE);
    }

    @Override
    public void NavigateToPreviousView() {

        // Unregisters the controller before finishing the activity.
        mDsmApplication.removeController("ConfigureIOBSettingsController");

        finish();
    }
    @Override
    public void ShowErrorMessage(String message) {
        this.errorLabel.setVisibility(View.VISIBLE);
        this.errorLabel.setText(message);
    }
    @Override
    public void ShowIOBSettingsDisplayModel(IOBSettingsDisplayModel iobSettingsDisplayModel) {

        insulinNameView.setText(iobSettingsDisplayModel.insulinMedName);
        this.diaEditText.setText(iobSettingsDisplayModel.displayDIA);

        boolean m_editable = iobSettingsDisplayModel.isDIAEditable;

        // Places the cursor after the loaded value.
        this.diaEditText.setSelection(this.diaEditText.getText().length());
        this.diaEditText.setEnabled(m_editable);

        // A read-only value loses its background and padding so it reads as plain text; an
        // editable one reveals Save.
        if(!m_editable) {
            this.diaEditText.setBackground(null);
            this.diaEditText.setPadding(0, 0, 0, 0);
        }else {
            navigationBar.mRightButton.setVisibility(View.VISIBLE);
        }

        // The restore-defaults link is offered only when the value is editable.
        diaResetView.setVisibility(m_editable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void ShowValueChangeConfirmationDialog(IDialogAttributes dialogAttributes) {

        Intent intent = new Intent(this, PopUpDialog.class);
        // The attributes must be Parcelable, or this cast throws.
        intent.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
        saveDialogLauncher.launch(intent);
    }
    private void onRestoreDefaultsClick(View view) {
        controller.OnRestoreDefaultsButtonClick();
    }

    @Override
    public void onBackPressed() {

        // While the controller is live and not destroying, back is handed to it as a cancel
        // instead of closing the activity. After teardown, default back handling runs.
        if(this.controller != null
           && !this.controller.IsDestroying()) {
            // send back event to the controller
            this.controller.OnCancelButtonClick();
        }
        else {
            super.onBackPressed();
        }
    }
}
