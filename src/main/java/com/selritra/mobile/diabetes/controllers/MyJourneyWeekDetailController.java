/*
 * Runs one week's screen of a journey. It requests the week's task list over the network, turns
 * the response into a WeekDetailModel of cards, and routes each card tap to its view while
 * recording task progress. OnViewLoaded fires the request, and the reply comes back through
 * OnNotificationEvent (code 495), which calls buildWeekDetailModel; RefreshModel rebuilds the same
 * model from the locally stored response instead. Building computes the week's start and end times
 * first, and the per-card status logic reads them. Before the goal flow opens, journey state is
 * saved to a flag store, and OnCreate restores it when the screen reopens without a week id.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.domain.core.medication.MedPrescription;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.ITimeZoneProvider;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.sync.daos.ArticleDAO;
import com.selritra.mobile.diabetes.sync.daos.HomeScreenTaskDAO;
import com.selritra.mobile.diabetes.sync.daos.JourneyWeekDetailsResponseDAO;
import com.selritra.mobile.diabetes.sync.daos.LearningLibraryDAO;
import com.selritra.mobile.diabetes.sync.daos.LearningLibraryResourcesDAO;
import com.selritra.mobile.diabetes.sync.daos.LivingWithDiabetesDAO;
import com.selritra.mobile.diabetes.sync.daos.VideoDAO;
import com.selritra.mobile.diabetes.sync.dtos.ActionPlanProgressResponseLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.AudioResourceDTO;
import com.selritra.mobile.diabetes.sync.dtos.ExerciseEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.FeelingEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.HomeScreenTaskDTO;
import com.selritra.mobile.diabetes.sync.dtos.JourneyDetailDTO;
import com.selritra.mobile.diabetes.sync.dtos.JourneyTaskDetailsDTO;
import com.selritra.mobile.diabetes.sync.dtos.JourneyWeekDetailsRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.JourneyWeekDetailsResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.ResourcesResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.SleepDTO;
import com.selritra.mobile.diabetes.sync.dtos.VideoDTO;
import com.selritra.mobile.diabetes.viewmodel.myjourney.WeekDetailItemModel;
import com.selritra.mobile.diabetes.viewmodel.myjourney.WeekDetailModel;
import com.selritra.mobile.diabetes.views.IMyJourneyWeekDetailView;

/**
 * Acts both as the view's presenter and as a notification listener; the listener registration made
 * in OnCreate is what lets network results reach it.
 */
public class MyJourneyWeekDetailController extends Presenter implements INotificationListener {
	public static final String TAG = "MyJourneyWeekDetailController";
	/**
	 * Placeholder inside JourneyDescription that replaceFirstNameToken swaps for the patient's
	 * first name.
	 */
	private static final String FirstNameToken = "$FN";
	/**
	 * Placeholder inside card titles that replaceMedicationToken swaps for the name of a
	 * prescribed medication.
	 */
	private static final String ObesityMedToken = "$ObesityMed";
	
	//Input
	private String selectedWeekId;
	/**
	 * Apart from the comparison in OnCreate, this is only carried into the flag store when leaving
	 * for the goal flow and read back on restore.
	 */
	private String currentWeekId;
	/**
	 * Sent in every week-details request and handed on to the journey map view.
	 */
	private int journeyType;
	/**
	 * A value of 2 locks the categories listed in isCategoryLocked, turns updateWeeklyTaskStatus
	 * into a no-op and stops local data (feeling entries, action plan, goal drafts) from marking
	 * cards done.
	 */
	private int journeyStatus;
	
	//Flag keys
	public static final String Selected_WeekId = "selected_weekId";
	/**
	 * Keys under which openGoalFlow saves journey state and OnCreate reads and removes it; a
	 * non-empty value under Selected_WeekId is what triggers the restore.
	 */
	public static final String Current_WeekId = "current_weekId";
	public static final String Journey_Type = "Journey_Type";
	public static final String Journey_Status = "Journey_Status";
	
	/**
	 * Query helper fetched once in OnCreate and used for action plan progress, patient data and
	 * task status updates.
	 */
	DiabetesQueryEnricher queryEnricher;
	private INotificationCenter notificationCenter;
	private IMyJourneyWeekDetailView view;
	private IDiabetesNetRequestQueuer netRequestQueuer;
	private IFormatDataType formatDataType;
	private ITimeZoneProvider timeZoneProvider;
	private IStringService stringService;
	private DataAccessObjectFactory dataAccessObjectFactory;
	
	private LearningLibraryDAO learningLibraryDAO;
	private ArticleDAO articleDAO;
	private VideoDAO videoDAO;
	private LivingWithDiabetesDAO livingWithDiabetesDAO;
	private LearningLibraryResourcesDAO learningLibraryResourcesDAO;
	private JourneyWeekDetailsResponseDAO journeyWeekDetailsResponseDAO;
	
	/**
	 * Bounds of the displayed week, written by formatWeekDateRange; getFeelingEntriesForWeek and
	 * the other week filters read both, so a model must be built before they run.
	 */
	private IDateTime weekStartTime;
	private IDateTime weekEndTime;
	/**
	 * Supplies the meter-pairing check that decides the device-connection card's status.
	 */
	private BaseController baseController;
	
	/**
	 * Persistent key-value record read once in OnCreate; the journey state that openGoalFlow saves
	 * goes into this same object.
	 */
	private FlagManagerLookUpDTO flagManager;
	private boolean isCurrentWeek;
	/**
	 * Category waiting on baseline data before its flow can resume; only 12 is ever stored or
	 * checked.
	 */
	private int pendingBaselineCategory;
	/**
	 * Goal resource id held while baseline data is filled in; resumePendingGoal consumes it, and
	 * openMeditationFromResponse also compares audio ids against it.
	 */
	private String pendingPatientId;
	
	/**
	 * Stores every input before calling OnCreate, so the restore step there can see whether a week
	 * id was supplied; the presenter is fully set up once construction returns.
	 */
	public MyJourneyWeekDetailController(IMyJourneyWeekDetailView view, String selectedWeekId, String currentWeekId, int journeyType, int journeyStatus, BaseController baseController){
		super(view);
		this.view = view;
		this.selectedWeekId = selectedWeekId;
		this.currentWeekId = currentWeekId;
		this.journeyType = journeyType;
		this.journeyStatus = journeyStatus;
		this.baseController = baseController;
		OnCreate();
	}

	@Override
	public String GetClassName() {		
		return TAG;
	}

	/**
	 * Logs the back-button analytics event, then leaves the screen.
	 */
	public void OnBackButtonClick() {
		AnalyticsUtil.logHomeMedSupportJourneyBackClick();
		view.NavigateBackToPreviousScreen();				
	}

