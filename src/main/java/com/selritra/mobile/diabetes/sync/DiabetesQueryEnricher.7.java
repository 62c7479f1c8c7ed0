package com.selritra.mobile.diabetes.sync;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.domain.bloodpressure.elog.BPElogEntry;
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
import com.selritra.framework.IDateTime;
import com.selritra.framework.IDoubleList;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IIntWDObjectDictionary;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.bloodpressure.sync.BPDtoToDomainObjectConverter;
import com.selritra.mobile.bloodpressure.sync.BPQueuryEnricherFactoryLocator;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.daos.MedEntryDAO;
import com.selritra.mobile.diabetes.sync.daos.YAxisLabelLookUpDAO;
import com.selritra.mobile.diabetes.sync.dtos.BgEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.CGMBgEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.CarbsEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ELOGEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ELogBPEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ExerciseEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedicationDTO;
import com.selritra.mobile.diabetes.sync.dtos.PrescriptionDTO;
import com.selritra.mobile.diabetes.sync.dtos.YAxisLabelLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.LogBookModel;

/**
 * Answers the diabetes reader interfaces directly from the local sync DAOs. The platform factory,
 * DAO factory and both converters are resolved once from their locators when an instance is built.
 */
public class DiabetesQueryEnricher implements IDiabetesElogDataReader, ICarbTipDataReader, IBgTargetDataReader, IBGValidationRangeDataReader, ITitrationDataReader, IBolusTitrationDataReader,IRewardsDataReader,IMedicationDataReader, IGlucoseDataReader,IPatientInfoDataReader
{
        /// <summary> log tag</summary>
        private static final String logTag = "DiabetesQueryEnricher";
		
		/// <summary> Base factory class for mobile specific classes/ interfaces</summary>
		private final IMobilePlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();

		/// <summary> object of data access object factory</summary>
		private final DataAccessObjectFactory dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();

		/// <summary> object of string service</summary>
		private final IStringService stringService = platformFactory.CreateStringService();

		/// <summary> object of DtoToDomainObjectConverter</summary>
		private final DtoToDomainObjectConverter dtoToDomainObjectConverter = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDtoToDomainObjectConverter();

		/// <summary> object of BPDtoToDomainObjectConverter</summary>
		private final BPDtoToDomainObjectConverter bpDtoToDomainObjectConverter = BPQueuryEnricherFactoryLocator.GetBPQueryEnricherFactory().GetBpDtoToDomainObjectConverter();

		/// <summary> object of IFormatDataType</summary>
		private final IFormatDataType formatDataType   =  platformFactory.CreateFormatDataType();

		/**
		 *Get Y axis labels
		 */
		public IDoubleList GetYAxisLabels(boolean isCGM)
		{
			IDoubleList yAxisLabels  = null;
			YAxisLabelLookUpDAO yAxisLabelLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getYAxisLabelLookUpDAO();
			YAxisLabelLookUpDTO yAxisLabelLookUpDTO = yAxisLabelLookUpDAO.Read(null,  false);
			// An empty list, never null, is returned when no lookup record exists.
			yAxisLabels = platformFactory.CreateDoubleList();
			
			if (yAxisLabelLookUpDTO != null)
			{
				IStringList labels;
				if (isCGM)
					labels = yAxisLabelLookUpDTO.CGMLabels;
				else
					labels = yAxisLabelLookUpDTO.NonCGMLabels;
	
				for (int i = 0; i < labels.Count(); i++)
				{
					// Each stored label is parsed as a double and passed through
					// GetConvertedBloodGlucose before it is added, keeping the stored order.
					yAxisLabels.AddItem(AppSupportResource.GetConvertedBloodGlucose(platformFactory.CreateStringService().ParseDouble(labels.GetItem(i))));
				}
			}
			
			return yAxisLabels;
		}

