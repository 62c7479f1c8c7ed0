/*
 * Drives a screen for adding one food to a meal plan entry, for a fixed activity type and meal
 * date. OnCreate loads the recent e-log food items and OnViewLoaded shows them as a de-duplicated
 * recents list, or switches to search when there are none. A chosen recent item is saved straight
 * away. An item with external source 14 first needs a remote food lookup, which runs only while
 * the stored access token is valid. Its reply arrives through notifications 155 and 156 and leads
 * to handleServingSelection. SaveMealPlan changes the shared mealPlanEntry, stores it and its food
 * locally, queues the server update, adds the food to the e-log recents when it is not already
 * there, and navigates back.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.FoodItem;
import com.selritra.domain.diabetes.elog.service.DiabetesElogEntryService;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.framework.exceptions.InvalidDataException;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.dtos.DynamicUrlDTO;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.DtoToDomainObjectConverter;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.daos.MealPlanFoodDAO;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.FatSecretAccessTokenLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanDayItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanEntryRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanFoodDTO;
import com.selritra.mobile.diabetes.viewmodel.FoodEntryModel;
import com.selritra.mobile.diabetes.viewmodel.LogBookModel;
import com.selritra.mobile.diabetes.viewmodel.LogBookModelCollection;
import com.selritra.mobile.diabetes.viewmodel.meallogger.FatSecretServingModel;
import com.selritra.mobile.diabetes.viewmodel.meallogger.ServingListModel;
import com.selritra.mobile.diabetes.views.IMealPlanFoodSearchView;

/**
 * Acts as a notification listener only between RegisterNotifications, called from
 * OnAddFoodButtonClick, and UnRegisterNotifications in OnDestroy.
 */
public class MealPlanFoodSearchController extends Presenter implements INotificationListener 
{
	public static final String TAG = "MealPlanFoodSearchController";
	public boolean IsfromScanner=false;
	private final IMealPlanFoodSearchView view;
	private final MealPlanEntryDTO mealPlanEntry; 
	private final int activityTypeId;
	private final long mealDateInMillis;
	private MealPlanFoodDAO mealPlanFoodDAO;
	private DtoToDomainObjectConverter dtoConverter;
	private IFormatDataType formatDataType;
	private IStringService stringService; 
	/**
	 * The food whose remote lookup was last fired; OnNotificationEvent and handleServingSelection
	 * read it, so it must be set before any reply is handled.
	 */
	private ElogFoodItemDTO selectedFoodItem;
	/**
	 * Set by OnRecentItemSelect and consumed by OnDoneButtonClick; it stays null until a recent
	 * row has been tapped, and then Done does nothing.
	 */
	private ElogFoodItemDTO selectedRecentItem;
	ElogFoodItemDTO pendingFoodItem ; 
	private DataAccessObjectFactory dataAccessObjectFactory;
	private final boolean isLoggingEnabled = false;
	/**
	 * Replaced in handleServingSelection just before findElogFoodItemByServingType reads its
	 * lists, so that call order must be kept.
	 */
	private FatSecretServingModel servingModel;
	/**
	 * Recent e-log food items loaded once in OnCreate; removeInvalidElogFoodItems prunes it in
	 * place, and loadRecentFoodItems and elogHasFoodItem read it.
	 */
	private  IWDObjectList elogFoodItemList;
	private final int servingSteps=20;
	/**
	 * Tags the food lookup request so that its reply can be told apart from other dynamic URL
	 * requests.
	 */
	public static final String REQUEST_ID_FOOD_SEARCH = "3";
	/**
	 * 1 while recents are shown and 2 for search; it starts at 0, so the first call to either
	 * option method always runs and logs analytics.
	 */
	public int mCurrentScreenId;
	/**
	 * Holds ServingListModel rows built by loadRecentFoodItems; OnRecentItemSelect indexes into it
	 * with the list position the view reports.
	 */
	public IWDObjectList mFoodItemList;
	
	public MealPlanFoodSearchController(IMealPlanFoodSearchView view, MealPlanEntryDTO mealPlanEntry,int activityTypeId,long mealDateInMillis) {
		super(view);
		this.view=view;
		// OnCreate runs before the final fields below are assigned; this works because OnCreate
		// reads none of mealPlanEntry, activityTypeId or mealDateInMillis.
		OnCreate();
		this.mealPlanEntry=mealPlanEntry;
		this.activityTypeId=activityTypeId;
		this.mealDateInMillis = mealDateInMillis;
	}
	
