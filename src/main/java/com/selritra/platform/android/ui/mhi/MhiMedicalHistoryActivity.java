/*
 * Serves as the Android screen for a patient's medical history and does no data logic itself,
 * forwarding user actions to an MhiMedicalHistoryController and drawing whatever the controller
 * pushes back through the IMhiMedicalHistoryView callbacks. onCreate builds and registers the
 * controller first, then loadView inflates the layout, fills the diabetes-type labels, wires the
 * toggle group, navigation bar and list adapter to controller calls, and ends with OnViewLoaded.
 * Dialogs and pickers run as separate activities, and their results come back through
 * onActivityResult, where the request code picks the controller callback. The controller is shared
 * through the application registry under a string key, which OnDestroy removes.
 */
package com.selritra.platform.android.ui.mhi;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.ViewUtils;
import com.selritra.android.core.wrappers.DateTimeAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.controllers.MhiMedicalHistoryController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.viewmodel.medication.MhiPregnancyDeatilsModel;
import com.selritra.mobile.diabetes.views.IMhiMedicalHistoryView;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.platform.android.R;
import com.selritra.platform.android.firebase.analytics.DsmAnalyticsUtils;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.WelcomeActivity;
import com.selritra.platform.android.ui.customcomponents.CustomInfoDialog;
import com.selritra.platform.android.ui.customcomponents.CustomToggleButtonView;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.elog.DateTimePicker;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.util.PreferenceUtils;
import com.selritra.platform.android.util.UIUtils;

import java.util.Calendar;

/**
 * Every view callback acts on fields set up in loadView, so each one assumes onCreate has already
 * run to completion.
 */
public class MhiMedicalHistoryActivity extends DsmActivity implements IMhiMedicalHistoryView {
    /**
     * Used as a request code, not a result code: the type-change pop-up is started with 4, and
     * onActivityResult maps 4 to the proceed or cancel handlers.
     */
    public static final int RESULT_CODE_DIABETES_TYPE_CHANGE = 4;
    /**
     * Request code for the pregnancy pop-up when groupId is not 0; onActivityResult sends it to
     * the "changed to No" proceed or cancel handler.
     */
    private static final int requestCodePregnancyNo = 5;
    /**
     * Request code for the pregnancy pop-up when groupId is 0, routed to the "changed to Yes"
     * handlers.
     */
    private static final int requestCodePregnancyYes = 6;
    /**
     * Request code for the DateTimePicker activity, whose OK result carries the chosen due date.
     */
    private static final int requestCodeDueDate = 101;
    /**
     * Static, so the value is shared by every instance and outlives activity recreation within the
     * process; DisableChangingDiabetesType reuses it as the enable flag it passes to
     * SetButtonList.
     */
    private static boolean type1Selected = true;
    private View mhiRelativeLayout;
    private MhiMedicalHistoryController controller;
    private MhiMedicalHistoryListAdapter listAdapter;
    private NavigationBar navigationBar;
    private CustomToggleButtonView diabetesTypeButtonGroup;
    /**
     * Labels for the toggle group, where the insertion order sets the index: 0 is Type 1, 1 is
     * Type 2 and 2 is gestational, matching onDiabetesTypeSelected.
     */
    private IStringList typeOptions;
    private LinearLayout lifeStyleView;
    /**
     * Set only by the Save button, so leaving through Cancel or Back logs no save analytics.
     */
    private boolean saveRequested;
    /**
     * Fetched at the start of loadView, because typeOptions is created from it.
     */
    protected IMobilePlatformFactory mMobilePlatformFactory;

    @Override
    public LifeStyleMhiItemView CreateMhiItemView(int position) {
        return new LifeStyleMhiItemView(MhiMedicalHistoryActivity.this, position,
                new LifeStyleMhiItemView.LifeStyleItemClickListener() {
                    @Override
                    public void OnLifeStyleItemClick(int index) {
                        controller.OnAssessmentClick(position);

                    }
                });
    }

