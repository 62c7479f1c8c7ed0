package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.FoodItem;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.InvalidDataException;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.DtoToDomainObjectConverter;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.daos.MealDAO;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientCarbTargetLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.meallogger.ServingListModel;
import com.selritra.mobile.diabetes.views.IAddMealView;

public class AddMealController extends Presenter
{
	public static final String	TAG						= "AddMealController";
	/***
	 * Constants
	 ***/
	public static final int		SCREEN_ID_RECENT		= 1;
	public static final int		SCREEN_ID_SEARCH		= 2;
	public static final int		SCREEN_ID_MY_MEALS		= 3;
	public static final int		SCREEN_ID_SCAN			= 4;

	
	/***
	 * Views
	 ***/
	private IAddMealView		view;

	/***
	 * Controller Declarations
	 ***/
	public FoodDiaryController	mFoodDiaryController;

	/***
	 * Data
	 ***/
	private IWDObjectList		elogFoodItemList;

	private DtoToDomainObjectConverter dtoConverter;

	private IStringService		stringService;

	/***
	 * IWDObjectList variables
	 ***/
	// List of meal DTOs
	public IWDObjectList	mMealDtoList;
	// List of food items
	public IWDObjectList	mFoodItemList;

	/***
	 * Model Variables
	 ***/
	// Currently selected screen
	public int	mCurrentScreenId;
	// Index of the last tapped meal, also used for deletion
	private int					selectedMealIndex	= -1;
	// Recent food item selected counter
	private int					selectedRecentCount;
	private boolean barcodeViewShown;
	private int spareCount;

	/**
	 * Constructor
	 * */
	public AddMealController(IAddMealView addMealView, FoodDiaryController foodDiaryController)
	{
		super(addMealView);
		this.view = addMealView;
		this.mFoodDiaryController = foodDiaryController;
		// OnCreate needs mFoodDiaryController for the meal display values, so it must run after
		// the assignments above.
		OnCreate();
	}

	/**
	 * Checks whether the item is a "Just Carbs" entry in any of the supported languages.
	 * @param foodItemDTO
	 *            ElogFoodItemDTO
	 * @return true or false
	 */
	private boolean isJustCarbsItem(ElogFoodItemDTO foodItemDTO)
	{
		IStringList justCarbsList = mMobilePlatformFactory.CreateStringList();
		justCarbsList.AddItem("Just Carbs");
		justCarbsList.AddItem("Nur KH");
		justCarbsList.AddItem("Solo carb.");
		justCarbsList.AddItem("solo carbohidratos");
		justCarbsList.AddItem("Juste les glucides");

		// Both must match: the id prefix and one of the listed names. A -1001 item with any other
		// name keeps its own name as the label.
		return stringService.IsStringStartsWith(foodItemDTO.FoodId, "-1001")
				&& justCarbsList.IsHavingItem(foodItemDTO.FoodName);
	}

	/**
	 * It is being called when the view is loaded.
	 */
	@Override
	public void OnViewLoaded()
	{
		super.OnViewLoaded();

		// Show Food Entry Options if show for the first time.
		showFoodEntryOptionsIfNeeded();

		view.SetTitle(mFoodDiaryController.mSelectedActivityType);

		// Mode 5 is rewritten to 3 before opening the scan screen. OnScanOptionSelect does not
		// read the mode, so the rewrite only affects later checks such as isScanLaunchMode, which
		// still holds for 3.
		if(mFoodDiaryController.mLaunchMode == 5)
		{
			mFoodDiaryController.mLaunchMode = 3;
			OnScanOptionSelect();
		}
		else if(elogFoodItemList != null && elogFoodItemList.Count() >0 && mFoodDiaryController.mLaunchMode == 3)
		{
			// Built before switching to search so the recent tab has data if the user moves to it.
			populateFoodItemList();
			OnSearchOptionSelect();
		}
		else//The default screen is Recent
		{
			// Recent is chosen only when there is recent data and the launch is not a scan mode.
			// Otherwise search is shown.
			if(elogFoodItemList != null && elogFoodItemList.Count() >0 && !isScanLaunchMode())
			{
				populateFoodItemList();
				OnRecentOptionSelect();
			}
			else
			{
				OnSearchOptionSelect();
			}
		}
	}

