package com.selritra.mobile.diabetes.util;

import com.selritra.domain.core.medication.MedAdministration;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.collections.ILongWDObjectListDictionary;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;

/**
 * Static helpers that select and time medication administration records. Slot ids 1 to 4 map to
 * fixed default times of day; 0 means no slot.
 */
public class MedicationQueryUtil
{

    /**
     * Calculates the UTC date time in milliseconds for a single medication administration record. The calculation uses
     * the observation date time, time zone information, and the associated medication administration slot.
     *
     * @param medAdmin The medication administration object from which the date time is calculated.
     * @return The calculated UTC date time in milliseconds.
     */
    public static long getCalculatedDateTimeUtcInMillis(MedAdministration medAdmin)
    {
        IDateTime observationDateTime = medAdmin.GetObservationDateTime();
        String timeZoneId = medAdmin.GetTimeZoneId();
        int timeZoneOffset = medAdmin.GetTimeZoneOffsetInMinutes();
        int medAdminSlot = medAdmin.GetMedAdminSlot();

        return getCalculatedDateTimeUtcInMillis(observationDateTime, timeZoneId, timeZoneOffset, medAdminSlot);
    }

    /**
     * Calculates the UTC date time in milliseconds given the observation date time, time zone details, and the medication
     * administration slot. This method determines the default time for the slot and adds it to the date's start time.
     *
     * @param odt        The observation date time.
     * @param tzId       The time zone identifier.
     * @param tzOffset   The time zone offset in minutes.
     * @param medAdminSlot The slot of the medication administration.
     * @return The calculated UTC date time in milliseconds.
     */
    public static long getCalculatedDateTimeUtcInMillis(IDateTime odt, String tzId, int tzOffset, int medAdminSlot)
    {
        // The result is always a multiple of 60,000 ms: slot 1 gives 480 min, which is 28,800,000
        // ms. Slots outside 1 to 4 get -1 min, which is -60,000 ms.
        long scheduledDefaultTime = MedicationUtil.getScheduleSlotDefaultTimeInMinutes(medAdminSlot) * 60 * 1000;
        // This is midnight of the record's local calendar date, written as UTC. The sum is
        // therefore a local wall-clock time stored as UTC, not a true instant. Example: a record
        // at 02:00 UTC with offset -300 falls on the previous local day, so slot 1 yields 08:00
        // UTC of that previous day.
        IDateTime dayStartTime = toUtcDayStart(odt, tzId, tzOffset);
        return dayStartTime.GetTimeInMilliseconds() + scheduledDefaultTime;
    }

    /**
     * Converts the given date time to the start of the day in UTC based on the provided time zone and offset.
     * The method formats the date time to a string, parses it back to a date time object, and adjusts it to UTC.
     *
     * @param dateTime The original date time.
     * @param tzId     The time zone identifier.
     * @param offset   The time zone offset in minutes.
     * @return The date time adjusted to the start of the day in UTC.
     */
    private static IDateTime toUtcDayStart(IDateTime dateTime, String tzId, int offset)
    {
        IFormatDataType fmt = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();
        // The date-only pattern drops the time of day. Parsing it back in UTC with offset 0 gives
        // exactly 00:00 UTC of the local date.
        String formatted = fmt.FormatDateTime(dateTime, "dd MMM yyyy", tzId, offset);
        return fmt.FormatStringToDateTime(formatted, "dd MMM yyyy", "UTC", 0);
    }

    /**
     * Retrieves a mapping of the calculated UTC date time (in milliseconds) to medication administration records
     * within a given time range. The medication administration records are obtained using the start and end date times.
     *
     * @param starDateTimeInUtc  The start of the time range in UTC.
     * @param endDateTimeInUtc   The end of the time range in UTC.
     * @return A dictionary mapping calculated UTC date times (in milliseconds) to lists of medication administration records.
     */
    public static ILongWDObjectListDictionary getCalculatedDateTimeAndMedAdminMap(
            IDateTime starDateTimeInUtc, IDateTime endDateTimeInUtc)
    {
        IWDObjectList medAdminList = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
                .GetDiabetesQueryEnricher().GetMedAdminListWithObservationDateTimeInUtcBetween(
                starDateTimeInUtc, endDateTimeInUtc);
        // Each record goes into its own one-item list under its computed key. Records that share a
        // key are not merged here; that is left to AddItem.
        ILongWDObjectListDictionary filteredList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateLongWDObjectListDictionary();
        for (int iCount = 0; iCount < medAdminList.Count(); iCount++)
        {
            MedAdministration medAdmin = (MedAdministration) medAdminList.GetItem(iCount);
            long calculatedDateTimeInUtg = getCalculatedDateTimeUtcInMillis(medAdmin);
            IWDObjectList medAdminListItem = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
            medAdminListItem.AddItem(medAdmin);
            filteredList.AddItem(calculatedDateTimeInUtg, medAdminListItem);
        }
        return filteredList;
    }

