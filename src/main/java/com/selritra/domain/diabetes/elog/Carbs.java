package com.selritra.domain.diabetes.elog;

import com.selritra.domain.core.observationmodel.MeasuredObservation;
import com.selritra.framework.Entity;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IRuntimeTypeIdentifier;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.framework.exceptions.InvalidDataException;

/**
 * Carb entry with a whole-number amount from 0 to 999 and a list of FoodItem entries. Setters for
 * shared observation fields also push the new value to every food item, so the items stay aligned
 * with this entry.
 */
public class Carbs extends MeasuredObservation{
	
	
	/**
	 * Never null after construction, because the constructor replaces null with an empty list.
	 * SetFoodItemList stores whatever it is given, which is why the cascading setters check for
	 * null.
	 */
	private IWDObjectList foodItemList;
	
	private String externalSourceId;
	
	/**
	 * Setting this through SetOldObservationDateTime also forces status to 2 and refreshes
	 * entryDateTime.
	 */
	private long oldObservationDateTime;
	
	/**
	 * Constructor to create Carbs object with patient id, observation time, created by, source type, time zone offset,
	 * time zone id, category id, value, and food item list
	 * 
	 * @param pPatientId		System assigned patient id
	 * @param pObservationDateTime	The time at which reading was taken
	 * @param pCreatedBy		System assigned id for user who created this object
	 * @param pSourceType	Indicates source from which this object originated on the device or in the system.
	 * @param pTzOffset			The difference, in minutes, of the time zone offset of the device when value was observed
	 * @param sTimeZoneId		Identifier of the time zone of the device when value was observed
	 * @param pCategoryId		System assigned category id for the reading
	 * @param pValue			The value of the reading
	 * @param inFoodItemList	Optional argument indicating list of food items that together make up this carb
	 */
	public Carbs(
			long pPatientId,
			IDateTime pObservationDateTime,
			String pCreatedBy,
			int pSourceType,
			int pTzOffset,
			String sTimeZoneId,
			int pCategoryId,
			int pValue,
			IWDObjectList inFoodItemList)throws InvalidDataException{
		
		super(pPatientId, pObservationDateTime, pCreatedBy, pSourceType, pTzOffset, sTimeZoneId, 1);
		categoryId = pCategoryId;
		value = pValue;
		
		foodItemList = inFoodItemList;
		// An empty list instead of null lets DeepCloneEntity and compareFoodItemLists call Count()
		// directly.
		if(inFoodItemList == null){
			foodItemList = PlatformFactoryLocator.GetPlatformFactory().CreateWDObjectList();
		}
		
		// Runs last so it checks the value assigned here and the observation time passed to the
		// base constructor.
		Validate();
		
	}
	
	/**
	 * private boolean Validate() throws InvalidDataException
	 * 
	 * Internal method to validate internal attribute data of Carbs
	 */
	private boolean Validate() throws InvalidDataException{
		
		// Bounds are inclusive: 0 and 999 pass, -1 and 1000 throw. A null observation time also
		// throws.
		if((value < 0 || value > 999) || observationDateTime == null){
			throw new InvalidDataException();
		}
		
		return true;
	}

