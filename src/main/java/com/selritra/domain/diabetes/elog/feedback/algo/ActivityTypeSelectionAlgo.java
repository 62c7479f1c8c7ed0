/*
 * Builds a two-step message chain for choosing an activity type: the reading-type prompt first,
 * then the elog entry screen.
 */
package com.selritra.domain.diabetes.elog.feedback.algo;

import com.selritra.domain.core.elog.feedback.FeedbackAlgorithm;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.Message;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.ShowElogEntryScreen;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.ShowReadingTypeMessage;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;

public class ActivityTypeSelectionAlgo extends FeedbackAlgorithm
{
   @Override
   public Message CreateMessage() throws DomainObjectNotFoundException
   {
      FeedBackSequenceMessage showReadingTypeMessage = new ShowReadingTypeMessage();
      FeedBackSequenceMessage showElogEntryScreen = new ShowElogEntryScreen();
      // Linking the entry screen as the follow-on makes it come after the prompt; the head of the
      // chain is what callers receive.
      showReadingTypeMessage.SetFeedBackSequenceNextMessage( showElogEntryScreen );
      return showReadingTypeMessage;
   }
}
