/*
 * Sends reminder read and save requests through the shared request queue and turns their responses
 * into local storage changes and bus events. Each Fire method fills a NetRequestDTO and queues it.
 * The CRUDType it stamps ('R' or 'U') comes back on the response, and OnSuccess uses it to pick
 * the matching handler. The read handler rebuilds the stored reminders from the server list inside
 * one DAO transaction, while the save handler only relays the response. Both handlers do nothing
 * while the app upgrade status is 1; otherwise they publish a NetResponseProcessingCompletedEvent
 * keyed by the request's RequestType and ContainedObjectUniqueId.
 */
package com.selritra.mobile.diabetes.sync.services;

import com.selritra.android.core.jsonparsing.JSONHelper;
import com.selritra.android.core.net.NetRequestQueueHandler;
import com.selritra.android.core.net.NetworkService;
import com.selritra.android.core.net.PeriodicPollingPool;
import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.services.UpgradeAppService;
import com.selritra.mobile.core.sync.NetResponseProcessingCompletedEvent;
import com.selritra.mobile.core.sync.dtos.NetRequestDTO;
import com.selritra.mobile.core.sync.dtos.NetResponseDTO;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.sync.dtos.ReminderDTO;
import com.selritra.mobile.diabetes.sync.dtos.ReminderRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.ReminderSyncSuccessDTO;
import com.selritra.mobile.diabetes.sync.dtos.SyncRequestDTO;

public class ReminderService extends NetworkService
{
	/**
	 * Set once in the constructor; only the read handler uses it, to reach the reminder DAO.
	 */
	private DataAccessObjectFactory mDataAccessObjectFactory = null; 

	public ReminderService(NetRequestQueueHandler netRequestQueueHandler, PeriodicPollingPool periodicPollingPool)
	{
		super(netRequestQueueHandler, periodicPollingPool);

		mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	}



	/**
	 * Queues the read and returns at once; the reply arrives later through OnSuccess, not as a
	 * return value.
	 */
	public void FireReadReminderListRequest(SyncRequestDTO syncRequestDTO)
    {
	        NetRequestDTO netRequest = new NetRequestDTO();

        netRequest.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
        netRequest.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
        netRequest.DelegateClassName = getClass().getName();


		// OnSuccess matches 'R' to route the reply to OnReadReminderListSuccess, so this letter
		// and that switch must change together.
		netRequest.CRUDType = 'R';
		netRequest.ClearCacheFlag = 0;
		netRequest.HttpOperationType = 1;
		netRequest.RequestString = JSONHelper.GetJSONString(syncRequestDTO);
		netRequest.IsPersistable = true;
		netRequest.IsSynchronousRequest = 0;
		netRequest.PollingIntervalInMillies = 0;
		// Unlike the save request, this one is persistable, with a retry limit of 5, priority 1
		// and the failure list "1,3".
		netRequest.RetryLimitOnFailure = 5;
		netRequest.RequestType = "SyncRequestDTO";
		netRequest.ContainedObjectUniqueId = "Reminder";
		netRequest.ResponseType = "ReminderSyncSuccessDTO";
		netRequest.ProtocolVersion = "V4.2";
		netRequest.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3", ",");
		netRequest.TreatAnyKindOfResponseAsSuccess = 0;
		netRequest.Priority = 1;


        netRequest.Url = NetRequestTypes.READ_REMINDER_LIST_URL;


	 mNetRequestQueueHandler.AddNetRequest(netRequest);
    }

	public void FireSaveRemindersRequest(ReminderRequestDTO reminderRequestDTO)
    {
	        NetRequestDTO netRequest = new NetRequestDTO();

        netRequest.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
        netRequest.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
        netRequest.DelegateClassName = getClass().getName();


		netRequest.CRUDType = 'U';
		netRequest.ClearCacheFlag = 0;
		netRequest.HttpOperationType = 1;
		netRequest.RequestString = JSONHelper.GetJSONString(reminderRequestDTO);
		netRequest.IsPersistable = false;
		netRequest.IsSynchronousRequest = 0;
		netRequest.PollingIntervalInMillies = 0;
		netRequest.RetryLimitOnFailure = 0;
		netRequest.RequestType = "ReminderRequestDTO";
		netRequest.ContainedObjectUniqueId = "ReminderRequestDTO";
		// ResponseType is empty, and OnSaveRemindersSuccess never parses the body; it forwards the
		// whole NetResponseDTO.
		netRequest.ResponseType = "";
		netRequest.ProtocolVersion = "V4.2";
		netRequest.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");
		netRequest.TreatAnyKindOfResponseAsSuccess = 1;
		netRequest.Priority = 0;


        netRequest.Url = NetRequestTypes.SAVE_REMINDERS_URL;


	 mNetRequestQueueHandler.AddNetRequest(netRequest);
    }




