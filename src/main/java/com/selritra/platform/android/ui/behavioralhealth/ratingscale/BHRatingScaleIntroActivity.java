/*
 * Shows the intro screen that comes before the mood rating scale. onCreate reads the mood type
 * (default 1), the launch mode, the mood entry and the observation time from the intent. loadView
 * then finds the views, applies styling, fetches intro content from BHRatingScalesController
 * through the application, and fills in the title, the HTML text and the image. The next button
 * starts BHMoodRatingScaleActivity, passing on the received values plus a fixed launch mode. It
 * then finishes this screen, so going back from the rating scale does not return here.
 */
package com.selritra.platform.android.ui.behavioralhealth.ratingscale;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IResourceProvider;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.BHRatingScalesController;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.FeelingEntryDTO;
import com.selritra.mobile.diabetes.viewmodel.BHRatingScaleIntroItem;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.behavioralhealth.utils.BHActivityUtils;
import com.selritra.platform.android.ui.customcomponents.CustomImageView;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;
import com.selritra.platform.android.util.WebUtils;

public class BHRatingScaleIntroActivity extends DsmActivity {
    public static final String TAG = "BHRtngSclIntrActivity";
    /**
     * The intent key for the mood type. It is used both to read the incoming value and to pass it
     * on to the rating scale.
     */
    public static String MOOD_TYPE = "moodType";

    private FeelingEntryDTO moodEntry;
    private int moodType;
    private ImageView imageView;
    private LinearLayout completeDescriptionLayout;
    private LatoTextView titleView;
    private LatoTextView descriptionView;

    private NavigationBar navigationBar;

    /**
     * Stays 0 when the intent has no "OBSERVATION_DATE_TIME" extra; it is passed on unchanged.
     */
    private long observationDateTime;

    private String launchMode;


