/*
 * Plain data holder for one sleep feedback message: header, title and content text, an optional
 * learn section, resource attributes, like and favourite state, and integer message and resource
 * type codes. The MESSAGE_TYPE_ and RESOURCE_TYPE_ constants are plain int codes; nothing here
 * ties them to the MessageType and ResourceType fields or checks their range.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IWDObject;

public class SleepFeedbackMessageModel implements IWDObject {

	public static final String TAG = "SleepFeedbackMessageModel";
	
	public static final int MESSAGE_TYPE_PAP_USAGE = 1;
	public static final int MESSAGE_TYPE_SLEEP = 2;
	
	public static final int RESOURCE_TYPE_CURRICULUM = 1;
	public static final int RESOURCE_TYPE_LIVINGWITHDIABETES = 2;
	public static final int RESOURCE_TYPE_GOAL = 3;
	public static final int RESOURCE_TYPE_CHALLENGE = 4;
	public static final int RESOURCE_TYPE_ARTICLE = 5;
	public static final int RESOURCE_TYPE_NORESOURCE = 6;
	
	public String Header;
	
	public String Title;
	
	public String Content;
	
	public int CategoryId;
	
	public String LearningLibraryItemId;
	
	public boolean ShouldShowLearnSection;
	
	public String LearnItemSubtitle;
	
	public String LearnItemContent;
	
	public String ImageName;
	
	public boolean ShouldShowResourcesAttributes;
	
	public boolean LikeStatus;
	
	public String LikeCountText;
	
	public boolean FavStatus;
	
	public int ResourceType;
	
	public int MessageType;
	
	/**
	 * Returns TAG as the IWDObject class identifier.
	 */
	@Override
	public String GetClassName() {
		return TAG;
	}

}
