/*
 * Holds the display state of one goal check: duration and title text, an end date in milliseconds,
 * its index, a check status, an image status, flags for current, feature and data-available
 * states, and an image source id.
 */
package com.selritra.mobile.diabetes.viewmodel.goal;

import com.selritra.framework.IWDObject;

public class BodyCompositionTrackingModel implements IWDObject
{
   public static String CLASS_NAME = "BodyCompositionTrackingModel";
   
   public String GoalDuration;
   public String GoalTitle;
   public long ToDateInMilliSeconds;
   public int checkIndex;
   public int checkStatus;
   
   /**
    * Check-status codes and the image-status codes below reuse the same small integers, so 1 means
    * past-not-started in checkStatus but not-done in imageStatus; read each value only against its
    * own field's code set.
    */
   public static final int GOAL_CHECK_STATUS_PASTNOTSTARTED = 1;
   public static final int GOAL_CHECK_STATUS_PASTINCOMPLETE = 2;
   public static final int GOAL_CHECK_STATUS_CURRENTINCOMPLETE = 3;
   public static final int GOAL_CHECK_STATUS_CURRENTCOMPLETE = 4;
   public static final int GOAL_CHECK_STATUS_FEATURE = 5;
   public static final int GOAL_CHECK_STATUS_PASTCOMPLETE = 6;
   public static final int GOAL_CHECK_STATUS_CURRENTNOTSTARTED = 7;
   
   public static final int GOAL_CHECK_IMAGESTATUS_NOTDONE = 1;
   public static final int GOAL_CHECK_IMAGESTATUS_INCOMPLETE = 2;
   public static final int GOAL_CHECK_IMAGESTATUS_COMPLETE = 3;
   public static final int GOAL_CHECK_IMAGESTATUS_FEATURE = 4;
   
   public int imageStatus;
   
   public boolean IsCurrentStatus;
   public boolean IsFeatureStatus;

   public boolean IsGoalDataAvailable;

   public String ImageSourceId;
   
  @Override
  public String GetClassName(){
      return CLASS_NAME;
  }
}
