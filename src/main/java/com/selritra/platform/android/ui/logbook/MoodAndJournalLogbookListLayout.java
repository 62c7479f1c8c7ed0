/*
 * Hosts the mood and journal logbook list as a plain view group. Building it inflates the layout
 * and creates a list controller tied to the shared logbook controller. It then registers that
 * controller in the application, wires the RecyclerView adapter, and tells the controller the view
 * is loaded. The controller calls back through the view interface to show or hide a shared loading
 * dialog, fill the list, confirm a deletion or open entry screens. OnDestroy takes the controller
 * out of the application registry again.
 */
package com.selritra.platform.android.ui.logbook;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.LogbookController;
import com.selritra.mobile.diabetes.controllers.MoodAndJournalLogbookListController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.MoodAndJournalDTO;
import com.selritra.mobile.diabetes.views.IMoodAndJournalLogbookListView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.behavioralhealth.ratingscale.BHJournalTabNewDataEntryActivity;
import com.selritra.platform.android.ui.behavioralhealth.ratingscale.BHMoodRatingScaleActivity;
import com.selritra.platform.android.util.UIUtils;

public class MoodAndJournalLogbookListLayout extends RelativeLayout implements IMoodAndJournalLogbookListView
{

    // Debug
    public static final String TAG = "MoodAndJournalLogbookListFragment";
    
    /**
     * Created in initController. The adapter receives it, so initController must run before
     * initRecyclerView.
     */
    private MoodAndJournalLogbookListController controller;
    private final DsmApplication application;      // static instance of the application
    private RecyclerView recyclerView;
    private final Context context;
    private MoodAndJournalListAdapter adapter;
    
    // Life-cycle methods
    
    public MoodAndJournalLogbookListLayout(Context context)
    {
        super(context);
        
        this.context = context;
        this.application = DsmApplication.getInstance();
        setupView(context);
    }


    /**
     * The controller must exist before the adapter is built and before OnViewLoaded is called at
     * the end of initRecyclerView.
     */
    private void setupView(Context context)
    {
        View newView = View.inflate(context, R.layout.mood_and_journal_list_fragment, null);
        initController();
        initRecyclerView(newView);
        addView(newView);
    }
    
    /**
     * Only the item is used; the dialog and id come from the positive-button callback.
     */
    private void deleteEntry(final MoodAndJournalDTO item, DialogInterface dialog, int id)
    {
        controller.DeleteJournalEntry(item);
    }
    
    private void initController()
    {
        // Expects the logbook screen to have registered its controller under this key before this
        // view is built.
        LogbookController logbookController = (LogbookController) application.getController("LogbookController");
        controller = new MoodAndJournalLogbookListController(this, logbookController);
        application.registerController("MoodAndJournalLogbookListController", controller);
    }
    

    
    private void initRecyclerView(View view)
    {
        recyclerView = view.findViewById(R.id.mood_and_journal_list_view);
        ((FrameLayout) recyclerView.getParent()).removeAllViews();
        recyclerView.setVisibility(GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);// set LayoutManager to RecyclerView
        adapter = new MoodAndJournalListAdapter(getContext(), controller);
        recyclerView.setAdapter(adapter);
        // Called last so that a callback into ShowListView finds the adapter and the RecyclerView
        // ready.
        controller.OnViewLoaded();
    }
    
    private void startDataEntry(MoodAndJournalDTO dto)
    {
        Intent journalTextActivity = new Intent(getContext(), BHJournalTabNewDataEntryActivity.class);
        // A null dto opens a new entry with mood type 0. Otherwise the entry's mood type is passed
        // along with launch mode 3.
        if (dto != null)
        {
            journalTextActivity.putExtra(BHJournalTabNewDataEntryActivity.MOOD_TYPE,
                    dto.MoodType);
            journalTextActivity.putExtra("LAUNCH_MODE", 3);
        }
        else
        {
            journalTextActivity.putExtra(BHJournalTabNewDataEntryActivity.MOOD_TYPE, 0);
        }
        context.startActivity(journalTextActivity);
    }
    