	private String EncodeUrlString(String urlEncstring)
	{
		// A null input yields the empty string and never reaches the view encoder.
		String encUrlString = "";
		if(urlEncstring!=null) {
			encUrlString = view.EncodeUrlString(urlEncstring);

			// Rewrites the view's encoding so that a space becomes %20 rather than '+', and '!',
			// '*', '(' and ')' are percent-escaped as well.
			encUrlString=stringService.ReplaceAll(encUrlString,"+", "%20");
			encUrlString=stringService.ReplaceAll(encUrlString,"!", "%21");
			encUrlString=stringService.ReplaceAll(encUrlString,"*", "%2A");
			encUrlString=stringService.ReplaceAll(encUrlString,"\\", "%27");
			encUrlString=stringService.ReplaceAll(encUrlString,"(", "%28");
			encUrlString=stringService.ReplaceAll(encUrlString,")", "%29");
		}

		return encUrlString;
	}
	/**
	 * Joins the items with the delimiter between them, so ["a","b","c"] with "&" gives "a&b&c"; an
	 * empty list gives an empty string and one item gives that item alone.
	 */
	private String Join(IStringList stringList, String delim) {
		IMutableString joinedString = mMobilePlatformFactory
				.CreateMutableString();
		for (int i = 0; i < stringList.Count(); i++) {
			if (i > 0)
				joinedString.AppendString(delim);

			joinedString.AppendString(stringList.GetItem(i));
		}

		return joinedString.ReturnString();
	}
	private String Paramify(IStringList parameterStringList) {
		// Sorts the caller's list in place. For buildFoodGetUrl this gives
		// flag_default_serving=true&food_id=<id>&format=json&method=food.get.v2&region=US.
		parameterStringList.SortAphabetically();
		String paramString = Join(parameterStringList, "&");
		return paramString;
	}
	/**
	 * Listens for the two reply notifications of the food lookup, 155 for serving data and 156 for
	 * the failure path handled in OnNotificationEvent.
	 */
	private void RegisterNotifications() {
		INotificationCenter notificationCenter = mMobilePlatformFactory
				.GetNotificationCenter();
		notificationCenter.RegisterNotificationListener(156, this);
		notificationCenter.RegisterNotificationListener(155, this);
	}
	private void UnRegisterNotifications() {
		INotificationCenter notificationCenter = mMobilePlatformFactory
				.GetNotificationCenter();
		notificationCenter.UnRegisterNotificationListener(156, this);
		notificationCenter.UnRegisterNotificationListener(155, this);
		
	}
	/**
	 * Only queues a token update request; no new token is available when this returns, which is
	 * why OnAddFoodButtonClick stops after calling it.
	 */
	private void refreshFatSecretAccessToken() {
		IDiabetesNetRequestQueuer netRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
				.GetNetworkTaskHandler().GetNetRequestQueuer();
		netRequestQueuer.FireUpdateFatsecretAccessTokenRequest();
	}
	/**
	 * Maps thousandths of a whole to a single fraction glyph; any value other than an exact eighth
	 * returns null, which GetUnicodeValue treats as "format as decimal".
	 */
	private String getFractionString(int value) {

		switch (value) {
		case 125: // 1/8
			return GetString("\u215B");
		case 250: // 1/4
			return GetString("\u00BC");
		case 375: // 3/8
			return GetString("\u215C");
		case 500: // 1/2
			return GetString("\u00BD");
		case 625: // 5/8
			return GetString("\u215D");
		case 750: // 3/4
			return GetString("\u00BE");
		case 875: // 7/8
			return GetString("\u215E");
		default: break;
		}
		return null;
	}
	/**
	 * The token counts as valid only if a stored record exists and still has more than 3000 ms
	 * left; with expiry 10,000 and now 7,500, 7,000 > 7,500 is false, so it is treated as expired.
	 */
	private boolean isFatSecretTokenValid() {
		FatSecretAccessTokenLookUpDTO fatSecretTokenDto = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory().getFatSecretAccessTokenLookUpDAO().Read(null, false);

		return null != fatSecretTokenDto
				&& (fatSecretTokenDto.ExpiryInMilliSecs - 3000L > mMobilePlatformFactory
						.CreateDateTime().GetTimeInMilliseconds());
	}
	
	/**
	 * Builds mFoodItemList anew from elogFoodItemList, skipping items with a blank name and
	 * keeping only the first item for each food name.
	 */
	private void loadRecentFoodItems() {
		ServingListModel servingListModel = null;
		mFoodItemList = mMobilePlatformFactory.CreateWDObjectList();
		IStringService stringService = mMobilePlatformFactory.CreateStringService();
		for (int i = 0; i < this.elogFoodItemList.Count(); i++) {
			ElogFoodItemDTO elogFoodItem =(ElogFoodItemDTO) this.elogFoodItemList.GetItem(i);
			if (!this.stringService.IsNullOrEmpty(elogFoodItem.FoodName)) {
				servingListModel = new ServingListModel();
				servingListModel.mServingLeftLabel = elogFoodItem.FoodName;
				// A zero serving count is written back as 1 on the shared DTO itself, so the
				// change stays in elogFoodItemList and later saves see 1.
				if(elogFoodItem.ServingsConsumed==0) {
					elogFoodItem.ServingsConsumed=1;
				}
				// Nutrients are scaled by servings consumed over default serving size; for
				// example, 30 carbs with 2 servings consumed and a default size of 1 gives 60
				// before rounding and unit selection.
				servingListModel.mServingRightLabel = GetNutritionDisplayValue(elogFoodItem.Carbs* (elogFoodItem.ServingsConsumed/elogFoodItem.DefaultServingSize));
				servingListModel.mServingCaloriesLabel= GetNutritionDisplayValue(elogFoodItem.Calories* (elogFoodItem.ServingsConsumed/elogFoodItem.DefaultServingSize));
				servingListModel.mServingSodiumLabel= GetNutritionDisplayValue(elogFoodItem.Sodium* (elogFoodItem.ServingsConsumed/elogFoodItem.DefaultServingSize));
				// Food ids starting with "-1001" get an empty sub label; the others show the
				// serving count, as a fraction glyph where one fits, and then the serving type.
				if(!stringService.IsStringStartsWith(elogFoodItem.FoodId, "-1001")){
					IMutableString mutableString = mMobilePlatformFactory.CreateMutableString();
					mutableString.AppendString(GetUnicodeValue(elogFoodItem.ServingsConsumed));
					mutableString.AppendString(" ").AppendString(elogFoodItem.ServingType);
					servingListModel.mServingRightSubLabel = mutableString.ReturnString();
				}
				else {
					servingListModel.mServingRightSubLabel ="";
				}
				// Keeps the very list object as the tag, so a later elogHasFoodItem check finds it
				// in elogFoodItemList.
				servingListModel.mTaggedElogFoodItemDTO=elogFoodItem; 
				servingListModel.mTaggedFoodItem = this.dtoConverter.ConvertToFoodItem(elogFoodItem);
				servingListModel.mTaggedFoodItem.SetSourceType(1);
				
				// Name matching is by exact string equality, so the same food in two items shows
				// once, with the values of the first (most recent in list order) item.
				if(mFoodItemList!=null) {
					boolean isUnique=true;
					for (int j = 0; j < this.mFoodItemList.Count(); j++) {
						ServingListModel tempServingListModel = (ServingListModel)this.mFoodItemList.GetItem(j);
						if(this.stringService.IsEqual(elogFoodItem.FoodName, tempServingListModel.mServingLeftLabel)) {
							isUnique=false;
							break;
						}
					}
					if(isUnique) {
						this.mFoodItemList.AddItem(servingListModel);
					}
				}
			}
		}
	}
	
