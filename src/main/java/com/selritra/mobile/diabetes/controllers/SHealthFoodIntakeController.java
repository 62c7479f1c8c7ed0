/*
 * Collects food intake reports one at a time, maps each to the diabetes e-log entry for its meal
 * on that day, and later attaches nutrition details to that entry as a food item before sending
 * its delta to the server and writing it to the database. CreateFoodIntakeList queues an intake,
 * works out the selected date and looks up the log book for that day. If that log book is not
 * ready, it requests a load, and OnChangesEnd resumes the work when the collection reports its
 * changes. Entries wait in entryDictionaryByDate, keyed by a time string and then by activity
 * type. CreateFoodItemList must follow the intake with the same food id, and it uses up that
 * pending intake.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.FoodItem;
import com.selritra.domain.diabetes.elog.service.DiabetesElogEntryService;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IIntWDObjectDictionary;
import com.selritra.framework.IStringService;
import com.selritra.framework.IStringWDObjectDictionary;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.framework.exceptions.InvalidDataException;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.asynctask.IListModelChangeListener;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.viewmodel.FoodEntryModel;
import com.selritra.mobile.diabetes.viewmodel.LogBookModel;
import com.selritra.mobile.diabetes.viewmodel.LogBookModelCollection;
import com.selritra.mobile.diabetes.viewmodel.meallogger.FoodIntakeModel;

/**
 * Registers itself as a list listener on the log book collection so that it learns when a
 * requested log book finishes loading. Most of the callbacks do nothing.
 */
public class SHealthFoodIntakeController implements IListModelChangeListener {

	public static final String TAG = "SHealthFoodIntakeController";
	private DiabetesQueryEnricher diabetesQueryEnricher;
	private IMobilePlatformFactory platformFactory;
	private IWDObjectList foodIntakeList;
	private IStringWDObjectDictionary entryDictionaryByDate;
	private IStringService stringService;
	private LogBookModel logBookModel;
	private LogBookModelCollection logBookModelCollection;
	private IDateTime selectedDate;
	/**
	 * This is the offset in minutes of the latest intake, and loadLogBook and OnChangesEnd use it
	 * to find the local calendar day.
	 */
	private int timeOffsetInMins;
	/**
	 * Guards registration so the controller is added to the collection at most once until it is
	 * removed again.
	 */
	private boolean isListening;
	/**
	 * Holds the type of the latest intake. Types 1, 3 and 5 get one entry per day, while type 12
	 * can have several entries per day, told apart by time.
	 */
	private int activityType;
	/**
	 * This class only decrements this counter, once per CreateFoodItemList call. The listener is
	 * removed when a decrement brings it to zero.
	 */
	public static int sFoodIntakeItemToBeSynced = 0;
	/**
	 * With the first two unit codes the amount is divided by servings, and with the third it is
	 * divided by calories.
	 */
	private static final String UNIT_CODE_ONE = "120002";
	private static final String UNIT_CODE_TWO = "120003";
	private static final String UNIT_CODE_THREE = "120004";

	public SHealthFoodIntakeController() {
		initDependencies();
	}
	
	/**
	 * To store the entry in dictionary by date wise, which is activityTypeId wise
	 * @param activityTypeId
	 * @param entry
	 */
	private void storeEntry(int activityTypeId, DiabetesElogEntry entry){
		// For types other than 12, selectedDate is the start of the local day; for type 12 it is
		// the exact minute. CreateFoodItemList rebuilds this same key, so the two computations
		// must stay in step.
		String key = stringService.GetStringValueOfLong(selectedDate.GetTimeInMilliseconds());
		IIntWDObjectDictionary entryDictionary = (IIntWDObjectDictionary)entryDictionaryByDate.GetItem(key);
		if(entryDictionary == null){
			entryDictionary = platformFactory.CreateIntWDObjectDictionary();
			entryDictionaryByDate.AddItem(key, entryDictionary);
		}
		entryDictionary.AddItem(activityTypeId, entry);
	}

	/**
	 * writes the entry to database and posts a notification
	 * @param entry
	 */
	private void saveEntry(DiabetesElogEntry entry){
		diabetesQueryEnricher.AddElogToDB(entry, entry);
		platformFactory.GetNotificationCenter().PostNotification(408, null);
	}
	
	private DiabetesElogEntry createEntry(IDateTime observationDate){

		return DiabetesElogEntryService.CreateDMElogEntryForCurrentTimeZoneAndObservationDateTime(
				observationDate,
				diabetesQueryEnricher.GetPatient().PatientId,
				1);
	}
	
