/*
 * Shows one week of a guided journey as a header plus a vertical list of tappable cards, and turns
 * the controller's navigation requests into screen launches. The entry point is onNewIntent, which
 * onCreate also calls: it reads the week and journey extras, builds and registers a
 * MyJourneyWeekDetailController, then inflates the layout and asks the controller to load. The
 * controller calls back through the IMyJourneyWeekDetailView methods here to render the week, show
 * the loading or error dialogs, and open other screens. Most navigation methods set needsRefresh,
 * so onResume asks the controller to reload the model when the user comes back.
 */
package com.selritra.platform.android.ui.journey.guidedjourney;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.text.HtmlCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.selritra.android.core.DsmActivity;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.controllers.MyJourneyWeekDetailController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.AudioResourceDTO;
import com.selritra.mobile.diabetes.viewmodel.myjourney.WeekDetailItemModel;
import com.selritra.mobile.diabetes.viewmodel.myjourney.WeekDetailModel;
import com.selritra.mobile.diabetes.views.IMyJourneyWeekDetailView;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.articleslideshow.SlideshowArticleViewPagerActivity;
import com.selritra.platform.android.ui.baselinedata.BaselineDataActivity;
import com.selritra.platform.android.ui.behavioralhealth.actionplan.BHCurrentActionPlanActivity;
import com.selritra.platform.android.ui.behavioralhealth.patterns.BHPatternsListActivity;
import com.selritra.platform.android.ui.behavioralhealth.ratingscale.BHJournalTabNewDataEntryActivity;
import com.selritra.platform.android.ui.behavioralhealth.ratingscale.BHMoodRatingScaleActivity;
import com.selritra.platform.android.ui.behavioralhealth.resources.BHResourceAudioPlayerActivity;
import com.selritra.platform.android.ui.customcomponents.AlertDialogUtils;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.elog.ExerciseActivity;
import com.selritra.platform.android.ui.elog.SleepActivity;
import com.selritra.platform.android.ui.goal.CaloriesAndMacrosGoalsDetailsActivity;
import com.selritra.platform.android.ui.goal.GoalIntroActivity;
import com.selritra.platform.android.ui.goal.LoseWeightGoalDetailsActivity;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.journey.resjourneys.MyJourneyActivity;
import com.selritra.platform.android.ui.journey.sideeffecttips.SideEffectTipsActivity;
import com.selritra.platform.android.ui.learninglibrary.LivingWithDiabetesActivity;
import com.selritra.platform.android.ui.learninglibrary.RecipesGroupListActivity;
import com.selritra.platform.android.ui.learninglibrary.ResourceGoalActivity;
import com.selritra.platform.android.ui.medicationresources.MedicationResourcesActivity;
import com.selritra.platform.android.ui.more.MoreNavActivity;
import com.selritra.platform.android.ui.vimeo.VimeoPlayerActivity;
import com.selritra.platform.android.util.UIUtils;

public class MyJourneyWeekDetailActivity extends DsmActivity implements IMyJourneyWeekDetailView {

    /**
     * Returned by GetClassName, so it names this view to the core framework.
     */
    public static final String TAG = "MyJourneyWeekDetailActivity";
    /**
     * Week shown on this screen, read from the "selected_weekId" extra; initViews compares it as a
     * string to decide on the indication and safety section.
     */
    private String selectedWeekId;
    /**
     * Taken from the "current_weekId" extra and replaced by an empty string when absent, so the
     * controller never receives null here.
     */
    private String currentWeekId;
    private int launchMode;
    /**
     * Journey type and status come from the intent (defaults 0 and 1) and are handed to the
     * controller when it is built.
     */
    private int journeyType;
    private int journeyStatus;
    ImageView thumbnailIcon;
    TextView backTextView;
    TextView weekRangeTextView;
    TextView titleTextView;
    TextView descriptionTextView;
    ConstraintLayout journeyMapButton;
    private LinearLayout itemContainer;
    /**
     * Rebuilt on each onNewIntent and also registered with the application under
     * "MyJourneyWeekDetailController" until OnDestroy removes it.
     */
    MyJourneyWeekDetailController controller;
    private ProgressDialog progressDialog;
    // Set when leaving to another screen so the model is reloaded on return
    boolean needsRefresh;
    ConstraintLayout zepboundSafetyLayout;

