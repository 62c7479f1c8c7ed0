/*
 * Shows the medications menu screen and acts as the view for a MedicationsListController. onCreate
 * builds that controller from the launchMode argument and registers it with the application by
 * name. Once the view exists, setupHeader installs this layout's navigation bar on the activity
 * and calls OnViewLoaded, and every onStart then calls OnViewUpdate. The controller calls back the
 * Show methods to fill the list or to open other screens, and onDestroy unregisters it.
 */
package com.selritra.platform.android.ui.elog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.SuperBaseActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.ElogEntryController;
import com.selritra.mobile.diabetes.controllers.MedicationsListController;
import com.selritra.mobile.diabetes.views.IMedicationsListView;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.medprescription.VideoListActivity;

public class MedicationFragment extends Fragment implements IMedicationsListView {

    private NavigationBar navigationBar;
    private MedicationsListController controller;
    public static final String TAG = "MedicationFragment";
    private LinearLayout listLayout;
    private SuperBaseActivity activity;
    private DsmApplication app;

    /**
     * The launchMode stored here is read back in onCreate, which falls back to 1 when it is
     * absent.
     */
    public static Fragment getInstance(int launchMode) {
        Fragment fragment = new MedicationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("launchMode", launchMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Callback from the menu list built in ShowMedicationsItemList, forwarding the tapped row's
     * position and type unchanged.
     */
    private void onMedItemSelected(int position, int type ){
        controller.OnMedItemSelected(position, type);
    }

    private void onGnbButtonClick(View view){
        activity.gnbButtonClicked();
    }

    private void onBackButtonClicked(View view ){
         getActivity().onBackPressed();
    }

    private void setupHeader(View view) {

        // This replaces the activity's shared navigation bar with the one in this fragment's
        // layout, so that other code reading activity.mNavigationBar sees this screen's bar.
        activity.mNavigationBar = view.findViewById(R.id.global_app_header);
        activity.mNavigationBar.attachToController();
        navigationBar = activity.mNavigationBar;

        navigationBar.mGnbButton.setOnClickListener(this::onGnbButtonClick);
        // The back button is shown and wired only in bottom-bar mode.
        if(activity.isBottomBar()) {
            navigationBar.mBackButton.setVisibility(View.VISIBLE);
            navigationBar.mBackButton.setTextColor(activity.getColor(R.color.primary_text_color));
            navigationBar.mBackButton.setOnClickListener(this::onBackButtonClicked);

        }
        listLayout = (LinearLayout) view.findViewById(R.id.medication_listview);
        if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 1) {
            // Hide list separator.
            view.findViewById(R.id.list_separator).setVisibility(View.GONE);
        }
        // Runs last, after listLayout is assigned, so a call to ShowMedicationsItemList from the
        // controller has a layout to fill.
        controller.OnViewLoaded();
    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public INavigationBar GetNavigationBar() {
        // Attaches the bar lazily if it has no presenter yet.
        if(navigationBar.GetPresenter() == null ){
            navigationBar.attachToController();
        }
        return navigationBar;
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    @Override
    public void OnDestroy() {
        // The app null check makes a second call a no-op, because the first call clears app.
        if (app == null) {
            return;
        }
        app.removeController("MedicationsListController");
        listLayout = null;
        controller = null;
        navigationBar = null;
        activity = null;
        app = null;
    }

    @Override
    public void SetTitle(String str) {
        navigationBar.setTitle(str);
    }

    @Override
    public void ShowDiscontinuedMedsView(int type) {
        RemoteLogger.i(TAG, "User clicked to navigate on the MedicationManagedListActivity.");
        // ShowDiscontinuedMedsView and ShowManageMedsListView open the same activity, differing
        // only in the MED_LIST_TYPE value they pass.
        Intent intent = new Intent(getActivity(), MedicationManagedListActivity.class);
        intent.putExtra("MED_LIST_TYPE",type);
        startActivity(intent);
    }

    @Override
    public void ShowManageMedsListView(int type) {
        RemoteLogger.i(TAG, "User clicked to navigate on the MedicationManagedListActivity.");
        Intent intent = new Intent(getActivity(), MedicationManagedListActivity.class);
        intent.putExtra("MED_LIST_TYPE",type);
        startActivity(intent);
    }

    @Override
    public void ShowMedicationsItemList(IWDObjectList itemList) {
        // Clearing first makes each call replace the list rather than append to it.
        listLayout.removeAllViews();
        ViewUtils.AddMenuListToLayout(getContext(), listLayout, itemList, this::onMedItemSelected);
    }

    @Override
    public void ShowRecordMedsView(ElogEntryController controller) {

    }

    @Override
    public void ShowSchedleMedsView() {
        RemoteLogger.i(TAG, "User clicked to navigate on the MedScheduleActivity");
        Intent intent = new Intent(getActivity(), MedScheduleActivity.class);
        startActivity(intent);
    }

    @Override
    public void ShowVideoList(int type) {
        RemoteLogger.i(TAG, "User clicked to navigate add medication help video screen(VideoListActivity).");
        // Uses the activity saved in onCreate as the intent context.
        Intent intent = new Intent(activity, VideoListActivity.class);
        intent.putExtra("INTENT_EXTRA_LAUNCH_MODE", type);
        startActivity(intent);

    }

    /**
     * Needs app to be set, which onCreate does before calling this method.
     */
    public void loadController(int type) {
        controller = new MedicationsListController(this, type);
        app.registerController("MedicationsListController", controller);
    }


    /**
     * Not a Fragment callback, so it must be called from outside. It forwards only while a
     * controller exists and is not being destroyed.
     */
    public void onBackPressed() {
        RemoteLogger.i(TAG, "User clicked onBackPressed");
        if (this.controller != null && !this.controller.IsDestroying()) {
            this.controller.OnBackButtonClick();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (SuperBaseActivity) getActivity();
        app = DsmApplication.getInstance();
        // This is the activity's bar until setupHeader replaces it with this layout's bar.
        navigationBar = activity.mNavigationBar;
        // For example, no arguments gives type 1, while getInstance(3) gives type 3.
        int type = 1;
        if(getArguments() != null) {
            Bundle bundle = getArguments();
            type = bundle.getInt("launchMode", 1);
        }
        loadController(type);


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.app_bar_medication, container, false);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the controller registration and the references once the framework has finished
        // its own teardown.
        OnDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        activity.setCurrentScreen("Medications");
        app.setCurrentFragment(this);
        // The drawer icon and badge are hidden only when the bar has a menu button and the
        // activity uses the bottom bar.
        if (navigationBar.mGnbButton != null) {
            if(((SuperBaseActivity)getActivity()).isBottomBar()) {
                navigationBar.HideDrawerIcon();
                navigationBar.HideBadgeCount();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Called on every start, including a return from screens this fragment opened, and always
        // after onViewCreated has run setupHeader.
        controller.OnViewUpdate();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupHeader(view);
    }

}
