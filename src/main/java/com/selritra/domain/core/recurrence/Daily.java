package com.selritra.domain.core.recurrence;

import com.selritra.framework.Entity;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainException;

/**
 * Daily class contains number of days between two doses of a medication
 * @package   com.selritra.domain.core.recurrence 
 * @class     Daily
 */
public class Daily extends Frequency {

	// CLASS_NAME constant
	public static final String CLASS_NAME = "Daily";

	/**
	 * Interval between two doses
	 * @private
	 * @attribute interval
	 * @type Integer    mandatory
	 */
	private int interval = 1;

	/**
	 * String representation of number of days between two doses
	 * @private
	 * @attribute expression
	 * @type String    optional
	 */
	private String expression;

	public Daily() {
	}

	/**
	 * Without a start date there is no anchor for the interval, so every date counts as scheduled.
	 */
	public boolean IsScheduledOn(IDateTime Date) {
		return true;
	}

	/**
	 * @description checks if the medication is scheduled on the given date, based on the interval in days from the start date
	 * @param Date IDateTime passed Date to be checked for scheduled date
	 * @param startDate IDateTime Start date of the medication
	 * @param endDate IDateTime End date of the medication
	 * @return Boolean True if the passed Date is scheduled date 
	 * @method IsScheduledOn 
	 */
	public boolean IsScheduledOn(IDateTime Date, IDateTime startDate,
			IDateTime endDate) {
		int nDiffInDays = 0;

		ICalendarAdapter startDateAP = PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter(startDate, null,0);
		ICalendarAdapter repeatDateAP = PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter(endDate, null,0);
		ICalendarAdapter CurrentDateAP = PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter(Date,null, 0);

		// A date after the end date is not scheduled. The check compares dates without time, so
		// any time on the end day still passes. A null end date means no end.
		if (endDate != null) {
			if (repeatDateAP.GetDateWithOutTime().GetDifferenceInSeconds(CurrentDateAP
					.GetDateWithOutTime()) < 0) {
				return false;
			}
		}

		// The day-of-year and year of both dates feed the day count below. Example: start 2023 day
		// 360 and current 2024 day 5 give 5 + 5 + 0 + 0 = 10. Within one year, start day 10 and
		// current day 12 give 355 + 12 - 365 = 2.
		int StartDateInDay = startDateAP.GetDayOfYear();
		int currentDateInDay = CurrentDateAP.GetDayOfYear();
		int StartDateInYear = startDateAP.GetYear(); // returns the year
		int currentDateInYear = CurrentDateAP.GetYear();

		// days between start and current date, including leap days
		nDiffInDays = (365 - StartDateInDay)
				+ currentDateInDay
				+ (365 * ((currentDateInYear - StartDateInYear) - 1) 
				+(countLeapYears(StartDateInYear, currentDateInYear)));

		// A negative count means the date is before the start, and such a date is never scheduled.
		// Count 0 is the start date itself. interval must not be 0, or the modulo throws
		// ArithmeticException. Example: interval 3 matches counts 0, 3, 6 and so on.
		if (nDiffInDays >= 0) {
			if (((nDiffInDays) % interval) == 0) {
				return true;
			} else {
				return false;
			}

		} else {
			return false;
		}

	}

	/**
	 * The expression is stored as given and then parsed, so GetExpression returns it unchanged.
	 */
	public Daily(String expression) {
		this.expression = expression;
		parseExpression(expression);
	}

	/**
	 * @description to find the number of leap years exists between the start and end of medication
	 * @private 
	 * @method countLeapYears 
	 * @param start Integer Start year
	 * @param end Integer End year
	 * @return Integer Returns the number of leap years
	 */
	private int countLeapYears(int start, int end) {
		int count = 0;
		// Counts leap years from start up to, but not including, end, using the Gregorian rule:
		// 2000 counts and 1900 does not. Example: 2023 to 2025 counts only 2024.
		for (int index = start; index < end; index++) {
			if ((index % 4 == 0) && (index % 100 != 0) || (index % 400 == 0))
				count++;
		}
		return count;
	}

