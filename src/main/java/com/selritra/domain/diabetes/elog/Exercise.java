/*
 * Holds one exercise observation built by either of two constructors: a tracker form that takes
 * calories and distance, and an entry form that takes activity type and time since the exercise.
 * Both constructors pass the shared fields and a fixed 1 to the base class, then call Validate.
 * Setters of duration, type and distance also restamp the entry time with the current time.
 * CompareEntity and DeepCloneEntity cover every field declared here plus the base state, and the
 * two label methods turn the type and intensity codes into resource text.
 */
package com.selritra.domain.diabetes.elog;

import com.selritra.domain.core.observationmodel.MeasuredObservation;
import com.selritra.framework.Entity;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IRuntimeTypeIdentifier;
import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.InvalidDataException;

/**
 * An exercise the patient did: its duration in minutes, type and intensity, and either the
 * calories and distance (from a tracker) or the activity type and time since the exercise (from an
 * entry). A calories or distance of -1 means not recorded.
 */
public class Exercise extends MeasuredObservation {

	public static final String CLASS_NAME = "Exercise";

	private int exerciseDuration;
	private int exerciseType;
	private int exerciseIntensity;
	/**
	 * The entry-form constructor leaves this default of -1. The tracker-form constructor
	 * overwrites it with whatever value is passed.
	 */
	private double caloriesBurnedInKilocalories = -1;
	private double distanceInMeters = -1;
	private int activityTypeId;
	private int timeSinceExercise;
	/**
	 * Kept as an int, and CompareEntity compares this raw int rather than the boolean.
	 */
	private int feedbackShown;
	private String healthConnectMetaDataId;

	public Exercise(long patientId, IDateTime observationDateTime,
			String createdBy, int sourceType, int timeZoneOffsetInMinutes,
			String timeZoneId, int exerciseDuration, int exerciseType, int exerciseIntensity,
			double caloriesBurnedInKilocalories, double distanceInMeters) throws InvalidDataException {
		super(patientId, observationDateTime, createdBy,
				sourceType, timeZoneOffsetInMinutes, timeZoneId, 1);
		this.exerciseDuration = exerciseDuration;
		this.exerciseType = exerciseType;
		this.exerciseIntensity = exerciseIntensity;
		this.caloriesBurnedInKilocalories = caloriesBurnedInKilocalories;
		this.distanceInMeters = distanceInMeters;
		// Runs after every field is assigned. It checks only the observation time, so any exercise
		// value is accepted.
		Validate();
	}

	/**
	 * Calories and distance stay at -1 (not recorded).
	 */
	public Exercise(long patientId, IDateTime observationDateTime,
			String createdBy, int sourceType, int timeZoneOffsetInMinutes,
			String timeZoneId, int activityTypeId, int exerciseDuration, int exerciseType,
			int exerciseIntensity, int timeSinceExercise) throws InvalidDataException {
		super(patientId, observationDateTime, createdBy,
				sourceType, timeZoneOffsetInMinutes, timeZoneId, 1);
		// The argument order differs from the tracker form: activityTypeId comes before the
		// duration, and timeSinceExercise takes the place of calories and distance.
		this.activityTypeId = activityTypeId;
		this.exerciseDuration = exerciseDuration;
		this.exerciseType = exerciseType;
		this.exerciseIntensity = exerciseIntensity;
		this.timeSinceExercise = timeSinceExercise;
		Validate();
	}

	/**
	 * Throws when the observation time is null; otherwise returns true, which neither constructor
	 * reads.
	 */
	private boolean Validate() throws InvalidDataException {
		// A negative duration is allowed: the feedback visitor reads it as an entry not to be saved.
		if (observationDateTime == null) {
			throw new InvalidDataException();
		}
		return true;
	}

	@Override
	public boolean CompareEntity(Entity other) {
		IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
		IRuntimeTypeIdentifier runtimeTypeIdentifier = PlatformFactoryLocator.GetPlatformFactory().CreateRuntimeTypeIdentification();
		// Only an object of the same runtime type is compared field by field. Any other type gives
		// false.
		if (runtimeTypeIdentifier.CompareTypes(this, other)) {
			Exercise that = (Exercise) other;
			// The doubles are compared exactly with ==, so two unrecorded values of -1 match. The
			// metadata id goes through the string service, and the base fields are checked last
			// through super.CompareEntity.
			return that.exerciseDuration == exerciseDuration
					&& that.exerciseType == exerciseType
					&& that.exerciseIntensity == exerciseIntensity
					&& that.caloriesBurnedInKilocalories == caloriesBurnedInKilocalories
					&& that.distanceInMeters == distanceInMeters
					&& that.activityTypeId == activityTypeId
					&& that.timeSinceExercise == timeSinceExercise
					&& that.feedbackShown == feedbackShown
					&& stringService.IsEqual(that.healthConnectMetaDataId, healthConnectMetaDataId)
					&& super.CompareEntity(other);
		}
		return false;
	}