	/**
	 * A non-null list, even an empty one, first removes every stored reminder through DeleteAll
	 * and then applies each entry. A null list leaves storage untouched, but the event is still
	 * published.
	 */
	public void OnReadReminderListSuccess(NetResponseDTO netResponseDTO)
	{
		// With upgrade status 1 the method returns before parsing, so no rows change and no event
		// is sent.
		if(UpgradeAppService.GetAppUpgradeStatus() == 1)
		{
			return;
		}

		// GetDTO takes the fully qualified class name as a string, so moving or renaming
		// ReminderSyncSuccessDTO also means editing this literal.
		ReminderSyncSuccessDTO reminderSyncSuccessDTO = (ReminderSyncSuccessDTO) JSONHelper.GetDTO(netResponseDTO.Response,"com.selritra.mobile.diabetes.sync.dtos.ReminderSyncSuccessDTO");

		if (reminderSyncSuccessDTO.ReminderList != null)
		{
			// The server list replaces every local reminder. The delete runs inside the
			// transaction, so if the list stops partway the rollback keeps the stored reminders.
			mDataAccessObjectFactory.getReminderDAO().StartTransaction();
			mDataAccessObjectFactory.getReminderDAO().DeleteAll();
			// Example: for the entries [C id 7, X id 9], storage ends up holding only reminder 7,
			// because the 'X' entry matches no case and is skipped.
			for (int i = 0; i < reminderSyncSuccessDTO.ReminderList.Count(); i++)
			{
				ReminderDTO reminderDTO = (ReminderDTO) reminderSyncSuccessDTO.ReminderList.GetItem(i);
				// Only the first character of CRUDOperation counts, and charAt(0) needs it to be
				// non-empty. Only 'C', 'D' and 'U' are acted on.
				switch (reminderDTO.CRUDOperation.charAt(0))
				{
					case 'C':
						mDataAccessObjectFactory.getReminderDAO().CreateRecord(reminderDTO);
						break;
					case 'D':
						mDataAccessObjectFactory.getReminderDAO().DeleteReminderById(reminderDTO.ReminderId);
						break;
					case 'U':
						mDataAccessObjectFactory.getReminderDAO().UpdateRecord(reminderDTO);
						break;
				}
			}
			mDataAccessObjectFactory.getReminderDAO().CommitTransaction();
		}


		// Keyed by this request's "SyncRequestDTO" and "Reminder", and it carries the parsed DTO
		// even when its list was null.
		NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(netResponseDTO.NetRequest.RequestType, netResponseDTO.NetRequest.ContainedObjectUniqueId);

		netResponseProcessingCompletedEvent.setProcessedResultDTO(reminderSyncSuccessDTO);

		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netResponseProcessingCompletedEvent);
	}

	public void OnSaveRemindersSuccess(NetResponseDTO netResponseDTO)
	{
		if(UpgradeAppService.GetAppUpgradeStatus() == 1)
		{
			return;
		}
		NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(netResponseDTO.NetRequest.RequestType, netResponseDTO.NetRequest.ContainedObjectUniqueId);

		// No body is parsed for the save, so subscribers receive the raw NetResponseDTO.
		netResponseProcessingCompletedEvent.setProcessedResultDTO(netResponseDTO);

		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netResponseProcessingCompletedEvent);
	}




	/**
	 * Runs the base OnSuccess first and then dispatches on the stored CRUDType. Any type other
	 * than 'R' or 'U' gets only the base handling.
	 */
	@Override
	public void OnSuccess(NetResponseDTO netResponseDTO)
	{

		super.OnSuccess(netResponseDTO);

		switch (netResponseDTO.NetRequest.CRUDType)
		{


                case 'R':
                    OnReadReminderListSuccess(netResponseDTO);
                    break;
                case 'U':
                    OnSaveRemindersSuccess(netResponseDTO);
                    break;
        }
    }
}
