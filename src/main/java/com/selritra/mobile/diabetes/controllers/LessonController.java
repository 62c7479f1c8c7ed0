/*
 * Drives a lesson slideshow screen and records curriculum progress as the user moves through it.
 * Construction runs OnCreate, which resolves the current library item (from a curriculum list
 * controller, or by record id when launched from a link), loads its topic, course, sibling items
 * and slides, and saves the lesson and topic as opened. OnViewLoaded rewrites placeholder tokens
 * in every slide before showing them, and OnSlideChange shows the Next button only on the last
 * slide. OnNextButtonClick saves the lesson as completed, sends progress, and calls
 * handleLessonFinished, which picks the completion message, updates topic and course status and
 * can post an app-rating prompt. Throughout, a DPP curriculum flag combined with a launch mode
 * other than LAUNCH_MODE_THROUGH_LEARN selects the DPP list controller and request path instead of
 * the standard curriculum one.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.domain.core.medication.MedPrescription;
import com.selritra.domain.core.medication.Medication;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IEntityList;
import com.selritra.framework.IIntList;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IStringWDObjectDictionary;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.daos.AppRatingRequestDAO;
import com.selritra.mobile.diabetes.sync.daos.CurriculumProgressTopicLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.LearningLibraryDAO;
import com.selritra.mobile.diabetes.sync.daos.LessonDAO;
import com.selritra.mobile.diabetes.sync.dtos.AppRatingRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.ArticleDTO;
import com.selritra.mobile.diabetes.sync.dtos.CurriculumLessonProgressRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.CurriculumProgressTopicLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.CurriculumUnlockProgressRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.DPPCurriculumUnlockProgressDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;
import com.selritra.mobile.diabetes.sync.dtos.LessonDTO;
import com.selritra.mobile.diabetes.sync.dtos.LivingWithDiabetesDTO;
import com.selritra.mobile.diabetes.sync.dtos.RatingFeatureItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.RatingFeatureLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.VideoDTO;
import com.selritra.mobile.diabetes.viewmodel.learningLibrary.QuizModel;
import com.selritra.mobile.diabetes.views.ILessonView;

/**
 * Manages lesson viewer activity workflow and user interaction with view.
 */
public class LessonController extends Presenter implements INotificationListener {


    /**
     * Read only in LAUNCH_MODE_THROUGH_LINK, where OnCreate looks the library item up by this id
     * instead of asking a list controller.
     */
    private  final String lessonRecordId;

    /**
     * The launch-mode constants are compared with this presenter's launchMode and with the list
     * controllers' mLaunchMode, where the skip-link value makes Back return straight to the
     * curriculum list.
     */
    public static final int LAUNCH_MODE_THROUGH_SKIP_LINK = 1;

    public static final int LAUNCH_MODE_THROUGH_NORMAL_FLOW = 2;

    public static final int  LAUNCH_MODE_THROUGH_LINK = 3;

    public static final int LAUNCH_MODE_THROUGH_LEARN = 4;

    /**
     * Fixed at construction; decides where the current item comes from, which list controller's
     * flags get updated, and whether Back and the completion buttons simply return to the previous
     * view.
     */
    private final int launchMode;

    private ILessonView lessonView;

    private LessonDAO lessonDAO;

    //Current lesson that to be displayed on view.
    private LessonDTO currentSlide;

    //Current lesson's DTO.
    private LessonDTO currentLessonDto;

    //Current lesson's library item DTO.
    private LearningLibraryDTO currentLibraryItem;

    //Slide show list of current lesson's DTO.
    private IWDObjectList slideList;

    //Last slide object of the slide list.
    private LessonDTO lastSlide;

    //Dto of the topic that current lesson belong to.
    private LearningLibraryDTO topicDto;

    // List of all Topics of the current Course
    private IWDObjectList topicLessonList;

    //Dto of the course that current topic belong to.
    private LearningLibraryDTO courseDto;

    //CurriculumListController to get info of current topic and course.
    private CurriculumListController curriculumListController;

    //DPPCurriculumListController to get info of current topic and course.
    private DPPCurriculumListController dppCurriculumListController;

    /**
     * The record with the step number after the last slide's, found in loadSlideShow;
     * OnNextButtonClick moves it into currentSlide.
     */
    private LessonDTO nextLessonDto;

    private LearningLibraryDAO learningLibraryDAO;

    private IStringService stringService;

    /**
     * Assigned in OnCreate and used as the parent id whose children are read as the top-level
     * items when deciding whether the finished course is the basics course.
     */
    private String rootParentId;

    /**
     * Items that share the current item's parent, in the order the DAO returns them;
     * hasMoreLessons compares the current DisplayOrder with its size and handleLessonFinished
     * indexes into it.
     */
    private IWDObjectList siblingItemList;

    private CurriculumProgressTopicLookUpDTO topicLookUpDto;

    private CurriculumProgressTopicLookUpDAO topicLookUpDAO;

    private INotificationCenter notificationCenter;

    /**
     * Kept for the app-rating lookups at the end of a course; set only when a library item was
     * found.
     */
    private DataAccessObjectFactory daoFactory;

    /**
     * Set when no library item could be resolved; in that case notifications were never
     * registered, so OnDestroy must skip unregistering.
     */
    private boolean isLessonMissing = false;
    public static final String TAG = "LessonController";
    /**
     * Both quiz fields are written by OnAnswerOptionClickWithIndex for the view to read after an
     * answer is picked.
     */
    public String mQuizFeedbackMessage;
    public String mQuizCorrectAnswer ;

    private IWDObjectList rootItemList;

    /**
     * Cached by GetQuizModel; OnAnswerOptionClickWithIndex reads it, so the model must be fetched
     * before any answer is handled.
     */
    private QuizModel quizModel;
    /**
     * Written by completeDppLesson when every lesson under the current parent is complete;
     * OnNotificationEvent reads it to decide whether to post notification 296.
     */
    private boolean isCourseCompleted;

    /**
     * OnCreate runs at the end, so every field it reads (view, list controllers, launch mode,
     * record id) is assigned first. Only one list controller is consulted in a given session,
     * chosen by the DPP flag and launch mode; in link mode OnCreate consults neither.
     */
    public LessonController(ILessonView lessonView, CurriculumListController curriculumListController, DPPCurriculumListController dppCurriculumListController, int launchMode,String lessonRecordId) {
        super(lessonView);
        this.lessonView = lessonView;
        this.lessonRecordId = lessonRecordId;
        this.curriculumListController = curriculumListController;
        this.dppCurriculumListController = dppCurriculumListController;
        this.launchMode = launchMode;
        OnCreate();
    }

