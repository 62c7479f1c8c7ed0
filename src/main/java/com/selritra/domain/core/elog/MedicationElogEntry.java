/*
 * Holds one e-log entry made of medication administrations and keeps the entry's header values in
 * step with them. Reads of patient ID, creator, observation time, time zone and source type return
 * the first administration's value when the list is non-empty, and the cached field when it is
 * empty. Setters write the value to the cache and to every administration now in the list, and
 * most also write it to the base entry. AddMedication copies none of these values, so setters must
 * run after the administrations are added to reach each one. Equality and deep cloning cover the
 * entry ID, the base fields and the list item by item.
 */
package com.selritra.domain.core.elog;

import com.selritra.domain.core.medication.MedAdministration;
import com.selritra.domain.diabetes.medication.DiabetesMedAdministration;
import com.selritra.framework.Entity;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IEntityList;
import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.WDObjectFamilyComparator;
import com.selritra.framework.exceptions.DomainException;

public class MedicationElogEntry extends ElogEntry {
    public static final String CLASS_NAME = "MedicationElogEntry";
    /**
     * Created empty through the platform factory for each instance, so a fresh entry, including a
     * clone target, starts with no administrations.
     */
    protected IEntityList medicationList = PlatformFactoryLocator.GetPlatformFactory().CreateEntityList();
    /*
     * Constructor
     */
    public MedicationElogEntry(String newEntryId) {
        super(newEntryId);
    }
    
    /*
     * Add MedAdministration object to entry
     */
    public void AddMedication(MedAdministration newMed) {
        // Appends without a duplicate check, and without pushing the entry's header values or edit
        // flag to the new item.
        medicationList.AddItem(newMed);
    }
    /*
     * Removes MedAdministration object specified.
     */
	public void RemoveMedication(MedAdministration medAdministration)
	{
		medicationList.Remove((com.selritra.framework.Entity) medAdministration);
	}
    /*
     * Gets MedAdministration by index specified.
     */
    public MedAdministration GetMedicationByIndex(int index) {
        // The platform list holds entities, so the item is cast and must be a MedAdministration.
        return (MedAdministration)medicationList.GetItem(index);
        
    }
    /*
     * Gets MedAdministration by specific MedicationId,
     * MedAdminSlot, MedScheduledSlot, MedLabelSlot.
     */
	public MedAdministration GetMedicationByMedAndAdminSlotScheduleSlotAndLabelSlot(int iMedicationId, 
						int iMedAdminSlot, int iMedScheduledSlot, int iMedLabelSlot)
	{
		// Linear scan that returns the first item whose medication ID and three slot numbers all
		// equal the arguments. For example, an item holding 7, 1, 2, 3 matches only the call (7,
		// 1, 2, 3). Returns null when nothing matches or the list is empty.
		for (int iCount = 0; iCount < medicationList.Count(); iCount++)
		{
			MedAdministration medAdministration = (MedAdministration) medicationList.GetItem(iCount);
			if (medAdministration.GetMedicationId() == iMedicationId &&
					medAdministration.GetMedAdminSlot() == iMedAdminSlot &&
					medAdministration.GetMedScheduledSlot() == iMedScheduledSlot &&
					medAdministration.GetMedLabelSlot() == iMedLabelSlot)
			{
				return medAdministration;
			}
		}
		return null;
		
	}
	/*
	 * Gets MedAdministration by AdminId specified.
	 */
	public MedAdministration GetMedicationByMedAdminId(String medAdminId)
	{
		for (int iCount = 0; iCount < medicationList.Count(); iCount++)
		{
			MedAdministration medAdministration = (MedAdministration) medicationList.GetItem(iCount);
			// Equality goes through the platform string service; the first match is returned, and
			// null if there is none.
			if (PlatformFactoryLocator.GetPlatformFactory().CreateStringService().IsEqual(medAdministration.GetAdminId(), medAdminId))
			{
				return medAdministration;
			}
		}
		return null;
		
	}
	/*
	 * Gets the current MedAdministration count.
	 */
    public int GetMedicationCount() {
        return medicationList.Count();
    }
	/*
	 * Gets the MedicationList.
	 */
    public IEntityList GetMedicationList() {
        // Returns the entry's own list object, so items added through it skip AddMedication and
        // are not touched by SetEditEntry until it is called again.
        return medicationList;  
    }
    
