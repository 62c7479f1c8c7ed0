/*
 * Holds a list of integer feature ids along with named id constants, and converts that list to and
 * from a separator-joined string for storage. getCSVRepresentationOfFeatureIdList joins
 * FeatureIdList and setCSVRepresentationOfFeatureIdList rebuilds it, so text written with one
 * separator reads back into the same ids with that separator. CRUDOperation starts as "U", so a
 * new instance marks its record for update unless the caller sets it otherwise.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.IntList;
import com.selritra.framework.IIntList;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;
import java.util.StringTokenizer;

/**
 * The DTO definition class for Feature Exclusion
 */
@SuppressWarnings("serial")
public class FeatureExclusionLookUpDTO extends DataObject {
	/**
	 * <code>serialVersionUID</code>
	 */
	private static final long serialVersionUID = ObjectStreamClass.lookup(FeatureExclusionLookUpDTO.class).getSerialVersionUID();
	/**
	 *The name of the class.
	 */
	public static final String TAG = "FeatureExclusionLookUpDTO";
	/**
	 *The Id of the event.
	 */
	public static final String EVENT_ID = "FeatureExclusionLookUpDTO";

	/**
	 * This member dictates whether this DTO will cause insert/update/delete action on the database.
	 * Set this member as 'U' for updating the database.
	 * Set this member as 'D' for deleting the record in the database, if it exists 
	 * <b> NOTE: This is only an indication for the OnDeviceStorageManager. It still remains unclear whether your action has any implications on the Server's database.
	 * Please check with the appropriate team for the server database updated policies. </b>
	 */
	public String CRUDOperation = "U";

	/**
	 * Named feature id values; the numbers are neither contiguous nor in ascending order, so code
	 * should refer to them by name rather than by numeric range or position.
	 */
	public static final int FEATURE_EXCLUSION_ID_BLOOD_PRESSURE = 1001;
	public static final int FEATURE_EXCLUSION_ID_WEIGHT = 1002;
	public static final int FEATURE_EXCLUSION_ID_EDUCATION_SERVICES = 1003;
	public static final int FEATURE_EXCLUSION_ID_PATIENT_CONVERSATION_REPLY = 1004;
	public static final int FEATURE_EXCLUSION_ID_HIPPA_AUTH_REQUIRED = 1005;
	public static final int FEATURE_EXCLUSION_ID_HUMAN_API = 1006;
	public static final int FEATURE_EXCLUSION_ID_ASK_AN_EXPERT = 1007;
	public static final int FEATURE_EXCLUSION_ID_CLICK_FOOD_IMAGE = 1008;
	public static final int FEATURE_EXCLUSION_ID_HUMAN_API_MEDICATION = 1009;
	public static final int FEATURE_EXCLUSION_ID_MY_METER = 1010;
	public static final int FEATURE_EXCLUSION_ID_PROVIDER = 1011;
	public static final int FEATURE_EXCLUSION_ID_RX_PRESCRIPTION = 1012;
	public static final int FEATURE_EXCLUSION_ID_MEDICAL_HISTORY = 1013;
	public static final int FEATURE_EXCLUSION_ID_SMART_VISIT = 1014;
	public static final int FEATURE_EXCLUSION_ID_TREND_MESSAGE = 1015;
	public static final int FEATURE_EXCLUSION_ID_HELP_USER_GUIDE = 1016;
	public static final int FEATURE_EXCLUSION_ID_HELP_VIDEOS = 1017;
	public static final int FEATURE_EXCLUSION_ID_HELP_SHARE = 1018;
	public static final int FEATURE_EXCLUSION_ID_REGISTRATION_ACCESS_CODE = 1019;
	public static final int FEATURE_EXCLUSION_ID_CONTACT_US = 1020;
	public static final int FEATURE_EXCLUSION_ID_RTFB_DISCLAIMER_TEXT = 1021;
	public static final int FEATURE_EXCLUSION_ID_TYPE1_DIABETES = 1022;
	public static final int FEATURE_EXCLUSION_ID_WEEKLY_CHALLENGE = 1023;
	public static final int FEATURE_EXCLUSION_ID_ONBOARDING = 1024;
	public static final int FEATURE_EXCLUSION_ID_CURRICULUM = 1025;
	public static final int FEATURE_EXCLUSION_ID_EDUCATIONAL_VIDEO = 29;
	public static final int FEATURE_EXCLUSION_ID_LOGIN_WITH_GOOGLE = 1027;
	public static final int FEATURE_EXCLUSION_ID_CGM = 1026;
	
