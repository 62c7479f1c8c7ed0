/*
 * Shows the health information menu as the view half of MhiListController. getInstance stores the
 * selected item and sub-item in the arguments; onViewCreated copies them into a new controller,
 * registers it, wires the header bar and calls OnViewLoaded so the controller can render rows
 * through ShowMhiList. A row click passes position and menu index to the controller, which answers
 * by calling one of the Show methods that start the matching activity. onCreate caches the host
 * activity and application, and OnDestroy releases them together with the controller registration.
 */
package com.selritra.platform.android.ui.mhi;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.SuperBaseActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.MhiListController;
import com.selritra.mobile.diabetes.views.IMhiListView;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.externalactivitytracker.HumanAPIStatusItemView;

public class MhiListFragment extends Fragment implements IMhiListView {

    /**
     * Tag used for every remote log entry from this fragment.
     */
    public static final String TAG = "MhiListFragment";
    private MhiListController controller;
    private NavigationBar navigationBar;
    private LinearLayout mhiItemsListView;
    private View relativeLayout;
    private SuperBaseActivity activity;
    private DsmApplication application;

    /**
     * loadController reads the selection back from these two argument keys.
     */
    public static Fragment getInstance(int itemSelectedIndex, int selectedSubItem) {
        Fragment mhiListFragment = new MhiListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("itemIndex", itemSelectedIndex);
        bundle.putInt("subItem", selectedSubItem);
        mhiListFragment.setArguments(bundle);
        return mhiListFragment;
    }

    private void onMhiItemClick(int itemIndex, int subItemIndex) {
        controller.OnMhiListItemClick(itemIndex, subItemIndex);
    }

    private void loadController() {
        controller = new MhiListController(this);
        // Falls back to -1 when no item index is stored and to 0 for the sub-item; the temp field
        // keeps a copy of the starting selection.
        controller.mItemSelectedIndex = getArguments().getInt("itemIndex", -1);
        controller.mSelectedSubItem = getArguments().getInt("subItem", 0);
        controller.mTempItemSelectedIndex = controller.mItemSelectedIndex; // Backup the index
        application.registerController("MhiListController", controller);
    }

    private void onGnbButtonClicked(View view) {
        activity.gnbButtonClicked();
    }

    private void onBackButtonClick(View view) {
        getActivity().onBackPressed();
    }

