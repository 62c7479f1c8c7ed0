/*
 * Presenter for a curriculum list screen that lets the user step down from courses to their child
 * items and back up to a root, and open lesson intros. OnViewLoaded fills currentItemList from
 * DPPCurriculumProgressHandler. OnCurriculumListItemClick descends into an item or opens a lesson
 * intro. OnBackButtonClick climbs the ParentID chain through learningLibraryDao. currentLesson,
 * currentItemList and several boolean flags are shared state that these handlers and OnViewUpdate
 * read and rewrite in turn. Opening a lesson whose status is neither 4 nor 3 first queues an
 * unlock request, and the intro is shown only when notification 158 arrives. For that to happen,
 * RegisterNotifications must have been called.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IMutableString;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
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
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.sync.daos.DPPCurriculumUnlockProgressDAO;
import com.selritra.mobile.diabetes.sync.daos.LearningLibraryDAO;
import com.selritra.mobile.diabetes.sync.dtos.CurriculumUnlockProgressRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.DPPCurriculumUnlockProgressDTO;
import com.selritra.mobile.diabetes.sync.dtos.LanguageLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;
import com.selritra.mobile.diabetes.sync.dtos.LessonDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.views.ICurriculumListView;

/**
 * Besides presenting the view, acts as listener for the three notification ids that
 * RegisterNotifications subscribes and OnNotificationEvent switches on.
 */
public class DPPCurriculumListController extends Presenter implements INotificationListener {

    private IStringService stringService;
    private INotificationCenter notificationCenter;

    private LearningLibraryDAO learningLibraryDao;
    /**
     * The item last clicked, or the parent reached by going back; depending on the level it may be
     * a course-type item rather than a lesson.
     */
    private LearningLibraryDTO currentLesson;
    /**
     * Progress records, loaded in OnViewLoaded and reloaded before each unlock request so the row
     * version sent matches the stored one.
     */
    public IWDObjectList mCurrentCourseProgressDtoList;
    private LearningLibraryDTO currentCourse;
    /**
     * Set by OnBackButtonClick to the item held before moving up; OnViewUpdate uses its
     * DisplayOrder to reopen the item that follows it.
     */
    private LearningLibraryDTO lastLibraryItem;
    /**
     * The list the view is showing now; every index given to OnCurriculumListItemClick is a
     * position in this list, so it must be replaced whenever the shown list changes.
     */
    private IWDObjectList currentItemList;
    private ICurriculumListView view;
    private DPPCurriculumUnlockProgressDAO unlockProgressDao;
    private LanguageLookUpDTO languageLookUp;

    /**
     * Back navigation compares parent ids against this to decide between showing the top topic
     * level and leaving the screen.
     */
    private String rootLibraryItemId;
    /**
     * Besides the two named constants, mode 3 is also handled; it loads only the course given by
     * courseId.
     */
    public int mLaunchMode;
    /**
     * Indices of items to open automatically on load, first in the course list, then in the list
     * that click produces; -1 means no item.
     */
    private final int firstItemIndex, secondItemIndex, courseId;
    public static final int LAUNCH_MODE_HOME_TASK = 1;
    public static final int LAUNCH_MODE_RESOURCES = 2;
    /**
     * Read by OnViewUpdate to choose what happens when the view refreshes;
     * isCurrentCourseCompleted also sets the completion field of the unlock request.
     */
    public boolean isLessonLaunched, isCurrentLessonCompleted, isCurrentCourseCompleted, isAllCourseCompleted;
    /**
     * isSyncPending is true only between sending an unlock request and the next 158, 159 or 10
     * notification, so network errors outside that window show no dialog.
     */
    private boolean isLessonNextPressed, isLessonIntroShown, isSyncPending;

    public static final String TAG = "DPPCurriculumListController";

    @Override
    public String GetClassName() {
        return TAG;
    }

    /**
     * Calls OnCreate itself, so the DAOs, string service and notification center are ready as soon
     * as the constructor returns.
     */
    public DPPCurriculumListController(ICurriculumListView view, String rootLibraryItemId, int launchMode, int courseId, int firstItemIndex, int secondItemIndex) {
        super(view);
        this.view = view;
        this.rootLibraryItemId = rootLibraryItemId;
        mLaunchMode = launchMode;
        this.firstItemIndex = firstItemIndex;
        this.secondItemIndex = secondItemIndex;
        this.courseId = courseId;
        this.OnCreate();
    }

