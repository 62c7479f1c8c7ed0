/*
 * Carries one sync response: a sync time, a list of string log ids, a prediction delay in
 * milliseconds, two object lists and an optional GlucosePredictionLookUpDTO. clone makes a deep
 * copy, cloning each element of both object lists and the prediction. DeepCloneEntity and
 * CompareEntity hand the framework's Entity calls to clone and equals. equals and hashCode use the
 * same six fields. The CSV pair converts ECGMDelElogIds to a delimited string and back.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.StringList;
import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;
import java.util.StringTokenizer;

/**
 * Module : Diabetes
 *
 * Description : CGMBGSyncResponseDTO 
 * 
 */
public class CGMBGSyncResponseDTO extends DataObject  implements Cloneable
{
	private static final long serialVersionUID = ObjectStreamClass.lookup( CGMBGSyncResponseDTO.class ).getSerialVersionUID();
	
	public static final String TAG = "CGMBGSyncResponseDTO";
	public static final String EVENT_ID = "CGMBGSyncResponseDTO";
	
	/**
	 * default value 
	 */
	public long SyncDateTime;
	/**
	 * Null Reference 
	 */
	public IStringList ECGMDelElogIds;
	/**
	 * default value 
	 */
	public int GlucosePredictionRequestDelayInMillis;
	/**
	 * Null Reference 
	 */
	public IWDObjectList ECGMEntry;
	/**
	 * Null Reference 
	 */
	public IWDObjectList CgmFeedbackMessageList;
	/**
	 * Null Reference 
	 */
	public GlucosePredictionLookUpDTO GlucosePrediction;

	/**
	 * Starts as "U" and is left out of clone, equals and hashCode, so a copy resets it to "U".
	 */
	public String CRUDOperation = "U";

	public CGMBGSyncResponseDTO ()
	{

	}

	public CGMBGSyncResponseDTO clone () throws CloneNotSupportedException
	{
		CGMBGSyncResponseDTO   cGMBGSyncResponse = new CGMBGSyncResponseDTO ();
		cGMBGSyncResponse.SyncDateTime = SyncDateTime;
		// Each list is rebuilt only when present, and a null list stays null in the copy. The
		// string ids go into a new StringList, so the copy's list can change without touching this
		// one.
		if (this.ECGMDelElogIds != null )
		{
			StringList temp = new StringList();
			for(int i = 0; i < ECGMDelElogIds.Count();i++)
			{
				temp.AddItem(ECGMDelElogIds.GetItem(i));
			}
			cGMBGSyncResponse.ECGMDelElogIds = temp;
		}

		cGMBGSyncResponse.GlucosePredictionRequestDelayInMillis = GlucosePredictionRequestDelayInMillis;
		if (this.ECGMEntry != null )
		{
			WDObjectList temp = new WDObjectList();
			for(int i = 0; i < ECGMEntry.Count();i++)
			{
				// Every element is cast to CGMELOGEntryDTO before cloning, so ECGMEntry must hold
				// only that type; any other element throws ClassCastException here.
				temp.AddItem( ((CGMELOGEntryDTO)ECGMEntry.GetItem(i)).clone());
			}			
			cGMBGSyncResponse.ECGMEntry = temp;
		}
			
		if (this.CgmFeedbackMessageList != null )
		{
			WDObjectList temp = new WDObjectList();
			for(int i = 0; i < CgmFeedbackMessageList.Count();i++)
			{
				// Same rule as above: every element must be a CgmFeedbackMessageFragmentDTO, or
				// the cast throws.
				temp.AddItem( ((CgmFeedbackMessageFragmentDTO)CgmFeedbackMessageList.GetItem(i)).clone());
			}			
			cGMBGSyncResponse.CgmFeedbackMessageList = temp;
		}
		if (GlucosePrediction != null)
		{
			cGMBGSyncResponse.GlucosePrediction = GlucosePrediction.clone();
		}
		return cGMBGSyncResponse;
	}

	public boolean CompareEntity (Entity obj)
	{
		return this.equals(obj);
	}

