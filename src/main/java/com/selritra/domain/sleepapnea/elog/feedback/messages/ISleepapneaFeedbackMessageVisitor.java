package com.selritra.domain.sleepapnea.elog.feedback.messages;

import com.selritra.domain.core.elog.feedback.messagefamily.IFeedBackMessageVisitor;

/**
 * Visitor interface for Sleep Apnea feedback messages.
 */
public interface ISleepapneaFeedbackMessageVisitor extends IFeedBackMessageVisitor {
}
