package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IStringDictionary;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.daos.FlagManagerLookUpDAO;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.eventsubscribers.MicroChallengeEventSubscriber;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.daos.MealPlanEntryDAO;
import com.selritra.mobile.diabetes.sync.daos.MealPlanFoodDAO;
import com.selritra.mobile.diabetes.sync.daos.RecipeDAO;
import com.selritra.mobile.diabetes.sync.dtos.LanguageLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanDayItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanEntryRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanFoodDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanGroceryShopOnlineRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanGroceryShopOnlineResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.RecipeDTO;
import com.selritra.mobile.diabetes.viewmodel.mealplanner.MealPlanWeekItemViewModel;
import com.selritra.mobile.diabetes.viewmodel.mealplanner.MealPlanWeekViewModel;
import com.selritra.mobile.diabetes.views.IMealPlanWeeklyView;

/**
 * Presenter for the weekly meal plan screen. It builds new, upcoming, ended and past week lists
 * from local meal plan entries, handles creating, copying and ending plans, and requests the shop
 * online URL. It listens for notifications 325 to 327 only while that request is pending.
 */
public class MealPlanWeeklyDetailsController extends Presenter implements INotificationListener
{
	public static final String TAG = "MealPlanWeeklyDetailsController";
	private MealPlanWeekViewModel currentViewModel;
	private MealPlanWeekViewModel previousPlansViewModel;
	private MealPlanWeekViewModel newPlanViewModel;
	private MealPlanWeekViewModel upcomingPlansViewModel;
	private MealPlanWeekViewModel endedPlansViewModel;
	private MealPlanWeekViewModel pastPlansViewModel;
	private MealPlanWeekViewModel allPlansViewModel;
	private final IMealPlanWeeklyView view;
	private IStringService stringService;
	private final String dateSeparator = ".";
	/**
	 * Number of week options offered. It is also the count of upcoming plans at which the
	 * create-new section is hidden.
	 */
	private final int weekCount = 4;
	private DataAccessObjectFactory dataAccessObjectFactory;
	private MealPlanEntryDAO mealPlanEntryDAO;
	private MealPlanFoodDAO mealPlanFoodDAO;
	/**
	 * Marks the "Select" row added by showPreviousMealPlanSelection. OnCreateButtonClick does not
	 * copy when it is chosen.
	 */
	private final String placeholderEntryId = "1000";
	private IFormatDataType formatDataType;
	private int selectedItemIndex;
	private IStringDictionary ordinalSuffixes;
	private boolean isUnitedStates = false;
	private boolean isCanada = false;
	private boolean isNewPlanSelection;//when new plan created
	private boolean isExistingPlanView;// if some existing weeks is shown
	private boolean isIntroductionShown;//if introduction view is shown
	private boolean isCreatingPlan;//if create plan view is shown
	private int pendingEndPlanIndex;//index of the plan awaiting the end confirmation
	int userTimeZoneOffset ;
	String userTimeZoneId;
	
	private LanguageLookUpDTO languageLookUp;

	public MealPlanWeeklyDetailsController(IMealPlanWeeklyView view) 
	{
		super(view);
		this.view = view;
		// Both calls must finish before any list is built, since formatDateWithOrdinal reads
		// languageLookUp and ordinalSuffixes.
		OnCreate();
		initOrdinalSuffixes();
	}

	@Override
	public String GetClassName() 
	{
		return TAG;
	}

	@Override
	public void OnViewLoaded()
	{
		super.OnViewLoaded(); 
	}

	/**
	 * Handles the fetched response from network layer
	 *  
	 * @param notificationID
	 * 				ID of the notification
	 * 
	 * @param objectData
	 * 				contains response object
	 */
	@Override
	public void OnNotificationEvent(int notificationID, IWDObject objectData) 
	{
		switch(notificationID)
		{
			case 325:
				// 325 carries the launch URL response. Listeners are removed on every response, and
				// a response without a URL shows the server error dialog.
				MealPlanGroceryShopOnlineResponseDTO shopOnlineUrlResponse = (MealPlanGroceryShopOnlineResponseDTO) objectData;
				unregisterShopOnlineListeners();
				if(shopOnlineUrlResponse != null && shopOnlineUrlResponse.LaunchUrl != null)
				{
					view.LaunchBrowser(shopOnlineUrlResponse.LaunchUrl);
				}
				else
				{
					this.showServerErrorDialog();
				}
				break;

			// 326 and 327 always unregister before showing the server error or no network dialog.
			case 326:
				unregisterShopOnlineListeners();
				this.showServerErrorDialog();
				break;

			case 327:
				unregisterShopOnlineListeners();
				this.showNoNetworkDialog();
				break;
		}
	}

	@Override
	public void OnCreate() 
	{
		super.OnCreate();
		dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
		formatDataType = mMobilePlatformFactory.CreateFormatDataType();
		mealPlanEntryDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getMealPlanEntryDAO();
		mealPlanFoodDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getMealPlanFoodDAO();
		stringService = mMobilePlatformFactory.CreateStringService();
		mResourceProvider = mMobilePlatformFactory.GetResourceProvider();
		// Captured once at creation. buildUpcomingWeeks measures entry offsets against this value.
		userTimeZoneOffset = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(mMobilePlatformFactory.CreateDateTime());
		userTimeZoneId = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
		
		FlagManagerLookUpDAO flagManagerLookUpDao =  dataAccessObjectFactory.getFlagManagerLookUpDAO();
		FlagManagerLookUpDTO flagLookUPDtoLocal = flagManagerLookUpDao.Read(null, false);
		
		// Defaults to 0 when the flag is unset.
		int getApplicationLangId = flagLookUPDtoLocal.GetInt("Flag_APPICATION_LANGUAGE_ID", 0);
		
		 String selectedCountryCode = dataAccessObjectFactory.getFlagManagerLookUpDAO().Read(null, false).GetString("Flag_SELECTED_COUNTRY_CODE", "");
		
		 // Upper-cased, so any casing of "CA" matches. A missing flag reads "" and leaves isCanada
		 // false.
		 String countryCode = stringService.GetUpperCaseOfString(selectedCountryCode);
		 
		 if(stringService.IsEqual(countryCode, "CA"))
		 {
			 isCanada= true;
		 }
		 
		IWDObjectList LGList = dataAccessObjectFactory.getLanguageListLookUpDAO().Read(null, false);
		
		// The first language is the fallback when none matches the application language id.
		if(LGList != null && LGList.Count()  > 0)
		{
			this.languageLookUp = (LanguageLookUpDTO) LGList.GetItem(0);
		}
		// get the language for app
		for (int index = 0; LGList != null && index <LGList.Count(); index++) {
			LanguageLookUpDTO languageLook = (LanguageLookUpDTO) LGList.GetItem(index);
			if (languageLook.LanguageID == getApplicationLangId) {
				this.languageLookUp = languageLook;
				break;
			}
		}
		
		// get user's country
		String userCountryCode = flagLookUPDtoLocal.GetString("Flag_SELECTED_COUNTRY_CODE", "us");
		if (!stringService.IsNullOrEmpty(userCountryCode)
						&& stringService.IsEqual(userCountryCode, "us"))
		{
			isUnitedStates = true;
		}
	}

	public void OnAppLeavingDialogCancelButtonClick() 
	{
		view.HideAppLeavingDialog();
		AnalyticsUtil.logAllMEALShopOnlineCancel();
	}
	
	public void OnAppLeavingDialogProceedButtonClick() 
	{
		//collect the ingredients of the plan's recipes
		String ingredients = getGroceryIngredients(((MealPlanWeekItemViewModel) currentViewModel.mealPlanWeekItemList.GetItem(selectedItemIndex)).mealPlanWeekEntryId);
		// With no recipe ingredients, no listener is registered and no request is queued.
		// Listeners are registered before the request is queued.
		if(!stringService.IsEqual(ingredients, ""))
		{
			registerShopOnlineListeners();//for the api response
			requestShopOnlineUrl(ingredients);
		}
		AnalyticsUtil.logAllMEALShopOnlineProceed();
	}

	public void OnNoNetworkDialogOkButtonClick() 
	{
		view.HideErrorDialog();
	}

	/**
	 * Displays the grocery list view
	 * 
	 * @param selectedIndex
	 * 			index for which grocery list need to be viewed       
	 */
	public void OnViewGroceryListItemClick(int selectedIndex) 
	{
		// Indexes whichever list currentViewModel holds at click time.
		MealPlanWeekItemViewModel selectedModel = (MealPlanWeekItemViewModel) currentViewModel.mealPlanWeekItemList.GetItem(selectedIndex);
		view.NavigateToGroceryView(selectedModel.mealPlanWeekEntryId);//planEntryId
	}

	/**
	 * Displays the weekly meal plan view
	 * 
	 * @param selectedIndex
	 *            index for which meal planner need to be viewed
	 */
	public void OnViewMealPlanItemClick(int selectedIndex) 
	{
		MealPlanWeekItemViewModel selectedModel = (MealPlanWeekItemViewModel) currentViewModel.mealPlanWeekItemList.GetItem(selectedIndex);
		view.NavigateToMealPlanEntryView(selectedModel.weekStartDateInMillis);
	}

