package com.selritra.platform.android.ui.pap;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.PapController;
import com.selritra.mobile.diabetes.views.IPapHouseholdInformationView;
import com.selritra.mobile.diabetes.views.IPapItemView;
import com.selritra.platform.android.R;

/**
 * Fragment for the PAP Household Information screen.
 * Collects information from the user regarding the number of people in their household
 * and their annual household income. Implements IPapHouseholdInformationView.
 */
public class PapHouseholdInformationFragment extends Fragment implements IPapHouseholdInformationView, PapItemView.RegistrationItemViewCallback {

    /**
     * Passed to SetInputMode for both fields on this screen.
     */
    private final int numericInputMode = 2; // Input mode used for numeric fields
    /**
     * Income accepts at most 8 characters; with digits only, that caps it at 99,999,999.
     */
    private final int maxEntryLength = 8; // Max length for income
    private PapItemView numberOfPeopleView;
    private PapItemView householdIncomeView;

    private RelativeLayout rootLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pap_household_information_view_v222, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);
    }

    /**
     * Binds the UI views from the inflated layout to their respective fields.
     * Sets the note message.
     *
     * @param view The root view of the fragment.
     */
    private void bindViews(View view) {

        rootLayout = view.findViewById(R.id.pap_household_information_relativelayout_for_itself);

        numberOfPeopleView = view.findViewById(R.id.pap_household_information_for_how_many_people);
        householdIncomeView = view.findViewById(R.id.pap_household_information_for_household_income);

        TextView noteTextView = view.findViewById(R.id.pap_household_information_textview_for_note);
        // The host must be a DsmActivity, because getStringFromResource is called on it; the cast
        // fails otherwise.
        Context context = getActivity();
        noteTextView.setText(((DsmActivity)context).getStringFromResource(getString(R.string.pap_household_information_NOTE_MSG)));
    }


    /**
     * Creates and configures the PapItemView for inputting the annual household income.
     *
     * @param label The label for the income input.
     * @param validationId The validation ID associated with the income field.
     * @return The configured IPapItemView instance.
     */
    @Override
    public IPapItemView CreateAnnualIncomeItemView(String label, int unused, int validationId) {

        // Registering this fragment as the callback routes error-icon clicks to the controller
        // through OnPapItemErrorIconClicked.
        householdIncomeView.SetRegistrationItemViewCallBack(this);
        householdIncomeView.SetLabel(label);
        householdIncomeView.SetHint("0"); // Hint with placeholder "0"
        householdIncomeView.SetInputMode(numericInputMode);
        householdIncomeView.SetValidationId(validationId, 8);
        householdIncomeView.SetMaxLengthOfEnteryBox(maxEntryLength);

        return householdIncomeView;
    }

    /**
     * Creates and configures the PapItemView for inputting the number of people in the household.
     *
     * @param label The label for the number of people input.
     * @param validationId The validation ID associated with the number of people field.
     * @return The configured IPapItemView instance.
     */
    @Override
    public IPapItemView CreateNumbeOfPeopleItemView(String label, int unused, int validationId) {

        numberOfPeopleView.SetRegistrationItemViewCallBack(this);
        numberOfPeopleView.SetLabel(label);
        numberOfPeopleView.SetHint(getResources().getString(R.string.global_label_ANSWER));
        numberOfPeopleView.SetInputMode(numericInputMode);
        numberOfPeopleView.SetValidationId(validationId, 8);
        // Two characters cap the household size; with digits only, the maximum is 99.
        numberOfPeopleView.SetMaxLengthOfEnteryBox(2);

        return numberOfPeopleView;
    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter() {
        return null;
    }

    @Override
    public void OnPapItemEditCompleted(String inputtedText, int validationId) {
        // Not implemented
    }

    /**
     * The host must be a PapActivity, since this fragment's own GetPresenter returns null.
     */
    @Override
    public void OnPapItemErrorIconClicked(int validationId) {
        ((PapController)((PapActivity)getActivity()).GetPresenter()).OnErrorIconClicked(validationId);
    }

    /**
     * Called by PapActivity on every Next click, whichever screen is visible.
     */
    public void HideVirtualKeyboard() {
        householdIncomeView.HideVirtualKeyboard();
        numberOfPeopleView.HideVirtualKeyboard();
    }

    @Override
    public void OnDestroy() {

        // Each field is nulled even if it was already null, so repeated calls are harmless.
        if(numberOfPeopleView != null)
            numberOfPeopleView.OnDestroy();
        numberOfPeopleView = null;

        if(householdIncomeView != null)
            householdIncomeView.OnDestroy();
        householdIncomeView = null;

        ViewUtils.UnbindReferences(rootLayout);
        ViewUtils.UnbindReferences(getView());
    }

}
