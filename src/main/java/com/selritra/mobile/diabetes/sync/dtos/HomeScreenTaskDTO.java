/*
 * Holds one home-screen task card as a plain data object: integer codes say which task, sub-task,
 * card category, screen and status it has, and public fields carry its text, colours, links,
 * media, dates and nested detail objects. Most fields are public and set directly by callers. Two
 * lists can be flattened to a delimited string and rebuilt from one. OptionsList is transient, so
 * Java serialization does not carry it, and its string form is the way shown here to keep it.
 * SubTaskTypeList is not transient.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.IntList;
import com.selritra.android.core.collections.StringList;
import com.selritra.framework.IIntList;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;
import java.util.StringTokenizer;

/**
 * Extends DataObject and overrides GetClassName and GetEventId; all other members are constants,
 * public fields and the four delimited-string helpers at the end.
 */
public class HomeScreenTaskDTO extends DataObject {

	/**
	 * Same text as EVENT_ID; GetEventId returns EVENT_ID, not this value.
	 */
	public static final String	TAG											= "HomeScreenTaskDTO";

	/**
	 * The UID is read from the serialization descriptor when the class initializes instead of
	 * being written as a literal, so its value cannot be read from the source; a stream written
	 * under a different UID will not deserialize into this class.
	 */
	private static final long	serialVersionUID							= ObjectStreamClass.lookup( HomeScreenTaskDTO.class ).getSerialVersionUID();

	public static final String	EVENT_ID									= "HomeScreenTaskDTO";

	/**
	 * The task-type codes are not contiguous. No constant here takes 15 to 18, 27, 98, 104, 136,
	 * 137 or 149, and 1014 lies far above the rest. Declaration order does not follow value order,
	 * so check the numbers themselves before adding a code, to avoid reusing one.
	 */
	public static final int		TASK_TYPE_RECHECK							= 0;

	public static final int		TASK_TYPE_TELL_ABOUT_MEDICATION				= 1;

	public static final int		TASK_TYPE_TELL_ABOUT_BG_MEDICATION			= 2;
	public static final int		TASK_TYPE_TELL_ABOUT_BG_MED_TYPE			= 3;

	public static final int		TASK_TYPE_TELL_ABOUT_BP_MEDICATION			= 4;

	public static final int		TASK_TYPE_TELL_ABOUT_CHOLESTEROL_MEDICATION	= 5;

	public static final int		TASK_TYPE_TELL_ABOUT_SCHEDULE				= 6;

	public static final int		TASK_TYPE_TELL_ABOUT_YOURSELF				= 7;

	public static final int		TASK_TYPE_TEST_YOUR_BLOOD_GLUCOSE			= 8;

	public static final int		TASK_TYPE_REGULARLY_EXERCISE				= 9;

	public static final int		TASK_TYPE_DAYS_PER_WEEK						= 10;

	public static final int		TASK_TYPE_ENTER_BG_PRESCRIPTION				= 11;

	public static final int		TASK_TYPE_ENTER_BP_PRESCRIPTION				= 12;

	public static final int		TASK_TYPE_ENTER_CHOLESTEROL_PRESCRIPTION	= 13;

	public static final int		TASK_TYPE_TAKE_MEDICATION					= 14;

	public static final int		TASK_TYPE_DOCTOR_APPOINTMENT				= 19;

	public static final int		TASK_TYPE_PROGRESSIVE_ONBOARDING			= 20;

	public static final int		TASK_TYPE_ENTER_BG							= 21;

	public static final int		TASK_TYPE_ENTER_FOOD						= 22;

	public static final int		TASK_TYPE_ENTER_EXERCISE					= 23;

	public static final int		TASK_TYPE_FEATURE_DISCOVERY					= 24;

	public static final int		TASK_TYPE_SEND_SV_REPORT					= 25;

	public static final int		TASK_TYPE_KEEP_HEALTHDATA_UPDATED			= 26;

	public static final int		TASK_TYPE_TOUCHPOINT						= 28;

	public static final int		TASK_TYPE_EDUCATIONAL_VIDEO					= 29;

	public static final int		TASK_TYPE_INTRODUCTION_VIDEO				= 30;

	public static final int		TASK_TYPE_RX_REFILL_WITH_OPTION				= 31;

	public static final int		TASK_TYPE_RX_REFILL_WITHOUT_OPTION			= 32;

	public static final int		TASK_TYPE_SMART_CHECK_PROGRESS				= 33;

	public static final int		TASK_TYPE_SMART_CHECK_WEEK2_START			= 34;

