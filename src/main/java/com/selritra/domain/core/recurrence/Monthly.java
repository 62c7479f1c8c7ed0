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
 * Monthly class contains the days of the month on which a medication is taken
 * @package   com.selritra.domain.core.recurrence 
 * @class     Monthly
 */
public class Monthly extends Frequency {

	public static final String CLASS_NAME = "Monthly";

	/**
	 * List of days
	 * @type IIntList
	 * @attribute days
	 */
	private final IIntList days;
	
	/**
	 * Miscellaneous object of frequency
	 * @type Miscellaneous
	 * @attribute miscellaneous
	 */
	private Miscellaneous miscellaneous;

	/**
	 * Interval value
	 * @type Integer
	 * @attribute interval
	 */
	private int interval = 1;
	
	/**
	 * String representation of Interval between two doses
	 * @type String
	 * @attribute expression
	 */
	private String expression;
		
	public Monthly() {
		days = PlatformFactoryLocator.GetPlatformFactory().CreateIntList();
	}

	/**
     * @description
     * <p>
     * To determine whether medication has to be scheduled on given date
     * </p>
     * 
     * @method IsScheduledOn
     * @accessibility public
     */
	@Override
	public boolean IsScheduledOn(IDateTime Date, IDateTime startDate,
			IDateTime endDate) {
		// These dates are read with a null time zone, while the one-argument overload reads its
		// date in UTC.
		ICalendarAdapter StartDateAP = PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter(startDate, null, 0);
		ICalendarAdapter repeatDateAP = PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter(endDate, null, 0);
		ICalendarAdapter CurrentDateAP = PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter(Date, null, 0);
		
		// A null end date means the schedule has no end.
		if (endDate != null) 
		{
			if (repeatDateAP.GetDateWithOutTime().GetDifferenceInSeconds(CurrentDateAP.GetDateWithOutTime()) < 0) //if repeat date is lesser than current date, medication not scheduled
			{
				return false;
			}
		}

		int StartDateMonth = StartDateAP.GetMonth();
		int StartDateYear = StartDateAP.GetYear();
		int CurrentDateMonth = 0;
		int CurrentDateYear = 0;
		int DiffInMonth;

		CurrentDateMonth = CurrentDateAP.GetMonth();
		CurrentDateYear = CurrentDateAP.GetYear();

		// Counts the whole months from the start month to the checked month. Example: start
		// November 2023 and current February 2024 give 1 + 2 + 0 = 3. Within one year, March to
		// May gives 9 + 5 - 12 = 2.
		DiffInMonth = (12 - StartDateMonth) + CurrentDateMonth;
		DiffInMonth = DiffInMonth + (12 * ((CurrentDateYear - StartDateYear) - 1));

		// A negative count means a month before the start month, and a day before the start in
		// the start month is rejected as well. interval must not be 0, or the modulo throws
		// ArithmeticException. Example: interval 2 matches the start month and every second month
		// after it.
		if (DiffInMonth >= 0 && !(DiffInMonth == 0 && CurrentDateAP.GetDayOfMonth() < StartDateAP.GetDayOfMonth())) 
		{
			if ((DiffInMonth % interval) == 0) 
			{
				// As in the one-argument overload, a day beyond the end of the month falls on its
				// last day.
				for (int count = 0; count < days.Count(); count++) 
				{
					if (CurrentDateAP.GetDayOfMonth() == this.GetDay(count) || (CurrentDateAP.GetDayOfMonth() == CurrentDateAP.GetTotalDaysInMonth() && this.GetDay(count) > CurrentDateAP.GetTotalDaysInMonth()))
						return true;
				}
			}
		}
		return false;
	}

	public Monthly(String expression)
	{
		// The expression is stored as given and then parsed, so GetExpression returns it
		// unchanged.
		this.expression = expression;
		days = PlatformFactoryLocator.GetPlatformFactory().CreateIntList();
		parseExpression(expression);
	}
	 /**
     * @description
     * <p>
     * To determine whether medication has to be scheduled on given date
     * </p>
     * 
     * @method IsScheduledOn
     * @accessibility public
     */
	@Override
	public boolean IsScheduledOn(IDateTime Date) {

		// Only the listed days are checked, with no start date, end date or interval.
		ICalendarAdapter ac = PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter(Date, "UTC", 0);
		int currentDay = ac.GetDayOfMonth();
		int lastDOM = ac.GetTotalDaysInMonth();

		for (int index = 0; index < days.Count(); index++) 
		{
			int day = this.GetDay(index);
			// Example: day 31 matches April 30, and days 29, 30 and 31 all match February 28 in a
			// non-leap year.
			if((currentDay == day) || (currentDay == lastDOM && day > lastDOM )) //a day beyond the end of the month falls on its last day
			{
				return true;
			}
		}
		return false;
	}
	/**
     * @description
     * <p>
     * to add day of months
     * </p>
     * 
     * @method addDaysFromMask
     * @param long	mask
     * @private
     */
	private void addDaysFromMask(long mask) 
	{
		// Bit index i stands for day i + 1, so bits 0 to 30 cover days 1 to 31. Example: mask 5
		// adds days 1 and 3.
		for (int index = 0; index < 31; index++) 
		{
			if ((mask & (1 << index)) != 0)
				AddDay(index + 1);
		}
	}