	/**
	 * Dispatches a card tap by CategoryId. When journeyStatus is 2 and the category is locked,
	 * only the past-data dialog appears. Otherwise most branches log an analytics event whose
	 * label joins the week id, a category code and the cleaned card text; for week "3" an article
	 * card gives "_3_ART_" followed by the cleaned content. Many branches also record status 2 for
	 * the task before navigating. Categories 4, 5, 10 and 22, and any id not listed, do nothing.
	 */
	public void OnCardClick(WeekDetailItemModel selectedModel) {
		
		if(isCategoryLocked(selectedModel.CategoryId)){
			showPastDataDialog();
		}else{
			switch (selectedModel.CategoryId) {
			case 1:
				AnalyticsUtil.homeGLPArticleCardClick("_"+selectedWeekId+"_ART_"+AnalyticsUtil.cleanString(selectedModel.Content));
				// The status update and navigation both happen inside openLearningLibraryItem,
				// which returns without either when the library record is missing.
				openLearningLibraryItem(selectedModel);				
				break;
			case 2:
				AnalyticsUtil.logHomeMedSupportVideoOnClick("_"+selectedWeekId+"_VD_"+AnalyticsUtil.cleanString(selectedModel.Content));
				// The lookup also marks the video read as a side effect. A null result means no
				// library record or no video, and then neither the task update nor the navigation
				// happens.
				String videoId = getVideoIdFromUrl(selectedModel.ResourceId);
				if(videoId != null){
					// isCardClick is false here and in openLearningLibraryItem, while the other
					// status updates in this switch pass true.
					updateWeeklyTaskStatus(selectedWeekId, selectedModel.CategoryId, selectedModel.TaskId, 2, false);
					view.NavigateToVideoView(videoId);
				}				
				break;
			case 3:
				AnalyticsUtil.homeGLPJournalCardClick();
				view.NavigateToJournalView(selectedWeekId, selectedModel.CategoryId, selectedModel.TaskId);
				break;
			case 6:
				AnalyticsUtil.homeGLPSETipsCardClick();
				view.NavigateToSideEffectTipsView(selectedWeekId, selectedModel.CategoryId, selectedModel.TaskId, journeyStatus);
				break;
			case 7:
				AnalyticsUtil.LogHomeMedSupportRecipesOnClick("_"+selectedWeekId+"_RE_"+AnalyticsUtil.cleanString(selectedModel.Content));
				updateWeeklyTaskStatus(selectedWeekId, selectedModel.CategoryId, selectedModel.TaskId, 2, true);		
				NavigateToRecipeView(selectedModel.ResourceId);
				break;
			case 8:
				AnalyticsUtil.LogHomeMedSupportLogOnClick("_"+selectedWeekId+"_LOG_"+AnalyticsUtil.cleanString(selectedModel.Content));
				view.NavigateToExerciseView();				
				break;
			case 9:
				// Opens the anxiety view with the value 2; this branch logs no analytics and
				// records no task status.
				view.NavigateToAnxietyView(2);
				break;
			case 11:
				AnalyticsUtil.homeGLPActionplanCardClick();
				// When the stored action plan progress has an entry id, the current-plan view
				// opens; a null progress object or a missing id opens the plan view instead.
				ActionPlanProgressResponseLookUpDTO actionPlan = queryEnricher.GetActionPlanProgress();
				if (actionPlan != null && actionPlan.ActionPlanEntryID != null) {
					view.NavigateToCurrentActionPlanView();
				} else {
					view.NavigateToActionPlanView();
				}
				break;
			case 12:
				AnalyticsUtil.homeGLPGoalCardClick();
				// ResourceId holds the goal id as text; openGoalFlow chooses between baseline
				// data, the goal intro and goal-specific views.
				openGoalFlow(selectedModel.ResourceId);
				break;			
			case 14:
				AnalyticsUtil.LogHomeMedSupportConnectOnClick("_"+selectedWeekId+"_METER_"+AnalyticsUtil.cleanString(selectedModel.Content));
				view.NavigateToConnectionsAndDevices();
				break;
			case 15:
				// Status here is the display value set by updateItemStatus, not the raw server
				// value. For this category 2 means the raw status was 2 or no home task of type
				// 146 is pending, and the tap is then ignored.
				if(selectedModel.Status!=2){
					AnalyticsUtil.LogHomeMedSupportBaselineOnClick("_"+selectedWeekId+"_BSLN_"+AnalyticsUtil.cleanString(selectedModel.Content));
					view.NavigateToBaselineDataView();
				}
				break;
			case 16:
				updateWeeklyTaskStatus(selectedWeekId, selectedModel.CategoryId, selectedModel.TaskId, 2, true);
				AnalyticsUtil.LogHomeMedSupportLogOnClick("_"+selectedWeekId+"_LOG_"+AnalyticsUtil.cleanString(selectedModel.Content));
				view.NavigateToLogbook();
				break;
			case 17:
				updateWeeklyTaskStatus(selectedWeekId, selectedModel.CategoryId, selectedModel.TaskId, 2, true);
                AnalyticsUtil.LogHomeMedSupportArticleOnClick("_"+selectedWeekId+"_ART_"+AnalyticsUtil.cleanString(selectedModel.Content));
                // Opens the card's own external link in the in-app web view after recording the
                // task.
                view.GetNavigationBar().NavigateToWebView(selectedModel.ExternalSiteLink);
                break;
			case 18:
				AnalyticsUtil.LogHomeMedSupportLogOnClick("_"+selectedWeekId+"_LOG_SLP_"+AnalyticsUtil.cleanString(selectedModel.Content));
				view.NavigateToSleepView();
				break;
            case 19:
                AnalyticsUtil.LogHomeMedSupportMedRESOOnClick("_"+selectedWeekId+"_MDRS_"+AnalyticsUtil.cleanString(selectedModel.Content));
                updateWeeklyTaskStatus(selectedWeekId, selectedModel.CategoryId, selectedModel.TaskId, 2, true);
                view.NavigateMedicationResources();
                break;
            case 20:
                updateWeeklyTaskStatus(selectedWeekId, selectedModel.CategoryId, selectedModel.TaskId, 2, true);
                AnalyticsUtil.LogHomeMedSupportMovementResourceOnClick("_"+selectedWeekId+"_MOM_"+AnalyticsUtil.cleanString(selectedModel.Content));
                // After recording the task, the AppSupportResource user check picks one of two
                // fixed wellness pages.
                if(AppSupportResource.IsMounjaroUser()){
                    view.GetNavigationBar().NavigateToWebView("https://wellness.example/well-being/pillar/movement?condition=diabetes");
                }else {
                    view.GetNavigationBar().NavigateToWebView("https://wellness.example/well-being/pillar/movement?condition=obesity");
                }
                break;
            case 21:
                updateWeeklyTaskStatus(selectedWeekId, selectedModel.CategoryId, selectedModel.TaskId, 2, true);
                // Only the analytics event differs by user type; both paths open the card's
                // external link.
                if(AppSupportResource.IsMounjaroUser()){
                    AnalyticsUtil.Home_MedSupportExploreMJOOnClick("_"+selectedWeekId+"_EXP_"+AnalyticsUtil.cleanString(selectedModel.Content));
                }else{
                    AnalyticsUtil.LogHomeMedSupportExploreOnClick("_"+selectedWeekId+"_EXP_"+AnalyticsUtil.cleanString(selectedModel.Content));
                }
                view.GetNavigationBar().NavigateToWebView(selectedModel.ExternalSiteLink);
                break;
            case 23:
                updateWeeklyTaskStatus(selectedWeekId, selectedModel.CategoryId, selectedModel.TaskId, 2, true);
                AnalyticsUtil.LogHomeMedsupportSupportOnClick("_"+selectedWeekId+"_SLP_EXP_"+AnalyticsUtil.cleanString(selectedModel.Content));
                view.GetNavigationBar().NavigateToWebView(selectedModel.ExternalSiteLink);
                break;
            case 24:
                updateWeeklyTaskStatus(selectedWeekId, selectedModel.CategoryId,selectedModel.TaskId, 2, true);
                // This category reuses the video analytics event but opens the external link
                // rather than the in-app video player.
                AnalyticsUtil.logHomeMedSupportVideoOnClick("_"+selectedWeekId+"_VD_"+AnalyticsUtil.cleanString(selectedModel.Content));
                view.GetNavigationBar().NavigateToWebView(selectedModel.ExternalSiteLink);
                break;
            case 25:
                AnalyticsUtil.logHomeMedSupportAddOnClick("_"+selectedWeekId+"_CLRS_"+AnalyticsUtil.cleanString(selectedModel.Content));
                view.GetNavigationBar().NavigateToClinicalResultView();
                break;
            case 26:
                // Same analytics call and exercise view as category 8, with no task status update.
                AnalyticsUtil.LogHomeMedSupportLogOnClick("_"+selectedWeekId+"_LOG_"+AnalyticsUtil.cleanString(selectedModel.Content));
                view.NavigateToExerciseView();
                break;
            default:
                break;
			}
		}
	}
	
	@Override
	public void OnCreate() {
		// Base setup runs first; the inherited mMobilePlatformFactory then provides every service
		// created below.
		super.OnCreate();
		
		dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
		notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
		netRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
		formatDataType = mMobilePlatformFactory.CreateFormatDataType();
		timeZoneProvider = mMobilePlatformFactory.GetTimeZoneProvider();
		stringService = mMobilePlatformFactory.CreateStringService();
		learningLibraryDAO = dataAccessObjectFactory.getLearningLibraryDAO();
		articleDAO = dataAccessObjectFactory.getArticleDAO();
		videoDAO = dataAccessObjectFactory.getVideoDAO();
		livingWithDiabetesDAO = dataAccessObjectFactory.getLivingWithDiabetesDAO();
		learningLibraryResourcesDAO = dataAccessObjectFactory.getLearningLibraryResourcesDAO();
		journeyWeekDetailsResponseDAO = dataAccessObjectFactory.getJourneyWeekDetailsResponseDAO();
		queryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
		// The flag store is read once here, and later saves in openGoalFlow write to this same
		// object.
		flagManager = dataAccessObjectFactory.getFlagManagerLookUpDAO().Read(null , false);
		if(selectedWeekId==currentWeekId){
			isCurrentWeek = true;
		}
		
		// Restore the journey state saved before leaving for the goal flow
		if(stringService.IsNullOrEmpty(selectedWeekId)){
			// Empty defaults mean nothing was saved. The restore only happens when a saved week id
			// exists, and it then removes all four keys, so a later open starts from its own
			// inputs.
			String selectedWeekIdBK = flagManager.GetString(Selected_WeekId, "");
			String currentWeekIdBK = flagManager.GetString(Current_WeekId, "");
			int journeyTypeBK = flagManager.GetInt(Journey_Type, 0);
			if(!stringService.IsNullOrEmpty(selectedWeekIdBK)){
				selectedWeekId = selectedWeekIdBK;
				currentWeekId = currentWeekIdBK;
				journeyType = journeyTypeBK;
				flagManager.Remove(Selected_WeekId);
				flagManager.Remove(Current_WeekId);
				flagManager.Remove(Journey_Type);
				flagManager.Remove(Journey_Status);
			}			
		}
		// Registers the codes handled in OnNotificationEvent; UnRegisterNotifications in OnDestroy
		// undoes this.
		registerNotifications();
	}

