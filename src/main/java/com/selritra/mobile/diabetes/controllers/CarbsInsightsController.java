package com.selritra.mobile.diabetes.controllers;

import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.sync.dtos.CarbInsightLikeStatusDTO;
import com.selritra.mobile.diabetes.sync.dtos.CarbInsightLikeStatusRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.CarbInsightRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.FoodCarbInsightMessageLookUpDTO;
import com.selritra.mobile.diabetes.util.LogbookUtils;
import com.selritra.mobile.diabetes.views.ICarbsInsightsView;

/**
 * Controller Class for CarbsInsightsView Implementation.
 * <p>
 * Used for displaying carbinsight message for user
 */
public class CarbsInsightsController extends Presenter implements INotificationListener {

	/**
	 * Returned by GetClassName.
	 */
	public static final String TAG = "CarbsInsightsController";

	private final IPlatformFactory platformFactory;
	private final ICarbsInsightsView view;
	private final INotificationCenter notificationCenter;
	public static final int TODAY = 0;
	/**
	 * Day counts are days before today, with today itself included, so 6 gives seven calendar days
	 * (today plus six earlier days) and 13 gives fourteen.
	 */
	public static final int LAST_7_DAYS = 6;
	public static final int LAST_14_DAYS = 13;
	private final IStringService stringService;
	private DiabetesQueryEnricher queryEnricher;
	private String highCarbFood;
	private IWDObjectList filteredFoods;
	private IDiabetesNetRequestQueuer requestQueuer;
	private FoodCarbInsightMessageLookUpDTO insightMessage;
	public DiabetesElogEntry mDiabetesElogEntry;

	public CarbsInsightsController(ICarbsInsightsView view) {
		super(view);
		// OnCreate runs before view, stringService and notificationCenter are assigned, so it and
		// anything it calls may use only mMobilePlatformFactory and the fields OnCreate sets.
		this.OnCreate();
		this.view = view;
		platformFactory = PlatformFactoryLocator.GetPlatformFactory();
		stringService = PlatformFactoryLocator.GetPlatformFactory()
				.CreateStringService();
		notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
	}

	@Override
	public String GetClassName() {
		return TAG;
	}

	/**
	 * Method Description: Creates a CarbInsightRequestDTO with today's date in
	 * the user's time zone as observation time and fires the
	 * FireGetFoodCarbInsightMessageRequest request with it.
	 * 
	 * Return Value: void
	 */
	private void requestCarbInsight() {
		final IDateTime dateTime = mMobilePlatformFactory.CreateDateTime();
		DateTimeInfoDTO dateTimeInfoDTO = new DateTimeInfoDTO();
		final IDateTime date = mMobilePlatformFactory
				.CreateCalendarAdapter(dateTime, null, 0)
				.GetDateWithOutTime();
		final int timeZoneOffset = PlatformFactoryLocator.GetPlatformFactory()
				.GetTimeZoneProvider()
				.GetTimeZoneOffsetInMinutesForUserTimeZone(date);
		final String olsonId = PlatformFactoryLocator.GetPlatformFactory()
				.GetTimeZoneProvider()
				.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
		// offset is in minutes, timestamp in milliseconds
		dateTimeInfoDTO.UnixTimeStampInMillis = date.GetTimeInMilliseconds()
				+ timeZoneOffset * 60000L;
		dateTimeInfoDTO.TimeZoneOffsetInMins = timeZoneOffset;
		dateTimeInfoDTO.OlsonId = olsonId;

		CarbInsightRequestDTO carbInsightRequestDTO = new CarbInsightRequestDTO();
		carbInsightRequestDTO.ObservationDateTime = dateTimeInfoDTO;
		requestQueuer.FireGetFoodCarbInsightMessageRequest(carbInsightRequestDTO);
	}

	/**
	 * Method Description: Creates a calendar for the current date time, adds
	 * the given number of days to it and returns the date without time.
	 * 
	 * Input Parameter:
	 * 
	 * n : number of days to add (negative for days before today).
	 * 
	 * Return Value: IDateTime
	 */
	private IDateTime getDateOffset(int n) {
		ICalendarAdapter mCurrentCalendar = mMobilePlatformFactory
				.CreateCalendarAdapter(platformFactory.CreateDateTime(), null,
						0);
		mCurrentCalendar.AddDaysOfYear(n);
		IDateTime date = mCurrentCalendar.GetDateWithOutTime();
		return date;
	}

