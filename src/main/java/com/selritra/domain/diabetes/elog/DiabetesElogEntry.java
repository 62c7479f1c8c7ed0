/*
 * Holds one diabetes log entry made of optional child observations (blood glucose, carbs with
 * their food items, exercise, food image, sleep, steps, water, fruits and vegetables) on top of
 * the medication and note lists it inherits. Read accessors such as patient id, time zone, source
 * type and created-by take the value from the first non-null child in a fixed priority order, and
 * use the cached fields only when no child supplies one. The matching setters update the cache and
 * push the value down to every child that is present. Adding or removing a food item recomputes
 * the carb value and the carbs' external source id. PolulateCashedObjects and
 * UpdateCachedVariables copy the derived values back into the cache, so those values still hold
 * after the children are removed.
 */
package com.selritra.domain.diabetes.elog;

import com.selritra.domain.core.elog.MedicationElogEntry;
import com.selritra.domain.diabetes.medication.DiabetesMedAdministration;
import com.selritra.framework.Entity;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.framework.exceptions.InvalidDataException;

/**
 * Children belong to one entry: the SetX methods stamp each child with this entry's id, and the
 * wide setters keep shared fields such as patient id and time zone the same across every child
 * that is present.
 */
public class DiabetesElogEntry extends MedicationElogEntry
{
	/**
	 * Returned by GetClassName, so it identifies this entry type by a string rather than by a Java
	 * class check.
	 */
	public final static String	CLASS_NAME                    = "DiabetesElogEntry";
	
	/**
	 * A null child means that observation was not recorded; every getter chain and comparison
	 * below treats null as "absent", not as an error.
	 */
	private Carbs				carbs						  = null;
	/**
	 * Fallback activity type, used only when no consulted child supplies one;
	 * UpdateCachedVariables and PolulateCashedObjects overwrite it with the derived value.
	 */
	private int					activityTypeId;
	private Exercise			exercise					  = null;
	private BloodGlucose		bloodGlucose				  = null;
	private FoodImage			foodImage					  = null;
	private Sleep				sleep						  = null;
	private Steps				steps						  = null;
	private Water				water						  = null;
	private Fruits				fruits						  = null;
	private Vegetables			vegetables					  = null;
	
	/**
	 * Resets every cache to zero or null so the getters have a defined fallback before any child
	 * is attached. The medication list is created here because the getters, setters and
	 * compareMedications all call Count() on it without a null check.
	 */
	public DiabetesElogEntry(String id)
	{
		super(id);
		this.isEditEntry = false;
		this.cachedPatientId = 0;
		this.activityTypeId = 0;
		this.cachedObservedDateTime = null;
		this.cachedTimeZoneId = null;
		this.cachedTimeZoneOffsetInMinutes = 0;
		
		// Create Medication List
		this.medicationList = PlatformFactoryLocator.GetPlatformFactory().CreateEntityList();
	}
	
	/**
	 * Two absent values count as equal and an absent first value against a present second one
	 * counts as unequal. When the first value is present, the decision goes to its CompareEntity,
	 * which receives the second value even if it is null.
	 */
	private boolean compareBloodGlucose(BloodGlucose bloodGlucose,
											BloodGlucose cmpBloodGlucose)
	{
		boolean isSame = false;

		if (bloodGlucose != null) {
			isSame = bloodGlucose.CompareEntity(cmpBloodGlucose);
			
		} else if (cmpBloodGlucose == null) {
			isSame = true;	
		}

		return (isSame);
	}	
	
	/**
	 * Applies the same null rules as compareBloodGlucose to the carbs child, which includes its
	 * food item list as far as Carbs.CompareEntity covers it.
	 */
	private boolean compareCarbs(Carbs carbs, Carbs cmpCarbs)
	{
		boolean isSame = false;

		if (carbs != null) {
			isSame = carbs.CompareEntity(cmpCarbs);
			
		} else if (cmpCarbs == null) {
			isSame = true;	
		}

		return (isSame);
	}	
	
	/**
	 * Applies the same null rules as compareBloodGlucose to the exercise child.
	 */
	private boolean compareExercise(Exercise exercise,
		
									Exercise cmpExercise)
	{
		boolean isSame = false;

		if (exercise != null) {
			isSame = exercise.CompareEntity(cmpExercise);
			
		} else if (cmpExercise == null) {
			isSame = true;	
		}

		return (isSame);
	}	
	
	/**
	 * Applies the same null rules as compareBloodGlucose to the food image child.
	 */
	private boolean compareFoodImage(FoodImage foodImage,
		
									FoodImage cmpFoodImage)
	{
		boolean isSame = false;

		if (foodImage != null) {
			isSame = foodImage.CompareEntity(cmpFoodImage);
			
		} else if (cmpFoodImage == null) {
			isSame = true;	
		}

		return (isSame);
	}	
	
	/**
	 * Applies the same null rules as compareBloodGlucose to the fruits child.
	 */
	private boolean compareFruits(Fruits fruits,
									Fruits cmpFruits)
	{
		boolean isSame = false;

		if (fruits != null) {
			isSame = fruits.CompareEntity(cmpFruits);

		} else if (cmpFruits == null) {
			isSame = true;	
		}

		return (isSame);
	}	
	
	/**
	 * Two entries match when they hold the same number of medication administrations and each
	 * administration in the first entry has an equal counterpart in the second entry.
	 */
	private boolean compareMedications(DiabetesElogEntry		diabetesElogEntry,
										DiabetesElogEntry		cmpDiabetesElogEntry)
	{
		int 						numMedications = 0;
		boolean						sameMeds = false;
		
		numMedications = diabetesElogEntry.GetMedicationCount();
		// Returns early on a count mismatch, so the per-item lookup below only runs when both
		// lists have the same size.
		if (numMedications != cmpDiabetesElogEntry.GetMedicationCount()) {
			
			// Quick exit.  Not the same number of medications.
			return(false);
		}		

		// Compare each slot
		for (int slot = 0; slot < numMedications; slot++) {
			DiabetesMedAdministration thisMedAdmin = (DiabetesMedAdministration)diabetesElogEntry.GetMedicationByIndex(slot);
			
			// The counterpart is found by medication id plus admin, schedule and label slot, not
			// by index, so the two lists can hold their items in different orders and still match.
			DiabetesMedAdministration cmpMedAdmin = (DiabetesMedAdministration)cmpDiabetesElogEntry.GetMedicationByMedAndAdminSlotScheduleSlotAndLabelSlot(
					thisMedAdmin.GetMedicationId(),
					thisMedAdmin.GetMedAdminSlot(),
					thisMedAdmin.GetMedScheduledSlot(),
					thisMedAdmin.GetMedLabelSlot());
			
			// No administration with the same key exists in the other entry.
			if (cmpMedAdmin == null) {
				
				// Quick exit.  The meds are different.
				return (false);
			}
			
			sameMeds = thisMedAdmin.CompareEntity(cmpMedAdmin);
			
			if (sameMeds == false) {
				
				// Quick exit.  One of the slots is different.
				return(false);
			}
		}
		
		return(true);
	}
	
	/**
	 * Applies the same null rules as compareBloodGlucose to the sleep child.
	 */
	private boolean compareSleep(Sleep sleep, Sleep cmpSleep)
	{
		boolean isSame = false;

		if (sleep != null) {
			isSame = sleep.CompareEntity(cmpSleep);
			
		} else if (cmpSleep == null) {
			isSame = true;	
		}

		return (isSame);
	}	
	
	/**
	 * Applies the same null rules as compareBloodGlucose to the steps child.
	 */
	private boolean compareSteps(Steps steps, Steps cmpSteps)
	{
		boolean isSame = false;

		if (steps != null) {
			isSame = steps.CompareEntity(cmpSteps);
			
		} else if (cmpSteps == null) {
			isSame = true;	
		}

		return (isSame);
	}	
	