	public static final int FEATURE_EXCLUSION_ID_BLOOD_GLUCOSE = 1028;
	public static final int FEATURE_EXCLUSION_ID_BP_WEEKLY_GOALS = 1029;
	public static final int FEATURE_EXCLUSION_ID_BP_MONITOR = 1030;
	public static final int FEATURE_EXCLUSION_ID_FRUITS_AND_VEGETABLES = 1031;
	public static final int FEATURE_EXCLUSION_ID_MARKETING_MESSAGE_ALLOWED = 1032;
	public static final int FEATURE_EXCLUSION_ID_SODIUM = 1033;
	public static final int FEATURE_EXCLUSION_ID_GARMIN = 1034;
	public static final int FEATURE_EXCLUSION_ID_APPLE_HEALTH_KIT = 1035;
	public static final int FEATURE_EXCLUSION_ID_CORELATION_GRAPH = 1036;
	public static final int FEATURE_EXCLUSION_ID_SHEALTH = 1037;
	public static final int FEATURE_EXCLUSION_ID_ONETOUCH_VERIO_REFLECT_MGDL = 1038;
	public static final int FEATURE_EXCLUSION_ID_ONETOUCH_VERIO_REFLECT_MMOL = 1039;
	public static final int FEATURE_EXCLUSION_ID_WELCOME_VIDEO = 1040;
	public static final int FEATURE_EXCLUSION_ID_SYMPTOMS_TRACKING = 1041;
	public static final int FEATURE_EXCLUSION_ID_HF_WEEKLY_GOALS = 1042;
	public static final int FEATURE_EXCLUSION_ID_WEIGHT_GOALS = 1043;
	public static final int FEATURE_EXCLUSION_ID_MEDICATION_QUESTION = 1044;
	public static final int FEATURE_EXCLUSION_ID_DIABATIES_VIDEOS = 1045;
	public static final int FEATURE_EXCLUSION_ID_HEART_RATE = 1046;
	public static final int FEATURE_EXCLUSION_ID_WEIGHT_SCALE = 1047;
	public static final int FEATURE_EXCLUSION_ID_QR_CODE = 1048;
	public static final int FEATURE_EXCLUSION_ID_TEST_STRIP_SUBSCRIPTION = 1049;
	public static final int FEATURE_EXCLUSION_ID_PRODUCT_MESSAGE_ALLOWED = 1050;
	public static final int FEATURE_EXCLUSION_ID_InsulinOnBoard = 1051;
	public static final int FEATURE_EXCLUSION_ID_JAWBONE = 1053;
	public static final int FEATURE_EXCLUSION_ID_ADDRESS_VALIDATION_THROUGH_API = 1055;
	public static final int FEATURE_EXCLUSION_ID_ETHNICITY = 1057;
	public static final int FEATURE_EXCLUSION_ID_LEVEL_OF_EDUCATION = 1058;
	public static final int FEATURE_EXCLUSION_ID_RACE = 1056;
	public static final int FEATURE_EXCLUSION_ID_INSULIN = 1065;
	public static final int FEATURE_EXCLUSION_ID_DAILY_SCHEDULE = 1061;
	public static final int FEATURE_EXCLUSION_ID_ACTIVITY = 1062;
	public static final int FEATURE_EXCLUSION_ID_WEIGHT_TRACKER_FEEDBACK = 1064;
	public static final int FEATURE_EXCLUSION_ID_BELNOVEL_SERVER_API = 1063;
	public static final int FEATURE_EXCLUSION_ID_BLOOD_PRESSURE_FEEDBACK = 1116;
	public static final int FEATURE_EXCLUSION_ID_ACTIVITY_FEEDBACK = 1117;
	public static final int FEATURE_EXCLUSION_ID_WEIGHT_FEEDBACK= 1118;

