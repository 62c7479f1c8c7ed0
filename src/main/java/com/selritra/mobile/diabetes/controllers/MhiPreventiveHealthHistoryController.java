/*
 * Shows the saved history for one preventive-health observation, taken from the parent
 * controller's current selection. It also lets the user add, delete, or answer a yes/no question
 * for that observation. The constructor runs OnCreate, which caches the selected history DTO and
 * platform services and registers for notifications 106, 10 and 112. OnViewLoaded then fills the
 * view. Saves and deletes are sent as HealthInfoSaveRequestDTO objects through the diabetes net
 * request queuer while a progress view is shown. OnNotificationEvent later hides the progress view
 * and either shows an error dialog or reloads the list. OnDestroy unregisters the same three
 * events before clearing state.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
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
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.AnswerDTO;
import com.selritra.mobile.diabetes.sync.dtos.HealthInfoSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.PreventiveHealthDTO;
import com.selritra.mobile.diabetes.sync.dtos.PreventiveHealthHistoryDTO;
import com.selritra.mobile.diabetes.sync.dtos.QuestionAnswerDTO;
import com.selritra.mobile.diabetes.views.IMhiPreventiveHealthHistoryView;

/**
 * Acts as the presenter for the history view and receives notification callbacks. The view calls
 * its public On* and Dispatch* methods, and network results come back through OnNotificationEvent.
 */
public class MhiPreventiveHealthHistoryController extends Presenter implements INotificationListener
{
  /**
   * Tag used for every RemoteLogger line in the add-button analytics.
   */
  public static final String TAG="MhiPreventiveHealthHistoryController";
  private IMhiPreventiveHealthHistoryView view;
  /**
   * Starts as the same list object as selectedHistoryDto.HistoryList and is replaced by the
   * reloaded list after event 112. Delete indices from the view refer to this list.
   */
  private IWDObjectList historyList;
  private INotificationCenter notificationCenter;
  private IResourceProvider resourceProvider;
  /**
   * Set once in OnCreate from the parent and read without null checks throughout, so the parent
   * must already hold a selection when this controller is built.
   */
  private PreventiveHealthHistoryDTO selectedHistoryDto;
  /**
   * Filled by the delete request and consumed when the user confirms with Yes.
   */
  private PreventiveHealthDTO dtoToDelete;
  private MhiPreventiveHealthController parentController;
  /**
   * Starts as the creation-time instant and is overwritten with its own date-only value each time
   * setRecordedDateToToday runs.
   */
  private IDateTime currentDate;
  /**
   * Index 0 is the YES label and index 1 is the NO label, matching the zero-based index the view
   * passes to OnPreventiveHealthOptionSelect.
   */
  private IStringList optionLabels;
  /**
   * Observation id used as a case label in the analytics switches below.
   */
  public static final int PREVENTIVE_HEALTH_COVID19 = 73;

  /**
   * OnCreate runs inside the constructor, so parentController and view are assigned just before it
   * reads the parent's selection.
   */
  public MhiPreventiveHealthHistoryController(IMhiPreventiveHealthHistoryView view, MhiPreventiveHealthController parentController)
  {
    super(view);
    this.parentController=parentController;
    this.view=view;
    OnCreate();
  }

  /**
   * Builds a one-button OK dialog with dialog type 2, the same type used by the server error
   * dialog.
   */
  private void ShowNoNetworkDialog()
  {
    String errorMsg=this.resourceProvider.GetString("global_message_NO_NETWORK");
    IStringList buttonLabels=this.mMobilePlatformFactory.CreateStringList();
    buttonLabels.AddItem(this.resourceProvider.GetString("global_label_OK"));

    IDialogAttributes errDialog=this.mMobilePlatformFactory.CreateDialogAttributes(" ",errorMsg,buttonLabels);
    errDialog.SetDialogType(2);
    this.view.ShowErrorDialog(errDialog);
  }

