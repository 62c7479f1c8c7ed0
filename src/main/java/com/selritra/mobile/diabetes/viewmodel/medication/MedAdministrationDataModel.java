/*
 * Indexes med administrations by a computed UTC time in milliseconds, so a screen can look one up
 * by date and scheduled slot, or gather those that fall in a time range. The map is seeded from
 * MedicationQueryUtil for a date range. addMedAdministration and removeMedAdministration keep it
 * current using the same key computation. Each key maps to a list, but only the first item of that
 * list is read here.
 */
package com.selritra.mobile.diabetes.viewmodel.medication;

import com.selritra.domain.core.medication.MedAdministration;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.collections.ILongList;
import com.selritra.mobile.core.collections.ILongWDObjectListDictionary;
import com.selritra.mobile.diabetes.util.MedicationQueryUtil;

public class MedAdministrationDataModel
{
    /**
     * The key is the calculated entry time in UTC milliseconds; the value is a list of
     * MedAdministration objects for that time.
     */
    private ILongWDObjectListDictionary medAdministrationMap;

    public MedAdministrationDataModel(IDateTime fromDate, IDateTime toDate)
    {
        medAdministrationMap = MedicationQueryUtil.getCalculatedDateTimeAndMedAdminMap(fromDate, toDate);
    }

    public void addMedAdministration(MedAdministration medAdministration)
    {
        long entryDateTimeInMillis = MedicationQueryUtil.getCalculatedDateTimeUtcInMillis(medAdministration);

        // Wraps the single entry in a new one-item list to match the map's value type.
        IWDObjectList medAdministrationList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
        medAdministrationList.AddItem(medAdministration);

        medAdministrationMap.AddItem(entryDateTimeInMillis, medAdministrationList);
    }

    public MedAdministration getMedAdministration(IDateTime dateTime, int scheduledSlot)
    {
        long entryDateTimeUtcInMillis = getCalculatedDateTimeInMillis(dateTime, scheduledSlot);
        return getMedAdministration(entryDateTimeUtcInMillis);
    }

    /**
     * Passes UTC and an offset of 0 along with the slot, so a lookup matches only entries that
     * were keyed the same way.
     */
    public static long getCalculatedDateTimeInMillis(IDateTime dateTime, int scheduledSlot)
    {
        return MedicationQueryUtil.getCalculatedDateTimeUtcInMillis(dateTime, "UTC", 0, scheduledSlot);
    }

    public MedAdministration getMedAdministration(long entryDateTimeUtcInMillis)
    {
        IWDObjectList medAdministrationList = medAdministrationMap.GetItem(entryDateTimeUtcInMillis);

        // A missing key and an empty list both give null, so callers must check for null.
        if (medAdministrationList == null || medAdministrationList.Count() == 0)
            return null;

        return (MedAdministration) medAdministrationList.GetItem(0);
    }

    public IWDObjectList getMedAdministrationList(long startTimeInUTCMillis, long stopTimeInUTCMillis)
    {
        IWDObjectList medAdministrationList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();

        ILongList keyCollection = medAdministrationMap.GetKeys();
        // Sorting the keys puts the result list in ascending time order.
        keyCollection.SortInAscendingOrder();

        for (int i = 0; i < keyCollection.Count(); ++i)
        {
            long entryDateTimeUtcInMillis = keyCollection.GetItem(i);

            // Both bounds are inclusive; for example, a range of 1000 to 2000 keeps keys 1000 and
            // 2000 but drops 2001.
            if (entryDateTimeUtcInMillis < startTimeInUTCMillis || entryDateTimeUtcInMillis > stopTimeInUTCMillis)
                continue;

            // A key whose list is empty adds null to the result.
            medAdministrationList.AddItem(getMedAdministration(entryDateTimeUtcInMillis));
        }

        return medAdministrationList;
    }

    public void removeMedAdministration(MedAdministration medAdministration)
    {
        long entryDateTimeInMillis = MedicationQueryUtil.getCalculatedDateTimeUtcInMillis(medAdministration);
        // Removes the whole list at this key, not just this one object.
        medAdministrationMap.RemoveItem(entryDateTimeInMillis);
    }
}
