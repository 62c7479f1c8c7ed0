/*
 * Holds one heart-rate band as integer lower and upper limits plus a range id. BPSingleMessageAlgo
 * compares range ids against the BELOW_RANGE, IN_RANGE and ABOVE_RANGE constants.
 */
package com.selritra.domain.bloodpressure.elog;

import com.selritra.framework.IWDObject;

public class HRZone implements IWDObject {
	private static final String className = "HRZone";
	
	private int rangeId;
	private int lowerLimit;
	private int upperLimit;
	public static final int BELOW_RANGE = 1;
	public static final int IN_RANGE = 2;
	public static final int ABOVE_RANGE = 3;
	/**
	 * Arguments run lower limit, upper limit, then range id. SystolicBPZone takes its upper limit
	 * first.
	 */
	public HRZone(int lowerLimit, int upperLimit, int rang){
		this.lowerLimit = lowerLimit;
		this.upperLimit = upperLimit;
		this.rangeId = rang;
	}
	public int GetLowerLimit() {
		return lowerLimit;
	}

	public void SetLowerLimit(int lowerLimit) {
		this.lowerLimit = lowerLimit;
	}

	public int GetRangeId() {
		return rangeId;
	}

	public void SetRangeId(int rangeId) {
		this.rangeId = rangeId;
	}

	public int GetUpperLimit() {
		return upperLimit;
	}

	public void SetUpperLimit(int upperLimit) {
		this.upperLimit = upperLimit;
	}

	public String GetClassName() {
		return className;
	}

}
