package com.selritra.domain.core.recurrence;

import com.selritra.domain.core.medication.Miscellaneous;
import com.selritra.framework.Entity;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IIntList;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.framework.exceptions.InvalidDataException;

/**
 * Every Two Weeks class
 * @package   com.selritra.domain.core.recurrence 
 * @class EveryTwoWeeks
 */
public class EveryTwoWeeks extends Frequency {

	public static final String CLASS_NAME = "EveryTwoWeeks";

	/**
	 * List of days
	 * @type IIntList
	 * @attribute days
	 */
	private final IIntList days;

	/**
	 * Interval value
	 * @type Integer
	 * @attribute interval
	 */
	private int interval = 1;

	/**
	 * Miscellaneous Object of Frequency
	 * @type Miscellaneous
	 * @attribute miscellaneous
	 */
	private Miscellaneous miscellaneous;

	/**
	 * String representation of Interval between two doses
	 * @type String
	 * @attribute expression
	 */
	private String expression;
		
	public EveryTwoWeeks() {
		days = PlatformFactoryLocator.GetPlatformFactory().CreateIntList();
	}
	
	@Override
	public boolean IsScheduledOn(IDateTime Date) {
		/*
		 * Without a start date the two week cycle cannot be determined,
		 * so this always returns false
		 */
		return false;
	}

	 /**
     * @description
     * <p>
     * To determine whether medication has to be scheduled on given date
     * </p>
     * 
     * @method IsScheduledOn
     * @param IDateTime Date
     * @param IDateTime	startDate
     * @param IDateTime	endDate
     * @public
     */
	@Override
	public boolean IsScheduledOn(IDateTime Date, IDateTime startDate,
			IDateTime endDate) {
		int nDiffInDays = 0;

		// All three dates are read in UTC, so the day boundaries used below are UTC days.
		ICalendarAdapter startDateAP = 	PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter(startDate, "UTC", 0);
		ICalendarAdapter repeatDateAP = PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter(endDate, "UTC", 0);
		ICalendarAdapter CurrentDateAP = PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter(Date, "UTC", 0);
		
		// A date after the end date is not scheduled. The dates are compared without time, and a
		// null end date means no end.
		if (endDate != null)	
		{
			if (repeatDateAP.GetDateWithOutTime().GetDifferenceInSeconds(CurrentDateAP.GetDateWithOutTime()) < 0)
			{
				return false;
			}
		}

		int StartDateDay = startDateAP.GetDayOfMonth();

		// Only the first listed day anchors the two-week cycle, so at least one day must be held.
		int Day = this.GetDay(0);

		// If that day has already passed in the start month, the first dose falls in the next
		// month. Example: a start on the 20th with day 5 moves to the 5th of the following month.
		if (Day < StartDateDay) 
		{
			startDateAP.AddMonthsOfYear(1);
		}

		// a day beyond the end of the month falls on its last day
		int totalDaysInMonth = startDateAP.GetTotalDaysInMonth();
		// The month length is read after the month shift, so the clamp uses the month in which the
		// anchor lands. Example: a start on February 10 with day 31 anchors on February 28 in a
		// non-leap year.
		StartDateDay = (Day > totalDaysInMonth) ? totalDaysInMonth : Day;
		startDateAP.SetDayOfMonth(StartDateDay);

		// The day count uses the same formula as Daily, measured from the anchor. Example: anchor
		// 2023 day 350 and current 2024 day 3 give 15 + 3 + 0 + 0 = 18.
		int currentDateInYear = CurrentDateAP.GetYear();
		int StartDateYear = startDateAP.GetYear();
		int StartDateInDay = startDateAP.GetDayOfYear();
		int currentDateInDay = CurrentDateAP.GetDayOfYear();

		// days between the first scheduled day and the current date, including leap days
		nDiffInDays = (365 - StartDateInDay)
				+ currentDateInDay
				+ ((365 * ((currentDateInYear - StartDateYear) - 1)) + (countLeapYears(
						StartDateYear, currentDateInYear)));

		// Every 14th day counted from the anchor matches. Example: counts 0, 14 and 28 match, and
		// a count of 7 does not.
		if (nDiffInDays >= 0 && (nDiffInDays % 14) == 0)
			return true;
		
		return false;
	}
	
	/**
     * @description
     * <p>
     * constructor
     * </p>
     * 
     * @method EveryTwoWeeks
     * @param String	expression
     * @public
     */
	public EveryTwoWeeks(String expression) 
	{
		this.expression = expression;
		days = PlatformFactoryLocator.GetPlatformFactory().CreateIntList();
		parseExpression(expression);
	}
	
