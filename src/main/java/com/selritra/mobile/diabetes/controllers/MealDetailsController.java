/*
 * Drives the meal details screen for the diary entry held by the shared FoodDiaryController:
 * serving rows, totals, a carb or nutrient header, the meal time, editing or deleting items, and
 * the saved-meal star. On done, local food images are uploaded one per server reply (notification
 * 196), and the last reply calls saveMeal; without pending images saveMeal runs at once. saveMeal
 * removes any replaced snack entry, sends the entry delta, stores the entry locally, then syncs
 * the saved meal and any custom food. Images missing locally download in the background and arrive
 * as notification 199. OnCreate, which the constructor runs, registers the listeners that
 * OnDestroy removes.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.domain.diabetes.elog.Carbs;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.FoodItem;
import com.selritra.domain.diabetes.elog.service.DiabetesElogEntryService;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IIntList;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringDictionary;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IStringWDObjectDictionary;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.framework.exceptions.InvalidDataException;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.collections.IStringIntDictionary;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.eventsubscribers.MicroChallengeEventSubscriber;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.DomainToDtoObjectConverter;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.daos.AppRatingRequestDAO;
import com.selritra.mobile.diabetes.sync.daos.ELOGEntryDAO;
import com.selritra.mobile.diabetes.sync.daos.FoodItemDAO;
import com.selritra.mobile.diabetes.sync.daos.MealDAO;
import com.selritra.mobile.diabetes.sync.dtos.AppRatingRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.CustomFoodServingTypeLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.ELOGEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.FoodItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.FoodItemImageRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.FoodItemImageResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.FoodItemImageSaveResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientCarbTargetLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.RatingFeatureItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.RatingFeatureLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.fooddiary.FoodDiaryItem;
import com.selritra.mobile.diabetes.viewmodel.meallogger.ServingListModel;
import com.selritra.mobile.diabetes.views.IMealDetailsView;

/**
 * Controller for Meal Details screen.
 */
public class MealDetailsController extends Presenter implements INotificationListener {

	/**
	 * Returned by GetClassName and used as the tag for every RemoteLogger call in this class.
	 */
	public static final String TAG = "MealDetailsController";

	public static final int LAUNCH_MODE_DiaryView = 1;
	public static final int LAUNCH_MODE_AdditionalCarbView = 2;
	public static final int LAUNCH_MODE_ServingView = 3;
	
	/**
	 * Prefixed to a food id to form the request id of an image download, so food "42" gets this
	 * constant followed by "42"; queueFoodImageDownload maps that id back to the row's index.
	 */
	public static final String REQUEST_ID_PREFIX_FOR_GET_FOOD_IMAGE = "REQUEST_ID_PREFIX_FOR_GET_FOOD_IMAGE";
	/**
	 * Static flag that saveMeal sets to true; this class only ever sets it and never clears it.
	 */
	public static boolean mIsMealSaved = false;
	private IMealDetailsView mView;
	/**
	 * Row models handed to the view's food list; buildServingModels empties and refills it in step
	 * with foodItemList, so row i describes food item i.
	 */
	private IWDObjectList servingModels;
	private IStringService stringService;
	private FoodDiaryController foodDiaryController;
	/**
	 * Food items of the current entry's carbs, or an empty list when the entry has no carbs;
	 * positions from the view and the indexes in requestIdToFoodIndex both refer to this list.
	 */
	private IWDObjectList foodItemList;
	private NotesController notesController;
	/**
	 * Food id chosen by OnFoodItemDeleteActionDone, consumed when the user confirms the deletion.
	 */
	private String pendingDeleteFoodId;
	/**
	 * Existing snack entry found at the picked time; OnTimeSetButtonClick sets it and the
	 * snack-exists update action merges the current foods into it.
	 */
	public DiabetesElogEntry mSelectedSnacksElogEntry;
	/**
	 * Star state shown to the user; together with existingMeal it decides whether
	 * SendMealToServerAndPersistIt inserts, deletes or updates a saved meal.
	 */
	private boolean isMyMealStarred;
	/**
	 * Saved meal whose name matches the current food names, found by refreshMealStar, or null when
	 * there is none.
	 */
	private MealDTO existingMeal;
	/**
	 * Deep copy of the entry that was merged into an existing snack; DeleteOldEntry removes its
	 * stored record at save time and then clears this field.
	 */
	private DiabetesElogEntry originalElogEntry;
	/**
	 * Custom serving type lookups, read in OnViewLoaded and used to turn a serving type name into
	 * its display name for foods from external source 15.
	 */
	private IWDObjectList customServingTypes;
	private String mobileSKey;
	/**
	 * Groups food items by image id for upload; a key starts as the local image id, and
	 * replaceFoodImageId rekeys it to the id the server returns.
	 */
	private IStringWDObjectDictionary foodItemsByImageId;
	/**
	 * One upload request per distinct local image, sent in list order; currentImageRequestIndex
	 * points at the request whose server reply is awaited next and starts at 0.
	 */
	private IWDObjectList pendingImageRequests;
	private int currentImageRequestIndex;
	/**
	 * Counts of queued image downloads and of received replies; when the two counts meet, the
	 * navigation bar right button is enabled again.
	 */
	private int pendingImageDownloadCount;
	private int receivedImageDownloadCount;
	/**
	 * Maps a download request id to the position of its food item in foodItemList.
	 */
	private IStringIntDictionary requestIdToFoodIndex;
	private INotificationCenter notificationCenter;
	private DataAccessObjectFactory dataAccessObjectFactory;
	/**
	 * Image ids already shown and the images gathered for display; addDisplayImage checks the
	 * first so that an image id reaches the second only once.
	 */
	private IStringDictionary seenImageIds;
	private IStringList displayImages;

	/**
	 * Calls OnCreate itself, so the services, dictionaries and notification listeners exist as
	 * soon as construction returns and before OnViewLoaded needs them.
	 */
	public MealDetailsController(IMealDetailsView view, FoodDiaryController foodDiaryController) {
		super(view);
		mView = view;
		this.foodDiaryController = foodDiaryController;
		OnCreate();
	}

	@Override
	public String GetClassName() {
		return TAG;
	}

	/**
	 * Creates the platform services and empty lookup structures and reads the mobile security key
	 * used later for the custom serving type lookup. It also registers for notifications 196 to
	 * 199, which OnDestroy must unregister again.
	 */
	@Override
	public void OnCreate() {
		super.OnCreate();

		servingModels = mMobilePlatformFactory.CreateWDObjectList();
		stringService = mMobilePlatformFactory.CreateStringService();
		mobileSKey = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getSecurityInformationLookUpDAO()
				.GetMobileSKey();
		notificationCenter = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNotificationCenter();
		dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
		requestIdToFoodIndex = mMobilePlatformFactory.CreateStringIntDictionary();
		seenImageIds = mMobilePlatformFactory.CreateStringDictionary();
		displayImages = mMobilePlatformFactory.CreateStringList();
		RegisterNotifications();
	}