	/**
	 * Builds mFoodItemList of ServingListModels from the elog food item DTOs
	 */
	private void populateFoodItemList()
	{
		//Construct a new IWDObjectList
		mFoodItemList = mMobilePlatformFactory.CreateWDObjectList();
		ServingListModel elogFoodItemList;
		IStringService platformStringService = mMobilePlatformFactory.CreateStringService();

		//Populate all the DTOs into IWDObjectList<ServingListModel>
		for(int itemCtr =0 ;  itemCtr<this.elogFoodItemList.Count() ; itemCtr++)
		{
			//Cast each item to ElogFoodItemDTO
			ElogFoodItemDTO singleElogFoodItem = (ElogFoodItemDTO) this.elogFoodItemList.GetItem(itemCtr);
			// Entries with an empty food name are left out of the recent list entirely.
			if(!stringService.IsNullOrEmpty(singleElogFoodItem.FoodName))
			{
				// The local ServingListModel shadows the field of the same name, which is why the
				// DTO list is read through this.
				elogFoodItemList=new ServingListModel();
				elogFoodItemList.mServingLeftLabel = singleElogFoodItem.FoodName;
				if(isJustCarbsItem(singleElogFoodItem))
					elogFoodItemList.mServingLeftLabel = GetString("JUST_CARBS_TEXT");

				//Calculate carbs value
				double carbValue = (singleElogFoodItem.Carbs) *
						(singleElogFoodItem.ServingsConsumed / singleElogFoodItem.DefaultServingSize);
				// Nutrients are scaled by servings eaten over the default serving size. For
				// example, Carbs 15 with ServingsConsumed 3 and DefaultServingSize 1 gives 45. The
				// same variable is reused for calories and sodium below.
				elogFoodItemList.mServingRightLabel = mFoodDiaryController.GetNutritionDisplayValue(carbValue);
				
				//Calculate calories value
				carbValue = (singleElogFoodItem.Calories) *
				(singleElogFoodItem.ServingsConsumed / singleElogFoodItem.DefaultServingSize);
				elogFoodItemList.mServingCaloriesLabel = mFoodDiaryController.GetNutritionDisplayValue(carbValue);
				
				//Calculate Sodium value
				carbValue = (singleElogFoodItem.Sodium) *
				(singleElogFoodItem.ServingsConsumed / singleElogFoodItem.DefaultServingSize);
				elogFoodItemList.mServingSodiumLabel = mFoodDiaryController.GetNutritionDisplayValue(carbValue);
				
				// This test uses only the -1001 prefix, not the name list. Any such item loses its
				// servings text, even when its label was not replaced.
				if(!platformStringService.IsStringStartsWith(singleElogFoodItem.FoodId, "-1001"))//Hide servings format for JustCarbs.
				{
					//Prepare servings left region
					IMutableString sbServings = mMobilePlatformFactory.CreateMutableString();
					sbServings.AppendString(mFoodDiaryController.GetUnicodeValue(singleElogFoodItem.ServingsConsumed)).AppendString(" ").AppendString(singleElogFoodItem.ServingType);
					elogFoodItemList.mServingRightSubLabel = sbServings.ReturnString();
				}else
				elogFoodItemList.mServingRightSubLabel ="";
				elogFoodItemList.mTaggedElogFoodItemDTO = singleElogFoodItem;								
				FoodItem foodItem = dtoConverter.ConvertToFoodItem(singleElogFoodItem);
				// Same source type as items added from saved meals in addCheckedMealsToDiary.
				foodItem.SetSourceType(1);
				elogFoodItemList.mTaggedFoodItem = foodItem;
				mFoodItemList.AddItem(elogFoodItemList);
			}
		}
	}

	@Override
	public void OnCreate()
	{
		super.OnCreate();

		dtoConverter = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDtoToDomainObjectConverter();
		DataAccessObjectFactory  dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();

		// Fetch elog food item DTOs from DB
		elogFoodItemList = dataAccessObjectFactory.getElogFoodItemDAO().GetElogFoodItemListLimitQueryDTO();

		// Fetch all meal DTOs from DB
		stringService = mMobilePlatformFactory.CreateStringService();
		mMealDtoList = dataAccessObjectFactory.getMealDAO().GetRecordListInAscendingOrderOfNameQueryDTO();
		// An empty list replaces null so the meal loops and list views never have to check for
		// null.
		if(mMealDtoList==null)
			mMealDtoList =mMobilePlatformFactory.CreateWDObjectList();
		
		updateMealDisplayValues();
	}