	/**
	 * @description  to parse the interval
	 * @private 
	 * @method parseExpression 
	 * @param expression String
	 */
	private void parseExpression(String expression) {
		IStringService StringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
		// Only the first comma-separated item is read as the interval. An empty first item keeps
		// the current interval, which is 1 by default.
		IStringList intervalList = StringService.SplitString(expression, ",");

		if (intervalList != null && intervalList.Count() > 0) {
			String intervalVal = intervalList.GetItem(0);
			if (!StringService.IsNullOrEmpty(intervalVal))
				interval = StringService.ParseInt(intervalVal);
		}
	}

	/**
	 * @description  Return the Interval number
	 * @private 
	 * @method buildExpression
	 * @return String Returns the interval number
	 */
	private String buildExpression() {
		IMutableString str = PlatformFactoryLocator.GetPlatformFactory().CreateMutableString();

		str.AppendInt(interval);

		return str.ReturnString();
	}

	/**
	 * @description Compares the two frequencies by their type
	 * @param entity	Entity
	 * @method CompareEntity
	 * @return Boolean	Returns true if both frequencies have the same type
	 * @public
	 */
	@Override
	public boolean CompareEntity(Entity entity) {
		if (null == entity) {
			return false;
		} else {
			// Only the type code is compared, so two Daily frequencies with different intervals
			// compare equal. An entity that is not a Frequency throws ClassCastException.
			return (this.GetType() == ((Frequency) entity).GetType());
		}
	}

	/**
	 * @description Deeply clone the entity
	 * @return Entity Returns the clone of Entity
	 * @method DeepCloneEntity 
	 * @throws DomainException 
	 * @public
	 */
	@Override
	public Entity DeepCloneEntity() throws DomainException {
		// Fields are copied directly, so the clone skips parsing and a null expression stays null.
		Daily daily = new Daily();
		daily.expression = this.expression;
		daily.interval = this.interval;
		return daily;
	}

	/**
	 * @description  Return the class name
	 * @return String   value of CLASS_NAME
	 * @accessibility public
	 */
	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}

	/**
	 * @description  Return the Interval String representation
	 * @return String String representation of Interval between two doses in digits
	 * @method GetExpression
	 * @accessibility public
	 */
	@Override
	public String GetExpression() {
		// The expression is built only when none is stored. After that the cached string is
		// returned, even if SetInterval later changes the interval.
		if (expression == null) {
			expression = buildExpression();
		}
		return expression;
	}

	/**
	 * @description  Returns the interval value 
	 * @return Integer Interval between two doses of a medication
	 * @method GetInterval 
	 * @accessibility public
	 */
	public int GetInterval() {
		return interval;
	}

	/**
	 * @description   to create recurrence string using IMutableString
	 * @method GetRRule
	 * @return String String of recurrence for the interval between two doses of medication
	 * @public 
	 */

	@Override
	public String GetRRule() {
		IMutableString RRuleStr = PlatformFactoryLocator.GetPlatformFactory().CreateMutableString();

		// Example: interval 2 gives "FREQ=DAILY;INTERVAL=2".
		RRuleStr.AppendString("FREQ=DAILY;INTERVAL=").AppendInt(this.interval);

		return RRuleStr.ReturnString();

	}

	/**
	 * @description   returns type of the frequency
	 *                          
	 * @method GetType     
	 * @return Integer
	 * @accessibility public
	 */
	@Override
	public int GetType() {
		// Type code compared by CompareEntity. The other frequencies here return 3 and 10.
		return 1;
	}

	/**
	 * @description sets the expression attribute value
	 * @method SetExpression 
	 * @accessibility public
	 */
	@Override
	public void SetExpression(String expression) {
		this.expression = expression;
		parseExpression(expression);
	}

	/**
	 * @description sets the interval attribute value
	 * @method SetInterval 
	 * @accessibility public
	 */
	public void SetInterval(int interval) {
		// Sets only the interval and leaves a stored expression as it is.
		this.interval = interval;
	}

	/**
	 * @description to validate the frequency object
	 * @return Void
	 * @method Validate 
	 * @public
	 */
	@Override
	public void Validate() {
	}
}
