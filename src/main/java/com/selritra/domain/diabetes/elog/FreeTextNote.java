package com.selritra.domain.diabetes.elog;

import com.selritra.domain.core.observationmodel.Observation;
import com.selritra.framework.Entity;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IRuntimeTypeIdentifier;
import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.InvalidDataException;

/**
 * An extension of note whose description is free text entered by the user.
 *
 * @param description
 *            Brief description about the FreeTextNote. Cannot be null or blank.
 *
 * */
public class FreeTextNote extends Note {
	/**
	 * Fixed identifier for this note kind. Nothing in this class reads it.
	 */
	public static final int FREE_TEXT_NOTE_ID = 23;

	/**
	 * Never null or empty once constructed, because both the constructor and SetDescription reject
	 * those values.
	 */
	private String description;

	public FreeTextNote(long patientId, IDateTime observationDateTime,
			String createdBy, int sourceType, int timeZoneOffsetInMinutes,
			String timeZoneId, int activityTypeId, int noteId,String description)
			throws InvalidDataException {
		super(patientId, observationDateTime, createdBy, sourceType,
				timeZoneOffsetInMinutes, timeZoneId, activityTypeId, noteId);
		// Assigned before validation because validateDescription reads the field. The Note
		// constructor has already checked noteId and observationDateTime by this point.
		this.description = description;
		validateDescription();
	}

	/**
	 * Validates the data inside <code>this</code> object.
	 *
	 * @return true for valid object, otherwise throws an exception.
	 * @throws InvalidDataException
	 */
	private boolean validateDescription() throws InvalidDataException {
		IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
		if (description == null
				|| stringService.IsEqual(description, "")
				|| observationDateTime == null)
			throw new InvalidDataException();
		return true;
	}

	/**
	 * Method to compare two FreeTextNote objects.
	 */
	@Override
	public boolean CompareEntity(Entity other) {
		IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
		IRuntimeTypeIdentifier runtimeTypeIdentifier = PlatformFactoryLocator.GetPlatformFactory().CreateRuntimeTypeIdentification();
		// The cast below relies on CompareTypes having matched both runtime types. Any other type
		// yields false.
		if (runtimeTypeIdentifier.CompareTypes(this, other)) {
			FreeTextNote objOtherNote = (FreeTextNote) other;
			// Description and activity type are checked here. Note.CompareEntity then adds noteId
			// and the inherited fields, so all of them must match.
			if ((stringService.IsEqual(objOtherNote.GetDescription(), GetDescription()))
					&& 
					(objOtherNote.GetActivityTypeId() == GetActivityTypeId())&&
					super.CompareEntity(other))
				return true;
		}
		return false;

	}

	/**
	 * Methods implements the deep cloning of objects of this class
	 * @throws InvalidDataException
	 */
	@Override
	public Entity DeepCloneEntity() throws InvalidDataException {
		// The date is cloned so the copy does not share the date object with this note.
		IDateTime newObservationDateTime = observationDateTime.DeepCloneDateTime();
		// Building the copy through the constructor re-runs all validation, so cloning can throw
		// InvalidDataException.
		Observation callactivity = new FreeTextNote(patientId,newObservationDateTime, createdBy,
				sourceType, timeZoneOffsetInMinutes, timeZoneId,
				activityTypeId, noteId,description);
		// Populate the values for inherited properties
		callactivity.SetStatus(status);
		// Status and row version are not constructor arguments, so they are copied separately.
		// entryDateTime is not copied.
		callactivity.SetRowVersionId(rowVersionId);
		return callactivity;
	}
	/**
	 * Returns the Description of the FreeTextNote.
	 */
	public String GetDescription() {
		return description;
	}

	/**
	 * Sets the Description of the FreeTextNote.
	 *
	 * @param description
	 *            Description of FreeTextNote it could be anything entered/selected
	 *            by the person. Cannot be null or empty.
	 */
	public void SetDescription(String description)
			throws InvalidDataException {
		IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
		if (description == null || stringService.IsEqual(description, ""))
			throw new InvalidDataException();
		this.description = description;
		// The edit time is stamped only after the check passes, so a rejected description leaves
		// the note unchanged.
		this.entryDateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
	}
   
}
