/*
 * Downloads files through the shared request queue and saves them when each download completes.
 * FireFileDownloadRequest remembers the FileDownloadDTO in a pending list and queues a request for
 * its DownloadUrl. On success, the reply is matched back to a pending DTO by file name. The
 * downloaded bytes are then attached to that DTO and passed to FileSaver. A completion event
 * carrying the saved DTO is published afterwards. The pending list is the state shared between
 * firing and completion.
 */
package com.selritra.mobile.diabetes.sync.services;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.net.NetRequestQueueHandler;
import com.selritra.android.core.net.NetworkService;
import com.selritra.android.core.net.PeriodicPollingPool;
import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.services.UpgradeAppService;
import com.selritra.mobile.core.sync.NetResponseProcessingCompletedEvent;
import com.selritra.mobile.core.sync.dtos.FileDownloadDTO;
import com.selritra.mobile.core.sync.dtos.NetRequestDTO;
import com.selritra.mobile.core.sync.dtos.NetResponseDTO;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.FileSaver;

public class FileDownloadService extends NetworkService {
	
	private DataAccessObjectFactory mDataAccessObjectFactory;
	/**
	 * Holds DTOs whose downloads are outstanding. An entry is added when fired and removed when
	 * its reply is matched, so the list size equals the number of unmatched downloads.
	 */
	private IWDObjectList mRequestedFileDtoList = new WDObjectList();
	
	public FileDownloadService(NetRequestQueueHandler netRequestQueueHandler,
			PeriodicPollingPool pollingPool) {
		super(netRequestQueueHandler, pollingPool);
		mDataAccessObjectFactory = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory();
	}
	
	public void FireFileDownloadRequest(FileDownloadDTO request){
		final NetRequestDTO netRequestDto = new NetRequestDTO();
		netRequestDto.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.GetUUIDGenerator().GetRandomUUID();
		netRequestDto.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.CreateDateTime().GetTimeInMilliseconds();
		netRequestDto.DelegateClassName = this.getClass().getName();
		netRequestDto.CRUDType = 'R';
		netRequestDto.ClearCacheFlag = 0;
		// These settings differ from the feedback services: HttpOperationType 0 instead of 1, the
		// request is not persisted, and no retries are made. Any kind of reply is also treated as
		// success.
		netRequestDto.HttpOperationType = 0;
		netRequestDto.IsPersistable = false;
		netRequestDto.IsSynchronousRequest = 0;
		netRequestDto.PollingIntervalInMillies = 0L;
		netRequestDto.RetryLimitOnFailure = 0;
		netRequestDto.RequestType = "FileDownloadDTO";
		netRequestDto.ContainedObjectUniqueId = "FileDownloadDTO";
		netRequestDto.ResponseType = "FileDownloadDTO";
		netRequestDto.ProtocolVersion = "V4.2";
		netRequestDto.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3", ",");
		netRequestDto.TreatAnyKindOfResponseAsSuccess = 1;
		netRequestDto.Priority = 0;
		netRequestDto.Url = request.DownloadUrl;
		netRequestDto.RequestString = request.FileName;
		// The DTO is recorded before the request is queued, so it is already in the list when
		// OnFileDownloadSuccess looks it up.
		mRequestedFileDtoList.AddItem(request);
		mNetRequestQueueHandler.AddNetRequest(netRequestDto);
	}
	
	@Override
	public void OnSuccess(NetResponseDTO thisResponse){
		super.OnSuccess(thisResponse);
		switch(thisResponse.NetRequest.CRUDType){
			case 'R':
				OnFileDownloadSuccess(thisResponse);
				break;
		}		
	}
	
	public void OnFileDownloadSuccess(NetResponseDTO thisResponse){
		if (UpgradeAppService.GetAppUpgradeStatus() == 1)
			return;
		// from the requested list, get the downloadedFileDto
		int count = mRequestedFileDtoList.Count();
		FileDownloadDTO downloadedFileDto = null;
		for(int i = 0; i < count; i++){
			FileDownloadDTO requestedFileDto = (FileDownloadDTO)mRequestedFileDtoList.GetItem(i);
			// Matching compares the reply's SuggestedFileName with the FileName sent as
			// RequestString. With two pending DTOs of the same name, the earliest one added is
			// taken first and removed.
			if (thisResponse.SuggestedFileName.equals(requestedFileDto.FileName)){
				downloadedFileDto = requestedFileDto;
				mRequestedFileDtoList.Remove(i);
				break;
			}
		}
		
		downloadedFileDto.FileContentBytes = thisResponse.Response;
		FileSaver.Save(downloadedFileDto);
		NetResponseProcessingCompletedEvent thisEvent = new NetResponseProcessingCompletedEvent(
				thisResponse.NetRequest.RequestType,
				thisResponse.NetRequest.ContainedObjectUniqueId);
		thisEvent.setProcessedResultDTO(downloadedFileDto);

		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus()
				.Publish(thisEvent);
	}
}
