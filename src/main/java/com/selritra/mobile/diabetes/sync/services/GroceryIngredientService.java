/*
 * Builds and queues one asynchronous add-ingredient request, then turns its successful response
 * into a published completion event. FireAddIngredientRequest serializes the caller's DTO to JSON,
 * wraps it in a NetRequestDTO tagged with CRUD type 'R' and hands it to the inherited request
 * queue. OnSuccess later sends any response whose request carries 'R' to OnAddIngredientSuccess.
 * That handler parses the body and publishes it on the platform event bus, keyed by the request's
 * type and contained-object id.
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
import com.selritra.mobile.diabetes.sync.dtos.GroceryIngredientRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.GroceryIngredientResponseDTO;

public class GroceryIngredientService extends NetworkService
{

	private DataAccessObjectFactory mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	
	public GroceryIngredientService(NetRequestQueueHandler queueHandler,
			PeriodicPollingPool pollingPool) 
	{
		super(queueHandler, pollingPool);
	}
	public void FireAddIngredientRequest(
			GroceryIngredientRequestDTO addIngredientRequestDTO
	)
	{
		// Every request gets a fresh random UUID and a creation time in milliseconds from the
		// platform clock, so two calls with equal DTOs still yield distinct queue entries.
		NetRequestDTO netRequestDTO = new NetRequestDTO();
		netRequestDTO.setUniqueId(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID());
		netRequestDTO.setCreatedDateTime(MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds());
		netRequestDTO.setDelegateClassName(getClass().getName());
		// OnSuccess switches on this CRUD type, so it must stay 'R'; any other letter falls into
		// the default branch and no event is published.
		netRequestDTO.setCRUDType('R');
		netRequestDTO.setClearCacheFlag((short)0);
		netRequestDTO.setHttpOperationType((short)1);		
		
		String addIngredientRequestDTOJSON = JSONHelper.GetJSONString(addIngredientRequestDTO);
		
		netRequestDTO.setRequestString(addIngredientRequestDTOJSON);
		netRequestDTO.setIsPersistable(false);
		netRequestDTO.setIsSynchronousRequest((short) 0);
		netRequestDTO.setPollingIntervalInMillies((long)0);
		netRequestDTO.setRetryLimitOnFailure((short)0);
		
		// Request type and contained-object id become the two keys of the completion event, so
		// subscribers must match on these exact strings.
		netRequestDTO.setRequestType("GroceryIngredientRequestDTO");
		netRequestDTO.setContainedObjectUniqueId("GroceryIngredientRequestDTO");
		netRequestDTO.setResponseType("GroceryIngredientResponseDTO");

		netRequestDTO.setProtocolVersion("V4.2");
		netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");
		
		netRequestDTO.setTreatAnyKindOfResponseAsSuccess((short) 1);
		netRequestDTO.setPriority((short)0);		
		netRequestDTO.setUrl(NetRequestTypes.ADD_INGREDIENT_URL);
		
		mNetRequestQueueHandler.AddNetRequest(netRequestDTO);			
		
	}
	
	@Override
	public void OnSuccess(NetResponseDTO pNetResponseDTO) 
	{
		super.OnSuccess(pNetResponseDTO);
		
		NetRequestDTO netRequestDTO = pNetResponseDTO.getNetRequest();

		switch(netRequestDTO.getCRUDType())
		{
			case 'R':
				OnAddIngredientSuccess(pNetResponseDTO);
				break;
			default:
				break;

		}
	}
	public void OnAddIngredientSuccess(NetResponseDTO pNetResponseDTO)
	{
		// When the upgrade status reads 1, the handler returns before parsing, so no completion
		// event is published for this response.
		if(UpgradeAppService.GetAppUpgradeStatus() == 1)
			return;
		NetRequestDTO netRequestDTO = pNetResponseDTO.getNetRequest();
		
    	String responseJSON = pNetResponseDTO.getResponse();

		// The class name passed to GetDTO must match the cast target, so change both together.
		GroceryIngredientResponseDTO addIngredientResponseDTO = (GroceryIngredientResponseDTO)JSONHelper.GetDTO(
				responseJSON, 
				GroceryIngredientResponseDTO.class.getName()
        );
		
		NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = 
				new NetResponseProcessingCompletedEvent(
						netRequestDTO.getRequestType(), 
						netRequestDTO.getContainedObjectUniqueId()
				);
		netResponseProcessingCompletedEvent.setProcessedResultDTO(addIngredientResponseDTO);
		
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(
				netResponseProcessingCompletedEvent
		);

	}		
}
