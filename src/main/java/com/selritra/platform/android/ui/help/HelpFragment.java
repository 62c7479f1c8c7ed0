/*
 * Shows the Help screen as a fragment that acts as the view for a shared HelpController kept in
 * the application's controller registry. onCreate fetches or registers that controller.
 * onViewCreated wires the navigation bar, the video RecyclerView and the menu scroll view, then
 * tells the controller the view is loaded. The Show and Set methods switch between the menu list
 * and the video list, or start other activities, and most of them log an analytics event first.
 * onDestroy removes the controller from the registry and drops every view reference, so the Show
 * and Set methods depend on views that exist only between onViewCreated and onDestroy.
 */
package com.selritra.platform.android.ui.help;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.core.app.ShareCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.SuperBaseActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.HelpController;
import com.selritra.mobile.diabetes.controllers.NavigationBarController;
import com.selritra.mobile.diabetes.views.IHelpView;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.platform.android.R;
import com.selritra.platform.android.firebase.analytics.DsmAnalyticsUtils;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.hybrid.DsmHybridActivity;
import com.selritra.platform.android.ui.learninglibrary.DiabetesEducatorActivity;
import com.selritra.platform.android.ui.more.MoreNavActivity;
import com.selritra.platform.android.ui.vimeo.VimeoPlayerActivity;
import com.selritra.platform.android.util.PDFDownloader;
import com.selritra.platform.android.util.PreferenceUtils;

public class HelpFragment extends Fragment implements IHelpView, PDFDownloader.ErrorCallback {
    /**
     * Shared with the application registry under the key "HelpController"; set in onCreate and
     * cleared in OnDestroy.
     */
    private HelpController helpController;
    private HelpListAdapter listAdapter;
    /**
     * ShowHelpListView and SetHelpVideoList each show one of scrollView and helpListView and hide
     * the other.
     */
    private ScrollView scrollView;
    private RecyclerView helpListView;
    private NavigationBar navigationBar;
    /**
     * listLayout holds the menu rows and is rebuilt on each ShowHelpListView; baseActivity is the
     * host captured in onCreate.
     */
    private LinearLayout listLayout;private SuperBaseActivity baseActivity;
    private DsmApplication application;
    public static final String TAG = "HelpFragment";

    /**
     * Root of the help layout, unbound in OnDestroy to release its child views.
     */
    private View relativeLayoutForItself;
    /**
     * Each call returns a new instance; no arguments are passed, since screen state lives in the
     * registered controller.
     */
    public static Fragment getInstance() {
        return new HelpFragment();
    }

    /**
     * Row click handler given to ViewUtils.AddMenuListToLayout; it forwards both indices to the
     * controller unchanged.
     */
    private void helpItemClicked(int startIndex, int length) {
        helpController.OnHelpItemClick(startIndex, length);
    }