		/**
		 *Checks if the activity feedback images data has been downloaded.
		 *
		 * @return - true if there are images for activity feedback, false otherwise.
		 */
		public boolean IsActivityFeedbackImagesDataDownloaded()
		{
			boolean result = false;
			
			IWDObjectList activityFeedbackImagesDto = dataAccessObjectFactory.getActivityFeedbackImageResponseUnitDAO().GetAllRecords();
			// A null list and an empty list both count as not downloaded.
			if (activityFeedbackImagesDto != null && activityFeedbackImagesDto.Count() > 0)
			{
				result = true;
			}
			
			return result;
		}

		/**
		 *Checks if the activity feedback message data has been downloaded.
		 *
		 * @return - true if there are messages for activity feedback, false otherwise.
		 */
		public boolean IsActivityFeedbackMessageDataDownloaded()
		{
			boolean result = false;
			
			IWDObjectList resultList = dataAccessObjectFactory.getActivityFeedbackMessageResponseUnitDAO().GetAllRecords();
			if (resultList != null && resultList.Count() > 0)
			{
				result = true;
			}
			
			return result;
		}
		
		//Checks if user is only DIP or combination of dip and dip ip.
		@Override
		public boolean IsDipAndDipIPUser()
		{
			// True when either disease check passes, so a user with only one of them is included.
			return AppSupportResource.IsDiseaseDIPOrCombination() || AppSupportResource.IsDiseaseDIP_IPOrCombination();
		}

		/**
		 *To check user has DIP Complication
		 *
		 * @return - true if user has DIP Complication
		 */
		@Override
		public boolean IsDipUser()
		{
			return AppSupportResource.IsDiseaseDIPOrCombination();
		}

		/**
		 *Checks Elog entry present in DB or not
		 *
		 * @return - true if Elog entry present in DB
		 */
		public boolean IsElogEntryAvailable()
		{
			DataAccessObjectFactory dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
			IWDObjectList elogData = dataAccessObjectFactory.getELOGEntryDAO().GetAllRecords();
			IWDObjectList bpData = dataAccessObjectFactory.getBPEntryDAO().GetAllRecords();
			IWDObjectList weightData = dataAccessObjectFactory.getWeightEntryDAO().GetAllRecords();
			// A null result from any DAO counts as zero, so this is true as soon as any of the
			// three tables has a row.
			int elogCount = elogData == null ? 0:elogData.Count();
			int bpCount = bpData == null ? 0:bpData.Count();
			int weightCount = weightData == null ? 0:weightData.Count();
			
			return (elogCount + bpCount + weightCount) > 0;
		}

		/**
		 *Checks if the feedback images data has been downloaded
		 *
		 * @return - true if there are images for Feedback , false otherwise.
		 */
		public boolean IsFeedbackImagesDataDownloaded()
		{
			boolean isSuccess = false;
			IWDObjectList responseList = dataAccessObjectFactory.getFeedbackImageResponseUnitDAO().GetAllRecords();
			if(responseList != null && responseList.Count() > 0 )
			{
				isSuccess = true;
			}
			return isSuccess;
		}

		/**
		 *Checks if the message to be displayed exists in the DB
		 *
		 @param messageKey - key whose value is to checked
		 *
		 @return - true if there the message, false otherwise
		 */
		public boolean IsFeedbackMessageAvailable(String messageKey)
		{
			boolean isSuccess = false;
			IStringService stringService = platformFactory.CreateStringService();
			// The key is lower-cased and then trimmed, so " Key " and "key" look up the same
			// record.
			messageKey = stringService.TrimString((stringService.GetLowerCaseOfString(messageKey)));

			if(dataAccessObjectFactory.getFeedbackMessageResponseUnitDAO().GetRecord(messageKey) != null)
			{
				isSuccess = true;
			}

			return isSuccess;
		}

		/**
		 *Checks if the feedback message data has been downloaded.
		 *
		 * @return - true if there are messages for feedback, false otherwise.
		 */
		public boolean IsFeedbackMessageDataDownloaded()
		{
			boolean result = false;
			
			IWDObjectList resultList = dataAccessObjectFactory.getFeedbackMessageResponseUnitDAO().GetAllRecords();
			if (resultList != null && resultList.Count() > 0)
			{
				result = true;
			}
			
			return result;
		}