    /**
     * Result launchers are registered as field initializers because the Activity Result API only
     * accepts registration before the activity reaches STARTED. Whatever the dialog returns, the
     * result is forwarded to the controller.
     */
    ActivityResultLauncher<Intent> notOnlineLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> onNotOnlineOkResult(result)
    );

    ActivityResultLauncher<Intent> serverErrorLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> onServerErrorResult(result)
    );

    /**
     * Any existing dialog is dismissed first, so the field only ever refers to one dialog. The
     * dialog cannot be cancelled by the user and only goes away through HideProgressDialog.
     */
    private void ShowProgressDialog(String message) {
        HideProgressDialog();
        try {
            progressDialog = new ProgressDialog(this, R.style.ProgressDialogStyleForPrimary);
            progressDialog.setMessage(message);
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            progressDialog.show();
            // The spinner view is looked up after show(), once the dialog has built its layout,
            // and tinted with the theme's loading indicator color.
            ProgressBar pbar = progressDialog.findViewById(android.R.id.progress);
            pbar.getIndeterminateDrawable().setTint(UIUtils.getThemeColorInInt(this,"primaryLoadingIndicatorColor",R.attr.primaryLoadingIndicatorColor));
        } catch (Exception e) {
            // If building, showing or tinting fails, the reference is dropped so that
            // HideProgressDialog finds nothing to dismiss.
            progressDialog = null;
        }

    }
    /**
     * Wraps an HTML body fragment in a full page with embedded font faces from the app assets and
     * fixed body and list styling; the body is inserted as is, without escaping.
     */
    private String getHtmlString(String body) {
        return "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "<style type=\"text/css\">\n" +
                "@font-face {\n" +
                "\tfont-family: Museosans-Regular;\n" +
                "\tsrc: url(\"file:///android_asset/Font/Museosans-Regular.otf\")\n" +
                "}\n" +
                "@font-face {\n" +
                "\tfont-family: Museosans-Bold;\n" +
                "\tsrc: url(\"file:///android_asset/Font/Museosans-Bold.otf\")\n" +
                "}\n" +
                "\n" +
                "body {\n" +
                "\tfont-family: Museosans-Regular;\n" +
                "\tfont-size: 15px;\n" +
                "\tfont-weight: normal;\n" +
                "\tcolor: #000000;\n" +
                "\tpadding: 8px;\n" +
                "}\n" +
                "ul {\n" +
                "\tpadding: 0 0 0 16px;\n" +
                "}\n" +
                "</style>\n" +
                "</head>\n" +
                "<body>\n" +
                "\n" +
                body +
                "\n" +
                "</body>\n" +
                "</html>";
    }
    /**
     * Must run before initViews, which calls controller.OnViewLoaded and wires the safety click to
     * the controller. The shared BaseController is looked up from the application by name and
     * passed in together with the week and journey values read from the intent.
     */
    private void initController(){
        var baseController = (BaseController) mDsmApplication.getController("BaseController");
        controller = new MyJourneyWeekDetailController(this,selectedWeekId,currentWeekId,journeyType,journeyStatus,baseController);
        mDsmApplication.registerController("MyJourneyWeekDetailController", controller);
    }

    /**
     * Loads the image at path into the view with Picasso, showing a fresh animated spinner from
     * getProgressbar while the load runs. The success and error callbacks take no action.
     */
    private void loadImage(String path,ImageView imageView){
        Picasso.with(this).load(path).placeholder(getProgressbar()).into(imageView, new Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {

            }
        });
    }
    /**
     * Enables edge-to-edge drawing, inflates the layout and wires the back and journey map buttons
     * before handing control to the controller through OnViewLoaded.
     */
    private void initViews() {
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_my_journey_week_detail);
        // Because content is drawn behind the system bars, the root view is padded by the bar
        // insets; the insets are returned unchanged so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        backTextView = findViewById(R.id.back_text_view);
        backTextView.setOnClickListener(this::onBackClick);
        itemContainer = findViewById(R.id.item_view_container);
        weekRangeTextView = findViewById(R.id.week_range_text_view);
        titleTextView = findViewById(R.id.title_textview);
        descriptionTextView = findViewById(R.id.description_text_view);
        journeyMapButton = findViewById(R.id.journey_map_button);
        journeyMapButton.setOnClickListener(this::onJourneyMapClick);
        thumbnailIcon = findViewById(R.id.thumbnail_icon);
        zepboundSafetyLayout = findViewById(R.id.zepbound_indication_safety_layout);
        RelativeLayout zepboundSafetySection = findViewById(R.id.indication_safety_rl);
        // The indication and safety section is only shown to Zepbound users in week 8
        if (AppSupportResource.IsZepboundUser()) {
            // Plain string equality, so only the exact id "8" shows the section; "08" would hide
            // it.
            if(selectedWeekId.equals("8")) {
                zepboundSafetyLayout.setVisibility(View.VISIBLE);
                zepboundSafetySection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        controller.OnIndicationsAndSafetyWarningClick();
                    }
                });
            }
            else{
                zepboundSafetyLayout.setVisibility(View.GONE);
            }
        }
        else {
            zepboundSafetyLayout.setVisibility(View.GONE);
        }
        // Called last, after every view field is set, because the controller may call
        // ShowWeekDetail or ShowLoadingView right away.
        controller.OnViewLoaded();
    }


    /**
     * Back and journey map clicks are only forwarded; the controller decides which view method to
     * call in response.
     */
    private void onBackClick(View view) {
        controller.OnBackButtonClick();
    }

    private void onJourneyMapClick(View view) {
        controller.OnMyJourneyMapButtonClick();
    }

    /**
     * The view tag holds the item's position in the list, set by ShowWeekDetail, so the lambda's
     * captured model and the tag together pick the tapped item. needsRefresh is set before the
     * controller can start another screen.
     */
    private void onCardClick(WeekDetailModel model, View view) {
        needsRefresh = true;
        var itemModel = (WeekDetailItemModel)model.ItemList.GetItem((Integer)view.getTag());
        controller.OnCardClick(itemModel);
    }

    /**
     * Both dialog results ignore the result code and only notify the controller.
     */
    private void onNotOnlineOkResult(ActivityResult result) {
        controller.OnNotOnlineOkButtonClick();
    }

    private void onServerErrorResult(ActivityResult result) {
        controller.OnServererrorCancelButtonClick();
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    @Override
    public INavigationBar GetNavigationBar() {
        // The navigation bar is the view of the controller that the application registered as
        // "NavigationBarController"; its view is cast to INavigationBar.
        return (INavigationBar) mDsmApplication.getController("NavigationBarController").GetView();
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    @Override
    public void HideLoadingView() {
        HideProgressDialog();
    }

    /**
     * Safe to call when no dialog exists. An IllegalArgumentException from dismiss is swallowed,
     * and the finally block always clears the field so a later show starts fresh.
     */
    public void HideProgressDialog() {
        try {
            if (null != progressDialog && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (IllegalArgumentException ex) {

        } finally {
            progressDialog = null;
        }
    }

    @Override
    public void NavigateBackToPreviousScreen() {
        finish();
    }

    @Override
    public void NavigateMedicationResources() {
        needsRefresh = true;
        Intent intent = new Intent(this, MedicationResourcesActivity.class);
        startActivity(intent);
    }

    /**
     * This and several other navigation methods build and start the intent from the application's
     * current activity instead of this one, so the new screen is launched from whatever activity
     * the application reports as current.
     */
    @Override
    public void NavigateToActionPlanView() {
        needsRefresh = true;
        Intent intent = new Intent(mDsmApplication.getCurrentActivity(), BHPatternsListActivity.class);
        mDsmApplication.getCurrentActivity().startActivity(intent);
    }

    @Override
    public void NavigateToAnxietyView(int moodType) {
        needsRefresh = true;
        Intent intent = new Intent(mDsmApplication.getCurrentActivity(), BHMoodRatingScaleActivity.class);
        // The mood type chosen by the controller is passed through unchanged under the target
        // screen's own extra key.
        intent.putExtra(BHMoodRatingScaleActivity.MOOD_TYPE, moodType);
        mDsmApplication.getCurrentActivity().startActivity(intent);
    }

    @Override
    public void NavigateToArticleView(String itemId) {
        needsRefresh = true;
        Intent intent = new Intent(this, SlideshowArticleViewPagerActivity.class);
        intent.putExtra("ItemId", itemId);
        startActivity(intent);
    }

    @Override
    public void NavigateToBaselineDataView() {
        needsRefresh = true;
        var intent = new Intent(this, BaselineDataActivity.class);
        startActivity(intent);
    }

    @Override
    public void NavigateToCaloriesAndMacrosView(int goalType) {
        needsRefresh = true;
        var intent = new Intent(this, CaloriesAndMacrosGoalsDetailsActivity.class);
        // The goal type is passed under the same "INTENT_EXTRA_INTEGER_GOAL_TYPE" key used by the
        // goal intro and lose weight screens below.
        intent.putExtra("INTENT_EXTRA_INTEGER_GOAL_TYPE", goalType);
        startActivity(intent);
    }

    @Override
    public void NavigateToConnectionsAndDevices() {
        needsRefresh = true;
        Intent intent = new Intent(mDsmApplication.getCurrentActivity(), MoreNavActivity.class);
        // The constant 3 is passed unchanged as the More screen's navigation key.
        intent.putExtra(MoreNavActivity.MORE_NAV_KEY, 3);
        mDsmApplication.getCurrentActivity().startActivity(intent);
    }

    @Override
    public void NavigateToCurrentActionPlanView() {
        needsRefresh = true;
        var intent = new Intent(this, BHCurrentActionPlanActivity.class);
        startActivity(intent);
    }

    @Override
    public void NavigateToExerciseView() {
        needsRefresh = true;
        Intent intent = new Intent(this, ExerciseActivity.class);
        // Opens the exercise screen with "IS_NEW_ENTRY" set to true.
        intent.putExtra("IS_NEW_ENTRY", true);
        startActivity(intent);
    }

    @Override
    public void NavigateToGoalIntroView(int goalType) {
        needsRefresh = true;
        var intent = new Intent(this, GoalIntroActivity.class);
        intent.putExtra("INTENT_EXTRA_INTEGER_GOAL_TYPE", goalType);
        startActivity(intent);
    }

    @Override
    public void NavigateToGoalResourceView() {
        needsRefresh = true;
        var intent = new Intent(this, ResourceGoalActivity.class);
        startActivity(intent);
    }

    @Override
    public void NavigateToJournalView(String selectedWeekId, int categoryId, long taskId) {
        needsRefresh = true;
        Intent intent = new Intent(this, BHJournalTabNewDataEntryActivity.class);
        intent.putExtra("LAUNCH_MODE", 1);
        intent.putExtra("selected_weekId", selectedWeekId);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("taskId", taskId);
        intent.putExtra(BHJournalTabNewDataEntryActivity.MOOD_TYPE, 0);
        startActivity(intent);
    }

    @Override
    public void NavigateToLivingWithDiabetesView(String itemId) {
        needsRefresh = true;
        Intent intent = new Intent(this, LivingWithDiabetesActivity.class);
        intent.putExtra("ItemId", itemId);
        startActivity(intent);
    }

    @Override
    public void NavigateToLogbook() {
        needsRefresh = true;
        Intent intent = new Intent(mDsmApplication.getCurrentActivity(), HomeActivity.class);
        // Opens the home screen with the value 2 passed unchanged in "screen_intent".
        intent.putExtra("screen_intent", 2);
        mDsmApplication.getCurrentActivity().startActivity(intent);
    }

    @Override
    public void NavigateToLoseWeightView(int goalType) {
        needsRefresh = true;
        var intent = new Intent(this, LoseWeightGoalDetailsActivity.class);
        intent.putExtra("INTENT_EXTRA_INTEGER_GOAL_TYPE", goalType);
        startActivity(intent);
    }

    @Override
    public void NavigateToMealInspirationView() {
        needsRefresh = true;
        var intent = new Intent(this, RecipesGroupListActivity.class);
        startActivity(intent);
    }

    @Override
    public void NavigateToMeditationView(AudioResourceDTO audioResource) {
        needsRefresh = true;
        Intent intent = new Intent(mDsmApplication.getCurrentActivity(), BHResourceAudioPlayerActivity.class);
        // The audio resource DTO is put directly into the intent extra under the player's key.
        intent.putExtra(BHResourceAudioPlayerActivity.KEY_EXTRA_AUDIO_DETAILS, audioResource);
        mDsmApplication.getCurrentActivity().startActivity(intent);
    }

    /**
     * Unlike most navigation methods, this one leaves needsRefresh unchanged, so returning from
     * the map does not reload the week. Launch mode 3 matches the default this activity itself
     * reads from "LAUNCH_MODE".
     */
    @Override
    public void NavigateToMyJourneyMapView(String weekId, int journeyType, int journeyState) {
        Intent intent = new Intent(this, MyJourneyActivity.class);
        intent.putExtra("LAUNCH_MODE", 3);
        intent.putExtra("selected_weekId", weekId);
        intent.putExtra("Journey_Type", journeyType);
        intent.putExtra("Journey_Status", journeyState);
        startActivity(intent);
    }

    @Override
    public void NavigateToSafetyAndIndicationSummeryPage(String safetyURL) {
        // Opens the URL from the application's current activity and, like the map button, does not
        // mark the week for refresh.
        mDsmApplication.OpenUrlInChromeCustomTab(mDsmApplication.getCurrentActivity(), safetyURL);
    }

    @Override
    public void NavigateToSideEffectTipsView(String selectedWeekId, int categoryId, long taskId, int journeyStatus) {
        needsRefresh = true;
        Intent intent = new Intent(this, SideEffectTipsActivity.class);
        intent.putExtra("selected_weekId", selectedWeekId);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("taskId", taskId);
        intent.putExtra("Journey_Status", journeyStatus);
        startActivity(intent);
    }

    @Override
    public void NavigateToSleepView() {
        needsRefresh = true;
        // The intent is built with the application's current activity, but it is started from this
        // activity.
        Intent intent = new Intent(mDsmApplication.getCurrentActivity(), SleepActivity.class);
        startActivity(intent);
    }

    @Override
    public void NavigateToVideoView(String VideoURl) {
        needsRefresh = true;
        Intent intent = new Intent(this, VimeoPlayerActivity.class);
        intent.putExtra("url", VideoURl);
        startActivity(intent);
    }

    @Override
    public void OnDestroy() {
        if (mDsmApplication != null) {
            mDsmApplication.removeController("MyJourneyWeekDetailController");
        }
        mDsmApplication = null;
        controller = null;
        itemContainer = null;
        backTextView = null;
        weekRangeTextView = null;
        titleTextView = null;
        descriptionTextView = null;
        journeyMapButton = null;
        HideProgressDialog();
        thumbnailIcon = null;
    }

    @Override
    public void ShowLoadingView(String message) {
        ShowProgressDialog(message);
    }

    @Override
    public void ShowNotOnlinePopupDialog(IDialogAttributes notOnlinePopupDialogAttributes) {
        var intent = new Intent(this, PopUpDialog.class);
        // The attributes object must also implement Parcelable to travel in the intent; the
        // popup's result comes back through notOnlineLauncher.
        intent.putExtra("DialogAttributes", (Parcelable) notOnlinePopupDialogAttributes);
        notOnlineLauncher.launch(intent);
    }

    @Override
    public void ShowPastDataDialog(IDialogAttributes pastDataDialogAttributes) {
        var dialog = new AlertDialogUtils(this);
        // The attributes must be the concrete DialogAttributes type; the single button only
        // dismisses the dialog and does not notify the controller.
        var attributes = (DialogAttributes)pastDataDialogAttributes;
        dialog.showSingleButtonDialog(attributes, (di, i) -> {
            di.dismiss();
        });
    }

    @Override
    public void ShowServerErrorDialog(IDialogAttributes serverErrorDialogAttributes) {
        var intent = new Intent(this, PopUpDialog.class);
        // Same popup screen as the offline dialog, but launched through serverErrorLauncher so its
        // result reaches a different controller callback.
        intent.putExtra("DialogAttributes", (Parcelable) serverErrorDialogAttributes);
        serverErrorLauncher.launch(intent);
    }

    @Override
    public void ShowWeekDetail(WeekDetailModel weekDetail,String journeyTitle) {
        itemContainer.removeAllViews();
        int count = weekDetail.ItemList.Count();
        titleTextView.setText(weekDetail.Title);
        weekRangeTextView.setText(weekDetail.DateRange);
        loadImage(weekDetail.ThumbnailImage,thumbnailIcon);
        // The description is treated as HTML and rendered in compact mode into a styled text span.
        descriptionTextView.setText(HtmlCompat.fromHtml(weekDetail.JourneyDescription, HtmlCompat.FROM_HTML_MODE_COMPACT));
        for (int i = 0; i < count; i++) {
            var item = (WeekDetailItemModel)weekDetail.ItemList.GetItem(i);
            View view = getLayoutInflater().inflate(R.layout.my_journey_week_item, null,false);
            // The tag is the item's position, which onCardClick later uses to look the item up
            // again in the same model.
            view.setTag(i);
            view.setOnClickListener(v -> onCardClick(weekDetail, v));
            TextView mainTextView = view.findViewById(R.id.main_title_text_view);
            // Empty titles leave whatever text the layout defines. The same empty string check
            // guards the background color, icon and card title below.
            if(!item.MainTitle.equals("")){
                mainTextView.setText(item.MainTitle);
            }

            View rightImgCardView = view.findViewById(R.id.right_image_card_view);
            // Category 22 hides the right image card entirely, but its child views are still
            // looked up and filled below.
            if (item.CategoryId == 22) {
                rightImgCardView.setVisibility(View.GONE);
            } else {
                rightImgCardView.setVisibility(View.VISIBLE);
            }
            TextView descriptionTextView = rightImgCardView.findViewById(R.id.description_text_view);
            TextView rightTitleTextView = rightImgCardView.findViewById(R.id.title_text_view);
            ImageView contentImgView = rightImgCardView.findViewById(R.id.content_image_view);
            View rootView = rightImgCardView.findViewById(R.id.rootView);
            TextView statusTextView = rightImgCardView.findViewById(R.id.status_text_view);
            if(!item.BackGroundColor.equals("")) {
                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException for any other non-empty string.
                rootView.setBackgroundColor(Color.parseColor(item.BackGroundColor));
            }

            // Category 2 shows the play icon; for other categories the icon keeps the visibility
            // set in the layout.
            if(item.CategoryId == 2) {
                ImageView playIconImgView = rightImgCardView.findViewById(R.id.playicon_image_view);
                playIconImgView.setVisibility(View.VISIBLE);
            }
            loadImage(item.ImagePath, contentImgView);
            ImageView titleIconImgView = rightImgCardView.findViewById(R.id.title_icon_image_view);
            if (!item.Icon.equals("")) {
                // The icon string is treated as a drawable resource name and resolved at run time
                // in this app's package.
                titleIconImgView.setImageResource(getResources().
                        getIdentifier(item.Icon, "drawable", getPackageName()));
            }
            if (!item.CardTitle.equals("")) {
                rightTitleTextView.setText(item.CardTitle);
            }
            descriptionTextView.setText(item.Content);
            // Status 2 is completed, 1 is viewed
            if(item.Status == 2){
                statusTextView.setVisibility(View.VISIBLE);
                statusTextView.setText(getResources().getString(R.string.completed));
            }
            else if(item.Status == 1){
                statusTextView.setVisibility(View.VISIBLE);
                statusTextView.setText(getResources().getString(R.string.viewed));
            }
            // Text color 1 makes the card title and description white; any other value uses the
            // theme's primary text color.
            if(item.TextColor == 1){
                rightTitleTextView.setTextColor(Color.WHITE);
                descriptionTextView.setTextColor(Color.WHITE);
            }
            else{
                rightTitleTextView.setTextColor(UIUtils.getThemeColorInInt(this,"primaryThemeColor",R.attr.primaryTextColor));
                descriptionTextView.setTextColor(UIUtils.getThemeColorInInt(this,"primaryThemeColor",R.attr.primaryTextColor));
            }
            itemContainer.addView(view);
        }
        // Hides the connector line of the last card so the list does not trail a line past its
        // end; with 3 items this is child 2. With an empty list the index is -1, getChildAt
        // returns null, and nothing is hidden. INVISIBLE keeps the line's space in the layout.
        View lineView = itemContainer.getChildAt(count - 1);
        if(null != lineView) {
            View halfLineView = lineView.findViewById(R.id.line_view);
            if (null != halfLineView) {
                halfLineView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * A new spinner is built on each call, 4 px stroke and 32 px center radius in the theme color.
     * It is started before being returned so it animates while used as a Picasso placeholder.
     */
    public CircularProgressDrawable getProgressbar() {
        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(this);
        circularProgressDrawable.setStrokeWidth(4f);
        circularProgressDrawable.setCenterRadius(32f);
        circularProgressDrawable.setColorSchemeColors(UIUtils.getThemeColorInInt(this,"primaryThemeColor",R.attr.primaryThemeColor));
        circularProgressDrawable.start();

        return circularProgressDrawable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launch intent goes through the same path as a later new intent, so the extras,
        // controller and views are all set up in one place.
        onNewIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OnDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        selectedWeekId = intent.getStringExtra("selected_weekId");
        currentWeekId = intent.getStringExtra("current_weekId");
        // Missing extras fall back to launch mode 3, journey type 0 and status 1.
        launchMode = intent.getIntExtra("LAUNCH_MODE", 3);
        journeyType = intent.getIntExtra("Journey_Type", 0);
        journeyStatus = intent.getIntExtra("Journey_Status", 1);

        if(currentWeekId==null){
            currentWeekId = "";
        }
        // Storing the intent makes getIntent return the latest one after a new intent arrives.
        // Each call then builds a new controller, registered under the same name, and inflates the
        // layout again.
        setIntent(intent);
        initController();
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the reload so one return triggers exactly one RefreshModel.
        // Screens opened without setting the flag, such as the journey map, do not cause a reload.
        if(needsRefresh) {
            needsRefresh = false;
            controller.RefreshModel();
        }
    }
}