    public ArticleDTO GetArticle(String fileName) {
        return DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getArticleDAO().GetRecord(fileName);
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    /**
     * Fetches and returns living with diabetes info for the send parameter.
     *
     * @param livingWithDiabetesId Media Item Id for the selected content in living with diabetes
     * @return livingwith diabetes DTO of the current id.
     */
    public LivingWithDiabetesDTO GetLivingWithDiabetes(String livingWithDiabetesId) {
        // The query can return several records; the last one in the list is returned, and null
        // comes back when the list is null or empty.
        IWDObjectList livingWithDiabetesList = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLivingWithDiabetesDAO().GetRecordListByIdQueryDTO(livingWithDiabetesId);

        return (livingWithDiabetesList != null && livingWithDiabetesList.Count()>0) ? (LivingWithDiabetesDTO) livingWithDiabetesList.GetItem(livingWithDiabetesList.Count() - 1) : null;
    }

    /**
     * Fetches and returns living with diabetes info for the sent parameter ID
     * @return living with diabetes DTO for the sent parameter
     */
    public LivingWithDiabetesDTO GetLivingWithDiabetesForCurriculum(String id) {
       return DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLivingWithDiabetesDAO().GetRecord(id);
    }

    /**
     * Fetches and return quiz model from  view model for the lesson id
     * @return quiz DTO for the lesson id
     */
    public QuizModel GetQuizModel(String lessonId) {
      // Also stores the model, which answer handling later depends on.
      return quizModel = lessonView.GetQuizModel(lessonId);
    }

    public VideoDTO GetVideoDTO(String videoId) {
        return DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().getVideoDTOForId(videoId);
    }

    /**
     * correctAnswerIndex is treated as one-based while position is zero-based. Example: position 1
     * with correctAnswerIndex 2 gives the correct-answer message and answer item 1 as
     * mQuizCorrectAnswer. When correctAnswerIndex is 0, no non-negative position matches, so the
     * wrong-answer message is chosen and answer item 0 is reported as correct.
     */
    public void OnAnswerOptionClickWithIndex(int position) {
        // Any value other than -1 lets OnNextButtonClick pass its quiz check.
        selectedAnswerIndex = position;
        String feedbackMessage;
        int correctAnswer = quizModel.correctAnswerIndex;
        if(position+1 == correctAnswer) {
            feedbackMessage =  quizModel.correctAnswerMessage;
        } else {
            feedbackMessage = quizModel.wrongAnswerMessage;
        }
        if(correctAnswer != 0) {
            mQuizCorrectAnswer = quizModel.answers.GetItem(correctAnswer-1);
        }else {
            mQuizCorrectAnswer = quizModel.answers.GetItem(correctAnswer);
        }
        mQuizFeedbackMessage= feedbackMessage;
    }

    /**
     * Link launches return to the previous view. Otherwise nothing happens until a slide is
     * current; a list controller launched via skip link sends the user back to the list at once,
     * and in any other case slides of Type 4 keep the user on the lesson.
     */
    public void OnBackButtonClick() {
        if (launchMode == LAUNCH_MODE_THROUGH_LINK) {
            lessonView.NavigateToPreviousView();
        } else {
            if (currentSlide != null) {
                // This DPP-flag-plus-not-learn test recurs throughout and always selects the DPP
                // list controller over the standard one.
                if(AppSupportResource.IsDppCurriculumEnabled() && launchMode != LAUNCH_MODE_THROUGH_LEARN) {
                    if (dppCurriculumListController.mLaunchMode == LAUNCH_MODE_THROUGH_SKIP_LINK) {
                        lessonView.NavigateToCurriculumListView();
                        return;
                    }
                } else {
                    if (curriculumListController.mLaunchMode == LAUNCH_MODE_THROUGH_SKIP_LINK) {
                        lessonView.NavigateToCurriculumListView();
                        return;
                    }
                }

                if (currentSlide.Type != 4) {
                    lessonView.NavigateToCurriculumListView();
                }
            }
        }
    }

    /**
     * Chooses where to go after the completion message: home when the whole unit is done,
     * otherwise back to the curriculum list with the message hidden. Clearing isLessonLaunched on
     * the chosen list controller tells it the lesson is no longer open.
     */
    public void OnCompletionMessageButtonClick() {
        if (launchMode == LAUNCH_MODE_THROUGH_LINK) {
            lessonView.NavigateToPreviousView();
        } else {
            if(AppSupportResource.IsDppCurriculumEnabled() && launchMode != LAUNCH_MODE_THROUGH_LEARN) {
                dppCurriculumListController.isLessonLaunched = false;
                // In the DPP path the lesson's parent, held in topicDto, is completed (status 4)
                // by completeDppLesson; home is chosen only when that parent is done and this was
                // its last lesson.
                if (topicDto.CurriculumStatus == 4) {
                    if(!hasMoreLessons()) {
                        lessonView.NavigateToHomeView();
                    } else {
                        lessonView.HideCompletionMessageView();
                        lessonView.NavigateToCurriculumListView();
                    }
                } else {
                    lessonView.HideCompletionMessageView();
                    lessonView.NavigateToCurriculumListView();
                }
            } else {
                curriculumListController.isLessonLaunched = false;
                // Home requires the course to be at status 4 with no later lesson in the topic and
                // no later topic in the course.
                if (courseDto.CurriculumStatus == 4 && !hasMoreLessons() && !hasMoreTopics()) {
                    lessonView.NavigateToHomeView();
                } else if (launchMode == LAUNCH_MODE_THROUGH_LEARN && !hasMoreLessons()) {
                    curriculumListController.isLessonLaunched = true;
                    curriculumListController.isAllCourseCompleted = true;
                    lessonView.NavigateToHomeView();
                } else {
                    lessonView.HideCompletionMessageView();
                    lessonView.NavigateToCurriculumListView();
                }
            }

        }
    }

    /**
     * Outside link mode the cross button always goes home, and first marks the selected list
     * controller as launched with all courses completed.
     */
    public void OnCompletionMessageCrossButtonClick() {
        if (launchMode == LAUNCH_MODE_THROUGH_LINK) {
            lessonView.NavigateToPreviousView();
        } else {
            if (AppSupportResource.IsDppCurriculumEnabled() && launchMode != LAUNCH_MODE_THROUGH_LEARN) {
                dppCurriculumListController.isLessonLaunched = true;
                dppCurriculumListController.isAllCourseCompleted = true;
            } else {
                curriculumListController.isLessonLaunched = true;
                curriculumListController.isAllCourseCompleted = true;
            }
            lessonView.NavigateToHomeView();
        }
    }

    @Override
    public void OnCreate() {
        super.OnCreate();
        lessonDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLessonDAO();
        learningLibraryDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLearningLibraryDAO();
        stringService = mMobilePlatformFactory.CreateStringService();
        if (launchMode != LAUNCH_MODE_THROUGH_LINK) {
            if (AppSupportResource.IsDppCurriculumEnabled() && launchMode != LAUNCH_MODE_THROUGH_LEARN) {
                currentLibraryItem = dppCurriculumListController.GetCurrentLesson();
            } else {
                currentLibraryItem = curriculumListController.GetCurrentLesson();
            }
        } else {
            currentLibraryItem = learningLibraryDAO.GetRecord(lessonRecordId);
        }

        if (currentLibraryItem != null) {
            // Read before any status changes, so it reflects the stored state of the neighbouring
            // lessons.
            siblingItemList = learningLibraryDAO.GetRecordListByParentIdQueryDTO(currentLibraryItem.ParentID);
            topicDto = learningLibraryDAO.GetRecord(currentLibraryItem.ParentID);
            // The course is the parent of the topic, so it is two levels above the lesson item.
            courseDto = learningLibraryDAO.GetRecord(topicDto.ParentID);
            topicLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getCurriculumProgressTopicLookUpDAO();
            topicLookUpDto = topicLookUpDAO.Read(null, false);
            notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
            currentLessonDto = lessonDAO.GetRecord(currentLibraryItem.ContentId);
            // Slides are loaded only when the lesson record exists; OnViewLoaded navigates back
            // when it does not, and OnSlideChange ignores a null list.
            if (currentLessonDto != null) slideList = lessonDAO.GetRecordListByParentIdQueryDTO(currentLessonDto.LessonItemId);
            // Registration happens only on this branch, which is why OnDestroy checks
            // isLessonMissing.
            RegisterNotifications();
            rootParentId = "392";

            daoFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
            // Status 3 is written only below 4, so reopening a completed lesson or topic never
            // lowers it.
            if(learningLibraryDAO !=null) {
                // Opening a lesson marks both the lesson item and its topic as read, with status 3
                // unless already at 4. Completion later raises the lesson to 4.
                currentLibraryItem.ReadUnreadStatus = 1;
                if (currentLibraryItem.CurriculumStatus != 4) currentLibraryItem.CurriculumStatus = 3;
                learningLibraryDAO.UpdateRecord(currentLibraryItem);

                topicDto.ReadUnreadStatus = 1;
                if (topicDto.CurriculumStatus != 4) topicDto.CurriculumStatus = 3;
                learningLibraryDAO.UpdateRecord(topicDto);
            }
        } else {
            isLessonMissing = true;
        }
    }

    @Override
    public void OnNotificationEvent(int notificationId, IWDObject argData) {
        switch (notificationId) {
            case 158:
                if(AppSupportResource.IsDppCurriculumEnabled() && launchMode != LAUNCH_MODE_THROUGH_LEARN) {
                    new DPPCurriculumProgressHandler().UpdateCurriculumData();
                } else {
                    CurriculumProgressHandler progressHandler = new CurriculumProgressHandler();
                    progressHandler.UpdateCurriculumData();
                }
                break;
            case 295:
                break;
            default:
                return;
        }
        if(AppSupportResource.IsDppCurriculumEnabled() && launchMode != LAUNCH_MODE_THROUGH_LEARN) {
            if(isCourseCompleted) {
                notificationCenter.PostNotification(296, null);
            }
        }

    }

    @Override
    public void OnDestroy() {
        if (!isLessonMissing) {
            UnRegisterNotifications();
        }
        lessonView = null;
        currentLessonDto = null;
        currentSlide = null;
        nextLessonDto = null;
        courseDto = null;
        rootItemList = null;
        slideList = null;
        lessonDAO = null;
        topicDto = null;
        topicLessonList = null;
        currentLibraryItem = null;
        siblingItemList = null;
        learningLibraryDAO = null;
        curriculumListController = null;
        dppCurriculumListController = null;
        topicLookUpDto = null;
        topicLookUpDAO = null;
        notificationCenter = null;
        lastSlide = null;
        stringService = null;
        rootParentId = null;
        quizModel = null;
        mQuizCorrectAnswer = null;
        mQuizFeedbackMessage = null;
        super.OnDestroy();
    }

    /**
     * Runs the finishing steps every time, but saves status, fires the progress request and sends
     * the lesson status to the server only the first time the lesson reaches status 4.
     * Notification 160 is posted afterwards only while the course is still not at 4.
     */
    public void OnNextButtonClick() {
        // A quiz slide (Type 3) with no answer chosen shows an error dialog and stops before any
        // progress is recorded.
        if (currentSlide != null && currentSlide.Type == 3 && selectedAnswerIndex == -1) {
            showQuizError(GetString("SlideShow_Lesson_QUIZ_ERROR_MESSAGE"));
            return;
        }

        currentSlide = nextLessonDto;
        // The item is saved as 4 before the completion helpers run, because completeDppLesson and
        // notifyMakeUpCourseUnlock reread the sibling records and need this lesson already counted
        // as done.
        if(currentLibraryItem.CurriculumStatus != 4) {
            currentLibraryItem.ReadUnreadStatus = 1;
            currentLibraryItem.CurriculumStatus = 4;
            learningLibraryDAO.UpdateRecord(currentLibraryItem);
            currentLessonDto.ReadUnreadStatus = 1;
            lessonDAO.UpdateRecord(currentLessonDto);
            // Hidden so the same completion cannot be triggered again from this screen.
            lessonView.HideNextButton();
            if (AppSupportResource.IsDppCurriculumEnabled() && launchMode != LAUNCH_MODE_THROUGH_LEARN) {
                completeDppLesson(currentLessonDto);
            } else {
                completeCurriculumLesson(currentLessonDto);
            }
            DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().SendLessonStatusToServer(currentLessonDto);
        }

        handleLessonFinished();
        if(courseDto!= null && (courseDto.CurriculumStatus != 4)) {
            notificationCenter.PostNotification(160, null);
        }
    }

    /**
     * Returns to the list view, then calls the selected list controller's back handler twice in a
     * row.
     */
    public void OnNotificationDialogOkButtonClick() {
        lessonView.NavigateToCurriculumListView();
        if(AppSupportResource.IsDppCurriculumEnabled() && launchMode != LAUNCH_MODE_THROUGH_LEARN) {
            dppCurriculumListController.OnBackButtonClick();
            dppCurriculumListController.OnBackButtonClick();
        } else {
            curriculumListController.OnBackButtonClick();
            curriculumListController.OnBackButtonClick();
        }

    }

    /**
     * Tracks the shown slide and shows Next only on the last one. Example: with five slides, index
     * 4 shows the button and indexes 0 to 3 hide it.
     */
    public void OnSlideChange(int slideNumber) {
        if(slideList == null) return;

        currentSlide = (LessonDTO) slideList.GetItem(slideNumber);

        if (slideNumber == (slideList.Count() - 1)) {
            lessonView.ShowNextButton();
        } else {
            lessonView.HideNextButton();
        }
    }

    /**
     * Posts notification 334 with a rules list holding 6, the same payload shape
     * PostRewardsPointCalculationNotification uses with 7. It then reloads the video by id and
     * marks it read and sends it only if it is not already read, so repeat clicks send nothing
     * more.
     */
    public void OnVideoImageClick(VideoDTO videoDto) {
        //sending rule 6 in the rules list
        IIntList metricsRulesList = mMobilePlatformFactory.CreateIntList();
        metricsRulesList.AddItem(6);
        IStringWDObjectDictionary stringWDObjectDictionary = mMobilePlatformFactory.CreateStringWDObjectDictionary();
        stringWDObjectDictionary.AddItem("Rules_List",metricsRulesList );
        mMobilePlatformFactory.GetNotificationCenter().PostNotification(334,stringWDObjectDictionary);

        //mark the video as read and send its status to the server
        VideoDTO videoDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getVideoDAO().GetRecord(videoDto.VideoId);
        if(videoDTO.ReadUnreadStatus != 1) {
            videoDTO.ReadUnreadStatus = 1;
            DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().UpdateAndSendVideoStatusToServer(videoDTO);
        }
    }

    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();
        if (currentLessonDto == null) {
            lessonView.NavigateToPreviousView();
        } else {
            if (!isLessonMissing) {
                loadSlideShow();
                OnSlideChange(0);
                lessonView.SetNavigationBarTitle(GetString("CURRICULUM_TITLE"));
            } else {
                IStringList okButtonText = mMobilePlatformFactory.CreateStringList();
                okButtonText.AddItem(GetString("global_label_OK"));
                IDialogAttributes dialog = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDialogAttributes(GetString("MSG_WE_ARE_SORRY"), GetString("MSG_LESSON_UNAVAILABLE"),
                        okButtonText);
                dialog.setTextAlignment(1);
                lessonView.ShowDataNotAvailableDialog(dialog);
            }
        }
    }