		/**
		 *Checks if user has any import med
		 *
		 * @return true if user has import med
		 */
		public boolean IsImportMedAvailable()
		{
			boolean result = false;
			IWDObjectList resultList = dataAccessObjectFactory.getImportedMedicationDAO().GetAllRecords();
			if(resultList!=null && resultList.Count()>0)
			{
				result = true;
			}
			return result;
		}

		/**
		 * Checks active or on-hold prescriptions against the medication table. With the flag
		 * false, any non-null insulin type counts, even an empty one. With it true, only type "s"
		 * counts, compared case-insensitively.
		 */
		public boolean IsInsulinMedAvailable(boolean onlyShortInsulinMedAvailable)
		{
			IWDObjectList medicationDTOs = dataAccessObjectFactory.getMedicationDAO().GetAllRecords();

			if (medicationDTOs == null)
			{
				return false;
			}

			// Either list being null ends the check with false. An empty list simply finds
			// nothing.
			IWDObjectList prescribedMedications = dataAccessObjectFactory.getPrescriptionDAO().GetActiveOrOnHoldPrescriptionListQueryDTO(1, 2);

			if (prescribedMedications == null)
			{
				return false;
			}

			// Medications are indexed by MedId so each prescription resolves its medication in one
			// lookup.
			IIntWDObjectDictionary medicationDictionary = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateIntWDObjectDictionary();

			for (int medicationDtoIndex = 0; medicationDtoIndex < medicationDTOs.Count(); medicationDtoIndex++)
			{
				MedicationDTO medicationDTO = (MedicationDTO) medicationDTOs.GetItem(medicationDtoIndex);

				medicationDictionary.AddItem(medicationDTO.MedId, medicationDTO);
			}

			for (int prescribedMedicationIndex = 0; prescribedMedicationIndex < prescribedMedications.Count(); prescribedMedicationIndex++)
			{
				String insulinType;

				PrescriptionDTO prescribedMedicationDTO = (PrescriptionDTO) prescribedMedications.GetItem(prescribedMedicationIndex);
				MedicationDTO medicationDTO = (MedicationDTO) medicationDictionary.GetItem(prescribedMedicationDTO.MedId);

				insulinType = medicationDTO.InsulinType;

				if (insulinType != null)
				{
					if (!onlyShortInsulinMedAvailable || stringService.CompareToIgnoreCase(insulinType,"s") == 0)
					{
						return true;
					}
				}
			}

			return false;
		}


		/**
		 *Checks if user has any short acting insulin added
		 */
		public boolean IsShortActingInsulinMedAdded()
		{
			IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
			IWDObjectList medicationDTOs = dataAccessObjectFactory.getMedicationDAO().GetAllRecords();
			MedEntryDAO medEntrDAO = dataAccessObjectFactory.getMedEntryDAO();
			
			if (medicationDTOs == null)
			{
				return false;
			}
			
			for (int medIndex = 0; medIndex < medicationDTOs.Count(); medIndex++)
			{
				MedicationDTO medicationDTO = (MedicationDTO) medicationDTOs.GetItem(medIndex);
				
				// A medication counts only if at least one med entry exists for it. Its insulin
				// type alone is not enough.
				if(medEntrDAO.GetMedEntryForMedIdWithLatestObservationDateTimeQueryDTO(medicationDTO.MedId)!=null)
				{
					String insulinType = medicationDTO.InsulinType;
	
					// Null or empty types are ruled out first. Lower-casing lets both "S" and "s"
					// match.
					if (!stringService.IsNullOrEmpty(insulinType) &&
							   stringService.IsEqual(stringService.GetLowerCaseOfString(insulinType),"s"))
					{
						return true;
					}
				}
			}
			
			return false;
		}

