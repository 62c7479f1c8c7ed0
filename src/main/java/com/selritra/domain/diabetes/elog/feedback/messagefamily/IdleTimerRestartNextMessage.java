/*
 * Timer message that holds an optional next message and reports a fixed class name. Its timer
 * length comes from the int passed to the TimerMessage constructor.
 */
package com.selritra.domain.diabetes.elog.feedback.messagefamily;

import com.selritra.domain.core.elog.feedback.messagefamily.IFeedBackMessageVisitor;
import com.selritra.domain.core.elog.feedback.messagefamily.Message;
import com.selritra.framework.Entity;
import com.selritra.framework.PlatformFactoryLocator;

public class IdleTimerRestartNextMessage extends TimerMessage {

	public static final String CLASS_NAME = "IdleTimerRestartNextMessage"; 

	/**
	 * Null until setNextMessage is called.
	 */
	Message nextMessage = null; 	

	public Message getNextMessage() {
		return nextMessage;
	}

	public void setNextMessage(Message nextMessage) {
		this.nextMessage = nextMessage;
	}

	public IdleTimerRestartNextMessage(int seconds) {
		super(seconds);
	}

	/**
	 * Runs the TimerMessage comparison, which covers the seconds, then the runtime type check,
	 * then compares nextMessage. Two null next messages count as equal; otherwise the comparison
	 * recurses through CompareEntity of the next message.
	 */
	@Override
	public boolean CompareEntity(Entity other) {
		if (other == this) {
			return true;
		}
		if( !super.CompareEntity(other) ) {
			return false;
		}
		if (!PlatformFactoryLocator.GetPlatformFactory().CreateRuntimeTypeIdentification().CompareTypes(this, other)) {
			return false;
		}
		IdleTimerRestartNextMessage that = (IdleTimerRestartNextMessage) other;
		if (nextMessage == null) {
			if (that.nextMessage != null) {
				return false;
			}
		} else if (!nextMessage.CompareEntity(that.nextMessage)) {
			return false;
		}
		return true;
	}

	/**
	 * Returns the CLASS_NAME constant, so the name does not depend on runtime reflection.
	 */
	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}

	@Override
	public void Accept(IFeedBackMessageVisitor visitor) {
		((IDiabetesFeedBackMessageVisitor)visitor).VisitIdleTimerRestartNextMessage(this);
	}
}