	/**
     * @description
     * <p>
     * parses the interval value and the days mask
     * </p>
     * 
     * @method parseExpression
     * @param String expression
     * @private
     */
	private void parseExpression(String expression) 
	{
		IStringService service = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
		// The expression has the form "interval,mask". Example: "2,16385" gives interval 2 and
		// days 1 and 15.
		IStringList IntervalNV = service.SplitString(expression, ",");

		long daysBitValue = 0;
		if (IntervalNV != null && IntervalNV.Count() > 0) 
		{
			String intervalStr = IntervalNV.GetItem(0);
			if (!service.IsNullOrEmpty(intervalStr))
				interval = service.ParseInt(intervalStr);
			intervalStr = IntervalNV.GetItem(1);
			if (!service.IsNullOrEmpty(intervalStr)) 
			{
				daysBitValue = service.ParseLong(intervalStr);
			}
			// Days already held are cleared first, so a second SetExpression replaces the
			// earlier days.
			days.RemoveAll();
			this.addDaysFromMask(daysBitValue);
		}
	}

	/**
     * @description
     * <p>
     * returns the string combination of interval and days in bitvalue format
     * </p>
     * 
     * @method buildExpression
     * @private
     */
	private String buildExpression() 
	{
		IMutableString str = PlatformFactoryLocator.GetPlatformFactory().CreateMutableString();

		str.AppendInt(interval);
		str.AppendString(",");
		str.AppendLong(this.GetFrequencyValue()); // Get the expression of the
													// days

		return str.ReturnString();
	}
	
	/**
     * @description
     * <p>
     * to add days
     * </p>
     * 
     * @method AddDay
     * @accessibility public
     */
	public void AddDay(int day) 
	{
		days.AddItem(day);
	}

	/**
     * @description
     * <p>
     * to compare the entities
     * </p>
     * 
     * @method CompareEntity
     * @accessibility public
     */
	@Override
	public boolean CompareEntity(Entity entity) 
	{
		if (null == entity) 
		{
			return false;
		} 
		else 
		{
			// The && stops before the cast to Monthly unless the type codes match. Days are
			// compared as masks, and the interval is not compared.
			return ((this.GetType() == ((Frequency) entity).GetType()) && (((Monthly) entity).GetFrequencyValue() == this.GetFrequencyValue()));
		}
	}

	/**
     * @description
     * <p>
     * to clone the entity with same values
     * </p>
     * 
     * @method DeepCloneEntity
     * @accessibility public
     */
	@Override
	public Entity DeepCloneEntity() throws DomainException 
	{
		Monthly frequency = new Monthly();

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
	/**
     * @description
     * <p>
     * returns the class name
     * </p>
     * 
     * @method GetClassName
     * @accessibility public
     */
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
     * to build expression
     * </p>
     * 
     * @method GetExpression
     * @accessibility public
     */
	@Override
	public String GetExpression() 
	{
		// The expression is built only when none is stored. After that the cached string is
		// returned, even if the interval or the days change.
		if (expression == null) 
			expression = this.buildExpression();
		return expression;
	}
	/**
     * @description
     * <p>
     * to retrieve frequency value
     * </p>
     * 
     * @method GetFrequencyValue
     * @accessibility public
     */
	public long GetFrequencyValue() 
	{
		int value = 0;
		for (int index = 0; index < days.Count(); index++) 
		{
			// Example: days 1 and 15 give 1 + 16384 = 16385. A day listed twice is added twice, so
			// the sum no longer maps to the same days.
			value += (1 << (this.GetDay(index) - 1));
		}
		return value;
	}
	/**
     * @description
     * <p>
     * to retrieve interval
     * </p>
     * 
     * @method GetInterval
     * @accessibility public
     */
	public int GetInterval() 
	{
		return this.interval;
	}
	/**
     * @description
     * <p>
     * to retrieve miscellaneous
     * </p>
     * 
     * @method GetMiscellaneous
     * @accessibility public
     */
	public Miscellaneous GetMiscellaneous() 
	{
		return this.miscellaneous;
	}
	
	/**
     * @description
     * <p>
     * to retrieve the recurrence rule string
     * </p>
     * 
     * @method GetRRule
     * @accessibility public
     */
	@Override
	public String GetRRule() {
		IMutableString RRuleStr = PlatformFactoryLocator.GetPlatformFactory().CreateMutableString();
		int dayCount;
		RRuleStr.AppendString("FREQ=MONTHLY;INTERVAL=").AppendInt(this.interval);
		RRuleStr.AppendString(";BYMONTHDAY=");
		dayCount = days.Count();
		// Days are joined with commas, with none after the last. Example: interval 1 with days 1
		// and 15 gives "FREQ=MONTHLY;INTERVAL=1;BYMONTHDAY=1,15".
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
     * returns the type
     * </p>
     * 
     * @method GetType
     * @accessibility public
     */
	@Override
	public int GetType() 
	{
		return 3;
	}
	
	/**
     * @description
     * <p>
     * to remove the day
     * </p>
     * 
     * @method RemoveDay
     * @accessibility public
     */
	public void RemoveDay(int day) 
	{
		days.Remove(day);
	}
	
	/**
     * @description
     * <p>
     * to set expression
     * </p>
     * 
     * @method SetExpression
     * @accessibility public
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
     * to set interval
     * </p>
     * 
     * @method SetInterval
     * @accessibility public
     */
	public void SetInterval(int interval) 
	{
		this.interval = interval;
	}
	
	/**
     * @description
     * <p>
     * to set miscellaneous
     * </p>
     * 
     * @method SetMiscellaneous
     * @accessibility public
     */
	public void SetMiscellaneous(Miscellaneous miscellaneous) 
	{
		this.miscellaneous = miscellaneous;
	}
	
	/**
     * @description
     * <p>
     * validates the selected days, throwing when none or too many are selected
     * </p>
     * 
     * @method Validate
     * @accessibility public
     */
	@Override
	public void Validate() throws InvalidDataException 
	{
		IResourceProvider ResourceProvider = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();
		// Between 1 and 29 days must be selected. miscellaneous must be set first, because both
		// messages are looked up through it.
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