	@Override
	public void OnDestroy() {
		super.OnDestroy();
		// Unregisters before dropping references, so the notification center keeps no listener
		// entry for this presenter after destroy.
		UnRegisterNotifications();
		notificationCenter = null;
		view = null;
		netRequestQueuer = null;
		selectedWeekId = null;
		formatDataType = null;
		timeZoneProvider = null;
		stringService = null;
		pendingPatientId = null;
		learningLibraryDAO = null;
		articleDAO = null;
		videoDAO = null;
		livingWithDiabetesDAO = null;
		dataAccessObjectFactory = null;
		learningLibraryResourcesDAO = null;
		queryEnricher = null;
		journeyWeekDetailsResponseDAO = null;
		weekStartTime= null;
		weekEndTime = null;
		currentWeekId = null;
	}

	/**
	 * The AppSupportResource user check chooses between two fixed safety-information pages.
	 */
	public void OnIndicationsAndSafetyWarningClick() {
		if(AppSupportResource.IsMounjaroUser()){
			view.NavigateToSafetyAndIndicationSummeryPage("https://medication-one.example/?section=isi");
		}else{
			view.NavigateToSafetyAndIndicationSummeryPage("https://medication-two.example/?section=isi");
		}		
	}

	public void OnMyJourneyMapButtonClick() {
		// Passes the selected week id, journey type and journey status on to the map view.
		view.NavigateToMyJourneyMapView(selectedWeekId,journeyType,journeyStatus);		
	}

	/**
	 * Dismissing the no-network dialog leaves the screen.
	 */
	public void OnNotOnlineOkButtonClick() {
		view.NavigateBackToPreviousScreen();
	}

	@Override
	public void OnNotificationEvent(int notificationType,
			IWDObject iWDObject) {
		// The loading view is hidden for every event type, including any code that falls through
		// the switch.
		view.HideLoadingView();
		WeekDetailModel data;
		switch(notificationType){
        case 495:
            // 495 carries the week-details response; the date range, cards and statuses are
            // rebuilt from scratch each time it arrives.
            JourneyWeekDetailsResponseDTO JourneyWeekDetailsResponse = (JourneyWeekDetailsResponseDTO) iWDObject;
            data = buildWeekDetailModel(JourneyWeekDetailsResponse);
            view.ShowWeekDetail(data,selectedWeekId);
            break;
        case 496:
            // 496 shows a server error dialog with a single close button.
            String err_title = GetString( "global_label_ERROR" );
            String err_message = GetString( StringResource.MSG_SERVER_ERROR );
            IStringList err_option = mMobilePlatformFactory.CreateStringList();
            err_option.AddItem( GetString( "LBL_CLOSE" ) );
            IDialogAttributes err_dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes( err_title,
                    err_message, err_option );
            view.ShowServerErrorDialog( err_dialogAttributes );
            break;
        case 497:
        case 380:
            // 497 and 380 share the same no-network dialog, with an empty title and one OK button.
            String networkMsg = GetString( "global_message_NO_NETWORK" );
            IStringList btnOkList = mMobilePlatformFactory.CreateStringList();
            btnOkList.AddItem( GetString( "global_label_OK" ) );
            IDialogAttributes netDlgAttrbts = mMobilePlatformFactory.CreateDialogAttributes(
                    "", networkMsg, btnOkList );
            netDlgAttrbts.setTextAlignment( 2 );
            netDlgAttrbts.SetDialogType( 2 );
            view.ShowNotOnlinePopupDialog( netDlgAttrbts );
            break;
        case 395:
            // 395 carries an audio resources response, which openMeditationFromResponse searches.
            openMeditationFromResponse( iWDObject );
            break;
        }
	}

	/**
	 * Dismissing the server error dialog leaves the screen.
	 */
	public void OnServererrorCancelButtonClick() {
		view.NavigateBackToPreviousScreen();
	}

	@Override
	public void OnViewLoaded() {
		super.OnViewLoaded();
		requestJourneyWeekDetails();		
	}
	
	/**
	 * Formats the date range first, because formatWeekDateRange sets weekStartTime and
	 * weekEndTime, and updateItemStatus reads them for the anxiety card. The label is the "week"
	 * string, the week id, a colon and the range; week "3" gives "<week> 3: <start>-<end>". A null
	 * or empty task list yields an empty item list.
	 */
	private WeekDetailModel buildWeekDetailModel(JourneyWeekDetailsResponseDTO journeyWeekDetailsResponseDTO){
		WeekDetailModel weekDetailModel = new WeekDetailModel();
		
		weekDetailModel.DateRange = GetString("week") +" "+selectedWeekId + ": "+ formatWeekDateRange(journeyWeekDetailsResponseDTO.JourneyWeekStartDateTimeInfo.UnixTimeStampInMillis);
		weekDetailModel.Title = journeyWeekDetailsResponseDTO.JourneyTitle;
		// The thumbnail uses the full image name, while the weekly workout image uses its small
		// variant.
		weekDetailModel.ThumbnailImage = buildImageUrl(journeyWeekDetailsResponseDTO.JourneyThumbnail, false);
		weekDetailModel.WeeklyWorkoutImage = buildImageUrl(journeyWeekDetailsResponseDTO.JourneyWeeklyWorkouts, true);
		weekDetailModel.JourneyDescription = replaceFirstNameToken(journeyWeekDetailsResponseDTO.JourneyDescription);
		
		IWDObjectList itemList = mMobilePlatformFactory.CreateWDObjectList();
		if(journeyWeekDetailsResponseDTO.JourneyTaskDetailsDTOList != null && journeyWeekDetailsResponseDTO.JourneyTaskDetailsDTOList.Count() > 0){
			for (int i = 0; i < journeyWeekDetailsResponseDTO.JourneyTaskDetailsDTOList.Count(); i++) {
				JourneyTaskDetailsDTO journeyTaskDetailsDTO = (JourneyTaskDetailsDTO) journeyWeekDetailsResponseDTO.JourneyTaskDetailsDTOList.GetItem(i);
				WeekDetailItemModel weekDetailItemModel = new WeekDetailItemModel();
				populateWeekDetailItem(weekDetailItemModel, journeyTaskDetailsDTO);				
				itemList.AddItem(weekDetailItemModel);
			}
		}
		// Cards are shown in TaskId order, whatever order the server sent them in.
		weekDetailModel.ItemList = SortInAscendingOrder(itemList);		
		
		return weekDetailModel;
	}
	