	/**
	 * Builds a domain FoodItem from the DTO for saving to the e-log; a negative carb value is
	 * clamped to 0 before the constructor sees it.
	 */
	private FoodItem toFoodItem(ElogFoodItemDTO elogFoodItem) throws InvalidDataException
	{
		double carb = elogFoodItem.Carbs;
		if(carb < 0) {
			carb = 0;
		}
		FoodItem foodItem = new FoodItem(elogFoodItem.FoodId,elogFoodItem.FoodName,carb,elogFoodItem.ExternalSourceID);
		foodItem.SetCalories(elogFoodItem.Calories);
		foodItem.SetProtien(elogFoodItem.Protein);
		foodItem.SetFat(elogFoodItem.Fat);
		foodItem.SetSodium(elogFoodItem.Sodium);
		foodItem.SetFiber(elogFoodItem.Fiber);
		foodItem.SetSaturatedFat(elogFoodItem.SaturatedFat);
		foodItem.SetMonoUnSaturatedFat(elogFoodItem.MonoUnSaturatedFat);
		foodItem.SetPolyUnSaturatedFat(elogFoodItem.PolyUnSaturatedFat);
		foodItem.SetPotassium(elogFoodItem.Potassium);
		foodItem.SetSugar(elogFoodItem.Sugar);
		foodItem.SetTransFat(elogFoodItem.TransFat);
		foodItem.SetCholestrol(elogFoodItem.Cholestrol);
		foodItem.SetDefaultServingSize(elogFoodItem.DefaultServingSize);
		// The serving count is set to one whatever the DTO holds.
		foodItem.SetServingsConsumed(1.0);
		foodItem.SetServingType(elogFoodItem.ServingType);
		foodItem.SetFoodItemImageId(elogFoodItem.FoodImageId);		
		return foodItem;
		
	}
	
	/**
	 * Records the food for the current activity and meal date in the shared mealPlanEntry and
	 * returns that same object; when the day item list is null nothing changes, not even the entry
	 * time.
	 */
	private MealPlanEntryDTO updateMealPlanEntry(ElogFoodItemDTO elogFoodItem,String timeZoneId,int timeZoneId_Offset) {
		MealPlanDayItemDTO mealPlanDayItemDTOToBeUpdated =null;
		int indexToBeUpdated=0;

		if(this.mealPlanEntry.MealPlanDayItemList!=null) {
			this.mealPlanEntry.EntryDateTimeInMillis=mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds();
			IWDObjectList mealPlanDayItemDTOList = getMealPlanDayItemsForActivity(activityTypeId);
			// getMealPlanDayItemsForActivity always returns a fresh list, so this branch is taken
			// whenever the day item list exists.
			if(mealPlanDayItemDTOList!=null) {
				for (int i = 0; i < this.mealPlanEntry.MealPlanDayItemList.Count(); i++) {
					MealPlanDayItemDTO mealPlanDayItemDTO = (MealPlanDayItemDTO)this.mealPlanEntry.MealPlanDayItemList.GetItem(i);
					// Only the first item matching food id, activity type and meal date is
					// replaced; items for other dates or activities with the same food are left in
					// place.
					if((this.stringService.IsEqual(elogFoodItem.FoodId, mealPlanDayItemDTO.MealTypeItemId)) && (mealPlanDayItemDTO.ActivityTypeId==this.activityTypeId)
							&& (mealPlanDayItemDTO.MealDateInMillis==this.mealDateInMillis)) {
						indexToBeUpdated = i;
						mealPlanDayItemDTOToBeUpdated = mealPlanDayItemDTO;
						break;
					}
				}

				if(mealPlanDayItemDTOToBeUpdated!=null) {
					// The match is removed and the new item is appended, so with [A(food 5), B]
					// and food 5 selected the list becomes [B, new A].
					this.mealPlanEntry.MealPlanDayItemList.Remove(indexToBeUpdated);
				}

				MealPlanDayItemDTO newMealPlanDayItemDTO = new MealPlanDayItemDTO();
				newMealPlanDayItemDTO.ActivityTypeId = this.activityTypeId;
				newMealPlanDayItemDTO.StatusId = 1;
				newMealPlanDayItemDTO.MealTypeItemId=elogFoodItem.FoodId;
				newMealPlanDayItemDTO.ServingSize = 1;
				// map the food's external source to a meal entry type
				if(elogFoodItem.ExternalSourceID == 15) {
					newMealPlanDayItemDTO.MealEntryType = 4;
				} else if(elogFoodItem.ExternalSourceID == 26){
					newMealPlanDayItemDTO.MealEntryType = 1;
				} else if (elogFoodItem.ExternalSourceID == 33) {
					newMealPlanDayItemDTO.MealEntryType = 6;
				} else {
					newMealPlanDayItemDTO.MealEntryType = 3;
				}
				newMealPlanDayItemDTO.MealDateInMillis = this.mealDateInMillis;


				newMealPlanDayItemDTO.EntryId = this.mealPlanEntry.EntryId;
				newMealPlanDayItemDTO.EntrySourceId = 1;
				newMealPlanDayItemDTO.Timezone = timeZoneId;
				newMealPlanDayItemDTO.TimezoneOffset = timeZoneId_Offset;
				this.mealPlanEntry.MealPlanDayItemList.AddItem(newMealPlanDayItemDTO);
			}
		}

		return this.mealPlanEntry;
	}
	
