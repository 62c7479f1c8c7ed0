/*
 * Presenter for an onboarding screen where the user confirms or changes their current weight. When
 * the view loads, it shows a loading view and fires a height-weight read. The result arrives
 * through the notification center: the read entry is kept as the original, and a deep clone
 * becomes the working copy that weight selections edit. On continue, a changed entry is written to
 * the local weight log store and sent in a save request, and navigation waits for the save
 * notification. An unchanged entry navigates at once. A failed read or save shows a server-error
 * dialog.
 */
package com.selritra.mobile.weight.controller;

import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.daos.ELogWeightEntryDAO;
import com.selritra.mobile.diabetes.sync.dtos.ELogWeightEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.HeightWeightEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightEntryDTO;
import com.selritra.mobile.weight.view.IOnBoardingWeightGoalSettingView;

public class OnBoardingWeightGoalSettingController extends Presenter implements INotificationListener
{

    /**
     * Inclusive minimum for enabling continue: 99.5 disables the button, while 100.0 enables it
     * because the check is a strict less-than.
     */
    public static final double WEIGHT_GOAL_LOWER_LIMIT_VALUE = 100.00;

    public static final String TAG = "OnBoardingWeightGoalSettingController";
    private IOnBoardingWeightGoalSettingView view;
    private IDiabetesNetRequestQueuer netRequestQueuer;
    private INotificationCenter notificationCenter;
    /**
     * Deep clone of the read entry; OnWeightSelected edits its weight, and continue compares it
     * against originalEntry.
     */
    private ELogWeightEntryDTO workingEntry;
    /**
     * Entry exactly as returned by the read notification; it is never edited, so any difference
     * from workingEntry means the user changed something.
     */
    private ELogWeightEntryDTO originalEntry;

   /**
    * Request body reused for the save; after a changed continue, its WeightEntryDTO is the working
    * entry whose EntryId case 179 navigates with.
    */
   public HeightWeightEntryDTO mHeightWeightEntryDTO;

    public OnBoardingWeightGoalSettingController(IOnBoardingWeightGoalSettingView view)
    {
        super(view);
        this.view = view;
        // The constructor runs OnCreate itself, so the queuer, notification center and listener
        // registrations exist before the view can call OnViewLoaded.
        this.OnCreate();
    }

    private void RegisterForNotifications()
    {
        // The four ids registered here are the same four handled in OnNotificationEvent and
        // removed again in UnRegisterForNotifications.
        notificationCenter.RegisterNotificationListener(177, this);
        notificationCenter.RegisterNotificationListener(178, this);
        notificationCenter.RegisterNotificationListener(179, this);
        notificationCenter.RegisterNotificationListener(180, this);
    }

    private void UnRegisterForNotifications()
    {
        notificationCenter.UnRegisterNotificationListener(177, this);
        notificationCenter.UnRegisterNotificationListener(178, this);
        notificationCenter.UnRegisterNotificationListener(179, this);
        notificationCenter.UnRegisterNotificationListener(180, this);
    }

    private void saveHeightWeight()
    {
        view.ShowLoadingView(GetString("global_label_PLEASE_WAIT"));
        netRequestQueuer.FireSaveHeightWeightRequest(this.mHeightWeightEntryDTO);
    }

    @Override
    public String GetClassName()
    {
        return TAG;
    }

    private void populateLatestWeight()
    {
        // The weight shown comes from the local latest-observation query, not from the entry
        // delivered by the read notification.
        WeightEntryDTO weightEntryDTO = this.GetLatestWeightEntry();

        view.PopulateWeightValue(weightEntryDTO.Weight);

        // Enables continue regardless of the weight's value; only a later OnWeightSelected applies
        // the lower limit.
        view.EnableContinueButton();
    }

    private void showReadWeightFailureDialog()
    {
        final String failureText = GetString(StringResource.MSG_SERVER_ERROR);
        // Both failure dialogs use an empty title, the server-error message and a single cancel
        // button; they differ only in the view method that shows them.
        final String title = "";
        final IStringList buttons = mMobilePlatformFactory.CreateStringList();
        buttons.AddItem(GetString("LBL_CANCEL"));

        final IDialogAttributes dialogAttribs = mMobilePlatformFactory.CreateDialogAttributes(title, failureText, buttons);
        dialogAttribs.setTextAlignment(1);
        dialogAttribs.SetDialogType(2);
        view.ShowReadWeightFailureDialog(dialogAttribs);
    }

