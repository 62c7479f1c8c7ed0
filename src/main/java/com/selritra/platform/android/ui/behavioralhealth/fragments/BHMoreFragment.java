/*
 * Shows the behavioral-health "More" menu as a list, and carries out the navigation that its
 * BHMoreMenuController asks for through the IBHMoreMenuView callbacks. onCreate builds the
 * controller and registers it with the application. onViewCreated wires the header bar and the
 * list adapter to that controller, then may open a setting named in the arguments. onResume
 * registers a fresh controller and asks it to refresh. Most callbacks only start another activity,
 * but logout goes through a confirmation dialog whose result comes back in onActivityResult. The
 * registration under "BHMoreMenuController" is shared app-wide and is removed on destroy only
 * while it still points at this fragment's controller.
 */
package com.selritra.platform.android.ui.behavioralhealth.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.SuperBaseActivity;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.BHMoreMenuController;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.views.IBHMoreMenuView;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.WelcomeActivity;
import com.selritra.platform.android.ui.behavioralhealth.settings.BHMoreItemsListAdapter;
import com.selritra.platform.android.ui.behavioralhealth.settings.BHRemindersActivity;
import com.selritra.platform.android.ui.behavioralhealth.utils.BHActivityUtils;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.help.ContactUsActivity;
import com.selritra.platform.android.ui.help.ContactUsConsumerActivity;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.hybrid.DsmHybridActivity;
import com.selritra.platform.android.ui.more.MoreNavActivity;
import com.selritra.platform.android.ui.profile.ProfileDetailsEditActivity;
import com.selritra.platform.android.ui.settings.SettingsActivity;
import com.selritra.platform.android.ui.settings.reminders.RemindersSettingActivity;
import com.selritra.platform.android.util.PDFDownloader;
import com.selritra.platform.android.util.PreferenceUtils;

public class BHMoreFragment extends Fragment implements IBHMoreMenuView, PDFDownloader.ErrorCallback {
    public static final String TAG = "BHMoreFragment";

    private DsmApplication dsmApplication;
    private RecyclerView recyclerView;
    /**
     * Replaced each time loadController runs, in onCreate and in every onResume; the adapter keeps
     * the instance it was given in setupViews.
     */
    private BHMoreMenuController moreController;
    private BHMoreItemsListAdapter itemsAdapter;
    private SuperBaseActivity baseActivity;
    private NavigationBar navigationBar;

