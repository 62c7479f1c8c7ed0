/*
 * Drives the Learn screen: it builds a category list from locally stored category maps, turns a
 * chosen category or a server search result into a detail model of learn, read and watch lists,
 * and records reads, likes and favourites both in local storage and through queued network
 * requests. OnCreate, called from the constructor, obtains the DAOs and registers for four
 * notification ids, and OnDestroy clears those fields and unregisters, so the other methods rely
 * on running between the two. The flags isDetailMode and isSearchMode decide whether back,
 * view-update and search-clear events show the category list, rebuild the selected category, or
 * re-enrich the last search result. Search runs asynchronously: searchLearningLibrary queues a
 * request and OnNotificationEvent receives the result or the failure. List entries are enriched
 * with like, favourite, read and status values taken from lesson or resource records.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.IIntList;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IStringWDObjectDictionary;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.daos.ArticleDAO;
import com.selritra.mobile.diabetes.sync.daos.LearnCategoryMapDAO;
import com.selritra.mobile.diabetes.sync.daos.LearningLibraryDAO;
import com.selritra.mobile.diabetes.sync.daos.LearningLibraryResourcesDAO;
import com.selritra.mobile.diabetes.sync.daos.LessonDAO;
import com.selritra.mobile.diabetes.sync.daos.LivingWithDiabetesDAO;
import com.selritra.mobile.diabetes.sync.daos.VideoDAO;
import com.selritra.mobile.diabetes.sync.dtos.LearnCategoryMapDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryLikeFavoriteRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryResourcesDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibrarySearchRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibrarySearchResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.LessonDTO;
import com.selritra.mobile.diabetes.sync.dtos.ResourceAttributeDTO;
import com.selritra.mobile.diabetes.sync.dtos.VideoDTO;
import com.selritra.mobile.diabetes.viewmodel.learn.LearnCategoryViewModel;
import com.selritra.mobile.diabetes.viewmodel.learn.LearnDetailedViewModel;
import com.selritra.mobile.diabetes.views.ILearnView;

/**
 * This class connects Learn model with LearnListView. It load the list of
 * category and populates the view. This class will also be responsible for
 * passing the category data to next level.
 *
 */

public class LearnController extends Presenter implements INotificationListener {

	/**
	 * Returned by GetClassName and used as the tag of every RemoteLogger line written here.
	 */
	public static final String TAG = "LearnController";

	/**
	 * The screen this presenter drives; it also supplies the navigation bar used for web-view
	 * navigation.
	 */
	private final ILearnView view;

    /**
     * Category view models shown on the top-level list; loadCategories clears and refills this
     * same instance when it exists instead of replacing it.
     */
    private IWDObjectList categoryList;
    /**
     * Raw category maps from the last loadCategories call; OnItemClick searches them by CategoryID
     * and ignores clicks while they are null.
     */
    private IWDObjectList learnCategoryMaps;
    private LearnCategoryMapDAO learnCategoryMapDAO;
    private DataAccessObjectFactory dataAccessFactory;
    private LearningLibraryDAO learningLibraryDAO;
    private LearningLibraryResourcesDAO learningLibraryResourcesDAO;
    /**
     * Used for id parsing, splitting and trimming throughout the presenter.
     */
    private IStringService stringService;
    private ArticleDAO articleDAO;
    private VideoDAO videoDAO;
    private LessonDAO lessonDAO;
    private LivingWithDiabetesDAO livingWithDiabetesDAO;
    /**
     * Last detail model built by OnItemClick or from a search response; it is null after an empty
     * or failed search, which OnViewUpdated treats as no data.
     */
    private LearnDetailedViewModel detailedViewModel;

    /**
     * Together with isSearchMode this forms the screen state: both false means the category list,
     * detail alone means one category's lists, both true means search results.
     */
    private boolean isDetailMode = false;
    private boolean isSearchMode = false;
    /**
     * Set in OnCreate; when false, curriculum items are left out of learn lists built from a
     * category or from search results.
     */
    private boolean isLearnListEnabled = true;
    /**
     * Set by OnItemClick for category 103 and passed on when a learn item is opened.
     */
    private boolean isPreDiabetesCategory;
    /**
     * Category rebuilt by OnViewUpdated in detail mode; set to -1 whenever a search response or
     * failure arrives.
     */
    private int selectedCategoryId;


    public static final String KEY_BG_Data_Model = "LearnModelKey";

    /**
     * Construction both sets up the DAOs and registers for notifications through OnCreate;
     * unregistering happens only in OnDestroy.
     */
    public LearnController(ILearnView view) {
        super(view);
        this.view = view;
        this.OnCreate();
    }

    /**
     * Rebuilds categoryList from every stored category map, one view model per map in DAO order.
     * If the DAO returns null the list is left empty and learnCategoryMaps stays null, which later
     * makes OnItemClick return at once.
     */
    private void loadCategories() {

        // The existing list is cleared and reused; a new one is created only when the field is
        // null, which in this class happens after OnDestroy.
        if (categoryList != null) {
            categoryList.RemoveAll();
        } else {
            categoryList = mMobilePlatformFactory.CreateWDObjectList();
        }

        learnCategoryMaps = learnCategoryMapDAO.GetAllRecords();
        if (learnCategoryMaps == null)
            return;

        for (int i = 0; i < learnCategoryMaps.Count(); i++) {

            // Each map becomes a view model carrying only id, image name and name; the maps
            // themselves stay in learnCategoryMaps for the lookup in OnItemClick.
            LearnCategoryMapDTO categoryMap = (LearnCategoryMapDTO) learnCategoryMaps.GetItem(i);
            LearnCategoryViewModel category = new LearnCategoryViewModel();
            category.CategoryId = categoryMap.CategoryID;
            category.CategoryImageName = categoryMap.CategoryImageName;
            category.CategoryName = categoryMap.CategoryName;

            categoryList.AddItem(category);
        }
    }