    /**
     * Returns records from today through today plus dayNumberOfTheYear days. On today's date, all
     * records are kept if isAllMedsTaken, otherwise only slots >= givenSlotId. On the last date,
     * only slots < givenSlotId are kept. Days in between are kept whole. A slot id of 0 gives an
     * empty list.
     */
    public static IWDObjectList getMedAdministrationForNextDays(IDateTime today, int givenSlotId, int dayNumberOfTheYear, boolean isAllMedsTaken)
    {
        IPlatformFactory pf = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        if (givenSlotId == 0)
        {
            return pf.CreateWDObjectList();
        }

        ICalendarAdapter calAdp = pf.CreateCalendarAdapter(today, "UTC", 0);
        calAdp.AddDaysOfYear(dayNumberOfTheYear);
        IDateTime fromDateTime = pf.CreateDateTime(today.GetTimeInMilliseconds());
        IDateTime endDateTime = calAdp.GetDateTime();

        IFormatDataType fmt = pf.CreateFormatDataType();

        IWDObjectList upComingMeds = pf.CreateWDObjectList();
        IWDObjectList medAdminList = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
                .GetDiabetesQueryEnricher().GetMedAdminListWithObservationDateTimeInUtcBetween(fromDateTime, endDateTime);
        // The list is walked backwards, so the result is in reverse query order.
        int medAdminCount = medAdminList.Count() - 1;
        for (int index = medAdminCount; index >= 0; index--)
        {
            MedAdministration itr = (MedAdministration) medAdminList.GetItem(index);
            IDateTime utcObservationDateTime = itr.GetObservationDateTime();
            String strDate  = fmt.FormatDateTime(utcObservationDateTime, "MM/dd/yyyy", itr.GetTimeZoneId(), itr.GetTimeZoneOffsetInMinutes());
            IDateTime dt    = fmt.FormatStringToDateTime(strDate, "MM/dd/yyyy", "UTC", 0);
            // dt is always 00:00 UTC. Both edge checks therefore only match when today and the
            // computed end are themselves UTC midnights. Otherwise edge-day records fall to the
            // else branch and are all kept.
            if (dt.GetTimeInMilliseconds() == fromDateTime.GetTimeInMilliseconds())
            {
                if (isAllMedsTaken)
                {
                    upComingMeds.AddItem(itr);
                }
                else if (itr.GetMedAdminSlot() >= givenSlotId)
                {
                    upComingMeds.AddItem(itr);
                }
            }
            else if (dt.GetTimeInMilliseconds() == endDateTime.GetTimeInMilliseconds())
            {
                if (itr.GetMedAdminSlot() < givenSlotId)
                {
                    upComingMeds.AddItem(itr);
                }
            }
            else
            {
                upComingMeds.AddItem(itr);
            }
        }
        return upComingMeds;
    }

    /**
     * Mirror of getMedAdministrationForNextDays over the window from dayNumberOfTheYear days ago
     * to today. On the first date, only slots > givenSlotId are kept. On today's date, all records
     * are kept if isAllMedsTaken, otherwise slots <= givenSlotId. A slot id of 0 gives an empty
     * list.
     */
    public static IWDObjectList getMedAdministrationForPreviousDays(IDateTime today, int givenSlotId, int dayNumberOfTheYear, boolean isAllMedsTaken)
    {
        IPlatformFactory pf = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        if (givenSlotId == 0)
        {
            return pf.CreateWDObjectList();
        }

        ICalendarAdapter calAdp = pf.CreateCalendarAdapter(today, "UTC", 0);
        calAdp.AddDaysOfYear(-dayNumberOfTheYear);
        IDateTime fromDateTime = calAdp.GetDateTime();
        IDateTime endDateTime = pf.CreateDateTime(today.GetTimeInMilliseconds());

        IFormatDataType fmt = pf.CreateFormatDataType();

        IWDObjectList upComingMeds = pf.CreateWDObjectList();
        IWDObjectList medAdminList = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
                .GetDiabetesQueryEnricher().GetMedAdminListWithObservationDateTimeInUtcBetween(fromDateTime, endDateTime);
        int medAdminCount = medAdminList.Count() - 1;
        for (int index = medAdminCount; index >= 0; index--)
        {
            MedAdministration itr = (MedAdministration) medAdminList.GetItem(index);
            IDateTime utcObservationDateTime = itr.GetObservationDateTime();
            String strDate  = fmt.FormatDateTime(utcObservationDateTime, "MM/dd/yyyy", itr.GetTimeZoneId(), itr.GetTimeZoneOffsetInMinutes());
            IDateTime dt    = fmt.FormatStringToDateTime(strDate, "MM/dd/yyyy", "UTC", 0);
            // Same UTC-midnight precondition as the forward version: a today value with a time
            // part sends edge-day records to the else branch.
            if (dt.GetTimeInMilliseconds() == fromDateTime.GetTimeInMilliseconds())
            {
                if (itr.GetMedAdminSlot() > givenSlotId)
                {
                    upComingMeds.AddItem(itr);
                }
            }
            else if (dt.GetTimeInMilliseconds() == endDateTime.GetTimeInMilliseconds())
            {
                if (isAllMedsTaken)
                {
                    upComingMeds.AddItem(itr);
                }
                else if (itr.GetMedAdminSlot() <= givenSlotId)
                {
                    upComingMeds.AddItem(itr);
                }
            }
            else
            {
                upComingMeds.AddItem(itr);
            }
        }
        return upComingMeds;
    }

    /**
     * Sums GetValue over the list as float. An empty list gives 0.
     */
    public static float gettotalDoseAmount(IWDObjectList nextMedAdminList)
    {
        float totalDose = 0f;
        for (int i = 0; i < nextMedAdminList.Count(); i++)
        {
            MedAdministration ma = (MedAdministration)nextMedAdminList.GetItem(i);
            totalDose += ma.GetValue();
        }
        return totalDose;
    }
}