	/**
	 * Sets the title, loads custom serving types, hides the carb meter for some app types and
	 * disease combinations, refreshes the star, fixes and formats the meal time, then rebuilds the
	 * rows through RefreshView. The snack merge action calls it again to reload the screen.
	 */
	@Override
	public void OnViewLoaded() {
		super.OnViewLoaded();
		mView.SetTitle(foodDiaryController.mSelectedActivityType);
		customServingTypes = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
				.getCustomFoodServingTypeListLookUpDAO().Read(mobileSKey, false);
		int appType = mMobilePlatformFactory.GetApplicationType();
		// The meter and the additional carbs entry are hidden for application types 4, 5 and 6,
		// for at risk of diabetes, and for heart failure or high blood pressure when not combined
		// with type 2 diabetes.
		if (appType == 4
				|| appType == 5
				|| appType == 6
				|| AppSupportResource.IsDiseaseAtRiskOfDiabetesOrCombination()
				|| (AppSupportResource.IsDiseaseHeartFailureOrCombination() && !AppSupportResource
						.IsDiseaseType2DiabetesOrCombination())
				|| (AppSupportResource.IsDiseaseHighBloodPressureOrCombination() && !AppSupportResource
						.IsDiseaseType2DiabetesOrCombination())) {
			mView.HideFoodMeterAndAddAdditionalCarbsView();
		}

		refreshMealStar();

		IDateTime obserationDateTime = foodDiaryController.mCurrentDMElogEntry.GetObservationDateTime();
		String timeZoneId = foodDiaryController.mCurrentDMElogEntry.GetTimeZoneId();
		int timeZoneOffsetInMins = foodDiaryController.mCurrentDMElogEntry.GetTimeZoneOffsetInMinutes();

		// A new entry keeps its date but takes the current time of day
		if (!foodDiaryController.mCurrentDMElogEntry.IsEditEntry() && !foodDiaryController.needsRefresh) {
			IDateTime now = mMobilePlatformFactory.CreateDateTime();
			ICalendarAdapter timeZoneCalCurDate = mMobilePlatformFactory.CreateCalendarAdapter(now, timeZoneId,
					timeZoneOffsetInMins);

			// Midnight of the observation date in the entry's time zone plus the current minutes
			// of the day; at 14:30 that adds 870 * 60 * 1000 = 52,200,000 ms.
			long dateTimeInMilliesForUserTimeZone = mMobilePlatformFactory
					.CreateCalendarAdapter(obserationDateTime, timeZoneId, timeZoneOffsetInMins).GetDateWithOutTime()
					.GetTimeInMilliseconds()
					+ (timeZoneCalCurDate.GetMinsOfTheDay() * 60 * 1000L);
			obserationDateTime = mMobilePlatformFactory.CreateDateTime(dateTimeInMilliesForUserTimeZone);
			foodDiaryController.mCurrentDMElogEntry.SetObservationDateTime(obserationDateTime);
		}
		IFormatDataType dataTypeFormatter = mMobilePlatformFactory.CreateFormatDataType();
		String formattedTime = dataTypeFormatter.FormatDateTime(obserationDateTime,
				AppSupportResource.GetLocalizedDateTimeFormat("h:mm a"), timeZoneId, timeZoneOffsetInMins);
		// A German country code with a 24-hour device clock gets the " Uhr" suffix;
		// updateMealTimeLabel repeats the same rule, so the two must stay in step.
		if (stringService.IsEqual(AppSupportResource.GetCountryCode(), "DE")
				&& MobilePlatformFactoryLocator.GetMobilePlatformFactory().IsDeviceTimeFormatIs24Hours()) {
			formattedTime += " Uhr";
		}

		mView.SetMealTime(formattedTime);
		// Activity type 12 gets the snack time label; the same id makes OnTimeSetButtonClick check
		// for a clashing snack.
		String mealTimeLabel = foodDiaryController.mCurrentDMElogEntry.GetActivityTypeId() == 12 ? 
				GetString("MealDetailsView_SNACK_TIME") : GetString("MealDetailsView_MEAL_TIME");
		mView.ShowMealTime(mealTimeLabel);
		RefreshView();
	}

	/**
	 * Removes the food chosen in OnFoodItemDeleteActionDone and refreshes the star and the rows,
	 * because the meal name and the totals change; if removal throws InvalidDataException, nothing
	 * is refreshed.
	 */
	public void OnDeleteConfirmationYesButtonClick() {
		try {
			foodDiaryController.mCurrentDMElogEntry.RemoveFoodItemById(pendingDeleteFoodId);
			refreshMealStar();
			RefreshView();
		} catch (InvalidDataException e) {
		}

	}

	public void OnDeleteConfirmationNoButtonClick() {
	}

	/**
	 * Unregisters the listeners first, so no notification reaches this controller after its view
	 * and collaborators are set to null.
	 */
	@Override
	public void OnDestroy() {
		UnRegisterNotifications();
		mView = null;
		servingModels = null;
		stringService = null;
		foodDiaryController = null;
		foodItemList = null;
		pendingDeleteFoodId = null;
		mSelectedSnacksElogEntry = null;
		originalElogEntry = null;
		notesController = null;
		super.OnDestroy();
	}

	/**
	 * Handles the four registered notifications: 196 is the server reply to the current image
	 * upload, 197 and 198 show error dialogs, and 199 carries a downloaded food image.
	 */
	@Override
	public void OnNotificationEvent(int notificationId, IWDObject notificationObjectInfo) {
		switch (notificationId) {
		case 196:
			// Reads the request at the current index before advancing it; the request holds the
			// image data the reply lacks, and createFoodImageResponse pairs that data with the
			// server id for the local cache.
			FoodItemImageRequestDTO imageRequest = (FoodItemImageRequestDTO) (pendingImageRequests
					.GetItem(currentImageRequestIndex));
			currentImageRequestIndex++;

			FoodItemImageSaveResponseDTO imageResponseFromServerInDto = (FoodItemImageSaveResponseDTO) notificationObjectInfo;
			// The reply's RequestId is the local image id that createFoodImageRequest used, so
			// this rekeys that group to the server id and stamps the new id on each of its food
			// items.
			replaceFoodImageId(imageResponseFromServerInDto.RequestId,
					imageResponseFromServerInDto.FoodItemImageId);

			FoodItemImageResponseDTO imageResponseForCaching = createFoodImageResponse(
					imageResponseFromServerInDto, imageRequest.Base64EncodedFoodItemImage);

			DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFoodItemImageResponseDAO()
					.CreateRecord(imageResponseForCaching);

			// The meal is saved only after the last upload's reply. With three pending requests,
			// replies one and two each upload the next image, and the third reply saves.
			if (currentImageRequestIndex == pendingImageRequests.Count()) {
				saveMeal();
				notificationCenter.PostNotification(429, null);

				// Ask the user to rate the app
				if (AppSupportResource.isFeatureEnabled(1054)) {
					
					// Scans the rating lookups for the item whose FeatureID is "1". The inner
					// break stops at that item but the outer loop goes on, so both variables end
					// on the last lookup visited and on the item where its scan stopped.
					IWDObjectList appRatingFeatureList = dataAccessObjectFactory.getRatingFeatureListLookUpDAO()
							.Read(null, false);
						
					
					RatingFeatureLookUpDTO ratingFeatureLookUpDto = null;
					RatingFeatureItemDTO appRatingFeatureItemDTO = null;

					for (int index = 0; index < appRatingFeatureList.Count(); index++) {
						ratingFeatureLookUpDto = (RatingFeatureLookUpDTO) appRatingFeatureList.GetItem(index);
						for (int itemIndex = 0; itemIndex < ratingFeatureLookUpDto.AppRatingFeatureList.Count(); itemIndex++) {
							appRatingFeatureItemDTO = (RatingFeatureItemDTO) (ratingFeatureLookUpDto.AppRatingFeatureList
									.GetItem(itemIndex));
							if (stringService.IsEqual(appRatingFeatureItemDTO.FeatureID,
									stringService.GetStringValueOfInt(1)))
								break;
						}
					}
					AppRatingRequestDAO appRatingRequestDAO = dataAccessObjectFactory.getAppRatingRequestDAO();
					IWDObjectList idapRatingFeatureRequestList = appRatingRequestDAO.GetAllRecords();
					// With no stored rating requests the prompt is posted at once; otherwise the
					// last record after sorting decides, and no prompt is posted when the view has
					// no base controller.
					if (idapRatingFeatureRequestList != null && idapRatingFeatureRequestList.Count() > 0) {
						if (mView.GetBaseController() != null) {
							// Sorts the whole range, from 0 to Count() - 1, and then takes the
							// last record as the one that decides.
							idapRatingFeatureRequestList = mView.GetBaseController().sort(idapRatingFeatureRequestList, 0, idapRatingFeatureRequestList.Count() - 1);
						
							AppRatingRequestDTO appRatingRequestDTO = (AppRatingRequestDTO) (idapRatingFeatureRequestList
									.GetItem(idapRatingFeatureRequestList.Count() - 1));
							// Prompt status 0 posts the prompt without any interval check.
							if (appRatingRequestDTO.PromptStatus == 0) {
							
								BaseController.AppRatingFeatureID = stringService.GetStringValueOfInt(1);
								notificationCenter.PostNotification(243, null);
							} else if (ratingFeatureLookUpDto != null && appRatingFeatureItemDTO != null) {
								IDateTime nowDate = mMobilePlatformFactory.CreateDateTime();
								long currentTimeInMillies = nowDate.GetTimeInMilliseconds();
								long dateTimeInMilliesForRateNow;
								// The waiting period starts at the stored prompt time and depends
								// on the status: 1 uses the rate-us interval, 2 uses the item's
								// snooze duration, and any other value uses the no-thanks
								// interval.
								if (appRatingRequestDTO.PromptStatus == 1) {
									dateTimeInMilliesForRateNow = mView.GetBaseController().GetDateTimeInMilliesForRateNow(
											appRatingRequestDTO.PromptedDateTime.UnixTimeStampInMillis,
											appRatingRequestDTO.PromptedDateTime.TimeZoneOffsetInMins, appRatingRequestDTO.PromptedDateTime.OlsonId,
											ratingFeatureLookUpDto.RateUsIntervalInDays);

								} else if (appRatingRequestDTO.PromptStatus == 2) {
									dateTimeInMilliesForRateNow = mView.GetBaseController().GetDateTimeInMilliesForLater(
											appRatingRequestDTO.PromptedDateTime.UnixTimeStampInMillis,
											appRatingRequestDTO.PromptedDateTime.TimeZoneOffsetInMins, appRatingRequestDTO.PromptedDateTime.OlsonId,
											appRatingFeatureItemDTO.SnoozedDurationInDays);
								} else {
									dateTimeInMilliesForRateNow = mView.GetBaseController().GetDateTimeInMilliesForNoThanks(
											appRatingRequestDTO.PromptedDateTime.UnixTimeStampInMillis,
											appRatingRequestDTO.PromptedDateTime.TimeZoneOffsetInMins, appRatingRequestDTO.PromptedDateTime.OlsonId,
											ratingFeatureLookUpDto.NoThanksIntervalInDays);
								}

								AppRatingRequestDTO appRatingRequest = appRatingRequestDAO.GetRecord(stringService
										.GetStringValueOfInt(1));

								// Prompts only when the current time is past that point and
								// feature "1" has either no record or a record whose status is not
								// 1.
								if ((appRatingRequest == null && currentTimeInMillies > dateTimeInMilliesForRateNow)
										|| (appRatingRequest != null
												&& appRatingRequest.PromptStatus != 1 && currentTimeInMillies > dateTimeInMilliesForRateNow)) {
									BaseController.AppRatingFeatureID = stringService.GetStringValueOfInt(1);
									notificationCenter.PostNotification(243, null);
								}
							}
						}
					} else {
						BaseController.AppRatingFeatureID = stringService.GetStringValueOfInt(1);
						notificationCenter.PostNotification(243, null);
					}
				}

				// Every path through the save branch returns to the food diary, whether or not a
				// rating prompt was posted.
				mView.ShowFoodDiaryView();
			} else {
				// Not the last reply yet, so the request the index now points to is uploaded.
				uploadPendingFoodImage();
			}
			break;

			case 197:
				ShowFailureDialog();
				break;
			case 198:
				ShowNoNetworkDialog();
				break;
			case 199:
				// Download reply for a row queued by queueFoodImageDownload; the request id leads
				// back to the row's index in foodItemList.
				FoodItemImageResponseDTO imageResponseInDto = (FoodItemImageResponseDTO) notificationObjectInfo;
				
				int index = requestIdToFoodIndex.GetItem(imageResponseInDto.RequestId);
				// Only a non-negative index is applied. Once received equals pending, the right
				// navigation button that buildServingModels disabled is enabled again.
				if (index >= 0) {
					FoodItem foodItem = (FoodItem) (foodItemList.GetItem(index));
					receivedImageDownloadCount++;
					if (pendingImageDownloadCount == receivedImageDownloadCount) {
						mView.enableDisableNavigationBarRightButton(true);
					}
					applyFoodImage(foodItem, imageResponseInDto);
					mView.UpdateFoodImage(imageResponseInDto.FoodItemImageId,
							imageResponseInDto.Base64EncodedFoodItemImage, index);					
					
				}
				break;
		}
	}

