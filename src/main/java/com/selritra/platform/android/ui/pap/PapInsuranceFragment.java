package com.selritra.platform.android.ui.pap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selritra.android.core.ViewUtils;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.PapController;
import com.selritra.mobile.diabetes.views.IPapInsuranceView;
import com.selritra.mobile.diabetes.views.IPapItemView;
import com.selritra.platform.android.R;

/**
 * Fragment used for PAP Private and Government Insurance screens.
 * Displays input fields for insurance company, member ID, and group number.
 * The header and title text can be dynamically set. Implements IPapInsuranceView.
 */
public class PapInsuranceFragment extends Fragment implements IPapInsuranceView, PapItemView.RegistrationItemViewCallback {

    /**
     * Character caps: 100 for the company name, 25 each for member ID and group number.
     */
    private final int companyNameMaxLength = 100;
    private final int memberIdMaxLength = 25;
    private final int groupNumberMaxLength = 25;

    private TextView headerView;
    private TextView titleView;
    private PapItemView companyNameView;
    private PapItemView memberIdView;
    private PapItemView groupNumberView;

    private RelativeLayout rootLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pap_private_government_insurance_view_v222, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);
    }

    private void bindViews(View view) {
        rootLayout = view.findViewById(R.id.pap_insurance_info_relativelayout_for_itself);

        headerView = view.findViewById(R.id.pap_private_government_insurance_textview_for_header);
        titleView = view.findViewById(R.id.pap_private_government_insurance_textview_for_title);
        companyNameView = view.findViewById(R.id.pap_private_government_insurance_for_company_name);
        memberIdView = view.findViewById(R.id.pap_private_government_insurance_for_member_id);
        groupNumberView = view.findViewById(R.id.pap_private_government_insurance_for_group_number);
    }

    /**
     * Creates and configures the PapItemView for inputting the insurance company name.
     *
     * @param label The label for the company name input.
     * @param unused Unused parameter.
     * @param validationId The validation ID for company name.
     * @return The configured IPapItemView instance.
     */
    @Override
    public IPapItemView CreateInsuranceCompanyItemView(String label, int unused, int validationId) {

        // Registering this fragment as the callback routes error-icon clicks to the controller
        // through OnPapItemErrorIconClicked.
        companyNameView.SetRegistrationItemViewCallBack(this);
        companyNameView.SetLabel(label);
        companyNameView.SetHint(getResources().getString(R.string.global_label_ANSWER));
        companyNameView.SetValidationId(validationId, 1);
        companyNameView.SetMaxLengthOfEnteryBox(companyNameMaxLength);

        return companyNameView;
    }

    /**
     * Creates and configures the PapItemView for inputting the member ID.
     *
     * @param label The label for the member ID input.
     * @param unused Unused parameter.
     * @param validationId The validation ID for member ID.
     * @return The configured IPapItemView instance.
     */
    @Override
    public IPapItemView CreateMemberIDItemView(String label, int unused, int validationId) {

        memberIdView.SetRegistrationItemViewCallBack(this);
        memberIdView.SetLabel(label);
        memberIdView.SetHint(getResources().getString(R.string.global_label_ANSWER));
        memberIdView.SetValidationId(validationId, 1);
        memberIdView.SetMaxLengthOfEnteryBox(memberIdMaxLength);

        return memberIdView;
    }

    /**
     * Creates and configures the PapItemView for inputting the group number.
     *
     * @param label The label for the group number input.
     * @param unused Unused parameter.
     * @param validationId The validation ID for group number.
     * @return The configured IPapItemView instance.
     */
    @Override
    public IPapItemView CreateGroupNumberItemView(String label, int unused, int validationId) {

        groupNumberView.SetRegistrationItemViewCallBack(this);
        groupNumberView.SetLabel(label);
        groupNumberView.SetHint(getResources().getString(R.string.global_label_ANSWER));
        groupNumberView.SetValidationId(validationId, 1);
        groupNumberView.SetMaxLengthOfEnteryBox(groupNumberMaxLength);

        return groupNumberView;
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
        //Not implemented
    }

    /**
     * The host must be a PapActivity, since this fragment's own GetPresenter returns null.
     */
    @Override
    public void OnPapItemErrorIconClicked(int validationId) {

        ((PapController)((PapActivity)getActivity()).GetPresenter()).OnErrorIconClicked(validationId);
    }

    /**
     * All three fields are included, hidden or not, because PapActivity calls this on every Next
     * click.
     */
    public void HideVirtualKeyboard() {
        companyNameView.HideVirtualKeyboard();
        memberIdView.HideVirtualKeyboard();
        groupNumberView.HideVirtualKeyboard();
    }

    @Override
    public void SetPapHeader(String header) {
        headerView.setText(header);
    }

    @Override
    public void SetPapTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void HideInsuranceField() {
        // GONE removes the fields from the layout while the header and title stay visible.
        // ShowInsuranceField restores all three.
        companyNameView.setVisibility(View.GONE);
        memberIdView.setVisibility(View.GONE);
        groupNumberView.setVisibility(View.GONE);
    }

    @Override
    public void ShowInsuranceField() {
        companyNameView.setVisibility(View.VISIBLE);
        memberIdView.setVisibility(View.VISIBLE);
        groupNumberView.setVisibility(View.VISIBLE);
    }

    @Override
    public void OnDestroy() {

        headerView = null;
        titleView = null;

        // The null checks make a repeated OnDestroy call harmless.
        if(companyNameView != null) {
            companyNameView.OnDestroy();
            companyNameView = null;
        }

        if(memberIdView != null) {
            memberIdView.OnDestroy();
            memberIdView = null;
        }

        if(groupNumberView != null) {
            groupNumberView.OnDestroy();
            groupNumberView = null;
        }

        ViewUtils.UnbindReferences(rootLayout);
        ViewUtils.UnbindReferences(getView());
    }
}