	/**
	 * Method Description: Gets the food entries from the query enricher for the
	 * given number of past days up to tomorrow, drops duplicates, scales the
	 * carbs by the servings consumed, sorts the list by carbs in descending
	 * order and updates the view. Shows the empty view if no foods are left.
	 * 
	 * Input Parameter:
	 * 
	 * time : number of days before today to include.
	 * 
	 * Return Value: void
	 */

	private void loadFilteredFoods(int time) {
		// The range runs from midnight `time` days ago to midnight tomorrow, so all of today is
		// included. For example, 6 covers today and the six days before it.
		IDateTime fromDate = getDateOffset(-time);
		IDateTime toDate = getDateOffset(+1);
		IWDObjectList allFoods = queryEnricher.GetFoodsEntryDTO(fromDate,
				toDate);

		// Each load starts a fresh list, so switching filters never keeps foods from the previous
		// range.
		filteredFoods = mMobilePlatformFactory.CreateWDObjectList();

		if (allFoods != null) {
			for (int i = 0; i < allFoods.Count(); i++) {
				ElogFoodItemDTO food = (ElogFoodItemDTO) allFoods.GetItem(i);
				boolean isDuplicate = false;
				// foods whose id contains "-1001" are compared by name, carbs
				// and servings instead of by id
				if (stringService.IsContains(food.FoodId, "-1001")) {
					for (int j = 0; j < filteredFoods.Count(); j++) {
						ElogFoodItemDTO filteredFood = (ElogFoodItemDTO) filteredFoods
								.GetItem(j);
						// Entries already in filteredFoods had their carbs scaled at the add step
						// below. The incoming food is scaled the same way before comparing. Worked
						// example: 15 carbs with 2 servings consumed of a default size of 1
						// compares as 30.
						if (filteredFood.Carbs == food.Carbs
								* (food.ServingsConsumed / food.DefaultServingSize)
								&& stringService.IsEqual(filteredFood.FoodName,
										food.FoodName)
								&& filteredFood.ServingsConsumed == food.ServingsConsumed
								&& filteredFood.DefaultServingSize == food.DefaultServingSize) {
							isDuplicate = true;
						}
					}
				} else {
					if (food.FoodImageId != null) {
						// Foods with an image id are skipped outright when they have no positive
						// carbs or no name. They are never added or compared.
						if (food.Carbs <= 0
								|| stringService.IsNullOrEmpty(food.FoodName)) {
							continue;
						} else {
							isDuplicate = isDuplicateFood(food);
						}
					} else {
						isDuplicate = isDuplicateFood(food);
					}
				}
				// add item to filtered list if it is not already present in the
				// list
				if (!isDuplicate) {
					// This scales the carbs on the DTO returned by the enricher, not on a copy.
					// Every later comparison and the sort use the scaled value.
					food.Carbs = food.Carbs
							* (food.ServingsConsumed / food.DefaultServingSize);
					filteredFoods.AddItem(food);
				}
			}
		}
		// With no foods, the sort is skipped because it reads item 0. The insight message and
		// arrow are also disabled.
		if (filteredFoods.Count() == 0) {
			view.ShowEmptyView(true);
			view.IsEnableCarbInsightMessage(false);
			view.DisableArrowButton();
		} else {
			view.ShowEmptyView(false);
			filteredFoods = sortByCarbs(filteredFoods);
			view.UpdateListData(filteredFoods);
			view.IsEnableCarbInsightMessage(insightMessage != null);
			view.EnableArrowButton();
		}
	}

	/**
	 * Sorts in place in descending order of carbs, swapping only when a later item has strictly
	 * more. It also records the first item's name for the $highcarbfood placeholder, so the list
	 * must not be empty.
	 */
	private IWDObjectList sortByCarbs(IWDObjectList list) {
		for (int i = 0; i < list.Count(); i++) {
			for (int j = i + 1; j < list.Count(); j++) {
				ElogFoodItemDTO larger = (ElogFoodItemDTO) list.GetItem(i);
				ElogFoodItemDTO shorter = (ElogFoodItemDTO) list.GetItem(j);
				if (larger.Carbs < shorter.Carbs) {
					list.ReplaceItemAtIndex(shorter, i);
					list.ReplaceItemAtIndex(larger, j);
				}
			}
		}
		highCarbFood = ((ElogFoodItemDTO) list.GetItem(0))
				.FoodName;
		return list;

	}