	/**
	 * Refreshes the meal plan weeks. Invalid local items are removed first.
	 * <ul>
	 * <b>Case 1 : no active meal plans
	 * <li>Build the next 4 weeks (newPlanViewModel)</li>
	 * <li>Build the ended and past plans and combine them (allPlansViewModel)</li>
	 * <li>Show the introduction view</li>
	 * 
	 * <b>Case 2 : active meal plans present
	 * <li>Build the next 4 weeks, the ended plans and the upcoming plans sorted by week start</li>
	 * <li>Remove the weeks from newPlanViewModel that are already shown as upcoming plans</li>
	 * <li>Combine past, upcoming and ended plans (allPlansViewModel) and show the update view</li>
	 * </ul>
	 */
	public void OnViewUpdate()
	{
		IDateTime currentWeekStartDate = getCurrentWeekStart(mMobilePlatformFactory.CreateDateTime());
		
		ICalendarAdapter todayAdapter = mMobilePlatformFactory.CreateCalendarAdapter(currentWeekStartDate, "UTC", 0);
		IDateTime startDate = todayAdapter.GetDateTime();
		todayAdapter.AddDaysOfMonth(28);
		
		/* remove all invalid records before building the week lists */
		removeInvalidMealPlanItems();
		
		// Read after the removal so entries deleted above are not listed.
		IWDObjectList allRecords = mealPlanEntryDAO.GetAllRecords();
		
		// Keeps entries whose week end is on or after this week's Monday and whose status is not
		// 4. hasActiveEntries then also drops status 3.
		IWDObjectList validRecords = filterNotEnded(allRecords, startDate);
		//Case 1 : no active meal plans
		if (!hasActiveEntries(validRecords))
		{
			newPlanViewModel = buildWeekOptions(currentWeekStartDate,weekCount);// pass week start date & generate corresponding weeks
			upcomingPlansViewModel = null;// No need, since NO records
			// build the ended part . Used only for AllList View
			endedPlansViewModel = buildEndedWeeks(currentWeekStartDate,allRecords);
			// need to order all the plans to the list for AllListView
			pastPlansViewModel = buildPastWeeks(currentWeekStartDate,allRecords);
			allPlansViewModel = combineWeekModels(pastPlansViewModel, upcomingPlansViewModel,endedPlansViewModel);
			
			currentViewModel = newPlanViewModel;
			view.ShowIntroductionAnimationView();
		} 
		else
		{
			// Posted whenever existing plans are shown, as in OnCreateMealPlanButtonClick.
			postMicroChallengeNavigation();
			//new & upcoming plans
			IWDObjectList allRecordsForUpcoming = allRecords;
			newPlanViewModel = buildWeekOptions(currentWeekStartDate,weekCount);
			endedPlansViewModel = buildEndedWeeks(currentWeekStartDate,allRecordsForUpcoming);
			upcomingPlansViewModel = buildUpcomingWeeks(currentWeekStartDate,allRecordsForUpcoming);
			//weeks shown as upcoming plans are not offered as new weeks
			newPlanViewModel = removeDuplicateWeeks(newPlanViewModel, upcomingPlansViewModel);
			pastPlansViewModel = buildPastWeeks(currentWeekStartDate,allRecordsForUpcoming);
			allPlansViewModel = combineWeekModels(pastPlansViewModel, upcomingPlansViewModel,endedPlansViewModel);
			// upcomingPlansViewModel is non-null here: hasActiveEntries returned true, so
			// allRecords was not null.
			currentViewModel = upcomingPlansViewModel;
			currentViewModel.Title = mResourceProvider.GetString("Your_meal_plan_label");
			currentViewModel.ImageName = "clipboard_slice";
			view.ShowUpdateMealPlanView(currentViewModel, isUnitedStates);
			
			isExistingPlanView = true;
			isCreatingPlan = false;
			
			if (currentViewModel != null)
			{
				IWDObjectList mealPlanWeekItemList = currentViewModel.mealPlanWeekItemList;
				int count_ongoingItemsCount_upcominItems = 0;
				if (mealPlanWeekItemList != null)
				{
					count_ongoingItemsCount_upcominItems = mealPlanWeekItemList.Count();
					if(count_ongoingItemsCount_upcominItems == weekCount)
					{
						//if there are 4 plan week items in UPCOMING section , it should hide the 'Create new' section
						view.HideCreateNewMealPlanSection();
					}
				}
			}
			AnalyticsUtil.logAllMEALExistingPlanAccess();
		}
	}
	

	/*
	 * get the lowest MON date w.r.t. the current date
	 * @param : current Date time
	 * @return : the monday of the same week without time
	 */
	private IDateTime getCurrentWeekStart(IDateTime currentDateTime) 
	{
		//function will return the mon date of same week or lower week mon date
		return getCurrentWeekMonday(currentDateTime);
	}
	
	private IDateTime getNextWeekStart(IDateTime currentDateTime)
	{
		//function will get the next week start date
		return getNextWeekMonday(currentDateTime);
	}

	/**
	 * The weekday name formatted with "EEEE" is compared, ignoring case, with the LBL_MONDAY to
	 * LBL_SUNDAY resource strings. The formatter and the resources must therefore name days in the
	 * same language. A name that matches none leaves the date unchanged. Thursday steps back 3
	 * days, and the result has its time removed.
	 */
	private IDateTime getCurrentWeekMonday(IDateTime dateTime) 
	{
		IMutableString weekDay = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString().AppendString(formatDataType
				.FormatDateTime(dateTime, "EEEE", null, 0,
						dateSeparator));

		ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(dateTime, null, 0);

		if (stringService.CompareToIgnoreCase(weekDay.ReturnString(), mResourceProvider.GetString("LBL_MONDAY")) != 0) 
		{
			if (stringService.CompareToIgnoreCase(weekDay.ReturnString(), mResourceProvider.GetString("LBL_TUESDAY")) == 0)
			{
				calendarAdapter.AddDaysOfMonth(-1);
			} else if (stringService.CompareToIgnoreCase(weekDay.ReturnString(), mResourceProvider.GetString("LBL_WEDNESDAY")) == 0)
			{
				calendarAdapter.AddDaysOfMonth(-2);
			} else if (stringService.CompareToIgnoreCase(weekDay.ReturnString(), mResourceProvider.GetString("LBL_THURSDAY")) == 0) 
			{
				calendarAdapter.AddDaysOfMonth(-3);
			} else if (stringService.CompareToIgnoreCase(weekDay.ReturnString(), mResourceProvider.GetString("LBL_FRIDAY")) == 0) 
			{
				calendarAdapter.AddDaysOfMonth(-4);
			} else if (stringService.CompareToIgnoreCase(weekDay.ReturnString(), mResourceProvider.GetString("LBL_SATURDAY")) == 0) 
			{
				calendarAdapter.AddDaysOfMonth(-5);
			} else if (stringService.CompareToIgnoreCase(weekDay.ReturnString(), mResourceProvider.GetString("LBL_SUNDAY")) == 0) 
			{
				calendarAdapter.AddDaysOfMonth(-6);
			}
		}
		return calendarAdapter.GetDateWithOutTime();
	}
	
	/**
	 * Starts 7 days ahead and steps back by the weekday's distance from Monday. Monday gives +7
	 * and Wednesday gives +7-2 = +5, both landing on the following Monday.
	 */
	private IDateTime getNextWeekMonday(IDateTime dateTime) 
	{
		IMutableString weekDay = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString()
				.AppendString(formatDataType.FormatDateTime(dateTime, "EEEE", null,
								0,
								dateSeparator));
		
		//add 7 days if it's input data is current week monday
		ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(dateTime, null, 0);
		calendarAdapter.AddDaysOfMonth(7);

		if (stringService.CompareToIgnoreCase(weekDay.ReturnString(), mResourceProvider.GetString("LBL_MONDAY")) != 0) 
		{
			if (stringService.CompareToIgnoreCase(weekDay.ReturnString(), mResourceProvider.GetString("LBL_TUESDAY")) == 0)
			{
				//-1,since 7 day was added
				calendarAdapter.AddDaysOfMonth(-1);
			} else if (stringService.CompareToIgnoreCase(weekDay.ReturnString(), mResourceProvider.GetString("LBL_WEDNESDAY")) == 0)
			{
				calendarAdapter.AddDaysOfMonth(-2);
			} else if (stringService.CompareToIgnoreCase(weekDay.ReturnString(), mResourceProvider.GetString("LBL_THURSDAY")) == 0) 
			{
				calendarAdapter.AddDaysOfMonth(-3);
			} else if (stringService.CompareToIgnoreCase(weekDay.ReturnString(), mResourceProvider.GetString("LBL_FRIDAY")) == 0) 
			{
				calendarAdapter.AddDaysOfMonth(-4);
			} else if (stringService.CompareToIgnoreCase(weekDay.ReturnString(), mResourceProvider.GetString("LBL_SATURDAY")) == 0) 
			{
				calendarAdapter.AddDaysOfMonth(-5);
			} else if (stringService.CompareToIgnoreCase(weekDay.ReturnString(), mResourceProvider.GetString("LBL_SUNDAY")) == 0) 
			{
				calendarAdapter.AddDaysOfMonth(-6);
			}
		}
		return calendarAdapter.GetDateWithOutTime();
	}

