/*
 * Recomputes the stored curriculum status of learning-library items from progress records, and
 * separately copies like and favorite flags onto lessons. The constructor reads the topic lookup
 * and all course-progress rows once, and both public update methods work from what it read, so
 * rows written later need a new handler. UpdateCurriculumData loads the children of the fixed
 * parent library id, writes status 3 or 4 onto topics, courses and lessons through the
 * learning-library DAO, reloads that list and posts a notification. UpdateLearnData copies each
 * course's like and favorite values onto the step-0 lesson of the course's first child item.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.IIntIntDictionary;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.daos.LearningLibraryDAO;
import com.selritra.mobile.diabetes.sync.daos.LessonDAO;
import com.selritra.mobile.diabetes.sync.dtos.CurriculumCourseProgressDTO;
import com.selritra.mobile.diabetes.sync.dtos.CurriculumProgressTopicLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;
import com.selritra.mobile.diabetes.sync.dtos.LessonDTO;

public class CurriculumProgressHandler implements IWDObject {

	public static final String TAG = "CurriculumProgressHandler";

	private final LearningLibraryDAO learningLibraryDao;
	private final IStringService stringService;
	private final IMobilePlatformFactory platformFactory;
	/**
	 * Top-level library items under parentLibraryId; null until loadLearningLibraryList first
	 * runs, and reloaded after the statuses are written.
	 */
	public IWDObjectList mLearningLibraryDtoList;
	/**
	 * Course-progress rows read in the constructor; may be null, which both update methods check
	 * before iterating.
	 */
	public IWDObjectList mCurriculumCourseProgressList;
	/**
	 * May be null, in which case applyCurriculumStatuses skips the lookup-based updates and goes
	 * straight to the course rows.
	 */
	private final CurriculumProgressTopicLookUpDTO topicLookUp;
	private final String parentLibraryId;
	private final LessonDAO lessonDao;
	private final INotificationCenter notificationCenter;

	public CurriculumProgressHandler() {
		DataAccessObjectFactory daoFactory = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory();
		learningLibraryDao = daoFactory.getLearningLibraryDAO();
		topicLookUp = daoFactory.getCurriculumProgressTopicLookUpDAO().Read(
				null, false);
		mCurriculumCourseProgressList = daoFactory
				.getCurriculumCourseProgressDAO().GetAllRecords();
		platformFactory = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory();
		stringService = platformFactory.CreateStringService();
		parentLibraryId = "392";
		lessonDao = daoFactory.getLessonDAO();
		notificationCenter = platformFactory.GetNotificationCenter();
	}

	/**
	 * Replaces the public list with the current children of parentLibraryId; UpdateCurriculumData
	 * calls it both before and after the status pass.
	 */
	private void loadLearningLibraryList() {
		mLearningLibraryDtoList = learningLibraryDao
				.GetRecordListByParentIdQueryDTO(parentLibraryId);
	}

	/**
	 * Writes statuses in a fixed order: lookup in-progress lessons, lookup completed topics, then
	 * per course row its in-progress and completed items, then whole topics. A later write to the
	 * same item wins. For example, a topic listed in TopicsCompleted is set back to 3 when a
	 * course row with completed lessons names it, and returns to 4 only if the final count check
	 * passes. The dictionary collects, per parsed topic id, how many of that topic's courses are
	 * fully completed.
	 */
	private void applyCurriculumStatuses() {
		IStringService stringService = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateStringService();
		IIntIntDictionary topicsCompletedDictionary = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateIntIntDictionary();
		// Save InProgress
		if (null != topicLookUp) {
			// LessonInProgress holds colon-separated ids; exactly the first three entries are
			// read, each matching item is set to 3, and ids with no record are skipped.
			final String lessonsInProgress = topicLookUp.LessonInProgress;
			if (null != lessonsInProgress) {
				IStringList inProgressTopic = stringService.SplitString(
						lessonsInProgress, ":");
				String inProgressLesson1 = inProgressTopic.GetItem(0);
				String inProgressLesson2 = inProgressTopic.GetItem(1);
				String inProgressLesson3 = inProgressTopic.GetItem(2);
				LearningLibraryDTO libraryDTO1 = learningLibraryDao
						.GetRecord(inProgressLesson1);
				if (null != libraryDTO1) {
					libraryDTO1.CurriculumStatus = 3;
					learningLibraryDao.UpdateRecord(libraryDTO1);
				}
				LearningLibraryDTO libraryDTO2 = learningLibraryDao
						.GetRecord(inProgressLesson2);
				if (null != libraryDTO2) {
					libraryDTO2.CurriculumStatus = 3;
					learningLibraryDao.UpdateRecord(libraryDTO2);
				}
				LearningLibraryDTO libraryDTO3 = learningLibraryDao
						.GetRecord(inProgressLesson3);
				if (null != libraryDTO3) {
					libraryDTO3.CurriculumStatus = 3;
					learningLibraryDao.UpdateRecord(libraryDTO3);
				}
			}
			// TopicsCompleted is split on semicolons, unlike the colon and comma lists elsewhere;
			// each matching item gets status 4.
			final String topicsCompleted = topicLookUp.TopicsCompleted;
			if (null != topicsCompleted) {
				IStringList completedTopicList = stringService.SplitString(
						topicsCompleted, ";");
				for (int i = 0; i < completedTopicList.Count(); i++) {
					String completedTopic = completedTopicList.GetItem(i);
					LearningLibraryDTO libraryDTO1 = learningLibraryDao
							.GetRecord(completedTopic);
					if (null != libraryDTO1) {
						libraryDTO1.CurriculumStatus = 4;
						learningLibraryDao.UpdateRecord(libraryDTO1);
					}
				}
			}
		}
		// Without course rows the final topic loop is skipped too, so no topic is raised to 4 by
		// counting.
		if (null == mCurriculumCourseProgressList)
			return;
		for (int i = 0; i < mCurriculumCourseProgressList.Count(); i++) {
			CurriculumCourseProgressDTO courseDTO = (CurriculumCourseProgressDTO) mCurriculumCourseProgressList
					.GetItem(i);
			// Set Status InProgress
			if (!stringService.IsNullOrEmpty(courseDTO.LessonInprogress)) {
				// A non-empty in-progress list marks the course's topic, the course itself and
				// each comma-separated lesson as status 3.
				LearningLibraryDTO topicDTO = learningLibraryDao
						.GetRecord(courseDTO.TopicId);
				if (null != topicDTO) {
					topicDTO.CurriculumStatus = 3;
					learningLibraryDao.UpdateRecord(topicDTO);
				}
				LearningLibraryDTO courseItemDTO = learningLibraryDao
						.GetRecord(courseDTO.CourseId);
				if (null != courseItemDTO) {
					courseItemDTO.CurriculumStatus = 3;
					learningLibraryDao.UpdateRecord(courseItemDTO);
				}
				IStringList inProgressLessons = stringService.SplitString(
						courseDTO.LessonInprogress, ",");
				for (int j = 0; j < inProgressLessons.Count(); j++) {
					String lessonId = inProgressLessons.GetItem(j);
					LearningLibraryDTO libraryDTO1 = learningLibraryDao
							.GetRecord(lessonId);
					if (null != libraryDTO1) {
						libraryDTO1.CurriculumStatus = 3;
						learningLibraryDao.UpdateRecord(libraryDTO1);
					}
				}
			}
			// Set Status Completed
			if (!stringService.IsNullOrEmpty(courseDTO.LessonCompleted)) {
				// A course counts as finished when its comma-separated available and completed
				// lists have the same number of entries; only counts are compared, not ids. For
				// example available "a,b,c" and completed "c,b,a" give 3 and 3, so the course gets
				// 4 and its topic's tally rises by one, while completed "a,b" gives 3 against 2
				// and the course gets 3.
				IStringList completedLessonList = stringService.SplitString(
						courseDTO.LessonCompleted, ",");
				IStringList availableLessonList = stringService.SplitString(
						courseDTO.LessonAvailable, ",");
				{
					LearningLibraryDTO courseItemDTO = learningLibraryDao
							.GetRecord(courseDTO.CourseId);
					if (null != courseItemDTO) {
						if (availableLessonList.Count() == completedLessonList
								.Count()) {
							// The dictionary yields -1 for a topic with no tally yet, which is
							// turned into 0 before the increment.
							int topicCompletedCount = topicsCompletedDictionary
									.GetItem(stringService
											.ParseInt(courseDTO.TopicId));
							if (topicCompletedCount == -1) {
								topicCompletedCount = 0;
							}
							topicCompletedCount++;
							topicsCompletedDictionary.AddItem(stringService
									.ParseInt(courseDTO.TopicId),
									topicCompletedCount);
							courseItemDTO.CurriculumStatus = 4;
						} else {
							courseItemDTO.CurriculumStatus = 3;
						}
						learningLibraryDao.UpdateRecord(courseItemDTO);
					}
					// The topic is set to 3 here even when this course completed it; after this
					// point only the final loop can raise it to 4.
					LearningLibraryDTO topicDTO = learningLibraryDao
							.GetRecord(courseDTO.TopicId);
					if (null != topicDTO) {
						topicDTO.CurriculumStatus = 3;
						learningLibraryDao.UpdateRecord(topicDTO);
					}

				}
				// Completed lessons are written after the same row's in-progress lessons, so a
				// lesson in both lists ends at 4.
				for (int j = 0; j < completedLessonList.Count(); j++) {
					String lessonId = completedLessonList.GetItem(j);
					LearningLibraryDTO learningLibDTO = learningLibraryDao
							.GetRecord(lessonId);
					if (null != learningLibDTO) {
						learningLibDTO.CurriculumStatus = 4;
						learningLibraryDao.UpdateRecord(learningLibDTO);
					}
				}
			}
		}
		if (null == mLearningLibraryDtoList)
			return;
		// For each top-level item, compares the tally of finished courses stored under its parsed
		// id with how many children it has. Three children and a tally of 3 give status 4; a tally
		// of 2 leaves the stored status as it is. An item with an empty child list and no tally
		// also matches, 0 against 0, and gets 4.
		for (int i = 0; i < mLearningLibraryDtoList.Count(); i++) {
			LearningLibraryDTO example = (LearningLibraryDTO) mLearningLibraryDtoList
					.GetItem(i);
			if (null == example)
				continue;
			IWDObjectList recordList = learningLibraryDao
					.GetRecordListByParentIdQueryDTO(example.LibraryItemId);
			int topicCompletedCount = topicsCompletedDictionary
					.GetItem(stringService.ParseInt(example.LibraryItemId));
			// A null child list means no decision, so the item keeps its current status.
			if (null == recordList)
				continue;
			if (topicCompletedCount == -1) {
				topicCompletedCount = 0;
			}
			if (topicCompletedCount == recordList.Count()) {
				example.CurriculumStatus = 4;
				learningLibraryDao.UpdateRecord(example);
			}
		}
	}

	@Override
	public String GetClassName() {
		return TAG;
	}

	/**
	 * Updates the curriculum status of topics and lessons and posts a
	 * notification.
	 */
	public void UpdateCurriculumData() {
		// The second load re-reads the top-level items after applyCurriculumStatuses has written,
		// so the public list reflects the new statuses rather than the ones read before the pass.
		if (!stringService.IsNullOrEmpty(parentLibraryId)) {
			loadLearningLibraryList();
			applyCurriculumStatuses();
			loadLearningLibraryList();
			// No notification is posted when the platform supplies no notification center.
			if (null != notificationCenter) {
				IStringList previousList = platformFactory.CreateStringList();
				previousList
						.AddItem("-1");
				notificationCenter.PostNotification(
						136, null);
			}
		}
	}

	/**
	 * Copies the like and favorite status of each course to the first lesson
	 * of that course.
	 */
	public void UpdateLearnData() {
		// Works from the same course rows read in the constructor as the status pass; a null list
		// makes this a no-op.
		if (null == mCurriculumCourseProgressList)
			return;
		for (int i = 0; i < mCurriculumCourseProgressList.Count(); i++) {
			CurriculumCourseProgressDTO courseDTO = (CurriculumCourseProgressDTO) mCurriculumCourseProgressList
					.GetItem(i);
			IWDObjectList recordList = learningLibraryDao
					.GetRecordListByParentIdQueryDTO(courseDTO.CourseId);
			if (null != recordList) {
				// Only the first child returned by the parent-id query is used, and its ContentId
				// with step number 0 selects the lesson; courses without children are skipped.
				if (recordList.Count() > 0) {
					LearningLibraryDTO learningLibraryDTO = (LearningLibraryDTO) recordList
							.GetItem(0);
					LessonDTO lessonDTO = lessonDao
							.GetRecordByitemIdAndStepNumberQueryDTO(
									learningLibraryDTO.ContentId, 0);
					if (null != lessonDTO) {
						lessonDTO.LikeUnlikeStatus = courseDTO.LikedStatus;
						lessonDTO.FavoriteStatus = courseDTO.FavoriteStatus;
						lessonDao.UpdateRecord(lessonDTO);
					}
				}
			}

		}

	}

}
