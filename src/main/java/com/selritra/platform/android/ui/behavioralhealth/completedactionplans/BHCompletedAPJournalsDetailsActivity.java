/*
 * Shows the question-and-answer details of one completed journal entry, which the shared
 * action-plan controller holds as its selected journal entity. onCreate inflates a layout chosen
 * by disease type, then loadController fetches the entry and loadView styles the header and fills
 * the list. That order is required, because setUpRecyclerView reads the entry's question/answer
 * list and would hit a null field if the view were built first. When the disease type is not
 * mental well-being, loadView restyles the header again: it adds a dated title and swaps the close
 * icon for a text back button.
 */
package com.selritra.platform.android.ui.behavioralhealth.completedactionplans;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.BHActionPlanTabController;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.CompletedJournalEntityDTO;
import com.selritra.mobile.diabetes.util.ThemingUtil;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.behavioralhealth.utils.BHActivityUtils;
import com.selritra.platform.android.util.AccessibilityHandler;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class BHCompletedAPJournalsDetailsActivity extends DsmActivity {
    // Constants

    public static final String TAG = "BHCompletedAPJournalsDetailsActivity";

    // fields
    private ColorStateList tintColors;
    //Dao Objects
    private CompletedJournalEntityDTO journalEntry;

    /**
     * Inflates the same layout pair that the journal list screen uses, so the ids looked up in
     * loadView must exist in both variants.
     */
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

        //Setup tint color
        tintColors = ColorStateList.valueOf(ThemingUtil.GetColor(getApplicationContext()));

        //Load Controller and View
        loadController();
        // Runs after loadController because the view setup dereferences journalEntry.
        loadView();
    }

    private void setUpRecyclerView() {
        RecyclerView journalQuestionAnsRecyclerView = findViewById(R.id.bh_completed_actionplan_journal_recycler_view);
        // Hands the entry's detail question/answer list to the adapter, one row per item in that
        // list.
        BHCompletedAPJournalDetailsAdapter journalQuestionAnsListAdapter = new BHCompletedAPJournalDetailsAdapter(this, journalEntry.DetailQuestionAnswerList);
        journalQuestionAnsRecyclerView.setAdapter(journalQuestionAnsListAdapter);
    }

    //On resume
    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadController() {
        // Looks the controller up by the shared "BHActionPlanFragment" key, so this screen sees
        // the selection made on the list screen; the cast fails if another controller type is
        // registered under that key.
        BHActionPlanTabController bhActionPlanFragController = (BHActionPlanTabController) mDsmApplication.getController("BHActionPlanFragment");
        journalEntry = bhActionPlanFragController.getSelectedAPJournalEntity();

    }

    private void loadView() {
        NavigationBar header = findViewById(R.id.global_app_header);
        // Default header is an icon-only close button; the non-mental-well-being branch below
        // replaces this with a text back button.
        header.mBackButton.setText("");
        header.mBackButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.nav_icon_close_dark, 0);
        header.mBackButton.setOnClickListener((view) -> finish());
        BHActivityUtils.applyBHStarColorBg(BHCompletedAPJournalsDetailsActivity.this, header, null );
        TextView journalEntryTitle = findViewById(R.id.bh_journal_entries_title);
        // The title from the shared list layout is hidden here because the header title carries
        // the context instead.
        journalEntryTitle.setVisibility(View.GONE);
        if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            // The light-status-bar flag makes the status bar icons dark so they stay visible on
            // the light background.
            getWindow().setStatusBarColor(getColor(R.color.nbh_background_color)); //setting status bar color and to make the iconcolor of statusbar icons from white to dark for visibilty
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            CoordinatorLayout parentLayout = findViewById(R.id.bh_parent_layout);
            parentLayout.setBackgroundColor(getColor(R.color.white));

            LinearLayout NonBHParentLayout = findViewById(R.id.nonbh_parent_layout);
            NonBHParentLayout.setBackgroundColor(getColor(R.color.white));


            // The date pattern is fetched through the platform resource provider using "MM/dd/yy"
            // as the key, so the actual pattern depends on that provider's string table.
            DateFormat formatter = new SimpleDateFormat(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetString("MM/dd/yy"), Locale.getDefault());
            String date = formatter.format(journalEntry.EntryDateTime);
            // The header title becomes the review label followed by a space and the entry's
            // formatted date.
            header.mGnbTitle.setText(String.format("%s %s", getApplicationContext().getResources().getString(R.string.bh_ap_step_journal_entry_review_navigationbar_text), date));
            header.mGnbTitle.setTextColor(getColor(R.color.primary_text_color));

            findViewById(R.id.navigation_bar_view_seperator).setVisibility(View.VISIBLE);

            // The left padding comes from a dimension resource, while top and bottom are a fixed 8
            // pixels each.
            header.mBackButton.setPadding((int) getResources().getDimension(R.dimen.global_default_margin_v20px), 8, 0, 8);
            header.mBackButton.setText(R.string.LBL_BACK);
            header.mBackButton.setTextColor(ContextCompat.getColor(this, R.color.global_navigation_back_button_text_color));
            header.mBackButton.setTypeface(header.mBackButton.getResources().getFont(R.font.museosans_700));
            // Removes the close icon set earlier, so only the back text shows.
            header.mBackButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            AccessibilityHandler.setAccessibilityTextForView(header.mBackButton, getString(R.string.LBL_BACK));

        }
        setUpRecyclerView();
    }

 }