	/**
	 * While building the 'Construct New Week Options' view Model, this will help in removing the duplicate week DISPLAY TEXT
	 * @param newPlanModel
	 * 				to get all Items
	 * @param upcomingPlanModel
	 * 				upcoming plans whose weeks are removed from the new weeks
	 * @return the remaining new weeks, or null if none remain
	 */
	private MealPlanWeekViewModel removeDuplicateWeeks(MealPlanWeekViewModel newPlanModel,MealPlanWeekViewModel upcomingPlanModel)
	{
		
		// Weeks are matched by DateRangeDisplayText, not by milliseconds, so a week counts as
		// taken only when both lists format it to the same text. Returns null when every new week
		// is taken, which makes OnCreateNewMealPlanButtonClick do nothing.
		if(newPlanModel == null){
			return null;
		}
		IStringService stringService= MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
		// Items are copied into a fresh list, so the removals below leave newPlanModel's own list
		// untouched.
		MealPlanWeekViewModel removedDuplicateColliding_NewItems = new MealPlanWeekViewModel();
		removedDuplicateColliding_NewItems.mealPlanWeekItemList = mMobilePlatformFactory.CreateWDObjectList();
		for (int  i = 0; i < newPlanModel.mealPlanWeekItemList.Count();i++)
		{
			removedDuplicateColliding_NewItems.mealPlanWeekItemList.AddItem(newPlanModel.mealPlanWeekItemList.GetItem(i));
		}
		IStringList duplicateItemsDisplayText = mMobilePlatformFactory.CreateStringList();
		// upcomingPlanModel must be non-null. OnViewUpdate calls this only after records were
		// found, and buildUpcomingWeeks returns null only for a null record list.
		for (int upcomingItemsIndex = 0; upcomingItemsIndex < upcomingPlanModel.mealPlanWeekItemList.Count(); upcomingItemsIndex++) 
		{
			MealPlanWeekItemViewModel upcomingItem = (MealPlanWeekItemViewModel) upcomingPlanModel.mealPlanWeekItemList.GetItem(upcomingItemsIndex);
			for (int ignoringingItemsIndex = 0; ignoringingItemsIndex < removedDuplicateColliding_NewItems.mealPlanWeekItemList.Count(); ignoringingItemsIndex++)
			{
				MealPlanWeekItemViewModel aNewPlanItem = (MealPlanWeekItemViewModel) removedDuplicateColliding_NewItems.mealPlanWeekItemList
						.GetItem(ignoringingItemsIndex);
				if (stringService.IsEqual(upcomingItem.DateRangeDisplayText,
						aNewPlanItem.DateRangeDisplayText))// there is some duplication, remove the entry from 'Construct Week Options' section
				{
					duplicateItemsDisplayText.AddItem(upcomingItem.DateRangeDisplayText); //get the duplicate records
				}
			}
		}

		for (int  duplicateItemsIndex = 0;  duplicateItemsIndex < duplicateItemsDisplayText.Count();  duplicateItemsIndex++)
		{
			String duplicateRecord = duplicateItemsDisplayText.GetItem(duplicateItemsIndex); //find the index in the final list
			for (int ignoringingItemsIndex = 0; ignoringingItemsIndex < removedDuplicateColliding_NewItems.mealPlanWeekItemList.Count(); ignoringingItemsIndex++)
			{
				MealPlanWeekItemViewModel aNewPlanItem = (MealPlanWeekItemViewModel) removedDuplicateColliding_NewItems.mealPlanWeekItemList
						.GetItem(ignoringingItemsIndex); 
				if (stringService.IsEqual(duplicateRecord,aNewPlanItem.DateRangeDisplayText))
				{
					removedDuplicateColliding_NewItems.mealPlanWeekItemList.Remove(ignoringingItemsIndex);//remove the duplicate records
				}
			}
		}
		
		if(removedDuplicateColliding_NewItems.mealPlanWeekItemList.Count()== 0){
			return null;
		}
		return removedDuplicateColliding_NewItems;
	}
	
	/**
	 * Removes meal plan day items whose recipe no longer exists in the local database.
	 * An entry whose only day item is such a recipe is deleted as a whole.
	 * Every changed entry is sent to the server as an update.
	 */
	private void removeInvalidMealPlanItems()
	{
		IWDObjectList mealPlanEntryList = mealPlanEntryDAO.GetAllRecords();
		RecipeDAO recipeDAO = dataAccessObjectFactory.getRecipeDAO();

		if (mealPlanEntryList != null)
		{
			boolean isRemovedInvalidMealPlanItem;
			for (int itemIndex = 0; itemIndex < mealPlanEntryList.Count(); itemIndex++)
			{
				MealPlanEntryDTO mealPlanEntryDTO = (MealPlanEntryDTO) mealPlanEntryList.GetItem(itemIndex);
				// Entries with status 3 or 4 are left alone. Status 4 is what
				// OnEndMealPlanOptionSelected writes when a plan is ended. Status 3 is what this
				// method writes next to its local delete calls.
				if(mealPlanEntryDTO.StatusId != 3&&mealPlanEntryDTO.StatusId != 4 )
				{
					isRemovedInvalidMealPlanItem = false; // use to decide whether to send update request to server.
					for (int dayItemIndex = 0; dayItemIndex < mealPlanEntryDTO.MealPlanDayItemList.Count(); dayItemIndex++)
					{
						MealPlanDayItemDTO mealPlanDayItemDTO2 = (MealPlanDayItemDTO) mealPlanEntryDTO.MealPlanDayItemList.GetItem(dayItemIndex);
						if (mealPlanDayItemDTO2.StatusId != 3&&mealPlanDayItemDTO2.StatusId != 4 )
						{
							// Only MealEntryType 1 items are looked up in RecipeDAO here, as in
							// getGroceryIngredients.
							if (mealPlanDayItemDTO2.MealEntryType == 1)
							{
								if (recipeDAO.GetRecord(mealPlanDayItemDTO2.MealTypeItemId) == null)
								{
									
									// When the missing recipe is the entry's only day item, the
									// whole entry is marked 3 and deleted locally; otherwise only
									// that day item is. A day item is deleted by item id, activity
									// type and meal date together.
									if(dayItemIndex==0&&mealPlanEntryDTO.MealPlanDayItemList.Count()==1){
										//mealPlanEntry
										mealPlanEntryDTO.StatusId = 3;
										MealPlanDayItemDTO mealplanItem = (MealPlanDayItemDTO) mealPlanEntryDTO.MealPlanDayItemList.GetItem(0);
										mealplanItem.StatusId = 3;
										DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getMealPlanEntryDAO().DeleteMealPlanEntryById(mealPlanEntryDTO.EntryId);
									}
									else{
										mealPlanDayItemDTO2.StatusId = 3;
										DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getMealPlanDayItemDAO().DeleteMealPlanDayItemByItemIdQueryDTO(
												mealPlanDayItemDTO2.MealTypeItemId, mealPlanDayItemDTO2.ActivityTypeId, mealPlanDayItemDTO2.MealDateInMillis);
									}
									isRemovedInvalidMealPlanItem = true; // since invalid recipe item is removed update the status in server
								}
							}
						}
					}
					// The in-memory entry still carries the status 3 marks after the local delete,
					// and that object is what is sent to the server as an update.
					if (isRemovedInvalidMealPlanItem)
					{
						//we removed invalid items update server
						MealPlanEntryRequestDTO requestDTO = new MealPlanEntryRequestDTO();
						requestDTO.MealPlanEntry = mealPlanEntryDTO;
						queueMealPlanUpdate(requestDTO);
					}
				}
			}
		}
	}
	
	/**
	 * Sends the entry with its food list; that list is null when the entry has no day items.
	 */
	private void queueMealPlanUpdateWithFoods(MealPlanEntryDTO mealPlanEntryDTO, IWDObjectList mealPlanFoodList)
	{
		IDiabetesNetRequestQueuer diabetesNetRequestQueuer = 
				(IDiabetesNetRequestQueuer) MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer();

		MealPlanEntryRequestDTO requestDTO = new MealPlanEntryRequestDTO();
		requestDTO.MealPlanEntry = mealPlanEntryDTO;
		requestDTO.MealPlanFoodList = mealPlanFoodList;
		diabetesNetRequestQueuer.QueueUpdateMealPlanRequest(requestDTO);
	}
	
	/**
	 * A method to build the NewMealPlanViewModel
	 * @param currentWeekStartDate start date of the first week
	 * @param weekCount number of weeks to build
	 * @return get the list of week object.
	 */
	private MealPlanWeekViewModel buildWeekOptions(IDateTime currentWeekStartDate,int weekCount) 
	{
		MealPlanWeekViewModel mealPlanWeekModel = new MealPlanWeekViewModel();
		mealPlanWeekModel.mealPlanWeekItemList = mMobilePlatformFactory.CreateWDObjectList();
		
		int timeZoneOffset = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(currentWeekStartDate);
		String timeZoneId = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
			
		IDateTime inputDate = currentWeekStartDate;
		for (int index = 1; index <= weekCount; index++)
		{
			// calender
			ICalendarAdapter calenderAdapter = mMobilePlatformFactory.CreateCalendarAdapter(inputDate, "UTC", 0);
			// get the first day of week
			IDateTime firstday = calenderAdapter.GetDateTime();
			// add 6 days to get the last day of week
			calenderAdapter.AddDaysOfMonth(6);
			IDateTime nextDay = calenderAdapter.GetDateTime();
			// Read after the 6-day step, so this is the year of the week's last day.
			int year = calenderAdapter.GetYear();
			int startYear = mMobilePlatformFactory.CreateCalendarAdapter(firstday, "UTC", 0).GetYear();

			// Model item as new week
			MealPlanWeekItemViewModel weekItemViewModel = new MealPlanWeekItemViewModel();
			if (isCanada) 
			{
				weekItemViewModel.DateRangeDisplayText = formatDateWithOrdinal(
						formatDataType.FormatDateTimeLocale(firstday,mResourceProvider.GetString("MMM_d"),timeZoneId,timeZoneOffset,"en"), startYear)
						+ " - "
						+ formatDateWithOrdinal(
							formatDataType.FormatDateTimeLocale(nextDay,mResourceProvider.GetString("MMM_d"),timeZoneId,timeZoneOffset,"en"),
							year);
			} 
			else 
			{
				weekItemViewModel.DateRangeDisplayText = formatDateWithOrdinal(
						formatDataType.FormatDateTime(firstday,mResourceProvider.GetString("MMM_d"),timeZoneId,timeZoneOffset,dateSeparator),startYear)
						+ " - "
						+ formatDateWithOrdinal(
								formatDataType.FormatDateTime(nextDay,mResourceProvider.GetString("MMM_d"),timeZoneId,timeZoneOffset,dateSeparator),
								year);
			}
			
			if (index == 1)
			weekItemViewModel.isSelected = true;
			
			// OnViewMealPlanItemClick and OnCreateButtonClick read this value as the week start.
			weekItemViewModel.weekStartDateInMillis = firstday.GetTimeInMilliseconds();
			mealPlanWeekModel.mealPlanWeekItemList.AddItem(weekItemViewModel);

			// Look for next week
			ICalendarAdapter nextWeekCalenderAdapter = mMobilePlatformFactory.CreateCalendarAdapter(inputDate, null, 0);
			nextWeekCalenderAdapter.AddDaysOfMonth(7);
			inputDate = nextWeekCalenderAdapter.GetDateTime();
		}
		return mealPlanWeekModel;
	}

