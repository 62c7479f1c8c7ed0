package com.selritra.domain.core.recurrence;

import com.selritra.framework.CloneableEntity;
import com.selritra.framework.IDateTime;
import com.selritra.framework.exceptions.DomainException;

/**
 * A recurrence pattern for doses and events. The type codes are 1 daily, 2 weekly, 3 monthly,
 * 4 yearly, 5 as needed, 6 monthly floating, 8 other and 10 every two weeks; the expression is the
 * pattern's stored string form and the RRule its iCalendar form.
 */
public abstract class Frequency extends CloneableEntity
{
	/**
	 * True when the pattern alone schedules the date, without a start date to count from.
	 */
	public abstract boolean IsScheduledOn(IDateTime date);

	/**
	 * True when the pattern schedules the date between the start date and the end date (a null end
	 * date means no end).
	 */
	public abstract boolean IsScheduledOn(IDateTime date, IDateTime startDate, IDateTime endDate);

	public abstract String GetExpression();

	public abstract String GetRRule();

	public abstract int GetType();

	public abstract void SetExpression(String expression);

	public abstract void Validate() throws DomainException;
}