    private void initView(View view) {
        // The header found in this fragment's layout becomes the host activity's mNavigationBar,
        // so the activity and the fragment share one bar object.
        activity.mNavigationBar = (NavigationBar) view.findViewById(R.id.global_app_header);
        activity.mNavigationBar.attachToController();
        navigationBar = activity.mNavigationBar;
        navigationBar.mGnbButton.setOnClickListener(v -> {
            onGnbButtonClicked(v);
        });
        // The back button is shown and wired only in bottom-bar mode; otherwise it keeps its
        // layout state.
        if (activity.isBottomBar()) {
            navigationBar.mBackButton.setVisibility(View.VISIBLE);
            navigationBar.mBackButton.setTextColor(view.getContext().getColor(R.color.primary_text_color));
            navigationBar.mBackButton.setOnClickListener(v -> {
                onBackButtonClick(v);
            });
        }

        relativeLayout = view.findViewById(R.id.mhi_relativelayout_for_itself);
        mhiItemsListView = view.findViewById(R.id.mhi_listview_for_mhiitems);
        // Called last so the list container is already found when the controller renders rows.
        controller.OnViewLoaded();
    }

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public INavigationBar GetNavigationBar() {
        // Reattaches lazily when the bar's presenter is null, so callers always receive an
        // attached bar.
        if (navigationBar.GetPresenter() == null)
            navigationBar.attachToController();
        return navigationBar;
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    @Override
    public void NavigateToHumanApiConnectView() {
        RemoteLogger.i(TAG, "User clicked to navigate browser on Human API Connect");
        navigationBar.LaunchHumanAPIConnectView();
    }

    @Override
    public void OnDestroy() {
        // Application is null when OnDestroy already ran, since it clears that field, or when
        // onCreate never ran; either way the call does nothing.
        if (application == null)
        {
            return;
        }
        application.removeController("MhiListController");
        controller = null;
        mhiItemsListView = null;
        navigationBar = null;
        ViewUtils.UnbindReferences(relativeLayout);
        relativeLayout = null;
        activity = null;
        application = null;
    }

    @Override
    public void SetTitle(String title) {
        navigationBar.setTitle(title);
    }

    @Override
    public void ShowClinicalResultView(int selectedSubItem) {
        RemoteLogger.i(TAG, "User clicked to navigate Clinical Result Activity");
        Intent mhiClinicalResultIntent = new Intent(getActivity(), MhiClinicalResultActivity.class);
        mhiClinicalResultIntent.putExtra("subItem", selectedSubItem);
        // Preventive health uses the same request code 1, so results from the two screens cannot
        // be told apart by code.
        startActivityForResult(mhiClinicalResultIntent, 1);
    }

    @Override
    public void ShowHumanApiFooterView() {
        // Appended after the existing rows; ShowMhiList clears the container, so the footer must
        // be added after the list is shown or it is removed.
        mhiItemsListView.addView(new HumanAPIStatusItemView(getActivity()));
    }

    @Override
    public void ShowLifestyleView() {
        RemoteLogger.i(TAG, "User clicked to navigate LifeStyle Activity");
        startActivity(new Intent(getActivity(), MhiLifeStyleActivity.class));
    }

    @Override
    public void ShowMedicalHistoryView() {
        RemoteLogger.i(TAG, "User clicked to navigate Medical History Activity");
        startActivity(new Intent(getActivity(), MhiMedicalHistoryActivity.class));
    }

    @Override
    public void ShowMhiList(IWDObjectList irdObjectList) {
        mhiItemsListView.removeAllViews();
        ViewUtils.AddMenuListToLayout(getActivity(), mhiItemsListView, irdObjectList, (position, menuItemIndex) -> {
            onMhiItemClick(position, menuItemIndex);
        });
    }

    @Override
    public void ShowPrescriptionView() {
        RemoteLogger.i(TAG, "User clicked to navigate Prescription Information Activity");
        startActivity(new Intent(getActivity(), MhiPrescriptionInformationActivity.class));
    }

    @Override
    public void ShowPreventiveHealthView(int selectedSubItem) {
        RemoteLogger.i(TAG, "User clicked to navigate Preventive Health Activity");
        Intent mhiPreventiveHealthIntent = new Intent(getActivity(), MhiPreventiveHealthActivity.class);
        mhiPreventiveHealthIntent.putExtra("subItem", selectedSubItem);
        startActivityForResult(mhiPreventiveHealthIntent, 1);
    }

    @Override
    public void ShowProviderView() {
        RemoteLogger.i(TAG, "User clicked to navigate on Provider View Activity");
        startActivity(new Intent(getActivity(),  MhiProviderActivity.class));
    }

    /**
     * Fragment has no such callback, so this runs only when called directly.
     */
    public void onBackPressed() {
        // Prevent from processing back button clicks if controller is destroying.
        if (controller != null && !controller.IsDestroying())
            controller.OnBackButtonClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a SuperBaseActivity or this cast throws ClassCastException.
        activity = (SuperBaseActivity) getActivity();
        application = DsmApplication.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_bar_mhi_list,container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OnDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shared bar is reattached on every resume before the controller refreshes the view
        // and this fragment becomes the current one.
        navigationBar.attachToController();
        controller.OnViewUpdate();
        activity.setCurrentScreen("Health_Information");
        application.setCurrentFragment(this);
        // Drawer icon and badge are hidden only in bottom-bar mode and when the bar has a menu
        // button.
        if (navigationBar.mGnbButton != null && activity.isBottomBar()) {
            navigationBar.HideDrawerIcon();
            navigationBar.HideBadgeCount();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The controller is built here rather than in onCreate and must come before initView,
        // which calls controller.OnViewLoaded.
        loadController();
        initView(view);
    }
}
