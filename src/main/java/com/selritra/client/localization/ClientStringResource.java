/*
 * Adds localisation keys to those inherited from DiabetesStringResource. Most constants hold a
 * value identical to their own name. Two hold "$"-prefixed tokens, and one date-format key holds a
 * value that differs from its name. Code that looks up text by key string must use the value, not
 * the constant's name.
 */
package com.selritra.client.localization;

import com.selritra.domain.diabetes.localization.DiabetesStringResource;

/**
 * Extending the base class makes its inherited static keys reachable through ClientStringResource
 * too, so callers can use one class for both sets.
 */
public class ClientStringResource extends DiabetesStringResource{

	/**
	 * Dose keys named per meal slot, breakfast and dinner.
	 */
	public static final String DINNER_DOSE 		 		 									 = "DINNER_DOSE";
	public static final String BREAKFAST_DOSE 		  	 										 = "BREAKFAST_DOSE";
	/**
	 * Activity keys named per meal or bedtime slot. ACTIVITY_BEFORE_BEDTIME and ACTIVITY_BEDTIME
	 * are separate keys with distinct values.
	 */
	public static final String ACTIVITY_BEFORE_BREAKFAST 	 										 = "ACTIVITY_BEFORE_BREAKFAST";
	public static final String ACTIVITY_BEFORE_LUNCH 		 										 = "ACTIVITY_BEFORE_LUNCH";
	public static final String ACTIVITY_BEFORE_DINNER 		 										 = "ACTIVITY_BEFORE_DINNER";
	public static final String ACTIVITY_BEFORE_BEDTIME    											 = "ACTIVITY_BEFORE_BEDTIME";
	public static final String ACTIVITY_BEDTIME 		 										 	 = "ACTIVITY_BEDTIME";

	/**
	 * Premix variants exist only for the breakfast and dinner slots, matching the two dose keys
	 * above.
	 */
	public static final String PREMIX_ACTIVITY_BEFORE_BREAKFAST       								 = "PREMIX_ACTIVITY_BEFORE_BREAKFAST";
	public static final String PREMIX_ACTIVITY_BEFORE_DINNER          								 = "PREMIX_ACTIVITY_BEFORE_DINNER";

	/**
	 * Keys for titration card text. Each warning variant is its own key, so a card picks one key
	 * per warning case rather than composing text.
	 */
	public static final String BEFORE_TITRATION_BREAKFAST_DOSE                                       = "BEFORE_TITRATION_BREAKFAST_DOSE";
	public static final String BEFORE_TITRATION_DINNER_DOSE                                          = "BEFORE_TITRATION_DINNER_DOSE";
	public static final String BOLUS_TITRATION_CARD_TITLE                                            = "BOLUS_TITRATION_CARD_TITLE";
	public static final String BOLUS_TITRATION_CARD_CONTENT                                          = "BOLUS_TITRATION_CARD_CONTENT";
	public static final String BOLUS_TITRATION_CARD_CONTENT_HYPO_WARNING                             = "BOLUS_TITRATION_CARD_CONTENT_HYPO_WARNING";
	public static final String BOLUS_TITRATION_CARD_CONTENT_ICR_CONTROL_WARNING                      = "BOLUS_TITRATION_CARD_CONTENT_ICR_CONTROL_WARNING";
	public static final String BOLUS_TITRATION_CARD_CONTENT_UNSAFE_DOSE_WARNING                      = "BOLUS_TITRATION_CARD_CONTENT_UNSAFE_DOSE_WARNING";
	public static final String PREMIX_TITRATION_CARD_CONTENT_HYPO_WARNING                            = "PREMIX_TITRATION_CARD_CONTENT_HYPO_WARNING";
    public static final String PREMIX_TITRATION_CARD_CONTENT_UNSAFE_DOSE_WARNING                     = "PREMIX_TITRATION_CARD_CONTENT_UNSAFE_DOSE_WARNING";
	public static final String TITRATION_EDITED_BY_HCP_MSG                                           = "TITRATION_EDITED_BY_HCP_MSG";
	public static final String PREMIX_TITRATION_EDITED_BY_HCP_MSG                                    = "PREMIX_TITRATION_EDITED_BY_HCP_MSG";
	/**
	 * Unlike the keys above, these values are literal "$"-prefixed tokens rather than copies of
	 * the constant names.
	 */
	public static final String STR_DOLLAR_ADMIN_SLOT                                                 = "$adminSlot";
	public static final String STR_DOLLAR_MED_NAME                                                   = "$medName";

	/**
	 * The value "MMM_d_Date" does not match the constant name "Date_MMM_d"; lookups by string must
	 * use the value.
	 */
	public static final String Date_MMM_d                                                            = "MMM_d_Date";

};