	/**
	 * Collects the food records that go with the plan in the server request; a null or empty day
	 * item list gives just the new food.
	 */
	private IWDObjectList buildMealPlanFoodList(MealPlanFoodDTO newMealPlanFoodDTO) {
		IWDObjectList mealPlanFoodList = mMobilePlatformFactory.CreateWDObjectList();

		if((this.mealPlanEntry.MealPlanDayItemList==null) || (this.mealPlanEntry.MealPlanDayItemList.Count()==0)) {
			mealPlanFoodList.AddItem(newMealPlanFoodDTO);
		} else {

			for (int i = 0; i < this.mealPlanEntry.MealPlanDayItemList.Count(); i++) {
				MealPlanDayItemDTO mealPlanDayItemDTO = (MealPlanDayItemDTO)this.mealPlanEntry.MealPlanDayItemList.GetItem(i);
				// Only day items with entry type 3, 4 or 6 add a record; items of other types,
				// such as type 1, add nothing.
				if(mealPlanDayItemDTO.MealEntryType==3 || mealPlanDayItemDTO.MealEntryType==4
						|| mealPlanDayItemDTO.MealEntryType==6) {
					// A match on food id and activity uses the new DTO; every other item is looked
					// up in the local food table and dropped when no record exists.
					if(this.stringService.IsEqual(mealPlanDayItemDTO.MealTypeItemId, newMealPlanFoodDTO.FoodId)  && (mealPlanDayItemDTO.ActivityTypeId==this.activityTypeId))
					{
						mealPlanFoodList.AddItem(newMealPlanFoodDTO);
					} else {
						MealPlanFoodDTO mealPlanFoodDTO = mealPlanFoodDAO.GetRecord(mealPlanDayItemDTO.MealTypeItemId);
						if(mealPlanFoodDTO!=null) {
							mealPlanFoodList.AddItem(mealPlanFoodDTO);
						}
					}
				}
			}
		}
		return mealPlanFoodList;
	}
	
	/**
	 * Looks through the elog item list of the current servingModel for an item whose serving type
	 * equals the given string.
	 */
	private ElogFoodItemDTO findElogFoodItemByServingType(String servingType)
	{
		ElogFoodItemDTO selectedElogFoodItemDTO= null;
		for (int i = 0; i < this.servingModel.elogFoodItemList.Count(); i++) {
			selectedElogFoodItemDTO = (ElogFoodItemDTO)this.servingModel.elogFoodItemList.GetItem(i);
			if(this.stringService.IsEqual(selectedElogFoodItemDTO.ServingType, servingType))
			{
				break;
			}
		}
		return selectedElogFoodItemDTO;
	}
	
	/**
	 * Filters the day items by activity type into a new list, leaving the source list unchanged;
	 * it expects MealPlanDayItemList to be non-null.
	 */
	private IWDObjectList getMealPlanDayItemsForActivity(int activityTypeId) {
		IWDObjectList mealPlanDayItemDTOList = mMobilePlatformFactory.CreateWDObjectList();
		for (int i = 0; i < this.mealPlanEntry.MealPlanDayItemList.Count(); i++) {
			MealPlanDayItemDTO mealPlanDayItemDTO = (MealPlanDayItemDTO)this.mealPlanEntry.MealPlanDayItemList.GetItem(i);
			if(mealPlanDayItemDTO.ActivityTypeId == activityTypeId) {
				mealPlanDayItemDTOList.AddItem(mealPlanDayItemDTO);
			}
		}
		return mealPlanDayItemDTOList;
	}
	
	/**
	 * Collects the default serving, region and format parameters, then copies them into a second
	 * list that also gets the method and food id, so Paramify sorts only that copy.
	 */
	private String buildFoodGetUrl(String foodId) {
		IStringList parameterStrings = mMobilePlatformFactory
		.CreateStringList();

		IMutableString mutableString = mMobilePlatformFactory
				.CreateMutableString();
		{
			mutableString = mMobilePlatformFactory.CreateMutableString();
			mutableString.AppendString("flag_default_serving=true");
			parameterStrings.AddItem(mutableString.ReturnString());
			mutableString = mMobilePlatformFactory.CreateMutableString();
			mutableString.AppendString("region=US");
			parameterStrings.AddItem(mutableString.ReturnString());
			parameterStrings.AddItem("format=json");
		}

		// Create a URL string
		{
			IStringList sortedParamterStrings = mMobilePlatformFactory
					.CreateStringList();

			for (int i = 0; i < parameterStrings.Count(); i++) {
				sortedParamterStrings.AddItem(parameterStrings.GetItem(i));
			}

			IMutableString foodIdMutableString = mMobilePlatformFactory
			.CreateMutableString();

			sortedParamterStrings.AddItem("method=food.get.v2");

			foodIdMutableString.AppendString("food_id=");
			foodIdMutableString.AppendString(foodId);
			sortedParamterStrings.AddItem(foodIdMutableString
					.ReturnString());

			mutableString = mMobilePlatformFactory
					.CreateMutableString();

			String urlString = "https://platform.fatsecret.com/rest/server.api";
			 mutableString = mMobilePlatformFactory.CreateMutableString();
			mutableString.AppendString(urlString);
			mutableString.AppendString("?");
			mutableString.AppendString(Paramify(sortedParamterStrings));
		}
		
		return mutableString.ReturnString();

	}
	