	/**
	 * Computes the display value and in-range status of every meal.
	 */
	private void updateMealDisplayValues()
	{
		MealDTO mealDTO;
		double carbValue;
		for(int ctr=0;ctr<mMealDtoList.Count();ctr++)
		{
			mealDTO = (MealDTO) mMealDtoList.GetItem(ctr);
			int applicationType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType();
			// Order matters. A configuration that meets both the calories condition and the sodium
			// condition shows calories, because this branch is tested first.
			if(applicationType==4
					|| applicationType==6
					|| (applicationType==7 && AppSupportResource.IsDiseaseAtRiskOfDiabetesOrCombination() 
							&& !AppSupportResource.IsDiseaseHeartFailureOrCombination())
					|| (AppSupportResource.IsDiseaseHighBloodPressureOrCombination()&& !AppSupportResource.IsDiseaseHeartFailureOrCombination())
					|| AppSupportResource.IsLifeStyleEnabled())
			{	
				//Calories
				carbValue = sumCalories(mealDTO.MealItemList);
				mealDTO.DisplayCarbValue = mFoodDiaryController.GetNutritionDisplayValue((carbValue));
			}
			else if(applicationType==5
					|| (AppSupportResource.IsDiseaseHeartFailureOrCombination() && !AppSupportResource.IsDiseaseType2DiabetesOrCombination()))
			{
				//Sodium
				carbValue = sumSodium(mealDTO.MealItemList);
				mealDTO.DisplayCarbValue = mFoodDiaryController.GetNutritionDisplayValue((carbValue));
			}
			else
			{
				//Carbs
				carbValue = sumCarbs(mealDTO.MealItemList);
				mealDTO.DisplayCarbValue = mFoodDiaryController.GetNutritionDisplayValue((carbValue));
			}
			// carbValue holds whichever nutrient the branch above summed (calories, sodium or
			// carbs). That value is what gets checked against the carb target.
			mealDTO.InRangeStatus = getInRangeLabel(carbValue);
		}
	}

	/**
	 * @param itemList IWDObjectList
	 * @return double
	 */
	private double sumCalories(IWDObjectList itemList)
	{
		double CaloriesValue=0.0d;
		MealItemDTO mealItemDTO;
		for(int ctr=0;ctr<itemList.Count();ctr++)
		{
			mealItemDTO = (MealItemDTO) itemList.GetItem(ctr);
			// Items with zero or negative calories are skipped. An empty list sums to 0.0.
			// sumCarbs and sumSodium follow the same rule.
			if(mealItemDTO.Calories>0)
				CaloriesValue += (mealItemDTO.Calories) * 
						(mealItemDTO.ServingsConsumed/mealItemDTO.DefaultServingSize);
		}
		return  CaloriesValue;
	}
	
	private double sumCarbs(IWDObjectList itemList)
	{
		double carbValue=0.0d;
		MealItemDTO mealItemDTO;
		for(int ctr=0;ctr<itemList.Count();ctr++)
		{
			mealItemDTO = (MealItemDTO) itemList.GetItem(ctr);
			if(mealItemDTO.Carbs>0)
				carbValue += (mealItemDTO.Carbs) * 
						(mealItemDTO.ServingsConsumed/mealItemDTO.DefaultServingSize);
		}
		return  carbValue;
	}
	
	private double sumSodium(IWDObjectList itemList)
	{
		double sodiumValue=0.0d;
		MealItemDTO mealItemDTO;
		for(int ctr =0; ctr<itemList.Count();ctr++)
		{
			mealItemDTO = (MealItemDTO) itemList.GetItem(ctr);
			if(mealItemDTO.Sodium>0)
				sodiumValue += (mealItemDTO.Sodium) * 
						(mealItemDTO.ServingsConsumed/mealItemDTO.DefaultServingSize);
		}
		return sodiumValue;
	}

