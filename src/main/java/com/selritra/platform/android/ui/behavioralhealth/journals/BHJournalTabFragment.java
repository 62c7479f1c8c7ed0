/*
 * Hosts the journal tab inside HomeActivity. The tab has a list of past entries, help and
 * empty-state views shown when there are none, and a floating action button that opens a menu of
 * new-entry buttons. BHJournalTabController drives it through the IBHJournalTabView callbacks,
 * supplying list data, loading indicators and which entry screen to open. onCreate expects a
 * HomeActivity host, onViewCreated builds the controller before the views because the list adapter
 * takes it, and onResume asks the controller to load every time. toggleFabMenu flips the menu's
 * visibility and the button's icon state together.
 */
package com.selritra.platform.android.ui.behavioralhealth.journals;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.BHJournalTabController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.MoodAndJournalDTO;
import com.selritra.mobile.diabetes.views.IBHJournalTabView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.behavioralhealth.ratingscale.BHJournalTabNewDataEntryActivity;
import com.selritra.platform.android.ui.behavioralhealth.ratingscale.BHMoodRatingScaleActivity;
import com.selritra.platform.android.ui.home.HomeActivity;

public class BHJournalTabFragment extends Fragment implements IBHJournalTabView, View.OnClickListener {
    public static final String TAG = "BHJournalFragment";
    private RecyclerView journalList;
    private HomeActivity homeActivity;
    private BHJournalTabController journalController;

    private View fabItemsLayout;
    private View fabItemsBackground;
    private FloatingActionButton fabButton;
    /**
     * Tracks which icon and rotation the button shows; animateFabIcon flips it, and it has to stay
     * paired with the menu layout's visibility.
     */
    private boolean fabMenuOpen = false;
    private View helpLayout;
    private View emptyView;
    private View rootView;
    private BHJournalTabDataListAdapter listAdapter;
    private DsmApplication dsmApplication;
    public static Fragment newInstance() {
        BHJournalTabFragment journalFragment = new BHJournalTabFragment();
        return journalFragment ;
    }

    @SuppressWarnings("unused")
    private void onFabClick(View v) {
        toggleFabMenu();
    }

    public String GetClassName() {
        return BHJournalTabFragment.class.getSimpleName();
    }

    public Presenter GetPresenter() {
        return this.journalController;
    }

    public void HideLoadingIndicator() {
        this.homeActivity.dismissProgressDialog();
    }

    public void LoadJournalTabData(IWDObjectList values) {
        // setEmptyStateVisible(true) hides the help and empty views, so they appear only when
        // values is null or has no items.
        setEmptyStateVisible((values != null && values.Count() > 0));
        this.journalList.setVisibility(View.VISIBLE);
        this.listAdapter.UpdateData(values);
    }

    /**
     * Lets the controller clean up, then drops this fragment's reference to it.
     */
    public void OnDestroy() {
        this.journalController.OnDestroy();
        this.journalController = null;
    }

    public void ShowJournalTextScreen(MoodAndJournalDTO data) {
        openJournalEntryScreen(data);
    }

    public void ShowLoadingIndicator(String message) {
        this.homeActivity.createProgressDialog(message);
    }

    public void ShowNoNetworkDialog(IDialogAttributes attributes) {
    }

    public void ShowRatingScaleScreen(int moodType, MoodAndJournalDTO data) {
        // A DTO without an EntryID opens the rating scale for the DTO's own MoodType; a DTO with
        // an ID opens the journal entry screen.
        if(data.EntryID == null){
            Intent ratingScale = new Intent(getActivity(), BHMoodRatingScaleActivity.class);
            ratingScale.putExtra(BHMoodRatingScaleActivity.MOOD_TYPE, data.MoodType);
            startActivity(ratingScale);
        } else {
            openJournalEntryScreen(data);
        }
    }

    public void onBackPressed() {
        // do nothing
    }

    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // The anxiety, mood and sleep buttons map to 2, 1 and 3; the journal button and any other
        // id leave 0. The menu is closed after the controller has been told.
        int moodType = 0;
        switch(v.getId()) {
            case R.id.fab_button_anxiety:
                moodType = 2;
                break;
            case R.id.fab_button_mood:
                moodType = 1;
                break;
            case R.id.fab_button_sleep:
                moodType = 3;
                break;
            case R.id.fab_button_journal:
                break;
        }
        this.journalController.OnNewJournalEntryClicked(moodType);
        toggleFabMenu();
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.homeActivity = (HomeActivity)getActivity();
        // Stops early when there is no activity; otherwise it registers this fragment as the
        // application's current fragment.
        if(null == this.homeActivity) return;