	private void createOrEditEntry() {
	
		// Fetches the meal entry model from the loaded log book. For each meal type, a null lookup
		// means no entry exists yet for that day.
		FoodEntryModel foodEntryModel = (FoodEntryModel) logBookModel.GetElogEntryTypeModel(2);
		switch (activityType) {
		case 1:
			DiabetesElogEntry breakFastEntry = foodEntryModel.GetElogEntryItem(1, 1);
			if(breakFastEntry == null){
				breakFastEntry = createEntry(selectedDate);
				breakFastEntry.SetActivityTypeId(1);
			}
			else{
				// Any existing breakfast entry is marked as edited rather than replaced, so food
				// items from more intakes are added to that same entry.
				breakFastEntry.SetEditEntry(true);
			}
			storeEntry(1, breakFastEntry);
			break;
                    		
		case 3: 
			DiabetesElogEntry lunchEntry = foodEntryModel.GetElogEntryItem(1, 3);
			if(lunchEntry == null){
				lunchEntry = createEntry(selectedDate);
				lunchEntry.SetActivityTypeId(3);
			}
			else{
				lunchEntry.SetEditEntry(true);
			}
			storeEntry(3, lunchEntry);
			break;
				
		case 5:
			DiabetesElogEntry dinnerEntry = foodEntryModel.GetElogEntryItem(1, 5);
			if(dinnerEntry == null){
				dinnerEntry = createEntry(selectedDate);
				dinnerEntry.SetActivityTypeId(5);
			}
			else{
				dinnerEntry.SetEditEntry(true);
			}
			storeEntry(5, dinnerEntry);
			break;
			
		case 12:
			// several entries may exist per day; pick the one at the selected time
			IWDObjectList  foodItemsList= foodEntryModel.GetDiabetesElogEntryItemList(12);
			DiabetesElogEntry snacksEntry = null;
			// A match needs identical milliseconds, so an entry with a seconds part never matches
			// the minute-rounded selectedDate.
			for (int index = 0; index < foodItemsList.Count(); index++) {
				DiabetesElogEntry entry = (DiabetesElogEntry) foodItemsList.GetItem(index);
				if (entry.GetObservationDateTime().GetTimeInMilliseconds() == selectedDate.GetTimeInMilliseconds()) {
					// The match is deep-cloned, so edits stay off the object held in the model
					// list until the entry is saved.
					snacksEntry = (DiabetesElogEntry) entry.DeepCloneEntity();
					snacksEntry.SetEditEntry(true);
					break;
				} 
			}
			if(snacksEntry == null){
				snacksEntry = createEntry(selectedDate);
				snacksEntry.SetActivityTypeId(12);
			}
			storeEntry(12, snacksEntry);
			break;
		}
			
	}
	
	/**
	 * load the log book for the selected date, or create/edit the entry if it is already loaded
	 */
	private void loadLogBook() {
		
		// The first calendar reads the year, month and day in the intake's offset, and the second
		// rebuilds that calendar date at UTC midnight, which is the key the log book collection
		// uses.
		ICalendarAdapter calender = platformFactory.CreateCalendarAdapter(selectedDate, null, this.timeOffsetInMins);
		ICalendarAdapter calender1 = platformFactory.CreateCalendarAdapter(null, "UTC", 0);
		calender1.SetMonth(calender.GetMonth());
		calender1.SetDayOfMonth(calender.GetDayOfMonth());
		calender1.SetYear(calender.GetYear());
		IDateTime logbookDateStartTime = calender1.GetDateWithOutTime();
		// The end of the range is the start plus 24 hours (86,400,000 ms).
		IDateTime logbookDateEndTime = platformFactory.CreateDateTime(logbookDateStartTime.GetTimeInMilliseconds() + 86400000L);
		logBookModel = logBookModelCollection.GetLogBookModel(logbookDateStartTime);
		// Even a model that exists may still be loading. In that case this method only requests
		// the load and returns, and OnChangesEnd calls createOrEditEntry later.
		if(logBookModel == null || !logBookModel.IsModelReady()){
			logBookModelCollection.LoadLogBookModel(logbookDateStartTime, logbookDateEndTime);
			return;
		}
		
		createOrEditEntry();
	}
	