    /**
     * Maps a diabetes type code to its button index: 0, 1 and 2 map to themselves and any other
     * value gives -1, so getDiabetesTypeIndex(1) returns 1.
     */
    private int getDiabetesTypeIndex(int diabetesType) {
        int index = -1;
        switch (diabetesType) {
            case 0:
                index = 0;
                break;
            case 1:
                index = 1;
                break;
            case 2:
                index = 2;
                break;
        }
        return index;
    }


    /**
     * Type 1 and Type 2 are always added, and gestational is added third only when the controller
     * check passes, so index 2 exists only in that case.
     */
    private void populateTypeOptions() {
        typeOptions.AddItem(getResources().getString(R.string.global_label_TYPE_1));
        typeOptions.AddItem(getResources().getString(R.string.global_label_TYPE_2));
        if (controller.checkToValidateIFPatientIsGestational())
            typeOptions.AddItem(getResources().getString(R.string.global_label_TYPE_GESTATIONAL));
    }

    private IStringList getTypeOptions() {
        return typeOptions;
    }



    /**
     * Reads the pickers, which are limited to 1–9 feet and 0–11 inches, and passes them unchanged
     * (for example 5 and 7) to the controller before closing the dialog.
     */
    private void onHeightPickerSetClicked(NumberPicker feet, NumberPicker inches, Dialog dpDialog, View view) {
        int FeetPickerValue = feet.getValue();
        int InchesPickerValue = inches.getValue();
        controller.OnHeightPickerDialogSetButtonClick(FeetPickerValue, InchesPickerValue);
        dpDialog.dismiss();
    }


    /**
     * Must run before loadView, which calls controller methods. The registry key here is the same
     * one OnDestroy removes.
     */
    private void loadController() {
        controller = new MhiMedicalHistoryController(this);
        mDsmApplication.registerController("MhiMedicalHistoryController", controller);
    }