        this.dsmApplication = DsmApplication.getInstance();
        this.dsmApplication.setCurrentFragment(this);
    }

    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bh_fragment_journal_tab_container, container, false);
    }

    public void onResume() {
        super.onResume();
        // The controller reloads on every resume, not only the first.
        this.homeActivity.setCurrentScreen("Journal");
        this.journalController.OnViewLoaded();
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        rootView = view;
        super.onViewCreated(view, savedInstanceState);

        // The controller must exist before setupViews, which passes it to the list adapter.
        loadController();
        this.setupViews(view);
    }

    private void setupViews(View view) {
        this.rootView = view;

        this.fabButton = view.findViewById(R.id.fab_button_journal_tab);
        this.fabButton.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(), R.color.bh_global_active_filled_button_background_color));
        // The main button only toggles the menu; the four item buttons are handled by onClick.
        this.fabButton.setOnClickListener(this::onFabClick);
        this.helpLayout =  view.findViewById(R.id.bh_journal_tab_help_layout);
        this.emptyView =  view.findViewById(R.id.bh_journal_tab_empty_view);
        this.fabItemsLayout = view.findViewById(R.id.bh_journal_fab_items_layout);
        this.fabItemsBackground = view.findViewById(R.id.bh_journal_fab_items_bg);

        this.journalList = this.rootView.findViewById(R.id.bh_journal_tab_list);
        this.listAdapter = new BHJournalTabDataListAdapter(getActivity(), this.journalController);
        this.journalList.setAdapter(this.listAdapter);

        view.findViewById(R.id.fab_button_anxiety).setOnClickListener(this);
        view.findViewById(R.id.fab_button_journal).setOnClickListener(this);
        view.findViewById(R.id.fab_button_mood).setOnClickListener(this);
        view.findViewById(R.id.fab_button_sleep).setOnClickListener(this);
    }

    private void  openJournalEntryScreen(MoodAndJournalDTO data) {
        Intent journal = new Intent(getActivity(), BHJournalTabNewDataEntryActivity.class);
        // A null DTO opens the entry screen with MOOD_TYPE 0.
        if(data != null) {
            journal.putExtra(BHJournalTabNewDataEntryActivity.MOOD_TYPE, data.MoodType);
        } else {
            journal.putExtra(BHJournalTabNewDataEntryActivity.MOOD_TYPE, 0);
        }
        startActivity(journal);
    }

    private void loadController() {
        this.journalController = new BHJournalTabController(this);
        this.dsmApplication.registerController("BHResourcesController", this.journalController);
    }

    ObjectAnimator fabAnimator;

    /**
     * Opening rotates the button from 0 to -179 degrees and shows the close icon; closing rotates
     * it from 179 back to 0 and restores the journal icon, both over 50 ms. While the menu is open
     * the list's layout is frozen, so the list does not scroll or relayout under the overlay.
     */
    private void animateFabIcon(){

        if(!fabMenuOpen ){
            fabAnimator=ObjectAnimator.ofFloat(fabButton,"rotation",0f,-179f);
            fabButton.setImageResource(R.drawable.bh_journal_fab_close_icon);
            fabAnimator.setDuration(50);
            fabAnimator.start();
            fabMenuOpen = true;
            journalList.setLayoutFrozen(true);
        } else{
            fabAnimator=ObjectAnimator.ofFloat(fabButton,"rotation",179f,0f);
            fabButton.setImageResource(R.drawable.bh_icon_journal_fab);
            fabAnimator.setDuration(50);
            fabAnimator.start();
            fabMenuOpen = false;
            journalList.setLayoutFrozen(false);
        }

    }
    private void setEmptyStateVisible(boolean show){
        if(show){
            helpLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        } else{
            helpLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }
    public void toggleFabMenu(){
        // The menu's current visibility decides the direction; animateFabIcon then flips
        // fabMenuOpen, so both change together.
        if(fabItemsLayout.getVisibility() == View.GONE){
            fabItemsLayout.setVisibility(View.VISIBLE);
            fabItemsBackground.setVisibility(View.VISIBLE);
        } else{
            fabItemsLayout.setVisibility(View.GONE);
            fabItemsBackground.setVisibility(View.GONE);
        }
        animateFabIcon();
    }
}
