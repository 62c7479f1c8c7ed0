/*
 * Abstract base for rewards logic that keeps a patient id and a platform factory fetched at
 * construction; subclasses implement Init.
 */
package com.selritra.domain.diabetes.rewards;

import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.PlatformFactoryLocator;

public abstract class Rewards  
{
	protected long patientId;
	protected IPlatformFactory mPlatformFactory;
	
	/**
	 * Package-private, so subclasses must live in this package.
	 */
	Rewards(long patientId)
	{		
		this.patientId = patientId;	
		mPlatformFactory = PlatformFactoryLocator.GetPlatformFactory();
	}
	
	public abstract void Init();
	
	public long GetPatientId() 
	{
		return patientId;
	}

	public void SetPatientId(long patientId) 
	{
		this.patientId = patientId;
	}
	
}