	/**
	 * A food counts as a duplicate only when an entry with the same id also matches its scaled
	 * carbs, servings consumed and default serving size.
	 */
	private boolean isDuplicateFood(ElogFoodItemDTO food) {
		boolean isDuplicate = false;
		for (int j = 0; j < filteredFoods.Count(); j++) {
			ElogFoodItemDTO filteredFood = (ElogFoodItemDTO) filteredFoods
					.GetItem(j);
			if (stringService.IsEqual(filteredFood.FoodId, food.FoodId)) {
				// check carbs count also.
				if (filteredFood.Carbs == food.Carbs
						* (food.ServingsConsumed / food.DefaultServingSize)
						&& filteredFood.ServingsConsumed == food.ServingsConsumed
						&& filteredFood.DefaultServingSize == food.DefaultServingSize) {
					isDuplicate = true;
				}
			}
		}
		return isDuplicate;
	}

	/**
	 * Method Description: Replaces "$APP_DOMAIN_URLPortal" in the message with
	 * NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL and
	 * "$highcarbfood" with the name of the food with the most carbs.
	 * 
	 * Input Parameter:
	 * 
	 * carbInsightMessage: the carb insight message.
	 * 
	 * Return Value: String
	 */
	private String expandUrlPlaceholders(String carbInsightMessage) {
		String placeholder = "$APP_DOMAIN_URLPortal";
		String value = NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL;
		String ReplaceAll = stringService.ReplaceAll(carbInsightMessage,
				placeholder, value);
		// Replace the high carb food
		String placeholder1 = "$highcarbfood";
		// highCarbFood is set only by sortByCarbs, so it holds the top food from the last load
		// that found any foods.
		return stringService.ReplaceAll(ReplaceAll, placeholder1, highCarbFood);
	}

	/**
	 * Method Description: Navigates back to the previous view.
	 * 
	 * Return Value: void
	 */
	public void OnBackButtonClick() {
		this.view.NavigateToPreviousView();
	}
	
	@Override
	public void OnCreate() {
		super.OnCreate();
		queryEnricher = DiabetesQueuryEnricherFactoryLocator
				.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
		requestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
				.GetNetworkTaskHandler().GetNetRequestQueuer();
		requestCarbInsight();

	}

	/**
	 * Method Description: Unregisters this controller from the notification
	 * center.
	 * 
	 * Return Value: void
	 */
	@Override
	public void OnDestroy() {
		super.OnDestroy();
		// These ids must match the four registered in OnViewLoaded.
		notificationCenter.UnRegisterNotificationListener(398, this);
		notificationCenter.UnRegisterNotificationListener(400, this);
		notificationCenter.UnRegisterNotificationListener(399, this);
		notificationCenter.UnRegisterNotificationListener(401, this);
	}

	/**
	 * Method Description: Reloads the food list for the selected number of
	 * days.
	 * 
	 * Input Parameter:
	 * 
	 * numDays: number of days before today to include.
	 * 
	 * Return Value: void
	 */
	public void OnFilterClicked(int numDays) {
		loadFilteredFoods(numDays);
	}

	/**
	 * Method Description: Loads the logbook entry of the selected food and
	 * navigates to its meal details.
	 * 
	 * Input Parameter:
	 * 
	 * position: position of the selected food in the list.
	 * 
	 * Return Value: void
	 */
	public void OnItemClicked(int position) {
		// The position indexes the sorted list that was passed to the view. It is valid only until
		// the next filter reload.
		IWDObject iWDObject = filteredFoods.GetItem(position);
		mDiabetesElogEntry = LogbookUtils
				.GetDiabetesElogEntryOfId(((ElogFoodItemDTO) iWDObject).EntryId);
		this.view.NavigateToMealDetails(iWDObject);

	}

