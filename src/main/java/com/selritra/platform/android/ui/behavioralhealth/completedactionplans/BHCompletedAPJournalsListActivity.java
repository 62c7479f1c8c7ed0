/*
 * Lists the journal entries of the completed action plan that the shared action-plan controller
 * has selected. onCreate inflates a layout chosen by disease type, and loadController pulls the
 * journal response from the controller before loadView builds the header and the list. The adapter
 * also receives the controller, so tapping an entry can report a selection back to the same
 * controller that the details screen later reads. When the disease type is not mental well-being,
 * the header takes the plan's own title and a themed back button.
 */
package com.selritra.platform.android.ui.behavioralhealth.completedactionplans;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.mobile.diabetes.controllers.BHActionPlanTabController;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.CompletedJournalResponseDTO;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.behavioralhealth.utils.BHActivityUtils;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;

public class BHCompletedAPJournalsListActivity extends DsmActivity {
    // Constants

    public static final String TAG = "BHCompletedAPJournalsListActivity";

    // Dao Objects
    private CompletedJournalResponseDTO journalResponse;
    /**
     * Kept as a field because the adapter and the header title both need it after loading.
     */
    private BHActionPlanTabController actionPlanController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //Framework setup and initialisation
        super.onCreate(savedInstanceState);

        //Setup ui elements and other always accessible elements
        if(!AppSupportResource.IsDiseaseTypeMentalWellBeing()){
            setContentView(R.layout.nonbh_activity_completed_actionplan_journals_list);
        }
        else{
            setContentView(R.layout.bh_activity_completed_actionplan_journals_list);
        }

        //Access global application instance
        mDsmApplication = DsmApplication.getInstance();
        //Load Controller and View
        loadController();
        // Must follow loadController, since setUpRecyclerView reads
        // journalResponse.CompletedJournals.
        loadView();
    }

    private void setUpRecyclerView() {
        RecyclerView completedAPJournalsRecyclerView = findViewById(R.id.bh_completed_actionplan_journal_recycler_view);
        // Passes the controller along so entry taps can be routed to it.
        BHCompletedAPJournalEntriesListAdapter completedPlansListAdapter = new BHCompletedAPJournalEntriesListAdapter(BHCompletedAPJournalsListActivity.this, actionPlanController, journalResponse.CompletedJournals);
        completedAPJournalsRecyclerView.setAdapter(completedPlansListAdapter);
    }

    //On resume
    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadController() {
        actionPlanController = (BHActionPlanTabController) mDsmApplication.getController("BHActionPlanFragment");
        journalResponse = actionPlanController.getSelectedAPJournalDetails();

    }

    private void loadView() {
        NavigationBar header = findViewById(R.id.global_app_header);
        header.mGnbTitle.setText(getString(R.string.action_plan_text));
        // The white text colour applies only to the mental-well-being style; the branch below sets
        // the colour twice, and the last call, the theme colour, wins.
        header.mBackButton.setTextColor(getColor(R.color.white));
        TextView journalListTitle = findViewById(R.id.bh_journal_entries_title);
        header.mBackButton.setOnClickListener((view) -> finish());
        BHActivityUtils.applyBHStarColorBg(BHCompletedAPJournalsListActivity.this, header, null );
        if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            getWindow().setStatusBarColor(getColor(R.color.nbh_background_color)); //setting status bar color and to make the iconcolor of statusbar icons from white to dark for visibilty
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            journalListTitle.setTextColor(UIUtils.getThemeColorInInt(this, "primaryTextColor", R.attr.primaryTextColor));

            header.mBackButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            header.mBackButton.setText(getString(R.string.LBL_BACK));
            // The back label is fixed at 15 scaled pixels, so it follows the user's font size
            // setting.
            header.mBackButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
            header.mBackButton.setTextColor(ContextCompat.getColor(this, R.color.global_navigation_back_button_text_color));
            header.mBackButton.setPadding((int) getResources().getDimension(R.dimen.global_default_margin_v20px), 8, 0, 8);
            header.setBackgroundResource(R.drawable.logbook_navigationbar_background);

            header.mBackButton.setTextColor(UIUtils.getThemeColorInInt(this, "primaryTextColor", R.attr.primaryTextColor));

            // Falls back to the generic action plan label when the completed plan has no title;
            // GetCompletedActionPlanEntityDTO is called twice and is expected to return the same
            // object both times.
            if(actionPlanController.GetCompletedActionPlanEntityDTO().Title != null){
                header.mGnbTitle.setText(actionPlanController.GetCompletedActionPlanEntityDTO().Title);
            }
            else{
                header.mGnbTitle.setText(getString(R.string.action_plan_text));
            }

            header.mGnbTitle.setTextColor(UIUtils.getThemeColorInInt(this, "primaryTextColor", R.attr.primaryTextColor));
            findViewById(R.id.navigation_bar_view_seperator).setVisibility(View.VISIBLE);
            AccessibilityHandler.setAccessibilityTextForView(header.mBackButton,getString(R.string.ACD_for_back_button));

        }
        setUpRecyclerView();
    }
}
