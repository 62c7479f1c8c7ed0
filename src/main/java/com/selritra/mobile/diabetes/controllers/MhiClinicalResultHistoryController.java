/*
 * Shows the stored history of one clinical result observation and handles adding, deleting and
 * refreshing its entries. The constructor takes the selected history from the parent result
 * controller and calls OnCreate, which registers this controller for notifications 106, 10 and
 * 110; OnDestroy unregisters them. OnViewLoaded formats the entries and passes titles, info text
 * and rows to the view. Each 110 notification replaces historyDto with fresh data and formats it
 * again. Deleting takes two calls: the delete request stores the chosen row and paired flag, and
 * the Yes handler stamps that entry with today's date and sends it with status 3.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.ClinicalResultDTO;
import com.selritra.mobile.diabetes.sync.dtos.ClinicalResultHistoryDTO;
import com.selritra.mobile.diabetes.sync.dtos.HealthInfoSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.PairedUomDTO;
import com.selritra.mobile.diabetes.sync.dtos.UomDTO;
import com.selritra.mobile.diabetes.views.IMhiClinicalResultHistoryView;

public class MhiClinicalResultHistoryController extends Presenter implements INotificationListener {

    /**
     * Tag passed to RemoteLogger by the log lines written when Add is pressed.
     */
    public static final String TAG = "MhiClinicalResultHistoryController";
    private IStringService stringService;
    private IMhiClinicalResultHistoryView view;
    private MhiClinicalResultController resultController;
    private ClinicalResultHistoryDTO historyDto;
    private INotificationCenter notificationCenter;
    private IResourceProvider resourceProvider;
    /**
     * Row index stored by the delete request and read back when the user confirms, so it only has
     * meaning between those two calls.
     */
    private int selectedIndex;
    /**
     * True when the confirmed delete should send the selected row's PairedItem instead of the row
     * itself.
     */
    private boolean isPairedItemDelete;
    /**
     * Public so callers can set it; starts at 0, and the back handler asks the view to go home
     * when it is 1 or 6.
     */
    public int mSelectedSubItem;
    /**
     * Set when Add is pressed for observation 6 (A1C); the next 110 notification runs the weekly
     * status update once and then clears it.
     */
    private boolean pendingA1cUpdate;


    public MhiClinicalResultHistoryController(
            IMhiClinicalResultHistoryView view,
            MhiClinicalResultController mhiClinicalResultController) {
        super(view);
        this.view = view;
        this.resultController = mhiClinicalResultController;
        // The history is read only once here; later 110 notifications replace this reference with
        // an object taken from the notification payload.
        this.historyDto = this.resultController.GetSelectedClincalResultHistoryDto();
        mSelectedSubItem = 0;

        // Called last so the services and notification listeners are in place before the view can
        // load or a notification can arrive.
        OnCreate();
    }


    /**
     * Static, so it uses no controller state: builds a history DTO holding just this one result,
     * wraps it in a save request and passes it to the network queuer. For example, deleting a row
     * of observation 6 sends ObservationId 6 with a one-item ClinicalResultList.
     */
    public static void SendClinicalResultToServer(
            int id,
            int pairedId,
            ClinicalResultDTO resultDto
            ) {
        ClinicalResultHistoryDTO clinicalResultHistoryDto = new ClinicalResultHistoryDTO();
        clinicalResultHistoryDto.ObservationId=id;
        clinicalResultHistoryDto.PairedItemObservationId= pairedId;
        clinicalResultHistoryDto.ClinicalResultList= MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
        clinicalResultHistoryDto.ClinicalResultList.AddItem(resultDto);
        HealthInfoSaveRequestDTO healthInfoSaveRequestDTO = new HealthInfoSaveRequestDTO();
        // Clinical results
        healthInfoSaveRequestDTO.MHIType=2;
        healthInfoSaveRequestDTO.ClinicalResultHistoryDTO = clinicalResultHistoryDto;
        IDiabetesNetRequestQueuer diabetesNetRequestQueuer = (IDiabetesNetRequestQueuer) MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer();
        diabetesNetRequestQueuer.FireCreateHealthInfoRequest(healthInfoSaveRequestDTO);

        // Queued straight after the create request fires, so every save or delete sent through
        // this method is followed by a sync request.
        diabetesNetRequestQueuer.QueueBPElogSyncRequest();
    }

    /**
     * Error dialog with an empty title, the localized no-network text and a single OK button;
     * shown for notification 106.
     */
    private void ShowNoNetworkDialog() {

        String msg = resourceProvider.GetString("global_message_NO_NETWORK");

        IStringList listItems = mMobilePlatformFactory.CreateStringList();
        listItems.AddItem(resourceProvider.GetString("global_label_OK"));
        IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes("", msg, listItems);
        dialogAttributes.SetDialogType(2);

        view.ShowErrorDialog(dialogAttributes);

    }

    /**
     * First half of the delete flow: stores which row was chosen and whether its paired item was
     * meant, then asks the view for a Yes/No confirmation.
     * OnDeleteConfirmationDialogYesButtonClick later acts on the stored values.
     */
    public void DispatchPreventiveHelthHistoryItemDeleteRequiredEvent(int selectedItemIndex, boolean isPairedItem)
    {
        selectedIndex = selectedItemIndex;

        // Entries of meter type 5 can't be deleted; no dialog is shown for them
        ClinicalResultDTO temp = (ClinicalResultDTO)historyDto.ClinicalResultList.GetItem(selectedItemIndex);
        // This return comes after selectedIndex has been overwritten but before isPairedItemDelete
        // is set, and because no dialog appears, no Yes call follows for this row.
        if(temp.MeterType == 5){
            return;
        }


        /* Remember whether the paired item was selected */
        isPairedItemDelete = isPairedItem;


        String title = resourceProvider.GetString("global_label_DELETE");
        String msg = resourceProvider.GetString("MSG_DELETE_LOGBOOK");


        IStringList listItems = mMobilePlatformFactory.CreateStringList();
        listItems.AddItem(resourceProvider.GetString("global_label_YES"));
        listItems.AddItem(resourceProvider.GetString("global_label_NO"));

        IDialogAttributes dialogAttributes = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .CreateDialogAttributes(title, msg, listItems);
        dialogAttributes.setTextAlignment(2);

        view.ShowDeleteConfirmationDialog(dialogAttributes);
    }

    @Override
    public String GetClassName() {

        return "MhiClinicalResultHistoryController";
    }

    /**
     * Asks the parent controller on every call instead of returning the local historyDto field,
     * which 110 notifications replace.
     */
    public ClinicalResultHistoryDTO GetSelectedClincalResultHistoryDto() {
        return resultController.GetSelectedClincalResultHistoryDto();

    }

    /**
     * The view is sent to the entry screen first. The A1C flag and the analytics event both use
     * the observation id of the history shown now.
     */
    public void OnAddButtonClick() {

        view.NavigateToClinicalResultEntryView();

        int observationId = historyDto.ObservationId;

        // A1C
        if (observationId == 6) {
            pendingA1cUpdate = true;
        }


        /** Analytics code for clinical result entry screen to add icon click*/
        eventLogForClinicalResultAddAction(observationId);

    }

    /**
     * Reads the clear-back-stack flag from the flag-manager store, with false as the default. When
     * mSelectedSubItem is 1 or 6, home navigation is requested, and the code still goes on to
     * choose between the parent view and the list.
     */
    public void OnBackButtonClick() {

        boolean isBackFromActivityResult = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO()
                .Read(null, false).GetBoolean("FLAG_CLEAR_BACK_STACK", false);

        if (mSelectedSubItem == 1
                || mSelectedSubItem == 6) {
            view.NavigateToHomeScreen();
        }

        // With the flag set and application id 1, the view returns to its parent and the back
        // analytics event is skipped; in every other case it returns to the clinical result list
        // and the event is logged.
        if (isBackFromActivityResult && mMobilePlatformFactory.GetApplicationId() == 1) {
            view.NavigateToParentView();
            return;
        } else {
            if (view != null)
                view.NavigateToClinicalResultView();
        }


        /** Analytics code for clinical result listing screen to back button click*/
        eventLogForClinicalResultBackAction(historyDto.ObservationId);


    }

    /**
     * Gets the notification center, resource provider and string service from the platform
     * factory. Dialogs, list formatting and the paired-value checks rely on these, so this must
     * run before OnViewLoaded or any notification.
     */
    @Override
    public void OnCreate() {

        super.OnCreate();
        notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
        resourceProvider = mMobilePlatformFactory.GetResourceProvider();
        stringService = mMobilePlatformFactory.CreateStringService();

        registerNotificationListeners();
    }

    /**
     * Second half of the delete flow, relying on selectedIndex and isPairedItemDelete from the
     * delete request. The progress view shown here stays up until one of the registered
     * notifications arrives and hides it.
     */
    public void OnDeleteConfirmationDialogYesButtonClick()
    {

        /** Analytics code for clincal result delete icon click for inner screens*/
        eventLogForClinicalResultDeleteAction(historyDto.ObservationId);


        ClinicalResultDTO temp = (ClinicalResultDTO) historyDto.ClinicalResultList.GetItem(selectedIndex);

        // Delete the paired item instead when it was the one selected
        ClinicalResultDTO resultSelected = (isPairedItemDelete) ? temp.PairedItem : temp;
        view.ShowProgressView();

        // The entry being deleted gets today's date as its RecordedDate before it is sent.
        IDateTime nowDateTime = mMobilePlatformFactory.CreateDateTime();
        SetRecordedData(resultSelected, nowDateTime);
        // Observation status 3: delete
        SendClinicalResultDataToServer(resultSelected, 3);

        AnalyticsUtil.healthInfoDeletePopUpYesButtonClicked();

    }

    /**
     * Listeners are unregistered before notificationCenter is cleared, because unregistering needs
     * it; the view is released only after this controller has stopped listening.
     */
    @Override
    public void OnDestroy() {

        unregisterNotificationListeners();
        view = null;
        resultController = null;
        historyDto = null;
        notificationCenter = null;
        resourceProvider = null;
        stringService = null;
        super.OnDestroy();
    }

    /**
     * Each registered id first hides the progress view; then 10 shows the server error dialog and
     * 106 shows the no-network dialog.
     */
    @Override
    public void OnNotificationEvent(int notificationMessageId, IWDObject wdObject) {

        view.HideProgressView();
        switch (notificationMessageId) {
            case 10:
                showServerErrorDialog();
                break;
            case 106:
                ShowNoNetworkDialog();
                break;
            case 110: {
                if (pendingA1cUpdate) {
                    // Update the weekly status
                    DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
                            .UpdateWeeklyDetailTaskStatus("1", 25, 0L, 2, false);

                    pendingA1cUpdate = false;
                }


                // The payload is read as a list of histories, and the entry at the parent
                // controller's selected index becomes the new historyDto, so that index has to
                // match the list's order.
                historyDto = (ClinicalResultHistoryDTO) ((IWDObjectList) wdObject)
                        .GetItem(resultController
                                .GetSelectedItemIndex());
                // The new entries get display dates, unit texts and combined values before the
                // view receives them.
                historyDto.ClinicalResultList = prepareResultList(historyDto.ClinicalResultList);
                view.UpdateHistoryList(historyDto);
                //show the footer text for human API only if history contains any reading which is imported from HumanAPI
                boolean showFooterViewForHumanAPI = hasHumanApiData(historyDto);
                if(showFooterViewForHumanAPI){
                    view.ShowDataImportedFooterViewForHumanAPI();
                }else{
                    view.HideDataImportedFooterViewForHumanAPI();
                }
            }
            break;


        }

    }

    /**
     * Checks the entries in order and returns at the first one whose EntrySourceId is 16; an empty
     * list returns false, which hides the imported-data footer.
     */
    private boolean hasHumanApiData(ClinicalResultHistoryDTO clinicalResultHistoryDTO){
        for(int k =0; k< clinicalResultHistoryDTO.ClinicalResultList.Count(); k++){
            ClinicalResultDTO clinicalResultDTO = (ClinicalResultDTO)clinicalResultHistoryDTO.ClinicalResultList.GetItem(k);
            if(clinicalResultDTO.EntrySourceId == 16) {
                return true;
            }
        }
        return false;
    }

    /**
     * For observation 13 the title joins the display name and the paired display name with the
     * localized short "and" label, giving text such as "A and B".
     */
    @Override
    public void OnViewLoaded() {

        String title = historyDto.DisplayName;

        if (historyDto.ObservationId == 13) {
            IMutableString mutStr = mMobilePlatformFactory.CreateMutableString();
            mutStr.AppendString(historyDto.DisplayName).AppendString(" " + GetString("global_label_SHORTER_AND") + " ").AppendString(historyDto.PairedItemDisplayName);
            title = mutStr.ReturnString();

        }

        view.SetTitle(title);

        String infoTitle = title;
        if (historyDto.ObservationId == 31) {
            infoTitle = historyDto.DisplayName;
        }
        // Formatting runs before SetHistoryList so that the rows already carry their display date,
        // unit text and combined value.
        historyDto.ClinicalResultList = prepareResultList(historyDto.ClinicalResultList);

        view.SetListTitle(GetString(StringResource.Mhi_RESULT_label));
        view.SetInfo(infoTitle, historyDto.Description, historyDto.Disclaimer);
        view.SetHistoryList(historyDto);

        boolean showFooterViewForHumanAPIO = hasHumanApiData(historyDto);
        if(showFooterViewForHumanAPIO){
            view.ShowDataImportedFooterViewForHumanAPI();
        }else{
            view.HideDataImportedFooterViewForHumanAPI();
        }

    }

    /**
     * The status is set on the entry and on its paired item before a paired item whose Value is
     * null or empty is detached, so a paired item is sent only when it has a value. Both
     * observation ids come from the current historyDto.
     */
    public void SendClinicalResultDataToServer(ClinicalResultDTO resultDto, int observationStatus) {


        resultDto.ObservationStatus = observationStatus;

        ClinicalResultDTO pairedItemDTO = resultDto.PairedItem;

        if (pairedItemDTO != null)
            resultDto.PairedItem.ObservationStatus = observationStatus;

        // Drop a paired item that has no value
        if (pairedItemDTO != null && stringService.IsNullOrEmpty(pairedItemDTO.Value))
            resultDto.PairedItem = null;

        SendClinicalResultToServer(historyDto.ObservationId, historyDto.PairedItemObservationId, resultDto);

    }

    /**
     * Stamps the entry with the current day. A null nowDate is replaced by now, the time of day is
     * dropped, and the user's time zone offset is added in milliseconds. For example, an offset of
     * -300 minutes adds -300 * 60000 = -18,000,000 ms to the stored timestamp.
     */
    public void SetRecordedData(ClinicalResultDTO resultDto, IDateTime nowDate)
    {

        if(nowDate == null)
            nowDate = mMobilePlatformFactory.CreateDateTime();

        DateTimeInfoDTO dattimeDto1;
        dattimeDto1 = new DateTimeInfoDTO();
        IDateTime dt1 = mMobilePlatformFactory.CreateCalendarAdapter(nowDate, null, 0).GetDateWithOutTime();
        int dtOffset1 = (PlatformFactoryLocator.GetPlatformFactory()).GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(dt1);
        String olsonID = (PlatformFactoryLocator.GetPlatformFactory()).GetTimeZoneProvider().GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
        dattimeDto1.UnixTimeStampInMillis = dt1.GetTimeInMilliseconds()+(dtOffset1*60000L);
        dattimeDto1.TimeZoneOffsetInMins = dtOffset1;
        dattimeDto1.OlsonId = olsonID;

        // The paired item is given the same DateTimeInfoDTO instance, so a later change made
        // through either reference shows in both.
        resultDto.RecordedDate = dattimeDto1;

        ClinicalResultDTO pairedItemDTO = resultDto.PairedItem;

        if (pairedItemDTO != null)
            resultDto.PairedItem.RecordedDate = dattimeDto1;

    }

    /**
     * Changes each entry in place and returns the same list. Display dates are formatted from
     * RecordedDate in UTC, using the localized DATE_MMM_D_YYYY pattern.
     */
    private IWDObjectList prepareResultList(IWDObjectList clinicalResultDTOList){

        for(int index =0; index< clinicalResultDTOList.Count(); index++){
            ClinicalResultDTO clinicalResultDTO = (ClinicalResultDTO)clinicalResultDTOList.GetItem(index);
            IDateTime dateTime = mMobilePlatformFactory.CreateDateTime(clinicalResultDTO.RecordedDate.UnixTimeStampInMillis);
            clinicalResultDTO.DisplayDate = mMobilePlatformFactory.CreateFormatDataType()
                    .FormatDateTime(dateTime, GetString("DATE_MMM_D_YYYY"), "UTC", 0);

            // Show the paired value in front of the value, separated by "/"
            if ((historyDto.ObservationId == 10) && (historyDto.PairedItemObservationId == 9) && !stringService.IsContains(clinicalResultDTO.Value, "/"))
            {
                IMutableString bpvaluemutable = mMobilePlatformFactory.CreateMutableString();
                bpvaluemutable.AppendString(clinicalResultDTO.PairedItem.Value).AppendString("/").AppendString(clinicalResultDTO.Value);
                clinicalResultDTO.Value = bpvaluemutable.ReturnString();
            }

            // Resolve the display text of each item's unit of measure

            for(int j=0; j<historyDto.UomList.Count();j++){
                // The first UomDTO whose UomId matches SelectedUOMId supplies the text; when
                // nothing matches, DisplayUOM keeps whatever value it had.
                UomDTO uomDto = (UomDTO)historyDto.UomList.GetItem(j);
                if(clinicalResultDTO.SelectedUOMId == uomDto.UomId){
                    clinicalResultDTO.DisplayUOM = uomDto.UomDisplayText;
                    break;
                }
            }
            // Only when the paired observation is 65 does the paired item get its own display
            // date, taken from the parent entry's RecordedDate, and a unit text looked up in
            // PairedItemUomList.
            if(clinicalResultDTO.PairedItem!=null && historyDto.PairedItemObservationId == 65) {
                dateTime = mMobilePlatformFactory.CreateDateTime(clinicalResultDTO.RecordedDate.UnixTimeStampInMillis);
                clinicalResultDTO.PairedItem.DisplayDate = mMobilePlatformFactory.CreateFormatDataType()
                        .FormatDateTime(dateTime, GetString("DATE_MMM_D_YYYY"), "UTC", 0);
                for(int k=0; k<historyDto.PairedItemUomList.Count();k++){
                    PairedUomDTO uomDto = (PairedUomDTO)historyDto.PairedItemUomList.GetItem(k);
                    if(clinicalResultDTO.PairedItem.SelectedUOMId == uomDto.UomId){
                        clinicalResultDTO.PairedItem.DisplayUOM = uomDto.UomDisplayText;
                        break;
                    }
                }
            }
        }
        return clinicalResultDTOList;
    }

    /**
     * The ids must match those in unregisterNotificationListeners one for one, so that no
     * registration remains after OnDestroy.
     */
    private void registerNotificationListeners() {

        notificationCenter.RegisterNotificationListener(
                106, this);

        notificationCenter.RegisterNotificationListener(
                10, this);

        notificationCenter.RegisterNotificationListener(
                110, this);

    }

    /**
     * Same layout as the no-network dialog but with the server error message; shown for
     * notification 10.
     */
    private void showServerErrorDialog() {

        String msg = mMobilePlatformFactory.GetResourceProvider().GetString(StringResource.MSG_SERVER_ERROR);

        IStringList listItems = mMobilePlatformFactory.CreateStringList();
        listItems.AddItem(resourceProvider.GetString("global_label_OK"));
        IDialogAttributes dialogAttributes = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDialogAttributes("", msg, listItems);
        dialogAttributes.SetDialogType(2);

        view.ShowErrorDialog(dialogAttributes);
    }

    private void unregisterNotificationListeners() {
        notificationCenter.UnRegisterNotificationListener(
                106, this);

        notificationCenter.UnRegisterNotificationListener(
                10, this);

        notificationCenter.UnRegisterNotificationListener(
                110,
                this);

    }



    /**
     * Writes a remote log line and an analytics event for the observation whose Add button was
     * pressed; ids without a case log nothing. Observation 13 records both its own add event and
     * the eGFR add event.
     */
    public void eventLogForClinicalResultAddAction(int observationId){

        /** Analytics code for clinical result entry screen to add icon click*/
        switch (observationId){
            case 10 : {
                RemoteLogger.i(TAG, "User clicked plus(Add) icon for navigate on ClinicalResultEntry BP DIASTOLIC");
                AnalyticsUtil.logHINCLINBPAdd();
                break;
            }
            case 6: {
                RemoteLogger.i(TAG, "User clicked plus(Add) icon for navigate on ClinicalResultEntry A1C");
                AnalyticsUtil.logHINCLINA1CAdd();
                break;
            }

            case 21: {
                RemoteLogger.i(TAG, "User clicked plus(Add) icon for navigate on ClinicalResultEntry LDL");
                AnalyticsUtil.logHINCLINLDLAdd();
                break;
            }
            case 30: {
                RemoteLogger.i(TAG, "User clicked plus(Add) icon for navigate on ClinicalResultEntry TRIGLYCERIDES");
                AnalyticsUtil.logHINCLINTRIGAdd();
                break;
            }

            case 65: {
                RemoteLogger.i(TAG, "User clicked plus(Add) icon for navigate on ClinicalResultEntry eGFR");
                AnalyticsUtil.logHINCLINeGFRAdd();
                break;
            }
            case 31: {
                RemoteLogger.i(TAG, "User clicked plus(Add) icon for navigate on ClinicalResultEntry URINE MICROALBUMIN OR CREATININE RATIO");
                AnalyticsUtil.logHINCLINUMCRAdd();
                break;
            }

            case 19: {
                RemoteLogger.i(TAG, "User clicked plus(Add) icon for navigate on ClinicalResultEntry HDL");
                AnalyticsUtil.logHINCLINHDLAdd();
                break;
            }

            case 13: {
                RemoteLogger.i(TAG, "User clicked plus(Add) icon for navigate on ClinicalResultEntry SERUM CREATININE");
                AnalyticsUtil.logHINCLINSeCrAdd();
                AnalyticsUtil.logHINCLINeGFRAdd();
                break;
            }
            case 72:{
                RemoteLogger.i(TAG, "User clicked plus(Add) icon for navigate on ClinicalResultEntry EJACTION FRACTION");
                AnalyticsUtil.logMoreHealthInfoEjectionFractionAddIconClick();
                break;
            }
            case 71:{
                RemoteLogger.i(TAG, "User clicked plus(Add) icon for navigate on ClinicalResultEntry FASTING GLUCOSE");
                AnalyticsUtil.logMoreHeathInfoClinicalResultsFastingGlucoseAddIconClick();
                break;
            }
        }
    }

    /**
     * Logs the delete event for the observation id; it is called at the start of the Yes handler,
     * before the entry is sent. Observation 13 again logs a second, eGFR event.
     */
    public void eventLogForClinicalResultDeleteAction(int observationId){

        switch (observationId){
            case 10 : {
                AnalyticsUtil.logHINCLINBPDelete();
                break;
            }
            case 6: {
                AnalyticsUtil.logHINCLINA1CDelete();
                break;
            }

            case 21: {
                AnalyticsUtil.logHINCLINLDLDelete();
                break;
            }
            case 30: {
                AnalyticsUtil.logHINCLINTRIGDelete();
                break;
            }

            case 65: {
                AnalyticsUtil.logHINCLINeGFRDelete();
                break;
            }

            case 31: {
                AnalyticsUtil.logHINCLINUMCRDelete();
                break;
            }

            case 19: {
                AnalyticsUtil.logHINCLINHDLDelete();
                break;
            }

            case 13: {
                AnalyticsUtil.logHINCLINSeCrDelete();
                AnalyticsUtil.logHINCLINeGFRDelete();
                break;
            }
            case 72:{
                AnalyticsUtil.logMoreHealthInfoEjectionFractionDeleteEntry();
                break;
            }
            case 71: {
                AnalyticsUtil.logMoreHeathInfoClinicalResultsFastingGlucoseDeleteEntry();
                break;
            }
        }
    }

    /**
     * Logs the back event for the observation id. Only the ids listed here produce an event, so
     * histories for any other id, 71 and 72 among them, log nothing when going back.
     */
    public void eventLogForClinicalResultBackAction(int observationId){

        switch (observationId){
            case 10 : {
                /** Analytics code for clinical result listing screen to back button click*/
                AnalyticsUtil.logHINCLINBPBack();
                break;
            }
            case 6: {

                AnalyticsUtil.logHINCLINA1CBack();
                break;
            }

            case 21: {
                AnalyticsUtil.logHINCLINLDLBack();
                break;
            }
            case 30: {
                AnalyticsUtil.logHINCLINTRIGBack();
                break;
            }

            case 65: {
                AnalyticsUtil.logHINCLINeGFRBack();
                break;
            }

            case 31: {
                AnalyticsUtil.logHINCLINUMCRBack();
                break;
            }

            case 19: {
                AnalyticsUtil.logHINCLINHDLBack();
                break;
            }

            case 13: {
                AnalyticsUtil.logHINCLINSeCrBack();
                AnalyticsUtil.logHINCLINeGFRBack();
                break;
            }
        }
    }
}