	public static final int		TASK_TYPE_SMART_CHECK_COMPLETE				= 35;

	public static final int		TASK_TYPE_SMART_CHECK_RETRY					= 36;

	public static final int		TASK_TYPE_PAP_ELIGIBLE						= 37;

	public static final int		TASK_TYPE_SYSTEM_NOTIFICATION				= 38;

	public static final int		TASK_TYPE_TRENDING_INFO						= 39;
	
	public static final int		TASK_TYPE_TRENDING_SINGLE_BG						= 40;
	
	public static final int		TASK_TYPE_TRENDING_DOUBLE_BG						= 41;

	public static final int		TASK_TYPE_TRAINER_REQUEST					= 42;

	public static final int		TASK_TYPE_MEDICATION_SETUP_VIDEO			= 43;

	public static final int		TASK_TYPE_CHART_OVERALL_BG					= 44;

	public static final int		TASK_TYPE_CHART_BEFORE_MEAL_BG				= 45;
	
	public static final int		TASK_TYPE_CHART_AFTER_MEAL_BG					= 46;
	
	public static final int		TASK_TYPE_CHART_DAY_VIEW_BG					= 47;
	
	public static final int		TASK_TYPE_CHART_READING_TYPE_BG					= 48;
	
	public static final int		TASK_TYPE_CHART_TIME_OF_THE_DAY_BG					= 49;
	
	public static final int		TASK_TYPE_PROVIDER_INFO_MISSING					= 50;
	
	public static final int		TASK_TYPE_OTR_CONNECT_METER						= 51;
	
	public static final int		TASK_TYPE_OTR_LINK_ACCOUNT						= 52;

	public static final int		TASK_TYPE_OTR_CONNECT_METER_AND_LINK_ACCOUNT	= 53;

	public static final int		TASK_TYPE_PROVIDER_INFO_SUBMITTED				= 54;
	
	public static final int		TASK_TYPE_TRENDING								= 55;

	public static final int		TASK_TYPE_WEEKLY_REPORT							= 56;
	
	public static final int		TASK_TYPE_RESTAURANT_HELPER						= 57;
	
	public static final int		TASK_TYPE_RECIPES								= 58;

	public static final int		TASK_TYPE_CURRICULUM_PROGRESS					= 59;

	public static final int		TASK_TYPE_CURRICULUM_TOPIC_SELECTION			= 60;

	public static final int		TASK_TYPE_CURRICULUM_DIABETES_101				= 61;

	public static final int		TASK_TYPE_CURRICULUM_TOPIC_COMPLETED			= 62;

	public static final int		TASK_TYPE_WEEKLY_CHALLENGE_START				= 63;

	public static final int		TASK_TYPE_WEEKLY_CHALLENGE_PROGRESS				= 64;

	public static final int		TASK_TYPE_WEEKLY_CHALLENGE_COMPLETED			= 65;

	public static final int		TASK_TYPE_CURRICULUM_ALL_TOPICS_COMPLETED		= 66;

	public static final int		TASK_TYPE_WEEKLY_CHALLENGE_TWELVE_WEEK_COMPLETED	= 67;

	public static final int		TASK_TYPE_ELOG_BG						= 68;

	public static final int		TASK_TYPE_ELOG_CARB						= 69;

	public static final int		TASK_TYPE_ELOG_EXERCISE						= 70;

	public static final int		TASK_TYPE_ELOG_SLEEP						= 71;

	public static final int		TASK_TYPE_ELOG_BG_SYNC					= 72;
	public static final int		TASK_TYPE_OTC_TO_RX_UPGRADE				= 73;

	public static final int		TASK_TYPE_BP_TRENDING							= 74;

	public static final int		TASK_TYPE_ELOG_BP						= 75;

	public static final int		TASK_TYPE_WEIGHT_GOAL_PROGRESS						= 76;

	public static final int		TASK_TYPE_WEIGHT_GOAL_COMPLETED						= 77;


	public static final int		TASK_TYPE_CHART_OVERALL_BP					= 78;


	public static final int		TASK_TYPE_CHART_DAY_VIEW_BP					= 79;

	public static final int		TASK_TYPE_CHART_TIME_OF_THE_DAY_BP					= 80;

	public static final int		TASK_TYPE_IMPORTED_MEDICATION_REVIEW						= 81;

	public static final int		TASK_TYPE_WELCOME_VIDEO					= 82;

	public static final int		TASK_TYPE_CGM							= 83;
	
	public static final int		TASK_TYPE_CORELATION_GRAPH					= 84;