	/**
	 * Copies the task fields, then chooses the main title, card label and icon by category.
	 * Category 13 and ids not listed keep empty strings. The closing steps must stay in this
	 * order: getItemImageUrl can overwrite Content and ImagePath from the learning library, and
	 * updateItemStatus then replaces the raw TaskStatus with the display status.
	 */
	private void populateWeekDetailItem(WeekDetailItemModel weekDetailItemModel, JourneyTaskDetailsDTO journeyTaskDetailsDTO){
		weekDetailItemModel.CategoryId = journeyTaskDetailsDTO.TaskCategoryType;
		// Titles may hold the medication placeholder; for articles and videos this text is later
		// replaced by the library title.
		weekDetailItemModel.Content = replaceMedicationToken(journeyTaskDetailsDTO.TaskCategoryTitle);
		// Holds only a file name here; getItemImageUrl turns it into a full download URL.
		weekDetailItemModel.ImagePath = journeyTaskDetailsDTO.TaskImage;
		weekDetailItemModel.ResourceId = journeyTaskDetailsDTO.LibraryItemId;
		weekDetailItemModel.TaskId = journeyTaskDetailsDTO.JourneyTaskID;
		weekDetailItemModel.Status = journeyTaskDetailsDTO.TaskStatus;
		weekDetailItemModel.PodcastId = journeyTaskDetailsDTO.PodcastId;
		weekDetailItemModel.GameID = journeyTaskDetailsDTO.GameID;
        weekDetailItemModel.ExternalSiteLink = journeyTaskDetailsDTO.ExternalSiteLink;
		
		String mainTitle = "";
		String cardTitle = "";
		String iconFile = "";
		switch(weekDetailItemModel.CategoryId){
		case 1:
			mainTitle = GetString("read_the_article");
			cardTitle = GetString("header_read");
			iconFile = "icon_article";
			break;
		case 2:
			mainTitle = GetString("watch_the_video");
			cardTitle = GetString("header_watch");
			iconFile = "icon_video";
			break;
		case 3:
			mainTitle = GetString("take_time_to_reflect");
			cardTitle = GetString("journal");
			iconFile = "icon_journal";
			break;
		case 4:
			mainTitle = GetString("play_a_game");
			cardTitle = GetString("play");
			iconFile = "icon_game";
			break;
		case 5:
			mainTitle = GetString("hear_from_an_expert");
			cardTitle = GetString("listen");
			iconFile = "icon_podcast";
			break;
		case 6:
			mainTitle = GetString("get_tips_for_managing_side_effects");
			cardTitle = GetString("tips");
			iconFile = "icon_tips";
			break;
		case 7: // Recipe
			mainTitle = GetString("navigate_to");
			cardTitle = GetString("recipe");
			iconFile = "icon_recipe";
			break;
		case 8:
			mainTitle = GetString("explore_your_logbook");
			cardTitle = GetString("log");
			iconFile = "icon_log_activity";
			break;
		case 9:
			mainTitle = GetString("log_your_anxiety");
			cardTitle = GetString("log");
			iconFile = "icon_log_anxiety";
			break;
		case 10:
			mainTitle = GetString("log_your_sleep");
			cardTitle = GetString("log");
			iconFile = "icon_log_sleep";
			break;
		case 11:
			mainTitle = GetString("try_new_strategies");
			cardTitle = GetString("action_plan");
			iconFile = "icon_action_plan";
			break;
		case 12:
			mainTitle = GetString("set_a_goal");
			cardTitle = GetString("goal");
			iconFile = "icon_goal";
			break;
		case 14:
			mainTitle = GetString("connect_your_devices");
			cardTitle = GetString("Connect");
			iconFile = "icon_connect";
			break;
		case 15:
			mainTitle = GetString("add_your_information");
			cardTitle = GetString("add");
			iconFile = "icon_journal_black";
			break;
		case 16:
			mainTitle = GetString("explore_your_logbook");
			cardTitle = GetString("logbook");
			iconFile = "icon_logbook_black";
			break;
		case 17:
			mainTitle = GetString("read_the_article");
			cardTitle = GetString("read");
			iconFile = "icon_read";
			break;
		case 18:
			mainTitle = GetString("explore_your_logbook");
			cardTitle = GetString("log");
			iconFile = "icon_log_sleep_black";
			break;
		case 19:
			mainTitle = GetString("navigate_to");
			cardTitle = GetString("review");
			iconFile = "icon_badge_check_black";
			break;
        case 20:
            // Categories 20 and 26 are the only ones whose labels or icon depend on the
            // AppSupportResource user type.
            if(AppSupportResource.IsZepboundUser()){
                mainTitle = GetString("navigate_to");
                cardTitle = GetString("review");
                iconFile = "icon_badge_check_black";
            }else {
                mainTitle = GetString("explore");
                cardTitle = GetString("Explore_LBL");
                iconFile = "med_journey_compass_icon";
            }
            break;
        case 21:
            mainTitle = GetString("explore");
            cardTitle = GetString("Explore_LBL");
            iconFile = "med_journey_compass_icon";
            break;
        case 22:
            mainTitle = GetString("check_healthy_recipes");
            cardTitle = GetString("Explore_LBL");
            iconFile = "med_journey_compass_icon";
            break;
        case 23:
            mainTitle = GetString("explore");
            cardTitle = GetString("get_support");
            iconFile = "icon_read";
            break;
		case 24:
			mainTitle = GetString("watch_the_video");
			cardTitle = GetString("header_watch");
			iconFile = "icon_video";
			break;
        case 25:
            mainTitle = GetString("add_your_information");
            cardTitle = GetString("add");
            iconFile = "icon_journal_black";
            break;
        case 26:
            mainTitle = GetString("explore_your_logbook");
            cardTitle = GetString("log");
            if(AppSupportResource.IsZepboundUser()){
                iconFile = "icon_log_activity";
            }else{
                iconFile = "icon_logbook_black";
            }
            break;
		}
		
		weekDetailItemModel.ImagePath = getItemImageUrl(weekDetailItemModel);
		// Status is overwritten in place here, so OnCardClick and the view only ever see the
		// display value.
		updateItemStatus(weekDetailItemModel);
		weekDetailItemModel.BackGroundColor = "#FFFFFF";
		weekDetailItemModel.Icon = iconFile;
		weekDetailItemModel.CardTitle = cardTitle;
		weekDetailItemModel.MainTitle = mainTitle;
		weekDetailItemModel.TextColor = 2;		
	}
	
	/**
	 * Turns the raw task status into a display status. For categories 1, 2, 5, 6, 7, 16, 17, 19,
	 * 20, 21, 23 and 24, raw 2 becomes 1. For 3, 4, 8, 9, 11, 12, 15, 18, 25 and 26 it becomes 2.
	 * Anything else becomes 0. Several of the second group also count as done from local data when
	 * the raw status is not 2. Category 14 ignores the raw value, and ids not listed, including 10
	 * and 22, always get 0.
	 */
	private void updateItemStatus(WeekDetailItemModel weekDetailItemModel){
		boolean isActivityTrackerReady;
		boolean isBaselineTaskPending;
		int status;
		
		switch(weekDetailItemModel.CategoryId){
        case 1:	
        case 2:
        	if(weekDetailItemModel.Status==2){
        		status = 1;
        	}else{
                status = 0;
            }
        	break;
        case 3: //Journal
        	if(weekDetailItemModel.Status==2){
        		status = 2;
        	}else{
                status = 0;
            }
        	break;
        case 4:
        	if(weekDetailItemModel.Status==2){
        		status = 2;
        	}else{
                status = 0;
            }
        	break;        
        case 5: //Experts
        	if(weekDetailItemModel.Status==2){
        		status = 1;
        	}else{
                status = 0;
            }
        	break;
        case 6: //Tips
        	if(weekDetailItemModel.Status==2){
        		status = 1;
        	}else{
                status = 0;
            }
        	break;
        case 7: //Recipe
        	if(weekDetailItemModel.Status==2){
        		status = 1;
        	}else{
                status = 0;
            }
        	break;
        case 8: //Exercise
        	// No week bounds are passed to this lookup, unlike the anxiety case, so the result
        	// does not depend on weekStartTime.
        	ExerciseEntryDTO exerciseEntryDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getExerciseEntryDAO().GetLatestExerciseEntryQueryDTO();
        	if(weekDetailItemModel.Status==2 || exerciseEntryDTO!=null){
        		status = 2;
        	}else{
                status = 0;
            }
        	break; 
        case 9: //Anxiety Log
        	// Depends on weekStartTime and weekEndTime, which buildWeekDetailModel sets before
        	// this runs; local feeling entries count only while journeyStatus is not 2.
        	IWDObjectList feelingEntryDTOObjectList = getFeelingEntriesForWeek();
        	if((feelingEntryDTOObjectList!=null && feelingEntryDTOObjectList.Count() > 0 && journeyStatus != 2) || weekDetailItemModel.Status==2){
        		status = 2;
        	}else{
                status = 0;
            }
        	break;		
        case 11: //Action Plan
        	// A stored action plan entry id counts as done only while journeyStatus is not 2; raw
        	// status 2 counts in any case.
        	ActionPlanProgressResponseLookUpDTO actionPlan = queryEnricher.GetActionPlanProgress();
        	if ((actionPlan != null && actionPlan.ActionPlanEntryID != null && journeyStatus != 2) || weekDetailItemModel.Status==2){
        		status = 2;
        	}else{
                status = 0;
            }
        	break;
        case 12: //Set a goal
        	// With a goal id and a journey status other than 2, a saved goal detail for either
        	// second argument (1 or 2) marks the card done; otherwise only raw status 2 does.
        	// ResourceId must parse as a number on this path.
        	if(!stringService.IsNullOrEmpty(weekDetailItemModel.ResourceId) && journeyStatus != 2){
				PatientGoalDetailDTO patientGoalDetailFirstDraft;
				PatientGoalDetailDTO patientGoalDetailSecondDraft;
				int goalId = stringService.ParseInt(weekDetailItemModel.ResourceId);
				patientGoalDetailFirstDraft = dataAccessObjectFactory.getPatientGoalDetailDAO().GetLatestGoalDetailsQueryDTO(goalId, 1);
				patientGoalDetailSecondDraft = dataAccessObjectFactory.getPatientGoalDetailDAO().GetLatestGoalDetailsQueryDTO(goalId, 2);
				
				if(patientGoalDetailFirstDraft != null || patientGoalDetailSecondDraft != null){
					status = 2;
                }else if(weekDetailItemModel.Status==2){
					status = 2;
				}else{
                    status = 0;
                }
	        }else{
	        	if(weekDetailItemModel.Status==2){
	    			status = 2;
	            }else{
	                    status = 0;
	            }
	        }	
        	break;        
        case 14: //device connectivity
        	// The raw status plays no part here; only the tracker and pairing check decides.
        	isActivityTrackerReady = isActivityTrackerReady();
        	if(isActivityTrackerReady){
        		status = 2;
        	}else{
                status = 0;
            }
        	break;
        case 15: //Fill in baseline data
        	if(weekDetailItemModel.Status==2){
        		status = 2;
        	}else{
	        	isBaselineTaskPending = false;
	        	// Baseline counts as done unless the home task list holds a task of type 146; a
	        	// list with types 140 and 146, for example, keeps the card at 0.
	        	IWDObjectList homeScreenTaskDTO = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetHomeTaskDTOList();
	        	for(int i=0; i<homeScreenTaskDTO.Count();i++){
	        	   if(((HomeScreenTaskDTO)homeScreenTaskDTO.GetItem(i)).TaskType == 146){
	        		   isBaselineTaskPending = true;
	        		   break;
	        	   }
	        	}
		        if(isBaselineTaskPending){
		        	status = 0;
		        }else{
                    status = 2;
                }
        	}
        	break;   	
        case 16:   //Enter and review your logbook
        	if(weekDetailItemModel.Status==2){
        		status = 1;
        	}else{
                status = 0;
            }
        	break;
        case 17: //External webpage        
        	if(weekDetailItemModel.Status==2){
        		status = 1;
        	}else{
                status = 0;
            }
        	break;
        case 18: // Sleep Log
        	// Like the exercise cases, any latest sleep entry returned marks the card done, with
        	// no week bounds passed.
        	SleepDTO sleepDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getSleepDAO().GetLatestSleepEntryQueryDTO();
        	if(weekDetailItemModel.Status==2 || sleepDTO!=null){
        		status = 2;
        	}else{
                status = 0;
            }
        	break;
        case 19:  // Navigate to Medication Resources
        	if(weekDetailItemModel.Status==2){
        		status = 1;
        	}else{
                status = 0;
            }
        	break;
        case 20: // Movement resources
            if(weekDetailItemModel.Status==2){
                status = 1;
            }else{
                status = 0;
            }
            break;
        case 21: // explore your compass.
            if(weekDetailItemModel.Status==2){
                status = 1;
            }else{
                status = 0;
            }
            break;
        case 23: // Get support
            if(weekDetailItemModel.Status==2){
                status = 1;
            }else{
                status = 0;
            }
            break;
        case 24:
            if(weekDetailItemModel.Status==2){
                status = 1;
            }else{
                status = 0;
            }
            break;
        case 25: //Add clinical results
            if(weekDetailItemModel.Status==2){
                status = 2;
            } else {
                status = 0;
            }
            break;
        case 26: // Exercise log
            ExerciseEntryDTO exerciseEntryDTOLog = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getExerciseEntryDAO().GetLatestExerciseEntryQueryDTO();
            if(weekDetailItemModel.Status==2 || exerciseEntryDTOLog!=null){
                status = 2;
            }else{
                status = 0;
            }
            break;
		default:
			status = 0;
			break;
		}
		weekDetailItemModel.Status = status;
	}

