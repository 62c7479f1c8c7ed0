/*
 * Syncs learning content lists and sends educational card updates, storing what the server returns
 * in local tables. FireLearningLibraryRequest queues a read request and
 * FireUpdateEducationalCardDetailsRequest queues an update request. OnSuccess tells their
 * responses apart by the CRUD type, 'R' or 'U', carried on the original request. A read response
 * is split into per-table lists, each applied through its own DAO in its own transaction; the
 * learning library and lesson tables are emptied before they are refilled. An update response
 * rewrites one educational card record, and each handler ends by publishing a completion event
 * unless the app upgrade status is 1.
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
import com.selritra.mobile.diabetes.sync.dtos.ArticleDTO;
import com.selritra.mobile.diabetes.sync.dtos.CurriculumCourseProgressDTO;
import com.selritra.mobile.diabetes.sync.dtos.DPPCurriculumUnlockProgressDTO;
import com.selritra.mobile.diabetes.sync.dtos.EducationalCardDTO;
import com.selritra.mobile.diabetes.sync.dtos.EducationalCardRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearnCategoryMapDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibrarySuccessResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibrarySyncRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.LessonDTO;
import com.selritra.mobile.diabetes.sync.dtos.LivingWithDiabetesDTO;
import com.selritra.mobile.diabetes.sync.dtos.RecipeDTO;
import com.selritra.mobile.diabetes.sync.dtos.VideoDTO;

public class LearningLibraryService extends NetworkService {

	/**
	 * Set from the locator when the instance is constructed and shared by both response handlers.
	 */
	private DataAccessObjectFactory mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory(); 
	
	public LearningLibraryService(NetRequestQueueHandler netRequestQueueHandler, PeriodicPollingPool mobilePlatformNetRequestPeriodicPollingPool) {
		super(netRequestQueueHandler, mobilePlatformNetRequestPeriodicPollingPool);
	}
	
	/**
	 * Queues a read request for the whole sync payload. CRUDType 'R' routes the reply to
	 * OnLearningLibrarySuccess, which parses it as the type named in ResponseType.
	 */
	public void FireLearningLibraryRequest(LearningLibrarySyncRequestDTO learningLibraryRequestDTO)
	{
		NetRequestDTO learningLibrarySyncNetRequest = new NetRequestDTO();			
		learningLibrarySyncNetRequest.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();					
		learningLibrarySyncNetRequest.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		learningLibrarySyncNetRequest.DelegateClassName = getClass().getName();
		learningLibrarySyncNetRequest.CRUDType = 'R';
		learningLibrarySyncNetRequest.ClearCacheFlag = 0;
		learningLibrarySyncNetRequest.HttpOperationType = 1;
		learningLibrarySyncNetRequest.RequestString = JSONHelper.GetJSONString(learningLibraryRequestDTO);
		// Persistable, like the card update, unlike the search request in
		// LearningLibrarySearchService.
		learningLibrarySyncNetRequest.IsPersistable = true;
		learningLibrarySyncNetRequest.IsSynchronousRequest = 0;
		learningLibrarySyncNetRequest.PollingIntervalInMillies = 0;
		learningLibrarySyncNetRequest.RetryLimitOnFailure = 5;
		learningLibrarySyncNetRequest.RequestType = LearningLibrarySyncRequestDTO.class.getSimpleName();
		learningLibrarySyncNetRequest.ContainedObjectUniqueId = LearningLibrarySyncRequestDTO.class.getSimpleName();
		learningLibrarySyncNetRequest.ResponseType = LearningLibrarySuccessResponseDTO.class.getSimpleName();		
		learningLibrarySyncNetRequest.ProtocolVersion = "V4.2";
		// Subscribes to a shorter failure list than the card update and search requests, which
		// both pass "4,5,1,2,3".
		learningLibrarySyncNetRequest.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("1,3",",");
		learningLibrarySyncNetRequest.TreatAnyKindOfResponseAsSuccess = 0;		
		learningLibrarySyncNetRequest.Priority = 0;
		learningLibrarySyncNetRequest.Url = NetRequestTypes.LEARNING_LIBRARY_URL;
		mNetRequestQueueHandler.AddNetRequest(learningLibrarySyncNetRequest);
	}
	
	/**
	 * Queues the card update with CRUDType 'U' so OnSuccess sends the reply to
	 * OnUpdateEducationalCardDetailsSuccess. It is the only request in these services with
	 * IsSynchronousRequest set to 1.
	 */
	public void FireUpdateEducationalCardDetailsRequest(EducationalCardRequestDTO updateEducationalCardDetailsRequestDTO)
	{
		NetRequestDTO updateEducationalCardDetailsNetRequest = new NetRequestDTO();			
		updateEducationalCardDetailsNetRequest.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator().GetRandomUUID();					
		updateEducationalCardDetailsNetRequest.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
		updateEducationalCardDetailsNetRequest.DelegateClassName = getClass().getName();
		updateEducationalCardDetailsNetRequest.CRUDType = 'U';
		updateEducationalCardDetailsNetRequest.ClearCacheFlag = 0;
		updateEducationalCardDetailsNetRequest.HttpOperationType = 1;
		updateEducationalCardDetailsNetRequest.RequestString = JSONHelper.GetJSONString(updateEducationalCardDetailsRequestDTO);
		updateEducationalCardDetailsNetRequest.IsPersistable = true;
		updateEducationalCardDetailsNetRequest.IsSynchronousRequest = 1;
		updateEducationalCardDetailsNetRequest.PollingIntervalInMillies = 0;
		updateEducationalCardDetailsNetRequest.RetryLimitOnFailure = 5;
		updateEducationalCardDetailsNetRequest.RequestType = EducationalCardRequestDTO.class.getSimpleName();
		updateEducationalCardDetailsNetRequest.ContainedObjectUniqueId = EducationalCardRequestDTO.class.getSimpleName();
		updateEducationalCardDetailsNetRequest.ResponseType = EducationalCardDTO.class.getSimpleName();		
		updateEducationalCardDetailsNetRequest.ProtocolVersion = "V4.2";
		updateEducationalCardDetailsNetRequest.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3",",");
		updateEducationalCardDetailsNetRequest.TreatAnyKindOfResponseAsSuccess = 0;		
		updateEducationalCardDetailsNetRequest.Priority = 0;
		updateEducationalCardDetailsNetRequest.Url = NetRequestTypes.UPDATE_EDUCATIONAL_CARD_DETAILS_URL;
		mNetRequestQueueHandler.AddNetRequest(updateEducationalCardDetailsNetRequest);
	}
	
	
	/**
	 * Runs the base handling first, then dispatches on the CRUD type of the request that produced
	 * this response. The two fire methods set 'R' and 'U'; any other type gets only the base
	 * handling.
	 */
	@Override
	public void OnSuccess(NetResponseDTO netResponseDTO) {
		super.OnSuccess(netResponseDTO);
		
		switch(netResponseDTO.NetRequest.CRUDType)
		{
		case 'R':
			OnLearningLibrarySuccess(netResponseDTO);
			break;
		case 'U':			
			OnUpdateEducationalCardDetailsSuccess(netResponseDTO);
			break;
		}
	}
	
	/**
	 * Applies each non-null part of the sync response to its table in a fixed order: library,
	 * living with diabetes, recipes, videos, articles, lessons, topic progress, course progress,
	 * unlock progress, category map, then educational card. A null list leaves its table
	 * untouched. An empty list opens and commits a transaction with no changes, except for the
	 * library and lesson lists, whose tables are still emptied.
	 */
	public void OnLearningLibrarySuccess(NetResponseDTO netResponseDTO)
	{
		
		// Skip processing while an app upgrade is pending
		if(!(UpgradeAppService.GetAppUpgradeStatus() == 1))
		{
		// Unlike the search handler, there is no empty fallback here: the result is read directly,
		// so the body must parse to a non-null response.
		LearningLibrarySuccessResponseDTO learningLibrarySuccessResponseDTO = (LearningLibrarySuccessResponseDTO)JSONHelper.GetDTO(netResponseDTO.Response, LearningLibrarySuccessResponseDTO.class.getName());
		
		if (learningLibrarySuccessResponseDTO.LearningLibraryList != null) {
			// The learning library table is wiped before the list is applied, so it ends up
			// holding only this response's rows. For example, 10 local rows and a response with 3
			// 'C' items leave 3 rows. 'D' items then have nothing left to remove. The wipe runs
			// inside the transaction, so if the list stops partway the rollback keeps the rows.
			mDataAccessObjectFactory.getLearningLibraryDAO().StartTransaction();
			mDataAccessObjectFactory.getLearningLibraryDAO().DeleteAll();
			for (int count = 0; count < learningLibrarySuccessResponseDTO.LearningLibraryList
					.Count(); count++) {
				LearningLibraryDTO learningLibraryDTO = (LearningLibraryDTO) learningLibrarySuccessResponseDTO.LearningLibraryList
						.GetItem(count);
				// After the wipe, a 'U' or 'D' can only meet a row created by a 'C' earlier in
				// this same list.
				switch (learningLibraryDTO.CRUDOperation.charAt(0)) {
				case 'C':
					mDataAccessObjectFactory.getLearningLibraryDAO().CreateRecord(learningLibraryDTO);
					break;
				case 'D':
					mDataAccessObjectFactory.getLearningLibraryDAO().DeleteLearningLibraryById(
							learningLibraryDTO.LibraryItemId);
					break;
				case 'U':
					mDataAccessObjectFactory.getLearningLibraryDAO().UpdateRecord(learningLibraryDTO);
					break;
				}
			}
			mDataAccessObjectFactory.getLearningLibraryDAO().CommitTransaction();
		}
		
		// Merged, not wiped: existing rows stay unless an item deletes them by
		// LivingWithDiabetesId or updates them. Each CRUDOperation must be non-empty, since its
		// first character picks the action; other letters are skipped.
		if (learningLibrarySuccessResponseDTO.LivingWithDiabetesList != null) {
			mDataAccessObjectFactory.getLivingWithDiabetesDAO().StartTransaction();
			for (int count = 0; count < learningLibrarySuccessResponseDTO.LivingWithDiabetesList
					.Count(); count++) {
				LivingWithDiabetesDTO libDTO = (LivingWithDiabetesDTO) learningLibrarySuccessResponseDTO.LivingWithDiabetesList
						.GetItem(count);
				switch (libDTO.CRUDOperation.charAt(0)) {
				case 'C':
					mDataAccessObjectFactory.getLivingWithDiabetesDAO().CreateRecord(libDTO);
					break;
				case 'D':
					mDataAccessObjectFactory.getLivingWithDiabetesDAO().DeleteLivingWithDiabetesById(
							libDTO.LivingWithDiabetesId);
					break;
				case 'U':
					mDataAccessObjectFactory.getLivingWithDiabetesDAO().UpdateRecord(libDTO);
					break;
				}
			}
			mDataAccessObjectFactory.getLivingWithDiabetesDAO().CommitTransaction();
		}
		
		// Recipes are merged the same way, deleting by ItemId.
		if (learningLibrarySuccessResponseDTO.RecipeList != null) {
			mDataAccessObjectFactory.getRecipeDAO().StartTransaction();
			for (int count = 0; count < learningLibrarySuccessResponseDTO.RecipeList
					.Count(); count++) {
				RecipeDTO recipeDTO = (RecipeDTO) learningLibrarySuccessResponseDTO.RecipeList
						.GetItem(count);
				switch (recipeDTO.CRUDOperation.charAt(0)) {
				case 'C':
					mDataAccessObjectFactory.getRecipeDAO().CreateRecord(recipeDTO);
					break;
				case 'D':
					mDataAccessObjectFactory.getRecipeDAO().DeleteRecipeById(
							recipeDTO.ItemId);
					break;
				case 'U':
					mDataAccessObjectFactory.getRecipeDAO().UpdateRecord(recipeDTO);
					break;
				}
			}
			mDataAccessObjectFactory.getRecipeDAO().CommitTransaction();
		}
		
		// Videos are merged the same way, deleting by VideoId.
		if (learningLibrarySuccessResponseDTO.VideoList != null) {
			mDataAccessObjectFactory.getVideoDAO().StartTransaction();
			for (int count = 0; count < learningLibrarySuccessResponseDTO.VideoList
					.Count(); count++) {
				VideoDTO videoDTO = (VideoDTO) learningLibrarySuccessResponseDTO.VideoList
						.GetItem(count);
				switch (videoDTO.CRUDOperation.charAt(0)) {
				case 'C':
					mDataAccessObjectFactory.getVideoDAO().CreateRecord(videoDTO);
					break;
				case 'D':
					mDataAccessObjectFactory.getVideoDAO().DeleteVideoById(
							videoDTO.VideoId);
					break;
				case 'U':
					mDataAccessObjectFactory.getVideoDAO().UpdateRecord(videoDTO);
					break;
				}
			}
			mDataAccessObjectFactory.getVideoDAO().CommitTransaction();
		}
		
		// Articles also delete by ItemId, but through the article DAO, so an id shared with a
		// recipe only affects the DAO of its own list.
		if (learningLibrarySuccessResponseDTO.ArticleList != null) {
			mDataAccessObjectFactory.getArticleDAO().StartTransaction();
			for (int count = 0; count < learningLibrarySuccessResponseDTO.ArticleList
					.Count(); count++) {
				ArticleDTO articleDTO = (ArticleDTO) learningLibrarySuccessResponseDTO.ArticleList
						.GetItem(count);
				switch (articleDTO.CRUDOperation.charAt(0)) {
				case 'C':
					mDataAccessObjectFactory.getArticleDAO().CreateRecord(articleDTO);
					break;
				case 'D':
					mDataAccessObjectFactory.getArticleDAO().DeleteArticleById(
							articleDTO.ItemId);
					break;
				case 'U':
					mDataAccessObjectFactory.getArticleDAO().UpdateRecord(articleDTO);
					break;
				}
			}
			mDataAccessObjectFactory.getArticleDAO().CommitTransaction();
		}
		
		if (learningLibrarySuccessResponseDTO.LessonList != null) {
			// Like the learning library table, lessons are fully replaced: cleared inside the
			// transaction, then refilled.
			mDataAccessObjectFactory.getLessonDAO().StartTransaction();
			mDataAccessObjectFactory.getLessonDAO().DeleteAll();
			for (int count = 0; count < learningLibrarySuccessResponseDTO.LessonList
					.Count(); count++) {
				LessonDTO lessonDTO = (LessonDTO) learningLibrarySuccessResponseDTO.LessonList
						.GetItem(count);
				switch (lessonDTO.CRUDOperation.charAt(0)) {
				case 'C':
					mDataAccessObjectFactory.getLessonDAO().CreateRecord(lessonDTO);
					break;
				// After the wipe above, this delete finds nothing unless a 'C' earlier in the same
				// list created that LessonItemId.
				case 'D':
					mDataAccessObjectFactory.getLessonDAO().DeleteLessonById(
							lessonDTO.LessonItemId);
					break;
				case 'U':
					mDataAccessObjectFactory.getLessonDAO().UpdateRecord(lessonDTO);
					break;
				}
			}
			mDataAccessObjectFactory.getLessonDAO().CommitTransaction();
		}
		
		// The topic progress is a single object, not a list, stored with one Write call outside
		// any explicit transaction; the null and false arguments are passed to the DAO as given.
		if (learningLibrarySuccessResponseDTO.CurriculumProgressTopicDTO != null) {
			mDataAccessObjectFactory.getCurriculumProgressTopicLookUpDAO().Write(
					learningLibrarySuccessResponseDTO.CurriculumProgressTopicDTO, null, false);
		}
				
		// Course progress is merged item by item, deleting by CourseId.
		if (learningLibrarySuccessResponseDTO.CurriculumCourseProgressList != null) {
			mDataAccessObjectFactory.getCurriculumCourseProgressDAO().StartTransaction();
			for (int count = 0; count < learningLibrarySuccessResponseDTO.CurriculumCourseProgressList
					.Count(); count++) {
				CurriculumCourseProgressDTO curriculumCourseProgressDTO = (CurriculumCourseProgressDTO) learningLibrarySuccessResponseDTO.CurriculumCourseProgressList
						.GetItem(count);
				switch (curriculumCourseProgressDTO.CRUDOperation.charAt(0)) {
				case 'C':
					mDataAccessObjectFactory.getCurriculumCourseProgressDAO().CreateRecord(curriculumCourseProgressDTO);
					break;
				case 'D':
					mDataAccessObjectFactory.getCurriculumCourseProgressDAO().DeleteCurriculumCourseProgressById(
							curriculumCourseProgressDTO.CourseId);
					break;
				case 'U':
					mDataAccessObjectFactory.getCurriculumCourseProgressDAO().UpdateRecord(curriculumCourseProgressDTO);
					break;
				}
			}
			mDataAccessObjectFactory.getCurriculumCourseProgressDAO().CommitTransaction();
		}
		
		// Unlock progress is merged the same way through its own DAO, deleting by CourseID.
		if (learningLibrarySuccessResponseDTO.CurriculumUnlockProgressList != null) {
			mDataAccessObjectFactory.getDPPCurriculumUnlockProgressDAO().StartTransaction();
			for (int count = 0; count < learningLibrarySuccessResponseDTO.CurriculumUnlockProgressList
					.Count(); count++) {
				DPPCurriculumUnlockProgressDTO dppCurriculumUnlockProgressDTO = (DPPCurriculumUnlockProgressDTO) learningLibrarySuccessResponseDTO.CurriculumUnlockProgressList
						.GetItem(count);
				switch (dppCurriculumUnlockProgressDTO.CRUDOperation.charAt(0)) {
				case 'C':
					mDataAccessObjectFactory.getDPPCurriculumUnlockProgressDAO().CreateRecord(dppCurriculumUnlockProgressDTO);
					break;
				case 'D':
					mDataAccessObjectFactory.getDPPCurriculumUnlockProgressDAO().DeleteDPPCurriculumUnlockProgressById(
							dppCurriculumUnlockProgressDTO.CourseID);
					break;
				case 'U':
					mDataAccessObjectFactory.getDPPCurriculumUnlockProgressDAO().UpdateRecord(dppCurriculumUnlockProgressDTO);
					break;
				}
			}
			mDataAccessObjectFactory.getDPPCurriculumUnlockProgressDAO().CommitTransaction();
		}
		
		//LearnCategoryMap filling 
		if (learningLibrarySuccessResponseDTO.LearnCategoryList != null) {
			// Category map rows are merged the same way, deleting by CategoryID.
			mDataAccessObjectFactory.getLearnCategoryMapDAO().StartTransaction();
			for (int count = 0; count < learningLibrarySuccessResponseDTO.LearnCategoryList
					.Count(); count++) {
				LearnCategoryMapDTO learnCategoryMapDTO = (LearnCategoryMapDTO) learningLibrarySuccessResponseDTO.LearnCategoryList
						.GetItem(count);
				switch (learnCategoryMapDTO.CRUDOperation.charAt(0)) {
				case 'C':
					mDataAccessObjectFactory.getLearnCategoryMapDAO().CreateRecord(learnCategoryMapDTO);
					break;
				case 'D':
					mDataAccessObjectFactory.getLearnCategoryMapDAO().DeleteLearnCategoryMapById(
							learnCategoryMapDTO.CategoryID);
					break;
				case 'U':
					mDataAccessObjectFactory.getLearnCategoryMapDAO().UpdateRecord(learnCategoryMapDTO);
					break;
				}
			}
			mDataAccessObjectFactory.getLearnCategoryMapDAO().CommitTransaction();
		}
		

		// The educational card is one object, so this transaction holds at most one create, update
		// or delete; deletes use LibraryItemId.
		if (learningLibrarySuccessResponseDTO.EducationalCard != null) {
			mDataAccessObjectFactory.getEducationalCardDAO().StartTransaction();
				EducationalCardDTO educationcalCardDTO = learningLibrarySuccessResponseDTO.EducationalCard;
				switch (educationcalCardDTO.CRUDOperation.charAt(0)) {
				case 'C':
					mDataAccessObjectFactory.getEducationalCardDAO().CreateRecord(educationcalCardDTO);
					break;
				case 'D':
					mDataAccessObjectFactory.getEducationalCardDAO().DeleteEducationalCardById(
							educationcalCardDTO.LibraryItemId);
					break;
				case 'U':
					mDataAccessObjectFactory.getEducationalCardDAO().UpdateRecord(educationcalCardDTO);
					break;
				}
			mDataAccessObjectFactory.getEducationalCardDAO().CommitTransaction();
		}
		
		// Published only after every present list has been committed, carrying the whole parsed
		// response. Both keys hold the sync request DTO's simple name.
		NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(netResponseDTO.NetRequest.RequestType,netResponseDTO.NetRequest.ContainedObjectUniqueId);
		netResponseProcessingCompletedEvent.setProcessedResultDTO(learningLibrarySuccessResponseDTO);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netResponseProcessingCompletedEvent);
		}
	}
	
	/**
	 * Handles the reply to FireUpdateEducationalCardDetailsRequest. Unless the upgrade status is
	 * 1, the body is parsed as an EducationalCardDTO and passed to UpdateRecord without any
	 * CRUDOperation check. The event is then published carrying that DTO.
	 */
	public void OnUpdateEducationalCardDetailsSuccess(NetResponseDTO netResponseDTO)
	{
		// Skip processing while an app upgrade is pending
		if(!(UpgradeAppService.GetAppUpgradeStatus() == 1))
		{
			EducationalCardDTO educationalCardDTO = (EducationalCardDTO)JSONHelper.GetDTO(netResponseDTO.Response, EducationalCardDTO.class.getName());
			mDataAccessObjectFactory.getEducationalCardDAO().StartTransaction();
			mDataAccessObjectFactory.getEducationalCardDAO().UpdateRecord(educationalCardDTO);
			mDataAccessObjectFactory.getEducationalCardDAO().CommitTransaction();
		
		// Keyed by EducationalCardRequestDTO's simple name, which the fire method stored in both
		// fields.
		NetResponseProcessingCompletedEvent netResponseProcessingCompletedEvent = new NetResponseProcessingCompletedEvent(netResponseDTO.NetRequest.RequestType,netResponseDTO.NetRequest.ContainedObjectUniqueId);
		netResponseProcessingCompletedEvent.setProcessedResultDTO(educationalCardDTO);
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(netResponseProcessingCompletedEvent);
		}
	}
}
