/*
 * Picks the feedback algorithm id for one diabetes elog entry by trying feedback rules in a fixed
 * order. When a glucose-based rule wins, it also marks the entry's blood glucose reading as having
 * had feedback shown. The constructor caches the entry's glucose and exercise readings with two
 * suppression flags, and both public getters delegate to private selectors that run the same
 * sequence. An activity type of 0 short-circuits to 17; otherwise the combined
 * glucose-with-exercise rule is tried first, then glucose alone, then an exercise-like
 * observation, with -1 meaning no feedback applies.
 */
package com.selritra.domain.diabetes.elog.feedback;

import com.selritra.domain.core.observationmodel.MeasuredObservation;
import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.Exercise;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;
import com.selritra.framework.exceptions.InvalidDataException;
import com.selritra.framework.exceptions.UndefinedAlgorithmSectionException;

public class DiabetesFeedback
{
   /**
    * The entry is read again on every selector call for its activity type, carbs, notes, comment
    * and placeholder-exercise fields.
    */
   private final DiabetesElogEntry          entry;
   private final BloodGlucose               bloodGlucose;
   private final Exercise                   exercise;

   /**
    * Both flags are passed unchanged to each feedback rule the selectors build, including as the
    * two suppression arguments of BloodGlucoseFeedback and ExerciseFeedback.
    */
   private final boolean                    suppressBloodGlucoseFeedback;
   private final boolean                    suppressExerciseFeedback;

   public DiabetesFeedback(
         DiabetesElogEntry elogEntry, boolean suppressBloodGlucoseFeedback,
         boolean suppressExerciseFeedback)
   {
      entry = elogEntry;
      // Cached once here; either reading may be null, and the selectors test for both being
      // present before choosing between the combined and single-reading rules.
      this.bloodGlucose = entry.GetBloodGlucose();
      this.exercise = entry.GetExercise();
      this.suppressBloodGlucoseFeedback = suppressBloodGlucoseFeedback;
      this.suppressExerciseFeedback = suppressExerciseFeedback;
   }

   /**
    * Returns 17, the combined rule's id, the glucose rule's id, 16 or -1; the first applicable
    * rule in that order decides the result.
    */
   private int selectDefaultAlgorithmId() throws DomainObjectNotFoundException,
         UndefinedAlgorithmSectionException
   {
      // Checked before any reading is used, so an entry with activity type 0 gets 17 even when it
      // has glucose or exercise data.
      if( entry.GetActivityTypeId() == 0 )
      {
         return 17;
      }

      // Only the ExerciseFeedback rule below uses this substitute; the combined rule still gets
      // the possibly null exercise field. With no exercise logged, carbs, then the first note,
      // then the free-text comment stand in, so any of them can lead to 16.
      MeasuredObservation measuredObservation = this.exercise;
      if (measuredObservation == null)
      {
         if( entry.GetCarbs() != null )
         {
            measuredObservation = entry.GetCarbs();
         }
         else if( entry.GetNotesCount() > 0 )
         {
            measuredObservation = entry.GetNoteByIndex( 0 );
         }
         else if(entry.GetFreeTextComment() != null)
         {
            measuredObservation = entry.GetFreeTextComment();
         }
         else
         {
            // With none of those present, a placeholder Exercise is built from the entry's own
            // patient, time, source and activity fields; if its constructor throws, the
            // observation stays null and ExerciseFeedback then reports not applicable.
            try
            {
               measuredObservation = new Exercise( entry.GetPatientId(),
                     entry.GetObservationDateTime(), entry.GetCreatedBy(),
                     entry.GetSourceType(), entry.GetTimeZoneOffsetInMinutes(),
                     entry.GetTimeZoneId(), entry.GetActivityTypeId(), 1, 0, 0,
                     0 );
            }
            catch( InvalidDataException exception )
            {
            // Ignored: the observation stays null
            }
         }
      }

      BloodGlucoseWithExerciseFeedback bgWithExercisefeedback = new BloodGlucoseWithExerciseFeedback(
            bloodGlucose, exercise, suppressBloodGlucoseFeedback,
            suppressExerciseFeedback );

      if( bgWithExercisefeedback.IsFeedbackApplicable() )
      {
         bloodGlucose.SetFeedbackShown( true );
         return bgWithExercisefeedback.GetAlgorithmId();
      }
      else
      {
         // When both readings exist but the combined rule declines, the single-reading rules are
         // skipped, so such an entry never gets the plain glucose result or 16.
         if( bloodGlucose != null && exercise != null )
         {
            return -1;
         }
      }

      BloodGlucoseFeedback bloodGlucoseFeedback = new BloodGlucoseFeedback(
            bloodGlucose, suppressBloodGlucoseFeedback, suppressExerciseFeedback );
      ExerciseFeedback exerciseFeedback = new ExerciseFeedback(
            measuredObservation, suppressBloodGlucoseFeedback, suppressExerciseFeedback );

      // Glucose is checked before the exercise-like observation, so an entry with a glucose
      // reading and carbs gets the glucose rule's id whenever that rule applies.
      if( bloodGlucoseFeedback.IsFeedbackApplicable() )
      {
         bloodGlucose.SetFeedbackShown( true );
         return bloodGlucoseFeedback.GetAlgorithmId();

      }
      else if( exerciseFeedback.IsFeedbackApplicable() )
      {
         return 16;
      }

      return -1;
   }