	/**
	 * @param carbs
	 * @return the in-range label, or null when out of range
	 */
	private String getInRangeLabel(double carbs)
	{
		PatientCarbTargetLookUpDTO carbTargetDTO = mFoodDiaryController.getSelectedCarbTarget();
		// Both limits are inclusive. With limits 45 and 60, 60 is in range and 60.1 gives null.
		if(carbs>=carbTargetDTO.LowerLimit && carbs<=carbTargetDTO.UpperLimit)
			return GetString("FoodDiaryView_label_IN_RANGE");
		return null;
	}

	/**
	 * Switches to the recent screen
	 */
	public void OnRecentOptionSelect()
	{
		RemoteLogger.i("AddMealController", "User clicked on Recent Tab");

		// Already in this screen, no change is required
		if(mCurrentScreenId == SCREEN_ID_RECENT)
			return;

		// build recent layout and hide rest of the views
		view.ShowRecentViewAndHideOthers(mFoodItemList);

		//Show done button
		if(selectedRecentCount==0){
			view.HideDoneButton();
		}else{
			view.ShowDoneButton();
		}

		// set this screen as the new current active view
		mCurrentScreenId = SCREEN_ID_RECENT;
	}

	public void ShowNoNetWorkDialog()
	{
		RemoteLogger.i("AddMealController", "Show no network dialog");
		// shows the required dialog , takes care of dialogs and detect which button is clicked.
		String aMessage = GetString("global_message_NO_NETWORK");
		IStringList aButtonTitles = mMobilePlatformFactory.CreateStringList();
		aButtonTitles.AddItem(GetString("global_label_OK"));

		IDialogAttributes aDialogAttributes = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDialogAttributes("", aMessage, aButtonTitles);
		aDialogAttributes.setTextAlignment(2);
		view.ShowNoNetWorkDialog(aDialogAttributes);
	}

	/**
	 *Toggles the selection of a recent item
	 *@param position
	 *
	 */
	public void OnRecentItemSelect(int position)
	{
		RemoteLogger.i("AddMealController", "User recent items selected");
		AnalyticsUtil.logAllFoodMealsRecent();
		ServingListModel recentDTO = (ServingListModel) mFoodItemList.GetItem(position);

		try
		{

			// If adding or removing throws, the selection flag and counter are left unchanged,
			// because the exception fires before either is updated.
			if (!recentDTO.mIsSelected)
			{
				// An imaged item is not added when the entry already holds 10 image items.
				if(!stringService.IsNullOrEmpty(recentDTO.mTaggedFoodItem.GetFoodItemImageId())
						&& countImageItems() >= 10)
				{
					showImageLimitExceededDialog();
					return;
				}
				mFoodDiaryController.mCurrentDMElogEntry.AddFoodItemToCarbs(recentDTO.mTaggedFoodItem);
				recentDTO.mIsSelected = true;
				// Increment record count selected
				selectedRecentCount++;

			} else
			{
				// Remove from current entry
				mFoodDiaryController.mCurrentDMElogEntry.RemoveFoodItemById(recentDTO.mTaggedFoodItem.GetFoodId());
				// Update the current dto
				recentDTO.mIsSelected = false;
				// Decrement record count selected
				selectedRecentCount--;
			}

			// Show done button in case any of the items in recent screen are selected.
			if(selectedRecentCount == 0){
				view.HideDoneButton();
			}else{
				view.ShowDoneButton();
			}

		} catch (InvalidDataException exception)
		{
			mFoodDiaryController.OnInvalidCarbsInput();
		}
		
		// Counts only entry items with a non-null image id.
		int foodListCount = countImageItems();
		// The count is taken after the toggle, so it already includes an item just added. Going
		// past 10 image items with an imaged item shows the limit dialog instead of redrawing the list.
		if(!stringService.IsNullOrEmpty(recentDTO.mTaggedFoodItem.GetFoodItemImageId())
				&& (foodListCount > 10))
		{
			showImageLimitExceededDialog();
		}
		else
		{
			// rebuild view to reflect changes.
			view.ShowRecentViewAndHideOthers(mFoodItemList);
		}
	}

