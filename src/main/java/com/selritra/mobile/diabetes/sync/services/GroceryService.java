/*
 * Sends three kinds of grocery requests (ingredient list read, ingredient status update and
 * shop-online launch URL) and turns their successful responses into events on the platform event
 * bus. Each Fire method serializes its DTO to JSON and builds a NetRequestDTO with persistence off
 * and the synchronous flag and retry limit at 0. It then enqueues the request through the
 * inherited mNetRequestQueueHandler. The CRUD letter set in each Fire method ('R', 'U' or 'S')
 * comes back on the response's request and is the only key OnSuccess uses to pick a handler. Each
 * handler returns early while the upgrade status is 1; otherwise it publishes a
 * NetResponseProcessingCompletedEvent keyed by request type and contained-object id.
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
import com.selritra.mobile.diabetes.sync.dtos.GroceryIngredientStatusRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanGroceryShopOnlineRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanGroceryShopOnlineResponseDTO;

public class GroceryService extends NetworkService 
{
	private DataAccessObjectFactory mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();

	

	public GroceryService(NetRequestQueueHandler queueHandler,
			PeriodicPollingPool pollingPool) 
	{
		super(queueHandler, pollingPool);
	
	}


	public void FireGetIngredientListRequest(
			GroceryIngredientRequestDTO aIngredientListRequestDTO
	)
	{
		// Each call builds a fresh request with its own random UUID and millisecond creation time,
		// so repeated calls are queued as separate entries.
		NetRequestDTO netRequestDTO = new NetRequestDTO();
		netRequestDTO.setUniqueId(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID());
		netRequestDTO.setCreatedDateTime(MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds());
		netRequestDTO.setDelegateClassName(getClass().getName());
		// 'R' sends the response to OnGetIngredientListSuccess; the three Fire methods use
		// distinct letters so OnSuccess can tell their responses apart.
		netRequestDTO.setCRUDType('R');
		netRequestDTO.setClearCacheFlag((short)0);
		netRequestDTO.setHttpOperationType((short)1);		
		
		String aIngredientListRequestJSON = JSONHelper.GetJSONString(aIngredientListRequestDTO);
		
		netRequestDTO.setRequestString(aIngredientListRequestJSON);
		netRequestDTO.setIsPersistable(false);
		netRequestDTO.setIsSynchronousRequest((short) 0);
		netRequestDTO.setPollingIntervalInMillies((long)0);
		netRequestDTO.setRetryLimitOnFailure((short)0);
		
		// These keys are identical to those of the add-ingredient request in
		// GroceryIngredientService, so a subscriber matching only on this pair receives completion
		// events from both calls.
		netRequestDTO.setRequestType("GroceryIngredientRequestDTO");
		netRequestDTO.setContainedObjectUniqueId("GroceryIngredientRequestDTO");
		netRequestDTO.setResponseType("GroceryIngredientResponseDTO");

		netRequestDTO.setProtocolVersion("V4.2");
		// The failure-type list is passed as a comma-separated string together with its separator,
		// and every request in this class uses the same list.
		netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");
		
		netRequestDTO.setTreatAnyKindOfResponseAsSuccess((short) 1);
		netRequestDTO.setPriority((short)0);		
		netRequestDTO.setUrl(NetRequestTypes.GET_INGREDIENT_LIST_URL);
		
		// Enqueueing is the last step, so the request is fully configured before the queue can see
		// it.
		mNetRequestQueueHandler.AddNetRequest(netRequestDTO);			
		
	}
	public void FireGetShopOnlineLaunchUrlRequest(
			MealPlanGroceryShopOnlineRequestDTO aShopOnlineLaunchUrlRequest
	)
	{
		NetRequestDTO netRequestDTO = new NetRequestDTO();
		netRequestDTO.setUniqueId(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID());
		netRequestDTO.setCreatedDateTime(MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds());
		netRequestDTO.setDelegateClassName(getClass().getName());
		// 'S' is what sends this response to OnGetShopOnlineLaunchUrlSuccess.
		netRequestDTO.setCRUDType('S');
		netRequestDTO.setClearCacheFlag((short)0);

		netRequestDTO.setHttpOperationType((short)1);		
		
		String aShopOnlineLaunchUrlRequestJSON = JSONHelper.GetJSONString(aShopOnlineLaunchUrlRequest);
		
		netRequestDTO.setRequestString(aShopOnlineLaunchUrlRequestJSON);
		netRequestDTO.setIsPersistable(false);
		netRequestDTO.setIsSynchronousRequest((short) 0);
		netRequestDTO.setPollingIntervalInMillies((long)0);
		netRequestDTO.setRetryLimitOnFailure((short)0);
		
		netRequestDTO.setRequestType("MealPlanGroceryShopOnlineRequestDTO");
		netRequestDTO.setContainedObjectUniqueId("MealPlanGroceryShopOnlineRequestDTO");
		netRequestDTO.setResponseType("MealPlanGroceryShopOnlineResponseDTO");

		netRequestDTO.setProtocolVersion("V4.2");
		netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");
		
		netRequestDTO.setTreatAnyKindOfResponseAsSuccess((short) 1);
		netRequestDTO.setPriority((short)0);		
		netRequestDTO.setUrl(NetRequestTypes.GET_SHOP_ONLINE_LAUNCH_URL_URL);
		
		mNetRequestQueueHandler.AddNetRequest(netRequestDTO);			
		
	}
	

	
	public void FireUpdateIngredientListRequest(
			GroceryIngredientStatusRequestDTO aIngredientStatusRequestDTO
	)
	{
		NetRequestDTO netRequestDTO = new NetRequestDTO();
		netRequestDTO.setUniqueId(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID());
		netRequestDTO.setCreatedDateTime(MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds());
		netRequestDTO.setDelegateClassName(getClass().getName());
		// 'U' sends the response to OnUpdateIngredientListSuccess, which does not parse a body.
		netRequestDTO.setCRUDType('U');
		netRequestDTO.setClearCacheFlag((short)0);
		netRequestDTO.setHttpOperationType((short)1);		
		
		String aIngredientStatusRequestJSON = JSONHelper.GetJSONString(aIngredientStatusRequestDTO);
		
		netRequestDTO.setRequestString(aIngredientStatusRequestJSON);
		netRequestDTO.setIsPersistable(false);
		netRequestDTO.setIsSynchronousRequest((short) 0);
		netRequestDTO.setPollingIntervalInMillies((long)0);
		netRequestDTO.setRetryLimitOnFailure((short)0);
		
		netRequestDTO.setRequestType("GroceryIngredientStatusRequestDTO");
		netRequestDTO.setContainedObjectUniqueId("GroceryIngredientStatusRequestDTO");
		// No response type is given because the matching handler publishes the raw NetResponseDTO
		// instead of a parsed DTO.
		netRequestDTO.setResponseType("");

		netRequestDTO.setProtocolVersion("V4.2");
		netRequestDTO.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3", ",");
		
		// TreatAnyKindOfResponseAsSuccess is 1 for every request in this class, whereas the
		// journey-map and week-detail reads in GuidedJourneyService set it to 0.
		netRequestDTO.setTreatAnyKindOfResponseAsSuccess((short) 1);
		netRequestDTO.setPriority((short)0);		
		netRequestDTO.setUrl(NetRequestTypes.UPDATE_INGREDIENT_LIST_URL);
		
		mNetRequestQueueHandler.AddNetRequest(netRequestDTO);			
		
	}
	
	@Override
	public void OnSuccess(NetResponseDTO pNetResponseDTO) 
	{
		super.OnSuccess(pNetResponseDTO);
		
		NetRequestDTO netRequestDTO = pNetResponseDTO.getNetRequest();

		// The switch keys on the CRUD letter stored in the original request, not on the response
		// body; a letter not listed here is ignored after the base-class call.
		switch(netRequestDTO.getCRUDType())
		{
		
		case 'R':
			OnGetIngredientListSuccess(pNetResponseDTO);
			break;
		case 'U':
			OnUpdateIngredientListSuccess(pNetResponseDTO);
			break;
		case 'S':
			OnGetShopOnlineLaunchUrlSuccess(pNetResponseDTO);
			break;
		
		default:
			break;
		
		
		}
	}

	public void OnGetIngredientListSuccess(NetResponseDTO pNetResponseDTO)
	{
		// Status 1 makes this handler exit before parsing, so subscribers waiting on the
		// ingredient-list event receive nothing for this response.
		if(UpgradeAppService.GetAppUpgradeStatus() == 1)
			return;
		NetRequestDTO netRequestDTO = pNetResponseDTO.getNetRequest();
		
    	String responseJSON = pNetResponseDTO.getResponse();

		// The response is parsed into the same GroceryIngredientResponseDTO type that the
		// add-ingredient handler uses, and the class name string must match the cast.
		GroceryIngredientResponseDTO mealPlanGroceryIngredientResponseDTO = (GroceryIngredientResponseDTO)JSONHelper.GetDTO(
				responseJSON, 
				GroceryIngredientResponseDTO.class.getName()
        );
		

		
		NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = 
				new NetResponseProcessingCompletedEvent(
						netRequestDTO.getRequestType(), 
						netRequestDTO.getContainedObjectUniqueId()
				);
		netResponseProcessingCompletedEvent.setProcessedResultDTO(mealPlanGroceryIngredientResponseDTO);
		
		// Publishing is the last step, so subscribers receive the event only after the parsed DTO
		// is attached.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(
				netResponseProcessingCompletedEvent
		);

	}
	
	public void OnGetShopOnlineLaunchUrlSuccess(NetResponseDTO pNetResponseDTO)
	{
		// This handler has the same upgrade-status guard as the others: at 1, no event is
		// published.
		if(UpgradeAppService.GetAppUpgradeStatus() == 1)
			return;
		NetRequestDTO netRequestDTO = pNetResponseDTO.getNetRequest();
		
    	String responseJSON = pNetResponseDTO.getResponse();

    	// The parsed MealPlanGroceryShopOnlineResponseDTO becomes the event's result, so
    	// subscribers get the parsed DTO rather than the JSON string.
    	MealPlanGroceryShopOnlineResponseDTO shopOnlineLaunchUrlResponse = (MealPlanGroceryShopOnlineResponseDTO)JSONHelper.GetDTO(
				responseJSON, 
				MealPlanGroceryShopOnlineResponseDTO.class.getName()
        );
		

		
		NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = 
				new NetResponseProcessingCompletedEvent(
						netRequestDTO.getRequestType(), 
						netRequestDTO.getContainedObjectUniqueId()
				);
		netResponseProcessingCompletedEvent.setProcessedResultDTO(shopOnlineLaunchUrlResponse);
		
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(
				netResponseProcessingCompletedEvent
		);

	}
	


	public void OnUpdateIngredientListSuccess(NetResponseDTO pNetResponseDTO)
	{
		if(UpgradeAppService.GetAppUpgradeStatus() == 1)
			return;
		NetRequestDTO netRequestDTO = pNetResponseDTO.getNetRequest();

		
		NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = 
				new NetResponseProcessingCompletedEvent(
						netRequestDTO.getRequestType(), 
						netRequestDTO.getContainedObjectUniqueId()
				);
		// Unlike the other handlers, this one attaches the whole NetResponseDTO as the result, so
		// subscribers must cast to that type and read any body themselves.
		netResponseProcessingCompletedEvent.setProcessedResultDTO(pNetResponseDTO);
		
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(
				netResponseProcessingCompletedEvent
		);

	}
	
}
