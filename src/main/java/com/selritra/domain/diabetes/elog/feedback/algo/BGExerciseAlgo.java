/*
 * Builds the feedback message chain for a blood glucose reading logged with exercise. The
 * constructor resolves the reading's BG slab section and whether the patient is a DIP user.
 * CreateMessage hands section 7 to BGExerciseVeryHighAlgo; for other sections it takes a message
 * id from the DIP helper, a fixed table for activity type 9, or the exercise-target rules. It then
 * wraps that id in entry-screen, save, message-box and home-screen steps. Data readers come from
 * DiabetesDataReaderFactoryLocator, both during construction and in buildBgExerciseMessageId.
 */
package com.selritra.domain.diabetes.elog.feedback.algo;

import com.selritra.domain.core.elog.feedback.FeedbackAlgorithm;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.Message;
import com.selritra.domain.core.elog.feedback.messagefamily.SaveEntryMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.ShowHomeScreenMessage;
import com.selritra.domain.diabetes.elog.BGSlab;
import com.selritra.domain.diabetes.elog.BGTargetContainer;
import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.domain.diabetes.elog.Exercise;
import com.selritra.domain.diabetes.elog.datareader.DiabetesDataReaderFactoryLocator;
import com.selritra.domain.diabetes.elog.datareader.IDiabetesElogDataReader;
import com.selritra.domain.diabetes.elog.datareader.IPatientInfoDataReader;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.ShowElogEntryScreen;
import com.selritra.framework.IMutableString;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;

public class BGExerciseAlgo extends FeedbackAlgorithm
{
   /**
    * Stays 0 when the activity type is 0, and 0 matches no case in either message-id switch, so
    * the non-DIP id is then null.
    */
   private int               bgSlabSectionId            = 0;

   private final BloodGlucose bloodGlucose;
   private final Exercise     exercise;
   private final IDiabetesElogDataReader dataReader;
   private final int          activityTypeId;
   private final boolean isDipUser;

   public BGExerciseAlgo(BloodGlucose bloodGlucose, Exercise exercise) throws DomainObjectNotFoundException
   {
      this.bloodGlucose = bloodGlucose;
      this.exercise = exercise;
      this.dataReader = DiabetesDataReaderFactoryLocator
            .GetDiabetesDataReaderFactory().GetDiabetesElogDataReader();
      // Taken from the glucose reading, not the exercise, which may be null.
      this.activityTypeId = bloodGlucose.GetActivityTypeId();
      // The BG slab section is only looked up for activity types other than 0
      if( activityTypeId != 0 )
      {
         this.bgSlabSectionId = FeedbackHelper
               .GetBGSlabSectionIdForBloodGlucose( bloodGlucose );
      }

      IPatientInfoDataReader patientInfoDataReader = DiabetesDataReaderFactoryLocator
            .GetDiabetesDataReaderFactory().GetPatientInfoDataReader();
      // True if either DIP check passes; CreateMessage then skips the activity type 9 table and
      // the exercise-target rules.
      this.isDipUser = patientInfoDataReader.IsDipAndDipIPUser()
            || patientInfoDataReader.IsDipUser();
   }

   /**
    * Provides the message ID for activity type 9, based on the BG slab
    * section.
    *
    * @return the message ID
    */
   private String getBgLevelMessageId()
   {
      // Sections do not map in order: 6 gives MSG_13_8 and 7 gives MSG_13_6; any other section,
      // including 0, gives null.
      switch( bgSlabSectionId )
      {
         case 3:
            return "MSG_13_3";
         case 4:
            return "MSG_13_4";
         case 5:
            return "MSG_13_5";
         case 6:
            return "MSG_13_8";
         case 7:
            return "MSG_13_6";
         default:
            return null;
      }
   }