   /**
    * Runs exactly the same steps as selectDefaultAlgorithmId, with the same results and side
    * effect; a change to one does not carry over to the other.
    */
   private int selectAlgorithmId() throws DomainObjectNotFoundException,
         UndefinedAlgorithmSectionException
   {
      if( entry.GetActivityTypeId() == 0 )
      {
         return 17;
      }

      MeasuredObservation measuredObservation = this.exercise;
      if (measuredObservation == null)
      {
         if( entry.GetCarbs() != null )
         {
            measuredObservation = entry.GetCarbs();
         }
         else if( entry.GetNotesCount() > 0 )
         {
            measuredObservation = entry.GetNoteByIndex( 0 );
         }
         else if(entry.GetFreeTextComment() != null)
         {
            measuredObservation = entry.GetFreeTextComment();
         }
         else
         {
            try
            {
               measuredObservation = new Exercise( entry.GetPatientId(),
                     entry.GetObservationDateTime(), entry.GetCreatedBy(),
                     entry.GetSourceType(), entry.GetTimeZoneOffsetInMinutes(),
                     entry.GetTimeZoneId(), entry.GetActivityTypeId(), 1, 0, 0,
                     0 );
            }
            catch( InvalidDataException exception )
            {
            // Ignored: the observation stays null
            }
         }
      }

      BloodGlucoseWithExerciseFeedback bgWithExercisefeedback = new BloodGlucoseWithExerciseFeedback(
            bloodGlucose, exercise, suppressBloodGlucoseFeedback,
            suppressExerciseFeedback );

      if( bgWithExercisefeedback.IsFeedbackApplicable() )
      {
         bloodGlucose.SetFeedbackShown( true );
         return bgWithExercisefeedback.GetAlgorithmId();
      }
      else
      {
         if( bloodGlucose != null && exercise != null )
         {
            return -1;
         }
      }

      BloodGlucoseFeedback bloodGlucoseFeedback = new BloodGlucoseFeedback(
            bloodGlucose, suppressBloodGlucoseFeedback, suppressExerciseFeedback );
      ExerciseFeedback exerciseFeedback = new ExerciseFeedback(
            measuredObservation, suppressBloodGlucoseFeedback, suppressExerciseFeedback );

      if( bloodGlucoseFeedback.IsFeedbackApplicable() )
      {
         bloodGlucose.SetFeedbackShown( true );
         return bloodGlucoseFeedback.GetAlgorithmId();

      }
      else if( exerciseFeedback.IsFeedbackApplicable() )
      {
         return 16;

      }
      return -1;
   }

   /**
    * May mark the blood glucose reading as shown, so calling it is not free of side effects.
    */
   public int GetAlgorithmId() throws DomainObjectNotFoundException,
         UndefinedAlgorithmSectionException
   {
      return selectAlgorithmId();
   }
   public int GetDefaultAlgorithmId() throws DomainObjectNotFoundException,
   UndefinedAlgorithmSectionException
   {
      return selectDefaultAlgorithmId();
   }

}