    @Override
    public void OnCreate() {
        super.OnCreate();
        this.learningLibraryDao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLearningLibraryDAO();
        this.stringService = this.mMobilePlatformFactory.CreateStringService();
        this.notificationCenter = this.mMobilePlatformFactory.GetNotificationCenter();
        this.unlockProgressDao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getDPPCurriculumUnlockProgressDAO();
        // Language is captured once here; GetHandoutUrl and GetActionPlanUrl use it to pick the
        // Spanish or default folder.
        this.languageLookUp = LanguageSelectionController.getCurrentLanguage();
    }

    public LearningLibraryDTO GetCurrentLesson() {
        return currentLesson;
    }

    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();
        DPPCurriculumProgressHandler curriculumProgressHandler = new DPPCurriculumProgressHandler();
        // Curriculum data is refreshed before either GetCourseList call so the list reflects
        // current progress.
        curriculumProgressHandler.UpdateCurriculumData();

        // Launch mode 3 opens a single selected course
        if (this.mLaunchMode == 3) {
            this.currentItemList = curriculumProgressHandler.GetCourseList(this.courseId);
        } else {
            this.currentItemList = curriculumProgressHandler.GetCourseList();
        }

        this.mCurrentCourseProgressDtoList = this.unlockProgressDao.GetAllRecords();
        PatientLookUpDTO patient = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
                .GetDiabetesQueryEnricher().GetPatient();