    private void loadController() {
        helpController = new HelpController(this);
        helpController =  (HelpController) application.getController("HelpController");

        // With no registered controller, a new one is registered with this fragment as its view;
        // otherwise the existing controller keeps its state and is rebound to this fragment.
        if (helpController == null) {
            helpController = new HelpController(this);
            application.registerController("HelpController", helpController);
        } else {
            Fragment fragment = (HelpFragment) helpController.GetView();
            helpController.SetView(this);
            // If the previous view fragment is still live (not null and not being removed), one
            // back-stack entry of the host is popped; a previous view that is already being
            // removed leaves the back stack alone.
            if (fragment != null && !fragment.isRemoving()) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }

    /**
     * Drawer button handler; the host must be a SuperBaseActivity or the cast fails.
     */
    private void onGnbButtonClicked(View view) {
        SuperBaseActivity activity = (SuperBaseActivity) getActivity();
        activity.gnbButtonClicked();
    }

    /**
     * Hands the header back button to the activity's own back handling, not to this fragment's
     * public onBackPressed.
     */
    private void onBackButtonClicked(View view) {
        getActivity().onBackPressed();
    }

    /**
     * Runs from onViewCreated, after onCreate has loaded helpController, which the adapter and the
     * final OnViewLoaded call need.
     */
    private void setUpViews(View rootView) {
        ((SuperBaseActivity) requireActivity()).mNavigationBar = rootView.findViewById(R.id.global_app_header);
        ((SuperBaseActivity) requireActivity()).mNavigationBar.attachToController();
        // The header is stored on the host activity as well as here, so the activity and this
        // fragment work on one NavigationBar instance.
        navigationBar = ((SuperBaseActivity) requireActivity()).mNavigationBar;
        navigationBar.SetToolBarAndStatusBarColor(getActivity());
        navigationBar.mGnbButton.setOnClickListener(this::onGnbButtonClicked);

        // In bottom-bar mode the header gets a back button in the primary text color. Otherwise,
        // if the drawer button is hidden, it is restored and the notification badge is refreshed
        // through the bar's controller, attaching one first if the bar has none.
        if (baseActivity.isBottomBar()) {
            navigationBar.mBackButton.setVisibility(View.VISIBLE);
            navigationBar.mBackButton.setTextColor(baseActivity.getColor(R.color.primary_text_color));
            navigationBar.mBackButton.setOnClickListener(this::onBackButtonClicked);
        } else {
            if (navigationBar.mGnbButton.getVisibility() == View.GONE) {
                navigationBar.mBackButton.setVisibility(View.GONE);
                navigationBar.mGnbButton.setVisibility(View.VISIBLE);
                if (navigationBar.GetPresenter() == null)
                {
                    navigationBar.attachToController();
                }
                ((NavigationBarController)navigationBar.GetPresenter()).ShowOrHideGnbNotificationCount();
            }
        }

        relativeLayoutForItself = rootView.findViewById(R.id.help_relativelayout_for_itself);
       helpListView = rootView.findViewById(R.id.help_listview_for_helpitemslist);
        listAdapter = new HelpListAdapter(getContext(), helpController);
        helpListView.setLayoutManager(new LinearLayoutManager(getContext()));
        helpListView.setAdapter(listAdapter);

        scrollView = rootView.findViewById(R.id.help_list_parent_layout);
        listLayout = rootView.findViewById(R.id.help_list_layout);

        // Application type 1 hides the list separator; every other type keeps it.
        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 1)
            rootView.findViewById(R.id.list_separator).setVisibility(View.GONE);

        // Called last, once every view field used by the Show and Set methods has been assigned.
        helpController.OnViewLoaded();
    }

    /**
     * Logs an About click as Help_About_View with action click and label Help:About. Like the
     * other track methods that build a Bundle, it first refreshes the analytics user properties
     * when either the external account id or the external user id is set, passing both even if one
     * of them is null.
     */
    private void trackAboutEvent() {
        String eventLabel = "Help" + ":About";

        Bundle eventParams = new Bundle();
        eventParams.putString("action", "click");
        eventParams.putString("label", eventLabel);

        // Set/Save or update User Properties
        DsmAnalyticsUtils mDsmAnalyticsUtils = DsmAnalyticsUtils.getInstance(getContext());
        if (PreferenceUtils.getExternalAccountid() != null || PreferenceUtils.getExternalUserid() != null) {
            mDsmAnalyticsUtils.setUserProperty(PreferenceUtils.getExternalAccountid(), PreferenceUtils.getExternalUserid());
        }
        baseActivity.getAnalyticsInstance().logEvent("Help_About_View", eventParams);
    }

    /**
     * Same pattern for the privacy notice; ShowTermsOfUseView calls it for launch mode 25.
     */
    private void trackPrivacyNoticeEvent() {
        String eventLabel = "Help" + ":Notice_of_Privacy_Practices";

        Bundle eventParams = new Bundle();
        eventParams.putString("action", "click");
        eventParams.putString("label", eventLabel);

        // Set/Save or update User Properties
        DsmAnalyticsUtils mDsmAnalyticsUtils = DsmAnalyticsUtils.getInstance(getContext());
        if (PreferenceUtils.getExternalAccountid() != null || PreferenceUtils.getExternalUserid() != null) {
            mDsmAnalyticsUtils.setUserProperty(PreferenceUtils.getExternalAccountid(), PreferenceUtils.getExternalUserid());
        }
        baseActivity.getAnalyticsInstance().logEvent("Help_NoticeOfPrivacyPractices_View", eventParams);
    }

