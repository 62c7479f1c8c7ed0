/*
 * Reward sync request that bundles a list of reward point detail records with one
 * RewardSummaryLookUpDTO and a CRUD marker. Most of the class is constant tables: reward rule IDs,
 * CRUD operation letters and entry source IDs. Only the class name and event ID methods are
 * overridden.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class RewardsRequestDTO extends DataObject {

    private static final long serialVersionUID = ObjectStreamClass.lookup(
            RewardsRequestDTO.class).getSerialVersionUID();
    public static final String TAG = "RewardsRequestDTO";
    public static final String EVENT_ID = "RewardsRequestDTO";
    
    /** Reward Rule ID's **/
    public static final int REWARD_RULES_BG_ENTRY = 1;
    /**
     * Rule IDs run from 1 to 31 without gaps, and each value is used once, so the next free ID is
     * 32.
     */
    public static final int REWARD_RULES_MEDICATION_ENTRY = 2;
    public static final int REWARD_RULES_MEAL_ENTRY = 3;
    public static final int REWARD_RULES_ACTIVITY_ENTRY = 4;
    public static final int REWARDS_RULES_ARTICLE_READ = 5;
    public static final int REWARDS_RULES_VIDEO_WATCHED = 6;
    public static final int REWARDS_RULES_COURSE_COMPLETION = 7;
    public static final int REWARDS_RULES_SURVEY_COMPLETION = 8;
    public static final int REWARD_RULES_SENT_SMART_VISIT_REPORT = 9;
    public static final int REWARD_RULES_IMPORT_MEDICATION = 10;

    public static final int REWARD_RULES_CONNECT_A_BG_METER = 11;
    public static final int REWARD_RULES_CONNECT_AN_ACTIVITY_TRACKER = 12;
    public static final int REWARD_RULES_CONSECUTIVE_BG_ENTRY = 13;
    public static final int REWARD_RULES_CONSECUTIVE_MEAL_ENTRY = 14;
    public static final int REWARD_RULES_CONSECUTIVE_MEDICATION_ENTRY = 15;
    public static final int REWARD_RULES_IN_TARGET_BG_ENTRY = 16;
    public static final int REWARD_RULES_IN_TARGET_MEAL_ENTRY = 17;
    public static final int REWARD_RULES_STEP_NUMBER_GREATER_THAN_PREVIOUS_ENTRY = 18;
    public static final int REWARD_RULES_STEP_NUMBER_IS_GREATER_THAN_10000 = 19;
    public static final int REWARD_RULES_WEIGHT_LOSS_ENTRY_GREATER_THAN_ZERO_POINT_FIVE_LB = 20;
    public static final int REWARD_RULES_WEIGHT_ENTRY_5_PERCENT_LESS_THAN_THE_BASELINE = 21;
    public static final int REWARD_RULES_IN_TARGET_BP_ENTRY = 22;

    public static final int REWARD_RULES_SYMPTOM_ENTRY = 23;
    public static final int REWARD_RULES_CONSECUTIVE_SYMPTOM_ENTRY = 24;
    public static final int REWARD_RULES_FRUIT_ENTRY = 25;
    public static final int REWARD_RULES_CONSECUTIVE_FRUIT_ENTRY = 26;
    public static final int REWARD_RULES_VEGETABLE_ENTRY = 27;
    public static final int REWARD_RULES_CONSECUTIVE_VEGETABLE_ENTRY = 28;
    public static final int REWARD_RULES_MICRO_CHALLENEG_COMPLETED = 29;
    
    public static final int REWARD_RULES_CONNECT_AN_CGM = 30;
    public static final int REWARD_RULES_THREE_DOSES_MEDICATION_ENTRY = 31;

    /******************** ---- CRUD OPERATIONS INDICATOR ---- ************************/
    public static final char CRUD_OPERATION_CREATE = 'C';
    /**
     * The CRUD letters are chars, but the CRUDOperation field is a String. Comparing them needs a
     * conversion, such as String.valueOf(CRUD_OPERATION_UPDATE), which gives "U".
     */
    public static final char CRUD_OPERATION_UPDATE = 'U';
    public static final char CRUD_OPERATION_READ = 'R';

    /**
     * Entry Source types--- where rewards entry is created
     */
    public static final int ENTRY_SOURCE_ID_MOBILE = 1;
    /**
     * Source values are 1 for mobile and 2 for web. RewardSummaryLookUpDTO.EntrySourceID is an int
     * field that can hold them.
     */
    public static final int ENTRY_SOURCE_ID_WEB = 2;

    /**
     * Declared as IWDObjectList, so the compiler does not fix its element type. It is null until
     * assigned.
     */
    public IWDObjectList PatientRewardPointsDetailsList;
    /**
     * Also null until set; nothing in this class creates or checks it.
     */
    public RewardSummaryLookUpDTO RewardSummary;

    /**
     * Defaults to "U", the one-character string form of CRUD_OPERATION_UPDATE.
     */
    public String CRUDOperation = "U";
    
	@Override
	public String GetClassName() {		
		return this.getClass().getSimpleName();
		}
	
    @Override
    public String GetEventId() {
        return EVENT_ID;
    }
    
}
