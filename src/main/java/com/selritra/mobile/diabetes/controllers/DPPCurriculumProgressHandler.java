/*
 * Recomputes the CurriculumStatus value stored on learning-library records from the
 * unlock-progress records loaded at construction, in several passes that each run inside their own
 * DAO transaction. Library records form a tree walked by parent id: the fixed root id yields
 * sections, each section yields courses, and each course yields lessons. UpdateCurriculumData
 * first rewrites course and lesson statuses by matching course ids against progress entries, then
 * sets finished courses to 4, then applies the lesson lists of the last matched entry and of the
 * last entry whose make-up unlock date has passed. Later passes overwrite earlier ones, so the
 * order of the passes decides each record's final status.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.daos.LearningLibraryDAO;
import com.selritra.mobile.diabetes.sync.dtos.DPPCurriculumUnlockProgressDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;

/**
 * The type Dpp curriculum progress handler.
 */
public class DPPCurriculumProgressHandler implements IWDObject {

    public static final String TAG = "DPPCurriculumProgressHandler";
    /**
     * Reassigned for each section inside UpdateCurriculumData, so afterwards it holds whatever the
     * last section's course lookup returned; null before the first call.
     */
    public IWDObjectList mCourseList;
    /**
     * Parent id of the top-level sections; set once in the constructor and used by every lookup
     * here.
     */
    private final String rootLibraryId;
    private final LearningLibraryDAO libraryDao;
    /**
     * Last progress entry whose CourseID matched a course during the walk in UpdateCurriculumData;
     * its lesson lists drive the third pass. It is not reset at the start of a call, so a later
     * call that finds no match still applies the earlier entry.
     */
    private DPPCurriculumUnlockProgressDTO matchedProgress;
    /**
     * Last entry whose make-up unlock date has passed while its course has no completion date; its
     * lesson lists drive the final pass, and like matchedProgress it is kept between calls.
     */
    private DPPCurriculumUnlockProgressDTO pendingProgress;
    private final IMobilePlatformFactory platformFactory;
    private final IStringService stringService;
    /**
     * Every unlock-progress record, read once in the constructor and not reloaded by this class;
     * every pass of UpdateCurriculumData reads this list.
     */
    public IWDObjectList mCourseProgressDtoList;

    /**
     * Gets the courses of the first curriculum section.
     *
     * @return the course list
     */
    public IWDObjectList GetCourseList() {
        // Assumes the root has at least one section; item 0 is the first section in the order the
        // DAO returns them.
        IWDObjectList rootLibraryDtoList = libraryDao.GetRecordListByParentIdQueryDTO(rootLibraryId);
        return libraryDao.GetRecordListByParentIdQueryDTO(((LearningLibraryDTO) rootLibraryDtoList.GetItem(0)).LibraryItemId);
    }

    /**
     * Gets the courses of the curriculum section at the given index.
     *
     * @param index the index
     * @return the course list, or null if the section has no id
     */
    public IWDObjectList GetCourseList(int index) {
        IWDObjectList rootLibraryList = libraryDao.GetRecordListByParentIdQueryDTO(rootLibraryId);
        LearningLibraryDTO libraryItem = (LearningLibraryDTO) rootLibraryList.GetItem(index);
        // A null item is treated like a section without an id, so the caller gets null and no
        // course query runs.
        if (libraryItem != null && libraryItem.LibraryItemId != null) {
            return libraryDao.GetRecordListByParentIdQueryDTO(libraryItem.LibraryItemId);
        }
        return null;
    }


    @Override
    public String GetClassName() {
        return null;
    }

    /**
     * Instantiates a new Dpp curriculum progress handler.
     */
    public DPPCurriculumProgressHandler() {
        DataAccessObjectFactory factory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
        this.libraryDao = factory.getLearningLibraryDAO();
        // Progress records are loaded here, once; a handler built before new progress is saved
        // keeps working from the older list.
        mCourseProgressDtoList = factory.getDPPCurriculumUnlockProgressDAO().GetAllRecords();
        this.platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        this.stringService = this.platformFactory.CreateStringService();
        // The weekly goal controller passes this same id when it opens the curriculum page.
        this.rootLibraryId = "392";
    }


