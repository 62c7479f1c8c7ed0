package com.selritra.platform.android.ui.weeklyChallenge;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ImageLoader;
import com.selritra.android.core.ViewUtils;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.HomeWeeklyChallengeStartController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.ResizedImageDownloadUrl;
import com.selritra.mobile.diabetes.views.IHomeWeeklyChallengeStartView;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.elog.MedicationManagedListActivity;
import com.selritra.platform.android.ui.vimeo.VimeoPlayerActivity;

/**
 * This class is responsible for taking the input from User while starting weekly challenge.
 * Weekly challenges are described in detail to the User on this Activity.
 * Dependencies : This class is depending upon another Presenter class which means requires instance of that class to proceed with User request.
 */
public class WeeklyChallengeWelcomeActivity extends DsmActivity implements IHomeWeeklyChallengeStartView, View.OnClickListener
{
    /**
     * Each request code tells onActivityResult which pop-up returned, so the codes must stay
     * distinct.
     */
    private static final int REQUEST_ADD_MEDICATION = 1;
    private static final int REQUEST_SKIP_OR_CLOSE = 2;
    private static final int REQUEST_NETWORK_RETRY = 3;

    private HomeWeeklyChallengeStartController controller;
    private NavigationBar navigationBar;
    private TextView subheaderText;
    private TextView descriptionText;
    private ImageView videoThumbnail;
    private ProgressBar videoProgressBar;
    private Button startButton;
    private TextView needMoreInfoText;

    /**
     * Gives the image load callback access to the thumbnail progress bar.
     */
    static ProgressBar getVideoProgressBar(WeeklyChallengeWelcomeActivity activity) {
        return activity.videoProgressBar;
    }

    /**
     * Returns to the Simple name of the WeeklyChallenge Start class.
     * @return Simple name
     */
    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    /**
     * This screen provides no navigation bar through the view interface.
     * @return always null.
     */
    @Override
    public INavigationBar GetNavigationBar()
    {
        return null;
    }

    /**
     *  Returns to the instance of Presenter.
     * @return Presenter Instance.
     */
    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    /**
     * This function is responsible for closing of Loading Dialog Screen.
     */
    @Override
    public void HideLoadingView() {
        // Does nothing when no dialog was created or it is already closed, so it can be called at
        // any time.
        if (null != sLoadingDialog && sLoadingDialog.isShowing()) {
            sLoadingDialog.dismiss();
        }
    }