	/**
	 * Informational dialog with a single OK button, using the same alignment and type values (2
	 * and 2) as the no-network dialog.
	 */
	private void showPastDataDialog(){
    	String message = GetString( "past_data_not_accessible");
    	IStringList option = mMobilePlatformFactory.CreateStringList();
    	option.AddItem( GetString( "global_label_OK" ));
    	IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(
        		"", message, option);
    	dialogAttributes.setTextAlignment( 2 );
    	dialogAttributes.SetDialogType( 2 );  
    	view.ShowPastDataDialog(dialogAttributes);
    }
	
	/**
	 * Builds "start-end" with the MMM_dd_Date pattern in the user's time zone, and as a side
	 * effect stores the week bounds. Week "1" keeps the exact start instant, while later weeks
	 * start at the beginning of that day. The end is the start plus 604,800,000 ms, cut to its
	 * start of day, minus 1 ms. A start of Monday 09:00 gives next Monday 09:00, then next Monday
	 * 00:00, then Sunday 23:59:59.999, shown as Monday-Sunday.
	 */
	private String formatWeekDateRange(long journeyWeekStartTime){
		String date = "";
		IDateTime jounreyActualStartDateTime = mMobilePlatformFactory.CreateDateTime(journeyWeekStartTime);
		IDateTime startDate;
		IDateTime endDate;
		
		String timeZoneId = timeZoneProvider.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
		// The offset is taken at the start instant and reused for the end date as well.
		int timeZoneOffset = timeZoneProvider.GetTimeZoneOffsetInMinutesForUserTimeZone(jounreyActualStartDateTime);
		if(stringService.IsEqual(selectedWeekId, "1")){
			this.weekStartTime = jounreyActualStartDateTime;
		}else{
			ICalendarAdapter calendarAdapter1 = mMobilePlatformFactory.CreateCalendarAdapter(jounreyActualStartDateTime, timeZoneId, timeZoneOffset);
			this.weekStartTime = calendarAdapter1.GetDateWithOutTime();
		}
		
		// The l suffix makes the last multiplication long; the product, 604,800,000, would also
		// fit in an int.
		IDateTime endDateTime = mMobilePlatformFactory.CreateDateTime(journeyWeekStartTime+7*24*60*60*1000l);
		startDate = jounreyActualStartDateTime;			
		date += formatDataType.FormatDateTime(startDate, GetString("MMM_dd_Date"), timeZoneId, timeZoneOffset) + "-";
		ICalendarAdapter calendarAdapter2 = mMobilePlatformFactory.CreateCalendarAdapter(endDateTime, timeZoneId, timeZoneOffset);
		
		IDateTime weekEndDate1 = calendarAdapter2.GetDateWithOutTime();
		// Subtracting 1 ms puts the end on the last instant of the previous day, so the end date
		// shown is the day before the truncated date.
		this.weekEndTime = mMobilePlatformFactory.CreateDateTime(weekEndDate1.GetTimeInMilliseconds()-1);
		
		endDate = weekEndTime;
		date += formatDataType.FormatDateTime(endDate, GetString("MMM_dd_Date"), timeZoneId, timeZoneOffset);
		return date;
	}

	private void requestJourneyWeekDetails(){
	    // The loading view stays up until OnNotificationEvent hides it on whichever reply arrives.
	    view.ShowLoadingView(GetString("global_label_PLEASE_WAIT"));
        netRequestQueuer.FireGetJourneyWeekTaskDetailsRequest(createWeekDetailsRequest(selectedWeekId));
	}

    /**
     * Replaces every $FN placeholder in the text with the patient's first name, looking the
     * patient up on each call.
     */
    private String replaceFirstNameToken(String text){
        return MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService().ReplaceAll(text,FirstNameToken,
                DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient().FirstName);
    }
    
    /**
     * MedNameID is filled only for the two user types checked here; otherwise it keeps the DTO's
     * default.
     */
    private JourneyWeekDetailsRequestDTO createWeekDetailsRequest(String weekId){
        JourneyWeekDetailsRequestDTO requestDTO = new JourneyWeekDetailsRequestDTO();
        requestDTO.JourneyWeekID = weekId;
        requestDTO.JourneyType = journeyType;
        if(AppSupportResource.IsZepboundUser()){
            requestDTO.MedNameID = 888888;
        }else if(AppSupportResource.IsMounjaroUser()){
            requestDTO.MedNameID = 888889;
        }
        return requestDTO;
    }

    /**
     * Searches the audio list for an entry whose ID equals pendingPatientId. The first match
     * clears that field and opens the meditation view; no match does nothing.
     */
    private void openMeditationFromResponse(IWDObject iWDObject) {
        IWDObjectList list = ((ResourcesResponseDTO) iWDObject).AudioDetails;
        AudioResourceDTO resourceDTO;
        for (int i = 0; i < list.Count(); i++) {
            resourceDTO = (AudioResourceDTO)list.GetItem(i);
            if (stringService.IsEqual(resourceDTO.ID, pendingPatientId)) {
                pendingPatientId = "";
                view.NavigateToMeditationView(resourceDTO);
                return;
            }
        }
    }

    /**
     * Each code registered here is also unregistered in UnRegisterNotifications, and the two lists
     * must stay in step.
     */
    private void registerNotifications(){
    	notificationCenter.RegisterNotificationListener(495, this);
    	notificationCenter.RegisterNotificationListener(496, this);
    	notificationCenter.RegisterNotificationListener(497, this);
        notificationCenter.RegisterNotificationListener(395, this);
    	notificationCenter.RegisterNotificationListener(380, this);
    }
    
    private void UnRegisterNotifications(){
		notificationCenter.UnRegisterNotificationListener(495, this);
		notificationCenter.UnRegisterNotificationListener(496, this);
		notificationCenter.UnRegisterNotificationListener(497, this);
        notificationCenter.UnRegisterNotificationListener(395, this);
		notificationCenter.UnRegisterNotificationListener(380, this);
    }
    
