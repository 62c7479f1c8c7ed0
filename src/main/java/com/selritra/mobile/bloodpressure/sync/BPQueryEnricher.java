/*
 * Reads and writes blood-pressure log data for the domain readers it implements. Saves and deletes
 * go through the entry DAO inside transactions, and a save also invalidates the cached log book
 * model for each affected day, so that day is rebuilt from stored data. Target lookups, feedback
 * download state and viewed feedback keys come straight from lookup DAOs, with targets passed
 * through the DTO-to-domain converter. Date-range reads over-fetch in UTC, then keep only entries
 * whose local date or local time falls in range. The fields are resolved when an instance is
 * built, so the DAO and enricher factory locators must be set before then.
 */
package com.selritra.mobile.bloodpressure.sync;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.domain.bloodpressure.elog.BPElogEntry;
import com.selritra.domain.bloodpressure.elog.BPTargetContainer;
import com.selritra.domain.bloodpressure.elog.BPValidationRange;
import com.selritra.domain.bloodpressure.elog.HRTargets;
import com.selritra.domain.bloodpressure.elog.SystolicBPTargetContainer;
import com.selritra.domain.bloodpressure.elog.datareader.IBPElogDataReader;
import com.selritra.domain.bloodpressure.elog.datareader.IBPTargetDataReader;
import com.selritra.domain.bloodpressure.elog.datareader.IBPValidationRangeDataReader;
import com.selritra.domain.core.observationmodel.Observation;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.daos.ELogBPEntryDAO;
import com.selritra.mobile.diabetes.sync.dtos.BPEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.BloodPressureTargetLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.ELogBPEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ReadViewedBPFeedbackImageCategoryListQueryDTO;
import com.selritra.mobile.diabetes.sync.dtos.SystolicBPTargetLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.LogBookModel;
import com.selritra.mobile.diabetes.viewmodel.LogBookModelCollection;

/**
 * One instance serves all three reader interfaces; the enricher factory hands out a single cached
 * instance for each of them.
 */
