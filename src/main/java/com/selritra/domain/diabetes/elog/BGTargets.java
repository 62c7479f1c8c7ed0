/*
 * Groups BGSlab bands under one activity type and answers lookups over them: by glucose value and
 * after-meal slot, by section id with or without a slot, or all slabs of a section. Every lookup
 * is a linear scan in the order the slabs were added.
 */
package com.selritra.domain.diabetes.elog;

import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;

public class BGTargets implements IWDObject {

	public static final String CLASS_NAME = "BGTargets";
	private int activityTypeId = 0;
	private final IWDObjectList slabs = PlatformFactoryLocator
			.GetPlatformFactory().CreateWDObjectList();

	public void AddSlab(BGSlab slab) {
		slabs.AddItem(slab);
	}

	public int GetActivityTypeID() {
		return activityTypeId;
	}

	/**
	 * Both limits are inclusive and the first match wins. With slabs 70-100 then 100-140 in the
	 * same slot, a value of 100 gets the first. A value outside every slab, or a slot no slab has,
	 * returns null.
	 */
	public BGSlab GetBGSlabForBGValue(double bgValue, int afterMealTimeSlot) {
		BGSlab bgSlab = null;

		for (int i = 0; i < slabs.Count(); i++) {
			BGSlab tempSlab = (BGSlab) slabs.GetItem(i);
			if (bgValue >= tempSlab.GetLowerLimit() && bgValue <= tempSlab.GetUpperLimit() && afterMealTimeSlot == tempSlab.getAfterMealTimeSlot()) {
				bgSlab = tempSlab;
				break;
			}

		}

		return bgSlab;
	}

	/**
	 * Ignores the after-meal slot, so when a section exists in several slots the earliest added is
	 * returned.
	 */
	public BGSlab GetBGSlabForSectionId(int sectionId) {
		BGSlab bgSlab = null;

		for (int i = 0; i < slabs.Count(); i++) {
			BGSlab tempSlab = (BGSlab) slabs.GetItem(i);
			if (tempSlab.GetSectionID() == sectionId) {
				bgSlab = tempSlab;
				break;
			}

		}

		return bgSlab;

	}
	
	public BGSlab GetBGSlabForSectionIdWithAfterMealTimeSlot(int sectionId, int afterMealTimeSlot) {
		BGSlab bgSlab = null;

		for (int i = 0; i < slabs.Count(); i++) {
			BGSlab tempSlab = (BGSlab) slabs.GetItem(i);
			if (tempSlab.GetSectionID() == sectionId && tempSlab.getAfterMealTimeSlot() == afterMealTimeSlot) {
				bgSlab = tempSlab;
				break;
			}

		}

		return bgSlab;

	}

	public IWDObjectList GetBGSlabForSectionList(int sectionId) {
		IWDObjectList slabList = PlatformFactoryLocator
				.GetPlatformFactory().CreateWDObjectList();
		for (int i = 0; i < slabs.Count(); i++) {
			BGSlab tempSlab = (BGSlab) slabs.GetItem(i);
			if (tempSlab.GetSectionID() == sectionId) {
				slabList.AddItem(tempSlab);
			}

		}

		return slabList;

	}

	/**
	 * Returns the live list, so items added through it also take part in the lookups.
	 */
	public IWDObjectList GetBGSlabs() {
		return slabs;
	}

	
	@Override
	public String GetClassName() {
		
		return CLASS_NAME;
	}

	
	public void SetActivityTypeID(int activityTypeId) {
		this.activityTypeId = activityTypeId;
	}

}
