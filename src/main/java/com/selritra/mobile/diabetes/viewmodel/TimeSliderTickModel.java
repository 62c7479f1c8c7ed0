/*
 * Holds one slider tick: its time label and whether it is a large tick, both set by the
 * constructor and public afterwards.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IWDObject;

public class TimeSliderTickModel implements IWDObject {

	public static final String CLASS_NAME = "CGMPredictionSliderModel";
	
	public String timeLabel;
	public boolean isLargeTick;
	
	public TimeSliderTickModel(boolean isLargeTick, String timeLabel){
		this.isLargeTick = isLargeTick;
		this.timeLabel = timeLabel;
	}
	
	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
