/*
 * Shows side-effect tips for one medication. OnViewLoaded requests tips for the stored medication
 * id when the network is available, and otherwise shows a no-network dialog. Replies arrive as
 * notifications 491 for success, 492 for an error and 499 for no network, using listeners
 * registered in OnCreate and removed on back or destroy. On success the weekly task is marked with
 * status 2 unless it already has it, and the response's title, description, disclaimer and tips
 * list go to the view. SetValuesToUpdateTheStatus supplies the task and medication values, so it
 * needs to be called before OnViewLoaded for the request and status update to use them.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.SideEffectTipsDetailsDTO;
import com.selritra.mobile.diabetes.sync.dtos.SideEffectTipsRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.TipsDetailsDTO;
import com.selritra.mobile.diabetes.views.ISideEffectTipsView;

public class SideEffectTipsController extends Presenter implements INotificationListener{

    public static final String TAG = "SideEffectTipsController";
    private ISideEffectTipsView view = null;
    DiabetesQueryEnricher queryEnricher;
    /**
     * Starts as an empty list from OnCreate and is replaced by each successful response;
     * setListExpandStatus works on whatever list is current.
     */
    private IWDObjectList tipsList;

    private int weeklyTaskType;
    private String taskId;
    private long taskTime;
    private int medNameId;

    /**
     * Compared with 2 on success so a task already at that status is not updated again.
     */
    private int taskStatus;

    IResourceProvider resourceProvider;
    private INotificationCenter notificationCenter;

    /**
     * Holds the last successful response cast from the notification result.
     */
    SideEffectTipsDetailsDTO details;

    public SideEffectTipsController(ISideEffectTipsView view) {
        super(view);
        this.view = view;
        // Running OnCreate here registers the three notification listeners as soon as the
        // controller is constructed.
        OnCreate();
    }

    private void UnRegisterNotifications()
    {
        // Removes the three listeners added in registerNotifications. This is called from
        // OnBackButtonClick and from OnDestroy.
        notificationCenter.UnRegisterNotificationListener(491, this);
        notificationCenter.UnRegisterNotificationListener(492, this);
        notificationCenter.UnRegisterNotificationListener(499, this);
    }

    private void requestSideEffectTips(){
        // When offline, neither the loading view nor the request is started; only the dialog is
        // shown.
        if(view.isNetworkAvailable()) {
            view.ShowLoadingView(GetString("global_label_PLEASE_WAIT"));

            IDiabetesNetRequestQueuer diabetesNetRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();

            SideEffectTipsRequestDTO sideEffectTipsRequestDTO = new SideEffectTipsRequestDTO();
            // The request carries only the medication id set through SetValuesToUpdateTheStatus,
            // which stays 0 if that method was never called.
            sideEffectTipsRequestDTO.MedNameId = medNameId;

            diabetesNetRequestQueuer.FectchSideEffectTips(sideEffectTipsRequestDTO);
        }else
            showNoNetworkDialog();
    }

    private void registerNotifications()
    {
        notificationCenter.RegisterNotificationListener(491, this);
        notificationCenter.RegisterNotificationListener(492, this);
        notificationCenter.RegisterNotificationListener(499, this);
    }

    private void showNoNetworkDialog() {

        // Show the no network dialog to the user.
        String message = GetString("global_message_NO_NETWORK");

        IStringList entries = mMobilePlatformFactory.CreateStringList();
        entries.AddItem(GetString("global_label_OK"));

        IDialogAttributes attributes = mMobilePlatformFactory.CreateDialogAttributes("", message, entries);
        attributes.setTextAlignment(2);
        attributes.SetDialogType(2);

        view.ShowNotOnlinePopupDialog(attributes);
    }

    private void showErrorDialog(IStringList messageList) {
        // Pass the error message as second parameter from the messageList.
        String message = messageList.GetItem(1);
        String title = GetString("global_label_ERROR");

        IStringList entries = mMobilePlatformFactory.CreateStringList();
        entries.AddItem(GetString("global_label_OK"));

        IDialogAttributes attributes = mMobilePlatformFactory.CreateDialogAttributes(title, message, entries);
        attributes.setTextAlignment(2);
        attributes.SetDialogType(2);

        view.ShowErrorDialog(attributes);
    }


    @Override
    public String GetClassName() {
        return TAG;
    }

    public void OnBackButtonClick() {
        view.OnBackClick();
        UnRegisterNotifications();
    }

    @Override
    public void OnCreate() {
        super.OnCreate();
        queryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
        notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
        resourceProvider = mMobilePlatformFactory.GetResourceProvider();
        tipsList = mMobilePlatformFactory.CreateWDObjectList();
        registerNotifications();
    }

    @Override
    public void OnDestroy() {
        UnRegisterNotifications();
        super.OnDestroy();
    }

    @Override
    public void OnNotificationEvent(int notificationId, IWDObject notificationResult) {
        // Hide the loading view to the user.
        view.HideLoadingView();

        // Any notification hides the loading view first, including ids that match no case below.
        switch (notificationId)
        {
            case 491:
                // Set the weekly task status to 2 unless it already has that status.
                if(taskStatus!=2) {
                    // Uses the task id, type and time stored by SetValuesToUpdateTheStatus and
                    // passes 2 as the new status, along with true.
                    queryEnricher.UpdateWeeklyDetailTaskStatus(taskId,weeklyTaskType,taskTime,2,true);
                }

                details = (SideEffectTipsDetailsDTO) notificationResult;
                // The response's tips list replaces the current one, so later expand toggles act
                // on the cards the view has just received.
                tipsList = details.TipsDetailsList;
                // Set the header, subHeader, disclaimer and tips data.
                view.SetHeader(details.SideEffectTitle);
                view.SetSubHeader(details.SideEffectDescription);
                view.SetDisclaimer(details.SideEffectDisClaimer);
                view.SetSideEffectTips(tipsList);
                break;

            case 492:
                showErrorDialog((IStringList) notificationResult);
                break;

            case 499:
                showNoNetworkDialog();
                break;
        }
    }

    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();
        // Set a page title for the page.
        view.SetPageTitle(GetString("side_effect_title"));
        requestSideEffectTips();
    }

    /**
     * This is an implementation of expanding/collapsing the tips cards.
     * This also restricts to have only one card to be expanded at a time.
     *
     * @param position Position of the tips card.
     */
    public void setListExpandStatus(int position){
        // Clear the expand status of all other cards.
        for(int i=0; i<tipsList.Count(); i++){
            // For example, with three cards and card 1 expanded, tapping position 1 leaves all
            // three collapsed, while tapping position 2 expands card 2 and collapses card 1. A
            // position outside the list collapses every card. Only the expand flags on the items
            // change here; nothing is sent to the view.
            if(i == position) {
                // Toggle the expand option of the click position item.
                TipsDetailsDTO tipsDTO2 = (TipsDetailsDTO) tipsList.GetItem(i);
                tipsDTO2.IsExpanded = !tipsDTO2.IsExpanded;
            } else {
                TipsDetailsDTO tipsDTO2 = (TipsDetailsDTO) tipsList.GetItem(i);
                tipsDTO2.IsExpanded = false;
            }
        }
    }

    /**
     * Stores the task and medication values that the tips request and the status update read
     * later.
     */
    public void SetValuesToUpdateTheStatus(String taskId,int weeklyTaskType, long taskTime, int taskStatus,int medNameId) {
        this.taskId = taskId;
        this.weeklyTaskType = weeklyTaskType;
        this.taskTime = taskTime;
        this.taskStatus = taskStatus;
        this.medNameId = medNameId;
    }
}
