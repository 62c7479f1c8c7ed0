/*
 * Groups medication administration displayables under one label id, sorts them by prescription
 * admin time when they are read, and answers whole-group questions such as whether every item or
 * any item is taken and updating. The item list is sorted lazily: adding an item clears
 * listSorted, and the next GetMedAdminDisplayableList call sorts it and sets the flag again, so
 * most readers go through that getter. IsTaken and SetTaken act only on non-insulin items. IsTaken
 * also records in takenEnabled whether any non-insulin item exists, and IsTakenEnabled reports
 * that value. A static helper orders a list of groups by label id, with 0 placed last.
 */
package com.selritra.mobile.diabetes.medication;

import com.selritra.framework.CloneableEntity;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainException;

public class MedAdminDisplayableGroup extends CloneableEntity implements IWDObject
{

	public static final String CLASS_NAME = "MedAdminDisplayableGroup";

	private boolean isRemainderSet;
	private int labelId;
	private String label;
	private IWDObjectList medAdminDisplayables;
	/**
	 * False after every AddMedAdminDisplayable and true once GetMedAdminDisplayableList has sorted
	 * the list.
	 */
	private boolean listSorted;
	/**
	 * Defaults to -1 in the constructor and keeps that value until
	 * SetDefaultMealScheduleTimeInMins is called.
	 */
	private int groupAdministrationTimeInMillies;
	private int activityType;
	private boolean medRemovedDialogShown;

	private int defaultMealScheduleTimeInMins;
	/**
	 * Set only as a side effect of areNonInsulinItemsTaken, so it is stale until IsTaken has been
	 * called after the last change to the items.
	 */
	private boolean takenEnabled;

	/**
	 * Exchange sort in place. For each index it scans every later position and swaps whenever the
	 * later group has the smaller key, so each index ends up holding the smallest key that
	 * remains. Example: label ids [2,0,1] become keys [2,6,1]. At index 0 it swaps with 1, giving
	 * [1,0,2]. At index 1, key 6 is greater than 2, so they swap, giving [1,2,0]. The order of
	 * equal keys is not preserved. A null list is ignored.
	 */
	public static void SortDisplayablegroupListBasedOnLabelId(IWDObjectList medAdminGroupList) {
		if(null == medAdminGroupList)
		{
			return;
		}
		MedAdminDisplayableGroup group = null;
		MedAdminDisplayableGroup nextGroup = null;
		int index = 0;
		int labelId = 0;
		int nextLabelId = 0;
		while(index < medAdminGroupList.Count())
		{
			group = (MedAdminDisplayableGroup) medAdminGroupList.GetItem(index);
			labelId = group.GetLabelId();
			// a label id of 0 sorts after all others
			if(labelId == 0)
			{
				labelId = 6;
			}
			for (int secondItemPosition = index+1; secondItemPosition < medAdminGroupList.Count(); secondItemPosition++) {
				nextGroup = (MedAdminDisplayableGroup) medAdminGroupList.GetItem(secondItemPosition);
				nextLabelId = nextGroup.GetLabelId();
				if(nextLabelId == 0)
				{
					nextLabelId = 6;
				}
				if(labelId > nextLabelId)
				{
					// The two writes swap the groups. After the swap, the key is reloaded from the
					// group that now sits at index, and the scan goes on comparing against that
					// smaller key.
					medAdminGroupList.ReplaceItemAtIndex(group,secondItemPosition);
					medAdminGroupList.ReplaceItemAtIndex(nextGroup,index);
					group = (MedAdminDisplayableGroup) medAdminGroupList.GetItem(index);
					labelId = group.GetLabelId();
					if(labelId == 0)
					{
						labelId = 6;
					}
				}
			}
			index++;
		}

	}

