/*
 * Keeps an ordered list of strings, duplicates allowed, behind the IStringList calls; size,
 * getList and get return the same as Count, GetList and GetItem. To cross an Intent, writeToParcel
 * writes the strings in order and CREATOR rebuilds the list through the protected Parcel
 * constructor, which reads them back the same way.
 */
package com.selritra.android.core.collections;

import android.os.Parcel;
import android.os.Parcelable;

import com.selritra.framework.IStringList;
import com.selritra.mobile.core.database.DataObject;

import java.util.ArrayList;
import java.util.Collections;

/**
 * class StringList implements IStringList; Parcelable so screens pass it in an Intent.
 */
public class StringList extends DataObject implements IStringList, Parcelable {

	private static final long serialVersionUID = 1L;

	private final ArrayList<String> strings = new ArrayList<String>();

	public StringList(){
	}

	protected StringList(Parcel in){
		// The field initializer has already made the empty list by the time this runs, so the
		// parcel's strings are read into it and the field can stay final.
		in.readStringList(strings);
	}

	@Override
	public String GetClassName(){
		return this.getClass().getSimpleName();
	}

	@Override
	public String GetEventId(){
		return null;
	}

	@Override
	public int Count(){
		return strings.size();
	}

	public int size(){
		return strings.size();
	}

	/**
	 * Returns the live backing list.
	 */
	@Override
	public ArrayList<String> GetList(){
		return strings;
	}

	public ArrayList<String> getList(){
		return strings;
	}

	@Override
	public String GetItem(int aItemIndex){
		// An index outside 0 to Count() - 1 throws IndexOutOfBoundsException; it does not return
		// null.
		return strings.get(aItemIndex);
	}

	public String get(int index){
		return strings.get(index);
	}

	public String[] toArray(){
		// Returns a new array, so changing it leaves the list as it is.
		return strings.toArray(new String[0]);
	}

	@Override
	public void AddItem(String aItem){
		strings.add(aItem);
	}

	@Override
	public void AddItemAtIndex(String aItem, int index){
		strings.add(index, aItem);
	}

	@Override
	public void RemoveAll(){
		strings.clear();
	}

	/**
	 * Removes the first equal string; the list is unchanged when there is none.
	 */
	@Override
	public void Remove(String aItem){
		strings.remove(aItem);
	}

	@Override
	public void RemoveItem(int aItemIndex){
		// Removes by position and shifts the later strings down one; Remove(String) removes by
		// value.
		strings.remove(aItemIndex);
	}

	@Override
	public int IndexOfObject(String aItem){
		return strings.indexOf(aItem);
	}

	/**
	 * A sorted copy; this list keeps its order.
	 */
	@Override
	public IStringList GetAlphabeticallySortedList(){
		StringList sortedList = new StringList();
		sortedList.strings.addAll(strings);
		sortedList.SortAphabetically();
		return sortedList;
	}

	@Override
	public void SortAphabetically(){
		// Uses natural String order, so case counts ("Zebra" sorts before "apple"), and a null
		// entry makes the sort throw NullPointerException.
		Collections.sort(strings);
	}

	@Override
	public boolean IsHavingItem(String aItem){
		return strings.contains(aItem);
	}

	@Override
	public int describeContents(){
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags){
		parcel.writeStringList(strings);
	}

	public static final Parcelable.Creator<StringList> CREATOR = new Parcelable.Creator<StringList>() {
		@Override
		public StringList createFromParcel(Parcel in) {
			return new StringList(in);
		}

		@Override
		public StringList[] newArray(int size) {
			return new StringList[size];
		}
	};
}