    /**
     * Adds the entry's own offset to a UTC instant and subtracts the device's current offset. With
     * an entry offset of -300 minutes and a device offset of +60, the result is ts - 18,000,000 -
     * 3,600,000 = ts - 21,600,000 ms.
     */
    private IDateTime createDateTimeWithOffset(long unixTimeStampInMillis, int timeZoneOffsetInMins) {
		IDateTime givenDateTime = mMobilePlatformFactory.CreateDateTime();
		int localTimeZoneOffsetInMillis = mMobilePlatformFactory.CreateCalendarAdapter(givenDateTime, null, 0).GetTimeZoneOffsetInMins() * 60 * 1000;
		int  givenDateTimeOffsetInMillis = timeZoneOffsetInMins * 60 * 1000;
		givenDateTime = mMobilePlatformFactory.CreateDateTime(unixTimeStampInMillis + givenDateTimeOffsetInMillis - localTimeZoneOffsetInMillis);
		return givenDateTime;
    }
	
	/**
	 * Uses only the timestamp and offset of the DTO; OlsonId plays no part in the conversion.
	 */
	private IDateTime toDateTime(DateTimeInfoDTO dateTimeInfoDTO) {
        return createDateTimeWithOffset(dateTimeInfoDTO.UnixTimeStampInMillis, dateTimeInfoDTO.TimeZoneOffsetInMins);
    }

    private void NavigateToRecipeView(String recipeId){
        view.NavigateToMealInspirationView();
    }
	
	/**
	 * Returns the week's feeling entries of type 2. The database query is widened by 13 hours
	 * before and 11 hours after the device-adjusted week. Each entry is then converted with
	 * toDateTime and kept only if it lies between startOffset and weekEndTime. A null query result
	 * is treated as an empty list.
	 */
	private IWDObjectList getFeelingEntriesForWeek(){
    	IWDObjectList filteredFeelingEntryDTOList;
    	IPlatformFactory mobilePlatformFactory = mMobilePlatformFactory;
        ICalendarAdapter calendarAdapter = mobilePlatformFactory.CreateCalendarAdapter(mMobilePlatformFactory.CreateDateTime(),null, 0);
    	
    	// Offsets are int minutes times 60,000, which stays within int for real time zones (14
    	// hours is 50,400,000 ms).
    	long startTimeInMillis = weekStartTime.GetTimeInMilliseconds() + calendarAdapter.GetTimeZoneOffsetInMins() * 60 * 1000;
    	// Steps 86,400,000 ms, one day, back from the device-adjusted week start.
    	long startOffset = startTimeInMillis - 24*60*60*1000;
    	IDateTime startTime = mMobilePlatformFactory.CreateDateTime(startOffset);
    	long endTimeInMillis = weekEndTime.GetTimeInMilliseconds() + calendarAdapter.GetTimeZoneOffsetInMins() * 60 * 1000;
    	IDateTime endTime = mMobilePlatformFactory.CreateDateTime(endTimeInMillis);
    	
    	// Subtracting 46,800,000 ms and adding 39,600,000 ms widens the query, so entries near the
    	// edges are fetched before the exact filter below.
    	IDateTime start1 = mMobilePlatformFactory.CreateDateTime(startTime.GetTimeInMilliseconds() - 13 * 60 * 60 * 1000);
    	IDateTime end1 = mMobilePlatformFactory.CreateDateTime(endTime.GetTimeInMilliseconds() + 11 * 60 * 60 * 1000);
    	
    	IWDObjectList allFeelingEntryDTOList = dataAccessObjectFactory.getFeelingEntryDAO().GetFeelingEntryListBetweenDateTimesForFeelingTypeQueryDTO(start1, end1, 2);
        if (allFeelingEntryDTOList == null) {
        	allFeelingEntryDTOList = mMobilePlatformFactory.CreateWDObjectList();
        }
        filteredFeelingEntryDTOList = mMobilePlatformFactory.CreateWDObjectList();
        for (int i = 0; i < allFeelingEntryDTOList.Count(); i++) {
        	FeelingEntryDTO feelingEntryDTO = (FeelingEntryDTO)allFeelingEntryDTOList.GetItem(i);
        	DateTimeInfoDTO dateTimeInfoDTO = new DateTimeInfoDTO();
        	dateTimeInfoDTO.UnixTimeStampInMillis = feelingEntryDTO.EntryDateTime;
        	dateTimeInfoDTO.TimeZoneOffsetInMins = feelingEntryDTO.TimeZoneOffset;
        	dateTimeInfoDTO.OlsonId = feelingEntryDTO.TimeZoneId;
        	IDateTime feelingEntryDateTime = toDateTime(dateTimeInfoDTO);
        	long feelingDate = feelingEntryDateTime.GetTimeInMilliseconds();
            // The lower bound is the adjusted, one-day-earlier start, while the upper bound is the
            // unadjusted weekEndTime.
            if (feelingDate >= startOffset && feelingDate < weekEndTime.GetTimeInMilliseconds()) {
                filteredFeelingEntryDTOList.AddItem(feelingEntryDTO);
            }
        }
        return filteredFeelingEntryDTOList;
    }

	/**
	 * Uses the same widened query window as the feeling lookup but without the one-day step back;
	 * the exact filter compares against the raw weekStartTime and weekEndTime.
	 */
	private IWDObjectList getExerciseEntriesForWeek(){
    	IWDObjectList filteredExerciseEntryDTOList;
    	IPlatformFactory mobilePlatformFactory = mMobilePlatformFactory;
        ICalendarAdapter calendarAdapter = mobilePlatformFactory.CreateCalendarAdapter(mMobilePlatformFactory.CreateDateTime(),null, 0);
    	long startTimeInMillis = weekStartTime.GetTimeInMilliseconds() + calendarAdapter.GetTimeZoneOffsetInMins() * 60 * 1000;
    	IDateTime startTime = mMobilePlatformFactory.CreateDateTime(startTimeInMillis);
    	long endTimeInMillis = weekEndTime.GetTimeInMilliseconds() + calendarAdapter.GetTimeZoneOffsetInMins() * 60 * 1000;
    	IDateTime endTime = mMobilePlatformFactory.CreateDateTime(endTimeInMillis);
    	
    	IDateTime start1 = mMobilePlatformFactory.CreateDateTime(startTime.GetTimeInMilliseconds() - 13 * 60 * 60 * 1000);
    	IDateTime end1 = mMobilePlatformFactory.CreateDateTime(endTime.GetTimeInMilliseconds() + 11 * 60 * 60 * 1000);
    	
    	IWDObjectList allExerciseEntryDTOList = dataAccessObjectFactory.getExerciseEntryDAO().GetExerciseEntryListBetweenDateTimesQueryDTO(start1, end1);
        if (allExerciseEntryDTOList == null) {
        	allExerciseEntryDTOList = mMobilePlatformFactory.CreateWDObjectList();
        }
        filteredExerciseEntryDTOList = mMobilePlatformFactory.CreateWDObjectList();
        for (int i = 0; i < allExerciseEntryDTOList.Count(); i++) {
        	ExerciseEntryDTO exerciseEntryDTO = (ExerciseEntryDTO)allExerciseEntryDTOList.GetItem(i);
        	IDateTime exerciseEntryDateTime = toDateTime(exerciseEntryDTO.ObservationDateTime);
        	long exerciseDate = exerciseEntryDateTime.GetTimeInMilliseconds();
            if (exerciseDate >= weekStartTime.GetTimeInMilliseconds() && exerciseDate < weekEndTime.GetTimeInMilliseconds()) {
                filteredExerciseEntryDTOList.AddItem(exerciseEntryDTO);
            }
        }
        return filteredExerciseEntryDTOList;
    }

