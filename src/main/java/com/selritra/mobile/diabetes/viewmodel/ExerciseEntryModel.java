/*
 * Collects a day's exercise log book items in one list and serves them to the log book grid. Items
 * of other entry types are dropped when added, rows are matched by activity type id, and two
 * models are equal when their dates compare equal.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.framework.Entity;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;

public class ExerciseEntryModel extends AbstractElogEntryTypeDayModel
{
	public static final String CLASS_NAME = "ExerciseEntryModel";

	private final IDateTime date;

	private IWDObjectList entryList;

	private final IPlatformFactory platformFactory;

	public ExerciseEntryModel(final IDateTime date)
	{
		super();
		this.date = date;
		this.platformFactory = PlatformFactoryLocator.GetPlatformFactory();
		initList();
	}

	private void initList()
	{
		entryList = platformFactory.CreateWDObjectList();
	}

	@Override
	public void AddElogEntryItem(final LogBookItem logBookItem)
	{
		// only exercise entries (entry type 5) belong to this model
		if (logBookItem.entryTypeId != 5)
		{
			return;
		}
		entryList.AddItem(logBookItem);
	}

	@Override
	public void ClearModel()
	{
		// RemoveAll also empties the list object that any caller got from GetElogEntryItemList,
		// and then a new list replaces the field.
		entryList.RemoveAll();
		initList();
	}

	@Override
	public boolean CompareEntity(final Entity object)
	{
		final ExerciseEntryModel model = (ExerciseEntryModel)object;
		return model.date.Compare(date);
	}

	@Override
	public String GetClassName()
	{
		return CLASS_NAME;
	}

	@Override
	public String GetDescription(final int rowId, final int columnId)
	{
		return null;
	}

	@Override
	public IWDObjectList GetDiabetesElogEntryItemList(final int rowId)
	{
		final IWDObjectList diabetesElogEntryList = platformFactory.CreateWDObjectList();
		for (int i = 0; i < entryList.Count(); i++)
		{
			final LogBookItem logBookItem = (LogBookItem)entryList.GetItem(i);
			// The row id is matched against each item's activity type id; when nothing matches,
			// the returned list is empty rather than null.
			if (logBookItem.activityTypeId == rowId)
			{
				diabetesElogEntryList.AddItem(logBookItem.taggedDMElogEntry);
			}
		}
		return diabetesElogEntryList;
	}

	@Override
	public DiabetesElogEntry GetElogEntryItem(final int rowId, final int columnId)
	{
		// Both ids are ignored: the first item added is returned, or null when there are none.
		if (entryList.Count() > 0)
		{
			return ((LogBookItem)entryList.GetItem(0)).taggedDMElogEntry;
		}
		return null;
	}

	@Override
	public IWDObjectList GetElogEntryItemList(final int columnId)
	{
		// Returns the model's own list rather than a copy, so callers see later additions.
		return entryList;
	}

	@Override
	public boolean IsModelEmpty()
	{
		return entryList.Count() == 0;
	}

	@Override
	public void UpdateElogEntryItem(final LogBookItem entry)
	{
	}
}