   /**
    * Returns MSG_12_ plus the section for sections 3 to 7. The duration suffix is always added for
    * 5 to 7, but for 3 and 4 only when withinBGLimits is false; other sections give null.
    */
   private String buildBgExerciseMessageId()
   {
      BGTargetContainer bgTargetsContainer = DiabetesDataReaderFactoryLocator
            .GetDiabetesDataReaderFactory().GetBGTargetDataReader()
            .GetBGTargetContainer( bloodGlucose.GetPatientId() );
      int exerciseTargetMins = bgTargetsContainer.GetExerciseMins();

      int exerciseDurationInMins = 0;
      if( exercise != null )
      {
         exerciseDurationInMins = exercise.GetExerciseDuration();
      }

      // The low limit is the upper bound of slab 1 in the activity type 31 targets, whatever this
      // reading's own activity type is; the cast requires GetItem to return a BGSlab.
      double lowBgLimit = ( (BGSlab) bgTargetsContainer
            .GetBgTargetsForActivityTypeId( 31 ).GetBGSlabs().GetItem( 1 ) )
            .GetUpperLimit();

      // Asks the data reader about this patient with lowBgLimit and the argument 1800; the answer
      // only matters for sections 3 and 4.
      boolean withinBGLimits = dataReader
            .IsEntryMadeForBgLessThan( lowBgLimit, 1800, bloodGlucose.GetPatientId() );

      // The suffix for the messages, based on exercise time.
      String suffix = ( exerciseDurationInMins >= exerciseTargetMins ) ? "_GT60" : "_LT60";

      // Example: with an exercise target of 30 minutes and 45 logged, the suffix is _GT60, so
      // section 5 gives MSG_12_5_GT60. A null exercise counts as 0 minutes and gets _LT60 unless
      // the target is 0 or below.
      switch( bgSlabSectionId )
      {
         case 3:
            String messageID = "MSG_12_3";
            if( !withinBGLimits )
            {
               IMutableString mutableString = PlatformFactoryLocator
                     .GetPlatformFactory().CreateMutableString();
               mutableString.SetMutableString( "MSG_12_3" );
               mutableString.AppendString( suffix );
               messageID = mutableString.ReturnString();
            }
            return messageID;

         case 4:
            messageID = "MSG_12_4";
            if( !withinBGLimits )
            {
               IMutableString mutableString = PlatformFactoryLocator
                     .GetPlatformFactory().CreateMutableString();
               mutableString.SetMutableString( "MSG_12_4" );
               mutableString.AppendString( suffix );
               messageID = mutableString.ReturnString();
            }
            return messageID;

         case 5:
            IMutableString mutableString = PlatformFactoryLocator
                  .GetPlatformFactory().CreateMutableString();
            mutableString.SetMutableString( "MSG_12_5" );
            mutableString.AppendString( suffix );
            return mutableString.ReturnString();

         case 6:
            mutableString = PlatformFactoryLocator.GetPlatformFactory()
                  .CreateMutableString();
            mutableString.SetMutableString( "MSG_12_6" );
            mutableString.AppendString( suffix );
            return mutableString.ReturnString();
            
         case 7:
            mutableString = PlatformFactoryLocator.GetPlatformFactory()
                  .CreateMutableString();
            mutableString.SetMutableString( "MSG_12_7" );
            mutableString.AppendString( suffix );
            return mutableString.ReturnString();

         default:
            return null;
      }
   }

   @Override
   public Message CreateMessage() throws DomainObjectNotFoundException
   {
      // Section 7 is handled entirely by the very-high algorithm, for DIP and non-DIP users alike,
      // so none of the chain below is built.
      if( bgSlabSectionId == 7 )
      {
         BGExerciseVeryHighAlgo bgExerciseVeryHighAlgo = new BGExerciseVeryHighAlgo(
               bloodGlucose, exercise );
         return bgExerciseVeryHighAlgo.CreateMessage();
      }

      FeedBackSequenceMessage showElogEntryScreen = new ShowElogEntryScreen();
      FeedBackSequenceMessage saveEntryMessage = new SaveEntryMessage();
      FeedBackSequenceMessage messageBox = new FeedBackSequenceMessage();

      String messageID = null;
      // DIP users are checked first; their id comes from the helper, with the activity type and
      // slab section passed as the DIP level.
      if( isDipUser == true ){

         messageID = BGFeedBackHelperForDipUser.GetMessageIDForDipIpUser(
               activityTypeId, bgSlabSectionId);
      }
      else if( activityTypeId == 9 )
      {
         messageID = getBgLevelMessageId();
      }
      else
      {
         messageID = buildBgExerciseMessageId();
      }

      messageBox.setMessageTitleId( "Feedback" );
      messageBox.setMessageDescriptionId( messageID );
      messageBox.setColorCode( 2 );
      messageBox.SetFeedBackSequenceNextMessage( new ShowHomeScreenMessage() );
      saveEntryMessage.SetFeedBackSequenceNextMessage( messageBox );
      showElogEntryScreen.SetFeedBackSequenceNextMessage( saveEntryMessage );
      // New entries start at the elog entry screen, then save, show the message box and go home;
      // edit entries start at the save step and skip the entry screen.
      return !bloodGlucose.IsEditEntry() ? showElogEntryScreen : saveEntryMessage;
   }
}