	public Entity DeepCloneEntity () throws DomainException
	{
		try
		{
			return this.clone();
		}
		catch (CloneNotSupportedException e)
		{
			// Converts the checked clone failure into the DomainException that the Entity API
			// declares, keeping the original as the cause.
			DomainException de = new DomainException ();
			de.initCause(e);
			throw de;
		}
	}

	
	public String GetClassName ()
	{
		return getClass().getSimpleName();

	}

	
	public String GetEventId ()
	{

		return EVENT_ID;
	}

	
	public boolean equals (Object obj)
	{
		if (this == obj)
		{
            return true;
		}

		if (obj == null)
		{
            return false;
		}

		if (getClass() != obj.getClass()){
			return false;
		}
	
		CGMBGSyncResponseDTO other = (CGMBGSyncResponseDTO)obj;

		if (this.SyncDateTime != other.SyncDateTime){
			return false;
		}

		if (this.ECGMDelElogIds == null)
		{
			if (other.ECGMDelElogIds != null){
				return false;
			}
		}
		else if (!this.ECGMDelElogIds.equals(other.ECGMDelElogIds)){
			return false;
		}

		if (this.GlucosePredictionRequestDelayInMillis != other.GlucosePredictionRequestDelayInMillis){
			return false;
		}

		if (this.ECGMEntry == null)
		{
			if (other.ECGMEntry != null){
				return false;
			}
		}
		else if (!this.ECGMEntry.equals(other.ECGMEntry)){
			return false;
		}
		
		if (this.CgmFeedbackMessageList == null)
		{
			if (other.CgmFeedbackMessageList != null){
				return false;
			}
		}
		else if (!this.CgmFeedbackMessageList.equals(other.CgmFeedbackMessageList)){
			return false;
		}
		
		if (this.GlucosePrediction == null)
		{
			if (other.GlucosePrediction != null){
				return false;
			}
		}
		else if (!this.GlucosePrediction.equals(other.GlucosePrediction)){
			return false;
		}


		return true;
	}
	public String getCSVRepresentationOfECGMDelElogIds(String delimiter)
	{
		StringBuilder builder = new StringBuilder();
		// Returns null when the list is null or empty. Otherwise ids "a1" and "b2" with ";" build
		// "a1;b2;", and the final delimiter is cut to give "a1;b2". A longer delimiter is removed
		// in full, because the substring drops delimiter.length() characters.
		if(ECGMDelElogIds != null && ECGMDelElogIds.Count() >0)
		{
			for (int i = 0; i < ECGMDelElogIds.Count(); i++ )  
			{  
				builder.append(ECGMDelElogIds.GetItem(i));
				builder.append(delimiter);
			}
			return builder.toString().substring(0,builder.length()-delimiter.length());
		}
		else
		{
			return null;
		}
	}

	
	public int hashCode ()
	{
		final int prime = 31; 
		int result = 1; 
		// The long time is folded into an int by XOR of its two 32-bit halves. The fields are
		// mixed in the same order that equals checks them.
		result = prime * result + (int)(SyncDateTime ^ (SyncDateTime >>> 32)); 
		result = prime * result + ((ECGMDelElogIds == null) ? 0 : ECGMDelElogIds.hashCode()); 
		result = prime * result + GlucosePredictionRequestDelayInMillis; 
		result = prime * result + ((ECGMEntry == null) ? 0 : ECGMEntry.hashCode()); 
		result = prime * result + ((CgmFeedbackMessageList == null) ? 0 : CgmFeedbackMessageList.hashCode());
		result = prime * result + ((GlucosePrediction == null) ? 0 : GlucosePrediction.hashCode());
		
		return result;
	}

	public void setCSVRepresentationOfECGMDelElogIds(String CSVRepresentationOfECGMDelElogIds, String delimiter)
	{
		// Null input leaves the list unchanged. Tokens stay strings, and StringTokenizer drops
		// empty tokens, so "a;;b" yields two ids. A string made only of delimiters yields an empty
		// list, which getCSVRepresentationOfECGMDelElogIds then reports as null.
		if(CSVRepresentationOfECGMDelElogIds != null)
		{
			StringTokenizer tokens = new StringTokenizer(CSVRepresentationOfECGMDelElogIds, delimiter);
			IStringList temp =  new StringList();
			while(tokens.hasMoreTokens())
			{
				temp.AddItem(tokens.nextToken());
			}
			this.ECGMDelElogIds = temp;
		}
	}

}
