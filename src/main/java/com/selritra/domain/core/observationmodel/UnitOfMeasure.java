/*
 * Names a unit of measure; the name is final, instances are compared by name, and cloning builds a
 * new instance with the same name.
 */
package com.selritra.domain.core.observationmodel;

import com.selritra.framework.CloneableEntity;
import com.selritra.framework.Entity;
import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainException;

public class UnitOfMeasure extends CloneableEntity 
{
	public static final String CLASS_NAME = "UnitOfMeasure";
	private final String name;
	
	public UnitOfMeasure(String name) 
	{
		this.name = name;
	}
	
	public String GetName() 
	{
		return name;
	}
	
	@Override
	public String GetClassName()
	{
		return CLASS_NAME;
	}
	
	@Override
	public boolean CompareEntity(Entity obj)
	{
		IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
		// obj is cast without a type check, so callers must pass a non-null UnitOfMeasure;
		// otherwise the cast or the field access throws.
		return stringService.IsEqual(this.name, ((UnitOfMeasure) obj).name);
	}
	
	@Override
	public Entity DeepCloneEntity() throws DomainException
	{
		return (new UnitOfMeasure(name));
	}
}
