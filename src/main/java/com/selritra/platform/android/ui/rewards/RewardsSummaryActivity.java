/*
 * Shows the user's reward points, a level progress bar with badge markers, and a badge card that
 * can be shared as an image. onCreate fetches the resource provider, creates and registers a
 * RewardsSummaryController with this activity as its view, binds the layout's views and then calls
 * the controller's OnViewLoaded. The controller drives the screen through the IRewardsView
 * callbacks below, while clicks, back presses and the close button of the how-to-earn dialog are
 * passed back to it. UpdateRewardPointsCardContent must fill the level thresholds before
 * SetProgress reads them.
 */
package com.selritra.platform.android.ui.rewards;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selritra.android.core.DsmActivity;
import com.selritra.framework.IIntList;
import com.selritra.framework.IIntWDObjectDictionary;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringDictionary;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.RewardsSummaryController;
import com.selritra.mobile.diabetes.viewmodel.RewardsLevelModel;
import com.selritra.mobile.diabetes.views.IRewardsView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.LatoButton;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class RewardsSummaryActivity extends DsmActivity implements IRewardsView, View.OnClickListener, IFragmentToActivityListener {
    LatoTextView eliteLevelText;
    LatoTextView elitePointsText;
    /**
     * Base bar value for points between the gold and platinum thresholds; it and the two fields
     * after it are set only in UpdateRewardPointsCardContent, before SetProgress is called.
     */
    private float silverProgress;
    private float goldProgress;
    private float platinumProgress;
    /**
     * Point totals per level, taken from LevelPointsInLong for LevelIDs 2 to 5; they stay 0 until
     * UpdateRewardPointsCardContent has seen that level.
     */
    private long goldThreshold, platinumThreshold, diamondThreshold, eliteThreshold;

    LatoTextView totalPointsText;
    LatoTextView todayEarnedPointsText;
    ImageView badgeImage;
    LinearLayout badgeLayout;
    LatoButton shareButton;
    LatoTextView earnMorePointsText;
    LatoTextView badgeNameText;
    LatoTextView achievingBadgeText;
    private RewardsSummaryController controller;
    private IResourceProvider resourceProvider;
    private NavigationBar navigationBar;
    ImageView goldBadgeImage, platinumBadgeImage, diamondBadgeImage, eliteBadgeImage;
    RewardProgressBarView progressBar;
    /**
     * Latest total and the elite threshold, both saved by UpdateRewardPointsCardContent and passed
     * on to SetProgress.
     */
    long currentPoints, maxPoints;
    LatoTextView silverLevelText, goldLevelText, platinumLevelText, goldPointsText, platinumPointsText,
            diamondLevelText, diamondPointsText;
    String logTag = "RewardsSummaryActivity";

    /**
     * Registers under the same key that OnDestroy removes, so both strings must change together.
     */
    private void initController() {
        controller = new RewardsSummaryController(this);
        mDsmApplication.registerController("RewardsSummaryController", controller);
    }


    /**
     * Must run after initController, because its last step calls into the controller.
     */
    private void bindViews() {

        navigationBar = findViewById(R.id.global_app_header);
        navigationBar.mBackButton.setTextColor(ContextCompat.getColor(this, R.color.charcoal));
        navigationBar.mBackButton.setOnClickListener(this::onBackButtonClicked);
        navigationBar.SetToolBarAndStatusBarColor(this);
        earnMorePointsText     = findViewById(R.id.tv_home_do_i_earn_more_points);
        shareButton = findViewById(R.id.btn_share_with_friends);
        badgeNameText = findViewById(R.id.tv_badge_name);
        achievingBadgeText = findViewById(R.id.tv_achieving_badge_text);
        badgeImage = findViewById(R.id.img_badge_image);
        badgeLayout = findViewById(R.id.lin_badge_main);
        totalPointsText = findViewById(R.id.total_points_tv);
        todayEarnedPointsText = findViewById(R.id.today_earned_points_tv);
        silverLevelText = findViewById(R.id.tv_Silver);
        goldLevelText = findViewById(R.id.tv_Gold);
        platinumLevelText = findViewById(R.id.tv_platinum);
        goldPointsText = findViewById(R.id.tv_gold_points);
        platinumPointsText = findViewById(R.id.tv_platinum_points);
        diamondLevelText = findViewById(R.id.tv_diamond);
        diamondPointsText = findViewById(R.id.tv_diamond_points);
        eliteLevelText = findViewById(R.id.tv_elite);
        elitePointsText = findViewById(R.id.tv_elite_points);
        earnMorePointsText.setOnClickListener(this);
        shareButton.setVisibility(View.VISIBLE);
        shareButton.setOnClickListener(this);
        goldBadgeImage = findViewById(R.id.ivGold);
        platinumBadgeImage = findViewById(R.id.ivPlatinum);
        diamondBadgeImage = findViewById(R.id.ivDiamond);
        eliteBadgeImage = findViewById(R.id.ivElite);
        progressBar = findViewById(R.id.rewards_details_progressbar);
        // Called only after every view field above is assigned, so view callbacks made from here
        // find their fields set.
        controller.OnViewLoaded();
    }

    /**
     * Update listener for the bar animation; each badge turns to its filled image once the value
     * passes its quarter mark (0.25 gold, 0.5 platinum, 0.75 diamond, 1.0 elite). Nothing in this
     * class sets a filled badge back to empty.
     */
    private void updateProgressBadges(ValueAnimator animation) {
        progressBar.setProgress((Float) animation.getAnimatedValue());
        if ((Float) animation.getAnimatedValue() >= 0.25f) {
            goldBadgeImage.setImageResource(R.drawable.rewards_small_badge_gold_filled);
        }
        if ((Float) animation.getAnimatedValue() >= 0.5f) {
            platinumBadgeImage.setImageResource(R.drawable.rewards_small_badge_platinum_filled);
        }
        if ((Float) animation.getAnimatedValue() >= 0.75f) {
            diamondBadgeImage.setImageResource(R.drawable.rewards_small_badge_diamond_filled);
        }

        if ((Float) animation.getAnimatedValue() >= 1.0f) {
            eliteBadgeImage.setImageResource(R.drawable.rewards_small_badge_elite_filled);
        }
    }

    private void onBackButtonClicked(View v) {
        onBackPressed();
    }

    @Override
    public String GetClassName() {
        return null;
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    @Override
    public void HideHowToEarnPointsView() {
        // Looks up the dialog by the same TAG that ShowHowToEarnPointsView uses; when it is not
        // showing, the lookup returns null and nothing happens.
        final FragmentManager fragmentManager = getSupportFragmentManager();
        HowToEarnRewardPointsFragment fragment = (HowToEarnRewardPointsFragment) fragmentManager.findFragmentByTag(HowToEarnRewardPointsFragment.TAG);
        if (fragment != null) {
            fragment.dismiss();
        }
    }

    @Override
    public void NavigateToPreviousScreen() {
        finish();
    }

    @Override
    public void OnDestroy() {
        // Unregisters the controller and drops the reference, so later calls that go through
        // controller would throw a NullPointerException.
        mDsmApplication.removeController("RewardsSummaryController");
        controller = null;
    }

    @Override
    public void SetNavBarTitle(String navBarTitle) {
        if (navigationBar != null) {
            navigationBar.setTitle(navBarTitle);
        }
    }

    // Maps the points onto the progress bar: each reached level marks a further quarter, with partial steps in between.
    public void SetProgress(long currentPoints, long maxPoints) {
        // Example with gold 1000 and platinum 3000: 500 points gives 500/1000*0.12 = 0.06; 2000
        // points gives 0.295 + (1000/2000)*0.12 = 0.355; exactly 3000 gives 0.5.
        float barValue = 0.0f;
        if (currentPoints <= goldThreshold) {
            if (currentPoints == goldThreshold) {
                barValue = 0.25f;
            } else {
                // Below gold, the bar grows linearly to at most 0.12. The jump to 0.25 comes only
                // when the threshold is reached exactly.
                barValue = (float) currentPoints / goldThreshold * 0.12f;
            }
        } else if (currentPoints > goldThreshold && currentPoints <= platinumThreshold) {
            if (currentPoints == platinumThreshold) {
                barValue = 0.5f;
            } else {
                // Each partial segment adds up to 0.12 on top of its fixed base (0.295, 0.56,
                // 0.84), so a value inside a segment stays below the next quarter mark.
                barValue = silverProgress + (((float) (currentPoints - goldThreshold) / (platinumThreshold - goldThreshold)) * 0.12f);
            }
        } else if (currentPoints > platinumThreshold && currentPoints <= diamondThreshold) {
            if (currentPoints == diamondThreshold) {
                barValue = 0.75f;
            } else {
                barValue = goldProgress + (((float) (currentPoints - platinumThreshold) / (diamondThreshold - platinumThreshold)) * 0.12f);
            }
        } else if (currentPoints > diamondThreshold && currentPoints <= eliteThreshold) {
            if (currentPoints == eliteThreshold) {
                barValue = 1.0f;
            } else {
                barValue = platinumProgress + (((float) (currentPoints - diamondThreshold) / (eliteThreshold - diamondThreshold)) * 0.12f);
            }
        } else {
            // Points above the elite threshold fill the bar completely.
            barValue = 1.0f;
        }

        // With zero points no animation runs, so the bar and badges keep their layout state.
        if (barValue > 0) {
            // Animates from 0 to the target over two seconds; updateProgressBadges fills the
            // badges as each mark is passed.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, barValue).setDuration(2000);
            valueAnimator.addUpdateListener(RewardsSummaryActivity.this::updateProgressBadges);
            valueAnimator.start();
        }
    }

    @Override
    public void ShowHowToEarnPointsView() {
        DialogFragment newFragment = new HowToEarnRewardPointsFragment();
        newFragment.setCancelable(false);
        newFragment.show(getSupportFragmentManager(), HowToEarnRewardPointsFragment.TAG);
    }

    @Override
    public void ShowShareView(IStringDictionary data) {
        // Renders the badge into an off-screen layout, saves it as a JPEG in the cache directory
        // and shares it through a content URI.
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        Uri uri = null;
        try {
            IResourceProvider resProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
            String badgeType = data.GetItem("share_data_key_badge_type");
            // If there is no badge type, uri stays null and no share sheet opens.
            if (!TextUtils.isEmpty(badgeType)) {
                // The badge type string is used as a drawable resource name within this app's
                // package.
                int badgeRes = resProvider.GetResourceIdentifier(badgeType, "drawable", this.getPackageName());
                Bitmap imageBitmap = BitmapFactory.decodeResource(this.getResources(), badgeRes);
                View view = View.inflate(this, R.layout.rewards_share_badge_socialmedia, null);
                ImageView silverImgView = view.findViewById(R.id.share_silver_imageview);
                TextView silverTxtView = view.findViewById(R.id.share_silver_textview);

                silverImgView.setImageBitmap(imageBitmap);

                silverTxtView.setText(data.GetItem("share_data_key_badge_text_type"));
                Bitmap viewBitmap = getBitmapFromView(view);

                // The file name comes from the attachment name, so shares with the same name
                // overwrite the same cache file.
                String fileName = data.GetItem("share_data_key_attachment_name")+".jpg";
                File cacheFile = new File(getCacheDir(), fileName);

                FileOutputStream out = new FileOutputStream(cacheFile);
                try {
                    viewBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    // The authority must match a FileProvider declared as this package name plus
                    // ".provider", or getUriForFile throws.
                    uri = FileProvider.getUriForFile(this , getPackageName() + ".provider",  cacheFile);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } finally {
                    // Closed in finally so the stream is released even when compress or
                    // getUriForFile throws.
                    out.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The share chooser opens only after the image file exists and has a URI.
        if (uri != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.putExtra(Intent.EXTRA_TEXT, data.GetItem("share_data_key_text"));
            intent.putExtra(Intent.EXTRA_SUBJECT, data.GetItem("share_data_key_subject"));
            startActivity(Intent.createChooser(intent, getString(R.string.rewards_share_chooser_header)));
        }

    }

    @Override
    public void UpdateRewardPointsCardContent(long currentPoints, String currentPointsText, String todayPointsText, long maxPoints, long today, IIntWDObjectDictionary pointsDictionary) {
        totalPointsText.setText(currentPointsText);
        todayEarnedPointsText.setText(todayPointsText);
        // Fixed base values for the partial segments in SetProgress; they are set here so they
        // exist before the call at the end of this method.
        silverProgress = 0.295f;
        goldProgress = 0.56f;
        platinumProgress = 0.84f;
        this.currentPoints = currentPoints;
        IIntList keys = pointsDictionary.GetKeys();
        // Assigns each level by its LevelID. LevelID 1 sets only the silver name, and IDs outside
        // 1 to 5 are ignored. A level missing from the dictionary keeps its earlier threshold.
        for (int i = 0; i < keys.Count(); i++) {
            RewardsLevelModel levelModel = (RewardsLevelModel) pointsDictionary.GetItem(keys.GetItem(i));
            switch (levelModel.LevelID) {
                case 1:
                    silverLevelText.setText(levelModel.LevelName);
                    break;
                case 2:
                    goldLevelText.setText(levelModel.LevelName);
                    goldPointsText.setText(levelModel.LevelPoints);
                    goldThreshold = levelModel.LevelPointsInLong;
                    break;
                case 3:
                    platinumLevelText.setText(levelModel.LevelName);
                    platinumPointsText.setText(levelModel.LevelPoints);
                    platinumThreshold = levelModel.LevelPointsInLong;
                    break;
                case 4:
                    diamondLevelText.setText(levelModel.LevelName);
                    diamondPointsText.setText(levelModel.LevelPoints);
                    diamondThreshold = levelModel.LevelPointsInLong;
                    break;
                case 5:
                    eliteLevelText.setText(levelModel.LevelName);
                    elitePointsText.setText(levelModel.LevelPoints);
                    eliteThreshold = levelModel.LevelPointsInLong;
                    // The elite threshold also serves as the maximum passed to SetProgress.
                    this.maxPoints = levelModel.LevelPointsInLong;
                    break;
            }
        }
        // Runs after the loop so that every threshold from this dictionary is in place before the
        // bar value is computed.
        SetProgress(this.currentPoints, this.maxPoints);

    }

    @Override
    public void UpdateShareCardContent(String badgeNameText, String achieveText, String bgImage, String img) {
        this.badgeNameText.setText(badgeNameText);
        this.achievingBadgeText.setText(achieveText);
        // Both image names are resolved as drawable resource names in this app's package through
        // the provider fetched in onCreate.
        int badgeBlankRes = resourceProvider.GetResourceIdentifier(bgImage, "drawable", this.getPackageName());
        badgeLayout.setBackgroundResource(badgeBlankRes);
        int badgeBgRes = resourceProvider.GetResourceIdentifier(img, "drawable", this.getPackageName());
        badgeImage.setBackgroundResource(badgeBgRes);
    }

    @Override
    public void closedButtonClicked() {
        // Reached through the listener set in onAttachFragment when the dialog's close button is
        // pressed.
        controller.HowToEarnPointsCloseButtonClicked();
    }

    /**
     * Draws a view that has never been attached to a window into a new bitmap, filled with the
     * munsell colour behind it. It returns null if any step throws.
     */
    public Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = null;
        try {
            // Passes UNSPECIFIED as the whole measure spec, so the view takes its natural content
            // size.
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            RemoteLogger.i(logTag, "getBitmapFromView: view.getMeasuredWidth() " + view.getMeasuredWidth() + "  view.getMeasuredHeight() " + view.getMeasuredHeight());
            returnedBitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
                    view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(returnedBitmap);
            canvas.drawColor(getColor(R.color.munsell));
            // Layout must happen before draw, because a view that was only measured has zero
            // bounds and would draw nothing.
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.setBackgroundColor(getColor(R.color.munsell));
            view.draw(canvas);
        } catch (Exception e) {
            RemoteLogger.e(logTag, "getBitmapFromView Exception: " + Log.getStackTraceString(e));
        }

        return returnedBitmap;
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof HowToEarnRewardPointsFragment) {
            HowToEarnRewardPointsFragment fragmentFrag = (HowToEarnRewardPointsFragment) fragment;
            fragmentFrag.setOnHeadlineSelectedListener(this);
        }
    }

    @Override
    public void onBackPressed() {
        // The controller is told after the normal back handling has started.
        super.onBackPressed();
        controller.OnBackButtonClicked();
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.btn_share_with_friends) {
            controller.ShareRewardsButtonClicked();
        }else if(view.getId()==R.id.tv_home_do_i_earn_more_points){
           controller.HowToEarnPointsViewClicked();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched before initController and bindViews, because controller callbacks such as
        // UpdateShareCardContent use resourceProvider.
        resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        setContentView(R.layout.activity_rewards_view);
        // The controller must exist before bindViews, which calls its OnViewLoaded.
        initController();

        bindViews();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls the capitalised view-side teardown that unregisters the controller.
        OnDestroy();
    }
}
