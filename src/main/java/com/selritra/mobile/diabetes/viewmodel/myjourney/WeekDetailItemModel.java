/*
 * Plain data holder for one item shown in a week's detail, with public fields for text, colours,
 * an image and links, plus the task's id, category and status; GetClassName reports its TAG to the
 * framework.
 */
package com.selritra.mobile.diabetes.viewmodel.myjourney;

import com.selritra.framework.IWDObject;

public class WeekDetailItemModel implements IWDObject
{

  public static final int TEXT_COLOR_BLACK = 2;
  public static final String TAG = "WeekDetailItemModel";
  public static final int TEXT_COLOR_WHITE = 1;
  /**
   * The task status values (1 viewed, 2 completed) and the server status values below are separate
   * scales that share the numbers 1 and 2; on the server scale, 2 covers both viewed and
   * completed.
   */
  public static final int WEEK_TASK_STATUS_COMPLETED = 2;
  public static final int WEEK_TASK_STATUS_VIEWED = 1;
  public static final int WEEK_TASK_SERVER_STATUS_NOT_STARTED = 1;
  public static final int WEEK_TASK_SERVER_STATUS_VIEWED_OR_COMPLETED = 2;

  public String ImagePath;
  public String BackGroundColor;
  public String CardTitle;
  public String MainTitle;
  public String Content;
  public String Icon;

  public String GameID;
  public String PodcastId;
  public String ExternalSiteLink;
  public String ResourceId;
  public long TaskId;
  public int CategoryId;
  public int Status;
  public int TextColor;

  @Override
  public String GetClassName()
  {
    return TAG;
  }

}
