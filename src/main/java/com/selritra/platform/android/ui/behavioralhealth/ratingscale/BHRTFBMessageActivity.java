/*
 * Shows a feedback screen built from a MoodRTFBResponseDTO passed in the intent under "rtfb": a
 * title, an HTML message and an image. onCreate picks one of two layouts by disease type. loadView
 * then finds the views, applies the shared background and, outside mental well-being, the themed
 * navigation-bar styling, and only after that fills in the content. Outside well-being the title
 * goes into the navigation-bar title; otherwise it goes into the in-page title view. The back
 * button and the close button both end the activity.
 */
package com.selritra.platform.android.ui.behavioralhealth.ratingscale;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IResourceProvider;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.MoodRTFBResponseDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.behavioralhealth.utils.BHActivityUtils;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;
import com.selritra.platform.android.util.WebUtils;

public class BHRTFBMessageActivity extends DsmActivity {
    public static final String TAG = "BHStepDescriptionPageActivity";
    private LatoTextView titleView;
    private LatoTextView descriptionView;
    private ImageView imageView;
    private NavigationBar navigationBar;


    /**
     * Runs only outside mental well-being. It hides the back button, turns the right button into a
     * close icon tinted with the theme's primary colour, and wires that button to finish the
     * screen.
     */
    private void applyThemeStyling() {
        getWindow().setStatusBarColor(getColor(R.color.nbh_background_color));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        /*Nav bar configurations*/
        navigationBar.mBackButton.setTextColor(UIUtils.getThemeColorInInt(this, "primaryTextColor", R.attr.primaryTextColor));
        navigationBar.mBackButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        navigationBar.mBackButton.setText(getString(R.string.global_label_cancel));
        // INVISIBLE rather than GONE, so the hidden back button still takes up its space in the
        // bar.
        navigationBar.mBackButton.setVisibility(View.INVISIBLE );

        navigationBar.mGnbTitle.setTextColor(UIUtils.getThemeColorInInt(this, "primaryTextColor", R.attr.primaryTextColor));

        navigationBar.mRightButton.setBackgroundResource(0);
        navigationBar.mRightButton.setText("");

        if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            navigationBar.mBackButton.SetDrawableTintColorKey("primaryThemeColor");

        }
        navigationBar.mRightButton.SetDrawableTintColorKey("primaryThemeColor");

        navigationBar.mRightButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_image, 0);
        // The tint comes from the primaryThemeColor theme attribute, so the close icon follows the
        // active theme.
        ColorStateList colorStates = ColorStateList.valueOf(UIUtils.getThemeColorInInt(this, "primaryThemeColor", R.attr.primaryThemeColor));
        navigationBar.mRightButton.setCompoundDrawableTintList(colorStates);
        navigationBar.mRightButton.setOnClickListener(this::onCloseClicked);

        // Gives the icon-only close button a spoken label for screen readers.
        AccessibilityHandler.setAccessibilityTextForTextView(navigationBar.mRightButton, this.getString(R.string.ACD_for_close_icon));
    }

    private void onCloseClicked(View view) {
        this.finish();
    }

    /**
     * The views must be found before applyThemeStyling and the Show methods run, because those
     * methods use the fields set here.
     */
    private void loadView() {
        navigationBar = (NavigationBar) findViewById(R.id.global_app_header);
        // This white text colour holds only for mental well-being; applyThemeStyling overrides it
        // with the theme text colour for other disease types.
        navigationBar.mBackButton.setTextColor(getColor(R.color.white));
        navigationBar.mBackButton.setOnClickListener(v -> finish());
        titleView = (LatoTextView) findViewById(R.id.bh_rtfb_title);
        descriptionView = (LatoTextView) findViewById(R.id.bh_rtfb_description);
        imageView = (ImageView) findViewById(R.id.bh_rtfb_main_image);

        BHActivityUtils.applyBHStarColorBg(this, navigationBar, null);
        if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            applyThemeStyling();
        }


        Intent intent =getIntent();
        // The "rtfb" extra is required. Without it moodRtfb is null and the three calls below
        // throw.
        MoodRTFBResponseDTO moodRtfb =(MoodRTFBResponseDTO)intent.getSerializableExtra("rtfb");

        ShowTitle(moodRtfb.RTFBTitle);
        ShowMessageText(moodRtfb.RTFBMessage);
        ShowImage(moodRtfb.RTFBImage);

    }

    /**
     * Resolves the image by drawable name; a name with no matching drawable gives 0 and falls back
     * to the default detail image.
     */
    public void ShowImage(String rtfbImageName) {
        IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        int imgId = resourceProvider.GetResourceIdentifier(rtfbImageName, "drawable", this.getPackageName());
        if (imgId == 0) {
            imgId = R.drawable.bh_social_anxiety_detail;
        }
        this.imageView.setImageResource(imgId);

    }

    public void ShowMessageText(String rtfbMessage) {
        // The message is parsed as HTML, so markup in it is rendered rather than shown as raw
        // text.
        this.descriptionView.setText(WebUtils.fromHtml(rtfbMessage));
    }

    public void ShowTitle(String rtfbTitle) {

        if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            // Marks the title as the label of the close button for accessibility services.
            this.navigationBar.mGnbTitle.setLabelFor(this.navigationBar.mRightButton.getId());
            this.navigationBar.mGnbTitle.setText((rtfbTitle));
        } else {
            this.titleView.setText(rtfbTitle);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before loadView, because the ids it looks up exist in the chosen
        // layout.
        if(!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            setContentView(R.layout.nonbh_fragment_rtfb_response);
        }else {
            setContentView(R.layout.bh_fragment_rtfb_response);
        }
        // mDsmApplication is an inherited field; it is assigned here before loadView runs.
        mDsmApplication = DsmApplication.getInstance();
        loadView();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