	/**
	 * Finds the food e-log entry for the given activity on the day of the date created from 1L,
	 * loading that day into the log book cache first if needed, or creates a new entry for the
	 * current patient.
	 */
	private DiabetesElogEntry getOrCreateElogEntry(int activityTypeId) {

		IDateTime nextMonDate = mMobilePlatformFactory.CreateDateTime(1L);
		LogBookModelCollection collection = DataAccessObjectFactoryLocator
		.getDataAccessObjectFactory().getElogCache().GetLogBookModelCollection();

		ICalendarAdapter calendarAdapter = mMobilePlatformFactory
		.CreateCalendarAdapter(nextMonDate, null, 0);

		ICalendarAdapter utcCalendarAdapter = mMobilePlatformFactory
		.CreateCalendarAdapter(null, "UTC", 0);
		// Moves the local year, month and day into a UTC calendar so that the time-stripped key is
		// midnight UTC of that calendar day.
		utcCalendarAdapter.SetMonth(calendarAdapter.GetMonth());
		utcCalendarAdapter.SetDayOfMonth(calendarAdapter.GetDayOfMonth());
		utcCalendarAdapter.SetYear(calendarAdapter.GetYear());

		IDateTime nextMonDateWithoutTime = utcCalendarAdapter
		.GetDateWithOutTime();
		// 86,400,000 ms is 24 hours, so the load window spans exactly that one UTC day.
		IDateTime nextMonDateWithoutTimePlus24hrs = mMobilePlatformFactory
		.CreateDateTime(nextMonDateWithoutTime.GetTimeInMilliseconds()
				+ 86400000L);

		LogBookModel model = collection
		.GetLogBookModel(nextMonDateWithoutTime);

		// A missing model or one that is not ready triggers a load, and the model is then read
		// again from the collection.
		if ((model == null) || (!model.IsModelReady())) {
			collection.LoadLogBookModel(nextMonDateWithoutTime,
					nextMonDateWithoutTimePlus24hrs);
		}

		model = collection.GetLogBookModel(nextMonDateWithoutTime);

		// Uses the entry type 2 model and asks it for the item at index 0 for the activity; an
		// existing entry is marked source type 1 instead of being created again.
		FoodEntryModel foodEntryModel = (FoodEntryModel) model.GetElogEntryTypeModel(2);
		DiabetesElogEntry diabetesElogEntry=foodEntryModel.GetElogEntryItem(0, activityTypeId);
		if (null == diabetesElogEntry) {
			diabetesElogEntry = DiabetesElogEntryService
			.CreateDMElogEntryForCurrentTimeZoneAndObservationDateTime(
					nextMonDate,
					DiabetesQueuryEnricherFactoryLocator
							.GetDiabetesQueryEnricherFactory()
							.GetDiabetesQueryEnricher().GetPatient().PatientId,
					1);
			diabetesElogEntry.SetActivityTypeId(activityTypeId);
		} else {
			diabetesElogEntry.SetSourceType(1);
		}

		return diabetesElogEntry;

	}
	
	/**
	 * A stored meal plan food with the same id wins unchanged; otherwise a new record is filled
	 * from the DTO with status and entry source both set to 1.
	 */
	private MealPlanFoodDTO toMealPlanFood(ElogFoodItemDTO elogFoodItem) {
		MealPlanFoodDTO mealPlanFoodDTO =DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getMealPlanFoodDAO().GetRecord(elogFoodItem.FoodId);
		if(mealPlanFoodDTO!=null) {
			return mealPlanFoodDTO;
		}
		mealPlanFoodDTO = new MealPlanFoodDTO();
		mealPlanFoodDTO.Carbs=elogFoodItem.Carbs;
		mealPlanFoodDTO.Calories=elogFoodItem.Calories;
		mealPlanFoodDTO.Cholestrol=elogFoodItem.Cholestrol;
		mealPlanFoodDTO.EntrySourceId=1;
		mealPlanFoodDTO.Fat=elogFoodItem.Fat;
		mealPlanFoodDTO.Fiber=elogFoodItem.Fiber;
		mealPlanFoodDTO.FoodId=elogFoodItem.FoodId;
		mealPlanFoodDTO.FoodName=elogFoodItem.FoodName;
		mealPlanFoodDTO.MonoUnSaturatedFat=elogFoodItem.MonoUnSaturatedFat;
		mealPlanFoodDTO.PolyUnSaturatedFat=elogFoodItem.PolyUnSaturatedFat;
		mealPlanFoodDTO.Potassium=elogFoodItem.Potassium;
		mealPlanFoodDTO.Protein=elogFoodItem.Protein;
		mealPlanFoodDTO.SaturatedFat=elogFoodItem.SaturatedFat;
		mealPlanFoodDTO.ServingType=elogFoodItem.ServingType;
		mealPlanFoodDTO.Sodium=elogFoodItem.Sodium;
		mealPlanFoodDTO.StatusId=1;
		mealPlanFoodDTO.Sugar=elogFoodItem.Sugar;
		mealPlanFoodDTO.TransFat=elogFoodItem.TransFat;
		mealPlanFoodDTO.AddedSugars=elogFoodItem.AddedSugars;
		return mealPlanFoodDTO;
	}
	/**
	 * Drops source 33 items whose carbs and calories are both zero, walking backwards so that a
	 * removal never shifts an index still to be visited.
	 */
	private void removeInvalidElogFoodItems() {
		if(this.elogFoodItemList!=null) {
			for(int i=this.elogFoodItemList.Count()-1;i>-1;i--)
			{
				ElogFoodItemDTO elogItem = (ElogFoodItemDTO)this.elogFoodItemList.GetItem(i);
					if(elogItem.ExternalSourceID==33&&elogItem.Carbs==0&&elogItem.Calories==0) {
						this.elogFoodItemList.Remove(elogItem);
					}
			}
		}

	}
	private void queueMealPlanUpdate(MealPlanEntryRequestDTO mealPlanEntryRequestDTO) {
		IDiabetesNetRequestQueuer netRequestQueuer = (IDiabetesNetRequestQueuer) MobilePlatformFactoryLocator
		.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer();
		netRequestQueuer.QueueUpdateMealPlanRequest(mealPlanEntryRequestDTO);
	}
	
