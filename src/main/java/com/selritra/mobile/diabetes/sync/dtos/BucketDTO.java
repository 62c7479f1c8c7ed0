/*
 * Holds one bucket's settings as a DataObject: a color, a name, an integer type code, a lower and
 * an upper limit, and a list of int ids. clone builds a fresh copy with its own IntList of the
 * same ids. DeepCloneEntity and CompareEntity route the framework's Entity calls to clone and
 * equals. equals and hashCode cover the same six fields, so equal buckets hash alike. The two CSV
 * methods turn IdList into a delimited string and back.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.IntList;
import com.selritra.framework.Entity;
import com.selritra.framework.IIntList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;
import java.util.StringTokenizer;

/**
 * Module : Diabetes
 *
 * Description : BucketDTO 
 * 
 */
public class BucketDTO extends DataObject  implements Cloneable
{
	private static final long serialVersionUID = ObjectStreamClass.lookup( BucketDTO.class ).getSerialVersionUID();
	
	public static final String TAG = "BucketDTO";
	public static final String EVENT_ID = "BucketDTO";
	
	/**
	 * Codes for the Type field. equals and hashCode compare Type as a plain int, so any other
	 * value is stored and compared the same way.
	 */
	public static final int BUCKET_TYPE_BG = 0x01;
	public static final int BUCKET_TYPE_BP = 0x02;
	public static final int BUCKET_TYPE_CGM = 0x03;
	public static final int BUCKET_TYPE_TIME_IN_RANGE = 0x04;
	public static final int BUCKET_TYPE_SYSTOLIC_BP = 0x05;
	public static final int BUCKET_TYPE_HEART_RATE = 0x06;
	public static final int BUCKET_TYPE_WEIGHT = 0x07;
	public static final int BUCKET_TYPE_BGMTimeInRange = 0x08;
	
	public static final int TIME_IN_RANGE_SECTION_ID_VERY_LOW= 0x01;
	public static final int TIME_IN_RANGE_SECTION_ID_LOW= 0x02;
	public static final int TIME_IN_RANGE_SECTION_ID_IN_TARGET= 0x03;
	public static final int TIME_IN_RANGE_SECTION_ID_HIGH= 0x04;
	public static final int TIME_IN_RANGE_SECTION_ID_VERY_HIGH= 0x05;
	/**
	 * Null Reference 
	 */
	public String Color;
	/**
	 * Null Reference 
	 */
	public IIntList IdList;
	/**
	 * Null Reference 
	 */
	public String Name;
	/**
	 * default value 
	 */
	public int Type;
	/**
	 * default value 
	 */
	public double UpperLimit;
	/**
	 * default value 
	 */
	public double LowerLimit;

	/**
	 * Starts as "U". clone, equals and hashCode all leave it out, so a copy gets "U" again and two
	 * buckets that differ only here count as equal.
	 */
	public String CRUDOperation = "U";

	public BucketDTO ()
	{

	}

	public BucketDTO clone () throws CloneNotSupportedException
	{
		BucketDTO   bucket = new BucketDTO ();
		bucket.Color = Color;
		// A null IdList stays null in the copy. Otherwise the ids are added one by one to a new
		// IntList, so later changes to either list don't reach the other.
		if (this.IdList != null )
		{
			IntList temp = new IntList();
			for(int i = 0; i < IdList.Count();i++)
			{
				temp.AddItem(IdList.GetItem(i));
			}
			bucket.IdList = temp;
		}

		bucket.Name = Name;
		bucket.Type = Type;
		bucket.UpperLimit = UpperLimit;
		bucket.LowerLimit = LowerLimit;
	
		return bucket;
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
			// Wraps the checked CloneNotSupportedException so callers of the Entity API see only
			// DomainException, with the original kept as the cause.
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
	
		BucketDTO other = (BucketDTO)obj;

		if (this.Color == null)
		{
			if (other.Color != null){
				return false;
			}
		}
		else if (!this.Color.equals(other.Color)){
			return false;
		}

		if (this.IdList == null)
		{
			if (other.IdList != null){
				return false;
			}
		}
		else if (!this.IdList.equals(other.IdList)){
			return false;
		}

		if (this.Name == null)
		{
			if (other.Name != null){
				return false;
			}
		}
		else if (!this.Name.equals(other.Name)){
			return false;
		}

		if (this.Type != other.Type){
			return false;
		}

		// Limits are compared by bit pattern, so two NaN limits count as equal while 0.0 and -0.0
		// do not, matching the bits hashCode folds in.
		if (Double.doubleToLongBits(this.UpperLimit )!= Double.doubleToLongBits(other.UpperLimit)){
			return false;
		}

		if (Double.doubleToLongBits(this.LowerLimit )!= Double.doubleToLongBits(other.LowerLimit)){
			return false;
		}

		return true;
	}
	public String getCSVRepresentationOfIdList(String delimiter)
	{
		StringBuilder builder = new StringBuilder();
		// Returns null, not an empty string, when IdList is null or empty. Otherwise each id is
		// followed by the delimiter and the trailing one is cut: ids 3, 7 and 9 with "," build
		// "3,7,9,", and the substring drops the last character to give "3,7,9".
		if(IdList != null && IdList.Count() >0)
		{
			for (int i = 0; i < IdList.Count(); i++ )  
			{  
				builder.append(IdList.GetItem(i));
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
		long temp = 0;
		result = prime * result + ((Color == null) ? 0 : Color.hashCode()); 
		result = prime * result + ((IdList == null) ? 0 : IdList.hashCode()); 
		result = prime * result + ((Name == null) ? 0 : Name.hashCode()); 
		result = prime * result + Type; 
		temp = Double.doubleToLongBits(UpperLimit); 
		// Folds the 64-bit pattern into an int by XOR of its high and low halves, the same bits
		// that equals compares.
		result = prime * result + (int)(temp ^ (temp >>> 32)); 
		temp = Double.doubleToLongBits(LowerLimit); 
		result = prime * result + (int)(temp ^ (temp >>> 32)); 
		return result;
	}

	public void setCSVRepresentationOfIdList(String CSVRepresentationOfIdList, String delimiter)
	{
		// A null string leaves IdList as it was. StringTokenizer treats each character of
		// delimiter as a separator and skips empty tokens, so "3,,7" gives [3, 7]. A non-numeric
		// token makes Integer.parseInt throw before IdList is replaced.
		if(CSVRepresentationOfIdList != null)
		{
			StringTokenizer tokens = new StringTokenizer(CSVRepresentationOfIdList, delimiter);
			IIntList temp =  new IntList();
			while(tokens.hasMoreTokens())
			{
				temp.AddItem(Integer.parseInt(tokens.nextToken()));
			}
			this.IdList = temp;
		}
	}

}
