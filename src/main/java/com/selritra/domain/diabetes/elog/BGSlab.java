/*
 * Describes one band of blood glucose values, from a lower to an upper limit. Each band is tagged
 * with a section id from the CRITICAL_LOW to CRITICAL_HIGH constants, an after-meal time slot, a
 * recheck flag and a carb indicator. BGTargets keeps a list of these and picks one by value, by
 * section or by slot.
 */
package com.selritra.domain.diabetes.elog;

import com.selritra.framework.IWDObject;

public class BGSlab implements IWDObject{
	public static final String CLASS_NAME = "BGSlab";
	/**
	 * Section ids for GetSectionID; BloodGlucose treats 1 and 2 as hypo and 7 and 8 as hyper.
	 */
	public static final int CRITICAL_LOW = 1;
	public static final int LOW = 2;
	public static final int BELOW_TARGET = 3;
	public static final int IN_TARGET = 4;
	public static final int ABOVE_TARGET = 5;
	public static final int HIGH = 6;
	public static final int VERY_HIGH = 7;
	public static final int CRITICAL_HIGH = 8;
	private double upperLimit;
	private double lowerLimit;
	private int sectionId;
	private boolean bgRecheckFlag;
	private String carbIndicator;
	private int afterMealTimeSlot;
	
	public String GetCarbIndicator() {
		return carbIndicator;
	}


	@Override
	public String GetClassName() {
		
		return CLASS_NAME;
	}


	public double GetLowerLimit() {
		return lowerLimit;
	}


	public int GetSectionID() {
		return sectionId;
	}


	public double GetUpperLimit() {
		return upperLimit;
	}


	public boolean IsBGRecheckFlag() {
		
		return bgRecheckFlag;
	}


	public void SetBGRecheckFlag(boolean bgRecheckFlag) {
		this.bgRecheckFlag = bgRecheckFlag;
	}


	public void SetCarbIndicator(String carbIndicator) {
		this.carbIndicator = carbIndicator;
	}


	/**
	 * The limit setters take int, so fractional limits can only be given through the constructor.
	 */
	public void SetLowerLimit(int lowerLimit) {
		this.lowerLimit = lowerLimit;
	}


	public void SetSectionID(int sectionId) {
		this.sectionId = sectionId;
	}


	/**
	 * Unlike the constructor, this setter keeps an upper limit of 0 as 0, even for a CRITICAL_HIGH
	 * slab.
	 */
	public void SetUpperLimit(int upperLimit) {
		this.upperLimit = upperLimit;
	}


	public BGSlab(double upperLimit, double lowerLimit, int sectionId,
			boolean bgRecheckFlag, String carbIndicator, int afterMealTimeSlot) {
		super();
		this.upperLimit = upperLimit;
		this.lowerLimit = lowerLimit;
		this.sectionId = sectionId;
		this.bgRecheckFlag = bgRecheckFlag;
		this.carbIndicator = carbIndicator;
		this.afterMealTimeSlot = afterMealTimeSlot;
		//a critical high slab with an upper limit of 0 is treated as 0 - 999
		if (sectionId == CRITICAL_HIGH && upperLimit == 0) {
			this.upperLimit = 999;
		}
	}


	public int getAfterMealTimeSlot() {
		return afterMealTimeSlot;
	}


	public void setAfterMealTimeSlot(int afterMealTimeSlot) {
		this.afterMealTimeSlot = afterMealTimeSlot;
	}
	
	

}
