/*
 * Holds one prescription as public fields that are read and written directly, with CRUDOperation
 * starting as "U" on each new instance. The four CSV methods convert WeeklyAdminDayList and
 * MonthlyAdminDayList to and from delimited text. The getters join the items and return null for a
 * null or empty list. The setters parse integer tokens into a fresh list and leave the field
 * untouched when given null.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IIntList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;
import java.util.StringTokenizer;

public class MedPrescriptionDTO extends DataObject
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(MedPrescriptionDTO.class).getSerialVersionUID();

	public static final String EVENT_ID = "MedPrescriptionDTO";
	public static final String TAG = "MedPrescriptionDTO";

	/**
	 * Starts as "U" for every new instance; callers overwrite it when a different operation
	 * applies.
	 */
	public String CRUDOperation = "U";
	
    public static final int MED_DOSAGE_FORM_ID_PEN = 1;
    public static final int MED_DOSAGE_FORM_ID_VIAL = 2;
    
	public long PatientID;
	public long PrescriptionID;
	public int MedID;
	public long MedStartDate;
	public String PrescriptionGUID;
	public int IsMaxSingleDoseEntered;
	public int IsMaxDailyDoseEntered;
	public String RowVersionID;
	public int MedDosageFormId;
	public int BGUomID;
	public int MedPrescriptionFrequencyTypeID;
	public long CurrentCalendarDate;
	public DateTimeInfoDTO EntryDateTime;
	public double AsNeededPrescribedDose;
	public int ReasonID;
	public String ReasonText;
	public int RequestRx;
	public IWDObjectList MedPrescriptionDosageList;
	public IIntList WeeklyAdminDayList;
	public IIntList MonthlyAdminDayList;

	public String InsulinType;
	public long ImportedMedicationID;
	public String ImportedMedicationRowVersionID;
	public boolean IsC1ForDoseChange;

	public String MedCheckInMessageId;
	
	@Override
	public String GetClassName()
	{
		return this.getClass().getSimpleName();
	}

	@Override
	public String GetEventId()
	{
		return EVENT_ID;
	}
	
/**
 * Appends each item followed by the delimiter, then trims the trailing delimiter. For example, [1,
 * 3, 5] with "," becomes "1,3,5". A null or empty list yields null rather than an empty string.
 */
public String getCSVRepresentationOfWeeklyAdminDayList(String delimiter)
		{
			final StringBuilder buffer = new StringBuilder();
			
			if (WeeklyAdminDayList!=null && WeeklyAdminDayList.Count()>0)
			{
				for (int i=0; i < WeeklyAdminDayList.Count(); i++)
				{
					buffer.append(WeeklyAdminDayList.GetItem(i));
					buffer.append(delimiter);
				}
				// The cut removes exactly one trailing delimiter. This is only reached after the
				// Count() > 0 check, so the buffer always holds at least one delimiter to remove.
				return buffer.toString().substring(0, buffer.length()-delimiter.length());
			}
			else
			{
				return null;
			}
		}
		
		/**
		 * Same joining rule as the weekly getter. For example, [1, 15] with "|" gives "1|15", and
		 * a null or empty list gives null.
		 */
		public String getCSVRepresentationOfMonthlyAdminDayList(String delimiter)
		{
			final StringBuilder buffer = new StringBuilder();
			
			if (MonthlyAdminDayList!=null && MonthlyAdminDayList.Count()>0)
			{
				
				for (int i=0; i < MonthlyAdminDayList.Count(); i++)
				{
					buffer.append(MonthlyAdminDayList.GetItem(i));
					buffer.append(delimiter);
				}

				return buffer.toString().substring(0, buffer.length()-delimiter.length());
			}
			else
			{
				return null;
			}
		}
		
		
		/**
		 * StringTokenizer treats every character of the delimiter as a separator and skips empty
		 * tokens, so "1,,3" with "," gives [1, 3]. An empty string gives an empty list. A token
		 * that is not an integer makes parseInt throw before the field is assigned, so the old
		 * list stays in place.
		 */
		public void setCSVRepresentationOfWeeklyAdminDayList(String csvRepresentation, String delimiter)
		{
			if (csvRepresentation!=null)
			{
			StringTokenizer tokenizer = new StringTokenizer(csvRepresentation, delimiter);
					
				// The count is taken once up front, so the loop reads exactly that many tokens.
				final int listCount = tokenizer.countTokens();
				IIntList items = new com.selritra.android.core.collections.IntList();
		
				for (int i=0; i<listCount; i++)
				{
					items.AddItem(Integer.parseInt(tokenizer.nextToken()));
				}	
		
				this.WeeklyAdminDayList = items;
			}
			
		}

		
		/**
		 * Mirrors the weekly setter: null leaves MonthlyAdminDayList as it is, and any other input
		 * replaces it with a new parsed list.
		 */
		public void setCSVRepresentationOfMonthlyAdminDayList(String csvRepresentation, String delimiter)
		{
			
			if (csvRepresentation!=null)
			{
			StringTokenizer tokenizer = new StringTokenizer(csvRepresentation, delimiter);
			
				final int listCount = tokenizer.countTokens();
				IIntList items = new com.selritra.android.core.collections.IntList();

				for (int i=0; i<listCount; i++)
				{
					items.AddItem(Integer.parseInt(tokenizer.nextToken()));
				}	
		
				this.MonthlyAdminDayList = items;
			}
		}

}
