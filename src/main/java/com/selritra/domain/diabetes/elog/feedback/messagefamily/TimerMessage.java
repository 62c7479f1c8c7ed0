/*
 * Abstract base for timer-driven feedback messages that holds the timer length in seconds. Its
 * constructors either set the close-button flag or use the FeedBackMessage default. It adds the
 * seconds value to the inherited entity comparison.
 */
package com.selritra.domain.diabetes.elog.feedback.messagefamily;

import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackMessage;
import com.selritra.framework.Entity;
import com.selritra.framework.PlatformFactoryLocator;

public abstract class TimerMessage extends FeedBackMessage {

	long seconds;

	public long GetSecondsForTimer() {
		return this.seconds;
	}
	
	public TimerMessage(boolean closeButtonApplicable, long seconds) {
		super(closeButtonApplicable);
		this.seconds = seconds;
	}

	public TimerMessage(long seconds) {
		super();
		this.seconds = seconds;
	}

	/**
	 * Subclasses call this through super, so every subclass comparison includes the base fields,
	 * the runtime type and the seconds value.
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
		final TimerMessage that = (TimerMessage) other;
		if( this.seconds != that.seconds ) {
			return false;
		}
		return true;
	}
}
