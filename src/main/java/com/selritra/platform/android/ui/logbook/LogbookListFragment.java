/*
 * Runs the logbook list screen as a fragment and acts as the view for a LogbookListController,
 * which it takes from the application under the key "LogbookListController" or creates and
 * registers there. onCreate, or onViewCreated when no controller is held, gets the application,
 * raises the shared mIsFromLogBookFragment flag and binds the controller; onViewCreated then calls
 * the controller's OnViewLoaded. The ILogbookListView methods build the list, an optional day
 * chart or CGM card, mood and journal cards, the legend footer and the gestational week card. They
 * also start entry screens and pop-up dialogs, and delete confirmations come back through
 * onActivityResult with request code 3. onDestroyView lowers the flag and runs OnDestroy, which
 * unregisters the controller and drops view references.
 */
package com.selritra.platform.android.ui.logbook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.ViewUtils;
import com.selritra.domain.bloodpressure.elog.BPElogEntry;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.weight.elog.WeightElogEntry;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IIntList;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.LogbookListController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.util.LogbookUtils;
import com.selritra.mobile.diabetes.util.ThemingUtil;
import com.selritra.mobile.diabetes.viewmodel.LogBookModel;
import com.selritra.mobile.diabetes.views.ILogbookDayChartView;
import com.selritra.mobile.diabetes.views.ILogbookListView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.firebase.analytics.DsmAnalyticsUtils;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.elog.BPEntryActivity;
import com.selritra.platform.android.ui.elog.ElogCacheLoader;
import com.selritra.platform.android.ui.elog.ElogEntryActivity;
import com.selritra.platform.android.ui.elog.ExerciseActivity;
import com.selritra.platform.android.ui.elog.MedDayActivity;
import com.selritra.platform.android.ui.elog.SleepActivity;
import com.selritra.platform.android.ui.home.CGMHomeCard;
import com.selritra.platform.android.ui.hybrid.DsmHybridActivity;
import com.selritra.platform.android.ui.weight.WeightEntryActivity;
import com.selritra.platform.android.util.PreferenceUtils;

public class LogbookListFragment extends Fragment implements ILogbookListView {

    /**
     * Application singleton that holds registered controllers. It is set in onCreate or
     * onViewCreated and cleared by OnDestroy, which returns early while it is null.
     */
    private DsmApplication application;

    public static final String TAG = "LogbookListFragment";
    private LogbookListAdapter adapter;
    private FrameLayout moodAndJournalHolder;
    /**
     * Bound in loadController and used by GetPresenter and onActivityResult. OnDestroy sets it to
     * null after unregistering it from the application.
     */
    private LogbookListController logbookListController;
    /**
     * Created only by ShowCGMCorrelationGraph. OnDestroy calls its OnDestroy when it is present.
     */
    private CGMHomeCard cgmCard;
    private RecyclerView listView;
    /**
     * Static, so it is shared by every instance. It is true from onCreate, or from a recreated view,
     * until onDestroyView or OnDestroy, and while true the list and footer updates are posted to the
     * UI thread.
     */
    public static boolean mIsFromLogBookFragment = false;
    /**
     * Created only by ShowBGCorrelationGraph. LoadDataInsensitivePartOfView attaches the tooltip
     * scroll listener only if this already exists, so the graph has to be shown before that call
     * for tooltips to follow scrolling.
     */
    private LogbookDayChartLayout dayChartLayout;
    private NestedScrollView scrollView;
    /**
     * Filled by ShowGestationalWeekView, which also binds the four text views below. SetDueDate
     * and SetCurrentGestationalWeek write to those views, so that call has to come first.
     */
    private FrameLayout gestationalWeekCard;
    private TextView dueDateView;
    private TextView gestationalWeekView;
    private TextView gestationalWeekLabel;
    private TextView gestationalWeekTitleView;

    /**
     * Rebuilds the legend area from the controller's legends list. The holder is cleared first so
     * repeated calls do not stack layouts, and nothing happens once the fragment has no view.
     */
    private void loadLegends() {
        View view = getView();
        if(view != null){
                FrameLayout legendHolder = view.findViewById(R.id.legend_list_holder);
                LegendListLayout legendsLayout = new LegendListLayout(getContext(),this.logbookListController.GetLegendsList());
                legendHolder.removeAllViews();
                legendHolder.addView(legendsLayout);
        }
    }
    /**
     * Posted to the UI thread by HideFooterView. The null check covers an adapter cleared by
     * OnDestroy before the posted task runs.
     */
    private void hideAdapterFooter(){
        if(adapter != null){
            adapter.clearLegendTypes();
        }
    }

