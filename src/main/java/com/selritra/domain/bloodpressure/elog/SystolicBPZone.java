/*
 * Holds one systolic band tagged with a zone id from the SLAB constants. Limits are stored as ints
 * but returned as doubles, and SystolicBPTargets compares a reading against them inclusively.
 */
package com.selritra.domain.bloodpressure.elog;

import com.selritra.framework.IWDObject;

public class SystolicBPZone implements IWDObject {
	public static final int SLAB_LOW = 1;
	public static final int SLAB_IN_TARGET = 2;
	public static final int SLAB_HIGH = 3;
	public static final int SLAB_VERY_HIGH = 4;
	
	public static final String TAG = "SystolicBPZone";
	
	private int upperLimit;
	private int lowerLimit;
	private int zoneId;
	/**
	 * The upper limit comes before the lower limit here. The 999 substitution happens only at
	 * construction, never in SetUpperLimit, and it makes the zone match readings up to 999.
	 */
	public SystolicBPZone(int ul, int ll, int ze){
		upperLimit = ul;
		lowerLimit = ll;
		zoneId = ze;
		// a very high zone without an upper limit is open-ended
		if(zoneId == SLAB_VERY_HIGH && upperLimit==0){
			upperLimit = 999;
		}
	}
	public double GetLowerLimit() {
		return lowerLimit;
	}
	public void SetLowerLimit(int lowerLimit) {
		this.lowerLimit = lowerLimit;
	}
	public double GetUpperLimit() {
		return upperLimit;
	}

	public void SetUpperLimit(int upperLimit) {
		this.upperLimit = upperLimit;
	}

	public int GetZoneId() {
		return zoneId;
	}

	public void SetZoneId(int zoneId) {
		this.zoneId = zoneId;
	}

	public String GetClassName() {
		return TAG;
	}

}