    private void loadView() {
        mMobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        typeOptions = mMobilePlatformFactory.CreateStringList();

        // mhiRelativeLayout is kept so OnDestroy can unbind the view tree from its root.
        setContentView(R.layout.activity_mhi_medical_history);
        mhiRelativeLayout = findViewById(R.id.mhi_relativelayout_for_itself);

        diabetesTypeButtonGroup = (CustomToggleButtonView) findViewById(R.id.diabetes_type_button_group);
        controller.ShowGestationalTypeButtonView();
        // The labels must be filled before any Set…Selected callback hands them to SetButtonList.
        populateTypeOptions();

        diabetesTypeButtonGroup.setInfoClickCallback(() -> onDiabetesTypeInfoClicked());
        diabetesTypeButtonGroup.setInputFieldDescription(getResources().getString(R.string.Mhi_Medical_History_Diabetes_Type));
        diabetesTypeButtonGroup.showInfoIcon();
        // The selected index goes through onDiabetesTypeSelected, which turns it into one of three
        // controller calls.
        diabetesTypeButtonGroup.setOptionSelectionCallback(value -> onDiabetesTypeSelected(value));

        navigationBar = findViewById(R.id.global_app_header);
        navigationBar.mRightButton.setText(getResources().getString(R.string.LBL_SAVE));
        // The right header button is reused as Save, and the left action as Cancel.
        navigationBar.mRightButton.setOnClickListener(view -> onSaveClicked(view));
        navigationBar.setTitle(getResources().getString(R.string.mhi_label_MEDICALHISTORY));
        navigationBar.setLeftActionButtonLabel(getResources().getString(R.string.LBL_CANCEL));
        navigationBar.mLeftAction.setOnClickListener(view -> onCancelClicked(view));

        // The title and Cancel label take the theme's primary text colour, looked up by name with
        // the attribute id as the second key.
        navigationBar.mGnbTitle.setTextColor(UIUtils.getThemeColorInInt(this, "primaryTextColor", R.attr.primaryTextColor));
        navigationBar.mLeftAction.setTextColor(UIUtils.getThemeColorInInt(this, "primaryTextColor", R.attr.primaryTextColor));

        navigationBar.mGnbTitle.setTypeface(navigationBar.mGnbTitle.getTypeface(), Typeface.BOLD);

        RecyclerView mhiMedicalHistoryListView = (RecyclerView) findViewById(R.id.mhi_medicalhistorylist_view);
        mhiMedicalHistoryListView.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the list does not scroll on its own and moves with the layout
        // that contains it together with the lifestyle cards.
        mhiMedicalHistoryListView.setNestedScrollingEnabled(false);
        listAdapter = new MhiMedicalHistoryListAdapter(this);
        mhiMedicalHistoryListView.setAdapter(listAdapter);
        // Each adapter callback forwards its arguments unchanged to the controller, and
        // getDateTime lets the adapter format epoch milliseconds through the controller.
        listAdapter.setListener(new MhiMedicalHistoryListAdapter.Listener() {
            @Override
            public void OnMedicalHistoryInfoIconClick(int position) {
                controller.OnMedicalHistoryInfoIconClick(position);
            }

            @Override
            public void OnMedicalHistoryInfoIconOkButtonClick(int position) {
                controller.logInfoIconOkButtonClickEvent(position);
            }
            @Override
            public void OnMedicalHistoryOptionSelect(int position, int option) {
                controller.OnMedicalHistoryOptionSelect(position, option);
            }

            @Override
            public void OnItemEditCompleted(int position, String value) {
                controller.OnItemEditCompleted(position, value);
            }

            @Override
            public void OnDueDateTimeFieldClicked() {
                controller.OnDueDateTimeFieldClicked();
            }

            @Override
            public void OnPregnancyHeightFieldItemClicked() {
                controller.OnPregnancyHeightFieldItemClicked();
            }

            @Override
            public void OnPregnancyOptionSelected(int option, int position) {
                controller.OnPregnancyOptionSelected(option, position);
            }

            @Override
            public String getDateTime(long epochTimeInMillis) {
                return controller.getDateTime(epochTimeInMillis);
            }


        });

        navigationBar.SetToolBarAndStatusBarColor(this);

        lifeStyleView = (LinearLayout) findViewById(R.id.mhi_life_stlye_view);
        // Runs last because the controller's replies, such as ShowMhiList and
        // ShowMhiHistoryCardsView, use the adapter, header and lifeStyleView set up above.
        controller.OnViewLoaded();
    }

    private void onDiabetesTypeInfoClicked() {
        controller.OnDiabetesTypeInfoButtonClick();
    }

    /**
     * The index comes from the toggle group in typeOptions order, and values other than 0, 1 and 2
     * are ignored.
     */
    private void onDiabetesTypeSelected(int val) {
        switch (val) {
            case 0:
                controller.OnDiabetesType1ButtonClick();
                break;
            case 1:
                controller.OnDiabetesType2ButtonClick();
                break;
            case 2:
                controller.OnDiabetesTypeGestationalButtonClick();
                break;

        }
    }

    private void onSaveClicked(View view) {
        // The flag is set before the controller call, so it is already true if the controller
        // navigates away straight from OnSaveButtonClick.
        saveRequested = true;
        controller.OnSaveButtonClick();
    }

