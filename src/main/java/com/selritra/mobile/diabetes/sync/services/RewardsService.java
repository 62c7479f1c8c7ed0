/*
 * Builds and queues two reward requests, a read of reward data and a save of a RewardsRequestDTO,
 * and handles their successful responses. Each Fire method fills a NetRequestDTO and hands it to
 * the inherited queue handler, stamping a CRUDType that OnSuccess later switches on: 'R' goes to
 * OnGetRewardsDataSuccess and 'C' to OnSaveRewardsDataSuccess. The read handler parses the reply,
 * writes the reward summary, and applies point-detail changes inside one DAO transaction. Both
 * handlers then publish a NetResponseProcessingCompletedEvent, unless the upgrade status reads 1.
 * The DAO factory is fetched once in the constructor and reused by the read handler.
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
import com.selritra.mobile.diabetes.sync.dtos.PatientRewardPointsDetailDTO;
import com.selritra.mobile.diabetes.sync.dtos.RewardsRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.RewardsResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.SyncRequestDTO;

public class RewardsService extends NetworkService
{
	/**
	 * Only the read-success path uses this, to reach the reward summary and point-detail DAOs.
	 */
	private DataAccessObjectFactory mDataAccessObjectFactory;
	
	/**
	 * Hands both collaborators to NetworkService; the Fire methods enqueue through the inherited
	 * mNetRequestQueueHandler.
	 */
	public RewardsService(NetRequestQueueHandler netRequestQueueHandler,	PeriodicPollingPool periodicPollingPool) 
	{
		super(netRequestQueueHandler, periodicPollingPool);
		mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	}
	
	/**This method handles fire get rewards data request*/
	public void FireGetRewardsDataRequest(SyncRequestDTO syncRequestDTO) 
	{
		NetRequestDTO request = new NetRequestDTO();
    	// Each call gets a fresh random UUID and a millisecond creation time from the platform
    	// factory, so firing twice with the same DTO still yields two separate requests.
    	request.UniqueId=MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
    	request.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
    	// getClass() returns the runtime class, so a subclass would record its own name here
    	// rather than RewardsService.
    	request.DelegateClassName = this.getClass().getName();
    	// 'R' is the value OnSuccess matches to reach OnGetRewardsDataSuccess; changing it here
    	// without changing that switch leaves the response unhandled.
    	request.CRUDType = 'R';
    	request.ClearCacheFlag = 0;
    	request.HttpOperationType = 1;
    	// The DTO is turned into JSON now, when the request is built, rather than when it is sent.
    	request.RequestString = JSONHelper.GetJSONString(syncRequestDTO);
    	request.IsPersistable = false;
    	request.IsSynchronousRequest = 0;
    	request.PollingIntervalInMillies = 0;
    	request.RetryLimitOnFailure = 5;
    	request.RequestType = SyncRequestDTO.class.getSimpleName();
    	// The completion event is keyed by RequestType ("SyncRequestDTO") plus this fixed
    	// "Rewards" tag, where the save request uses its class name for both.
    	request.ContainedObjectUniqueId = "Rewards";
    	// Names the DTO that OnGetRewardsDataSuccess later parses the response into.
    	request.ResponseType = RewardsResponseDTO.class.getSimpleName();
    	request.ProtocolVersion = "V4.2";
    	request.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,1,2,3",",");
    	request.TreatAnyKindOfResponseAsSuccess = 0;
    	request.Priority = 0;
    	request.Url = NetRequestTypes.GET_REWARDS_DATA_URL;
    	
    	mNetRequestQueueHandler.AddNetRequest(request);		    	
	}

	/**This method handles fire save rewards data request*/
	public void FireSaveRewardsDataRequest(RewardsRequestDTO rewardsRequestDTO) 
	{
		NetRequestDTO request = new NetRequestDTO();
    	request.UniqueId=MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
    	request.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
    	request.DelegateClassName = this.getClass().getName();
    	// 'C' routes the eventual success to OnSaveRewardsDataSuccess.
    	request.CRUDType = 'C';
    	request.ClearCacheFlag = 0;
    	request.HttpOperationType = 1;
    	request.RequestString = JSONHelper.GetJSONString(rewardsRequestDTO);
    	// Persistable, unlike the read, and ResponseType is left empty because the success path
    	// forwards the raw NetResponseDTO instead of parsing a body.
    	request.IsPersistable = true;
    	request.IsSynchronousRequest = 0;
    	request.PollingIntervalInMillies = 0;
    	request.RetryLimitOnFailure = 5;
    	request.RequestType = RewardsRequestDTO.class.getSimpleName();
    	request.ContainedObjectUniqueId = RewardsRequestDTO.class.getSimpleName();
    	request.ResponseType = "";
    	request.ProtocolVersion = "V4.2";
    	request.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,1,2,3",",");
    	request.TreatAnyKindOfResponseAsSuccess = 0;
    	request.Priority = 0;
    	request.Url = NetRequestTypes.SAVE_REWARDS_DATA_URL;
    	
    	mNetRequestQueueHandler.AddNetRequest(request);		    	
	}
	
	/**This method handles on get rewards data success*/
	public void OnGetRewardsDataSuccess(NetResponseDTO netResponseDTO)
	{
		// When the upgrade status reads 1 the response is dropped: nothing is written and no event
		// is published.
		if (UpgradeAppService.GetAppUpgradeStatus() == 1) return;
		
		// The summary and the details list are each optional; either may be null and the other is
		// still handled.
		RewardsResponseDTO rewardsResponseDTO=(RewardsResponseDTO)JSONHelper.GetDTO(netResponseDTO.Response, RewardsResponseDTO.class.getName());
		if(rewardsResponseDTO.RewardSummary!=null)
		{
			// A null summary leaves the stored one untouched.
			mDataAccessObjectFactory.getRewardSummaryLookUpDAO().Write(rewardsResponseDTO.RewardSummary, null, false);
		}
		
		if(rewardsResponseDTO.PatientRewardPointsDetailsList!=null)
		{
			// All detail changes share one transaction, opened before the loop and committed once
			// after it; a reply with one 'C', one 'U' and one 'D' entry is committed as a single
			// batch.
			mDataAccessObjectFactory.getPatientRewardPointsDetailDAO().StartTransaction();
			for(int j=0; j<rewardsResponseDTO.PatientRewardPointsDetailsList.Count(); j++)
			{
				PatientRewardPointsDetailDTO patientRewardPointsDetailDTO = (PatientRewardPointsDetailDTO)rewardsResponseDTO.PatientRewardPointsDetailsList.GetItem(j);
				
				// Only the first character of CRUDOperation is read: 'C' creates, 'U' updates, 'D'
				// deletes by ReferenceEntryID, and any other letter is skipped with no change.
				switch (patientRewardPointsDetailDTO.CRUDOperation.charAt(0)) 
		        {
					case 'C':
						mDataAccessObjectFactory.getPatientRewardPointsDetailDAO().CreateRecord(patientRewardPointsDetailDTO);
						break;
					case 'U':
						mDataAccessObjectFactory.getPatientRewardPointsDetailDAO().UpdateRecord(patientRewardPointsDetailDTO);
						break;
					case 'D':
						mDataAccessObjectFactory.getPatientRewardPointsDetailDAO().DeletePatientRewardPointsDetailById(patientRewardPointsDetailDTO.ReferenceEntryID);
						break;
		        }
			}
			mDataAccessObjectFactory.getPatientRewardPointsDetailDAO().CommitTransaction();
		}
		
		// Put the returned response into the event bus
		NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent =new NetResponseProcessingCompletedEvent(netResponseDTO.NetRequest.RequestType, netResponseDTO.NetRequest.ContainedObjectUniqueId);
		// The payload is the parsed RewardsResponseDTO, and publishing happens only after the
		// summary write and the detail commit above.
		netResponseProcessingCompletedEvent.setProcessedResultDTO(rewardsResponseDTO);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netResponseProcessingCompletedEvent);
	}

	/**This method handles on save rewards data success*/
	public void OnSaveRewardsDataSuccess(NetResponseDTO netResponseDTO)
	{
		if (UpgradeAppService.GetAppUpgradeStatus() == 1) return;
		
		// Put the returned response into the event bus
		NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent =new NetResponseProcessingCompletedEvent(netResponseDTO.NetRequest.RequestType, netResponseDTO.NetRequest.ContainedObjectUniqueId);
		// The save path parses nothing, so the whole NetResponseDTO is the processed result.
		netResponseProcessingCompletedEvent.setProcessedResultDTO(netResponseDTO);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netResponseProcessingCompletedEvent);
	}


	@Override
	public void OnSuccess(NetResponseDTO netResponseDTO)
	{
		// The base class handles the response first; dispatch then uses the CRUDType stamped on
		// the original request, and any type other than 'R' or 'C' is ignored.
		super.OnSuccess(netResponseDTO);
		switch (netResponseDTO.NetRequest.CRUDType) 
        {
	        case 'R':
	        	OnGetRewardsDataSuccess(netResponseDTO);
	        	break;
	        case 'C':
	        	OnSaveRewardsDataSuccess(netResponseDTO);
	        	break;
        }
	}
}
