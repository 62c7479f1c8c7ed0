package com.selritra.mobile.diabetes.controllers;

import static org.junit.Assert.assertEquals;

import com.selritra.android.core.database.StorageTestSupport;
import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.sync.daos.LearningLibraryDAO;
import com.selritra.mobile.diabetes.sync.dtos.CurriculumCourseProgressDTO;
import com.selritra.mobile.diabetes.sync.dtos.DPPCurriculumUnlockProgressDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;
import com.selritra.mobile.diabetes.views.ILessonView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A lesson opened from a link, as the lesson screen creates its presenter: when the curriculum
 * progress arrives (notification 158), the open lesson brings the library's statuses up to date.
 */
@RunWith(RobolectricTestRunner.class)
public class LessonControllerTest {

	private LearningLibraryDAO library;

	@After
	public void tearDown() {
		PresenterTestSupport.closeDatabase();
	}

	private void addItem(String id, String parentId) {
		LearningLibraryDTO item = new LearningLibraryDTO();
		item.LibraryItemId = id;
		item.ParentID = parentId;
		item.ContentId = "content-" + id;
		item.Title = id;
		library.CreateRecord(item);
	}

	private int status(String id) {
		return library.GetRecord(id).CurriculumStatus;
	}

	@Test
	public void curriculumProgressNotificationCompletesTheLessonAndItsParents() {
		DataAccessObjectFactory daos = PresenterTestSupport.signedInPatient();
		library = daos.getLearningLibraryDAO();
		// the curriculum root 392, a topic, its course and the course's one lesson
		addItem("500", "392");
		addItem("501", "500");
		addItem("502", "501");

		LessonController controller = new LessonController(new PresenterTestSupport.View().as(ILessonView.class),
				null, null, LessonController.LAUNCH_MODE_THROUGH_LINK, "502");
		assertEquals(3, status("502"));
		assertEquals(3, status("501"));

		// the server's progress: the course's only lesson is completed
		CurriculumCourseProgressDTO progress = new CurriculumCourseProgressDTO();
		progress.CourseId = "501";
		progress.TopicId = "500";
		progress.LessonAvailable = "502";
		progress.LessonCompleted = "502";
		daos.getCurriculumCourseProgressDAO().CreateRecord(progress);

		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNotificationCenter().PostNotification(158, null);
		StorageTestSupport.await(() -> status("500") == 4);
		assertEquals(4, status("501"));
		assertEquals(4, status("502"));
		controller.OnDestroy();

		// opened again, the completed lesson and its course stay completed
		new LessonController(new PresenterTestSupport.View().as(ILessonView.class),
				null, null, LessonController.LAUNCH_MODE_THROUGH_LINK, "502").OnDestroy();
		assertEquals(4, status("502"));
		assertEquals(4, status("501"));
	}

	@Test
	public void aCourseUnlockedAheadOfAnotherInTheProgressStaysInProgress() {
		DataAccessObjectFactory daos = PresenterTestSupport.signedInPatient();
		library = daos.getLearningLibraryDAO();
		// a topic of the curriculum root 392 with two courses of a lesson each, both unlocked by the server
		addItem("500", "392");
		addItem("501", "500");
		addItem("502", "501");
		addItem("511", "500");
		addItem("512", "511");
		for (String course : new String[] {"501", "511"}) {
			DPPCurriculumUnlockProgressDTO unlocked = new DPPCurriculumUnlockProgressDTO();
			unlocked.CourseID = course;
			unlocked.TopicID = "500";
			daos.getDPPCurriculumUnlockProgressDAO().CreateRecord(unlocked);
		}

		new DPPCurriculumProgressHandler().UpdateCurriculumData();
		assertEquals(3, status("501"));
		assertEquals(3, status("511"));
	}
}