    private void onCancelClicked(View view) {
        // Ignores the click once OnDestroy has cleared the controller or while it is being
        // destroyed. The screen then finishes through NavigateToMhiListView.
        if (controller == null || controller.IsDestroying())
            return;
        controller.OnBackButtonClick();
        NavigateToMhiListView();
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    @Override
    public void ShowProgressView(String label) {
        // The dialog is stored in the static DsmActivity.sLoadingDialog and replaces any earlier
        // reference, and HideProgressView and OnDestroy dismiss whatever it holds.
        DsmActivity.sLoadingDialog = new ProgressDialog(this, R.style.ProgressDialogStyleForPrimary);
        sLoadingDialog.setMessage(label);
        sLoadingDialog.setCancelable(false);
        sLoadingDialog.setIndeterminate(true);
        sLoadingDialog.show();
        // The progress view is looked up after show(), because a ProgressDialog builds its content
        // when it is first shown.
        ProgressBar loadingProgressWheel = sLoadingDialog
                .findViewById(android.R.id.progress);
        loadingProgressWheel.getIndeterminateDrawable().setTint(UIUtils.getThemeColorInInt(this, "primaryLoadingIndicatorColor", R.attr.primaryLoadingIndicatorColor));
    }

    @Override
    public void HideProgressView() {
        // Both checks keep hiding harmless when no dialog was created or it is already closed.
        if (null != sLoadingDialog && sLoadingDialog.isShowing()) {
            sLoadingDialog.dismiss();
        }
    }

    @Override
    public void ShowErrorDialog(IDialogAttributes aDialogAttributes) {
        Intent i = new Intent(this, PopUpDialog.class);
        i.putExtra("DialogAttributes", (Parcelable) aDialogAttributes);
        // Request code 1: an OK result makes onActivityResult call OnBackButtonClick.
        startActivityForResult(i, 1);
    }


    @Override
    public void ShowInformationDialog(IDialogAttributes aDialogAttributes) {
        Intent i = new Intent(this, PopUpDialog.class);
        i.putExtra("DialogAttributes", (Parcelable) aDialogAttributes);
        // Started without a request code, so closing this pop-up reaches no controller callback.
        startActivity(i);
    }

    @Override
    public void ShowBackConfirmationDialog(IDialogAttributes aDialogAttributes) {
        // The intent is built but not started
        new Intent(this, PopUpDialog.class).putExtra("DialogAttributes", (Parcelable) aDialogAttributes);
    }

    @Override
    public void ShowMhiList(IWDObjectList historyItems, MhiPregnancyDeatilsModel MhiPregnancyDetailsModel) {
        // Replaces the adapter's data with the controller's items and the pregnancy model
        // together.
        listAdapter.updateDataSet(historyItems, MhiPregnancyDetailsModel);
    }

    @Override
    public void ShowDateTimePicker(int unitOfTime, IDateTime dateTime, String aCountryID, int plusMinus, long minimumDate, long maximumDate) {
        Intent i;

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, 1900);
        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        calendar.set(Calendar.DATE, 1);

        // The bounds travel as epoch-millisecond longs, and the result comes back under
        // requestCodeDueDate with the date in "SelectedDateTimeInPicker".
        i = new Intent(this, DateTimePicker.class);
        i.putExtra("INTENT_EXTRA_PICKERMODE", unitOfTime);
        i.putExtra("INTENT_EXTRA_DATETIME", (Parcelable) dateTime);
        i.putExtra("INTENT_EXTRA_TIMEZONE_ID", aCountryID);
        i.putExtra("INTENT_EXTRA_TIMEZONE_OFFSET_IN_MINS", plusMinus);
        i.putExtra("INTENT_EXTRA_LOWERLIMIT", minimumDate);
        i.putExtra("INTENT_EXTRA_UPPERLIMIT", maximumDate);
        startActivityForResult(i, requestCodeDueDate);
    }

    @Override
    public void SetType1DiabetesButtonAsSelected(boolean enableIFNotPregnant) {
        // Stores the flag for a later DisableChangingDiabetesType, then selects index 0. The third
        // argument is one more than the index (1, 2 and 3 across the three Set…Selected methods).
        type1Selected = enableIFNotPregnant;
        diabetesTypeButtonGroup.SetButtonList(getTypeOptions(), getDiabetesTypeIndex(0), 1, enableIFNotPregnant, enableIFNotPregnant);
    }

    @Override
    public void SetType1DiabetesButtonAsUnselected(boolean enableIFNotPregnant) {

    }

