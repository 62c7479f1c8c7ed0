/*
 * Lets the user pick a mood rating on a seek bar and returns the chosen value to the caller.
 * onCreate reads the mood type from the intent, then calls loadController to create the rating and
 * resource providers. After that, loadView sets the layout and styles the navigation bar. loadView
 * also hides the journal-only parts, leaving just the icon, text and seek bar. loadController must
 * run first, because loadView already calls updateRatingDisplay and getPageTitle through
 * ratingScaleProvider. Save returns RESULT_OK with the rating, while back closes the page without
 * setting a result.
 */
package com.selritra.platform.android.ui.behavioralhealth.actionplan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.selritra.android.core.DsmActivity;
import com.selritra.framework.IResourceProvider;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.BHRatingScaleProvider;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.behavioralhealth.utils.BHActivityUtils;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.TypefaceCache;
import com.selritra.platform.android.util.UIUtils;

public class BHStepJournalEntryRatingScaleActivity extends DsmActivity {
    public static String TAG = "BHJrnlRatingScaleActivity";
    /**
     * The intent extra key read in onCreate for the mood type.
     */
    public static String MOOD_TYPE = "moodType";
    private AppCompatSeekBar ratingSeekBar;
    private LatoTextView ratingText;
    private ImageView ratingIcon;
    /**
     * NavigationBar View.
     */
    public NavigationBar mNavigationBar;

    /**
     * NavigationBar view layout.
     */
    public View mNavigationBarViewLayout;
    /**
     * Maps a mood type and progress value to the label, icon name and page title.
     */
    private BHRatingScaleProvider ratingScaleProvider;
    private IResourceProvider resourceProvider;
    /**
     * Set once in onCreate from the intent; it selects the rating texts and the page title.
     */
    private int moodType;

    /**
     * Called only for the non-mental-well-being variant.
     */
    private void applyStatusBarColor() {
        getWindow().setStatusBarColor(getColor(R.color.nbh_background_color));
    }

    /**
     * The "rating" extra is the seek bar's progress at the moment Save is tapped, not the last
     * value shown on screen.
     */
    private void submitRating() {
        Intent intent = new Intent();
        intent.putExtra("rating", ratingSeekBar.getProgress());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * The text depends on both the mood type and the progress, but the icon depends on progress
     * alone. If the icon name has no drawable, the resource id is 0 and a fixed default icon is
     * used.
     */
    private void updateRatingDisplay(int progress) {
        String text = ratingScaleProvider.getRatingText(GetMoodType(), progress);
        String imageId = ratingScaleProvider.getRatingIcon(progress);
        int resId = resourceProvider.GetResourceIdentifier(imageId, "drawable", getPackageName());
        if (resId == 0) {
            resId = R.drawable.bh_rating_mood_very_high;
        }
        ratingIcon.setImageResource(resId);
        ratingText.setText(text);
    }

    /**
     * Both providers are kept in fields because the seek bar listener keeps using them after
     * loadView returns.
     */
    private void loadController() {
        ratingScaleProvider = new BHRatingScaleProvider();
        resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
    }

    /**
     * The content view is set here rather than in onCreate, so every findViewById below depends on
     * this method running first.
     */
    private void loadView() {
        if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            setContentView(R.layout.nonbh_activity_ratingscales);
        } else {
            setContentView(R.layout.bh_activity_ratingscales);
        }
        mNavigationBarViewLayout = findViewById(R.id.navigation_bar_view_layout);
        mNavigationBar = (NavigationBar) findViewById(R.id.global_app_header);
        mNavigationBar.mBackButton.setTextColor(getColor(R.color.white));
        mNavigationBar.mBackButton.setOnClickListener(v -> finish());

        // The right button becomes the Save action; the non-mental-well-being branch below
        // restyles it.
        mNavigationBar.mRightButton.setTextColor(getColor(R.color.white));
        mNavigationBar.mRightButton.setBackgroundResource(R.drawable.bh_global_navigationbar_rightbtn_jnj);
        mNavigationBar.mRightButton.setText(getString(R.string.LBL_SAVE));
        mNavigationBar.mRightButton.setOnClickListener(v -> submitRating());
        BHActivityUtils.applyAppropriateUIChanges(BHStepJournalEntryRatingScaleActivity.this, mNavigationBar, null);
        // This block runs after applyAppropriateUIChanges, so its settings override it for the
        // non-mental-well-being layout. It uses a light status bar with dark icons and a text-only
        // cancel button. It also applies theme colors and removes the Save button's background.
        if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            getWindow().setStatusBarColor(getColor(R.color.nbh_background_color));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            mNavigationBar.mBackButton.setTextColor(getColor(R.color.charcoal));
            mNavigationBar.mBackButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mNavigationBar.mBackButton.setText(getString(R.string.global_label_cancel));
            mNavigationBar.mGnbTitle.setTextColor(UIUtils.getThemeColorInInt(BHStepJournalEntryRatingScaleActivity.this, "primaryTextColor", R.attr.primaryTextColor));
            Typeface typeface = TypefaceCache.get(getAssets(), 6);
            mNavigationBar.mRightButton.setTypeface(typeface);
            mNavigationBar.mRightButton.setTextColor(UIUtils.getThemeColorInInt(BHStepJournalEntryRatingScaleActivity.this, "primaryButtonColor", R.attr.primaryButtonColor));
            mNavigationBar.mRightButton.setBackgroundResource(0);
        }
        ratingIcon = (ImageView) findViewById(R.id.bh_rating_mood_icon);
        ratingText = (LatoTextView) findViewById(R.id.bh_rating_mood_text);
        ratingSeekBar = (AppCompatSeekBar) findViewById(R.id.bh_rating_mood_seekbar);
        // The shared layout also carries journal-entry parts such as the entry time, notes, note
        // count and previous entries. These are hidden so that only the rating controls remain.
        findViewById(R.id.bh_rating_mood_entry_time_layout).setVisibility(View.GONE);
        findViewById(R.id.bh_rating_mood_notes).setVisibility(View.GONE);
        findViewById(R.id.bh_rating_notes_count).setVisibility(View.GONE);
        findViewById(R.id.bh_rating_previous_entries_list_layout).setVisibility(View.GONE);
        ratingIcon.setVisibility(View.VISIBLE);
        ratingText.setVisibility(View.VISIBLE);
        ratingSeekBar.setVisibility(View.VISIBLE);
        if(!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            applyStatusBarColor();
        }
        // Only onStopTrackingTouch reacts, so the icon and text refresh once the user releases the
        // thumb, not on each step while dragging.
        ratingSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                updateRatingDisplay(seekBar.getProgress());
            }
        });
        // The initial display matches the seek bar's starting progress before any touch.
        updateRatingDisplay(ratingSeekBar.getProgress());
        // The title is set last and depends only on the mood type.
        mNavigationBar.mGnbTitle.setText(ratingScaleProvider.getPageTitle(GetMoodType()));

    }

    public int GetMoodType() {
        return moodType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the extra is missing, the mood type defaults to 1.
        moodType = getIntent().getIntExtra(MOOD_TYPE, 1);
        loadController();
        loadView();
    }
}