	public static final int		TASK_TYPE_DAILY_REPORT									= 85;

	public static final int		TASK_TYPE_WEEKLY_GOAL_PROGRESS									= 86;

	public static final int		TASK_TYPE_WEEKLY_GOAL_COMPLETED									= 87;

  	public static final int		TASK_TYPE_BP_MONITOR									= 88;

	public static final int		TASK_TYPE_BLOOD_PRESSURE							= 89;

	public static final int		TASK_TYPE_SYMPTOM_TRACKER							= 90;

	public static final int		TASK_TYPE_DAILY_WEIGHT									= 91;
	
	public static final int		TASK_TYPE_PAIR_BG_METER									= 92;

	public static final int		TASK_TYPE_PAIR_WEIGHT_SCALE									= 93;

	public static final int		TASK_TYPE_MOBILE_APP_FIRST_LOGIN									= 94;

	public static final int		TASK_TYPE_MOBILE_APP									= 95;

	public static final int		TASK_TYPE_MANAGE_TEST_STRIP_SUBSCRIPTION						= 96;
	
	public static final int		TASK_TYPE_RESUBSCRIBE_TEST_STRIP_SUBSCRIPTION					= 97;
	
	public static final int		TASK_TYPE_PSYCHO_SOCIAL_SURVEY_MEDICATION =99	;
	
	public static final int		TASK_TYPE_PSYCHO_SOCIAL_SURVEY_SOCIAL =100	;
	
	public static final int		TASK_TYPE_PSYCHO_SOCIAL_SURVEY_DIABETES =101	;
	
	public static final int		TASK_TYPE_PSYCHO_SOCIAL_SURVEY_DEPRESSION =102	;
	
	public static final int		TASK_TYPE_PSYCHO_SOCIAL_SURVEY_SLEEP = 103 ;
	
	public static final int		TASK_TYPE_CLINICAL_DATA									= 105;
	
	public static final int		TASK_TYPE_ENTER_WEIGHT									= 106;
	
	public static final int		TASK_TYPE_COMPLETE_A_COURSE									= 107;
	
	public static final int		TASK_TYPE_CATCH_UP									= 108;
	
	public static final int		TASK_TYPE_LOG_FOOD_GOAL									= 109;
	
	public static final int		TASK_TYPE_LOG_EXERCISE_GOAL									= 110;
	
	public static final int		TASK_TYPE_COURSE_COMPLETED									= 111;
	
	public static final int		TASK_TYPE_BASALTITRATION_INPROGRESS  	 													= 112;
	
	public static final int		TASK_TYPE_BASALTITRATION_COMPLETED  	 													= 113;
	
	public static final int		TASK_TYPE_BASALTITRATION_DISCONTINUED  	 													= 114;

	public static final int		TASK_TYPE_BASALTITRATION_BEDTIME_BG  	 													= 115;
	
	public static final int		TASK_TYPE_TAKE_BASAL_MEDICATION	  	 													= 116;
	
	public static final int		TASK_TYPE_TAKE_BOLUS_MEDICATION	  	 													= 117;
	
	public static final int		TASK_TYPE_MEAL_PLANNER	  	 													= 118;
	
	public static final int		TASK_TYPE_BOLUS_TITRATION_IN_PROGRESS	  	 													= 119;
	
	public static final int		TASK_TYPE_BOLUS_TITRATION_COMPLETED	  	 													= 120;
	
	public static final int		TASK_TYPE_BOLUS_TITRATION_DISCONTINUED	  	 													= 121;
	
	public static final int		TASK_TYPE_PREMIX_TITRATION_IN_PROGRESS	  	 													= 122;
	
	public static final int		TASK_TYPE_PREMIX_TITRATION_COMPLETED	  	 													= 123;
	
	public static final int		TASK_TYPE_PREMIX_TITRATION_DISCONTINUED	  	 													= 124;
	
	public static final int		TASK_TYPE_COVID19_SELF_CHECK	  	 						= 125;
	
	public static final int		TASK_TYPE_COVID19_RESOURCES	  	 							= 126;
	
	public static final int		TASK_TYPE_BLOOD_GLUCOSE_GRAPH	                    		    = 127;

	public static final int		TASK_TYPE_PREGNANCY_FACTOID	       					        = 128;

	public static final int		TASK_TYPE_PREGNANCY_WARNING_ACE_STATIN_ARB					= 129;
	
	public static final int		TASK_TYPE_PREGNANCY_WARNING_GLYCEMIC	                   	= 130;
	
