/*
 * Shows the More menu inside HomeActivity: a list of menu entries plus a logout row, acting as the
 * IMoreMenuView for a MoreMenuController. onViewCreated builds the controller and wires the
 * header, list and logout label. The controller then feeds data back through the view callbacks,
 * such as the menu list, logout visibility, title, reward points and the navigation targets. Row
 * taps and the logout label go to the controller. Confirming the logout dialog asks the controller
 * to clear credentials, and ClearAuth0Creds here runs the Auth0 web logout. All activity,
 * application, controller and view references are dropped in OnDestroy when the view is destroyed
 * and taken again for a rebuilt view.
 */
package com.selritra.platform.android.ui.more;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.auth0.android.authentication.AuthenticationException;
import com.auth0.android.callback.Callback;
import com.auth0.android.provider.WebAuthProvider;
import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.controllers.MoreMenuController;
import com.selritra.mobile.diabetes.controllers.NavigationBarController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.StatusBarUtils;
import com.selritra.mobile.diabetes.util.LogbookUtils;
import com.selritra.mobile.diabetes.viewmodel.MoreMenuListModel;
import com.selritra.mobile.diabetes.views.IMoreMenuView;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.platform.android.R;
import com.selritra.platform.android.firebase.analytics.DsmAnalyticsUtils;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.WelcomeActivity;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.discover.DiscoverFragment;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.hybrid.DsmHybridActivity;
import com.selritra.platform.android.util.PreferenceUtils;
import com.selritra.platform.android.util.UIUtils;

import org.jetbrains.annotations.NotNull;

public class MoreFragment extends Fragment implements IMoreMenuView {

    /**
     * Returned by GetClassName as this view's name.
     */
    public static final String TAG = "MoreFragment";
    /**
     * Cast to HomeActivity in onCreate and onViewCreated, so hosting this fragment in any other
     * activity throws ClassCastException there.
     */
    private HomeActivity activity;
    private NavigationBar navigationBar;
    private MoreListAdapter adapter;
    private MoreMenuController controller;
    private DsmApplication application;
    private Group logoutGroup;
    private LatoTextView logoutLabel;
    /**
     * Holds the last logout confirmation dialog so OnDestroy can cancel it along with the view.
     */
    private AlertDialog dialog;

