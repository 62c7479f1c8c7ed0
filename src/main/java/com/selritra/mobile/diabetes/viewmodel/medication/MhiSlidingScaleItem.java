/*
 * One display row of a sliding scale: the dose and range text plus numeric lower and upper BG
 * bounds, which ConvertToMhiMedication fills in.
 */
package com.selritra.mobile.diabetes.viewmodel.medication;

import com.selritra.framework.IWDObject;
import com.selritra.framework.PlatformFactoryLocator;

public class MhiSlidingScaleItem implements IWDObject {
	
	public static final String CLASS_NAME = "MhiSlidingScaleItem";	

	private String medUnit;
	private String medDose;
	private String range;
	
	/**
	 * Holds the lower bound as already formatted by SlidingScaleItem, not the raw value.
	 */
	private double lowerBg;
	private double upperBg;
	
	/**
	 * The unit defaults to the resource units label, and dose and range default to empty strings,
	 * so the getters return non-null values until a setter changes them.
	 */
	public MhiSlidingScaleItem() {
		medUnit = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider().GetString("LBL_UNITS");
		medDose = "";
		range = "";
	}	

	@Override
	public String GetClassName() {
		return MhiSlidingScaleItem.CLASS_NAME;
	}	

	public double GetLowerBG() {
		return lowerBg;
	}
	
	public double GetUpperBG() {
		return upperBg;
	}	
	
	public void SetLowerBG(double lowerBg) {
		this.lowerBg = lowerBg;
	}
	
	public void SetUpperBG(double upperBg) {
		this.upperBg = upperBg;
	}
	
	public String getMedDose() {
		return medDose;
	}

	public String getMedUnit() {
		return medUnit;
	}
	
	public String getRange() {
		return range;
	}	

	public void setMedDose(String medDose) {
		this.medDose = medDose;
	}

	public void setMedUnit(String medUnit) {
		this.medUnit = medUnit;
	}
	
	public void setRange(String range) {
		this.range = range;
	}	
	
}
