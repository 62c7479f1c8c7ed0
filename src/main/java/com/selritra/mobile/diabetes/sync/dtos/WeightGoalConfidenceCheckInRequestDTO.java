/*
 * Carries a weight-goal confidence selection, the selected id and the goal GUID, as a request with
 * no equality, hashing or cloning of its own.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class WeightGoalConfidenceCheckInRequestDTO extends DataObject
{

   private static final long  serialVersionUID = ObjectStreamClass.lookup(
                                                     WeightGoalConfidenceCheckInRequestDTO.class)
                                                     .getSerialVersionUID();
   public static final String TAG              = "WeightGoalConfidenceCheckInRequestDTO";
   public static final String EVENT_ID         = "WeightGoalConfidenceCheckInRequestDTO";

   @Override
   public String GetClassName()
   {
      return getClass().getSimpleName();
   }

   public int SelectedGoalConfidenceId;
   public String GoalGuid;
   public String CRUDOperation = "U";

   @Override
   public String GetEventId()
   {
      return EVENT_ID;
   }

}