    /**
     * Sends a curriculum's like and favourite change to the server. likeCount and favoriteCount
     * are deltas, and callers pass 0 for the one that did not change, e.g. a like sends likeCount
     * 1 with favoriteCount 0.
     */
    private void sendCurriculumAttributesRequest(String libraryItemId, int favoriteStatus,
									             int likeStatus, int likeCount, int favoriteCount, String firstContentId) {

        LearningLibraryLikeFavoriteRequestDTO likeFavoriteRequestDTO = new LearningLibraryLikeFavoriteRequestDTO();
        // The course id travels as a number, so LibraryItemId is parsed from its string form;
        // firstContentId carries the lesson item id of the step-0 lesson the caller updated
        // locally.
        likeFavoriteRequestDTO.CourceID = stringService.ParseInt(libraryItemId);
        likeFavoriteRequestDTO.LikeStatus = likeStatus;
        likeFavoriteRequestDTO.FavoriteStatus = favoriteStatus;
        likeFavoriteRequestDTO.FavoriteCount = favoriteCount;
        likeFavoriteRequestDTO.LikeCount = likeCount;
        likeFavoriteRequestDTO.FirstLessonID = firstContentId;

        // The queuer is cast to the app-specific interface that offers the curriculum request; the
        // request is fired, not stored locally here.
        IDiabetesNetRequestQueuer requestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
        requestQueuer.FireUpdateCurriculumResourceAttributesRequest(likeFavoriteRequestDTO);

    }

    /*
     * For Each item in learn search result or category items, this method finds out
     * if anything needed to be enriched such as image, description etc.
     *
     */
    private IWDObjectList enrichLibraryItems(IWDObjectList learningLibraryItems) {

        // Items are enriched in place, so the list returned is the one passed in; a null list
        // gives null, which OnViewUpdated writes back to the model as is.
        if (learningLibraryItems != null) {

             for (int i = 0; i < learningLibraryItems.Count(); i++) {
                 LearningLibraryDTO learningLibraryDTO = (LearningLibraryDTO) learningLibraryItems
                         .GetItem(i);

                 enrichLibraryItem(learningLibraryDTO);
             }
         } else {
             return null;
         }

        return learningLibraryItems;
    }

    /*
     * This method fill up image name, description for individual library item
     *
     */
    private void enrichLibraryItem(LearningLibraryDTO learningLibraryDTO) {

        // The id-to-image-name dictionary overrides ImageUrl when it has an entry for the item;
        // items without an entry keep their current ImageUrl.
        String imageName = mResourceProvider.GetLearingLibraryItemIdAndImageNameDictionary()
                .GetItem(learningLibraryDTO.LibraryItemId);

        if (imageName != null) {
            learningLibraryDTO.ImageUrl = imageName;
        }

        int contentType = learningLibraryDTO.ContentType;

        // content types 1 and 8 are curricula
        if (contentType == 1 || contentType == 8) {
        	
            // A curriculum's children, found by its id as parent id, are its lessons. Like,
            // favourite and count values come from the step-0 lesson of the first child and the
            // progress status from the stored course record; unless both are found, none of these
            // fields changes.
            IWDObjectList lessonList = learningLibraryDAO.GetRecordListByParentIdQueryDTO(learningLibraryDTO.LibraryItemId);
            LearningLibraryDTO courseRecord = learningLibraryDAO.GetRecord(learningLibraryDTO.LibraryItemId);
            if (lessonList != null && lessonList.Count() > 0) {
            	
            	LearningLibraryDTO lessonLearningDto = (LearningLibraryDTO) lessonList.GetItem(0);
                LessonDTO lesson = lessonDAO.GetRecordByitemIdAndStepNumberQueryDTO(lessonLearningDto.ContentId, 0);
                if (lesson != null &&  courseRecord != null) {
             
                    learningLibraryDTO.LikeUnlikeStatus = lesson.LikeUnlikeStatus;
                    learningLibraryDTO.FavoriteStatus = lesson.FavoriteStatus;
                    learningLibraryDTO.LikeCount = lesson.LikeCount;
                   
                    learningLibraryDTO.CurriculumStatus = courseRecord.CurriculumStatus;
                }
            }


        } else {
            // Other content types take their like, favourite and read values from the resource
            // record matched by content id and type; without such a record the item keeps the
            // values it arrived with.
            LearningLibraryResourcesDTO learningLibraryResourcesDTO = learningLibraryResourcesDAO
                    .GetRecordByContentAndContentTypeQueryDTO(learningLibraryDTO.ContentId, learningLibraryDTO.ContentId, contentType);


            if (learningLibraryResourcesDTO != null) {

                learningLibraryDTO.LikeCount = learningLibraryResourcesDTO.LikeCount;
                learningLibraryDTO.FavoriteStatus = learningLibraryResourcesDTO.FavoriteStatus;
                learningLibraryDTO.LikeUnlikeStatus = learningLibraryResourcesDTO.LikeUnlikeStatus;
                learningLibraryDTO.ReadUnreadStatus = learningLibraryResourcesDTO.ReadUnreadStatus;

            }
            //check for viewd and new properties and set appropriate status description after enrichment	
			if(learningLibraryDTO.ReadUnreadStatus == 1) {
				
				learningLibraryDTO.StatusDescription = GetString("global_label_VIEWED");
				
			}else {
				
				// Unread items count as NEW when created less than three days ago: the window is
				// 3*24*60*60*1000 = 259,200,000 ms, so an item created two days earlier
				// (172,800,000 ms) is labelled NEW, while a four-day-old one keeps whatever
				// StatusDescription it already had. Curricula get neither label.
				long currentTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime().GetTimeInMilliseconds();
				// The cast makes the product computed in long arithmetic before it is stored.
				long threeDayTime = (long)3*24*60*60*1000;
				long deltaTime = currentTime - learningLibraryDTO.CreatedDateTimeInMillis;
				
				if( deltaTime < threeDayTime ) {
					
					learningLibraryDTO.StatusDescription = GetString("global_label_NEW");

				}
			}
        }
    }


