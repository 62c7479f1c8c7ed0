package com.selritra.domain.bloodpressure.elog;

import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;

/**
 * Heart rate zones, each with a range id and inclusive lower and upper limits.
 */
public class HRTargets implements IWDObject
{
    /**
	 * Class name returned by GetClassName.
	 */
    private static final String CLASS_NAME = "HRTargets";

    private final IWDObjectList hrZoneList;

    public HRTargets()
    {
        hrZoneList = PlatformFactoryLocator.GetPlatformFactory().CreateWDObjectList();
    }

    /**
	 * <b>Description :</b> Adds HR Zones into HR Zone List.
	 * 
	 * @param hrZone
	 *            HR Zone object
	 */
    public void AddHRZone(HRZone hrZone)
    {
        hrZoneList.AddItem(hrZone);
    }

    /**
	 * {@inheritDoc}
	 */
    @Override
    public String GetClassName()
    {
        return CLASS_NAME;
    }

    /**
	 * <b>Description:</b><br>
	 * This method will return HRZone corresponding to range id. Returns null
	 * if no HRZone has that range id.
	 * 
	 * @param tgtRangeId
	 *            target range id
	 * @return HRZone for target range id in target
	 */
    public HRZone GetHRZoneForRangeId(int tgtRangeId)
    {

        // Returns the first zone with the id, so zones added later with the same id are never
        // returned.
        for (int i = 0; i < hrZoneList.Count(); i++)
        {
            HRZone tempHRZone = (HRZone) hrZoneList.GetItem(i);
            if (tgtRangeId == tempHRZone.GetRangeId())
            {
                return tempHRZone;
            }
        }
        return null;
    }

    /**
	 * <b>Description:</b><br>
	 * This method will return HRZone corresponding to a value.Returns null if
	 * HRZone could not found for the value.
	 * 
	 * @param hrvalue
	 *            value
	 * @return HRZone for a value
	 */

    public HRZone GetHRZoneForValue(int hrvalue)
    {

        for (int i = 0; i < hrZoneList.Count(); i++)
        {
            HRZone tempHRZone = (HRZone) hrZoneList.GetItem(i);
            // Widened to double to match the zone limits. Every int converts exactly.
            double tempHRVal = (double) hrvalue;

            // Both ends are inclusive and the first match wins. A value on a shared bound, such as
            // 100 in 60-100 and 100-140, goes to the zone added first.
            if (tempHRVal >= tempHRZone.GetLowerLimit() && tempHRVal <= tempHRZone.GetUpperLimit())
            {
                return tempHRZone;
            }
        }

        return null;
    }

    /**
	 * <b>Description:</b><br>
	 * This method will return the HR Zone list.
	 * 
	 * @return hrZoneList Zone List
	 */
    public IWDObjectList GetHrZoneList()
    {
        // Returns the list held by this object, so items added through it are seen by the lookups.
        return hrZoneList;
    }

    /**
	 * <b>Description:</b><br>
	 * Returns whether the HR value falls in the zone with range id 2.
	 * 
	 * @param hrValue
	 *            HR value
	 */
    public boolean IsHRInRange(int hrValue)
    {
        // Only the zone with range id 2 counts as in range. The value must lie in some zone:
        // otherwise GetHRZoneForValue returns null and this call throws NullPointerException.
        if(GetHRZoneForValue(hrValue).GetRangeId() ==  2)
        {
            return true;
        }
        return false;
    }

}
