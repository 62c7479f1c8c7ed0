package com.selritra.domain.weight.elog.feedback.messages;

import com.selritra.domain.core.elog.feedback.messagefamily.IFeedBackMessageVisitor;

/**
 * Adds the weight message types to the core visitor.
 */
public interface IWeightFeedbackMessageVisitor extends IFeedBackMessageVisitor
{
	void VisitCongratulationScreen(CongratulationMessage message);

	void VisitShowWeightEntryScreen(ShowWeightEntryScreen message);
}