    /**
     * -1 means no answer has been picked; OnAnswerOptionClickWithIndex replaces it with the chosen
     * position.
     */
    private int selectedAnswerIndex = -1;

    /**
     * Sends notification 334 with a rules list holding 7; called when a topic's lessons are all
     * done or a DPP parent is completed.
     */
    private void PostRewardsPointCalculationNotification() {
        IStringWDObjectDictionary argDict = mMobilePlatformFactory.CreateStringWDObjectDictionary();
        IIntList rulesList = mMobilePlatformFactory.CreateIntList();
        rulesList.AddItem(7);
        argDict.AddItem("Rules_List", rulesList);
        mMobilePlatformFactory.GetNotificationCenter().PostNotification(334, argDict);
    }

    private void QueueSyncUpdateRequest() {
        mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer().QueueSyncUpdatesRequest();
    }

    private void RegisterNotifications() {
        notificationCenter.RegisterNotificationListener(295, this);
        notificationCenter.RegisterNotificationListener(158, this);
    }

    private void UnRegisterNotifications() {
        notificationCenter.UnRegisterNotificationListener(295, this);
        notificationCenter.UnRegisterNotificationListener(158, this);
    }

    /**
     * Returns true when the topic is not yet at status 4 and every sibling other than the current
     * lesson is at 4; the current lesson counts as done whatever its stored status. Example:
     * siblings A(4), current B(3), C(4) under a topic at 3 give true, while a topic already at 4
     * gives false, so rewards are not posted again. An empty sibling list gives true because the
     * loop never runs.
     */
    private boolean isSiblingSetCompleted(boolean shouldPostNotification) {
        boolean isCompleted = true;
        for (int index = 0; index < siblingItemList.Count(); index++) {
            LearningLibraryDTO tempDto = (LearningLibraryDTO) siblingItemList.GetItem(index);

            if (topicDto.CurriculumStatus == 4 || (tempDto.CurriculumStatus != 4 && !stringService.IsEqual(tempDto.LibraryItemId, currentLibraryItem.LibraryItemId))) {
                isCompleted = false;
                break;
            }
        }

        if (isCompleted) {
            if (shouldPostNotification) {
                PostRewardsPointCalculationNotification();
            }
        }
        return isCompleted;
    }

