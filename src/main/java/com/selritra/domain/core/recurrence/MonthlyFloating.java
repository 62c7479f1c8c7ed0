package com.selritra.domain.core.recurrence;

import com.selritra.domain.core.medication.Miscellaneous;
import com.selritra.framework.Entity;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IIntList;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainException;

/**
 * business logic for monthly frequency pattern
 */
public class MonthlyFloating extends Frequency {

    /**
     * Pattern for chosen weekdays within one week of the month, every m_interval months.
     */
    public static final String CLASS_NAME = "MonthlyFloating";

    /////////////////////////////////////////////////////////////////
    // PUBLIC METHODS
    /////////////////////////////////////////////////////////////////

    public MonthlyFloating() {
        // Defaults are no week chosen (0), no days and every month. A null expression is built
        // from the fields on the first GetExpression call.
        m_weekOfTheMonth = 0;
        m_daysOfWeek = PlatformFactoryLocator.GetPlatformFactory().CreateIntList();
        m_interval = 1;
        m_expression = null;
    }

    /**
     * Always reports the date as scheduled. Only the overload taking start and end dates applies
     * the pattern.
     */
    @Override
    public boolean IsScheduledOn(IDateTime dateToSearchFor) {
        return true;
    }

    @Override
    public boolean IsScheduledOn(IDateTime dateToSearchFor, IDateTime startDate, IDateTime endDate) {
        boolean scheduled = false;
        IPlatformFactory factory = PlatformFactoryLocator.GetPlatformFactory();
        // All three adapters are created with the same arguments, so their year, month and day
        // fields can be compared directly.
        ICalendarAdapter startDateAdapter = factory.CreateCalendarAdapter(startDate, null,
                0);
        ICalendarAdapter endDateAdapter = PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter(endDate, null,
                0);
        ICalendarAdapter searchDateAdapter = PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter(
                dateToSearchFor, null, 0);

        // A null end date means the pattern has no end.
        if (endDate != null) {
            // An end date before the search date means nothing is scheduled.
            if (endDateAdapter.GetDateWithOutTime().GetDifferenceInSeconds(searchDateAdapter.GetDateWithOutTime()) < 0) {
                return false;
            }
        }

        // step 1. count the months between the start date and the search date
        int minus = 12 - startDateAdapter.GetMonth();
        // The sum reduces to (searchYear - startYear) * 12 + searchMonth - startMonth. Example:
        // start in month 11, search in month 2 of the next year gives 0 * 12 + 1 + 2 = 3.
        int minuendYear = startDateAdapter.GetYear();
        int minuendMonth = searchDateAdapter.GetMonth();
        int subtrahendYear = searchDateAdapter.GetYear();
        int restOfDays = (subtrahendYear - minuendYear - 1) * 12 + minus + minuendMonth;

        // A negative count means the search month lies before the start month. A date earlier
        // than the start but in the same month is rejected as well.
        // m_interval must not be 0, or the modulo below throws ArithmeticException.
        if (restOfDays < 0) {
            return false;
        }
        if (restOfDays == 0 && searchDateAdapter.GetDayOfMonth() < startDateAdapter.GetDayOfMonth()) {
            return false;
        }
        // step 2. check if periods match interval
        if (restOfDays % m_interval == 0) {
            // step 3. check if it satisfies condition( week in month)

            if (5 == m_weekOfTheMonth) {
                // last occurance in month
                if (this.weekOfMonth(searchDateAdapter.GetTotalDaysInMonth() - searchDateAdapter.GetDayOfMonth() + 1) != 1) {
                    return false;
                }
            } else {
                // With the default week of 0 this always returns false, since weekOfMonth never
                // yields less than 1.
                if (this.weekOfMonth(searchDateAdapter.GetDayOfMonth()) != m_weekOfTheMonth) {
                    return false;
                }
            }

            // step 4. check if day of week matches what is needed
            int lengthDaysOfWeek = m_daysOfWeek.Count();
            // Stored day numbers are compared straight against GetDayOfWeek, so both must use the
            // same numbering. An empty day list leaves the date unscheduled.
            for (int i = 0; i < lengthDaysOfWeek; i++) {
                if (m_daysOfWeek.GetItem(i) == searchDateAdapter.GetDayOfWeek()) {
                    scheduled = true;
                }
            }
        }

        return scheduled;
    }

    /**
     * Unlike the no-argument constructor, fields the expression leaves out keep Java's default of
     * 0, including m_interval. m_expression stays null, so GetExpression rebuilds the text from
     * the parsed fields.
     */
    public MonthlyFloating(String expression) {
        m_daysOfWeek = PlatformFactoryLocator.GetPlatformFactory().CreateIntList();
        parseExpression(expression);
    }

    /**
     * Adds a day to the list of days of week
     *
     * @param dayOfWeek
     */
    public void AddDay(int dayOfWeek) {
        m_daysOfWeek.AddItem(dayOfWeek);
        m_expression = null;
    }