	public static final int FEATURE_EXCLUSION_ID_OTR_SELECT_PLUS_FLEX = 1068;
	public static final int FEATURE_EXCLUSION_ID_OTR_ULTRA_PLUS_FLEX = 1069;
	public static final int FEATURE_EXCLUSION_ID_OTR_ULTRA_PLUS_REFLECT = 1070;
	public static final int FEATURE_EXCLUSION_ID_MEAL_PLANNER = 1071;
	public static final int FEATURE_EXCLUSION_ID_PUSH_MESSAGE_TRACKING = 1074;
	public static final int FEATURE_EXCLUSION_ID_SWITCH_TYPE1_TYPE2 = 1077;
	public static final int FEATURE_EXCLUSION_ID_SAMPLE_SVR_PDF = 1078;
	public static final int FEATURE_EXCLUSION_ID_GOOGLE_FIT = 1082;
	public static final int FEATURE_EXCLUSION_ID_REWARDS = 1083;
	public static final int FEATURE_EXCLUSION_ID_RESTAURANTHELPER_MENU = 1085;
	public static final int FEATURE_EXCLUSION_ID_TOUCH_POINT_MESSAGE = 1087;
	public static final int FEATURE_EXCLUSION_ID_SIRI_INTEGRATION = 1088;
	public static final int FEATURE_EXCLUSION_ID_PRIVACY_PRACTICES = 1089;
	public static final int FEATURE_EXCLUSION_ID_VIDEOCALL = 1090;
	public static final int FEATURE_EXCLUSION_ID_AUDIOCALL = 1091;
	public static final int FEATURE_EXCLUSION_ID_LOGIN_WITH_APPLE = 1092;
	public static final int FEATURE_EXCLUSION_ID_BG_METER_ORDER = 1093;
	public static final int FEATURE_EXCLUSION_ID_RESTAURANTHELPER_IN_RESOURCES = 1094;
	public static final int FEATURE_EXCLUSION_ID_Privacy_Practice = 1095;
	public static final int FEATURE_EXCLUSION_ID_HELP_FEEDBACK = 1097;
	public static final int FEATURE_EXCLUSION_ID_COMMUNITYSUPPORT = 1099;
	public static final int FEATURE_EXCLUSION_ID_GESTATIONAL_DIABETES = 1100;	
	public static final int FEATURE_EXCLUSION_ID_CUSTOM_RECIPE = 1101;
	public static final int FEATURE_EXCLUSION_ID_DPP_WEEKLY_GOALS = 1102;
	public static final int FEATURE_EXCLUSION_ID_TWO_WAY_CHAT = 1103;
	public static final int FEATURE_EXCLUSION_ID_CarbInsights = 1104;
	public static final int FEATURE_EXCLUSION_ID_InsulinPump = 1107;
	public static final int FEATURE_EXCLUSION_ID_TrainingVideos = 1108;
	public static final int FEATURE_EXCLUSION_ID_Misfit = 1109;
	public static final int FEATURE_EXCLUSION_ID_Polar = 1110;
	public static final int FEATURE_EXCLUSION_ID_Strava = 1111;
	public static final int FEATURE_EXCLUSION_ID_Withings = 1112;
	public static final int FEATURE_EXCLUSION_ID_FitBit = 1113;
	public static final int FEATURE_EXCLUSION_ID_MENTAL_WELLBEING = 1114;
	public static final int FEATURE_EXCLUSION_ID_MEDITATION = 1115;
	public static final int FEATURE_EXCLUSION_ID_SLEEP_FEEDBACK = 1127;
	public static final int FEATURE_EXCLUSION_ID_SLEEPAPNEA_CHECKIN_FEEDBACK = 1125;
	public static final int FEATURE_EXCLUSION_ID_Gestational_WEEK_CARD = 1132;
	public static final int FEATURE_EXCLUSION_ID_SLEEPAPNEA_ENTRY_FEEDBACK = 1129;
	public static final int FEATURE_EXCLUSION_ID_WHITELABELBYRAM = 1130;
	public static final int FEATURE_EXCLUSION_ID_ExerciseVideos = 1131;
	public static final int FEATURE_EXCLUSION_ID_APP_RATING = 1054;
	public static final int FEATURE_EXCLUSION_ID_SHOW_BGUOM_OPTIONS = 1074;
	public static final int FEATURE_EXCLUSION_ID_DIABETES_VIDEOS = 1080;
	public static final int FEATURE_EXCLUSION_ID_COVID19 = 1086;
	public static final int FEATURE_EXCLUSION_ID_SSO_INTEGRATION = 5004;
	public static final int FEATURE_EXCLUSION_ID_CGMRealTimeAPI = 1120;
	public static final int FEATURE_EXCLUSION_ID_CGMRealTimeAPI_LIBRE = 1126;
	public static final int FEATURE_EXCLUSION_ID_ZEPBOUND = 1133;
	
	
	

