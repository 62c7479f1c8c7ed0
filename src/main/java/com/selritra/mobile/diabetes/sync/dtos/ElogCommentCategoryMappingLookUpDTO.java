/*
 * Maps an e-log entry type code to a comma-separated string of comment category IDs. Four type
 * codes are defined as constants.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class ElogCommentCategoryMappingLookUpDTO extends DataObject
{

	private static final long	serialVersionUID				= ObjectStreamClass.lookup(
																		ElogCommentCategoryMappingLookUpDTO.class).getSerialVersionUID();
	public static final String	TAG								= "ElogCommentCategoryMappingLookUpDTO";
	public int					ElogEntryType;
	/**
	 * The IDs are kept as one string here. Nothing in this class splits or checks it.
	 */
	public String				CommaSeparatedCommentCategoryIds;
	public String				CRUDOperation					= "U";

	public static final String	EVENT_ID						= "ElogCommentCategoryMappingLookUpDTO";
	/**
	 * These are the possible ElogEntryType values: 1 for BG, 2 for BP, 3 for food and 4 for sleep.
	 */
	public static final int		ELOG_ENTRY_TYPE_BG				= 1;
	public static final int		ELOG_ENTRY_TYPE_BP				= 2;
	public static final int		ELOG_ENTRY_TYPE_FOOD			= 3;
	public static final int		ELOG_ENTRY_TYPE_SLEEP			= 4;

	public String GetClassName()
	{
		return this.getClass().getSimpleName();
	}

	public String GetEventId()
	{
		return EVENT_ID;
	}

}