	public MedAdminDisplayableGroup(int labelId)
	{
		this.labelId = labelId;
		// DeepCloneEntity relies on this constructor and then replaces this list with a fresh one
		// in copyTo.
		this.medAdminDisplayables = PlatformFactoryLocator.GetPlatformFactory().CreateWDObjectList();
		this.defaultMealScheduleTimeInMins = -1;
	}

	public void AddMedAdminDisplayable(MedicationAdministrationDisplayable medAdminDisplayable)
	{
		this.listSorted = false;
		this.medAdminDisplayables.AddItem(medAdminDisplayable);
	}

	/**
	 * Returns false for an empty group, because isTaken starts true only when there is at least
	 * one item. It stops at the first item that is not both taken and updating. Example: items
	 * (taken, updating) and (taken, not updating) give false.
	 */
	public boolean AreAllMedAdminDisplayableCheckedAndUpdating()
	{
	    IWDObjectList displayableList = this.GetMedAdminDisplayableList();
		boolean isTaken = false;
		if(displayableList.Count()>0)
        {
            isTaken = true;
        }
		MedicationAdministrationDisplayable displayable = null;
		for(int index = 0; index<displayableList.Count();index++)	
		{
			displayable = (MedicationAdministrationDisplayable) displayableList.GetItem(index);
			isTaken = isTaken & (displayable.IsTaken() && displayable.IsUpdating());
			if(!isTaken)
			{
				break;
			}
		}
		
		return isTaken;
	}

	/**
	 * Each item is deep-cloned into a new list, so the copy shares no item objects with the
	 * source. An item whose clone throws DomainException is left out of the copy. The takenEnabled
	 * field is not carried over.
	 */
	private void copyTo(MedAdminDisplayableGroup from, MedAdminDisplayableGroup to) 
	{
		to.isRemainderSet = from.isRemainderSet;
		to.defaultMealScheduleTimeInMins = from.defaultMealScheduleTimeInMins;
		to.label = from.label;
		to.labelId = from.labelId;
		to.medAdminDisplayables = PlatformFactoryLocator.GetPlatformFactory().CreateWDObjectList();
		for(int index = 0; index < from.medAdminDisplayables.Count(); index++)
		{
			MedicationAdministrationDisplayable medAdminDisplayable = (MedicationAdministrationDisplayable) from.medAdminDisplayables.GetItem(index);
			try 
			{
				to.medAdminDisplayables.AddItem(medAdminDisplayable.DeepCloneEntity());
			}
			catch (DomainException exception) {}

		}
		to.listSorted = from.listSorted;

		to.groupAdministrationTimeInMillies = from.groupAdministrationTimeInMillies;
		to.activityType = from.activityType;
		to.medRemovedDialogShown = from.medRemovedDialogShown;
	}

	/**
	 * Compares the scalar fields first and returns false early if they differ or if the item
	 * counts differ. The items are then compared by position in their current stored order,
	 * without triggering the lazy sort. The loop does not stop at the first difference. It flags
	 * every differing item of the first group with mIsMedItemUpdated, so callers can see which
	 * items changed.
	 */
	protected boolean  Compare(MedAdminDisplayableGroup medAdminDisplayablesGroup1, MedAdminDisplayableGroup medAdminDisplayablesGroup2)
	{
		boolean equal = false;
		equal = ((PlatformFactoryLocator.GetPlatformFactory().CreateStringService().IsEqual (medAdminDisplayablesGroup2.label,medAdminDisplayablesGroup1.label)) && 
				(medAdminDisplayablesGroup2.labelId == medAdminDisplayablesGroup1.labelId) &&
				(medAdminDisplayablesGroup2.defaultMealScheduleTimeInMins == medAdminDisplayablesGroup1.defaultMealScheduleTimeInMins) &&
				 (medAdminDisplayablesGroup2.groupAdministrationTimeInMillies == medAdminDisplayablesGroup1.groupAdministrationTimeInMillies) &&
				(medAdminDisplayablesGroup2.isRemainderSet == medAdminDisplayablesGroup1.isRemainderSet) && 
				(medAdminDisplayablesGroup2.medRemovedDialogShown== medAdminDisplayablesGroup1.medRemovedDialogShown));

		if(equal)
		{
			if(medAdminDisplayablesGroup2.medAdminDisplayables.Count() != medAdminDisplayablesGroup1.medAdminDisplayables.Count())
			{	
				return false;
			}
		}
		else
		{
			return false;
		}
		equal = true;
		MedicationAdministrationDisplayable medAdminDisplayable1 = null;
		for( int index = 0; index < medAdminDisplayablesGroup2.medAdminDisplayables.Count(); index++)
		{
			medAdminDisplayable1 = (MedicationAdministrationDisplayable) medAdminDisplayablesGroup1.medAdminDisplayables.GetItem(index);
			if(!medAdminDisplayable1.CompareEntity((MedicationAdministrationDisplayable)medAdminDisplayablesGroup2.medAdminDisplayables.GetItem(index)))
			{
				medAdminDisplayable1.mIsMedItemUpdated = true;
				equal = false;
			}
		}
		return equal;
	}