    /**
     * Updates the curriculum status of the library items from the unlock progress.
     */
    public void UpdateCurriculumData() {

        IWDObjectList courseProgressDtoList;
        LearningLibraryDTO libraryDTO;
        IWDObjectList courseList;
        IStringList completedLessonsArray;
        int index;
        // Reused below for both course ids and lesson ids.
        String lessonIdLockStatus;
        String subStr;

        if (stringService.IsNullOrEmpty(rootLibraryId)) {
            return;
        }
        courseProgressDtoList = mCourseProgressDtoList;
        // Without progress records nothing is rewritten; every later pass calls Count on this
        // list.
        if (courseProgressDtoList == null) {
            return;
        }
        // If the root has no section list, the first pass and its transaction are skipped, but the
        // completed, matched and make-up passes below still run.
        IWDObjectList rootLibraryList = libraryDao.GetRecordListByParentIdQueryDTO(rootLibraryId);
        if (rootLibraryList != null) {
            libraryDao.StartTransaction();
            LearningLibraryDTO rootLibraryItem;
            for (int rIndex = 0; rIndex < rootLibraryList.Count(); rIndex++) {
                rootLibraryItem = (LearningLibraryDTO) rootLibraryList.GetItem(rIndex);
                // Courses of the current section; a section whose lookup returns null is skipped.
                mCourseList = libraryDao.GetRecordListByParentIdQueryDTO(rootLibraryItem.LibraryItemId);
                if (mCourseList != null) {
                    for (int cIndex = 0; cIndex < mCourseList.Count(); cIndex++) {
                        libraryDTO = (LearningLibraryDTO) mCourseList.GetItem(cIndex);
                        //If progress state is set as completed, don't change the progress
                        if (libraryDTO.CurriculumStatus == 4){
                            continue;
                        }

                        // Each progress entry up to the first match writes the course record
                        // again: a matching entry sets 3 and sets its non-completed lessons to 2,
                        // and ends the walk; any other entry sets 1.
                        for (int prgIndex = 0; prgIndex < this.mCourseProgressDtoList.Count(); prgIndex++) {
                            // Example with entries for courses A, B, C while course B is examined:
                            // entry A writes 1, entry B writes 3, updates B's lessons and ends the
                            // walk, so C is never checked. A course with no matching entry ends at
                            // 1 after one write per entry; with an empty progress list the loop
                            // never runs and the course keeps its status.
                            DPPCurriculumUnlockProgressDTO progressDTO = (DPPCurriculumUnlockProgressDTO) this.mCourseProgressDtoList.GetItem(prgIndex);
                            // The course is matched by comparing its LibraryItemId with the
                            // entry's CourseID through the string service.
                            if (stringService.IsEqual(libraryDTO.LibraryItemId, progressDTO.CourseID)) {
                                this.matchedProgress = progressDTO;
                                libraryDTO.CurriculumStatus = 3;
                                // Lessons of the matched course: any lesson not already 4 becomes
                                // 2, and every lesson is written back, including those left at 4.
                                courseList = libraryDao.GetRecordListByParentIdQueryDTO(libraryDTO.LibraryItemId);
                                for (int cId = 0; cId < courseList.Count(); cId++) {
                                    LearningLibraryDTO lessonDTO = (LearningLibraryDTO) courseList.GetItem(cId);
                                    //If progress state is set as completed, don't change the progress
                                    if (lessonDTO.CurriculumStatus != 4){
                                        lessonDTO.CurriculumStatus = 2;
                                    }
                                    libraryDao.UpdateRecord(lessonDTO);
                                }
                            } else {
                                libraryDTO.CurriculumStatus = 1;
                            }
                            // Written on every entry, not only at the end, so a course matched
                            // late in the list gets several writes of 1 before its 3.
                            libraryDao.UpdateRecord(libraryDTO);
                            // Only the match branch sets 3 here, since courses at 4 were skipped
                            // above, so this ends the walk exactly after the match.
                            if (libraryDTO.CurriculumStatus == 3) {
                                break;
                            }
                        }
                    }
                }
            }
            libraryDao.CommitTransaction();
        }

        //Completed courses: mark the course and all of its lessons as completed
        libraryDao.StartTransaction();
        // Runs over every entry whether or not its course was reached in the walk above, so a
        // nonzero CourseCompletedDate turns a 3 set there into 4.
        for (int prgIndex = 0; prgIndex < this.mCourseProgressDtoList.Count(); prgIndex++) {
            DPPCurriculumUnlockProgressDTO progressDTO = (DPPCurriculumUnlockProgressDTO) this.mCourseProgressDtoList.GetItem(prgIndex);
            // Zero means not completed; any nonzero value counts as a completion date.
            if (progressDTO.CourseCompletedDate != 0) {
                lessonIdLockStatus = progressDTO.CourseID;
                // The course record may be missing; its children are still looked up by the same
                // id and set to 4.
                libraryDTO = libraryDao.GetRecord(lessonIdLockStatus);
                if (libraryDTO != null) {
                    libraryDTO.CurriculumStatus = 4;
                    libraryDao.UpdateRecord(libraryDTO);
                }
                courseList = libraryDao.GetRecordListByParentIdQueryDTO(lessonIdLockStatus);
                // Unlike the first pass, every child is set to 4 here without checking its current
                // status.
                for (int cIndex = 0; cIndex < courseList.Count(); cIndex++) {
                    libraryDTO = (LearningLibraryDTO) courseList.GetItem(cIndex);
                    libraryDTO.CurriculumStatus = 4;
                    libraryDao.UpdateRecord(libraryDTO);
                }
            }

        }
        libraryDao.CommitTransaction();

        //Apply the lesson progress of the matched course against the libraryItemId.
        libraryDao.StartTransaction();
        // Runs only if some course matched in the first pass or a previous call; a null or empty
        // lesson list is skipped.
        if (this.matchedProgress != null && this.matchedProgress.LessonInProgress != null && !stringService.IsEqual(this.matchedProgress.LessonInProgress, "")) {
            completedLessonsArray = this.platformFactory.CreateStringList();
            String lessonsInProgress = this.matchedProgress.LessonInProgress;
            // A value without ';' is a single lesson id and is added as one item instead of being
            // split.
            if (stringService.IsContains(lessonsInProgress, ";")) {
                completedLessonsArray = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService().SplitString(this.matchedProgress.LessonInProgress, ";");
            } else {
                completedLessonsArray.AddItem(lessonsInProgress);
            }
            // Walked from the end: the last id is treated as the current lesson and gets 3, every
            // earlier id gets 2. For "L1;L2;L3", L3 becomes 3 while L1 and L2 become 2. Ids with
            // no record are skipped, and if the last id has no record, no lesson gets 3.
            for (index = completedLessonsArray.Count() - 1; index >= 0; index--) {
                lessonIdLockStatus = completedLessonsArray.GetItem(index);
                libraryDTO = libraryDao.GetRecord(lessonIdLockStatus);
                if (libraryDTO == null) {
                    continue;
                }
                if (index == completedLessonsArray.Count() - 1) {
                    libraryDTO.CurriculumStatus = 3;
                } else {
                    libraryDTO.CurriculumStatus = 2;
                }
                libraryDao.UpdateRecord(libraryDTO);
            }
        }

        // Runs after the in-progress list, so a lesson named in both lists ends at 4.
        if (this.matchedProgress != null && this.matchedProgress.LessonCompleted != null && !stringService.IsEqual(this.matchedProgress.LessonCompleted, "")) {
            completedLessonsArray = this.platformFactory.CreateStringList();
            String lessonsCompleted = this.matchedProgress.LessonCompleted;
            if (stringService.IsContains(lessonsCompleted, ";")) {
                completedLessonsArray = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService().SplitString(this.matchedProgress.LessonCompleted, ";");
            } else {
                completedLessonsArray.AddItem(lessonsCompleted);
            }
            for (index = 0; index < completedLessonsArray.Count(); index++) {
                String completedID = completedLessonsArray.GetItem(index);
                // Only the text before the first ':' is used as the record id, so "L2:abc" looks
                // up L2.
                subStr = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService().SplitString(completedID, ":").GetItem(0);
                libraryDTO = libraryDao.GetRecord(subStr);
                if (libraryDTO != null) {
                    libraryDTO.CurriculumStatus = 4;
                    libraryDao.UpdateRecord(libraryDTO);
                }
            }
        }

        libraryDao.CommitTransaction();

        // Make-up pass, run only when progress exists; each entry's MakeUpCourseUnlockDate is
        // compared against the current time in milliseconds.
        if (mCourseProgressDtoList.Count() > 0) {
            IPlatformFactory wdPlatformFactory = PlatformFactoryLocator.GetPlatformFactory();
            IDateTime dateTime = this.platformFactory.CreateDateTime();
            // The current time comes from a calendar adapter built on a new IDateTime with a null
            // zone and offset 0.
            ICalendarAdapter calendarAdapter = wdPlatformFactory.CreateCalendarAdapter(dateTime, null, 0);
            long userCurrentDate = calendarAdapter.GetDateTime().GetTimeInMilliseconds();

            libraryDao.StartTransaction();
            for (int i = 0; i < mCourseProgressDtoList.Count(); i++) {
                DPPCurriculumUnlockProgressDTO unlockProgressDTO = (DPPCurriculumUnlockProgressDTO) mCourseProgressDtoList.GetItem(i);
                long unlockedMillis = unlockProgressDTO.MakeUpCourseUnlockDate;
                // Zero means no make-up date, and the date must be strictly before now. A
                // completed course is set to 4 again; otherwise the course is set to 2 and the
                // entry is kept as pendingProgress, with the last such entry winning.
                if (unlockedMillis != 0 && (userCurrentDate > unlockedMillis)) {
                    if (unlockProgressDTO.CourseCompletedDate != 0) {
                        lessonIdLockStatus = unlockProgressDTO.CourseID;
                        libraryDTO = libraryDao.GetRecord(lessonIdLockStatus);
                        if (libraryDTO != null) {
                            libraryDTO.CurriculumStatus = 4;
                            libraryDao.UpdateRecord(libraryDTO);
                        }
                    } else {
                        this.pendingProgress = unlockProgressDTO;
                        LearningLibraryDTO dTO = libraryDao.GetRecord(unlockProgressDTO.CourseID);
                        if (dTO != null) {
                            dTO.CurriculumStatus = 2;
                            libraryDao.UpdateRecord(dTO);
                        }
                    }
                }
            }
            libraryDao.CommitTransaction();
        }
        libraryDao.StartTransaction();
        // The same two steps as the matched-course pass, now for pendingProgress; because they run
        // last, they decide the final status of every lesson this entry names.
        if (this.pendingProgress != null && this.pendingProgress.LessonInProgress != null && !stringService.IsEqual(this.pendingProgress.LessonInProgress, "")) {
            completedLessonsArray = this.platformFactory.CreateStringList();
            String lessonsInProgress = this.pendingProgress.LessonInProgress;
            if (stringService.IsContains(lessonsInProgress, ";")) {
                completedLessonsArray = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService().SplitString(this.pendingProgress.LessonInProgress, ";");
            } else {
                completedLessonsArray.AddItem(lessonsInProgress);
            }
            // As before, the last listed id gets 3 and the earlier ones get 2, with missing
            // records skipped.
            for (index = completedLessonsArray.Count() - 1; index >= 0; index--) {
                lessonIdLockStatus = completedLessonsArray.GetItem(index);
                libraryDTO = libraryDao.GetRecord(lessonIdLockStatus);
                if (libraryDTO == null) {
                    continue;
                }

                if (index == completedLessonsArray.Count() - 1) {
                    libraryDTO.CurriculumStatus = 3;
                } else {
                    libraryDTO.CurriculumStatus = 2;
                }
                libraryDao.UpdateRecord(libraryDTO);
            }
        }

        if (this.pendingProgress != null && this.pendingProgress.LessonCompleted != null && !stringService.IsEqual(this.pendingProgress.LessonCompleted, "")) {
            completedLessonsArray = this.platformFactory.CreateStringList();
            String lessonsCompleted = this.pendingProgress.LessonCompleted;
            if (stringService.IsContains(lessonsCompleted, ";")) {
                completedLessonsArray = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService().SplitString(this.pendingProgress.LessonCompleted, ";");
            } else {
                completedLessonsArray.AddItem(lessonsCompleted);
            }
            for (index = 0; index < completedLessonsArray.Count(); index++) {
                String completedID = completedLessonsArray.GetItem(index);
                // Again only the part before the first ':' is used as the lesson id.
                subStr = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService().SplitString(completedID, ":").GetItem(0);
                libraryDTO = libraryDao.GetRecord(subStr);
                if (libraryDTO != null) {
                    libraryDTO.CurriculumStatus = 4;
                    libraryDao.UpdateRecord(libraryDTO);
                }
            }
        }
        libraryDao.CommitTransaction();
    }

}
