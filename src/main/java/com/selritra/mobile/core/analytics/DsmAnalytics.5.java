package com.selritra.mobile.core.analytics;

/**
 * Holds the analytics event names. Callers use the constants, so renaming a constant changes only
 * code. Editing a string value changes what is recorded and splits history between the old and new
 * names.
 */
public final class DsmAnalytics {
	/**
	 * Fields of an interface are implicitly public, static and final, so every value here is a
	 * compile-time constant. Such constants are inlined into the classes that use them, so a
	 * changed value takes effect only in code that is recompiled. No two values in this interface
	 * are equal; a repeated value would merge two different actions into one event.
	 */
	public interface Event {
		public static final String HELP_VIEW = "Help_View";
		public static final String HELP_NOTICEOFPRIVACYPRACTICES_VIEW = "Help_NoticeOfPrivacyPractices_View";
		public static final String HELP_PRIVACYPOLICY_VIEW = "Help_PrivacyPolicy_View";
		public static final String HELP_TERMSOFUSE_VIEW = "Help_TermsOfUse_View";
		public static final String HELP_ABOUT_VIEW = "Help_About_View";
		public static final String HELP_FAQS_VIEW = "Help_FAQs_View";
		public static final String HELP_CONTACTUS_VIEW = "Help_ContactUs_View";
		public static final String HELP_CONTACTUS_CALLCUSTOMERCARE_VIEW = "Help_ContactUs_CallCustomerCare_View";
		public static final String HELP_USERGUIDE_VIEW = "Help_UserGuide_View";
		public static final String HELP_VIDEO = "Help_Video";
		/**
		 * The ACTION suffix is upper case here, while most values use mixed case. Event names are
		 * compared as exact strings, so copy each value character for character.
		 */
		public static final String HEALTHYEATING_ARTICLES_ACTION = "HealthyEating_Articles_ACTION";
		public static final String HEALTHYEATING_VIDEO_ACTION = "HealthyEating_Video_ACTION";

		/**
		 * The value holds the literal word TYPE; nothing in this file substitutes anything for it.
		 */
		public static final String HEALTHINFO_CLINICALRESULTS_TYPE_ADDED = "HealthInfo_ClinicalResults_TYPE_Added";
		public static final String HEALTHINFO_PREVENTIVEHEALTH_TYPE_ADDED = "HealthInfo_PreventiveHealth_TYPE_Added";