	public static final int		TASK_TYPE_PREGNANCY_REMINDER_ASPIRIN	                   	= 131;
	
	public static final int		TASK_TYPE_PREGNANCY_REMINDER_PRE_NATAL_VITAMINS	           	= 132;
	
	public static final int		TASK_TYPE_PREGNANCY_FACTOID_COMPLETION					   	= 133;
	
	public static final int		TASK_TYPE_TRACK_YOUR_WEIGHT					            = 134;
	
	public static final int		TASK_TYPE_BASALTITRATION_FASTING_BG		  	                = 135;
	
	public static final int		TASK_TYPE_INSULIN_PUMP_TRICKS_CARD		  	                = 138;

	public static final int		TASK_TYPE_BH_INVITATION1		  	                		    = 139;
	
	public static final int		TASK_TYPE_BH_INVITATION2		  	                   		    = 140;
	
	public static final int		TASK_TYPE_BH_INVITATION3		  	                            = 141;
	
	public static final int		TASK_TYPE_BH_INVITATION4		  	                   		    = 142;
	
	public static final int		TASK_TYPE_BH_RATING_CARDS		  	                		    = 144;
	
	/**
	 * Declared after 144 although its value is lower; only the values matter, and the declaration
	 * order has no effect.
	 */
	public static final int		TASK_TYPE_BH_ACTION_PLAN_PROGRESS		  	                    = 143;
	
	public static final int     TASK_TYPE_SLEEP_ACTIONPLAN_CARD                             =145;

	public static final int		TASK_TYPE_PREGNANCY_GET_STARTED_CARD	                    =163;

	public static final int		TASK_TYPE_GUIDED_JOURNEY_CARD	                            =164;
	
	public static final int		TASK_TYPE_PREGNANCY_WEEK44_CARD	                            =165;
	
	public static final int		TASK_TYPE_GUIDED_JOURNEY_B_CARD	                            =166;
	
	public static final int		TASK_TYPE_GUIDED_JOURNEY_WEEK_CARD	                        =167;
	
	public static final int		TASK_TYPE_WEIGHT_GRAPH_CARD	                                =168;
	
	public static final int		TASK_TYPE_DOSE_GRAPH_CARD	                                =169;
	
	public static final int		TASK_TYPE_DOSE_DAY_REMINDER_CARD	                        =170;
	
	public static final int		TASK_TYPE_LOSING_WEIGHT_REMINDER_CARD	                    =171;
	
	public static final int		TASK_TYPE_MEDICATION_SUPPORT_CARD	                        =172;
	
	public static final int		TASK_TYPE_DOSE_ESCALATION_CARD	                            =173;

	public static final int		TASK_TYPE_VIAL_ADHERENCE_OFFER_CARD	                        =174;
	/**
	 * 177 and 178 come before 176 and 175 here; the values, not the order, identify each card.
	 */
	public static final int		TASK_TYPE_DIGITAL_STARTER_KIT_CARD	                        =177;
	public static final int		TASK_TYPE_UNLOCK_FEATURES_CARD	                            =178;
	public static final int		TASK_TYPE_ZEPBOUND_SAVINGS_CARD	                            =176;
	
	public static final int		TASK_TYPE_LILLY_RESOURCES_CARD	         =175;

	public static final int		TASK_TYPE_CHATBOT_CARD	         =179;

	public static final int		TASK_TYPE_LOG_A1C	         =180;

	public static final int		TASK_TYPE_BASELINE_INFO_MJO_CARD	         =181;
	public static final int		TASK_TYPE_SEE_YOUR_A1C_CARD	         =182;
	public static final int		TASK_TYPE_SEE_YOUR_BGS_CARD	         =183;
	public static final int		TASK_TYPE_ONBOARDING_SURVEY_CARD	         =184;
	public static final int		TASK_TYPE_CVS_CAREMARK_SURVEY_CARD	         =185;
	public static final int		TASK_TYPE_CVS_IMPACT_SURVEY_CARD = 186;



	/**
	 * Codes 146 to 162 are declared in this later block, filling the range between 145 and 163
	 * above.
	 */
	public static final int TASK_TYPE_FOOD_GLUCOSE_IMPACT_CARD = 161;
	public static final int TASK_TYPE_ACTIVITY_GLUCOSE_IMPACT_CARD = 162;

	public static final int TASK_TYPE_BASELINE_INFO_CARD = 146;
	public static final int TASK_TYPE_START_GOAL_CARD = 147;
	public static final int TASK_TYPE_GOAL_INPROGRESS_CARD = 148;

