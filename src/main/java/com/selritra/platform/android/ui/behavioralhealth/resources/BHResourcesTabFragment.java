/*
 * Hosts the resources screen, which has a category list and an audio-file list, both driven by a
 * BHResourcesController that the fragment creates and registers with the application. onCreate
 * builds the controller from the launchMode argument, so it needs the arguments bundle that
 * newInstance supplies. onViewCreated binds the views, attaches both adapters and then calls
 * OnViewLoaded, and the controller hands data back through the IBHResourcesListView callbacks.
 * Outside the mental well-being mode, a separate header, colors and a back button are applied; in
 * that mode, onResume calls OnViewLoaded again on every resume. onDestroy unregisters the
 * controller and drops the view and activity references.
 */
package com.selritra.platform.android.ui.behavioralhealth.resources;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.SuperBaseActivity;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.BHResourcesController;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.views.IBHResourcesListView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.learninglibrary.SpacesItemDecoration;
import com.selritra.platform.android.util.AccessibilityHandler;

public class BHResourcesTabFragment extends Fragment implements IBHResourcesListView {

    /**
     * Also returned by GetClassName.
     */
    public static final String TAG = "ResourcesTabFragment";

    private BHResourcesAudioFilesListAdapter audioFilesAdapter;
    private RecyclerView categoriesRecyclerView;
    private TextView categoriesHeader;
    private RelativeLayout parentLayout;
    private RelativeLayout nonBhHeader;
    private View bhView;
    private BHResourcesController controller;
    private DsmApplication application;
    private LatoTextView backButton;
    private BHResourcesCategoriesListAdapter categoriesAdapter;
    private SuperBaseActivity activity;
    /**
     * Runs only outside the mental well-being mode. It sets a light status bar, showing dark icons
     * on ghost_white, and swaps the categories header for the non-BH header. It also overrides the
     * card color set in bindViews, so it must run after audioFilesAdapter exists.
     */
    private void configureLayout() {
        Window window = activity.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(activity, R.color.ghost_white));
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        nonBhHeader.setVisibility(View.VISIBLE);
        categoriesHeader.setVisibility(View.GONE);
        parentLayout.setBackgroundColor(getContext().getColor(R.color.munsell));
        audioFilesAdapter.updateCardBGColor(ContextCompat.getColor(activity, R.color.munsell));
        categoriesRecyclerView.setBackgroundColor(getContext().getColor(R.color.ghost_white));
        backButton.setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Order matters: both adapters are created before configureLayout uses one of them, and
     * OnViewLoaded comes last so the data callbacks find the adapters in place.
     */
    private void bindViews(View view) {
        parentLayout = (RelativeLayout) view.findViewById(R.id.parent_layout);
        nonBhHeader = (RelativeLayout) view.findViewById(R.id.nonbh_resources_header);
        backButton = (LatoTextView) view.findViewById(R.id.back_button_tv);
        categoriesHeader = (TextView) view.findViewById(R.id.bh_resources_categories_header);
        bhView = view.findViewById(R.id.bh_view);
        if (AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            bhView.setVisibility(View.GONE);
        }

        RecyclerView audioFilesRecyclerView = (RecyclerView) view.findViewById(R.id.bh_resources_audio_list);
        audioFilesAdapter = new BHResourcesAudioFilesListAdapter(activity, controller);
        // Default card color; configureLayout replaces it outside the mental well-being mode.
        audioFilesAdapter.updateCardBGColor(ContextCompat.getColor(activity, R.color.bh_star_global_background_color));

        audioFilesRecyclerView.setAdapter(audioFilesAdapter);
        // Item spacing reuses the rounded-button corner radius dimension.
        audioFilesRecyclerView.addItemDecoration(new SpacesItemDecoration(activity.getResources().getDimensionPixelSize(R.dimen.global_button_roundrectshape_radius)));

        categoriesRecyclerView = (RecyclerView) view.findViewById(R.id.bh_resources_categories_list);
        categoriesAdapter = new BHResourcesCategoriesListAdapter(activity, controller);

        categoriesRecyclerView.setAdapter(categoriesAdapter);

        if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            configureLayout();
            // Hides the bottom overlay only when the activity has a bottom bar.
            if (activity.isBottomBar()) {
                activity.setBottomOverlayVisibility((false));
            }
        }
        controller.OnViewLoaded();
    }

    private void loadController() {
        // Relies on onCreate having already set application, because the next line registers with
        // it.
        controller = new BHResourcesController(this, getArguments().getInt("launchMode"));
        // OnDestroy removes the controller under this same key, so the two strings must stay
        // identical.
        application.registerController("BHResourcesController", controller);
    }

    public static BHResourcesTabFragment newInstance(int launchMode) {
        BHResourcesTabFragment fragment = new BHResourcesTabFragment();
        Bundle args = new Bundle();
        args.putInt("launchMode", launchMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    @Override
    public void HideLoadingIndicator() {
        activity.dismissProgressDialog();
    }

    @Override
    public void LoadFilteredResourcesList(IWDObjectList filteredList) {
        // Only the audio list changes; the category selection is left as it is.
        audioFilesAdapter.UpdateData(filteredList);
    }

    @Override
    public void LoadInitialResourcesData(IWDObjectList categoriesList, IWDObjectList resourcesList) {
        categoriesAdapter.UpdateData(categoriesList);
        audioFilesAdapter.UpdateData(resourcesList);
        // Once data arrives, accessibility focus is forced onto the back button with an interval
        // of 500.
        AccessibilityHandler.setForceFocusViewWithInterval(backButton, 500);
    }

    @Override
    public void OnDestroy() {
        // application is nulled at the end, so a second call returns here instead of removing the
        // controller again.
        if (application == null) return;
        application.removeController("BHResourcesController");
        activity = null;
        parentLayout = null;
        audioFilesAdapter = null;
        categoriesRecyclerView = null;
        categoriesAdapter = null;
        controller = null;
        nonBhHeader = null;
        categoriesHeader = null;
        backButton = null;
        application = null;
    }

    @Override
    public void SetTitle(String title) {
    }

    @Override
    public void ShowLoadingIndicator(String message) {
        activity.createProgressDialog(message);
    }

    @Override
    public void ShowNoDataAvailableDialog(IDialogAttributes attributes) {
    }

    /**
     * Checked in order: in the mental well-being mode it does nothing; launch mode 2 pops the back
     * stack and logs an analytics event; with feature 2225 disabled it defers to the activity;
     * otherwise it shows the home view through the registered BaseController.
     */
    public void onBackPressed() {
        if (AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            return;
        }
        if (getArguments() != null && getArguments().getInt("launchMode") == 2) {
            if (getFragmentManager() != null) {
                // The pop is synchronous, so the fragment is off the back stack before the event
                // is logged.
                getFragmentManager().popBackStackImmediate();
            }
            AnalyticsUtil.logMeditationClickEvents("All_MEDI_Back", "Resources");
        } else if (!AppSupportResource.isFeatureEnabled(2225)) {
            activity.onBackPressed();
        } else {
            BaseController baseController = (BaseController) application.getController("BaseController");
            if (null != baseController) {
                // Assumes the BaseController's view is a HomeActivity; any other view type makes
                // this cast throw.
                HomeActivity homeActivity = (HomeActivity) baseController.GetView();
                homeActivity.GetNavigationBar().ShowHomeView();
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured here because bindViews, configureLayout and the loading-indicator callbacks all
        // use it.
        activity = (SuperBaseActivity) getActivity();
        application = DsmApplication.getInstance();
        loadController();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bh_fragment_resources_tab, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Shares its cleanup with the view-interface OnDestroy.
        OnDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only in the mental well-being mode: it marks the current screen and fragment and
        // reloads, so OnViewLoaded runs both from bindViews and on each resume.
        if (AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            ((DsmActivity) getActivity()).setCurrentScreen("Resources");
            application.setCurrentFragment(this);
            controller.OnViewLoaded();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound here, once the inflated layout exists, rather than in onCreateView.
        bindViews(view);
    }
}
