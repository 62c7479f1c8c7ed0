/*
 * Holds a grocery ingredient response: grocery id and name, a list of item categories, and a list
 * of ingredient names that were not recognized. The two CSV methods convert that name list to and
 * from one separated string.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.StringList;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;
import java.util.StringTokenizer;

public class GroceryIngredientResponseDTO extends DataObject {
	
	public static final String TAG = "GroceryIngredientResponseDTO";
	
	public static final String EVENT_ID = "GroceryIngredientResponseDTO";
	
	private static final long serialVersionUID = ObjectStreamClass.lookup(GroceryIngredientResponseDTO.class).getSerialVersionUID();
	
	public String GroceryId;		
	public String GroceryName;      
	public IWDObjectList GroceryItemCategoryList;
	public IStringList NotRecognizedIngredientNameList;
	public long EntryDateTimeInMillis;
	
	public String ExistingCustomIngredients;
	public String MealPlanEntryId;
	public int EntrySourceId;
	
	public String CRUDOperation = "U";

	@Override
	public String GetClassName() {
		return getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}
	
	/**
	 * Appends each name followed by the separator, then cuts off the final separator, so
	 * ["egg","milk"] with "," gives "egg,milk"; a null or empty list returns null rather than an
	 * empty string.
	 */
	public String getCSVRepresentationOfNotRecognizedIngredientNameList( String CSVSeparator )
	{
		StringBuilder sb = new StringBuilder();
		
		if( null != this.NotRecognizedIngredientNameList && this.NotRecognizedIngredientNameList.Count() > 0 )
		{	
			for( int i = 0; i < this.NotRecognizedIngredientNameList.Count(); i++ )
			{
				sb.append( this.NotRecognizedIngredientNameList.GetItem( i ) );
				sb.append( CSVSeparator );
			}
			return ( sb.toString().substring( 0, sb.length() - CSVSeparator.length() ) );
		}

		return null;
	}
	
	public void setCSVRepresentationOfNotRecognizedIngredientNameList( String i_CSVData, String CSVSeparator )
	{
		if( null != i_CSVData )
		{
			// StringTokenizer treats every character of CSVSeparator as a delimiter and drops
			// empty tokens, so "egg,,milk" gives two names and "" gives an empty list; null input
			// leaves the current list untouched.
			StringTokenizer myTokenizer = new StringTokenizer( i_CSVData, CSVSeparator );
			IStringList myStringList = new StringList();
			while ( myTokenizer.hasMoreTokens() ) 
			{
				myStringList.AddItem( myTokenizer.nextToken() );
			}	
			
			this.NotRecognizedIngredientNameList = myStringList;
		}
	}


}
