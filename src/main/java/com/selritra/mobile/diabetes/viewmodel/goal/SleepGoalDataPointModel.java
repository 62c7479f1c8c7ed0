/*
 * Holds one sleep chart point: its observation time in milliseconds and its sleep rating.
 */
package com.selritra.mobile.diabetes.viewmodel.goal;

import com.selritra.framework.IWDObject;

public class SleepGoalDataPointModel implements IWDObject
{
  private static final String className="SleepGoalDataPointModel";
  @Override
  public String GetClassName()
  {
    return className;
  }
public long ObservationDateTimeInMillis;
public int sleepRating;
}