		/**
		 *Checks if any active or on-hold prescription is for a short acting insulin
		 */
		public boolean IsShortActingInsulinMedAvailable()
		{
			IWDObjectList medicationDTOs = dataAccessObjectFactory.getMedicationDAO().GetAllRecords();

			if (medicationDTOs == null)
			{
				return false;
			}

			IWDObjectList prescribedMedications = dataAccessObjectFactory.getPrescriptionDAO().GetActiveOrOnHoldPrescriptionListQueryDTO(1, 2);

			if (prescribedMedications == null)
			{
				return false;
			}

			IIntWDObjectDictionary medicationDictionary = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateIntWDObjectDictionary();

			for (int medicationDtoIndex = 0; medicationDtoIndex < medicationDTOs.Count(); medicationDtoIndex++)
			{
				MedicationDTO medicationDTO = (MedicationDTO) medicationDTOs.GetItem(medicationDtoIndex);

				medicationDictionary.AddItem(medicationDTO.MedId, medicationDTO);
			}

			IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();

			for (int prescribedMedicationIndex = 0; prescribedMedicationIndex < prescribedMedications.Count(); prescribedMedicationIndex++)
			{
				String insulinType;
				
				PrescriptionDTO prescribedMedicationDTO = (PrescriptionDTO) prescribedMedications.GetItem(prescribedMedicationIndex);
				MedicationDTO medicationDTO = (MedicationDTO) medicationDictionary.GetItem(prescribedMedicationDTO.MedId);

				// Prescriptions with no matching medication record are skipped and do not end the
				// check.
				if (medicationDTO != null)
				{
					insulinType = medicationDTO.InsulinType;

					if (!stringService.IsNullOrEmpty(insulinType) &&
							stringService.IsEqual(stringService.GetLowerCaseOfString(insulinType),"s"))
					{
						return true;
					}
				}
			}

			return false;
		}

		/**
		 *Checks if the feedback images data has been downloaded
		 *@return - true if there are images for sleep apnea checkin feedback , false otherwise.
		 */
		public boolean IsSleepApneaCheckinFeedbackImagesDataDownloaded()
		{
			boolean result = false;

			IWDObjectList sleepApneaCheckinFeedbackImagesDto = dataAccessObjectFactory.getSleepApneaCheckinFeedbackImageResponseUnitDAO().GetAllRecords();
			if (sleepApneaCheckinFeedbackImagesDto != null && sleepApneaCheckinFeedbackImagesDto.Count() > 0)
			{
				result = true;
			}

			return result;
		}

		/**
		 *Checks if the sleep apnea checkin feedback message data has been downloaded.
		 *
		 * @return - true if there are messages for sleep apnea checkin  feedback, false otherwise.
		 */
		public boolean IsSleepApneaCheckinFeedbackMessageDataDownloaded()
		{
			boolean result = false;

			IWDObjectList resultList = dataAccessObjectFactory.getSleepApneaCheckinFeedbackMessageResponseUnitDAO().GetAllRecords();
			if (resultList != null && resultList.Count() > 0)
			{
				result = true;
			}

			return result;
		}

		/**
		 *Checks if the feedback images data has been downloaded
		 *
		 *
		 * @return - true if there are images for SleepApnea  feedback , false otherwise.
		 */
		public boolean IsSleepApneaFeedbackImagesDataDownloaded()
		{
			boolean result = false;

			IWDObjectList sleepApneaFeedbackImagesDto = dataAccessObjectFactory.getSleepApneaEntryFeedbackImageResponseUnitDAO().GetAllRecords();
			if(sleepApneaFeedbackImagesDto != null && sleepApneaFeedbackImagesDto.Count() > 0)
			{
				result = true;
			}

			return result;
		}

		/**
		 *Checks if the sleep apnea feedback message data has been downloaded.
		 *
		 *
		 * @return - true if there are messages for sleep apnea feedback, false otherwise.
		 */
		public boolean IsSleepApneaFeedbackMessageDataDownloaded()
		{
			boolean result = false;

			IWDObjectList resultList = dataAccessObjectFactory.getSleepApneaEntryFeedbackMessageResponseUnitDAO().GetAllRecords();
			if (resultList != null && resultList.Count() > 0)
			{
				result = true;
			}

			return result;
		}