	/**
	 * Registers for the same four ids that UnRegisterNotifications removes; a new case in
	 * OnNotificationEvent needs an entry in both methods.
	 */
	private void RegisterNotifications() {
		INotificationCenter notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
		notificationCenter.RegisterNotificationListener(196, this);
		notificationCenter.RegisterNotificationListener(197, this);
		notificationCenter.RegisterNotificationListener(198, this);
		notificationCenter.RegisterNotificationListener(199, this);
	}

	private void UnRegisterNotifications() {
		INotificationCenter notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
		notificationCenter.UnRegisterNotificationListener(196, this);
		notificationCenter.UnRegisterNotificationListener(197, this);
		notificationCenter.UnRegisterNotificationListener(198, this);
		notificationCenter.UnRegisterNotificationListener(199, this);
	}

	/**
	 * When the current entry's time differs from the snapshot in selectedMealEntry and both have
	 * carbs, records the snapshot's time in milliseconds on the current carbs as the old
	 * observation time.
	 */
	private void setOldObservationDateTimeIfChanged() {

		if (this.foodDiaryController.mCurrentDMElogEntry.GetObservationDateTime()
				.GetTimeInMilliseconds() != this.foodDiaryController.selectedMealEntry
				.GetObservationDateTime().GetTimeInMilliseconds()) {
			if (this.foodDiaryController.mCurrentDMElogEntry.GetCarbs() != null
					&& this.foodDiaryController.selectedMealEntry.GetCarbs() != null) {
				long oldObservationDateTimeInMillis = this.foodDiaryController.selectedMealEntry
						.GetObservationDateTime().GetTimeInMilliseconds();
				this.foodDiaryController.mCurrentDMElogEntry.GetCarbs().SetOldObservationDateTime(
						oldObservationDateTimeInMillis);
			}
		}
	}

	/**
	 * Posts notification 334 with a dictionary holding rule ids 3, 14 and 17 under "Rules_List"
	 * and the current entry under "Elog_Data".
	 */
	private void postRulesAndElogNotification() {
		IStringWDObjectDictionary postNotificationData = mMobilePlatformFactory.CreateStringWDObjectDictionary();
		IIntList rulesArrayList = mMobilePlatformFactory.CreateIntList();

		rulesArrayList.AddItem(3);
		rulesArrayList.AddItem(14);
		rulesArrayList.AddItem(17);

		postNotificationData.AddItem("Rules_List", rulesArrayList);
		postNotificationData.AddItem("Elog_Data", foodDiaryController.mCurrentDMElogEntry);
		mMobilePlatformFactory.GetNotificationCenter().PostNotification(334, postNotificationData);

	}

	/**
	 * Posts notification 451 carrying the given navigation id and time in a TaskDetails object.
	 */
	private void postMicroChallengeNotification(IDateTime observationDateTime, int navigationID) {
		MicroChallengeEventSubscriber.TaskDetails taskDetails = new MicroChallengeEventSubscriber.TaskDetails();
		taskDetails.NavigationID = navigationID;
		taskDetails.dateTime = observationDateTime;
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNotificationCenter()
				.PostNotification(451, taskDetails);
	}

	/**
	 * Queues the pending custom food for the server, writes a field-by-field DTO copy through
	 * FoodItemDAO.UpdateRecord, then clears foodDiaryController.foodItem so a later save does not
	 * send it again. Does nothing when no custom food is pending.
	 */
	private void saveCustomFood() {
		if (foodDiaryController.foodItem != null) {
			IDiabetesNetRequestQueuer netRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
					.GetNetworkTaskHandler().GetNetRequestQueuer();
			netRequestQueuer.QueueSaveCustomFoodRequest(foodDiaryController.foodItem);
			FoodItemDAO foodItemDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFoodItemDAO();
			FoodItemDTO foodItemToSave = new FoodItemDTO();

			foodItemToSave.FoodId = foodDiaryController.foodItem.FoodId;
			foodItemToSave.EntrySourceId = foodDiaryController.foodItem.EntrySourceId;
			foodItemToSave.ObservationStatus = foodDiaryController.foodItem.ObservationStatus;
			foodItemToSave.FoodName = foodDiaryController.foodItem.FoodName;
			foodItemToSave.DefaultServingSize = foodDiaryController.foodItem.DefaultServingSize;
			foodItemToSave.ServingType = foodDiaryController.foodItem.ServingType;
			foodItemToSave.Carbs = foodDiaryController.foodItem.Carbs;
			foodItemToSave.Fiber = foodDiaryController.foodItem.Fiber;
			foodItemToSave.Fat = foodDiaryController.foodItem.Fat;
			foodItemToSave.Calories = foodDiaryController.foodItem.Calories;
			foodItemToSave.Protein = foodDiaryController.foodItem.Protein;
			foodItemToSave.Sodium = foodDiaryController.foodItem.Sodium;
			foodItemToSave.EntryDateTime = foodDiaryController.foodItem.EntryDateTime;

			foodItemDAO.UpdateRecord(foodItemToSave);
			foodDiaryController.foodItem = null;
		}
	}

