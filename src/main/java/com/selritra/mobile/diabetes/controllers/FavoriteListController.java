/*
 * Loads the user's favorite learning items and handles opening and unfavoriting them. The
 * constructor calls OnCreate, which sets up the DAOs and the lesson-favorite flag. OnViewLoaded
 * then rebuilds the list through loadFavorites and hands it to the view. The list holds library
 * favorites except content type 8, plus, when the flag allows, the parent curriculum of each
 * favorite lesson. OnItemClick navigates by content type. OnItemDelete clears the favorite either
 * through the lesson table and a queued curriculum request, or through the query enricher.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.daos.LearningLibraryDAO;
import com.selritra.mobile.diabetes.sync.daos.LessonDAO;
import com.selritra.mobile.diabetes.sync.dtos.LearnCategoryMapDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryLikeFavoriteRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.LessonDTO;
import com.selritra.mobile.diabetes.views.IFavoriteView;

public class FavoriteListController extends Presenter 
{
	public static String TAG = "FavoriteListController";
	
	private IWDObjectList favoriteItems;

	private DataAccessObjectFactory daoFactory;

	public static int LAUNCHMODE_LEARN = 1;
	public static int LAUNCHMODE_ALL = 2;
	public static int LAUNCHMODE_RESOURCES = 3;
	
	IFavoriteView view;
	private IStringService stringService;
	private LessonDAO lessonDao;
	private LearningLibraryDAO learningLibraryDao;
	/**
	 * Set in OnCreate to the negation of the premix-insulin and type-one check. When it is false,
	 * favorite lessons add no curricula.
	 */
	private boolean includeLessonFavorites = true;
	
	public FavoriteListController(IFavoriteView _View, int launchMode)
	{
		super(_View);
		this.view = _View;
		OnCreate();
	}
	
	/**
	 * When the DAO returns a list, favoriteItems becomes that same list object, and content type 8
	 * rows are removed from it in place. The loop runs from the end, so each removal shifts only
	 * items already visited. For example, removing index 2 of 3 leaves indices 1 and 0 valid.
	 */
	private void loadFavorites() 
	{
		// This fresh empty list survives only when the DAO returns null.
		favoriteItems = mMobilePlatformFactory.CreateWDObjectList();
		IWDObjectList learningLibraryRecords = learningLibraryDao.GetAllFavouritesRecordListQueryDTO();
		if (learningLibraryRecords != null) 
		{
			favoriteItems = learningLibraryRecords;
			for (int i = learningLibraryRecords.Count() - 1; i >= 0; i--) 
			{
				LearningLibraryDTO learningLibraryItem = (LearningLibraryDTO) learningLibraryRecords.GetItem(i);
				if(learningLibraryItem !=null && learningLibraryItem.ContentType == 8)
				{
					favoriteItems.Remove(learningLibraryItem);
				}
			}

		}		
		
		if (includeLessonFavorites) 
		{
			IWDObjectList favLessonRecords = lessonDao.GetRecordListByfavAndStepNumberQueryDTO();
			if (favLessonRecords != null) 
			{
				for (int j = 0; j < favLessonRecords.Count(); j++) 
				{
					LessonDTO favLesson = (LessonDTO) (favLessonRecords.GetItem(j));
					// Looks up the type 8 library row for each favorite lesson and appends that
					// row's parent curriculum. Type 8 rows dropped above therefore reappear as
					// their parents.
					LearningLibraryDTO lesson = learningLibraryDao.GetRecordByContentAndContentTypeQueryDTO(favLesson.LessonItemId,favLesson.LessonItemId, 8);
					LearningLibraryDTO parentCurriculum = learningLibraryDao.GetRecord(lesson.ParentID);
					favoriteItems.AddItem(parentCurriculum);
				}
			}
		}		
	}
	
	/**
	 * Builds the curriculum attribute request from the arguments and hands it to the platform's
	 * network request queuer.
	 */
	private void fireUpdateCurriculumAttributes(String curriculumId, int bookmark, int likeUnlike, int like, int read, String contentId)
	{
		LearningLibraryLikeFavoriteRequestDTO requestDTO = new LearningLibraryLikeFavoriteRequestDTO();
		requestDTO.CourceID = stringService.ParseInt(curriculumId);
		requestDTO.LikeStatus = likeUnlike;
		requestDTO.FavoriteStatus = bookmark;
		requestDTO.FavoriteCount =read;
		requestDTO.LikeCount = like;
		requestDTO.FirstLessonID = contentId;

		IDiabetesNetRequestQueuer queuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
		queuer.FireUpdateCurriculumResourceAttributesRequest(requestDTO);
	}

	/**
	 * Delegates storage and the server update to the diabetes query enricher.
	 */
	private void storeReadStatus(String contentId,int contentType,int readUnreadStatus,int likeUnlikeStatus,int favoriteStatus,long likeCount)
	{
		DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().StoreAndSendReadStatusToServer(contentId,contentType,readUnreadStatus,likeUnlikeStatus,favoriteStatus,likeCount);
	}

	@Override
	public String GetClassName() 
	{
		return TAG;
	}
	
	@Override
	public void OnCreate() {
		super.OnCreate();
		daoFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
		daoFactory.getLearningLibraryResourcesDAO();
		this.stringService = mMobilePlatformFactory.CreateStringService();
		lessonDao = daoFactory.getLessonDAO();
		learningLibraryDao = daoFactory.getLearningLibraryDAO();
		includeLessonFavorites= !AppSupportResource.IsPremixInsulinAddedAndTypeOneUser();	
	}

	/**
	 * Each content type is tested in a separate if. Types 2, 7, 4 and 9 navigate by ContentId,
	 * types 1 and 8 open the parent curriculum, and type 3 searches the category maps. Other types
	 * do nothing.
	 */
	public void OnItemClick(LearningLibraryDTO selectedItem)
	{
		RemoteLogger.i(TAG, "User has clicked Favorite List items "+ selectedItem.ContentType);
		if(selectedItem.ContentType ==  2)
		{	
			view.NavigateToLivingwithDiabetesView(selectedItem.ContentId);
		}
		if(selectedItem.ContentType ==  7)
		{			
			view.NavigateToArticleView(selectedItem.ContentId);
		}
		if(selectedItem.ContentType == 1
				|| selectedItem.ContentType == 8)
		{
			LearningLibraryDTO curriculumDTO = daoFactory.getLearningLibraryDAO().GetRecord(selectedItem.ParentID);
			// Both display orders become zero-based indices. For example, curriculum order 3 and
			// item order 2 give (2, 1).
			view.NavigateToCurriculumView(curriculumDTO.DisplayOrder - 1,(selectedItem.DisplayOrder -1));
		}
		if(selectedItem.ContentType == 4 
				|| selectedItem.ContentType == 9)
		{
			view.NavigateToRecipeView(selectedItem.ContentId);
		}
		if(selectedItem.ContentType == 3)
		{
			// WatchID holds comma-separated ids, and the maps are scanned in stored order.
			IWDObjectList learnCategoryMapList = daoFactory.getLearnCategoryMapDAO().GetAllRecords();
			for (int i = 0; i < learnCategoryMapList.Count(); i++)
			{
				LearnCategoryMapDTO mapDTOItem = (LearnCategoryMapDTO) (learnCategoryMapList.GetItem(i));
				// IsContains is only a pre-filter. An id of "1" passes it for "11,12", but the
				// split below finds no exact match. Only the first category holding the id
				// navigates.
				if(stringService.IsContains(mapDTOItem.WatchID, selectedItem.LibraryItemId))
				{
					IStringList watchIds = stringService.SplitString(mapDTOItem.WatchID, ",");
					for (int j = 0; j < watchIds.Count(); j++)
					{
						String watchId = watchIds.GetItem(j);
						if (stringService.IsEqual(selectedItem.LibraryItemId,watchId))
						{
							view.NavigateToVideoView(mapDTOItem.CategoryID, watchId);
							return;
						}
					}
				}
			}
		}
	}

	/**
	 * For type 1, the first child row's lesson at step 0 has its favorite status cleared and
	 * saved. A request then goes out with favorite 0, like count 0 and -1 in the read slot. With
	 * no children, nothing is changed. Other types are cleared through storeReadStatus.
	 */
	public void OnItemDelete(LearningLibraryDTO selectedItem) 
	{
		if(selectedItem.ContentType== 1)
		{
			IWDObjectList lessonItems = learningLibraryDao.GetRecordListByParentIdQueryDTO(selectedItem.LibraryItemId);
			if (lessonItems != null && lessonItems.Count() > 0) 
			{
				LearningLibraryDTO lesson = (LearningLibraryDTO) lessonItems.GetItem(0);
				LessonDTO lessonDTO = lessonDao.GetRecordByitemIdAndStepNumberQueryDTO(lesson.ContentId, 0);
				lessonDTO.FavoriteStatus = 0;
				lessonDao.UpdateRecord(lessonDTO);
				fireUpdateCurriculumAttributes(selectedItem.LibraryItemId, 0,selectedItem.LikeUnlikeStatus,
						0,-1,lessonDTO.LessonItemId);

			}

		}
		else
		{
			// The favorite status is also cleared on the passed item itself, and then sent along
			// with its other current statuses.
			selectedItem.FavoriteStatus = 0;
			this.storeReadStatus(selectedItem.ContentId,selectedItem.ContentType,
					selectedItem.ReadUnreadStatus,selectedItem.LikeUnlikeStatus,0,selectedItem.LikeCount);
		}
	}

	/**
	 * The favorites are rebuilt from the DAOs on every view load, so the view always gets a newly
	 * built list.
	 */
	@Override
	public void OnViewLoaded() 
	{
		this.loadFavorites();
		this.view.updateDataset(favoriteItems);
	}
}