    @Override
    public void SetType2DiabetesButtonAsSelected(boolean enableIFNotPregnant) {
        // Same as the Type 1 variant, but with index 1 and a third argument of 2.
        type1Selected = enableIFNotPregnant;
        diabetesTypeButtonGroup.SetButtonList(getTypeOptions(), getDiabetesTypeIndex(1), 2, enableIFNotPregnant, enableIFNotPregnant);
    }

    @Override
    public void SetType2DiabetesButtonAsUnselected(boolean enableIFNotPregnant) {

    }

    @Override
    public void SetTypeGestationalDiabetesButtonAsSelected(boolean enableIFNotPregnant) {

        // Index 2 exists in typeOptions only when populateTypeOptions added the gestational label.
        // Unlike the other two variants, this one leaves type1Selected unchanged.
        diabetesTypeButtonGroup.SetButtonList(getTypeOptions(), getDiabetesTypeIndex(2), 3, enableIFNotPregnant, enableIFNotPregnant);
    }

    @Override
    public void SetTypeGestationalDiabetesButtonAsUnselected(boolean enableIFNotPregnant) {

    }

    @Override
    public void SetSelectedOption(int id, int aOptionIndex) {
    }

    @Override
    public void ShowPregnancyStatusChangeDialog(IDialogAttributes attributes, int groupId) {
        // The cast requires the controller to pass a DialogAttributes instance. groupId 0 starts
        // the pop-up with requestCodePregnancyYes and any other value, for example 3, uses
        // requestCodePregnancyNo.
        DialogAttributes aDialogAttr = (DialogAttributes) attributes;
        Intent pregnancyNoPopUpInfo = new Intent(this, PopUpDialog.class);
        pregnancyNoPopUpInfo.putExtra("DialogAttributes", aDialogAttr);
        if (groupId == 0) {
            startActivityForResult(pregnancyNoPopUpInfo, requestCodePregnancyYes);
        } else {
            startActivityForResult(pregnancyNoPopUpInfo, requestCodePregnancyNo);
        }
    }

    @Override
    public void ShowPrePregnancyWeightInvalidDialog(IDialogAttributes attributes) {
        Intent preNotePopUpInfo = new Intent(this, PopUpDialog.class);
        preNotePopUpInfo.putExtra("DialogAttributes", (Parcelable) attributes);
        startActivity(preNotePopUpInfo);
    }

    @Override
    public void DisableChangingDiabetesType(int diabetesType) {
        // The code here is 1-based: 1 selects index 0 and any other value, for example 2, selects
        // index 1. The earlier type1Selected flag is kept and false is passed as the last
        // argument.
        if (diabetesType == 1) {
            diabetesTypeButtonGroup.SetButtonList(getTypeOptions(), getDiabetesTypeIndex(0), 1, type1Selected, false);
        } else {
            diabetesTypeButtonGroup.SetButtonList(getTypeOptions(), getDiabetesTypeIndex(1), 2, type1Selected, false);
        }
    }

    @Override
    public void ShowDiabetesTypeInfoView(IDialogAttributes aDialogAttributes) {

        // Shown in place rather than as a PopUpDialog activity, so its OK button only logs an
        // analytics event and never reaches the controller.
        CustomInfoDialog diabetesTypeInfoDialog = new CustomInfoDialog(MhiMedicalHistoryActivity.this);
        diabetesTypeInfoDialog.showInfoDialog(aDialogAttributes.getTitle(), aDialogAttributes.getMessage(), null, null);
        diabetesTypeInfoDialog.setOkButtonClickCallback(new CustomInfoDialog.OnEventListener() {
            @Override
            public void onOkButtonClick() {
                AnalyticsUtil.logMedicalHistoryEvent("HIN_MHX_DM_Info_OK");

            }
        });
    }

    @Override
    public void ShowDiabetesTypeChangeDialog(IDialogAttributes aDialogAttributes) {
        // Started with request code 4, so onActivityResult picks proceed on OK and cancel for any
        // other result.
        DialogAttributes dialogAttributes = (DialogAttributes) aDialogAttributes;
        Intent diabetesTypeChangePopUpInfo = new Intent(this, PopUpDialog.class);
        diabetesTypeChangePopUpInfo.putExtra("DialogAttributes", dialogAttributes);
        startActivityForResult(diabetesTypeChangePopUpInfo, RESULT_CODE_DIABETES_TYPE_CHANGE);
    }