    /**
     * Same pattern for the privacy policy; ShowTermsOfUseView calls it for launch mode 21.
     */
    private void trackPrivacyPolicyEvent() {
        String eventLabel = "Help" + ":Privacy_Policy";

        Bundle eventParams = new Bundle();
        eventParams.putString("action", "click");
        eventParams.putString("label", eventLabel);

        // Set/Save or update User Properties
        DsmAnalyticsUtils mDsmAnalyticsUtils = DsmAnalyticsUtils.getInstance(getContext());
        if (PreferenceUtils.getExternalAccountid() != null || PreferenceUtils.getExternalUserid() != null) {
            mDsmAnalyticsUtils.setUserProperty(PreferenceUtils.getExternalAccountid(), PreferenceUtils.getExternalUserid());
        }
        baseActivity.getAnalyticsInstance().logEvent("Help_PrivacyPolicy_View", eventParams);
    }

    /**
     * Same pattern for terms of use; ShowTermsOfUseView calls it for launch mode 20.
     */
    private void trackTermsOfUseEvent() {
        String eventLabel = "Help" + ":Terms_of_Use";

        Bundle eventParams = new Bundle();
        eventParams.putString("action", "click");
        eventParams.putString("label", eventLabel);

        // Set/Save or update User Properties
        DsmAnalyticsUtils mDsmAnalyticsUtils = DsmAnalyticsUtils.getInstance(getContext());
        if (PreferenceUtils.getExternalAccountid() != null || PreferenceUtils.getExternalUserid() != null) {
            mDsmAnalyticsUtils.setUserProperty(PreferenceUtils.getExternalAccountid(), PreferenceUtils.getExternalUserid());
        }
        baseActivity.getAnalyticsInstance().logEvent("Help_TermsOfUse_View", eventParams);
    }

    /**
     * Same pattern for the user guide; ShowUserGuideView calls it before creating the
     * PDFDownloader.
     */
    private void trackUserGuideEvent() {
        String eventLabel = "Help" + ":User_Guide";

        Bundle eventParams = new Bundle();
        eventParams.putString("action", "click");
        eventParams.putString("label", eventLabel);

        // Set/Save or update User Properties
        DsmAnalyticsUtils mDsmAnalyticsUtils = DsmAnalyticsUtils.getInstance(getContext());
        if (PreferenceUtils.getExternalAccountid() != null || PreferenceUtils.getExternalUserid() != null) {
            mDsmAnalyticsUtils.setUserProperty(PreferenceUtils.getExternalAccountid(), PreferenceUtils.getExternalUserid());
        }
        baseActivity.getAnalyticsInstance().logEvent("Help_UserGuide_View", eventParams);
    }

    /**
     * Unlike the other track methods, it uses DsmAnalyticsUtils' three-argument logEvent and
     * leaves user properties alone; SetHelpVideoList calls it.
     */
    private void trackHelpVideoEvent() {
        DsmAnalyticsUtils dsmAnalyticsUtils = DsmAnalyticsUtils.getInstance(getActivity());
        dsmAnalyticsUtils.logEvent("click", "Help", "Help_Video");
    }

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    /**
     * If the bar has no presenter yet, it is attached to a controller before being returned.
     */
    @Override
    public INavigationBar GetNavigationBar() {
        if (navigationBar.GetPresenter() == null)
        {
            navigationBar.attachToController();
        }
        return navigationBar;
    }

    @Override
    public Presenter GetPresenter() {
        return helpController;
    }

    /**
     * Releases the controller registration and all view references. application is cleared last,
     * so a repeated call takes the early return.
     */
    @Override
    public void OnDestroy() {

        if (application == null) {
            return;
        }

        // Once the registry entry is gone, the next HelpFragment's loadController creates a new
        // controller instead of rebinding this one.
        application.removeController("HelpController");

        helpController = null;
        helpListView = null;
        listAdapter = null;
        scrollView = null;
        listLayout = null;
        navigationBar = null;

        ViewUtils.UnbindReferences(relativeLayoutForItself);
        relativeLayoutForItself = null;

        baseActivity = null;

        application = null;
    }