		/*on boarding+Reminder Page*/
		public static final String GOA_MealPlan_Recipe_Back="GOA_MealPlan_Recipe_Back";
		public static final String GOA_MealPlan_Recipe_Date="GOA_MealPlan_Recipe_Date";
		public static final String GOA_MealPlan_Recipe_ServingSize="GOA_MealPlan_Recipe_ServingSize";
		public static final String GOA_MealPlan_Reminder="GOA_MealPlan_Reminder";
		public static final String GOA_MealPlan_Reminder_Back="GOA_MealPlan_Reminder_Back";
		public static final String GOA_MealPlan_Reminder_Breakfast="GOA_MealPlan_Reminder_Breakfast";
		public static final String GOA_MealPlan_Reminder_Dinner="GOA_MealPlan_Reminder_Dinner";
		public static final String GOA_MealPlan_Reminder_Lunch="GOA_MealPlan_Reminder_Lunch";
		public static final String GOA_MealPlan_Reminder_Next="GOA_MealPlan_Reminder_Next";
		public static final String GOA_MealPlan_Select_Back="GOA_MealPlan_Select_Back";
		public static final String GOA_MealPlan_Select_Next="GOA_MealPlan_Select_Next";
		public static final String GOA_MealPlan_Success_Ok="GOA_MealPlan_Success_Ok";
		public static final String GOA_MealPlan_Success_Preview="GOA_MealPlan_Success_Preview";
		public static final String GOA_MealPlan_Success_Preview_Back="GOA_MealPlan_Success_Preview_Back";
		public static final String GOA_MealPlan_ThisHelps_Back="GOA_MealPlan_ThisHelps_Back";
		public static final String GOA_MealPlan_ThisHelps_Continue="GOA_MealPlan_ThisHelps_Continue";
		/**
		 * The case of the last word varies across the file, for example _OK here and _Ok in
		 * GOA_MealPlan_Success_Ok. Each value must be matched exactly as written.
		 */
		public static final String GOA_MealPlan_Vegetarian_Info="GOA_MealPlan_Vegetarian_Info";
		public static final String GOA_MealPlan_Vegetarian_OK="GOA_MealPlan_Vegetarian_OK";
		public static final String GOA_Mood_FRQ_Back="GOA_Mood_FRQ_Back";
		public static final String GOA_Mood_FRQ_Next="GOA_Mood_FRQ_Next";
		public static final String GOA_Mood_Related_Back="GOA_Mood_Related_Back";
		public static final String GOA_Mood_Related_Next="GOA_Mood_Related_Next";
		public static final String GOA_Mood_Related_NotRightNow="GOA_Mood_Related_NotRightNow";
		public static final String GOA_Mood_Reminder="GOA_Mood_Reminder";
		public static final String GOA_Mood_Reminder_Back="GOA_Mood_Reminder_Back";
		public static final String GOA_Mood_Reminder_Default="GOA_Mood_Reminder_Default";
		public static final String GOA_Mood_Reminder_Next="GOA_Mood_Reminder_Next";
		public static final String GOA_Mood_SelectHabit_Back="GOA_Mood_SelectHabit_Back";
		public static final String GOA_Mood_SelectHabit_Info="GOA_Mood_SelectHabit_Info";
		public static final String GOA_Mood_SelectHabit_Info_OK="GOA_Mood_SelectHabit_Info_OK";
		public static final String GOA_Mood_SelectHabit_Next="GOA_Mood_SelectHabit_Next";
		public static final String GOA_Mood_Success_Ok="GOA_Mood_Success_Ok";
		public static final String GOA_Mood_ThisHelps_Back="GOA_Mood_ThisHelps_Back";
		public static final String GOA_Mood_ThisHelps_Continue="GOA_Mood_ThisHelps_Continue";
		public static final String GOA_OSA_Expl_PAP="GOA_OSA_Expl_PAP";
		public static final String GOA_PAP_FRQ_Back="GOA_PAP_FRQ_Back";
		public static final String GOA_PAP_FRQ_Next="GOA_PAP_FRQ_Next";
		public static final String GOA_PAP_Related_Back="GOA_PAP_Related_Back";
		public static final String GOA_PAP_Related_Next="GOA_PAP_Related_Next";
		public static final String GOA_PAP_Related_NotRightNow="GOA_PAP_Related_NotRightNow";
		public static final String GOA_PAP_Reminder="GOA_PAP_Reminder";
		public static final String GOA_PAP_Reminder_Back="GOA_PAP_Reminder_Back";
		public static final String GOA_PAP_Reminder_Default="GOA_PAP_Reminder_Default";
		public static final String GOA_PAP_Reminder_Next="GOA_PAP_Reminder_Next";
		public static final String GOA_PAP_SelectHabit_Back="GOA_PAP_SelectHabit_Back";
		public static final String GOA_PAP_SelectHabit_Info="GOA_PAP_SelectHabit_Info";
		public static final String GOA_PAP_SelectHabit_Info_OK="GOA_PAP_SelectHabit_Info_OK";
		public static final String GOA_PAP_SelectHabit_Next="GOA_PAP_SelectHabit_Next";
		public static final String GOA_PAP_Success_Ok="GOA_PAP_Success_Ok";
		public static final String GOA_PAP_ThisHelps_Back="GOA_PAP_ThisHelps_Back";
		public static final String GOA_PAP_ThisHelps_Continue="GOA_PAP_ThisHelps_Continue";
		public static final String GOA_Pants_Baseline_Back="GOA_Pants_Baseline_Back";
		public static final String GOA_Pants_Baseline_Next="GOA_Pants_Baseline_Next";
		public static final String GOA_Pants_Baseline_NotRightNow="GOA_Pants_Baseline_NotRightNow";
		public static final String GOA_Pants_FRQ_Back="GOA_Pants_FRQ_Back";
		public static final String GOA_Pants_FRQ_Next="GOA_Pants_FRQ_Next";
		public static final String GOA_Pants_Reminder="GOA_Pants_Reminder";
		public static final String GOA_Pants_Reminder_Back="GOA_Pants_Reminder_Back";
		public static final String GOA_Pants_Reminder_Default="GOA_Pants_Reminder_Default";
		public static final String GOA_Pants_Reminder_Next="GOA_Pants_Reminder_Next";
		public static final String GOA_Pants_Success_Ok="GOA_Pants_Success_Ok";
		public static final String GOA_Pants_ThisHelps_Back="GOA_Pants_ThisHelps_Back";
		public static final String GOA_Pants_ThisHelps_Continue="GOA_Pants_ThisHelps_Continue";
		public static final String GOA_ReachWT_CurrentWT_Back="GOA_ReachWT_CurrentWT_Back";
		public static final String GOA_ReachWT_CurrentWT_Next="GOA_ReachWT_CurrentWT_Next";
		public static final String GOA_ReachWT_FRQ_Back="GOA_ReachWT_FRQ_Back";
		public static final String GOA_ReachWT_FRQ_Next="GOA_ReachWT_FRQ_Next";
		public static final String GOA_ReachWT_Related_Back="GOA_ReachWT_Related_Back";
		public static final String GOA_ReachWT_Related_Next="GOA_ReachWT_Related_Next";
		public static final String GOA_ReachWT_Related_NotRightNow="GOA_ReachWT_Related_NotRightNow";
		public static final String GOA_ReachWT_Reminder="GOA_ReachWT_Reminder";
		public static final String GOA_ReachWT_Reminder_Back="GOA_ReachWT_Reminder_Back";
		public static final String GOA_ReachWT_Reminder_Default="GOA_ReachWT_Reminder_Default";
		public static final String GOA_ReachWT_Reminder_Next="GOA_ReachWT_Reminder_Next";
		public static final String GOA_ReachWT_Success_Ok="GOA_ReachWT_Success_Ok";
		public static final String GOA_ReachWT_ThisHelps_Back="GOA_ReachWT_ThisHelps_Back";
		public static final String GOA_ReachWT_ThisHelps_Continue="GOA_ReachWT_ThisHelps_Continue";
		public static final String GOA_ReachWT_WLG_Back="GOA_ReachWT_WLG_Back";
		public static final String GOA_ReachWT_WLG_Info="GOA_ReachWT_WLG_Info";
		public static final String GOA_ReachWT_WLG_Info_Ok="GOA_ReachWT_WLG_Info_Ok";
		public static final String GOA_ReachWT_WLG_Next="GOA_ReachWT_WLG_Next";
		public static final String GOA_Sleep_FRQ_Back="GOA_Sleep_FRQ_Back";
		public static final String GOA_Sleep_FRQ_Next="GOA_Sleep_FRQ_Next";
		public static final String GOA_Sleep_Next="GOA_Sleep_Next";
		public static final String GOA_Sleep_Related_Back="GOA_Sleep_Related_Back";
		public static final String GOA_Sleep_Related_Next="GOA_Sleep_Related_Next";
		public static final String GOA_Sleep_Related_NotRightNow="GOA_Sleep_Related_NotRightNow";
		public static final String GOA_Sleep_Reminder="GOA_Sleep_Reminder";
		public static final String GOA_Sleep_Reminder_Back="GOA_Sleep_Reminder_Back";
		public static final String GOA_Sleep_Reminder_Default="GOA_Sleep_Reminder_Default";
		public static final String GOA_Sleep_Reminder_Next="GOA_Sleep_Reminder_Next";
		public static final String GOA_Sleep_SelectHabit_Back="GOA_Sleep_SelectHabit_Back";
		public static final String GOA_Sleep_SelectHabit_Info="GOA_Sleep_SelectHabit_Info";
		public static final String GOA_Sleep_SelectHabit_Info_OK="GOA_Sleep_SelectHabit_Info_OK";
		public static final String GOA_Sleep_SelectHabit_Next="GOA_Sleep_SelectHabit_Next";
		public static final String GOA_Sleep_Success_Ok="GOA_Sleep_Success_Ok";
		public static final String GOA_Sleep_ThisHelps_Back="GOA_Sleep_ThisHelps_Back";
		public static final String GOA_Sleep_ThisHelps_Continue="GOA_Sleep_ThisHelps_Continue";
		/**
		 * The StayWT and StayWt constants in this run send values that start with GOA_Weight
		 * rather than with their own name, so reports see GOA_Weight_Related_Back, not
		 * GOA_StayWT_Related_Back. Match logged events by the string value, not by the constant
		 * name.
		 */
		public static final String GOA_StayWT_Related_Back="GOA_Weight_Related_Back";
		public static final String GOA_StayWT_Related_Next="GOA_Weight_Related_Next";
		public static final String GOA_StayWT_Related_NotRightNow="GOA_Weight_Related_NotRightNow";
		public static final String GOA_StayWT_Success_Ok="GOA_Weight_Success_Ok";
		/**
		 * The mixed case in the names, StayWT and StayWt, never reaches the data; only the
		 * GOA_Weight value is sent.
		 */
		public static final String GOA_StayWt_CurrentWT_Back="GOA_Weight_CurrentWT_Back";
		public static final String GOA_StayWt_CurrentWT_Next="GOA_Weight_CurrentWT_Next";
		/**
		 * These FRQ constants map to GOA_Weight_Goal_Back and GOA_Weight_Goal_Next, so in the data
		 * they sit beside GOA_Weight_Goal_Duration and GOA_Weight_Goal_FRQ rather than beside the
		 * other FRQ events.
		 */
		public static final String GOA_StayWt_FRQ_Back="GOA_Weight_Goal_Back";
		public static final String GOA_StayWt_FRQ_Next="GOA_Weight_Goal_Next";
		/**
		 * These two keep the GOA_StayWt prefix in their values, unlike the neighbouring StayWt
		 * constants, so a filter on GOA_Weight alone misses them.
		 */
		public static final String GOA_StayWt_NotRecomend_Cancel="GOA_StayWt_NotRecomend_Cancel";
		public static final String GOA_StayWt_NotRecomend_OK="GOA_StayWt_NotRecomend_OK";
		public static final String GOA_StayWt_Reminder="GOA_Weight_Reminder";
		public static final String GOA_StayWt_Reminder_Back="GOA_Weight_Reminder_Back";
		public static final String GOA_StayWt_Reminder_Default="GOA_Weight_Reminder_Default";
		public static final String GOA_StayWt_Reminder_Next="GOA_Weight_Reminder_Next";
		public static final String GOA_StayWt_ThisHelps_Back="GOA_Weight_ThisHelps_Back";
		public static final String GOA_StayWt_ThisHelps_Continue="GOA_Weight_ThisHelps_Continue";
		public static final String GOA_WC_Baseline_Back="GOA_WC_Baseline_Back";
		public static final String GOA_WC_Baseline_Next="GOA_WC_Baseline_Next";
		public static final String GOA_WC_Baseline_NotRightNow="GOA_WC_Baseline_NotRightNow";
		public static final String GOA_WC_FRQ_Back="GOA_WC_FRQ_Back";
		public static final String GOA_WC_FRQ_Next="GOA_WC_FRQ_Next";
		public static final String GOA_WC_Reminder="GOA_WC_Reminder";
		public static final String GOA_WC_Reminder_Back="GOA_WC_Reminder_Back";
		public static final String GOA_WC_Reminder_Default="GOA_WC_Reminder_Default";
		public static final String GOA_WC_Reminder_Next="GOA_WC_Reminder_Next";
		public static final String GOA_WC_Success_Ok="GOA_WC_Success_Ok";
		public static final String GOA_WC_ThisHelps_Back="GOA_WC_ThisHelps_Back";
		public static final String GOA_WC_ThisHelps_Continue="GOA_WC_ThisHelps_Continue";
		/**
		 * These constants use the GOA_Weight prefix in both name and value. They share that prefix
		 * with the StayWt events above.
		 */
		public static final String GOA_Weight_Goal_Duration="GOA_Weight_Goal_Duration";
		public static final String GOA_Weight_Goal_FRQ="GOA_Weight_Goal_FRQ";
		public static final String GOA_Weight_ReachWT_Next="GOA_Weight_ReachWT_Next";
		public static final String GOA_Weight_StayWt_Next="GOA_Weight_StayWt_Next";