	/*
	 * Sets the MedicationList
	 */
    public void SetMedicationList(IEntityList newMedicationList) {
        medicationList = newMedicationList;
        
        // Each item is cast to DiabetesMedAdministration, so every item must be of that type; the
        // entry's current edit flag is pushed to each one. A null list is stored as given and the
        // loop is skipped.
        if(medicationList != null){
        	for(int i=0; i<medicationList.Count();i++){
        		
        		((DiabetesMedAdministration)medicationList.GetItem(i)).SetEditEntry(isEditEntry);
        		
        	}
        }
    }
    /**
     * Two entries are equal when both are non-null, their entry IDs match by the string service,
     * their medication lists match by WDObjectFamilyComparator and the base comparison agrees.
     * Checking stops at the first difference.
     */
    protected boolean Compare(MedicationElogEntry medicationElogEntry1, MedicationElogEntry medicationElogEntry2)
    {
        IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
        
        if (medicationElogEntry1 == null || medicationElogEntry2 == null)
        {
            return false;
        }
        
        if(!stringService.IsEqual(medicationElogEntry1.GetEntryId(), medicationElogEntry2.GetEntryId()))
        {
            return false;
        }
        
        if (!WDObjectFamilyComparator.CompareEntityList(medicationElogEntry1.GetMedicationList(), medicationElogEntry2.medicationList))
        {
            return false;
        }

        return super.Compare(medicationElogEntry1, medicationElogEntry2);
    }

	public boolean CompareEntity(Entity entity)
    {
        // The runtime type check runs before the cast in Compare, so an entity of another type
        // yields false rather than a ClassCastException.
        if (PlatformFactoryLocator.GetPlatformFactory().CreateRuntimeTypeIdentification().CompareTypes (this, entity))
        {
			return Compare((MedicationElogEntry) entity, this);
        }
        
		return false;
    }
    
    /**
     * Copies the base fields first, then appends the result of each source administration's
     * DeepCloneEntity. Items already in the target stay, and the clones go after them.
     */
    protected void DeepCopy(MedicationElogEntry source, MedicationElogEntry target) throws DomainException
    {
        super.DeepCopy(source, target);

        int medicationCount = source.GetMedicationCount();
        
        for (int iMed = 0; iMed < medicationCount; iMed++)
        {
            target.AddMedication((MedAdministration) source.GetMedicationByIndex(iMed).DeepCloneEntity());
        }
    }

    public Entity DeepCloneEntity() throws DomainException
    {
        // Starts from a new entry with the same ID and an empty list, which DeepCopy then fills.
        MedicationElogEntry medicationElogEntry = new MedicationElogEntry(GetEntryId());
        
        DeepCopy(this, medicationElogEntry);
        
        return medicationElogEntry;
    }
    
    public String GetClassName() {
        return CLASS_NAME;
    }

    public String GetEntryId()
    {
        return entryId;
    }

    public void SetEntryId(String entryId)
    {
        // Sets both the base entry's ID and the entryId field that GetEntryId reads.
        super.SetEntryId(entryId);
        this.entryId = entryId;
    }
    
	public boolean IsEditEntry() {
		return this.isEditEntry;
	}

	public void SetEditEntry(boolean editEntry) {
		super.SetEditEntry(editEntry);
		this.isEditEntry = editEntry;
		// Only items that are DiabetesMedAdministration receive the flag; other items are skipped.
		if (medicationList != null) {
			for (int i = 0; i < medicationList.Count(); i++) {
				if (medicationList.GetItem(i) instanceof DiabetesMedAdministration) {
					((DiabetesMedAdministration) medicationList.GetItem(i)).SetEditEntry(editEntry);
				}
			}
		}
	}
    /**
     * Caches the dynamic variables.
     */
    protected void UpdateCachedVariables()
    {
        // Snapshots the current getter results. Because each getter prefers the first
        // administration, this copies that item's values into the cache, so they are still
        // returned after the list is emptied. For example, if the first item has patient 42,
        // cachedPatientId becomes 42.
        cachedPatientId = GetPatientId();
        cachedCreatedBy = GetCreatedBy();
        cachedObservedDateTime = GetObservationDateTime();
        cachedTimeZoneId = GetTimeZoneId();
        cachedTimeZoneOffsetInMinutes = GetTimeZoneOffsetInMinutes();
        cachedSourceType = GetSourceType();
    }
    /**
    * Get the DateTime (if available).
    *
    * @return DateTime of the Entry
    */
    public IDateTime GetObservationDateTime()
    {
       // Only the first administration counts: with two items at different times, the first item's
       // time is returned. With none, the cached time is returned.
       IDateTime temp = cachedObservedDateTime;
       if (medicationList.Count() > 0)
       {
          temp = GetMedicationByIndex(0).GetObservationDateTime();
       }
       return temp;
    }