		/**
		 *LoadActivityEntries
		 **/
		public IWDObjectList LoadActivityEntries(IDateTime from, IDateTime to)
		{
			IWDObjectList activityEntryListDTO = null;

			// Unlike the chart variant, no local-time filter follows. The result holds everything
			// in the widened window except entries with status 3.
			long fromTime = from.GetTimeInMilliseconds() - (13*3600*1000);
			IDateTime newFrom = platformFactory.CreateDateTime(fromTime);

			long toTime = to.GetTimeInMilliseconds() + (11*3600*1000);
			IDateTime newTo = platformFactory.CreateDateTime(toTime);
			//query a range widened by 13 hours before and 11 hours after
			activityEntryListDTO = dataAccessObjectFactory.getExerciseEntryDAO().GetExerciseEntryListBetweenDateTimesQueryDTO(newFrom, newTo);

			if (activityEntryListDTO != null)
			{
				IWDObjectList activityEntryList = platformFactory.CreateWDObjectList();

				for (int i = 0; i < activityEntryListDTO.Count(); i++)
				{
					ExerciseEntryDTO activityEntryDTO = (ExerciseEntryDTO) activityEntryListDTO.GetItem(i);

					// Entries with ObservationStatus 3 are left out. The chart and CGM loaders
					// below do not apply this check.
					if(activityEntryDTO.ObservationStatus!= 3)
					{
						activityEntryList.AddItem(activityEntryDTO);
					}
				}
				
				// Null is returned when the DAO returns null. Otherwise a new list is returned,
				// possibly empty.
				activityEntryListDTO = activityEntryList;
			}

			return activityEntryListDTO;
		}
		
		/**
		 * Loads ACTIVITY entries
		 */
		public IWDObjectList LoadActivityEntriesForCharts(IDateTime from, IDateTime to)
		{
			IWDObjectList activityEntryListDTO = null;

			// The window is widened so that entries whose local time lies in [from, to) are
			// fetched whatever their zone offset. The exact bounds are applied to local time in
			// the loop. 13*3600*1000 is 46,800,000 ms, which fits in int before it is added to the
			// long.
			long fromTime = from.GetTimeInMilliseconds() - (13*3600*1000);
			IDateTime newFrom = platformFactory.CreateDateTime(fromTime);

			long toTime = to.GetTimeInMilliseconds() + (11*3600*1000);
			IDateTime newTo = platformFactory.CreateDateTime(toTime);
			//query a range widened by 13 hours before and 11 hours after
			activityEntryListDTO = dataAccessObjectFactory.getExerciseEntryDAO().GetExerciseEntryListBetweenDateTimesQueryDTO(newFrom, newTo);

			if (activityEntryListDTO != null)
			{
				IWDObjectList activityEntryList = platformFactory.CreateWDObjectList();

				for (int i = 0; i < activityEntryListDTO.Count(); i++)
				{
					ExerciseEntryDTO activityEntryDTO = (ExerciseEntryDTO) activityEntryListDTO.GetItem(i);
					DateTimeInfoDTO observationDateTimeDTO =  activityEntryDTO.ObservationDateTime;
					// The offset is in minutes, and 60000L keeps the product in long. Example: an
					// offset of -300 gives -18,000,000 ms, so a 05:00 UTC stamp is tested as 00:00
					// local. The from and to values are therefore compared as local wall-clock
					// times.
					long lObservationUnitTime = observationDateTimeDTO.UnixTimeStampInMillis;
					//shift the unix time to the entry's local time
					long timeInMillist = lObservationUnitTime + (observationDateTimeDTO.TimeZoneOffsetInMins * 60000L);

					// The range is half-open, so an entry exactly at to is excluded and adjacent
					// windows never list an entry twice.
					if((timeInMillist >= from.GetTimeInMilliseconds()) && (timeInMillist < to.GetTimeInMilliseconds()))
					{
						activityEntryList.AddItem(activityEntryDTO);
					}

				}
				
				activityEntryListDTO = activityEntryList;
			}

			return activityEntryListDTO;
		}
		/**
		 * Loads the bg readings as per the parameters
		 *
		 *
		 * @return Bg entries in the range else null
		 */
		public IWDObjectList LoadBGEntriesForCharts(IDateTime from, IDateTime to)
		{
			IWDObjectList bgEntryListDTO = null;

			// Same widened window and local-time filter as the activity chart loader.
			long fromTime = from.GetTimeInMilliseconds() - (13*3600*1000);
			IDateTime newFrom = platformFactory.CreateDateTime(fromTime);

			long toTime = to.GetTimeInMilliseconds() + (11*3600*1000);
			IDateTime newTo = platformFactory.CreateDateTime(toTime);

			// Entries of source type 18 are excluded at query time.
			// LoadBGEntriesForChartsWithSourceType instead keeps only the type it is given.
			bgEntryListDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getBgEntryDAO().GetBGEntryListBetweenDateTimesExceptGivenEntrySourceTypeQueryDTO(newFrom, newTo, 18);

			if (bgEntryListDTO != null)
			{
				IWDObjectList bgEntryList = platformFactory.CreateWDObjectList();

				for (int i = 0; i < bgEntryListDTO.Count(); i++)
				{
					BgEntryDTO bgEntryDTO = (BgEntryDTO) bgEntryListDTO.GetItem(i);
					DateTimeInfoDTO observationDateTimeDTO =  bgEntryDTO.ObservationDateTime;
					long lObservationUnitTime = observationDateTimeDTO.UnixTimeStampInMillis;
					//shift the unix time to the entry's local time
					long timeInMillist = lObservationUnitTime + (observationDateTimeDTO.TimeZoneOffsetInMins * 60000L);

					if((timeInMillist >= from.GetTimeInMilliseconds()) && (timeInMillist < to.GetTimeInMilliseconds()))
					{
						bgEntryList.AddItem(bgEntryDTO);
					}

				}
				
				bgEntryListDTO = bgEntryList;
			}

			return bgEntryListDTO;
		}