	/**
	 * OnSearchOptionSelect
	 * */
	public void OnSearchOptionSelect()
	{
		RemoteLogger.i("AddMealController", "User clicked on Search Tab");
		AnalyticsUtil.logAllFoodDatabase();

		// Already in this screen, no change is required
		if(mCurrentScreenId == SCREEN_ID_SEARCH)
			return;

		// build search layout and hide rest of the screens
		view.ShowSearchViewAndHideOthers();

		//Hide done button
		view.HideDoneButton();

		// set this screen as the new current active view
		mCurrentScreenId = SCREEN_ID_SEARCH;
		
		// Launch mode 4 opens the barcode scanner over the search screen only once per controller.
		// Mode is then forced to 3 on every search selection, so returning to search later never
		// reopens the scanner.
		if(mFoodDiaryController.mLaunchMode == 4 && !barcodeViewShown)
		{
			view.ShowBarCodeScanView();
			barcodeViewShown = true;
		}
		mFoodDiaryController.mLaunchMode = 3;
	}

	/**
	 * OnMyMealsOptionSelect
	 * */
	public void OnMyMealsOptionSelect()
	{
		RemoteLogger.i("AddMealController", "User clicked on Meal Tab");
		// Already in this screen, no change is required
		// Show done button based on selection.
		if(mCurrentScreenId == SCREEN_ID_MY_MEALS)
			return;

		// build my meals layout and hide rest of the screens
		view.ShowMyMealsViewAndHideOthers(mMealDtoList);

		view.HideDoneButton();
		// Only the last tapped meal decides whether done is shown. Other checked meals are not
		// looked at.
		if(selectedMealIndex >= 0)
		{
			MealDTO mealDTO = (MealDTO)mMealDtoList.GetItem(selectedMealIndex);
			//Show done button
			if(mealDTO != null && mealDTO.IsChecked){
				view.ShowDoneButton();
			}
		}

		// set this screen as the new current active view
		mCurrentScreenId = SCREEN_ID_MY_MEALS;
	}

	/**
	 * OnScanOptionSelect
	 * */
	public void OnScanOptionSelect()
	{
		AnalyticsUtil.logAllFoodBarcode();
		// Already in this screen, no change is required
		if(mCurrentScreenId == SCREEN_ID_SCAN)
			return;

		// build scan layout and hide rest of the screens
		view.ShowScanViewAndHideOthers();

		// Hide done button
		view.HideDoneButton();

		// set this screen as the new current active view
		mCurrentScreenId = SCREEN_ID_SCAN;
	}

	/**
	 * Add all checked meals in diary when done is tapped
	 * 
	 * @return false if a food item was rejected as invalid
	 */
	private boolean addCheckedMealsToDiary()
	{
		MealDTO mealDTO;
		for(int mealCtr=0; mealCtr<mMealDtoList.Count();mealCtr++)
		{
			mealDTO = (MealDTO) mMealDtoList.GetItem(mealCtr);

			if(mealDTO.IsChecked)
			{
				MealItemDTO mealItemDTO;
				for(int itemCtr=0; itemCtr<mealDTO.MealItemList.Count(); itemCtr++)
				{
					mealItemDTO = (MealItemDTO) mealDTO.MealItemList.GetItem(itemCtr);
					// Convert from DTO to domain object
					FoodItem foodItem = dtoConverter.ConvertToFoodItem(mealItemDTO);
					// Mark the source type
					foodItem.SetSourceType(1);

					try
					{
						mFoodDiaryController.mCurrentDMElogEntry.AddFoodItemToCarbs(foodItem);
					} catch (InvalidDataException exception)
					{
						mFoodDiaryController.OnInvalidCarbsInput();
						// Stops at the first rejected item. Items from earlier checked meals, or
						// earlier items of this meal, stay in the entry, and navigation is
						// skipped.
						return false;
					}
				}
			}// End of meal
		}// End of meal list
		return true;
	}

	/**
	 * DiSPATCH MEAL
	 * */
	public void DispatchMealItemDeleteRequiredEvent(int itemNumber)
	{
		// Kept so the Yes handler knows which meal to delete.
		selectedMealIndex = itemNumber;

		// shows the required dialog , takes care of dialogs and detect which button is clicked.
		String aMessage = GetString("MSG_DELETE_LOGBOOK");
		IStringList aButtonTitles = mMobilePlatformFactory.CreateStringList();
		aButtonTitles.AddItem(GetString("global_label_YES"));
		aButtonTitles.AddItem(GetString("global_label_NO"));

		IDialogAttributes aDialogAttributes = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDialogAttributes("", aMessage, aButtonTitles);
		aDialogAttributes.setTextAlignment(2);
		view.ShowDeleteConfirmationDialog(aDialogAttributes);
	}

