/*
 * Presenter for adding a food the user types by name to one meal of a meal plan. When input
 * completes, a meal-plan food record is created locally, a day item pointing to it by the food's
 * id is added to the given entry, the entry is saved through its DAO, and an update request
 * carrying the entry and the new food is queued for the network. The DAO factory and string
 * service come from OnCreate, which the constructor calls, and OnDestroy clears every field, so
 * the click and text handlers cannot be used after it.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanDayItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanEntryRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanFoodDTO;
import com.selritra.mobile.diabetes.views.ICustomMealView;

public class CustomMealController extends Presenter {
	public static final String TAG = "CustomMealController";

	// Views
	private ICustomMealView view;

	// Data Members
	IStringService stringService;
	private MealPlanEntryDTO mealPlanEntry;
	/**
	 * Activity type and meal time are copied onto each day item this controller creates.
	 */
	private int activityTypeId;
	private long mealDateInMillis;

	// Data Access Objects
	private DataAccessObjectFactory daoFactory;

	@Override
	public String GetClassName() {
		return TAG;
	}

	public CustomMealController(ICustomMealView view,
			MealPlanEntryDTO mealPlanEntry, int activityTypeId,
			long mealDateInMillis) {
		super(view);
		this.view = view;
		this.mealPlanEntry = mealPlanEntry;
		this.activityTypeId = activityTypeId;
		this.mealDateInMillis = mealDateInMillis;
		this.OnCreate();
	}

	public void OnBackButtonClick() {
		this.view.NavigateToPreviousView();
		AnalyticsUtil.logAllMEALOwnFoodBack();
	}

	public void OnClearIconClick() {
		this.view.ClearEditText();
	}

	@Override
	public void OnCreate() {
		super.OnCreate();
		this.daoFactory = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory();
		this.stringService = mMobilePlatformFactory.CreateStringService();
	}

	@Override
	public void OnDestroy() {
		super.OnDestroy();
		this.view = null;
		this.stringService = null;
		this.mealPlanEntry = null;
		this.activityTypeId = 0;
		this.mealDateInMillis = 0L;
		this.daoFactory = null;
	}

	public void OnEditTextInputCompleted(String input) {
		// Blank input is ignored: nothing is created, saved or queued.
		if (stringService.IsNullOrEmpty(input) == true) {
			return;
		}
		AnalyticsUtil.logAllMEALOwnFoodDone();
		MealPlanFoodDTO mealPlanFoodDTO = new MealPlanFoodDTO();

		mealPlanFoodDTO.FoodName = input;
		mealPlanFoodDTO.EntrySourceId = 1;
		mealPlanFoodDTO.StatusId = 1;
		mealPlanFoodDTO.FoodId = PlatformFactoryLocator
				.GetPlatformFactory().GetUUIDGenerator().GetRandomUUID();
		// The food's random id doubles as the day item's MealTypeItemId, which is how the entry
		// points at this food.
		final String mealPlanId = mealPlanFoodDTO.FoodId;
		daoFactory.getMealPlanFoodDAO().CreateRecord(mealPlanFoodDTO);

		IDateTime dateTime = this.mMobilePlatformFactory.CreateDateTime();
        // Offset and zone id are taken for the user's time zone at the moment of entry and stored
        // on the day item.
        int timezoneOffset =   PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(dateTime);
        String timezone = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
        
		// Creating a new instance of MealPlanDayItemDTO in order to build the
		// service object
		MealPlanDayItemDTO mealPlanDayItemDTO = new MealPlanDayItemDTO();
		mealPlanDayItemDTO.MealTypeItemId = mealPlanId;
		mealPlanDayItemDTO.ActivityTypeId = activityTypeId;
		mealPlanDayItemDTO.MealDateInMillis = mealDateInMillis;
		mealPlanDayItemDTO.EntrySourceId = 1;
		mealPlanDayItemDTO.MealEntryType = 2;
		mealPlanDayItemDTO.StatusId = 1;
		mealPlanDayItemDTO.TimezoneOffset = timezoneOffset;
		mealPlanDayItemDTO.Timezone = timezone;
		mealPlanDayItemDTO.ServingSize=1d;
		// Service Object
		MealPlanEntryRequestDTO mealPlanEntryRequestDTO = new MealPlanEntryRequestDTO();

		// The day item is appended whether or not the list already has items; if the entry has no
		// list the item is not added, yet the entry is still saved and queued.
		IWDObjectList dayItemList = mealPlanEntry.MealPlanDayItemList;
		if (dayItemList != null) {
			if (dayItemList.Count() > 0) {
				mealPlanEntry.MealPlanDayItemList.AddItem(mealPlanDayItemDTO);
			} else {
				mealPlanEntry.MealPlanDayItemList.AddItem(mealPlanDayItemDTO);
			}
		}

		// Stamps the entry with the current time before it is saved and sent.
		mealPlanEntry.EntryDateTimeInMillis = mMobilePlatformFactory
				.CreateDateTime().GetTimeInMilliseconds();

		// Updating service object

		mealPlanEntryRequestDTO.MealPlanEntry = mealPlanEntry;
		mealPlanEntryRequestDTO.MealPlanFoodList = mMobilePlatformFactory
				.CreateWDObjectList();
		mealPlanEntryRequestDTO.MealPlanFoodList.AddItem(mealPlanFoodDTO);

		// The entry is saved locally before the update request is queued, and the request's food
		// list holds only the new food.
		daoFactory.getMealPlanEntryDAO().UpdateRecord(mealPlanEntry);

		((IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer()).QueueUpdateMealPlanRequest(mealPlanEntryRequestDTO);

		this.view.NavigateToPreviousView();
	}

	/**
	 * Shows the clear icon only while the field has text.
	 */
	public void OnTextChange(String input) {
		if (stringService.IsNullOrEmpty(input) == true) {
			view.removeDrawableImagefromEditText();
		} else {
			view.addDrawableImageToEditText();
		}
	}

	@Override
	public void OnViewLoaded() {
		super.OnViewLoaded();
		view.SetAddButtonTitle(GetString("global_label_DONE"));
		view.SetNavigationBarTitle(GetString("ElogEntryView_CARBS"));
	}
}
