/*
 * Hosts the discover screen as the IDiscoverView for a DiscoverController. onCreate creates and
 * registers the controller before any view exists, onCreateView finds the list, empty-state and
 * refresh views, and onViewCreated builds the adapter with that controller and asks it to load.
 * The controller answers through ShowTaskList, ShowEmptyContentMessage, HideEmptyCardsMessage and
 * the loading methods. Pull-to-refresh queues a sync, a resume after a pause asks the controller
 * to load again, and destroying the fragment unregisters the controller from the application.
 */
package com.selritra.platform.android.ui.discover;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.SuperBaseActivity;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.controllers.DiscoverController;
import com.selritra.mobile.diabetes.viewmodel.HomeTaskGroupModel;
import com.selritra.mobile.diabetes.views.IBaseView;
import com.selritra.mobile.diabetes.views.IDiscoverView;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.home.SimpleItemTouchHelperCallback;

public class DiscoverFragment extends Fragment implements IDiscoverView, SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = "DiscoverFragment";

    private NavigationBar navigationBar;
    private SuperBaseActivity activity;
    private DsmApplication app;
    private DiscoverController controller;
    private BaseController baseController;
    /**
     * Set in onPause and cleared in onResume, so the controller reloads only when the screen comes
     * back after a pause, not on the first resume that follows the load started in initViews.
     */
    private boolean wasPaused;

    private RecyclerView recyclerView;
    private View emptyContentLayout;
    private TextView emptyContentText;
    private DiscoverFeedListAdapter feedAdapter;
    private ItemTouchHelper itemTouchHelper;

    private SwipeRefreshLayout refreshLayout;

    /* static method to return an instance of the this fragment*/
    public static Fragment getInstance() {
        Fragment fragment = new DiscoverFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * A null parentId leaves the bundle empty, giving the same arguments as the no-argument
     * overload.
     */
    public static Fragment getInstance(String parentId) {
        Fragment fragment = new DiscoverFragment();
        Bundle bundle = new Bundle();
        if (parentId != null)
            bundle.putString("parentId", parentId);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * initialize the views
     */
    private void initViews(View view) {
        //Discover title
        activity.mNavigationBar = view.findViewById(R.id.global_app_header);
        // The header becomes the activity's shared navigation bar and is attached to its
        // controller before this fragment keeps its own reference.
        activity.mNavigationBar.attachToController();

        navigationBar = activity.mNavigationBar;
        navigationBar.mBackButton.setTextColor(activity.getColor(R.color.charcoal));

        // The adapter needs controller, so loadController in onCreate must have run first;
        // ShowTaskList feeds this adapter.
        feedAdapter = new DiscoverFeedListAdapter(activity, controller);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setAdapter(feedAdapter);
        recyclerView.setLayoutManager(layoutManager);
        navigationBar.mBackButton.setOnClickListener(this::onBackButtonClick);
        // Loading starts only after the adapter is set, since the controller's result arrives
        // through ShowTaskList, which passes it to feedAdapter.
        controller.OnViewLoaded();
    }

    private void onBackButtonClick(View view) {
        AnalyticsUtil.logBackToMoreFromDiscover();
        activity.onBackPressed();
    }

    private void applyToolbarColor() {
        requireActivity().getWindow();
        ContextCompat.getColor(requireContext(), R.color.discover_toolbar_color);
    }

    /**
     * load controllers required for the Discover Fragment
     */
    private void loadController() {
        // The base controller is fetched from the application registry by name and backs
        // GetBaseView; DiscoverController stays registered under its own name until OnDestroy
        // removes it.
        baseController = (BaseController) app.getController("BaseController");
        controller = new DiscoverController(this);
        app.registerController("DiscoverController", controller);
    }

    public static DiscoverFragment newInstance() {
        DiscoverFragment fragment = new DiscoverFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public IBaseView GetBaseView() {
        return (IBaseView) baseController.GetView();
    }


    @Override
    public String GetClassName() {
        return TAG;
    }

    @Override
    public INavigationBar GetNavigationBar() {
        // Reattaches the bar if it has no presenter, so callers get a bar attached to a
        // controller.
        if (navigationBar.GetPresenter() == null)
            navigationBar.attachToController();

        return navigationBar;
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    /**
     * hide the empty message view since the recycler view
     * has data to show
     */
    @Override
    public void HideEmptyCardsMessage() {
        // Guards against calls before onCreateView has found the views; both empty-state views are
        // found together there.
        if (emptyContentText != null) {
            emptyContentLayout.setVisibility(View.GONE);
        }

        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void HideLoadingIndicator() {
        // refreshLayout is null after OnDestroy, so only the refresh spinner is guarded; the
        // progress dialog is dismissed in either case.
        if (refreshLayout!=null)
            refreshLayout.setRefreshing(false);
        activity.dismissProgressDialog();
    }

    @Override
    public boolean IsSiriKitCardApplicable() {
        return false;
    }

    @Override
    public void OnDestroy() {
        // Called from onDestroy; removing the controller ends its lookup by name, and clearing
        // refreshLayout makes later loading calls skip the spinner.
        app.removeController("DiscoverController");
        refreshLayout = null;
    }

    @Override
    public void SetTitle(String title) {
        if (navigationBar != null)
            navigationBar.setTitle(title);
    }

    /**
     * empty recycler view, show the empty indicator
     * view and it's message
     * @param message   the message we want to display
     */
    @Override
    public void ShowEmptyContentMessage(String message) {
        // Shows the message and hides the list together; HideEmptyCardsMessage reverses both.
        if (emptyContentText != null) {
            emptyContentText.setText(message);
            emptyContentLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

    }

    @Override
    public void ShowLoadingIndicator() {
        activity.createProgressDialog("");
    }

    @Override
    public void ShowTaskList(IWDObjectList taskGroupList) {

        // A new touch callback is built for each list, and the old helper is detached first so
        // only one helper handles swipes on the list at a time.
        SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(app.getCurrentActivity(), feedAdapter, taskGroupList);
        if (itemTouchHelper != null)
            itemTouchHelper.attachToRecyclerView(null);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        // Starts empty, so when the first entry is not a task group the adapter is cleared.
        IWDObjectList combinedTaskList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();

        //assumes no task groups, just task cards
        if (taskGroupList != null && taskGroupList.GetItem(0) instanceof HomeTaskGroupModel) {
            HomeTaskGroupModel taskGroup = (HomeTaskGroupModel) taskGroupList.GetItem(0);
            combinedTaskList = taskGroup.mTaskList;
        }

        if (feedAdapter != null)
            feedAdapter.UpdateData(combinedTaskList);
    }

    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This cast and the DsmActivity cast in onResume require the fragment to be hosted by an
        // activity of those types.
        activity = (SuperBaseActivity) getActivity();
        app = DsmApplication.getInstance();
        loadController();
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discover, container, false);


        emptyContentLayout = view.findViewById(R.id.empty_content_layout);
        emptyContentText = view.findViewById(R.id.empty_content_tv);
        recyclerView = view.findViewById(R.id.list_view);

        refreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        // Pulling down calls onRefresh on this fragment.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.active_selector));

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OnDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        wasPaused = true;
    }

    @Override
    public void onRefresh() {
        // Keeps the spinner on until HideLoadingIndicator turns it off.
        refreshLayout.setRefreshing(true);
        controller.QueueSyncUpdateRequest();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((DsmActivity) getActivity()).setCurrentScreen("Discover");
        // Marks this fragment as current each time it comes to the front.
        app.setCurrentFragment(this);

        if (wasPaused)
        {
            controller.OnViewLoaded();
            wasPaused = false;
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs here because it needs recyclerView from onCreateView and the controller
        // from onCreate.
        initViews(view);
        applyToolbarColor();
    }

}
