/*
 * Models the common part of one recorded measurement for a patient: its type, entry identifiers,
 * creator, source code, time zone, status and a list of tags. Equality runs through CompareEntity,
 * which first checks that the runtime types match and then calls Compare on the shared fields.
 * GetUpdatedObservationForOriginalObservation uses that equality together with DeepCloneEntity to
 * turn an original/current pair into a change record marked final, revised or deleted, or into
 * null when nothing changed. DeepCopy copies the shared fields from one instance into another for
 * use while cloning. New date-times, the tag list and string comparisons come from the platform
 * factory, fetched at each call.
 */
package com.selritra.domain.core.observationmodel;

import com.selritra.framework.CloneableEntity;
import com.selritra.framework.Entity;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IEntityList;
import com.selritra.framework.IRuntimeTypeIdentifier;
import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.WDObjectFamilyComparator;
import com.selritra.framework.exceptions.DomainException;

public abstract class Observation extends CloneableEntity
{
	public static final int OBSERVATION_BG 					= 1;
	public static final int OBSERVATION_A1C 				= 6;
	public static final int OBSERVATION_BP					= 9;
	public static final int OBSERVATION_HEIGHT				= 20;
    public static final int OBSERVATION_WEIGHT				= 32;
	
	/**
	 * Codes for sourceType; 0 (SOURCE_ALL) is also what the type-only constructor leaves, and
	 * IsEmpty requires sourceType to be 0.
	 */
	public static final int SOURCE_ALL						= 0;
	public static final int SOURCE_MOBILE					= 1;
	public static final int SOURCE_WEB						= 2;
	public static final int SOURCE_EXTERNAL					= 4;
	public static final int SOURCE_SHEALTH					= 6;
	public static final int SOURCE_FITBIT					= 7;
	public static final int SOURCE_JAWBONE					= 8;
	public static final int SOURCE_MISFIT					= 11;
	public static final int SOURCE_FAT_SECRET				= 14;
	public static final int SOURCE_WD						= 15;
	public static final int SOURCE_HUMAN_API                = 16;
	public static final int SOURCE_CGM						= 18;
	public static final int SOURCE_GARMIN					= 19;
	public static final int SOURCE_APPLE_WATCH          	= 21;
	public static final int SOURCE_HEALTH_KIT          		= 20;
    public static final int SOURCE_GOOGLE_FIT          		= 37;
    public static final int SOURCE_NUTRITIONIX          	= 26;
	public static final int SOURCE_RECEPIES					= 27;
	public static final int SOURCE_OTR						= 13;
	public static final int SOURCE_BELNOVEL_FITBIT			= 23;
	public static final int SOURCE_BELNOVEL_MISFIT			= 24;
	public static final int SOURCE_BELNOVEL_GARMIN			= 25;
	public static final int SOURCE_BELNOVEL_NOKIA			= 34;
	public static final int SOURCE_BELNOVEL_POLAR			= 35;
	public static final int SOURCE_BELNOVEL_STRAVA			= 36;
    public static final int SOURCE_CALORIE_MAMA    			= 33;
	public static final int SOURCE_HEALTH_CONNECT           = 40;
	
	public static final int EXTERNAL_SOURCE_GOOGLE			= 1;
	public static final int EXTERNAL_SOURCE_APPLE			= 7;
	
	/**
	 * Codes for status; the type-only constructor leaves status at 0, which is none of these and
	 * is one of the conditions IsEmpty checks.
	 */
	public static final int STATUS_FINAL					= 1;
	public static final int STATUS_REVISED					= 2;
	public static final int STATUS_DELETED					= 3;
	
	// UOM ID's
    public static final int UOM_BG_MG_PER_DL                = 1;
    public static final int UOM_BG_G_PER_L                  = 24;
    public static final int UOM_BG_MMOL_PER_L               = 17;
    public static final int UOM_HEIGHT_INCHES               = 10;
    public static final int UOM_HEIGHT_CMS                  = 18;
    public static final int UOM_WEIGHT_LBS                  = 13;
    public static final int UOM_WEIGHT_KG                   = 19;