	private MealPlanWeekViewModel mergeWeekModels(MealPlanWeekViewModel pastPlans,MealPlanWeekViewModel upcomingPlans,	MealPlanWeekViewModel endedPlans) 
	{
		MealPlanWeekViewModel viewModel = null;
		if (pastPlans != null) 
		{
			viewModel = pastPlans;
			if (upcomingPlans != null)
			{
				for (int index = 0; index < upcomingPlans.mealPlanWeekItemList.Count(); index++)
				{
					viewModel.mealPlanWeekItemList.AddItem(upcomingPlans.mealPlanWeekItemList.GetItem(index));
				}
			}
			if (endedPlans != null)
			{
				for (int index = 0; index < endedPlans.mealPlanWeekItemList.Count(); index++)
				{
					viewModel.mealPlanWeekItemList.AddItem(endedPlans.mealPlanWeekItemList.GetItem(index));
				}
			}
		} 
		else
		{
			if (upcomingPlans != null)
			{
				viewModel = upcomingPlans;
				if (endedPlans != null)
				{
					for (int index = 0; index < endedPlans.mealPlanWeekItemList.Count(); index++)
					{
						viewModel.mealPlanWeekItemList.AddItem(endedPlans.mealPlanWeekItemList.GetItem(index));
					}
				}
			} else
			{
				viewModel = endedPlans;
			}
		}	
		MealPlanWeekViewModel recentCalenderMealPlanWeekModel = new MealPlanWeekViewModel();
		recentCalenderMealPlanWeekModel.mealPlanWeekItemList = mMobilePlatformFactory.CreateWDObjectList();
		if(viewModel!= null && viewModel.mealPlanWeekItemList.Count() > 0){
			for (int index = 0; index < viewModel.mealPlanWeekItemList.Count(); index++)
			{
				MealPlanWeekItemViewModel weekItemViewModel = (MealPlanWeekItemViewModel) viewModel.mealPlanWeekItemList.GetItem(index);
				recentCalenderMealPlanWeekModel.mealPlanWeekItemList.AddItem(weekItemViewModel);
			}
		}else
		{
			recentCalenderMealPlanWeekModel = null;
		}
		return recentCalenderMealPlanWeekModel;
	}
	
	/**
	 * Keeps entries whose week ends strictly after startDate and whose status is not 4, in
	 * ascending order of the shifted week start. An entry ending exactly at startDate passes
	 * filterNotEnded but is left out here. Returns null only for a null record list, and an empty
	 * model otherwise.
	 */
	private MealPlanWeekViewModel buildUpcomingWeeks( IDateTime startDate, IWDObjectList allRecords)
	{
		MealPlanWeekViewModel currentMealPlanWeekModel = new MealPlanWeekViewModel();
		currentMealPlanWeekModel.mealPlanWeekItemList = mMobilePlatformFactory.CreateWDObjectList();
		if (allRecords == null)
		{
			return null;
		} 
		for (int index = 0; index < allRecords.Count(); index++)
		{
			MealPlanEntryDTO mealPlanEntryDTO = (MealPlanEntryDTO) allRecords.GetItem(index);
			if (mealPlanEntryDTO.WeekEndDateInMillis > startDate.GetTimeInMilliseconds()&& 
					mealPlanEntryDTO.StatusId != 4)
			{		
				//keep the plans which end after the start date and are not ended
				// Model item as current week
				MealPlanWeekItemViewModel weekItemViewModel = new MealPlanWeekItemViewModel();
				weekItemViewModel.isSelected = false;// the first item after sorting is selected below
				weekItemViewModel.mealPlanWeekEntryId = mealPlanEntryDTO.EntryId;
				weekItemViewModel.EntryDateTimeInMillis = mealPlanEntryDTO.EntryDateTimeInMillis;
				int timeZoneDifference = signedOffsetDifference(userTimeZoneOffset,mealPlanEntryDTO.TimezoneOffset);
				// The stored week start is shifted by the offset difference converted from minutes
				// to milliseconds (minutes * 60000L). A difference of -630 moves it back by
				// 37,800,000 ms, which is ten and a half hours. Only this list is shifted:
				// buildEndedWeeks and buildPastWeeks keep the stored value.
				weekItemViewModel.weekStartDateInMillis = mealPlanEntryDTO.WeekStartDateInMillis + (timeZoneDifference * 60000L);
				
				IDateTime firstday = mMobilePlatformFactory.CreateDateTime(mealPlanEntryDTO.WeekStartDateInMillis);
				ICalendarAdapter calenderAdapter = mMobilePlatformFactory.CreateCalendarAdapter(firstday, "UTC", 0);
				int year = calenderAdapter.GetYear();
				IDateTime nextDay = mMobilePlatformFactory.CreateDateTime(mealPlanEntryDTO.WeekEndDateInMillis);
				int endYear = mMobilePlatformFactory.CreateCalendarAdapter(nextDay, "UTC", 0).GetYear();
				if (isCanada)
				{
					weekItemViewModel.DateRangeDisplayText = formatDateWithOrdinal(
							formatDataType.FormatDateTimeLocale(firstday,
									mResourceProvider.GetString("MMM_d"),mealPlanEntryDTO.Timezone,mealPlanEntryDTO.TimezoneOffset,"en"),year)
							+ " - "
							+ formatDateWithOrdinal(
									formatDataType.FormatDateTimeLocale(nextDay,mResourceProvider.GetString("MMM_d"),mealPlanEntryDTO.Timezone,mealPlanEntryDTO.TimezoneOffset,"en"),endYear);
				} 
				else 
				{
					weekItemViewModel.DateRangeDisplayText = formatDateWithOrdinal(
							formatDataType.FormatDateTime(firstday,
									mResourceProvider.GetString("MMM_d"),mealPlanEntryDTO.Timezone,mealPlanEntryDTO.TimezoneOffset,dateSeparator),year)
							+ " - "
							+ formatDateWithOrdinal(
									formatDataType.FormatDateTime(nextDay,
											mResourceProvider.GetString("MMM_d"),mealPlanEntryDTO.Timezone,mealPlanEntryDTO.TimezoneOffset,dateSeparator),endYear);
				}
				// insert sorted by week start date
				int oldIndex = 0;
				// The new item goes after every item with a smaller week start. Items at 10 and 30
				// plus a new 20 put it at index 1; a new item with an equal start goes before the
				// existing one.
				for(int itemIndex = 0; itemIndex < currentMealPlanWeekModel.mealPlanWeekItemList.Count(); itemIndex++)
				{
					MealPlanWeekItemViewModel currentMealPlanWeekItem = (MealPlanWeekItemViewModel)currentMealPlanWeekModel.mealPlanWeekItemList.GetItem(itemIndex);
					if(currentMealPlanWeekItem.weekStartDateInMillis < weekItemViewModel.weekStartDateInMillis){
						oldIndex = itemIndex + 1;
					}
				}
				currentMealPlanWeekModel.mealPlanWeekItemList.AddItemAtIndex(weekItemViewModel, oldIndex);// Adding into the model
			}
		}
		if (currentMealPlanWeekModel.mealPlanWeekItemList.Count() > 0)
		{
			((MealPlanWeekItemViewModel) currentMealPlanWeekModel.mealPlanWeekItemList.GetItem(0)).isSelected = true;
		}
		return currentMealPlanWeekModel;
	}

	/**
	 * Difference in minutes between the user's time zone offset and the entry's time zone offset
	 */
	private int signedOffsetDifference(int userOffset, int entryOffset)
	{
		if (userOffset > 0 && entryOffset > 0)
		{
			if (userOffset <= entryOffset)
			{
				return entryOffset - userOffset;
			}
		}
		else if (userOffset <= 0 || entryOffset >= 0)
		{
			if (userOffset < 0 && entryOffset > 0)
			{
				return entryOffset - userOffset;
			}
			if (userOffset <= entryOffset)
			{
				return entryOffset - userOffset;
			}
		}
		return (userOffset - entryOffset) * -1;
	}
	
	/**
	 * OnViewUpdate passes the past, upcoming and ended models as newModel, currentModel and
	 * lastEndedModel, and items are appended in that order before deduplication. Null models are
	 * skipped. Returns null only when all three are null.
	 */
	private MealPlanWeekViewModel combineWeekModels(MealPlanWeekViewModel newModel, MealPlanWeekViewModel currentModel,MealPlanWeekViewModel lastEndedModel) 
	{
		if (newModel == null && currentModel == null&& lastEndedModel == null) 
		{
			return null;
		}
		MealPlanWeekViewModel viewModel = new MealPlanWeekViewModel();
		viewModel.mealPlanWeekItemList = mMobilePlatformFactory.CreateWDObjectList();
		if (newModel != null) 
		{
			for (int index = 0; index < newModel.mealPlanWeekItemList.Count(); index++) 
			{
				MealPlanWeekItemViewModel weekItemViewModel = (MealPlanWeekItemViewModel) newModel.mealPlanWeekItemList.GetItem(index);
				viewModel.mealPlanWeekItemList.AddItem(weekItemViewModel);
			}
		}
		
		if (currentModel != null) 
		{
			for (int index = 0; index < currentModel.mealPlanWeekItemList.Count(); index++) 
			{
				MealPlanWeekItemViewModel weekItemViewModel = (MealPlanWeekItemViewModel) currentModel.mealPlanWeekItemList.GetItem(index);
				viewModel.mealPlanWeekItemList.AddItem(weekItemViewModel);
			}
		}
		
		if (lastEndedModel != null) 
		{
			for (int index = 0; index < lastEndedModel.mealPlanWeekItemList.Count(); index++) 
			{
				MealPlanWeekItemViewModel weekItemViewModel = (MealPlanWeekItemViewModel) lastEndedModel.mealPlanWeekItemList.GetItem(index);
				viewModel.mealPlanWeekItemList.AddItem(weekItemViewModel);
			}
		}
		// remove duplicate items from model
		viewModel.mealPlanWeekItemList = dedupeWeekItems(viewModel.mealPlanWeekItemList);
		
		return viewModel;
	}