	public static final int TASK_TYPE_IMPORT_MEDICATION_CARD = 150;

	public static final int TASK_TYPE_CONNECT_DEVICES_CARD = 151;

	public static final int TASK_TYPE_HEALTHY_EATING_CARD = 152;

	public static final int TASK_TYPE_EDUCATIONAL_CONTENT_CARD = 153;

	public static final int TASK_TYPE_MICRO_CHALLENGES_CARD = 154;
	public static final int TASK_TYPE_SLEEP_APNEA_CHECKIN_CARD = 155;
	public static final int TASK_TYPE_SLEEP_PAP_CONNECT_DEVICE_CARD = 156;
	
	public static final int TASK_TYPE_MED_CHECK_IN = 157;

	public static final int TASK_TYPE_MED_SIDE_EFFECT_CHECK_IN = 158;

	public static final int TASK_TYPE_GLUCAGON_CARD = 160;
	public static final int TASK_TYPE_BOLUS_PREMIX_TITRATION_BG_CARD = 159;


	public static final int TASK_TYPE_GLUCOSE_TREND_ARROW_GRAPH = 1014;

    // CarecardTask Category Type
    public static final int		CARD_CATEGORY_TYPE_NOTIFICATIONS					= 1;
    /**
     * Category codes run consecutively from 1 to 10 and share numbers with task and sub-task
     * codes, so a value only has meaning next to the field it is stored in.
     */
    public static final int		CARD_CATEGORY_TYPE_THIS_WEEK_COMPLETIONS			= 2;
    public static final int		CARD_CATEGORY_TYPE_CUSTOMIZE_YOUR_EXPERIENCE		= 3;
    public static final int		CARD_CATEGORY_TYPE_MEAL_PLANNING					= 4;
    public static final int		CARD_CATEGORY_TYPE_MEDICATION_REMINDER				= 5;
    public static final int		CARD_CATEGORY_TYPE_CATCH_UP							= 6;
    public static final int		CARD_CATEGORY_TYPE_OTHERS							= 7;
    public static final int		CARD_CATEGORY_TYPE_PREGNANCY_CARDS					= 8;

    public static final int		CARD_CATEGORY_TYPE_PREGNANCY_CARDS_COMPLETIONS		= 9;

    public static final int		CARD_CATEGORY_TYPE_INSULIN_PUMP_TRICKS_CARDS		= 10;
	
	/**
	 * Two screen codes; a ScreenType left at its int default of 0 matches neither.
	 */
	public static final int		SCREEN_TYPE_HOME							= 1;

	public static final int		SCREEN_TYPE_DISCOVER						= 2;

	/**
	 * Only 3, 5 and 7 are named as status codes; other values pass through StatusId as plain ints,
	 * unchecked.
	 */
	public static final int		STATUS_ID_COMPLETED							= 3;

	public static final int		STATUS_ID_DISMISSED							= 5;

	public static final int		STATUS_ID_VIEWED							= 7;

	/**
	 * Yes is 1 and no is 2 rather than 1 and 0, so an int field never assigned stays 0 and matches
	 * neither constant. The medication-button and dismissible pairs below use the same 1/2
	 * pattern.
	 */
	public static final int		POPUP_APPLICABLE_YES						= 1;

	public static final int		POPUP_APPLICABLE_NO							= 2;

	public static final int		MEDICATION_BUTTON_APPLICABLE_YES			= 1;

	public static final int		MEDICATION_BUTTON_APPLICABLE_NO				= 2;

	public static final int		IS_TASK_DISMISSIBLE_YES						= 1;

	public static final int		IS_TASK_DISMISSIBLE_NO						= 2;


	public static final int INSULIN_CALCULATOR_NOT_USED	 			= 1017;
	


	/**
	 * The sub-task groups reuse overlapping numbers: trending 1 to 10, the POB group 1 to 10, the
	 * FD group 1 to 23, the IP group 1 to 21 and the TM group 15 to 18. A SubTaskType number alone
	 * does not identify its group. In this group, 2 is declared before 1.
	 */
	public static final int SUB_TASK_TYPE_TRENDING_ONE_LOW_BG					= 2;
	public static final int SUB_TASK_TYPE_TRENDING_FASTING 						= 1;
	public static final int SUB_TASK_TYPE_TRENDING_TWO_LOW_BG					= 3;
	public static final int SUB_TASK_TYPE_TRENDING_THREE_LOW_BG					= 4;
	public static final int SUB_TASK_TYPE_TRENDING_ONE_HIGH						= 5;
	public static final int SUB_TASK_TYPE_TRENDING_TWO_HIGH						= 6;
	public static final int SUB_TASK_TYPE_TRENDING_THREE_HIGH					= 7;
	public static final int SUB_TASK_TYPE_TRENDING_HIGH_TO_LOW					= 8;
	public static final int SUB_TASK_TYPE_TRENDING_LOW_TO_HIGH					= 9;
	public static final int SUB_TASK_TYPE_TRENDING_INFO							= 10;