		/*Goal page*/
		public static final String Goal_BFP_Add = "Goal_BFP_Add";
		/**
		 * The Goal values and the HIN_BM values below both cover BFP, MMP and WC but use different
		 * prefixes. This keeps the same measure separable when it is logged from the goal screen
		 * and from the health information screen.
		 */
		public static final String Goal_BFP_Back = "Goal_BFP_Back";
		public static final String Goal_BFP_Save = "Goal_BFP_Save";
		public static final String Goal_MMP_Add = "Goal_MMP_Add";
		public static final String Goal_MMP_Back = "Goal_MMP_Back";
		public static final String Goal_MMP_Save = "Goal_MMP_Save";
		public static final String Goal_Pants_Back = "Goal_Pants_Back";
		public static final String Goal_Pants_Save = "Goal_Pants_Save";
		public static final String Goal_WC_Back = "Goal_WC_Back";
		public static final String Goal_WC_Save = "Goal_WC_Save";
		/*HealthInformation page*/
		public static final String HIN_CLIN_Back = "HIN_CLIN_Back";
		/**
		 * The BP group has a SystolicError event but no DecimalError, while SeCr and A1C have
		 * both. Each measure carries its own set of error events, so check the group before
		 * assuming one exists.
		 */
		public static final String HIN_CLIN_BP_SystolicError = "HIN_CLIN_BP_SystolicError";
		public static final String HIN_CLIN_BP_ValueError = "HIN_CLIN_BP_ValueError";
		public static final String HIN_CLIN_BP_Add = "HIN_CLIN_BP_Add";
		public static final String HIN_CLIN_BP_Cancel = "HIN_CLIN_BP_Cancel";
		public static final String HIN_CLIN_BP_Save = "HIN_CLIN_BP_Save";
		public static final String HIN_CLIN_BP_Delete = "HIN_CLIN_BP_Delete";
		public static final String HIN_CLIN_BP_Select = "HIN_CLIN_BP_Select";
		public static final String HIN_CLIN_BP_Back = "HIN_CLIN_BP_Back";