  /**
   * Sets the title, the add-button label, the result header and the info panel. It then fills
   * either the yes/no selector (InputMode 1) or the dated history list.
   */
  private void refreshView()
  {
    this.view.SetTitle(this.selectedHistoryDto.DisplayName);

    // Observations 80 to 83 use the "add your result" label; every other id uses the exam-date
    // label.
    switch(selectedHistoryDto.ObservationId){
      case 80:
      case 81:
      case 82:
      case 83:
          this.view.SetAddButtonLabel(GetString("add_your_result_label"));
          break;
      default:
          this.view.SetAddButtonLabel(GetString("exam_date_label"));
    }

    if (this.selectedHistoryDto.ObservationId==63) {
      this.view.SetResultLabel(GetString(StringResource.Mhi_History_List_Title_Series_Completed_label));
    }  else  {
      this.view.SetResultLabel(GetString(StringResource.Mhi_History_List_Title_Date_label));
    }
    this.view.SetInfo(this.selectedHistoryDto.DisplayName,this.selectedHistoryDto.Description,this.selectedHistoryDto.ObservationId);

    // InputMode 1 is the single yes/no answer mode, so there is no add button and only the first
    // history entry matters. For example, a stored Value of 2 shows the NO label and selects index
    // 1. When there is no entry, -1 is passed and no option is selected.
    if (this.selectedHistoryDto.InputMode==1)
    {
      this.view.HideAddButton();

      PreventiveHealthDTO dto=null;

      if ((this.selectedHistoryDto.HistoryList!=null) && (this.selectedHistoryDto.HistoryList.Count()>0)) {
        dto=(PreventiveHealthDTO)this.selectedHistoryDto.HistoryList.GetItem(0);

        if (dto!=null) {
          int v=dto.Value;

          switch (v) {
          case 1:
            dto.DisplayValue=GetString("global_label_YES");
            break;
          case 2:
            dto.DisplayValue=GetString("global_label_NO");
            break;
          }

          // Converts the stored one-based Value to the view's zero-based index: 1 becomes 0 and 2
          // becomes 1.
          dto.SelectedIndex=(dto.Value-1);
        }
      }

      this.view.SetSelectedOptionIndex(dto==null?-1:dto.SelectedIndex);
    }
    else if (this.selectedHistoryDto.HistoryList!=null)
    {
      // An empty list leaves the view untouched, so ShowHistoryList is never called with zero
      // items.
      if (this.selectedHistoryDto.HistoryList.Count()>0) {
        for (int i=0; i<this.selectedHistoryDto.HistoryList.Count(); i++) {
          PreventiveHealthDTO item=(PreventiveHealthDTO)this.selectedHistoryDto.HistoryList.GetItem(i);
          IDateTime tempDate=this.mMobilePlatformFactory.CreateDateTime(item.RecordedDate.UnixTimeStampInMillis);

          // Each entry is formatted from its RecordedDate timestamp in UTC with the pattern held
          // in the DATE_MMM_D_YYYY resource, whatever the user's zone.
          item.DisplayValue=this.mMobilePlatformFactory.CreateFormatDataType().FormatDateTime(tempDate,GetString("DATE_MMM_D_YYYY"),"UTC",0);
        }

        this.view.ShowHistoryList(this.selectedHistoryDto.HistoryList);
      }
    }
  }

  /**
   * Appends to the list rather than replacing it, and it runs after refreshView in OnViewLoaded.
   */
  private void populateOptions()
  {
    this.optionLabels.AddItem(GetString("global_label_YES"));
    this.optionLabels.AddItem(GetString("global_label_NO"));
  }

  /**
   * The ids match the cases in OnNotificationEvent: 106 shows the no-network dialog, 10 shows the
   * server error, and 112 reloads the list after a save. unregisterListeners must list the same
   * ids.
   */
  private void registerListeners()
  {
    this.notificationCenter.RegisterNotificationListener(106,this);
    this.notificationCenter.RegisterNotificationListener(10,this);
    this.notificationCenter.RegisterNotificationListener(112,this);
  }