	/**
	 * Like the feeling lookup, this steps the lower bound back one day, and it also drops entries
	 * whose ObservationStatus is 3.
	 */
	private IWDObjectList getSleepEntriesForWeek(){
    	IWDObjectList filteredSleepEntryDTOList;
    	IPlatformFactory mobilePlatformFactory = mMobilePlatformFactory;
        ICalendarAdapter calendarAdapter = mobilePlatformFactory.CreateCalendarAdapter(mMobilePlatformFactory.CreateDateTime(),null, 0);
    	long startTimeInMillis = weekStartTime.GetTimeInMilliseconds() + calendarAdapter.GetTimeZoneOffsetInMins() * 60 * 1000;
    	long startOffset = startTimeInMillis - 24*60*60*1000;
    	IDateTime startTime = mMobilePlatformFactory.CreateDateTime(startOffset);
    	long endTimeInMillis = weekEndTime.GetTimeInMilliseconds() + calendarAdapter.GetTimeZoneOffsetInMins() * 60 * 1000;
    	IDateTime endTime = mMobilePlatformFactory.CreateDateTime(endTimeInMillis);
    	
    	IDateTime start1 = mMobilePlatformFactory.CreateDateTime(startTime.GetTimeInMilliseconds() - 13 * 60 * 60 * 1000);
    	IDateTime end1 = mMobilePlatformFactory.CreateDateTime(endTime.GetTimeInMilliseconds() + 11 * 60 * 60 * 1000);
    	
    	IWDObjectList allSleepEntryDTOList = dataAccessObjectFactory.getSleepDAO().GetSleepListBetweenDateTimesQueryDTO(start1, end1);
        if (allSleepEntryDTOList == null) {
        	allSleepEntryDTOList = mMobilePlatformFactory.CreateWDObjectList();
        }
        filteredSleepEntryDTOList = mMobilePlatformFactory.CreateWDObjectList();
        for (int i = 0; i < allSleepEntryDTOList.Count(); i++) {
        	SleepDTO sleepEntryDTO = (SleepDTO)allSleepEntryDTOList.GetItem(i);
        	IDateTime sleepEntryDateTime = toDateTime(sleepEntryDTO.ObservationDateTime);
        	long sleepDate = sleepEntryDateTime.GetTimeInMilliseconds();
            if (sleepDate >= startOffset && sleepDate < weekEndTime.GetTimeInMilliseconds() && sleepEntryDTO.ObservationStatus != 3) {
                filteredSleepEntryDTOList.AddItem(sleepEntryDTO);
            }
        }
        return filteredSleepEntryDTOList;
    }
	
	/**
	 * Returns false only when the patient's tracker type is 5 and the base controller reports 0
	 * for meter pairing; every other combination counts as ready.
	 */
	private boolean isActivityTrackerReady(){
		PatientLookUpDTO patientLookUpDTO = queryEnricher.GetPatient();
		int externalDevicePairedFlag = baseController.CheckMeterPairedForJourney();
		if(patientLookUpDTO.ExternalActivityTrackerType == 5 && externalDevicePairedFlag == 0){
			return false;
		}else
			return true;
	}
	
	private void openGoalFlow(String resourceId){
				
		// A baseline flag of 2 defers the goal: the id and category 12 are parked so
		// resumePendingGoal can reopen this flow once the flag reads 1.
		if(DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient().IsGoalBaselineDataAvialable == 2){
			pendingPatientId = resourceId;
			pendingBaselineCategory = 12;
			view.NavigateToBaselineDataView();
		}else{
		
			// An empty resource id does nothing at all.
			if(!stringService.IsNullOrEmpty(resourceId)){
				int goalId = stringService.ParseInt(resourceId);
				PatientGoalDetailDTO patientGoalDetail = dataAccessObjectFactory.getPatientGoalDetailDAO().GetLatestGoalDetailsQueryDTO(goalId);
				if(patientGoalDetail != null){
					int goalStatus = patientGoalDetail.GoalStatus;
					// A goal whose status is neither 1 nor 2 goes to the goal intro, after journey
					// state is saved so OnCreate can restore this week on return. Status 1 or 2
					// routes by goal id: 12, 5 and 9 have their own views, and any other id does
					// nothing.
					if(goalStatus != 1 && goalStatus != 2){
						// Save journey state so this screen can be restored on return
						flagManager.PutString(Selected_WeekId, selectedWeekId);
						flagManager.PutString(Current_WeekId, currentWeekId);
						flagManager.PutInt(Journey_Type, journeyType);
						flagManager.PutInt(Journey_Status, journeyStatus);
						view.NavigateToGoalIntroView(goalId);
					}else if(goalId == 12){
						view.NavigateToLoseWeightView(goalId);
					}else if(goalId == 5){
						view.NavigateToCaloriesAndMacrosView(5);
					}else if(goalId == 9){
						view.NavigateToCaloriesAndMacrosView(9);
					}
		        }else{
					// Makes the same state save as above when no goal detail is stored yet.
					flagManager.PutString(Selected_WeekId, selectedWeekId);
					flagManager.PutString(Current_WeekId, currentWeekId);
					flagManager.PutInt(Journey_Type, journeyType);
					flagManager.PutInt(Journey_Status, journeyStatus);
					view.NavigateToGoalIntroView(goalId);
		        } 
			}
		}
	}
	
	/**
	 * Called from RefreshModel; retries a goal parked by openGoalFlow once the baseline flag reads
	 * 1, resetting the category and clearing the id. If the flag is still anything else, both
	 * values stay parked for the next refresh.
	 */
	private void resumePendingGoal(){
        if (!stringService.IsNullOrEmpty(pendingPatientId)) {
                int category = pendingBaselineCategory;
                if (category > 0 && category == 12) {
                        PatientLookUpDTO patient = DiabetesQueuryEnricherFactoryLocator
                                 .GetDiabetesQueryEnricherFactory()
                                        .GetDiabetesQueryEnricher().GetPatient();
                        if (patient.IsGoalBaselineDataAvialable == 1) {
                                // reset
                                pendingBaselineCategory = 0;
                                // Navigate again
                                openGoalFlow(pendingPatientId);
                                pendingPatientId = "";
                        }
                }
        }
	}

	// For articles and videos, take image and title from the learning library record
    private void loadLearningLibraryInfo(WeekDetailItemModel weekDetailItemModel){
        // Other categories keep the task's own image and title, and a missing library record
        // leaves these two unchanged too.
        if(weekDetailItemModel.CategoryId == 2 || weekDetailItemModel.CategoryId == 1){
            LearningLibraryDTO learningLibraryDTO = learningLibraryDAO.GetRecord(weekDetailItemModel.ResourceId);
            if(learningLibraryDTO != null){
                weekDetailItemModel.ImagePath = learningLibraryDTO.ImageUrl;
                weekDetailItemModel.Content = learningLibraryDTO.Title;
            }
        }
    }

	/**
	 * Has the side effect of updating Content and ImagePath from the learning library for
	 * categories 1 and 2 before the URL is built. The URL is the download base, "android" when the
	 * application id is 2 or "iphone" otherwise, a slash, and the small variant of the image name,
	 * such as base + "iphone/" + "photo-small.png".
	 */
	private String getItemImageUrl(WeekDetailItemModel weekDetailItemModel) {
        String itemImageUrl = "";

        loadLearningLibraryInfo(weekDetailItemModel);
        IMobilePlatformFactory mobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        IMutableString imageUrl = mobilePlatformFactory.CreateMutableString();
        imageUrl.AppendString(NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL);
        imageUrl.AppendString(mobilePlatformFactory.GetApplicationId() == 2 ? "android" : "iphone");
        imageUrl.AppendChar('/');
        if(mobilePlatformFactory.GetApplicationId() == 2){
            imageUrl.AppendString(toSmallImageNameAndroid(weekDetailItemModel.ImagePath));
        }else{
            imageUrl.AppendString(toSmallImageNameIphone(weekDetailItemModel.ImagePath));
        }
        itemImageUrl = imageUrl.ReturnString();
        return itemImageUrl;
    }

    /**
     * Prefers record "158" only when "157" exists without MedCheckInDetails and "158" has them;
     * 157's ObesityResourceDetail is then copied onto the 158 object before it is returned. In
     * every other case record 157 is returned, which may be null.
     */
    public static HomeScreenTaskDTO getHomeScreenTaskDTOForMedCheckIn() {
        HomeScreenTaskDAO homeScreenTaskDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getHomeScreenTaskDAO();
        HomeScreenTaskDTO homeTaskDTO = homeScreenTaskDAO.GetRecord("157");
        HomeScreenTaskDTO homeTaskDTOZepBound = homeScreenTaskDAO.GetRecord("158");
        if(homeTaskDTO != null && homeTaskDTO.MedCheckInDetails == null && homeTaskDTOZepBound != null && homeTaskDTOZepBound.MedCheckInDetails != null){
            homeTaskDTOZepBound.ObesityResourceDetail = homeTaskDTO.ObesityResourceDetail;
            return homeTaskDTOZepBound;
        }else{
            return homeTaskDTO;
        }
    }