    @Override
    public void ShowDiabetesTypeChangeView() {
        // Shows the whole toggle group, with its label and info icon, not one button.
        diabetesTypeButtonGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void HideDiabetesTypeChangeView() {
        diabetesTypeButtonGroup.setVisibility(View.GONE);
    }

    @Override
    public void HideDiabetesTypeChangeDialog() {

    }


    @Override
    public void ShowGestationalTypeButtonView() {

    }

    @Override
    public void HideGestationalTypeButtonView() {

    }

    @Override
    public void ShowPregnancyHeightPickerView() {

        // A full-screen dialog with a transparent background and no dim behind it. Its feet range
        // is 1–9 and its inches range is 0–11.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.height_picker);
        Window window = dialog.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(DsmApplication.getContext(), R.color.translucent_black));
        window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final NumberPicker npfeet = dialog.findViewById(R.id.feet_picker);
        final NumberPicker npInches = dialog.findViewById(R.id.inch_picker);
        Button okbutton = dialog.findViewById(R.id.btn_alert_ok);

        npfeet.setMinValue(1);
        npfeet.setMaxValue(9);

        npInches.setMinValue(0);
        npInches.setMaxValue(11);

        dialog.show();

        // Only the OK button reports values, so closing the dialog any other way sends nothing to
        // the controller.
        okbutton.setOnClickListener(view -> onHeightPickerSetClicked(npfeet, npInches, dialog, view));
    }

    @Override
    public void ShowMhiHistoryCardsView(IWDObjectList lifeStyles) {
        lifeStyleView.setVisibility(View.VISIBLE);
        // Clearing first means repeated calls replace the cards instead of adding to them. Each
        // item must be a LifeStyleMhiItemView, or the cast throws.
        lifeStyleView.removeAllViews();

        for (int i = 0; i < lifeStyles.Count(); i++) {
            LifeStyleMhiItemView lifeStyleMhiItemView = (LifeStyleMhiItemView) lifeStyles.GetItem(i);
            lifeStyleView.addView(lifeStyleMhiItemView);
        }
    }


    @Override
    public void NavigateToAssessmentView(int lifeStyleMeasurementType) {
        Intent in = new Intent(MhiMedicalHistoryActivity.this, MhiTobaccoUsageActivity.class);
        // The lifestyle measurement type travels under the "ObservationId" key.
        in.putExtra("ObservationId", lifeStyleMeasurementType);
        startActivity(in);

    }

    @Override
    public void NavigateToMhiListView() {
        // Analytics are logged only when Save started this exit.
        if (saveRequested) {
            logMedicalHistoryAnalytics();
        }
        finish();

    }

