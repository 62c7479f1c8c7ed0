/*
 * Timer message that carries a timer length, a recheck length, a next message and a message for
 * when the timer fires. CompareEntity checks the timer seconds through TimerMessage, then the
 * runtime type, then both linked messages, then the recheck seconds.
 */
package com.selritra.domain.diabetes.elog.feedback.messagefamily;

import com.selritra.domain.core.elog.feedback.messagefamily.IFeedBackMessageVisitor;
import com.selritra.domain.core.elog.feedback.messagefamily.Message;
import com.selritra.framework.Entity;
import com.selritra.framework.PlatformFactoryLocator;

public class IdleTimerStartMessage extends TimerMessage {

	public static final String CLASS_NAME = "IdleTimerStartMessage"; 

	Message nextMessage = null; 	

	public Message getNextMessage() {
		return nextMessage;
	}

	public void setNextMessage(Message nextMessage) {
		this.nextMessage = nextMessage;
	}

	/**
	 * The first argument goes to TimerMessage as the timer length; the second sets recheckSeconds.
	 */
	public IdleTimerStartMessage(int seconds,int reCheckSeconds) {
		super(seconds);
		this.recheckSeconds=reCheckSeconds;
	}
	/**
	 * Set only through setTimerFiredMessage and null until then.
	 */
	Message timerFiredMessage ;
	public Message getTimerFiredMessage() {
		return timerFiredMessage;
	}

	public void setTimerFiredMessage(Message timerFiredMessage) {
		this.timerFiredMessage = timerFiredMessage;
	}

	/**
	 * Both linked messages are compared null-safely, recursing through their own CompareEntity.
	 * recheckSeconds is compared last, so objects that differ only there are unequal.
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
		IdleTimerStartMessage that = (IdleTimerStartMessage) other;
		if (nextMessage == null) {
			if (that.nextMessage != null) {
				return false;
			}
		} else if (!nextMessage.CompareEntity(that.nextMessage)) {
			return false;
		}
		if (timerFiredMessage == null) {
			if (that.timerFiredMessage != null) {
				return false;
			}
		} else if (!timerFiredMessage.CompareEntity(that.timerFiredMessage)) {
			return false;
		}
		if(recheckSeconds != that.recheckSeconds) {
			return false;
		}
		return true;
	}

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}

	/**
	 * Held as an int, while the base timer length is a long.
	 */
	int recheckSeconds; 

	public int GetRecheckSeconds() {
		return this.recheckSeconds;
	}

	public void SetRecheckSeconds(int value) {
		this.recheckSeconds=value;
	}
	@Override
	public void Accept(IFeedBackMessageVisitor visitor) {
		((IDiabetesFeedBackMessageVisitor)visitor).VisitIdleTimerStartMessage(this);
	}
}