    /**
     * Finds the DPP progress entry for the current parent id (the last match wins when several
     * share it). It stops if any lesson under that parent is below status 4, and otherwise posts
     * 366 when a make-up unlock date is set and no course-completed date is.
     */
    private void notifyMakeUpCourseUnlock() {
        IWDObjectList lessonList = learningLibraryDAO.GetRecordListByParentIdQueryDTO(currentLibraryItem.ParentID);
        IWDObjectList courseProgressDtoList = new DPPCurriculumProgressHandler().mCourseProgressDtoList;
        DPPCurriculumUnlockProgressDTO courseProgressDto = null;
        for (int index = 0; index < courseProgressDtoList.Count(); index++) {
            DPPCurriculumUnlockProgressDTO tmpCourseProgressDto = (DPPCurriculumUnlockProgressDTO) courseProgressDtoList.GetItem(index);
            if (stringService.IsEqual(tmpCourseProgressDto.CourseID, currentLibraryItem.ParentID)) {
                courseProgressDto = tmpCourseProgressDto;
            }
        }

        // Reads from the DAO after OnNextButtonClick has saved this lesson as 4, so the current
        // lesson counts toward the check.
        for (int index = 0; index < lessonList.Count(); index++) {
            LearningLibraryDTO tmpDto = (LearningLibraryDTO) lessonList.GetItem(index);
            if (tmpDto.CurriculumStatus != 4) {
                return;
            }
        }

        if (courseProgressDto != null && courseProgressDto.MakeUpCourseUnlockDate != 0 && courseProgressDto.CourseCompletedDate == 0) {
            notificationCenter.PostNotification(366,null);
        }
    }

