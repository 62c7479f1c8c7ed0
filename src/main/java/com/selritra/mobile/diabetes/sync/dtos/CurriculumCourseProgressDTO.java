package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

/**
 * Course progress record. Unlike its siblings it declares no clone, equals or hashCode of its own.
 */
public class CurriculumCourseProgressDTO extends DataObject {

	private static final long serialVersionUID =  java.io.ObjectStreamClass.lookup(CurriculumCourseProgressDTO.class).getSerialVersionUID();
	public static final String TAG="CurriculumCourseProgressDTO";
	public static final String EVENT_ID = "CurriculumCourseProgressDTO";
	public static final int STATUS_DEFAULT =1;
	public static final int STATUS_FAVORITE =1;
	public static final int STATUS_UNFAVORITE =0;
	public static final int STATUS_LIKE =2;
	public static final int STATUS_DISLIKE =3;
	/** The CourseId for the Type, of type String */
	public String CourseId;

	/** The TopicId for the Type, of type String */
	public String TopicId;
	
	/** The LessonAvailable for the Type, of type String */
	public String LessonAvailable;
	
	/** The LessonCompleted for the Type, of type String */
	public String LessonCompleted;


	/** The LessonInprogress for the Type, of type String */
	public String LessonInprogress;
	public long CourseCompletionDateTimeInMillies;
	public int LikedStatus;
	/**
	 * Starts as STATUS_UNFAVORITE (0). STATUS_DEFAULT and STATUS_FAVORITE share the value 1.
	 */
	public int FavoriteStatus = 0;
	
	public String CRUDOperation="U";

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}
	
	@Override
	public String GetEventId() {
		return "CurriculumCourseProgressDTO";
	}
}