    /**
     * Sets an empty bundle, so openSettingFromArguments sees isEmpty() and opens nothing.
     */
    public static BHMoreFragment getInstance() {
        BHMoreFragment fragment = new BHMoreFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stores screenIntent under "screen_intent"; only the value 15 has an effect, opening the
     * setting at index 0 once the view is set up.
     */
    public static BHMoreFragment getInstance(int screenIntent) {
        BHMoreFragment fragment = new BHMoreFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("screen_intent", screenIntent);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs after setupViews, so moreController and the list already exist; getInt returns 0 when
     * the key is missing, which never matches 15.
     */
    private void openSettingFromArguments(){
        if ( getArguments() != null && ! getArguments().isEmpty()) {
            int screenIntent = getArguments().getInt("screen_intent");
            if(screenIntent==15)
                moreController.OnSettingItemSelected(0);
        }
    }

    private void setupViews(View view) {
        // The header is stored on the hosting activity as well as in this fragment, so
        // baseActivity.mNavigationBar and GetNavigationBar both reach this fragment's header.
        baseActivity.mNavigationBar = view.findViewById(R.id.global_app_header);
        baseActivity.mNavigationBar.attachToController();
        navigationBar = baseActivity.mNavigationBar;

        recyclerView = (RecyclerView) view.findViewById(R.id.settings_list_view_recycler_view);
        recyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is built with the controller loaded in onCreate, so loadController must have
        // run before the view is created.
        itemsAdapter = new BHMoreItemsListAdapter(getContext(), moreController);
        recyclerView.setAdapter(itemsAdapter);

        // For the mental well-being disease type, the screen uses the star background color and
        // hides the header's separator line.
        if(AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            View v = view.findViewById(R.id.settings_relativelayout_for_itself);
            v.setBackgroundColor(baseActivity.getColor(R.color.bh_star_global_background_color));
            baseActivity.mNavigationBar.mNavigationBarViewSeperator.setVisibility(View.GONE);
        }

        // Runs after the adapter is created, so ShowSettingsList has an adapter to fill when the
        // controller starts loading.
        moreController.OnViewLoaded();
        BHActivityUtils.applyAppropriateUIChanges(baseActivity, navigationBar, null);
    }

    private void loadController() {
        moreController = new BHMoreMenuController(this);
        dsmApplication.registerController("BHMoreMenuController", moreController);
    }

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public INavigationBar GetNavigationBar() {
        return navigationBar;
    }

    @Override
    public Presenter GetPresenter() {
        return moreController;
    }

    @Override
    public void NavigateToLoginView() {
        // A registered BaseController is taken to have a HomeActivity as its view; meter sync
        // callbacks are removed before the home navigation bar switches to the login view.
        BaseController baseController = (BaseController) dsmApplication.getController("BaseController");
        if (baseController != null) {
            HomeActivity homeActivity = (HomeActivity) baseController.GetView();
            homeActivity.RemoveMeterSyncCallbacks();
            homeActivity.GetNavigationBar().ShowLoginView();
        }else{
            // Drops this menu's controller registration before leaving for the welcome screen.
            dsmApplication.removeController("BHMoreMenuController");
            Intent intent = new Intent(getActivity(), WelcomeActivity.class);               // No base controller registered, so launch WelcomeActivity
            startActivity(intent);
        }
    }

    @Override
    public void OnDestroy() {
        // Returns early when onCreate never ran, since the controller registry is reached through
        // dsmApplication.
        if(dsmApplication == null) {
            return;
        }
        // Compares by reference, so a controller that another instance registered later under the
        // same key is left in place.
        if (dsmApplication.getController("BHMoreMenuController") == moreController) {
            dsmApplication.removeController("BHMoreMenuController");
        }
        moreController = null;
        recyclerView = null;
    }

    @Override
    public void SetTitle(String title) {
        navigationBar.setTitle(title);
        // The title text is forced to white and bold, keeping whatever typeface it already had.
        navigationBar.mGnbTitle.setTextColor(baseActivity.getColor(R.color.white));
        navigationBar.mGnbTitle.setTypeface(navigationBar.mGnbTitle.getTypeface(),
                Typeface.BOLD);
    }

    @Override
    public void ShowContactUsView() {
        Intent contactIntent = new Intent(baseActivity, ContactUsActivity.class);
        startActivity(contactIntent);
    }

    @Override
    public void ShowHelpFaqView(String filePath, int launchMode, String pageTitle) {
        // The downloader gets the file name "Faq.pdf", the controller's path and this fragment as
        // its error callback, so failures come back through onDownloadError or onNetworkError.
        PDFDownloader pdfDownloader = new PDFDownloader(getActivity(), "Faq.pdf",
                filePath, this);
    }

    @Override
    public void ShowHybridView(String filePath, String pageTitle, int launchMode) {
        // ShowHybridView passes the path as INTENT_EXTRA_CONTENT, while ShowTermsOfUseView passes
        // it as INTENT_EXTRA_URL; the launch mode and title extras are the same in both.
        Intent intent = new Intent(getActivity().getApplicationContext(), DsmHybridActivity.class);
        intent.putExtra("INTENT_EXTRA_LAUNCH_MODE", launchMode);
        intent.putExtra("INTENT_EXTRA_CONTENT", filePath);
        intent.putExtra("INTENT_EXTRA_TITLE", pageTitle);
        startActivity(intent);
    }

    @Override
    public void ShowLogoutConfirmationDialog(IDialogAttributes dialogAttributes) {
        // Request code 1 is what onActivityResult checks for; the cast requires the attributes to
        // be a DialogAttributes instance.
        Intent confirmDialogIntent = new Intent(getActivity(), PopUpDialog.class);
        confirmDialogIntent.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
        confirmDialogIntent.putExtra("DialogAttributes",
                (DialogAttributes)dialogAttributes);
        startActivityForResult(confirmDialogIntent, 1);
    }

    @Override
    public void ShowPinSettingsView() {
        Intent intent = new Intent(baseActivity, SettingsActivity.class);
        startActivity(intent);
    }

    @Override
    public void ShowProfileDetailsEditView() {
        Intent profileIntent = new Intent(baseActivity, ProfileDetailsEditActivity.class);
        startActivity(profileIntent);
    }

    @Override
    public void ShowRemindersView() {
        Intent intent;
        // A DiseaseCombinationID of 13 opens the behavioral-health reminders screen; any other
        // value opens the general reminders settings.
        int diseaseID = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().
                GetDiabetesQueryEnricher().GetPatient().DiseaseCombinationID;

        if (diseaseID==13)
            intent = new Intent(baseActivity, BHRemindersActivity.class);
        else
            intent = new Intent(baseActivity, RemindersSettingActivity.class);
        startActivity(intent);
    }

    @Override
    public void ShowResources() {
        // Starts from the application's current activity rather than this fragment, with
        // MORE_NAV_KEY set to 7.
        Intent intent = new Intent(dsmApplication.getCurrentActivity(), MoreNavActivity.class);
        intent.putExtra(MoreNavActivity.MORE_NAV_KEY, 7);
        dsmApplication.getCurrentActivity().startActivity(intent);
    }

    @Override
    public void ShowSettingsList(IWDObjectList settingsList) {
        // Hands the controller's list straight to the adapter.
        itemsAdapter.updateDataSet(settingsList);
    }

    @Override
    public void ShowTermsOfUseView(String filePath, String pageTitle, int launchMode) {
        Intent intent = new Intent(getContext().getApplicationContext(), DsmHybridActivity.class);
        intent.putExtra("INTENT_EXTRA_LAUNCH_MODE", launchMode);
        intent.putExtra("INTENT_EXTRA_URL", filePath);
        intent.putExtra("INTENT_EXTRA_TITLE", pageTitle);
        startActivity(intent);
    }

    @Override
    public void ShowUserFeedbackView() {
        Intent intent = new Intent(baseActivity, ContactUsConsumerActivity.class);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resume the old activity
        dsmApplication.setCurrentActivity(getActivity());
        //user pressed yes
        if(requestCode == 1 && resultCode == Activity.RESULT_OK){
            // The rating scale intro flag is read before logout and written back afterwards, so it
            // keeps its value whatever OnLogoutConfirmationDialogYesButtonClick does to
            // preferences; the notification time is then reset to 0 and notifications are switched
            // off.
            String bhRatingScaleIntroFlag = PreferenceUtils.getBHRatingScaleIntroPref();
            moreController.OnLogoutConfirmationDialogYesButtonClick();
            PreferenceUtils.setBHRatingScaleIntroPref(bhRatingScaleIntroFlag);
            PreferenceUtils.setNotificationsTime(0);
            PreferenceUtils.setNotifications(false);
        }
    }

    /**
     * Back presses routed here are ignored.
     */
    public void onBackPressed() {
        // do nothing
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a SuperBaseActivity because of this cast; the controller is loaded
        // here, before the view exists, because setupViews hands it to the adapter.
        dsmApplication = DsmApplication.getInstance();
        baseActivity = (SuperBaseActivity) getActivity();
        loadController();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.bh_fragment_more_view, container, false);
        return v;
    }

    @Override
    public void onDestroy() {
        // Runs the view cleanup before the framework's own onDestroy.
        OnDestroy();
        super.onDestroy();
    }

    @Override
    public void onDownloadError(IStringList errors) {
        // The error list is not shown; every download error produces the same long toast.
        Toast.makeText(getActivity(), getString(R.string.something_went_wrong), Toast.LENGTH_LONG)
                .show();
    }

    @Override
    public void onNetworkError() {
        Toast.makeText(getActivity(), getString(R.string.global_message_NO_NETWORK), Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on setupViews having set navigationBar, which onViewCreated does before the first
        // onResume.
        navigationBar.mBackButton.setVisibility(View.GONE);
        // A new controller is created and registered on every resume, before OnViewUpdate asks it
        // to refresh.
        loadController();
        moreController.OnViewUpdate();
        DsmActivity DsmActivity = ((DsmActivity) getActivity());
        // Reports "More" as the current screen; the host must be a DsmActivity.
        DsmActivity.setCurrentScreen("More");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Sets up the views first and then reads the arguments, because opening a setting goes
        // through the controller and the views set up here.
        setupViews(view);
        openSettingFromArguments();
    }
}