		public static final String HIN_CLIN_UMCR_Add = "HIN_CLIN_UMCR_Add";
		public static final String HIN_CLIN_UMCR_Cancel = "HIN_CLIN_UMCR_Cancel";
		public static final String HIN_CLIN_UMCR_Save = "HIN_CLIN_UMCR_Save";
		public static final String HIN_CLIN_UMCR_Delete = "HIN_CLIN_UMCR_Delete";
		public static final String HIN_CLIN_UMCR_Select = "HIN_CLIN_UMCR_Select";
		public static final String HIN_CLIN_UMCR_Back = "HIN_CLIN_UMCR_Back";

		public static final String HIN_CLIN_SeCr_Add = "HIN_CLIN_SeCr_Add";
		public static final String HIN_CLIN_SeCr_ValueError = "HIN_CLIN_SeCr_ValueError";
		public static final String HIN_CLIN_SeCr_DecimalError = "HIN_CLIN_SeCr_DecimalError";
		public static final String HIN_CLIN_SeCr_Cancel = "HIN_CLIN_SeCr_Cancel";
		public static final String HIN_CLIN_SeCr_Save = "HIN_CLIN_SeCr_Save";
		public static final String HIN_CLIN_SeCr_Delete = "HIN_CLIN_SeCr_Delete";
		public static final String HIN_CLIN_SeCr_Select = "HIN_CLIN_SeCr_Select";
		public static final String HIN_CLIN_SeCr_Back = "HIN_CLIN_SeCr_Back";