  /**
   * Builds a save request for this observation holding only the given entry, with MHIType 3. The
   * status and today's date are written onto the entry itself, so the in-memory list item changes
   * before the server answers. This method shows no progress view; its caller does.
   */
  private void saveObservationStatus(PreventiveHealthDTO dto, int status)
  {
    HealthInfoSaveRequestDTO saveRequest=new HealthInfoSaveRequestDTO();
    saveRequest.PreventiveHealthHistoryDTO=new PreventiveHealthHistoryDTO();
    saveRequest.PreventiveHealthHistoryDTO.InputMode=this.selectedHistoryDto.InputMode;
    saveRequest.PreventiveHealthHistoryDTO.ObservationId=this.selectedHistoryDto.ObservationId;
    saveRequest.MHIType=3;

    dto.ObservationStatus=status;
    setRecordedDateToToday(dto);

    saveRequest.PreventiveHealthHistoryDTO.HistoryList=this.mMobilePlatformFactory.CreateWDObjectList();
    saveRequest.PreventiveHealthHistoryDTO.HistoryList.AddItem(dto);

    ((IDiabetesNetRequestQueuer)MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer()).FireCreateHealthInfoRequest(saveRequest);
  }

  /**
   * Expects historyDto.HistoryList to hold at least one entry; OnPreventiveHealthOptionSelect
   * guarantees this. SelectedIndex is one-based here: 2 (NO) becomes Value 2, and any other index
   * becomes Value 1.
   */
  private void saveSelectedOption(PreventiveHealthHistoryDTO historyDto)
  {
    PreventiveHealthDTO dtoToSave=(PreventiveHealthDTO)historyDto.HistoryList.GetItem(0);

    HealthInfoSaveRequestDTO saveRequest=new HealthInfoSaveRequestDTO();
    saveRequest.MHIType=3;

    if (dtoToSave.SelectedIndex==2)
      dtoToSave.Value=2;
    else {
      dtoToSave.Value=1;
    }
    dtoToSave.ObservationStatus=1;
    // Records the current instant with its offset and zone id. Unlike setRecordedDateToToday, the
    // time of day is not removed.
    IDateTime currentTimeDatetime=this.mMobilePlatformFactory.CreateDateTime();
    int timeZoneOffset=PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(currentTimeDatetime);
    String olsonId=PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
    DateTimeInfoDTO dateTimeDto=new DateTimeInfoDTO();
    dateTimeDto.UnixTimeStampInMillis=currentTimeDatetime.GetTimeInMilliseconds();
    dateTimeDto.TimeZoneOffsetInMins=timeZoneOffset;
    dateTimeDto.OlsonId=olsonId;
    dtoToSave.RecordedDate=dateTimeDto;

    String progressMsg=GetString("HealthInfo_SAVE_WAIT_LBL");
    // The progress view is shown before the request fires. Any of the three notifications hides it
    // again.
    this.view.ShowProgressView(progressMsg);

    saveRequest.PreventiveHealthHistoryDTO=new PreventiveHealthHistoryDTO();
    saveRequest.PreventiveHealthHistoryDTO.InputMode=historyDto.InputMode;
    saveRequest.PreventiveHealthHistoryDTO.ObservationId=historyDto.ObservationId;
    saveRequest.PreventiveHealthHistoryDTO.HistoryList=this.mMobilePlatformFactory.CreateWDObjectList();
    saveRequest.PreventiveHealthHistoryDTO.HistoryList.AddItem(dtoToSave);

    ((IDiabetesNetRequestQueuer)MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer()).FireCreateHealthInfoRequest(saveRequest);
  }

  /**
   * Truncates currentDate to a date with no time and stores it back in the field. It then adds the
   * user's zone offset in milliseconds to that value. For example, an offset of 330 minutes adds
   * 19,800,000 ms, and -300 minutes subtracts 18,000,000 ms.
   */
  private void setRecordedDateToToday(PreventiveHealthDTO dto)
  {
    DateTimeInfoDTO dateTimeInfoDTO=new DateTimeInfoDTO();
    this.currentDate=this.mMobilePlatformFactory.CreateCalendarAdapter(this.currentDate,null,0).GetDateWithOutTime();
    int timeZoneOffset=PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(this.currentDate);
    String olsonId=PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
    // The 60000L literal makes the multiplication happen in long arithmetic before the addition.
    dateTimeInfoDTO.UnixTimeStampInMillis=(this.currentDate.GetTimeInMilliseconds()+timeZoneOffset*60000L);
    dateTimeInfoDTO.TimeZoneOffsetInMins=timeZoneOffset;
    dateTimeInfoDTO.OlsonId=olsonId;

    dto.RecordedDate=dateTimeInfoDTO;
  }

