/*
 * Sleep feedback chosen when there is nothing new to report. It returns only the home screen step,
 * with no save step and no feedback text.
 */
package com.selritra.domain.sleep.feedback.algo;

import com.selritra.domain.core.elog.feedback.FeedbackAlgorithm;
import com.selritra.domain.core.elog.feedback.messagefamily.Message;
import com.selritra.domain.core.elog.feedback.messagefamily.ShowHomeScreenMessage;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;

public class SleepNullAlgo extends FeedbackAlgorithm
{
    @Override
    public Message CreateMessage() throws DomainObjectNotFoundException
    {
        return new ShowHomeScreenMessage();
    }
}
