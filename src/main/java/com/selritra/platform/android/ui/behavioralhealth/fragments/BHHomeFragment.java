/*
 * Home screen fragment that shows one of two layouts, chosen by whether the app runs in
 * mental-wellbeing mode. In that mode it shows the full behavioral-health home: profile, mood
 * ratings, discover, meditation and action-plan cards. Otherwise it shows only a compact
 * action-plan card over the host activity. onCreate resolves the HomeActivity, reads an optional
 * task DTO and registers a BHHomeController. onViewCreated then binds views and asks the
 * controller to load. The controller drives the screen back through the IBHHomeView callbacks,
 * which fill whichever action-plan card was bound, toggle visibility and launch activities or
 * dialogs through the host. Two static fields, the card-loaded flag and the dialog listener, are
 * shared by every instance.
 */
package com.selritra.platform.android.ui.behavioralhealth.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.theme.WDColor;
import com.selritra.mobile.diabetes.controllers.BHHomeController;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.controllers.OnboardingFlowManager;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.HomeScreenTaskDTO;
import com.selritra.mobile.diabetes.views.IBHHomeView;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.behavioralhealth.actionplan.BHCurrentActionPlanActivity;
import com.selritra.platform.android.ui.behavioralhealth.patterns.BHPatternsListActivity;
import com.selritra.platform.android.ui.behavioralhealth.ratingscale.BHMoodRatingScaleActivity;
import com.selritra.platform.android.ui.behavioralhealth.resources.BHResourcesTabFragment;
import com.selritra.platform.android.ui.behavioralhealth.welcome.BHWelcomeActivity;
import com.selritra.platform.android.ui.customcomponents.CustomImageView;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.LatoButton;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.more.MoreNavActivity;
import com.selritra.platform.android.ui.profile.ProfileDetailsEditActivity;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;

public class BHHomeFragment extends Fragment implements IBHHomeView {

    /**
     * Request code used when opening the current action plan; onActivityResult matches it to open
     * the pattern chooser after an OK result.
     */
    public static final int REQUEST_CODE = 257;
    /**
     * Bundle key for the serialized HomeScreenTaskDTO; written by newInstance and read back in
     * onCreate.
     */
    public static final String HOMESCREENDTO = "HomeScreenTaskDTO";
    public static final String TAG = "BHHomeFragment";

    /**
     * Presenter for this view, created in loadController; click handlers forward to it and the
     * IBHHomeView methods below are its replies.
     */
    private BHHomeController controller;
    /**
     * Shared controller fetched from the application registry by name; here it only handles back
     * presses.
     */
    private BaseController baseController;
    /**
     * Host activity cast in onCreate; progress dialogs, the navigation bar, tab switching and most
     * activity launches go through it.
     */
    private HomeActivity homeActivity;
    private DsmApplication app;

    private ImageView profileImage;
    private View activeActionPlanLayout;
    private View topDiscoverLayout;
    private View homeDiscoverLayout;
    private LatoButton continueButton;
    /**
     * These card fields are bound twice over: bindActionPlanViews points them at the wellbeing
     * card, while bindActivePlanCard re-points them at children of the compact card, so the Update
     * callbacks write to whichever card the mode bound.
     */
    private LatoTextView actionPlanTitle;
    private LatoTextView actionPlanSubTitle;
    private LatoTextView progressText;
    private ProgressBar progressBar;
    private ImageView actionPlanImage;
    private View deleteButton;
    private View rootView;
    /**
     * Task passed through newInstance; it is only read outside wellbeing mode, where a TaskType of
     * 143 selects the compact action-plan card.
     */
    private HomeScreenTaskDTO homeScreenTask;
    /**
     * Static, so one value is shared by every instance and outlives a single fragment; bindViews
     * sets it when the compact card is bound and refreshActionPlanCard consumes it.
     */
    public static boolean isActionPlanCardLoaded = false;
    private View nonBhActionPlanLayout;
    /**
     * progressLayout and decorativeImage are always taken from the compact card, in either mode,
     * and are recolored by SetCurrentActionPlanColors.
     */
    private View progressLayout;
    private CustomImageView decorativeImage;
    private FrameLayout topActionPlanFrame;

