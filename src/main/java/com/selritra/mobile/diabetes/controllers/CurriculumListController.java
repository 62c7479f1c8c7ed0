/*
 * Presents a tree of learning-library items as a drill-down list. Clicking a container item
 * (ContentType 1) replaces curriculumList with that item's children. Clicking a lesson
 * (ContentType 8) reports the lesson start to the server and opens a lesson intro. currentLesson
 * holds the item whose children are shown, or the chosen lesson, and OnBackButtonClick climbs one
 * level by reloading its parent's children. OnViewUpdate replays back and click steps driven by
 * completion flags that outside code sets. Server replies arrive through OnNotificationEvent after
 * RegisterNotifications, and isProgressPending ties the progress dialog to either a reply or a
 * network-error dialog.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IFormatDataType;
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
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.daos.CurriculumProgressTopicLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.LearningLibraryDAO;
import com.selritra.mobile.diabetes.sync.daos.LessonDAO;
import com.selritra.mobile.diabetes.sync.dtos.CurriculumLessonProgressRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.CurriculumProgressTopicLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryLikeFavoriteRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.LessonDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.views.ICurriculumListView;

public class CurriculumListController extends Presenter implements INotificationListener {

	public static final String TAG = "CurriculumListController";
	/**
	 * Modes HOME_TASK and LEARN either show the top list or jump down the tree by index in
	 * OnViewLoaded; any other mode, RESOURCES included, takes the else branch there and shows the
	 * top list with the topic header.
	 */
	public static final int LAUNCH_MODE_HOME_TASK = 1;
	public static final int LAUNCH_MODE_RESOURCES = 2;
	public static final int LAUNCH_MODE_LEARN = 3;

	private ICurriculumListView view;
	private LearningLibraryDAO learningLibraryDao;
	private IWDObjectList curriculumList;
	private String rootLibraryItemId;
	private LearningLibraryDTO currentLesson;
	private LearningLibraryDTO currentCourse;
	/**
	 * Index of the last clicked item in the list shown at that moment; 0 marks a course's first
	 * lesson, whose intro waits for the server reply.
	 */
	private int selectedIndex;
	private CurriculumProgressTopicLookUpDTO progressTopicLookUp;
	/**
	 * True only while a first-lesson click waits for notification 158; notifications 10 and 159
	 * show the no-network dialog only while this is set.
	 */
	private boolean isProgressPending;
	private LessonDAO lessonDao;
	private IStringService stringService;
	private INotificationCenter notificationCenter;
	private CurriculumProgressTopicLookUpDAO progressTopicLookUpDao;
	/**
	 * Intro flags drive OnBackButtonClick in LEARN mode and OnViewUpdate; the intro is showing
	 * between a lesson click and either Next or Back.
	 */
	private boolean isLessonIntroShowing;
	private boolean isLessonIntroNextClicked;
	/**
	 * Public completion flags are set from outside and consumed, then cleared, by OnViewUpdate.
	 */
	public boolean isAllCourseCompleted;
	public int mLaunchMode;
	private IMutableString mutableString;
	private IFormatDataType formatDataType;
	public boolean isLessonLaunched;
	public boolean isCurrentCourseCompleted;
	public boolean isCurrentLessonCompleted;
	
	/**
	 * Indexes into three successive list levels used by OnViewLoaded to open a nested item
	 * directly; -1 means no selection at that level, and a level is used only when every earlier
	 * level is set.
	 */
	private final int firstItemIndex;
	private final int secondItemIndex;
	private final int thirdItemIndex;
	/**
	 * The item the user was on before the last back step; OnViewUpdate uses its 1-based
	 * DisplayOrder as the list index of the sibling that follows it.
	 */
	private LearningLibraryDTO previousItem;
	/**
	 * Read only in the course-completed branch of OnViewUpdate, to decide whether the next
	 * course's first lesson is opened.
	 */
	public boolean mIsNextCourseShouldLaunch;

	public CurriculumListController(ICurriculumListView view, String rootLibraryItemId, int launchMode,
			int firstItemIndex, int secondItemIndex, int thirdItemIndex) {
		super(view);
		this.view = view;
		this.rootLibraryItemId = rootLibraryItemId;
		this.mLaunchMode = launchMode;
        this.firstItemIndex = firstItemIndex;
        this.secondItemIndex = secondItemIndex;
        this.thirdItemIndex = thirdItemIndex;
        // Called here so the DAOs, string service and notification center exist before
        // OnViewLoaded or any click handler runs.
        OnCreate();
	}

	@Override
	public String GetClassName() {
		return TAG;
	}

	@Override
	public void OnCreate() {
		super.OnCreate();
		learningLibraryDao = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory().getLearningLibraryDAO();
		lessonDao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
				.getLessonDAO();
		stringService = mMobilePlatformFactory.CreateStringService();
		notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
		mutableString = PlatformFactoryLocator.GetPlatformFactory()
				.CreateMutableString();
		formatDataType = PlatformFactoryLocator.GetPlatformFactory()
				.CreateFormatDataType();
	}
	
	
	@Override
	public void OnViewLoaded() {		
		super.OnViewLoaded();

		CurriculumProgressHandler handler = new CurriculumProgressHandler();
		handler.UpdateCurriculumData();

		// The list refreshed by the handler becomes the top level that every later click and back
		// step works from.
		curriculumList = handler.mLearningLibraryDtoList;

		IMutableString title = mMobilePlatformFactory.CreateMutableString();
		title.AppendString(GetString("CURRICULUM_TITLE"));

		PatientLookUpDTO patientLookUpDTO = DiabetesQueuryEnricherFactoryLocator
        .GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient();
		
		// The logo shows only for a type-2 diabetes patient without heart failure, outside one
		// application type and three country IDs.
		boolean isToShowAADAELogo = mMobilePlatformFactory
				.GetApplicationType() != 7
				&& AppSupportResource.IsDiseaseType2DiabetesOrCombination() && 
				!AppSupportResource.IsDiseaseHeartFailureOrCombination()
				&& patientLookUpDTO.CountryId != 35
				&& patientLookUpDTO.CountryId != 38
				&& patientLookUpDTO.CountryId != 84;

		view.ShowOrHideAADAELogo(isToShowAADAELogo);

		if (mLaunchMode == LAUNCH_MODE_HOME_TASK || mLaunchMode == LAUNCH_MODE_LEARN) {
			
			 // With no index set, only the top list is shown; the title is not set in the jump
			 // path because each click sets its own title.
			 if(firstItemIndex == -1 && secondItemIndex == -1 && thirdItemIndex == -1){
				 
				 view.SetNavigationBarTitle(title
							.ReturnString());
	              view.ShowCurriculumListView(curriculumList);
				 
			 }else{
				 
				 // Each click replaces curriculumList, so every later index refers to the child
				 // list opened by the click before it; for example (2, 0, -1) opens the third
				 // item's children and then their first child.
				 if(firstItemIndex !=-1){
					  OnCurriculumListItemClick(firstItemIndex);
					  if(secondItemIndex !=-1){
						  OnCurriculumListItemClick(secondItemIndex);
						   if(thirdItemIndex !=-1){
							   OnCurriculumListItemClick(thirdItemIndex);
						   }
					  }
				 }
			 }
             

		} else {
			view.ShowCurriculumTopicHeaderView();
			view.SetNavigationBarTitle(title.ReturnString());
			view.HideCurriculumCourseHeaderView();
			view.ShowCurriculumListView(curriculumList);
		}
	}
	
	@Override
	public void OnNotificationEvent(int eventId, IWDObject eventData) {

		switch (eventId) {
		case 158:
			// A top-level item has no parent, so no lesson title or intro is built for it.
			if (currentLesson.ParentID == null) {
				return;
			}
			IMutableString titleText = mMobilePlatformFactory.CreateMutableString();
			IMutableString subtitle = mMobilePlatformFactory.CreateMutableString();
			
			// The "@" in the lesson label is replaced by DisplayOrder; for a label shaped like
			// "Lesson @:" and DisplayOrder 3 this gives "Lesson 3:", and lessonTitleString below
			// drops the colon.
			String lessonTitle = stringService.ReplaceAll(
					GetString("CURRICULUM_LESSON_LBL"),
					"@", stringService.GetStringValueOfInt((int)currentLesson.DisplayOrder));
			// This completes the wait started when the first lesson was clicked: it hides the
			// progress dialog, shows the intro once, and clears the pending flag.
			if (selectedIndex == 0) {
				CurriculumProgressHandler handler = new CurriculumProgressHandler();
				handler.UpdateCurriculumData();
				view.HideProgressDialog();
				if (!isLessonIntroShowing) {
					isLessonIntroShowing = true;
					// A null ShortDescription becomes an empty string so the subtitle ends in just
					// a space.
					String shortDescription = currentLesson.ShortDescription != null
							? currentLesson.ShortDescription : "";
					String lessonTitleString = stringService.ReplaceAll(lessonTitle, ":", "");
					view.ShowLessonIntroView(currentCourse,
							titleText
									.AppendString(lessonTitle)
									.AppendString("\n")
									.AppendString(currentLesson.Title)
									.ReturnString(),
							subtitle
									.AppendString(
											GetString("CurriculumListView_course_header_sub_title"))
									.AppendString(" ")
									.AppendString(
											shortDescription)
									.ReturnString(), lessonTitleString);
				}
				isProgressPending = false;
			} else {
				// For later lessons the intro was already shown at click time, so only the
				// curriculum data is refreshed.
				CurriculumProgressHandler handler = new CurriculumProgressHandler();
				handler.UpdateCurriculumData();
			}
			break;
		// Both IDs count as a network failure, but they matter only while a first-lesson request
		// is pending.
		case 10:
		case 159:
			// NO network error

			if (isProgressPending) {
				view.HideProgressDialog();
				showNoNetworkDialog();
			}
			break;
		}

	}

	/**
	 * Its OK button leads to OnNoNetworkDialogOkButtonClick, which takes one back step out of the
	 * waiting lesson.
	 */
	private void showNoNetworkDialog() {
		String message = GetString("global_message_NO_NETWORK");
		IStringList dialogOptionList = mMobilePlatformFactory
				.CreateStringList();
		dialogOptionList
				.AddItem(GetString("global_label_OK"));
		IDialogAttributes dialogAttributes = mMobilePlatformFactory
				.CreateDialogAttributes("", message, dialogOptionList);
		view.ShowNoNetworkDialog(dialogAttributes);
	}

	@Override
	public void OnDestroy() {
		// Because notificationCenter is nulled here, a later UnRegisterNotifications does nothing.
		view = null;
		learningLibraryDao = null;
		currentLesson = null;
		curriculumList = null;
		rootLibraryItemId = null;
		progressTopicLookUp = null;
		currentCourse = null;
		previousItem = null;
		progressTopicLookUpDao = null;
		stringService = null;
		notificationCenter = null;
		super.OnDestroy();
	}

	/**
	 * Climbs one level: the parent of currentLesson becomes current and its children become the
	 * list, with the header chosen by whether the parent is the root. It leaves the screen when
	 * there is no current item or no parent.
	 */
	public void OnBackButtonClick() {
		RemoteLogger.i(TAG, "User has clicked Curriculum Back");
		AnalyticsUtil.logAllCurriculumBack();

		boolean isLessonBackButtonClick = false;
		// In LEARN mode a back press before any intro or lesson leaves the screen at once; the
		// other branches only reset flags for the next OnViewUpdate.
		if(mLaunchMode == LAUNCH_MODE_LEARN){
			if (!isLessonIntroNextClicked && !isLessonIntroShowing){
				isLessonBackButtonClick = true;
			}
			else if (!isLessonIntroShowing && !isAllCourseCompleted && !isCurrentCourseCompleted) {
				isLessonIntroNextClicked = false;
			}
			else
			{
				isCurrentCourseCompleted = false;
				isAllCourseCompleted = false;
			}
		}

		// Closing the intro is part of the same back press, so the list under it also climbs a
		// level.
		if (isLessonIntroShowing) {
			isLessonIntroShowing = false;
			view.HideLessonIntroView();
		}

		// Recorded before climbing so that OnViewUpdate can reopen the sibling after this item.
		previousItem = currentLesson;
		if (previousItem != null) {
			String parentId = previousItem.ParentID;
			if (parentId != null && !isLessonBackButtonClick) {
				currentLesson = learningLibraryDao.GetRecord(parentId);
				curriculumList = learningLibraryDao
						.GetRecordListByParentIdQueryDTO(currentLesson.LibraryItemId);
				LearningLibraryDTO dto = (LearningLibraryDTO) curriculumList
						.GetItem(0);
				// Back at the root, the view matches the non-jump start: topic header, no course
				// header.
				if (stringService.IsEqual(currentLesson.LibraryItemId,
						rootLibraryItemId)) {
					view.ShowCurriculumListView(curriculumList);
					view.ShowCurriculumTopicHeaderView();
					IMutableString title = mMobilePlatformFactory
							.CreateMutableString();
					title.AppendString(GetString("CURRICULUM_TITLE"));
					view.SetNavigationBarTitle(title.ReturnString());
					view.HideCurriculumCourseHeaderView();
				} else {
					view.ShowCurriculumListView(curriculumList);
					view.HideCurriculumTopicHeaderView();
					view.SetNavigationBarTitle(GetString("CURRICULUM_TITLE"));
					// A content ID on the first child marks a course of lessons, which gets the
					// lesson header with like and favorite state; otherwise the course header is
					// shown.
					String contentId = dto.ContentId;
					if (contentId != null && contentId.length() > 0) {

						int favoritStatus = 0;
						int likeStatus = 0;

						if (curriculumList != null
								&& curriculumList.Count() > 0) {
							LearningLibraryDTO learningLibraryDto = (LearningLibraryDTO) curriculumList
									.GetItem(0);
							// The step-0 record of the first lesson holds the like and favorite
							// state shown for the whole course; if it is missing, both stay 0 and
							// the like count is left as it was.
							LessonDTO lessonDto = lessonDao.GetRecordByitemIdAndStepNumberQueryDTO(learningLibraryDto.ContentId, 0);
							if (lessonDto != null) {
								likeStatus = lessonDto.LikeUnlikeStatus;
								favoritStatus = lessonDto.FavoriteStatus;
								showLikeCount(lessonDto.LikeCount);
							}
						}
						view.ShowCurriculumLessonHeaderView(currentLesson,
								likeStatus, favoritStatus);

					} else {
						view.ShowCurriculumCourseHeaderView(currentLesson);
					}
				}
			} else {
				AnalyticsUtil.logCurriculumBack();
				view.NavigateToPreviousView();
			}
		} else {
			AnalyticsUtil.logCurriculumBack();
			view.NavigateToPreviousView();
		}

	}

	/**
	 * Finds the lesson record by the current item's ContentId and queues a start request with the
	 * lesson's item ID and parent; if there is no record, nothing is sent.
	 */
	public void SendLessonIDToServer() {
		IDiabetesNetRequestQueuer netRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
				.GetNetworkTaskHandler().GetNetRequestQueuer();
		CurriculumLessonProgressRequestDTO dto = new CurriculumLessonProgressRequestDTO();
		LessonDTO lessonDto = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory().getLessonDAO()
				.GetRecord(currentLesson.ContentId);
		if (lessonDto != null) {
			dto.ResourceId = lessonDto.LessonItemId;
			dto.EntrySourceId = 1;
			dto.ResourceParentId = currentLesson.ParentID;
			netRequestQueuer.FireStartCurriculumLessonRequest(dto);
		}
	}

	public void OnCurriculumListItemClick(int selectedLesson) {
		selectedIndex = selectedLesson;
		// currentLesson is replaced before the null and Title checks, so it changes even when the
		// click does nothing else.
		currentLesson = (LearningLibraryDTO) curriculumList
				.GetItem(selectedLesson);
		if (currentLesson != null && currentLesson.Title != null) {
			RemoteLogger.i(TAG, "User has clicked Curriculum List Item:" + currentLesson.Title);
			switch (currentLesson.ContentType) {
			case 1:
				curriculumList = learningLibraryDao
						.GetRecordListByParentIdQueryDTO(currentLesson.LibraryItemId);
				if (curriculumList != null) {
					LearningLibraryDTO learningLibraryDto = null;
					// Children are renumbered from 1 in list order and saved; three children get
					// 1, 2 and 3, values that lesson labels and OnViewUpdate later use as sibling
					// positions.
					for (int index = 0; index < curriculumList.Count(); index++) {
						learningLibraryDto = (LearningLibraryDTO) curriculumList
								.GetItem(index);
						learningLibraryDto.DisplayOrder = index + 1;
						learningLibraryDao.UpdateRecord(learningLibraryDto);
					}
					view.HideCurriculumTopicHeaderView();
					view.ShowCurriculumListView(curriculumList);
					view.SetNavigationBarTitle(GetString("CURRICULUM_TITLE")
							); 
					// After the loop this holds the last child, so the header type depends on that
					// child; it is null only when the list is empty.
					String contentId = learningLibraryDto != null ? learningLibraryDto.ContentId : null;
					if (contentId != null && contentId.length() > 0) {
						int favoritStatus = 0;
						int likeStatus = 0;

						if (curriculumList != null
								&& curriculumList.Count() > 0) {
							LearningLibraryDTO dto = (LearningLibraryDTO) curriculumList
									.GetItem(0);
							LessonDTO lessonDto = lessonDao.GetRecordByitemIdAndStepNumberQueryDTO(dto.ContentId, 0);
							
							// Without the first lesson's step-0 record the list stays shown but no
							// header is set, and a configuring message is shown instead.
							if(null == lessonDto){
								ShowDataNotAvailableDialog(GetString("MSG_APP_CONFIGURING"));
								return;
							}
							
							likeStatus = lessonDto.LikeUnlikeStatus;
							favoritStatus = lessonDto.FavoriteStatus;
							showLikeCount(lessonDto.LikeCount);
						}
						view.ShowCurriculumLessonHeaderView(currentLesson,
								likeStatus, favoritStatus);
					} else {
						view.ShowCurriculumCourseHeaderView(currentLesson);
					}
				}
				break;
			case 8:
				// The lesson's parent is kept as currentCourse and passed to the intro view.
				currentCourse = learningLibraryDao
						.GetRecord(currentLesson.ParentID);
				learningLibraryDao
						.GetRecord(currentCourse.ParentID);
				IMutableString subTitleText = mMobilePlatformFactory
						.CreateMutableString();
				IMutableString titleText = mMobilePlatformFactory
						.CreateMutableString();
				
				String lessonTitle = stringService.ReplaceAll(
						GetString("CURRICULUM_LESSON_LBL"),
						"@", stringService.GetStringValueOfInt((int)currentLesson.DisplayOrder));
				
				String lessonTitleString = stringService.ReplaceAll(lessonTitle, ":", "");
				
				// The first lesson of a course, unless its CurriculumStatus is 4, waits for
				// notification 158 before the intro is shown, with a progress dialog up meanwhile.
				if (selectedIndex == 0) {
					if (currentLesson.CurriculumStatus != 4) {
						progressTopicLookUpDao = DataAccessObjectFactoryLocator
								.getDataAccessObjectFactory()
								.getCurriculumProgressTopicLookUpDAO();
						progressTopicLookUp = progressTopicLookUpDao.Read(null,
								false);
						isProgressPending = true;
						SendLessonIDToServer();
						view.ShowProgressDialog(GetString("global_message_wait_while_process_request"));
						return;
					}

				} else {
					// Later lessons send the start request without waiting, and the pending flag
					// is cleared so network errors bring no dialog.
					if (currentLesson.CurriculumStatus != 4) {
						isProgressPending = false;
						SendLessonIDToServer();
					}
				}
				// Reached directly when no wait is needed, for example a first lesson whose
				// CurriculumStatus is 4.
				isLessonIntroShowing = true;
				view.ShowLessonIntroView(
						currentCourse,
						titleText
								.AppendString(lessonTitle)
								.AppendString("\n")
								.AppendString(currentLesson.Title)
								.ReturnString(),
						subTitleText
								.AppendString(
										GetString("CurriculumListView_course_header_sub_title"))
								.AppendString(" ")
								.AppendString(currentLesson.ShortDescription)
								.ReturnString(), lessonTitleString);
				break;
			}
		}
	}

	/**
	 * Negative counts leave the shown value unchanged; otherwise the text is the pretty-printed
	 * count, a space and the likes label, built in the shared mutableString field.
	 */
	private void showLikeCount(int likeCount) {
		if(likeCount >= 0){
			IResourceProvider resourceProvider = PlatformFactoryLocator
					.GetPlatformFactory().GetResourceProvider();
			String likeString = formatDataType
					.GetPrettyCount(likeCount);
			mutableString.SetMutableString(likeString)
			.AppendString(" ")
			.AppendString(resourceProvider.GetString("likes_LBL"));
			view.UpdateLikeCount(mutableString.ReturnString());
			}
	}

	/**
	 * Builds a one-button dialog with an empty title for lesson sync errors.
	 */
	private void showSyncErrorDialog(String message){
		IStringList dialogOptionList = mMobilePlatformFactory
				.CreateStringList();
		dialogOptionList
				.AddItem(GetString(
						"global_label_OK"));
		IDialogAttributes dialogAttributes = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateDialogAttributes(
						"", message, dialogOptionList);
		view.ShowLessonSyncErrorDialog(dialogAttributes);
	}
	/**
	 * Leaving the intro for the lesson sets the flags that OnViewUpdate and OnBackButtonClick read
	 * when the user returns.
	 */
	public void OnLessonIntroNextButtonClick() {
		isLessonIntroNextClicked = true;
		isLessonIntroShowing = false;
        // The intro is hidden explicitly only when the application ID is 1.
        if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationId()== 1){
        		view.HideLessonIntroView();
           }
		// The lesson view is told mode 4 when opened from LEARN mode and 2 otherwise.
		int launchMode = 2;
		if (mLaunchMode == LAUNCH_MODE_LEARN) {
			launchMode = 4;
			RemoteLogger.i(TAG,
					"User has clicked On Lesson Intro Next tButton from LAUNCH_MODE_LEARN");
		} else {
			RemoteLogger
					.i(TAG,
							"User has clicked On Lesson Intro Next tButton from LAUNCH_MODE_THROUGH_NORMAL_FLOW");
		}
		view.NavigateToLessonView(launchMode);
		isLessonLaunched = true;
	}

	/**
	 * Runs the first matching branch only, in priority order, and each branch clears its flag. The
	 * back steps climb levels, and the clicks reopen items by index in the list the back steps
	 * left.
	 */
	public void OnViewUpdate() {
		if ((mLaunchMode == LAUNCH_MODE_HOME_TASK) && isLessonLaunched) {
			view.NavigateToHomeView();
		}else if(isAllCourseCompleted){
		  // Three back steps climb from the lesson up three levels.
		  OnBackButtonClick();
		  OnBackButtonClick();
		  OnBackButtonClick();
		  isAllCourseCompleted = false;
		}else if(isCurrentCourseCompleted){
          // Two back steps leave previousItem as the finished course; clicking its DisplayOrder
          // opens the next course, and index 0 its first lesson. For DisplayOrder 2 (index 1),
          // index 2 is the third course.
          OnBackButtonClick();
          OnBackButtonClick();
          if(mIsNextCourseShouldLaunch){
          	OnCurriculumListItemClick((int)previousItem.DisplayOrder);
          	OnCurriculumListItemClick(0);
          }
          isCurrentCourseCompleted = false;
		}else if(isCurrentLessonCompleted){
          // One back step returns to the course list with previousItem as the finished lesson;
          // DisplayOrder 2 (index 1) makes the click open index 2, the next lesson.
          OnBackButtonClick();
		  OnCurriculumListItemClick((int)previousItem.DisplayOrder);
		  isCurrentLessonCompleted = false;
		  isLessonIntroNextClicked = false;
		}else if (isLessonIntroNextClicked){
			OnBackButtonClick();
			isLessonIntroNextClicked = false;
	    }
	}

	/**
	 * Saves the favorite state on the first lesson's step-0 record and sends a count change of +1
	 * for status 1 and -1 otherwise; the like status is sent unchanged.
	 */
	public void OnFavoriteButtonClick(LearningLibraryDTO dto, int lessonFavoriteStatus) {

		IWDObjectList iwdObjectList = learningLibraryDao
					.GetRecordListByParentIdQueryDTO(dto.LibraryItemId);
		
		int deltaCount = 0;
		
		if (iwdObjectList != null && iwdObjectList.Count() > 0) {
			LearningLibraryDTO learningLibraryDto = (LearningLibraryDTO) iwdObjectList
					.GetItem(0);
			LessonDTO lessonDto = lessonDao.GetRecordByitemIdAndStepNumberQueryDTO(learningLibraryDto.ContentId, 0);
			lessonDto.FavoriteStatus = lessonFavoriteStatus;
			if(lessonFavoriteStatus==1){
				RemoteLogger.i(TAG, "User has mark Favorite Curriculum");
				deltaCount = 1;
			}else{
				RemoteLogger.i(TAG, "User has mark Un Favorite Curriculum");
				deltaCount = -1;
			}
			lessonDao.UpdateRecord(lessonDto);
			updateCurriculumAttributes(dto.LibraryItemId,
					lessonFavoriteStatus,dto.LikeUnlikeStatus,0,deltaCount,lessonDto.LessonItemId);
		}
	}
	
	/**
	 * Status 2 counts as a like and adds one to the stored like count; any other status removes
	 * one. The new count is shown, saved and sent as a delta with a favorite delta of 0.
	 */
	public void OnLikeButtonClick(LearningLibraryDTO dto, int lessonLikeStatus) {
		if(learningLibraryDao !=null){
			IWDObjectList iwdObjectList = learningLibraryDao
					.GetRecordListByParentIdQueryDTO(dto.LibraryItemId);

			int deltaCount = 0;
			
			if (iwdObjectList != null && iwdObjectList.Count() > 0) {
				LearningLibraryDTO learningLibraryDto;
				learningLibraryDto = (LearningLibraryDTO) iwdObjectList.GetItem(0);
				LessonDTO lessonDto = lessonDao.GetRecordByitemIdAndStepNumberQueryDTO(learningLibraryDto.ContentId, 0);
				lessonDto.LikeUnlikeStatus = lessonLikeStatus;
				if(lessonLikeStatus==2){
					lessonDto.LikeCount = lessonDto.LikeCount + 1;
					deltaCount = 1;
					RemoteLogger.i(TAG, "User has like Curriculum");
				}else{
					lessonDto.LikeCount = lessonDto.LikeCount - 1;
					deltaCount = -1;
					RemoteLogger.i(TAG, "User has dislike Curriculum");
				}
				showLikeCount(lessonDto.LikeCount);
				lessonDao.UpdateRecord(lessonDto);
				// The favorite status sent is the one on the passed course item, not the lesson
				// record.
				updateCurriculumAttributes(dto.LibraryItemId, dto.FavoriteStatus, lessonLikeStatus, deltaCount, 0,lessonDto.LessonItemId);
			}
		}
	}

	/**
	 * courseId is parsed to an int for the request; likeCount and favoriteCount carry changes of
	 * +1, -1 or 0, not totals.
	 */
	private void updateCurriculumAttributes(String courseId,
			int favoriteStatus, int likeStatus, int likeCount, int favoriteCount, String firstLessonId) {
		IDiabetesNetRequestQueuer netRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
				.GetNetworkTaskHandler().GetNetRequestQueuer();
		
		LearningLibraryLikeFavoriteRequestDTO likeFavoriteRequestDTO = new LearningLibraryLikeFavoriteRequestDTO();
		
		likeFavoriteRequestDTO.CourceID = stringService.ParseInt(courseId);
		likeFavoriteRequestDTO.LikeStatus = likeStatus;
		likeFavoriteRequestDTO.FavoriteStatus = favoriteStatus;
		likeFavoriteRequestDTO.FavoriteCount = favoriteCount;
		likeFavoriteRequestDTO.LikeCount = likeCount;
		likeFavoriteRequestDTO.FirstLessonID = firstLessonId;
		
		netRequestQueuer.FireUpdateCurriculumResourceAttributesRequest(likeFavoriteRequestDTO);
	}

	public void OnNoNetworkDialogOkButtonClick() {
		OnBackButtonClick();
	}

	public LearningLibraryDTO GetCurrentLesson(){
		return currentLesson;
	}

	/**
	 * These three IDs match the cases in OnNotificationEvent; each call adds this controller to
	 * the center, so it is paired with UnRegisterNotifications.
	 */
	public void RegisterNotifications() {
		notificationCenter
				.RegisterNotificationListener(
						158,
						this);
		notificationCenter
				.RegisterNotificationListener(
						159,
						this);
		notificationCenter.RegisterNotificationListener(
				10, this);

	}

	/**
	 * The null check lets this run safely after OnDestroy has released the notification center.
	 */
	public void UnRegisterNotifications() {
		if (notificationCenter != null) {

			notificationCenter
					.UnRegisterNotificationListener(
							158,
							this);
			notificationCenter
					.UnRegisterNotificationListener(
							159,
							this);
			notificationCenter.UnRegisterNotificationListener(
					10, this);

		}
	}

	/**
	 * After a lesson sync error, three back steps climb three levels out of the lesson.
	 */
	public void OnLessonSynErrorDialogOkButtonClick() {
		OnBackButtonClick();
		OnBackButtonClick();
		OnBackButtonClick();
	}
	
	
	/**
	 * Same one-button dialog as the others, but with alignment 1 and dialog type 2 set before it
	 * is shown.
	 */
	public void ShowDataNotAvailableDialog(String message){
    	  IStringList dialogOptionList = mMobilePlatformFactory
    				.CreateStringList();
    		dialogOptionList
    				.AddItem(GetString("global_label_OK"));
    		IDialogAttributes dialogAttributes = MobilePlatformFactoryLocator
    				.GetMobilePlatformFactory().CreateDialogAttributes(
    						"", message, dialogOptionList);
    		dialogAttributes.setTextAlignment(1);
    		dialogAttributes.SetDialogType(2);
    		view.ShowDataNotAvailableDialog(dialogAttributes);
	}

    public LearningLibraryDTO getCurrentCourseDto(){
    	return currentCourse;
    }
	
}
