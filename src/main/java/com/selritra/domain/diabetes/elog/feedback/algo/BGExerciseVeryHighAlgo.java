/*
 * Builds the feedback chain for a very high blood glucose reading logged with exercise. DIP users
 * get a helper-built message with the level fixed at 7, shown inside the entry-screen, save,
 * message-box and home-screen sequence. Other users get a message box whose id depends on activity
 * type and exercise duration, followed by the hyperglycemia recheck message from
 * HyperglycemiaAlgo. In both branches, edit entries start at the save step instead of the entry
 * screen.
 */
package com.selritra.domain.diabetes.elog.feedback.algo;

import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.Message;
import com.selritra.domain.core.elog.feedback.messagefamily.SaveEntryMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.ShowHomeScreenMessage;
import com.selritra.domain.diabetes.elog.BGTargetContainer;
import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.domain.diabetes.elog.Exercise;
import com.selritra.domain.diabetes.elog.datareader.DiabetesDataReaderFactoryLocator;
import com.selritra.domain.diabetes.elog.datareader.IPatientInfoDataReader;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.ShowElogEntryScreen;
import com.selritra.framework.IMutableString;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;

public class BGExerciseVeryHighAlgo extends HyperglycemiaAlgo
{
   private final BloodGlucose bloodGlucose;
   private final Exercise     exercise;

   private final boolean isDipUser;

   public BGExerciseVeryHighAlgo(BloodGlucose bloodGlucose,
         Exercise exercise)
   {
      this.bloodGlucose = bloodGlucose;
      this.exercise = exercise;
      IPatientInfoDataReader patientInfoDataReader = DiabetesDataReaderFactoryLocator
            .GetDiabetesDataReaderFactory().GetPatientInfoDataReader();
      this.isDipUser = patientInfoDataReader.IsDipAndDipIPUser()
            || patientInfoDataReader.IsDipUser();
   }

   /**
    * Always MSG_12_7 plus _GT60 when the logged duration meets the patient's exercise target,
    * otherwise _LT60. For example, a target of 20 and a duration of 20 gives MSG_12_7_GT60, and
    * with no exercise the duration counts as 0.
    */
   private String buildExerciseMessageId()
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

      // The suffix for the messages, based on exercise time.
      String suffix = ( exerciseDurationInMins >= exerciseTargetMins ) ? "_GT60"
            : "_LT60";

      IMutableString mutableString = PlatformFactoryLocator.GetPlatformFactory()
            .CreateMutableString();
      mutableString.SetMutableString( "MSG_12_7" );
      mutableString.AppendString( suffix );
      return mutableString.ReturnString();
   }

   /**
    * Replaces the inherited last step with the home screen.
    */
   @Override
   public Message CreateLastMessage()
   {
      return new ShowHomeScreenMessage();
   }

   @Override
   public Message CreateMessage() throws DomainObjectNotFoundException
   {
      if( isDipUser == true )
      {
         // The DIP level is fixed at 7, the slab section for which BGExerciseAlgo routes readings
         // to this class.
         String messageID = BGFeedBackHelperForDipUser.GetMessageIDForDipIpUser(
               bloodGlucose.GetActivityTypeId(), 7);

         FeedBackSequenceMessage screen = new ShowElogEntryScreen();
         FeedBackSequenceMessage notificationMessageBox = new FeedBackSequenceMessage();
         notificationMessageBox.setMessageTitleId("Feedback");
         notificationMessageBox.setColorCode( 0 );
         notificationMessageBox.setMessageDescriptionId( messageID );
         notificationMessageBox.SetFeedBackSequenceNextMessage( new ShowHomeScreenMessage() );

         FeedBackSequenceMessage saveMessage = new SaveEntryMessage();
         saveMessage
               .SetFeedBackSequenceNextMessage( notificationMessageBox );
         screen.SetFeedBackSequenceNextMessage( saveMessage );

         return !bloodGlucose.IsEditEntry() ? screen : saveMessage;
      }
      else
      {
         // The recheck message is built first because it becomes the step after the message box;
         // the third argument is always false here.
         Message hyperglycemiaMsg = CreateHyperRecheckMessage(
               bloodGlucose.GetMeterType(), bloodGlucose.IsEditEntry(), false );
         FeedBackSequenceMessage messageBox = new FeedBackSequenceMessage();
         messageBox.setCloseButtonApplicable( false );
         messageBox.setMessageTitleId( "Feedback" );
         // Activity type 9 uses MSG_13_6, the same id BGExerciseAlgo's table gives section 7.
         if( bloodGlucose.GetActivityTypeId() == 9)
         {
            messageBox.setMessageDescriptionId( "MSG_13_6" );
         }
         else
         {
            messageBox.setMessageDescriptionId( buildExerciseMessageId() );
         }
         messageBox.setColorCode( 4 );
         messageBox.SetFeedBackSequenceNextMessage( hyperglycemiaMsg );

         FeedBackSequenceMessage saveMessage = new SaveEntryMessage();
         saveMessage.SetFeedBackSequenceNextMessage( messageBox );

         // Edit entries begin at the save step; new entries are first sent to the elog entry
         // screen.
         if( bloodGlucose.IsEditEntry() )
         {
            return saveMessage;
         }
         FeedBackSequenceMessage showElogEntryScreenMsg = new ShowElogEntryScreen();
         showElogEntryScreenMsg.SetFeedBackSequenceNextMessage( saveMessage );

         return showElogEntryScreenMsg;
      }
   }
}