	/**
	 * Removes all the entries whose week end date is before the start date or which are ended
	 * @param startDate
	 * 				startDate from which the records to be filtered   
	 * @param allDBPlans
	 * 				list of meal Plan entries from DB.   
	 * @return set of entries which end on or after the start date
	 */
	private IWDObjectList filterNotEnded(IWDObjectList allDBPlans , IDateTime startDate) 
	{
		if(allDBPlans == null){
			return null;
		}
		IWDObjectList filteredPlans = mMobilePlatformFactory.CreateWDObjectList();
		for (int index = 0; index < allDBPlans.Count(); index++) 
		{
			MealPlanEntryDTO mealPlanEntryDTO = (MealPlanEntryDTO) allDBPlans.GetItem(index);
			// keep the plans which are not ended
			if (mealPlanEntryDTO.WeekEndDateInMillis >= startDate.GetTimeInMilliseconds()
					&& mealPlanEntryDTO.StatusId != 4)
			{
				filteredPlans.AddItem(mealPlanEntryDTO);
			}
		}
		return filteredPlans;
	}

	/**
	 * Add date suffix and year
	 * 
	 * @param formattedDate
	 *            formatted date
	 * @param year
	 *            year appended to the date
	 * @return the returned String with suffix
	 */
	private String formatDateWithOrdinal(String formattedDate, int year)
	{
		// Suffixes are added for English, and for French only when the country is Canada; the
		// Canadian texts are formatted with the "en" locale. Every other language gets only ", "
		// and the year. languageLookUp must already be set by OnCreate, since it is dereferenced
		// here.
		if(stringService.CompareToIgnoreCase(languageLookUp.LanguageCode, "en") == 0||
				(isCanada && stringService.CompareToIgnoreCase(languageLookUp.LanguageCode, "fr") == 0))
		{
			// The day number is taken from character 4 onward, so the "MMM_d" text must start with
			// a three-letter month and a separator, as in "Mar 22". "Mar 22" yields "22" and the
			// suffix "nd", giving "Mar 22nd, " followed by the year. Days missing from the table,
			// including 11, 12 and 13, get "th".
			String formattedDateDay = stringService.SubString(formattedDate,4,stringService.GetStringLength(formattedDate));
			formattedDateDay = stringService.TrimString(formattedDateDay);
			String dateSuffix = ordinalSuffixes.GetItem(formattedDateDay);
			if(dateSuffix!=null){
				return formattedDate  + dateSuffix+", "+year ;
			}
			else{
				return formattedDate  +"th" + ", " +year ;
			}
		}
		else
		{
			return formattedDate   +", "+year ;
		}
	}

	/**
	 * Build a model for ended meal plans (also adds to allplansviewmodel)
	 * @param endDate 
	 * 				compare with this
	 * @return the ended plans whose week end is not before the given date
	 */
	private MealPlanWeekViewModel buildEndedWeeks(IDateTime endDate, IWDObjectList allRecords){
		if(allRecords == null || allRecords.Count() == 0){
			return null;
		}
		MealPlanWeekViewModel lastEndedMealPlanWeeklyModel = new MealPlanWeekViewModel();
		lastEndedMealPlanWeeklyModel.mealPlanWeekItemList = mMobilePlatformFactory.CreateWDObjectList();
		for (int i = 0; i < allRecords.Count(); i++)
		{
			MealPlanEntryDTO entry = (MealPlanEntryDTO)allRecords.GetItem(i);
			if(entry.StatusId == 4)
			{
				if(endDate.GetTimeInMilliseconds() <= entry.WeekEndDateInMillis)
				{
					MealPlanWeekItemViewModel mpwivm = new MealPlanWeekItemViewModel();
					mpwivm.mealPlanWeekEntryId = entry.EntryId;
					mpwivm.isSelected = false;
					mpwivm.EntryDateTimeInMillis = entry.EntryDateTimeInMillis;
					
					IDateTime firstDate = mMobilePlatformFactory.CreateDateTime(entry.WeekStartDateInMillis);
					ICalendarAdapter calenderAdapter = mMobilePlatformFactory.CreateCalendarAdapter(firstDate, "UTC", 0);
					int year = calenderAdapter.GetYear();
					int endYear = mMobilePlatformFactory.CreateCalendarAdapter(mMobilePlatformFactory.CreateDateTime(entry.WeekEndDateInMillis), "UTC", 0).GetYear();
					
					if (isCanada) 
					{
						mpwivm.DateRangeDisplayText = formatDateWithOrdinal(
								formatDataType.FormatDateTimeLocale(mMobilePlatformFactory.CreateDateTime(entry.WeekStartDateInMillis),
										mResourceProvider.GetString("MMM_d"),null,0,"en"),year)
										+" - "+
								formatDateWithOrdinal(
								formatDataType.FormatDateTimeLocale(mMobilePlatformFactory.CreateDateTime(entry.WeekEndDateInMillis),
										mResourceProvider.GetString("MMM_d"),null,0,"en"),endYear);
					} 
					else 
					{
						mpwivm.DateRangeDisplayText = formatDateWithOrdinal(
								formatDataType.FormatDateTime(mMobilePlatformFactory.CreateDateTime(entry.WeekStartDateInMillis),
										mResourceProvider.GetString("MMM_d"),null,0,dateSeparator),year)
								+" - "+
								formatDateWithOrdinal(
								formatDataType.FormatDateTime(mMobilePlatformFactory.CreateDateTime(entry.WeekEndDateInMillis),
										mResourceProvider.GetString("MMM_d"),null,0,dateSeparator),endYear);
					}
					mpwivm.weekStartDateInMillis = entry.WeekStartDateInMillis;// getting the week start date
					lastEndedMealPlanWeeklyModel.mealPlanWeekItemList.AddItem(mpwivm);
				}
			}
		}
		return lastEndedMealPlanWeeklyModel;
	}
	
	
	/**
	 * Keeps every entry whose week starts before startDate, whatever its status, deduplicated by
	 * date range. Returns null for a null or empty record list, and an empty model when none
	 * match.
	 */
	private MealPlanWeekViewModel  buildPastWeeks(IDateTime startDate, IWDObjectList allRecords)
	{
		if(allRecords == null || allRecords.Count() <= 0)
		{
			return null;
		}
		MealPlanWeekViewModel allPlansListViewModel = new MealPlanWeekViewModel();
		allPlansListViewModel.mealPlanWeekItemList = mMobilePlatformFactory.CreateWDObjectList();
		for (int index = 0; index < allRecords.Count(); index++)
		{
			MealPlanEntryDTO mealPlanEntryDTO = (MealPlanEntryDTO) allRecords.GetItem(index);
			if(mealPlanEntryDTO.WeekStartDateInMillis < startDate.GetTimeInMilliseconds())
			{
				MealPlanWeekItemViewModel weekItemViewModel = new MealPlanWeekItemViewModel();	
				weekItemViewModel.isSelected = false;
				weekItemViewModel.EntryDateTimeInMillis = mealPlanEntryDTO.EntryDateTimeInMillis;
				weekItemViewModel.mealPlanWeekEntryId = mealPlanEntryDTO.EntryId;
				IDateTime firstDate = mMobilePlatformFactory.CreateDateTime(mealPlanEntryDTO.WeekStartDateInMillis);
				ICalendarAdapter calenderAdapter = mMobilePlatformFactory.CreateCalendarAdapter(firstDate, "UTC", 0);
				int year = calenderAdapter.GetYear();
				int endYear = mMobilePlatformFactory.CreateCalendarAdapter(mMobilePlatformFactory.CreateDateTime(mealPlanEntryDTO.WeekEndDateInMillis), "UTC", 0).GetYear();
				
				if (isCanada)
				{
					weekItemViewModel.DateRangeDisplayText = formatDateWithOrdinal(
							formatDataType.FormatDateTimeLocale(mMobilePlatformFactory.CreateDateTime(mealPlanEntryDTO.WeekStartDateInMillis), mResourceProvider.GetString("MMM_d"),mealPlanEntryDTO.Timezone,mealPlanEntryDTO.TimezoneOffset,"en"),year)
							+ " - " + formatDateWithOrdinal(
									formatDataType.FormatDateTimeLocale(mMobilePlatformFactory.CreateDateTime(mealPlanEntryDTO.WeekEndDateInMillis), mResourceProvider.GetString("MMM_d"),mealPlanEntryDTO.Timezone,mealPlanEntryDTO.TimezoneOffset,"en"),endYear);
						}
				else{
					weekItemViewModel.DateRangeDisplayText = formatDateWithOrdinal(
							formatDataType.FormatDateTime(mMobilePlatformFactory.CreateDateTime(mealPlanEntryDTO.WeekStartDateInMillis), mResourceProvider.GetString("MMM_d"),mealPlanEntryDTO.Timezone,mealPlanEntryDTO.TimezoneOffset,dateSeparator),year)
							+ " - " + formatDateWithOrdinal(
									formatDataType.FormatDateTime(mMobilePlatformFactory.CreateDateTime(mealPlanEntryDTO.WeekEndDateInMillis),mResourceProvider.GetString("MMM_d"),mealPlanEntryDTO.Timezone,mealPlanEntryDTO.TimezoneOffset,dateSeparator),endYear);
				}
				weekItemViewModel.weekStartDateInMillis = mealPlanEntryDTO.WeekStartDateInMillis;
				allPlansListViewModel.mealPlanWeekItemList.AddItem(weekItemViewModel);
			}
		}
		if(allPlansListViewModel.mealPlanWeekItemList.Count()> 0){
			allPlansListViewModel.mealPlanWeekItemList = dedupeWeekItems(allPlansListViewModel.mealPlanWeekItemList);
		}
		return allPlansListViewModel; 
	}