        // The logo appears only when the application type is not 7, the disease checks pass, and
        // the patient's CountryId is none of 35, 38 or 84; the patient record is dereferenced
        // without a null check.
        view.ShowOrHideAADAELogo( !(mMobilePlatformFactory.GetApplicationType() == 7) &&
                (AppSupportResource.IsDiseaseType2DiabetesOrCombination() && !AppSupportResource.IsDiseaseHeartFailureOrCombination() && patient.CountryId != 35 && patient.CountryId!=38 && patient.CountryId != 84) );
        IMutableString mutableString = this.mMobilePlatformFactory.CreateMutableString();
        mutableString.AppendString(GetString("CURRICULUM_TITLE"));
        // Home-task launch with no preselected indices simply shows the top-level list.
        if (mLaunchMode == LAUNCH_MODE_HOME_TASK && firstItemIndex == -1 && secondItemIndex == -1) {
            view.SetNavigationBarTitle(mutableString.ReturnString());
            view.ShowCurriculumListView(this.currentItemList);
        } else if (mLaunchMode == LAUNCH_MODE_HOME_TASK || mLaunchMode == 3) {
            if (firstItemIndex != -1 || secondItemIndex != -1) {
                if (this.firstItemIndex != -1) {
                    this.OnCurriculumListItemClick(this.firstItemIndex);
                    if (this.secondItemIndex != -1)
                        this.OnCurriculumListItemClick(this.secondItemIndex);
                }
            } else {
                view.SetNavigationBarTitle(mutableString.ReturnString());
                view.ShowCurriculumListView(this.currentItemList);
            }
        } else {
            // Any other mode, including resources, shows the topic header and hides the course
            // header.
            view.ShowCurriculumTopicHeaderView();
            view.SetNavigationBarTitle(mutableString.ReturnString());
            view.HideCurriculumCourseHeaderView();
            view.ShowCurriculumListView(this.currentItemList);
        }
    }

    public void OnCurriculumListItemClick(final int itemClicked) {
        // The index must be valid for currentItemList; the item replaces currentLesson before the
        // content type decides the path.
        this.currentLesson = (LearningLibraryDTO) this.currentItemList.GetItem(itemClicked);
        LearningLibraryDTO curriculum = null;
        if (this.currentLesson.ContentType == 1) {
            // Content type 1 descends: the children become the shown list, so later clicks index
            // into them.
            this.currentItemList = this.learningLibraryDao
                    .GetRecordListByParentIdQueryDTO(this.currentLesson.LibraryItemId);
            // Children are renumbered 1..n and saved, so each DisplayOrder equals its list index
            // plus one; for three children the orders become 1, 2 and 3.
            for (int i = 0; i < this.currentItemList.Count(); i++) {
                curriculum = (LearningLibraryDTO) this.currentItemList.GetItem(i);
                curriculum.DisplayOrder = i + 1;
                this.learningLibraryDao.UpdateRecord(curriculum);
            }
            view.HideCurriculumTopicHeaderView();
            view.ShowCurriculumListView(this.currentItemList);

            if (AppSupportResource.IsDppCurriculumEnabled()) {
                if (this.currentLesson.CurriculumStatus == 4) {
                    view.ShowHangoutView(this.currentLesson.LibraryItemId);
                } else
                    view.HideHandoutView();
            }
            view.SetNavigationBarTitle(GetString("CURRICULUM_TITLE"));
            // curriculum is the last child after the loop; if it has a non-empty ContentId the
            // lesson header is used, otherwise, including for an empty child list, the course
            // header.
            if (curriculum != null && curriculum.ContentId != null && curriculum.ContentId.length() > 0) {
                view.ShowCurriculumLessonHeaderView(this.currentLesson, 0, 0);
            } else {
                view.ShowCurriculumCourseHeaderView(this.currentLesson);
            }

        } else if (this.currentLesson.ContentType == 8) {
            // Content type 8 is a lesson; its parent is kept as currentCourse for the intro view
            // and for the later notification handler.
            currentCourse = learningLibraryDao.GetRecord(this.currentLesson.ParentID);
            IMutableString mutableString = mMobilePlatformFactory.CreateMutableString();
            IMutableString message = mMobilePlatformFactory.CreateMutableString();
            // For any status other than 4 or 3, the intro waits: the unlock request is sent, a
            // progress dialog shown, and notification 158 later shows the intro.
            if (this.currentLesson.CurriculumStatus != 4
                    && this.currentLesson.CurriculumStatus != 3) {
                isSyncPending = true;
                SendLessonIDToServerForDPP();
                view.ShowProgressDialog(GetString("global_message_wait_while_process_request"));
                return;
            }
            isLessonIntroShown = true;
            // The intro title is the lesson label with every colon removed; the message puts that
            // label on a line above the lesson title.
            String title = stringService.ReplaceAll(getLessonTitle(), ":", "");
            view.ShowLessonIntroView(currentCourse,
                    message.AppendString(getLessonTitle()).AppendString("\n").AppendString(currentLesson.Title).ReturnString(),
                    mutableString.AppendString(GetString("CurriculumListView_course_header_sub_title")).
                            AppendString(" ").AppendString(this.currentLesson.ShortDescription).ReturnString(),
                    title);

        }
    }

    /**
     * Builds a dialog with an empty title and one OK button and passes it to the view's sync error
     * dialog.
     */
    private void showLessonSyncError(String message) {
        IStringList buttonList = this.mMobilePlatformFactory.CreateStringList();
        buttonList.AddItem(GetString("global_label_OK"));
        IDialogAttributes noNetworkDialog = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .CreateDialogAttributes("", message, buttonList);
        this.view.ShowLessonSyncErrorDialog(noNetworkDialog);
    }

    /**
     * Two back steps move the view up two levels of the parent chain.
     */
    public void OnLessonSynErrorDialogOkButtonClick() {
        OnBackButtonClick();
        OnBackButtonClick();
    }

    @Override
    public void OnDestroy() {

        // References are cleared here; UnRegisterNotifications checks notificationCenter for null,
        // so it skips unregistering once this has run.
        this.view = null;
        this.learningLibraryDao = null;
        this.currentLesson = null;
        this.currentItemList = null;
        this.mCurrentCourseProgressDtoList = null;
        this.rootLibraryItemId = null;
        this.currentCourse = null;
        this.lastLibraryItem = null;
        this.stringService = null;
        this.notificationCenter = null;
        super.OnDestroy();
    }

    public void OnBackButtonClick() {
        // In mode 3, when neither the next button was pressed nor an intro is showing, the parent
        // walk is skipped and the screen is left directly.
        boolean willHideIntroAfterNavigation = false;
        if (mLaunchMode == 3) {
            if (!this.isLessonNextPressed && !isLessonIntroShown) {
                willHideIntroAfterNavigation = true;
            } else if (!isLessonIntroShown) {
                this.isLessonNextPressed = false;
            }
        }
        if (isLessonIntroShown) {
            isLessonIntroShown = false;
            view.HideLessonIntroView();
        }
        // Kept before currentLesson moves to its parent, so OnViewUpdate can reopen the following
        // item.
        this.lastLibraryItem = this.currentLesson;
        if (this.currentLesson != null && this.currentLesson.ParentID != null && willHideIntroAfterNavigation == false) {
            // Moves one level up and reloads that parent's children; GetItem(0) is non-empty
            // because the item just left is one of them.
            this.currentLesson = this.learningLibraryDao.GetRecord(this.currentLesson.ParentID);
            this.currentItemList = this.learningLibraryDao
                    .GetRecordListByParentIdQueryDTO(this.currentLesson.LibraryItemId);
            LearningLibraryDTO learningLibraryDto = (LearningLibraryDTO) this.currentItemList.GetItem(0);
            // If the new level's parent is the root, this is the top topic list and it is shown
            // with the topic header.
            if (this.stringService.IsEqual(this.currentLesson.ParentID, this.rootLibraryItemId)) {
                this.currentItemList = this.learningLibraryDao
                        .GetRecordListByParentIdQueryDTO(this.currentLesson.LibraryItemId);
                view.ShowCurriculumListView(this.currentItemList);
                view.ShowCurriculumTopicHeaderView();
                IMutableString mutableString = this.mMobilePlatformFactory.CreateMutableString();

                mutableString.AppendString(GetString("CURRICULUM_TITLE"));
                view.SetNavigationBarTitle(mutableString.ReturnString());
                view.HideCurriculumCourseHeaderView();

            } else if (this.stringService.IsEqual(this.currentLesson.LibraryItemId, this.rootLibraryItemId)) {
                view.NavigateToPreviousView();
            } else {
                view.ShowCurriculumListView(this.currentItemList);
                view.HideCurriculumTopicHeaderView();
                view.SetNavigationBarTitle(GetString("CURRICULUM_TITLE"));
                // As in the click path, the first child's ContentId decides between the lesson
                // header and the course header.
                if ((learningLibraryDto.ContentId != null) && (learningLibraryDto.ContentId.length() > 0)) {
                    view.ShowCurriculumLessonHeaderView(this.currentLesson, 0, 0);
                } else {
                    view.ShowCurriculumCourseHeaderView(this.currentLesson);
                }
            }
        } else {
            view.NavigateToPreviousView();
        }
    }

    public void OnViewUpdate() {
        // Flags are checked in order and only the first set one acts; after a home-task launch,
        // returning goes straight to the home view.
        if (mLaunchMode == LAUNCH_MODE_HOME_TASK && isLessonLaunched) {
            view.NavigateToHomeView();
        } else if (isAllCourseCompleted) {
            OnBackButtonClick();
            OnBackButtonClick();
            isAllCourseCompleted = false;
        } else if (isCurrentLessonCompleted) {
            // Goes back one level and opens the next item: a lesson with DisplayOrder 2 sits at
            // index 1, so clicking index 2 opens the lesson after it.
            OnBackButtonClick();
            OnCurriculumListItemClick((int) this.lastLibraryItem.DisplayOrder);
            isCurrentLessonCompleted = false;
            isLessonNextPressed = false;
        } else if (isLessonNextPressed)  {
                OnBackButtonClick();
            isLessonNextPressed = false;
        }
    }

    public void OnLessonIntroNextButtonClick() {
        // Marks next as pressed so the following OnViewUpdate goes back a level, and
        // OnBackButtonClick in mode 3 walks up instead of leaving.
        isLessonNextPressed = true;
        isLessonIntroShown = false;
        // The intro view is hidden explicitly only when the application id is 1.
        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationId() == 1) {
            view.HideLessonIntroView();
        }
        view.NavigateToLessonView(2, getNextLessonButtonTitle());
        isLessonLaunched = true;
    }

    /**
     * Returns "-1" when currentLesson is the last item; with five items and DisplayOrder 5, Count
     * equals DisplayOrder and "-1" is returned.
     */
    String getNextLessonButtonTitle() {
        LearningLibraryDTO item = (LearningLibraryDTO) this.currentItemList.GetItem(0);
        LessonDTO lessonDto = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLessonDAO().GetRecord(item.ContentId);
        String buttonTitle = "";
        // If the first item in the list is a type 5 lesson, the shown number is DisplayOrder
        // itself, otherwise DisplayOrder plus one; for DisplayOrder 3 that gives 3 or 4.
        if (lessonDto != null && lessonDto.Type == 5 && AppSupportResource.IsDppCurriculumEnabled()) {
            buttonTitle = this.stringService.ReplaceAll(this.GetString("SlideShow_Lesson_BUTTON_TITLE_COMPLETION_MESSAGE"), "$lessonNumber", this.stringService.GetStringValueOfInt(((int) currentLesson.DisplayOrder)));
        } else {
            buttonTitle = this.stringService.ReplaceAll(this.GetString("SlideShow_Lesson_BUTTON_TITLE_COMPLETION_MESSAGE"), "$lessonNumber", this.stringService.GetStringValueOfInt(((int) currentLesson.DisplayOrder) + 1));
        }

        if (this.currentItemList.Count() == (int) this.currentLesson.DisplayOrder)
            return "-1";
        else
            return buttonTitle;
    }

    String getLessonTitle() {
        LessonDTO lessonDto = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLessonDAO().GetRecord(this.currentLesson.ContentId);

        // A type 5 lesson gets the Success_Story_LBL text with "@" replaced by its DisplayOrder.
        if ((lessonDto != null) && (lessonDto.Type == 5) && (AppSupportResource.IsDppCurriculumEnabled()))
            return stringService.ReplaceAll(GetString("Success_Story_LBL"), "@", stringService.GetStringValueOfInt((int) currentLesson.DisplayOrder));
        else {
            LearningLibraryDTO item = (LearningLibraryDTO) this.currentItemList.GetItem(0);
            LessonDTO lessonDto2 = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLessonDAO().GetRecord(item.ContentId);

            // When the first item of the list is type 5, other lessons are numbered one lower;
            // DisplayOrder 3 gives "@" replaced by 2, otherwise by 3.
            if ((lessonDto2 != null) && (lessonDto2.Type == 5) && (AppSupportResource.IsDppCurriculumEnabled()))
                return stringService.ReplaceAll(GetString("CURRICULUM_LESSON_LBL"), "@", stringService.GetStringValueOfInt(((int) currentLesson.DisplayOrder) - 1));
            else
                return stringService.ReplaceAll(GetString("CURRICULUM_LESSON_LBL"), "@", stringService.GetStringValueOfInt(((int) currentLesson.DisplayOrder)));
        }
    }


    /**
     * A no-network error steps back one level, away from the lesson that could not be unlocked.
     */
    public void OnNoNetworkDialogOkButtonClick() {
        OnBackButtonClick();
    }

    /**
     * Subscribes this controller to ids 158, 159 and 10; without this the unlock request's outcome
     * never closes the progress dialog.
     */
    public void RegisterNotifications() {
        this.notificationCenter.RegisterNotificationListener(
                158, this);
        this.notificationCenter.RegisterNotificationListener(
                159, this);
        this.notificationCenter.RegisterNotificationListener(
                10, this);
    }

    public void UnRegisterNotifications() {
        if (notificationCenter != null) {
            this.notificationCenter.UnRegisterNotificationListener(158, this);
            this.notificationCenter.UnRegisterNotificationListener(159, this);
            this.notificationCenter.UnRegisterNotificationListener(10, this);
        }
    }

    private static String concatStrings(final String left, final String right) {
        IMutableString mutableString = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString();
        mutableString.AppendString(left);
        mutableString.AppendString(right);
        return mutableString.ReturnString();
    }

    /**
     * Inserts the static-content version after "en-US/Images" when the path contains it, then
     * prefixes STATICCONTENT_URL; the handout folders below do not contain that segment, so they
     * pass through unversioned.
     */
    private String buildStaticContentUrl(String path) {
        IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
        final String imagesPath = "en-US/Images";
        final String strClientVersion = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetStaticContentVersion();
        final String imagesVersion = imagesPath + strClientVersion;
        path = stringService.ReplaceAll(path, imagesPath, imagesVersion);
        return concatStrings(NetRequestTypes.STATICCONTENT_URL, path);
    }

    public String GetHandoutUrl(String handoutId) {
        String HandOutUrl = "";
        // A language code of "es" selects the ES subfolder; any other code uses the default
        // folder. The result ends with handoutId and "_Handout.pdf".
        if (this.stringService.IsEqual(languageLookUp.LanguageCode, "es"))
            HandOutUrl = buildStaticContentUrl("/StaticContent/en-US/Portal/Curriculum_Handouts/ES/");
        else
            HandOutUrl = buildStaticContentUrl("/StaticContent/en-US/Portal/Curriculum_Handouts/");

        return HandOutUrl + handoutId + "_Handout.pdf";
    }

    public String GetActionPlanUrl(String actionPlanId) {
        String actionPlanUrl = "";
        // Same folders as the handout URL; only the file suffix "_ActionPlan.pdf" differs.
        if (this.stringService.IsEqual(languageLookUp.LanguageCode, "es"))
            actionPlanUrl = buildStaticContentUrl("/StaticContent/en-US/Portal/Curriculum_Handouts/ES/");
        else
            actionPlanUrl = buildStaticContentUrl("/StaticContent/en-US/Portal/Curriculum_Handouts/");

        return actionPlanUrl + actionPlanId + "_ActionPlan.pdf";
    }

    private void showNoNetworkError() {
        String message = GetString("global_message_NO_NETWORK");
        IStringList buttonList = this.mMobilePlatformFactory.CreateStringList();
        buttonList.AddItem(GetString("global_label_OK"));
        IDialogAttributes noNetworkDialog = this.mMobilePlatformFactory
                .CreateDialogAttributes(
                        "",
                        message,
                        buttonList);
        this.view.ShowNoNetworkDialog(noNetworkDialog);
    }

    public void SendLessonIDToServerForDPP() {
        IDiabetesNetRequestQueuer requestQueuer = (IDiabetesNetRequestQueuer) this.mMobilePlatformFactory
                .GetNetworkTaskHandler().GetNetRequestQueuer();
        CurriculumUnlockProgressRequestDTO courseProgressRequestDto = new CurriculumUnlockProgressRequestDTO();
        // The request identifies the lesson by its id and the course by the lesson's parent id.
        courseProgressRequestDto.LessonID = this.currentLesson.LibraryItemId;
        courseProgressRequestDto.CourseID = this.currentLesson.ParentID;
        final int status_completed = 1;
        final int status_started = 2;
        // IsCourseCompleted is sent as 1 when isCurrentCourseCompleted is set, else 2.
        if (isCurrentCourseCompleted)
            courseProgressRequestDto.IsCourseCompleted = status_completed;
        else
            courseProgressRequestDto.IsCourseCompleted = status_started;
        // Progress is reloaded so the row version is current; if several records match the course
        // the last one wins, and with no match RowversionID keeps its default.
        this.mCurrentCourseProgressDtoList = this.unlockProgressDao.GetAllRecords();
        for (int progressIndex = 0; progressIndex < this.mCurrentCourseProgressDtoList
                .Count(); progressIndex++) {
            final DPPCurriculumUnlockProgressDTO unlockProgressDto = (DPPCurriculumUnlockProgressDTO) this.mCurrentCourseProgressDtoList
                    .GetItem(progressIndex);
            if (this.stringService.IsEqual(unlockProgressDto.CourseID,
                    this.currentLesson.ParentID)) {
                courseProgressRequestDto.RowversionID = unlockProgressDto.RowVersionID;
            }
        }
        // The answer is handled in OnNotificationEvent, which hides the progress dialog shown by
        // the caller.
        requestQueuer.FireStartDPPCurriculumLessonRequest(courseProgressRequestDto);
    }

    @Override
    public void OnNotificationEvent(final int notificationId, final IWDObject data) {
        switch (notificationId) {
            case 158:
                IMutableString mutableString = this.mMobilePlatformFactory.CreateMutableString();
                IMutableString message = this.mMobilePlatformFactory.CreateMutableString();
                // Label is the success story text when DisplayOrder is 0, else the lesson label
                // with that number.
                String lesson_label = (this.currentLesson.DisplayOrder == 0 ? this.GetString("Success_Story_LBL")
                        : this.stringService.ReplaceAll(this.GetString("CURRICULUM_LESSON_LBL"), "@", this.stringService.GetStringValueOfInt(((int) currentLesson.DisplayOrder))));
                DPPCurriculumProgressHandler progressHandler = new DPPCurriculumProgressHandler();
                // Progress is refreshed on success so later lists show the unlocked state.
                progressHandler.UpdateCurriculumData();
                view.HideProgressDialog();

                // The intro is built the same way as in the click path, but only if one is not
                // already showing.
                if (!isLessonIntroShown) {
                    isLessonIntroShown = true;
                    String title = stringService.ReplaceAll(getLessonTitle(), ":", "");
                    view.ShowLessonIntroView(currentCourse,
                            message.AppendString(getLessonTitle()).AppendString("\n").AppendString(currentLesson.Title).ReturnString(),
                            mutableString.AppendString(GetString("CurriculumListView_course_header_sub_title")).
                                    AppendString(" ").AppendString(this.currentLesson.ShortDescription).ReturnString(),
                            title);
                }
                isSyncPending = false;
                break;
            case 159:
            case 10:
                // Ids 159 and 10 show the no-network dialog only while a request is pending; at
                // any other time they are ignored.
                if (isSyncPending) {
                    isSyncPending = false;
                    view.HideProgressDialog();
                    showNoNetworkError();
                }
                break;
        }
    }
}