	protected ObservationType observationType;
	protected String entryId;
	protected String externalEntryId;
	protected String parentEntryId;
	protected IDateTime observationDateTime;
	protected long patientId;
	protected String createdBy;
	/**
	 * Set to a new platform date-time at construction, again whenever SetObservationDateTime runs,
	 * and on the deleted copy built by GetUpdatedObservationForOriginalObservation; Compare
	 * ignores it.
	 */
	protected IDateTime entryDateTime;
	protected int sourceType;
	protected int timeZoneOffsetInMinutes;
	protected String timeZoneId;
	protected int status;
	/**
	 * DeepCopy does not copy this flag and Compare does not check it.
	 */
	protected boolean isEditEntry;
	/**
	 * Tags in insertion order; GetTagById and GetTagByName return the first match, so with
	 * duplicate ids or texts the later tags are never found by them.
	 */
	protected IEntityList tagList;
	protected String rowVersionId;
    protected int categoryId;
	
	protected int cgmDeviceId;
	
	/**
	 * Chains to the all-default constructor, which leaves patient, source, offset and status at 0
	 * and the dates and strings null, the defaults IsEmpty tests for; only the type is filled in
	 * here.
	 */
	protected Observation (ObservationType observationType)
	{
		this(0, null, null, 0, 0, null, 0);
		tagList = PlatformFactoryLocator.GetPlatformFactory().CreateEntityList();
		this.observationType = observationType;
	}
	
	protected Observation(long patientId, IDateTime observationDateTime, String createdBy, int sourceType, 
								int timeZoneOffsetInMinutes,String timeZoneId, int status)
	{
		this.patientId = patientId;
		this.observationDateTime = observationDateTime;
		this.createdBy = createdBy;
		this.sourceType = sourceType;
		this.timeZoneOffsetInMinutes = timeZoneOffsetInMinutes;
		this.timeZoneId = timeZoneId;
		this.status = status;
		entryDateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
		tagList = PlatformFactoryLocator.GetPlatformFactory().CreateEntityList();
	}
	
