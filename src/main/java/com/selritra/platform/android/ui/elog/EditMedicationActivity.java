/*
 * Edits one medication prescription as the view half of a presenter pair. onCreate builds a
 * MedPrescriptionEditController from the prescription GUID in the launching intent. loadView then
 * finds the widgets, wires listeners and asks the controller to fill them. User input flows from
 * listeners into the controller's On… calls, and the controller pushes state back through the
 * IMedPrescriptionEditView setters such as SetDosageForm, SetTimeSlot and SetDayOfWeek. Dosage
 * form and time slot travel as small integer codes, and the weekday travels as an index shifted by
 * one between spinner and controller.
 */
package com.selritra.platform.android.ui.elog;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.selritra.android.core.DsmActivity;
import com.selritra.framework.IStringList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.MedPrescriptionEditController;
import com.selritra.mobile.diabetes.controllers.NavigationBarController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.views.IMedPrescriptionEditView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.CustomSpinnerView;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.customcomponents.TypefaceCache;
import com.selritra.platform.android.ui.registration.CompleteRegistrationActivity;
import com.selritra.platform.android.util.UIUtils;

import java.util.ArrayList;

public class EditMedicationActivity extends DsmActivity implements IMedPrescriptionEditView
{
    /**
     * Created in onCreate before any view exists; it receives every user action and drives the
     * screen back through this class's setters. GetPresenter returns it, so it is null until
     * loadController has run.
     */
    private MedPrescriptionEditController controller;
    /**
     * Gate for onDosageFormChecked; it is false for the whole of loadView until that method's
     * final statement and is never reset afterwards.
     */
    private boolean isViewReady;
    private NavigationBar header;
    private TextView medDayTitleView;
    private TextView medSlotTitleView;
    /**
     * Weekday picker whose item positions sit one above the controller's weekday indexes; see
     * SetDayOfWeek and onDayOfWeekSelected for the shift in each direction.
     */
    private CustomSpinnerView durationSpinner;
    private ImageView medicationImage;
    /**
     * Holds the pen and vial radio buttons; a check made by SetDosageForm and a check made by the
     * user both reach the same change listener.
     */
    private RadioGroup doseFromRadioGroup;
    private RelativeLayout containerLayout;
    private LatoTextView changeMedicalConditionLink;
    /**
     * Key for the prescription GUID; loadController reads it, and
     * NavigateToChangeMedicalConditionView forwards it to ChangeMedicationActivity.
     */
    public static final String INTENT_EXTRA_STRING_PRESCRIPTION_GUID = "INTENT_EXTRA_STRING_PRESCRIPTION_GUID";
    public static final String INTENT_EXTRA_LAUNCH_MODE = "intent.launch_mode";



    /**
     * Each slot container includes children with the ids activity_image and activity_text, which
     * are looked up inside that container so the four slots can share those ids.
     */
    private View breakfastContainer, lunchContainer, dinnerContainer, bedtimeContainer;
    private ImageView breakfastIcon, lunchIcon, dinnerIcon, bedtimeIcon;
    private TextView breakfastText, lunchText, dinnerText, bedtimeText;
    private TextView safetyWarningText;
    private View medTypeContainer;

    public static int MealType;
    @Override
    public void SetDayOfWeek(String name){

    }
    /**
     * Copies the controller's list into an ArrayList in order, then selects the spinner entry one
     * position above index: index 0 selects position 1 and index 6 selects position 7. The label
     * is set to the same string as the placeholder, and the spinner is made visible.
     */
    @Override
    public void SetDayOfWeek(IStringList values, int index) {
        // Convert IStringList to List<String>
        ArrayList<String> list = new ArrayList<>();
        for(int i=0;i<values.Count();i++) {
            list.add(values.GetItem(i));
        }

        durationSpinner.prepareAndSetPlaceHolder(getString(R.string.LBL_Day_of_the_Week) ,list);
        durationSpinner.setSpinnerSelectionValue(index+1);
        durationSpinner.setSpinnerLabel(getString(R.string.LBL_Day_of_the_Week));
        durationSpinner.setVisibility(View.VISIBLE);
    }

    public EditMedicationActivity()
    {
        super();
    }

