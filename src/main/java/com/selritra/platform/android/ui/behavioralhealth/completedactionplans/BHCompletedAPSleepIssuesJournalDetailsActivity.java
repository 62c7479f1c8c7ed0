/*
 * Shows the sleep-issues review for a completed action plan by hosting the mood-ratings detail
 * fragment in a frame layout. onCreate inflates a layout chosen by disease type and then loadView
 * styles the header. The fragment is attached last and reads its chart data from the shared
 * controller itself, so this activity loads no data of its own.
 */
package com.selritra.platform.android.ui.behavioralhealth.completedactionplans;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.behavioralhealth.utils.BHActivityUtils;

public class BHCompletedAPSleepIssuesJournalDetailsActivity extends DsmActivity {
    // Constants

    public static final String TAG = "BHCompletedAPJournalsDetailsActivity";

    /**
     * Public, and only assigned on the non-mental-well-being path; on the other path it stays
     * null.
     */
    public ProgressBar mCurrentStepProgressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //Framework setup and initialisation
        super.onCreate(savedInstanceState);

        //Setup ui elements and other always accessible elements
        if(!AppSupportResource.IsDiseaseTypeMentalWellBeing()){
            // Both layout variants must provide the header, the frame layout and, for this branch,
            // the progress bar id.
            setContentView(R.layout.nonbh_activity_completed_actionplan_sleepissues_journals);
        }
        else{
            setContentView(R.layout.bh_activity_completed_actionplan_sleepissues_journals);
        }

        //Access global application instance
        mDsmApplication = DsmApplication.getInstance();

        //Load View
        loadView();
    }

    //On resume
    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadView() {
        NavigationBar header = findViewById(R.id.global_app_header);
        header.mBackButton.setText("");
        header.mBackButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.nav_icon_close_dark, 0);
        header.mBackButton.setOnClickListener((view) -> finish());
        BHActivityUtils.applyBHStarColorBg(BHCompletedAPSleepIssuesJournalDetailsActivity.this, header, null );
        if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            mCurrentStepProgressBar = findViewById(R.id.bh_current_actionplan_progress_bar);
            // The step progress bar is not meaningful for a completed plan, so it is hidden.
            mCurrentStepProgressBar.setVisibility(View.GONE);
            header.mBackButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.nonbh_nav_icon_close_dark, 0);
            getWindow().setStatusBarColor(getColor(R.color.white)); //setting status bar color and to make the iconcolor of statusbar icons from white to dark for visibilty
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        int containerId = R.id.bh_actionplan_details_frame_layout;
        // replace() clears any fragment already in the container before adding a new one.
        getSupportFragmentManager().beginTransaction().replace(containerId, new BHCompletedAPSleepIssuesMoodRatingsDetailFragment()).commit();
    }
}