		public static final String HIN_CLIN_A1C_Add = "HIN_CLIN_A1C_Add";
		public static final String HIN_CLIN_A1C_ValueError = "HIN_CLIN_A1C_ValueError";
		public static final String HIN_CLIN_A1C_DecimalError = "HIN_CLIN_A1C_DecimalError";
		public static final String HIN_CLIN_A1C_Cancel = "HIN_CLIN_A1C_Cancel";
		public static final String HIN_CLIN_A1C_Save = "HIN_CLIN_A1C_Save";
		public static final String HIN_CLIN_A1C_Delete = "HIN_CLIN_A1C_Delete";
		public static final String HIN_CLIN_A1C_Select = "HIN_CLIN_A1C_Select";
		public static final String HIN_CLIN_A1C_Back = "HIN_CLIN_A1C_Back";

		/**
		 * The value keeps the lower-case units as written. The ValueError and DecimalError events
		 * for UMCR are listed here, apart from the rest of the UMCR group above.
		 */
		public static final String HIN_CLIN_UMCR_mcg_mg = "HIN_CLIN_UMCR_mcg_mg";
		public static final String HIN_CLIN_UMCR_ValueError = "HIN_CLIN_UMCR_ValueError";
		public static final String HIN_CLIN_UMCR_DecimalError = "HIN_CLIN_UMCR_DecimalError";