	private void sendEntryToServer(DiabetesElogEntry recentElogEntry) {

		try {
			// A null delta means there is nothing to send. A DomainException is swallowed, so
			// persistEntry still saves the entry locally.
			DiabetesElogEntry deltaDiabetesElogEntry = DiabetesElogEntryService.GetDeltaDiabetesElogEntryWithUpdatedStatusForEntry(recentElogEntry);
			if(deltaDiabetesElogEntry != null){
				IDiabetesNetRequestQueuer requestQueuer = (IDiabetesNetRequestQueuer)platformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
				requestQueuer.SendElogEntryToServer(deltaDiabetesElogEntry);
			}
		} catch (DomainException e) {
			
		}
	}
	
	private void persistEntry(DiabetesElogEntry entry){
		
		// The entry is queued for the server first and then written to the database with a
		// notification.
		sendEntryToServer(entry);
		saveEntry(entry);
	}
	
	
	/**
	 * For example, unit 120002 with value 200 and servings 100 gives 2.0, unit 120004 with value
	 * 300 and calories 150 gives 2.0, and any other unit returns the value unchanged. A zero
	 * divisor gives Infinity or NaN, not an exception.
	 */
	private double convertAmount(String unit, double value, double calories, double servings){
		
		double amount = value;
	
		if(stringService.IsEqual(unit, UNIT_CODE_ONE) || stringService.IsEqual(unit,UNIT_CODE_TWO))
			amount = value/servings;
		else if(stringService.IsEqual(unit, UNIT_CODE_THREE))
			amount = value / calories;
		
		return amount;
	}

	private void initDependencies() {

		diabetesQueryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
		platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
		foodIntakeList = platformFactory.CreateWDObjectList();
		stringService = platformFactory.CreateStringService();
		entryDictionaryByDate = platformFactory.CreateStringWDObjectDictionary();
		logBookModelCollection = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getElogCache().GetLogBookModelCollection();
	}
	
	/**
	 * Drops pending intakes and cached entries but leaves the listener registered.
	 */
	public void ClearModelList() {

		foodIntakeList.RemoveAll();
		entryDictionaryByDate.RemoveAll();
	}
	
	/**
	 * Need to get the list of mealData for that particular mealing (breakfast, lunch, dinner)
	 * and store to wdObject Dictionary
	 * @param foodId
	 * @param amount
	 * @param unit
	 * @param name
	 * @param activityType
	 * @param startTime
	 * @param timeOffset
	 * @param uuid
	 */
	public void CreateFoodIntakeList(String foodId, double amount, String unit,
			String name, int activityType, long startTime, long timeOffset, String uuid) {
		FoodIntakeModel foodIntakeModel = new FoodIntakeModel();
		if(!isListening){
			logBookModelCollection.AddListModelChangeListener(this);
			isListening = true;
		}
		foodIntakeModel.foodId = foodId;
		foodIntakeModel.amount = amount;
		foodIntakeModel.unit = unit;
		foodIntakeModel.name = name;
		this.activityType = activityType;
		foodIntakeModel.activityType = activityType;
		foodIntakeModel.startTime = startTime;
		// The offset in milliseconds is cut to whole minutes by integer division, so 19,800,000 ms
		// gives 330 minutes.
		foodIntakeModel.timeOffsetInMins = (int)((timeOffset / 1000)/60);
		timeOffsetInMins = foodIntakeModel.timeOffsetInMins;
		foodIntakeModel.uuid = uuid;
		foodIntakeList.AddItem(foodIntakeModel);
		IDateTime activityDate = platformFactory.CreateDateTime(startTime);
		ICalendarAdapter activityCalender = platformFactory.CreateCalendarAdapter(activityDate, null, foodIntakeModel.timeOffsetInMins);
		selectedDate = activityCalender.GetDateWithOutTime();
		if(activityType == 12){
			// For type 12 the time is the start of the day plus the minutes of the day, so 14:45
			// adds 885 × 60,000 = 53,100,000 ms. startTime is rewritten to this value because
			// CreateFoodItemList uses it directly as the key.
			long timeInMilliSec = selectedDate.GetTimeInMilliseconds() + activityCalender.GetMinsOfTheDay() * 60000L;
			foodIntakeModel.startTime = timeInMilliSec;
			selectedDate = platformFactory.CreateDateTime(timeInMilliSec);
		}
		loadLogBook();
	}
	
	/* Adds the nutrition details to the pending intake with the matching food id
	 * and saves its entry. */
	