    /**
     * Passes the item's read, like, favourite and count values to the query enricher's
     * StoreAndSendReadStatusToServer; used for non-curriculum items and for videos.
     */
    private void sendReadStatus(String contentId, int contentType, int readUnreadStatus, 
    		                    int likeUnlikeStatus, int myFavoriteStatus, long likeCont) {

        DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
                .StoreAndSendReadStatusToServer(contentId, contentType, readUnreadStatus, likeUnlikeStatus, myFavoriteStatus, likeCont);
    }

    /**
     * Builds the attribute record queued by markAsRead: the resource is identified by ContentId
     * and ParentID, stamped with the current time, given a fixed EntrySourceId of 1, and carries
     * the item's current read, like and favourite values.
     */
    private ResourceAttributeDTO buildResourceAttribute(LearningLibraryDTO libraryDTO) {

        ResourceAttributeDTO resourceAttributeDTO = new ResourceAttributeDTO();

        resourceAttributeDTO.ResourceParentId = libraryDTO.ParentID;
        resourceAttributeDTO.ContentType = libraryDTO.ContentType;
        resourceAttributeDTO.UpdatedDateTimeInMillis = PlatformFactoryLocator
                .GetPlatformFactory().CreateDateTime().GetTimeInMilliseconds();
        resourceAttributeDTO.ReadUnreadStatus = libraryDTO.ReadUnreadStatus;
        resourceAttributeDTO.LikeUnlikeStatus = libraryDTO.LikeUnlikeStatus;
        resourceAttributeDTO.IsFavorite = libraryDTO.FavoriteStatus;

        resourceAttributeDTO.ResourceId = libraryDTO.ContentId;
        resourceAttributeDTO.EntrySourceId = 1;

        return resourceAttributeDTO;
    }

    /**
     * Marks a library item as read once: an item already at ReadUnreadStatus 1 returns at once, so
     * opening it again neither rewrites the record nor queues another request.
     */
    private void markAsRead(LearningLibraryDTO learningLibraryDTO) {

        if (learningLibraryDTO.ReadUnreadStatus == 1) {
            return;
        }

        LearningLibraryDAO learningLibraryDAO = dataAccessFactory
                .getLearningLibraryDAO();
        // The status is set before both the local update and buildResourceAttribute, so the stored
        // record and the queued attributes both carry read status 1.
        learningLibraryDTO.ReadUnreadStatus = 1;
        learningLibraryDAO.UpdateRecord(learningLibraryDTO);

        ResourceAttributeDTO resourceAttributeDTO = buildResourceAttribute(learningLibraryDTO);
        IDiabetesNetRequestQueuer requestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
                .GetNetworkTaskHandler().GetNetRequestQueuer();
        requestQueuer.QueueResourceAttributesRequest(resourceAttributeDTO);
    }

    /**
     * Videos are tracked through their library record, found by video id and content type 3; a
     * video with no library record is not marked.
     */
    private void markVideoAsRead(VideoDTO videoDTO) {
        LearningLibraryDAO learningLibraryDAO = dataAccessFactory
                .getLearningLibraryDAO();
        LearningLibraryDTO learningLibraryDTO = learningLibraryDAO
                .GetRecordByContentAndContentTypeQueryDTO(videoDTO.VideoId,
                        videoDTO.VideoId, 3);
        if (learningLibraryDTO != null) {
            markAsRead(learningLibraryDTO);
        }
    }