    /**
     * Replaces the patient-first-name, hypo value, portal address and unit tokens in turn, using a
     * string service created for this call rather than the field.
     */
    private String replacePlaceholders(String content) {
        IStringService stringService = mMobilePlatformFactory.CreateStringService();
        content = stringService.ReplaceAll(content,"$FN",DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient().FirstName);
        content = stringService.ReplaceAll(content,"$HYPOBG",AppSupportResource.GetHypoUpperLimitPlusOne());
        content = stringService.ReplaceAll(content,"$APP_DOMAIN_URL",MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetPortalURL());
        content = stringService.ReplaceAll(content,"$ELOGBGUOM",AppSupportResource.GetBgUnit());
        content = stringService.ReplaceAll(content,"$WEIGHTUOM",AppSupportResource.GetWeightUnit());
        return content;
    }

    /**
     * Expects a non-empty slide list, since the last slide is read first. The step after that
     * slide is looked up as nextLessonDto; for example, a last StepNumber of 7 queries step 8.
     * Each slide's content is then rewritten in two passes before the list is handed to the view.
     */
    private void loadSlideShow() {
        lastSlide = (LessonDTO) slideList.GetItem(slideList.Count() - 1);
        lessonView.HideNextButton();

        //Fetch the step that follows the last slide of this lesson.
        nextLessonDto = lessonDAO.GetRecordByStepNumberQueryDTO(currentLessonDto.LessonItemId, lastSlide.StepNumber + 1);

        for(int index = 0;index<slideList.Count();index++) {
            LessonDTO lesson = (LessonDTO) slideList.GetItem(index);
            // The regex-based rewrite runs before the token replacements, so tokens it produces
            // are also replaced.
            lesson.Content = RegexReplacementController.GetUpdatedString(lesson.Content);
            lesson.Content = replacePlaceholders(lesson.Content);
            // ResourcePath is rewritten only when it has a value.
            if(!stringService.IsNullOrEmpty(lesson.ResourcePath)) {
                lesson.ResourcePath =  replacePlaceholders(lesson.ResourcePath);
            }
        }

        // Scans active and on-hold prescriptions; when several qualify, the last short-acting and
        // the last long-acting medication in the list supply the names, and one medication can
        // fill both.
        IEntityList medPrescriptionList = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().RetrieveAllMedPrescriptionActiveAndOnHold();
        String shortActingName = null;
        String longActingName = null;
        if (medPrescriptionList != null) {
            for (int index = 0; index < medPrescriptionList.Count(); index++) {
                MedPrescription medPrescription = (MedPrescription) medPrescriptionList.GetItem(index);
                Medication medication = medPrescription.GetMedication();
                if (medication.IsShortActingMedication()) {
                    shortActingName = medication.GetName();
                }
                if (medication.IsLongActingMedication()) {
                    longActingName = medication.GetName();
                }
            }
        }

        for (int index = 0; index < slideList.Count(); index++) {
            LessonDTO lesson = (LessonDTO) slideList.GetItem(index);
            // Only the image URL gets the unit id token replaced, as a number turned into a
            // string.
            if (stringService.IsContains(lesson.ImageUrl, "$ELOGBGUOMID")) {
                lesson.ImageUrl = stringService.ReplaceAll(lesson.ImageUrl, "$ELOGBGUOMID", stringService.GetStringValueOfInt(AppSupportResource.GetBgUnitId()));
            }
            lesson.Content = stringService.ReplaceAll(lesson.Content, "$product_name", GetString("global_label_APPLICATION_NAME"));
            // Each presence check uses the literal token, while the text actually replaced is
            // whatever GetString returns for that token key. When no matching medication was
            // found, a fixed resource text is substituted instead.
            if (stringService.IsContains(lesson.Content, "$short_acting_insulin")) {
                String replacement = stringService.IsNullOrEmpty(shortActingName) ? GetString("STR_DOLLAR_SA_HARDCODED_TEXT") : shortActingName;
                lesson.Content = stringService.ReplaceAll(lesson.Content, GetString("$short_acting_insulin"), replacement);
            }
            if (stringService.IsContains(lesson.Content, "$SA")) {
                String replacement = stringService.IsNullOrEmpty(shortActingName) ? GetString("STR_DOLLAR_SA_HARDCODED_TEXT") : shortActingName;
                lesson.Content = stringService.ReplaceAll(lesson.Content, GetString("$SA"), replacement);
            }
            // Both "$LA" and "$basal_insulin" fall back to the long-acting name and, failing that,
            // to the same fixed resource text.
            if (stringService.IsContains(lesson.Content, "$LA")) {
                String replacement = stringService.IsNullOrEmpty(longActingName) ? GetString("STR_DOLLAR_LA_HARDCODED_TEXT") : longActingName;
                lesson.Content = stringService.ReplaceAll(lesson.Content, GetString("$LA"), replacement);
            }
            if (stringService.IsContains(lesson.Content, "$basal_insulin")) {
                String replacement = stringService.IsNullOrEmpty(longActingName) ? GetString("STR_DOLLAR_LA_HARDCODED_TEXT") : longActingName;
                lesson.Content = stringService.ReplaceAll(lesson.Content, GetString("$basal_insulin"), replacement);
            }

            if (stringService.IsContains(lesson.Content, "$HypoBG")) {
                lesson.Content = stringService.ReplaceAll(lesson.Content, GetString("$HypoBG"), AppSupportResource.GetHypoUpperLimitPlusOne());
            }
        }

        lessonView.ShowSlideShowView(slideList);
    }