	/**
	 * Applies the same null rules as compareBloodGlucose to the vegetables child.
	 */
	private boolean compareVegetables(Vegetables vegetables,
										Vegetables cmpVegetables)
	{
		boolean isSame = false;

		if (vegetables != null) {
			isSame = vegetables.CompareEntity(cmpVegetables);
			
		} else if (cmpVegetables == null) {
			isSame = true;	
		}

		return (isSame);
	}	
	
	/**
	 * Applies the same null rules as compareBloodGlucose to the water child.
	 */
	private boolean compareWater(Water water,
									Water cmpWater)
	{
		boolean isSame = false;

		if (water != null) {
			isSame = water.CompareEntity(cmpWater);
			
		} else if (cmpWater == null) {
			isSame = true;	
		}

		return (isSame);
	}	
	
	/**
	 * Derives the carbs' external source id from their food items. If at least one item has source
	 * type 6, the id is set to that number as a string. Otherwise the id is cleared. It must run
	 * after every add or remove so the id follows the current list.
	 */
	private void updateCarbsSourceId()
	{
		int		numFoodItems;
		boolean	alexaFound = false;
		
		if (this.carbs== null) {
			
			// Nothing to check.
			return;
		}
		
		// The count is read once. The loop does not change the list, so the count stays valid.
		numFoodItems = this.carbs.GetFoodItemList().Count();
		
		for (int i = 0; i < numFoodItems; i++) {
			FoodItem foodItem = (FoodItem)this.carbs.GetFoodItemList().GetItem(i);
			
			// A single matching item is enough, so the loop stops at the first one.
			if (foodItem.GetSourceType() == 6) {
				alexaFound = true;
				break;
			}
		}
		
		if (alexaFound) {
			IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
			
			// The value is built through the platform string service, which gives the text form of
			// 6, not a numeric field.
			this.carbs.SetExternalSourceId(stringService.GetStringValueOfInt(6));
			
		} else {
			
			// Make sure the External Source Id is null.
			this.carbs.SetExternalSourceId(null);
		}
	}


	/**
	 * Works as an upsert. An item whose food id is already present is first removed, which
	 * subtracts its carbs, and then the new version is added. The carb value becomes the rounded
	 * sum of the remaining items plus this item's scaled carbs. A null item is ignored.
	 */
	public void AddFoodItemToCarbs(FoodItem foodItem) throws InvalidDataException
	{

        /**
		
Function to add food items to carbs object of diabetes elog entry. If item was edited, we need to readjust Total Carbs.
*/
		
		if (foodItem == null) {
			return;
		}
		
		// Holds a copy of the replaced item so it can be put back if setting the new carb value
		// fails.
		FoodItem oldFoodItem = null;
		// If ID is already present in list, get the existing food item
		oldFoodItem = this.GetFoodItemById(foodItem.GetFoodId());
		
		if (oldFoodItem != null) {
			// The clone is taken before RemoveFoodItemById runs. That call can set this.carbs to
			// null when the item was the only one, which sends the flow to the creation branch
			// below.
			oldFoodItem = (FoodItem) oldFoodItem.DeepCloneEntity();
			// If present, remove it.
			this.RemoveFoodItemById(foodItem.GetFoodId());
		}
		
		int iOverflowCarbs = 0;
		double dOverflowCarbs = 0.0;
		
		double tempDouble = foodItem.GetCarbs();
		// Non-positive carbs add nothing. This matches GetTotalCarbs, which also skips such items.
		if (tempDouble <= 0)
		{
			dOverflowCarbs = 0.0;
		}
		else
		{			
			double dCarbs = foodItem.GetCarbs();
			// The carbs are scaled by servings consumed over the default serving size. For
			// example, 15 g with 2 servings against a default of 1 gives 30.
			dOverflowCarbs = (foodItem.GetServingsConsumed()/ foodItem.GetDefaultServingSize()) * dCarbs;
		}

		// The formatter supplies RoundOffToNearestLong, which turns the double totals into the
		// integer carb value.
		IFormatDataType formatDataType = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType();
		
		// At this point, we have the request carb overflow.
		try {

			// Add Carbs
			if (this.carbs == null)
			{
				// Carbs object is not initialized
				iOverflowCarbs = (int) (formatDataType.RoundOffToNearestLong(dOverflowCarbs));
				// The Carbs constructor reads the entry's getters before this.carbs is assigned.
				// Its values therefore come from other children or from the caches, and the new
				// carbs inherit them.
				this.carbs = new Carbs( this.GetPatientId(), 
						                this.GetObservationDateTime(),
						                this.GetCreatedBy(),
						                this.GetSourceType(),
						                this.GetTimeZoneOffsetInMinutes(), 
						                this.GetTimeZoneId(),
						                this.GetActivityTypeId(),			
						                iOverflowCarbs,
						                null);
		
				// The entry id is copied directly because this path does not go through SetCarbs.
				this.carbs.SetEntryId(this.GetEntryId());
			}
			else
			{
				// GetTotalCarbs does not yet include the new item, because it is added to the list
				// further down. For example, existing items totalling 30.4 plus 30 from the new
				// item give 60.4, which rounds to 60.
				iOverflowCarbs = (int) (formatDataType.RoundOffToNearestLong(this.GetTotalCarbs() + dOverflowCarbs));
				this.carbs.SetCarbValue(iOverflowCarbs);
			}

		} catch (InvalidDataException ide) {
			// When the new value is rejected, a fresh add resets the carb value to the rounded
			// total of the items still listed. A replacement instead re-adds the saved old item
			// through this same method.
			if(null == oldFoodItem )
			{
				// Reset the carb value before throwing the exception
				if (this.carbs != null)
					this.carbs.SetCarbValue((int) (formatDataType.RoundOffToNearestLong(this.GetTotalCarbs())));
			}
			else
			{
				// If there is an old food item, add it back
				this.AddFoodItemToCarbs(oldFoodItem);
			}
			// The caller receives a new exception, not the caught one.
			throw new InvalidDataException();
		}
		
		// Set the foodItem values the same as those of its carbs object
		foodItem.SetEntryId(carbs.GetEntryId());
		foodItem.SetPatientId(carbs.GetPatientId());
		foodItem.SetObservationDateTime(carbs.GetObservationDateTime());
		foodItem.SetCreatedBy(carbs.GetCreatedBy());
		
		// Preserve source type 6, i.e. do not overwrite it
		if (foodItem.GetSourceType() != 6) {
			foodItem.SetSourceType(carbs.GetSourceType());
		}
		foodItem.SetTimeZoneOffsetInMinutes(carbs.GetTimeZoneOffsetInMinutes());
		foodItem.SetTimeZoneId(carbs.GetTimeZoneId());
		foodItem.SetActivityTypeId(carbs.GetActivityTypeId());
		
		// Adding food item to carbs object
		carbs.GetFoodItemList().AddItem(foodItem);
		
		// Runs after the item is in the list so the new item counts toward the external source id.
		updateCarbsSourceId();
	}
	

	/**
	 * The first call creates the fruits child with the entry's current identity and time values.
	 * Later calls add to the existing serving size, so 2 servings followed by 3 gives 5.
	 */
	public void AddFruits(int servingSize) throws InvalidDataException
	{

        /**
	
Function to add Fruits Object to Diabetes Elog Entry
*/
		if (this.fruits== null) {
			
			this.fruits = new Fruits(this.GetPatientId(),
					this.GetObservationDateTime(),
					this.GetCreatedBy(),
					this.GetSourceType(),
					this.GetTimeZoneOffsetInMinutes(),
					this.GetTimeZoneId(),
					servingSize);

		} else {
			
			this.fruits.SetFruitsServingSize(servingSize + this.fruits.GetFruitsServingSize());
		}
	}
	
