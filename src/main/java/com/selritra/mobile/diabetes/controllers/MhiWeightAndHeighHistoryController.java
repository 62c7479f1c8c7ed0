/*
 * Drives a history screen that lists weight, height or body-composition entries, chosen by
 * historyType, and lets the user add or delete entries. The constructor takes its lists from the
 * lifestyle controller and calls OnCreate, which fetches platform services and subscribes to
 * notifications 106, 10 and 114; OnViewLoaded then formats the chosen list and fills the view. A
 * delete runs from DispatchPreventiveHelthHistoryItemDeleteRequiredEvent, which stores
 * selectedIndex and asks for confirmation, to the Yes handler, which sets deletePending and calls
 * SendDataToServer. The notification that follows hides the progress view and either removes the
 * deleted row locally or, with no delete pending, reloads the lists from the received LifeStyleDTO
 * and redraws.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.BodyCompositionDTO;
import com.selritra.mobile.diabetes.sync.dtos.BodyCompositionHistoryDTO;
import com.selritra.mobile.diabetes.sync.dtos.BodyMassIndexDTO;
import com.selritra.mobile.diabetes.sync.dtos.HealthInfoSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.HeightDTO;
import com.selritra.mobile.diabetes.sync.dtos.LifeStyleDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightDTO;
import com.selritra.mobile.diabetes.views.IMhiWeightAndHeightHistoryView;

public class MhiWeightAndHeighHistoryController extends Presenter implements INotificationListener 
{

        private IResourceProvider resourceProvider;
        private IMhiWeightAndHeightHistoryView view;
        private IStringService stringService;
        private INotificationCenter notificationCenter;
        private MhiLifeStyleController lifeStyleController;
        /**
         * Chooses the branch in every method: 3 means weight, 4 means height, and any other value
         * means body composition. Values 6 to 10 also act as an offset into the body-composition
         * history list on reload.
         */
        private final int historyType;
        public static final String TAG = "MhiWeightAndHeighHistoryController";
        /**
         * True from the confirmed delete until the next of the three registered notifications
         * arrives; it makes a 114 reply be handled as a delete result rather than as a data
         * reload.
         */
        private boolean deletePending;
        /**
         * Row position captured when a delete is requested; SendDataToServer and the 114 delete
         * branch both read it, so it must be set before either runs.
         */
        private int selectedIndex;
        private IWDObjectList weightList;
        private IWDObjectList heightList;
        /**
         * Holds the same list object that is on screen: weightList, heightList or the current
         * body-composition list, as assigned in OnViewLoaded.
         */
        private IWDObjectList historyList;
        private BodyMassIndexDTO bodyMassIndex;
        private BodyCompositionHistoryDTO bodyCompositionHistory;

         public MhiWeightAndHeighHistoryController(final IMhiWeightAndHeightHistoryView view,
                        final MhiLifeStyleController controller, final int historyType) {
             super(view);
             this.historyType = historyType;
             this.view = view;
             this.lifeStyleController = controller;
             weightList = lifeStyleController.GetWeightDtoList();
             heightList = controller.GetHeightDtoList();
             bodyMassIndex = controller.GetLifestyleDto().BodyMassIndex;
             this.bodyCompositionHistory = controller.GetSelectedBodyCompositionDTO();
            // Called from the constructor so the resource provider, string service and
            // notification listeners exist as soon as the object is built; before this call those
            // fields are null.
            OnCreate();
        }





        /**
     * Show no network dialog.
     */
    private void ShowNoNetworkDialog() {

        String msg = resourceProvider.GetString("global_message_NO_NETWORK");
        IStringList list = mMobilePlatformFactory.CreateStringList();
        list.AddItem(resourceProvider.GetString("global_label_OK"));
        final IDialogAttributes dialogAttrs = mMobilePlatformFactory.CreateDialogAttributes("",msg, list);
        dialogAttrs.SetDialogType(2);
        view.ShowErrorDialog(dialogAttrs);
    }
    /**
    *
    * @param unitId unitid of dto
    * @return the unit label
    */
   private String getUnitLabel(int unitId){
           // Only unit id 4 gets the percentage label; any other id, for example 0 or 1, falls
           // back to the inch label.
           String label;
       // unit id 4 is a percentage
       if(unitId == 4){
           label = GetString("MhiLifeStyleView_LBL_percentage");
       }else
           label = GetString("MhiLifeStyleView_LBL_inch");


       return label;
   }

    /**
     * Writes DisplayDate and DisplayValue into each DTO in place and returns the same list, so
     * callers can ignore the result. Items are cast according to historyType, so every item must
     * match the current type.
     */
    private IWDObjectList formatDisplayValues(final IWDObjectList weightList){
        for (int i = 0; i < weightList.Count(); i++) {
            IMutableString weightStringBuilder = mMobilePlatformFactory.CreateMutableString();
            if(historyType == 3){
                WeightDTO current = (WeightDTO) weightList.GetItem(i);

                String weightLabel = AppSupportResource.GetWeightUnit();

                final IDateTime dateTime = mMobilePlatformFactory.CreateDateTime(current.RecordedDate.UnixTimeStampInMillis);
                current.DisplayDate =	mMobilePlatformFactory.CreateFormatDataType().FormatDateTime(dateTime, GetString("DATE_MMM_D_YYYY"), "UTC", 0);

                // For a GetWeight result of "70" and a unit label of "kg", the appends below
                // produce "70 kg" in DisplayValue.
                weightStringBuilder.AppendString(AppSupportResource.GetWeight(current.WeightInLbs));
                weightStringBuilder.AppendString(" ").
                        AppendString(weightLabel)
                        .ReturnString();
                current.DisplayValue = weightStringBuilder.ReturnString();
            }else if(historyType == 4){
                HeightDTO current = (HeightDTO) weightList.GetItem(i);

                final IDateTime dateTime = mMobilePlatformFactory.CreateDateTime(current.RecordedDate.UnixTimeStampInMillis);
                // Height dates are formatted in the entry's own OlsonId time zone, while weight
                // and body-composition dates use "UTC".
                current.DisplayDate = mMobilePlatformFactory.CreateFormatDataType().FormatDateTime(dateTime, GetString("DATE_MMM_D_YYYY"), current.RecordedDate.OlsonId, 0);
                current.DisplayValue = AppSupportResource.GetHeight(current.HeightInInches).toLowerCase();
            }else{
                BodyCompositionDTO current = (BodyCompositionDTO) weightList.GetItem(i);
                final IDateTime dateTime = mMobilePlatformFactory.CreateDateTime(current.RecordedDate.UnixTimeStampInMillis);
                // Body-composition dates use a different format key, and every "." in the
                // formatted text is replaced with ",".
                current.DisplayDate =	stringService.ReplaceAll( mMobilePlatformFactory.CreateFormatDataType().
                        FormatDateTime(dateTime, GetString("MMM_dd_yyyy"), "UTC",
                                0),".", ",");

                weightStringBuilder.AppendString(current.Value);
                weightStringBuilder.AppendString(" ").
                        AppendString(getUnitLabel(current.UomId))
                        .ReturnString();
                current.DisplayValue = weightStringBuilder.ReturnString();
            }
        }
        return weightList;
    }

    /**
     * Register listeners.
     */
    private void registerListeners(){
        // The same three ids are removed in unregisterListeners; OnNotificationEvent handles
        // exactly these.
        notificationCenter.RegisterNotificationListener(106, this);
        notificationCenter.RegisterNotificationListener(10, this);
        notificationCenter.RegisterNotificationListener(114, this);

    }

    /**
     * Unregister listeners.
     */
    private void unregisterListeners(){

        notificationCenter.UnRegisterNotificationListener(106, this);
        notificationCenter.UnRegisterNotificationListener(10, this);
        notificationCenter.UnRegisterNotificationListener(114, this);

    }

    public void DispatchPreventiveHelthHistoryItemDeleteRequiredEvent(int position) {
        // Stored even when the baseline check below returns early; it is only used after the user
        // confirms.
        selectedIndex = position;
        WeightDTO weightDTO = null;
        int entrySourceId;
        // Only the weight branch fills weightDTO, so the baseline check can stop only weight rows;
        // height and body-composition rows always reach the dialog.
        if(historyType == 3){
            weightDTO = (WeightDTO) historyList.GetItem(position);
            entrySourceId = weightDTO.EntrySourceId;
        }else if(historyType == 4){
            entrySourceId = ((HeightDTO) historyList.GetItem(position)).EntrySourceId;
        }else{
            entrySourceId = ((BodyCompositionDTO) historyList.GetItem(position)).EntrySourceID;
        }

        // the baseline weight entry cannot be deleted
        if(weightDTO != null && weightDTO.IsBaselineWeight == 1){
            return;
        }

        // The Yes choice leads to OnDeleteConfirmationDialogYesButtonClick, which sends the delete
        // for selectedIndex.
        String title = resourceProvider.GetString("global_label_DELETE");
        String message = resourceProvider.GetString("MSG_DELETE_LOGBOOK");
        final IStringList buttonList = mMobilePlatformFactory.CreateStringList();
        buttonList.AddItem(resourceProvider.GetString("global_label_YES"));
        buttonList.AddItem(resourceProvider.GetString("global_label_NO"));
        final IDialogAttributes dialogAttributes = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .CreateDialogAttributes(title, message, buttonList);
        dialogAttributes.setTextAlignment(2);
        view.ShowDeleteConfirmationDialog(dialogAttributes);
    }


    @Override
    public String GetClassName() {

        return TAG;
    }
    /**
     * Shows the server error dialog.
     *
     */
    private void showServerErrorDialog() {
        final IResourceProvider resourceProvider = mMobilePlatformFactory.GetResourceProvider();
        String serverErrorMessage =		resourceProvider.GetString(StringResource.MSG_SERVER_ERROR);
        final IStringList buttonList = mMobilePlatformFactory.CreateStringList();
        buttonList.AddItem(this.resourceProvider.GetString("global_label_OK"));
        final IDialogAttributes dialogAttributes =	MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .CreateDialogAttributes("", serverErrorMessage, buttonList);
        dialogAttributes.SetDialogType(2);
        view.ShowErrorDialog(dialogAttributes);
    }


    public void OnAddButtonClick() {
        // Types 3 and 4 have dedicated analytics calls and 6 to 10 pass an event name; any other
        // type logs nothing.
        if(historyType == 3){
            AnalyticsUtil.logHINLIFEWTAdd();
        }else if(historyType == 4){
            AnalyticsUtil.logHINLIFEHTAdd();
        }else if(historyType == 6){
            AnalyticsUtil.logHINBodyCompositionAdd("HIN_BM_WC_Add");
        }else if(historyType == 7){
            AnalyticsUtil.logHINBodyCompositionAdd("HIN_BM_HC_Add");
        }else if(historyType == 8){
            AnalyticsUtil.logHINBodyCompositionAdd("HIN_BM_BMP_Add");
        }else if(historyType == 9){
            AnalyticsUtil.logHINBodyCompositionAdd("HIN_BM_MMP_Add");
        }else if(historyType == 10){
            AnalyticsUtil.logHINBodyCompositionAdd("HIN_BM_BFP_Add");
        }
        // Navigation happens for every type, whether or not an analytics event was logged.
        view.NavigateToWeightAndHeightEntryView(historyType, lifeStyleController);
    }

    public void OnBackButtonClick() {
        if(historyType == 3){
            AnalyticsUtil.logHINLIFEWTBack();
        }else if(historyType == 4){
            AnalyticsUtil.logHINLIFEHTBack();
        }else if(historyType == 6){
            AnalyticsUtil.logHINBodyCompositionAddBack("HIN_BM_WC_Add_Back");
        }else if(historyType == 7){
            AnalyticsUtil.logHINBodyCompositionAddBack("HIN_BM_HC_Back");
        }else if(historyType == 8){
            AnalyticsUtil.logHINBodyCompositionAddBack("HIN_BM_BMP_Back");
        }else if(historyType == 9){
            AnalyticsUtil.logHINBodyCompositionAddBack("HIN_BM_MMP_Back");
        }else if(historyType == 10){
            AnalyticsUtil.logHINBodyCompositionAddBack("HIN_BM_BFP_Back");
        }

        // As in OnAddButtonClick, any type outside 3, 4 and 6 to 10 skips logging but still
        // navigates.
        view.NavigateToLifestyleView();
    }

    @Override
    public void OnCreate() {
        super.OnCreate();
        // These fields are used by the dialog, formatting and notification code, so OnCreate must
        // have run before any of it.
        notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
        resourceProvider = mMobilePlatformFactory.GetResourceProvider();
        stringService = 	mMobilePlatformFactory.CreateStringService();
        registerListeners();
    }

    public void OnDeleteConfirmationDialogYesButtonClick() {

        AnalyticsUtil.healthInfoDeletePopUpYesButtonClicked();
        // Set before the request goes out so that the 114 reply takes the local-removal branch
        // rather than reloading.
        deletePending  = true;
        if(historyType == 3){
            AnalyticsUtil.logHINLIFEWTDelete();
            // Status 3 is sent for all history types; the branches differ only in which analytics
            // call is logged.
            SendDataToServer(3);
        }else if(historyType == 4){
            AnalyticsUtil.logHINLIFEHTDelete();
            SendDataToServer(3);

        }else{
            SendDataToServer(3);
        }
    }

    @Override
    public void OnDestroy() {
        // Unregistering first keeps notifications from arriving after the view reference is
        // nulled, because OnNotificationEvent uses view at once.
        unregisterListeners();
        view = null;
        lifeStyleController = null;
        notificationCenter = null;
        resourceProvider = null;
        stringService = null;
        super.OnDestroy();
    }

    @Override
    public void OnNotificationEvent(final int notificationId, final IWDObject data) {

        // Runs for all three registered ids, closing the progress view opened in SendDataToServer.
        view.HideProgressView();
        switch(notificationId){
            case 106:
                // Clearing the flag on a failure means a later 114 reply is treated as a reload,
                // not as a delete.
                deletePending = false;
                ShowNoNetworkDialog();
                break;

            case 10:
                deletePending = false;
                showServerErrorDialog();
                break;

            case 114:

                if(deletePending){
                    deletePending = false;
                    // Posts 195 when the deleted row was the only weight entry left.
                    if(historyType == 3 && weightList.Count() == 1){
                        notificationCenter.PostNotification(195, null);
                    }
                    // Because historyList is the same object as weightList or heightList, this
                    // removal also shrinks the list the count check above reads.
                    historyList.Remove(selectedIndex);
                    view.UpdateHistoryList(historyList);
                }else{
                    // historyList aliases the list currently shown, so clearing it empties that
                    // same weight, height or body-composition list before it is replaced.
                    if(historyList !=null ){
                        historyList.RemoveAll();
                    }

                    if(historyType == 3){
                        weightList.RemoveAll();

                        // The 114 payload is expected to be a LifeStyleDTO; its lists replace the
                        // controller's references rather than being copied into the cleared ones.
                        LifeStyleDTO lifeStyleDTO = (LifeStyleDTO)data;
                        weightList = lifeStyleDTO.WeightList ;
                        bodyMassIndex = lifeStyleDTO.BodyMassIndex;
                    }else if(historyType == 4){
                        heightList.RemoveAll();
                        LifeStyleDTO lifeStyleDTO = (LifeStyleDTO)data;
                        heightList = lifeStyleDTO.HeightList;
                        bodyMassIndex = lifeStyleDTO.BodyMassIndex;
                    }else{
                        LifeStyleDTO dto = (LifeStyleDTO) data;
                        IWDObjectList bodyCompositionHistoryList = dto.BodyCompositionHistoryList;
                        // Types 6 to 10 map to indexes 0 to 4, for example historyType 8 reads
                        // item 2.
                        bodyCompositionHistory =(BodyCompositionHistoryDTO) bodyCompositionHistoryList.GetItem( historyType- 6);
                    }
                    // Redraws from the new references; for weight and height it also points
                    // historyList at the new list.
                    OnViewLoaded();
                }

            default:
                break;
        }

    }

    @Override
    public void OnViewLoaded() {


        if(historyType == 3){
            historyList = weightList;
            // Header text comes from the first entry, so the list is expected to hold at least one
            // item.
            WeightDTO dto = (WeightDTO)historyList.GetItem(0);
            view.SetTitle(GetString("MhiLifeStyleView_Weight"));
            view.SetListTitle(GetString(StringResource.Mhi_RESULT_label));
            view.SetInfo(dto.DisplayName, dto.Description);
            WeightDTO weightDTO = (WeightDTO) weightList.GetItem(0);
            // The list is formatted and sent to the view only when the first entry has both
            // RowversionId and RowId; otherwise only the titles and info are set.
            if(weightDTO.RowversionId != null && weightDTO.RowId != null){
                formatDisplayValues(historyList);
                view.SetHistoryList(historyList);
            }

            // BMI text is shown for weight and height only, and only when a BodyMassIndex came
            // from the controller or the last reload.
            if(bodyMassIndex != null){
                view.SetBMIInfo(GetString("MhiLifeStyleView_BMI_LABEL"), bodyMassIndex.Description);

            }


        }else if(historyType == 4){
            historyList = heightList;
            HeightDTO dto = (HeightDTO)historyList.GetItem(0);
            view.SetTitle(GetString("MhiLifeStyleView_Height"));
            view.SetListTitle(GetString(StringResource.Mhi_RESULT_label));
            view.SetInfo(dto.DisplayName, dto.Description);

            HeightDTO heightDTO = (HeightDTO) heightList.GetItem(0);
            if(heightDTO.RowversionId != null && heightDTO.RowId != null){
                formatDisplayValues(historyList);
                view.SetHistoryList(historyList);
            }
            if(bodyMassIndex != null){
                view.SetBMIInfo(GetString("MhiLifeStyleView_BMI_LABEL"), bodyMassIndex.Description);
            }
        }else{

            // Body-composition titles come from the history DTO itself rather than from string
            // resources.
            view.SetTitle(bodyCompositionHistory.DisplayName);
            view.SetListTitle(GetString(StringResource.Mhi_RESULT_label));
            view.SetInfo("", bodyCompositionHistory.Description);

            IWDObjectList bodyCompositionList = bodyCompositionHistory.BodyCompositionList;
            // When the list is null, historyList keeps its previous value and the view list is not
            // updated.
            if(bodyCompositionList !=null ){
                historyList = bodyCompositionList;
                formatDisplayValues(bodyCompositionList);
                view.SetHistoryList(historyList);
            }
        }
    }

    public void SendDataToServer(int observationStatus) {

        // MHIType 4 is set for every history type; which DTO field is filled below tells the
        // entries apart.
        HealthInfoSaveRequestDTO requestDto = new HealthInfoSaveRequestDTO();
        requestDto.MHIType = 4;
        WeightDTO weightDTO = null;
        HeightDTO heightDTO = null;
        BodyCompositionDTO bodyCompositionDTO = null;

        // Weight and height read from historyList, body composition from bodyCompositionHistory's
        // list; OnViewLoaded makes these the same object when the list is not null, so
        // selectedIndex points to the shown row.
        if(historyType == 3){
            weightDTO = (WeightDTO)historyList.GetItem(selectedIndex);
        }else if(historyType == 4){
            heightDTO = (HeightDTO)historyList.GetItem(selectedIndex);
        }else{
            bodyCompositionDTO = (BodyCompositionDTO)bodyCompositionHistory.BodyCompositionList.GetItem(selectedIndex);
        }

        String msg = GetString("HealthInfo_DELETE_WAIT_LBL");
        view.ShowProgressView(msg);
        // Weight is tested by its DTO being non-null, height by historyType; everything else is
        // sent as body composition.
        if(weightDTO != null){
            weightDTO.ObservationStatus = observationStatus;
            requestDto.WeightDTO = weightDTO;
        }else if(historyType == 4){
            heightDTO.ObservationStatus = observationStatus;
            requestDto.HeightDTO = heightDTO;

        }else{
            // A new history wrapper carries only the current ObservationId and a one-item list
            // holding the selected entry.
            BodyCompositionHistoryDTO historyDTO = new BodyCompositionHistoryDTO();
            historyDTO.ObservationId = bodyCompositionHistory.ObservationId;
            bodyCompositionDTO.ObervationStatus  = observationStatus;

            historyDTO.BodyCompositionList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
            historyDTO.BodyCompositionList.AddItem(bodyCompositionDTO);
            requestDto.BodyCompositionHistoryDTO =historyDTO;
        }

        // The create request and a weight sync are queued in this order; the reply arrives later
        // as one of the registered notifications.
        final IDiabetesNetRequestQueuer queuer = (IDiabetesNetRequestQueuer) MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer();
        queuer.FireCreateHealthInfoRequest(requestDto);
        queuer.QueueWeightElogSyncRequest();

    }

}