	/**
	 * Initializes the ordinal suffix table for day numbers
	 */
	private void initOrdinalSuffixes() 
	{
		IStringDictionary suffixes = mMobilePlatformFactory.CreateStringDictionary();
		suffixes.AddItem("1", "st");
		suffixes.AddItem("2", "nd");
		suffixes.AddItem("3", "rd");
		suffixes.AddItem("21", "st");
		suffixes.AddItem("22", "nd");
		suffixes.AddItem("23", "rd");
		suffixes.AddItem("31", "st");
		ordinalSuffixes = suffixes;
	}

	/**
	 *show previous meal plan view
	 */
	private void showPreviousMealPlanSelection() 
	{
		// Row 0 is a "Select" placeholder carrying placeholderEntryId and preselected, so a real
		// previous plan sits at index 1 or above; OnCreateButtonClick relies on this.
		// allPlansViewModel comes from the last OnViewUpdate.
		if (allPlansViewModel != null && allPlansViewModel.mealPlanWeekItemList != null)
		{
			MealPlanWeekViewModel viewModel = new MealPlanWeekViewModel();
			viewModel.mealPlanWeekItemList = mMobilePlatformFactory.CreateWDObjectList();

			MealPlanWeekItemViewModel weekItemViewModel = new MealPlanWeekItemViewModel();
			weekItemViewModel.isSelected = true;
			weekItemViewModel.DateRangeDisplayText = mResourceProvider.GetString("global_SELECT_LABEL");
			weekItemViewModel.mealPlanWeekEntryId = placeholderEntryId;
			viewModel.mealPlanWeekItemList.AddItem(weekItemViewModel);
			
			for (int index = 0; index < allPlansViewModel.mealPlanWeekItemList.Count(); index++) 
			{
				viewModel.mealPlanWeekItemList.AddItem(allPlansViewModel.mealPlanWeekItemList.GetItem(index));
			}
			previousPlansViewModel = viewModel;
			view.ShowPreviousMealPlanSelectionView(viewModel.mealPlanWeekItemList);
		} 
		else 
		{
			view.HidePreviousMealPlanSelectionView();
		}
	}