	/**
	 * Follows the same creation and accumulation rules as AddFruits, applied to vegetables.
	 */
	public void AddVegetables(int servingSize) throws InvalidDataException
	{

        /**
	
Function to add Vegetables Object to Diabetes Elog Entry
*/
		if (this.vegetables== null) {
			
			this.vegetables = new Vegetables(this.GetPatientId(),
					this.GetObservationDateTime(),
					this.GetCreatedBy(),
					this.GetSourceType(),
					this.GetTimeZoneOffsetInMinutes(),
					this.GetTimeZoneId(),
					servingSize);
			
		} else {
			
			this.vegetables.SetVegetablesServingSize(servingSize + this.vegetables.GetVegetablesServingSize());
		}
	}
	
	/**
	 * Creation takes any quantity. Afterwards an add happens only while the stored quantity is 19
	 * or less, so 19 plus 5 gives 24 and any later call leaves 24 unchanged.
	 */
	public void AddWater(int quantity) throws InvalidDataException
	{

        /**
	
Function to add Water Object to Diabetes Elog Entry object. Water is only added while the logged quantity is at most 19.
*/
		if (this.water== null) {
			
			this.water = new Water(this.GetPatientId(),
					this.GetObservationDateTime(),
					this.GetCreatedBy(),
					this.GetSourceType(),
					this.GetTimeZoneOffsetInMinutes(),
					this.GetTimeZoneId(),
					quantity);
		
		} else {
		
			if (this.water.GetWaterQuantity() <= 19) {
				this.water.SetWaterQuantity(this.water.GetWaterQuantity() + quantity);
			}
		}
	}
	
	/**
	 * Returns false if either entry is null. Otherwise the base fields are checked first and then
	 * each child. The chain stops at the first difference.
	 */
	protected boolean Compare(DiabetesElogEntry diabetesElogEntry, DiabetesElogEntry cmpDiabetesElogEntry)
	{
		
		if (diabetesElogEntry == null || cmpDiabetesElogEntry == null) {
			
			return (false);
		}
		
		// Validate all the observations.
		if (super.Compare(diabetesElogEntry, cmpDiabetesElogEntry) == false ||
			compareCarbs(diabetesElogEntry.GetCarbs(),  cmpDiabetesElogEntry.GetCarbs()) == false ||
			compareSteps(diabetesElogEntry.GetSteps(),  cmpDiabetesElogEntry.GetSteps()) == false ||
			compareSleep(diabetesElogEntry.GetSleep(),  cmpDiabetesElogEntry.GetSleep()) == false ||
			compareWater(diabetesElogEntry.GetWater(),  cmpDiabetesElogEntry.GetWater()) == false ||
			compareFruits(diabetesElogEntry.GetFruits(),  cmpDiabetesElogEntry.GetFruits()) == false ||
			compareVegetables(diabetesElogEntry.GetVegetables(),  cmpDiabetesElogEntry.GetVegetables()) == false ||
			compareExercise(diabetesElogEntry.GetExercise(), cmpDiabetesElogEntry.GetExercise()) == false ||
			compareFoodImage(diabetesElogEntry.GetFoodImage(), cmpDiabetesElogEntry.GetFoodImage()) == false ||
			compareMedications(diabetesElogEntry,
						 	   cmpDiabetesElogEntry) == false ||
			compareBloodGlucose(diabetesElogEntry.GetBloodGlucose(), cmpDiabetesElogEntry.GetBloodGlucose()) == false) {
			
			return (false);
		}
		
		return (true);
	}
	
	@Override
	public boolean CompareEntity(Entity entity)
	{
		
		final boolean				isSame;

		// The runtime type check comes before the cast, so an entity of a different type returns
		// false instead of throwing ClassCastException.
		if (PlatformFactoryLocator.GetPlatformFactory().CreateRuntimeTypeIdentification().CompareTypes(this, entity)) {

			// The passed entity becomes the first argument, so its children drive each
			// CompareEntity call.
			isSame = Compare( (DiabetesElogEntry)entity, this);
		}
		else {
			isSame = false;
		}
	
		return (isSame);
	}	
	
	@Override
	public Entity DeepCloneEntity()
	{

		// The clone reuses this entry's id. DeepCopy then fills in the rest.
		DiabetesElogEntry cloneEntity = new DiabetesElogEntry(this.GetEntryId());
		DeepCopy(this, cloneEntity);
		
		return (cloneEntity);
	}
	
	/**
	 * Copies the base fields and then deep-clones each present child into the target through its
	 * setter. The setter stamps each clone with the target's entry id and a newly created entry
	 * date-time. A DomainException stops the copy at the point where it was thrown.
	 */
	protected void DeepCopy(DiabetesElogEntry source, DiabetesElogEntry target)
	{
		
		try
		{
			super.DeepCopy(source, target);
			// Copied directly because the field is private to this class and no superclass step
			// sets it.
			target.activityTypeId = source.activityTypeId;

			if (this.bloodGlucose != null) { 
				BloodGlucose clonedBloodGlucose = (BloodGlucose) this.bloodGlucose.DeepCloneEntity();

				target.SetBloodGlucose(clonedBloodGlucose);
			}

			if (source.carbs != null) {

				Carbs clonedCarbs = (Carbs) source.carbs.DeepCloneEntity();
			
				target.SetCarbs(clonedCarbs);
			}
	
			if (source.exercise != null) {

				Exercise clonedExercise = (Exercise) source.exercise.DeepCloneEntity();
			
				target.SetExercise(clonedExercise);
			}
				
			if (source.foodImage != null) {

				FoodImage clonedFoodImage = (FoodImage) source.foodImage.DeepCloneEntity();
			
				target.SetFoodImage(clonedFoodImage);
			}
			
			if (source.sleep != null) {
				
				Sleep clonedSleep = (Sleep)source.sleep.DeepCloneEntity();
				
				target.SetSleep(clonedSleep);
			}
			
			if (source.steps != null) {
				
				Steps clonedSteps = (Steps)source.steps.DeepCloneEntity();
				
				target.SetSteps(clonedSteps);
			}
			
			if (source.water != null) {
				
				Water clonedWater = (Water)source.water.DeepCloneEntity();
				
				target.SetWater(clonedWater);
			}
			if (source.fruits != null) {
				
				Fruits clonedFruits = (Fruits)source.fruits.DeepCloneEntity();
				
				target.SetFruits(clonedFruits);
			}
			if (source.vegetables != null) {
				
				Vegetables clonedVegetables = (Vegetables)source.vegetables.DeepCloneEntity();
				
				target.SetVegetables(clonedVegetables);
			}
			
		} catch (DomainException de) {
		}
	}

	/**
	 * Priority order: blood glucose, carbs, exercise, free-text comment, food image, first note,
	 * first medication. Sleep, steps, water, fruits and vegetables are not consulted. When none of
	 * these is present, the stored field is returned.
	 */
	public int GetActivityTypeId()
	{	
		int activityTypeId = this.activityTypeId;

        /**
		
Get activity type from None NULL Diabetes Observation object
*/		
		if (this.bloodGlucose != null) {
			activityTypeId = this.bloodGlucose.GetActivityTypeId();
			
		} else if (this.carbs != null) {
			activityTypeId = this.carbs.GetActivityTypeId();
			
		} else if (this.exercise != null) {
			activityTypeId = this.exercise.GetActivityTypeId();
			
		} else if (this.freeTextComment != null) {
			activityTypeId = this.freeTextComment.GetActivityTypeId();
			
		} else if (this.foodImage != null) {
			activityTypeId = this.foodImage.GetActivityTypeId();
			
		} else if (this.noteList.Count() > 0) {
			activityTypeId = ((Note)this.noteList.GetItem(0)).GetActivityTypeId();
		
		} else if (this.medicationList.Count() > 0) {
			// Medication administrations expose the value through GetActivityType, not
			// GetActivityTypeId.
			activityTypeId = ((DiabetesMedAdministration)this.medicationList.GetItem(0)).GetActivityType();
		
		}
	
		return activityTypeId;
	}
	
	/**
	 * Can be null when no reading is attached.
	 */
	public BloodGlucose GetBloodGlucose()
	{

  
		return this.bloodGlucose;
	}

