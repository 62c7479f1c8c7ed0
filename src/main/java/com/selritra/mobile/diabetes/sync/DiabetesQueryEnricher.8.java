package com.selritra.mobile.diabetes.sync;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.cgm.datareader.IGlucoseDataReader;
import com.selritra.domain.diabetes.elog.datareader.IBGValidationRangeDataReader;
import com.selritra.domain.diabetes.elog.datareader.IBgTargetDataReader;
import com.selritra.domain.diabetes.elog.datareader.ICarbTipDataReader;
import com.selritra.domain.diabetes.elog.datareader.IDiabetesElogDataReader;
import com.selritra.domain.diabetes.elog.datareader.IPatientInfoDataReader;
import com.selritra.domain.diabetes.elog.datareader.ITitrationDataReader;
import com.selritra.domain.diabetes.medication.datareader.IMedicationDataReader;
import com.selritra.domain.diabetes.rewards.datareader.IRewardsDataReader;
import com.selritra.domain.diabetes.titration.datareader.IBolusTitrationDataReader;
import com.selritra.domain.weight.elog.WeightElogEntry;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.bloodpressure.sync.BPDtoToDomainObjectConverter;
import com.selritra.mobile.bloodpressure.sync.BPQueuryEnricherFactoryLocator;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.daos.ContactListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.MicroChallengesListLookUpDAO;
import com.selritra.mobile.diabetes.sync.dtos.ChallengesDTO;
import com.selritra.mobile.diabetes.sync.dtos.ContactLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.ELOGEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ELogWeightEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.MicroChallengeHistoryDTO;
import com.selritra.mobile.diabetes.sync.dtos.MicroChallengesLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.ReadViewedActivityFeedbackImageCategoryListQueryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ReadViewedFeedbackImageCategoryListQueryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ReadViewedSleepApneaCheckinFeedbackImageCategoryListQueryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ReadViewedSleepApneaFeedbackImageCategoryListQueryDTO;
import com.selritra.mobile.diabetes.viewmodel.LogBookModel;
import com.selritra.mobile.diabetes.viewmodel.LogBookModelCollection;
import com.selritra.mobile.diabetes.viewmodel.MedAdministrationDayModel;
import com.selritra.mobile.diabetes.viewmodel.challenges.MicroChallengeCompletedViewModel;
import com.selritra.mobile.diabetes.viewmodel.challenges.MicroChallengeViewModel;
import com.selritra.mobile.weight.sync.WeightDtoToDomainObjectConverter;
import com.selritra.mobile.weight.sync.WeightQueuryEnricherFactoryLocator;

/**
 * Reads locally stored sync data through the DAOs and turns the DTOs into domain entries, view
 * models or plain lists for the reader interfaces it implements. All collaborators are resolved
 * from locators when the object is constructed, so those locators must be set up before an
 * instance is created.
 */