	/**
	 * 
	 * @param isEnded
	 * 			true -    user has selected YES option
	 * 			false - user has  selected NO option
	 */
	public void OnEndMealPlanOptionSelected(boolean isEnded) 
	{
		if (isEnded)
		{
			// pendingEndPlanIndex was stored by OnEndMealPlanItemClick as an index into
			// currentViewModel, so currentViewModel must not change while the confirmation is
			// open.
			MealPlanWeekItemViewModel mealPlanWeekItemViewModel = (MealPlanWeekItemViewModel) currentViewModel.mealPlanWeekItemList.GetItem(pendingEndPlanIndex);
			MealPlanEntryDTO mealPlanEntryDTO = mealPlanEntryDAO.GetRecord(mealPlanWeekItemViewModel.mealPlanWeekEntryId);
			// Setting this to now makes the ended entry the one dedupeWeekItems keeps for its date
			// range.
			mealPlanEntryDTO.EntryDateTimeInMillis = mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds();
			// The entry and all its day items get status 4. The local record is updated before the
			// server request is queued.
			mealPlanEntryDTO.StatusId = 4;
			for (int index = 0; index < mealPlanEntryDTO.MealPlanDayItemList.Count(); index++) {
				MealPlanDayItemDTO mealPlanDayItemDTO = (MealPlanDayItemDTO) mealPlanEntryDTO.MealPlanDayItemList.GetItem(index);
				mealPlanDayItemDTO.StatusId = 4;
			}
			mealPlanEntryDAO.UpdateRecord(mealPlanEntryDTO);
			queueMealPlanStatusUpdate(mealPlanEntryDTO);
			view.HideDeleteMealPlanConfirmationOptionView();
			
			//refresh the weeks for application id 2
			if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationId() == 2)
			{
				OnViewUpdate();
			}
			AnalyticsUtil.logAllMEALMealPlanEndYes();
		} 
		else 
		{
			view.HideDeleteMealPlanConfirmationOptionView();
			AnalyticsUtil.logAllMEALMealPlanEndNo();
		}
	}

	/**
	 * This method will queue up the Update mealplan entry request given by user.
	 * @param mealPlanEntryDTO
	 */
	private void queueMealPlanStatusUpdate(MealPlanEntryDTO mealPlanEntryDTO) 
	{
		// Sends only the entry, without a food list, unlike queueMealPlanUpdateWithFoods.
		IDiabetesNetRequestQueuer requestQueuer = (IDiabetesNetRequestQueuer) MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.GetNetworkTaskHandler().GetNetRequestQueuer();
		MealPlanEntryRequestDTO requestDTO = new MealPlanEntryRequestDTO();
		requestDTO.MealPlanEntry = mealPlanEntryDTO;
		requestQueuer.QueueUpdateMealPlanRequest(requestDTO);
	}

	/**
	 * Handles the Create meal plan click button
	 */
	public void OnCreateMealPlanButtonClick()
	{
		/*
		 * Build the new weeks from the current week start,
		 * and the ended and past plans from the local data base.
		 */
		AnalyticsUtil.logCreateMealPlan();
		IDateTime weekStartDate = getCurrentWeekStart(mMobilePlatformFactory.CreateDateTime());
		newPlanViewModel = buildWeekOptions(weekStartDate,weekCount);
		newPlanViewModel.Title = mResourceProvider.GetString("SELECT_A_WEEK");
		newPlanViewModel.ImageName = "meal_plan_calender_icon";
		currentViewModel = newPlanViewModel;
		
		//to get last ended & past plans model 
		IWDObjectList allRecords = mealPlanEntryDAO.GetAllRecords(); //all entries
		// Built from the same Monday as the new weeks. allPlansViewModel is not rebuilt here, so
		// showPreviousMealPlanSelection lists plans from the last OnViewUpdate.
		endedPlansViewModel = buildEndedWeeks(weekStartDate, allRecords);
		pastPlansViewModel =  buildPastWeeks(weekStartDate, allRecords);
		//allPlans is built in other cases
		isCreatingPlan = true;
		isExistingPlanView = false;
		isIntroductionShown = false;
		view.ShowCreateMealPlanView(currentViewModel);
		showPreviousMealPlanSelection();
		
		postMicroChallengeNavigation();
	}

	/**
	 * posts a notification to enable microChallenges listener
	 */
	private void postMicroChallengeNavigation() 
	{
		INotificationCenter notificationCenter = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNotificationCenter();
		MicroChallengeEventSubscriber.TaskDetails microChallengeTaskDetails = new MicroChallengeEventSubscriber.TaskDetails();
		microChallengeTaskDetails.NavigationID = 7;
		notificationCenter.PostNotification(451, microChallengeTaskDetails);
	}

	/**
	 * On click create a meal plan button
	 */
	public void OnCreateNewMealPlanButtonClick() 
	{
		// newPlanViewModel is null when removeDuplicateWeeks found every week already planned, and
		// then the click does nothing. The first remaining week is selected because the week
		// buildWeekOptions preselected may have been removed.
		if(newPlanViewModel != null)
		{
			MealPlanWeekItemViewModel firstWeek = (MealPlanWeekItemViewModel) newPlanViewModel.mealPlanWeekItemList.GetItem(0);
			firstWeek.isSelected = true;

			currentViewModel = newPlanViewModel;
			currentViewModel.Title = mResourceProvider.GetString("SELECT_A_WEEK");
			currentViewModel.ImageName = "meal_plan_calender_icon";

			view.ShowCreateMealPlanView(currentViewModel);
			showPreviousMealPlanSelection();

			
			isNewPlanSelection = true;// creating new plans
			isExistingPlanView = false;
			isCreatingPlan = false;
			AnalyticsUtil.logAllMEALMealPlanCreate();
		}
		
	}
	
	/**
	 * Handle the specific changes while clicked create button in Create Your New Plan view
	 * Copies the selected previous plan into the selected week and queues the request
	 * resetting to default variables 
	 * @param weekItemListIndex
	 * @param previousWeekItemIndex
	 */
	public void OnCreateButtonClick(int weekItemListIndex, int previousWeekItemIndex) 
	{
		// Index 0 is the placeholder row added by showPreviousMealPlanSelection, so only indexes
		// above 0 count as a copy.
		if(previousWeekItemIndex > 0)
		{ //copy from previous plan
			AnalyticsUtil.logAllMEALCreateCopyPrevious();
		}
		else
		{
			AnalyticsUtil.logAllMEALCreateSuccess();
		}
		MealPlanWeekItemViewModel weekModel = (MealPlanWeekItemViewModel) currentViewModel.mealPlanWeekItemList.GetItem(weekItemListIndex);
		if (previousPlansViewModel != null)
		{
			MealPlanWeekItemViewModel previousModel = (MealPlanWeekItemViewModel) previousPlansViewModel.mealPlanWeekItemList.GetItem(previousWeekItemIndex);
			
			if (!stringService.IsEqual(previousModel.mealPlanWeekEntryId, placeholderEntryId))
			{
				MealPlanEntryDTO previousPlanDTO = mealPlanEntryDAO.GetRecord(previousModel.mealPlanWeekEntryId);
				long newWeekStart = weekModel.weekStartDateInMillis;
				
				MealPlanEntryDTO mealPlanEntryDTO = new MealPlanEntryDTO();
				mealPlanEntryDTO.EntryId =PlatformFactoryLocator.GetPlatformFactory().GetUUIDGenerator().GetRandomUUID();
				mealPlanEntryDTO.WeekStartDateInMillis = weekModel.weekStartDateInMillis; //new plan selected date
				// The new entry shares the previous entry's day item list, so the date shift below
				// changes the same item objects the new entry holds. The shift must run before
				// CreateRecord so the stored meal dates fall in the new week.
				mealPlanEntryDTO.MealPlanDayItemList = previousPlanDTO.MealPlanDayItemList;
				mealPlanEntryDTO.StatusId = 1;
				mealPlanEntryDTO.EntrySourceId = 1;
				
				int timeZoneOffset = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(mMobilePlatformFactory.CreateDateTime());
				mealPlanEntryDTO.Timezone = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
				mealPlanEntryDTO.TimezoneOffset = timeZoneOffset;
				
				// The week end is the new start plus 6 days with the time removed, matching the
				// Monday-to-Sunday weeks of buildWeekOptions.
				ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(mMobilePlatformFactory.CreateDateTime(newWeekStart), null,0);
				calendarAdapter.AddDaysOfMonth(6);
				mealPlanEntryDTO.WeekEndDateInMillis = calendarAdapter.GetDateWithOutTime().GetTimeInMilliseconds();//Set the end date
				mealPlanEntryDTO.EntryDateTimeInMillis = mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds();
				
				for (int index = 0; index < previousPlanDTO.MealPlanDayItemList.Count(); index++)
				{
				
					MealPlanDayItemDTO mealPlanDayItemDTO = (MealPlanDayItemDTO) previousPlanDTO.MealPlanDayItemList.GetItem(index);
					// Each meal keeps its distance from the week start. A meal 2 days (172,800,000
					// ms) after the old start lands 2 days after the new one.
					long startDifferent = mealPlanDayItemDTO.MealDateInMillis - previousPlanDTO.WeekStartDateInMillis;
					mealPlanDayItemDTO.MealDateInMillis = weekModel.weekStartDateInMillis + startDifferent;
				}
				
				mealPlanEntryDAO.CreateRecord(mealPlanEntryDTO);
				queueMealPlanUpdateWithFoods(mealPlanEntryDTO, getFoodsForEntry(mealPlanEntryDTO));//push new mealplan entry
			}
		}
		
		// Navigation happens whether or not a copy was made. With the placeholder chosen, the
		// entry screen opens on the selected week with nothing created here.
		view.NavigateToMealPlanEntryView(weekModel.weekStartDateInMillis);//going to create/update screen
		isNewPlanSelection = false;// resetting in while view navigate
		isCreatingPlan = false;// resetting in while view navigate
		isExistingPlanView = false;// resetting in while view navigate
	}

	/**
	 * Handle the backward navigation
	 * Case 1: When there are no plans already present, it should go to Intro view
	 * Case 2: When plans are present, it should return to Update screen
	 */
	public void OnBackButtonClick() 
	{
		// The flags are checked in this order: isNewPlanSelection, isExistingPlanView,
		// isCreatingPlan, isIntroductionShown. When none is set, back does nothing.
		if (isNewPlanSelection) //from createnewplan button click
		{
			//case 1
			currentViewModel = upcomingPlansViewModel;
			if (currentViewModel != null)
			{
				view.ShowUpdateMealPlanView(currentViewModel, isUnitedStates);
				isNewPlanSelection = false;
				isExistingPlanView = true;
				AnalyticsUtil.logAllMEALExistingPlanAccess();
			}
			else
			{
				isCreatingPlan = false;
				isIntroductionShown = true;
				view.ShowIntroductionAnimationView();
			}
		}
		else if(isExistingPlanView)
		{
			//case 2 - flow from ALL Plans or from ongoing plan view
			view.NavigateToPreviousView();
			AnalyticsUtil.logAllMEALExistingPlanBack();	
		}
		else if(isCreatingPlan)// flowing back to Intro
		{
			isCreatingPlan = false;
			isIntroductionShown = true;
			view.ShowIntroductionAnimationView();
		}
		else if(isIntroductionShown)// navigate to previous view from Intro
		{
			view.NavigateToPreviousView();
		}
		
	}

	/**
	 * Handles the click event when end meal plan is clicked
	 * @param selectedIndex
	 * 				index at which the item is clicked
	 */
	public void OnEndMealPlanItemClick(int selectedIndex)
	{
		// Stored for OnEndMealPlanOptionSelected, which reads it after the user answers.
		this.pendingEndPlanIndex = selectedIndex;
		String html = GetString("WANT_TO_END_MEAL_PLAN");
		IStringList buttonList = mMobilePlatformFactory.CreateStringList();
		buttonList.AddItem(GetString("global_label_YES"));
		buttonList.AddItem(GetString("global_label_NO"));
		IDialogAttributes dialogAttribute = mMobilePlatformFactory.CreateDialogAttributes(html, "", buttonList);
		dialogAttribute.setTextAlignment(3);
		dialogAttribute.setContentTypeToHtml(true);
		view.ShowDeleteMealPlanConfirmationOptionView(dialogAttribute);
		AnalyticsUtil.logAllMEALMealPlanEnd();
	}

	/**
	 * handles the click when Shop Online is selected in all / Update plan screen
	 * @param selectedIndex
	 * 			for which the click has been made
	 */
	public void OnShopOnlineItemClick(int selectedIndex) 
	{
		// Stored for OnAppLeavingDialogProceedButtonClick, which reads the plan at this index in
		// currentViewModel.
		selectedItemIndex = selectedIndex;
		
		String warningMessage = mResourceProvider.GetString("You_are_leaving_Warning");
		warningMessage = stringService.ReplaceAll(warningMessage, "$appName", GetString("global_label_APPLICATION_NAME"));
		
		String htmlString = mResourceProvider.GetString("External_Website_Shopping_Disclaimer");
		htmlString = stringService.ReplaceAll(htmlString, "$appName", GetString("global_label_APPLICATION_NAME"));
			
		IStringList buttonList = mMobilePlatformFactory.CreateStringList();
		buttonList.AddItem(GetString("LBL_CONTINUE"));
		buttonList.AddItem(GetString("global_label_goback"));
		
		IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(warningMessage, htmlString, buttonList);
		dialogAttributes.setTextAlignment(2);
		view.ShowAppLeavingDialog(dialogAttributes);
		AnalyticsUtil.logAllMEALShopOnline();
	}
	
	/**
	 * Collects the formatted ingredients of all recipes in the meal plan entry
	 * 
	 * @param mealPlanEntryId
	 *            id of the meal plan entry
	 */
	private String getGroceryIngredients(String mealPlanEntryId) 
	{
		//holds the ingredients of all the recipes
		String groceriesFromRecipes = "";
		RecipeDAO recipeDAO = dataAccessObjectFactory.getRecipeDAO();
		MealPlanEntryDTO mealPlanEntryDTO = mealPlanEntryDAO.GetRecord(mealPlanEntryId);
		
		// Only type 1 items contribute. Missing recipes are skipped, and ingredients are appended
		// as stored, with no separator added.
		for (int weekItemIndex = 0; weekItemIndex < mealPlanEntryDTO.MealPlanDayItemList.Count(); weekItemIndex++) 
		{
			MealPlanDayItemDTO mealPlanDayItemDTO = (MealPlanDayItemDTO) mealPlanEntryDTO.MealPlanDayItemList
					.GetItem(weekItemIndex);
			switch (mealPlanDayItemDTO.MealEntryType)
			{
				case 1:
					RecipeDTO aRecipeDTO = recipeDAO.GetRecord(mealPlanDayItemDTO.MealTypeItemId);
					if(aRecipeDTO != null&&aRecipeDTO.FormattedIngredient!= null)
					{
						groceriesFromRecipes = groceriesFromRecipes + aRecipeDTO.FormattedIngredient;
					}	
					break;
			}
		}
		return groceriesFromRecipes;					
	}
	
	/**
	 * For the mealPlanEntryDTO, get list of matching foods
	 * 
	 * @param mealPlanEntryDTO
	 * 			  MealPlanEntryDTO, whose mealPlanFoodList is to built
	 */
	private IWDObjectList getFoodsForEntry(MealPlanEntryDTO mealPlanEntryDTO)
	{
		// Returns null when the entry has no day items. Types 2, 3 and 4 are looked up as foods,
		// and missing foods are skipped.
		IWDObjectList mealPlanFoodList = null;
		if(mealPlanEntryDTO!= null&&mealPlanEntryDTO.MealPlanDayItemList != null&&mealPlanEntryDTO.MealPlanDayItemList.Count()>0 )
		{
			mealPlanFoodList = mMobilePlatformFactory.CreateWDObjectList();
			for(int i=0; i<mealPlanEntryDTO.MealPlanDayItemList.Count(); i++)
			{
				MealPlanDayItemDTO mealPlanDayItemDTO = (MealPlanDayItemDTO) mealPlanEntryDTO.MealPlanDayItemList.GetItem(i);
				switch (mealPlanDayItemDTO.MealEntryType)
				{
					case 2:
					case 3:
					case 4:
						MealPlanFoodDTO food = mealPlanFoodDAO.GetRecord(mealPlanDayItemDTO.MealTypeItemId);
						if(food != null)
						{
							mealPlanFoodList.AddItem(food);
						}
						break;
				}
			}
		}
		return mealPlanFoodList;
	}

	/**
	 * Queues the request for the shop online launch url
	 * @param groceryIngredients
	 * 			ingredients sent with the request
	 */
	private void requestShopOnlineUrl(String groceryIngredients)
	{
		IDiabetesNetRequestQueuer requestQueuer = 
				(IDiabetesNetRequestQueuer) MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer();
		MealPlanGroceryShopOnlineRequestDTO requestDTO = new MealPlanGroceryShopOnlineRequestDTO();
		requestDTO.IngredientNamesInString = groceryIngredients;
		requestQueuer.QueueGetShopOnlineLaunchUrl(requestDTO); 
	}

	/**
	 * This method will queue up the Update mealplan entry request given by user.
	 * @param requestDTO
	 */
	private void queueMealPlanUpdate(MealPlanEntryRequestDTO requestDTO) 
	{
		IDiabetesNetRequestQueuer diabetesNetRequestQueuer = 
				(IDiabetesNetRequestQueuer) MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer();
		diabetesNetRequestQueuer.QueueUpdateMealPlanRequest(requestDTO);
	}
	
	/**
	 * register the listener to get the notification event for GetShopOnlineLaunchUrl
	 */
	private void registerShopOnlineListeners() 
	{
		INotificationCenter notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
		notificationCenter.RegisterNotificationListener(325, this);
		notificationCenter.RegisterNotificationListener(326, this);
		notificationCenter.RegisterNotificationListener(327, this);
	}

	/**
	 * unregister the listener  for GetShopOnlineLaunchUrl
	 */
	private void unregisterShopOnlineListeners() 
	{
		INotificationCenter notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
		notificationCenter.UnRegisterNotificationListener(325, this);
		notificationCenter.UnRegisterNotificationListener(326, this);
		notificationCenter.UnRegisterNotificationListener(327, this);
	}
	
	/**
	 * display no network occurred when trying to contact with server 
	 */
	private void showNoNetworkDialog() 
	{
		String noNetworkMsg = mResourceProvider.GetString("global_message_NO_NETWORK");
		IStringList buttonList = mMobilePlatformFactory.CreateStringList();
		buttonList.AddItem(mResourceProvider.GetString("global_label_OK"));
		IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(" ", noNetworkMsg, buttonList);
		dialogAttributes.SetDialogType(2);
		view.ShowErrorDialog(dialogAttributes);
	}
	
	/**
	 * display the server error dialog
	 */
	private void showServerErrorDialog() 
	{
		String noNetworkMsg = mMobilePlatformFactory.GetResourceProvider().GetString(StringResource.MSG_SERVER_ERROR);
		IStringList buttonList = mMobilePlatformFactory.CreateStringList();
		buttonList.AddItem(mResourceProvider.GetString("global_label_OK"));
		IDialogAttributes dialogAttributes = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDialogAttributes(" ", noNetworkMsg, buttonList);
		dialogAttributes.SetDialogType(2);
		view.ShowErrorDialog(dialogAttributes);
	}

	/**
	 * used to Check whether there are entries which are neither deleted nor ended
	 * @param validItemModels
	 * 			all filtered models 
	 * @return active entry or not
	 */
	private boolean hasActiveEntries(IWDObjectList validItemModels) 
	{		
		// A null list counts as no active entries, and statuses 3 and 4 are not active.
		IWDObjectList activeEntriesList = mMobilePlatformFactory.CreateWDObjectList();
		if(validItemModels == null){
			return false;
		}
		for (int index = 0; index < validItemModels.Count(); index++) 
		{
			MealPlanEntryDTO mealPlanEntryDTO = (MealPlanEntryDTO) validItemModels.GetItem(index);
			if ((mealPlanEntryDTO.StatusId != 3 && mealPlanEntryDTO.StatusId != 4)) 
			{
				activeEntriesList.AddItem(mealPlanEntryDTO);    
			}
		}
		return (activeEntriesList != null && activeEntriesList.Count() > 0) ? true : false;
	}
	
	/**
	 * Items are keyed by DateRangeDisplayText. The first item for a range fixes its position. A
	 * later item with the same text replaces it only if its EntryDateTimeInMillis is greater. Two
	 * items for one range entered at 100 and 200 leave the 200 item in the first item's slot.
	 */
	private IWDObjectList dedupeWeekItems(IWDObjectList mealPlanWeekItemList)
	{
		IWDObjectList dedupedList = mMobilePlatformFactory.CreateWDObjectList();
		for(int i=0; i< mealPlanWeekItemList.Count(); i++)
		{
			MealPlanWeekItemViewModel candidate = (MealPlanWeekItemViewModel) mealPlanWeekItemList.GetItem(i);
			if(containsDateRange(dedupedList, candidate))
			{
				// keep the most recently entered item for the same date range
				for( int j=0; j<dedupedList.Count(); j++)
				{
					MealPlanWeekItemViewModel item = (MealPlanWeekItemViewModel) dedupedList.GetItem(j);
					if(stringService.IsEqual(item.DateRangeDisplayText,candidate.DateRangeDisplayText))
					{
						if(item.EntryDateTimeInMillis < candidate.EntryDateTimeInMillis)
						{
							dedupedList.Remove(j);
							dedupedList.AddItemAtIndex(candidate, j);
							break;
						}
					} 
				}
			}
			else
			{
				dedupedList.AddItem(candidate);
			}
		}
		return dedupedList;
	}
	
	private boolean containsDateRange(IWDObjectList currentList, MealPlanWeekItemViewModel modelToCheck)
	{
		if(currentList.Count() == 0)
		{
			return false;
		}
		
		for(int i=0; i<currentList.Count(); i++)
		{
			MealPlanWeekItemViewModel item = (MealPlanWeekItemViewModel) currentList.GetItem(i);
			if(stringService.IsEqual(item.DateRangeDisplayText,modelToCheck.DateRangeDisplayText))
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * used to Check whether start date is in current list
	 * @param currentList
	 * 			that needs to be checked 
	 * @param startDate
	 * 			startdate to be validated
	 * @return contains or not
	 */
	private boolean containsWeekStart(IWDObjectList currentList, IDateTime startDate)
	{
		for(int i=0; i<currentList.Count(); i++)
		{
			MealPlanEntryDTO entry = (MealPlanEntryDTO) currentList.GetItem(i);
			if(entry.WeekStartDateInMillis == startDate.GetTimeInMilliseconds())
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Handles the cross button click 
	 */
	public void OnCrossButtonCLick() 
	{
		view.NavigateToPreviousView();		
	}

	/**
	 * Builds the next 4 weeks without a meal plan starting from the next week
	 * and shows the create meal plan view.
	 */
	public void OnCopyFromPreviousMealPlanNoOptionSelected() 
	{
		IDateTime startDate = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime();
		IDateTime currentWeekStartingMondayInMilliSeconds = getCurrentWeekStart(startDate);//compare the original start date
		IDateTime nextWeek_Start_MondayInMilliSeconds = getNextWeekStart(startDate);
		IWDObjectList allRecords1 = mealPlanEntryDAO.GetMealPlanGreaterThanWeekStartDateTimeListQueryDTO(currentWeekStartingMondayInMilliSeconds); //get all records in db whose week start is greater than the current week start
		
		MealPlanWeekViewModel optionsViewModel = new MealPlanWeekViewModel();
		optionsViewModel.mealPlanWeekItemList = mMobilePlatformFactory.CreateWDObjectList();
		optionsViewModel.Title = mResourceProvider.GetString("SELECT_A_WEEK");
		// Each pass moves one week forward. A week that already has an entry is skipped, not
		// replaced, so fewer than weekCount options can appear. With the second of the next four
		// Mondays taken, three options are shown.
		for (int index = 0; index < weekCount; index++) 
		{
			ICalendarAdapter calenderFirstDay = mMobilePlatformFactory.CreateCalendarAdapter(nextWeek_Start_MondayInMilliSeconds,"UTC", 0);
			calenderFirstDay.AddDaysOfMonth(6);
			IDateTime nextDay = calenderFirstDay.GetDateTime();
			// containsWeekStart matches only when a stored week start equals this Monday to the
			// millisecond.
			if (allRecords1 != null && containsWeekStart(allRecords1, nextWeek_Start_MondayInMilliSeconds)) 
			{
				ICalendarAdapter calenderAdapter = mMobilePlatformFactory.CreateCalendarAdapter(nextWeek_Start_MondayInMilliSeconds, "UTC",0);
				calenderAdapter.AddDaysOfMonth(7);
				nextWeek_Start_MondayInMilliSeconds = calenderAdapter.GetDateTime();
			} else 
			{
				MealPlanWeekItemViewModel weekItemViewModel = new MealPlanWeekItemViewModel();
				// calenderFirstDay was advanced 6 days, so this is the year of the week's last
				// day.
				int year = calenderFirstDay.GetYear();
				int startYear = mMobilePlatformFactory.CreateCalendarAdapter(nextWeek_Start_MondayInMilliSeconds, "UTC", 0).GetYear();
				if (isCanada) {
					weekItemViewModel.DateRangeDisplayText = formatDateWithOrdinal(
							formatDataType.FormatDateTimeLocale(nextWeek_Start_MondayInMilliSeconds,mResourceProvider.GetString("MMM_d"),null,0,"en"),startYear)
									+ " - "
									+ formatDateWithOrdinal(
										formatDataType.FormatDateTimeLocale(nextDay,mResourceProvider.GetString("MMM_d"),null,0,"en"),year);
				} else {
					weekItemViewModel.DateRangeDisplayText = formatDateWithOrdinal(
							formatDataType.FormatDateTime(nextWeek_Start_MondayInMilliSeconds,mResourceProvider.GetString("MMM_d"),null,0, dateSeparator),startYear)
									+ " - "
									+ formatDateWithOrdinal(
											formatDataType.FormatDateTime(nextDay,mResourceProvider.GetString("MMM_d"),null,0, dateSeparator),year);
				}
				
				weekItemViewModel.isSelected = false;
				weekItemViewModel.weekStartDateInMillis = nextWeek_Start_MondayInMilliSeconds.GetTimeInMilliseconds();
				optionsViewModel.mealPlanWeekItemList.AddItem(weekItemViewModel);
				
				ICalendarAdapter calenderAdapter = mMobilePlatformFactory.CreateCalendarAdapter(nextWeek_Start_MondayInMilliSeconds, null,0);
				calenderAdapter.AddDaysOfMonth(7);
				nextWeek_Start_MondayInMilliSeconds = calenderAdapter.GetDateTime();
			}
		}
		
		if (optionsViewModel.mealPlanWeekItemList.Count() > 0)
		{
			MealPlanWeekItemViewModel weekItemViewModel = (MealPlanWeekItemViewModel) optionsViewModel.mealPlanWeekItemList.GetItem(0);
			weekItemViewModel.isSelected = true;
		}
		
		currentViewModel = optionsViewModel;
		view.ShowCreateMealPlanView(optionsViewModel);
		
		view.HideCopyPreviousMealPlanOptionView();
	}
	
	public void OnCopyFromPreviousMealPlanYesOptionSelected() 
	{
	}
}