	/**
	 * Becomes null again when RemoveFoodItemById removes the last food item.
	 */
	public Carbs GetCarbs()
	{

  
		return this.carbs;
	}

	@Override
	public String GetClassName() 
	{
		return (CLASS_NAME);
	}	
	
	/**
	 * Returns the creator of the first present child in priority order. With no child, it returns
	 * the cached value.
	 */
	@Override
	public String GetCreatedBy()
	{

  

        /*		
			Override of the parent method of MedicationelogEntry. Child objects of DiabetesElogEntry like Carbs and Exercise
			are also getting set with createdBy value of Parent. So fetch the createdBy of correct child
		
*/
		
		if (this.cachedCreatedBy == null) {
			// Fills the cache on first use with the patient id as text. For example, with no
			// creator set and patient id 42, the result is "42".
			this.cachedCreatedBy = PlatformFactoryLocator.GetPlatformFactory().CreateStringService()
									.GetStringValueOfLong(this.GetPatientId());
		}
		
		// If none of the observation is set yet, return the general createdBy
		String createdBy = this.cachedCreatedBy;
		
		// For blood glucose with a non-zero meter type, use the patient id of the blood glucose.
		if (this.bloodGlucose != null) {
			// Only readings with meter type 0 keep their own creator. SetCreatedBy pushes a new
			// creator to blood glucose under the same condition.
			if (this.bloodGlucose.GetMeterType() == 0) {
				
				createdBy = this.bloodGlucose.GetCreatedBy();
			}
			else
			{
				createdBy = PlatformFactoryLocator.GetPlatformFactory().CreateStringService().GetStringValueOfLong(this.bloodGlucose.GetPatientId());
			}
		}
		else if(this.carbs!= null)
		{
			createdBy = this.carbs.GetCreatedBy();
		}
		else if(this.exercise!= null)
		{
			createdBy = this.exercise.GetCreatedBy();
		}
		else if(this.freeTextComment!= null)
		{
			createdBy = this.freeTextComment.GetCreatedBy();
		}
		else if(this.foodImage!= null)
		{
			createdBy = this.foodImage.GetCreatedBy();
		}
		else if(this.sleep!=null) {
			createdBy = this.sleep.GetCreatedBy();
		}
		else if(this.steps!=null) {
			createdBy = this.steps.GetCreatedBy();
		}
		else if(this.water!=null) {
			createdBy = this.water.GetCreatedBy();
		}
		else if(this.fruits!=null) {
			createdBy = this.fruits.GetCreatedBy();
		}
		else if(this.vegetables!=null) {
			createdBy = this.vegetables.GetCreatedBy();
		}
		else if(this.noteList.Count() > 0) {
			
			createdBy = ((Note)this.noteList.GetItem(0)).GetCreatedBy();
		
		} else if(this.medicationList.Count() > 0) {
			
			createdBy = ((DiabetesMedAdministration)this.medicationList.GetItem(0)).GetCreatedBy();
		
		}
		
		return (createdBy);
	}	
	
	public Exercise GetExercise()
	{

  
		return this.exercise;
	}
	
	
	public FoodImage GetFoodImage()
	{

  
		return this.foodImage;
	}
	
	/**
	 * Returns the first item whose food id matches according to the string service. Returns null
	 * when there is no carbs child or no match.
	 */
	public FoodItem GetFoodItemById (String foodItemId)
	{
		FoodItem foodItem = null;
		
		if(this.carbs == null)
			return null;
		
	
		IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
		for (int index = 0; index < this.carbs.GetFoodItemList().Count(); index++) {
			
			foodItem = (FoodItem)this.carbs.GetFoodItemList().GetItem(index);
			if (stringService.IsEqual(foodItemId, foodItem.GetFoodId())) {
				
				// Found the one!
				return foodItem;
			}
			
			// Cleared on each pass so that a loop ending without a match returns null rather than
			// the last item examined.
			foodItem = null;
		}
		
		return foodItem;
	}
	
	public Fruits GetFruits()
	{

  
		return this.fruits;
	}
	
	/**
	 * Uses the full priority chain: blood glucose, carbs, exercise, free-text comment, food image,
	 * sleep, steps, water, fruits, vegetables, first note, first medication. The cached date-time
	 * is the last fallback.
	 */
	@Override
	public IDateTime GetObservationDateTime()
	{

  

        /*		
			Override of the parent method of MedicationelogEntry. Child objects Diabetes of DiabetesElogEntry
		*/	
		IDateTime observationDateTime = this.cachedObservedDateTime;
		if (this.bloodGlucose != null) {
			
			observationDateTime = this.bloodGlucose.GetObservationDateTime();
	
			
		} else if (this.carbs != null) {
			
			observationDateTime = this.carbs.GetObservationDateTime();
	
		} else if (this.exercise != null) {
			
			observationDateTime = this.exercise.GetObservationDateTime();
	
		} else if (this.freeTextComment != null) {
			
			observationDateTime = this.freeTextComment.GetObservationDateTime();
	
		} else if (this.foodImage != null) {
			
			observationDateTime = this.foodImage.GetObservationDateTime();
	
		}  else if (this.sleep != null) {
			
			observationDateTime = this.sleep.GetObservationDateTime();
	
		}  else if (this.steps != null) {
			
			observationDateTime = this.steps.GetObservationDateTime();
	
		}  else if (this.water != null) {
			
			observationDateTime = this.water.GetObservationDateTime();
	
		}  else if (this.fruits != null) {
			
			observationDateTime = this.fruits.GetObservationDateTime();
	
		}  else if (this.vegetables != null) {
			
			observationDateTime = this.vegetables.GetObservationDateTime();
	
		} else if (this.noteList.Count() > 0) {
			
			observationDateTime = ((Note)this.noteList.GetItem(0)).GetObservationDateTime();
	
		} else if (this.medicationList.Count() > 0) {
			
			observationDateTime = ((DiabetesMedAdministration)this.medicationList.GetItem(0)).GetObservationDateTime();
	
		}

		return observationDateTime;
	}
	
	/**
	 * Uses the same priority chain as GetObservationDateTime, so the first present child decides
	 * the status of the whole entry.
	 */
	public int GetObservationStatus()
	{

  
		// This value is returned only when no child, note or medication exists.
		int status = 3;

        /*		
			Override of the parent method of MedicationelogEntry. Child objects Diabetes of DiabetesElogEntry
		*/
		
		if (this.bloodGlucose != null) {
			
			status = this.bloodGlucose.GetStatus();
	
			
		} else if (this.carbs != null) {
			
			status = this.carbs.GetStatus();
	
		} else if (this.exercise != null) {
			
			status = this.exercise.GetStatus();
	
		} else if (this.freeTextComment != null) {
			
			status = this.freeTextComment.GetStatus();
	
		} else if (this.foodImage != null) {
			
			status = this.foodImage.GetStatus();
	
		} else if (this.sleep != null) {
			
			status = this.sleep.GetStatus();
	
		} else if (this.steps != null) {
			
			status = this.steps.GetStatus();
	
		} else if (this.water != null) {
			
			status = this.water.GetStatus();
	
		} else if (this.fruits != null) {
			
			status = this.fruits.GetStatus();
	
		} else if (this.vegetables != null) {
			
			status = this.vegetables.GetStatus();
	
		} else if (this.noteList.Count() > 0) {
			
			status = ((Note)this.noteList.GetItem(0)).GetStatus();
	
		} else if (this.medicationList.Count() > 0) {
	
			status = ((DiabetesMedAdministration)this.medicationList.GetItem(0)).GetStatus();
	
		}
	
		return status;
	}
	