    /**
     * When the vertical position changed (for example y 120 against oldY 300), tooltips are hidden
     * first. ShowTooltips is called on every change, including one that is only horizontal.
     */
    private void handleScrollChange(NestedScrollView scrollView, final int x, final int y, int oldX, int oldY) {
            if(y != oldY){
                dayChartLayout.HideTooltips();
            }
            dayChartLayout.ShowTooltips();
    }

    /**
     * Posted to the UI thread by ShowFooterView. It does nothing if the adapter was dropped before
     * the task runs.
     */
    private void applyFooterList(IIntList legends){
        if(adapter != null){
            adapter.setLegendTypes(legends);
        }
    }
    /**
     * Posted by UpdateLogbookListView. It sets the model and scrolls back to the top only while
     * the adapter still exists.
     */
    private void applyLogbookModel(LogBookModel model){
        if(this.adapter != null) {
            this.adapter.setModel(model);
            ScrollListViewTop();
        }
    }

    /**
     * Logs Logbook_DeleteEntry with the label "Logbook_Access:Delete_Entry". The user property is
     * set first when either external id is present, and both ids are passed even if one of them is
     * null.
     */
    private void logDeleteEntryEvent() {
        String eventLabel = "Logbook_Access" + ":Delete_Entry";
        Bundle bundle = new Bundle();
        bundle.putString("action", "click");
        bundle.putString("label", eventLabel);
        DsmAnalyticsUtils dsmAnalyticsUtils = DsmAnalyticsUtils.getInstance(this.getContext());
        if ((PreferenceUtils.getExternalAccountid() != null) || (PreferenceUtils.getExternalUserid() != null)) {
            dsmAnalyticsUtils.setUserProperty(PreferenceUtils.getExternalAccountid(), PreferenceUtils.getExternalUserid());
        }
        dsmAnalyticsUtils.logEvent("Logbook_DeleteEntry", bundle);
    }

    // region ILogbookListView Implementation

    @Override
    public void ClearListData() {
        // Clears the list model; the day chart graphs are reset only when a chart was created.
        this.adapter.setModel(null);
        if(dayChartLayout != null)
            dayChartLayout.ResetGraphs();

    }