    /**
     * Starts an asynchronous search; the progress view shown here is hidden when any registered
     * notification reaches OnNotificationEvent.
     */
    private void searchLearningLibrary(String keyword) {

        // A null keyword becomes an empty string so the request carries a search string.
        if (keyword == null) {
            keyword = "";
        }
        view.ShowProgressView();
        LearningLibrarySearchRequestDTO requestDTO = new LearningLibrarySearchRequestDTO();
        requestDTO.SearchString = keyword;

        // The search is limited to this fixed list of category ids, built anew for each request.
        requestDTO.CategoryIdList = mMobilePlatformFactory.CreateIntList();
        requestDTO.CategoryIdList.AddItem(7);
        requestDTO.CategoryIdList.AddItem(2);
        requestDTO.CategoryIdList.AddItem(3);
        requestDTO.CategoryIdList.AddItem(1);

        IDiabetesNetRequestQueuer requestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
                .GetNetworkTaskHandler().GetNetRequestQueuer();
        requestQueuer.FireLearningLibrarySearchRequest(requestDTO);
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    /**
     * Returns the model from the most recent category click or search; null before one has been
     * built and after an empty or failed search.
     */
    public LearnDetailedViewModel GetLearnDetailedViewModel() {
        return detailedViewModel;
    }

    /**
     * Back from a category or search view leaves both modes and rebuilds the category list from
     * storage; back from the category list leaves for the home screen.
     */
    public void OnBackPress() {
    	AnalyticsUtil.LogLearnCategoryBackPressedEvent();
        if (isDetailMode) {
            isDetailMode = false;
            isSearchMode = false;
            loadCategories();
            view.UpdateList(categoryList);
  
        } else {
            view.NavigateToHomeScreen();
        }
    }

    /**
     * Runs from the constructor after the base class's own OnCreate. Every DAO and the string
     * service are obtained here, so the handlers below depend on it having run.
     */
    @Override
    public void OnCreate() {
        super.OnCreate();

        dataAccessFactory = DataAccessObjectFactoryLocator
                .getDataAccessObjectFactory();
        learnCategoryMapDAO = dataAccessFactory.getLearnCategoryMapDAO();
        categoryList = mMobilePlatformFactory.CreateWDObjectList();
        learningLibraryDAO = dataAccessFactory.getLearningLibraryDAO();
        stringService = mMobilePlatformFactory.CreateStringService();
        articleDAO = dataAccessFactory.getArticleDAO();
        videoDAO = dataAccessFactory.getVideoDAO();
        livingWithDiabetesDAO = dataAccessFactory.getLivingWithDiabetesDAO();
        lessonDAO = dataAccessFactory.getLessonDAO();
        learningLibraryResourcesDAO = DataAccessObjectFactoryLocator
                .getDataAccessObjectFactory().getLearningLibraryResourcesDAO();

        //Do not show the curriculum learn list for type one users with premix insulin
        isLearnListEnabled = !AppSupportResource.IsPremixInsulinAddedAndTypeOneUser();
        // Registration comes after every field is set, so a notification delivered afterwards
        // finds the DAOs in place.
        this.RegisterForNotifications();
    }

    /**
     * Opens the pre-diabetes curriculum view with a fixed curriculum id.
     */
    public void OnDPPCurriculumItemClick() {
        view.NavigateToPreDiabetesCurriculumView("392");
    }


    /**
     * Drops the DAO and list references, then unregisters, before the base class tears down;
     * methods reading these fields afterwards would find them null.
     */
    @Override
    public void OnDestroy() {

        lessonDAO = null;
        livingWithDiabetesDAO = null;
        videoDAO = null;
        articleDAO = null;
        stringService = null;
        learningLibraryDAO = null;
        learnCategoryMaps = null;
        categoryList = null;
        learnCategoryMapDAO = null;
        dataAccessFactory = null;
        this.UnRegisterForNotifications();

        super.OnDestroy();

    }

    /**
     * Records a favourite change. A curriculum of content type 1 stores it on the step-0 lesson of
     * its first child and sends a curriculum request with favoriteCount +1 for status 1 or -1 for
     * any other status, and likeCount 0; every other type, including 8, stores it on the library
     * record itself and sends the full read status.
     */
    public void OnFavoriteButtonClick(LearningLibraryDTO libraryDTO, int favoriteStatus) {

        int favoriteCount = 0;
        int likeCount = 0;

        if (libraryDTO.ContentType == 1) {

            String libraryItemId = libraryDTO.LibraryItemId;

            IWDObjectList lessonList = learningLibraryDAO.GetRecordListByParentIdQueryDTO(libraryItemId);

            // An empty or missing child list leaves the curriculum untouched and sends nothing.
            if ( lessonList != null &&  lessonList.Count() > 0) {

                LearningLibraryDTO learningLibraryDTO = (LearningLibraryDTO) lessonList.GetItem(0);

                LessonDTO lessonDTO = lessonDAO.GetRecordByitemIdAndStepNumberQueryDTO(learningLibraryDTO.ContentId, 0);
                if (lessonDTO == null) {
                    return;
                }

                // Nothing is stored or sent when the step-0 lesson of the first child is missing.
                // The favourite count is sent as a change of +1 or -1, not as a total.
                lessonDTO.FavoriteStatus = favoriteStatus;
                if (favoriteStatus == 1) {
                    RemoteLogger.i(TAG, "User has mark Favorite Curriculum");
                    favoriteCount = 1;
                } else {
                    RemoteLogger.i(TAG, "User has mark UnFavorite Curriculum");
                    favoriteCount = -1;
                }
                lessonDAO.UpdateRecord(lessonDTO);
                // The curriculum is identified by its library item id, and the updated lesson by
                // its lesson item id.
                sendCurriculumAttributesRequest(libraryDTO.LibraryItemId, favoriteStatus, libraryDTO.LikeUnlikeStatus, likeCount, favoriteCount, lessonDTO.LessonItemId);
            }
        } else {

            // The caller's DTO is changed and written back, so that object reflects the new status
            // without a reload.
            libraryDTO.FavoriteStatus = favoriteStatus;
            learningLibraryDAO.UpdateRecord(libraryDTO);
            sendReadStatus(libraryDTO.ContentId, libraryDTO.ContentType, libraryDTO.ReadUnreadStatus,libraryDTO.LikeUnlikeStatus, favoriteStatus, libraryDTO.LikeCount);
        }


    }

    /*
     * This method is called when a category item is clicked.
     * It builds the Learn, Read and Watch lists of the category from its
     * learn, read and watch ids and shows them in the Learn Detail Model.
     */
    public void OnItemClick(int categoryId, boolean isBgManagement) {
         
    	// Categories must have been loaded by OnViewLoaded or a later refresh before a click can
    	// be handled.
    	if(learnCategoryMaps == null) {
    		return;
    	}
    	
    	AnalyticsUtil.LogLearnCategoryEvent();
    	selectedCategoryId = categoryId;
    	
    	// The flag is recalculated on every click, so picking any category other than 103 clears
    	// it.
    	if(categoryId == 103) {
    		isPreDiabetesCategory = true;
    	}else {
    		isPreDiabetesCategory = false;
    	}

        LearnDetailedViewModel learnDetailedViewModel = new LearnDetailedViewModel();
        LearnCategoryMapDTO learnCategoryMapDTO = null;

        // The first map with a matching CategoryID is used; later duplicates are ignored.
        for (int i = 0; i < learnCategoryMaps.Count(); i++) {

            LearnCategoryMapDTO temp = (LearnCategoryMapDTO) learnCategoryMaps.GetItem(i);
            
            if (categoryId == temp.CategoryID) {
                learnCategoryMapDTO = temp;
                break;
            }
        }


        // processing the learn levels of each individual entries.
        if (!stringService.IsNullOrEmpty(learnCategoryMapDTO.LearnID)
        		&& AppSupportResource.isFeatureEnabled(1133)) {
            //Do not set learn-level data  for premix insulin
            learnDetailedViewModel.LearnList = mMobilePlatformFactory.CreateWDObjectList();
            // The learn list is created whenever the category has learn ids and the feature check
            // passes, but it stays empty when isLearnListEnabled is false.
            if (isLearnListEnabled) {
                // LearnID is a comma-separated list of library item ids; e.g. "12,15" yields two
                // learn levels processed in that order, and ids with no stored record are skipped.
                IStringList learnLevels = stringService.SplitString(learnCategoryMapDTO.LearnID, ",");
                for (int i = 0; i < learnLevels.Count(); i++) {
                    String learnlevelItemid = learnLevels.GetItem(i);
                    LearningLibraryDTO learningLevelItem = learningLibraryDAO.GetRecord(learnlevelItemid);
                    if(learningLevelItem != null) {
                    	// Before use, every sibling under the level's parent is renumbered:
                    	// DisplayOrder becomes its one-based position, so the third sibling gets
                    	// 3. The level item is then re-read so its own DisplayOrder reflects that
                    	// update; OnLearnItemCLick later turns these orders into zero-based
                    	// indexes.
                    	IWDObjectList learnLevelList = learningLibraryDAO.GetRecordListByParentIdQueryDTO(learningLevelItem.ParentID);
                    	if(learnLevelList != null) {                    	
                    		for(int x = 0; x < learnLevelList.Count(); x++) {
                    			LearningLibraryDTO learningLibraryDTO = (LearningLibraryDTO) learnLevelList.GetItem(x);
                    			learningLibraryDTO.DisplayOrder = x + 1;
                    			learningLibraryDAO.UpdateRecord(learningLibraryDTO);
                    		}
                    		
                    		learningLevelItem = learningLibraryDAO.GetRecord(learnlevelItemid);
                    	}
                    	
	                    // The level's children are its lessons; a level with no children is not
	                    // shown.
	                    IWDObjectList lessionItems = learningLibraryDAO.GetRecordListByParentIdQueryDTO(learningLevelItem.LibraryItemId);
	                    if (lessionItems != null && lessionItems.Count() > 0) {

	                        // With an insulin pump enabled, every lesson of the level is checked:
	                        // library entries whose step-0 lesson is missing are deleted from
	                        // storage, and the level is added once, on the first lesson found. Its
	                        // like and favourite values end up from the last lesson found, since
	                        // each found lesson overwrites them.
	                        if (DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient().IsInsulinPumpEnabled == 1) {

	                            boolean isAdded = false;
	                            for (int j = 0; j < lessionItems.Count(); j++) {
	                                LearningLibraryDTO lessionItem = (LearningLibraryDTO) lessionItems
	                                        .GetItem(j);
	                                LessonDTO lessonDTO = lessonDAO.GetRecordByitemIdAndStepNumberQueryDTO(lessionItem.ContentId, 0);
	                               
	                                if (lessonDTO == null) {

	                                    learningLibraryDAO.DeleteLearningLibraryById(lessionItem.LibraryItemId);
	                                } else {
	                                	
	                                	learningLevelItem.LikeUnlikeStatus = lessonDTO.LikeUnlikeStatus;
	                                	learningLevelItem.FavoriteStatus = lessonDTO.FavoriteStatus;
	                                	learningLevelItem.LikeCount = lessonDTO.LikeCount;
	
	                                    if (!isAdded) {
	                                        learnDetailedViewModel.LearnList
	                                                .AddItem(learningLevelItem);
	                                        isAdded = true;
	                                    }
	                                }
	                            }
	                        } else {

	                            // Without a pump only the first lesson is checked; if its step-0
	                            // lesson is missing the level is skipped and nothing is deleted.
	                            LearningLibraryDTO lessionItem = (LearningLibraryDTO) lessionItems.GetItem(0);
	                            LessonDTO lessonDTO = lessonDAO.GetRecordByitemIdAndStepNumberQueryDTO(lessionItem.ContentId, 0);
	                            if (lessonDTO != null) {
	                            	
	                            	learningLevelItem.LikeUnlikeStatus = lessonDTO.LikeUnlikeStatus;
	                            	learningLevelItem.FavoriteStatus = lessonDTO.FavoriteStatus;
	                            	learningLevelItem.LikeCount = lessonDTO.LikeCount;
	                            	
	                                learnDetailedViewModel.LearnList.AddItem(learningLevelItem);
	                            }
	                        }
	                    }
                    }
                }
            }
           
        }

        // ReadID and WatchID are comma-separated library item ids like LearnID; when either is
        // empty, the matching list is not created here.
        if (!stringService.IsNullOrEmpty(learnCategoryMapDTO.ReadID)) {

            learnDetailedViewModel.ReadList = mMobilePlatformFactory.CreateWDObjectList();

            IStringList readIds = stringService.SplitString(
                    learnCategoryMapDTO.ReadID, ",");
            for (int i = 0; i < readIds.Count(); i++) {
                String readId = readIds.GetItem(i);
                LearningLibraryDTO learningLevelItem = learningLibraryDAO.GetRecord(readId);

                if (learningLevelItem != null) {

                    learnDetailedViewModel.ReadList.AddItem(learningLevelItem);
                }
            }
        }

        // Watch entries are shown as video records: each library item's ContentId finds the video,
        // and the library record's like, favourite, count and read values are copied onto it.
        // Items without a stored video are skipped.
        if (!stringService.IsNullOrEmpty(learnCategoryMapDTO.WatchID)) {
            learnDetailedViewModel.WatchList = mMobilePlatformFactory.CreateWDObjectList();

            IStringList readIds = stringService.SplitString(
                    learnCategoryMapDTO.WatchID, ",");
            for (int i = 0; i < readIds.Count(); i++) {
                String readId = readIds.GetItem(i);
                LearningLibraryDTO learningLevelItem = learningLibraryDAO.GetRecord(readId);

                if (learningLevelItem != null) {

                    VideoDTO videoDTO = videoDAO.GetRecord(learningLevelItem.ContentId);

                    if (videoDTO != null) {

                    	videoDTO.LikeUnlikeStatus = learningLevelItem.LikeUnlikeStatus;
                    	videoDTO.FavoriteStatus = learningLevelItem.FavoriteStatus;
                        videoDTO.LikeCount = learningLevelItem.LikeCount;
                        videoDTO.ReadUnreadStatus = learningLevelItem.ReadUnreadStatus;

                        learnDetailedViewModel.WatchList.AddItem(videoDTO);
                    }
                }
            }
        }

        // Stored so GetLearnDetailedViewModel and OnViewUpdated can reach it; detail mode makes
        // back and view updates return to this category.
        this.detailedViewModel = learnDetailedViewModel;

        learnDetailedViewModel.Title = learnCategoryMapDTO.CategoryName;
        RemoteLogger.i(TAG, "User has selected learn list items of " + learnCategoryMapDTO.CategoryName);

        isDetailMode = true;
        
        // The same model goes to one of two view methods, chosen by the caller's BG-management
        // flag.
        if(isBgManagement){
        	view.UpdateDetailedScreenDataForBGMangement(detailedViewModel);
        }
        else{
        	 view.UpdateDetailedScreenData(detailedViewModel);
        }
    }

    /*
     * This method receives the clicked learn item from the Learn List.
     * It gets the parent record and passes the parent's order together with
     * the clicked item's order to the Learn view.
     */
    public void OnLearnItemCLick(LearningLibraryDTO learningLibraryDTO) {

        RemoteLogger.i(TAG, "User has clicked Learn list items of " + learningLibraryDTO.Title);

        LearningLibraryDTO learningLibraryParent = learningLibraryDAO.GetRecord(learningLibraryDTO.ParentID);

        // Both orders are one-based after OnItemClick's renumbering, so 1 is subtracted: a parent
        // with DisplayOrder 3 and an item with DisplayOrder 1 open the view at indexes 2 and 0.
        view.NavigateToLearnView(learningLibraryParent.DisplayOrder - 1L, learningLibraryDTO.DisplayOrder - 1L, isPreDiabetesCategory);
    }

    /**
     * Mirrors OnFavoriteButtonClick for likes. For a curriculum, status 2 counts as a like and
     * adds 1 to the step-0 lesson's LikeCount, any other status subtracts 1, and the same +1 or -1
     * is sent as the like delta with a favourite delta of 0; e.g. LikeCount 4 becomes 5 on a like.
     * Other types store only the status and send their existing LikeCount.
     */
    public void OnLikeButtonClick(LearningLibraryDTO libraryDTO, int likeUnlikeStatus) {
      
        int likeCount = 0;
        
        if (libraryDTO.ContentType == 1) {
        	LearningLibraryDAO learningLibraryDAO = this.learningLibraryDAO;
        	
            // The curriculum path is skipped when OnDestroy has already cleared the DAO.
            if (learningLibraryDAO != null) {

                IWDObjectList lessonList = null;
                lessonList = learningLibraryDAO.GetRecordListByParentIdQueryDTO(libraryDTO.LibraryItemId);

                if( lessonList != null && lessonList.Count() > 0) {
                    LearningLibraryDTO learningLibraryDTO = (LearningLibraryDTO) lessonList.GetItem(0);
                    LessonDTO lessonDTO = lessonDAO.GetRecordByitemIdAndStepNumberQueryDTO(learningLibraryDTO.ContentId, 0);
                    if (lessonDTO == null) {
                        return;
                    }
                    lessonDTO.LikeUnlikeStatus = likeUnlikeStatus;
                    if (likeUnlikeStatus == 2) {
                    	lessonDTO.LikeCount = lessonDTO.LikeCount + 1;
                        RemoteLogger.i(TAG, "User has like Curriculum");
                        likeCount = 1;
                    } else {
                    	lessonDTO.LikeCount = lessonDTO.LikeCount - 1;
                        RemoteLogger.i(TAG, "User has unlike Curriculum");
                        likeCount = -1;
                    }
                    lessonDAO.UpdateRecord(lessonDTO);
                    sendCurriculumAttributesRequest(libraryDTO.LibraryItemId, libraryDTO.FavoriteStatus, likeUnlikeStatus, likeCount,0, lessonDTO.LessonItemId);
                }
            }
        } else {
            libraryDTO.LikeUnlikeStatus = likeUnlikeStatus;
            learningLibraryDAO.UpdateRecord(libraryDTO);
            sendReadStatus(libraryDTO.ContentId, libraryDTO.ContentType, libraryDTO.ReadUnreadStatus, 
            		       likeUnlikeStatus, libraryDTO.FavoriteStatus, libraryDTO.LikeCount);
        }
    }

    /**
     * Handles search results and curriculum changes. The progress view is hidden first for every
     * notification received, whichever id it carries.
     */
    @Override
    public void OnNotificationEvent(int notificationId, IWDObject notificationObject) {

        view.HideProgressView();

        switch (notificationId) {

            // search result received
            case 130:

                // A response, success or failure, puts the screen in search mode and clears the
                // selected category, so OnViewUpdated re-shows the search model instead of
                // rebuilding a category.
                isDetailMode = true;
                isSearchMode = true;
                selectedCategoryId = -1;
                LearningLibrarySearchResponseDTO searchResponseDTO = (LearningLibrarySearchResponseDTO) notificationObject;
                IWDObjectList searchItemList = searchResponseDTO.LearningLibrarySearchItemList;
                if (searchItemList != null && searchItemList.Count() > 0) {

                    // Items are enriched before routing, so curricula carry lesson values and
                    // other types carry resource values and NEW or VIEWED labels when added to the
                    // lists.
                    IWDObjectList enrichedSearchItemList = enrichLibraryItems(searchResponseDTO.LearningLibrarySearchItemList);
                    LearnDetailedViewModel learnDetailedViewModel = new LearnDetailedViewModel();

                    learnDetailedViewModel.LearnList = mMobilePlatformFactory
                            .CreateWDObjectList();
                    learnDetailedViewModel.WatchList = mMobilePlatformFactory
                            .CreateWDObjectList();
                    learnDetailedViewModel.ReadList = mMobilePlatformFactory
                            .CreateWDObjectList();

                    // Items are routed by content type: 1 and 8 to the learn list only while learn
                    // items are enabled, 2 and 7 to the read list, 3 to the watch list as its
                    // stored video, and any other type is dropped.
                    for (int i = 0; i < enrichedSearchItemList.Count(); i++) {

                        LearningLibraryDTO learningLibraryDTO = (LearningLibraryDTO) enrichedSearchItemList
                                .GetItem(i);
                        switch (learningLibraryDTO.ContentType) {

                            case 1:
                            case 8:
	                        	if(isLearnListEnabled) {
	                        		learnDetailedViewModel.LearnList
	                                .AddItem(learningLibraryDTO);
	                        	}
                            break;

                            case 2:
                                learnDetailedViewModel.ReadList.AddItem(learningLibraryDTO);

                                break;

                            // A video item appears only if its video record exists locally; the
                            // library values are copied across as in OnItemClick.
                            case 3:
                                VideoDTO videoDTO = videoDAO.GetRecord(learningLibraryDTO.ContentId);
                                if (videoDTO != null) {

                                    videoDTO.ReadUnreadStatus = learningLibraryDTO.ReadUnreadStatus;
                                    videoDTO.LikeUnlikeStatus = learningLibraryDTO.LikeUnlikeStatus;
                                    videoDTO.LikeCount = learningLibraryDTO.LikeCount;
                                    videoDTO.FavoriteStatus = learningLibraryDTO.FavoriteStatus;
                                    learnDetailedViewModel.WatchList.AddItem(videoDTO);
                                }
                                break;
                            case 7:
	                            learnDetailedViewModel.ReadList
	                                .AddItem(learningLibraryDTO);
                                break;
                            default:
                                break;
                        }
                    }

                  detailedViewModel = learnDetailedViewModel;
                  view.UpdateSearchReasult(learnDetailedViewModel);
              } else {
                  // An empty or missing result list clears the model, so a later OnViewUpdated
                  // shows the no-data message again.
                  detailedViewModel = null;
                  view.NoDataMessage();
              }
                break;
            // search failed on the server
            case 131:

                isDetailMode = true;
                isSearchMode = true;
                selectedCategoryId = -1;
                detailedViewModel = null;
                view.ShowResultMessage(GetString("LBL_SERVER_ERROR"));

                break;

            // search failed for lack of network
            case 132:
                isDetailMode = true;
                isSearchMode = true;
                selectedCategoryId = -1;
                detailedViewModel = null;
                view.ShowResultMessage(GetString("global_message_NO_NETWORK"));
                break;
            // curriculum lesson status changed: refresh the curriculum data
            case 158:
            	
            	// A new progress handler refreshes curriculum data before the view is told that a
            	// lesson status changed.
            	CurriculumProgressHandler progressHandler = new CurriculumProgressHandler();
            	progressHandler.UpdateCurriculumData();
            	view.OnLessonStatusChanges();
            	break;
            default:
                break;
        }
    }

    /*
     * This will be called when a read item from the list is clicked.
     *
     */
    public void OnReadItemClick(LearningLibraryDTO learningLibraryDTO) {

    	// Notification 334 with a one-item rule list is posted before any navigation, whatever the
    	// item's type.
    	IIntList ruleList = mMobilePlatformFactory.CreateIntList();
        ruleList.AddItem(5);
        IStringWDObjectDictionary inputDic = mMobilePlatformFactory.CreateStringWDObjectDictionary();
        inputDic.AddItem("Rules_List", ruleList);
        mMobilePlatformFactory.GetNotificationCenter().PostNotification(334, inputDic);
        
    	// Items with an external link are marked read and opened in the web view; items without
    	// one are opened by type and are not marked read here. The two type checks are
    	// independent, and a type other than 7 or 2 navigates nowhere.
    	if (learningLibraryDTO.ExternalSiteLink != null) {

            markAsRead(learningLibraryDTO);
            view.GetNavigationBar().NavigateToWebView(learningLibraryDTO.ExternalSiteLink);
            RemoteLogger.i(TAG, "User has clicked on Read content to Navigate To External site");

        } else {
            if (learningLibraryDTO.ContentType == 7) {

                view.NavigateToArticleView(learningLibraryDTO.ContentId);
                RemoteLogger.i(TAG, "User has clicked on ARTICLE Navigate To Article View");
            }

            if (learningLibraryDTO.ContentType == 2) {

                view.NavigateToLivingWithDiabetesView(learningLibraryDTO.ContentId);
                RemoteLogger.i(TAG, "User has clicked LIVING WITH DIABETES items Navigate To LivingWithDiabetes View");
            }

        }
    }

    /**
     * Clearing the search returns to the category list already held, without reloading it from
     * storage as OnBackPress does.
     */
    public void OnSearchBarCrossButtonCLick() {
        if(isDetailMode) {

            isDetailMode = false;
            isSearchMode = false;
            view.UpdateList(categoryList);

        }
    }

    /**
     * The keyword is trimmed and searched only when more than two characters remain: "abc" starts
     * a search, while "  ab " trims to "ab" and is ignored. Analytics is logged on every call,
     * even when no search starts.
     */
    public void OnSearchTextEntering(String keyword) {

    	AnalyticsUtil.logLearnEvents("Learn_Search", "Learn");

        keyword = stringService.TrimString(keyword);

        if (stringService.GetStringLength(keyword) > 2) {
            searchLearningLibrary(keyword);
        }

    }

    /**
     * Updates the video's library record, content type 3, when one exists, then sends the read
     * status with the video's own values and the new favourite status; the request is sent even
     * without a library record.
     */
    public void OnVideoFavoriteButtonClick(VideoDTO videoDTO, int favoriteStatus) {

        RemoteLogger.i(TAG,"User has marked favorite watch video");
        
        LearningLibraryDAO learningLibraryDAO = this.learningLibraryDAO;
        LearningLibraryDTO learningLibraryDTO = learningLibraryDAO.GetRecordByContentAndContentTypeQueryDTO(videoDTO.VideoId,
                                                videoDTO.VideoId, 3);
        if (learningLibraryDTO != null) {

        	learningLibraryDTO.FavoriteStatus = favoriteStatus;
        	this.learningLibraryDAO.UpdateRecord(learningLibraryDTO);
        }
        sendReadStatus(videoDTO.VideoId, 3, videoDTO.ReadUnreadStatus, 
        		       videoDTO.LikeUnlikeStatus, favoriteStatus, videoDTO.LikeCount);

    }

    /**
     * Handles video likes like OnVideoFavoriteButtonClick. LikeCount is taken from the video
     * object as given; this method neither adds nor subtracts, so the stored and sent count is
     * whatever the video object holds.
     */
    public void OnVideoLikeButtonClick(VideoDTO videoDTO, int likeUnlikeStatus) {
        
    	RemoteLogger.i(TAG,"User has like watch video");
    	
        LearningLibraryDAO learningLibraryDAO = this.learningLibraryDAO;
        LearningLibraryDTO learningLibraryDTO = learningLibraryDAO.GetRecordByContentAndContentTypeQueryDTO(videoDTO.VideoId,
                                                                      videoDTO.VideoId, 3);

        if (learningLibraryDTO != null) {

            learningLibraryDTO.LikeUnlikeStatus = likeUnlikeStatus;
            learningLibraryDTO.LikeCount = videoDTO.LikeCount;
            this.learningLibraryDAO.UpdateRecord(learningLibraryDTO);
        }

        sendReadStatus(videoDTO.VideoId, 3, videoDTO.ReadUnreadStatus, likeUnlikeStatus, videoDTO.FavoriteStatus, videoDTO.LikeCount);
    }

    /**
     * After the base class loads the view, this shows the category list built from storage and
     * sets whether the pre-diabetes curriculum panel appears, unless the presenter is already
     * being destroyed.
     */
    @Override
    public void OnViewLoaded() {

        super.OnViewLoaded();

        if (mIsDestroying)
            return;

        loadCategories();
        
        view.ShowPreDiabetesCurriculumView(AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure(),
        		                           						GetString("LEARN_TAB_DPP_CURRICULUM_TITLE"),
        		                           						GetString("LEARN_TAB_DPP_CURRICULUM_DESCRIPTION"),
        		                           						"resources_menu_product_u_icon");
        view.UpdateList(categoryList);
        
        
        AnalyticsUtil.logLearnEvents("Learn_Access", "Home");

    }

    /**
     * Refreshes whatever the current mode shows: a category is rebuilt from storage through
     * OnItemClick, search results have their learn and read lists re-enriched in place while the
     * watch list stays as built, and otherwise the category list is reloaded.
     */
    public void OnViewUpdated(boolean isBgManagement) {

        if (mIsDestroying)
            return;

        if (isDetailMode) {
            if (!isSearchMode) {
                OnItemClick(selectedCategoryId, isBgManagement);
            } else {
                if(detailedViewModel != null) {
                    IWDObjectList learnList = detailedViewModel.LearnList;
                    IWDObjectList readList = detailedViewModel.ReadList;

                    learnList = enrichLibraryItems(learnList);
                    readList = enrichLibraryItems(readList);
                    detailedViewModel.LearnList = learnList;
                    detailedViewModel.ReadList = readList;
                    view.UpdateSearchReasult(detailedViewModel);

                } else {

                    view.NoDataMessage();
                }
            }
        } else {
            loadCategories();
            view.UpdateList(categoryList);
        }
    }

    /*
     * This method will be called when user clicks on Watch list items. External videos
     * are opened in the web view, others in the video view by their id.
     */
    public void OnWatchItemClick(String videoId) {
        // The video's ExternalSiteLink decides between the web view and the internal video view;
        // only the external path marks the video read.
        VideoDTO videoDTO = videoDAO.GetRecord(videoId);

        if (videoDTO.ExternalSiteLink != null) {
            markVideoAsRead(videoDTO);

            view.GetNavigationBar().NavigateToWebView(videoDTO.ExternalSiteLink);
            RemoteLogger.i(TAG,"User has clicked on Watch content to Navigate To External site");
            // The rewards notification is posted on both paths: after navigation on the external
            // path, before it on the internal one.
            PostRewardsForVideoNotification();
        } else {
            RemoteLogger.i(TAG,"User has clicked Watch list items of " + videoId);
            PostRewardsForVideoNotification();
            view.NavigateToVideoView(-1, videoId);
        }
    }
    
    /**
     * Posts the same notification id 334 as a read click, but with rule 6 in its one-item rule
     * list.
     */
    public void PostRewardsForVideoNotification(){
        IIntList ruleList = mMobilePlatformFactory.CreateIntList();
        ruleList.AddItem(6);
        IStringWDObjectDictionary inputDic = mMobilePlatformFactory.CreateStringWDObjectDictionary();
        inputDic.AddItem("Rules_List", ruleList);
        mMobilePlatformFactory.GetNotificationCenter().PostNotification(334, inputDic);  
    }

    /**
     * Registers for the three search notifications and the curriculum change notification handled
     * in OnNotificationEvent; UnRegisterForNotifications removes the same four ids.
     */
    public void RegisterForNotifications() {
        INotificationCenter notificationCenter = MobilePlatformFactoryLocator
                .GetMobilePlatformFactory().GetNotificationCenter();
        notificationCenter
                .RegisterNotificationListener(
                        130,
                        this);
        notificationCenter
                .RegisterNotificationListener(
                        131,
                        this);
        notificationCenter
                .RegisterNotificationListener(
                        132,
                        this);
        notificationCenter
        			.RegisterNotificationListener(
        					158, this);
    }

    /**
     * Both the platform factory and its notification center are checked for null before any
     * listener is removed.
     */
    public void UnRegisterForNotifications() {
        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory() != null) {

            INotificationCenter notificationCenter = MobilePlatformFactoryLocator
                    .GetMobilePlatformFactory().GetNotificationCenter();

            if (notificationCenter != null) {
                notificationCenter
                        .UnRegisterNotificationListener(
                                130,
                                this);
                notificationCenter
                        .UnRegisterNotificationListener(
                                131,
                                this);
                notificationCenter
                        .UnRegisterNotificationListener(
                                132,
                                this);
                notificationCenter
				        .UnRegisterNotificationListener(
				                158,
				                this);
            }
        }
    }
}