	/**
	 * Gets the serving model for the chosen type from the view and takes the e-log item for its
	 * first listed serving type. It puts the searched food's id and name on that item and then
	 * saves it to the plan.
	 */
	private void handleServingSelection(String servingType) {
		this.servingModel = this.view.getFatSecretServingModel(servingType);
		ElogFoodItemDTO selectedElogFoodItemDTO = findElogFoodItemByServingType(servingModel.servingTypeList.GetItem(0));
		selectedElogFoodItemDTO.FoodId = this.selectedFoodItem.FoodId;
		selectedElogFoodItemDTO.FoodName = this.selectedFoodItem.FoodName;
		SaveMealPlan(selectedElogFoodItemDTO);
	}
	/**
	 * Shows a single OK button with the given message; alignment 1 and dialog type 2 are passed
	 * through to the view.
	 */
	private void showInvalidServingDialog(String errorMessage) {
		IStringList buttonStrings = mMobilePlatformFactory.CreateStringList();
		buttonStrings.AddItem(this.GetString("global_label_OK"));
		IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes("",errorMessage,buttonStrings);
		dialogAttributes.setTextAlignment(1);
		dialogAttributes.SetDialogType(2);
		this.view.ShowInvalidServingSelectionDialog(dialogAttributes);
	}
	/**
	 * Deletes by the DTO's EntryId.
	 */
	private void deleteElogFoodItem(ElogFoodItemDTO elogFoodItem) {
		dataAccessObjectFactory.getElogFoodItemDAO().DeleteElogFoodItemById(elogFoodItem.EntryId);
	}
	@Override
	public String GetClassName() 
	{
		return TAG;
	}
	/**
	 * Rounds to the nearest whole number and formats without decimals, so 12.6 becomes "13", then
	 * adds a space and a unit label chosen from the app type and disease settings.
	 */
	public String GetNutritionDisplayValue(double nutritionValue) {
		
		IMutableString nutritionDisplayValueStringBuilder = mMobilePlatformFactory.CreateMutableString();
		double roundeedNutritionValue = this.formatDataType.RoundOffToNearestLong(nutritionValue);
		String roundedNutritionString = this.formatDataType.FormatDouble(roundeedNutritionValue, "0", true);
		
		// In the condition below, && binds tighter than ||, so the middle part means (neither
		// at-risk nor high blood pressure) or ((type 2 or heart failure) and lifestyle off); the
		// diabetes-and-hypertension check must also hold.
		int applicationType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType();
		
		// carbs or sodium only for these app types and disease combinations, calories otherwise
		if(applicationType != 4 && applicationType != 6
				&& (!AppSupportResource.IsDiseaseAtRiskOfDiabetesOrCombination() && !AppSupportResource.IsDiseaseHighBloodPressureOrCombination()
						|| (AppSupportResource.IsDiseaseType2DiabetesOrCombination() || AppSupportResource.IsDiseaseHeartFailureOrCombination()) && !AppSupportResource.IsLifeStyleEnabled())
				&& AppSupportResource.IsDiseaseTypeDiabetesAndHypertension()) {
			// Inside the first branch, app type 5, or heart failure without type 2, picks the
			// sodium milligram label; every other case picks grams of carbs.
			if(applicationType != 5 && (!AppSupportResource.IsDiseaseHeartFailureOrCombination() || AppSupportResource.IsDiseaseType2DiabetesOrCombination())) {
				nutritionDisplayValueStringBuilder.AppendString(roundedNutritionString).AppendString(" ").AppendString(mMobilePlatformFactory.GetResourceProvider().GetString("FoodDiaryView_GRAM_PER_CARBS_UNIT"));
			} else {
				nutritionDisplayValueStringBuilder.AppendString(roundedNutritionString).AppendString(" ").AppendString(mMobilePlatformFactory.GetResourceProvider().GetString("CustomFoodEntryView_label_MG_SODIUM"));
			}
		} else {
			nutritionDisplayValueStringBuilder.AppendString(roundedNutritionString).AppendString(" ").AppendString(mMobilePlatformFactory.GetResourceProvider().GetString("FoodDiaryView_label_CALORIES"));
		}
		
		return nutritionDisplayValueStringBuilder.ReturnString();
	}
	/**
	 * Splits the value into whole part and thousandths; 2.5 gives 2 and 500, so the result is "2"
	 * followed by the one-half glyph, and 0.25 gives just the quarter glyph.
	 */
	public String GetUnicodeValue(double value) {

		String str = null;
		int wholeNumberPart = (int) value;
		double fractionalPart = (value - wholeNumberPart) * 1000;
		int modValue = (int) fractionalPart;
		String fraction = getFractionString(modValue);
		if (fraction != null) {
			IMutableString unicodeDoubleValue = mMobilePlatformFactory
					.CreateMutableString();
			if (wholeNumberPart > 0) {
				unicodeDoubleValue.AppendString(this.stringService
						.GetStringValueOfInt(wholeNumberPart));
			}
			unicodeDoubleValue.AppendString(fraction);
			str = unicodeDoubleValue.ReturnString();
		} else {
			// Values that are not an exact eighth, such as 1.333, fall back to two decimal places.
			str = this.formatDataType.FormatDouble(value, "0.00", true);
		}

		return str;
	}
	
	public void NavigateToMealPlan() {
		this.view.NavigateToPreviousView();
	}
	