		public static final String HIN_CLIN_LDL_Add = "HIN_CLIN_LDL_Add";
		public static final String HIN_CLIN_LDL_ValueError = "HIN_CLIN_LDL_ValueError";
		public static final String HIN_CLIN_LDL_Cancel = "HIN_CLIN_LDL_Cancel";
		public static final String HIN_CLIN_LDL_Save = "HIN_CLIN_LDL_Save";
		public static final String HIN_CLIN_LDL_Delete = "HIN_CLIN_LDL_Delete";
		public static final String HIN_CLIN_LDL_Select = "HIN_CLIN_LDL_Select";
		public static final String HIN_CLIN_LDL_Back = "HIN_CLIN_LDL_Back";

		public static final String HIN_CLIN_HDL_Add = "HIN_CLIN_HDL_Add";
		public static final String HIN_CLIN_HDL_ValueError = "HIN_CLIN_HDL_ValueError";
		public static final String HIN_CLIN_HDL_Cancel = "HIN_CLIN_HDL_Cancel";
		public static final String HIN_CLIN_HDL_Save = "HIN_CLIN_HDL_Save";
		public static final String HIN_CLIN_HDL_Delete = "HIN_CLIN_HDL_Delete";
		public static final String HIN_CLIN_HDL_Select = "HIN_CLIN_HDL_Select";
		public static final String HIN_CLIN_HDL_Back = "HIN_CLIN_HDL_Back";