	public static final int SUB_TASK_TYPE_POB_A1C_MISSING						= 1;
	public static final int SUB_TASK_TYPE_POB_HDL_MISSING						= 2;
	public static final int SUB_TASK_TYPE_POB_LDL_MISSING						= 3;
	public static final int SUB_TASK_TYPE_POB_BP_MISSING						= 4;
	public static final int SUB_TASK_TYPE_POB_FOOT_EXAM_MISSING					= 5;
	public static final int SUB_TASK_TYPE_POB_A1C_OVERDUE						= 6;
	public static final int SUB_TASK_TYPE_POB_HDL_OVERDUE						= 7;
	public static final int SUB_TASK_TYPE_POB_LDL_OVERDUE						= 8;
	public static final int SUB_TASK_TYPE_POB_BP_OVERDUE						= 9;
	public static final int SUB_TASK_TYPE_POB_FOOT_EXAM_OVERDUE					= 10;



	public static final int SUB_TASK_TYPE_FD_CARBS_VIDEO  						= 1;
	public static final int SUB_TASK_TYPE_FD_CARBS_ESTIMATOR  					= 2;
	public static final int SUB_TASK_TYPE_FD_SMART_CHECK  						= 3;
	public static final int SUB_TASK_TYPE_FD_MED_REMINDER  						= 4;
	public static final int SUB_TASK_TYPE_FD_ASK_AN_EXPERT  					= 5;
	public static final int SUB_TASK_TYPE_FD_CARBS_ARTICLE  					= 6;
	public static final int SUB_TASK_TYPE_FD_RESTAURANT_HELPER  				= 7;
	public static final int SUB_TASK_TYPE_FD_PHOTO_OF_MEAL  					= 8;
	public static final int SUB_TASK_TYPE_FD_ACTIVITY_TRACKER  					= 9;
	public static final int SUB_TASK_TYPE_FD_ARTICLE  							= 10;
	public static final int SUB_TASK_TYPE_FD_VIDEO  							= 11;
	public static final int SUB_TASK_TYPE_FD_RECIPES  							= 12;
	public static final int SUB_TASK_TYPE_FD_SYNC_HEALTH_DATA  					= 13;
	public static final int SUB_TASK_TYPE_FD_BLOOD_PRESSURE  					= 14;
	public static final int SUB_TASK_TYPE_FD_PAIR_WEIGHT_SCALE  				= 15;
	public static final int SUB_TASK_TYPE_FD_WEIGHT_GOAL  						= 16;
	public static final int SUB_TASK_TYPE_FD_TWO_WAY_CHAT  						= 17;
	public static final int SUB_TASK_TYPE_FD_SODIUM  							= 18;
	public static final int SUB_TASK_TYPE_FD_EXERCISE_ROUTINE 					= 19;
	public static final int SUB_TASK_TYPE_FD_BLOOD_PRESSURE_VIDEO 				= 20;
	public static final int SUB_TASK_TYPE_FD_WEIGHT_REMINDER 					= 21;
	public static final int SUB_TASK_TYPE_FD_MEAL_PLANNER                       =22;
	public static final int SUB_TASK_TYPE_FD_SIRI_SHORTCUT                       =23;

