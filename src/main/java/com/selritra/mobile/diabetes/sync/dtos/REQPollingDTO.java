/*
 * Holds a polling snapshot as a flat set of int availability flags and long latest-value
 * timestamps, and implements the framework's Entity operations on top of that state.
 * DeepCloneEntity reaches the field-by-field clone, and CompareEntity reaches equals. equals and
 * hashCode walk the same fields in the same order, so equal objects hash alike. The CRUD marker
 * sits outside this state. Every state field is primitive, so a copy shares no mutable data with
 * its source.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * Extends DataObject so it can be handled as a framework Entity. Cloneable is declared, but the
 * clone below builds the copy through the constructor rather than through Object.clone.
 */
public class REQPollingDTO
		extends DataObject implements Cloneable {

	/**
	 * GetEventId returns this constant, which holds the same text as TAG. Because it is a fixed
	 * constant, a subclass would still report this id.
	 */
	public static final String EVENT_ID = "REQPollingDTO";
	/**
	 * Taken at class initialisation from the serialization descriptor that ObjectStreamClass
	 * builds for this class, instead of being written as a literal.
	 */
	private static final long serialVersionUID = ObjectStreamClass.lookup(REQPollingDTO.class).getSerialVersionUID();
	public static final String TAG = "REQPollingDTO";
	/**
	 * Starts as "U" on every new instance. clone, equals and hashCode all leave it out, so two
	 * objects that differ only here compare equal and share a hash code, and a copy carries "U"
	 * whatever its source held.
	 */
	public String CRUDOperation = "U";

	/**
	 * The ...AvailabilityFlag fields are plain ints and no range is enforced here. Any value,
	 * including a negative one, is stored, copied, compared and hashed as is.
	 */
	public int ContentAvailabilityFlag;

	public int ElogAvailabilityFlag;

	public int CGMAvailabilityFlag;

	public int BPElogAvailabilityFlag;

	public int WeightElogAvailabilityFlag;

	public int FeedbackAvailabilityFlag;

	public int FeedbackImageAvailabilityFlag;

	/**
	 * The Latest...Timestamp fields are longs. This class does no arithmetic on them beyond
	 * equality and the 64-to-32-bit folding in hashCode, so it fixes no unit or epoch for them.
	 */
	public long LatestMessageTimestamp;

	public int ObservationEntryAvailabilityFlag;

	public int ReminderAvailabilityFlag;

	public int TaskAvailabilityFlag;

	public int XMLLookupAvailabilityFlag;

	public int InspirationAvailabiltyFlag;
	
	public int LearningLibraryAvailabilityFlag;
	
	public int ExerciseVideoAvailabilityFlag;

	public int FoodAvailabilityFlag;

	public int BPFeedbackAvailabilityFlag;

	public int WeightFeedbackAvailabilityFlag;

	public int BPFeedbackImageAvailabilityFlag;

	public int WeightFeedbackImageAvailabilityFlag;

	public int SymptomTrackerAvailabilityFlag;

	public int SymptomFeedbackAvailabilityFlag;

	public int SymptomFeedbackImageAvailabilityFlag;

	public int AppRatingAvailabilityFlag;

	public int ActivityFeedbackImageAvailabilityFlag;

	public int ActivityFeedbackAvailabilityFlag;

	public int WeightTrackerFeedbackImageAvailabilityFlag;

	public int WeightTrackerFeedbackAvailabilityFlag;

	public int MealPlanAvailabilityFlag;

	public int BolusFeedbackImageAvailabilityFlag;

	public int BolusFeedbackAvailabilityFlag;

	public int BasalFeedbackImageAvailabilityFlag;

	public int BasalFeedbackAvailabilityFlag;

	public int PremixFeedbackImageAvailabilityFlag;

	public int PremixFeedbackAvailabilityFlag;

	public int RewardsAvailabilityFlag;

	/**
	 * This group of timestamps takes part in clone, equals and hashCode exactly like the single
	 * timestamp above.
	 */
	public long LatestCustomRecipeTimestamp;

	public long LatestLivingWithDiabetesTimestamp;

	public long LatestRecipeTimestamp;

	public long LatestVideoTimestamp;

	public long LatestExerciseVideoTimestamp;

	public long LatestArticleTimestamp;

	public int SleepFeedbackAvailabilityFlag;

	public int MicroChallengeHistoryAvailabilityFlag;
	
	public int SleepApneaCheckinFeedbackAvailabilityFlag;
	
	public int SleepApneaCheckinFeedbackImageAvailabilityFlag;
	
	public int SleepApneaEntryFeedbackAvailabilityFlag;
	
	public int SleepApneaEntryFeedbackImageAvailabilityFlag;
	
	public int ProfilePictureAvailablityFlag;
	
	/**
	 * Adding a field means adding it by hand to clone, equals and hashCode as well. None of them
	 * finds fields by reflection, so a field left out is silently not copied, compared or hashed,
	 * and objects that differ only in that field would look equal.
	 */
	public int BodyCompositionGoalsAvailabilityFlag;
	

	/**
	 * Creates a fresh instance and copies each state field by plain assignment. Since every copied
	 * field is a primitive, this shallow copy is already a fully independent object.
	 */
	@Override
	public REQPollingDTO clone() throws CloneNotSupportedException {
		// Building the copy with new instead of super.clone means field initialisers run again,
		// which is why CRUDOperation ends up at its default rather than the source's value.
		REQPollingDTO cloned = new REQPollingDTO();
		cloned.ContentAvailabilityFlag = this.ContentAvailabilityFlag;
		cloned.ElogAvailabilityFlag = this.ElogAvailabilityFlag;
		cloned.CGMAvailabilityFlag = this.CGMAvailabilityFlag;
		cloned.BPElogAvailabilityFlag = this.BPElogAvailabilityFlag;
		cloned.WeightElogAvailabilityFlag = this.WeightElogAvailabilityFlag;
		cloned.FeedbackAvailabilityFlag = this.FeedbackAvailabilityFlag;
		cloned.FeedbackImageAvailabilityFlag = this.FeedbackImageAvailabilityFlag;
		cloned.LatestMessageTimestamp = this.LatestMessageTimestamp;
		cloned.ObservationEntryAvailabilityFlag = this.ObservationEntryAvailabilityFlag;
		cloned.ReminderAvailabilityFlag = this.ReminderAvailabilityFlag;
		cloned.TaskAvailabilityFlag = this.TaskAvailabilityFlag;
		cloned.XMLLookupAvailabilityFlag = this.XMLLookupAvailabilityFlag;
		cloned.InspirationAvailabiltyFlag = this.InspirationAvailabiltyFlag;
		cloned.LearningLibraryAvailabilityFlag = this.LearningLibraryAvailabilityFlag;
		cloned.ExerciseVideoAvailabilityFlag = this.ExerciseVideoAvailabilityFlag;
		cloned.FoodAvailabilityFlag = this.FoodAvailabilityFlag;
		cloned.BPFeedbackAvailabilityFlag = this.BPFeedbackAvailabilityFlag;
		cloned.WeightFeedbackAvailabilityFlag = this.WeightFeedbackAvailabilityFlag;
		cloned.BPFeedbackImageAvailabilityFlag = this.BPFeedbackImageAvailabilityFlag;
		cloned.WeightFeedbackImageAvailabilityFlag = this.WeightFeedbackImageAvailabilityFlag;
		cloned.SymptomTrackerAvailabilityFlag = this.SymptomTrackerAvailabilityFlag;
		cloned.SymptomFeedbackAvailabilityFlag = this.SymptomFeedbackAvailabilityFlag;
		cloned.SymptomFeedbackImageAvailabilityFlag = this.SymptomFeedbackImageAvailabilityFlag;
		cloned.AppRatingAvailabilityFlag = this.AppRatingAvailabilityFlag;
		cloned.ActivityFeedbackImageAvailabilityFlag = this.ActivityFeedbackImageAvailabilityFlag;
		cloned.ActivityFeedbackAvailabilityFlag = this.ActivityFeedbackAvailabilityFlag;
		cloned.WeightTrackerFeedbackImageAvailabilityFlag = this.WeightTrackerFeedbackImageAvailabilityFlag;
		cloned.WeightTrackerFeedbackAvailabilityFlag = this.WeightTrackerFeedbackAvailabilityFlag;
		cloned.MealPlanAvailabilityFlag = this.MealPlanAvailabilityFlag;
		cloned.BolusFeedbackImageAvailabilityFlag = this.BolusFeedbackImageAvailabilityFlag;
		cloned.BolusFeedbackAvailabilityFlag = this.BolusFeedbackAvailabilityFlag;
		cloned.BasalFeedbackImageAvailabilityFlag = this.BasalFeedbackImageAvailabilityFlag;
		cloned.BasalFeedbackAvailabilityFlag = this.BasalFeedbackAvailabilityFlag;
		cloned.PremixFeedbackImageAvailabilityFlag = this.PremixFeedbackImageAvailabilityFlag;
		cloned.PremixFeedbackAvailabilityFlag = this.PremixFeedbackAvailabilityFlag;
		cloned.RewardsAvailabilityFlag = this.RewardsAvailabilityFlag;
		cloned.LatestCustomRecipeTimestamp = this.LatestCustomRecipeTimestamp;
		cloned.LatestLivingWithDiabetesTimestamp = this.LatestLivingWithDiabetesTimestamp;
		cloned.LatestRecipeTimestamp = this.LatestRecipeTimestamp;
		cloned.LatestVideoTimestamp = this.LatestVideoTimestamp;
		cloned.LatestExerciseVideoTimestamp = this.LatestExerciseVideoTimestamp;
		cloned.LatestArticleTimestamp = this.LatestArticleTimestamp;
		cloned.SleepFeedbackAvailabilityFlag = this.SleepFeedbackAvailabilityFlag;
		cloned.MicroChallengeHistoryAvailabilityFlag = this.MicroChallengeHistoryAvailabilityFlag;
		cloned.SleepApneaCheckinFeedbackAvailabilityFlag = this.SleepApneaCheckinFeedbackAvailabilityFlag;
		cloned.SleepApneaCheckinFeedbackImageAvailabilityFlag = this.SleepApneaCheckinFeedbackImageAvailabilityFlag;
		cloned.SleepApneaEntryFeedbackAvailabilityFlag = this.SleepApneaEntryFeedbackAvailabilityFlag;
		cloned.SleepApneaEntryFeedbackImageAvailabilityFlag = this.SleepApneaEntryFeedbackImageAvailabilityFlag;
		cloned.ProfilePictureAvailablityFlag = this.ProfilePictureAvailablityFlag;
		cloned.BodyCompositionGoalsAvailabilityFlag = this.BodyCompositionGoalsAvailabilityFlag;
		return cloned;
	}

	/**
	 * Defers to equals, so it is true only for another object of exactly this runtime class whose
	 * flags and timestamps all match. A null or differently typed Entity yields false.
	 */
	@Override
	public boolean CompareEntity(final Entity other) {

		return this.equals(other);
	}

	/**
	 * Returns clone's result typed as Entity, giving framework code a copy it can change without
	 * touching this instance.
	 */
	@Override
	public Entity DeepCloneEntity() throws DomainException {

		Entity other = null;
		// A CloneNotSupportedException is rethrown as the framework's DomainException, with the
		// original attached through initCause. Callers therefore deal only with DomainException
		// while the first failure stays visible in the cause chain.
		try {
			other = this.clone();
		} catch (CloneNotSupportedException e) {
			DomainException domainException = new com.selritra.framework.exceptions.DomainException();
			domainException.initCause(e);
			throw domainException;
		}

		return other;
	}

	/**
	 * Uses the runtime class, so a subclass reports its own simple name here, while GetEventId
	 * keeps returning this class's constant.
	 */
	@Override
	public String GetClassName() {

		return getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {

		return REQPollingDTO.EVENT_ID;
	}

	/**
	 * Compares field by field in declaration order and returns false at the first mismatch, so
	 * later fields are not read once one differs.
	 */
	@Override
	public boolean equals(final Object obj) {

		// The same reference short-circuits to true before any field is read.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// An exact class match rather than instanceof keeps equals symmetric. A subclass instance
		// never equals a plain REQPollingDTO, in either direction.
		if (getClass() != obj.getClass())
			return false;
		REQPollingDTO other = (REQPollingDTO) obj;
		if (ContentAvailabilityFlag != other.ContentAvailabilityFlag)
			return false;
		if (ElogAvailabilityFlag != other.ElogAvailabilityFlag)
			return false;
		if (CGMAvailabilityFlag != other.CGMAvailabilityFlag)
			return false;
		if (BPElogAvailabilityFlag != other.BPElogAvailabilityFlag)
			return false;
		if (WeightElogAvailabilityFlag != other.WeightElogAvailabilityFlag)
			return false;
		if (FeedbackAvailabilityFlag != other.FeedbackAvailabilityFlag)
			return false;
		if (FeedbackImageAvailabilityFlag != other.FeedbackImageAvailabilityFlag)
			return false;
		// Timestamps are compared by value with !=, exactly like the int flags, so 0 and any unset
		// default compare equal.
		if (LatestMessageTimestamp != other.LatestMessageTimestamp)
			return false;
		if (ObservationEntryAvailabilityFlag != other.ObservationEntryAvailabilityFlag)
			return false;
		if (ReminderAvailabilityFlag != other.ReminderAvailabilityFlag)
			return false;
		if (TaskAvailabilityFlag != other.TaskAvailabilityFlag)
			return false;
		if (XMLLookupAvailabilityFlag != other.XMLLookupAvailabilityFlag)
			return false;
		if (InspirationAvailabiltyFlag != other.InspirationAvailabiltyFlag)
			return false;
		if(LearningLibraryAvailabilityFlag != other.LearningLibraryAvailabilityFlag)
			return false;
		if(ExerciseVideoAvailabilityFlag != other.ExerciseVideoAvailabilityFlag)
			return false;
		if (FoodAvailabilityFlag != other.FoodAvailabilityFlag)
			return false;
		if (BPFeedbackAvailabilityFlag != other.BPFeedbackAvailabilityFlag)
			return false;
		if (WeightFeedbackAvailabilityFlag != other.WeightFeedbackAvailabilityFlag)
			return false;
		if (BPFeedbackImageAvailabilityFlag != other.BPFeedbackImageAvailabilityFlag)
			return false;
		if (WeightFeedbackImageAvailabilityFlag != other.WeightFeedbackImageAvailabilityFlag)
			return false;
		if (SymptomTrackerAvailabilityFlag != other.SymptomTrackerAvailabilityFlag)
			return false;
		if (SymptomFeedbackAvailabilityFlag != other.SymptomFeedbackAvailabilityFlag)
			return false;
		if (SymptomFeedbackImageAvailabilityFlag != other.SymptomFeedbackImageAvailabilityFlag)
			return false;
		if (AppRatingAvailabilityFlag != other.AppRatingAvailabilityFlag)
			return false;
		if (ActivityFeedbackImageAvailabilityFlag != other.ActivityFeedbackImageAvailabilityFlag)
			return false;
		if (ActivityFeedbackAvailabilityFlag != other.ActivityFeedbackAvailabilityFlag)
			return false;
		if (WeightTrackerFeedbackImageAvailabilityFlag != other.WeightTrackerFeedbackImageAvailabilityFlag)
			return false;
		if (WeightTrackerFeedbackAvailabilityFlag != other.WeightTrackerFeedbackAvailabilityFlag)
			return false;
		if (MealPlanAvailabilityFlag != other.MealPlanAvailabilityFlag)
			return false;
		if (BolusFeedbackImageAvailabilityFlag != other.BolusFeedbackImageAvailabilityFlag)
			return false;
		if (BolusFeedbackAvailabilityFlag != other.BolusFeedbackAvailabilityFlag)
			return false;
		if (BasalFeedbackImageAvailabilityFlag != other.BasalFeedbackImageAvailabilityFlag)
			return false;
		if (BasalFeedbackAvailabilityFlag != other.BasalFeedbackAvailabilityFlag)
			return false;
		if (PremixFeedbackImageAvailabilityFlag != other.PremixFeedbackImageAvailabilityFlag)
			return false;
		if (PremixFeedbackAvailabilityFlag != other.PremixFeedbackAvailabilityFlag)
			return false;
		if (RewardsAvailabilityFlag != other.RewardsAvailabilityFlag)
			return false;
		if (LatestCustomRecipeTimestamp != other.LatestCustomRecipeTimestamp)
			return false;
		if (LatestLivingWithDiabetesTimestamp != other.LatestLivingWithDiabetesTimestamp)
			return false;
		if (LatestRecipeTimestamp != other.LatestRecipeTimestamp)
			return false;
		if (LatestVideoTimestamp != other.LatestVideoTimestamp)
			return false;
		if (LatestExerciseVideoTimestamp != other.LatestExerciseVideoTimestamp)
			return false;
		if (LatestArticleTimestamp != other.LatestArticleTimestamp)
			return false;
		if (SleepFeedbackAvailabilityFlag != other.SleepFeedbackAvailabilityFlag)
			return false;
		if (MicroChallengeHistoryAvailabilityFlag != other.MicroChallengeHistoryAvailabilityFlag)
			return false;
		if (SleepApneaCheckinFeedbackAvailabilityFlag != other.SleepApneaCheckinFeedbackAvailabilityFlag)
			return false;
		if (SleepApneaCheckinFeedbackImageAvailabilityFlag != other.SleepApneaCheckinFeedbackImageAvailabilityFlag)
			return false;
		if (SleepApneaEntryFeedbackAvailabilityFlag != other.SleepApneaEntryFeedbackAvailabilityFlag)
			return false;
		if (SleepApneaEntryFeedbackImageAvailabilityFlag != other.SleepApneaEntryFeedbackImageAvailabilityFlag)
			return false;
		if (ProfilePictureAvailablityFlag != other.ProfilePictureAvailablityFlag)
			return false;
		if (BodyCompositionGoalsAvailabilityFlag != other.BodyCompositionGoalsAvailabilityFlag)
			return false;

		return true;
	}

	/**
	 * Combines the fields equals checks, in the same order, with the usual multiply-by-31 chain.
	 * Example: starting from 1, ContentAvailabilityFlag = 1 gives 31 * 1 + 1 = 32, then
	 * ElogAvailabilityFlag = 0 gives 31 * 32 + 0 = 992, and each further field repeats the step.
	 */
	@Override
	public int hashCode() {

		final int prime = 31;
		// Int arithmetic wraps silently on overflow, which is expected after this many rounds of
		// multiplying by 31, so the final value can be negative.
		int result = 1;
		result = prime * result + ContentAvailabilityFlag;
		result = prime * result + ElogAvailabilityFlag;
		result = prime * result + CGMAvailabilityFlag;
		result = prime * result + BPElogAvailabilityFlag;
		result = prime * result + WeightElogAvailabilityFlag;
		result = prime * result + FeedbackAvailabilityFlag;
		result = prime * result + FeedbackImageAvailabilityFlag;
		// Folds the 64-bit timestamp into 32 bits the same way Long.hashCode does. Example:
		// 0x0000000100000002 shifted right by 32 is 1, XOR gives 0x0000000100000003, and the int
		// cast keeps the low half, 3.
		result = prime * result + (int) (LatestMessageTimestamp ^ (LatestMessageTimestamp >>> 32));
		result = prime * result + ObservationEntryAvailabilityFlag;
		result = prime * result + ReminderAvailabilityFlag;
		result = prime * result + TaskAvailabilityFlag;
		result = prime * result + XMLLookupAvailabilityFlag;
		result = prime * result + InspirationAvailabiltyFlag;
		result = prime * result + LearningLibraryAvailabilityFlag;
		result = prime * result + ExerciseVideoAvailabilityFlag;
		result = prime * result + FoodAvailabilityFlag;
		result = prime * result + BPFeedbackAvailabilityFlag;
		result = prime * result + WeightFeedbackAvailabilityFlag;
		result = prime * result + BPFeedbackImageAvailabilityFlag;
		result = prime * result + WeightFeedbackImageAvailabilityFlag;
		result = prime * result + SymptomTrackerAvailabilityFlag;
		result = prime * result + SymptomFeedbackAvailabilityFlag;
		result = prime * result + SymptomFeedbackImageAvailabilityFlag;
		result = prime * result + AppRatingAvailabilityFlag;
		result = prime * result + ActivityFeedbackImageAvailabilityFlag;
		result = prime * result + ActivityFeedbackAvailabilityFlag;
		result = prime * result + WeightTrackerFeedbackImageAvailabilityFlag;
		result = prime * result + WeightTrackerFeedbackAvailabilityFlag;
		result = prime * result + MealPlanAvailabilityFlag;
		result = prime * result + BolusFeedbackImageAvailabilityFlag;
		result = prime * result + BolusFeedbackAvailabilityFlag;
		result = prime * result + BasalFeedbackImageAvailabilityFlag;
		result = prime * result + BasalFeedbackAvailabilityFlag;
		result = prime * result + PremixFeedbackImageAvailabilityFlag;
		result = prime * result + PremixFeedbackAvailabilityFlag;
		result = prime * result + RewardsAvailabilityFlag;
		// The remaining timestamps use the same fold, so two values that differ only in ways that
		// cancel under XOR of their halves hash alike but still compare unequal in equals.
		result = prime * result + (int) (LatestCustomRecipeTimestamp ^ (LatestCustomRecipeTimestamp >>> 32));
		result = prime * result + (int) (LatestLivingWithDiabetesTimestamp ^ (LatestLivingWithDiabetesTimestamp >>> 32));
		result = prime * result + (int) (LatestRecipeTimestamp ^ (LatestRecipeTimestamp >>> 32));
		result = prime * result + (int) (LatestVideoTimestamp ^ (LatestVideoTimestamp >>> 32));
		result = prime * result + (int) (LatestExerciseVideoTimestamp ^ (LatestExerciseVideoTimestamp >>> 32));
		result = prime * result + (int) (LatestArticleTimestamp ^ (LatestArticleTimestamp >>> 32));
		result = prime * result + SleepFeedbackAvailabilityFlag;
		result = prime * result + MicroChallengeHistoryAvailabilityFlag;
		result = prime * result + SleepApneaCheckinFeedbackAvailabilityFlag;
		result = prime * result + SleepApneaCheckinFeedbackImageAvailabilityFlag;
		result = prime * result + SleepApneaEntryFeedbackAvailabilityFlag;
		result = prime * result + SleepApneaEntryFeedbackImageAvailabilityFlag;
		result = prime * result + ProfilePictureAvailablityFlag;
		result = prime * result + BodyCompositionGoalsAvailabilityFlag;
		return result;
	}
}