	/**
	 * Uses the same priority chain as GetObservationDateTime. The cached id comes from the
	 * constructor, SetPatientId or the cache refresh.
	 */
	@Override
	public long GetPatientId()
	{

  
		long patientId = this.cachedPatientId;

        /*		
			Override of the parent method of MedicationelogEntry. Child objects Diabetes of DiabetesElogEntry
		
*/		
		if (this.bloodGlucose != null) {
			
			patientId = this.bloodGlucose.GetPatientId();
		} else if (this.carbs != null) {
			
			patientId = this.carbs.GetPatientId();
		} else if (this.exercise != null) {
			
			patientId = this.exercise.GetPatientId();
		} else if (this.freeTextComment != null) {
			
			patientId = this.freeTextComment.GetPatientId();
		} else if (this.foodImage != null) {
			
			patientId = this.foodImage.GetPatientId();
		} else if (this.sleep!= null) {
			
			patientId = this.sleep.GetPatientId();
			
		} else if (this.steps!= null) {
			
			patientId = this.steps.GetPatientId();
			
		} else if (this.water!= null) {
			
			patientId = this.water.GetPatientId();
			
		} else if (this.fruits!= null) {
			
			patientId = this.fruits.GetPatientId();
			
		} else if (this.vegetables!= null) {
			
			patientId = this.vegetables.GetPatientId();
			
		} else if (this.noteList.Count() > 0) {
			
			patientId = ((Note)this.noteList.GetItem(0)).GetPatientId();
		
		} else if (this.medicationList.Count() > 0) {
			
			patientId = ((DiabetesMedAdministration)this.medicationList.GetItem(0)).GetPatientId();
		
		}
		

		return patientId;
	}
	
	public Sleep GetSleep()
	{

  
		return this.sleep;
	}
	
	/**
	 * Uses the same order as the other getters, except that the free-text comment is checked last,
	 * after notes and medications.
	 */
	@Override
	public int GetSourceType()
	{
		int sourceType = this.cachedSourceType;

        /**
	

Override of the parent method of MedicationelogEntry. Child objects Diabetes of DiabetesElogEntry
		*/

		if (this.bloodGlucose != null) {
			
			sourceType = this.bloodGlucose.GetSourceType();
			
		} else if (this.carbs != null) {
			
			sourceType = this.carbs.GetSourceType();
			
		} else if (this.exercise != null) {
			
			sourceType = this.exercise.GetSourceType();
			
		}else if (this.foodImage != null) {
			
			sourceType = this.foodImage.GetSourceType();
			
		} else if (this.sleep != null) {
			
			sourceType = this.sleep.GetSourceType();
		
		} else if (this.steps != null) {
			
			sourceType = this.steps.GetSourceType();
		
		} else if (this.water != null) {
			
			sourceType = this.water.GetSourceType();
		
		} else if (this.fruits != null) {
			
			sourceType = this.fruits.GetSourceType();
		
		} else if (this.vegetables != null) {
			
			sourceType = this.vegetables.GetSourceType();
		
		} else if (this.noteList.Count() > 0) {
			
			sourceType = ((Note)this.noteList.GetItem(0)).GetSourceType();
		
		} else if (this.medicationList.Count() > 0) {
			
			sourceType = ((DiabetesMedAdministration)this.medicationList.GetItem(0)).GetSourceType();
		
		} else if (this.freeTextComment != null) {
			
			sourceType = this.freeTextComment.GetSourceType();
		}
	
		return sourceType;
	}
	
	public Steps GetSteps()
	{

  
		return this.steps;
	}
	

	/**
	 * Uses the same priority chain as GetObservationDateTime. When nothing is attached, the cached
	 * id (null after construction) is returned.
	 */
	@Override
	public String GetTimeZoneId()
	{
		String timeZoneId = this.cachedTimeZoneId;

        /*		
			Override of the parent method of MedicationelogEntry. Child objects Diabetes of DiabetesElogEntry
		
*/
		if (this.bloodGlucose!= null) {
			
			timeZoneId = this.bloodGlucose.GetTimeZoneId();
		} else if (this.carbs != null) {
			
			timeZoneId = this.carbs.GetTimeZoneId();
		} else if (this.exercise != null) {
			
			timeZoneId = this.exercise.GetTimeZoneId();
		} else if (this.freeTextComment != null) {
			
			timeZoneId = this.freeTextComment.GetTimeZoneId();
		} else if (this.foodImage != null) {
			
			timeZoneId = this.foodImage.GetTimeZoneId();
		} else if (this.sleep != null) {
			
			timeZoneId = this.sleep.GetTimeZoneId();
		} else if (this.steps != null) {
			
			timeZoneId = this.steps.GetTimeZoneId();
		} else if (this.water != null) {
			
			timeZoneId = this.water.GetTimeZoneId();
		} else if (this.fruits != null) {
			
			timeZoneId = this.fruits.GetTimeZoneId();
		} else if (this.vegetables != null) {
			
			timeZoneId = this.vegetables.GetTimeZoneId();
		} else if (this.noteList.Count() > 0) {
			
			timeZoneId = ((Note)this.noteList.GetItem(0)).GetTimeZoneId();
		
		} else if (this.medicationList.Count() > 0) {
			
			timeZoneId = ((DiabetesMedAdministration)this.medicationList.GetItem(0)).GetTimeZoneId();
		
		}

		return timeZoneId;
	}
	
	/**
	 * Uses the same priority chain as GetObservationDateTime. When nothing is attached, the cached
	 * offset (0 after construction) is returned.
	 */
	@Override
	public int GetTimeZoneOffsetInMinutes()
	{
		int	tzOffsetInMinutes = this.cachedTimeZoneOffsetInMinutes;

        /*		
			Override of the parent method of MedicationelogEntry. Child objects Diabetes of DiabetesElogEntry
		
*/
		if (this.bloodGlucose != null) {
			
			tzOffsetInMinutes = this.bloodGlucose.GetTimeZoneOffsetInMinutes();
		} else if (this.carbs != null) {
			
			tzOffsetInMinutes = this.carbs.GetTimeZoneOffsetInMinutes();
		} else if (this.exercise != null) {
			
			tzOffsetInMinutes = this.exercise.GetTimeZoneOffsetInMinutes();
		} else if (this.freeTextComment != null) {
			
			tzOffsetInMinutes = this.freeTextComment.GetTimeZoneOffsetInMinutes();
		} else if (this.foodImage != null) {
			
			tzOffsetInMinutes = this.foodImage.GetTimeZoneOffsetInMinutes();
		} else if (this.sleep != null) {
			
			tzOffsetInMinutes = this.sleep.GetTimeZoneOffsetInMinutes();
		} else if (this.steps != null) {
			
			tzOffsetInMinutes = this.steps.GetTimeZoneOffsetInMinutes();
		} else if (this.water != null) {
			
			tzOffsetInMinutes = this.water.GetTimeZoneOffsetInMinutes();
		} else if (this.fruits != null) {
			
			tzOffsetInMinutes = this.fruits.GetTimeZoneOffsetInMinutes();
		} else if (this.vegetables != null) {
			
			tzOffsetInMinutes = this.vegetables.GetTimeZoneOffsetInMinutes();
		} else if (this.noteList.Count() > 0) {
			
			tzOffsetInMinutes = ((Note)this.noteList.GetItem(0)).GetTimeZoneOffsetInMinutes();
		
		}  else if (this.medicationList.Count() > 0) {
			
			tzOffsetInMinutes = ((DiabetesMedAdministration)this.medicationList.GetItem(0)).GetTimeZoneOffsetInMinutes();
		
		}
		
		return tzOffsetInMinutes;
	}
	