	@Override	
	public boolean CompareEntity(Entity entity)
	{
		boolean equal = false;
		// The type check comes before the cast, so an entity of another type returns false instead
		// of throwing.
		equal = PlatformFactoryLocator.GetPlatformFactory().CreateRuntimeTypeIdentification().CompareTypes(entity, this);
		if(equal)
		{
			MedAdminDisplayableGroup medAdminDisplayablesGroup = (MedAdminDisplayableGroup) entity;  
			// Passing this as the first argument means the mIsMedItemUpdated flags land on this
			// group's items.
			equal = Compare(this, medAdminDisplayablesGroup);
		}
		return equal;
	}

	@Override	
	public Entity DeepCloneEntity() throws DomainException 
	{
		MedAdminDisplayableGroup adminDisplayableGroup = new MedAdminDisplayableGroup(this.labelId);
		copyTo(this, adminDisplayableGroup);
		return adminDisplayableGroup;
	}

	public int GetActivityType() 
	{
		return this.activityType;
	}

	@Override
	public String GetClassName()
	{
		return CLASS_NAME;
	}

	public int GetDefaultMealScheduleTimeInMins()
	{
		return this.defaultMealScheduleTimeInMins;
	}

	public int GetGroupAdministrationTimeInMillies()
	{
		return this.groupAdministrationTimeInMillies;
	}

	public boolean GetIsRemainderSet()
	{
		return this.isRemainderSet;
	}
	
	public String GetLabel()
	{
		return this.label;
	}
	
	public int GetLabelId()
	{
		return this.labelId;
	}
	
	/**
	 * Returns the internal list itself, not a copy, so changes made by the caller change this
	 * group. Items added through that reference do not clear listSorted.
	 */
	public IWDObjectList GetMedAdminDisplayableList()
	{
		if(!this.listSorted)
		{
			MedicationAdministrationDisplayable.SortDisplayableListBasedOnPrescriptionAdminTime(this.medAdminDisplayables);
			this.listSorted = true;
		}
		return this.medAdminDisplayables;
	}

	/**
	 * Returns false for an empty group. It stops at the first item that is both taken and
	 * updating.
	 */
	public boolean IsAnyMedAdminDisplayableCheckedAndUpdating()
	{
	    IWDObjectList displayableList = this.GetMedAdminDisplayableList();
		boolean isTaken = false;
		MedicationAdministrationDisplayable displayable = null;
		for(int index = 0; index<displayableList.Count();index++)	
		{
			displayable = (MedicationAdministrationDisplayable) displayableList.GetItem(index);
			isTaken = (isTaken || (displayable.IsTaken() && displayable.IsUpdating()));
			if(isTaken)
			{
				break;
			}
		}
		return isTaken;
	}

