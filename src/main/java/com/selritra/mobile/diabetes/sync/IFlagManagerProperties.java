/*
 * Defines string keys for flags, one per record type, and each key's value is the constant's own
 * name. One group of keys ends in _SyncDateTime and covers the record types whose last sync time
 * is kept per type. Another group ends in _AbsoluteCSSPath and covers the feedback and coaching
 * message and image response types. Because the interface extends IWDObject, any class
 * implementing it must also supply GetClassName.
 */
package com.selritra.mobile.diabetes.sync;

import com.selritra.framework.IWDObject;

/**
 * Interface to store the name of flags for entity/record type i.e DTO
 * Based on the these flags SyncDateTime will be maintained
 */
public interface IFlagManagerProperties extends IWDObject{
	/**
	 * Each value is the constant's own name, so a key can be traced from its text alone; changing
	 * a value changes the key that every caller uses.
	 */
	public static final String Flag_LearningLibraryResourcesDTO_SyncDateTime = "Flag_LearningLibraryResourcesDTO_SyncDateTime";
	public static final String Flag_ELOGEntryDTO_SyncDateTime = "Flag_ELOGEntryDTO_SyncDateTime";
	public static final String Flag_ReminderDTO_SyncDateTime = "Flag_ReminderDTO_SyncDateTime";
	public static final String Flag_MealPlanEntryDTO_SyncDateTime = "Flag_MealPlanEntryDTO_SyncDateTime";
	public static final String Flag_RecipeDTO_SyncDateTime = "Flag_RecipeDTO_SyncDateTime";				
	public static final String Flag_FoodItemDTO_SyncDateTime = "Flag_FoodItemDTO_SyncDateTime";
	public static final String Flag_RemoteLogDTO_SyncDateTime = "Flag_RemoteLogDTO_SyncDateTime";
	
	/**
	 * Sync keys for the CGM log and usage detail record types, kept apart from the core entry
	 * types above.
	 */
	public static final String Flag_CGMELOGEntryDTO_SyncDateTime = "Flag_CGMELOGEntryDTO_SyncDateTime";	                
	public static final String Flag_UsageDetailsDTO_SyncDateTime = "Flag_UsageDetailsDTO_SyncDateTime";

	/**
	 * Sync keys for the BP, weight and feeling entry types.
	 */
	public static final String Flag_ELogBPEntryDTO_SyncDateTime = "Flag_ELogBPEntryDTO_SyncDateTime";		
	public static final String Flag_ELogWeightEntryDTO_SyncDateTime = "Flag_ELogWeightEntryDTO_SyncDateTime";	
	public static final String Flag_FeelingEntryDTO_SyncDateTime = "Flag_FeelingEntryDTO_SyncDateTime";	

	// Rewards
	public static final String Flag_PatientRewardPointsDetailDTO_SyncDateTime = "Flag_PatientRewardPointsDetailDTO_SyncDateTime";		
	/**
	 * Placed in the rewards group, but it follows the same _SyncDateTime pattern as every other
	 * sync key.
	 */
	public static final String Flag_AppRatingRequestDTO_SyncDateTime = "Flag_AppRatingRequestDTO_SyncDateTime";		
	
	/**
	 * From here through the activity entries, each feedback type has a message key and an image
	 * key: sleep apnea entry, general, BP, weight, activity and sleep apnea check-in, which makes
	 * six pairs.
	 */
	public static final String Flag_SleepApneaEntryFeedbackMessageResponseUnitDTO_AbsoluteCSSPath = "Flag_SleepApneaEntryFeedbackMessageResponseUnitDTO_AbsoluteCSSPath";
	public static final String Flag_SleepApneaEntryFeedbackImageResponseUnitDTO_AbsoluteCSSPath = "Flag_SleepApneaEntryFeedbackImageResponseUnitDTO_AbsoluteCSSPath";
	public static final String Flag_FeedbackMessageResponseUnitDTO_AbsoluteCSSPath = "Flag_FeedbackMessageResponseUnitDTO_AbsoluteCSSPath";
	public static final String Flag_FeedbackImageResponseUnitDTO_AbsoluteCSSPath = "Flag_FeedbackImageResponseUnitDTO_AbsoluteCSSPath";
	public static final String Flag_BPFeedbackMessageResponseUnitDTO_AbsoluteCSSPath  = "Flag_BPFeedbackMessageResponseUnitDTO_AbsoluteCSSPath" ;
	public static final String Flag_BPFeedbackImageResponseUnitDTO_AbsoluteCSSPath = "Flag_BPFeedbackImageResponseUnitDTO_AbsoluteCSSPath";
	public static final String Flag_WeightFeedbackMessageResponseUnitDTO_AbsoluteCSSPath = "Flag_WeightFeedbackMessageResponseUnitDTO_AbsoluteCSSPath";
	public static final String Flag_WeightFeedbackImageResponseUnitDTO_AbsoluteCSSPath = "Flag_WeightFeedbackImageResponseUnitDTO_AbsoluteCSSPath";
	
	public static final String Flag_ActivityFeedbackMessageResponseUnitDTO_AbsoluteCSSPath = "Flag_ActivityFeedbackMessageResponseUnitDTO_AbsoluteCSSPath";
	public static final String Flag_ActivityFeedbackImageResponseUnitDTO_AbsoluteCSSPath = "Flag_ActivityFeedbackImageResponseUnitDTO_AbsoluteCSSPath";
	public static final String Flag_SleepApneaCheckinFeedbackImageResponseUnitDTO_AbsoluteCSSPath = "Flag_SleepApneaCheckinFeedbackImageResponseUnitDTO_AbsoluteCSSPath";
	public static final String Flag_SleepApneaCheckinFeedbackMessageResponseUnitDTO_AbsoluteCSSPath = "Flag_SleepApneaCheckinFeedbackMessageResponseUnitDTO_AbsoluteCSSPath";
	/**
	 * A _SyncDateTime key placed among the CSS path keys; its suffix, not its position, shows
	 * which group it belongs to.
	 */
	public static final String Flag_RewardsResponseDTO_SyncDateTime = "Flag_RewardsResponseDTO_SyncDateTime";
	
	/**
	 * The food and activity coaching types have only message keys, with no image counterparts.
	 */
	public static final String Flag_CgmFoodCoachingMessageResponseUnitDTO_AbsoluteCSSPath = "Flag_CgmFoodCoachingMessageResponseUnitDTO_AbsoluteCSSPath";
	public static final String Flag_CgmActivityCoachingMessageResponseUnitDTO_AbsoluteCSSPath = "Flag_CgmActivityCoachingMessageResponseUnitDTO_AbsoluteCSSPath";
}