	/**
	 * Method Description: Toggles the like status of the insight message,
	 * updates it locally and sends the new like status to the server.
	 * 
	 * Input Parameter:
	 * 
	 * isLikeClicked:
	 * 
	 * Return Value: void
	 */
	public void OnLikeClicked(boolean isLikeClicked) {
		// The progress bar is hidden again only when notification 400 or 401 arrives.
		view.ShowProgressBar(GetString("global_message_wait_while_process_request"));
		CarbInsightLikeStatusRequestDTO likeStatusRequestDTO = new CarbInsightLikeStatusRequestDTO();
		likeStatusRequestDTO
				.CarbInsightMessageID = insightMessage.CarbInsightMessageID;
		// LikeStatus toggles between 2 and 1. Moving to 1 adds one like, and moving to 2 removes
		// one, with the count floored at 0. The local message is updated before the server
		// replies.
		if (insightMessage.LikeStatus == 2) {
			likeStatusRequestDTO.LikeStatus = 1;
			insightMessage.LikeStatus = 1;
			insightMessage.LikeCount++;
		} else {
			likeStatusRequestDTO.LikeStatus = 2;
			insightMessage.LikeStatus = 2;
			insightMessage.LikeCount--;
			if (insightMessage.LikeCount < 0)
				insightMessage.LikeCount = 0;
		}
		queryEnricher.UpdateCarbInsightMessage(insightMessage);
		requestQueuer
				.FireSaveFoodCarbInsightLikeStatusequest(likeStatusRequestDTO);
	}

	/**
	 * Method Description: Handles the notifications registered in
	 * OnViewLoaded.
	 * 
	 * Input Parameter:
	 * 
	 * nofLevel: notification id
	 * 
	 * iWDObject: notification payload
	 * 
	 * Return Value: void
	 */
	@Override
	public void OnNotificationEvent(int nofLevel, IWDObject iWDObject) {
		switch (nofLevel) {
		case 398:
			// A new message enables the insight view only when the current range has foods.
			insightMessage = (FoodCarbInsightMessageLookUpDTO) iWDObject;
			view.IsEnableCarbInsightMessage(filteredFoods != null
					&& filteredFoods.Count() != 0);
			break;

		case 400: {
			CarbInsightLikeStatusDTO likeStatus = (CarbInsightLikeStatusDTO) iWDObject;
			// Server values from this reply overwrite the counts that OnLikeClicked changed
			// optimistically.
			int likeSatus = (insightMessage.LikeStatus = likeStatus.LikeStatus);
			long likeCount = (insightMessage.LikeCount = likeStatus.LikeCount);
			view.UpdateLikeCountAndStatus(likeSatus, likeCount);
			view.HideProgressBar();
			break;
		}
		case 399:
			// This branch can only disable the message view; it never enables it.
			insightMessage = queryEnricher.GetCarbInsightMessage();
			if (insightMessage == null) {
				view.IsEnableCarbInsightMessage(false);
			}
			break;
		case 401:
			// Only the progress bar is hidden here. The locally toggled like status and count stay
			// as they are.
			view.HideProgressBar();
			break;
		}

	}

	/**
	 * Method Description: Loads today's foods, registers for the carb insight
	 * notifications and enables the insight message if a message and foods
	 * are present.
	 * 
	 * Return Value: void
	 */
	@Override
	public void OnViewLoaded() {
		super.OnViewLoaded();
		// Foods are loaded before the listeners are registered, so notification handlers see the
		// current list.
		loadFilteredFoods(TODAY);
		notificationCenter.RegisterNotificationListener(398, this);
		notificationCenter.RegisterNotificationListener(400, this);
		notificationCenter.RegisterNotificationListener(399, this);
		notificationCenter.RegisterNotificationListener(401, this);
		insightMessage = queryEnricher.GetCarbInsightMessage();
		view.IsEnableCarbInsightMessage(insightMessage != null
				&& (filteredFoods != null && filteredFoods.Count() != 0));
	}

	public void ShowMessageView() {
		if (insightMessage != null) {
			// AppLinkController.PrepareURL runs on the raw message before the placeholders are
			// replaced.
			String message = expandUrlPlaceholders(AppLinkController.PrepareURL(insightMessage.CarbInsightMessage));
			view.ShowMessageView(message, insightMessage);
		}
		
	}

}