	@Override
	public boolean CompareEntity(Entity pObjectToCompare) {
		
		IRuntimeTypeIdentifier runtimeTypeIdentifier = PlatformFactoryLocator.GetPlatformFactory().CreateRuntimeTypeIdentification();
		IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();

		// Equal only if the runtime type, carb value, category, external source id, old
		// observation time and food items all match. Base fields are compared last.
		if(runtimeTypeIdentifier.CompareTypes(this, pObjectToCompare)){
			
			Carbs carb = (Carbs)pObjectToCompare;
			// Both values are read through GetCarbValue, so they are compared after conversion to
			// int.
			if(carb != null && carb.GetCarbValue() == GetCarbValue() && carb.GetActivityTypeId() == GetActivityTypeId()) {
				
				// External source ids are compared through the string service rather than with ==,
				// so two distinct String objects with the same text can match.
				if(stringService.IsEqual(carb.GetExternalSourceId(), GetExternalSourceId()) && carb.GetOldObservationDateTime() == GetOldObservationDateTime()) {
					 
					 // Items are matched by position, so the same foods in a different order
					 // compare unequal.
					 if(compareFoodItemLists(carb.foodItemList)) {
						 
						if(super.CompareEntity(pObjectToCompare)){
							return true;
						}
					}
				}
			}
		}
		
		return false;
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {

		// Each item is cloned, so the copy shares no FoodItem with this entry. Every element must
		// be a FoodItem or the cast throws ClassCastException.
		IWDObjectList objList = PlatformFactoryLocator.GetPlatformFactory().CreateWDObjectList();
		
		for(int i = 0; i < foodItemList.Count(); i++){
			
			Entity item = ((FoodItem)foodItemList.GetItem(i)).DeepCloneEntity();
			objList.AddItem(item);
		}
		IDateTime clonedDate = observationDateTime.DeepCloneDateTime();
		
		// The constructor runs Validate again on the copied value.
		Carbs pCarb = new Carbs(
				patientId, 
				clonedDate, 
				createdBy, 
				sourceType,
				timeZoneOffsetInMinutes, 
				timeZoneId, 
				categoryId, 
				(int)value, 
				objList);
		
		// SetOldObservationDateTime sets status to 2, so SetStatus must come after it to restore
		// the copied status. Swapping these two lines would leave the clone with status 2.
		pCarb.SetOldObservationDateTime(oldObservationDateTime);
		pCarb.SetExternalSourceId(externalSourceId);
		pCarb.SetStatus(status);
		pCarb.SetRowVersionId(rowVersionId);
		
		return pCarb;
	}
	
	/**
	 * The activity type is stored in the base categoryId.
	 */
	public int GetActivityTypeId() {
		return categoryId;
	}
	
	public int GetCarbValue() {
		return (int)value;
	}
	
	public String GetExternalSourceId() {
		return externalSourceId;
	}
	
	public IWDObjectList GetFoodItemList() {
		
		return foodItemList;
	}
	
	public long GetOldObservationDateTime() {
		return oldObservationDateTime;
	}
	
	/**
	 * Stamps entryDateTime and gives every food item the same activity type.
	 */
	public void SetActivityTypeId(int pActivityTypeId) {
		categoryId = pActivityTypeId;
		this.entryDateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
		
		if(foodItemList  != null)
		{
			for(int i=0;i<foodItemList.Count();i++)
			{
				((FoodItem)foodItemList.GetItem(i)).SetActivityTypeId(pActivityTypeId);
			}
			
		}
	}
	
	/**
	 * The value and entryDateTime are assigned before Validate, so both changes are already in
	 * place when Validate throws.
	 */
	public void SetCarbValue(int gcarbValue) throws InvalidDataException {
		this.value = gcarbValue;
		this.entryDateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
		
		Validate();
	}
	
	/**
	 * Cascades to the food items but does not refresh entryDateTime.
	 */
	@Override
	public void SetCreatedBy(String createdBy) {
		this.createdBy=createdBy;
		if(foodItemList  != null)
		{
			for(int i=0;i<foodItemList.Count();i++)
			{
				((FoodItem)foodItemList.GetItem(i)).SetCreatedBy(createdBy);
			}
			
		}
	}
	
	@Override
	public void SetEntryId(String entryId) {
		this.entryId = entryId;
		if(foodItemList  != null)
		{
			for(int i=0;i<foodItemList.Count();i++)
			{
				((FoodItem)foodItemList.GetItem(i)).SetEntryId(entryId);
			}
			
		}
	}
	
	public void SetExternalSourceId(String pExternalSourceId) {
		externalSourceId = pExternalSourceId;
	}
	
	/**
	 * Stored as given. Parent fields are not copied to the new items, and null is not replaced.
	 */
	public void SetFoodItemList( IWDObjectList pFoodItems) {
		foodItemList = pFoodItems;
	}
	
	/**
	 * Every food item receives this same IDateTime instance, not a clone.
	 */
	@Override
	public void SetObservationDateTime(IDateTime obtime) {
		this.observationDateTime = obtime;
		this.entryDateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
		if(foodItemList  != null)
		{
			for(int i=0;i<foodItemList.Count();i++)
			{
				((FoodItem)foodItemList.GetItem(i)).SetObservationDateTime(obtime);
			}
			
		}
	}
	
	/**
	 * Any call marks the entry with status 2, whatever the status was before.
	 */
	public void SetOldObservationDateTime(long pOldObservationDateTime){
		status = 2;
		oldObservationDateTime = pOldObservationDateTime;
		this.entryDateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
	}
	
	@Override
	public void SetPatientId(long pPatId) {
		patientId=pPatId;
		if(foodItemList  != null)
		{
			for(int i=0;i<foodItemList.Count();i++)
			{
				((FoodItem)foodItemList.GetItem(i)).SetPatientId(pPatId);
			}
			
		}
	}
	


	/**
	 * private boolean compareFoodItemLists(IWDObjectList inFoodItemList)
	 * 
	 * Method will compare the internal food item list of this record with a passed in food item list
	 * Each item in the list will be compared using the CompareEntity of the FoodItem
	 * @param inFoodItemList		Food item list to compare with internal attribute foodItemList
	 * 
	 * @return boolean				Indicates whether or not the two lists are equivalent
	 */
	private boolean compareFoodItemLists(IWDObjectList inFoodItemList){
		
		//Make sure they are both the same size
		if(inFoodItemList.Count() != foodItemList.Count())return false;
		
		// Counts are checked first, so GetItem(i) stays in range for both lists. The passed item's
		// CompareEntity is called with this entry's item as its argument.
		for(int i = 0; i < inFoodItemList.Count(); i++){
			
			//For each item in the list, compare to corresponding food item in internal foodItemList
			FoodItem foodItemToCompare = (FoodItem) inFoodItemList.GetItem(i);
			if(foodItemToCompare.CompareEntity((FoodItem) foodItemList.GetItem(i)) == false){
				return false;
			}
		}
		return true;
	}
	
	@Override
	public void SetSourceType(int sourceType) {
		this.sourceType = sourceType;
		if(foodItemList  != null)
		{
			for(int i=0;i<foodItemList.Count();i++)
			{
				 int sc = ((FoodItem)foodItemList.GetItem(i)).GetSourceType();
				 // Only items whose source type is 1, 2 or 13 take the parent's source type. Every
				 // other item keeps its own.
				 if(sc == 1 || sc ==2||sc == 13)
					 ((FoodItem)foodItemList.GetItem(i)).SetSourceType(sourceType);
				 
			}
		}
	}
	
	@Override
	public void SetStatus(int status) {
		// Cascades to every food item without refreshing entryDateTime.
		this.status = status;
		if(foodItemList  != null)
		{
			for(int i=0;i<foodItemList.Count();i++)
			{
				((FoodItem)foodItemList.GetItem(i)).SetStatus(status);
			}
			
		}
	}
	
	@Override
	public void SetTimeZoneId(String timeZoneIdentifer) {
		timeZoneId = timeZoneIdentifer;
		if(foodItemList  != null)
		{
			for(int i=0;i<foodItemList.Count();i++)
			{
				((FoodItem)foodItemList.GetItem(i)).SetTimeZoneId(timeZoneIdentifer);
			}
			
		}
	}
	
	@Override
	public void SetTimeZoneOffsetInMinutes(int timeZoneOffsetInMinutes){
		this.timeZoneOffsetInMinutes = timeZoneOffsetInMinutes;
				if(foodItemList  != null)
				{
					for(int i=0;i<foodItemList.Count();i++)
					{
						((FoodItem)foodItemList.GetItem(i)).SetTimeZoneOffsetInMinutes(timeZoneOffsetInMinutes);
					}
					
				}
		
	} 
}