	public static final int SUB_TASK_TYPE_IP_TRICKS_EXERCISE					= 1;
	public static final int SUB_TASK_TYPE_IP_TRICKS_EXTENDED_BOLUS				= 2;
	public static final int SUB_TASK_TYPE_IP_TRICKS_TEMP_BASALS_TARGETS			= 3;
	public static final int SUB_TASK_TYPE_IP_TRICKS_TRAVEL						= 4;
	public static final int SUB_TASK_TYPE_IP_TRICKS_CARBS						= 5;
	public static final int SUB_TASK_TYPE_IP_TRICKS_INTIMACY					= 6;
	public static final int SUB_TASK_TYPE_IP_TRICKS_ALCOHOL						= 7;
	public static final int SUB_TASK_TYPE_IP_TRICKS_MEAL_PLANNER				= 8;
	public static final int SUB_TASK_TYPE_IP_TRICKS_ALARMS						= 9;
	public static final int SUB_TASK_TYPE_IP_TRICKS_SICK_DAY					= 10;
	public static final int SUB_TASK_TYPE_IP_TRICKS_ADHESIVES_AND_BARRIERS		= 11;
	public static final int SUB_TASK_TYPE_IP_TRICKS_PUMP_BASICS					= 12;
	public static final int SUB_TASK_TYPE_IP_TRICKS_TROUBLESHOOTING				= 13;
	public static final int SUB_TASK_TYPE_IP_TRICKS_INFUSION_SITES				= 14;
	public static final int SUB_TASK_TYPE_IP_TRICKS_DATA_MANAGEMENT				= 15;
	public static final int SUB_TASK_TYPE_IP_TRICKS_PATTERN_MANAGEMENT			= 16;
	public static final int SUB_TASK_TYPE_IP_TRICKS_LABOR_AND_DELIVERY			= 17;
	public static final int SUB_TASK_TYPE_IP_TRICKS_PUMP_FAILURE				= 18;
	public static final int SUB_TASK_TYPE_IP_TRICKS_DKA							= 19;
	public static final int SUB_TASK_TYPE_IP_TRICKS_HOSPITALIZATION_OR_SURGERY	= 20;
	public static final int SUB_TASK_TYPE_IP_TRICKS_SLEEP						= 21;

	/**
	 * These four values, 15 to 18, are also used by FD and IP constants above.
	 */
	public static final int SUB_TASK_TYPE_TM_BREAKFAST							= 15;
	public static final int SUB_TASK_TYPE_TM_LUNCH								= 16;
	public static final int SUB_TASK_TYPE_TM_DINNER								= 17;
	public static final int SUB_TASK_TYPE_TM_BEDTIME							= 18;

	
	/**
	 * Sentinel for WeightLossPredictionScore; the int widens to -1.0 when compared with that
	 * double. A new object starts at 0.0, not at this value, so the sentinel has to be assigned on
	 * purpose.
	 */
	public static final int		WEIGHT_LOSS_PREDICTION_SCORE_NA			= -1;
	
	/**
	 * Plain int with no range check; any number can be stored, including one with no TASK_TYPE
	 * constant.
	 */
	public int				 TaskType;

	public String		 	 Title;

	public String		 	 Content;

	public String		 	 CardBackgroundColor;

	public String		 	 TextColor;

	public int				 Priority;

	public int				 SubTaskType;

	public String			 ActionText;

	public String			 TargetUrl;

	public String			 VideoId;

	public String			 VideoDuration;

	public String			 ImageUrl;

	/**
	 * Holds category codes, which are distinct from task codes even where the numbers coincide;
	 * CardCategoryDisplayOrder is a separate ordering value.
	 */
	public int				 CardCategoryID;

	public int				 CardCategoryDisplayOrder;

	public String		 	TaskID;

	public String			 MessageId;

	/**
	 * Java serialization skips every transient field from here to OptionsList, so after
	 * deserialization the numbers are 0 or 0.0 and the references are null. They must be set again
	 * after the object is read back.
	 */
	public transient int				 TaskReferenceId;
	public transient String			 Description;
	public transient String			 ContentValue;
	public transient String			 RemainingGoalValue;
	public transient String			 EnteredValue;
	public transient double			 FoodNutritionValue;
	public transient String			 IconName;
	public transient String			 WeightMinValue;
	public transient String			 WeightMaxValue;
	public transient float			 ProgressValue;
	public transient int				 GoalStatusValue;
	/**
	 * Only a list of strings; setCSVRepresentationOfOptionsList replaces the whole list, and
	 * getCSVRepresentationOfOptionsList joins its items with a delimiter.
	 */
	public transient IStringList	 OptionsList;


	public int					   ScreenType;

	public int					   StatusId;
	public int					   ReadUnreadStatus;
	public int					   IsWeeklyChallengePopupApplicable;
	public int					   IsTaskDismissible;

	public int					   IsWeeklyChallengeMedicationButtonApplicable;
	public String				   WeeklyChallengeId;
	/**
	 * Millisecond longs; each stays 0 until something assigns it.
	 */
	public long					   NotifiedDateInMillis;
	public long					   UserViewedDateTimeInMillis;
	public long					   GeneratedDateInMillis;
	public int					   LikeUnlikeStatus;
	public String				   UserResponse;
	
	public long					   DailyReportDateInMillis;

	public long					   NextTestStripShipmentDateInMillis;
	
	public String				   ModuleId;

