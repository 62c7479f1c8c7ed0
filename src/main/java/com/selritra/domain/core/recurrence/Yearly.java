/*
 * Yearly recurrence keeps an interval in years, a month and a day of the month, and converts them
 * to and from a comma-separated expression and an RRULE string. The three-argument IsScheduledOn
 * checks the end date first, then the year distance against the interval, then an exact month and
 * day match. GetExpression caches the text it builds; the month, day and interval setters clear
 * that cache so the next call rebuilds it.
 */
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
 * business logic for yearly feature
 *  
 */
public class Yearly extends Frequency {

	///////////////////////////////////////////////////////////////// 
	// Public Constants
	///////////////////////////////////////////////////////////////// 
	
	public static final String CLASS_NAME = "yearly";
	
	///////////////////////////////////////////////////////////////// 
	// PUBLIC METHODS
	///////////////////////////////////////////////////////////////// 
	
	/**
	 * constructor
	 */
	public Yearly() {
	}


	/**
	 * Every date counts as scheduled here; only the three-argument overload tests the interval,
	 * month and day.
	 */
	@Override
	public boolean IsScheduledOn(IDateTime dateToSearchFor) {
		//not implemented
		return true;
	}

	@Override
	public boolean IsScheduledOn(IDateTime dateToSearchFor,
			IDateTime startDate, IDateTime endDate) {
		// The start adapter is read unconditionally below, while the end adapter is read only when
		// endDate is not null.
		ICalendarAdapter startDateAdapter = PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter(startDate, null, 0);
		ICalendarAdapter endDateAdapter = PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter(endDate,  null, 0);
		ICalendarAdapter searchDateAdapter = PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter(dateToSearchFor, null, 0);

		if (endDate != null)
		{
			// An end date before the search date means nothing is scheduled.
			if (endDateAdapter.GetDateWithOutTime().GetDifferenceInSeconds(searchDateAdapter.GetDateWithOutTime()) < 0)
			{
				return false;
			}
		}

		
		// Only whole years are compared. For example, start 2020, search 2026 and interval 3 give
		// 6, and 6 % 3 == 0, so the month and day are checked next. A search year before the start
		// year gives a negative value and returns false.
		int minuend = searchDateAdapter.GetYear() - startDateAdapter.GetYear();
		 
		// An interval of 0 makes the modulo throw ArithmeticException.
		if (minuend >= 0 && minuend % this.m_interval == 0){
			
			int monthSearched = searchDateAdapter.GetMonth();
			int dateSearched = searchDateAdapter.GetDayOfMonth();
			if( monthSearched == m_month && dateSearched == m_dayOfMonth) {
				return true;
			}
		}
		return false;
	}
    
	/**
	 * constructor with expression
	 * @param expression
	 */
	public Yearly(String expression){
		parseExpression(expression);
		m_expression = expression;
	}
	
	
    /**
	 * Compares two entities
	 * 
	 * @param obj
	 * @return true if equal else false
	 */
	@Override
	public boolean CompareEntity(Entity obj) {
		boolean isEquals = false;
		if (obj == null) {
			isEquals = false;
		} else if (this.GetType() != ((Frequency)obj).GetType() ) {
			isEquals = false;
		} else if (this.GetDayOfMonth() != ((Yearly)obj).GetDayOfMonth()) {
			isEquals = false;
		} else if (! this.GetExpression().equals(((Yearly)obj).GetExpression())) {
			isEquals = false;
		} else if (this.GetInterval() != ((Yearly)obj).GetInterval()) {
			isEquals = false;
		} else if (this.GetMonth() != ((Yearly)obj).GetMonth()) {
			isEquals = false;
		} else  {
			isEquals = true;		
		}
		
		return isEquals;
	}

	/**
	 * Clone this Instance of Entity
	 * 
	 * @return clonedEntity 
	 * 
	 */
	@Override
	public Entity DeepCloneEntity() throws DomainException {
		Yearly clonedEntity = new Yearly();
		// The cached text is copied with the fields, so the clone returns the same expression
		// without rebuilding it.
		clonedEntity.m_expression = this.m_expression;
		clonedEntity.m_interval = this.m_interval;
		clonedEntity.m_month = this.m_month;
		clonedEntity.m_dayOfMonth = this.m_dayOfMonth;
		
		return clonedEntity;
	}
	
