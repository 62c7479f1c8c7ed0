/*
 * Carries one learning-library item: ids, text, image and link strings, status codes, counts and
 * curriculum state, plus four transient display-only fields. It also declares the int codes for
 * those status and content-type fields and implements only GetClassName and GetEventId.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class LearningLibraryDTO extends DataObject{

public static final String EVENT_ID = "LearningLibraryDTO";
    
    private static final long serialVersionUID = ObjectStreamClass.lookup(LearningLibraryDTO.class).getSerialVersionUID();
    
    /**
     * Values repeat between groups (1 is favorite, read and default), so a code means something
     * only next to the field it is compared with.
     */
    public static final int STATUS_FAVORITE = 1;    
    public static final int STATUS_UNFAVORITE = 0;  

    public static final int STATUS_READ = 1;
	public static final int STATUS_UNREAD = 2;

	public static final int STATUS_LIKE = 2;
	public static final int STATUS_DISLIKE = 3;
	public static final int STATUS_DEFAULT = 1;
	

	
	
	/**
	 * Content-type codes run 1 to 10 without 6, and the shared ones match
	 * LatestResourceModifiedTimeStampDTO's values.
	 */
	public static final int LEARNING_LIBRARY_CONTENT_TYPE_CONTAINER = 1;
	public static final int LEARNING_LIBRARY_CONTENT_TYPE_LIVING_WITH_DIABETES = 2;
	public static final int LEARNING_LIBRARY_CONTENT_TYPE_VIDEO = 3;
	public static final int LEARNING_LIBRARY_CONTENT_TYPE_RECIPE = 4;
	public static final int LEARNING_LIBRARY_CONTENT_TYPE_TIP = 5;
	public static final int LEARNING_LIBRARY_CONTENT_TYPE_ARTICLE = 7;
	public static final int LEARNING_LIBRARY_CONTENT_TYPE_CURRICULUM = 8;
	public static final int LEARNING_LIBRARY_CONTENT_TYPE_CUSTOM_RECIPE = 9;
	public static final int LEARNING_LIBRARY_CONTENT_TYPE_EXERCISE_VIDEO = 10;

	public static final int VEG_RECIPE_YES = 1;
	public static final int VEG_RECIPE_NO = 0;
	public static final int PARENT_ID_BREAKFAST_RECIPES = 2;
	public static final int PARENT_ID_DINNER_RECIPES = 24;
	public static final int PARENT_ID_LUNCH_RECIPES = 13;
	
	public static final String TAG = "LearningLibraryDTO";
	
	/**
	 * Curriculum status codes run 1 to 5.
	 */
	public static final int CURRICULUM_STATUS_LOCKED = 1;
	public static final int CURRICULUM_STATUS_UNLOCKED = 2;
	public static final int CURRICULUM_STATUS_IN_PROGRESS = 3;
	public static final int CURRICULUM_STATUS_COMPLETED = 4;
	public static final int CURRICULUM_STATUS_AVAILABLE_FOR_UNLOCKING = 5;
	
	public long LikeCount;
	public int LikeUnlikeStatus;
	public String ParentID;
	public int IsCustomRecipe;
	public String LibraryItemId;
	public String ContentId;
	public int ReadUnreadStatus;
	public String Title;
	public int ContentType;
	public int FavoriteStatus;
	public String ImageUrl;
	public String ExternalSiteLink;
	public int isVegRecipe;
	public String ShortDescription;
	public String Description;
	public int IsSkipEnabled;
	public String CRUDOperation = "U";
	public long CreatedDateTimeInMillis;
	public String BadgeCount;
	public long DisplayOrder;
	public String RecapDescription;
	public int CurriculumStatus;
	/**
	 * These four fields are transient, so Java serialization skips them and they come back as null
	 * or 0 after deserialization.
	 */
	public transient String StatusDescription;
	public transient float CourseProgress;
	public transient int DescriptionStartIndex;
	public transient int DescriptionEndIndex;


	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}
	
	@Override
	public String GetEventId() {
		return EVENT_ID;
	}


}