    private String replaceMedicationToken(String text) {
        HomeScreenTaskDTO homeScreenTaskDTO = getHomeScreenTaskDTOForMedCheckIn();

        // With an obesity resource detail present, only its active prescription is tried; if none
        // is found, the text comes back unchanged and the journey-details path is not tried.
        if (null != homeScreenTaskDTO && null != homeScreenTaskDTO.ObesityResourceDetail) {
            MedPrescription medPrescription = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetLatestActiveMedPrescription(homeScreenTaskDTO.ObesityResourceDetail.MedNameID);
            if (null != medPrescription) {
                IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
                return stringService.ReplaceAll(text, ObesityMedToken, medPrescription.GetMedication().GetName());
            }
        } else if (homeScreenTaskDTO != null) {
            // Otherwise the first journey detail's medication is used, falling back from the
            // latest active prescription to the latest discontinued one.
            if (null != homeScreenTaskDTO.JourneyDetailsList && homeScreenTaskDTO.JourneyDetailsList.Count() > 0) {
                JourneyDetailDTO journeyDetailDTO = (JourneyDetailDTO) homeScreenTaskDTO.JourneyDetailsList.GetItem(0);
                if (null != journeyDetailDTO) {
                    MedPrescription medPrescription = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetLatestActiveMedPrescription(journeyDetailDTO.MedNameId);
                    if (null == medPrescription) {
                        medPrescription = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetLatestDiscontinuedMedPrescription(journeyDetailDTO.MedNameId);
                    }
                    if (null != medPrescription) {
                        IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
                        return stringService.ReplaceAll(text, ObesityMedToken, medPrescription.GetMedication().GetName());
                    }
                }
            }
        }
        return text;
    }

    /**
     * Inserts the "-small" string resource before the extension, so photo.png becomes photo +
     * GetString("-small") + .png. Only the first two parts are kept, so a.b.png gives a + suffix +
     * .b; a name without a dot is returned as is.
     */
    private String toSmallImageNameAndroid(String regularName){
        IStringList splitName = stringService.SplitString(regularName, "\\.");
        if(splitName.Count() > 1){
            String imageName = splitName.GetItem(0);
            imageName += GetString("-small");
            imageName += "."+splitName.GetItem(1);
            return imageName;
        }else{
            return regularName;
        }
    }

    /**
     * Replaces each dot with "-small." directly, without a resource lookup; a name with one dot
     * such as photo.png becomes photo-small.png.
     */
    private String toSmallImageNameIphone(String regularName){
        String imageName = stringService.ReplaceAll(regularName, ".", "-small.");
        return imageName;
    }

    /**
     * Returns the podcast id for category 5, the game id for category 4 and an empty string for
     * any other category.
     */
    private String getMediaId(WeekDetailItemModel entryDTO){
        int landingPageRefFrom = entryDTO.CategoryId;
        if (landingPageRefFrom == 5) {//Podcast
            return entryDTO.PodcastId;
        }else if (landingPageRefFrom == 4) {//Game
            return entryDTO.GameID;
        }
        return "";
    }

    /**
     * Returns early when the library record is missing. Otherwise the task status is recorded
     * before navigating; only content types 7 and 2 navigate, and other types just record the
     * status.
     */
    private void openLearningLibraryItem(WeekDetailItemModel itemModel) {
        LearningLibraryDTO learningLibraryDTO = null;
        String selectedItemId = itemModel.ResourceId;
        learningLibraryDTO = learningLibraryDAO.GetRecord(selectedItemId);
        if (learningLibraryDTO == null) {
            return;
        }
        updateWeeklyTaskStatus(selectedWeekId, itemModel.CategoryId, itemModel.TaskId, 2, false);
        
    	if (learningLibraryDTO.ContentType == 7) {
    		view.NavigateToArticleView(learningLibraryDTO.ContentId);
        	
        }
    	if (learningLibraryDTO.ContentType == 2) {
    		view.NavigateToLivingWithDiabetesView(learningLibraryDTO.ContentId);
        }
    }
    
    /**
     * Takes a learning library item id. For a video that is found, it marks the video read and
     * saves it, then returns the last path segment of the video Url up to its first dot, so
     * a/b/intro.mp4 gives intro. Returns null when either the library record or the video is
     * missing.
     */
    private String getVideoIdFromUrl(String itemId){
    	LearningLibraryDTO learningLibraryDTO = learningLibraryDAO.GetRecord(itemId);
    	if (learningLibraryDTO != null) {
    		String videoId = learningLibraryDTO.ContentId;
    		VideoDTO videoDTO = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().getVideoDTOForId(videoId);
            if (videoDTO != null) {     
            	//To set to read
            	videoDTO.ReadUnreadStatus = 1;
            	saveVideoReadStatus(videoDTO, learningLibraryDTO);
            	IStringList urlSplitList = stringService.SplitString(videoDTO.Url, "/");
            	String videoUrl = urlSplitList.GetItem(urlSplitList.Count()-1);
            	IStringList videoUrl2 = stringService.SplitString(videoUrl, "\\.");
            	
            	return videoUrl2.GetItem(0);
            }
    	}
    	return null;
    }
    
    /**
     * Writes the video, copies its favourite, like, like-count and read values onto the library
     * record and saves that too, then stores and sends the status to the server with the value 3.
     */
    private void saveVideoReadStatus(VideoDTO videoDTO, LearningLibraryDTO learningLibraryDTO){
    	videoDAO.UpdateRecord(videoDTO);
    	learningLibraryDTO.FavoriteStatus = videoDTO.FavoriteStatus;
    	learningLibraryDTO.LikeUnlikeStatus = videoDTO.LikeUnlikeStatus;
    	learningLibraryDTO.LikeCount = videoDTO.LikeCount;
    	learningLibraryDTO.ReadUnreadStatus = videoDTO.ReadUnreadStatus;
    	learningLibraryDAO.UpdateRecord(learningLibraryDTO);
    	queryEnricher.StoreAndSendReadStatusToServer(videoDTO.VideoId, 
    			3, 
    			videoDTO.ReadUnreadStatus, 
    			videoDTO.LikeUnlikeStatus,
    			videoDTO.FavoriteStatus, 
				videoDTO.LikeCount);
    }
    
    /**
     * Does nothing once journeyStatus is 2. The selectedWeekId parameter hides the field of the
     * same name, and every caller passes the field.
     */
    private void updateWeeklyTaskStatus(String selectedWeekId, int weekItemType, long taskId, int status, boolean isCardClick) {
		if(journeyStatus != 2){
            queryEnricher.UpdateWeeklyDetailTaskStatus(selectedWeekId, weekItemType, taskId, status, isCardClick);
        }
	}
    
    /**
     * Locks only when journeyStatus is 2; the listed categories then show the past-data dialog,
     * while the others, such as articles, videos and web links, stay open.
     */
    private boolean isCategoryLocked(int categoryId){
		boolean isLock = false;
    	if(journeyStatus == 2){
			switch(categoryId){
			case 3:
			case 4:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 15:
			case 16:
			case 18:
            case 25:
            case 26:
				isLock = true;
			}
    	}
    	return isLock;
    }
	
    /**
     * Uses the same base and platform segment as getItemImageUrl; the small file name is used only
     * when isSmall is true.
     */
    private String buildImageUrl(String url, boolean isSmall){
         IMobilePlatformFactory mobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
         IMutableString imageUrl = mobilePlatformFactory.CreateMutableString();
         imageUrl.AppendString(NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL);
         imageUrl.AppendString(mobilePlatformFactory.GetApplicationId() == 2 ? "android" : "iphone");
         imageUrl.AppendChar('/');
         if(isSmall){
            if(mobilePlatformFactory.GetApplicationId() == 2){
                imageUrl.AppendString(toSmallImageNameAndroid(url));
            }else{
                 imageUrl.AppendString(toSmallImageNameIphone(url));
            }
         }else{
             imageUrl.AppendString(url);
         }
         return imageUrl.ReturnString();
    }

    /**
     * Rebuilds the screen from the locally stored response for selectedWeekId without a network
     * call, after first resuming any goal parked for baseline data.
     */
    public void RefreshModel() {
        resumePendingGoal();
        JourneyWeekDetailsResponseDTO journeyWeekDetailsResponseDTO = journeyWeekDetailsResponseDAO.GetRecord(selectedWeekId);
        WeekDetailModel data = buildWeekDetailModel(journeyWeekDetailsResponseDTO);
        view.ShowWeekDetail(data,selectedWeekId);
    }
    
    /**
     * Bubble sort by TaskId, done in place on the given list, which is also returned. Equal ids
     * keep their order, since only a > b swaps. For ids 5, 2, 9, the first pass swaps 5 and 2 to
     * give 2, 5, 9, and later passes change nothing.
     */
    public IWDObjectList SortInAscendingOrder(IWDObjectList itemList) {
		for (int i = 0; i < itemList.Count(); i++) {
			// Each pass moves the largest remaining id to the end, so the inner loop stops i
			// places short.
			for (int j = 0; j < itemList.Count() - i - 1; j++) {
				long a = ((WeekDetailItemModel) itemList.GetItem(j)).TaskId;
				long b = ((WeekDetailItemModel) itemList.GetItem(j + 1)).TaskId;
				if (a > b) {
					IWDObject temp = itemList.GetItem(j);
					itemList.ReplaceItemAtIndex(itemList.GetItem(j + 1), j);
					itemList.ReplaceItemAtIndex(temp, j + 1);
				}
			}
		}
		return itemList;
	}
}