public class BPQueryEnricher
    implements IBPElogDataReader, IBPTargetDataReader,
                         IBPValidationRangeDataReader
{
    private static final String className = "BPQueryEnricher";
    /**
     * 14 h = 50,400,000 ms, 13 h = 46,800,000 ms and 11 h = 39,600,000 ms. All fit in int, so the
     * int product is exact.
     * They widen UTC query windows so that entries whose local date falls in range are fetched
     * before the exact local filter runs.
     */
    private static final long fourteenHoursMillis = (14 * 60 * 60 * 1000);
    private static final long thirteenHoursMillis = (13 * 60 * 60 * 1000);
    private static final long elevenHoursMillis = (11 * 60 * 60 * 1000);

    private final IMobilePlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
    private final DataAccessObjectFactory daoFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
    private final BPDtoToDomainObjectConverter dtoToDomainConverter = BPQueuryEnricherFactoryLocator.GetBPQueryEnricherFactory().GetBpDtoToDomainObjectConverter();

    /**
     * Stores the entry with UpdateRecord in its own transaction, then invalidates log book models
     * keyed by local calendar day. A day key is the observation time formatted as MM/dd/yyyy in
     * the entry's own zone and offset, then re-parsed as UTC midnight. oldElement is only read
     * when IsEditEntry is true, so it may be null for a new entry.
     */
    public void AddBPElogEntryToDB(BPElogEntry element, BPElogEntry oldElement)
    {
        ELogBPEntryDAO elogBPEntryDAO = daoFactory.getELogBPEntryDAO();

        ELogBPEntryDTO dto = BPQueuryEnricherFactoryLocator.GetBPQueryEnricherFactory().GetBpDomainToDtoObjectConverter().ConvertToBPEntryDTO(element);

        elogBPEntryDAO.StartTransaction();

        elogBPEntryDAO.UpdateRecord(dto);

        elogBPEntryDAO.CommitTransaction();

        LogBookModelCollection collection =
                DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getElogCache().GetLogBookModelCollection();
        IFormatDataType elementFormat = platformFactory.CreateFormatDataType();
        // For example, an observation at 02:00 UTC with offset -300 minutes is 21:00 local on the
        // previous day, so the key is the previous day's UTC midnight.
        IDateTime elementDay = elementFormat.FormatStringToDateTime(
                elementFormat.FormatDateTime(element.GetObservationDateTime(), "MM/dd/yyyy",
                                             element.GetTimeZoneId(),
                                             element.GetTimeZoneOffsetInMinutes()), "MM/dd/yyyy", "UTC", 0);

        // An edit can move an entry to a different day, so both the old day's model and the new
        // day's model need invalidating.
        if (element.IsEditEntry())
        {
            IFormatDataType formatDataType = platformFactory.CreateFormatDataType();

            IDateTime oldDateTime = formatDataType.FormatStringToDateTime(
                    formatDataType.FormatDateTime(oldElement.GetObservationDateTime(), "MM/dd/yyyy",
                                                                                oldElement.GetTimeZoneId(),
                                                                                oldElement.GetTimeZoneOffsetInMinutes
                                                                                        ()), "MM/dd/yyyy", "UTC", 0);

            LogBookModel oldModel = collection.GetLogBookModel(oldDateTime);

            if (oldModel != null)
            {
                oldModel.Invalidate();
            }

            // The new entry's local calendar date, formatted in its own zone and re-parsed as UTC
            // midnight.
            IDateTime newDateTime = elementDay;

            LogBookModel newModel = collection.GetLogBookModel(newDateTime);

            if (newModel != null)
            {
                // The new day's model is invalidated only when Compare reports that the two days
                // differ; when they are the same day, that model was already invalidated through
                // oldModel.
                if (!oldDateTime.Compare(newDateTime))
                {
                    newModel.Invalidate();
                }
            }

        }
        else
        {
            // A new entry touches only its own day, and a null model means that day isn't cached,
            // so nothing needs invalidating.
            LogBookModel model = collection.GetLogBookModel(elementDay);

            if (model != null)
            {
                model.Invalidate();
            }
        }
    }

    /**
     * A null or empty list returns without opening a transaction. Otherwise every id is deleted
     * inside one transaction, which is committed after the loop.
     */
    public void DeleteBPElogsWithIds(IStringList elogList)
    {
        if (elogList != null && elogList.Count() > 0)
        {
            daoFactory.getELogBPEntryDAO().StartTransaction();

            for(int index=0;index<elogList.Count();index++)
            {
                daoFactory.getELogBPEntryDAO().DeleteELogBPEntryById(elogList.GetItem(index));
            }

            daoFactory.getELogBPEntryDAO().CommitTransaction();
        }
    }

    @Override
    public BPTargetContainer GetBPTargetContainer(long validAsOf)
    {
        // validAsOf is not used; the lookup is read with a null key and a false flag.
        BloodPressureTargetLookUpDTO bloodPressureTarget= daoFactory.getBloodPressureTargetLookUpDAO().Read(null, false);
        return dtoToDomainConverter.ConvertToBPTargetContainer(bloodPressureTarget);
    }

    @Override
    public BPValidationRange GetBPValidationRange(long validAsOf)
    {
        // Returns the same fixed bounds on every call, whatever validAsOf is, as a newly built
        // object.
        return new BPValidationRange(300,20,200,20);
    }

    /**
     * Returns domain observations whose local calendar date lies from startDateTime's day up to
     * and including endDateTime's day. The UTC query spans start - 14 h to (end + 1 day) + 13 h.
     * For example, start at day D 00:00 gives a query start of day D-1 10:00.
     */
    public IWDObjectList GetBpEntryListWithObservationDateTimeBetween(IDateTime startDateTime, IDateTime endDateTime)
    {
        // Going 14 h earlier reaches entries from zones ahead of UTC whose local date is already
        // the start day.
        IDateTime queryStartDateTime = platformFactory.CreateDateTime(startDateTime.GetTimeInMilliseconds() - fourteenHoursMillis);

        ICalendarAdapter calendarAdapter = platformFactory.CreateCalendarAdapter(endDateTime,"UTC",0);

        // secondDateTime is the start of the day after endDateTime. It is the exclusive upper
        // bound for the local-day filter, so endDateTime's own day is included.
        calendarAdapter.AddDaysOfMonth(1);

        IDateTime secondDateTime = calendarAdapter.GetDateTime();

        IDateTime queryEndDateTime = platformFactory.CreateDateTime(secondDateTime.GetTimeInMilliseconds() + thirteenHoursMillis);

        IWDObjectList daoList = daoFactory.getBPEntryDAO().GetBPEntryListBetweenDateTimesQueryDTO(queryStartDateTime,
                                                                                                          queryEndDateTime);
        // A null DAO result gives an empty list here, whereas LoadBPEntriesForCharts returns null
        // in the same case.
        if(daoList == null)
        {
            return MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
        }

        IFormatDataType formatDataType = platformFactory.CreateFormatDataType();

        IWDObjectList bpList = platformFactory.CreateWDObjectList();

        for (int descriptorIndex = 0; descriptorIndex < daoList.Count(); descriptorIndex++)
        {
            BPEntryDTO descriptor = (BPEntryDTO)daoList.GetItem(descriptorIndex);

            // Rows the converter turns into null are skipped.
            Observation obj = dtoToDomainConverter.ConvertToBloodPressure(descriptor);

            if (obj != null)
            {
                // Reduces each observation to its local-day key, built the same way as in
                // AddBPElogEntryToDB.
                IDateTime time = formatDataType.FormatStringToDateTime(
                        formatDataType.FormatDateTime(obj.GetObservationDateTime(),
                                                                "MM/dd/yyyy", obj.GetTimeZoneId(),
                                                                obj.GetTimeZoneOffsetInMinutes()), "MM/dd/yyyy",
                        "UTC", 0);

                // Keeps entries whose local day is at or after startDateTime and before
                // secondDateTime. For example, start D and end D+2 give secondDateTime D+3, so a
                // local day of D+2 is kept and D+3 is dropped.
                if (time.GetTimeInMilliseconds() >= startDateTime.GetTimeInMilliseconds())
                {
                    if (time.GetTimeInMilliseconds() < secondDateTime.GetTimeInMilliseconds())
                    {
                        bpList.AddItem(obj);
                    }
                }
            }
        }

        return bpList;
    }

    @Override
    public String GetClassName()
    {
        return className;
    }

    @Override
    public BPElogEntry GetEntryForId( String elogId)
             throws DomainObjectNotFoundException
    {
        // A null id is reported as not found before any DAO call is made.
        if(elogId == null)
        {
            throw new DomainObjectNotFoundException();
        }

        ELogBPEntryDTO dto = daoFactory.getELogBPEntryDAO().GetRecord(elogId);

        return dtoToDomainConverter.ConvertToBPElogEntry(dto);
    }

    @Override
    public HRTargets GetHRTargets(long validAsOf)
    {
        // The heart-rate targets are read as a list with a null key and converted in a single
        // call.
        IWDObjectList hrTargetList= daoFactory.getHeartRateTargetListLookUpDAO().Read(null, false);
        return dtoToDomainConverter.ConvertToHRTargets(hrTargetList);
    }

    @Override
    public SystolicBPTargetContainer GetSystolicBpTargetContainer(long validAsOf)
    {
        // Unlike the other target lookups, the systolic target is read keyed by the mobile key,
        // with the flag set to true.
        String mobileSKey = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getSecurityInformationLookUpDAO().GetMobileSKey();
        SystolicBPTargetLookUpDTO systolicBPTarget = daoFactory.getSystolicBPTargetLookUpDAO().Read(mobileSKey, true);
        return dtoToDomainConverter.ConvertToSystolicBPTargetContainer(systolicBPTarget);
    }

    public boolean IsBPFeedbackMessageDataDownloaded()
    {
        // Data counts as downloaded when at least one record exists; a null result and an empty
        // result both give false.
        IWDObjectList bpMessageUnitList = daoFactory.getBPFeedbackMessageResponseUnitDAO().GetAllRecords();
        return bpMessageUnitList != null && bpMessageUnitList.Count() > 0;
    }

    public boolean IsBpFeedbackImagesDataDownloaded()
    {
        IWDObjectList bpFeedbackImageResponseUnitList = daoFactory.getBPFeedbackImageResponseUnitDAO().GetAllRecords();
        return bpFeedbackImageResponseUnitList != null && bpFeedbackImageResponseUnitList.Count() > 0;
    }

    @Override
    public boolean IsHRFeedbackApplicable()
    {
        // The result comes from the app feature switch for a fixed id, and validAsOf plays no part
        // in it.
        return AppSupportResource.isFeatureEnabled(1046);
    }

    /**
     * Returns raw BPEntryDTOs rather than domain objects, for entries whose local time lies in
     * [startDateTime, endDateTime). The UTC query is widened by 13 h before the start and 11 h
     * after the end.
     */
    public IWDObjectList LoadBPEntriesForCharts(IDateTime startDateTime, IDateTime endDateTime)
    {
        IDateTime queryStartDateTime = platformFactory.CreateDateTime(startDateTime.GetTimeInMilliseconds() - thirteenHoursMillis);

        IDateTime queryEndDateTime = platformFactory.CreateDateTime(endDateTime.GetTimeInMilliseconds() + elevenHoursMillis);

        IWDObjectList daoList = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getBPEntryDAO().GetBPEntryListBetweenDateTimesQueryDTO(queryStartDateTime,
                                                                                                          queryEndDateTime);
        if(daoList == null)
        {
            // Callers must handle null here, unlike GetBpEntryListWithObservationDateTimeBetween.
            return null;
        }

        IWDObjectList bpEntryDTOList = platformFactory.CreateWDObjectList();

        for(int daoListIndex = 0; daoListIndex <daoList.Count(); daoListIndex++)
        {
            BPEntryDTO descriptor = (BPEntryDTO)daoList.GetItem(daoListIndex);

            DateTimeInfoDTO observationDateTime = descriptor.ObservationDateTime;

            // Local time is the UTC milliseconds plus the offset. For example, an offset of +330
            // minutes adds 19,800,000 ms.
            long newDateTime = observationDateTime.UnixTimeStampInMillis + (observationDateTime.TimeZoneOffsetInMins*60000L);

            if (newDateTime >= startDateTime.GetTimeInMilliseconds())
            {
                // endDateTime is exclusive as given; no day is added to it, unlike the other range
                // method.
                if (newDateTime < endDateTime.GetTimeInMilliseconds())
                {
                        bpEntryDTOList.AddItem(descriptor);
                }
            }
        }

        return bpEntryDTOList;
    }

    public IWDObjectList ReadViewedBPFeedbackMessageKeys()
    {
        // Returns the DAO query result as it is, with no conversion.
        return daoFactory.getBPFeedbackMessageResponseUnitDAO().ReadViewedBPFeedbackMessageKeyListQueryDTO();
    }

    public IStringList ReadViewedBPImageCategoryNames()
    {
        // A null query result leaves the returned list empty. Otherwise each CategoryName is
        // copied in list order, and duplicates are kept.
        IWDObjectList viewedBPImageCategoryList= daoFactory.getBPFeedbackImageResponseUnitDAO().ReadViewedBPFeedbackImageCategoryListQueryDTO();
        
        IStringList viewedBPImageCategoryNames = platformFactory.CreateStringList();
        
        if(viewedBPImageCategoryList != null)
        {
            for(int index=0;index<viewedBPImageCategoryList.Count();index++)
            {
            	ReadViewedBPFeedbackImageCategoryListQueryDTO queryDTO = (ReadViewedBPFeedbackImageCategoryListQueryDTO)viewedBPImageCategoryList.GetItem(index);
                viewedBPImageCategoryNames.AddItem(queryDTO.CategoryName);
            }
        }
        
        return viewedBPImageCategoryNames;
    }
}