		/**
		 * Loads the bg readings data by EntrySourceType
		 * @return Bg entries in the range else null
		 */
		public IWDObjectList LoadBGEntriesForChartsWithSourceType(IDateTime from, IDateTime to, int entrySourceType)
		{
			IWDObjectList bgEntryListDTO = null;

			long fromTime = from.GetTimeInMilliseconds() - (13*3600*1000);
			IDateTime newFrom = platformFactory.CreateDateTime(fromTime);

			long toTime = to.GetTimeInMilliseconds() + (11*3600*1000);
			IDateTime newTo = platformFactory.CreateDateTime(toTime);

			bgEntryListDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getBgEntryDAO().GetBGEntryListBetweenDateTimesWithGivenEntrySourceTypeQueryDTO(newFrom, newTo, entrySourceType);

			if (bgEntryListDTO != null)
			{
				IWDObjectList bgEntryList = platformFactory.CreateWDObjectList();

				for (int i = 0; i < bgEntryListDTO.Count(); i++)
				{
					BgEntryDTO bgEntryDTO = (BgEntryDTO) bgEntryListDTO.GetItem(i);
					DateTimeInfoDTO observationDateTimeDTO =  bgEntryDTO.ObservationDateTime;
					long lObservationUnitTime = observationDateTimeDTO.UnixTimeStampInMillis;
					//shift the unix time to the entry's local time
					long timeInMillist = lObservationUnitTime + (observationDateTimeDTO.TimeZoneOffsetInMins * 60000L);

					if((timeInMillist >= from.GetTimeInMilliseconds()) && (timeInMillist < to.GetTimeInMilliseconds()))
					{
						bgEntryList.AddItem(bgEntryDTO);
					}

				}
				
				bgEntryListDTO = bgEntryList;
			}

			return bgEntryListDTO;
		}