	@Override
	public String GetClassName() {

		return CLASS_NAME;
	}
	
	public int GetDayOfMonth() {
		return m_dayOfMonth;
	}


	@Override
	public String GetExpression() {
		if ( null == m_expression){
			m_expression = buildExpression();
		}
		return m_expression;
	}

	public int GetInterval() {
		return m_interval;
	}

	public int GetMonth() {
		return m_month;
	}

	@Override
	public String GetRRule() {
		IMutableString sb = PlatformFactoryLocator.GetPlatformFactory().CreateMutableString();
		// Interval 1, month 3 and day 15 give "FREQ=YEARLY;INTERVAL=1;BYMONTH=3;BYMONTHDAY=15".
		sb.AppendString("FREQ=YEARLY;INTERVAL=").AppendInt(m_interval);
		sb.AppendString(";BYMONTH=").AppendInt(m_month);
		sb.AppendString(";BYMONTHDAY=").AppendInt(m_dayOfMonth);
		return sb.ReturnString();
	}
	
	@Override
	public int GetType() {
		return 4;
	}


	public void SetDayOfMonth(int dayOfMonth) {
		m_dayOfMonth = dayOfMonth;
		m_expression = null;
	}


	@Override
	public void SetExpression(String expression) {
		parseExpression(expression);
		// Assigned after parsing because SetMonth and SetDayOfMonth inside parseExpression clear
		// the cache. Fields missing from the text keep their previous values.
		this.m_expression = expression;
	}

	
	public void SetInterval( int interval){
		m_interval = interval;
		m_expression = null;
	}


	public void SetMonth(int month) {
		m_month = month;
		m_expression = null;
	}
	
	/**
	 * method to validate an entity
	 */	
	@Override
	public void Validate() throws DomainException {
		
	}


	
	///////////////////////////////////////////////////////////////// 
	// PRIVATE METHODS
	///////////////////////////////////////////////////////////////// 
	
	 
	/**
	 * method to parse and process the expression
	 * using comma has  a delimiter
	 * @param expression
	 */
	private void parseExpression(String expression) {
		IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
		IStringList items = stringService.SplitString(expression, ",");
		if( null != items && items.Count() > 0){
			// Positions 0, 1 and 3 hold the interval, the day and the month, and position 2 is
			// ignored. This matches the empty slot that buildExpression writes: "2,15,,3" gives
			// interval 2, day 15 and month 3.
			String interval = items.GetItem(0);
			if ( !stringService.IsNullOrEmpty(interval)){
				m_interval = stringService.ParseInt(interval);
			}
			String month = items.GetItem(3);
			if ( !stringService.IsNullOrEmpty(month)){
				SetMonth(stringService.ParseInt(month));
			}
			String day = items.GetItem(1);
			if ( !stringService.IsNullOrEmpty(day)){
				SetDayOfMonth(stringService.ParseInt(day));
			}
		}
	}
	
	/**
	 * method to generate a string format of expressions
	 * @return the built expression
	 */
	private String buildExpression(){
		IMutableString sb = PlatformFactoryLocator.GetPlatformFactory().CreateMutableString();
		// Writes interval, day, an empty field, then month. For example, interval 1, day 25 and
		// month 12 give "1,25,,12", which parseExpression reads back into the same values.
		sb.AppendInt(m_interval);
		sb.AppendString(",");
		sb.AppendInt(m_dayOfMonth);		
		sb.AppendString(",");
		sb.AppendString(",");
		sb.AppendInt(m_month);
		return sb.ReturnString();
	}
	
	
	///////////////////////////////////////////////////////////////// 
	// DATA MEMBERS
	///////////////////////////////////////////////////////////////// 
	
	// day of month for yearly schedule
	private int m_dayOfMonth;
	// expression format
	private String m_expression;
	//interval for frequency
	private int m_interval = 1;
	//month for yearly schedule
	private int m_month;
	
}
