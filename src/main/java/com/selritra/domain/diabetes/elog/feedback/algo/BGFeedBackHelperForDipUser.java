/*
 * Builds message ids for DIP users by joining the base name msg_dipbg_, an activity code, an
 * underscore and a level code. Activity types are grouped into activity codes, and after-meal
 * types are split further by a time slot of 1 or 2. DIP levels 1 to 8 are renamed to level codes
 * by a separate table. The two GetMessageIDForDipIpUser variants let only levels 1 to 8 through,
 * returning null otherwise, and the two-argument paths pass slot 0.
 */
package com.selritra.domain.diabetes.elog.feedback.algo;

import com.selritra.framework.IMutableString;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;

/**
 * Utility class for generating messageID's for Feedback Algorithm to be shown
 * to DipAndDipIp User
 */
public class BGFeedBackHelperForDipUser
{

   /**
    * Activity and level codes reuse the same digit strings, such as 4 for both before-exercise and
    * critical-high; they stay apart because the activity code always comes before the underscore
    * and the level code after it.
    */
   public static final String DIP_ABOVE_TARGET = "7";
   public static final String DIP_ACTIVITY_B4_EXERCISE = "4";
   public static final String DIP_ACTIVITY_AFTER_EXERCISE = "5";
   public static final String DIP_ACTIVITY_B4_MEAL = "1";
   public static final String DIP_ACTIVITY_SNACK = "8";
   public static final String DIP_BELOW_TARGET = "6";
   public static final String DIP_CRITICAL_HIGH = "4";
   public static final String DIP_CRITICAL_LOW = "3";
   public static final String DIP_HIGH = "2";
   public static final String DIP_LOW = "1";
   public static final String DIP_IN_TARGET = "5";
   public static final String DIP_VERY_HIGH = "8";
   public static final String DIP_ACTIVITY_BED_TIME = "6" ;
   public static final String DIP_ACTIVITY_JUST_CHECKING = "7" ;
   public static final String DIP_ACTIVITY_AFTER_MEAL_GREATER_THAN_91_MINUTES = "3" ;
   public static final String DIP_ACTIVITY_FASTING = "9" ;
   public static final String DIP_ACTIVITY_AFTER_MEAL_LESS_THAN_AND_EQUAL_TO_90_MINUTES = "2";



   /**
    * These are the slot values getDipActivityCode accepts for after-meal activity types; any other
    * slot, including the 0 passed by the two-argument GetMessageId, gives a null activity code.
    */
   public static final int AFTER_MEAL_TIME_SLOT_LESSTHAN_NINTY = 1 ;
   public static final int AFTER_MEAL_TIME_SLOT_GREATERTHAN_NINTYONE = 2 ;

   /**
    * Example: activity 2, level 4 and slot 1 give msg_dipbg_ then 2, an underscore and 5, that is
    * msg_dipbg_2_5.
    */
   public static String GetMessageId(int activityTypeId, int dipLevelCode,int afterMealTimeSlot)
   {
      IMutableString messageBody = GetMessageBaseName();
      messageBody.AppendString( getDipActivityCode(activityTypeId,afterMealTimeSlot) );
      messageBody.AppendString( "_" );
      messageBody.AppendString( getDipLevelCode(dipLevelCode) );
      return messageBody.ReturnString();
   }

   /**
    * Passes slot 0, so only non-after-meal activity types get an activity code; for example,
    * activity 9 and level 7 give msg_dipbg_5_8.
    */
   public static String GetMessageId(int activityTypeId, int dipLevelCode)
   {
      IMutableString messageBody = GetMessageBaseName();
      messageBody.AppendString( getDipActivityCode( activityTypeId,0 ) );
      messageBody.AppendString( "_" );
      messageBody.AppendString( getDipLevelCode(dipLevelCode) );
      return messageBody.ReturnString();
   }