    /**
     * Registered in a field initializer so registration happens while the activity is constructed,
     * before it is started, as the Activity Result API requires. ShowDialog uses it to open
     * PopUpDialog, and the callback reads only the result code.
     */
    ActivityResultLauncher<Intent> dialogLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult dialogActivityResults) {
                    int nDialogId = dialogActivityResults.getResultCode();
                }
            });

    /**
     * Puts all four slots in their unselected look with their labels and attaches click handlers
     * that pass codes 1 to 4 to selectTimeSlot. It reads the icon, text and container fields, so
     * loadView calls it only after looking them up.
     */
    private void setupTimeSlotViews() {
        breakfastIcon.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_breakfast_unselected));
        breakfastText.setText(R.string.MedAdministrationEntryView_LBL_MORNING_MEDS);

        lunchIcon.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_lunch_unselected));
        lunchText.setText(R.string.LBL_AFTERNOON);

        dinnerIcon.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_dinner_unselected));
        dinnerText.setText(R.string.MedAdministrationEntryView_LBL_EVENING_MEDS);

        bedtimeIcon.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_bedtime_unselected));
        bedtimeText.setText(R.string.MedAdministrationEntryView_LBL_BEDTIME_MEDS);

        breakfastContainer.setOnClickListener(v -> onBreakfastClicked(v));
        lunchContainer.setOnClickListener(v -> onLunchClicked(v));
        dinnerContainer.setOnClickListener(v -> onDinnerClicked(v));
        bedtimeContainer.setOnClickListener(v -> onBedtimeClicked(v));
    }

    /**
     * Reads the prescription GUID extra; if the launching intent lacks it, getStringExtra yields
     * null and that null is handed to the controller as is.
     */
    private void loadController()
    {
        Intent intent = getIntent();
        String strPrescriptionGuid = intent.getStringExtra(INTENT_EXTRA_STRING_PRESCRIPTION_GUID);
        controller = new MedPrescriptionEditController(this, strPrescriptionGuid);
    }

    /**
     * Inflates the layout and configures the header. The left action reads Cancel and, like the
     * back button, closes the screen without saving. The right button reads Save and calls the
     * controller.
     */
    private void loadView()
    {
        setContentView(R.layout.activity_edit_medication_zepbound);

        header = (NavigationBar) findViewById(R.id.global_app_header);
        header.mBackButton.setVisibility(View.VISIBLE);
        header.setLeftActionButtonLabel(getResources().getString(R.string.LBL_CANCEL));
        header.mRightButton.setVisibility(View.VISIBLE);
        header.mRightButton.setText(getResources().getString(R.string.LBL_SAVE));
        header.mGnbTitle.setVisibility(View.VISIBLE);
        header.mGnbTitle.setText(getResources().getString(R.string.MedPrescriptionEntryView_TITLE_EDIT));
        header.mLeftAction.setOnClickListener(v->NavigateToPreviousView());

        medTypeContainer = findViewById(R.id.v_med_type_container);
        safetyWarningText = (TextView)findViewById(R.id.indication_saftey_textview);

        // One of two safety-warning strings is chosen by a user check in AppSupportResource.
        if (AppSupportResource.IsMounjaroUser())
            safetyWarningText.setText(getResources().getString(R.string.your_medication_mounjaro_safety_warning_lbl));
        else
            safetyWarningText.setText(getResources().getString(R.string.safety_warning_lbl));

        medicationImage = (ImageView) findViewById(R.id.iv_medication_image);

        changeMedicalConditionLink =(LatoTextView)findViewById(R.id.tv_change_medical_condition);
        // OR-ing in UNDERLINE_TEXT_FLAG keeps the paint flags the view already has and only adds
        // the underline.
        changeMedicalConditionLink.setPaintFlags(changeMedicalConditionLink.getPaintFlags()| Paint.UNDERLINE_TEXT_FLAG);

        LatoTextView changeMedicationLink =(LatoTextView)findViewById(R.id.tv_change_medication);
        changeMedicationLink.setPaintFlags(changeMedicationLink.getPaintFlags()| Paint.UNDERLINE_TEXT_FLAG);

        doseFromRadioGroup = (RadioGroup)findViewById(R.id.dose_from_radio_button_group);

        medDayTitleView = (TextView)findViewById(R.id.question_1);
        medSlotTitleView = (TextView)findViewById(R.id.question_2);

        breakfastContainer = findViewById(R.id.breakfast_container);
        lunchContainer = findViewById(R.id.lunch_container);
        dinnerContainer = findViewById(R.id.dinner_container);
        bedtimeContainer = findViewById(R.id.bedtime_container);

        breakfastIcon = breakfastContainer.findViewById(R.id.activity_image);
        breakfastText = breakfastContainer.findViewById(R.id.activity_text);

        lunchIcon = lunchContainer.findViewById(R.id.activity_image);
        lunchText = lunchContainer.findViewById(R.id.activity_text);

        dinnerIcon = dinnerContainer.findViewById(R.id.activity_image);
        dinnerText = dinnerContainer.findViewById(R.id.activity_text);

        bedtimeIcon = bedtimeContainer.findViewById(R.id.activity_image);
        bedtimeText = bedtimeContainer.findViewById(R.id.activity_text);

        // Tapping anywhere in this holder, not only on the warning text, opens the indications and
        // safety warning through the header's controller.
        View holderView = findViewById(R.id.indication_safety_holder_layout);

        setupTimeSlotViews();

        durationSpinner = findViewById(R.id.med_duration_custom_date_spinner);
        // Spinner events carry a position and a date string; only the position is passed on.
        durationSpinner.SetSpinnerEventListener((index, date) -> {
            onDayOfWeekSelected(index, date);
        });

        changeMedicalConditionLink.setOnClickListener(v -> onChangeMedicalConditionClicked(v));
        changeMedicationLink.setOnClickListener(v -> onMedicationChangedClicked(v));
        header.mBackButton.setOnClickListener(v -> onBackClicked(v));
        header.mRightButton.setOnClickListener(v -> onSaveClicked(v));
        header.SetToolBarAndStatusBarColor(this);
        holderView.setOnClickListener(v -> onSafetyWarningClicked(v));

        SetRadioGroupClickListener();

        // This must follow the setup above. The controller calls back into the view setters, and
        // those dereference every field assigned above.
        controller.OnViewLoaded();

        // The flag is raised only after OnViewLoaded, so the dosage form the controller sets
        // through SetDosageForm while loading is not reported back to it as a selection.
        isViewReady = true;
    }

    /**
     * Maps the checked radio button id to the controller's dosage-form code: pen is 1 and vial is
     * 2, the same codes SetDosageForm accepts. Any other id, including -1 when the group's check
     * is cleared, is ignored.
     */
    private void onDosageFormChecked(RadioGroup radioGroup, int checkedRadioButtonId) {
        if (!isViewReady) {
            return;
        }
        if (checkedRadioButtonId == R.id.pen_radio_button) {
            controller.OnDosageFormSelect(1);
        } else if (checkedRadioButtonId == R.id.vial_radio_button) {
            controller.OnDosageFormSelect(2);
        }
    }
    /**
     * Converts the spinner position back to the controller's index by subtracting one, the reverse
     * of SetDayOfWeek: position 3 becomes index 2, and position 0 would arrive as -1.
     */
    private void onDayOfWeekSelected(int index, String date) {
        controller.OnDayOfWeekItemSelect(index - 1);
    }

    private void onChangeMedicalConditionClicked(View view) {
        controller.OnChangeMedicalConditionClick();
    }

    private void onMedicationChangedClicked(View view) {
        controller.OnMyMedicationHasChangedLinkClick();
    }

    private void onBackClicked(View view) {
        NavigateToPreviousView();
    }

    private void onSaveClicked(View view) {
        controller.OnSave();
    }

    /**
     * The header's presenter is created lazily: if none is attached yet, attachToController runs
     * first. The result is then cast to NavigationBarController, so the header's presenter must be
     * of that type or the cast throws.
     */
    private void onSafetyWarningClicked(View view) {
        if (header.GetPresenter() == null) {
            header.attachToController();
        }
        ((NavigationBarController)header.GetPresenter()).OnIndicationsAndSafetyWarningClick();
    }

    private void onDinnerClicked(View v)
    {
        selectTimeSlot(3);
    }

    private void onBedtimeClicked(View v)
    {
        selectTimeSlot(4);
    }

    private void onBreakfastClicked(View v)
    {
        selectTimeSlot(1);
    }

    private void onLunchClicked(View v)
    {
        selectTimeSlot(2);
    }

    /**
     * Updates the highlight before telling the controller, so the view changes even if the
     * controller never calls SetTimeSlot back. The codes are breakfast 1, lunch 2, dinner 3 and
     * bedtime 4, shared with SetTimeSlot and the controller.
     */
    private void selectTimeSlot(int slotId)
    {
        SetTimeSlot(slotId);
        controller.OnTimeSlotSelect(slotId);
    }

    /**
     * Uses the runtime class, so a subclass would report its own simple name.
     */
    @Override
    public String GetClassName()
    {
        return this.getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter()
    {
        return this.controller;
    }

    /**
     * Closes the progress dialog opened by createProgressDialog in ShowLoadingView.
     */
    @Override
    public void HideLoadingView()
    {
        this.dismissProgressDialog();
    }

    /**
     * Opens ChangeMedicationActivity with the prescription GUID under the same extra key. This
     * screen is not finished, so it stays beneath on the back stack.
     */
    @Override
    public void NavigateToChangeMedicalConditionView(String strPrescriptionGuid) {

        Intent changeMedicationIntent = new Intent(getApplicationContext(), ChangeMedicationActivity.class);
        changeMedicationIntent.putExtra(INTENT_EXTRA_STRING_PRESCRIPTION_GUID, strPrescriptionGuid);
        startActivity(changeMedicationIntent);
    }

    /**
     * Passes the controller's launch mode unchanged to CompleteRegistrationActivity under the key
     * LAUNCH_MODE, and keeps this screen open.
     */
    @Override
    public void NavigateToChangeMedicationView(int launchMode)
    {
        Intent intent = new Intent(this, CompleteRegistrationActivity.class);
        intent.putExtra("LAUNCH_MODE", launchMode);
        this.startActivity(intent);

    }

    /**
     * Starts MedScheduleActivity with launch mode 7 and then finishes, so going back from the
     * schedule does not return to this screen.
     */
    @Override
    public void NavigateToMedScheduleView()
    {
        Intent intent = new Intent(this, MedScheduleActivity.class);
        intent.putExtra("LAUNCH_MODE", 7);
        this.startActivity(intent);
        finish();
    }

    @Override
    public void NavigateToPreviousView()
    {
        this.finish();
    }

    @Override
    public void OnDestroy()
    {

    }

    /**
     * Code 1 checks the pen button and code 2 the vial button; any other code leaves the current
     * check as it is. A changed check fires the group's listener, which forwards to the controller
     * only once isViewReady is true.
     */
    @Override
    public void SetDosageForm(int dosageForm)
    {
        if (dosageForm == 1)
        {
            doseFromRadioGroup.check(R.id.pen_radio_button);
        }
        else if (dosageForm == 2)
        {
            doseFromRadioGroup.check(R.id.vial_radio_button);
        }
    }

    @Override
    public void SetMedDayTitleText(String title)
    {
        medDayTitleView.setText(title);
    }

    @Override
    public void SetMedSlotTitleText(String title)
    {
        medSlotTitleView.setText(title);
    }

    /**
     * Routes every checked-change in the dosage group to onDosageFormChecked; calling it again
     * replaces the listener rather than adding a second one.
     */
    public void SetRadioGroupClickListener()
    {
        doseFromRadioGroup.setOnCheckedChangeListener((radioGroup, checkedRadioButtonId) -> onDosageFormChecked(radioGroup, checkedRadioButtonId));
    }

    /**
     * The controller decides when saving is allowed; while the button is disabled, taps do not
     * reach the click handler set in loadView.
     */
    @Override
    public void SetSaveButtonEnabled(boolean isEnabled)
    {
        header.mRightButton.setEnabled(isEnabled);
    }

    /**
     * Clears every slot first, so exactly one slot is highlighted for codes 1 to 4 and none for
     * any other code. The selected slot gets the tinted icon, typeface 6, the primary theme colour
     * and the selected state.
     */
    @Override
    public void SetTimeSlot(int slotId)
    {
        //First, reset all selections to unselected state
        clearAllDoseSelection();
        switch (slotId) {
            case 1:
                breakfastIcon.setBackground(UIUtils.applyThemedTint("primaryThemeColor",ContextCompat.getDrawable(this,R.drawable.breakfast_icon) ));
                breakfastText.setEnabled(true);
                breakfastText.setTypeface(TypefaceCache.get(getAssets(), 6),Typeface.NORMAL);
                breakfastText.setTextColor(getResources() .getColor(R.color.primary_theme_color));
                breakfastText.setSelected(true);
                break;
            case 2:
                lunchIcon.setBackground(UIUtils.applyThemedTint("primaryThemeColor",ContextCompat.getDrawable(this,R.drawable.lunch_icon) ));
                lunchText.setEnabled(true);
                lunchText.setTypeface(TypefaceCache.get(getAssets(), 6),Typeface.NORMAL);
                lunchText.setTextColor(getResources() .getColor(R.color.primary_theme_color));
                lunchText.setSelected(true);
                break;
            case 3:
                dinnerIcon.setBackground(UIUtils.applyThemedTint("primaryThemeColor",ContextCompat.getDrawable(this,R.drawable.dinner_icon) ));
                dinnerText.setEnabled(true);
                dinnerText.setTypeface(TypefaceCache.get(getAssets(), 6),Typeface.NORMAL);
                dinnerText.setTextColor(getResources() .getColor(R.color.primary_theme_color));
                dinnerText.setSelected(true);
                break;
            case 4:
                bedtimeIcon.setBackground(UIUtils.applyThemedTint("primaryThemeColor",ContextCompat.getDrawable(this,R.drawable.bedtime_icon) ));
                bedtimeText.setEnabled(true);
                bedtimeText.setTypeface(TypefaceCache.get(getAssets(), 6),Typeface.NORMAL);
                bedtimeText.setTextColor(getResources() .getColor(R.color.primary_theme_color));
                bedtimeText.setSelected(true);
                break;
        }
    }

    @Override
    public void ShowDayOfWeekPicker(IStringList values, int selectIndex)
    {
    }

    /**
     * The attributes must be the platform DialogAttributes class, because they are cast to it
     * before being put in the intent. The dialog is told to skip its SQL check, and its result
     * returns through dialogLauncher.
     */
    @Override
    public void ShowDialog(IDialogAttributes dialogAttributes)
    {
        DialogAttributes attributes = (DialogAttributes) dialogAttributes;

        Intent dialogIntent = new Intent(this, PopUpDialog.class);
        dialogIntent.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
        dialogIntent.putExtra("DialogAttributes", attributes);
        dialogLauncher.launch(dialogIntent);
    }


    @Override
    public void ShowLoadingView(String message)
    {
        this.createProgressDialog(message);
    }

    @Override
    public void ShowMedNameLogo(String medName)
    {
        // Treats the medication name as a drawable resource name in this app's package; the
        // identifier is resolved by the platform resource provider and shown in the medication
        // image.
        int resourceId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider()
                .GetResourceIdentifier(medName, "drawable", medicationImage.getContext().getPackageName());
        medicationImage.setImageResource(resourceId);
    }

    @Override
    public void ShowOrHideMedicalConditionLink(boolean isVisible)
    {
        // GONE rather than INVISIBLE, so the hidden link takes no space and the surrounding layout
        // closes up.
        if(isVisible)
        {
            changeMedicalConditionLink.setVisibility(View.VISIBLE);
        }
        else
        {
            changeMedicalConditionLink.setVisibility(View.GONE);
        }
    }
    @Override
    public void ShowOrHideSelectZepboundMedType(boolean isVisible)
    {
        // GONE removes the whole medication-type section from layout, so the views below it move
        // up when it is hidden.
        if(isVisible)
        {
            medTypeContainer.setVisibility(View.VISIBLE);
        }
        else
        {
            medTypeContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Resets all four slots to the unselected drawable, disabled and unselected text, typeface 10
     * and the secondary text colour. SetTimeSlot calls it before highlighting one slot, which
     * keeps at most one slot highlighted.
     */
    public void clearAllDoseSelection() {
        breakfastIcon.setBackground(ContextCompat.getDrawable(this,R.drawable.icon_breakfast_unselected) );
        breakfastText.setEnabled(false);
        breakfastText.setSelected(false);
        breakfastText.setTypeface(TypefaceCache.get(getAssets(), 10),Typeface.NORMAL);
        breakfastText.setTextColor(getResources() .getColor(R.color.secondary_text_color));

        lunchIcon.setBackground(ContextCompat.getDrawable(this,R.drawable.icon_lunch_unselected) );
        lunchText.setEnabled(false);
        lunchText.setSelected(false);
        lunchText.setTypeface(TypefaceCache.get(getAssets(), 10),Typeface.NORMAL);
        lunchText.setTextColor(getResources() .getColor(R.color.secondary_text_color));

        dinnerIcon.setBackground(ContextCompat.getDrawable(this,R.drawable.icon_dinner_unselected) );
        dinnerText.setEnabled(false);
        dinnerText.setSelected(false);
        dinnerText.setTypeface(TypefaceCache.get(getAssets(), 10),Typeface.NORMAL);
        dinnerText.setTextColor(getResources() .getColor(R.color.secondary_text_color));

        bedtimeIcon.setBackground(ContextCompat.getDrawable(this,R.drawable.icon_bedtime_unselected) );
        bedtimeText.setEnabled(false);
        bedtimeText.setSelected(false);
        bedtimeText.setTypeface(TypefaceCache.get(getAssets(), 10),Typeface.NORMAL);
        bedtimeText.setTextColor(getResources() .getColor(R.color.secondary_text_color));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The controller must exist before loadView, because loadView calls
        // controller.OnViewLoaded and its click lambdas call the controller.
        loadController();
        loadView();
    }
}
