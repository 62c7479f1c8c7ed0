/*
 * Visitor interface that adds one visit method per diabetes-specific message type to the core
 * feedback visitor. Each diabetes message's Accept casts the incoming visitor to this interface
 * before calling its own method.
 */
package com.selritra.domain.diabetes.elog.feedback.messagefamily;

import com.selritra.domain.core.elog.feedback.messagefamily.IFeedBackMessageVisitor;

/**
 * A visitor that implements only IFeedBackMessageVisitor fails the cast in those Accept methods
 * with ClassCastException.
 */
public interface IDiabetesFeedBackMessageVisitor extends IFeedBackMessageVisitor {

	void VisitShowElogEntryScreen(ShowElogEntryScreen message);

	void VisitShowReadingTypeMessage(ShowReadingTypeMessage message);

	void VisitIdleTimerStartMessage(IdleTimerStartMessage message);

	void VisitIdleTimerStopMessage(IdleTimerStopMessage message);

	void VisitTimerSequenceMessage(TimerSequenceMessage message);

	void VisitCarbRuleMessage(CarbRuleMessage message);

	void VisitCarbTipMessage(CarbTipMessage message);

	void VisitResetBloodGlucoseEntryMessage(ResetBloodGlucoseEntryMessage message);

	void VisitIdleTimerRestartNextMessage(IdleTimerRestartNextMessage message);

	void VisitUpdateRecheckTimerMessage(UpdateRecheckTimerMessage message);

	void VisitIdleTimerRestartPreviousMessage(IdleTimerRestartPreviousMessage message);
}