   public static String GetAfterMealsMessageIDForDipIpUser(int activityType,int dipLevel,int afterMealTimeSlot)
         throws DomainObjectNotFoundException
   {
      // Each case passes dipLevel through unchanged, so levels 1 to 8 behave like a direct
      // GetMessageId call and any other level returns null.
      switch(dipLevel)
      {
      case 1:
         return GetMessageId(activityType, 1,afterMealTimeSlot);
      case 2:
         return GetMessageId(activityType, 2,afterMealTimeSlot);
      case 3:
         return GetMessageId(activityType, 3,afterMealTimeSlot);
      case 4:
         return GetMessageId(activityType, 4,afterMealTimeSlot );
      case 5:
         return GetMessageId(activityType, 5,afterMealTimeSlot);
      case 6:
         return GetMessageId(activityType, 6,afterMealTimeSlot);
      case 7:
         return GetMessageId( activityType, 7,afterMealTimeSlot );
      case 8:
         return GetMessageId( activityType, 8,afterMealTimeSlot );

      }
      return null;
   }

   /**
    * @param activityType
    * @param dipLevel
    * @return the message ID for the given activity type and DIP level, or
    *         null for an unknown level
    */
   public static String GetMessageIDForDipIpUser(int activityType,
         int dipLevel  ) 
   {
      switch( dipLevel )
      {
         case 1:
            return GetMessageId(activityType, 1);
         case 2:
            return GetMessageId(activityType, 2);
         case 3:
            return GetMessageId(activityType, 3);
         case 4:
            return GetMessageId(activityType, 4);
         case 5:
            return GetMessageId(activityType, 5);
         case 6:
            return GetMessageId(activityType, 6);
         case 7:
            return GetMessageId( activityType, 7 );
         case 8:
            return GetMessageId( activityType, 8 );
      }
      return null;
   }
   
   /**
    * Creates a mutable string holding the base name for the message IDs
    * @return the base name
    */
   public static IMutableString GetMessageBaseName()
   {
      return PlatformFactoryLocator.GetPlatformFactory().CreateMutableString()
                                                        .SetMutableString( "msg_dipbg_" );
   }

   /**
    * @param activityType
    * @param dipLevel the after meal time slot
    * @return the activity code of the dip activity
    */
   private static String getDipActivityCode(int activityType,
         int dipLevel)
   {
      // Types 1, 3 and 5 share one before-meal code, while 2, 4 and 6 share the after-meal codes
      // chosen by slot; unlisted types give null.
      switch( activityType )
      {
         case 1:
         case 3:
         case 5:
            return DIP_ACTIVITY_B4_MEAL;
         case 2:
         case 4:
         case 6:
         {
            if(dipLevel==AFTER_MEAL_TIME_SLOT_LESSTHAN_NINTY)
            {
               return DIP_ACTIVITY_AFTER_MEAL_LESS_THAN_AND_EQUAL_TO_90_MINUTES;
            }
            else if( dipLevel == AFTER_MEAL_TIME_SLOT_GREATERTHAN_NINTYONE )
               {
               return DIP_ACTIVITY_AFTER_MEAL_GREATER_THAN_91_MINUTES;
            }
            return null;
         }

         case 31:
            return DIP_ACTIVITY_JUST_CHECKING;
         case 7:
            return DIP_ACTIVITY_BED_TIME;
         case 14:
            return DIP_ACTIVITY_FASTING;
         case 8:
            return DIP_ACTIVITY_B4_EXERCISE;
         case 9:
            return DIP_ACTIVITY_AFTER_EXERCISE;
         case 12:
            return DIP_ACTIVITY_SNACK;
      }
      return null;
   }

   /**
    * @param dipLevel
    * @return the dip level code represented by the dip level
    */
   private static String getDipLevelCode(int dipLevel)
   {
      // Levels are not mapped in order: 1 becomes 3, 2 becomes 1, 3 becomes 6, 4 becomes 5, 5
      // becomes 7, 6 becomes 2, 7 becomes 8 and 8 becomes 4; other levels give null.
      switch( dipLevel )
      {
         case 8:
            return DIP_CRITICAL_HIGH;
        
         case 1:
            return DIP_CRITICAL_LOW;

         case 6:
            return DIP_HIGH;
    
         case 4:
            return DIP_IN_TARGET;
       
         case 2:
            return DIP_LOW;
         case 5:
            return DIP_ABOVE_TARGET;
         case 7:
            return DIP_VERY_HIGH;
         case 3:
            return DIP_BELOW_TARGET;
      }
      return null;
   }

}
