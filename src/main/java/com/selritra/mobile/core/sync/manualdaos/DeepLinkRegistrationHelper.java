package com.selritra.mobile.core.sync.manualdaos;

/**
 * Helps to hold Deep-link registration related data 
 */
public class DeepLinkRegistrationHelper {
	
	/**
	 * All state is static, so values live for the whole process and are shared by every caller.
	 * The ints read as 0 and the token as null until a setter runs.
	 */
	private static int mDiabetesType;

	private static int mDiseaseCombinationId;
	
	private static String mResetToken;

	private static int mUserSelectedDiseaseCombinationId;
	
	/**
	 * Returns Type of Diabetes
	 * 
	 * @return integer representing the type of diabetes
	 */
	public static int GetDiabetesType() {
		return mDiabetesType;
	}

	/**
	 * Returns the Disease combination Id
	 * 
	 * @return integer representing the disease combination id
	 */
	public static int GetDiseaseCombinationId() {
		return mDiseaseCombinationId;
	}
	
	/**
	 * Returns the User selected Disease Combination Id
	 * 
	 * 	@return integer representing disease combination id of the user selected disease
	 */
	public static int GetUserSelectedDiseaseCombinationId() {
		return mUserSelectedDiseaseCombinationId;
	}
	
	/**
	 * 
	 * @return String representing the stored reset token
	 */
	public static String GetResetToken() {
		return mResetToken;
	}
	
	/**Sets the diabetes type
    *  
	* @param type representing the Type of Diabetes
	*/
	public static void SetDiabetesType(int type) {
		mDiabetesType = type;
	}

	/**
	 * Sets the Disease Combination Id
	 * @param diseaseCombinationId the disease combination id
	 */
	public static void SetDiseaseCombinationId(int diseaseCombinationId) {
		mDiseaseCombinationId = diseaseCombinationId;		
	}
	
	/**Sets the reset token
	 * @param resetToken
	 */
	public static void SetResetToken(String resetToken) {
		mResetToken = resetToken;		
	}
	
	
	
	
	/**
	 * Kept apart from the disease combination id set by SetDiseaseCombinationId; setting one never
	 * changes the other.
	 */
	public static void SetUserSelectedDiseaseCombinationId(
			int diseaseCombinationId) {		
		mUserSelectedDiseaseCombinationId = diseaseCombinationId;
	}

}