	/**
	 * An array of Feature Ids.  
	 */
	public IIntList FeatureIdList;
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.selritra.framework.Entity#GetClassName()
	 */
	@Override
	public String GetClassName() {
		// Uses the runtime class, so a subclass reports its own simple name here, while TAG and
		// EVENT_ID stay fixed strings.
		return this.getClass().getSimpleName();
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.selritra.framework.Entity#GetEventId()
	 */
	@Override
	public String GetEventId() {
		// Returns the same constant for this class and for any subclass that does not override it.
		return EVENT_ID;
	}
	
    /**
     * Return the a Comma Separated Values representation Of <code>FeatureIdList</code>
     *
     * @return the CSV string representation
     */
    public String getCSVRepresentationOfFeatureIdList(String sep) {
    	// The builder collects each id followed by the separator, and the surplus trailing
    	// separator is cut off afterwards.
    	StringBuilder csvRep = new StringBuilder();
    	// A null or empty list gives null rather than an empty string, so callers must handle a
    	// null result.
    	if (FeatureIdList != null && FeatureIdList.Count() > 0) {
	    	for (int idx = 0; idx < FeatureIdList.Count(); idx++) {
	    		csvRep.append(FeatureIdList.GetItem(idx));
	    		// The separator is appended after every item, including the last, which keeps the
	    		// loop free of a first-or-last check.
	    		csvRep.append(sep);
	    	}
	    	// Drops the trailing separator by its length; for ids 1001 and 1002 with separator ","
	    	// the builder holds "1001,1002," (10 chars), and substring(0, 9) yields "1001,1002". A
	    	// multi-character separator is cut in full, and an empty one removes nothing.
	    	return csvRep.toString().substring(0, csvRep.length() - sep.length());
    	} else {
    		// Null marks both "no list" and "empty list", so the two cases cannot be told apart
    		// after a round trip.
    		return null;
    	}
    }
    
	/**
	 * Deserialize the CSV form of this FeatureIdList into a list of IIntList
	 *
	 * @param csv to be deserialized
	 * @param sep the token separator
	 */
	public void setCSVRepresentationOfFeatureIdList(String csv, String sep) {
		// A null csv leaves FeatureIdList unchanged, whereas an empty string produces no tokens
		// and replaces the field with an empty list.
		if (csv != null) {
			// StringTokenizer treats each character of sep as a delimiter and skips runs of
			// delimiters, so "1001,,1002" with "," gives two ids, not an empty entry.
			StringTokenizer st = new StringTokenizer(csv, sep);
			// A new list is filled, so the old FeatureIdList is replaced rather than appended to.
			IIntList featureIdList = new IntList();
			while (st.hasMoreTokens()) {
				// Integer.parseInt does no trimming, so a token such as " 1002" or any non-numeric
				// text throws NumberFormatException, which propagates to the caller.
				featureIdList.AddItem(Integer.parseInt(st.nextToken()));
			}
			// Assigned only after every token has parsed, so a parse failure leaves the previous
			// FeatureIdList in place instead of a partly filled one.
			this.FeatureIdList = featureIdList;
		}
	}	

}