    private void showSaveHeightWeightFailureDialog()
    {
        final String failureText = GetString(StringResource.MSG_SERVER_ERROR);
        final String title = "";
        final IStringList buttons = mMobilePlatformFactory.CreateStringList();
        buttons.AddItem(GetString("LBL_CANCEL"));

        final IDialogAttributes dialogAttribs = mMobilePlatformFactory.CreateDialogAttributes(title, failureText, buttons);
        dialogAttribs.setTextAlignment(1);
        dialogAttribs.SetDialogType(2);
        view.ShowSaveHeightWeightFailureDialog(dialogAttribs);
    }

    public void OnDestroy() {
        view = null;
        // Unregisters from the center so no further notifications reach this presenter after its
        // view is cleared.
        UnRegisterForNotifications();

        super.OnDestroy();
    }

    public void OnCreate()
    {

        super.OnCreate();
        // Must precede RegisterForNotifications, which uses notificationCenter, and OnViewLoaded,
        // which fires requests through this queuer.
        netRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
        notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
        RegisterForNotifications();
        mHeightWeightEntryDTO = new HeightWeightEntryDTO();
    }


    public void OnViewLoaded()
    {
        super.OnViewLoaded();
        view.ShowLoadingView(GetString("global_label_PLEASE_WAIT"));
        netRequestQueuer.FireReadHeightWeightRequest();
        // Continue stays disabled until the read result populates a weight or the user selects
        // one.
        view.DisableContinueButton();
    }


    public void OnWeightSelected(double weight)
    {
        // Before the read result arrives, workingEntry is null, so a selection only toggles the
        // button and is not stored.
        if(workingEntry!=null)
        {
            workingEntry.WeightEntry.Weight =weight;
        }

        if (weight<WEIGHT_GOAL_LOWER_LIMIT_VALUE)
        {
            view.DisableContinueButton();
        }
        else
        {
            view.EnableContinueButton();
        }
    }

    public void OnContinueButtonClicked()
    {
        // A changed entry takes the save path, and navigation is deferred to notification 179.
        // Otherwise the click is logged and navigation happens here, unless no entry was read.
        if(workingEntry!=null && !workingEntry.CompareEntity(originalEntry) )
        {

            mHeightWeightEntryDTO.WeightEntryDTO = workingEntry;
            mHeightWeightEntryDTO.WeightEntryDTO.EntryId = workingEntry.EntryId;

            ELogWeightEntryDAO eLogWeightEntryDao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getELogWeightEntryDAO();
            // The local record is updated before the network save, so the store holds the edited
            // weight even if notification 180 later reports a failure.
            eLogWeightEntryDao.StartTransaction();
            eLogWeightEntryDao.UpdateRecord(mHeightWeightEntryDTO.WeightEntryDTO);
            eLogWeightEntryDao.CommitTransaction();

            saveHeightWeight();
        }
        else
        {
            AnalyticsUtil.logDPPWeightConfirmClick();
            if(workingEntry!=null)
            {
                view.NavigateToOnBoardingSetWeightLossGoalView(workingEntry.EntryId);
            }
        }
    }

    /**
     * @return The latest weight entry
     */
    public WeightEntryDTO GetLatestWeightEntry()
    {
        return DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getWeightEntryDAO()
                .GetWeightEntryWithLatestObservationDateTimeQueryDTO();
    }

    @Override
    public void OnNotificationEvent(int notificationId, IWDObject data) {
        // The loading view is hidden first for every handled notification, covering both the read
        // and the save requests.
        view.HideLoadingView();
        switch (notificationId)
        {
            case 177:
                // Notification 177 carries the read HeightWeightEntryDTO; its weight entry becomes
                // the baseline for change detection.
                HeightWeightEntryDTO readHeightWeightEntryDTO = (HeightWeightEntryDTO) data;
                originalEntry = readHeightWeightEntryDTO.WeightEntryDTO;
                if(originalEntry!=null)
                {
                    try
                    {
                        workingEntry = (ELogWeightEntryDTO) originalEntry.DeepCloneEntity();
                    }
                    catch (DomainException ex)
                    {

                    }
                    populateLatestWeight();
                }
                else
                {
                    // A read result without an entry is reported like a failed read.
                    showReadWeightFailureDialog();
                }

                break;

            case 178:
                showReadWeightFailureDialog();
                break;

            case 179:
                // Navigation uses the entry id set in OnContinueButtonClicked, so this case relies
                // on the save path having run first.
                view.NavigateToOnBoardingSetWeightLossGoalView(mHeightWeightEntryDTO.WeightEntryDTO.EntryId);
                // Sync the updated weight entry
                netRequestQueuer.QueueWeightElogSyncRequest();
                break;

            case 180:
                // Notification 180 leaves the screen in place so the user can try continue again.
                showSaveHeightWeightFailureDialog();
                break;
        }

    }
}
