/*
 * Keeps BPTargets entries in a list created at construction and finds the one for a given
 * blood-pressure type by a linear scan.
 */
package com.selritra.domain.bloodpressure.elog;

import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;

public class BPTargetContainer 
{
	private IWDObjectList bpTargetsList = null;
	
	public BPTargetContainer()
	{
		bpTargetsList =  PlatformFactoryLocator.GetPlatformFactory().CreateWDObjectList();
	}
	
	public void AddBpTargets(BPTargets bpTargets)
	{
		bpTargetsList.AddItem(bpTargets);
	}
	
	public BPTargets GetBpTargetsForBPType( int bpType )
	{
		BPTargets tempBPTargets;
	    
	    for(int i=0;i<bpTargetsList.Count();i++)
	    {
	        tempBPTargets = (BPTargets)bpTargetsList.GetItem(i);
			int type = tempBPTargets.GetBPType();
	    
	        // The first match wins, so a later entry with the same type is never returned; null
	        // comes back when none match.
	        if( type == bpType )
			{
				return tempBPTargets;
			}
		}
	    
		return null;
	}
}