	/**
	 * Adds an image only when it exists and its id has not been seen. A non-null id is recorded,
	 * so a later item with the same id adds no second copy and leaves its model's displayImage
	 * unset.
	 */
	private void addDisplayImage(String imageString, String imageId, ServingListModel model) {
	    if (imageString != null && !seenImageIds.ContainsKey(imageId))  {
	        if (imageId != null) {
	            seenImageIds.AddItem(imageId, "");
            }
	        displayImages.AddItem(imageString);
	        model.displayImage = imageString;
        }
    }

	/**
	 * Resets the star to off, then turns it on only if a saved meal exists whose name equals the
	 * name built from the current foods and which has at least one item. With no carbs, the star
	 * stays off and existingMeal stays null.
	 */
	private void refreshMealStar() {
		existingMeal = null;
		isMyMealStarred = false;
		mView.SetMyMealStarIcon(isMyMealStarred);

		if (foodDiaryController.mCurrentDMElogEntry.GetCarbs() == null) {
			return;
		}

		IWDObjectList mealsFoodItemList = foodDiaryController.mCurrentDMElogEntry.GetCarbs().GetFoodItemList();
		String mealName = buildMealName(mealsFoodItemList);
		MealDTO mealEntry = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getMealDAO()
				.GetRecordByNameQueryDTO(mealName);
                    
        if (mealEntry == null) {
        	return;
        }
        
        existingMeal = mealEntry;
        
        if (existingMeal != null && existingMeal.MealItemList != null && existingMeal.MealItemList.Count() > 0) {
        	isMyMealStarred = true;
    		mView.SetMyMealStarIcon(isMyMealStarred);
        }
	}

	/**
	 * Joins the food names in alphabetical order with ", ", so foods Toast and Apple give "Apple,
	 * Toast". This string is both the key for the saved-meal lookup and the name of a new saved
	 * meal.
	 */
	private String buildMealName(IWDObjectList mealsFoodItemList) {
		IMutableString sbMealName = mMobilePlatformFactory.CreateMutableString();
		IStringList listFoodName = mMobilePlatformFactory.CreateStringList();

		for (int i = 0; i < mealsFoodItemList.Count(); i++) {
			FoodItem foodItem = (FoodItem) mealsFoodItemList.GetItem(i);
			listFoodName.AddItem(foodItem.GetFoodName());
		}
		listFoodName.SortAphabetically();

		// Construct meal name
		for (int i = 0; i < listFoodName.Count(); i++) {
			String foodName = listFoodName.GetItem(i);
			// For i > 0 a separator goes before each name, because i stays below the list count
			// inside this loop.
			if ((i > 0) && (i != mealsFoodItemList.Count())) {
				sbMealName.AppendString(", ");
			}
			sbMealName.AppendString(foodName);
		}

		return sbMealName.ReturnString();
	}

	public void OnAddAnotherFoodLabelClick() {
		AnalyticsUtil.logAllFoodEntryAddAnother();
		RemoteLogger.i(TAG, "User clicked for add another food");
		mView.NavigateToFoodSearchView();
	}

	/**
	 * Expects a group to exist under requestId. After the loop, the same list is stored under the
	 * server id and the old key is removed.
	 */
	private void replaceFoodImageId(String requestId, String serversReturnedImageId) {
		IWDObjectList foodItemsToBeUpdated = (IWDObjectList) (foodItemsByImageId.GetItem(requestId));
		for (int i = 0; i < foodItemsToBeUpdated.Count(); i++) {
			FoodItem foodItem = (FoodItem) (foodItemsToBeUpdated.GetItem(i));
			foodItem.SetFoodItemImageId(serversReturnedImageId);
		}
		foodItemsByImageId.RemoveItem(requestId);
		foodItemsByImageId.AddItem(serversReturnedImageId, foodItemsToBeUpdated);
	}

	private void applyFoodImage(FoodItem foodItem, FoodItemImageResponseDTO imageResponseInDto) {
		foodItem.SetFoodItemImageId(imageResponseInDto.FoodItemImageId);
		foodItem.SetFoodImage(imageResponseInDto.Base64EncodedFoodItemImage);
	}

	/**
	 * Sends the request at currentImageRequestIndex. The view converts its image data first, and
	 * the new DTO keeps RequestId so the 196 reply can find its group.
	 */
	private void uploadPendingFoodImage() {
		RemoteLogger.i(TAG, "Sending food image to server..");
		FoodItemImageRequestDTO localCopy = (FoodItemImageRequestDTO) (pendingImageRequests.GetItem(currentImageRequestIndex));

		IDiabetesNetRequestQueuer diabetesNetRequestQueuer = (IDiabetesNetRequestQueuer) (mMobilePlatformFactory
				.GetNetworkTaskHandler().GetNetRequestQueuer());

		FoodItemImageRequestDTO foodItemImageRequestDTO = new FoodItemImageRequestDTO();

		String convertedBase64encodedString = null;

		convertedBase64encodedString = mView.UploadImageToServerforMeals(localCopy.Base64EncodedFoodItemImage);

		foodItemImageRequestDTO.Base64EncodedFoodItemImage = convertedBase64encodedString;
		foodItemImageRequestDTO.CRUDOperation = localCopy.CRUDOperation;
		foodItemImageRequestDTO.FoodItemImageID = localCopy.FoodItemImageID;

		foodItemImageRequestDTO.RequestId = localCopy.RequestId;

		diabetesNetRequestQueuer.QueueFoodImageUploadRequest(foodItemImageRequestDTO);

	}

	/**
	 * Runs in this order: the note text goes into the entry, the flag is set, the old time is
	 * recorded, a replaced snack entry is removed, the entry delta goes to the server, the entry
	 * is stored locally, then the saved meal and the custom food are synced. Only after that is
	 * the progress dialog hidden and notification 139 posted.
	 */
	private void saveMeal() {
		RemoteLogger.i(TAG, "User clicked save button for save meal");
		notesController.SetFreeTextNote();
		mIsMealSaved = true;
		setOldObservationDateTimeIfChanged();
		DeleteOldEntry();
		SendElogEntryToServer();
		AddElogToDB();
		SendMealToServerAndPersistIt();
		saveCustomFood();
		mView.HideProgressDialog();
		postMealSavedNotification();
	}

	/**
	 * Posts notification 139 with the strings "24" and "2", in that order.
	 */
	private void postMealSavedNotification() {

		INotificationCenter notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
		IStringService stringService = mMobilePlatformFactory.CreateStringService();
		IStringList postNotificationData = mMobilePlatformFactory.CreateStringList();

		postNotificationData.AddItem(stringService.GetStringValueOfInt(24));
		postNotificationData.AddItem(stringService.GetStringValueOfInt(2));
		notificationCenter.PostNotification(139, postNotificationData);
	}

	public void ShowLoadingMessageForSavingToServer() {
		mView.ShowLoadingDialogForSave(GetString("FoodDiaryView_SAVE_FOOD_IMAGES_LOADING_MESG"));
	}

	/**
	 * Builds a new saved meal with a random UUID, the sorted name from buildMealName, the current
	 * time in milliseconds and one meal item per food, converted in list order.
	 */
	private MealDTO createMealDto(IWDObjectList mealsFoodItemList) {

		DomainToDtoObjectConverter domainToDtoObjectConverter = DiabetesQueuryEnricherFactoryLocator
				.GetDiabetesQueryEnricherFactory().GetDomainToDtoObjectConverter();

		MealDTO mealDto = new MealDTO();

		mealDto.MealId = mMobilePlatformFactory.GetUUIDGenerator().GetRandomUUID();
		mealDto.Name = buildMealName(mealsFoodItemList);
		mealDto.EditedDateTime = mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds();

		IWDObjectList mealItemList = mMobilePlatformFactory.CreateWDObjectList();

		for (int i = 0; i < mealsFoodItemList.Count(); i++) {
			FoodItem foodItem = (FoodItem) mealsFoodItemList.GetItem(i);
			MealItemDTO fodDTo = domainToDtoObjectConverter.ConvertToMealItemDTO(foodItem, null);
			mealItemList.AddItem(fodDTo);

		}

		mealDto.MealItemList = mealItemList;
		return mealDto;
	}

	public void OnAddAdditionalCarbLabelClick() {
		AnalyticsUtil.logAllFoodEntryAddCarbs();
		RemoteLogger.i(TAG, "User clicked for add another carb");
		mView.NavigateToJustAddCarbView(null);
	}

	/**
	 * Only toggles the star; SendMealToServerAndPersistIt creates, deletes or updates the saved
	 * meal at save time.
	 */
	public void OnMyMealStarIconClick() {
		AnalyticsUtil.logAllFoodMealsMyMealsStar();
		RemoteLogger.i(TAG, "User clicked for save favourite food");
		isMyMealStarred = !isMyMealStarred;
		mView.SetMyMealStarIcon(isMyMealStarred);
	}