  /**
   * Reads the message through a freshly fetched resource provider and the OK label through the
   * cached field. Both must be non-null, so this must run before OnDestroy.
   */
  private void showServerErrorDialog()
  {
    IResourceProvider resourceProvider=this.mMobilePlatformFactory.GetResourceProvider();
    String errorMsg=resourceProvider.GetString(StringResource.MSG_SERVER_ERROR);
    IStringList buttonLabels=this.mMobilePlatformFactory.CreateStringList();
    buttonLabels.AddItem(this.resourceProvider.GetString("global_label_OK"));

    IDialogAttributes errDialog=MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDialogAttributes(" ",errorMsg,buttonLabels);
    errDialog.SetDialogType(2);
    this.view.ShowErrorDialog(errDialog);
  }

  private void unregisterListeners()
  {
    this.notificationCenter.UnRegisterNotificationListener(106,this);
    this.notificationCenter.UnRegisterNotificationListener(10,this);
    this.notificationCenter.UnRegisterNotificationListener(112,this);
  }

  /**
   * Only remembers the entry at dtoIndex in historyList and asks for confirmation with YES and NO
   * buttons. The delete request is sent later by OnDeleteConfirmationDialogYesButtonClick.
   * dtoIndex must be a valid position in the current historyList.
   */
  public void DispatchPreventiveHelthHistoryItemDeleteRequiredEvent(int dtoIndex)
  {
    this.dtoToDelete=((PreventiveHealthDTO)this.historyList.GetItem(dtoIndex));

    String deleteConfirmMsg=this.resourceProvider.GetString("MSG_DELETE_LOGBOOK");
    IStringList buttonLabels=this.mMobilePlatformFactory.CreateStringList();
    buttonLabels.AddItem(this.resourceProvider.GetString("global_label_YES"));
    buttonLabels.AddItem(this.resourceProvider.GetString("global_label_NO"));

    IDialogAttributes errDialog=MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDialogAttributes("",deleteConfirmMsg,buttonLabels);
    errDialog.setTextAlignment(2);
    this.view.ShowDeleteConfirmationDialog(errDialog);
  }

  /**
   * Collects the answer descriptions of the first question in QuestionsAnswersList, in order, and
   * maps value to one of them. For observations 80 and 81, value 1 gives the first label, 2 the
   * second, and anything else the third. For 82, value 1 gives the first label and anything else
   * the second. Every other observation returns an empty string.
   */
  public String GetAnswerWithValue(int value)
  {
    IWDObjectList wdObjectList = this.selectedHistoryDto.QuestionsAnswersList;
    IStringList strLabels = this.mMobilePlatformFactory.CreateStringList();

    QuestionAnswerDTO questionAnswerDTO = (QuestionAnswerDTO) wdObjectList.GetItem(0);
    if(questionAnswerDTO != null){
      IWDObjectList wdObjectListAnswers = questionAnswerDTO.AnswerDTOList;
      if(wdObjectListAnswers != null && wdObjectListAnswers.Count() > 0){
        for (int j = 0; j < questionAnswerDTO.AnswerDTOList.Count(); j++) {
          AnswerDTO answerDTO = (AnswerDTO) questionAnswerDTO.AnswerDTOList.GetItem(j);
          strLabels.AddItem(answerDTO.AnswerDescription);
        }
      }
    }

    String result = "";
    switch (this.selectedHistoryDto.ObservationId) {
      case 80:
        if(value ==1) result = strLabels.GetItem(0);
        else if (value==2) result = strLabels.GetItem(1);
        else result = strLabels.GetItem(2);
        break;
      case 81:
        if(value ==1) result = strLabels.GetItem(0);
        else if (value==2) result = strLabels.GetItem(1);
        else result = strLabels.GetItem(2);
        break;
      case 82:
        if(value ==1) result = strLabels.GetItem(0);
        else  result = strLabels.GetItem(1);
        break;
    }
    return result;
  }

