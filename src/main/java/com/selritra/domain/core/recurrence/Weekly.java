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
 * @brief class for weekly recurrence.
 * 
 */
public class Weekly extends Frequency
{

	public static final String CLASS_NAME = "Weekly";

	/**
	 * default constructor
	 */
	public Weekly()
	{
		// Interval keeps its field default of 1, and the day list starts empty.
		daysOfWeek = PlatformFactoryLocator.GetPlatformFactory().CreateIntList();
	}

	@Override
	public boolean IsScheduledOn(IDateTime dateToSearchFor, IDateTime startDate, IDateTime endDate)
	{
		boolean scheduled = false;
		ICalendarAdapter startDateAdapter = PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter(startDate, null, 0);
		ICalendarAdapter endDateAdapter = PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter(endDate, null, 0);
		ICalendarAdapter searchDateAdapter = PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter(dateToSearchFor, null, 0);

		if (endDate != null)
		{
			// An end date before the search date means nothing is scheduled.
			if (endDateAdapter.GetDateWithOutTime().GetDifferenceInSeconds(searchDateAdapter.GetDateWithOutTime()) < 0)
			{
				return false;
			}
		}

		// weeks between the start date and the search date
		int minus = 52 - startDateAdapter.GetWeekOfYear();
		// Weeks are counted as (searchYear - startYear) * 52 + searchWeek - startWeek, and
		// minuendMonth holds a week of the year here. Example: start in week 50, search in week 3
		// of the next year gives 0 * 52 + 2 + 3 = 5.
		int minuendYear = startDateAdapter.GetYear();
		int minuendMonth = searchDateAdapter.GetWeekOfYear();
		int subtrahendYear = searchDateAdapter.GetYear();
		int restOfDays = (subtrahendYear - minuendYear - 1) * 52 + minus + minuendMonth;
		// A negative count means the search week precedes the start week. m_interval must not be
		// 0, or the modulo throws ArithmeticException.
		if (restOfDays >= 0 && restOfDays % m_interval == 0)
		{
			int lengthDaysOfWeek = daysOfWeek.Count();
			for (int i = 0; i < lengthDaysOfWeek; i++)
			{
				if (daysOfWeek.GetItem(i) == searchDateAdapter.GetDayOfWeek())
				{
					scheduled = true;
					break;
				}
			}
		}

		return scheduled;
	}

	/**
	 * ctr with expression.
	 * 
	 * @param expression
	 */
	public Weekly(String expression)
	{
		// The given text is kept as is, so GetExpression returns it unchanged rather than
		// rebuilding it.
		daysOfWeek = PlatformFactoryLocator.GetPlatformFactory().CreateIntList();
		parseExpression(expression);
		m_expression = expression;
	}

	@Override
	public boolean IsScheduledOn(IDateTime dateToSearchFor)
	{
		boolean scheduled = false;
		// Checks only the weekday, read in UTC. Interval and start date play no part here.
		ICalendarAdapter adapter = PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter(dateToSearchFor, "UTC", 0);
		for (int i = 0; i < daysOfWeek.Count(); i++)
		{
			if (adapter.GetDayOfWeek() == daysOfWeek.GetItem(i))
			{
				scheduled = true;
				break;
			}
		}

		return scheduled;
	}

	/**
	 * Adds a day to the list of days of week
	 * 
	 * @param dayOfWeek
	 */
	public void AddDay(int dayOfWeek)
	{
		daysOfWeek.AddItem(dayOfWeek);
		m_expression = null;
	}

	public void RemoveDay(int dayOfWeek)
	{
		daysOfWeek.Remove(dayOfWeek);
		m_expression = null;
	}

