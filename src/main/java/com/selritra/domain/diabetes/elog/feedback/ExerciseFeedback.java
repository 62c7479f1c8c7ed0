/*
 * Decides whether exercise feedback applies to one observation: false when either suppression flag
 * is set or the observation is null, and otherwise the base ObservationFeedback check decides.
 */
package com.selritra.domain.diabetes.elog.feedback;

import com.selritra.domain.core.elog.feedback.ObservationFeedback;
import com.selritra.domain.core.observationmodel.Observation;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;

public class ExerciseFeedback extends ObservationFeedback
{
   public static final String CLASS_NAME = "ExerciseFeedback";

   /**
    * DiabetesFeedback passes its blood-glucose suppression flag here and its exercise suppression
    * flag as suppressForDipUser.
    */
   boolean suppressed;
   private final boolean suppressForDipUser;

   public ExerciseFeedback( Observation observation, boolean suppressed,
         boolean suppressForDipUser)
   {
      super( observation );
      this.suppressed = suppressed;
      this.suppressForDipUser = suppressForDipUser;
   }

   @Override
   public String GetClassName()
   {
      return CLASS_NAME;
   }

   /**
    * Evaluates whether Exercise Feedback is to be shown; never when either
    * suppression flag is set or there is no observation.
    */
   @Override
   public boolean IsFeedbackApplicable() throws DomainObjectNotFoundException
   {
      if( !suppressed && !suppressForDipUser)
      {
         if( observation == null )
         {
            return false;
         }
         else
         {
            return super.IsFeedbackApplicable();
         }
      }
      else
      {
         return false;
      }
   }

   @Override
   protected boolean IsFeedbackComponentUpdated()
   {
      // Counts as updated whenever any observation is held, whatever its content.
      return (observation != null);
   }

}
