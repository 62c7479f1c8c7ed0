/*
 * Holds one log book cell's display values (blood glucose and carb text, notes, observation time
 * and the backing domain entry) along with its grid row, column, activity and entry type ids. Two
 * items are equal when their entry ids match through the string service. IsEmpty looks only at the
 * glucose, carb and notes values.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.framework.Entity;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;

public class ElogEntryItem extends Entity
{
	public static final String CLASS_NAME = "ElogEntryItem";
	public static final int ENTRY_TYPE_BG = 1;
	public static final int ENTRY_TYPE_MEDICATION = 2;

	public static final int ENTRY_TYPE_OBSERVATION = 3;

	private int activityTypeId;
	private String bgValue;
	private String carbsValue;
	private int columnId;

	private int elogEntryTypeId;
	private String entryId;
	private IStringList notesList;
	private IDateTime observationEntryDateTime;
	private String observationEntryTimeLabel;
	private int rowId;

	private DiabetesElogEntry taggedDMElogEntry;

	@Override
	public boolean CompareEntity(final Entity entity)
	{
		final ElogEntryItem elogEntryItem = (ElogEntryItem)entity;
		final IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
		// Equality ignores every other field, including row and column.
		return stringService.IsEqual(entryId, elogEntryItem.entryId);
	}

	@Override
	public String GetClassName()
	{
		return CLASS_NAME;
	}

	public boolean IsEmpty()
	{
		final IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
		// Empty means both text values are null or empty and the notes list is null or has no
		// items. For example, bgValue "" with carbsValue null and an empty notes list gives true,
		// while a single note gives false. Times and the tagged entry are not checked.
		return stringService.IsNullOrEmpty(bgValue) && stringService.IsNullOrEmpty(carbsValue) && ((notesList == null) || (notesList.Count() == 0));
	}

	/**
	 * Clears content only: entryId, rowId, columnId, activityTypeId and elogEntryTypeId stay, so
	 * the item keeps its identity and grid position, and IsEmpty returns true afterwards.
	 */
	public void Reset()
	{
		taggedDMElogEntry = null;
		bgValue = null;
		carbsValue = null;
		notesList = null;
		observationEntryDateTime = null;
		observationEntryTimeLabel = null;
	}

	public int getActivityTypeId()
	{
		return activityTypeId;
	}

	public String getBgValue()
	{
		return bgValue;
	}

	public String getCarbsValue()
	{
		return carbsValue;
	}

	public int getColumnId()
	{
		return columnId;
	}

	public int getElogEntryTypeId()
	{
		return elogEntryTypeId;
	}

	public String getEntryId()
	{
		return entryId;
	}

	public IStringList getNotesList()
	{
		return notesList;
	}

	public IDateTime getObservationEntryDateTime()
	{
		return observationEntryDateTime;
	}

	public String getObservationEntryTimeLabel()
	{
		return observationEntryTimeLabel;
	}

	public int getRowId()
	{
		return rowId;
	}

	public DiabetesElogEntry getTaggedDMElogEntry()
	{
		return taggedDMElogEntry;
	}

	public void setActivityTypeId(final int activityTypeId)
	{
		this.activityTypeId = activityTypeId;
	}

	public void setBgValue(final String bgValue)
	{
		this.bgValue = bgValue;
	}

	public void setCarbsValue(final String carbsValue)
	{
		this.carbsValue = carbsValue;
	}

	public void setColumnId(final int columnId)
	{
		this.columnId = columnId;
	}

	public void setElogEntryTypeId(final int elogEntryTypeId)
	{
		this.elogEntryTypeId = elogEntryTypeId;
	}

	public void setEntryId(final String entryId)
	{
		this.entryId = entryId;
	}

	/**
	 * Keeps the caller's list reference, so later changes to that list are seen by IsEmpty.
	 */
	public void setNotesList(final IStringList notesList)
	{
		this.notesList = notesList;
	}

	public void setObservationEntryDateTime(final IDateTime observationEntryDateTime)
	{
		this.observationEntryDateTime = observationEntryDateTime;
	}

	public void setObservationEntryTimeLabel(final String observationEntryTimeLabel)
	{
		this.observationEntryTimeLabel = observationEntryTimeLabel;
	}

	public void setRowId(final int rowId)
	{
		this.rowId = rowId;
	}

	public void setTaggedDMElogEntry(final DiabetesElogEntry taggedDMElogEntry)
	{
		this.taggedDMElogEntry = taggedDMElogEntry;
	}
}