		/**
		 * Load BP list From Database for Log Book 
		 */
		public boolean LoadBpInLogBookModel(IDateTime passCurrnetDate, IDateTime passFromDate, LogBookModel model)
		{		
		IWDObjectList bloodPressureDTOList = null;
		boolean isBpAdded = false;
		
		// The log-book and CGM loaders widen by 14 hours before and 13 after, more than the chart
		// loaders. The lower bound comes from passCurrnetDate and the upper one from passFromDate.
		// The day match below does the exact filtering.
		long fromTime = passCurrnetDate.GetTimeInMilliseconds() - (14*3600*1000);
		IDateTime newFrom = platformFactory.CreateDateTime(fromTime);

		long toTime = passFromDate.GetTimeInMilliseconds() + (13*3600*1000);
		IDateTime newTo = platformFactory.CreateDateTime(toTime);
		
		//get all entries of user between from and current date.
		bloodPressureDTOList = dataAccessObjectFactory.getELogBPEntryDAO().GetBPElogEntryListBetweenDateTimesQueryDTO(newFrom,newTo);
		
		if(bloodPressureDTOList != null)
		{
			for(int i=0; i < bloodPressureDTOList.Count(); i++)
			{
				ELogBPEntryDTO elogBPEntryDTO = (ELogBPEntryDTO)bloodPressureDTOList.GetItem(i);
				BPElogEntry bpEntry = bpDtoToDomainObjectConverter.ConvertToBPElogEntry(elogBPEntryDTO);
				
				if(bpEntry.GetObservationStatus() != 3) 
				{
					// Days are compared as MM/dd/yyyy strings. passCurrnetDate is formatted in UTC
					// with no offset, and each entry in its own zone and offset. An entry is kept
					// only when its local day equals the UTC day of passCurrnetDate, even if its
					// UTC stamp falls on another day.
					String entryFromDate = formatDataType.FormatDateTime(passCurrnetDate, "MM/dd/yyyy","UTC",0);
					String entryToDate = formatDataType.FormatDateTime(bpEntry.GetObservationDateTime(), "MM/dd/yyyy",bpEntry.GetTimeZoneId(),bpEntry.GetTimeZoneOffsetInMinutes());
	
					if (entryFromDate.equals(entryToDate))
					{
						model.OnAddListModelObject(bpEntry);
						// The flag turns true on the first matching entry and stays true.
						isBpAdded = true;
					}
				}
			}
		}
		
		return isBpAdded;
	}
	
		/**
		 * Loads CGM BG entries
		 */
		public IWDObjectList LoadCGMBGEntries(IDateTime from, IDateTime to)
		{
			IWDObjectList cgmBGEntryListDTO = null;
	
			// Uses the same 14/13 hour widening as the log-book loaders, then the half-open
			// local-time filter.
			long fromTime = from.GetTimeInMilliseconds() - (14*3600*1000);
			IDateTime newFrom = platformFactory.CreateDateTime(fromTime);
	
			long toTime = to.GetTimeInMilliseconds() + (13*3600*1000);
			IDateTime newTo = platformFactory.CreateDateTime(toTime);
	
			cgmBGEntryListDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getCGMBgEntryDAO().GetCGMBGEntryListBetweenDateTimesQueryDTO(newFrom, newTo);
	
			if (cgmBGEntryListDTO != null)
			{
				IWDObjectList cgmEntryList = platformFactory.CreateWDObjectList();
	
				for (int i = 0; i < cgmBGEntryListDTO.Count(); i++)
				{
					CGMBgEntryDTO cgmBGEntry = (CGMBgEntryDTO) cgmBGEntryListDTO.GetItem(i);
					DateTimeInfoDTO observationDateTimeDTO =  cgmBGEntry.ObservationDateTime;
					long lObservationUnitTime = observationDateTimeDTO.UnixTimeStampInMillis;
					//shift the unix time to the entry's local time
					long timeInMillist = lObservationUnitTime + (observationDateTimeDTO.TimeZoneOffsetInMins * 60000L);
	
					if((timeInMillist >= from.GetTimeInMilliseconds()) && (timeInMillist < to.GetTimeInMilliseconds()))
					{
						cgmEntryList.AddItem(cgmBGEntry);
					}
				}
				
				cgmBGEntryListDTO = cgmEntryList;
			}
	
			return cgmBGEntryListDTO;
		}