    /**
     * This function will hide the Video ImageView.
     */
    @Override
    public void HideVideoThumbnail() {
        videoThumbnail.setVisibility(View.GONE);
        videoProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void NavigateToHomeScreen() {
        finish();
    }

    /**
     * Navigates to the medication prescription list and closes this screen.
     */
    @Override
    public void NavigateToMedPrescriptionListView() {
        Intent medPrescriptionListViewIntent = new Intent(this, MedicationManagedListActivity.class);
        startActivity(medPrescriptionListViewIntent);
        finish();
    }

    /**
     * Navigates to the Weekly Challenge Carousel View and closes this screen.
     */
    @Override
    public void NavigateToWeeklyChallengeCarouselView() {
        Intent weeklyChallengeCarouselView = new Intent(this, WeeklyChallengeCarouselActivity.class);
        startActivity(weeklyChallengeCarouselView);
        finish();
    }

    /**
     * This function is responsible for unregistering the controller from the application and
     * null previously referenced fields instances.
     */
    @Override
    public void OnDestroy() {
        if(mDsmApplication == null)
            return;
        mDsmApplication.removeController("HomeWeeklyChallengeStartController");
        controller = null;
        subheaderText = null;
        descriptionText = null;
        needMoreInfoText = null;
        startButton = null;
        navigationBar = null;
        videoThumbnail = null;
        videoProgressBar = null;
    }

    /**
     * This function is responsible for loading the video thumbnail Image.
     * @param thumbnailLink Address from where video thumbnail has to be loaded.
     */
    @Override
    public void SetVideoThumbnail(String thumbnailLink)
    {
        // With no link the thumbnail and progress bar keep their current state.
        if(TextUtils.isEmpty(thumbnailLink))
        {
            return;
        }

        // The width is known only after layout, so the URL is built in the callback to request an
        // image sized to the view.
        ViewUtils.getViewWidth(videoThumbnail, ( width ) -> {
            loadVideoThumbnail(thumbnailLink, width);
        });
    }

    /**
     * This function is responsible for Showing the Success dialog screen once Weekly Challenges has been started.
     * @param dialogAttributes Attributes of the success dialog screen.
     */
    @Override
    public void ShowChallengeStartSuccessDialog(IDialogAttributes dialogAttributes)
    {
        // The controller must pass a DialogAttributes, or this cast throws ClassCastException.
        DialogAttributes dialogAttr = (DialogAttributes) dialogAttributes;
        Intent popUp = new Intent(this, PopUpDialog.class);
        popUp.putExtra("DialogAttributes", dialogAttr);
        popUp.putExtra("isImageContent",true);
        popUp.putExtra(BOOL_EXTRA_DO_SQL_CHECK, false);
        // Only RESULT_OK is acted on for this code, and it closes the screen.
        startActivityForResult(popUp, REQUEST_SKIP_OR_CLOSE);
    }

    /**
     * This function is responsible for Showing the Success dialog with an additional option
     * to add medication information.
     * @param dialogAttributes Attributes for Success Dialog.
     */
    @Override
    public void ShowChallengeStartSuccessDialogWithOptions(IDialogAttributes dialogAttributes)
    {
        DialogAttributes dialogAttr = (DialogAttributes) dialogAttributes;
        Intent popUp = new Intent(this, PopUpDialog.class);
        popUp.putExtra("DialogAttributes", dialogAttr);
        popUp.putExtra("isImageContent",true);
        popUp.putExtra(BOOL_EXTRA_DO_SQL_CHECK, false);
        // Differs from ShowChallengeStartSuccessDialog only in its request code, which lets both
        // OK and cancel be handled.
        startActivityForResult(popUp, REQUEST_ADD_MEDICATION);
    }

    /**
     * This function is responsible for showing the loading Dialog to the user with specific message.
     */
    @Override
    public void ShowLoadingView() {
        final String message = getResources().getString(R.string.WEEKLY_CHALLENGE_LOADING_VIEW_MESSAGE);
        // Not cancelable, so the dialog stays until HideLoadingView dismisses it.
        sLoadingDialog = new ProgressDialog(this);
        sLoadingDialog.setMessage(message);
        sLoadingDialog.setCancelable(false);
        sLoadingDialog.setIndeterminate(true);
        sLoadingDialog.show();
    }

    /**
     * This function is responsible for showing the Network Error Dialog window.
     * @param dialogAttributes Attributes for showing the Network Error Dialog window.
     */
    @Override
    public void ShowNetworkErrorDialog(IDialogAttributes dialogAttributes)
    {
        DialogAttributes dialogAttr = (DialogAttributes) dialogAttributes;
        Intent popUp = new Intent(getApplicationContext(), PopUpDialog.class);
        // CLEAR_TOP with SINGLE_TOP reuses an error pop-up already at the top instead of stacking
        // another.
        popUp.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        popUp.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        popUp.putExtra("DialogAttributes", dialogAttr);
        startActivityForResult(popUp, REQUEST_NETWORK_RETRY);
    }

    /**
     * On Video Thumbnail Click this function will call the video playing screen.
     * @param videoUrl Video url to play in the VimeoPlayerActivity.
     */
    @Override
    public void ShowVideo(String videoUrl)
    {
        Intent intent = new Intent(this, VimeoPlayerActivity.class);
        intent.putExtra("url",videoUrl);
        startActivity(intent);
    }

    /**
     * This function will load the Controller for Weekly Challenge and register it with the application.
     */
    public void loadController() {
        controller = new HomeWeeklyChallengeStartController(this, 2);
        mDsmApplication.registerController("HomeWeeklyChallengeStartController", controller);
    }

    /**
     * This function is responsible for loading the view and important resources.
     */
    public void loadView()
    {
        setContentView(R.layout.activity_welcome_weekly_challenge);
        navigationBar = findViewById(R.id.global_app_header);
        // The right header button serves as Skip and goes to the same handler as the No button.
        navigationBar.mRightButton.setVisibility(View.VISIBLE);
        navigationBar.mRightButton.setText(R.string.ElogEntryView_lbl_SKIP);
        navigationBar.mRightButton.setTextColor(ContextCompat.getColor(this, R.color.active_selector));
        navigationBar.mRightButton.setOnClickListener(view -> {
            controller.OnSkipOrCloseButtonClick();
        });
        navigationBar.mNavigationBarViewSeperator.setVisibility(View.GONE);
        navigationBar.mBackButton.setVisibility(View.GONE);

        View nonBluestarView = findViewById(R.id.other_than_bluestar_welcome_view);
        View bluestarView = findViewById(R.id.bluestar_welcome_view);

        // Application types 1 and 7 show the bluestar layout; all other types show the other
        // layout. Exactly one of the two is visible.
        if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 1|| MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 7)
        {
            nonBluestarView.setVisibility(View.GONE);
            bluestarView.setVisibility(View.VISIBLE);
        }
        else
        {
            nonBluestarView.setVisibility(View.VISIBLE);
            bluestarView.setVisibility(View.GONE);
        }

        subheaderText = findViewById(R.id.welcome_weekly_challenge_subheader);
        String subheaderTextValue = getStringFromResource(getString(R.string.WEEKLY_CHALLENGE_START_CARD_DESCRIPTION_TEXT));
        subheaderText.setText(subheaderTextValue);

        descriptionText = findViewById(R.id.welcome_weekly_challenge_description);
        String descriptionTextValue = getStringFromResource(getString(R.string.WELCOME_WEEKLY_CHALLENGE_VIEW_DESCRIPTION));
        descriptionText.setText(descriptionTextValue);

        videoThumbnail = findViewById(R.id.weekly_challenge_welcome_video_thumbnail);
        videoThumbnail.setOnClickListener(this);
        videoProgressBar = findViewById(R.id.videoThumbnail_progressbar);

        startButton = findViewById(R.id.welcome_weekly_challenge_button_for_committ_challenge);
        needMoreInfoText = findViewById(R.id.welcome_weekly_challenge_need_more_info_text);

        startButton.setOnClickListener(this);
        needMoreInfoText.setOnClickListener(this);

        // The views the controller may update are looked up before this call.
        controller.OnViewLoaded();

        Button yesButton = findViewById(R.id.weekly_challenge_yes_button);
        Button noButton = findViewById(R.id.weekly_challenge_no_button);

        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        controller.OnBackButtonPressed();
    }

