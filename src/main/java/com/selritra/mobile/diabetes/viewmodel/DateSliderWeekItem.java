/*
 * Groups day items into one numbered week for a date slider; days are kept in the order they are
 * added and read back by position, and two weeks are equal when their week indexes match.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.Entity;
import com.selritra.framework.IEntityList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;

public class DateSliderWeekItem extends Entity
{
	public static final String CLASS_NAME = "DateSliderWeekItem";
	private final IEntityList dayItems;
	private final int weekIndex;
	/**
	 * This count is not enforced here, because AddDateSliderDayItem accepts any number of days.
	 */
	public static final int WEEK_SIZE = 7;

	public DateSliderWeekItem(final int weekIndex)
	{
		super();
		this.weekIndex = weekIndex;
		dayItems = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateEntityList();
	}

	public void AddDateSliderDayItem(final DateSliderDayItem dateSliderDayItem)
	{
		dayItems.AddItem(dateSliderDayItem);
	}

	@Override
	public boolean CompareEntity(final Entity entity)
	{
		final DateSliderWeekItem dateSliderWeekItem = (DateSliderWeekItem)entity;
		return (this.weekIndex == dateSliderWeekItem.weekIndex);
	}

	@Override
	public String GetClassName()
	{
		return CLASS_NAME;
	}

	/**
	 * Positions follow insertion order, so index 0 is the first day added.
	 */
	public DateSliderDayItem GetDateSliderDayItemAt(final int index)
	{
		return (DateSliderDayItem)dayItems.GetItem(index);
	}
}