	/**
     * @description
     * <p>
     * adds the days whose bits are set in the mask
     * </p>
     * 
     * @method addDaysFromMask
     * @param long	mask
     * @private
     */
	private void addDaysFromMask(long mask)
	{
		// Bit index i stands for day i + 1, so bits 0 to 30 cover days 1 to 31. Example: mask 5
		// sets bits 0 and 2, which adds days 1 and 3.
		for (int index = 0; index < 31; index++) 
		{
			if ((mask & (1 << index)) != 0)
				AddDay(index + 1);
		}
	}
	
	/**
     * @description
     * <p>
     * counts the leap years from start up to, not including, end
     * </p>
     * 
     * @method countLeapYears
     * @param int	start
     * @param int	end
     * @private
     */
	private int countLeapYears(int start, int end) 
	{
		int count = 0;
		for (int index = start; index < end; index++) 
		{
			if ((index % 4 == 0) && (index % 100 != 0) || (index % 400 == 0))
				count++;
		}
		return count;
	}
	
	/**
     * @description
     * <p>
     * parses the interval and the days mask from the expression
     * </p>
     * 
     * @method parseExpression
     * @param String	expression
     * @private
     */
	private void parseExpression(String expression) 
	{
		IStringService StringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
		// The expression has the form "interval,mask", the same form buildExpression writes.
		// Example: "1,5" gives interval 1 and days 1 and 3.
		IStringList expressionList = StringService.SplitString(expression, ",");
		long intervalVal = 0;
		if (expressionList != null && expressionList.Count() > 0) 
		{
			String expVal = expressionList.GetItem(0);

			if (!StringService.IsNullOrEmpty(expVal))
				this.interval = StringService.ParseInt(expVal);

			expVal = expressionList.GetItem(1);

			if (!StringService.IsNullOrEmpty(expVal))
				intervalVal = StringService.ParseLong(expVal);

			// Days already held are cleared first, so a second SetExpression replaces the
			// earlier days. An empty mask adds no days.
			days.RemoveAll();
			this.addDaysFromMask(intervalVal);
		}
	}
	
	/**
     * @description
     * <p>
     * builds the expression from the interval and the days mask
     * </p>
     * 
     * @method buildExpression
     * @private
     */
	private String buildExpression() 
	{
		IMutableString str = PlatformFactoryLocator.GetPlatformFactory().CreateMutableString();
		str.AppendInt(this.interval);
		str.AppendString(",");
		// The mask comes from GetFrequencyValue, so parsing this string gives back the same days.
		str.AppendLong(this.GetFrequencyValue());

		return str.ReturnString();
	}

	/**
     * @description
     * <p>
     * add a day
     * </p>
     * 
     * @method AddDay
     * @param int day
     * @public
     */
	public void AddDay(int day) 
	{
		days.AddItem(day);
	}
	
	/**
     * @description
     * <p>
     * compare two frequencies 
     * </p>
     * 
     * @method CompareEntity
     * @param Entity	frequency
     * @public
     */
	@Override
	public boolean CompareEntity(Entity frequency) 
	{
		if (null == frequency) 
			return false;
		else 
		{
			// The && stops before the cast to EveryTwoWeeks unless the type codes match. Days are
			// compared as masks, so their order does not matter. The interval is not compared.
			return ((this.GetType() == ((Frequency) frequency).GetType()) && (((EveryTwoWeeks) frequency).GetFrequencyValue() == this.GetFrequencyValue()));
		}
	}

	/**
     * @description
     * <p>
     * clone the frequency
     * </p>
     * 
     * @method DeepCloneEntity
     * @public
     */
	@Override
	public Entity DeepCloneEntity() throws DomainException 
	{
		EveryTwoWeeks frequency = new EveryTwoWeeks();

		frequency.expression = this.expression;
		frequency.interval = this.interval;
		// miscellaneous is shared by reference. The days are copied one by one, so the clone holds
		// its own list.
		frequency.miscellaneous = this.miscellaneous;

		for (int index = 0; index < days.Count(); index++) 
		{
			frequency.AddDay((GetDay(index)));
		}
		return frequency;
	}

	@Override
	public String GetClassName() 
	{
		return CLASS_NAME;
	}

	public int GetDay(int index) 
	{
		return days.GetItem(index);
	}

	public int GetDaysCount() 
	{
		return days.Count();
	}
	
	/**
     * @description
     * <p>
     * returns the expression
     * </p>
     * 
     * @method GetExpression
     * @public
     */
	@Override
	public String GetExpression() 
	{
		if (expression == null)
			expression = this.buildExpression();
		return expression;
	}

