/*
 * Sends a baseline data save request, then applies the records in the reply to local storage and
 * announces completion on the event bus. The reply can hold up to four single records: a weight
 * entry, a BP entry, the latest height entry and the latest A1C lab result. Although the request
 * saves data, it is tagged CRUD type 'R', because OnSuccess only sends 'R' replies to
 * OnBaselineDataSaveSuccess. Each record that is present is written on its own DAO, with its own
 * start and commit pair. All of these DAOs come from the factory the constructor stores.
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
import com.selritra.mobile.diabetes.sync.dtos.BaselineDataSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.BaselineDataSaveResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.ELogBPEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ELogWeightEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.HeightEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.LabResultDTO;

public class BaselineDataCollectionService extends NetworkService {

	private DataAccessObjectFactory mDataAccessObjectFactory;

	public BaselineDataCollectionService(NetRequestQueueHandler nrqh, PeriodicPollingPool ppp) {
		super(nrqh, ppp);
		mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	}
	
	public void FireBaselineDataSaveRequest(BaselineDataSaveRequestDTO requestDTO){
		NetRequestDTO netRequestDTO = new NetRequestDTO();
		
		netRequestDTO.UniqueId = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();
		netRequestDTO.CreatedDateTime = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateDateTime()
				.GetTimeInMilliseconds();
		
		netRequestDTO.DelegateClassName = this.getClass().getName();
		// Must stay 'R': this is the only letter OnSuccess passes to OnBaselineDataSaveSuccess.
		netRequestDTO.CRUDType = 'R';
		netRequestDTO.ClearCacheFlag = 0;
		netRequestDTO.HttpOperationType = 1;
		netRequestDTO.RequestString = JSONHelper.GetJSONString (requestDTO);
		// Not persisted and given a retry limit of 0, unlike the BP requests, which are persisted
		// with a limit of 5.
		netRequestDTO.IsPersistable = false;
		netRequestDTO.IsSynchronousRequest = 0;
		netRequestDTO.PollingIntervalInMillies = 0;
		netRequestDTO.RetryLimitOnFailure = 0;
		netRequestDTO.RequestType = "BaselineDataSaveRequestDTO";
		netRequestDTO.ContainedObjectUniqueId = "BaselineDataSaveRequestDTO";
		netRequestDTO.ResponseType = "BaselineDataSaveResponseDTO";
		netRequestDTO.ProtocolVersion = "V4.2";
		netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,1,3", ",");
		netRequestDTO.TreatAnyKindOfResponseAsSuccess = 1;
		netRequestDTO.Priority = 0;
		netRequestDTO.Url = NetRequestTypes.BASELINE_DATA_SAVE_URL;
		
		mNetRequestQueueHandler.AddNetRequest(netRequestDTO);		
	}
	
	/**
	 * With upgrade status 1, the handler returns before any parsing, storage or event.
	 */
	public void OnBaselineDataSaveSuccess( NetResponseDTO netResponseDTO ){
		if(UpgradeAppService.GetAppUpgradeStatus() == 1){
			return;
		}
		
		BaselineDataSaveResponseDTO responseDTO = (BaselineDataSaveResponseDTO)JSONHelper.GetDTO( netResponseDTO.Response, BaselineDataSaveResponseDTO.class.getName() );
		
		//Updating weight entries from response DTO
		if(responseDTO.ELogWeightEntry != null){
			mDataAccessObjectFactory.getELogWeightEntryDAO().StartTransaction();
			
			    ELogWeightEntryDTO ELogWeightEntry = responseDTO.ELogWeightEntry;
				
				// charAt(0) needs a non-empty CRUDOperation.
				switch( ELogWeightEntry.CRUDOperation.charAt(0) ){
					case 'C':{
						mDataAccessObjectFactory.getELogWeightEntryDAO().CreateRecord(ELogWeightEntry);
					}break;
					case 'R':{	
						// No Implementation Currently	
					}break;
					case 'U':{
						mDataAccessObjectFactory.getELogWeightEntryDAO().UpdateRecord(ELogWeightEntry);
					}break;
					case 'D':{
						mDataAccessObjectFactory.getELogWeightEntryDAO().DeleteELogWeightEntryById(ELogWeightEntry.EntryId);
					}break;
				}
				mDataAccessObjectFactory.getELogWeightEntryDAO().CommitTransaction();
				
			}	
		
		//Updating BP entries from response DTO
	    if(responseDTO.ELogBPEntry != null){
			mDataAccessObjectFactory.getELogBPEntryDAO().StartTransaction();
			
			    ELogBPEntryDTO ELogBPEntryDTO = responseDTO.ELogBPEntry;
				
				switch( ELogBPEntryDTO.CRUDOperation.charAt(0) ){
					case 'C':{
						mDataAccessObjectFactory.getELogBPEntryDAO().CreateRecord(ELogBPEntryDTO);
					}break;
					case 'R':{	
						// No Implementation Currently	
					}break;
					case 'U':{
						mDataAccessObjectFactory.getELogBPEntryDAO().UpdateRecord(ELogBPEntryDTO);
					}break;
					case 'D':{
						mDataAccessObjectFactory.getELogBPEntryDAO().DeleteELogBPEntryById(ELogBPEntryDTO.EntryId);
					}break;
				}
				mDataAccessObjectFactory.getELogBPEntryDAO().CommitTransaction();
			    	
		}

		// Updating height entries from response DTO
		if(responseDTO.LatestHeightEntry != null){
			mDataAccessObjectFactory.getHeightEntryDAO().StartTransaction();
			
			HeightEntryDTO heightEntryDTO = responseDTO.LatestHeightEntry;
				
			switch( heightEntryDTO.CRUDOperation.charAt(0) ){
				case 'C':{
					mDataAccessObjectFactory.getHeightEntryDAO().CreateRecord(heightEntryDTO);
				}break;
				case 'R':{	
					// No Implementation Currently	
				}break;
				case 'U':{
					mDataAccessObjectFactory.getHeightEntryDAO().UpdateRecord(heightEntryDTO);
				}break;
				case 'D':{
					mDataAccessObjectFactory.getHeightEntryDAO().DeleteHeightEntryById(heightEntryDTO.EntryId);
				}break;
			}
			
			mDataAccessObjectFactory.getHeightEntryDAO().CommitTransaction();
		}
		
		// Updating latest A1C lab result from response DTO
		if(responseDTO.LatestLabResultA1C != null){
			mDataAccessObjectFactory.getLabResultDAO().StartTransaction();
			
			LabResultDTO labResultDTO = responseDTO.LatestLabResultA1C;
				
			switch( labResultDTO.CRUDOperation.charAt(0) ){
				case 'C':{
					mDataAccessObjectFactory.getLabResultDAO().CreateRecord(labResultDTO);
				}break;
				case 'R':{	
					// No Implementation Currently	
				}break;
				case 'U':{
					mDataAccessObjectFactory.getLabResultDAO().UpdateRecord(labResultDTO);
				}break;
				case 'D':{
					mDataAccessObjectFactory.getLabResultDAO().DeleteLabResultById(labResultDTO.EntryId);
				}break;
			}
			
			mDataAccessObjectFactory.getLabResultDAO().CommitTransaction();
		}

		//Notify subscribers that processing of the response is complete
		NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(netResponseDTO.NetRequest.RequestType,netResponseDTO.NetRequest.ContainedObjectUniqueId);
		// Subscribers get the whole parsed response, including whichever of the four fields were
		// null and were therefore skipped above.
		netResponseProcessingCompletedEvent.setProcessedResultDTO(responseDTO);
    	MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netResponseProcessingCompletedEvent);
	}
	
    @Override
	public void OnSuccess(NetResponseDTO aDTO) {

		// Base class processing
		super.OnSuccess(aDTO);

		// Only 'R' replies reach the storage logic. Any other CRUD type returns after base
		// processing.
		switch (aDTO.NetRequest.CRUDType) {

			case 'R': {
				OnBaselineDataSaveSuccess( aDTO );
			}
			break;
			default:
				return;
			
		}

	}
	

}