	/**
	 * The picker range runs from the patient's birth date, shifted by the user's time zone offset,
	 * up to the current time.
	 */
	public void OnMealTimePickerClick() {
		mView.ShowTimePicker(2, foodDiaryController.mCurrentDMElogEntry.GetObservationDateTime(), null, 0,
				LoadDateTimeLowerBoundInMillies(), LoadMaxAllowedDateTimeForPicker());
	}

	/**
	 * Returns false when the save must stop: a future time is replaced by now, and for snacks an
	 * existing entry at that time opens the update dialog without changing the time. needsRefresh
	 * is set in every case, so OnViewLoaded keeps the picked time.
	 */
	public boolean OnTimeSetButtonClick(IDateTime pickedTime) {
		boolean returnValue = true;
		foodDiaryController.needsRefresh = true;
		IDateTime now = mMobilePlatformFactory.CreateDateTime();
		if (pickedTime.GetTimeInMilliseconds() > now.GetTimeInMilliseconds()) {
			pickedTime = now;
			returnValue = false;
		}

		if (foodDiaryController.mCurrentDMElogEntry.GetActivityTypeId() == 12) {
			mSelectedSnacksElogEntry = foodDiaryController.findEntryAtTime(pickedTime);
			if (mSelectedSnacksElogEntry != null) {
				returnValue = false;
				String message = GetString("FoodDetails_view_SNACK_ALREADY_EXIST");
				IStringList buttonTitles = mMobilePlatformFactory.CreateStringList();
				buttonTitles
						.AddItem(GetString("global_label_UPDATE"));
				buttonTitles.AddItem(GetString("LBL_CANCEL"));

				IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes("", message,
						buttonTitles);
				dialogAttributes.SetDialogType(2);
				mView.ShowSnackTimeAlreadyExistDialog(dialogAttributes);
			} else {
				foodDiaryController.mCurrentDMElogEntry.SetObservationDateTime(pickedTime);
			}
		} else {
			foodDiaryController.mCurrentDMElogEntry.SetObservationDateTime(pickedTime);
		}
		updateMealTimeLabel();
		return returnValue;

	}

	/**
	 * Formats and shows the current observation time with the same pattern and suffix rule as
	 * OnViewLoaded.
	 */
	private void updateMealTimeLabel() {
		IFormatDataType dataTypeFormatter = mMobilePlatformFactory.CreateFormatDataType();
		String timeZoneId = foodDiaryController.mCurrentDMElogEntry.GetTimeZoneId();
		int timeZoneOffsetInMins = foodDiaryController.mCurrentDMElogEntry.GetTimeZoneOffsetInMinutes();
		String formattedTime = dataTypeFormatter.FormatDateTime(
				foodDiaryController.mCurrentDMElogEntry.GetObservationDateTime(),
				AppSupportResource.GetLocalizedDateTimeFormat("h:mm a"), timeZoneId, timeZoneOffsetInMins);
		if (stringService.IsEqual(AppSupportResource.GetCountryCode(), "DE")
				&& MobilePlatformFactoryLocator.GetMobilePlatformFactory().IsDeviceTimeFormatIs24Hours()) {
			formattedTime += " Uhr";
		}
		mView.SetMealTime(formattedTime);
	}
	
	/**
	 * Birth date plus the user's current offset in milliseconds; an offset of -300 minutes
	 * subtracts 18,000,000 ms.
	 */
	public long LoadDateTimeLowerBoundInMillies() {
		DiabetesQueryEnricher diabetesQueryEnricher = DiabetesQueuryEnricherFactoryLocator
				.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
		PatientLookUpDTO patient = diabetesQueryEnricher.GetPatient();
		IDateTime now = mMobilePlatformFactory.CreateDateTime();
		int timeZoneOffsetForUser = mMobilePlatformFactory.GetTimeZoneProvider()
				.GetTimeZoneOffsetInMinutesForUserTimeZone(now);
		long dateTimeLowerBoundInMillies = patient.DateOfBirth + (timeZoneOffsetForUser * 60000L);
		return dateTimeLowerBoundInMillies;
	}

	/**
	 * The upper bound is the current time from CreateDateTime, so the picker cannot go past the
	 * present.
	 */
	public long LoadMaxAllowedDateTimeForPicker() {
		IDateTime currentServerTime = mMobilePlatformFactory.CreateDateTime();
		long maxDateTimeInMillies = currentServerTime.GetTimeInMilliseconds();
		return maxDateTimeInMillies;
	}

	/**
	 * Opens editable items only: ids starting with "-1001" go to the just-carbs view, others to
	 * the food edit view with a copy of their nutrients. For external source 15, the serving type
	 * becomes the display name of the matching custom type, compared without case, and the last
	 * match wins; with no match it stays null and nothing opens.
	 */
	public void OnFoodItemClick(int position) {
		RemoteLogger.i(TAG, "User clicked foods list items");
		FoodItem foodItem = (FoodItem) foodItemList.GetItem(position);
		
		if (foodItem != null) {
			if(AppSupportResource.IsRecordEditable(foodItem.GetSourceType()))
			{
				String foodItemID = foodItem.GetFoodId();
				if (stringService.IsStringStartsWith(foodItemID, "-1001")) {
					mView.NavigateToJustAddCarbView(foodItemID);
				} else {
	
					ElogFoodItemDTO selectedFoodItemInfo = new ElogFoodItemDTO();
					selectedFoodItemInfo.FoodName = foodItem.GetFoodName();
					selectedFoodItemInfo.FoodId = foodItemID;
					selectedFoodItemInfo.Carbs = foodItem.GetCarbs();
					selectedFoodItemInfo.Calories = foodItem.GetCalories();
					selectedFoodItemInfo.FoodImageId = foodItem.GetFoodItemImageId();
					selectedFoodItemInfo.Fat = foodItem.GetFat();
					selectedFoodItemInfo.Protein = foodItem.GetProtien();
					selectedFoodItemInfo.Sodium = foodItem.GetSodium();
					selectedFoodItemInfo.DefaultServingSize = foodItem.GetDefaultServingSize();
					selectedFoodItemInfo.Cholestrol = foodItem.GetCholestrol();
					selectedFoodItemInfo.TransFat = foodItem.GetTransFat();
					selectedFoodItemInfo.Potassium = foodItem.GetPotassium();
					selectedFoodItemInfo.Sugar = foodItem.GetSugar();
					selectedFoodItemInfo.AddedSugars = foodItem.GetAddedSugar();
					selectedFoodItemInfo.Fiber = foodItem.GetFiber();
					selectedFoodItemInfo.SaturatedFat = foodItem.GetSaturatedFat();
					selectedFoodItemInfo.PolyUnSaturatedFat = foodItem.GetPolyUnSaturatedFat();
					selectedFoodItemInfo.MonoUnSaturatedFat = foodItem.GetMonoUnSaturatedFat();
					selectedFoodItemInfo.Base64EncodedFoodItemImage = foodItem
							.GetFoodImageAsBase64EncodedString();
	
					if (foodItem.GetExternalSourceID() == 15) {
						for (int i = 0; i < customServingTypes.Count(); i++) {
							CustomFoodServingTypeLookUpDTO recordItem = (CustomFoodServingTypeLookUpDTO) customServingTypes
									.GetItem(i);
							if (stringService.CompareToIgnoreCase(foodItem.GetServingType(),
									recordItem.ServingTypeName) == 0)
								selectedFoodItemInfo.ServingType = recordItem.ServingTypeDisplayName;
						}
					} else {
						selectedFoodItemInfo.ServingType = foodItem.GetServingType();
					}
					if (selectedFoodItemInfo.ServingType != null) {
						selectedFoodItemInfo.ExternalSourceID = foodItem.GetExternalSourceID();
						selectedFoodItemInfo.ServingsConsumed = foodItem.GetServingsConsumed();
						mView.NavigateToFoodEditView(foodDiaryController.mSelectedActivityType, selectedFoodItemInfo);
					}
				}
			}
		}
	}

