/*
 * Abstract producer of a feedback Message; each subclass builds one in CreateMessage, which may
 * throw DomainObjectNotFoundException.
 */
package com.selritra.domain.core.elog.feedback;

import com.selritra.domain.core.elog.feedback.messagefamily.Message;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;

public abstract class FeedbackAlgorithm
{

    public abstract Message CreateMessage() throws DomainObjectNotFoundException;

}