	/**
	 * Null-tolerant date equality: two nulls are equal, and a null first date with a non-null
	 * second is unequal; when the first date is non-null the answer comes from its Compare, even
	 * if the second is null.
	 */
	public static boolean CompareDates(IDateTime dateTime1, IDateTime dateTime2) {
		if (dateTime1 != null) {
			return dateTime1.Compare(dateTime2);
		} else if (dateTime2 == null) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Same null pattern as CompareDates, with the non-null case going to CompareEntity, which also
	 * checks the runtime type.
	 */
	public static boolean CompareObservations(Observation observation1, Observation observation2)
	{
		if (observation1 != null)
		{
			return observation1.CompareEntity(observation2);
		}
		else if (observation2 == null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Builds the change to save from the stored and edited versions: (null, current) gives a clone
	 * of current with STATUS_FINAL (1); an equal pair per CompareEntity gives null; a differing
	 * pair gives a clone of current with STATUS_REVISED (2); (original, null) gives a clone of
	 * original with STATUS_DELETED (3) and a new entry date-time; (null, null) gives null, so a
	 * null result means no change.
	 */
	public static Observation GetUpdatedObservationForOriginalObservation(Observation originalObservation, Observation currentObservation) throws DomainException
	{
		Observation updatedObservation;
		
		if (currentObservation != null)
		{
			// The status is set only on this clone, so the caller's current object is untouched;
			// the comparison below still includes current's existing status, so a status
			// difference alone makes the pair a revision.
			updatedObservation = (Observation) currentObservation.DeepCloneEntity();
			
			if (originalObservation == null)
			{
				// Add entry case
				updatedObservation.SetStatus(Observation.STATUS_FINAL);
			}
			else if (originalObservation.CompareEntity(currentObservation))
			{
				// No difference
				updatedObservation = null;
			}
			else
			{
				// Update entry case
				updatedObservation.SetStatus(Observation.STATUS_REVISED);
			}
			
			return updatedObservation;
		}
		else
		{
			if (originalObservation != null)
			{
				// Delete case
				updatedObservation = (Observation) originalObservation.DeepCloneEntity();
				updatedObservation.SetStatus(Observation.STATUS_DELETED);
				updatedObservation.SetEntryDateTime(PlatformFactoryLocator.GetPlatformFactory().CreateDateTime());
			
				return updatedObservation;
			}
			else
			{
				// No Op
				return null;
			}
		}
	}
	
	public void AddTag(Tag tag)
	{
		tagList.AddItem(tag);
	}
	
	/**
	 * Compares type through WDObjectFamilyComparator, the three entry ids, patient, creator,
	 * source, status, offset, zone id and observation date; tags, entryDateTime, rowVersionId,
	 * categoryId, cgmDeviceId and isEditEntry play no part. Either argument null gives false.
	 */
	protected boolean Compare(Observation observation1, Observation observation2)
	{
		IStringService stringService;
		
		if (observation1 != null && observation2 != null)
		{
			stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
			
			if (WDObjectFamilyComparator.CompareEntities(observation1.GetObservationType(),
									observation2.GetObservationType()) &&
				stringService.IsEqual(observation1.GetEntryId(), observation2.GetEntryId()) &&
				stringService.IsEqual(observation1.GetExternalEntryId(), observation2.GetExternalEntryId()) &&
				stringService.IsEqual(observation1.GetParentEntryId(), observation2.GetParentEntryId()) &&
				observation1.GetPatientId() == observation2.GetPatientId() &&
				stringService.IsEqual(observation1.GetCreatedBy(), observation2.GetCreatedBy()) &&
				observation1.GetSourceType() == observation2.GetSourceType() &&
				observation1.GetStatus() == observation2.GetStatus() &&
				observation1.GetTimeZoneOffsetInMinutes() == observation2.GetTimeZoneOffsetInMinutes() &&
				stringService.IsEqual(observation1.GetTimeZoneId(), observation2.GetTimeZoneId()) &&
				CompareDates(observation1.GetObservationDateTime(), observation2.GetObservationDateTime()))
			{
				return true;
			}
		}
		
		return false;
	}
	
	@Override
	public boolean CompareEntity(Entity obj)
	{
		IRuntimeTypeIdentifier runtimeTypeIdentifier;
		runtimeTypeIdentifier = PlatformFactoryLocator.GetPlatformFactory().CreateRuntimeTypeIdentification();
		// Runtime types must match before the cast, so an observation of another subclass, or an
		// entity that is not an observation, is reported unequal instead of reaching the cast.
		if (runtimeTypeIdentifier.CompareTypes(this, obj))
		{
			return Compare((Observation) obj, this);
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Copies observation1's shared fields into observation2; observationDateTime is cloned, while
	 * entryDateTime, observationType and the strings are shared references. Tags are appended
	 * through AddTag onto observation2's existing list, so a target that already holds tags ends
	 * with both sets, and the Tag objects are added as they are rather than cloned.
	 */
	protected void DeepCopy(Observation observation1, Observation observation2)
	{
		observation2.entryId = observation1.entryId;
		observation2.externalEntryId = observation1.externalEntryId;
		observation2.parentEntryId = observation1.parentEntryId;
		observation2.observationType = observation1.observationType;
		observation2.observationDateTime = (observation1.observationDateTime != null) ? observation1.observationDateTime.DeepCloneDateTime() : null;
		observation2.patientId = observation1.patientId;
		observation2.createdBy = observation1.createdBy;
		observation2.entryDateTime = observation1.entryDateTime;
		observation2.sourceType = observation1.sourceType;
		observation2.status = observation1.status;
		observation2.timeZoneId = observation1.timeZoneId;
		observation2.timeZoneOffsetInMinutes = observation1.timeZoneOffsetInMinutes;
		observation2.rowVersionId = observation1.rowVersionId;
		observation2.categoryId = observation1.categoryId;
		observation2.cgmDeviceId = observation1.cgmDeviceId;
		
		for (int i = 0; i < tagList.Count(); i++)
		{
			observation2.AddTag((Tag)tagList.GetItem(i));
		}
	}
	
	public int GetCategoryId() {
	    return categoryId;
	}
	
	public int GetCgmDeviceId()
	{
		return cgmDeviceId;
	}
	
	public String GetCreatedBy() 
	{
		return createdBy;
	}

	public IDateTime GetEntryDateTime() 
	{
		return entryDateTime;
	}

	public String GetEntryId() 
	{
		return entryId;
	}

	public String GetExternalEntryId() 
	{
		return externalEntryId;
	}

	public ObservationType GetObservationType() 
	{
		return observationType;
	}

	public IDateTime GetObservationDateTime()
	{
		return observationDateTime;
	}
	
	public String GetParentEntryId() 
	{
		return parentEntryId;
	}

	public long GetPatientId() 
	{
		return patientId;
	}

	public String GetRowVersionId()
	{
		return rowVersionId;
	}

	public int GetSourceType() 
	{
		return sourceType;
	}

	public int GetStatus()
	{
		return status;
	}
	
	/**
	 * Linear scan; returns the first tag whose id matches, or null when none does, including on an
	 * empty list.
	 */
	public Tag GetTagById(int tagId)
	{
		Tag tagWithId;
		Tag tag;
		
		tagWithId = null;
		
		for (int i = 0; i < tagList.Count(); i++)
		{
			tag = (Tag) tagList.GetItem(i);
			
			if (tag.GetTagId() == tagId)
			{
				tagWithId = tag;
				break;
			}
		}
		
		return tagWithId;
	}
	
	public Tag GetTagByName(String tagText)
	{
		Tag tagWithId;
		Tag tag;
		IStringService stringService;
		
		// A null text returns null without scanning, so a tag whose text is null cannot be found
		// by name.
		if (tagText == null)
		{
			return null;
		}
		
		tagWithId = null;
		stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
		
		for (int i = 0; i < tagList.Count(); i++)
		{
			tag = (Tag) tagList.GetItem(i);
			
			if (stringService.IsEqual(tagText, tag.GetTagText()))
			{
				tagWithId = tag;
				break;
			}
		}
		
		return tagWithId;
	}
	
	public IEntityList GetTagList() 
	{
		return tagList;
	}

	public String GetTimeZoneId() 
	{
		return timeZoneId;
	}

	public int GetTimeZoneOffsetInMinutes() 
	{
		return timeZoneOffsetInMinutes;
	}
	
	public boolean IsEditEntry() 
	{
		return isEditEntry;
	}
	
	/**
	 * Uses non-short-circuit & so every condition, including tagList.Count(), is evaluated; true
	 * only when patient, source, offset and status are 0, the observation date is null, creator
	 * and zone id are null or empty, and there are no tags. Entry ids, type, category and device
	 * are not considered.
	 */
	public boolean IsEmpty()
	{
		IStringService stringService;
		boolean returnValue;
		
		stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
		returnValue = (patientId == 0 & 
				observationDateTime == null &
				stringService.IsNullOrEmpty(createdBy) &
				sourceType == 0 &
				timeZoneOffsetInMinutes == 0);
		returnValue = returnValue & 
				stringService.IsNullOrEmpty(timeZoneId) & 
				status == 0 &
				tagList.Count() == 0;
		
		return returnValue;
	}

    public void SetCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

	public void SetCgmDeviceId(int cgmDeviceId) {
		this.cgmDeviceId = cgmDeviceId;
	}
	
	public void SetCreatedBy(String createdBy) 
	{
		this.createdBy = createdBy;
	}

	public void SetEditEntry(boolean isEditEntry) 
	{
		this.isEditEntry = isEditEntry;
	}

	public void SetEntryDateTime(IDateTime entryDateTime) 
	{
		this.entryDateTime = entryDateTime;
	}

	public void SetEntryId(String entryId) 
	{
		this.entryId = entryId;
	}
	
	public void SetExternalEntryId(String externalEntryId)
	{
		this.externalEntryId = externalEntryId;
	}

	/**
	 * Setting the observation date also replaces entryDateTime with a new platform date-time, so a
	 * value set earlier by SetEntryDateTime is lost; call SetEntryDateTime afterwards to keep a
	 * specific one.
	 */
	public void SetObservationDateTime(IDateTime observationDateTime) 
	{
		this.observationDateTime = observationDateTime; 
		this.entryDateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
	}
	
	public void SetParentEntryId(String parentEntryId)
	{
		this.parentEntryId = parentEntryId;
	}

	public void SetPatientId(long patientId) 
	{
		this.patientId = patientId;
	}

	public void SetRowVersionId(String rowVersionId)
	{
		this.rowVersionId = rowVersionId;
	}

	public void SetSourceType(int sourceType) 
	{
		this.sourceType = sourceType;
	}

	public void SetStatus(int status) 
	{
		this.status = status;
	}

	public void SetTimeZoneId(String timeZoneId) 
	{
		this.timeZoneId = timeZoneId;
	}


	public void SetTimeZoneOffsetInMinutes(int timeZoneOffsetInMinutes) 
	{
		this.timeZoneOffsetInMinutes = timeZoneOffsetInMinutes;
	}

}
