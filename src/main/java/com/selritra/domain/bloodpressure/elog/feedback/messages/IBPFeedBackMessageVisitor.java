package com.selritra.domain.bloodpressure.elog.feedback.messages;

import com.selritra.domain.core.elog.feedback.messagefamily.IFeedBackMessageVisitor;

/**
 * Adds the blood pressure message types to the core visitor.
 */
public interface IBPFeedBackMessageVisitor extends IFeedBackMessageVisitor
{
	void VisitShowBPEntryScreen(ShowBPEntryScreen message);
}
