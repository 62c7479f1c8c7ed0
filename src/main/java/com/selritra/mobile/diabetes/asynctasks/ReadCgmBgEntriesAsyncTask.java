/*
 * Reads CGM blood-glucose entries between two times and converts them to BloodGlucose domain
 * objects. Run queries the CGM entry DAO for DTOs, then builds result by passing each DTO through
 * the DTO-to-domain converter in the DAO's order. OnAsyncTaskComplete sets completed and, only
 * when result is non-null, posts notification 412 with endTime at index 0 and the converted list
 * at index 1.
 */
package com.selritra.mobile.diabetes.asynctasks;

import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.asynctask.IAsyncTask;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.DtoToDomainObjectConverter;
import com.selritra.mobile.diabetes.sync.dtos.CGMBgEntryDTO;

public class ReadCgmBgEntriesAsyncTask implements IAsyncTask
	{

		public static final String CLASS_NAME = "ReadCgmBgEntriesAsyncTask";
		private final IDateTime startTime;
		private final IDateTime endTime;

		private boolean completed;
		private IWDObjectList result;

		public ReadCgmBgEntriesAsyncTask(final IDateTime startTime, final IDateTime endTime)
			{
				this.startTime = startTime;
				this.endTime = endTime;

			}

		@Override
		public void Execute()
			{
				// Cleared before the task is queued, so IsCompleted reports false until
				// OnAsyncTaskComplete runs.
				completed = false;
				DataStoreFactoryLocator.GetDataStoreFactory().GetSQLiteConnector().ExecuteQuery(this);

			}

		@Override
		public String GetClassName()
			{
				return CLASS_NAME;
			}

		@Override
		public boolean IsCompleted()
			{
				return completed;
			}

		@Override
		public void OnAsyncTaskComplete()
			{
				completed = true;
				if (null != result)
					{
						final INotificationCenter notificationCenter = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNotificationCenter();
						IWDObjectList arguments = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
						arguments.AddItemAtIndex(endTime, 0);
						arguments.AddItemAtIndex(result, 1);
						notificationCenter.PostNotification(412, arguments);
					}

			}

		@Override
		public void Run()
			{
				IWDObjectList cgmBGentryListDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getCGMBgEntryDAO()
						.GetCGMBGEntryListBetweenDateTimesQueryDTO(startTime, endTime);
				// When the DAO returns null, result is not assigned and stays null on a fresh
				// task, so OnAsyncTaskComplete posts nothing; an empty DTO list still yields an
				// empty result that is posted.
				if (null != cgmBGentryListDTO)
					{
						DtoToDomainObjectConverter dtoToDomainObjectConverter = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDtoToDomainObjectConverter();
						result = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
						for (int i = 0; i < cgmBGentryListDTO.Count(); i++)
							{
								// Each item is cast to CGMBgEntryDTO, so the DAO list must hold
								// only that type.
								BloodGlucose bloodSugarLog = dtoToDomainObjectConverter.ConvertToBloodGlucose((CGMBgEntryDTO) cgmBGentryListDTO.GetItem(i));
								result.AddItem(bloodSugarLog);
							}
					}

			}

	}