		public static final String HIN_CLIN_TRIG_Add = "HIN_CLIN_TRIG_Add";
		public static final String HIN_CLIN_TRIG_ValueError = "HIN_CLIN_TRIG_ValueError";
		public static final String HIN_CLIN_TRIG_Cancel = "HIN_CLIN_TRIG_Cancel";
		public static final String HIN_CLIN_TRIG_Save = "HIN_CLIN_TRIG_Save";
		public static final String HIN_CLIN_TRIG_Delete = "HIN_CLIN_TRIG_Delete";
		public static final String HIN_CLIN_TRIG_Select = "HIN_CLIN_TRIG_Select";
		public static final String HIN_CLIN_TRIG_Back = "HIN_CLIN_TRIG_Back";
		/*HealthInformation page*/
		public static final String HIN_BM_BFP_Add = "HIN_BM_BFP_Add";
		public static final String HIN_BM_BFP_Add_Cancel = "HIN_BM_BFP_Add_Cancel";
		public static final String HIN_BM_BFP_Add_Save = "HIN_BM_BFP_Add_Save";
		public static final String HIN_BM_BFP_Back = "HIN_BM_BFP_Back";

		public static final String HIN_BM_MMP_Add = "HIN_BM_MMP_Add";
		public static final String HIN_BM_MMP_Add_Cancel = "HIN_BM_MMP_Add_Cancel";
		public static final String HIN_BM_MMP_Add_Save = "HIN_BM_MMP_Add_Save";
		public static final String HIN_BM_MMP_Back = "HIN_BM_MMP_Back";

		public static final String HIN_BM_WC_Add = "HIN_BM_WC_Add";
		public static final String HIN_BM_WC_Add_Cancel = "HIN_BM_WC_Add_Cancel";
		public static final String HIN_BM_WC_Add_Save = "HIN_BM_WC_Add_Save";
		/**
		 * This is the only Back event in this section whose value carries _Add_; match it as
		 * written.
		 */
		public static final String HIN_BM_WC_Add_Back = "HIN_BM_WC_Add_Back";

		public static final String HIN_BM_HT_Add = "HIN_BM_HT_Add";
		public static final String HIN_BM_HT_Cancel = "HIN_BM_HT_Cancel";
		public static final String HIN_BM_HT_Save = "HIN_BM_HT_Save";
		public static final String HIN_BM_HT_Delete = "HIN_BM_HT_Delete";
		public static final String HIN_BM_HT_Select = "HIN_BM_HT_Select";
		public static final String HIN_BM_HT_Back = "HIN_BM_HT_Back";
		/**
		 * Save_OK is a separate event from Save, and in this section only HT and WT have it.
		 */
		public static final String HIN_BM_HT_Save_OK = "HIN_BM_HT_Save_OK";

		public static final String HIN_BM_WT_Add = "HIN_BM_WT_Add";
		public static final String HIN_BM_WT_Cancel = "HIN_BM_WT_Cancel";
		public static final String HIN_BM_WT_Save = "HIN_BM_WT_Save";
		public static final String HIN_BM_WT_Delete = "HIN_BM_WT_Delete";
		public static final String HIN_BM_WT_Select = "HIN_BM_WT_Select";
		public static final String HIN_BM_WT_Back = "HIN_BM_WT_Back";
		public static final String HIN_BM_WT_Save_OK = "HIN_BM_WT_Save_OK";

		public static final String HIN_BM_BMP_Add = "HIN_BM_BMP_Add";
		public static final String HIN_BM_BMP_Add_Cancel = "HIN_BM_BMP_Add_Cancel";
		public static final String HIN_BM_BMP_Add_Save = "HIN_BM_BMP_Add_Save";
		public static final String HIN_BM_BMP_Back = "HIN_BM_BMP_Back";

		public static final String HIN_BM_HC_Add = "HIN_BM_HC_Add";
		public static final String HIN_BM_HC_Add_Cancel = "HIN_BM_HC_Add_Cancel";
		public static final String HIN_BM_HC_Add_Save = "HIN_BM_HC_Add_Save";
		public static final String HIN_BM_HC_Back = "HIN_BM_HC_Back";

	}

}