	/**
	 * Without a valid token this only asks for a refresh and returns, so no lookup is fired and
	 * the user has to trigger the add again.
	 */
	public  void OnAddFoodButtonClick(ElogFoodItemDTO selectedElogFoodItemDTO) {
		if(!isFatSecretTokenValid()) {
			refreshFatSecretAccessToken();
			return ;
		}
		// Listeners are registered before the request is fired so that its reply notifications are
		// not missed.
		RegisterNotifications();
		String foodIdQueryParameter =selectedElogFoodItemDTO.FoodId; 
		this.selectedFoodItem=selectedElogFoodItemDTO;
		
		DynamicUrlDTO dynamicUrlDTO = new DynamicUrlDTO();
		dynamicUrlDTO.DynamicUrl=buildFoodGetUrl(foodIdQueryParameter);
		dynamicUrlDTO.RequestId = REQUEST_ID_FOOD_SEARCH;
		IDiabetesNetRequestQueuer netRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
		.GetNetworkTaskHandler().GetNetRequestQueuer();
		netRequestQueuer.FireReadFoodItemSearchRequest(dynamicUrlDTO);

	}
	public void OnBackButtonPressed() {
		this.view.NavigateToPreviousView();
		
	}
	@Override
	public void OnCreate() {
		super.OnCreate();

		this.stringService = mMobilePlatformFactory.CreateStringService();
		this.formatDataType = mMobilePlatformFactory.CreateFormatDataType();
		this.dataAccessObjectFactory= DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
		this.dtoConverter=DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDtoToDomainObjectConverter();
		this.mealPlanFoodDAO=DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getMealPlanFoodDAO();
		this.elogFoodItemList = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getElogFoodItemDAO().GetElogFoodItemListLimitQueryDTO();
		removeInvalidElogFoodItems();
	}
	@Override
	public void OnDestroy() {
		UnRegisterNotifications();
		super.OnDestroy();
	}
	public  void OnDoneButtonClick() {
		// Recent items from source 14 go through the remote lookup first; any other source is
		// saved to the plan straight away.
		if(selectedRecentItem!=null){
			if(selectedRecentItem.ExternalSourceID == 14) {
				this.OnAddFoodButtonClick(selectedRecentItem);
			} else {
				SaveMealPlan(selectedRecentItem);
			}
		}
	}
	@Override
	public void OnNotificationEvent(int notificationId, IWDObject data) {

		// Replies to the lookup fired by OnAddFoodButtonClick, the only place where these
		// listeners are registered, so selectedFoodItem has been set when they arrive.
		switch (notificationId) {
		case 155: {
			IStringList servingTypeList = (IStringList) data;
			  // Acts only for source 14 foods and passes the second entry of the received list as
			  // the serving type.
			  if(selectedFoodItem.ExternalSourceID == 14) {
				    handleServingSelection(servingTypeList.GetItem(1));
			  }
			 
			break;
		}
		case 156:
			// Shows the no-network message only when the selected food has no serving type;
			// otherwise the notification is ignored.
			if(this.stringService.IsNullOrEmpty(selectedFoodItem.ServingType)) {
				showInvalidServingDialog(GetString("global_message_NO_NETWORK"));
			}
			break;
		// Any other notification id leaves the screen.
		default:
			view.NavigateToPreviousView();
			break;

		}

	}
	/**
	 * Gives single selection: every other row is cleared, and the tapped row toggles, so a second
	 * tap on it deselects it and hides Done.
	 */
	public  void OnRecentItemSelect(int listIndex) {
		ServingListModel servingListModel = (ServingListModel)this.mFoodItemList.GetItem(listIndex);
ServingListModel tempServingListModel = null;
		
		for (int j = 0; j < this.mFoodItemList.Count(); j++) {
			 tempServingListModel = (ServingListModel)this.mFoodItemList.GetItem(j);
			if(tempServingListModel!=servingListModel){
				tempServingListModel.mIsSelected=false;
			}
		}
selectedRecentItem = servingListModel.mTaggedElogFoodItemDTO;
		try {
		servingListModel.mIsSelected = !servingListModel.mIsSelected;
		this.view.ShowRecentViewAndHideOthers(mFoodItemList);
		if(servingListModel.mIsSelected) {
			this.view.ShowDoneButton();
		} else {
			this.view.HideDoneButton();
		}
		}
		catch (Exception ex) {
		}
	
		}
	
	/**
	 * Returns early while recents are already shown, so the recents analytics event fires once per
	 * switch.
	 */
	public  void OnRecentOptionSelect(){
		if (this.mCurrentScreenId == 1){
			return;
		}
		this.view.ShowRecentViewAndHideOthers(this.mFoodItemList);

	this.mCurrentScreenId = 1;
	AnalyticsUtil.logAllMEALMealsRecent();
	}
		
	public void OnScanButtonPressed(){
		this.view.showScanView();
		AnalyticsUtil.logAllMEALBarcodeScan();
	}
	
	/**
	 * Only records the mode and logs analytics; unlike the recents option, it asks the view for
	 * nothing.
	 */
	public void OnSearchOptionSelect() {
	
		if (this.mCurrentScreenId == 2){
			return;
		}
		this.mCurrentScreenId = 2;
		AnalyticsUtil.logAllMEALDatabaseSearch();
	}
	/**
	 * A token refresh is started when needed but does not block the choice of initial screen that
	 * follows.
	 */
	@Override
	public void OnViewLoaded() {
			super.OnViewLoaded();
			
		if(!isFatSecretTokenValid()) {
			refreshFatSecretAccessToken();
		}
			
		// Recents are shown only when the pruned e-log list still has items; a null or empty list
		// goes to search.
		if(this.elogFoodItemList!=null&&this.elogFoodItemList.Count()>0) {
			
			loadRecentFoodItems();
			this.OnRecentOptionSelect();
				
		}
			else {
				this.OnSearchOptionSelect();
				
			}
	}
	