    /**
     * This function is responsible for all UI click handling generic conditions on the basis of user activities.
     * @param view Object belongs to UI components like View, Textview.
     */
    @Override
    public void onClick(View view)
    {
        // The start button and the Yes button start the challenge the same way.
        if(view.getId() == R.id.welcome_weekly_challenge_button_for_committ_challenge)
        {
            controller.OnWeeklyChallengeStartButtonClick();
        }
        else if (view.getId() == R.id.welcome_weekly_challenge_need_more_info_text)
        {
            controller.OnLearnMoreButtonClick();
        }
        else if (view.getId() == R.id.weekly_challenge_welcome_video_thumbnail)
        {
            controller.OnVideoThumbnailClick();
        }
        else if(view.getId() == R.id.weekly_challenge_yes_button)
        {
            controller.OnWeeklyChallengeStartButtonClick();
        }
        else if(view.getId() == R.id.weekly_challenge_no_button)
        {
            controller.OnSkipOrCloseButtonClick();
        }
    }

    /**
     * This function is responsible for loading the resized video thumbnail image into the thumbnail view.
     * @param thumbnailLink Holds reference to the image path, where image lies.
     * @param targetWidth Holds the information to scale the image for proper presentation.
     */
    private void loadVideoThumbnail(String thumbnailLink, int targetWidth){
        String thumbnailDownloadUrl = ResizedImageDownloadUrl.GetUrl(targetWidth, thumbnailLink);
        ImageLoader.load(this, videoThumbnail, thumbnailDownloadUrl, new ImageLoadCallback(this));
    }

    /**
     * Override onCreate callback function of the Activity Lifecycle.
     * Loads the controller and the view unless the SQL environment has been lost.
     * @param savedInstanceState Saved instance state of the Activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(mIsSqlEnvironmentLost)
        {
            finish();
        }
        else
        {
            loadController();
            loadView();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the result codes handled below have an effect; any other code is ignored.
        switch(requestCode)
        {
            case REQUEST_ADD_MEDICATION:
            {
                // OK means the user chose to add medication. Cancel is treated as skip or close.
                if(resultCode == Activity.RESULT_OK)
                    controller.OnAddMedicationButtonClick();
                else if( resultCode == Activity.RESULT_CANCELED)
                    controller.OnSkipOrCloseButtonClick();
            }
            break;


            case REQUEST_SKIP_OR_CLOSE:
            {
                if(resultCode == Activity.RESULT_OK)
                    controller.OnSkipOrCloseButtonClick();
            }
            break;

            case REQUEST_NETWORK_RETRY:
            {
                // Only OK retries. Dismissing the error pop-up any other way leaves the screen
                // unchanged.
                if(resultCode == Activity.RESULT_OK)
                {
                    controller.OnNetworkErrorDialogRetryButtonClick();
                }
            }
            break;
        }
    }

    /**
     * Override onDestory callback function of the Activity Lifecycle.
     */
    @Override
    protected void onDestroy() {
        // Releases the controller and views before the framework's own teardown.
        OnDestroy();
        super.onDestroy();
    }

    /**
     * Override onResume callback function of the Activity Lifecycle.
     * This function also records the current screen name.
     */
    @Override
    protected void onResume() {
        super.onResume ();
        // Runs on every resume, including the return from a pop-up, so the screen name is recorded
        // again each time.
        setCurrentScreen("Weekly_Challenge");
    }
}