	/**
     * @description
     * <p>
     * returns the frequency value
     * </p>
     * 
     * @method GetFrequencyValue
     * @public
     */
	public long GetFrequencyValue() 
	{
		int value = 0;
		for (int index = 0; index < days.Count(); index++) 
		{
			// Example: days 1 and 3 give 1 + 4 = 5. A day listed twice is added twice, so day 1
			// twice gives 2, the same value as day 2 alone.
			value += (1 << (this.GetDay(index) - 1));
		}
		return value;
	}

	/**
     * @description
     * <p>
     * returns the interval
     * </p>
     * 
     * @method GetInterval
     * @public
     */
	public int GetInterval() 
	{
		return this.interval;
	}
	/**
     * @description
     * <p>
     * returns miscellaneous
     * </p>
     * 
     * @method GetMiscellaneous
     * @public
     */
	public Miscellaneous GetMiscellaneous() 
	{
		return this.miscellaneous;
	}
	
	/**
     * @description
     * <p>
     * constructs frequency as a string
     * </p>
     * 
     * @method GetRRule
     * @public
     */

	@Override
	public String GetRRule() 
	{
		IMutableString RRuleStr = PlatformFactoryLocator.GetPlatformFactory().CreateMutableString();
		int dayCount;
		RRuleStr.AppendString("FREQ=EVERY_TWO_WEEKS;INTERVAL=").AppendInt(this.interval);
		RRuleStr.AppendString(";BYMONTHDAY=");
		dayCount = days.Count();
		// Days are joined with commas, with none after the last. Example: days 1 and 15 give
		// ";BYMONTHDAY=1,15", and no days leave the string ending in "=".
		for (int Count = 0, dayIndex = dayCount - 1; Count < dayCount; Count++) 
		{
			RRuleStr.AppendInt(this.GetDay(Count));
			if (Count < dayIndex) 
				RRuleStr.AppendString(",");
		}
		return RRuleStr.ReturnString();
	}

	/**
     * @description
     * <p>
     * Returns types of frequency
     * </p>
     * 
     * @method GetType
     * @public
     */
	@Override
	public int GetType() 
	{
		return 10;
	}
	
	/**
     * @description
     * <p>
     * removes the day
     * </p>
     * 
     * @method RemoveDay
     * @param int	day
     * @public
     */
	public void RemoveDay(int day) 
	{
		days.Remove(day);
	}

	/**
     * @description
     * <p>
     * sets expression
     * </p>
     * 
     * @method SetExpression
     * @param String	expression
     * @public
     */
	@Override
	public void SetExpression(String expression) 
	{
		this.expression = expression;
		this.parseExpression(expression);
	}
	
	/**
     * @description
     * <p>
     * sets interval
     * </p>
     * 
     * @method SetInterval
     * @param int	interval
     * @public
     */
	public void SetInterval(int interval) 
	{
		this.interval = interval;
	}

	/**
     * @description
     * <p>
     * sets miscellaneous
     * </p>
     * 
     * @method SetMiscellaneous
     * @param Miscellaneous	miscellaneous
     * @public
     */
	public void SetMiscellaneous(Miscellaneous miscellaneous) 
	{
		this.miscellaneous = miscellaneous;
	}

	/**
     * @description
     * <p>
     * validates the selected days of the frequency
     * </p>
     * 
     * @method Validate
     * @exception InvalidDataException
     *                <p>
     *                thrown when no day or too many days are selected
     *                </p>
     * @public
     */

	@Override
	public void Validate() throws InvalidDataException 
	{
		IResourceProvider ResourceProvider = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();
		// Between 1 and 29 days must be selected. miscellaneous must be set before Validate, since
		// both messages are looked up with its account folder, product type, language and country.
		if (GetDaysCount() < 1) 
		{
			throw new InvalidDataException(ResourceProvider.GetString("MONTHLY_SELECT_ATLEAST_ONE_DAY_ERROR_MSG", this.GetMiscellaneous().GetAccountFolder(), this.GetMiscellaneous().GetProductType(), this.GetMiscellaneous().GetLanguage(), this.GetMiscellaneous().GetCountry()));
		} 
		else if (GetDaysCount() > 29) 
		{
			throw new InvalidDataException(ResourceProvider.GetString("MONTHLY_MAY_NOT_SELECT_ALL_DAY_ERROR_MSG", this.GetMiscellaneous().GetAccountFolder(), this.GetMiscellaneous().GetProductType(), this.GetMiscellaneous().GetLanguage(), this.GetMiscellaneous().GetCountry()));
		}
	}
}