	@Override
	public Entity DeepCloneEntity() throws InvalidDataException {
		// Rebuilds through the tracker constructor, which takes calories and distance but not
		// activityTypeId or timeSinceExercise. Those two, plus the id, status, row version and
		// entry time, are copied by hand below.
		Exercise exercise = new Exercise(patientId, observationDateTime.DeepCloneDateTime(), createdBy,
				sourceType, timeZoneOffsetInMinutes, timeZoneId, exerciseDuration, exerciseType,
				exerciseIntensity, caloriesBurnedInKilocalories, distanceInMeters);
		exercise.activityTypeId = activityTypeId;
		exercise.timeSinceExercise = timeSinceExercise;
		exercise.feedbackShown = feedbackShown;
		exercise.healthConnectMetaDataId = healthConnectMetaDataId;
		exercise.SetEntryId(entryId);
		exercise.SetStatus(status);
		exercise.SetRowVersionId(rowVersionId);
		// The entry time is cloned only when set. Otherwise the clone keeps whatever entry time
		// its constructor gave it.
		if (entryDateTime != null) {
			exercise.SetEntryDateTime(entryDateTime.DeepCloneDateTime());
		}
		return exercise;
	}

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}

	public int GetExerciseDuration() {
		return exerciseDuration;
	}

	public void SetExerciseDuration(int exerciseDuration) {
		this.exerciseDuration = exerciseDuration;
		this.entryDateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
	}

	public int GetExerciseType() {
		return exerciseType;
	}

	public void SetExerciseType(int exerciseType) {
		this.exerciseType = exerciseType;
		this.entryDateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
	}

	public int GetExerciseIntensity() {
		return exerciseIntensity;
	}

	public double GetCaloriesBurnedInKilocalories() {
		return caloriesBurnedInKilocalories;
	}

	public double GetDistanceInMeters() {
		return distanceInMeters;
	}

	public void SetDistanceInMeters(double distanceInMeters) {
		this.distanceInMeters = distanceInMeters;
		this.entryDateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
	}

	public int GetActivityTypeId() {
		return activityTypeId;
	}

	public void SetActivityTypeId(int activityTypeId) {
		// Unlike the duration, type and distance setters, this setter leaves the entry time
		// unchanged, as do the feedback and metadata setters.
		this.activityTypeId = activityTypeId;
	}

	public int GetTimeSinceExercise() {
		return timeSinceExercise;
	}

	public boolean IsFeedbackShown() {
		// Stored as 1 or 0, as in BloodGlucose.
		return feedbackShown == 1;
	}

	public void SetFeedbackShown(boolean feedbackShown) {
		this.feedbackShown = feedbackShown ? 1 : 0;
	}

	public String GetHealthConnectMetaDataId() {
		return healthConnectMetaDataId;
	}

	public void SetHealthConnectMetaDataId(String healthConnectMetaDataId) {
		this.healthConnectMetaDataId = healthConnectMetaDataId;
	}

	/**
	 * The resource text of the exercise type, with the type ids of the exercise entry screen
	 * (100 walking to 111 other); any other type reads as "other".
	 */
	public String GetExerciseTypeLabel() {
		String key;
		// For example, type 103 gives the bicycling key, while 111 or 0 fall through to the
		// default other key.
		switch (exerciseType) {
			case 100: key = "EXERCISE_TYPE_BS_WALKING"; break;
			case 101: key = "EXERCISE_TYPE_BS_RUNNING"; break;
			case 102: key = "EXERCISE_TYPE_BS_HIKING"; break;
			case 103: key = "EXERCISE_TYPE_BS_BICYCLING"; break;
			case 104: key = "EXERCISE_TYPE_BS_SWIMMING"; break;
			case 105: key = "EXERCISE_TYPE_BS_STRENGTH_TRAINING"; break;
			case 106: key = "EXERCISE_TYPE_BS_HOME_ACTIVITIES"; break;
			case 107: key = "EXERCISE_TYPE_BS_GARDENING_LAWN"; break;
			case 108: key = "EXERCISE_TYPE_BS_DANCING_AEROBICS"; break;
			case 109: key = "EXERCISE_TYPE_BS_SKIING_SKATING"; break;
			case 110: key = "EXERCISE_TYPE_BS_YOGA_PILATES"; break;
			default: key = "EXERCISE_TYPE_BS_OTHER"; break;
		}
		return GetResourceString(key);
	}

	/**
	 * The resource text of the intensity: 1 low, 2 medium, 3 high; 0 (not recorded) or any other
	 * value gives "".
	 */
	public String GetExerciseIntensityLabel() {
		// For example, intensity 2 gives the medium label text, while 4 returns the empty string
		// without asking the resource provider.
		switch (exerciseIntensity) {
			case 1: return GetResourceString("EXERCISE_INTENSITY_LOW_LABEL");
			case 2: return GetResourceString("EXERCISE_INTENSITY_MEDIUM_LABEL");
			case 3: return GetResourceString("EXERCISE_INTENSITY_HIGH_LABEL");
			default: return "";
		}
	}

	/**
	 * Looks up the resource provider from the platform factory on every call instead of keeping
	 * it.
	 */
	private static String GetResourceString(String key) {
		IResourceProvider resourceProvider = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();
		return resourceProvider.GetString(key);
	}
}
