/*
 * Drives one curriculum card on the home screen. The constructor fixes a home task id and prepares
 * data access. OnViewLoaded loads the child items of the curriculum root and dispatches on that id
 * to build and show a card, and the click handlers later dispatch on the same id to open the
 * curriculum screen. Building a card walks the learning-library tree from topic to course to
 * lesson through repeated parent-id queries, and rewrites course titles, descriptions and progress
 * on the fetched records. It also stores topic, course and lesson positions in fields, which the
 * click handlers pass on, so a card must be built before its click is handled.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.sync.daos.CurriculumProgressTopicLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.HomeScreenTaskDAO;
import com.selritra.mobile.diabetes.sync.daos.LearningLibraryDAO;
import com.selritra.mobile.diabetes.sync.dtos.CurriculumProgressTopicLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.DPPCurriculumUnlockProgressDTO;
import com.selritra.mobile.diabetes.sync.dtos.HomeScreenTaskDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;
import com.selritra.mobile.diabetes.views.IHomeTaskCurriculumView;

public class HomeTaskCurriculumController extends Presenter {
    /**
     * Returned by GetClassName as this presenter's name.
     */
    public static final String TAG = "HomeTaskCurriculumController";
    private final IHomeTaskCurriculumView view;
    /**
     * Chooses the branch in both showHomeTaskCard and OnHomeTaskItemClick; it is final, so one
     * instance serves a single task for its whole life.
     */
    private final int homeTaskId;
    private DataAccessObjectFactory dataAccessObjectFactory;
    private LearningLibraryDAO learningLibraryDao;
    private CurriculumProgressTopicLookUpDAO curriculumProgressTopicLookUpDao;
    private IStringService stringService;

    /**
     * Parent id of the topic list and the root passed to the curriculum navigation calls; set once
     * in OnCreate.
     */
    private String rootLibraryItemId;

    /**
     * Topics directly under the root, loaded in OnViewLoaded and shared by the card branches; case
     * 60 removes an entry from it, so after that branch the list differs from the stored data.
     */
    public IWDObjectList mLearningLibraryDtoList;

    /**
     * Position of the chosen topic within mLearningLibraryDtoList, or -1 where a branch clears it;
     * passed on click for tasks 59 and 61.
     */
    private int topicIndex;
    /**
     * Course position within a topic, written by the card branches and the decorate helpers; for
     * tasks 59 and 61 without DPP, a click overwrites it with the clicked index.
     */
    private int courseIndex;
    /**
     * Lesson position inside the current course, set by updateCourseProgress and the decorate
     * helpers, or -1 where a branch resets it.
     */
    private int lessonIndex;
    /**
     * Reused across calls; updateCourseProgress overwrites its content with the numbered lesson
     * label and title for the task 107 card.
     */
    private IMutableString lessonTitleBuilder;
    /**
     * Completed and remaining percentages rendered into text by updateCourseProgress, e.g. 33 and
     * 67 for one of three lessons; read only by the task 107 card.
     */
    private String courseCompletedStatus;
    private String courseRemainingStatus;

    /**
     * Public flag set from outside this class and read only by the task 60 click: when true, the
     * click index selects an entry of topicCardList.
     */
    public boolean mIsTopicListSelected;

    private HomeScreenTaskDAO homeScreenTaskDao;

    /**
     * Entries offered on the task 60 card; filled only in that branch, with at most one topic, and
     * indexed by the click handler.
     */
    private IWDObjectList topicCardList;

    /**
     * Runs OnCreate itself, so the DAOs, string service and shared lists exist before OnViewLoaded
     * or any click handler uses them.
     */
    public HomeTaskCurriculumController(IHomeTaskCurriculumView v, int homeTaskId) {
        super(v);
        view = v;
        this.homeTaskId = homeTaskId;
        OnCreate();
    }

    @Override
    public String GetClassName() {
        return HomeTaskCurriculumController.TAG;
    }

    @Override
    public void OnCreate() {
        super.OnCreate();

        // The factory is kept in a field because case 111 and the course helpers fetch further
        // DAOs from it later.
        dataAccessObjectFactory = DataAccessObjectFactoryLocator
                .getDataAccessObjectFactory();
        learningLibraryDao = dataAccessObjectFactory.getLearningLibraryDAO();
        curriculumProgressTopicLookUpDao = dataAccessObjectFactory.getCurriculumProgressTopicLookUpDAO();

        stringService = mMobilePlatformFactory.CreateStringService();
        homeScreenTaskDao = dataAccessObjectFactory.getHomeScreenTaskDAO();

        topicCardList = mMobilePlatformFactory.CreateWDObjectList();

        // Root item of the curriculum in the learning library
        rootLibraryItemId = "392";
        // Created once here and then rewritten in place by updateCourseProgress.
        lessonTitleBuilder = mMobilePlatformFactory.CreateMutableString();
    }

    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();

        // Guards the whole load: the topic list is queried and a card built only when the root id
        // is non-empty; the card branches read mLearningLibraryDtoList, so it must be filled
        // before showHomeTaskCard runs.
        if (!stringService.IsNullOrEmpty(rootLibraryItemId)) {
            //For Home Task
            mLearningLibraryDtoList = learningLibraryDao.GetRecordListByParentIdQueryDTO(rootLibraryItemId);
            showHomeTaskCard(homeTaskId);
        }

        // Runs whether or not a card was built; only tasks 107 and 111 keep the skill-builder and
        // info icons.
        if (homeTaskId != 107
                && homeTaskId != 111) {
            view.HideSkillBuilderAndInfoIcon();
        }

    }

    @Override
    public void OnDestroy() {
        super.OnDestroy();
    }

    /**
     * Builds the card for one task id by reading library and progress data, computing indices and
     * text, and calling the matching view method; ids without a case show nothing. Several
     * branches also store indices that OnHomeTaskItemClick later passes on, and case 61 falls
     * through into case 59 when it has not broken out earlier.
     */
    private void showHomeTaskCard(int homeTaskId) {

        switch (homeTaskId) {

            case 66: {
                // Reads home-screen task record "66" and swaps the feature-name placeholder in its
                // content for the localized curriculum title; the title and resolved text go to
                // the view.
                HomeScreenTaskDTO homeScreenTaskDTO = homeScreenTaskDao.GetRecord("66");

                String description = stringService.ReplaceAll(homeScreenTaskDTO.Content,
                        "$CURRICULUM_FEATURE_NAME",
                        GetString("CURRICULUM_TITLE"));
                view.ShowAllTopicCompletionCard(homeScreenTaskDTO.Title, description);
                break;
            }

            case 111: {

                // With the DPP curriculum disabled this task builds no card.
                if (AppSupportResource.IsDppCurriculumEnabled()) {

                    // Fetching the unlocked course list
                    IWDObjectList unlockedCourses = dataAccessObjectFactory
                            .getDPPCurriculumUnlockProgressDAO().GetAllRecords();

                    // Template carrying the $Next_Course_Open_Date and $Course_Name placeholders
                    // that are filled below.
                    String descriptionText = GetString("curriculum_week_course_completed");
                    String courseNameNextCourseUnlockDate = "";

                    // The first unlock record supplies the next unlock date, while
                    // hasRemainingCourses and getNextCourseTitle each fetch all records again and
                    // use the last one.
                    if (null != unlockedCourses && unlockedCourses.Count() > 0) {
                        DPPCurriculumUnlockProgressDTO mDPPCurriculumUnlockProgressDTO = (DPPCurriculumUnlockProgressDTO) unlockedCourses
                                .GetItem(0);
                        // Check whether the current course is present in
                        // topic intro course list and if so fetch next course information
                        if (hasRemainingCourses()) {

                            // Title of the sibling course right after the last unlocked course,
                            // under the same parent.
                            String lastUnlockedCourseName = getNextCourseTitle();
                            long nextUnlockDate = mDPPCurriculumUnlockProgressDTO.NextCourseUnlockDate;
                            // With a zero date the template is not used, and
                            // courseNameNextCourseUnlockDate keeps its initial value going into
                            // the course-name step.
                            if (nextUnlockDate != 0) {
                                IDateTime nextCourseUnlockDateTime = mMobilePlatformFactory
                                        .CreateDateTime(nextUnlockDate);

                                // The millisecond timestamp is formatted in UTC with the pattern
                                // MMM d, yyyy: month abbreviation, day without padding, four-digit
                                // year.
                                String nextCourseOpenDate = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                                        .CreateFormatDataType().FormatDateTime(nextCourseUnlockDateTime, "MMM d, yyyy",
                                        "UTC", 0);
                                courseNameNextCourseUnlockDate = stringService.ReplaceAll(descriptionText,
                                        "$Next_Course_Open_Date", nextCourseOpenDate);
                            }
                            // Runs after the date step so that both placeholders are filled when a
                            // date exists.
                            courseNameNextCourseUnlockDate = stringService.ReplaceAll(
                                    courseNameNextCourseUnlockDate, "$Course_Name", lastUnlockedCourseName);

                            view.ShowCourseCompletionCard(GetString("nice_work_text"),
                                    courseNameNextCourseUnlockDate, "bluestar_u_logo");
                        } else {
                            // When the last unlocked course is the last under its parent, no card
                            // is shown; instead notification 216 is posted with the task id "111"
                            // as its single string argument.
                            IStringList argumentList = mMobilePlatformFactory.CreateStringList();
                            argumentList.AddItem(mMobilePlatformFactory.CreateStringService().GetStringValueOfInt(111));
                            mMobilePlatformFactory.GetNotificationCenter().PostNotification(216,
                                    argumentList);
                        }
                    } else {
                        // With no unlock records the completion card is shown with the description
                        // at its initial value.
                        view.ShowCourseCompletionCard(GetString("nice_work_text"),
                                courseNameNextCourseUnlockDate, "bluestar_u_logo");
                    }
                }
                break;
            }

            // Scans every topic's courses; for the first course with status 3 in each topic it
            // fills the progress fields and shows a course card.
            case 107: {

                if (mLearningLibraryDtoList != null) {

                    for (int i = 0; i < mLearningLibraryDtoList.Count(); i++) {

                        LearningLibraryDTO learningLibraryDTO = (LearningLibraryDTO) mLearningLibraryDtoList
                                .GetItem(i);

                        IWDObjectList learningLibraryCourseList = learningLibraryDao
                                .GetRecordListByParentIdQueryDTO(learningLibraryDTO.LibraryItemId);

                        for (int j = 0; j < learningLibraryCourseList.Count(); j++) {

                            LearningLibraryDTO learningLibraryCourseDTO = (LearningLibraryDTO) learningLibraryCourseList
                                    .GetItem(j);

                            if (learningLibraryCourseDTO.CurriculumStatus == 3) {
                                courseIndex = j;
                                // Must run before the view call, because it sets lessonIndex,
                                // lessonTitleBuilder and both status strings that the call reads.
                                updateCourseProgress(learningLibraryCourseDTO);

                                view.ShowCoursesCardForDPPHomeTaskCurriculum(
                                        learningLibraryCourseDTO.Title, learningLibraryCourseDTO, lessonIndex,
                                        lessonTitleBuilder.ReturnString(), courseCompletedStatus,
                                        courseRemainingStatus);
                                // The break leaves only the course loop, so later topics are still
                                // scanned and each can produce its own view call.
                                break;
                            }
                        }
                    }
                }
                break;
            }

            // Compares the current time with each progress record's MakeUpCourseUnlockDate, for
            // every course not in status 4.
            case 108: {
                // Progress records come from a freshly constructed DPPCurriculumProgressHandler's
                // list, not from a DAO call here.
                IWDObjectList courseProgressDtoList = new DPPCurriculumProgressHandler().mCourseProgressDtoList;
                // Current time in milliseconds, obtained through a calendar adapter built on a new
                // DateTime, for comparison with the stored unlock timestamps.
                long currentDate = PlatformFactoryLocator.GetPlatformFactory()
                        .CreateCalendarAdapter(mMobilePlatformFactory.CreateDateTime(), null, 0)
                        .GetDateTime().GetTimeInMilliseconds();

                if (mLearningLibraryDtoList != null) {

                    for (int i = 0; i < mLearningLibraryDtoList.Count(); i++) {

                        LearningLibraryDTO learningLibraryDTO = (LearningLibraryDTO) mLearningLibraryDtoList
                                .GetItem(i);

                        IWDObjectList learningLibraryCourseList = learningLibraryDao
                                .GetRecordListByParentIdQueryDTO(learningLibraryDTO.LibraryItemId);

                        for (int j = 0; j < learningLibraryCourseList.Count(); j++) {

                            LearningLibraryDTO learningLibraryCourseDTO = (LearningLibraryDTO) learningLibraryCourseList
                                    .GetItem(j);

                            for (int k = 0; k < courseProgressDtoList.Count(); k++) {

                                DPPCurriculumUnlockProgressDTO dppCurriculumUnlockProgressDTO = (DPPCurriculumUnlockProgressDTO) courseProgressDtoList
                                        .GetItem(k);

                                // The catch-up card call runs for every record that passes this
                                // test, before the check of whether the record belongs to this
                                // course.
                                if (learningLibraryCourseDTO.CurriculumStatus != 4
                                        && currentDate > dppCurriculumUnlockProgressDTO.MakeUpCourseUnlockDate) {
                                    view.ShowCatchUpCoursesCardForDPPHomeTaskCurriculum();

                                    // A record matching this course stores its position and
                                    // progress and ends the scan of records for that course.
                                    if (stringService.IsEqual(learningLibraryCourseDTO.LibraryItemId,
                                            dppCurriculumUnlockProgressDTO.CourseID)) {
                                        courseIndex = j;
                                        updateCourseProgress(learningLibraryCourseDTO);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            }

            // Offers the first topic not yet completed, after taking out the topic with id "393".
            case 60: {

                if (mLearningLibraryDtoList != null) {

                    for (int i = 0; i < mLearningLibraryDtoList.Count(); i++) {
                        LearningLibraryDTO learningLibraryDTO = (LearningLibraryDTO) mLearningLibraryDtoList
                                .GetItem(i);
                        if (stringService.IsEqual(learningLibraryDTO.LibraryItemId, "393")) {
                            // Removing from the shared list means later reads of
                            // mLearningLibraryDtoList in this instance, including the next loop,
                            // no longer see that topic.
                            mLearningLibraryDtoList.Remove(learningLibraryDTO);
                        }
                    }

                    // The first topic that is not completed is offered on the card
                    for (int i = 0; i < mLearningLibraryDtoList.Count(); i++) {
                        LearningLibraryDTO learningLibraryDTO = (LearningLibraryDTO) mLearningLibraryDtoList
                                .GetItem(i);
                        // Status 4 is treated as completed; the break limits the card to one
                        // topic.
                        if (learningLibraryDTO.CurriculumStatus != 4) {
                            topicCardList.AddItem(learningLibraryDTO);
                            break;
                        }
                    }
                    // Called even when no topic qualified, in which case the list is empty.
                    view.ShowTopicSelectionCard(topicCardList);
                }
                break;
            }

            // Shows a single-topic completion card, replacing the task record's icon with the
            // module's image URL when the module record has one.
            case 62: {
                HomeScreenTaskDTO homeScreenTaskDTO = homeScreenTaskDao.GetRecord("62");
                LearningLibraryDTO moduleLearningLibraryDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                        .getLearningLibraryDAO().GetRecord(homeScreenTaskDTO.ModuleId);
                IStringService platformStringService = PlatformFactoryLocator.GetPlatformFactory()
                        .CreateStringService();
                IResourceProvider resourceProvider = PlatformFactoryLocator.GetPlatformFactory()
                        .GetResourceProvider();

                if (moduleLearningLibraryDTO != null
                        && !platformStringService.IsNullOrEmpty(moduleLearningLibraryDTO.ImageUrl)) {
                    IMutableString imageUrl = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                            .CreateMutableString();
                    // The URL is the download base, then the platform label from resources, a
                    // slash, and the stored image path; e.g. image path "x.png" gives base + label
                    // + "/x.png".
                    imageUrl.AppendString(NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL)
                            .AppendString(resourceProvider.GetString("global_label_PLATFORM_LABEL"))
                            .AppendChar('/').AppendString(moduleLearningLibraryDTO.ImageUrl);
                    // Overwrites IconName on the fetched DTO, so the view gets the built URL
                    // instead of the stored icon name; without an image the stored name is used.
                    homeScreenTaskDTO.IconName = imageUrl.ReturnString();
                }

                // Same placeholder replacement as task 66.
                String homeTaskDescription = stringService.ReplaceAll(homeScreenTaskDTO.Content,
                        "$CURRICULUM_FEATURE_NAME",
                        GetString("CURRICULUM_TITLE"));
                // The card heading is the task title, a space, then the localized completed label.
                String description = homeScreenTaskDTO.Title + " " + GetString("CURRICULUM_COMPLETED_LBL");
                view.ShowSingleTopicCompletionCard(description, homeTaskDescription,
                        homeScreenTaskDTO.IconName);
                break;
            }

            // With DPP enabled, lists the courses of topic "393" with unlock-aware decoration.
            // Otherwise it does the same with plain decoration, but only while no progress has
            // been recorded, and falls through to case 59 once it has.
            case 61: {

                if (mLearningLibraryDtoList != null) {

                    if (AppSupportResource.IsDppCurriculumEnabled()) {

                        for (int i = 0; i < mLearningLibraryDtoList.Count(); i++) {
                            LearningLibraryDTO learningLibraryDTO = (LearningLibraryDTO) mLearningLibraryDtoList
                                    .GetItem(i);
                            // The loop has no break, so every topic with id "393" gets its own
                            // call, and topicIndex ends at the last match.
                            if (stringService.IsEqual(learningLibraryDTO.LibraryItemId,
                                    "393")) {
                                topicIndex = i;
                                IWDObjectList learningLibraryCourseList = learningLibraryDao
                                        .GetRecordListByParentIdQueryDTO(learningLibraryDTO.LibraryItemId);
                                // Decoration sets courseIndex, which the view call reads, so it
                                // must come first.
                                decorateCoursesWithUnlock(learningLibraryCourseList);
                                view.ShowCoursesCardForHomeTaskCurriculum(learningLibraryDTO.Title, learningLibraryCourseList,
                                        courseIndex, -1, false);
                            }
                        }
                        // This break leaves the switch, so the DPP path never reaches case 59.
                        break;
                    }

                    // The progress lookup is read with a null key; a missing record, or one whose
                    // two fields are both null, takes the branch below.
                    CurriculumProgressTopicLookUpDTO curriculumProgressTopicLookUpDTO = curriculumProgressTopicLookUpDao
                            .Read(null, false);

                    if (curriculumProgressTopicLookUpDTO == null
                            || (curriculumProgressTopicLookUpDTO.LessonInProgress == null
                            && curriculumProgressTopicLookUpDTO.TopicsCompleted == null)) {

                        for (int i = 0; i < mLearningLibraryDtoList.Count(); i++) {
                            LearningLibraryDTO learningLibraryDTO = (LearningLibraryDTO) mLearningLibraryDtoList
                                    .GetItem(i);
                            if (stringService.IsEqual(learningLibraryDTO.LibraryItemId,
                                    "393")) {
                                topicIndex = i;
                                IWDObjectList learningLibraryCourseList = learningLibraryDao
                                        .GetRecordListByParentIdQueryDTO(learningLibraryDTO.LibraryItemId);
                                decorateCourses(learningLibraryCourseList);
                                // Resets lessonIndex after decorateCourses may have set it, so a
                                // click on this card passes -1 for the lesson.
                                lessonIndex = -1;
                                view.ShowCoursesCardForHomeTaskCurriculum(learningLibraryDTO.Title,
                                        learningLibraryCourseList, courseIndex, -1, false);
                            }
                        }
                        // Breaks only when the no-progress case matched; a null topic list also
                        // reaches case 59, which then does nothing.
                        break;
                    }
                }
                // Once progress is recorded the card shows the course in progress, as for task 59
            }
            // fall through
            case 59: {

                // For task 61 this is the path taken once progress exists.
                if (mLearningLibraryDtoList != null) {

                    // DPP path: takes the first topic with status 3 and lists its courses with
                    // unlock-aware decoration.
                    if (AppSupportResource.IsDppCurriculumEnabled()) {

                        for (int i = 0; i < mLearningLibraryDtoList.Count(); i++) {
                            LearningLibraryDTO learningLibraryDTO = (LearningLibraryDTO) mLearningLibraryDtoList
                                    .GetItem(i);

                            if (learningLibraryDTO.CurriculumStatus == 3) {
                                topicIndex = i;
                                IWDObjectList learningLibraryCourseList = learningLibraryDao
                                        .GetRecordListByParentIdQueryDTO(learningLibraryDTO.LibraryItemId);
                                decorateCoursesWithUnlock(learningLibraryCourseList);
                                view.ShowCoursesCardForHomeTaskCurriculum(learningLibraryDTO.Title, learningLibraryCourseList,
                                        courseIndex, -1, false);
                                break;
                            }

                        }
                    } else {

                        // The non-DPP path depends on the progress record; with no record this
                        // branch shows nothing.
                        CurriculumProgressTopicLookUpDTO curriculumProgressTopicLookUpDTO = curriculumProgressTopicLookUpDao
                                .Read(null, false);

                        if (null != curriculumProgressTopicLookUpDTO) {

                            if (null != curriculumProgressTopicLookUpDTO.LessonInProgress) {

                                // LessonInProgress is split on ':' and parts 0 and 1 are used as a
                                // topic id and a course id; e.g. "A:B" locates topic A and then
                                // its course B.
                                IStringList nextCourseDetailString = stringService
                                        .SplitString(curriculumProgressTopicLookUpDTO.LessonInProgress, ":");

                                boolean isLessonFound = false;

                                // isLessonFound stops both loops after the first match, so at most
                                // one card is shown.
                                for (int i = 0; i < mLearningLibraryDtoList.Count() && !isLessonFound; i++) {

                                    LearningLibraryDTO learningLibraryDTO = (LearningLibraryDTO) mLearningLibraryDtoList
                                            .GetItem(i);

                                    if (stringService.IsEqual(learningLibraryDTO.LibraryItemId,
                                            nextCourseDetailString.GetItem(0))) {
                                        topicIndex = i;
                                        IWDObjectList learningLibraryCourseList = learningLibraryDao
                                                .GetRecordListByParentIdQueryDTO(learningLibraryDTO.LibraryItemId);

                                        for (int j = 0; j < learningLibraryCourseList.Count() && !isLessonFound; j++) {

                                            LearningLibraryDTO learningLibraryCourseDTO = (LearningLibraryDTO) learningLibraryCourseList
                                                    .GetItem(j);

                                            // The default indices point at the matched course with
                                            // no lesson; the checks below replace them with -1
                                            // when the topic or course has status 4.
                                            if (stringService.IsEqual(learningLibraryCourseDTO.LibraryItemId,
                                                    nextCourseDetailString.GetItem(1))) {
                                                courseIndex = j;
                                                lessonIndex = -1;

                                                // Topic status 4 clears both the topic and the
                                                // course position.
                                                if (learningLibraryDTO.CurriculumStatus == 4) {
                                                    topicIndex = -1;
                                                    courseIndex = -1;
                                                }

                                                // Statuses 3 and 0 keep the course position; status
                                                // 4 clears it, and clears the topic position too
                                                // when the topic also has status 4. Other statuses
                                                // keep both.
                                                if (learningLibraryCourseDTO.CurriculumStatus == 3
                                                        || learningLibraryCourseDTO.CurriculumStatus == 0) {
                                                    lessonIndex = -1;

                                                } else if (learningLibraryCourseDTO.CurriculumStatus == 4) {
                                                    courseIndex = -1;

                                                    if (learningLibraryDTO.CurriculumStatus == 4) {
                                                        topicIndex = -1;
                                                    }
                                                }

                                                // Relabels every course of the topic, not just the
                                                // matched one, and computes each course's share of
                                                // lessons with status 4.
                                                for (int k = 0; k < learningLibraryCourseList.Count(); k++) {
                                                    LearningLibraryDTO leadLearningLibraryDTO = (LearningLibraryDTO) learningLibraryCourseList
                                                            .GetItem(k);
                                                    // Same numbering as decorateCourses: the course
                                                    // label with '@' replaced by k+1, a space, then the
                                                    // stored title.
                                                    leadLearningLibraryDTO.Title = mMobilePlatformFactory.CreateMutableString()
                                                            .AppendString(stringService.ReplaceAll(
                                                                    GetString("CURRICULUM_COURSE_LBL"), "@",
                                                                    stringService.GetStringValueOfInt(k + 1)))
                                                            .AppendString(" ").AppendString(leadLearningLibraryDTO.Title)
                                                            .ReturnString();

                                                    // Calculate the lesson progress
                                                    IWDObjectList curriculatLearningLibraryList = learningLibraryDao
                                                            .GetRecordListByParentIdQueryDTO(leadLearningLibraryDTO.LibraryItemId);

                                                    int completedLessonCount = 0;

                                                    for (int lessonCount = 0; lessonCount < curriculatLearningLibraryList
                                                            .Count(); lessonCount++) {
                                                        LearningLibraryDTO curriculatLearningLibraryDTO = (LearningLibraryDTO) curriculatLearningLibraryList
                                                                .GetItem(lessonCount);

                                                        if (curriculatLearningLibraryDTO.CurriculumStatus == 4) {
                                                            completedLessonCount++;
                                                        }
                                                    }

                                                    // Float ratio of completed lessons to all lessons,
                                                    // e.g. 1 of 4 gives 0.25.
                                                    leadLearningLibraryDTO.CourseProgress = (float) completedLessonCount
                                                            / (float) curriculatLearningLibraryList.Count();
                                                }

                                                // Passes the matched course's DisplayOrder-1 as the
                                                // position, the number of courses, and whether the
                                                // topic has status 4, instead of the computed
                                                // courseIndex.
                                                view.ShowCoursesCardForHomeTaskCurriculum(
                                                        learningLibraryDTO.Title, learningLibraryCourseList,
                                                        (int) (learningLibraryCourseDTO.DisplayOrder - 1),
                                                        learningLibraryCourseList.Count(),
                                                        (learningLibraryDTO.CurriculumStatus == 4));
                                                isLessonFound = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                            } else {
                                // A progress record exists but names no lesson: falls back to the
                                // first topic with status 3 and plain decoration.
                                for (int i = 0; i < mLearningLibraryDtoList.Count(); i++) {

                                    LearningLibraryDTO learningLibraryDTO = (LearningLibraryDTO) mLearningLibraryDtoList
                                            .GetItem(i);

                                    if (learningLibraryDTO.CurriculumStatus == 3) {
                                        topicIndex = i;
                                        IWDObjectList learningLibraryCourseList = learningLibraryDao
                                                .GetRecordListByParentIdQueryDTO(learningLibraryDTO.LibraryItemId);
                                        decorateCourses(learningLibraryCourseList);
                                        view.ShowCoursesCardForHomeTaskCurriculum(learningLibraryDTO.Title,
                                                learningLibraryCourseList, courseIndex, -1, false);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

                break;
            }

            // Unknown task ids show nothing.
            default: {
                break;
            }
        }

    }

    /**
     * Opens the curriculum at the root with no topic, course or lesson preselected (-1 each),
     * after logging the access.
     */
    public void OnHomeIconClick() {

        AnalyticsUtil.logHomeCURRAccess();
        view.NavigateToCurriculumView(1, rootLibraryItemId,
                -1, -1, -1);
    }

    /**
     * Builds a one-button dialog whose text has the feature-name placeholder replaced by the
     * curriculum title.
     */
    public void OnInfoIconClick() {

        String title = GetString("global_label_DID_YOU_KNOW");
        String cardContent = stringService.ReplaceAll(
                GetString("Curriculum_INFO_VIEW_CONTENT"), "$CURRICULUM_FEATURE_NAME",
                GetString("CURRICULUM_TITLE"));
        IStringList cancelButtonTitle = mMobilePlatformFactory.CreateStringList();
        cancelButtonTitle.AddItem(GetString("global_label_OK"));
        IDialogAttributes homeTaskDialog = mMobilePlatformFactory
                .CreateDialogAttributes(title, cardContent, cancelButtonTitle);
        view.ShowInfoDialog(homeTaskDialog);
    }

    /**
     * The parameter shadows the topicIndex field, which is reached as this.topicIndex. Dispatches
     * on the same task id as the card and passes the positions the card branch stored.
     */
    public void OnHomeTaskItemClick(int topicIndex) {

        switch (homeTaskId) {

            // Without DPP the clicked position becomes the course position; with DPP the position
            // stored by decoration is kept. Both then navigate with the stored topic and lesson
            // positions.
            case 59: {

                if (!AppSupportResource.IsDppCurriculumEnabled()) {
                    courseIndex = topicIndex;
                }
                AnalyticsUtil.logHomeCURRAccess();
                view.NavigateToCurriculumView(1, rootLibraryItemId,
                        this.topicIndex, courseIndex, lessonIndex);
                break;
            }

            // Same as task 59, except that the logging call comes before the DPP check.
            case 61: {

                AnalyticsUtil.logHomeCURRAccess();
                if (!AppSupportResource.IsDppCurriculumEnabled()) {
                    courseIndex = topicIndex;
                }
                view.NavigateToCurriculumView(1, rootLibraryItemId,
                        this.topicIndex, courseIndex, lessonIndex);
                break;
            }

            // The clicked index selects from topicCardList only when mIsTopicListSelected is true,
            // and the topic position is the entry's DisplayOrder-1; otherwise the root is opened
            // with all positions at -1.
            case 60: {

                if (!AppSupportResource.IsDppCurriculumEnabled()) {
                    if (mIsTopicListSelected) {
                        LearningLibraryDTO learningLibraryDTO = (LearningLibraryDTO) topicCardList
                                .GetItem(topicIndex);
                        AnalyticsUtil.logHomeCURRAccess();
                        view.NavigateToCurriculumView(1,
                                rootLibraryItemId, (int) (learningLibraryDTO.DisplayOrder - 1), -1, -1);

                    } else {
                        AnalyticsUtil.logHomeCURRAccess();
                        view.NavigateToCurriculumView(1,
                                rootLibraryItemId, -1, -1, -1);
                    }
                } else {
                    // Under DPP the course and lesson positions are 0 instead of -1.
                    if (mIsTopicListSelected) {
                        LearningLibraryDTO learningLibraryDTO = (LearningLibraryDTO) topicCardList
                                .GetItem(topicIndex);
                        AnalyticsUtil.logHomeCURRAccess();
                        view.NavigateToCurriculumView(1,
                                rootLibraryItemId, (int) (learningLibraryDTO.DisplayOrder - 1), 0, 0);

                    } else {
                        AnalyticsUtil.logHomeCURRAccess();
                        view.NavigateToCurriculumView(1,
                                rootLibraryItemId, -1, -1, -1);
                    }
                }
                break;
            }

            // Opens the DPP curriculum view with the course and lesson positions stored by case
            // 107's progress update.
            case 107: {
                view.NavigateToDPPCurriculumView(1, rootLibraryItemId,
                        this.courseIndex, lessonIndex);
                break;
            }
            // Uses the literal id rather than the field; both hold "392" as set in OnCreate.
            case 108: {
                view.NavigateToDPPCurriculumView(1, "392", -1, -1);
                break;
            }

            default: {
                break;
            }
        }

    }

    /**
     * Finds the first lesson of the course whose status is 3 or 2 and, from the matching DPP
     * progress record, derives the course progress, the lesson position and label, and the
     * completed and remaining percentage texts. If no lesson qualifies, nothing is written and the
     * fields keep their earlier values.
     */
    private void updateCourseProgress(LearningLibraryDTO learningLibraryCourseDTO) {

        // Lessons are the children of the course, in the order the DAO returns them.
        IWDObjectList learningLibraryList = learningLibraryDao.GetRecordListByParentIdQueryDTO(
                learningLibraryCourseDTO.LibraryItemId);
        int completedPercent = 0;

        for (int i = 0; i < learningLibraryList.Count(); i++) {
            LearningLibraryDTO learningLibraryDTO = (LearningLibraryDTO) learningLibraryList.GetItem(i);

            if (learningLibraryDTO.CurriculumStatus == 3 ||
                    learningLibraryDTO.CurriculumStatus == 2) {

                // A new DPPCurriculumProgressHandler is constructed for its progress list when a
                // qualifying lesson is reached.
                IWDObjectList courseProgressDtoList = new DPPCurriculumProgressHandler().mCourseProgressDtoList;
                IStringList nextLessonDetailString = null;

                for (int j = 0; j < courseProgressDtoList.Count(); j++) {

                    DPPCurriculumUnlockProgressDTO dppCurriculumUnlockProgressDTO = (DPPCurriculumUnlockProgressDTO) courseProgressDtoList
                            .GetItem(j);

                    // Only the progress record whose CourseID equals this course's id is used; the
                    // scan stops there.
                    if (stringService.IsEqual(learningLibraryCourseDTO.LibraryItemId, dppCurriculumUnlockProgressDTO.CourseID)) {
                        // LessonCompleted is split on ';', and the number of parts counts as the
                        // completed lessons; a null or empty value leaves no count.
                        if (dppCurriculumUnlockProgressDTO.LessonCompleted != null && !stringService.IsEqual(dppCurriculumUnlockProgressDTO.LessonCompleted, "")) {
                            nextLessonDetailString = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                                    .CreateStringService().SplitString(
                                    dppCurriculumUnlockProgressDTO.LessonCompleted, ";");
                        }
                        break;
                    }
                }
                // Progress is the completed count over the lesson count, e.g. 2 of 5 gives 0.4;
                // without a count the stored progress is left as it is.
                if (nextLessonDetailString != null)
                    learningLibraryCourseDTO.CourseProgress = (float) (nextLessonDetailString.Count()) / (learningLibraryList.Count());
                // The lesson position is that of the first lesson with status 3 or 2, not derived
                // from the completed count.
                lessonIndex = i;
                // The label has '@' replaced by lessonIndex+1, with the lesson title appended
                // directly after it.
                lessonTitleBuilder = lessonTitleBuilder
                        .SetMutableString(stringService.ReplaceAll(GetString("CURRICULUM_LESSON_LBL"), "@",
                                stringService.GetStringValueOfInt(lessonIndex + 1)))
                        .AppendString(learningLibraryDTO.Title);

                // The percent is truncated to an int: 1 of 3 gives 33.33 and stores 33, so the
                // remaining text shows 67; without a count the percent stays 0 and the remaining
                // text shows 100.
                if (nextLessonDetailString != null)
                    completedPercent = (int) (((float) nextLessonDetailString.Count() / (learningLibraryList.Count()) * 100));
                courseCompletedStatus = stringService
                        .ReplaceAll(GetString("FoodDiaryView_COURSE_COMPLETED_STATUS"), "$course",
                                stringService.GetStringValueOfInt(completedPercent));
                courseRemainingStatus = stringService
                        .ReplaceAll(GetString("FoodDiaryView_COURSE_REMAINING_STATUS"), "$course",
                                stringService.GetStringValueOfInt(100 - completedPercent));
                // Returns after the first qualifying lesson, so later lessons are not considered.
                return;
            }
        }
    }


    /**
     * Prefixes each course title with its course label and fills in the
     * description and progress of courses in progress or completed.
     *
     * @param learningLibraryList the courses of a topic
     */
    private void decorateCourses(IWDObjectList learningLibraryList) {
        // Holds the lesson where the lesson scan stopped, or the last lesson scanned; the
        // in-progress description and progress read its DisplayOrder.
        LearningLibraryDTO leadLearningLibraryDTO = null;

        for (int i = 0; i < learningLibraryList.Count(); i++) {

            LearningLibraryDTO learningLibraryDTO = (LearningLibraryDTO) learningLibraryList.GetItem(i);

            // The prefix is the course label with '@' replaced by the 1-based position, then a
            // space and the original title; the DTO is changed in place, and the DAO is not called
            // to save it here.
            learningLibraryDTO.Title = mMobilePlatformFactory.CreateMutableString()
                    .AppendString(stringService.ReplaceAll(GetString("CURRICULUM_COURSE_LBL"), "@",
                            stringService.GetStringValueOfInt(i + 1)))
                    .AppendString(" ").AppendString(learningLibraryDTO.Title).ReturnString();

            IWDObjectList curriculatLearningLibraryList = learningLibraryDao
                    .GetRecordListByParentIdQueryDTO(learningLibraryDTO.LibraryItemId);
            int completedLessonCount = 0;
            for (int j = 0; j < curriculatLearningLibraryList.Count(); j++) {

                leadLearningLibraryDTO = (LearningLibraryDTO) curriculatLearningLibraryList.GetItem(j);

                // The first lesson with status 3 marks the course status 3 and records this course
                // and lesson as the current positions; later courses that match overwrite them.
                if (leadLearningLibraryDTO.CurriculumStatus == 3) {
                    learningLibraryDTO.CurriculumStatus = 3;
                    lessonIndex = j;
                    courseIndex = i;
                    break;
                } else if (leadLearningLibraryDTO.CurriculumStatus == 4) {
                    // Status 4 is set only when the lesson being checked has status 4 and count-1
                    // status-4 lessons were counted before it, that is, when every lesson has
                    // status 4; e.g. with 3 such lessons the check passes at the third.
                    if (completedLessonCount == curriculatLearningLibraryList.Count() - 1) {
                        learningLibraryDTO.CurriculumStatus = 4;
                        // courseIndex then points one past this completed course.
                        courseIndex = i + 1;
                        break;
                    }
                    completedLessonCount++;
                }

            }

            // Also true for a course already stored with status 3 when no lesson stopped the scan.
            if (learningLibraryDTO.CurriculumStatus == 3) {
                // Fills the template: '$' gets the lesson's DisplayOrder-1, '#' the lesson count
                // and '@' the DisplayOrder; e.g. lesson 3 of 5 gives 2, 5 and 3.
                String description = stringService.ReplaceAll(GetString("HOME_TASK_CURRICULUM_IN_PROGRESS_COURSE_DESCRIPTION"),
                        "$",
                        stringService.GetStringValueOfInt((int) (leadLearningLibraryDTO.DisplayOrder - 1)));
                description = stringService.ReplaceAll(description, "#",
                        stringService.GetStringValueOfInt(curriculatLearningLibraryList.Count()));
                description = stringService.ReplaceAll(description, "@",
                        stringService.GetStringValueOfInt((int) leadLearningLibraryDTO.DisplayOrder));
                // The ';' and '%' markers are located before they are removed. The end is stored
                // minus one because removing the earlier ';' shifts it left: "a;bc%d" becomes
                // "abcd" with start 1 and end 3, spanning "bc".
                int descriptionStartIndex = stringService.IndexOf(description, ";");
                int descriptionEndIndex = stringService.IndexOf(description, "%");
                description = stringService.ReplaceAll(description, ";", "");
                description = stringService.ReplaceAll(description, "%", "");
                learningLibraryDTO.DescriptionStartIndex = descriptionStartIndex;
                learningLibraryDTO.DescriptionEndIndex = descriptionEndIndex - 1;
                learningLibraryDTO.Description = description;
                // Progress counts the lessons before the current one: lesson 3 of 5 gives 2/5 =
                // 0.4.
                learningLibraryDTO.CourseProgress = (float) (leadLearningLibraryDTO.DisplayOrder - 1)
                        / (float) (curriculatLearningLibraryList.Count());
            } else if (learningLibraryDTO.CurriculumStatus == 4) {
                // Completed courses get fixed text and full progress of 1.
                String description = GetString("HOME_TASK_CURRICULUM_COMPLETED_COURSE_DESCRIPTION");
                learningLibraryDTO.Description = description;
                learningLibraryDTO.CourseProgress = 1;

            }
        }

    }

    /**
     * Like {@link #decorateCourses(IWDObjectList)}, but also handles courses
     * whose lessons are all available for unlock.
     *
     * @param learningLibraryList the courses of a topic
     */
    private void decorateCoursesWithUnlock(IWDObjectList learningLibraryList) {
        LearningLibraryDTO leadLearningLibraryDTO = null;

        for (int i = 0; i < learningLibraryList.Count(); i++) {

            LearningLibraryDTO learningLibraryDTO = (LearningLibraryDTO) learningLibraryList.GetItem(i);
            learningLibraryDTO.Title = mMobilePlatformFactory.CreateMutableString()
                    .AppendString(stringService.ReplaceAll(GetString("CURRICULUM_COURSE_LBL"), "@",
                            stringService.GetStringValueOfInt(i + 1)))
                    .AppendString(" ").AppendString(learningLibraryDTO.Title).ReturnString();

            IWDObjectList curriculatLearningLibraryList = learningLibraryDao
                    .GetRecordListByParentIdQueryDTO(learningLibraryDTO.LibraryItemId);
            int completedLessonCount = 0;
            // Counts status-5 lessons starting from 1, so the comparison with the lesson count
            // succeeds on the last lesson only when every lesson has status 5; e.g. with 2 lessons
            // the checks are 1 vs 2 and then 2 vs 2.
            int unLockedCoursesCount = 1;
            for (int j = 0; j < curriculatLearningLibraryList.Count(); j++) {

                leadLearningLibraryDTO = (LearningLibraryDTO) curriculatLearningLibraryList.GetItem(j);

                // Status 2 is treated like 3 here, unlike in decorateCourses.
                if (leadLearningLibraryDTO.CurriculumStatus == 3 ||
                        leadLearningLibraryDTO.CurriculumStatus == 2) {
                    learningLibraryDTO.CurriculumStatus = 3;
                    lessonIndex = j;
                    courseIndex = i;
                    break;
                } else if (leadLearningLibraryDTO.CurriculumStatus == 4) {
                    if (completedLessonCount == curriculatLearningLibraryList.Count() - 1) {
                        // Same all-lessons-completed rule and courseIndex step as in
                        // decorateCourses.
                        learningLibraryDTO.CurriculumStatus = 4;
                        courseIndex = i + 1;
                        break;
                    }
                    completedLessonCount++;
                } else if (leadLearningLibraryDTO.CurriculumStatus == 5) {
                    if (unLockedCoursesCount == curriculatLearningLibraryList.Count()) {
                        learningLibraryDTO.CurriculumStatus = 5;
                        break;
                    }
                    unLockedCoursesCount++;
                }

            }

            if (learningLibraryDTO.CurriculumStatus == 3) {
                String description = stringService.ReplaceAll(GetString("HOME_TASK_CURRICULUM_IN_PROGRESS_COURSE_DESCRIPTION"),
                        "$",
                        stringService.GetStringValueOfInt((int) (leadLearningLibraryDTO.DisplayOrder - 1)));
                description = stringService.ReplaceAll(description, "#",
                        stringService.GetStringValueOfInt(curriculatLearningLibraryList.Count()));
                description = stringService.ReplaceAll(description, "@",
                        stringService.GetStringValueOfInt((int) leadLearningLibraryDTO.DisplayOrder));
                int descriptionStartIndex = stringService.IndexOf(description, ";");
                int descriptionEndIndex = stringService.IndexOf(description, "%");
                description = stringService.ReplaceAll(description, ";", "");
                description = stringService.ReplaceAll(description, "%", "");
                learningLibraryDTO.DescriptionStartIndex = descriptionStartIndex;
                learningLibraryDTO.DescriptionEndIndex = descriptionEndIndex - 1;
                learningLibraryDTO.Description = description;
                learningLibraryDTO.CourseProgress = (float) (leadLearningLibraryDTO.DisplayOrder - 1)
                        / (float) (curriculatLearningLibraryList.Count());
            } else if (learningLibraryDTO.CurriculumStatus == 4) {
                String description = GetString("HOME_TASK_CURRICULUM_COMPLETED_COURSE_DESCRIPTION");
                learningLibraryDTO.Description = description;
                learningLibraryDTO.CourseProgress = 1;
            } else if (learningLibraryDTO.CurriculumStatus == 5) {
                // Courses with status 5 get a template with '$' replaced by the course's own
                // DisplayOrder-1, plus zero progress; courseIndex is not changed for them.
                String description = stringService.ReplaceAll(GetString("HOME_TASK_CURRICULUM_AVAILABLE_FOR_UNLOCK_COURSE_DESCRIPTION")
                        , "$", stringService.GetStringValueOfInt((int) (learningLibraryDTO.DisplayOrder - 1)));
                learningLibraryDTO.Description = description;
                learningLibraryDTO.CourseProgress = 0;
            }

        }

    }

    /**
     * Returns false when the course of the last unlock record is the last item under its parent,
     * and true otherwise; it is called only after the caller found at least one unlock record.
     */
    private boolean hasRemainingCourses() {
        // Fetching the unlocked course list
        IWDObjectList unlockedCourses = dataAccessObjectFactory
                .getDPPCurriculumUnlockProgressDAO().GetAllRecords();

        // Fetch last unlocked course information
        DPPCurriculumUnlockProgressDTO mDPPCurriculumUnlockProgressDTO = (DPPCurriculumUnlockProgressDTO) unlockedCourses
                .GetItem(unlockedCourses.Count() - 1);
        String courseId = mDPPCurriculumUnlockProgressDTO.CourseID;
        // Looks up the course to get its parent, then lists that parent's children in stored
        // order.
        LearningLibraryDTO currentSubCourseData = dataAccessObjectFactory.getLearningLibraryDAO().GetRecord(courseId);
        IWDObjectList learningLibrarySubCourseList = dataAccessObjectFactory.getLearningLibraryDAO()
                .GetRecordListByParentIdQueryDTO(currentSubCourseData.ParentID);
        LearningLibraryDTO lastSubCourseData = (LearningLibraryDTO) learningLibrarySubCourseList.GetItem(learningLibrarySubCourseList.Count() - 1);
        // Compared by id with the last child in that order.
        if (stringService.IsEqual(courseId, lastSubCourseData.LibraryItemId)) {
            return false;
        }
        return true;
    }

    /**
     * Returns the title of the course after the last unlock record's course among its siblings;
     * the caller uses it only after hasRemainingCourses returned true.
     */
    private String getNextCourseTitle() {

        IWDObjectList unlockedCourses = dataAccessObjectFactory
                .getDPPCurriculumUnlockProgressDAO().GetAllRecords();
        // Fetch last unlocked course information
        DPPCurriculumUnlockProgressDTO mDPPCurriculumUnlockProgressDTO = (DPPCurriculumUnlockProgressDTO) unlockedCourses
                .GetItem(unlockedCourses.Count() - 1);
        String courseId = mDPPCurriculumUnlockProgressDTO.CourseID;
        LearningLibraryDTO currentSubCourseData = dataAccessObjectFactory.getLearningLibraryDAO().GetRecord(courseId);
        IWDObjectList learningLibrarySubCourseList = dataAccessObjectFactory.getLearningLibraryDAO()
                .GetRecordListByParentIdQueryDTO(currentSubCourseData.ParentID);
        String courseName = "";

        // The loop continues after a match, so if an id appeared twice the later match would win.
        for (int i = 0; i < learningLibrarySubCourseList.Count(); i++) {
            LearningLibraryDTO nextSubCourseDTO = (LearningLibraryDTO) learningLibrarySubCourseList.GetItem(i);
            if (stringService.IsEqual(courseId, nextSubCourseDTO.LibraryItemId)) {
                LearningLibraryDTO lastUnlockedCourse = (LearningLibraryDTO) learningLibrarySubCourseList.GetItem(i + 1);
                courseName = lastUnlockedCourse.Title;
            }
        }
        return courseName;
    }
}
