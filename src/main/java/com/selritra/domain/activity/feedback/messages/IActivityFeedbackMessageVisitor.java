package com.selritra.domain.activity.feedback.messages;

import com.selritra.domain.core.elog.feedback.messagefamily.IFeedBackMessageVisitor;

/**
 * Adds the activity message types to the core visitor. Each of these messages casts the visitor in
 * Accept, so any visitor passed to them must implement this interface.
 */
public interface IActivityFeedbackMessageVisitor extends IFeedBackMessageVisitor
{
	void VisitFeedbackScreen(ActivityFeedbackMessage message);

	void VisitShowActivityEntryScreen(ShowActivityEntryScreen message);
}