    /**
     * Switches from the menu to the video list: it logs the video event, notifies the host in
     * bottom-bar mode, swaps the visible container and gives the adapter the new list. In
     * bottom-bar mode the host is cast to MoreNavActivity, so that mode requires that host.
     */
    @Override
    public void SetHelpVideoList(IWDObjectList videoList) {
        trackHelpVideoEvent();
        if (getActivity() != null && baseActivity.isBottomBar()) {
            ((MoreNavActivity) getActivity()).helpVideoListIsClicked();
        }
        scrollView.setVisibility(View.GONE);
        helpListView.setVisibility(View.VISIBLE);

        listAdapter.updateDataSet(videoList);
        // The header becomes a VIDEOS page with a back button and no drawer button or badge;
        // ShowHelpListView and onResume read these visibilities to restore or hide them.
        navigationBar.setTitle(getString(R.string.help_label_VIDEOS));
        navigationBar.mBackButton.setVisibility(View.VISIBLE);
        navigationBar.mGnbBadgeTextView.setVisibility(View.GONE);
        navigationBar.mGnbButton.setVisibility(View.GONE);
    }

    @Override
    public void SetTitle(String title) {
        navigationBar.setTitle(title);
    }

    @Override
    public void ShowContactUsView() {
      Intent intent=  new Intent(baseActivity, ContactUsActivity.class);
      startActivity(intent);
          }

    @Override
    public void ShowDiabetesEducatorView() {
        Intent intent = new Intent(baseActivity, DiabetesEducatorActivity.class);
        startActivity(intent);
    }

    /**
     * Starts no activity itself; the FAQ PDF goes through a PDFDownloader under the name Faq.pdf,
     * with this fragment receiving its error callbacks.
     */
    @Override
    public void ShowFAQView(String url, int launchMode, String title) {
        PDFDownloader pdfDownloader = new PDFDownloader(getActivity(), "Faq.pdf", url, this);
    }

    @Override
    public void ShowHelpFaqView(String title) {
        // Opens the FAQ list screen, passing the title under INTENT_EXTRA_TITLE.
        Intent intent = new Intent(baseActivity, FAQListActivity.class);
        intent.putExtra("INTENT_EXTRA_TITLE", title);
        startActivity(intent);
    }

    /**
     * Reverse of SetHelpVideoList: it shows the menu, clears listLayout so repeated calls do not
     * duplicate rows, and rebuilds the rows with clicks routed to helpItemClicked.
     */
    @Override
    public void ShowHelpListView(IWDObjectList helpList) {
        scrollView.setVisibility(View.VISIBLE);
        helpListView.setVisibility(View.GONE);

        listLayout.removeAllViews();
        ViewUtils.AddMenuListToLayout(getContext(), listLayout, helpList, this::helpItemClicked);

        // Mirrors the header handling in setUpViews, but bottom-bar mode also hides the drawer
        // icon and badge and resets the title to HELP, replacing a VIDEOS title left by the video
        // list.
        if (baseActivity.isBottomBar()) {
            navigationBar.mBackButton.setVisibility(View.VISIBLE);
            navigationBar.HideDrawerIcon();
            navigationBar.HideBadgeCount();
            navigationBar.setTitle(getString(R.string.global_label_HELP));
        } else {
            if (navigationBar.mGnbButton.getVisibility() == View.GONE) {
                navigationBar.mBackButton.setVisibility(View.GONE);
                navigationBar.mGnbButton.setVisibility(View.VISIBLE);
                if (navigationBar.GetPresenter() == null)
                {
                    navigationBar.attachToController();
                }
                ((NavigationBarController)navigationBar.GetPresenter()).ShowOrHideGnbNotificationCount();
            }
        }
    }
    @Override

    public void ShowHybridView(String htmlContent, String title, int launchMode) {
        trackAboutEvent();
        Intent intent = new Intent(getActivity().getApplicationContext(), DsmHybridActivity.class);
        intent.putExtra("INTENT_EXTRA_LAUNCH_MODE", launchMode);
        intent.putExtra("INTENT_EXTRA_CONTENT", htmlContent);
        intent.putExtra("INTENT_EXTRA_TITLE", title);
        intent.putExtra("INTENT_EXTRA_HEXCOLOR_FOR_NAVBAR_BACKGROUND", "#FFFFFF");
        startActivity(intent);
    }