    @Override
    public void DispatchRefreshElogCacheEvent() {
        // Starts a cache loader tagged with this class's simple name.
        ElogCacheLoader.CreateElogCacheLoader(this.getClass().getSimpleName()).execute();
    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public ILogbookDayChartView GetLogbookDayChartView() {
        return this.dayChartLayout;
    }

    @Override
    public Presenter GetPresenter() {
        return this.logbookListController;
    }

    @Override
    public void HideBHFeatureCards() {
        if(this.moodAndJournalHolder != null) {
            this.moodAndJournalHolder.removeAllViews();
        }
    }

    @Override
    public void HideFooterView() {

        // While the flag is set, the footer is cleared by a task posted with runOnUiThread so the
        // adapter is touched on the UI thread. Otherwise it is cleared on the calling thread.
        if (LogbookListFragment.mIsFromLogBookFragment){

            synchronized(this) {
                final LogbookListFragment self = this;
                getActivity().runOnUiThread(() -> self.hideAdapterFooter());
            }

        }else {
            adapter.clearLegendTypes();
        }

    }

    @Override
    public void HideLogBookGestationCard() {
        if(gestationalWeekCard != null) {
            gestationalWeekCard.setVisibility(View.GONE);
        }
    }


    @Override
    public void HideLogbookDayChartView() {
        if(this.dayChartLayout != null) {
            this.dayChartLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Needs the fragment's view to exist. Each call creates a new adapter and layout manager and
     * replaces the adapter field, so any model set on an earlier adapter is not carried over.
     */
    @Override
    public void LoadDataInsensitivePartOfView() {
        View view = this.getView();

        listView = view.findViewById(R.id.home_and_logbook_listview_for_eloglist);
        listView.setVisibility(View.VISIBLE);

        scrollView = view.findViewById(R.id.logbook_list_fragment_scroll_view);

        adapter = new LogbookListAdapter(getActivity());
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);

        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

        });

        // The tooltip listener goes on the outer NestedScrollView, not the RecyclerView, and only
        // when ShowBGCorrelationGraph has already built the chart.
        if(dayChartLayout != null) {
            final LogbookListFragment self = this;

            scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    self.handleScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY);
                }
            });

        }
    }


    /**
     * Called from onDestroyView. After the first run application is null, so later calls return at
     * once and the cleanup runs only once. Unregistering the controller makes loadController
     * create a fresh one for the next fragment.
     */
    @Override
    public void OnDestroy() {
        if(application == null ){
            return;
        }
        ElogCacheLoader.CloseCacheLoaders();
        application.removeController("LogbookListController");
        logbookListController = null;
        if(cgmCard != null) {
            cgmCard.OnDestroy();
        }
        this.listView = null;
        this.application = null;
        // Lowering the shared flag here makes later list and footer updates run on the calling
        // thread instead of being posted.
        LogbookListFragment.mIsFromLogBookFragment = false;
        dayChartLayout = null;
        scrollView = null;
        gestationalWeekCard = null;
        dueDateView = null;
        gestationalWeekView = null;
        adapter = null;
        moodAndJournalHolder = null;
        ViewUtils.UnbindReferences(getView());
        this.application = null;
    }

    @Override
    public void RefreshJournalEntries() {

    }

    /**
     * A fling with zero velocity stops any running fling, then the view jumps to the top. It needs
     * scrollView from LoadDataInsensitivePartOfView.
     */
    public void ScrollListViewTop() {
        scrollView.fling(0);
        scrollView.fullScroll(View.FOCUS_UP);
    }

    @Override
    public void SetCurrentGestationalWeek(String currentGestationalWeek) {
        // Requires ShowGestationalWeekView to have bound gestationalWeekView.
        this.gestationalWeekView.setText(currentGestationalWeek);
    }

    @Override
    public void SetDueDate(String dueDate) {
        this.dueDateView.setText(dueDate);
    }

    @Override
    public void ShowBGCorrelationGraph() {
        View view = getView();
        FrameLayout dayChartHolder = view.findViewById(R.id.logbook_day_chart_fragment_holder);
        // Adds the chart to the same holder that ShowCGMCorrelationGraph uses, without clearing
        // the holder first.
        this.dayChartLayout = new LogbookDayChartLayout(getContext(), 1);
        dayChartHolder.addView(this.dayChartLayout);
    }

    @Override
    public void ShowBHFeaturesCards() {
        View view = getView();
        if(view != null) {
            this.moodAndJournalHolder = view.findViewById(R.id.mood_and_journal_list_view_holder);
            MoodAndJournalLogbookListLayout moodAndJournalFeaturesLayout = new MoodAndJournalLogbookListLayout(getContext());
            moodAndJournalHolder.removeAllViews();
            moodAndJournalHolder.addView(moodAndJournalFeaturesLayout);
        }
        // Runs even when the view is gone, because loadLegends does its own view check.
        loadLegends();
    }

    @Override
    public void ShowBPEntryView(BPElogEntry bpEntry, boolean isEditRequired, boolean isNewEntry, IDateTime lastRecordedDateTime) {
        // Only the two boolean flags go into the intent. The activity is started from the
        // application context.
        Intent intent = new Intent(getActivity().getApplicationContext(), BPEntryActivity.class);
        intent.putExtra("IS_EDIT_REQUIRED", isEditRequired);
        intent.putExtra("IS_NEW_ENTRY", isNewEntry);
        startActivity(intent);
        RemoteLogger.i(TAG, "Intent called for BPEntryActivity");
    }

    @Override
    public void ShowCGMCorrelationGraph() {
        View view = getView();
        // The parent fragment is cast to LogbookFragment, so this fragment has to be nested in
        // one. The card keeps that parent, and it is stored in cgmCard so OnDestroy can release
        // it.
        LogbookFragment logbookFragment = (LogbookFragment) getParentFragment();
        FrameLayout dayChartHolder = view.findViewById(R.id.logbook_day_chart_fragment_holder);
        this.cgmCard = new CGMHomeCard(getContext(), 2,logbookFragment);
        dayChartHolder.addView(this.cgmCard);
    }

    @Override
    public void ShowDataNotAvailableDialog(IDialogAttributes dialogAttributes) {

        Intent dialogIntent = new Intent(getActivity().getApplicationContext(), PopUpDialog.class);
        // The attributes object has to also be Parcelable for this cast. Request code 1 has no
        // case in onActivityResult, so this dialog's result is ignored.
        dialogIntent.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
        startActivityForResult(dialogIntent, 1);
        RemoteLogger.i(TAG, "Clicked ShowDataNotAvailableDialog");
    }

    @Override
    public void ShowElogEntryView(DiabetesElogEntry logEntry, boolean isEditRequired, boolean isNewEntry) {
        Intent intent = new Intent(getActivity().getApplicationContext(), ElogEntryActivity.class);
        intent.putExtra("IS_EDIT_REQUIRED", isEditRequired);
        intent.putExtra("IS_NEW_ENTRY", isNewEntry);
        startActivity(intent);
        RemoteLogger.i(TAG, "Intent called for ElogEntryActivity");
    }

    @Override
    public void ShowExerciseEntryView(DiabetesElogEntry logEntry, boolean isEditRequired) {
        Intent intent = new Intent(getActivity().getApplicationContext(), ExerciseActivity.class);
        intent.putExtra("IS_EDIT_REQUIRED", isEditRequired);
        startActivity(intent);
        RemoteLogger.i(TAG, "Intent called for ExerciseActivity");
    }


    @Override
    public void ShowFooterView(IIntList legends){
        // Unlike HideFooterView, this does not check the flag. It posts whenever an activity is
        // attached and drops the update otherwise.
        synchronized(this) {
            if(getActivity() != null) {
                final LogbookListFragment self = this;
                getActivity().runOnUiThread(() -> self.applyFooterList(legends));
            }
        }
    }

    @Override
    public void ShowGestationalWeekView() {

        // Inflates the card into its holder and binds the text views used by the setters. Calling
        // it twice adds a second card and rebinds the views to the newest one.
        this.gestationalWeekCard = getView().findViewById(R.id.logbook_gestational_week_card_holder);
        View view = (FrameLayout) View.inflate(getContext(), R.layout.logbook_gestational_week_card, null);
        this.gestationalWeekCard.addView(view);

        this.dueDateView = view.findViewById(R.id.logbook_gestational_week_subtitle_text_view);
        this.gestationalWeekView = view.findViewById(R.id.week_textview);
        this.gestationalWeekLabel = view.findViewById(R.id.gestational_week_textview);
        this.gestationalWeekTitleView = view.findViewById(R.id.logbook_gestational_week_title_text_view);

        this.gestationalWeekTitleView.setText(LogbookUtils.GetString("LBL_Due_Date"));
        this.gestationalWeekLabel.setText(LogbookUtils.GetString("Gestational_Week"));

    }

    @Override
    public void ShowHybridView(String launchPageTitleFormat, int launchMode) {
        Intent intent = new Intent(getActivity().getApplicationContext(), DsmHybridActivity.class);
        intent.putExtra("INTENT_EXTRA_LAUNCH_MODE", launchMode);
        intent.putExtra("INTENT_EXTRA_CONTENT", launchPageTitleFormat);
        intent.putExtra("INTENT_EXTRA_HEXCOLOR_FOR_SCREEN_BACKGROUND","#5DC8D3");
        startActivity(intent);
    }

    @Override
    public void ShowLogBookGestationCard() {
        // Needs ShowGestationalWeekView to have set gestationalWeekCard.
        this.gestationalWeekCard.setVisibility(View.VISIBLE);
    }

    @Override
    public void ShowLogbookDayChartView() {

        if(this.dayChartLayout != null) {
            this.dayChartLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void ShowLogbookItemDeleteConfirmationDialog(IDialogAttributes logBookItemDeleteDialogInfo) {
        Intent dialogIntent = new Intent(getActivity().getApplicationContext(), PopUpDialog.class);
        dialogIntent.putExtra("DialogAttributes", (Parcelable) logBookItemDeleteDialogInfo);
        dialogIntent.putExtra("isLayoutRoundCorner", true);
        // Request code 3 is the one onActivityResult matches to run the delete or keep path.
        startActivityForResult(dialogIntent, 3);
        RemoteLogger.i(TAG, "Clicked ShowLogbookItemDeleteConfirmationDialog");
    }

    @Override
    public void ShowMedicationView(IDateTime lastRecordedDateTime) {
        // Starts from the application's current activity rather than this fragment's, so it needs
        // application to still be set, that is, before OnDestroy.
        startActivity(new Intent(application.getCurrentActivity(), MedDayActivity.class));
        RemoteLogger.i(TAG, "Intent called for MedicationDayActivity");
    }

    @Override
    public void ShowSleepEntryView(DiabetesElogEntry logEntry, boolean isEditRequired) {
        Intent intent = new Intent(getActivity().getApplicationContext(), SleepActivity.class);
        intent.putExtra("IS_EDIT_REQUIRED", isEditRequired);
        startActivity(intent);
        RemoteLogger.i(TAG, "Intent called for SleepActivity");

    }

    @Override
    public void ShowWeightEntryView(WeightElogEntry weightEntry, boolean isEditRequired, boolean isNewEntry, IDateTime lastRecordedDateTime) {
        Intent intent = new Intent(getActivity().getApplicationContext(), WeightEntryActivity.class);
        intent.putExtra("IS_EDIT_REQUIRED", isEditRequired);
        intent.putExtra("IS_NEW_ENTRY", isNewEntry);
        intent.putExtra("FROM_DRAWER_MENU", true);
        intent.putExtra("FROM_LOGBOOK", "LOGBOOK");
        startActivity(intent);
        RemoteLogger.i(TAG, "Intent called for BelnovelPeripheralsListActivity");
    }


    @Override
    public void UpdateLogbookListView(LogBookModel model) {
        // With the flag set, the model is applied on the UI thread through applyLogbookModel.
        // Otherwise it is applied directly under the same lock. In both cases nothing happens
        // until LoadDataInsensitivePartOfView has created the adapter.
        if (LogbookListFragment.mIsFromLogBookFragment) {
            synchronized (this) {
                final LogbookListFragment self = this;
                getActivity().runOnUiThread(() -> self.applyLogbookModel(model));
            }
        } else {
            synchronized (this) {
                if (this.adapter != null) {
                    this.adapter.setModel(model);
                    ScrollListViewTop();
                }
            }
        }
    }
    // endregion

    public void
    loadController(){
        // The controller is kept by the application and reused when it is already registered
        this.logbookListController = (LogbookListController) application.getController("LogbookListController");
        // A new controller gets this fragment through its constructor; an existing one is pointed
        // at it with SetView.
        if(logbookListController == null){

            this.logbookListController= new LogbookListController(this);
            application.registerController("LogbookListController", logbookListController);
        }else{
            logbookListController.SetView(this);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // Only the delete confirmation is handled. RESULT_OK logs the analytics event before the
        // Yes callback, and any other result, including a cancel, goes to the No callback.
        switch (requestCode) {
            case 3:

                if (resultCode == Activity.RESULT_OK) {
                    logDeleteEntryEvent();
                    this.logbookListController.OnLogbookItemDeleteConfirmationDialogYesButtonClick();
                }else{
                    this.logbookListController.OnLogbookItemDeleteConfirmationDialogNoButtonClick();
                }
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        application = DsmApplication.getInstance();
        LogbookListFragment.mIsFromLogBookFragment = true;
        loadController();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The style is applied to the theme before inflating so the inflated layout uses it.
        this.getContext().getTheme().applyStyle(ThemingUtil.GetStyle(),true);
        return inflater.inflate(R.layout.logbook_list_fragment_view_v3, container, false);
    }

    @Override
    public void onDestroyView() {
        // The flag is lowered before cleanup so any update that arrives during or after teardown
        // is not posted to the UI thread.
        LogbookListFragment.mIsFromLogBookFragment = false;
        super.onDestroyView();
        this.OnDestroy();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        // When the view is recreated on the same instance, OnDestroy has already nulled the
        // controller and onCreate does not run again. The setup is therefore repeated here before
        // OnViewLoaded.
        if(this.logbookListController == null){
            application = DsmApplication.getInstance();
            LogbookListFragment.mIsFromLogBookFragment = true;
            loadController();
        }
        this.logbookListController.OnViewLoaded();
    }


}