    /**
    * Set the Observation time.
    *
    * @param observationDateTime DateTime of the Entry
    */
    public void SetObservationDateTime(IDateTime observationDateTime)
    {
        // Writes the base entry, every administration in the list and then the cache, so
        // GetObservationDateTime returns this value whether the list is empty or not.
        super.SetObservationDateTime(observationDateTime);
        for (int i = 0; i < medicationList.Count(); i++)
        {
        	GetMedicationByIndex(i).SetObservationDateTime(observationDateTime);
        }
        cachedObservedDateTime = observationDateTime;
    }

    /**
    * Get the creatorUserId.
    *
    * @return UserId of the creator of the entry.
    */
    public String GetCreatedBy()
    {
       String temp = cachedCreatedBy;
       if (medicationList.Count() > 0)
       {
          // Same first-item rule as GetObservationDateTime.
          temp = GetMedicationByIndex(0).GetCreatedBy();
       }
       return temp;
    }

    /**
    * Set the creatorUserId.
    *
    * @param createdBy UserId of the creator of the entry.
    */
    public void SetCreatedBy(String createdBy)
    {
        super.SetCreatedBy(createdBy);
        cachedCreatedBy = createdBy;
        for (int i = 0; i < medicationList.Count(); i++)
        {
            GetMedicationByIndex(i).SetCreatedBy(createdBy);
        }
    }

    /**
    * Get the Source Type.
    *
    * @return sourceType
    */

    public int GetSourceType()
    {
       int temp = cachedSourceType;
       if (medicationList.Count() > 0)
       {
          temp = GetMedicationByIndex(0).GetSourceType();
       }
       return temp;
    }

    /**
    * Set the Requisite source Type.
    *
    * @param sourceType
    */

    public void SetSourceType(int sourceType)
    {
        // Updates the cache and every administration in the list, so the getter returns this value
        // in either case.
        cachedSourceType = sourceType;
        for (int i = 0; i < medicationList.Count(); i++)
        {
        	GetMedicationByIndex(i).SetSourceType(sourceType);
        }
    }

    /**
    * Get the patientId.
    *
    * @return patientId
    */
    public long GetPatientId()
    {
       long temp = cachedPatientId;
       if (medicationList.Count() > 0)
       {
          // Same first-item rule; an empty list yields cachedPatientId.
          temp = GetMedicationByIndex(0).GetPatientId();
       }
       return temp;
    }

    public void SetPatientId(long patientId)
    {
        super.SetPatientId(patientId);
        // Same order as the other setters: base entry, cache, then each administration.
        cachedPatientId = patientId;
        for (int i = 0; i < medicationList.Count(); i++)
        {
        	GetMedicationByIndex(i).SetPatientId(patientId);
        }
    }

    public String GetTimeZoneId()
    {
        String temp = cachedTimeZoneId;
        if (medicationList.Count() > 0)
        {
           // Time zone ID and offset are read separately, but both come from the same first item
           // when one exists.
           temp = GetMedicationByIndex(0).GetTimeZoneId();
        }
        return temp;
    }
 
    public int GetTimeZoneOffsetInMinutes()
    {
        int temp = cachedTimeZoneOffsetInMinutes;
        if (medicationList.Count() > 0)
        {
           temp = GetMedicationByIndex(0).GetTimeZoneOffsetInMinutes();
        }
        return temp;
    }

    public void SetTimeZoneId(String timeZoneId)
    {
        super.SetTimeZoneId(timeZoneId);
        // Offset and ID have separate setters; a caller changing the zone normally needs both so
        // that the cache and the items stay consistent.
        cachedTimeZoneId = timeZoneId;
        for (int i = 0; i < medicationList.Count(); i++)
        {
            GetMedicationByIndex(i).SetTimeZoneId(timeZoneId);
        }
    }

    public void SetTimeZoneOffsetInMinutes(int timeZoneOffset)
    {
        super.SetTimeZoneOffsetInMinutes(timeZoneOffset);
        cachedTimeZoneOffsetInMinutes = timeZoneOffset;
        for (int i = 0; i < medicationList.Count(); i++)
        {
            GetMedicationByIndex(i).SetTimeZoneOffsetInMinutes(timeZoneOffset);
        }
    }
}