    /**
     * Static listener, replaced through setOnDialogButtonClickListener; ConfirmDeleteActionPlan
     * tells it when a delete is declined.
     */
    public static OnDialogButtonClick mOnDialogButtonClick;

    /**
     * Receives false when the user cancels the delete confirmation.
     */
    public interface OnDialogButtonClick {
        void onButtonClicked(boolean passedSuccessfully);
    }

    public static Fragment newInstance() {
        return new BHHomeFragment();
    }

    /**
     * Stores the task as a Serializable argument under HOMESCREENDTO; onCreate reads it back only
     * outside wellbeing mode, so in wellbeing mode it has no effect.
     */
    public static BHHomeFragment newInstance(HomeScreenTaskDTO homeScreenTaskDTO) {
        BHHomeFragment fragment = new BHHomeFragment();
        Bundle args = new Bundle();
        args.putSerializable(HOMESCREENDTO, homeScreenTaskDTO);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called by the delayed runnable in HideLoadingForHomeDelay.
     */
    private void hideLoading() {
        homeActivity.dismissProgressDialog();
    }

    /**
     * The click handlers below only forward to the controller or open an activity; card body,
     * title, continue button and plan layout all lead to the same continue action.
     */
    private void onActionPlanCardClick(View v) {
        controller.OnContinueActionPlanClicked();
    }

    private void onActionPlanTitleClick(View v) {
        controller.OnContinueActionPlanClicked();
    }

    private void onActionPlanContinueClick(View v) {
        controller.OnContinueActionPlanClicked();
    }

    private void onDeleteActionPlanClick(View v) {
        controller.OnDeleteActionPlanClicked();
    }

    private void onDiscoverClick(View v) {
        controller.OnDiscoverCardClicked();
    }

    private void onActivePlanLayoutClick(View v) {
        controller.OnContinueActionPlanClicked();
    }

    private void onHomeDiscoverClick(View v) {
        controller.OnDiscoverCardClicked();
    }

    private void onProfileImageClick(View v) {
        Intent intent = new Intent(homeActivity, ProfileDetailsEditActivity.class);
        startActivity(intent);
    }

    /**
     * The three rating cards open the same screen and differ only in the mood type code passed: 1
     * for mood, 2 for anxiety, 3 for sleep.
     */
    private void onMoodRatingClick(View v) {
        openRatingScale(1);
    }

    private void onAnxietyRatingClick(View v) {
        openRatingScale(2);
    }

    private void onSleepRatingClick(View v) {
        openRatingScale(3);
    }

    private void onMeditationClick(View v) {
        controller.OnMeditationCardClicked();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Stored before anything else because bindActivePlanCard reads it for its context and for
        // the delete button lookup.
        rootView = view;
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    /**
     * Binds the mode-specific views and then starts loading. In wellbeing mode all five sections
     * are wired, and the controller loads only once onboarding is complete. Otherwise the
     * wellbeing layout is hidden. If the task type is 143, the compact card is bound and the
     * static flag set, and refreshActionPlanCard then asks the controller to load and clears the
     * flag.
     */
    private void bindViews(View view) {
        RelativeLayout mainLayout = view.findViewById(R.id.main_layout);
        // Default background for wellbeing mode; the else branch below replaces it with
        // transparent.
        mainLayout.setBackgroundColor(ContextCompat.getColor(homeActivity, R.color.nbh_background_color));

        RelativeLayout bhLayout = view.findViewById(R.id.bh_layout);
        nonBhActionPlanLayout = view.findViewById(R.id.non_bh_home_active_action_plan_layout);
        progressLayout = nonBhActionPlanLayout.findViewById(R.id.bh_actionplan_home_progress_layout);
        decorativeImage = nonBhActionPlanLayout.findViewById(R.id.bh_decorative_img);

        RelativeLayout parentView = view.findViewById(R.id.parent_mode_anxiety_sleep_view);
        RelativeLayout moodLayout = parentView.findViewById(R.id.bh_rating_mood_layout);
        RelativeLayout anxietyLayout = parentView.findViewById(R.id.bh_rating_anxiety_layout);

        if (AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            bindProfileViews(view);
            bindActionPlanViews(view);
            bindRatingViews(view);
            bindDiscoverViews(view);
            bindMeditationViews(view);
        } else {
            // Transparent, so the activity background shows through outside mental-wellbeing mode.
            bhLayout.setVisibility(View.GONE);
            mainLayout.setBackgroundColor(Color.TRANSPARENT);
        }
        // Example: outside wellbeing mode with a task whose TaskType is 143, the compact card is
        // bound and the flag becomes true. With any other type or no task nothing is bound, and
        // the refresh below does nothing.
        if (!AppSupportResource.IsDiseaseTypeMentalWellBeing() && homeScreenTask != null && homeScreenTask.TaskType == 143) {
            bindActivePlanCard();
            isActionPlanCardLoaded = true;
        }
        // Onboarding state is read from a static on BaseController.
        OnboardingFlowManager onboardingFlowManager = BaseController.sOnboardingFlowManager;
        if (AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            if (onboardingFlowManager.IsOnboardingComplete()) {
                controller.OnViewLoaded();
            }
        } else {
            // Runs right after the flag was set above, so it consumes it in the same pass;
            // onResume later finds it false unless something sets it again in between.
            refreshActionPlanCard();
        }
    }

    /**
     * Started from the host activity with the mood type extra; no result is awaited.
     */
    private void openRatingScale(int moodType) {
        Intent intent = new Intent(homeActivity, BHMoodRatingScaleActivity.class);
        intent.putExtra(BHMoodRatingScaleActivity.MOOD_TYPE, moodType);
        homeActivity.startActivity(intent);
    }

    /**
     * Wellbeing-mode card: body, title and continue button all continue the plan, and the delete
     * button asks the controller to delete. The title gets white text and a trailing arrow icon.
     */
    private void bindActionPlanViews(View view) {
        topActionPlanFrame = view.findViewById(R.id.bh_home_top_action_plan_frame_layout);
        activeActionPlanLayout = view.findViewById(R.id.bh_home_active_action_plan_layout);
        topDiscoverLayout = view.findViewById(R.id.bh_top_discover_layout);
        // Discover card at the top, made visible by UserHasActiveActionPlan only when there is no
        // active plan.
        topDiscoverLayout.setOnClickListener(v -> onDiscoverClick(v));

        actionPlanTitle = view.findViewById(R.id.bh_current_actionplan_title);
        actionPlanSubTitle = view.findViewById(R.id.bh_current_actionplan_sub_title);
        progressText = view.findViewById(R.id.bh_current_actionplan_progress_text);
        progressBar = view.findViewById(R.id.bh_current_actionplan_progress_bar);
        actionPlanImage = view.findViewById(R.id.bh_current_actionplan_home_image);
        continueButton = view.findViewById(R.id.bh_current_actionplan_continue_button);
        activeActionPlanLayout.setOnClickListener(v -> onActivePlanLayoutClick(v));
        actionPlanTitle.setOnClickListener(v -> onActionPlanContinueClick(v));
        continueButton.setOnClickListener(v -> onActionPlanContinueClick(v));
        actionPlanTitle.setTextColor(homeActivity.getColor(R.color.white));
        actionPlanTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bh_right_arrow_icon, 0);

        deleteButton = view.findViewById(R.id.bh_current_actionplan_delete_button);
        deleteButton.setOnClickListener(v -> onDeleteActionPlanClick(v));
    }

    private void bindDiscoverViews(View view) {
        homeDiscoverLayout = view.findViewById(R.id.bh_home_discover_layout);
        homeDiscoverLayout.setOnClickListener(v -> onHomeDiscoverClick(v));
    }

    private void bindProfileViews(View view) {
        profileImage = view.findViewById(R.id.navigation_drawer_header_user_image);
        AccessibilityHandler.setAccessibilityTextForImageView(profileImage, getString(R.string.ACD_for_user_profile));
        profileImage.setImageResource(R.drawable.bh_menu_profile_pic_background_image);
        profileImage.setOnClickListener(v -> onProfileImageClick(v));
    }

    /**
     * Each rating layout is looked up from the whole fragment view and routed to openRatingScale
     * with its own code.
     */
    private void bindRatingViews(View view) {
        View moodRating = view.findViewById(R.id.bh_rating_mood_layout);
        moodRating.setOnClickListener(v -> onMoodRatingClick(v));

        View anxietyRating = view.findViewById(R.id.bh_rating_anxiety_layout);
        anxietyRating.setOnClickListener(v -> onAnxietyRatingClick(v));

        View sleepRating = view.findViewById(R.id.bh_rating_sleep_layout);
        sleepRating.setOnClickListener(v -> onSleepRatingClick(v));
    }

    private void bindMeditationViews(View view) {
        View meditationLayout = view.findViewById(R.id.bh_home_meditation_layout);
        meditationLayout.setOnClickListener(v -> onMeditationClick(v));
    }

    /**
     * Registers the new controller under "BHHomeController", the same key OnDestroy removes; it
     * must run before bindViews and onResume, which both call the controller.
     */
    private void loadController() {
        baseController = (BaseController) app.getController("BaseController");
        controller = new BHHomeController(this);
        app.registerController("BHHomeController", controller);
    }

    /**
     * Replaces the one static listener for all instances.
     */
    public static void setOnDialogButtonClickListener(OnDialogButtonClick listener) {
        mOnDialogButtonClick = listener;
    }

    /**
     * Re-points the card fields at children of the compact layout, so later Update calls fill this
     * card. The card starts hidden and only shows once UserHasActiveActionPlan or
     * HideActionPlanView makes it visible. Its progress bar gets its own drawable, and the
     * continue button gets a background tinted with the "primaryThemeColor" theme value.
     */
    private void bindActivePlanCard() {
        nonBhActionPlanLayout.setVisibility(View.GONE);
        nonBhActionPlanLayout.findViewById(R.id.header_layout).setVisibility(View.VISIBLE);
        actionPlanImage = nonBhActionPlanLayout.findViewById(R.id.bh_current_actionplan_home_image);
        progressText = nonBhActionPlanLayout.findViewById(R.id.bh_current_actionplan_progress_text);
        progressBar = nonBhActionPlanLayout.findViewById(R.id.bh_current_actionplan_progress_bar);
        progressBar.setProgressDrawable(AppCompatResources.getDrawable(rootView.getContext(), R.drawable.nonbh_home_actionplan_progress_bar_drawable));
        actionPlanTitle = nonBhActionPlanLayout.findViewById(R.id.bh_current_actionplan_title);
        actionPlanSubTitle = nonBhActionPlanLayout.findViewById(R.id.bh_current_actionplan_sub_title);
        continueButton = nonBhActionPlanLayout.findViewById(R.id.bh_current_actionplan_continue_button);

        Drawable getButtonDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.nonbh_global_navigationbar_rightbtn_jnj);

        continueButton.setBackground(UIUtils.applyThemedTint("primaryThemeColor", getButtonDrawable));

        // Looked up from the whole root view rather than from the compact card.
        deleteButton = rootView.findViewById(R.id.bh_current_actionplan_delete_button);
        // Card body and title both continue the plan; no click listener is set here on the
        // continue or delete button.
        nonBhActionPlanLayout.setOnClickListener(v -> onActionPlanCardClick(v));
        actionPlanTitle.setOnClickListener(v -> onActionPlanTitleClick(v));
        AccessibilityHandler.setAccessibilityTextForView(deleteButton, getString(R.string.ACD_for_delete));
    }

