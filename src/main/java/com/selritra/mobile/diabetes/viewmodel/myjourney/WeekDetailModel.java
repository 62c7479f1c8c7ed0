/*
 * Plain data holder for one week's detail: strings for images, date range, title and description,
 * and ItemList, a framework object list; GetClassName reports its TAG.
 */
package com.selritra.mobile.diabetes.viewmodel.myjourney;

import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;

public class WeekDetailModel implements IWDObject
{

  public static final String TAG = "WeekDetailModel";
  public String ThumbnailImage;
  public String WeeklyWorkoutImage;
  public String DateRange;
  public String Title;
  public String JourneyDescription;
  public IWDObjectList ItemList;

  @Override
  public String GetClassName()
  {
    return TAG;
  }

}