	/**
	 * Sums each food item's calories scaled by servings consumed over the default serving size.
	 * Returns 0 when there is no carbs child. For example, items of 200 at 2 servings against a
	 * default of 1 and 50 at 1 against 1 give 450.
	 */
	public	double GetTotalCalories()
	{
		double totalCalories = 0;
		int numFoodItems;
		
		if (this.carbs == null) {
			return totalCalories;
		}

		numFoodItems = this.carbs.GetFoodItemList().Count();
		
		for (int i = 0; i < numFoodItems; i++) {
			FoodItem foodItem = (FoodItem)this.carbs.GetFoodItemList().GetItem(i);
			double itemCalories = foodItem.GetCalories();
			
			// Written as a negation so that zero, negative and NaN values are all skipped. A plain
			// "<= 0" test would let NaN through.
			if (!(itemCalories > 0)) {
				
				continue;
			}

			totalCalories +=
					itemCalories * (foodItem.GetServingsConsumed() / foodItem.GetDefaultServingSize());
		}
		
		return totalCalories;
			
	}
	
	/**
	 * Scales each item the same way as GetTotalCalories. AddFoodItemToCarbs and RemoveFoodItemById
	 * use this unrounded sum as the running total from which the integer carb value is set.
	 */
	public	double GetTotalCarbs()
	{
		double totalCarbs = 0;
		int numFoodItems;
		
		if (this.carbs == null) {
			return totalCarbs;
		}

		numFoodItems = this.carbs.GetFoodItemList().Count();
		
		for (int i = 0; i < numFoodItems; i++) {
			FoodItem foodItem = (FoodItem)this.carbs.GetFoodItemList().GetItem(i);
			double itemCarbs = foodItem.GetCarbs();
			
			if (!(itemCarbs > 0)) {
				continue;
			}

			totalCarbs +=
					itemCarbs * (foodItem.GetServingsConsumed() / foodItem.GetDefaultServingSize());
		}
		
		return totalCarbs;
			
	}
	
	/**
	 * Sums fat with the same serving scaling, skipping values that are not positive.
	 */
	public	double GetTotalFat()
	{
		double totalFat = 0;
		int numFoodItems;
		
		if (this.carbs == null) {
			return totalFat;
		}

		numFoodItems = this.carbs.GetFoodItemList().Count();
		
		for (int i = 0; i < numFoodItems; i++) {
			FoodItem foodItem = (FoodItem)this.carbs.GetFoodItemList().GetItem(i);
			double itemFat = foodItem.GetFat();
			
			if (!(itemFat > 0)) {
				continue;
			}

			totalFat +=
					itemFat * (foodItem.GetServingsConsumed() / foodItem.GetDefaultServingSize());
		}
		
		return totalFat;
			
	}
	
	/**
	 * Sums protein with the same serving scaling, skipping values that are not positive.
	 */
	public	double GetTotalProtien()
	{
		double totalProtien = 0;
		int numFoodItems;
		
		if (this.carbs == null) {
			return totalProtien;
		}

		numFoodItems = this.carbs.GetFoodItemList().Count();
		
		for (int i = 0; i < numFoodItems; i++) {
			FoodItem foodItem = (FoodItem)this.carbs.GetFoodItemList().GetItem(i);
			double itemProtien = foodItem.GetProtien();
			
			if (!(itemProtien > 0)) {
				continue;
			}
		
			totalProtien +=
					itemProtien * (foodItem.GetServingsConsumed() / foodItem.GetDefaultServingSize());
		}
		
		return totalProtien;
			
	}
	
	/**
	 * Sums saturated fat with the same serving scaling, skipping values that are not positive.
	 */
	public	double GetTotalSaturatedFat()
	{
		double totalSaturatedFat = 0;
		int numFoodItems;
		
		if (this.carbs == null) {
			return totalSaturatedFat;
		}

		numFoodItems = this.carbs.GetFoodItemList().Count();
		
		for (int i = 0; i < numFoodItems; i++) {
			FoodItem foodItem = (FoodItem)this.carbs.GetFoodItemList().GetItem(i);
			double itemSaturatedFat = foodItem.GetSaturatedFat();
			
			if (!(itemSaturatedFat > 0)) {
				continue;
			}
		
			totalSaturatedFat +=
					itemSaturatedFat * (foodItem.GetServingsConsumed() / foodItem.GetDefaultServingSize());
		}
		
		return totalSaturatedFat;
			
	}

	/**
	 * Sums sodium with the same serving scaling, skipping values that are not positive.
	 */
	public	double GetTotalSodium()
	{
		double totalSodium = 0;
		int numFoodItems;
		
		if (this.carbs == null) {
			return totalSodium;
		}

		numFoodItems = this.carbs.GetFoodItemList().Count();
		
		for (int i = 0; i < numFoodItems; i++) {
			FoodItem foodItem = (FoodItem)this.carbs.GetFoodItemList().GetItem(i);
			double itemSodium = foodItem.GetSodium();
			
			if (!(itemSodium > 0)) {
				continue;
			}
		
			totalSodium +=
					itemSodium * (foodItem.GetServingsConsumed() / foodItem.GetDefaultServingSize());

		}
		return totalSodium;
			
	}

	public Vegetables GetVegetables()
	{

  
		return this.vegetables;
	}
	
	public Water GetWater()
	{

  
		return this.water;
	}
	
	/**
	 * Freezes the derived values into the cache fields, so the getters still return them after the
	 * children are removed or replaced. The activity type field is refreshed the same way.
	 */
	public void PolulateCashedObjects()
	{

        /*		
		Stores the current values in the cached variables.
		
*/
		this.activityTypeId = this.GetActivityTypeId();
		this.cachedPatientId = this.GetPatientId();
		this.cachedObservedDateTime = this.GetObservationDateTime();
		this.cachedTimeZoneId = this.GetTimeZoneId();
		this.cachedTimeZoneOffsetInMinutes = this.GetTimeZoneOffsetInMinutes();
		this.cachedSourceType = this.GetSourceType();
		// If the creator cache is empty, GetCreatedBy sets it as a side effect, and this
		// assignment then stores the chosen value over it.
		this.cachedCreatedBy = this.GetCreatedBy();
	}
	
	/**
	 * Does nothing if no item has this id. Otherwise it lowers the carb value by the item's scaled
	 * carbs, removes the item and recomputes the external source id.
	 */
	public void RemoveFoodItemById(String foodID) throws InvalidDataException
	{
		FoodItem foodItem = this.GetFoodItemById(foodID);
		
		if (foodItem == null) {
			return;
		}
			
		// The total still includes the item at this point. For example, a total of 60.4 minus an
		// item worth 30 gives 30.4, stored as 30.
		double currentCarbCount = this.GetTotalCarbs();
		// Scaled by servings consumed over the default serving size, unlike the totals, this line
		// does not skip non-positive carbs.
		double carbsInItem = (foodItem.GetCarbs() * (foodItem.GetServingsConsumed() / foodItem.GetDefaultServingSize()));
		currentCarbCount -= carbsInItem;
		
		/* Set Carb Value */
		IFormatDataType formatDataType = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType();
		long roundedLongValue = formatDataType.RoundOffToNearestLong(currentCarbCount);
		this.carbs.SetCarbValue((int)roundedLongValue);
		this.carbs.GetFoodItemList().Remove(foodItem);
		
		// These carbs have no food items, remove them.
		if (this.carbs.GetFoodItemList().Count() == 0) {
			
			// A carbs child with no food items is dropped, and the getters then fall through to
			// the next child in their chains.
			this.carbs = null;
		}
		
		// If carbs were just set to null, this call returns without doing anything.
		updateCarbsSourceId();
	}
	
	/**
	 * Subtracts from the serving size and drops the fruits child once the result is zero or below.
	 * For example, 3 servings minus 5 gives -2, and fruits becomes null.
	 */
	public void RemoveFruits(int removalAmount) throws InvalidDataException
	{

        /**
		
Function to remove Fruits from Diabetes Elog Entry object.
*/ 
		if (this.fruits != null) {
			
			this.fruits.SetFruitsServingSize(this.fruits.GetFruitsServingSize() - removalAmount);
			
			if (this.fruits.GetFruitsServingSize() <= 0) {
				
				this.fruits = null;
			}
		}
	}
	