	/**
	 * Source type 6 cannot be deleted and returns false. Otherwise the food id is remembered and a
	 * yes/no dialog is shown, and its yes handler removes the food.
	 */
	public boolean OnFoodItemDeleteActionDone(int position) {
		FoodItem foodItem = (FoodItem) foodItemList.GetItem(position);
		if(foodItem.GetSourceType() == 6)
		{
			return false;
		}
		pendingDeleteFoodId = foodItem.GetFoodId();
		IResourceProvider resourceProvider = mMobilePlatformFactory.GetResourceProvider();
		String message = resourceProvider.GetString("Message_DELETE_FOOD");
		IStringList buttonTitles = mMobilePlatformFactory.CreateStringList();

		buttonTitles.AddItem(resourceProvider.GetString("global_label_YES"));
		buttonTitles.AddItem(resourceProvider.GetString("global_label_NO"));

		IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes("", message,
				buttonTitles);

		dialogAttributes.setTextAlignment(2);
		mView.ShowFoodItemDeleteConfirmationDialog(dialogAttributes);
		return true;

	}

	/**
	 * Returns at once when there is no entry. A new entry has its time checked first, and an
	 * invalid time hides the progress dialog and stops. Pending images start the upload chain
	 * whose last 196 reply saves; otherwise the meal is saved and the diary shown at once.
	 */
	public void OnDoneButtonClick() {
		if (foodDiaryController.mCurrentDMElogEntry == null) {
			return;
		}
		ShowLoadingMessageForSavingToServer();

		boolean isMealTimeValid = true;
		if (!foodDiaryController.mCurrentDMElogEntry.IsEditEntry()) {
			isMealTimeValid = OnTimeSetButtonClick(foodDiaryController.mCurrentDMElogEntry.GetObservationDateTime());
		}

		if (!isMealTimeValid) {
			mView.HideProgressDialog();
			return;
		}

		// Only the first image is sent here; the rest follow one per reply in OnNotificationEvent.
		if (pendingImageRequests.Count() > 0) { 
			ShowLoadingMessageForSavingToServer();
			uploadPendingFoodImage();
			postRulesAndElogNotification();
		}

		else {
			saveMeal();
			AnalyticsUtil.logLogbookFoodEditEntrySave();
			notificationCenter.PostNotification(429, null);
			notificationCenter.PostNotification(470, null);
			mView.ShowFoodDiaryView();
		}

	}

	/**
	 * Stores the current entry locally together with the snapshot in selectedMealEntry, then posts
	 * notification 408.
	 */
	public void AddElogToDB() {
		DiabetesQueryEnricher diabetesQueryEnricher = DiabetesQueuryEnricherFactoryLocator
				.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();

		diabetesQueryEnricher.AddElogToDB(foodDiaryController.mCurrentDMElogEntry, foodDiaryController.selectedMealEntry);
		notificationCenter.PostNotification(408, null);
	}

	/**
	 * Acts only when an entry was replaced by merging into an existing snack and its record is
	 * still stored. The copy loses its carbs and is marked as an edit before its delta is
	 * computed, sent, and the local row deleted. If the delta throws DomainException, nothing is
	 * sent and originalElogEntry stays set.
	 */
	public void DeleteOldEntry() {

		if (originalElogEntry != null) {
			ELOGEntryDAO elogEntryDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
					.getELOGEntryDAO();

			ELOGEntryDTO recordToDell = elogEntryDAO.GetRecord(originalElogEntry.GetEntryId());
			if (recordToDell != null) {

				originalElogEntry.SetCarbs(null);
				originalElogEntry.SetEditEntry(true);
				DiabetesElogEntry deltaEntry = null;
				try {
					deltaEntry = DiabetesElogEntryService
							.GetDeltaDiabetesElogEntryWithUpdatedStatusForEntry(originalElogEntry);
					if (deltaEntry.GetCarbs() != null) {
						deltaEntry.GetCarbs().SetSourceType(1);
					}
				} catch (DomainException exception) {

				}

				if (deltaEntry != null) {
					IDiabetesNetRequestQueuer netRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
							.GetNetworkTaskHandler().GetNetRequestQueuer();
					netRequestQueuer.SendElogEntryToServer(deltaEntry);
					elogEntryDAO.DeleteELOGEntryById(recordToDell.EntryId);
					originalElogEntry = null;
				}
			}
		}

	}
	
	/**
	 * Inserts a saved meal when the star is on, none is saved yet and foods exist; deletes when
	 * one is saved but the star is off; updates when both hold and foods exist. Any other case,
	 * such as a starred meal with no foods, does nothing.
	 */
	public void SendMealToServerAndPersistIt() {
		IDiabetesNetRequestQueuer netRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
				.GetNetworkTaskHandler().GetNetRequestQueuer();
		MealDAO mealDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getMealDAO();

		// insert
		if (existingMeal == null && isMyMealStarred && foodItemList.Count() > 0) {
			MealDTO mealDTO = createMealDto(foodItemList);
			netRequestQueuer.QueueCreateMealRequest(mealDTO);
			mealDAO.CreateRecord(mealDTO);
		}
		// delete
		else if (existingMeal != null && !isMyMealStarred) {
			netRequestQueuer.QueueDeleteMealRequest(existingMeal);
			mealDAO.DeleteMealById(existingMeal.MealId);
		}
		// update
		else if (existingMeal != null && isMyMealStarred && foodItemList.Count() > 0) {
			// Only the first saved meal item takes part: the food whose id equals its FoodId is
			// converted with that item passed in, then the saved meal is written locally and
			// queued.
			MealItemDTO firstItem = (MealItemDTO)existingMeal.MealItemList.GetItem(0);
			String existingMealItemId = firstItem.FoodId;
			MealItemDTO matchedItem = firstItem;
			DomainToDtoObjectConverter domainToDtoObjectConverter = DiabetesQueuryEnricherFactoryLocator
					.GetDiabetesQueryEnricherFactory().GetDomainToDtoObjectConverter();
			for (int i = 0; i< foodItemList.Count(); i++) {
				FoodItem foodItem = (FoodItem) foodItemList.GetItem(i);	
				if (stringService.IsEqual(foodItem.GetFoodId(), existingMealItemId)) {
					matchedItem = domainToDtoObjectConverter.ConvertToMealItemDTO(foodItem, matchedItem);
				}
			}
			mealDAO.UpdateRecord(existingMeal);
			netRequestQueuer.QueueUpdateMealRequest(existingMeal);
		}
	}

	/**
	 * Logs the save by meal kind, computes the entry delta and sends it with the pending activity
	 * type. Nothing is sent when the delta is null or its computation throws.
	 */
	public void SendElogEntryToServer() {

		// getMealActivityTypeCode maps 0, 1 and 2 to activity ids 1, 3 and 5, and every other
		// pending id is logged as a snack.
		if (foodDiaryController.pendingActivityTypeId == getMealActivityTypeCode(0)) {
			AnalyticsUtil.logAllFoodBreakfastSave();
		} else if (foodDiaryController.pendingActivityTypeId == getMealActivityTypeCode(1)) {
			AnalyticsUtil.logAllFoodLunchSave();
		} else if (foodDiaryController.pendingActivityTypeId == getMealActivityTypeCode(2)) {
			AnalyticsUtil.logAllFoodDinnerSave();
		} else {
			AnalyticsUtil.logAllFoodSnackSave();
		}
		notesController.SetFreeTextNote();
		DiabetesElogEntry deltaEntry = null;
		try {
			deltaEntry = DiabetesElogEntryService
					.GetDeltaDiabetesElogEntryWithUpdatedStatusForEntry(foodDiaryController.mCurrentDMElogEntry);
			if (deltaEntry != null && deltaEntry.GetCarbs() != null) {
				deltaEntry.GetCarbs().SetSourceType(1);
			}
		} catch (DomainException exception) {
		}

		int numOfPostedItems = 0;
		int containsScannedFoodItem = 0;
		boolean containsSamsungSHealthItem = false;
		IDateTime itemObservationDateTime = null;

		if (deltaEntry == null) {
			return;
		}
		if ((deltaEntry != null) && (deltaEntry.GetCarbs() != null)) {
			IWDObjectList foodItemList = deltaEntry.GetCarbs().GetFoodItemList();

			// Counts the items not in status 3 and keeps the time of the last one counted. A
			// scanned item from source 14 takes precedence over any item from source 33, whatever
			// their order.
			for (int counter = 0; counter < foodItemList.Count(); counter++) {
				FoodItem foodItem = (FoodItem) (foodItemList.GetItem(counter));
				if (foodItem.GetStatus() != 3) {
					itemObservationDateTime = foodItem.GetObservationDateTime();
					numOfPostedItems++;				
						if (foodItem.GetExternalSourceID() == 14
								&& foodItem.getIsFoodScanned() == 1) {
							containsScannedFoodItem = 1;
						} else if(foodItem.GetExternalSourceID() == 33)
						{
							containsSamsungSHealthItem = true; 
						}

				}
			}
		}
		// Navigation id 1 for a scanned food, 8 for a source 33 item, 4 otherwise; with no counted
		// items, neither notification is posted.
		if (numOfPostedItems > 0) {
			postRulesAndElogNotification();
			if (containsScannedFoodItem == 1)
				postMicroChallengeNotification(itemObservationDateTime, 1);
			else if(containsSamsungSHealthItem)
				postMicroChallengeNotification(itemObservationDateTime, 8);
			else
				postMicroChallengeNotification(itemObservationDateTime, 4);
		}
		deltaEntry.SetActivityTypeId(foodDiaryController.pendingActivityTypeId);
		IDiabetesNetRequestQueuer netRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
				.GetNetworkTaskHandler().GetNetRequestQueuer();
		netRequestQueuer.SendElogEntryToServer(deltaEntry);

	}

