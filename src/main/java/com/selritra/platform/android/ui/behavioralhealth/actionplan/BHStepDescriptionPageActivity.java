/*
 * Shows one action-plan step's description page and lets the user confirm it. The content comes
 * from a DescriptionPageDTO passed in the intent. onCreate picks one of two layouts by disease
 * type, then loadView binds the views and wires the back and select buttons. It then fills the
 * title, HTML message, image, footer and button visibility from the DTO. The caller learns of a
 * selection only through the result code, since no data is sent back.
 */
package com.selritra.platform.android.ui.behavioralhealth.actionplan;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.DescriptionButtonDTO;
import com.selritra.mobile.diabetes.sync.dtos.DescriptionPageDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.behavioralhealth.utils.BHActivityUtils;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.util.WebUtils;

public class BHStepDescriptionPageActivity extends DsmActivity {
    public static final String TAG = "BHStepDescriptionPageActivity";
    private LatoTextView descriptionView;
    private LatoTextView footerView;
    private LatoTextView titleView;
    private ImageView exampleImage;
    private Button selectButton;

    /**
     * A null or empty footer hides the bh_description_page_actionplan_text element, but the footer
     * view is still given the converted text in both cases.
     */
    private void setFooterText(String str) {
        if(str == null || str.length() == 0) {
            findViewById(R.id.bh_description_page_actionplan_text).setVisibility(View.GONE);
        }
        footerView.setText(WebUtils.fromHtml(str));
    }

    /**
     * The select button depends only on whether the positive button's Text is null. With null text
     * only the back button is left to close the page.
     */
    private void updateSelectButtonVisibility(DescriptionButtonDTO buttonDTO){
        if(buttonDTO.Text==null){
            selectButton.setVisibility(View.GONE);
        }
        else {
            selectButton.setVisibility(View.VISIBLE);
        }
    }

    private void loadView() {
        NavigationBar navigationBar = (NavigationBar) findViewById(R.id.global_app_header);
        navigationBar.mBackButton.setTextColor(getColor(R.color.white));
        // Back finishes without calling setResult, so a caller that started this page for a result
        // receives RESULT_CANCELED.
        navigationBar.mBackButton.setOnClickListener(v -> finish());
        titleView=findViewById(R.id.bh_step_title);
        descriptionView=findViewById(R.id.bh_step_description);
        exampleImage=findViewById(R.id.bh_step_example_image);
        footerView=findViewById(R.id.bh_step_footer);
        selectButton =findViewById(R.id.bh_current_actionplan_select_button);
        // Confirming returns RESULT_OK with no intent data, so the caller must act on the result
        // code alone.
        selectButton.setOnClickListener(v -> {
           setResult(Activity.RESULT_OK);
           finish();
        });
        BHActivityUtils.applyAppropriateUIChanges(BHStepDescriptionPageActivity.this,navigationBar,null);
        // The DTO must be present under the key "descriptionPage"; every following step reads a
        // field of it.
        DescriptionPageDTO dto=(DescriptionPageDTO) getIntent().getSerializableExtra("descriptionPage");
        ShowExampleTitle(dto.Title);
        ShowMessageText(dto.Message);
        ShowImage(dto.Image);
        setFooterText(dto.FooterText);
        updateSelectButtonVisibility(dto.PositiveButton);
    }

    public void ShowExampleTitle(String str) {
        titleView.setText(str);
    }

    public void ShowImage(String str) {
        // The image name is resolved to a drawable id in this app's package through the platform
        // resource provider. A name with no matching drawable gives 0.
        int GetResourceIdentifier = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetResourceIdentifier(str, "drawable", getPackageName());
        // Fall back to a default image when the named drawable does not exist
        if (GetResourceIdentifier == 0) {
            GetResourceIdentifier = R.drawable.bh_social_anxiety_detail;
        }
        exampleImage.setImageResource(GetResourceIdentifier);
    }

    public void ShowMessageText(String str) {
        descriptionView.setText(WebUtils.fromHtml(str));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Both layouts must contain every id that loadView looks up, because loadView does not
        // know which layout was set.
        if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            setContentView(R.layout.non_bh_actionplan_step_descriptionpage_activity);
        } else {
            setContentView(R.layout.bh_actionplan_step_descriptionpage_activity);
        }
        // mDsmApplication is inherited from DsmActivity and is set before loadView runs.
        mDsmApplication = DsmApplication.getInstance();
        loadView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