	/**
	 * Follows the same subtract-and-drop rule as RemoveFruits, applied to vegetables.
	 */
	public void RemoveVegetables(int removalAmount) throws InvalidDataException
	{

        /**
		
Function to remove Vegetables from Diabetes Elog Entry object.
*/
		if (this.vegetables!= null) {
			
			this.vegetables.SetVegetablesServingSize(this.vegetables.GetVegetablesServingSize() - removalAmount);
			
			if (this.vegetables.GetVegetablesServingSize() <= 0) {
				
				this.vegetables= null;
			}
		}	
	}
	
	/**
	 * Follows the same subtract-and-drop rule as RemoveFruits, applied to the water quantity.
	 */
	public void RemoveWater(int removalAmount) throws InvalidDataException
	{

        /**
		
Function to remove Water Object from Diabetes Elog Entry object.
*/
		if (this.water != null) {
			
			this.water.SetWaterQuantity(this.water.GetWaterQuantity() - removalAmount);
			
			if (this.water.GetWaterQuantity() <= 0) {
				
				this.water = null;
			}
		}
	}
	
	/**
	 * Stores the fallback and writes the value to the children that GetActivityTypeId reads, as
	 * well as to every medication and note. Sleep, steps, water, fruits and vegetables are not
	 * written.
	 */
	public void SetActivityTypeId(int activityTypeId)
	{
		this.activityTypeId = activityTypeId;
		
        /**
		
Set activity type for all NON NULL Diabetes Objects
*/		
		if (this.bloodGlucose != null) {
			
			this.bloodGlucose.SetActivityTypeId(activityTypeId);
		}
		
		if (this.carbs != null) {
			
			this.carbs.SetActivityTypeId(activityTypeId);
		}
		
		if (this.exercise != null) {
			
			this.exercise.SetActivityTypeId(activityTypeId);
		}
		
		if (this.freeTextComment != null) {
			
			this.freeTextComment.SetActivityTypeId(activityTypeId);
		}
		if (this.foodImage != null) {
			
			this.foodImage.SetActivityTypeId(activityTypeId);
		}
		
		for (int slot = 0; slot < this.medicationList.Count(); slot++) {
			
			((DiabetesMedAdministration)this.medicationList.GetItem(slot)).SetActivityType(activityTypeId);
		}
		
		// NOTE: Any other object needs to have activity type also set here for edits.
		for (int slot = 0; slot < this.noteList.Count(); slot++) {
			
			((Note)this.noteList.GetItem(slot)).SetActivityTypeId(activityTypeId);
		}
	}	

	/**
	 * Replaces or clears the reading. A non-null reading is stamped with this entry's id and a
	 * newly created entry date-time.
	 */
	public void SetBloodGlucose(BloodGlucose bloodGlucose) 
	{

  
		this.bloodGlucose = bloodGlucose;
		
		if (this.bloodGlucose != null) {
			this.bloodGlucose.SetEntryId(this.entryId);
			this.bloodGlucose.SetEntryDateTime(PlatformFactoryLocator.GetPlatformFactory().CreateDateTime());
		}
	}


	/**
	 * Replaces or clears the carbs. A non-null value receives this entry's id and a newly created
	 * entry date-time, and its food items are kept as they are.
	 */
	public void SetCarbs(Carbs carbs) 
	{

  
		this.carbs = carbs;
		
		if (this.carbs != null) {
			this.carbs.SetEntryId(this.entryId);
			this.carbs.SetEntryDateTime(PlatformFactoryLocator.GetPlatformFactory().CreateDateTime());
		}
	}

	/**
	 * Updates the base value and the cache, then every present child. Blood glucose is updated
	 * only when its meter type is 0, which matches the rule GetCreatedBy uses.
	 */
	@Override
	public void SetCreatedBy(String newCreatedBy)
	{

  
		super.SetCreatedBy(newCreatedBy);
		this.cachedCreatedBy = newCreatedBy;
		
        /**
		
Set created by for all NON NULL Observation objects. It means object which are part of parent object
*/
		if (this.bloodGlucose != null && this.bloodGlucose.GetMeterType() == 0) {
			this.bloodGlucose.SetCreatedBy(this.cachedCreatedBy);
		}
		
		if (this.carbs != null) { 
			this.carbs.SetCreatedBy(this.cachedCreatedBy);
		}
		
		if (this.exercise != null) { 
			this.exercise.SetCreatedBy(this.cachedCreatedBy);
		}
		
		
		if (this.foodImage != null) { 
			this.foodImage.SetCreatedBy(this.cachedCreatedBy);
		}
		if (this.sleep != null) { 
			this.sleep.SetCreatedBy(this.cachedCreatedBy);
		}
		if (this.steps != null) { 
			this.steps.SetCreatedBy(this.cachedCreatedBy);
		}
		if (this.water != null) { 
			this.water.SetCreatedBy(this.cachedCreatedBy);
		}
		if (this.fruits != null) { 
			this.fruits.SetCreatedBy(this.cachedCreatedBy);
		}
		if (this.vegetables != null) { 
			this.vegetables.SetCreatedBy(this.cachedCreatedBy);
		}
	}
	
	/**
	 * Passes the edit flag to the base class and to every present child.
	 */
	@Override
	public void SetEditEntry(boolean isEdit)
	{

  
		super.SetEditEntry(isEdit);
		
        /**
		
Set edit flag for all NON NULL Observation objects. It means object which are part of parent object
*/
		if (this.bloodGlucose != null) { 
			this.bloodGlucose.SetEditEntry(isEdit);
		}
		
		if (this.carbs != null) { 
			this.carbs.SetEditEntry(isEdit);
		}
		
		if (this.exercise != null) { 
			this.exercise.SetEditEntry(isEdit);
		}
		
		
		if (this.foodImage != null) { 
			this.foodImage.SetEditEntry(isEdit);
		}
		if (this.sleep != null) { 
			this.sleep.SetEditEntry(isEdit);
		}
		if (this.steps != null) { 
			this.steps.SetEditEntry(isEdit);
		}
		if (this.water != null) { 
			this.water.SetEditEntry(isEdit);
		}
		if (this.fruits != null) { 
			this.fruits.SetEditEntry(isEdit);
		}
		if (this.vegetables != null) { 
			this.vegetables.SetEditEntry(isEdit);
		}
		
		// Cached values are refreshed only when entering edit mode, so the current child values
		// become the fallbacks.
		if (isEdit) {
			
			//updates all the cached variables
			UpdateCachedVariables();
		}
	}
	
	/**
	 * Replaces or clears the exercise child. A non-null value is stamped with this entry's id and
	 * a newly created entry date-time.
	 */
	public void SetExercise(Exercise exercise) 
	{

  
		this.exercise = exercise;
		
		if (this.exercise != null) {
			this.exercise.SetEntryId(this.entryId);
			this.exercise.SetEntryDateTime(PlatformFactoryLocator.GetPlatformFactory().CreateDateTime());
		}
	}	
	
	/**
	 * Replaces or clears the food image child and stamps it the same way as SetExercise.
	 */
	public void SetFoodImage(FoodImage foodImage) 
	{

  
		this.foodImage = foodImage;
		
		if (this.foodImage != null) {
			this.foodImage.SetEntryId(this.entryId);
			this.foodImage.SetEntryDateTime(PlatformFactoryLocator.GetPlatformFactory().CreateDateTime());
		}
	}	
	
	/**
	 * Replaces or clears the fruits child and stamps it the same way as SetExercise.
	 */
	public void SetFruits(Fruits fruits) 
	{

  
		this.fruits = fruits;
		
		if (this.fruits != null) {
			this.fruits.SetEntryId(this.entryId);
			this.fruits.SetEntryDateTime(PlatformFactoryLocator.GetPlatformFactory().CreateDateTime());
		}
	}	
	
