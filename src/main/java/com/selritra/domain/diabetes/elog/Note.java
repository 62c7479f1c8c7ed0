package com.selritra.domain.diabetes.elog;

import com.selritra.domain.core.observationmodel.MeasuredObservation;
import com.selritra.domain.core.observationmodel.Observation;
import com.selritra.framework.Entity;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IRuntimeTypeIdentifier;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.InvalidDataException;

/**
 * A class that encapsulates the properties of a general "Note" that the
 * user/patient logs to record any sort of notes or memos.
 *
 * @param observationDateTime The date and time of the Note. Cannot be null.
 * @param activityTypeId	Id of the activity that was logged.
 * @param noteId	Id of the note that was logged. Cannot be less than 0.
 */
public class Note extends MeasuredObservation {
	/**
	 * Both ids take part in CompareEntity. noteId must stay at zero or above, while activityTypeId
	 * has no range check.
	 */
	protected int activityTypeId;
	protected int noteId;

	public Note(long patientId, IDateTime observationDateTime,
			String createdBy, int sourceType, int timeZoneOffsetInMinutes,
			String timeZoneId, int activityTypeId,int noteId)
			throws InvalidDataException {
		super(patientId, observationDateTime, createdBy,

		sourceType, timeZoneOffsetInMinutes, timeZoneId, 1);
		this.activityTypeId = activityTypeId;
		this.noteId=noteId;
		// Runs after both fields are assigned because the check reads noteId.
		validateNote();
	}

	/**
	 * Validates the data inside <code>this</code> object.
	 *
	 * @return true for valid object, otherwise throws an exception.
	 * @throws InvalidDataException
	 */
	private boolean validateNote() throws InvalidDataException {

		// Zero is a valid noteId. Only negative values are rejected.
		if (observationDateTime == null||noteId<0){
			throw new InvalidDataException();
		}
		return true;
	}
	@Override
	public boolean CompareEntity(Entity other) {
		IRuntimeTypeIdentifier runtimeTypeIdentifier = PlatformFactoryLocator.GetPlatformFactory().CreateRuntimeTypeIdentification();
		if (runtimeTypeIdentifier.CompareTypes(this, other)) {
			Note objOtherNote = (Note) other;
			// Two notes are equal only if noteId, activity type and all inherited fields match.
			if ((objOtherNote.GetNoteId() == GetNoteId())&&
					(objOtherNote.GetActivityTypeId()==GetActivityTypeId())
					
					&& super.CompareEntity(other))
				return true;

		}
		return false;

	}
	/**
	 * Method implements the deep cloning for notes
	 * @throws InvalidDataException
	 */
	@Override
	public Entity DeepCloneEntity() throws InvalidDataException {
		// The date is cloned so the copy does not share the date object with this note.
		IDateTime newObservationDateTime = observationDateTime.DeepCloneDateTime();
		// The constructor validates again, so cloning can throw InvalidDataException.
		Observation callactivity = new Note(patientId,newObservationDateTime, createdBy,
				sourceType, timeZoneOffsetInMinutes, timeZoneId,
				activityTypeId, noteId);
		// Populate the values for inherited properties
		callactivity.SetStatus(status);
		// Status and row version are not constructor arguments, so they are copied here.
		callactivity.SetRowVersionId(rowVersionId);
		return callactivity;
	}
	/**
	 * Returns Activity Type Id value.
	 */
	public int GetActivityTypeId() {
		return activityTypeId;
	}
	/** Returns noteId Id value.*/
	public int GetNoteId() {
		return noteId;
	}

	/**
	 * Sets Activity Type Id value.
	 */
	public void SetActivityTypeId( int activityTypeId) {
		// Any int is accepted. The change is still stamped into entryDateTime.
		this.activityTypeId = activityTypeId;
		this.entryDateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
	}
	/**
	 * Sets noteId value.
	 * @param noteId
	 *            Cannot be less than 0.
	 */
	public void SetNoteId(int noteId) throws InvalidDataException {
		// The check comes before both assignments, so a negative id leaves noteId and
		// entryDateTime unchanged.
		if(noteId<0)
			throw new InvalidDataException();
		this.noteId = noteId;
		this.entryDateTime =PlatformFactoryLocator.GetPlatformFactory().CreateDateTime(); 

	}
}