    @Override
    public void ShowShareWithFriend(String message) {
        // ShareCompat builds an ACTION_SEND intent carrying the message as plain text.
        startActivity(ShareCompat.IntentBuilder.from(getActivity()).setText(message).setType("text/plain").getIntent());
    }

    @Override
    public void ShowTermsOfUseView(String url, String title, int launchMode) {
        // The launch mode selects the analytics event: 21 is privacy policy, 20 is terms of use
        // and 25 is privacy notice, and any other mode logs nothing. The same mode goes to
        // DsmHybridActivity together with the URL.
        if (launchMode == 21) {
            trackPrivacyPolicyEvent();
        } else if (launchMode == 20) {
            trackTermsOfUseEvent();
        } else if (launchMode == 25) {
            trackPrivacyNoticeEvent();
        }
        Intent intent = new Intent(getContext().getApplicationContext(), DsmHybridActivity.class);
        intent.putExtra("INTENT_EXTRA_LAUNCH_MODE", launchMode);
        intent.putExtra("INTENT_EXTRA_URL", url);
        intent.putExtra("INTENT_EXTRA_TITLE", title);
        startActivity(intent);
    }

    @Override
    public void ShowUserFeedbackView() {
        // Starts the consumer variant of the contact screen, separate from ShowContactUsView.
        Intent intent = new Intent(baseActivity, ContactUsConsumerActivity.class);
        startActivity(intent);
    }

    @Override
    public void ShowUserGuideView(String url, String title, int calledInSyncModule) {
        // Logs first, then hands the URL to a PDFDownloader saved as UserGuide.pdf; title and
        // calledInSyncModule are not read.
        trackUserGuideEvent();
        new PDFDownloader(getActivity(), "UserGuide.pdf", url, this);
    }

    @Override
    public void ShowVideo(String videoUrl, int launchMode) {
        // Only the URL reaches VimeoPlayerActivity, under the extra key url.
        Intent intent = new Intent(getActivity(), VimeoPlayerActivity.class);
        intent.putExtra("url", videoUrl);
        startActivity(intent);
    }

    /**
     * Not a Fragment override, so the host must call it. It forwards back presses only while a
     * controller is attached and not destroying, which makes calls after OnDestroy do nothing.
     */
    public void onBackPressed() {
        if(helpController != null && !helpController.IsDestroying()) {
            helpController.OnBackButtonClick();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Host and application are captured before loadController, which needs application for the
        // registry lookup.
        baseActivity = (SuperBaseActivity) getActivity();
        application = DsmApplication.getInstance();
        loadController();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_bar_help, container, false);
    }

    @Override
    public void onDestroy() {
        // The framework callback runs first, then the shared OnDestroy cleanup.
        super.onDestroy();
        OnDestroy();
    }
    @Override
    public void onDownloadError(IStringList errorList) {
        Toast.makeText(getActivity(), getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onNetworkError() {
        Toast.makeText(getActivity(), getString(R.string.global_message_NO_NETWORK), Toast.LENGTH_SHORT).show();    }

    @Override
    public void onResume() {
        super.onResume();
        // listAdapter is non-null only after setUpViews. While the back button shows (video list
        // state), the drawer icon and badge stay hidden, and all rows are rebound.
        if (listAdapter != null) {
            if (navigationBar.mBackButton.getVisibility() == View.VISIBLE) {
            navigationBar.HideDrawerIcon();
            navigationBar.HideBadgeCount();
        }
            listAdapter.notifyDataSetChanged();
        }

        ((DsmActivity) getActivity()).setCurrentScreen("Help");
        // Registers this fragment and the Help screen name with the application and the host each
        // time the fragment resumes.
        application.setCurrentFragment(this);
        if (navigationBar.mGnbButton != null) {
            if (((SuperBaseActivity) getActivity()).isBottomBar()) {
                navigationBar.HideDrawerIcon();
                navigationBar.HideBadgeCount();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpViews(view);
    }

    @Override
    public void showHomeScreen() {
        // Going home is delegated to the navigation bar.
        navigationBar.ShowHomeView();
    }
}
