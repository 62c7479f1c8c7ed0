/*
 * Declares string keys as public constants on a final subclass of DiabetesStringResource, each
 * value equal to its own identifier; the class has no methods and adds no logic.
 */
package com.selritra.mobile.diabetes.res;

import com.selritra.domain.diabetes.localization.DiabetesStringResource;

/**
 * Final, so new keys are added here as constants; being static final String literals, they are
 * inlined into calling classes at compile time.
 */
public final  class AccessibilityStringResource extends DiabetesStringResource {

    public static final String ACD_FOR_ENTER_PASSWORD = "ACD_FOR_ENTER_PASSWORD";

    public static final String ACD_FOR_CONFIRM_PASSWORD_VISIBILITY_BUTTON = "ACD_FOR_CONFIRM_PASSWORD_VISIBILITY_BUTTON";

    public static final String ACD_FOR_PASSWORD_VISIBILITY_BUTTON = "ACD_FOR_PASSWORD_VISIBILITY_BUTTON";

     public static final String ACD_FOR_ENTER_USER_NAME_OR_EMAIL = "ACD_FOR_ENTER_USER_NAME_OR_EMAIL";

     public static final String ACD_FOR_SHOW_PASSWORD = "ACD_FOR_SHOW_PASSWORD";

     public static final String ACD_FOR_HIDE_PASSWORD = "ACD_FOR_HIDE_PASSWORD";

     public static final String ACD_FOR_CLOSE = "ACD_FOR_CLOSE";


    /**
     * Each key below follows the same rule as those above: the value equals its identifier, so
     * keep the two identical when adding one.
     */
    public static final String ACD_FOR_BACK_BUTTON = "ACD_FOR_BACK_BUTTON";

    public static final String ACD_FOR_FAB_CLOSE = "ACD_FOR_FAB_CLOSE";

    public static final String ACD_LOGBOOK_FAB_CLOSE = "ACD_LOGBOOK_FAB_CLOSE";

    public  static final String ACD_FOR_COLLAPSED = "ACD_FOR_COLLAPSED";

    public  static final String ACD_FOR_ADD_PROFILE_IMAGE = "ACD_FOR_ADD_PROFILE_IMAGE";

    public static final String ACD_USER_PROFILE = "ACD_USER_PROFILE";
}