	/**
	 * Adds every current food to the existing snack, keeps a deep copy of the current entry for
	 * DeleteOldEntry, makes the existing snack the current edit entry with a fresh snapshot,
	 * resets the rows and reruns OnViewLoaded. An InvalidDataException while adding goes to
	 * foodDiaryController.OnInvalidCarbsInput.
	 */
	public void OnSnackTimeAlreadyExistDialogEditButtonClick() {
		IWDObjectList foodItemList = this.foodDiaryController.mCurrentDMElogEntry.GetCarbs()
				.GetFoodItemList();

		try {
			for (int counter = 0; counter < foodItemList.Count(); counter++) {
				mSelectedSnacksElogEntry.AddFoodItemToCarbs((FoodItem) (foodItemList.GetItem(counter)));
			}

			originalElogEntry = (DiabetesElogEntry) foodDiaryController.mCurrentDMElogEntry.DeepCloneEntity();
			foodDiaryController.mCurrentDMElogEntry = mSelectedSnacksElogEntry;
			foodDiaryController.mCurrentDMElogEntry.SetEditEntry(true);
			foodDiaryController.selectedMealEntry = (DiabetesElogEntry) foodDiaryController.mCurrentDMElogEntry.DeepCloneEntity();
			foodDiaryController.selectedMealEntry.SetEditEntry(true);

			servingModels = mMobilePlatformFactory.CreateWDObjectList();
			OnViewLoaded();

		} catch (InvalidDataException exception) {
			foodDiaryController.OnInvalidCarbsInput();
		}
	}

	/**
	 * Rebuilds the row models and all image bookkeeping from scratch on every refresh, so images
	 * are regrouped each time; rows follow foodItemList order.
	 */
	private void buildServingModels() {
		foodItemsByImageId = mMobilePlatformFactory.CreateStringWDObjectDictionary();
		pendingImageRequests = mMobilePlatformFactory.CreateWDObjectList();
		seenImageIds = mMobilePlatformFactory.CreateStringDictionary();
		displayImages = mMobilePlatformFactory.CreateStringList();

		Carbs carbs = foodDiaryController.mCurrentDMElogEntry.GetCarbs();
		if (carbs == null)
			foodItemList = mMobilePlatformFactory.CreateWDObjectList();
		else
			foodItemList = carbs.GetFoodItemList();

		servingModels.RemoveAll();
		IFormatDataType formatDataType = mMobilePlatformFactory.CreateFormatDataType();
		for (int index = 0; index < foodItemList.Count(); index++) {
			FoodItem foodItem = (FoodItem) foodItemList.GetItem(index);
			ServingListModel model = new ServingListModel();
			model.foodSource = foodItem.GetExternalSourceID();
			if (isJustCarbsEntry(foodItem)) {
				model.mServingLeftLabel = GetString("JUST_CARBS_TEXT");
			} else {
				model.mServingLeftLabel = foodItem.GetFoodName();
			}
			// Amounts scale by servings consumed over the default serving: 150 calories per
			// default serving with 2 consumed and a default of 1 gives 300, shown rounded with the
			// calories label.
			double serving = foodItem.GetServingsConsumed();
			double defaultServing = foodItem.GetDefaultServingSize();
			double calories = foodItem.GetCalories();

			IMutableString calculatedCalories = mMobilePlatformFactory.CreateMutableString().AppendString(
					formatDataType.FormatDouble(
							formatDataType.RoundOffToNearestLong(calories * (serving / defaultServing)), "0", true));
			calculatedCalories.AppendString(" ").AppendString(
					mMobilePlatformFactory.GetResourceProvider().GetString("FoodDiaryView_label_CALORIES"));
			model.mServingCaloriesLabel = calculatedCalories.ReturnString();

			IMutableString calculatedSodium = mMobilePlatformFactory.CreateMutableString().AppendString(
					formatDataType.FormatDouble(
							formatDataType.RoundOffToNearestLong(foodItem.GetSodium() * (serving / defaultServing)), "0",
							true));
			calculatedSodium
					.AppendString(" ")
					.AppendString(
							mMobilePlatformFactory.GetResourceProvider().GetString("CustomFoodEntryView_label_MG_SODIUM"));
			model.mServingSodiumLabel = calculatedSodium.ReturnString();

			IMutableString calculatedCarbs = mMobilePlatformFactory.CreateMutableString();
			calculatedCarbs.AppendString(formatDataType.FormatDouble(
					formatDataType.RoundOffToNearestLong(foodItem.GetCarbs() * (serving / defaultServing)), "0", true));
			calculatedCarbs.AppendString(" ").AppendString(
					mMobilePlatformFactory.GetResourceProvider().GetString("FoodDiaryView_GRAM_PER_CARBS_UNIT"));
			if(foodItem.GetSourceType() == 6)
			{
				model.isSHealth = true;
			}
			model.mServingRightLabel = calculatedCarbs.ReturnString();

            // Ids starting with "-1001" get no serving sub-label.
            if (!stringService.IsStringStartsWith(foodItem.GetFoodId(), "-1001")) {
				IMutableString servingInfo = mMobilePlatformFactory.CreateMutableString();
				servingInfo.AppendString(foodDiaryController.GetUnicodeValue(serving));
			if (foodItem.GetExternalSourceID() == 15) {
					for (int i = 0; i < customServingTypes.Count(); i++) {
						CustomFoodServingTypeLookUpDTO recordItem = (CustomFoodServingTypeLookUpDTO) customServingTypes
								.GetItem(i);
						if (stringService.CompareToIgnoreCase(foodItem.GetServingType(),
								recordItem.ServingTypeName) == 0) {
							servingInfo.AppendString(" ").AppendString(recordItem.ServingTypeDisplayName);
						}
					}
				} else {
					servingInfo.AppendString(" ").AppendString(foodItem.GetServingType());
				}
				model.mServingRightSubLabel = servingInfo.ReturnString();
			}
			// Source 33 items without a serving type get an empty sub-label.
			if (foodItem.GetExternalSourceID() == 33
					&& foodItem.GetServingType() == null) {
				model.mServingRightSubLabel = "";
			}

			// Local image: items sharing an image id share one group and one upload request. An
			// item with a null id gets a request but is not grouped under a key.
			if (foodItem.GetFoodImageAsBase64EncodedString() != null) {
				IWDObjectList foodItemsAgainstImageId;
				if (!foodItemsByImageId.ContainsKey(foodItem.GetFoodItemImageId())) {
					foodItemsAgainstImageId = mMobilePlatformFactory.CreateWDObjectList();
					if (foodItem.GetFoodItemImageId() != null) {
                        foodItemsByImageId.AddItem(foodItem.GetFoodItemImageId(), foodItemsAgainstImageId);
                    }

					FoodItemImageRequestDTO foodImageRequest = createFoodImageRequest(foodItem.GetFoodItemImageId(),
							foodItem.GetFoodImageAsBase64EncodedString());
					pendingImageRequests.AddItem(foodImageRequest);
				} else {
					foodItemsAgainstImageId = (IWDObjectList) foodItemsByImageId.GetItem(foodItem
							.GetFoodItemImageId());
				}
				foodItemsAgainstImageId.AddItem(foodItem);
				model.foodItemImage = foodItem.GetFoodImageAsBase64EncodedString();
            } else if (foodItem.GetExternalSourceID() == 33) {
                FoodItemImageResponseDTO foodItemImageResponseDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFoodItemImageResponseDAO().GetRecord(foodItem
                        .GetFoodItemImageId());
                if (foodItemImageResponseDTO != null) {
                    String foodItemImage = foodItemImageResponseDTO.Base64EncodedFoodItemImage;
                    if (foodItemImage != null) {
                        foodItem.SetFoodImage(foodItemImage);
                        foodItem.SetFoodItemImageId(foodItemImageResponseDTO.FoodItemImageId);
                        model.foodItemImage = foodItemImageResponseDTO.Base64EncodedFoodItemImage;
                    }
                } else {
                    pendingImageDownloadCount++;
                    queueFoodImageDownload(foodItem, index);
                    mView.enableDisableNavigationBarRightButton(false);
                }
            }
			addDisplayImage(foodItem.GetFoodImageAsBase64EncodedString(), foodItem.GetFoodItemImageId(), model);
			servingModels.AddItem(model);
		}
	}