	/**
	 * Compares this entity with another one
	 * 
	 * 
	 * @param baseObject
	 *            , the entity to compare with
	 * @return true if equal else false
	 */
	@Override
	public boolean CompareEntity(Entity baseObject)
	{
		// The type code, the day bitmask and the interval are compared. The casts throw
		// ClassCastException for an entity of another class.
		if (baseObject != null && this.GetType() == ((Frequency) baseObject).GetType() && ((Weekly) baseObject).GetFrequencyValue() == GetFrequencyValue()
				&& ((Weekly) baseObject).GetInterval() == GetInterval())
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Creates deep cloned entity
	 * 
	 * @return the deep cloned entity
	 */

	@Override
	public Entity DeepCloneEntity() throws DomainException
	{
		// Days are copied into the clone's own list, while Miscellaneous is shared.
		Weekly deepClonedEntity = new Weekly();
		deepClonedEntity.m_expression = this.m_expression;
		deepClonedEntity.m_interval = this.m_interval;
		deepClonedEntity.SetMiscellaneous(this.GetMiscellaneous());

		for (int index = 0; index < this.daysOfWeek.Count(); index++)
		{
			deepClonedEntity.AddDay(this.daysOfWeek.GetItem(index));
		}

		return deepClonedEntity;
	}

	@Override
	public String GetClassName()
	{
		return CLASS_NAME;
	}

	public int GetDay(int index)
	{
		return daysOfWeek.GetItem(index);
	}

	public int GetDaysCount()
	{
		return daysOfWeek.Count();
	}

	@Override
	public String GetExpression()
	{
		if (null == m_expression)
		{
			m_expression = buildExpression();
		}
		return m_expression;
	}

	/**
	 * gets value of days
	 * 
	 * @return long value
	 */
	public long GetFrequencyValue()
	{
		// Same mask as the expression's second field, one bit (day - 1) per day. Example: days 2,
		// 4 and 6 give 2 + 8 + 32 = 42.
		int value = 0;
		for (int i = 0; i < daysOfWeek.Count(); i++)
		{
			value += (1 << (daysOfWeek.GetItem(i) - 1));
		}
		return value;
	}

	public int GetInterval()
	{
		return m_interval;
	}

	public Miscellaneous GetMiscellaneous()
	{
		return m_miscellaneous;
	}

	@Override
	public String GetRRule()
	{
		IMutableString sb = PlatformFactoryLocator.GetPlatformFactory().CreateMutableString();
		// Example for interval 2: FREQ=WEEKLY;INTERVAL=2;BYDAY= followed by the localized short
		// names, with commas between them and none after the last. An empty day list leaves
		// nothing after BYDAY=.
		sb.AppendString("FREQ=WEEKLY;INTERVAL=").AppendInt(m_interval);
		sb.AppendString(";BYDAY=");
		int length = daysOfWeek.Count();
		int lastIndex = length - 1;
		for (int i = 0; i < length; i++)
		{
			sb.AppendString(dayName(daysOfWeek.GetItem(i)));
			if (i < lastIndex)
			{
				sb.AppendString(",");
			}
		}
		return sb.ReturnString();

	}

	@Override
	public int GetType()
	{
		// Type code compared in CompareEntity.
		return 2;
	}

	/**
	 * @param expression
	 * 
	 */
	@Override
	public void SetExpression(String expression)
	{
		// Parsed days replace the current list.
		daysOfWeek.RemoveAll();
		parseExpression(expression);
		m_expression = expression;

	}

	/**
	 * @param interval
	 * 
	 */
	public void SetInterval(int interval)
	{
		m_interval = interval;
		m_expression = null;
	}

	public void SetMiscellaneous(Miscellaneous misc)
	{
		m_miscellaneous = misc;
	}

	@Override
	public void Validate() throws DomainException
	{
		IResourceProvider provider = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();
		// A valid pattern names 1 to 6 days, and all seven are rejected. Entries are counted, so a
		// repeated day counts twice. GetMiscellaneous() must be set to build either message.
		if (this.GetDaysCount() < 1)
		{

			throw new InvalidDataException(provider.GetString("WEEKLY_SELECT_ATLEAST_ONE_DAY_ERROR_MSG", this.GetMiscellaneous().GetAccountFolder(), this.GetMiscellaneous().GetProductType(),
					this.GetMiscellaneous().GetLanguage(), this.GetMiscellaneous().GetCountry()));
		}
		if (this.GetDaysCount() > 6)
		{
			throw new InvalidDataException(provider.GetString("WEEKLY_MAY_NOT_SELECT_ALL_DAY_ERROR_MSG", this.GetMiscellaneous().GetAccountFolder(), this.GetMiscellaneous().GetProductType(),
					this.GetMiscellaneous().GetLanguage(), this.GetMiscellaneous().GetCountry()));
		}

	}

	/**
	 * method to add the days base on long.
	 * 
	 * @param val
	 */
	private void addDaysFromValue(long val)
	{
		for (int index = 0; index < 7; index++)
		{
			// Only bits 0 to 6 are read. Example: 42 adds days 2, 4 and 6.
			long maskVal = 1 << index;
			if ((maskVal & val) != 0)
			{
				this.AddDay(index + 1); // index is 0-6, days are 1-7 with sunday == 1
			}
		}
	}

	/**
	 * Gives the short name for the day number.
	 * 
	 * @param day
	 *            , number of the day
	 * @return short name of the day
	 */
	private String dayName(int day)
	{
		IResourceProvider provider = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();
		String dayName = null;
		switch (day)
		{
			case 1:
				dayName = provider.GetString("STR_SUNDAY_SHORT", this.GetMiscellaneous().GetAccountFolder(), this.GetMiscellaneous().GetProductType(), this.GetMiscellaneous().GetLanguage(),
						this.GetMiscellaneous().GetCountry());
				break;

			case 2:
				dayName = provider.GetString("STR_MONDAY_SHORT", this.GetMiscellaneous().GetAccountFolder(), this.GetMiscellaneous().GetProductType(), this.GetMiscellaneous().GetLanguage(),
						this.GetMiscellaneous().GetCountry());
				break;

			case 3:
				dayName = provider.GetString("STR_TUESDAY_SHORT", this.GetMiscellaneous().GetAccountFolder(), this.GetMiscellaneous().GetProductType(), this.GetMiscellaneous().GetLanguage(),
						this.GetMiscellaneous().GetCountry());
				break;

			case 4:
				dayName = provider.GetString("STR_WEDNESDAY_SHORT", this.GetMiscellaneous().GetAccountFolder(), this.GetMiscellaneous().GetProductType(), this.GetMiscellaneous().GetLanguage(),
						this.GetMiscellaneous().GetCountry());
				break;

			case 5:
				dayName = provider.GetString("STR_THURSDAY_SHORT", this.GetMiscellaneous().GetAccountFolder(), this.GetMiscellaneous().GetProductType(), this.GetMiscellaneous().GetLanguage(),
						this.GetMiscellaneous().GetCountry());
				break;

			case 6:
				dayName = provider.GetString("STR_FRIDAY_SHORT", this.GetMiscellaneous().GetAccountFolder(), this.GetMiscellaneous().GetProductType(), this.GetMiscellaneous().GetLanguage(),
						this.GetMiscellaneous().GetCountry());
				break;

			case 7:
				dayName = provider.GetString("STR_SATURDAY_SHORT", this.GetMiscellaneous().GetAccountFolder(), this.GetMiscellaneous().GetProductType(), this.GetMiscellaneous().GetLanguage(),
						this.GetMiscellaneous().GetCountry());
				break;
		}

		return dayName;
	}

	/**
	 * method to parse and process the expression
	 * 
	 * @param expression
	 */
	private void parseExpression(String expression)
	{
		IStringService service = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
		// A null or empty expression leaves interval and days unchanged.
		if (!service.IsNullOrEmpty(expression))
		{
			IStringList items = service.SplitString(expression, ",");

			if (null != items && items.Count() > 0)
			{
				String item0 = items.GetItem(0);
				if (!service.IsNullOrEmpty(item0))
				{
					m_interval = service.ParseInt(item0);

				}

				String item1 = items.GetItem(1);
				if (!service.IsNullOrEmpty(item1))
				{
					long days = service.ParseLong(item1);
					addDaysFromValue(days);
				}

			}
		}
	}

	/**
	 * method to generate a string format of expressions
	 * 
	 * @return the build expression
	 */
	private String buildExpression()
	{
		IMutableString sb = PlatformFactoryLocator.GetPlatformFactory().CreateMutableString();
		// The layout is interval,daysBitmask, e.g. "1,42", the order parseExpression reads.
		sb.AppendInt(m_interval);
		sb.AppendString(",");
		sb.AppendLong(this.GetFrequencyValue());
		return sb.ReturnString();
	}

	/////////////////////////////////////////////////////////////////
	// DATA MEMBERS
	/////////////////////////////////////////////////////////////////

	// This is the interval in weeks to wait for generation of occurrences.
	private int m_interval	= 1;
	/**
	 * Final, so the list object is never replaced. Days change only through AddDay, RemoveDay and
	 * SetExpression.
	 */
	private final IIntList daysOfWeek;
	private String m_expression;
	private Miscellaneous m_miscellaneous;

}