	/**
	 * Sets the base value and the cache, then writes the date-time to every present child, so that
	 * all the children match the value the getter chain returns.
	 */
	@Override
	public void SetObservationDateTime(IDateTime observationDateTime)
	{

  
		super.SetObservationDateTime(observationDateTime);
		this.cachedObservedDateTime = observationDateTime;
		
        /**
		
Set Observation for all NON NULL Observation objects. It means object which are part of parent object
*/
		if (this.bloodGlucose != null) { 
			this.bloodGlucose.SetObservationDateTime(observationDateTime);
		}
		
		if (this.carbs != null) { 
			this.carbs.SetObservationDateTime(observationDateTime);
		}
		
		if (this.exercise != null) { 
			this.exercise.SetObservationDateTime(observationDateTime);
		}
		
		
		if (this.foodImage != null) { 
			this.foodImage.SetObservationDateTime(observationDateTime);
		}
		
		if (this.sleep != null) { 
			this.sleep.SetObservationDateTime(observationDateTime);
		}
		
		if (this.steps != null) { 
			this.steps.SetObservationDateTime(observationDateTime);
		}
		
		if (this.water != null) { 
			this.water.SetObservationDateTime(observationDateTime);
		}
		
		if (this.fruits != null) { 
			this.fruits.SetObservationDateTime(observationDateTime);
		}
		
		if (this.vegetables != null) { 
			this.vegetables.SetObservationDateTime(observationDateTime);
		}
	}
	
	/**
	 * Sets the base value and the cache, then writes the id to every present child, so that
	 * GetPatientId returns this value whichever child comes first.
	 */
	@Override
	public void SetPatientId(long patientId)
	{

  
		super.SetPatientId(patientId);
		this.cachedPatientId = patientId;
		
        /**
		
Set patient id for all NON NULL Observation objects. It means object which are part of parent object
*/
		if (this.bloodGlucose != null) { 
			this.bloodGlucose.SetPatientId(patientId);
		}
		
		if (this.carbs != null) { 
			this.carbs.SetPatientId(patientId);
		}
		
		if (this.exercise != null) { 
			this.exercise.SetPatientId(patientId);
		}
		
		
		if (this.foodImage != null) { 
			this.foodImage.SetPatientId(patientId);
		}

		if (this.sleep != null) { 
			this.sleep.SetPatientId(patientId);
		}
		
		if (this.steps != null) { 
			this.steps.SetPatientId(patientId);
		}
		
		if (this.water != null) { 
			this.water.SetPatientId(patientId);
		}
		
		if (this.fruits != null) { 
			this.fruits.SetPatientId(patientId);
		}
		
		if (this.vegetables != null) { 
			this.vegetables.SetPatientId(patientId);
		}
	}

	/**
	 * Replaces or clears the sleep child and stamps it the same way as SetExercise.
	 */
	public void SetSleep(Sleep sleep) 
	{
		this.sleep= sleep;

		if (this.sleep != null) {
			this.sleep.SetEntryId(this.entryId);
			this.sleep.SetEntryDateTime(PlatformFactoryLocator.GetPlatformFactory().CreateDateTime());
		}
	}	
	
	/**
	 * Replaces or clears the steps child and stamps it the same way as SetExercise.
	 */
	public void SetSteps(Steps steps) 
	{
		this.steps = steps;
		
		if (this.steps != null) {
			this.steps.SetEntryId(this.entryId);
			this.steps.SetEntryDateTime(PlatformFactoryLocator.GetPlatformFactory().CreateDateTime());
		}
	}	
		
	/**
	 * Sets the base value and the cache, then writes the id to every present child and to every
	 * medication administration in the list.
	 */
	@Override
	public void SetTimeZoneId(String timeZoneId)
	{

  
		super.SetTimeZoneId(timeZoneId);
		this.cachedTimeZoneId = timeZoneId;
		
        /**
		
Set timezone for all NON NULL Observation objects. It means object which are part of parent object
*/
		if (this.bloodGlucose != null) { 
			this.bloodGlucose.SetTimeZoneId(timeZoneId);

		}
		if (this.carbs != null) { 
			this.carbs.SetTimeZoneId(timeZoneId);
			
		}
		if (this.exercise != null) { 
			this.exercise.SetTimeZoneId(timeZoneId);
			
		}
		if (this.foodImage != null) { 
			this.foodImage.SetTimeZoneId(timeZoneId);
			
		}
		if (this.sleep != null) { 
			this.sleep.SetTimeZoneId(timeZoneId);
			
		}
		if (this.steps != null) { 
			this.steps.SetTimeZoneId(timeZoneId);
			
		}
		if (this.water != null) { 
			this.water.SetTimeZoneId(timeZoneId);
			
		}
		if (this.fruits != null) { 
			this.fruits.SetTimeZoneId(timeZoneId);
			
		}
		if (this.vegetables != null) { 
			this.vegetables.SetTimeZoneId(timeZoneId);
			
		}
		for (int i = 0; i < this.medicationList.Count(); i++) {
			
			((DiabetesMedAdministration)this.medicationList.GetItem(i)).SetTimeZoneId(timeZoneId);
		}
	}
	
	/**
	 * Sets the base value and the cache, then writes the offset to every present child.
	 */
	@Override
	public void SetTimeZoneOffsetInMinutes(int timeZoneOffsetInMinutes)
	{

  
		super.SetTimeZoneOffsetInMinutes(timeZoneOffsetInMinutes);
		this.cachedTimeZoneOffsetInMinutes = timeZoneOffsetInMinutes;
		
        /**
		
Set timezoneinminutes for all NON NULL Observation objects. It means object which are part of parent object
*/
	
		if (this.bloodGlucose != null) { 
			this.bloodGlucose.SetTimeZoneOffsetInMinutes(timeZoneOffsetInMinutes);

		}
		if (this.carbs != null) { 
			this.carbs.SetTimeZoneOffsetInMinutes(timeZoneOffsetInMinutes);
			
		}
		if (this.exercise != null) { 
			this.exercise.SetTimeZoneOffsetInMinutes(timeZoneOffsetInMinutes);
			
		}
		if (this.foodImage != null) { 
			this.foodImage.SetTimeZoneOffsetInMinutes(timeZoneOffsetInMinutes);
			
		}
		if (this.sleep != null) { 
			this.sleep.SetTimeZoneOffsetInMinutes(timeZoneOffsetInMinutes);
			
		}
		if (this.steps != null) { 
			this.steps.SetTimeZoneOffsetInMinutes(timeZoneOffsetInMinutes);
			
		}
		if (this.water != null) { 
			this.water.SetTimeZoneOffsetInMinutes(timeZoneOffsetInMinutes);
			
		}
		if (this.fruits != null) { 
			this.fruits.SetTimeZoneOffsetInMinutes(timeZoneOffsetInMinutes);
			
		}
		if (this.vegetables != null) { 
			this.vegetables.SetTimeZoneOffsetInMinutes(timeZoneOffsetInMinutes);
			
		}
		
	}
	
	/**
	 * Replaces or clears the vegetables child and stamps it the same way as SetExercise.
	 */
	public void SetVegetables(Vegetables vegetables) 
	{

  
		this.vegetables = vegetables;

		if (this.vegetables != null) {
			this.vegetables.SetEntryId(this.entryId);
			this.vegetables.SetEntryDateTime(PlatformFactoryLocator.GetPlatformFactory().CreateDateTime());
		}	
	}	
	
	/**
	 * Replaces or clears the water child and stamps it the same way as SetExercise.
	 */
	public void SetWater(Water water) 
	{

  
		this.water = water;

		if (this.water != null) {
			this.water.SetEntryId(this.entryId);
			this.water.SetEntryDateTime(PlatformFactoryLocator.GetPlatformFactory().CreateDateTime());
		}	
	}	
	
	/**
	 * Runs the superclass cache refresh first, then stores the activity type derived from the
	 * children, because that field is private to this class.
	 */
	@Override
	protected void UpdateCachedVariables()
	{

        /**
		
Following function will update initialized cache variables
*/
		super.UpdateCachedVariables();
		this.activityTypeId = this.GetActivityTypeId();
	}

}
