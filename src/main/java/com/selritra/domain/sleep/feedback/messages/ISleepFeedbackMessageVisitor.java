package com.selritra.domain.sleep.feedback.messages;

import com.selritra.domain.core.elog.feedback.messagefamily.IFeedBackMessageVisitor;

/**
 * Adds a random-number source for sleep feedback message handling.
 */
public interface ISleepFeedbackMessageVisitor extends IFeedBackMessageVisitor
{

    /**
     *
     * @param minValue First parameter
     * @param maxValue Second parameter
     * @return a random number between minValue and maxValue
     */
    public int GetRandomNumber(int minValue, int maxValue);
}