	public String				   WeightGoalEntryId;
	
	/**
	 * Every newly constructed instance starts with "U" until a caller overwrites it.
	 */
	public String				  CRUDOperation = "U";

	public MedCheckInDetailsDTO MedCheckInDetails;
	
	public String				  ImageCategory;
	
	/**
	 * Rebuilt from text by setCSVRepresentationOfSubTaskTypeList and turned into text by
	 * getCSVRepresentationOfSubTaskTypeList; elements are plain ints with no check against the
	 * SUB_TASK_TYPE constants.
	 */
	public IIntList				 SubTaskTypeList;

	public String LearningLibIDIP;
	public String LearningLibIDIPIP;
	public IWDObjectList TrendingBGDTOList;

	/**
	 * Compare against WEIGHT_LOSS_PREDICTION_SCORE_NA (-1) to tell "not available" apart from a
	 * real score; 0.0 is only the unassigned default.
	 */
	public double WeightLossPredictionScore;

	public String SmartCheckId;
	
	public IWDObjectList JourneyDetailsList;
	
	public ObesityResourceDTO ObesityResourceDetail;

	public DateTimeInfoDTO GeneratedDateTime;

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}
	
	@Override
	public String GetEventId() {
		
		return HomeScreenTaskDTO.EVENT_ID;
	}
    
	/**
	 * Appends every item followed by delim, then cuts off one trailing delim. For example, items
	 * "a" and "b" with ", " build "a, b, " (length 6), and the cut to length 4 gives "a, b". A
	 * null or empty list gives null, not "". Passing the result back to the setter gives the same
	 * items only if no item is empty and no item contains any character of delim.
	 */
	public String getCSVRepresentationOfOptionsList(String delim){
		StringBuilder sb = new StringBuilder();
		if(OptionsList != null && OptionsList.Count() > 0){
			for(int i =0; i<OptionsList.Count();i++){
				sb.append(OptionsList.GetItem(i));
				sb.append(delim);
			}
			// Subtracts delim.length() so delimiters of any length are removed in full; the factor
			// of 1 changes nothing.
			return sb.toString().substring(0, sb.length() - 1 * delim.length());
		}else{
			// Callers must handle null here; an empty list is reported the same way as a missing
			// one.
			return null;
		}
	}
	
	/**
	 * Works the same way as the options version, but on ints: [2, 5] with "," builds "2,5," and is
	 * cut to "2,5". A null or empty list gives null.
	 */
	public String getCSVRepresentationOfSubTaskTypeList(String delim){
		StringBuilder sb = new StringBuilder();
		if(SubTaskTypeList != null && SubTaskTypeList.Count() > 0){
			for(int i =0; i<SubTaskTypeList.Count();i++){
				sb.append(SubTaskTypeList.GetItem(i));
				sb.append(delim);
			}
			return sb.toString().substring(0, sb.length() - 1 * delim.length());
		}else{
			return null;
		}
	}
	
	/**
	 * StringTokenizer treats each character of delim as its own separator and skips empty tokens,
	 * so "a,,b" with "," gives [a, b]. A null csvRep leaves OptionsList as it was instead of
	 * clearing it. An empty string gives an empty list, and the getter then returns null for it.
	 */
	public void setCSVRepresentationOfOptionsList(String csvRep, String delim){
		
		if(csvRep != null){
			StringTokenizer st = new StringTokenizer(csvRep, delim);
			IStringList optionsList = new StringList();
			while(st.hasMoreTokens()){
				optionsList.AddItem(st.nextToken());
			}
			// Assigned only after all tokens are read, so the old list is replaced in one step.
			OptionsList = optionsList;
		}
	}
	
	/**
	 * Integer.parseInt rejects any token that is not a plain integer. For "2, 5" split with ","
	 * alone, the token " 5" throws NumberFormatException; splitting with ", " succeeds because the
	 * space then also counts as a separator. When it throws, the assignment below never runs, so
	 * SubTaskTypeList keeps its previous value. A null csvRep also leaves the list unchanged.
	 */
	public void setCSVRepresentationOfSubTaskTypeList(String csvRep, String delim){
		if(csvRep != null){
			StringTokenizer st = new StringTokenizer(csvRep, delim);
			IIntList subTaskTypeList = new IntList();
			while(st.hasMoreTokens()){
				subTaskTypeList.AddItem(Integer.parseInt(st.nextToken()));
			}
			// Reached only when every token parsed, so a failed parse never leaves a partly filled
			// list in place.
			SubTaskTypeList = subTaskTypeList;
		}
	}
}
