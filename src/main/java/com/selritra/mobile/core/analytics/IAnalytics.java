package com.selritra.mobile.core.analytics;

/**
 * Analytics Interface
 * 
 */
public interface IAnalytics {
   /**
    * Log Event
    * 
    * @param category
    * @param action
    * @param label
    */
   void logEvent(String category, String action, String label);

   /**
    * Log screen
    * 
    * @param screenName
    */
   void logScreen(String screenName);

}