		/**
		 * Adds the entries whose local calendar day equals the UTC day of receivedFrom, and
		 * reports to the model the total med administrations on those entries. receivedTo only
		 * widens the query.
		 */
		public boolean LoadElogEntriesInLogBookModel(IDateTime receivedFrom, IDateTime receivedTo, LogBookModel model)
		{
			boolean isElogEntryAdded =false;
			int totalMedAdministrationCount = 0;
			IWDObjectList elogList = null;
			
			long fromTime = receivedFrom.GetTimeInMilliseconds() - (14*3600*1000);
			IDateTime newFrom = platformFactory.CreateDateTime(fromTime);

			long toTime = receivedTo.GetTimeInMilliseconds() + (13*3600*1000);
			IDateTime newTo = platformFactory.CreateDateTime(toTime);
			//get all entries of user between from and current date.
			elogList = dataAccessObjectFactory.getELOGEntryDAO().GetElogEntryListBetweenDateTimesQueryDTO(newFrom,newTo);
			if(elogList != null)
			{
				for(int i=0; i < elogList.Count(); i++)
				{
					ELOGEntryDTO elogEntryDTO = (ELOGEntryDTO)elogList.GetItem(i);
					DiabetesElogEntry elogEntry = dtoToDomainObjectConverter.ConvertToDiabetesElogEntry(elogEntryDTO);
					
					if(elogEntry.GetObservationStatus() != 3) 
					{
						String entryFromDate = formatDataType.FormatDateTime(receivedFrom, "MM/dd/yyyy","UTC",0);
						String entryToDate = formatDataType.FormatDateTime(elogEntry.GetObservationDateTime(), "MM/dd/yyyy",elogEntry.GetTimeZoneId(),elogEntry.GetTimeZoneOffsetInMinutes());
	
						if (entryFromDate.equals(entryToDate))
						{
							// Entries carrying med administrations are added to the model but do
							// not set the return flag. Only entries without them make the result
							// true.
							if(elogEntryDTO.EMedAdminstration != null && elogEntryDTO.EMedAdminstration.Count() >0)
							{
								totalMedAdministrationCount = totalMedAdministrationCount + elogEntryDTO.EMedAdminstration.Count();
								model.OnAddListModelObject(elogEntry);
							}
							else
							{
								model.OnAddListModelObject(elogEntry);
								isElogEntryAdded = true;
							}

						}
					}
				}
			}
			
			// This is called even when the DAO returns null, so the model then gets 0.
			model.SetNoOfMedAdministrationDone(totalMedAdministrationCount);
			return isElogEntryAdded;
		}


		/**
		 * There is no widening or day check here, and from and to go straight to the DAO. Returns
		 * null when the DAO does, otherwise a list of converted entries.
		 */
		public IWDObjectList LoadElogFoodEntry(IDateTime from, IDateTime to)
		{
			IWDObjectList elogList = null;
			IWDObjectList foodItemList = null;
	
			elogList = dataAccessObjectFactory.getELOGEntryDAO().GetElogEntryListBetweenDateTimesQueryDTO(from,to);
	
			if(elogList != null)
			{
				foodItemList = platformFactory.CreateWDObjectList(); 
				
				for(int i=0; i < elogList.Count(); i++)
				{
					ELOGEntryDTO elogEntryDTO = (ELOGEntryDTO)elogList.GetItem(i);
					CarbsEntryDTO carbsEntryDTO = elogEntryDTO.ECarbs;
					
					// Only entries with a carbs part and a non-null food item list are converted.
					// An empty food list still qualifies.
					if((carbsEntryDTO != null) && ( carbsEntryDTO.ElogFoodItemList!=null))
					{
						DiabetesElogEntry elogEntry = dtoToDomainObjectConverter.ConvertToDiabetesElogEntry(elogEntryDTO);
						
						if(elogEntry.GetObservationStatus() != 3)
						{
							foodItemList.AddItem(elogEntry);
						}
					}
				}
			}
	
			return foodItemList;
	}
}