public class DiabetesQueryEnricher
        implements IDiabetesElogDataReader, ICarbTipDataReader, IBgTargetDataReader, IBGValidationRangeDataReader, ITitrationDataReader, IBolusTitrationDataReader, IRewardsDataReader, IMedicationDataReader, IGlucoseDataReader, IPatientInfoDataReader {
    private static final String logTag = "DiabetesQueryEnricher";
    private final IMobilePlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
    private final DataAccessObjectFactory dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
    private final DtoToDomainObjectConverter dtoToDomainObjectConverter = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDtoToDomainObjectConverter();
    private final BPDtoToDomainObjectConverter bpDtoToDomainObjectConverter = BPQueuryEnricherFactoryLocator.GetBPQueryEnricherFactory().GetBpDtoToDomainObjectConverter();
    /**
     * Field initializers run in the order written, so this must stay below platformFactory, which
     * it reads.
     */
    private final IFormatDataType formatDataType = this.platformFactory.CreateFormatDataType();

    public void RefreshLogbook() {
        LogBookModelCollection bookModelCollection = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getElogCache().GetLogBookModelCollection();
        if (bookModelCollection != null) {
            bookModelCollection.Invalidate();
        }

    }

    /**
     * Returns the first fruit entry, not marked with status 3, whose local calendar date equals
     * the UTC date of startTime. Returns null if nothing matches or if the DAO returns no list.
     */
    public DiabetesElogEntry LoadElogFruitEntry(IDateTime startTime, IDateTime endTime) {
        // The query window is widened by 14 hours before the start (50,400,000 ms) and 13 hours
        // after the end (46,800,000 ms). An entry is matched by its local date, and that date can
        // fall on the requested day while its instant lies outside the given range. For example,
        // an entry made just after local midnight at UTC+14 is stored 14 hours before that day's
        // UTC midnight.
        IDateTime sTime = this.platformFactory.CreateDateTime(startTime.GetTimeInMilliseconds() - 50400000L);
        IDateTime eTime = this.platformFactory.CreateDateTime(endTime.GetTimeInMilliseconds() + 46800000L);
        IWDObjectList elogEntryList = this.dataAccessObjectFactory.getELOGEntryDAO().GetElogEntryListBetweenDateTimesQueryDTO(sTime, eTime);
        if (elogEntryList != null) {
            // The requested day is taken from startTime in UTC, so callers must pass a startTime
            // whose UTC date is the day they want. Each entry is formatted in its own zone and
            // offset, and comparing the two date strings is the real filter; the wide window only
            // gathers candidates.
            String entryDate = this.formatDataType.FormatDateTime(startTime, "MM/dd/yyyy", "UTC", 0);

            for(int i = 0; i < elogEntryList.Count(); ++i) {
                ELOGEntryDTO elogEntryDTO = (ELOGEntryDTO)elogEntryList.GetItem(i);
                if (elogEntryDTO.EFruit != null) {
                    DiabetesElogEntry diabetesElogEntry = this.dtoToDomainObjectConverter.ConvertToDiabetesElogEntry(elogEntryDTO);
                    if (diabetesElogEntry.GetObservationStatus() != 3) {
                        String newEntryDate = this.formatDataType.FormatDateTime(diabetesElogEntry.GetObservationDateTime(), "MM/dd/yyyy", diabetesElogEntry.GetTimeZoneId(), diabetesElogEntry.GetTimeZoneOffsetInMinutes());
                        if (entryDate.equals(newEntryDate)) {
                            return diabetesElogEntry;
                        }
                    }
                }
            }

            return null;
        } else {
            return null;
        }
    }

    /**
     * Unlike the single-day loaders, this uses the given range as is, with no widening and no date
     * comparison, and returns every step entry not marked with status 3. It returns null when the
     * DAO returns no list and an empty list when nothing qualifies.
     */
    public IWDObjectList LoadElogStepsEntry(IDateTime startTime, IDateTime endTime) {
        IWDObjectList elogEntryList = this.dataAccessObjectFactory.getELOGEntryDAO().GetElogEntryListBetweenDateTimesQueryDTO(startTime, endTime);
        IWDObjectList wdObjectList = this.platformFactory.CreateWDObjectList();
        if (elogEntryList != null) {
            for(int i = 0; i < elogEntryList.Count(); ++i) {
                ELOGEntryDTO elogEntryDTO = (ELOGEntryDTO)elogEntryList.GetItem(i);
                if (elogEntryDTO.EStep != null) {
                    DiabetesElogEntry diabetesElogEntry = this.dtoToDomainObjectConverter.ConvertToDiabetesElogEntry(elogEntryDTO);
                    if (diabetesElogEntry.GetObservationStatus() != 3) {
                        wdObjectList.AddItem(diabetesElogEntry);
                    }
                }
            }

            return wdObjectList;
        } else {
            return null;
        }
    }

    /**
     * Same day matching as LoadElogFruitEntry, applied to vegetable entries.
     */
    public DiabetesElogEntry LoadElogVegetableEntry(IDateTime startTime, IDateTime endTime) {
        IDateTime sTime = this.platformFactory.CreateDateTime(startTime.GetTimeInMilliseconds() - 50400000L);
        IDateTime eTime = this.platformFactory.CreateDateTime(endTime.GetTimeInMilliseconds() + 46800000L);
        IWDObjectList elogEntryList = this.dataAccessObjectFactory.getELOGEntryDAO().GetElogEntryListBetweenDateTimesQueryDTO(sTime, eTime);
        if (elogEntryList != null) {
            String entryDate = this.formatDataType.FormatDateTime(startTime, "MM/dd/yyyy", "UTC", 0);

            for(int i = 0; i < elogEntryList.Count(); ++i) {
                ELOGEntryDTO elogEntryDTO = (ELOGEntryDTO)elogEntryList.GetItem(i);
                if (elogEntryDTO.EVegetable != null) {
                    DiabetesElogEntry diabetesElogEntry = this.dtoToDomainObjectConverter.ConvertToDiabetesElogEntry(elogEntryDTO);
                    if (diabetesElogEntry.GetObservationStatus() != 3) {
                        String newEntryDate = this.formatDataType.FormatDateTime(diabetesElogEntry.GetObservationDateTime(), "MM/dd/yyyy", diabetesElogEntry.GetTimeZoneId(), diabetesElogEntry.GetTimeZoneOffsetInMinutes());
                        if (entryDate.equals(newEntryDate)) {
                            return diabetesElogEntry;
                        }
                    }
                }
            }

            return null;
        } else {
            return null;
        }
    }

    /**
     * Same day matching as LoadElogFruitEntry, applied to water entries.
     */
    public DiabetesElogEntry LoadElogWaterEntry(IDateTime startTime, IDateTime endTime) {
        IDateTime sTime = this.platformFactory.CreateDateTime(startTime.GetTimeInMilliseconds() - 50400000L);
        IDateTime eTime = this.platformFactory.CreateDateTime(endTime.GetTimeInMilliseconds() + 46800000L);
        IWDObjectList elogEntryList = this.dataAccessObjectFactory.getELOGEntryDAO().GetElogEntryListBetweenDateTimesQueryDTO(sTime, eTime);
        if (elogEntryList != null) {
            String entryDate = this.formatDataType.FormatDateTime(startTime, "MM/dd/yyyy", "UTC", 0);

            for(int i = 0; i < elogEntryList.Count(); ++i) {
                ELOGEntryDTO elogEntryDTO = (ELOGEntryDTO)elogEntryList.GetItem(i);
                if (elogEntryDTO.EWater != null) {
                    DiabetesElogEntry diabetesElogEntry = this.dtoToDomainObjectConverter.ConvertToDiabetesElogEntry(elogEntryDTO);
                    if (diabetesElogEntry.GetObservationStatus() != 3) {
                        String newEntryDate = this.formatDataType.FormatDateTime(diabetesElogEntry.GetObservationDateTime(), "MM/dd/yyyy", diabetesElogEntry.GetTimeZoneId(), diabetesElogEntry.GetTimeZoneOffsetInMinutes());
                        if (entryDate.equals(newEntryDate)) {
                            return diabetesElogEntry;
                        }
                    }
                }
            }

            return null;
        } else {
            return null;
        }
    }

    /**
     * All loaders add to the model between OnChangesBegin and OnChangesEnd, so they must stay
     * inside this bracket. OnNoItemFound is raised only when every source found nothing. A source
     * whose feature is switched off counts as finding nothing.
     */
    public void LoadLogBookModel(IDateTime startTime, IDateTime endTime, LogBookModel logBookModel) {
        logBookModel.OnChangesBegin();
        boolean elogEntriesFound = this.LoadElogEntriesInLogBookModel(startTime, endTime, logBookModel);
        boolean bpEntriesFound = false;
        boolean weightEntryFound = false;
        if (AppSupportResource.isFeatureEnabled(1001)) {
            bpEntriesFound = this.LoadBpInLogBookModel(startTime, endTime, logBookModel);
        }

        if (AppSupportResource.isFeatureEnabled(1002)) {
            weightEntryFound = this.LoadWeightInLogBookModel(startTime, endTime, logBookModel);
        }

        if (!bpEntriesFound && !elogEntriesFound && !weightEntryFound) {
            logBookModel.OnNoItemFound();
        }

        logBookModel.OnChangesEnd();
    }

    /**
     * Either time being null gives null. There is no status-3 filter here, and only the first
     * entry on the matching day that carries a med administration is returned.
     */
    public DiabetesElogEntry LoadMedEntry(IDateTime startTime, IDateTime endTime) {
        if (startTime != null && endTime != null) {
            IDateTime sTime = this.platformFactory.CreateDateTime(startTime.GetTimeInMilliseconds() - 50400000L);
            IDateTime eTime = this.platformFactory.CreateDateTime(endTime.GetTimeInMilliseconds() + 46800000L);
            IWDObjectList elogEntryList = this.dataAccessObjectFactory.getELOGEntryDAO().GetElogEntryListBetweenDateTimesQueryDTO(sTime, eTime);
            if (elogEntryList != null) {
                String entryDate = this.formatDataType.FormatDateTime(startTime, "MM/dd/yyyy", "UTC", 0);

                for(int i = 0; i < elogEntryList.Count(); ++i) {
                    ELOGEntryDTO elogEntryDTO = (ELOGEntryDTO)elogEntryList.GetItem(i);
                    DiabetesElogEntry diabetesElogEntry = this.dtoToDomainObjectConverter.ConvertToDiabetesElogEntry(elogEntryDTO);
                    String newEntryDate = this.formatDataType.FormatDateTime(diabetesElogEntry.GetObservationDateTime(), "MM/dd/yyyy", diabetesElogEntry.GetTimeZoneId(), diabetesElogEntry.GetTimeZoneOffsetInMinutes());
                    // The date is compared first, so entries on other days are skipped even when
                    // they carry a med administration.
                    if (entryDate.equals(newEntryDate) && elogEntryDTO.EMedAdminstration != null) {
                        return diabetesElogEntry;
                    }
                }

                return null;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Adds every entry not marked with status 3 whose local date matches the UTC date of
     * startTime. OnNoItemFound is raised only when the DAO returns no list. A list with no match
     * on that day just leaves the model empty.
     */
    public void LoadMedEntryDayModel(IDateTime startTime, IDateTime endTime, MedAdministrationDayModel medAdministrationDayModel) {
        medAdministrationDayModel.OnChangesBegin();
        IDateTime sTime = this.platformFactory.CreateDateTime(startTime.GetTimeInMilliseconds() - 50400000L);
        IDateTime eTime = this.platformFactory.CreateDateTime(endTime.GetTimeInMilliseconds() + 46800000L);
        IWDObjectList elogEntryList = this.dataAccessObjectFactory.getELOGEntryDAO().GetElogEntryListBetweenDateTimesQueryDTO(sTime, eTime);
        if (elogEntryList != null) {
            String entryDate = this.formatDataType.FormatDateTime(startTime, "MM/dd/yyyy", "UTC", 0);

            for(int i = 0; i < elogEntryList.Count(); ++i) {
                ELOGEntryDTO elogEntryDTO = (ELOGEntryDTO)elogEntryList.GetItem(i);
                DiabetesElogEntry diabetesElogEntry = this.dtoToDomainObjectConverter.ConvertToDiabetesElogEntry(elogEntryDTO);
                if (diabetesElogEntry.GetObservationStatus() != 3) {
                    String newEntryDate = this.formatDataType.FormatDateTime(diabetesElogEntry.GetObservationDateTime(), "MM/dd/yyyy", diabetesElogEntry.GetTimeZoneId(), diabetesElogEntry.GetTimeZoneOffsetInMinutes());
                    if (entryDate.equals(newEntryDate)) {
                        medAdministrationDayModel.OnAddListModelObject(diabetesElogEntry);
                    }
                }
            }
        } else {
            medAdministrationDayModel.OnNoItemFound();
        }

        medAdministrationDayModel.OnChangesEnd();
    }

    /**
     * This method does not call OnChangesBegin or OnChangesEnd itself; the caller must bracket it.
     * It returns true if at least one weight entry was added. It uses the same widened window and
     * local-date match as the elog loaders.
     */
    public boolean LoadWeightInLogBookModel(IDateTime startModelDate, IDateTime endModelDate, LogBookModel bookModel) {
        IDateTime sTime = this.platformFactory.CreateDateTime(startModelDate.GetTimeInMilliseconds() - 50400000L);
        IDateTime eTime = this.platformFactory.CreateDateTime(endModelDate.GetTimeInMilliseconds() + 46800000L);
        WeightElogEntry weightElogEntry = null;
        IWDObjectList weightList = this.dataAccessObjectFactory.getELogWeightEntryDAO().GetWeightElogEntryListBetweenDateTimesQueryDTO(sTime, eTime);
        boolean found = false;
        if (weightList != null) {
            WeightDtoToDomainObjectConverter weightConverter = WeightQueuryEnricherFactoryLocator.GetWeightQueryEnricherFactory().GetWeightDtoToDomainObjectConverter();
            for(int i = 0; i < weightList.Count(); ++i) {
                weightElogEntry = weightConverter.ConvertToWeightElogEntry((ELogWeightEntryDTO)weightList.GetItem(i));
                if (weightElogEntry.GetObservationStatus() != 3) {
                    String entryDate = this.formatDataType.FormatDateTime(startModelDate, "MM/dd/yyyy", "UTC", 0);
                    String newEntryDate = this.formatDataType.FormatDateTime(weightElogEntry.GetObservationDateTime(), "MM/dd/yyyy", weightElogEntry.GetTimeZoneId(), weightElogEntry.GetTimeZoneOffsetInMinutes());
                    if (entryDate.equals(newEntryDate)) {
                        bookModel.OnAddListModelObject(weightElogEntry);
                        found = true;
                    }
                }
            }
        }

        return found;
    }

    /**
     * The title and subtitle are both built from the challenge's start and end dates: a month/day
     * range and a year range.
     */
    public MicroChallengeCompletedViewModel PrepareCompletedChallengeViewModel(MicroChallengeHistoryDTO microChallengeHistoryDTO) {
        MicroChallengeCompletedViewModel microChallengeCompletedViewModel = new MicroChallengeCompletedViewModel();
        microChallengeCompletedViewModel.CategoryID = microChallengeHistoryDTO.CategoryID;
        microChallengeCompletedViewModel.ChallengeID = microChallengeHistoryDTO.ChallengeID;
        microChallengeCompletedViewModel.ChallengeEntryID = microChallengeHistoryDTO.MicroChallengeEntryID;
        microChallengeCompletedViewModel.Title = this.formatMonthDayRange(microChallengeHistoryDTO.StartDate, microChallengeHistoryDTO.EndDate);
        microChallengeCompletedViewModel.SubTitle = this.formatYearRange(microChallengeHistoryDTO.StartDate, microChallengeHistoryDTO.EndDate);
        return microChallengeCompletedViewModel;
    }

    /**
     * Flattens every category's challenges into one list, sorts them by GlobalDisplayOrder and
     * then picks up to three that have no completion history. It starts from the position saved in
     * the flag manager and wraps around the list, so successive calls rotate through the
     * challenges.
     */
    public IWDObjectList PrepareSuggestedMicroChallengesListForHome() {
        IWDObjectList microChallengeViewModelList = this.platformFactory.CreateWDObjectList();
        MicroChallengesListLookUpDAO microChallengesListLookUpDAO = this.dataAccessObjectFactory.getMicroChallengesListLookUpDAO();
        IWDObjectList microChallenges = microChallengesListLookUpDAO.Read(null, false);
        if (microChallenges != null) {
            for(int i = 0; i < microChallenges.Count(); ++i) {
                MicroChallengesLookUpDTO microChallengesLookUpDTO = null;
                microChallengesLookUpDTO = (MicroChallengesLookUpDTO)microChallenges.GetItem(i);

                for(int j = 0; j < microChallengesLookUpDTO.ChallengesList.Count(); ++j) {
                    ChallengesDTO challengesDTO = null;
                    challengesDTO = (ChallengesDTO)microChallengesLookUpDTO.ChallengesList.GetItem(j);
                    MicroChallengeViewModel microChallengeViewModel = new MicroChallengeViewModel();
                    microChallengeViewModel.ChallengesImageName = challengesDTO.ChallengesImageName;
                    microChallengeViewModel.Title = challengesDTO.Title;
                    microChallengeViewModel.Description = challengesDTO.ShortDescription;
                    microChallengeViewModel.ChallengeID = challengesDTO.ChallengeID;
                    microChallengeViewModel.CategoryId = microChallengesLookUpDTO.ID;
                    microChallengeViewModel.GlobalDisplayOrder = challengesDTO.GlobalDisplayOrder;
                    microChallengeViewModelList.AddItem(microChallengeViewModel);
                }
            }
        }

        int i;
        int j;
        // In-place exchange sort, ascending by GlobalDisplayOrder. It is quadratic, which suits
        // only short challenge lists.
        for(i = 0; i < microChallengeViewModelList.Count(); ++i) {
            for(j = i + 1; j < microChallengeViewModelList.Count(); ++j) {
                MicroChallengeViewModel viewModel1 = (MicroChallengeViewModel)microChallengeViewModelList.GetItem(i);
                MicroChallengeViewModel viewModel2 = (MicroChallengeViewModel)microChallengeViewModelList.GetItem(j);
                if (viewModel1.GlobalDisplayOrder > viewModel2.GlobalDisplayOrder) {
                    microChallengeViewModelList.ReplaceItemAtIndex(viewModel2, i);
                    microChallengeViewModelList.ReplaceItemAtIndex(viewModel1, j);
                }
            }
        }

        FlagManagerLookUpDTO flags = this.dataAccessObjectFactory.getFlagManagerLookUpDAO().Read(null, false);
        // The stored value is read back as a starting position and wraps modulo the list size. For
        // example, with 10 challenges and a stored 12, the first challenge looked at is the one at
        // index 2.
        int lastDisplayedIndex = flags.GetInt("Flag_Last_Displayed_Home_Screen_Challenge_Value", 0);
        i = lastDisplayedIndex - 1;
        j = microChallengeViewModelList.Count();
        int count = 0;
        int challengeMoved = 0;
        IWDObjectList suggestedList = this.platformFactory.CreateWDObjectList();
        MicroChallengeViewModel viewModel = null;

        // Rotate through the sorted challenges until three not yet completed ones are collected
        IWDObjectList completedChallengeDetailEntryDTOs;
        for(completedChallengeDetailEntryDTOs = null; challengeMoved < 3; ++count) {
            ++i;
            viewModel = (MicroChallengeViewModel)microChallengeViewModelList.GetItem(i % j);
            completedChallengeDetailEntryDTOs = this.GetCompletedChallengesList(viewModel.CategoryId, viewModel.ChallengeID);
            if (completedChallengeDetailEntryDTOs == null || completedChallengeDetailEntryDTOs.Count() == 0) {
                suggestedList.AddItem(viewModel);
                ++challengeMoved;
            }

            // The scan stops after one full pass plus one, returning however many were found,
            // possibly fewer than three. This early return leaves the flag unchanged, so the next
            // call starts from the same place.
            if (count > microChallengeViewModelList.Count()) {
                return suggestedList;
            }
        }

        // Only reached when three challenges were collected. The flag is written before the final
        // sort, so it holds the GlobalDisplayOrder of the last challenge picked in rotation order,
        // not the last one shown.
        flags.PutInt("Flag_Last_Displayed_Home_Screen_Challenge_Value", ((MicroChallengeViewModel)suggestedList.GetItem(suggestedList.Count() - 1)).GlobalDisplayOrder);
        this.sortByDisplayOrder(suggestedList);
        return suggestedList;
    }

    /**
     * Returns the first contact whose ContactTypeId is 1, or null if there is none or the DAO
     * returns no list.
     */
    public ContactLookUpDTO ReadCustomerSupportDetails() {
        ContactListLookUpDAO contactListLookUpDAO = this.dataAccessObjectFactory.getContactListLookUpDAO();
        IWDObjectList listReadData = contactListLookUpDAO.Read(null, false);
        if (listReadData != null) {
            for(int i = 0; i < listReadData.Count(); ++i) {
                ContactLookUpDTO ContactLookUpDTO = (ContactLookUpDTO)listReadData.GetItem(i);
                if (ContactLookUpDTO.ContactTypeId == 1) {
                    return ContactLookUpDTO;
                }
            }

            return null;
        } else {
            return null;
        }
    }

    /**
     * Same filter as ReadCustomerSupportDetails, but keeps every match. It returns an empty list,
     * not null, when nothing is found.
     */
    public IWDObjectList ReadCustomerSupportDetailsList() {
        ContactListLookUpDAO contactListLookUpDAO = this.dataAccessObjectFactory.getContactListLookUpDAO();
        IWDObjectList listReadData = contactListLookUpDAO.Read(null, false);
        IWDObjectList customerContactList = this.platformFactory.CreateWDObjectList();
        if (listReadData != null) {
            for(int i = 0; i < listReadData.Count(); ++i) {
                ContactLookUpDTO contactLookUpDTO = (ContactLookUpDTO)listReadData.GetItem(i);
                if (contactLookUpDTO.ContactTypeId == 1) {
                    customerContactList.AddItem(contactLookUpDTO);
                }
            }
        }

        return customerContactList;
    }

    public IWDObjectList ReadViewedActivityFeedbackMessageKeys() {
        return this.dataAccessObjectFactory.getActivityFeedbackMessageResponseUnitDAO().ReadViewedActivityFeedbackMessageKeyListQueryDTO();
    }

    /**
     * Returns only the category names, in DAO order. The result is an empty list, not null, when
     * the DAO returns no list. The other image-category readers below follow the same rule.
     */
    public IStringList ReadViewedActivityImageCategoryNames() {
        IWDObjectList queryDTOs = this.dataAccessObjectFactory.getActivityFeedbackImageResponseUnitDAO().ReadViewedActivityFeedbackImageCategoryListQueryDTO();
        IStringList categoryNames = this.platformFactory.CreateStringList();
        if (queryDTOs != null) {
            for(int i = 0; i < queryDTOs.Count(); ++i) {
                ReadViewedActivityFeedbackImageCategoryListQueryDTO queryDTO = (ReadViewedActivityFeedbackImageCategoryListQueryDTO)queryDTOs.GetItem(i);
                categoryNames.AddItem(queryDTO.CategoryName);
            }
        }

        return categoryNames;
    }

    public IWDObjectList ReadViewedFeedbackMessageKeys() {
        return this.dataAccessObjectFactory.getFeedbackMessageResponseUnitDAO().ReadViewedFeedbackMessageKeyListQueryDTO();
    }

    public IStringList ReadViewedImageCategoryNames() {
        IWDObjectList queryDTOs = this.dataAccessObjectFactory.getFeedbackImageResponseUnitDAO().ReadViewedFeedbackImageCategoryListQueryDTO();
        IStringList categoryNames = this.platformFactory.CreateStringList();
        if (queryDTOs != null) {
            for(int i = 0; i < queryDTOs.Count(); ++i) {
                ReadViewedFeedbackImageCategoryListQueryDTO queryDTO = (ReadViewedFeedbackImageCategoryListQueryDTO)queryDTOs.GetItem(i);
                categoryNames.AddItem(queryDTO.CategoryName);
            }
        }

        return categoryNames;
    }

    public IWDObjectList ReadViewedSleepApneaCheckinFeedbackMessageKeys() {
        return this.dataAccessObjectFactory.getSleepApneaCheckinFeedbackMessageResponseUnitDAO().ReadViewedSleepApneaCheckinFeedbackMessageKeyListQueryDTO();
    }

    public IStringList ReadViewedSleepApneaCheckinImageCategoryNames() {
        IWDObjectList queryDTOs = this.dataAccessObjectFactory.getSleepApneaCheckinFeedbackImageResponseUnitDAO().ReadViewedSleepApneaCheckinFeedbackImageCategoryListQueryDTO();
        IStringList categoryNames = this.platformFactory.CreateStringList();
        if (queryDTOs != null) {
            for(int i = 0; i < queryDTOs.Count(); ++i) {
                ReadViewedSleepApneaCheckinFeedbackImageCategoryListQueryDTO queryDTO = (ReadViewedSleepApneaCheckinFeedbackImageCategoryListQueryDTO)queryDTOs.GetItem(i);
                categoryNames.AddItem(queryDTO.CategoryName);
            }
        }

        return categoryNames;
    }

    public IWDObjectList ReadViewedSleepApneaFeedbackMessageKeys() {
        return this.dataAccessObjectFactory.getSleepApneaEntryFeedbackMessageResponseUnitDAO().ReadViewedSleepApneaFeedbackMessageKeyListQueryDTO();
    }

    public IStringList ReadViewedSleepApneaImageCategoryNames() {
        IWDObjectList queryDTOs = this.dataAccessObjectFactory.getSleepApneaEntryFeedbackImageResponseUnitDAO().ReadViewedSleepApneaFeedbackImageCategoryListQueryDTO();
        IStringList categoryNames = this.platformFactory.CreateStringList();
        if (queryDTOs != null) {
            for(int i = 0; i < queryDTOs.Count(); ++i) {
                ReadViewedSleepApneaFeedbackImageCategoryListQueryDTO queryDTO = (ReadViewedSleepApneaFeedbackImageCategoryListQueryDTO)queryDTOs.GetItem(i);
                categoryNames.AddItem(queryDTO.CategoryName);
            }
        }

        return categoryNames;
    }
}
