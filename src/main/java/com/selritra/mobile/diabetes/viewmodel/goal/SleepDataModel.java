/*
 * Holds one sleep record's creation day and time, its SleepDTO, weekly PAP and event totals, and a
 * list of grouped sleep items.
 */
package com.selritra.mobile.diabetes.viewmodel.goal;

import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.SleepDTO;

public class SleepDataModel implements IWDObject
{
  private static final String className = "SleepDataModel";
  @Override
  public String GetClassName()
  {
    return className;
  }
  public int createdDayOfMonth;
  public int createdDayOfYear;
  public long createdTimeInMilies;
  public int totalPapDurationInMinutesWeekly=0;
  public double totalAverageEventWeekly;
  public SleepDTO sleepDTO;
  /**
   * Each instance gets its own empty list from the platform factory.
   */
  public IWDObjectList sleep= MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
}