	/**
	 * Order matters: the day items are updated in memory, then stored, the food record is created
	 * if missing, the request is queued, recents are updated and the view goes back.
	 */
	public void SaveMealPlan(ElogFoodItemDTO selectedElogFoodItemDTO) {
		int timeZoneId_Offset = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(mMobilePlatformFactory.CreateDateTime());
		
		String timeZoneId = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
		
		// Changes this.mealPlanEntry in place, so the entry stored and sent below is the same
		// object the caller passed in.
		MealPlanEntryDTO  upadatedMealPlanEntry = updateMealPlanEntry(selectedElogFoodItemDTO,timeZoneId,timeZoneId_Offset);
		
		MealPlanFoodDTO newMealPlanFoodDTO = toMealPlanFood(selectedElogFoodItemDTO);
		
		// The entry is stored locally before the network request is queued.
		DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getMealPlanEntryDAO().UpdateRecord(upadatedMealPlanEntry);
		
		//store the meal plan food locally if it is not there yet
		MealPlanFoodDTO existingMealPlanFoodDTO =DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getMealPlanFoodDAO().GetRecord(selectedElogFoodItemDTO.FoodId);
		
		if(existingMealPlanFoodDTO==null) {
			DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getMealPlanFoodDAO().CreateRecord(newMealPlanFoodDTO);
		}
		
		//queue net request
		MealPlanEntryRequestDTO mealPlanEntryRequestDTO = new MealPlanEntryRequestDTO();
		mealPlanEntryRequestDTO.MealPlanEntry = upadatedMealPlanEntry;
		// Runs after the day items have been updated, so the appended item for this food is part
		// of the list it scans.
		IWDObjectList mealPlanFoodList = this.buildMealPlanFoodList(newMealPlanFoodDTO);
		mMobilePlatformFactory.CreateWDObjectList();
		mealPlanEntryRequestDTO.MealPlanFoodList = mealPlanFoodList;
		queueMealPlanUpdate(mealPlanEntryRequestDTO);

		// Adds the food to the e-log recents only when it is not already in the loaded list, which
		// stops a recent item from being logged again.
		if(!elogHasFoodItem(selectedElogFoodItemDTO)) {
			saveElogFoodItem(selectedElogFoodItemDTO);
		}
		view.NavigateToPreviousView();
	}
	
	/**
	 * Stores the entry through the query enricher and then posts notification 408 with no data.
	 */
	public void addElogToDB(DiabetesElogEntry diabetesElogEntry){
		DiabetesQueuryEnricherFactoryLocator
		.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().AddElogToDB(diabetesElogEntry, null);
		mMobilePlatformFactory.GetNotificationCenter().PostNotification(408, null);
			
	}
	/**
	 * Compares with equals, so the result depends on how ElogFoodItemDTO defines equality; a null
	 * list counts as not found.
	 */
	public boolean elogHasFoodItem(ElogFoodItemDTO selectedElogFoodItemDTO){
		if(this.elogFoodItemList!=null) {
			for (int i = 0; i < elogFoodItemList.Count(); i++) {
				ElogFoodItemDTO elogItem = (ElogFoodItemDTO) elogFoodItemList.GetItem(i);
				if(selectedElogFoodItemDTO.equals(elogItem)){
					return true;
				}
			}
		}
		return false;	
	}
	
	/**
	 * Clears any pending food, so onResume then goes to the search view.
	 */
	public void onPause() {
			pendingFoodItem =null;
		
	
	}

	/**
	 * A pending food is saved and the view goes to the meal planner; with none, search analytics
	 * are logged and the search view is shown.
	 */
	public void onResume() {
					
		if(pendingFoodItem!=null){
			
			SaveMealPlan(pendingFoodItem);
			
			view.NavigateToMealPlanner();
		}
		else{
			AnalyticsUtil.logAllMEALDatabaseSearch();

			this.view.NavigateToSearchView();
		}
	}
	public  void saveElogFoodItem(ElogFoodItemDTO diabetesElogItemDTO) {
		saverecentData(diabetesElogItemDTO);
		

	}
	

	/**
	 * Removes any stored e-log item with the same EntryId, then adds the food to the day's food
	 * entry, queues the server delta and writes the entry to the local database.
	 */
	public  void saverecentData(ElogFoodItemDTO diabetesElogItemDTO){
		try{
			deleteElogFoodItem(diabetesElogItemDTO);

			DiabetesElogEntry diabetesElogEntry = getOrCreateElogEntry(activityTypeId);
			FoodItem foodItem = toFoodItem(diabetesElogItemDTO);
			diabetesElogEntry.AddFoodItemToCarbs(foodItem);
			sendElogEntryToServer(diabetesElogEntry);
			addElogToDB(diabetesElogEntry);
		}
		catch(Exception ex)
		{

		}
	}
	
	/**
	 * Sends only the delta computed for the entry, with its carb part marked source type 1.
	 */
	public  void sendElogEntryToServer(DiabetesElogEntry diabetesElogEntry){

		DiabetesElogEntry updatedDiabetesElogEntry = null;
		try {
			updatedDiabetesElogEntry =DiabetesElogEntryService.GetDeltaDiabetesElogEntryWithUpdatedStatusForEntry(diabetesElogEntry);
			if((updatedDiabetesElogEntry!=null) && (updatedDiabetesElogEntry.GetCarbs()!=null)){
				updatedDiabetesElogEntry.GetCarbs().SetSourceType(1);

			}

		} catch (DomainException e) {
		}

		// A DomainException or a null delta leaves nothing to send, so no request is queued.
		if (null == updatedDiabetesElogEntry) {
			return;
		}

		IDiabetesNetRequestQueuer netRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
		.GetNetworkTaskHandler().GetNetRequestQueuer();
		netRequestQueuer.SendElogEntryToServer(updatedDiabetesElogEntry);
	}

}