    /**
     * Runs only outside mental well-being. It gives the navigation bar full-width constraint
     * parameters with zero margins and a text back button, and sets a title that depends on the
     * mood type. It also turns the page background white, tints the next arrow with the theme
     * colour and sets accessibility labels and focus.
     */
    private void applyThemeStyling() {
        getWindow().setStatusBarColor(getColor(R.color.nbh_background_color));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        /*Nav bar configurations*/
        ViewGroup.MarginLayoutParams barParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        barParams.setMargins(0, 0, 0, 0);
        navigationBar.setLayoutParams(barParams);

        navigationBar.mBackButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        navigationBar.mBackButton.setText(this.getString(R.string.LBL_BACK));
        navigationBar.mBackButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        navigationBar.mBackButton.setTextColor(UIUtils.getThemeColorInInt(this, "primaryTextColor", R.attr.primaryTextColor));
        // The left padding comes from a dimension resource, but the top and bottom padding of 8
        // are raw pixels, because setPadding takes pixels.
        navigationBar.mBackButton.setPadding((int) getResources().getDimension(R.dimen.global_default_margin_v20px), 8, 0, 8);

        navigationBar.mGnbTitle.setText(this.resolveTitleText());
        navigationBar.mGnbTitle.setTextColor(UIUtils.getThemeColorInInt(this, "primaryTextColor", R.attr.primaryTextColor));
        navigationBar.setBackgroundResource(R.drawable.logbook_navigationbar_background);

        findViewById(R.id.bh_parent_layout).setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        this.titleView.setTextColor(UIUtils.getThemeColorInInt(this, "primaryTextColor", R.attr.primaryTextColor));
        this.descriptionView.setTextColor(UIUtils.getThemeColorInInt(this, "primaryTextColor", R.attr.primaryTextColor));


        CustomImageView nextBtn = findViewById(R.id.bh_rating_step_next);
        Drawable nextIcon = ContextCompat.getDrawable(this, R.drawable.nonbh_button_next_arrow_new);
        // The tint uses the theme's primaryThemeColor, so the next arrow follows the active theme.
        nextIcon = UIUtils.applyThemedTint("primaryThemeColor", nextIcon);

        nextBtn.setImageDrawable(nextIcon);


        AccessibilityHandler.setAccessibilityTextForTextView(navigationBar.mBackButton, this.getString(R.string.ACD_for_back_button));
        AccessibilityHandler.setAccessibilityHeading(navigationBar.mGnbTitle);
        // Moves accessibility focus to the back button when the screen opens.
        AccessibilityHandler.setForceFocusView(navigationBar.mBackButton);
        AccessibilityHandler.setAccessibilityTextForImageView(nextBtn, this.getString(R.string.ACD_for_next_step_floating_button));
        AccessibilityHandler.SetImportantForAccessibility(navigationBar.mBackButton, View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    private String resolveTitleText() {
        String resolvedTitle;
        // 1 gives the mood label, 2 the anxiety label and 3 the sleep label. Any other value also
        // gives the sleep label; for example, a mood type of 7 shows "sleep".
        switch (GetMoodType()) {
            case 1:
                resolvedTitle = getResources().getString(R.string.mood_label);
                break;
            case 2:
                resolvedTitle = getResources().getString(R.string.anxiety_label);
                break;
            case 3:
                resolvedTitle = getResources().getString(R.string.sleep_label);
                break;
            default:
                resolvedTitle = getResources().getString(R.string.sleep_label);
                break;
        }

        return resolvedTitle;
    }

    private void loadView() {
        navigationBar = (NavigationBar) findViewById(R.id.global_app_header);
        // Back simply closes the intro without opening the rating scale.
        navigationBar.mBackButton.setOnClickListener((v) -> finish());

        this.completeDescriptionLayout = (LinearLayout) findViewById(R.id.bh_complete_description);

        this.titleView = (LatoTextView) findViewById(R.id.bh_step_title);
        this.descriptionView = (LatoTextView) findViewById(R.id.bh_step_description);
        this.imageView = (ImageView) findViewById(R.id.bh_step_main_image);

        BHActivityUtils.applyBHStarColorBg(this, navigationBar, null);
        if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            applyThemeStyling();
        }
        // The controller is fetched by name from the application. This needs mDsmApplication,
        // which onCreate assigns before calling loadView.
        BHRatingScalesController controller = (BHRatingScalesController) mDsmApplication.getController("BHRatingScalesController");

        BHRatingScaleIntroItem scaleItem = controller.getRatingScaleIntroContent();
        showTitle(scaleItem.mTitle);
        showText(scaleItem.mMessage);
        showMoodImage(scaleItem.mImageName);


        // Builds the rating-scale intent from this screen's stored fields and from extras read
        // again from its own intent.
        findViewById(R.id.bh_rating_step_next).setOnClickListener(v -> {
            Intent intent = new Intent(this, BHMoodRatingScaleActivity.class);
            // The launch mode is always "HOME_GOAL_CARD", whatever launch mode this screen
            // received.
            intent.putExtra("LAUNCH_MODE", "HOME_GOAL_CARD");
            intent.putExtra("OBSERVATION_DATE_TIME", observationDateTime);
            intent.putExtra("MOOD_Entry", moodEntry);
            intent.putExtra(MOOD_TYPE, this.GetMoodType());
            // Passes on moodAndJournalDTO as received; it is null if this screen did not get one.
            intent.putExtra("moodAndJournalDTO", getIntent().getSerializableExtra("moodAndJournalDTO"));
            // FROM_JOURNAL_TAB defaults to false when the incoming intent lacks it.
            intent.putExtra(BHMoodRatingScaleActivity.FROM_JOURNAL_TAB, getIntent().getBooleanExtra(BHMoodRatingScaleActivity.FROM_JOURNAL_TAB, false));
            startActivity(intent);
            // Finishing here removes the intro from the back stack, so back from the rating scale
            // skips it.
            finish();
        });
    }


    public int GetMoodType() {
        return this.moodType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bh_activity_rating_scale_intro);

        // A missing mood type defaults to 1, so the title resolves to the mood label.
        moodType = getIntent().getIntExtra(MOOD_TYPE, 1);
        launchMode = getIntent().getStringExtra("LAUNCH_MODE");
        moodEntry = (FeelingEntryDTO) getIntent().getSerializableExtra("MOOD_Entry");
        observationDateTime = getIntent().getLongExtra("OBSERVATION_DATE_TIME", 0);

        // Must be assigned before loadView, which uses it to look up the controller.
        mDsmApplication = DsmApplication.getInstance();
        loadView();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void showMoodImage(String moodImageName) {
        IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        int imgId = resourceProvider.GetResourceIdentifier(moodImageName, "drawable", this.getPackageName());
        // A name with no matching drawable gives 0, so the default intro photo is shown.
        if (imgId == 0) {
            imgId = R.drawable.bh_mood_intro_photo1;
        }
        this.imageView.setImageResource(imgId);
    }

    public void showText(String text) {
        // The intro text is parsed as HTML before it is displayed.
        this.descriptionView.setText(WebUtils.fromHtml(text));
    }

    public void showTitle(String title) {
        this.titleView.setText(title);
    }
}