	/**
	 * OnMealListItemClick
	 * @param position
	 * Update isChecked to toggle
	 * */
	public void OnMealListItemClick(int position)
	{
		RemoteLogger.i("AddMealController", "User clicked on Meal list Items");
		AnalyticsUtil.logAllFoodMealsMyMeals();
		// Get the tapped item.
		view.HideDoneButton();
		
		int spareCount = 0;
		selectedMealIndex=position;
		MealDTO mealDTO = (MealDTO) mMealDtoList.GetItem(position);
		//Update is checked to toggle between check and normal view
		mealDTO.IsChecked = !(mealDTO.IsChecked);
		
		MealItemDTO mealItemDTO = null;
		for(int itemCtr=0; itemCtr<mealDTO.MealItemList.Count(); itemCtr++)
		{
			mealItemDTO = (MealItemDTO) mealDTO.MealItemList.GetItem(itemCtr);
			if(!stringService.IsNullOrEmpty(mealItemDTO.FoodItemImageID))
			{
				spareCount++;
			}
		}
		
		//Check the total number of images being selected so far
		spareCount += countImageItems();
		
		// Here up to 10 is allowed. The count is this meal's images plus the image items already
		// in the entry.
		if(spareCount <= 10)
		{
			view.ShowMyMealsViewAndHideOthers(mMealDtoList);
		}else
		{
			mealDTO.IsChecked = false;
			view.ShowMyMealsViewAndHideOthers(mMealDtoList);
			showImageLimitExceededDialog();
		}
		
		//Show done button
		if(mealDTO.IsChecked){
			view.ShowDoneButton();
		}
	}

	/**
	 * OnCancelButtonClick
	 * */
	public void OnCancelButtonClick()
	{
		{
			int selectedActivityTypeId = mFoodDiaryController.pendingActivityTypeId;
			// Activity ids 1, 3 and 5 map to breakfast, lunch and dinner. Every other id,
			// including unknown ones, is logged as a snack cancel.
			if(selectedActivityTypeId == 1)
			{
				AnalyticsUtil.logAllFoodBreakfastCancel();
			}
			else if(selectedActivityTypeId == 3)
			{
				AnalyticsUtil.logAllFoodLunchCancel();
			}
			else if(selectedActivityTypeId == 5)
			{
				AnalyticsUtil.logAllFoodDinnerCancel();
			}
			else
			{
				AnalyticsUtil.logAllFoodSnackCancel();
			}
		}
		// goto previousView
		view.NavigateToPreviousView();
	}

	/**
	 * OnDoneButtonClick
	 * */
	public void OnDoneButtonClick()
	{
		switch (mCurrentScreenId){
		// Done has no action on the search screen.
		case SCREEN_ID_SEARCH:
			// Do nothing
			return;
		case SCREEN_ID_MY_MEALS:
			// Add all checked meals in diary
			if(!addCheckedMealsToDiary())
				return;
			break;
		// Recent items are already added to the entry as they are tapped, so done only has to
		// navigate.
		case SCREEN_ID_RECENT:
			//Add selected recent items
			break;
		case SCREEN_ID_SCAN:
			//Goto Serving List
			ScanMealController scanMealController = (ScanMealController) view.GetScanMealView().GetPresenter();
			// Only the first food item of the scanned serving is used. Its id and name are
			// overwritten with the serving DTO's own values before moving to serving selection,
			// which skips the meal details view.
			ElogFoodItemDTO elogFoodItemDTO = (ElogFoodItemDTO) scanMealController.GetFoodServingDTO().elogFoodItemList.GetItem(0);
			elogFoodItemDTO.FoodId = scanMealController.GetFoodServingDTO().foodId;
			elogFoodItemDTO.FoodName = scanMealController.GetFoodServingDTO().foodName;
			view.NavigateToServingSelectionView(mFoodDiaryController.mSelectedActivityType, elogFoodItemDTO);
			return;
		default:
			return;
		}//end switch

		// Finally goto meal details view.
		view.NavigateToMealDetailsView();
	}

