/*
 * Holds an insulin-on-board setting: a duration of insulin action, an offset and the time they
 * were last updated. CompareEntity checks runtime types through the platform factory, then casts
 * and calls Compare. Compare matches the two floats exactly and the timestamps through
 * WDObjectFamilyComparator. DeepCloneEntity creates an empty instance and fills it through
 * DeepCopy.
 */
package com.selritra.domain.core.medication;

import com.selritra.framework.CloneableEntity;
import com.selritra.framework.Entity;
import com.selritra.framework.IDateTime;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.WDObjectFamilyComparator;
import com.selritra.framework.exceptions.DomainException;

//This class will contain the insulin on board information
public class	InsulinOnBoard extends CloneableEntity

{

	protected boolean Compare(
			InsulinOnBoard first,
			InsulinOnBoard second)
	{  
		// The floats are compared with ==, so there is no tolerance. For example, 3.0f and
		// 3.0000002f do not match.
		return 
				second.durationOfInsulinAction == first.durationOfInsulinAction &&
				second.offset == first.offset &&
				WDObjectFamilyComparator.CompareDateTime(second.updatedDateTime, first.updatedDateTime);
	};              

	protected void DeepCopy(InsulinOnBoard source, InsulinOnBoard target)
 	{
                target.durationOfInsulinAction = source.durationOfInsulinAction;
                                
                target.offset=source.offset;
				
				// The timestamp reference is shared between the source and the clone, not
				// duplicated.
				target.updatedDateTime = source.updatedDateTime;

 	}

	public boolean CompareEntity(Entity entity)
	{  
		// The cast on the next line is reached only when the runtime types match.
		if (PlatformFactoryLocator.GetPlatformFactory().CreateRuntimeTypeIdentification().CompareTypes(entity,this))
		{
			return this.Compare(this, (InsulinOnBoard)entity);
		}
		else
		{
			return false;
		}
	}

	public Entity DeepCloneEntity() throws DomainException
	{
		InsulinOnBoard iob = new InsulinOnBoard();
		this.DeepCopy(this, iob);
		return iob;
	}

	public String GetClassName() {
		return CLASS_NAME;
	}

	/**
	 * Insulin on Board durationOfInsulinAction
	 */
	protected float durationOfInsulinAction;
	
	/**
	 * Insulin on Board offset
	 */
	protected float offset;
	
	/**
	 * Insulin on Board updated date time
	 */
	protected IDateTime updatedDateTime;
	
	public final static String CLASS_NAME = "InsulinOnBoard";

	public float GetDurationOfInsulinAction() {
		return durationOfInsulinAction;
	}

	public float GetOffset() {
		return offset;
	}

	public IDateTime GetUpdateDateTime() {
		return updatedDateTime;
	}

	public void SetDurationOfInsulinAction(float durationOfInsulinAction) {
		this.durationOfInsulinAction = durationOfInsulinAction;
	}

	public void SetOffset(float offset) {
		this.offset = offset;
	}

	public void SetUpdateDateTime(IDateTime updatedDateTime) {
		this.updatedDateTime = updatedDateTime;
	}
	
	
}
