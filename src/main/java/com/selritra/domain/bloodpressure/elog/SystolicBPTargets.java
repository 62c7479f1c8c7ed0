/*
 * Holds the systolic zones for one bp target value and maps either a reading or a zone id to a
 * zone by scanning the zones in the order they were added.
 */
package com.selritra.domain.bloodpressure.elog;

import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;

public class SystolicBPTargets implements IWDObject {
	public static final String CLASS_NAME = "SystolicBPTargets";
	/**
	 * Stays 0 until SetBpTarget is called, so an unset set only matches a container lookup for 0.
	 */
	private int bpTarget = 0;
	private final IWDObjectList zones = PlatformFactoryLocator.GetPlatformFactory().CreateWDObjectList();
	public void AddSystolicBPZone(SystolicBPZone zone){
		zones.AddItem(zone);
	}
	
	public String GetClassName() {
		return SystolicBPTargets.CLASS_NAME;
	}

	/**
	 * Both limits are inclusive, and with overlapping zones the first added wins; returns null
	 * when no zone covers the reading. Example: with zones 100–129 and 130–159, a reading of 130
	 * returns the second zone.
	 */
	public SystolicBPZone GetSystolicBPZoneForValue(int reading) {
		for(int i=0;i<zones.Count(); i++){
			SystolicBPZone target = (SystolicBPZone) zones.GetItem(i);
			if(reading>=target.GetLowerLimit() && reading<=target.GetUpperLimit()){
				return target;
			}
		}
		return null;
	}
	/**
	 * Unlike the value lookup, this scans the whole list, so the last zone with a repeated id is
	 * returned.
	 */
	public SystolicBPZone GetSystolicBPZoneForZoneId(int zoneId) {
		SystolicBPZone systzone = null;
		for(int i=0;i<zones.Count(); i++){
			SystolicBPZone target = (SystolicBPZone) zones.GetItem(i);
			if(target.GetZoneId() == zoneId){
				systzone = target;
			}
		}
		return systzone;
	}
	public void SetBpTarget(int bpTarget) {
		this.bpTarget = bpTarget;
	}

	public int GetBpTarget() {
		return bpTarget;
	}

	/**
	 * Returns the internal list itself, so items added through it show up in both lookups.
	 */
	public IWDObjectList GetSystolicBPZones() {
		return zones;
	}

}