    /**
     * Compares this entity with another one
     *
     *
     * @param entity
     *            , the entity to compare with
     * @return true if equal else false
     */
    @Override
    public boolean CompareEntity(Entity entity) {
        // The cast below throws ClassCastException for an entity that is not a Frequency.
        if (entity == null) {
            return false;
        }

        IStringService service = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
        // Equality is by type code and expression text, not by the individual fields.
        if (this.GetType() == ((Frequency) entity).GetType() && service.IsEqual(this.GetExpression(), ((Frequency) entity).GetExpression())) {
            return true;
        }
        return false;
    }

    /**
     * Creates deep cloned entity
     *
     * @return the deep cloned entity
     */
    @Override
    public Entity DeepCloneEntity() throws DomainException {
        // Days are copied into the clone's own list, while the Miscellaneous object is shared with
        // this instance.
        MonthlyFloating deepClonedEntity = new MonthlyFloating();
        deepClonedEntity.m_expression = this.m_expression;
        deepClonedEntity.m_interval = this.m_interval;
        deepClonedEntity.m_weekOfTheMonth = this.m_weekOfTheMonth;
        deepClonedEntity.SetMiscellaneous(this.GetMiscellaneous());
        for (int index = 0; index < this.GetCountOfWeekDays(); index++) {
            deepClonedEntity.AddDay(this.GetDay(index));

        }
        return deepClonedEntity;
    }

    /**
     * generates recurrence rule code for days
     */
    public String GenerateByDay(int recurrenceDayCode) {

        // Codes 1 to 7 map Sunday to Saturday, and any other code returns null. GetMiscellaneous()
        // must be set before a code in range is passed.
        String day = null;

        IResourceProvider provider = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();

        switch (recurrenceDayCode) {
            case 1:
                day = provider.GetString("STR_SUNDAY_SHORT", this.GetMiscellaneous().GetAccountFolder(), this.GetMiscellaneous().GetProductType(), this.GetMiscellaneous().GetLanguage(), this.GetMiscellaneous().GetCountry());
                break;

            case 2:
                day = provider.GetString("STR_MONDAY_SHORT", this.GetMiscellaneous().GetAccountFolder(), this.GetMiscellaneous().GetProductType(), this.GetMiscellaneous().GetLanguage(), this.GetMiscellaneous().GetCountry());
                break;

            case 3:
                day = provider.GetString("STR_TUESDAY_SHORT", this.GetMiscellaneous().GetAccountFolder(), this.GetMiscellaneous().GetProductType(), this.GetMiscellaneous().GetLanguage(), this.GetMiscellaneous().GetCountry());
                break;

            case 4:
                day = provider.GetString("STR_WEDNESDAY_SHORT", this.GetMiscellaneous().GetAccountFolder(), this.GetMiscellaneous().GetProductType(), this.GetMiscellaneous().GetLanguage(), this.GetMiscellaneous().GetCountry());
                break;

            case 5:
                day = provider.GetString("STR_THURSDAY_SHORT", this.GetMiscellaneous().GetAccountFolder(), this.GetMiscellaneous().GetProductType(), this.GetMiscellaneous().GetLanguage(), this.GetMiscellaneous().GetCountry());
                break;

            case 6:
                day = provider.GetString("STR_FRIDAY_SHORT", this.GetMiscellaneous().GetAccountFolder(), this.GetMiscellaneous().GetProductType(), this.GetMiscellaneous().GetLanguage(), this.GetMiscellaneous().GetCountry());
                break;

            case 7:
                day = provider.GetString("STR_SATURDAY_SHORT", this.GetMiscellaneous().GetAccountFolder(), this.GetMiscellaneous().GetProductType(), this.GetMiscellaneous().GetLanguage(), this.GetMiscellaneous().GetCountry());
                break;
        }

        return day;
    }

    @Override
    public String GetClassName() {
        return CLASS_NAME;
    }

    /**
     * Gets the number of week days scheduled
     *
     * @return count
     */
    public int GetCountOfWeekDays() {
        return m_daysOfWeek.Count();
    }

    /**
     * Returns the day value from the given index
     *
     * @param index
     * @return day
     */
    public int GetDay(int index) {
        return m_daysOfWeek.GetItem(index);
    }

    /**
     * gets value of days
     *
     * @return long value
     */
    public long GetDaysOfWeekValue() {
        // One bit (day - 1) per day, so Sunday (1) and Wednesday (4) give 1 + 8 = 9. The bits are
        // added, so a day listed twice carries into the next bit: two Sundays give 2, the Monday
        // bit.
        int value = 0;
        for (int i = 0; i < m_daysOfWeek.Count(); i++) {
            value += (1 << (m_daysOfWeek.GetItem(i) - 1));
        }
        return value;
    }

    @Override
    public String GetExpression() {
        // The text is cached once it is built or set. The setters clear it, so it is rebuilt
        // from the current fields.
        if (null == m_expression) {
            m_expression = this.buildExpression();
        }
        return m_expression;
    }

