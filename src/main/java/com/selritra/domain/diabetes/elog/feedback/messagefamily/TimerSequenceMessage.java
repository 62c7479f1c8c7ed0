/*
 * Feedback sequence message that carries the reminder time left as a string. Its only constructor
 * requires the close-button flag. CompareEntity compares the runtime type and that one string, and
 * Accept dispatches to the diabetes visitor.
 */
package com.selritra.domain.diabetes.elog.feedback.messagefamily;

import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.IFeedBackMessageVisitor;
import com.selritra.framework.Entity;
import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;

public class TimerSequenceMessage extends FeedBackSequenceMessage {

	String  reminderTimeLeft;
	
	public String getReminderTimeLeft() {
		return reminderTimeLeft;
	}

	public void setReminderTimeLeft(String reminderTimeLeft) {
		this.reminderTimeLeft = reminderTimeLeft;
	}

	public TimerSequenceMessage(boolean closeButtonApplicable) {		
		super(closeButtonApplicable);
		
	}
	
	@Override
	public void Accept(IFeedBackMessageVisitor visitor) {
		((IDiabetesFeedBackMessageVisitor)visitor).VisitTimerSequenceMessage(this);

	}
	
	/**
	 * Unlike the other messages here, it does not call super.CompareEntity, so equality rests only
	 * on identity, a non-null argument, the same runtime type and reminderTimeLeft. The explicit
	 * null check returns false before the type comparison runs.
	 */
	@Override
	public boolean CompareEntity(Entity other) {
		final IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
		if (other == this) {
			return true;
		}
		if (other == null) {
			return false;
		}
		if (!PlatformFactoryLocator.GetPlatformFactory().CreateRuntimeTypeIdentification().CompareTypes(this, other)) {
			return false;
		}
		TimerSequenceMessage that = (TimerSequenceMessage) other;
		// Two nulls are equal, a null against a non-null is unequal, and other pairs are compared
		// with the platform string service.
		if (this.reminderTimeLeft == null) {
			if (that.reminderTimeLeft != null) {
				return false;
			}
		} else if (!stringService.IsEqual(this.reminderTimeLeft, that.reminderTimeLeft)) {
			
			return false;
		}
		return true;
	}
}