	public void CreateFoodItemList(String itemName, double calories,
			double servingSize, double fat, double carbs, double fiber,
			double protein, double sodium, String servingType, double defaultServingSize, String nutritonId) {
		// Only the first pending intake whose food id equals nutritonId is handled.
		for (int index = 0; index < foodIntakeList.Count(); index++) {
			FoodIntakeModel foodIntakeModel = (FoodIntakeModel)foodIntakeList.GetItem(index);
			if(stringService.IsEqual(foodIntakeModel.foodId, nutritonId)){
				FoodItem foodItem;
				try {
					// If building the item throws InvalidDataException, the intake stays pending
					// and the loop moves on to later indexes.
					foodItem = new FoodItem(foodIntakeModel.foodId, itemName, carbs, 6);
					foodItem.SetCalories(calories);
					foodItem.SetFat(fat);
					foodItem.SetFiber(fiber);
					foodItem.SetProtien(protein);
					foodItem.SetSodium(sodium);
					foodItem.SetDefaultServingSize(defaultServingSize);
					double servingTaken = convertAmount(foodIntakeModel.unit, foodIntakeModel.amount, calories, servingSize);
					foodItem.SetServingsConsumed(servingTaken);
					foodItem.SetServingType(servingType);
					foodItem.SetActivityTypeId(foodIntakeModel.activityType);
					foodItem.SetSourceType(6);

					IDateTime activityDate = platformFactory.CreateDateTime(foodIntakeModel.startTime);
					ICalendarAdapter activityCalender = platformFactory.CreateCalendarAdapter(activityDate, null, foodIntakeModel.timeOffsetInMins);
					String key = stringService.GetStringValueOfLong(activityCalender.GetDateWithOutTime().GetTimeInMilliseconds());
					if(foodIntakeModel.activityType == 12)
						key = stringService.GetStringValueOfLong(activityDate.GetTimeInMilliseconds());

					IIntWDObjectDictionary entryDictionary = (IIntWDObjectDictionary)entryDictionaryByDate.GetItem(key);
					// If the entry was never stored, for example because its log book was still
					// loading, the nutrition data is dropped but the intake is still removed.
					if(entryDictionary != null){
						DiabetesElogEntry entry = (DiabetesElogEntry)entryDictionary.GetItem(foodIntakeModel.activityType);
						if(entry != null){
							entry.AddFoodItemToCarbs(foodItem);
							persistEntry(entry);
						}
					}
					// the intake is handled, drop it from the pending list
					foodIntakeList.Remove(index);
					// Breaking right after the removal keeps the loop from reading shifted
					// indexes.
					break;
				} catch (InvalidDataException e) {
				}
			}
		}

		// The counter is decremented on every call, even when no intake matched.
		sFoodIntakeItemToBeSynced --; //decrement the count of items still to be synced
		if(sFoodIntakeItemToBeSynced == 0 && isListening) { //if its the last food item then unregister from model
			logBookModelCollection.RemoveListModelChangeListener(this);
			isListening = false;
		}
	}

	@Override
	public String GetClassName() {

		return TAG;
	}

	@Override
	public boolean IsModelReady() {

		// Always reports not ready.
		return false;
	}

	@Override
	public void OnAddListModelObject(IWDObject wdObject) {

	}

	@Override
	public void OnChangesBegin() {

	}

	@Override
	public void OnChangesEnd() {
		
		// logBookModel is null when loadLogBook found no model at all. The UTC-midnight key is
		// rebuilt here by formatting the selected date in the intake's offset and then parsing
		// that string as UTC.
		if(logBookModel == null){
			IFormatDataType formatDataType = platformFactory.CreateFormatDataType();
			String selectedDateString = formatDataType.FormatDateTime(selectedDate, "MM/dd/yyyy", null, timeOffsetInMins);
			IDateTime logBookDateTime = formatDataType.FormatStringToDateTime(selectedDateString, "MM/dd/yyyy", "UTC", 0);
			logBookModel = logBookModelCollection.GetLogBookModel(logBookDateTime);
		}
		// This runs on every change batch the collection reports while the controller is
		// registered, and each run stores the entry again for the current activity type.
		createOrEditEntry();
	}

	public void OnDestroy() {

		// After this method the fields are null, so no other method may be called on this
		// controller.
		if(isListening){
			logBookModelCollection.RemoveListModelChangeListener(this);
			isListening = false;
		}
		diabetesQueryEnricher = null;
		stringService = null;
		foodIntakeList = null;
		selectedDate = null;
		entryDictionaryByDate = null;
		logBookModel = null;
		logBookModelCollection = null;
	}

	@Override
	public void OnNoChangeMade() {

		
	}

	@Override
	public void OnNoItemFound() {


	}

	@Override
	public void OnUpdateAddListModelObject(IWDObject wdObject) {

	}

}