	/**
	 * OnDeleteConfirmationDialogYesButtonClick
	 * */
	public void OnDeleteConfirmationDialogYesButtonClick()
	{
		IDiabetesNetRequestQueuer netRequestQueuer = 
				(IDiabetesNetRequestQueuer) MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer();
		MealDAO mealDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getMealDAO();
		// Read the meal before Remove, since removal shifts later items down and the index would
		// then point at the next meal.
		MealDTO  mealDTO = (MealDTO) mMealDtoList.GetItem(selectedMealIndex);

		// Remove item from list
		mMealDtoList.Remove(selectedMealIndex);
		// Queue for deleting
		netRequestQueuer.QueueDeleteMealRequest(mealDTO);
		// Delete from table
		mealDAO.DeleteMealById(mealDTO.MealId);

		// The done button was showing for this checked meal, so it is hidden once the meal is
		// gone.
		if(mealDTO.IsChecked){//Hide done if the meal is checked
			view.HideDoneButton();
		}
	}

	/**
	 * OnPhotoButtonClick
	 * */
	public void OnPhotoButtonClick()
	{
		RemoteLogger.i("AddMealController", "User clicked on Photo Tab");
		AnalyticsUtil.logAllFoodPhoto();
		int foodListCount = countImageItems();
		// Restrict to 10 photos from add entry
		if(foodListCount < 10)
		{
			// Allowed only below 10, so taking one more photo keeps the entry at no more than 10
			// image items.
			view.ShowPhotoView();
		}else
		{
			showImageLimitExceededDialog();
		}	
	}
	
	private void showImageLimitExceededDialog()
	{
		RemoteLogger.i("AddMealController", "User show search limit exceeds dialog");
		String aMessage = GetString("FoodDiaryView_image_limit_exceeds_content");
		IStringList aButtonTitles = mMobilePlatformFactory.CreateStringList();
		aButtonTitles.AddItem(GetString("global_label_OK"));

		IDialogAttributes aDialogAttributes = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDialogAttributes("", aMessage, aButtonTitles);
		aDialogAttributes.setTextAlignment(2);
		view.ShowImagesLimitExceededDialog(aDialogAttributes);
	}
	
	private int countImageItems()
	{
		DiabetesElogEntry diabetesElogEntry = mFoodDiaryController.mCurrentDMElogEntry;
		int imageCount = 0;
		if(diabetesElogEntry != null && diabetesElogEntry.GetCarbs() != null &&
				diabetesElogEntry.GetCarbs().GetFoodItemList() != null)
		{
			IWDObjectList foodEntryList = diabetesElogEntry.GetCarbs().GetFoodItemList();
			for(int count = 0; count < foodEntryList.Count(); count++)
			{
				FoodItem foodItemObject = (FoodItem)foodEntryList.GetItem(count);
				if(foodItemObject.GetFoodItemImageId() != null)
					imageCount++;
			}
		}
		return imageCount;
	}

	private boolean isScanLaunchMode()
	{
		return (mFoodDiaryController.mLaunchMode == 3 || 
				mFoodDiaryController.mLaunchMode == 4 ||
				mFoodDiaryController.mLaunchMode == 5);
	}
	/**
	 * Show Food Entry Options if show for the first time.
	 * */
	private void showFoodEntryOptionsIfNeeded()
	{
		FlagManagerLookUpDTO flagManagerLookUpDTO= DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null,false);
		// Shown at most once after the flag is set. In scan launch modes the view is suppressed
		// and the flag is left false, so it still appears on a later non-scan launch.
		if(!flagManagerLookUpDTO.GetBoolean("Flag_IS_FOOD_ENTRY_OPTIONS_VIEW_SHOWN", false)
				&& !isScanLaunchMode()){
			//Show the food entry option the very first time
			view.ShowFoodEntryOptionsView();

			//update the flag
			flagManagerLookUpDTO.PutBoolean("Flag_IS_FOOD_ENTRY_OPTIONS_VIEW_SHOWN", true);
		}
	}

	@Override
	public String GetClassName()
	{
		return TAG;
	}

	@Override
	public void OnDestroy()
	{
		// References are cleared before the base teardown. Any callback arriving after destroy
		// will find them null.
		view = null;
		mFoodDiaryController = null;
		elogFoodItemList = null;
		mMealDtoList = null;
		mFoodItemList = null;
		super.OnDestroy();
	}
}