    /**
     * Shows a dialog with an empty title, the given message and a single OK button.
     */
    private void showQuizError(String errorMessage) {
        IStringList okButton = mMobilePlatformFactory.CreateStringList();
        okButton.AddItem(GetString("global_label_OK"));
        IDialogAttributes dialogAttributes = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDialogAttributes("", errorMessage, okButton);
        dialogAttributes.setTextAlignment(2);
        lessonView.ShowQuizErrorMessage(dialogAttributes);
    }

    /**
     * Builds the DPP completion request with this lesson's id, its parent id as course id and the
     * row version of the matching progress entry, the last match winning. The parent counts as
     * complete only when every lesson under it is at status 4, which includes the current lesson
     * because OnNextButtonClick saved it first. A complete parent is saved as 4 and flagged 1 in
     * the request, otherwise 2; rewards are posted only after the request is fired, and only when
     * the flag is 1.
     */
    private void completeDppLesson(LessonDTO lessonDto) {
        IDiabetesNetRequestQueuer netRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
        CurriculumUnlockProgressRequestDTO requestDto = new CurriculumUnlockProgressRequestDTO();

        requestDto.LessonID = currentLibraryItem.LibraryItemId;
        requestDto.CourseID = currentLibraryItem.ParentID;

        IWDObjectList courseProgressDtoList = new DPPCurriculumProgressHandler().mCourseProgressDtoList;
        for (int index = 0; index < courseProgressDtoList.Count(); index++) {
            DPPCurriculumUnlockProgressDTO tmpCourseProgressDto = (DPPCurriculumUnlockProgressDTO) courseProgressDtoList.GetItem(index);
            if (stringService.IsEqual(tmpCourseProgressDto.CourseID, currentLibraryItem.ParentID)) {
                requestDto.RowversionID = tmpCourseProgressDto.RowVersionID;
            }
        }

        // Starts true and is cleared by the first unfinished lesson, so an empty lesson list
        // leaves it true.
        isCourseCompleted = true;
        IWDObjectList lessonList = learningLibraryDAO.GetRecordListByParentIdQueryDTO(currentLibraryItem.ParentID);
        for (int index = 0; index < lessonList.Count(); index++) {
            LearningLibraryDTO tmpDto = (LearningLibraryDTO) lessonList.GetItem(index);

            if (tmpDto.CurriculumStatus != 4) {
               isCourseCompleted = false;
                break;
            }
        }

        if (isCourseCompleted) {
            topicDto.CurriculumStatus = 4;
            learningLibraryDAO.UpdateRecord(topicDto);
            requestDto.IsCourseCompleted = 1;
        } else {
            requestDto.IsCourseCompleted = 2;
        }
        netRequestQueuer.FireCompleteDPPCurriculumLessonRequest(requestDto);

        if (requestDto.IsCourseCompleted == 1) {
            PostRewardsPointCalculationNotification();
        }
    }

    /**
     * Rereads the lesson by id and sends a progress request naming it and its parent, with an
     * entry source of 1; only the id is used from the passed lesson.
     */
    private void completeCurriculumLesson(LessonDTO lessonDto){
        IDiabetesNetRequestQueuer netRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
        LessonDTO dbLesson = lessonDAO.GetRecord(lessonDto.LessonItemId);
        CurriculumLessonProgressRequestDTO progressRequestDto = new CurriculumLessonProgressRequestDTO();
        progressRequestDto.EntrySourceId = 1;
        progressRequestDto.ResourceId = dbLesson.LessonItemId;
        progressRequestDto.ResourceParentId = currentLibraryItem.ParentID;
        netRequestQueuer.FireCompleteCurriculumLessonRequest(progressRequestDto);
    }

    private boolean checkTopicCompleted() {
        topicLessonList = learningLibraryDAO.GetRecordListByParentIdQueryDTO(topicDto.ParentID);
        for (int index = 0; index < topicLessonList.Count(); index++) {
            LearningLibraryDTO dto = (LearningLibraryDTO) topicLessonList.GetItem(index);
            if (dto.CurriculumStatus != 4) {
                return false;
            }
        }
        dppCurriculumListController.isAllCourseCompleted = true;
        return true;
    }

    private boolean areRootItemsCompleted() {
        rootItemList = learningLibraryDAO.GetRecordListByParentIdQueryDTO(rootParentId);
        for (int index = 0; index < rootItemList.Count(); index++) {
            LearningLibraryDTO dto = (LearningLibraryDTO) rootItemList.GetItem(index);

            if (dto.CurriculumStatus != 4) {
                return false;
            }
        }
        return true;
    }

    /**
     * The condition reduces to "not (DPP enabled and not learn mode)", so the DPP path always
     * reports no more topics. Otherwise DisplayOrder is treated as one-based: a topic with order 3
     * among 3 course children gives false, and order 2 gives true.
     */
    private boolean hasMoreTopics() {
        //If current course is a DPP course, we are done, no more topics, else, need to check if current topic is the last one of its course.
        if (!(AppSupportResource.IsDppCurriculumEnabled() && (!AppSupportResource.IsDppCurriculumEnabled() || launchMode != LAUNCH_MODE_THROUGH_LEARN))) {
            topicLessonList = learningLibraryDAO.GetRecordListByParentIdQueryDTO(topicDto.ParentID);
            return topicDto.DisplayOrder != topicLessonList.Count();
        }
        return false;
    }

    /**
     * One-based DisplayOrder against the sibling count: order 2 of 5 gives true, order 5 of 5
     * gives false.
     */
    private boolean hasMoreLessons() {
        return currentLibraryItem.DisplayOrder != siblingItemList.Count();
    }

    /**
     * Raises the course to 3 only while it is below 4, never lowering a completed course.
     */
    private void markCourseInProgress() {
        if (courseDto.CurriculumStatus != 4) {
            courseDto.CurriculumStatus = 3;
            learningLibraryDAO.UpdateRecord(courseDto);
        }
    }

