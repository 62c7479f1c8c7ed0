/*
 * Describes a kind of observation by a numeric id and a text name, and can hold the
 * ObservationValidator for that kind; CompareEntity checks the runtime type and then Compare
 * matches both id and name.
 */
package com.selritra.domain.core.observationmodel;

import com.selritra.framework.Entity;
import com.selritra.framework.IRuntimeTypeIdentifier;
import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;

public abstract class ObservationType extends Entity 
{
	protected int phenomenonTypeId;
	protected String phenomenonType;
	protected ObservationValidator observationValidator;
	
	/**
	 * No validator is set here; GetObservationValidator returns null until SetObservationValidator
	 * is called.
	 */
	public ObservationType(int id, String phenomenonType) 
	{
		super();
		this.phenomenonTypeId = id;
		this.phenomenonType = phenomenonType;
	}
	
	/**
	 * Both arguments must be non-null; two types with the same id but different names, or the same
	 * name but different ids, are unequal.
	 */
	protected boolean Compare(ObservationType observationType1, ObservationType observationType2)
	{
		IStringService stringService;
		
		if (observationType1 != null && observationType2 != null)
		{
			stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
			
			if (observationType1.GetPhenomenonTypeId() == observationType2.GetPhenomenonTypeId() &&
				stringService.IsEqual(observationType1.GetPhenomenonType(), observationType2.GetPhenomenonType()))
			{
				return true;
			}
		}
		
		return false;
	}
	
	@Override
	public boolean CompareEntity(Entity obj)
	{
		IRuntimeTypeIdentifier runtimeTypeIdentifier;
		runtimeTypeIdentifier = PlatformFactoryLocator.GetPlatformFactory().CreateRuntimeTypeIdentification();
		if (runtimeTypeIdentifier.CompareTypes(this, obj))
		{
			return Compare((ObservationType) obj, this);
		}
		else
		{
			return false;
		}
	}
	
	public ObservationValidator GetObservationValidator() 
	{
		return observationValidator;
	}

	public String GetPhenomenonType() 
	{
		return phenomenonType;
	}
	
	public int GetPhenomenonTypeId() 
	{
		return phenomenonTypeId;
	}

	public void SetObservationValidator(ObservationValidator observationValidator)
	{
		this.observationValidator = observationValidator;
	}
	
	/**
	 * Only the id has a setter; the name stays as given to the constructor.
	 */
	public void SetPhenomenonTypeId(int phenomenonTypeId) 
	{
		this.phenomenonTypeId = phenomenonTypeId;
	}
}