    @Override
    public void NavigateToLoginView() {

        // With a registered BaseController, its view is cast to HomeActivity and that screen's
        // header shows login; application type 6 picks the DPP-star login view. Without one, the
        // app restarts at WelcomeActivity.
        BaseController controller = (BaseController) mDsmApplication.getController("BaseController");
        if (controller != null) {
            HomeActivity homeActivity = (HomeActivity) controller.GetView();
            homeActivity.RemoveMeterSyncCallbacks();
            INavigationBar navBar = homeActivity.GetNavigationBar();
            if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 6) {
                navBar.ShowDppStarLoginView();
            } else {
                navBar.ShowLoginView();
            }
        } else {
            mDsmApplication.removeController("SettingsListController");
            finish();
            startActivity(new Intent(MhiMedicalHistoryActivity.this, WelcomeActivity.class));
        }
    }

    @Override
    public void onBackPressed() {
        // Follows the same path as Cancel: it does nothing without a live controller, otherwise it
        // notifies the controller and finishes.
        if (controller == null || controller.IsDestroying())
            return;
        controller.OnBackButtonClick();
        NavigateToMhiListView();
    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishes before a controller is built, so nothing is registered for this screen.
        if (mIsSqlEnvironmentLost) {
            finish();
            return;
        }
        loadController();
        loadView();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs the shared cleanup after the framework teardown.
        OnDestroy();
    }

    @Override
    public void OnDestroy() {
        // Dismisses any open shared loading dialog so it does not outlive this window.
        if (null != sLoadingDialog && sLoadingDialog.isShowing()) {
            sLoadingDialog.dismiss();
        }

        navigationBar = null;
        controller = null;
        listAdapter = null;
        ViewUtils.UnbindReferences(mhiRelativeLayout);
        mhiRelativeLayout = null;

        // Removes the registry entry added in loadController, so later lookups of this key find
        // nothing.
        mDsmApplication.removeController("MhiMedicalHistoryController");
        controller = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Marks this activity current again, because the pop-up or picker activity was in front.
        mDsmApplication.setCurrentActivity(this);
        // Code 1 comes from ShowErrorDialog, and only OK acts. Code 2 routes to the
        // back-confirmation Yes or No handlers.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                controller.OnBackButtonClick();
            }

        } else if (requestCode == 2) {

            if (resultCode == RESULT_OK) {
                controller.OnBackConfirmationDialogYesButtonClick();
            } else {
                controller.OnBackConfirmationDialogNoButtonClick();
            }
        } else if (requestCode == RESULT_CODE_DIABETES_TYPE_CHANGE) {
            if (resultCode == RESULT_OK) {
                controller.OnDiabetesTypeChangeProceedButtonClick();
            } else {
                controller.OnDiabetesTypeChangeCancelButtonClick();
            }
        } else if (requestCode == requestCodePregnancyNo) {
            if (resultCode == RESULT_OK) {
                controller.OnPregnancyStatusChangedToNoProceedButtonClick();
            } else {
                controller.OnPregnancyStatusChangedToNoCancelButtonClick();
            }
        } else if (requestCode == requestCodePregnancyYes) {
            if (resultCode == RESULT_OK) {
                controller.OnPregnancyStatusChangedToYesProceedButtonClick();
            } else {
                controller.OnPregnancyStatusChangedToYesCancelButtonClick();
            }
        } else if (requestCode == requestCodeDueDate) {
            if (resultCode == RESULT_OK) {
                // The picker's date is cast to DateTimeAdapter. Results other than OK or CANCELED
                // trigger no callback.
                Parcelable selectedDateTime = data.getParcelableExtra("SelectedDateTimeInPicker");
                controller.OnDueDateTimePickerDoneButtonClick((DateTimeAdapter) selectedDateTime);
            } else if (resultCode == RESULT_CANCELED) {
                controller.OnDateTimePickerBackOrCancelButtonClicked();
            }
        }


    }

    @Override
    public void updatePregnancyDataToAdapter(MhiPregnancyDeatilsModel MhiPregnancyDetailsModel) {

        // Updates only the pregnancy part of the adapter's data, leaving the history items as they
        // are.
        listAdapter.updatePregnancyData(MhiPregnancyDetailsModel);


    }

    private void logMedicalHistoryAnalytics() {
        // The Bundle holds the event parameters action=click and label=Medical_History.
        Bundle paramsMap = new Bundle();
        paramsMap.putString("action", "click");
        paramsMap.putString("label", "Medical_History");
        DsmAnalyticsUtils instance = DsmAnalyticsUtils.getInstance(DsmApplication.getContext());
        // The user property is set when either external id is non-null, and the event is logged in
        // both cases.
        if (PreferenceUtils.getExternalAccountid() != null || PreferenceUtils.getExternalUserid() != null) {
            instance.setUserProperty(PreferenceUtils.getExternalAccountid(), PreferenceUtils.getExternalUserid());

        }
        getAnalyticsInstance().logEvent("MedicalHistory_Details_Added", paramsMap);
    }
}
