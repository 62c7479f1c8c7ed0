/*
 * Collects systolic target sets and returns the one whose bp target equals a requested value,
 * found by a linear scan in insertion order.
 */
package com.selritra.domain.bloodpressure.elog;

import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;

public class SystolicBPTargetContainer {

	private final IWDObjectList targetsList = PlatformFactoryLocator.GetPlatformFactory().CreateWDObjectList();
	public void AddSystolicBPTargets(SystolicBPTargets targets){
		targetsList.AddItem(targets);
	}
	/**
	 * Returns the first added set that matches, or null when none does, including when nothing was
	 * added.
	 */
	public SystolicBPTargets GetSystolicBPTargetsForBPTarget(int bpTargetType) {
		for(int i=0;i<targetsList.Count(); i++){
			SystolicBPTargets targets = (SystolicBPTargets) targetsList.GetItem(i);
			if(targets.GetBpTarget()==bpTargetType){
				return targets;
			}
		}
		return null;
	}
}