    /**
     * An empty bundle is set rather than none, because showLearnScreenIfRequested calls
     * getArguments().isEmpty() and needs a non-null bundle.
     */
    public static MoreFragment newInstance() {
        MoreFragment fragment = new MoreFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * The value is read after setup by showLearnScreenIfRequested; only 16 has an effect there,
     * and other values are stored but ignored.
     */
    public static MoreFragment newInstance(int screenIntent) {
        MoreFragment fragment = new MoreFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("screen_intent", screenIntent);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A new controller is made for each view, and before setupViews, because setupViews ends with
     * controller.OnViewLoaded.
     */
    private void loadController() {
        controller = new MoreMenuController(this);
    }

    /**
     * Has the DialogInterface.OnClickListener shape so it can be passed as a method reference;
     * both arguments are ignored.
     */
    private void onLogoutConfirmed(DialogInterface dialogInterface, int i) {
        controller.ClearAuth0Creds();
    }

    private void onMenuItemClick(MoreMenuListModel item) {
        controller.OnMoreMenuItemClick(item);
    }

    /**
     * The analytics event is logged before the dialog is requested, so it is recorded even if the
     * user then answers no.
     */
    private void onLogoutClick(View v) {
        AnalyticsUtil.logMoreAppLogOut();
        controller.ShowLogoutConfirmationDialog();
    }

    /**
     * Depends on the arguments set by a newInstance method; an empty bundle means no screen was
     * requested.
     */
    private void showLearnScreenIfRequested() {
        if (getArguments().isEmpty()) {
            return;
        }
        // Goes through GetNavigationBar so the header gets a presenter first; the cast requires
        // that presenter to be a NavigationBarController.
        final NavigationBarController navigationBarController = (NavigationBarController) GetNavigationBar().GetPresenter();

        // 16 requests the learn screen
        switch (getArguments().getInt("screen_intent")) {
            case 16:
                navigationBarController.showLearnScreen();
                break;
        }
    }

    /**
     * setupViews sets up the header first, then the list and the logout row, and calls
     * controller.OnViewLoaded last. This order lets controller callbacks such as SetTitle,
     * CreateMoreMenuList and ShowLogOut find navigationBar, adapter and logoutGroup already
     * assigned.
     */
    private void setupViews(View view) {
        StatusBarUtils.applyStatusBarColor(activity.getWindow(),
                ContextCompat.getColor(requireContext(), R.color.navigation_menu_background_color));

        // The header in this layout replaces the activity's mNavigationBar, so the activity works
        // on this header while the fragment is shown.
        activity.mNavigationBar = view.findViewById(R.id.global_app_header);
        activity.mNavigationBar.attachToController();

        navigationBar = activity.mNavigationBar;
        // INVISIBLE hides the back button but keeps its space, so the header layout does not
        // shift.
        navigationBar.mBackButton.setVisibility(View.INVISIBLE);

        RecyclerView mMoreList = view.findViewById(R.id.rvMoreList);

        // The adapter starts with no items; entries arrive later through CreateMoreMenuList.
        adapter = new MoreListAdapter(getContext());
        mMoreList.setLayoutManager(new LinearLayoutManager(activity));
        mMoreList.setItemAnimator(new DefaultItemAnimator());
        mMoreList.setAdapter(adapter);
        adapter.setOnClickListener(this::onMenuItemClick);

        logoutGroup = view.findViewById(R.id.groupLogout);
        logoutLabel = view.findViewById(R.id.tvLogout);

        // Sets a default label from the string table; the controller can replace it through
        // GetLogoutLabel.
        logoutLabel.setText(LogbookUtils.GetString("settings_label_LOG_OUT"));
        logoutLabel.setOnClickListener(this::onLogoutClick);

        controller.OnViewLoaded();
    }

    /**
     * Sends "Help_About_View" with action "click" and label "Help:About". When either external id
     * is present, user properties are set first with both ids, and one of them may be null.
     */
    private void logAboutEvent() {
        String category = "Help";
        String action = "click";
        String label = category + ":" + "About";
        Bundle aboutBundle = new Bundle();
        aboutBundle.putString("action", action);
        aboutBundle.putString("label", label);

        DsmAnalyticsUtils instance = DsmAnalyticsUtils.getInstance(getContext());
        if (PreferenceUtils.getExternalAccountid() != null || PreferenceUtils.getExternalUserid() != null) {
            instance.setUserProperty(PreferenceUtils.getExternalAccountid(), PreferenceUtils.getExternalUserid());
        }

        activity.getAnalyticsInstance().logEvent("Help_About_View", aboutBundle);
    }

    /**
     * Runs the Auth0 browser logout for the application's account. Clearing the stored credentials
     * and telling the controller happen only in onSuccess. On failure the credentials and the
     * screen stay as they were.
     */
    private void logoutAuth0() {
        WebAuthProvider.logout(application.getAuth0Account())
                .withScheme("com.example.mobile.app")
                .start(activity, new Callback<Void, AuthenticationException>() {
                    @Override
                    public void onSuccess(@Nullable Void result) {

                        application.GetAuth0CredentialsManager().clearCredentials();

                        controller.OnLogoutConfirmationDialogYesButtonClick();
                    }

                    @Override
                    public void onFailure(@NonNull AuthenticationException error) {
                        // Do nothing
                    }
                });
    }

    /**
     * The IMoreMenuView entry point for the Auth0 logout.
     */
    @Override
    public void ClearAuth0Creds(){
        logoutAuth0();
    }

    @Override
    public void CreateMoreMenuList(IWDObjectList moreMenu) {
        // The null check covers calls that come before setupViews or after OnDestroy has cleared
        // the adapter.
        if (adapter != null) {
            adapter.updateDataSetChanged(moreMenu);
        }
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    @Override
    public void GetLogoutLabel(String label) {
        // logoutLabel exists only between setupViews and OnDestroy, so this call only works in
        // that window.
        logoutLabel.setText(label);
    }

    @Override
    public INavigationBar GetNavigationBar() {
        // Attaches the header to its controller on demand when it has no presenter yet.
        if(navigationBar.GetPresenter() == null){
            navigationBar.attachToController();
        }
        return navigationBar;
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    @Override
    public void NavigateToDPPStarLoginView() {
        // If the application holds a BaseController, its view is taken to be the HomeActivity. Its
        // meter sync callbacks are removed before the header switches to the login view. Otherwise
        // the settings list controller is removed and WelcomeActivity is started.
        BaseController baseController = (BaseController) application.getController("BaseController");
        if (baseController != null) {
            HomeActivity homeScreenActivity = (HomeActivity) baseController.GetView();
            homeScreenActivity.RemoveMeterSyncCallbacks();
            INavigationBar navBar = homeScreenActivity.GetNavigationBar();
            navBar.ShowLoginView();
        } else {
            application.removeController("SettingsListController");
            startActivity(new Intent(getActivity(), WelcomeActivity.class));
        }
    }

    @Override
    public void NavigateToLoginView() {
        // This uses the same two paths as NavigateToDPPStarLoginView, but on the HomeActivity path
        // the application type chooses which login view the header shows.
        BaseController baseController = (BaseController) application.getController("BaseController");
        if (baseController != null) {
            HomeActivity homeScreenActivity = (HomeActivity) baseController.GetView();

            homeScreenActivity.RemoveMeterSyncCallbacks();
            INavigationBar navBar = homeScreenActivity.GetNavigationBar();
            // application type 6 uses the DPP Star login
            if((MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 6)) {
                navBar.ShowDppStarLoginView();
            } else {
                if (null != navBar) {
                    navBar.ShowLoginView();
                }
            }
        } else {
            application.removeController("SettingsListController");
            startActivity(new Intent(getActivity(), WelcomeActivity.class));
        }
    }

    @Override
    public void OnDestroy() {
        // OnDestroy clears application last, so a second call returns here and does nothing.
        if (null == application) {
            return;
        }
        if(dialog!=null){
            dialog.cancel();
        }
        dialog = null;
        activity = null;
        navigationBar = null;
        adapter = null;
        logoutGroup = null;
        logoutLabel = null;
        // The controller is told before its reference is dropped, so it can run its own teardown.
        controller.OnDestroy();
        controller = null;
        application = null;
    }

    @Override
    public void OnNavigateToAbout(String content, String title, int screenId) {
        // Logs analytics first, then opens DsmHybridActivity. screenId is passed as the launch
        // mode, along with the content, the title and a white navigation bar color.
        logAboutEvent();
        Intent hybridActivityIntent = new Intent(getActivity().getApplicationContext(), DsmHybridActivity.class);
        hybridActivityIntent.putExtra("INTENT_EXTRA_LAUNCH_MODE", screenId);
        hybridActivityIntent.putExtra("INTENT_EXTRA_CONTENT", content);
        hybridActivityIntent.putExtra("INTENT_EXTRA_TITLE", title);
        hybridActivityIntent.putExtra("INTENT_EXTRA_HEXCOLOR_FOR_NAVBAR_BACKGROUND", "#FFFFFF");
        startActivity(hybridActivityIntent);
    }

    @Override
    public void OnNavigateToDiscover() {
        // Swaps the host's R.id.frame contents for DiscoverFragment. The transaction is put on the
        // back stack, so Back restores the previous contents and rebuilds this fragment's view.
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.frame, DiscoverFragment.newInstance());
        ft.addToBackStack(null).commit();
    }

    @Override
    public void SetTitle(String title) {
        navigationBar.setTitle(title);
    }

    @Override
    public void ShowHelpView() {
        // Do nothing
    }

    @Override
    public void ShowHealthInformationView() {
    }

    @Override
    public void ShowConnectionAndSettingsView() {
    }

    @Override
    public void ShowLogOut(boolean isLogout) {
        // GONE removes the logout row from the layout instead of only hiding it.
        if (isLogout) {
            logoutGroup.setVisibility(View.VISIBLE);
        } else {
            logoutGroup.setVisibility(View.GONE);
        }
    }


    @Override
    public void ShowLogoutConfirmationDialog(IDialogAttributes dialogAttributes) {
        // The dialog is not cancelable, so the user must press one of the buttons. The option
        // titles need at least two entries: index 0 is the positive button and index 1 the
        // negative one.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setMessage(dialogAttributes.getMessage());
        dialogBuilder.setTitle(dialogAttributes.getTitle());
        dialogBuilder.setCancelable(false);

        dialogBuilder.setPositiveButton(dialogAttributes.getOptionButtonTitles().GetItem(0), this::onLogoutConfirmed);
        dialogBuilder.setNegativeButton(dialogAttributes.getOptionButtonTitles().GetItem(1), (dialogInterface, i) -> {
            AnalyticsUtil.logMoreAppLogOutNo();
        });

        dialog = dialogBuilder.create();
        dialog.show();

        // The buttons are read after show(), because AlertDialog creates them only when it is
        // shown; before that getButton returns null.
        TextView btnEnd = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        TextView btnCancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);

        int themeColorInInt =
                UIUtils.getThemeColorInInt(requireContext(), "primaryThemeColor", R.attr.primaryThemeColor);
        btnEnd.setTextColor(themeColorInInt);
        btnCancel.setTextColor(themeColorInInt);
    }

    @Override
    public void ShowMedicationView() {
    }

    @Override
    public void UpdateRewardPoint(long points) {
        // Skipped when the reward update comes before setup or after teardown.
        if (adapter != null) {
            adapter.updateRewardsPoint(points);
        }
    }

    /**
     * Not a framework override, so the host activity must call it; it sends the header to the home
     * view.
     */
    public void onBackPressed() {
        navigationBar.ShowHomeView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken here and again in onViewCreated, because OnDestroy clears both whenever the view
        // is destroyed.
        activity = (HomeActivity) getActivity();
        application = DsmApplication.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_more, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tying OnDestroy to the view lets the fragment instance outlive its view, for example on
        // the back stack, without holding views or the controller.
        OnDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((DsmActivity) getActivity()).setCurrentScreen("More");
        application.setCurrentFragment(this);
        if ((navigationBar.mGnbButton != null) && activity.isBottomBar()) {
            navigationBar.HideDrawerIcon();
            navigationBar.HideBadgeCount();
        }
        controller.OnViewUpdate();
    }

    @Override
    public void onViewCreated(@NotNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // OnDestroy clears these when the view goes, so they are taken again for a rebuilt view.
        activity = (HomeActivity) getActivity();
        application = DsmApplication.getInstance();
        loadController();
        setupViews(view);
        // Runs after setupViews so the header it uses is already attached.
        showLearnScreenIfRequested();
    }

}