    /**
     * One-shot load: calls OnViewLoaded only while the static flag is set, then clears it, so
     * later calls such as the one from onResume do not reload.
     */
    private void refreshActionPlanCard() {
        if (isActionPlanCardLoaded) {
            controller.OnViewLoaded();
            isActionPlanCardLoaded = false;
        }
    }

    /**
     * Confirm handler: the controller deletes first, then the dialog closes.
     */
    private void onConfirmDelete(DialogInterface dialog, int which) {
        controller.DeleteCurrentActionPlan();
        dialog.dismiss();
    }

    @Override
    public void ConfirmDeleteActionPlan(IDialogAttributes dialog) {
        // The dialog is not cancelable, so back presses and outside touches cannot close it; one
        // of the two buttons must be chosen.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(dialog.getTitle());
        builder.setMessage(dialog.getMessage());
        builder.setCancelable(false);
        // Button titles are taken by position: index 0 labels the confirming button, index 1 the
        // cancel button.
        String positiveButtonTitle = dialog.getOptionButtonTitles().GetItem(0);
        String negativeButtonTitle = dialog.getOptionButtonTitles().GetItem(1);
        builder.setPositiveButton(positiveButtonTitle, (dialogInterface, i) -> onConfirmDelete(dialogInterface, i))
                .setNegativeButton(negativeButtonTitle,
                        (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                            // Only cancellation reaches the listener, with false; confirmation
                            // goes to the controller instead.
                            if (mOnDialogButtonClick != null) {
                                mOnDialogButtonClick.onButtonClicked(false);
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void DelayCallingAPIforiOS() {

    }

    @Override
    public String GetClassName() {
        // Runtime simple name; for this class it is "BHHomeFragment", matching TAG.
        return getClass().getSimpleName();
    }

    @Override
    public INavigationBar GetNavigationBar() {
        // The navigation bar belongs to the host activity, not to this fragment.
        return this.homeActivity.mNavigationBar;
    }

    @Override
    public Presenter GetPresenter() {
        return this.controller;
    }

    @Override
    public void HandleContinueActionPlan() {
        // Started through the host, so the result is delivered to HomeActivity's onActivityResult;
        // REQUEST_CODE is what lets onActivityResult here recognise it.
        Intent intent = new Intent(homeActivity, BHCurrentActionPlanActivity.class);
        homeActivity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void HideActionPlanDeleteButton(boolean hide) {
        if (hide) {
            // INVISIBLE rather than GONE keeps the button's space, so the card layout does not
            // shift.
            deleteButton.setVisibility(View.INVISIBLE);
        } else {
            deleteButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void HideActionPlanView(boolean hide) {
        // Picks the container for the current mode: the top frame in wellbeing mode, the compact
        // card otherwise.
        if (hide) {
            if (AppSupportResource.IsDiseaseTypeMentalWellBeing())
                topActionPlanFrame.setVisibility(View.GONE);
            else
                nonBhActionPlanLayout.setVisibility(View.GONE);
        } else {
            if (AppSupportResource.IsDiseaseTypeMentalWellBeing())
                topActionPlanFrame.setVisibility(View.VISIBLE);
            else
                nonBhActionPlanLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void HideLoadingForHomeDelay() {

        // The no-argument Handler posts to the calling thread's looper; the progress dialog closes
        // about 1000 ms later.
        new Handler().postDelayed(() -> hideLoading(), 1000);
    }

    @Override
    public void HideLoadingIndicator() {
        homeActivity.dismissProgressDialog();
    }

    @Override
    public void LoadTab(String tab) {
        // Matching ignores case; any tab name other than these two is ignored.
        if (tab.equalsIgnoreCase("Action_Plan")) {
            homeActivity.ShowActionPlanViewFromHome();
        } else if (tab.equalsIgnoreCase("Resources")) {
            homeActivity.ShowResourcesViewFromHome();
        }
    }

    @Override
    public void NavigateToBHResourceScreen() {
        // Replaces the container's content with the resources tab at index 0 and adds it to the
        // back stack, so back returns to this screen.
        final FragmentTransaction ft = homeActivity.getSupportFragmentManager().beginTransaction();
        // Replace tab fragment
        ft.replace(R.id.frame, BHResourcesTabFragment.newInstance(0), "ResourcesTabFragment");
        ft.addToBackStack("ResourcesTabFragment").commit();
    }

    @Override
    public void OnDestroy() {
        // app is still null when onCreate returned early without a HomeActivity; then nothing is
        // dismissed or unregistered.
        if (app == null) {
            return;
        }
        homeActivity.dismissProgressDialog();
        System.out.println("BHHomeFragment : OnDestroy..");
        // Same key under which loadController registered the controller.
        app.removeController("BHHomeController");
    }

    @Override
    public void SetCurrentActionPlanColors(WDColor backgroundColor, WDColor primaryColor) {
        // Both colors are parsed from hash-prefixed hex; for example "#336699" parses to the
        // opaque int 0xFF336699. The primary color goes to the progress text, subtitle and
        // decorative image tint, and the background color to the progress strip.
        int primaryColorInt = Color.parseColor(primaryColor.hashPrefixedColorHex());
        int backgroundColorInt = Color.parseColor(backgroundColor.hashPrefixedColorHex());
        progressText.setTextColor(primaryColorInt);
        actionPlanSubTitle.setTextColor(primaryColorInt);
        progressLayout.setBackgroundColor(backgroundColorInt);

        // The tint applies to whatever drawable the decorative image holds at this moment.
        Drawable drawable = decorativeImage.getDrawable();
        drawable.setTint(primaryColorInt);
    }

    @Override
    public void SetProfilePicture(byte[] profilePicture) {
        profileImage.setImageDrawable(null);
        // BitmapFactory.decodeByteArray returns null for bytes it cannot decode; the previous
        // image has already been cleared above.
        Bitmap bitmap = BitmapFactory.decodeByteArray(profilePicture, 0, profilePicture.length);
        profileImage.setAdjustViewBounds(true);
        profileImage.setImageBitmap(bitmap);
        profileImage.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public void ShowActionPlanView() {
        Intent intent = new Intent(app.getCurrentActivity(), MoreNavActivity.class);
        // Passes 9 under MORE_NAV_KEY and launches from the application's current activity rather
        // than this fragment's host.
        intent.putExtra(MoreNavActivity.MORE_NAV_KEY, 9);

        // Launch mode is 1 when the button reads "review", otherwise 0
        if (continueButton.getText().toString().equalsIgnoreCase(getString(R.string.review)))
            intent.putExtra("launch_mode", 1);
        else
            intent.putExtra("launch_mode", 0);
        app.getCurrentActivity().startActivity(intent);
    }

    @Override
    public void ShowChoosePatternView() {
        // Clearing the welcome flag stops UserHasActiveActionPlan from opening the chooser again
        // on a later onboarding-launched load.
        BHWelcomeActivity.toShowPatternView = false;
        Intent intent = new Intent(homeActivity, BHPatternsListActivity.class);
        startActivity(intent);
    }

    @Override
    public void ShowDataNotAvailableDialog(IDialogAttributes dialog) {
        // The concrete DialogAttributes is put as an intent extra; the SQL-check extra is off and
        // the popup is started for result with request code 1.
        DialogAttributes dialogAttributes = (DialogAttributes) dialog;
        Intent reminderDialog = new Intent(homeActivity, PopUpDialog.class);
        reminderDialog.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
        reminderDialog.putExtra("DialogAttributes", dialogAttributes);
        homeActivity.startActivityForResult(reminderDialog, 1);
    }

    @Override
    public void ShowLoadingIndicator(String message) {
        homeActivity.createProgressDialog(message);
    }

    @Override
    public void ShowNoInternetConnectionDialog(IDialogAttributes dialog) {
        // Plain start, not for result, unlike the reminder and data-not-available popups.
        Intent reminderDialog = new Intent(homeActivity, PopUpDialog.class);
        reminderDialog.putExtra("DialogAttributes", (Parcelable) dialog);
        startActivity(reminderDialog);
    }

    @Override
    public void ShowNoNetworkDialog(IDialogAttributes dialog) {
        Intent reminderDialog = new Intent(homeActivity, PopUpDialog.class);
        reminderDialog.putExtra("DialogAttributes", (Parcelable) dialog);
        startActivity(reminderDialog);
    }

    @Override
    public void ShowReminderDialog(IDialogAttributes dialog) {
        // Started for result with request code 0 and the SQL-check extra turned off.
        DialogAttributes dialogAttributes = (DialogAttributes) dialog;
        Intent reminderDialog = new Intent(homeActivity, PopUpDialog.class);
        reminderDialog.putExtra("DialogAttributes", (Parcelable) dialog);
        reminderDialog.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
        reminderDialog.putExtra("DialogAttributes", dialogAttributes);
        homeActivity.startActivityForResult(reminderDialog, 0);
    }

    @Override
    public void UpdateCurrentActionPlanButtonText(String currentActionPlanButtonText) {
        // The text set here also decides launch_mode in ShowActionPlanView.
        continueButton.setText(currentActionPlanButtonText);
    }

    @Override
    public void UpdateCurrentActionPlanImage(String imageName) {
        // The name is resolved as a drawable resource in the app package. A null name or an id of
        // 0, meaning no such resource, leaves the current image and its visibility unchanged.
        if (imageName != null) {
            int imageId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider()
                    .GetResourceIdentifier(imageName, "drawable", homeActivity.getPackageName());
            if (imageId != 0) {
                actionPlanImage.setVisibility(View.VISIBLE);
                actionPlanImage.setImageResource(imageId);
            }
        }
    }

    @Override
    public void UpdateCurrentActionPlanProgress(int currentActionPlanProgress, int maxCompletion, String progressTextBar) {
        // Example: progress 3 with max 5 fills three fifths of the bar; the text is shown exactly
        // as the controller passes it, not computed here.
        progressBar.setMin(0);
        progressBar.setMax(maxCompletion);
        progressBar.setProgress(currentActionPlanProgress);
        progressText.setText(progressTextBar);
    }

    @Override
    public void UpdateCurrentActionPlanTitle(String titleSubText, String currentActionPlanTitle) {
        // The first argument is the subtitle and the second the title, in that order.
        actionPlanTitle.setText(currentActionPlanTitle);
        actionPlanSubTitle.setText(titleSubText);
    }

    @Override
    public void UserHasActiveActionPlan(boolean isHasActionPlan) {
        // Outside wellbeing mode only the compact card's visibility follows the flag. In wellbeing
        // mode, no plan shows the top discover card and hides the plan and home discover cards; a
        // plan does the reverse.
        if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            if (!isHasActionPlan) {
                nonBhActionPlanLayout.setVisibility(View.GONE);
            } else {
                nonBhActionPlanLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (!isHasActionPlan) {
                // getInt returns 0 when "LaunchedFromOnboarding" is absent. Value 1 with the
                // welcome flag set opens the pattern chooser, and the argument is then reset to 0
                // so it happens once.
                if (getArguments() != null && getArguments().getInt("LaunchedFromOnboarding") == 1) {
                    if (BHWelcomeActivity.toShowPatternView) {
                        ShowChoosePatternView();
                    }
                }
                if (getArguments() != null) getArguments().putInt("LaunchedFromOnboarding", 0);
                topDiscoverLayout.setVisibility(View.VISIBLE);
                homeDiscoverLayout.setVisibility(View.GONE);
                activeActionPlanLayout.setVisibility(View.GONE);
            } else {
                topDiscoverLayout.setVisibility(View.GONE);
                homeDiscoverLayout.setVisibility(View.VISIBLE);
                activeActionPlanLayout.setVisibility(View.VISIBLE);
            }
            // Only reachable with an active plan, because the no-plan branch above has already
            // reset the argument to 0. Example: argument 2 with a plan opens the action-plan tab,
            // then clears both the argument and the activity's intent extra so it does not repeat.
            if (getArguments() != null && getArguments().getInt("LaunchedFromOnboarding") == 2) {
                LoadTab("Action_Plan");
                getArguments().putInt("LaunchedFromOnboarding", 0);
                getActivity().getIntent().putExtra("LaunchedFromOnboarding", 0);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_CODE with OK opens the pattern chooser, and 1010 with OK deletes the current
        // plan; other codes and result values are ignored.
        switch (requestCode) {
            case REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    ShowChoosePatternView();
                }
                break;
            case 1010:
                if (resultCode == Activity.RESULT_OK) {
                    controller.DeleteCurrentActionPlan();
                }
                break;
        }
    }

    /**
     * Not a Fragment override. While the controller is missing or destroying, back goes to the
     * activity; otherwise the base controller handles it.
     */
    public void onBackPressed() {
        if (controller == null || controller.IsDestroying()) {
            homeActivity.onBackPressed();
        } else {
            baseController.OnBackButtonClick();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeActivity = (HomeActivity) getActivity();
        // Returning here leaves app and controller unset; OnDestroy checks app for this case.
        if (homeActivity == null) {
            return;
        }
        app = DsmApplication.getInstance();
        app.setCurrentFragment(this);

        // The task argument is only read outside wellbeing mode.
        if (getArguments() != null && !AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            homeScreenTask = (HomeScreenTaskDTO) getArguments().getSerializable(HOMESCREENDTO);
        }

        loadController();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment manager adds the view itself.
        return inflater.inflate(R.layout.bh_fragment_home_container, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks this fragment as the current one again on every resume.
        app.setCurrentFragment(this);
        // Wellbeing mode refreshes through OnViewUpdate on each resume; otherwise only a pending
        // card flag triggers a load.
        if (AppSupportResource.IsDiseaseTypeMentalWellBeing())
            controller.OnViewUpdate();
        else
            refreshActionPlanCard();
        homeActivity.setCurrentScreen("Home");
    }
}