  @Override
  public String GetClassName()
  {
    return "MhiPreventiveHealthHistoryController";
  }

  /**
   * Logs the add event for the current observation before opening the entry view.
   */
  public void OnAddButtonClick()
  {
    eventLogForPreventiveHealthAddButton(this.selectedHistoryDto.ObservationId);
    this.view.ShowPreventiveHealthEntryView();
  }

  /**
   * When the stored flag FLAG_CLEAR_BACK_STACK is set and the application id is 1, it goes to the
   * parent view and returns without logging. Otherwise it goes to the preventive health view and
   * logs the back event.
   */
  public void OnBackButtonClick()
  {
    boolean flag = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false).GetBoolean("FLAG_CLEAR_BACK_STACK", false);
    if(flag && this.mMobilePlatformFactory.GetApplicationId() == 1) {
      this.view.NavigateToParentView();
      return;
    }
    if(this.view != null) {
      this.view.NavigateToPreventiveHealthView();
    }
    eventLogForPreventiveHealthBackButton(this.selectedHistoryDto.ObservationId);
  }

  /**
   * Copies the parent's selection and makes historyList share its HistoryList object. It then
   * fetches the notification center, resource provider, a current date and an empty label list.
   * Listeners are registered last.
   */
  @Override
  public void OnCreate()
  {
    super.OnCreate();
    this.selectedHistoryDto = this.parentController.GetSelectedPreventiveHealthHistoryDto();
    this.historyList = this.selectedHistoryDto.HistoryList;

    this.notificationCenter = this.mMobilePlatformFactory.GetNotificationCenter();
    this.resourceProvider = this.mMobilePlatformFactory.GetResourceProvider();
    this.currentDate = this.mMobilePlatformFactory.CreateDateTime();
    this.optionLabels = this.mMobilePlatformFactory.CreateStringList();

    registerListeners();
  }

  /**
   * Sends the remembered entry with status 3 and then shows the delete progress message. The
   * outcome arrives as event 106, 10 or 112.
   */
  public void OnDeleteConfirmationDialogYesButtonClick()
  {
    eventLogForPreventiveHealthDeleteButton(this.selectedHistoryDto.ObservationId);
    saveObservationStatus(this.dtoToDelete,3);

    this.view.ShowProgressView(GetString("HealthInfo_DELETE_WAIT_LBL"));
  }

  /**
   * The listeners are unregistered before notificationCenter is cleared, because
   * unregisterListeners reads that field.
   */
  @Override
  public void OnDestroy()
  {
    this.view = null;
    this.historyList = null;

    unregisterListeners();

    this.notificationCenter = null;
    this.resourceProvider = null;
    this.dtoToDelete = null;
    this.parentController = null;
    this.currentDate = null;
    this.optionLabels = null;

    super.OnDestroy();
  }

  @Override
  public void OnNotificationEvent(int eventId, IWDObject eventData)
  {
    this.view.HideProgressView();
    switch (eventId)
    {

    case 106:
      ShowNoNetworkDialog();
      break;
    case 112:
      // In yes/no mode a successful save leaves this screen instead of reloading the list.
      if (this.selectedHistoryDto.InputMode==1) {
        this.view.NavigateToPreventiveHealthView();
      }
      else {
        // eventData is the full list of history DTOs. The one at the parent's selected index
        // becomes the new source of historyList.
        IWDObjectList historyDtoList=(IWDObjectList)eventData;
        if (this.historyList!=null) {
          // Clears the old list object, which may still be shared with
          // selectedHistoryDto.HistoryList, before switching to the new list.
          this.historyList.RemoveAll();
        }
        PreventiveHealthHistoryDTO dto=(PreventiveHealthHistoryDTO)historyDtoList.GetItem(this.parentController.GetSelectPreventiveHealthDtoIndex());
        this.historyList=dto.HistoryList;

        // Formats dates the same way refreshView does, but an empty list is still passed to
        // UpdateHistoryList.
        if ((this.historyList!=null) && (this.historyList.Count()>0)) {
          for (int i=0; i<this.historyList.Count(); i++) {
            PreventiveHealthDTO item=(PreventiveHealthDTO)this.historyList.GetItem(i);
            IDateTime tempDate=this.mMobilePlatformFactory.CreateDateTime(item.RecordedDate.UnixTimeStampInMillis);

            item.DisplayValue=this.mMobilePlatformFactory.CreateFormatDataType().FormatDateTime(tempDate,GetString("DATE_MMM_D_YYYY"),"UTC",0);
          }
        }

        this.view.UpdateHistoryList(this.historyList);
      }

      break;
    case 10:
      showServerErrorDialog();
    }
  }

  /**
   * selectedIndex comes from the view as zero-based (0 for YES, 1 for NO) and is stored one-based.
   * For example, tapping NO gives 1, stored as SelectedIndex 2, which saveSelectedOption turns
   * into Value 2. If there is no entry yet, a new one is created and placed in a fresh HistoryList
   * so the save has something to send.
   */
  public void OnPreventiveHealthOptionSelect(int selectedIndex)
  {
    PreventiveHealthDTO dto = null;
    if ((this.selectedHistoryDto.HistoryList != null) && (this.selectedHistoryDto.HistoryList.Count() > 0)) {
      dto = (PreventiveHealthDTO)this.selectedHistoryDto.HistoryList.GetItem(0);
    }
    else {
      dto = new PreventiveHealthDTO();
      this.selectedHistoryDto.HistoryList = this.mMobilePlatformFactory.CreateWDObjectList();
      this.selectedHistoryDto.HistoryList.AddItem(dto);
    }
    dto.DisplayValue = this.optionLabels.GetItem(selectedIndex);
    dto.SelectedIndex = selectedIndex+1;

    AnalyticsUtil.logHINPREVHEPBSave();

    saveSelectedOption(this.selectedHistoryDto);
  }

  /**
   * refreshView runs before populateOptions, so optionLabels is filled only after the view is
   * drawn.
   */
  @Override
  public void OnViewLoaded()
  {
    refreshView();
    populateOptions();
  }

  /**
   * Maps an observation id to one RemoteLogger line and one analytics call. Id 73 logs analytics
   * only, and ids not listed do nothing. Case 83 falls into default, which only breaks.
   */
  public void eventLogForPreventiveHealthAddButton(int observationId)
  {
    switch (observationId)
    {
      case 22:
        RemoteLogger.i(TAG, "User clicked plus icon for add date entry of HEALTH DSME to navigate MhiPreventiveHealthEntryActivity");
        AnalyticsUtil.logHINPREVDSMESAdd();
        break;
      case 24:
        RemoteLogger.i(TAG, "User clicked plus icon for add date entry of HEALTH PNEUM VACC to navigate MhiPreventiveHealthEntryActivity");
        AnalyticsUtil.logHINPREVPNEUMOAdd();
        break;
      case 36:
        RemoteLogger.i(TAG, "User clicked plus icon for add date entry of HEALTH ABI SCREENING to navigate MhiPreventiveHealthEntryActivity");
        AnalyticsUtil.logHINPREVABIAdd();
        break;
      case 67:
        RemoteLogger.i(TAG, "User clicked plus icon for add date entry of HEALTH MNT to navigate MhiPreventiveHealthEntryActivity");
        AnalyticsUtil.logHINPREVMNTAdd();
        break;
      case PREVENTIVE_HEALTH_COVID19:
        AnalyticsUtil.logHINPREVCOVID19Add();
        break;
      case 15:
        RemoteLogger.i(TAG, "User clicked plus icon for add date entry of DENTAL EXAM to navigate MhiPreventiveHealthEntryActivity");
        AnalyticsUtil.logMoreHealthInfoPreventiveHealthDentalExamAddIconClick();
        break;
      case 16:
        RemoteLogger.i(TAG, "User clicked plus icon for add date entry of DILATED EYE EXAM to navigate MhiPreventiveHealthEntryActivity");
        AnalyticsUtil.logHINPREVDEEAdd();
        break;
      case 17:
        RemoteLogger.i(TAG, "User clicked plus icon for add date entry of HEALTH FLU VACC to navigate MhiPreventiveHealthEntryActivity");
        AnalyticsUtil.logHINPREVFLUAdd();
        break;
      case 18:
        RemoteLogger.i(TAG, "User clicked plus icon for add date entry of HEALTH FOOT EXAM to navigate MhiPreventiveHealthEntryActivity");
        AnalyticsUtil.logHINPREVCFEAdd();
        break;
      case 80:
        RemoteLogger.i(TAG, "User clicked plus icon for add date entry of BONE HEALTH SCREENING to navigate MhiPreventiveHealthEntryActivity");
        AnalyticsUtil.logHINPREVBHSAdd();
        break;
      case 81:
        RemoteLogger.i(TAG, "User clicked plus icon for add date entry of FATTY LIVER SCREENING to navigate MhiPreventiveHealthEntryActivity");
        AnalyticsUtil.logHINPREVFLSAdd();
        break;
      case 82:
        RemoteLogger.i(TAG, "User clicked plus icon for add date entry of HEART FAILURE SCREENING to navigate MhiPreventiveHealthEntryActivity");
        AnalyticsUtil.logHINPREVHFSAdd();
        break;
      case 83:
        RemoteLogger.i(TAG, "User clicked plus icon for add date entry of PREVENTIVE HEALTH RSV Vaccine to navigate MhiPreventiveHealthEntryActivity");
        AnalyticsUtil.logHINPREVRSVAdd();
      default:
        break;
    }
  }

  /**
   * Id 63 has a back event here, while 80 to 83 have none, so backing out of those logs nothing.
   */
  public void eventLogForPreventiveHealthBackButton(int observationId)
  {
    switch (observationId){
      case 22:
        AnalyticsUtil.logHINPREVDSMESBack();
        break;
      case 24:
        AnalyticsUtil.logHINPREVPNEUMOBack();
        break;
      case 36:
        AnalyticsUtil.logHINPREVABIBack();
        break;
      case 67:
        AnalyticsUtil.logHINPREVMNTBack();
        break;
      case PREVENTIVE_HEALTH_COVID19:
        AnalyticsUtil.logHINPREVCOVID19Back();
        break;
      case 63:
        AnalyticsUtil.logHINPREVHEPBBack();
        break;
      case 15:
        AnalyticsUtil.logHINPREVDENSBack();
        break;
      case 16:
        AnalyticsUtil.logHINPREVDEEBack();
        break;
      case 17:
        AnalyticsUtil.logHINPREVFLUBack();
        break;
      case 18:
        AnalyticsUtil.logHINPREVCFEBack();
        break;
    }
  }

  /**
   * Uses the same id set as the add mapping, with no remote log line. Unknown ids log nothing.
   */
  public void eventLogForPreventiveHealthDeleteButton(int observationId)
  {
    switch (observationId){
      case 22:
        AnalyticsUtil.logHINPREVDSMESDelete();
        break;
      case 24:
        AnalyticsUtil.logHINPREVPNEUMODelete();
        break;
      case 36:
        AnalyticsUtil.logHINPREVABIDelete();
        break;
      case 67:
        AnalyticsUtil.logHINPREVMNTDelete();
        break;
      case PREVENTIVE_HEALTH_COVID19:
        AnalyticsUtil.logHINPRECOVIDDelete();
        break;
      case 15:
        AnalyticsUtil.logMoreHealthInfoPreventiveHealthDentalExamDeleteEntry();
        break;
      case 16:
        AnalyticsUtil.logHINPREVDEEDelete();
        break;
      case 17:
        AnalyticsUtil.logHINPREVFLUDelete();
        break;
      case 18:
        AnalyticsUtil.logHINPREVCFEDelete();
        break;
      case 80:
        AnalyticsUtil.logHINPREVBHSDelete();
        break;
      case 81:
        AnalyticsUtil.logHINPREVFLSDelete();
        break;
      case 82:
        AnalyticsUtil.logHINPREVHFSDelete();
        break;
      case 83:
        AnalyticsUtil.logHINPREVRSVDelete();
      default:
        break;
    }
  }
}
