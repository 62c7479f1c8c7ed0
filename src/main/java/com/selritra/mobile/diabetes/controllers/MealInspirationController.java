/*
 * Presenter for browsing recipes in two levels: recipe groups, then the recipes inside a group.
 * OnCreate builds the groups once from learning-library entries whose parent id is "30500", and
 * each group's child entries become its recipes. When the application type is 7, only recipes that
 * have a RecipeDAO record are kept. navigationDepth tracks the level: it rises on view load and on
 * group selection and falls on back. A recipe click turns the stored group index and the item
 * index into a content id for the details view.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.daos.LearningLibraryDAO;
import com.selritra.mobile.diabetes.sync.daos.RecipeDAO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;
import com.selritra.mobile.diabetes.viewmodel.learningLibrary.RecipeGroupModel;
import com.selritra.mobile.diabetes.viewmodel.learningLibrary.RecipeItemModel;
import com.selritra.mobile.diabetes.views.IMealInspirationView;

public class MealInspirationController extends Presenter {

	// Interfaces
	private final IMealInspirationView view;

	// Model
	private IWDObjectList recipeGroups;

	private IStringService stringService;
	
    public static final String TAG     = "MealInspirationController";
    /**
     * Read once in OnCreate through the flag-manager DAO.
     */
    private FlagManagerLookUpDTO  flagManagerLookUp;
    private boolean flagEnabled;
    
    private LearningLibraryDAO learningLibraryDao;
	private RecipeDAO recipeDao;
	public static final int LAUNCHER_TYPE_DEFAULT = 5;
	
	/**
	 * Stored only to be passed on to the recipe details view.
	 */
	int launcherType;
    int launcherSubType;
    
    // Constructor
    public MealInspirationController(IMealInspirationView aiView, int launcherType, int launcherSubType){
        super(aiView);

        view = aiView;
        this.launcherType = launcherType;
        this.launcherSubType = launcherSubType;
        // Runs before any view callback, so recipeGroups is built by the time OnViewLoaded shows
        // it.
        OnCreate();
    }

	@Override
	public void OnCreate() {
		super.OnCreate();

		stringService = mMobilePlatformFactory.CreateStringService();
		recipeGroups = mMobilePlatformFactory.CreateWDObjectList();

		// Both DAOs must be assigned before buildRecipeGroups, since it and createRecipeGroup
		// query them.
		recipeDao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getRecipeDAO();
		learningLibraryDao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLearningLibraryDAO();

		recipeGroups = buildRecipeGroups();
		flagManagerLookUp = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false);
	}

	@Override
	public String GetClassName() {
		return TAG;
	}

    @Override
    public void OnViewLoaded(){
        super.OnViewLoaded();

        // Show all recipe groups on view load
        navigationDepth++;
        // After the first load the depth is 1, the group-list level that OnBackButtonClick returns
        // to.
        view.ShowMealInspirationList(recipeGroups);
    }

    /**
     * Depth trace: load gives 1, a group click gives 2, and back returns to 1, which reshows the
     * groups here; a back from 1 gives 0 and leaves the screen.
     */
    public void OnBackButtonClick(){
        navigationDepth--;

        if(navigationDepth == 1){
            view.ShowMealInspirationItems();
            return;
        }

        view.NavigateToPreviousView();
    }

    // Item selected from Meal inspiration groups list
    public void OnMealInspirationItemClick(IWDObjectList pHeadingList, int pRecipeGroupIndex, String pItemGroupTitle){

    	view.SetNavigationTitle(pItemGroupTitle);
    	// Kept so that OnRecipeItemClick uses this group instead of the index it is passed.
    	mSelectedGroupIndex = pRecipeGroupIndex;
        navigationDepth++;
		AnalyticsUtil.logRESOMLINSPOThemecardAccess();
		view.NavigateToRecipeList(pHeadingList, mSelectedGroupIndex);
    }

    // Recipe List item selected from Recipe list
    public int mSelectedGroupIndex = -1;
    /**
     * Once any group has been clicked, mSelectedGroupIndex is 0 or more and replaces
     * pRecipeGroupIndex; the initial -1 lets the caller's index through. pRecipeItemIndex indexes
     * the group's list after the type-7 filtering.
     */
    public void OnRecipeItemClick(int pRecipeGroupIndex, int pRecipeItemIndex, boolean showFlagOption){

    	if(mSelectedGroupIndex >= 0)
    	{
    		pRecipeGroupIndex = mSelectedGroupIndex;
    	}

        RecipeGroupModel recipeGroup = (RecipeGroupModel) recipeGroups.GetItem(pRecipeGroupIndex);
        RecipeItemModel recipe = (RecipeItemModel) recipeGroup.recipeLearningLibraryDtoList.GetItem(pRecipeItemIndex);

        String pContentId = recipe.learningLibraryDTO.ContentId;
        AnalyticsUtil.logRESOMLINSPOThemecardREDTAcess();
        view.NavigateToRecipeDetailsView(pContentId, showFlagOption, launcherType, launcherSubType, flagEnabled);

    }

    // Member Variables
    int navigationDepth = 0;

    // Build Meal inspiration headings list

    private IWDObjectList buildRecipeGroups()
    {
    	IWDObjectList recipeGroups = mMobilePlatformFactory.CreateWDObjectList();

		// Top-level headings are the entries with parent id "30500"; a null result yields an empty
		// group list.
		IWDObjectList pHeadingList = learningLibraryDao.GetRecordListByParentIdQueryDTO("30500");

		if(pHeadingList != null)
		{
	     // Create recipe groups
			for (int i = 0; i < pHeadingList.Count(); i++)
			{
				LearningLibraryDTO pLeLibraryRecipe = (LearningLibraryDTO) pHeadingList.GetItem(i);
				RecipeGroupModel recipeGroup = createRecipeGroup(pLeLibraryRecipe);

				recipeGroups.AddItem(recipeGroup);
			}
        }
        return recipeGroups;
    }
    
    /**
     * Wraps the heading entry as the group's tagged item, lists its children as recipes and copies
     * title, description and image from the heading.
     */
    private RecipeGroupModel createRecipeGroup(LearningLibraryDTO pLeLibraryRecipe)
    {

		IWDObjectList pRecipeList;
		RecipeGroupModel recipeGroup = new RecipeGroupModel();

		// Populate a RecipeItemModel object with the Learning Library Recipe DTO
		RecipeItemModel recipeHeading = new RecipeItemModel();
		recipeHeading.learningLibraryDTO = pLeLibraryRecipe;
		// Assign the Heading Learning library DTO to the RecipeGroup taggedLearningLibraryDto
		recipeGroup.taggedLearningLibraryDto = recipeHeading;

		// Children are looked up by the heading's LibraryItemId; a null result leaves the group
		// with no recipes.
		pRecipeList = learningLibraryDao.GetRecordListByParentIdQueryDTO(pLeLibraryRecipe.LibraryItemId);
		IWDObjectList recipeList = mMobilePlatformFactory.CreateWDObjectList();
		 // Create a recipe list for each group
        if(pRecipeList != null)
        {
	        RecipeItemModel recipeItem;
	        LearningLibraryDTO leLibraryRecipe;

	        for (int j = 0; j < pRecipeList.Count(); j++) {
	            leLibraryRecipe = (LearningLibraryDTO) pRecipeList.GetItem(j);

				// For application type 7, a recipe with no RecipeDAO record is skipped; later
				// recipes in that group are still included if they have records.
				if (mMobilePlatformFactory.GetApplicationType() == 7){
	
					if(recipeDao.GetRecord(leLibraryRecipe.ContentId)==null){
						continue;
					}
	
	
				}
	
	            // Populate the RecipeItemModel object with the recipe Learning Library DTO
	            recipeItem = new RecipeItemModel();
				recipeItem.learningLibraryDTO = leLibraryRecipe;
	            recipeList.AddItem(recipeItem);


	        }
        }
        // Assign the recipe list (recipe Learning Library DTOs) to the RecipeGroup taggedLearningLibraryDtoList


		recipeGroup.taggedLearningLibraryDtoList = recipeList;

		// Populate the other RecipeGroup properties from the heading Learning Library DTO
		recipeGroup.title = pLeLibraryRecipe.Title;
		recipeGroup.description = pLeLibraryRecipe.Description;

        recipeGroup.image = pLeLibraryRecipe.ImageUrl;
		// Same list object as taggedLearningLibraryDtoList, so both fields see the filtered
		// recipes in the same order.
		recipeGroup.recipeLearningLibraryDtoList = recipeList;
		IWDObjectList selectedTagList = mMobilePlatformFactory.
				CreateWDObjectList();
		selectedTagList.AddItem(recipeGroup.recipeLearningLibraryDtoList);
        return recipeGroup;
    }

}