    public int GetInterval() {
        return m_interval;
    }

    public Miscellaneous GetMiscellaneous() {
        return m_miscellaneous;
    }

    @Override
    public String GetRRule() {
        IMutableString sb = PlatformFactoryLocator.GetPlatformFactory().CreateMutableString();
        sb.AppendString("FREQ=MONTHLY;INTERVAL=").AppendInt(m_interval);
        sb.AppendString(";BYDAY=").AppendInt(m_weekOfTheMonth);

        String day = null;

        for (int i = 0; i < m_daysOfWeek.Count(); i++) {
            day = this.GenerateByDay(m_daysOfWeek.GetItem(i));
            if (i > 0) {
                sb.AppendString(",").AppendInt(m_weekOfTheMonth);
            }
            sb.AppendString(day);
        }

        return sb.ReturnString();
    }

    /**
     * this method returns the recurrence type
     *
     * @return Recurrence type
     */
    @Override
    public int GetType() {
        // Type code compared in CompareEntity. It has to differ from the other Frequency classes
        // (Weekly 2, Yearly 4).
        return 6;
    }

    public int GetWeekOfTheMonth() {
        return m_weekOfTheMonth;
    }

    @Override
    public void Validate() throws DomainException {

    }

    public void SetDaysOfWeek(IIntList days) {
        // The caller's list is kept, not copied. Null is replaced with an empty list so Count()
        // can always be called.
        m_daysOfWeek = days;
        m_expression = null;
        if (m_daysOfWeek == null) {
            m_daysOfWeek = PlatformFactoryLocator.GetPlatformFactory().CreateIntList();
        }
    }

    @Override
    public void SetExpression(String expression) {
        // Parsed days replace the current list.
        m_daysOfWeek = PlatformFactoryLocator.GetPlatformFactory().CreateIntList();
        parseExpression(expression);
        m_expression = expression;
    }

    public void SetInterval(int interval) {
        m_interval = interval;
        m_expression = null;
    }

    public void SetMiscellaneous(Miscellaneous misc) {
        this.m_miscellaneous = misc;
    }

    public void SetWeekOfTheMonth(int week) {
        m_weekOfTheMonth = week;
        m_expression = null;
    }

    /////////////////////////////////////////////////////////////////
    // PRIVATE METHODS
    /////////////////////////////////////////////////////////////////

    /**
     * method to add the days base on long.
     *
     * @param val
     */
    private void addDaysFromValue(long val) {
        for (int index = 0; index < 7; index++) {
            // Only bits 0 to 6 are read and higher bits are ignored. Example: 9 adds days 1 and 4.
            long maskVal = 1 << index;
            if ((maskVal & val) != 0) {
                AddDay(index + 1); // index is 0-6, days are 1-7 with sunday == 1
            }
        }
    }

    /**
     * method to generate week of the month.
     *
     * @param dayOfMonth
     * @return integer value of week of the month
     */
    private int weekOfMonth(int dayOfMonth) {
        // Seven-day blocks from the 1st: days 1 to 7 give 1, 8 to 14 give 2, and 29 to 31 give 5.
        return ((dayOfMonth - 1) / 7) + 1;
    }

    /**
     * method to parse and process the expression
     *
     * @param expression
     */
    private void parseExpression(String expression) {
        IStringService service = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
        // The expression layout is interval,daysBitmask,weekOfTheMonth, in the same order
        // buildExpression writes it.
        IStringList items = service.SplitString(expression, ",");

        if (null != items && items.Count() > 0) {
            String item0 = items.GetItem(0);
            if (!service.IsNullOrEmpty(item0)) {
                m_interval = service.ParseInt(item0);
            }

            String item1 = items.GetItem(1);
            if (!service.IsNullOrEmpty(item1)) {
                long days = service.ParseLong(item1);
                addDaysFromValue(days);
            }
            String item2 = items.GetItem(2);
            if (!service.IsNullOrEmpty(item2)) {
                m_weekOfTheMonth = service.ParseInt(item2);
            }
        }
    }

    /**
     * method to generate a string format of expressions
     *
     * @return the build expression
     */
    private String buildExpression() {
        // Example: interval 2, days 2 and 6 (mask 2 + 32 = 34) and week 3 give "2,34,3".
        IMutableString sb = PlatformFactoryLocator.GetPlatformFactory().CreateMutableString();
        sb.AppendInt(m_interval);
        sb.AppendString(",");
        sb.AppendLong(GetDaysOfWeekValue());
        sb.AppendString(",");
        sb.AppendInt(m_weekOfTheMonth);
        return sb.ReturnString();
    }

    /////////////////////////////////////////////////////////////////
    // DATA MEMBERS
    /////////////////////////////////////////////////////////////////

    private String m_expression;
    private int m_interval;
    private IIntList m_daysOfWeek;
    private int m_weekOfTheMonth;
    private Miscellaneous m_miscellaneous;
}