    // IMoodAndJournalLogbookListView methods

    @Override
    public void HideLoadingView()
    {
        // sLoadingDialog is a static field shared with DsmActivity, so this dismisses whichever
        // loading dialog is current, not only one this view opened.
        try
        {
            if (DsmActivity.sLoadingDialog != null && DsmActivity.sLoadingDialog.isShowing())
            {
                DsmActivity.sLoadingDialog.dismiss();
            }
        }
        catch (IllegalArgumentException e)
        {
            // Ignore exception from hiding a dialog that's not displayed
        }
        finally
        {
            // Either we successfully dismissed the loading dialog, or its not present, either way remove
            DsmActivity.sLoadingDialog = null;
        }
    }

    @Override
    public void OnDestroy()
    {
        if (context == null) return;
        
        // unregister the controller
        application.removeController("MoodAndJournalLogbookListController");
    }
    
    /**
     * The dialog is not cancelable, so it stays until HideLoadingView runs.
     */
    @Override
    public void ShowLoadingView(String message)
    {
        // Create progress dialog
        DsmActivity.sLoadingDialog = new ProgressDialog(context, R.style.ProgressDialogStyleForPrimary);
        DsmActivity.sLoadingDialog.setMessage(message);
        DsmActivity.sLoadingDialog.setCancelable(false);
        DsmActivity.sLoadingDialog.setIndeterminate(true);
        DsmActivity.sLoadingDialog.show();
    }

    @Override
    public Presenter GetPresenter()
    {
        return controller;
    }

    @Override
    public String GetClassName()
    {
        return this.getClass().getSimpleName();
    }

    /**
     * attr is not read here; the dialog text comes from fixed resources.
     */
    @Override
    public void ConfirmDeleteJournalMoodEntry(IDialogAttributes attr,
            MoodAndJournalDTO item)
    {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle(R.string.LBL_DELETE)
                .setMessage(R.string.MSG_DELETE_LOGBOOK)
                .setCancelable(true)
                .setPositiveButton("Yes", (dialog, id) -> deleteEntry(item, dialog, id))
                .setNegativeButton("No", null);
        AlertDialog dialog = alert.create();
        dialog.show();
        // The buttons can be fetched only after show(), so they are tinted after the dialog is
        // displayed. The null checks cover a dialog without that button.
        TextView btnPositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        TextView btnNegative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        int attribute = R.attr.primaryThemeColor;
        String color = "primaryThemeColor";
        int colors = UIUtils.getThemeColorInInt(context, color, attribute);
        if (btnPositive != null)
        {
            btnPositive.setTextColor(colors);
        }
        if (btnNegative != null)
        {
            btnNegative.setTextColor(colors);
        }
    }

    @Override
    public void ShowJournalTextScreen(MoodAndJournalDTO dto)
    {
        startDataEntry(dto);

    }

    @Override
    public void ShowRatingScaleScreen(int rating, MoodAndJournalDTO dto)
    {
        // A dto without an EntryID opens the rating scale for its mood type, while an existing
        // entry goes to the data entry screen. The dto must not be null here.
        if(dto.EntryID==null) {
            Intent ratingScaleActivity = new Intent(getContext(), BHMoodRatingScaleActivity.class);
            ratingScaleActivity.putExtra(BHMoodRatingScaleActivity.MOOD_TYPE, dto.MoodType);
            context.startActivity(ratingScaleActivity);
        }
        else{
            startDataEntry(dto);
        }
    }

    @Override
    public void ShowListView(IWDObjectList entries)
    {
        // Re-attaches the RecyclerView that initRecyclerView detached, then shows it and loads the
        // entries into the adapter.
        addView(recyclerView);
        recyclerView.setVisibility(View.VISIBLE);
        adapter.UpdateDataSet(entries);
    }
}