	/**
	 * The request id is the prefix plus the food id, and the position is stored so the reply
	 * updates the right row.
	 */
	private void queueFoodImageDownload(FoodItem foodItem, int position) {
		FoodItemImageRequestDTO imageRequestDTO = new FoodItemImageRequestDTO();
		imageRequestDTO.RequestId = REQUEST_ID_PREFIX_FOR_GET_FOOD_IMAGE + foodItem.GetFoodId();
		imageRequestDTO.FoodItemImageID = foodItem.GetFoodItemImageId();
		requestIdToFoodIndex.AddItem(imageRequestDTO.RequestId, position);
		IDiabetesNetRequestQueuer netRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
		netRequestQueuer.QueueGetFoodImageRequest(imageRequestDTO);
	}

	/**
	 * The local image id doubles as the request id, which replaceFoodImageId relies on to find the
	 * group.
	 */
	private FoodItemImageRequestDTO createFoodImageRequest(String foodItemImageId, String foodItemImageEncodedString) {
		FoodItemImageRequestDTO imageRequestDTO = new FoodItemImageRequestDTO();
		imageRequestDTO.RequestId = foodItemImageId;
		imageRequestDTO.Base64EncodedFoodItemImage = foodItemImageEncodedString;
		return imageRequestDTO;
	}

	/**
	 * Pairs the server's image id with the locally held image data for the cache.
	 */
	private FoodItemImageResponseDTO createFoodImageResponse(
			FoodItemImageSaveResponseDTO imageSaveResponseFromServerInDto, String imageEncodedString) {
		FoodItemImageResponseDTO foodItemImageResponseDTO = new FoodItemImageResponseDTO();
		foodItemImageResponseDTO.FoodItemImageId = imageSaveResponseFromServerInDto.FoodItemImageId;
		foodItemImageResponseDTO.RequestId = imageSaveResponseFromServerInDto.RequestId;
		foodItemImageResponseDTO.Base64EncodedFoodItemImage = imageEncodedString;
		return foodItemImageResponseDTO;
	}

	/**
	 * A just-carbs entry needs both the "-1001" id prefix and a name exactly equal to one of five
	 * labels.
	 */
	private boolean isJustCarbsEntry(FoodItem foodItem) {
		String foodId = foodItem.GetFoodId();
		String foodItemName = foodItem.GetFoodName();
		IStringList listForCarbsNames = mMobilePlatformFactory.CreateStringList();
		listForCarbsNames.AddItem("Just Carbs");
		listForCarbsNames.AddItem("Nur KH");
		listForCarbsNames.AddItem("Solo carb.");
		listForCarbsNames.AddItem("solo carbohidratos");
		listForCarbsNames.AddItem("Juste les glucides");

		if (stringService.IsStringStartsWith(foodId, "-1001")
				&& listForCarbsNames.IsHavingItem(foodItemName))
			return true;
		else
			return false;
	}

	public DiabetesElogEntry getCurrentDMElogEntry() {
		return foodDiaryController.mCurrentDMElogEntry;
	}

	/**
	 * Rebuilds the rows, reinitialises a notes controller that is already known, registers the
	 * notes presenter only once, then sets the list, the total carbs and the header.
	 */
	public void RefreshView() {
		buildServingModels();
		if (notesController != null) {
			notesController.OnCreate();
			notesController.OnViewLoaded();
		}
		notesController = (NotesController) mView.GetNotesView().GetPresenter();
		if (!IsComponentControllerAlreadyAdded(notesController)) {
			AddToComponentControllerList(notesController);
		}

		mView.SetFoodList(servingModels);

		PatientCarbTargetLookUpDTO patientCarbTargetLookUpDTO = foodDiaryController.getSelectedCarbTarget();
		FoodDiaryItem foodDiaryItem = new FoodDiaryItem(foodDiaryController.mCurrentDMElogEntry, patientCarbTargetLookUpDTO);
		IMutableString mealName = mMobilePlatformFactory.CreateMutableString();
		mealName.AppendString(foodDiaryItem.mTotalCarbs);
	
		mView.SetTotalCarbs(mealName.ReturnString());
		
		IMutableString targetLabel = mMobilePlatformFactory.CreateMutableString();
		// Target labels render as the limit followed by " g", so a lower limit of 45 gives "45 g".
		targetLabel.AppendInt(patientCarbTargetLookUpDTO.LowerLimit).AppendString(" ")
				.AppendString("g");

		IMutableString lessThanUpTo = mMobilePlatformFactory.CreateMutableString();
		lessThanUpTo.AppendInt(patientCarbTargetLookUpDTO.UpperLimit).AppendString(" ")
				.AppendString("g");
		// The carb path applies when the app type is not 6, lifestyle is off, and at risk or high
		// blood pressure do not occur without heart failure or type 2 diabetes; otherwise a
		// calories header is shown.
		if (mMobilePlatformFactory.GetApplicationType() != 6
				&& (!(AppSupportResource.IsDiseaseAtRiskOfDiabetesOrCombination() || AppSupportResource
						.IsDiseaseHighBloodPressureOrCombination())
				|| AppSupportResource.IsDiseaseHeartFailureOrCombination()
				|| AppSupportResource.IsDiseaseType2DiabetesOrCombination())
				&& !AppSupportResource.IsLifeStyleEnabled()) {
			// Heart failure without type 2 diabetes shows a sodium header instead, and lower and
			// upper targets of zero hide the meter.
			if (AppSupportResource.IsDiseaseHeartFailureOrCombination()
					&& !AppSupportResource.IsDiseaseType2DiabetesOrCombination()) {
				mView.ShowNutrientHeaderView(foodDiaryItem.mTotalSodium,
						GetString("FoodDiaryView_label_sodium"));
				return;
			}
			if(patientCarbTargetLookUpDTO.LowerLimit == 0 && patientCarbTargetLookUpDTO.UpperLimit == 0){
				mView.HideFoodMeterView();
				return;
			}
			mView.SetCarbMeter(foodDiaryItem.mMeterAngle, targetLabel.ReturnString(), lessThanUpTo.ReturnString(),foodDiaryItem.mIsCarbMeterVisible);
			
		} else {
			mView.ShowNutrientHeaderView(foodDiaryItem.mTotalCalorie,
					GetString("FoodDiaryView_label_CALORIES"));
		}

	}

	/**
	 * Both error dialogs hide the progress dialog first, so the save spinner does not stay over
	 * the error; each has one OK button and dialog type 2.
	 */
	public void ShowFailureDialog() {
		mView.HideProgressDialog();
		String message = GetString(StringResource.MSG_SERVER_ERROR);
		IStringList buttonTitles = mMobilePlatformFactory.CreateStringList();
		buttonTitles.AddItem(GetString("global_label_OK"));

		IDialogAttributes dialogAttributes = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.CreateDialogAttributes("", message, buttonTitles);
		dialogAttributes.SetDialogType(2);
		mView.ShowNetworkErrorDialog(dialogAttributes);
	}

	public void ShowNoNetworkDialog() {
		mView.HideProgressDialog();
		String message = GetString("global_message_NO_NETWORK");
		IStringList listAlertButtons = mMobilePlatformFactory.CreateStringList();
		listAlertButtons.AddItem(GetString("global_label_OK"));

		IDialogAttributes dialogData = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDialogAttributes("",
				message, listAlertButtons);
		dialogData.SetDialogType(2);
		mView.ShowNetworkErrorDialog(dialogData);
	}

	/**
	 * Unknown codes fall back to 12, the id the snack branches test for.
	 */
	private int getMealActivityTypeCode(int mealActivityType) {
		int mappedMealActivityType = 12;
		switch (mealActivityType) {
		case 0:
			mappedMealActivityType = 1;
			break;
		case 1:
			mappedMealActivityType = 3;
			break;
		case 2:
			mappedMealActivityType = 5;
			break;
		default:
			break;

		}

		return mappedMealActivityType;
	}
}
