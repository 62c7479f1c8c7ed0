/*
 * Maps a ui guid to a body composition validation range.
 */
package com.selritra.mobile.goal;

public class GoalUtil {
	
	public static BodyCompositionValidationRange GeBodyCompositionValidationRange(int uiGuid){
		BodyCompositionValidationRange bodyCompositionValidationRange = null;
		// Only uiGuid 15 gets a range, 1.0 to 99.9; any other value returns null, so callers must
		// check for null.
		if(uiGuid==15)
			bodyCompositionValidationRange = new BodyCompositionValidationRange(1.0, 99.9);
		
		return bodyCompositionValidationRange;
	}

}