    /**
     * Chooses one of three outcomes (more lessons in the topic, more topics in the course, or
     * course finished) and updates statuses, list-controller flags and the completion message to
     * match. Link launches skip all of this and show a plain OK message.
     */
    private void handleLessonFinished() {
        IDateTime currentDateTime = mMobilePlatformFactory.CreateDateTime();
        int offset = mMobilePlatformFactory.GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(currentDateTime);
        IDateTime tempDatetime = mMobilePlatformFactory.CreateDateTime(currentDateTime.GetTimeInMilliseconds() + offset * 60000L);
        // Used only to build the course-completion message in the more-topics branch.
        IMutableString rateUsMessage = mMobilePlatformFactory.CreateMutableString();
        mMobilePlatformFactory.CreateCalendarAdapter(tempDatetime, null, 0).AddDaysOfMonth(-5);

        // With one-based DisplayOrder, index DisplayOrder is the following sibling: order 2 reads
        // index 2, the third item. For the last lesson the index equals the list size, and the
        // branch below treats a null result as having no next lesson here and looks in the next
        // topic instead.
        LearningLibraryDTO nextLessonInFocus = (LearningLibraryDTO) siblingItemList.GetItem((int) currentLibraryItem.DisplayOrder);
        if (AppSupportResource.IsDppCurriculumEnabled() && launchMode != LAUNCH_MODE_THROUGH_LEARN) {
            notifyMakeUpCourseUnlock();
        }
        if (LAUNCH_MODE_THROUGH_LINK == launchMode) {
            lessonView.ShowCompletionMessageView(null, null, GetString("LESSON_COMPLET_OK"));
        } else {
            // Posts the rewards notification when this lesson completes its topic's set.
            isSiblingSetCompleted(true);
            if (hasMoreLessons()) {
                // The message names the next lesson: finishing lesson 2 shows 3.
                int lessonIndex = (int) (currentLibraryItem.DisplayOrder + 1);
                // The standard curriculum path keeps the course and topic marked in progress while
                // lessons remain; the DPP path only flags its list controller.
                if (!AppSupportResource.IsDppCurriculumEnabled() || (AppSupportResource.IsDppCurriculumEnabled() && launchMode == LAUNCH_MODE_THROUGH_LEARN)) {
                    markCourseInProgress();
                    if (topicDto.CurriculumStatus != 4) {
                        topicDto.CurriculumStatus = 3;
                        learningLibraryDAO.UpdateRecord(topicDto);
                    }
                }
                if (AppSupportResource.IsDppCurriculumEnabled() && launchMode != LAUNCH_MODE_THROUGH_LEARN) {
                    dppCurriculumListController.isCurrentLessonCompleted = true;
                } else {
                    curriculumListController.isCurrentLessonCompleted = true;
                }
                String completionMessage;
                completionMessage = stringService.ReplaceAll(GetString("SlideShow_Lesson_BUTTON_TITLE_COMPLETION_MESSAGE"), "$lessonNumber", stringService.GetStringValueOfInt(lessonIndex));
                lessonView.ShowCompletionMessageView("", "", completionMessage);
            } else if (hasMoreTopics()) {
                curriculumListController.isCurrentCourseCompleted = true;
                int topicIndex = (int) (topicDto.DisplayOrder + 1);
                IWDObjectList firstLessonList = null;
                if (nextLessonInFocus == null) {
                    // The next topic sits at index topicDto.DisplayOrder among the course's
                    // children, the same one-based rule as lessons, and its first child becomes
                    // the lesson in focus.
                    IWDObjectList nextTopicList = learningLibraryDAO.GetRecordListByParentIdQueryDTO(courseDto.LibraryItemId);
                    LearningLibraryDTO nextTopic = (LearningLibraryDTO) nextTopicList.GetItem((int) topicDto.DisplayOrder);
                    firstLessonList = learningLibraryDAO.GetRecordListByParentIdQueryDTO(nextTopic.LibraryItemId);
                    if (firstLessonList != null)
                        nextLessonInFocus = (LearningLibraryDTO) firstLessonList.GetItem(0);
                }
                // When the lesson in focus is at status 1 the list controller is told not to
                // launch the next course and no completion message is shown here; in every other
                // case it is told to launch it and a message is shown.
                if (nextLessonInFocus != null && nextLessonInFocus.CurriculumStatus == 1) {
                    curriculumListController.mIsNextCourseShouldLaunch = false;
                } else {
                    curriculumListController.mIsNextCourseShouldLaunch = true;
                    // A learn-mode launch shows the plain done label; otherwise the course
                    // completion text is followed by the next topic number, e.g. topic order 2
                    // appends 3.
                    String completionMessage = LAUNCH_MODE_THROUGH_LEARN == launchMode ? GetString("global_label_DONE") : rateUsMessage.AppendString(GetString("SlideShow_Course_BUTTON_TITLE_COMPLETION_MESSAGE")).AppendInt(topicIndex).ReturnString();
                    lessonView.ShowCompletionMessageView("", "", completionMessage);
                }

                // The topic becomes 4 only when it is not already 4 and
                // isSiblingSetCompleted(false) agrees; otherwise it is written as 3. Passing false
                // avoids a second rewards post after the one above.
                if ((topicDto.CurriculumStatus != 4) && isSiblingSetCompleted(false)) {
                    topicDto.ReadUnreadStatus = 1;
                    topicDto.CurriculumStatus = 4;
                    learningLibraryDAO.UpdateRecord(topicDto);
                } else {
                    topicDto.ReadUnreadStatus = 1;
                    topicDto.CurriculumStatus = 3;
                    learningLibraryDAO.UpdateRecord(topicDto);

                }
            } else {

                // Same test as "DPP enabled and not learn mode": the DPP list controller is
                // flagged, while the standard path saves the course as 4 and queues a sync, both
                // only once.
                if (AppSupportResource.IsDppCurriculumEnabled() && (!AppSupportResource.IsDppCurriculumEnabled() || launchMode != LAUNCH_MODE_THROUGH_LEARN)) {
                    dppCurriculumListController.isCurrentCourseCompleted = true;
                } else {
                    if (courseDto.CurriculumStatus != 4) {
                        courseDto.ReadUnreadStatus = 1;
                        courseDto.CurriculumStatus = 4;
                        learningLibraryDAO.UpdateRecord(courseDto);
                        QueueSyncUpdateRequest();
                    }
                }

                // Only the standard path checks this. For application types other than 7, the
                // current course title is compared with the title of the first child of the first
                // top-level item under rootParentId; for type 7, with two fixed titles.
                boolean isDiabetesBasicCourse = false;
                if (!AppSupportResource.IsDppCurriculumEnabled() || (AppSupportResource.IsDppCurriculumEnabled() && launchMode == LAUNCH_MODE_THROUGH_LEARN)) {
                    if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() != 7) {
                        isDiabetesBasicCourse = stringService.IsContains(curriculumListController.getCurrentCourseDto().Title, ((LearningLibraryDTO) learningLibraryDAO.GetRecordListByParentIdQueryDTO(((LearningLibraryDTO) learningLibraryDAO.GetRecordListByParentIdQueryDTO(rootParentId).GetItem(0)).LibraryItemId).GetItem(0)).Title);
                    } else {
                        isDiabetesBasicCourse = stringService.IsContains(curriculumListController.getCurrentCourseDto().Title, "Diabetes basics") || stringService.IsContains(curriculumListController.getCurrentCourseDto().Title, "B\u00e1sicos de la diabetes");
                    }
                }

                // The rating prompt is considered only for the basics course with the rating
                // feature enabled. The lookup loop's break leaves only the inner loop, so the
                // values kept come from the last lookup entry: its matching item with feature id 3
                // if present, else its last item.
                if (AppSupportResource.isFeatureEnabled(1054) && curriculumListController != null && isDiabetesBasicCourse) {

                    IWDObjectList appRatingFeatureDTOries = daoFactory.getRatingFeatureListLookUpDAO().Read(null, false);
                    RatingFeatureLookUpDTO appRatingFeatureDTO = null;
                    RatingFeatureItemDTO appRatingFeatureDTAsItem = null;
                    for (int index = 0; index < appRatingFeatureDTOries.Count(); index++) {
                        appRatingFeatureDTO = (RatingFeatureLookUpDTO) appRatingFeatureDTOries.GetItem(index);
                        for (int innerIndex = 0; innerIndex < appRatingFeatureDTO.AppRatingFeatureList.Count(); innerIndex++) {
                            appRatingFeatureDTAsItem = (RatingFeatureItemDTO) appRatingFeatureDTO.AppRatingFeatureList.GetItem(innerIndex);
                            if (stringService.IsEqual(appRatingFeatureDTAsItem.FeatureID, stringService.GetStringValueOfInt(3))) {
                                break;
                            }
                        }
                    }
                    AppRatingRequestDAO appRatingRequestDAO = daoFactory.getAppRatingRequestDAO();
                    IWDObjectList appRatingList = appRatingRequestDAO.GetAllRecords();
                    // After the base controller's sort the last record is used as the latest
                    // request; status 0 prompts at once by posting 244 with the rating feature id
                    // set.
                    if (appRatingList != null && appRatingList.Count() > 0) {
                        IWDObjectList softedAppRatingList = lessonView.GetBaseController().sort(appRatingList, 0, appRatingList.Count() - 1);
                        AppRatingRequestDTO appRatingRequestDTO = (AppRatingRequestDTO) softedAppRatingList.GetItem(softedAppRatingList.Count() - 1);
                        if (appRatingRequestDTO.PromptStatus == 0) {
                            BaseController.AppRatingFeatureID = stringService.GetStringValueOfInt(3);
                            notificationCenter.PostNotification(244, null);
                        } else if (appRatingFeatureDTO != null && appRatingFeatureDTAsItem != null) {
                            long nextPromptTime = 0;
                            long currentTime = mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds();
                            // Status 1 uses the rate-now interval, status 2 the item's snooze
                            // duration, and any other status the no-thanks interval, each counted
                            // from the last prompted time and zone.
                            if (appRatingRequestDTO.PromptStatus == 1) {
                                nextPromptTime = lessonView.GetBaseController().GetDateTimeInMilliesForRateNow(appRatingRequestDTO.PromptedDateTime.UnixTimeStampInMillis, appRatingRequestDTO.PromptedDateTime.TimeZoneOffsetInMins, appRatingRequestDTO.PromptedDateTime.OlsonId, appRatingFeatureDTO.RateUsIntervalInDays);
                            } else if (appRatingRequestDTO.PromptStatus == 2) {
                                nextPromptTime = lessonView.GetBaseController().GetDateTimeInMilliesForLater(appRatingRequestDTO.PromptedDateTime.UnixTimeStampInMillis, appRatingRequestDTO.PromptedDateTime.TimeZoneOffsetInMins, appRatingRequestDTO.PromptedDateTime.OlsonId, appRatingFeatureDTAsItem.SnoozedDurationInDays);
                            } else {
                                nextPromptTime = lessonView.GetBaseController().GetDateTimeInMilliesForNoThanks(appRatingRequestDTO.PromptedDateTime.UnixTimeStampInMillis, appRatingRequestDTO.PromptedDateTime.TimeZoneOffsetInMins, appRatingRequestDTO.PromptedDateTime.OlsonId, appRatingFeatureDTO.NoThanksIntervalInDays);
                            }
                            // A prompt is posted once the current time passes nextPromptTime,
                            // provided no stored request exists for feature 3, or the stored one
                            // has a status other than 1.
                            AppRatingRequestDTO mLastSentDto = appRatingRequestDAO.GetRecord(stringService.GetStringValueOfInt(3));
                            if (mLastSentDto == null && currentTime > nextPromptTime) {
                                BaseController.AppRatingFeatureID = stringService.GetStringValueOfInt(3);
                                notificationCenter.PostNotification(244, null);
                            } else if (mLastSentDto != null && mLastSentDto.PromptStatus != 1) {
                                if (currentTime > nextPromptTime) {
                                    BaseController.AppRatingFeatureID = stringService.GetStringValueOfInt(3);
                                    notificationCenter.PostNotification(244, null);
                                }
                            }
                        }
                    } else {
                        // With no stored rating requests at all, the prompt is posted right away.
                        BaseController.AppRatingFeatureID = stringService.GetStringValueOfInt(3);
                        notificationCenter.PostNotification(244, null);
                    }
                }

                // The DPP path shows the parent's recap text; the standard path flags all courses
                // completed and shows a plain done message.
                if (AppSupportResource.IsDppCurriculumEnabled() && (!AppSupportResource.IsDppCurriculumEnabled() || launchMode != LAUNCH_MODE_THROUGH_LEARN)) {
                    lessonView.ShowCompletionMessageView(topicDto.RecapDescription, "", GetString("global_label_DONE"));
                } else {
                    curriculumListController.isAllCourseCompleted = true;
                    lessonView.ShowCompletionMessageView("", "", GetString("global_label_DONE"));
                }
            }
        }
    }

}