	/**
	 * Unscheduled groups (label id -1) and groups with label id 0 are not eligible.
	 */
	public boolean IsEligibleForDisplay()
	{
		return ( this.labelId > 0 );
	}

	/**
	 * Narrower than Compare: it checks only the label id and the items, by position and unsorted.
	 * Like Compare, it marks every differing item of this group as updated.
	 */
	public boolean IsEqual(MedAdminDisplayableGroup group)
	{
		if(this.labelId != group.labelId)
		{
			return false;
		}
		if(this.medAdminDisplayables.Count() != group.medAdminDisplayables.Count())
		{
			return false;
		}
		boolean returnValue = true;
		MedicationAdministrationDisplayable displayable1 = null;
		MedicationAdministrationDisplayable displayable2 = null;
		for(int index = 0; index < this.medAdminDisplayables.Count();index++)
		{
			displayable1 = (MedicationAdministrationDisplayable) this.medAdminDisplayables.GetItem(index);
			displayable2 = (MedicationAdministrationDisplayable) group.medAdminDisplayables.GetItem(index);
			if(!displayable1.IsEqual(displayable2))
			{
				displayable1.mIsMedItemUpdated = true;
				returnValue = false;
			}
		}
		return returnValue;
	}

	public boolean IsMedRemovedDialogShown()
	{
		return this.medRemovedDialogShown;
	}

	/**
	 * Insulin items are ignored. Example: items [insulin, non-insulin taken] give true with
	 * takenEnabled true. A group with only insulin items gives true with takenEnabled false. An
	 * empty group gives false.
	 */
	private boolean areNonInsulinItemsTaken() {
		IWDObjectList displayableList = this.GetMedAdminDisplayableList();
		takenEnabled = false;

		if(displayableList.Count()==0) {
			return false;
		}

		MedicationAdministrationDisplayable displayable = null;
		for(int index = 0; index<displayableList.Count();index++)	
		{
			displayable = (MedicationAdministrationDisplayable) displayableList.GetItem(index);
			if(!displayable.GetMedAdminDisplayableIsInsulin()) {
				// takenEnabled is set before the early return, so it is already true when the
				// method returns false here.
				takenEnabled = true;
				if(!displayable.IsTaken()) {
					return false;
				}
			}
		}

		return true;
	}

	public boolean IsTaken() {
		return areNonInsulinItemsTaken();
	}

	public boolean IsTakenEnabled() {
		return takenEnabled;
	}

	/**
	 * Goes through the sorted getter. Insulin items keep their own taken state.
	 */
	private void setAllTaken(boolean isTaken) {
		IWDObjectList displayableList = this.GetMedAdminDisplayableList();
		MedicationAdministrationDisplayable displayable = null;
		for(int index = 0; index<displayableList.Count();index++)	
		{
			displayable = (MedicationAdministrationDisplayable) displayableList.GetItem(index);
			if(!displayable.GetMedAdminDisplayableIsInsulin()) {
				displayable.SetTaken(isTaken);
			}

		}
	}

	public void SetActivityType(int type)
	{
		this.activityType = type;
	}

	public void SetDefaultMealScheduleTimeInMins(int defaultMealScheduleTimeInMins)
	{
		this.defaultMealScheduleTimeInMins = defaultMealScheduleTimeInMins;
	}
	
	public void SetGroupAdministrationTimeInMillies(int mills)
	{
		this.groupAdministrationTimeInMillies = mills;	
	}
	
	public void SetLabel(String label)
	{
		this.label = label;
	}
	
	public void SetLabelId(int labelId)
	{
		this.labelId = labelId;
	}
	
	public void SetMedRemovedDialogShownFlag(boolean isShown)
	{
		this.medRemovedDialogShown = isShown;
	}
	
	public void setIsRemainderSet(boolean isRemainderSet)
	{
		this.isRemainderSet = isRemainderSet;
	}

	public void SetTaken(boolean isTaken) {
		setAllTaken(isTaken);
	}

}
