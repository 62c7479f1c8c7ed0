/*
 * Extends the base medication administration record with an integer activity type, defaulting to
 * 0, that takes part in both equality and cloning. CompareEntity checks base fields plus activity
 * type, and DeepCloneEntity copies base fields through the parent DeepCopy before the activity
 * type.
 */
package com.selritra.domain.diabetes.medication;

import com.selritra.domain.core.medication.MedAdministration;
import com.selritra.framework.Entity;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainException;

public class DiabetesMedAdministration extends MedAdministration
{
	protected int activityType = 0;

	public DiabetesMedAdministration(String className)
	{
		super(className);
	}

	public DiabetesMedAdministration() {
	}

	@Override
	public boolean CompareEntity(Entity baseEntity)
	{
		// The runtime type check guards the cast below, so an entity of another type yields false
		// rather than a cast failure.
		final boolean sameType = PlatformFactoryLocator.GetPlatformFactory().CreateRuntimeTypeIdentification()
				.CompareTypes(baseEntity, this);
		if (!sameType) {
			return false;
		}

		final DiabetesMedAdministration tempItem = (DiabetesMedAdministration) baseEntity;

		if (!super.Compare(this, tempItem) || tempItem.activityType != this.activityType)
			return false;

		return true;
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		final DiabetesMedAdministration objectCloned = new DiabetesMedAdministration();
		DeepCopy(this, objectCloned);
		return objectCloned;
	}

	protected void DeepCopy(DiabetesMedAdministration object, DiabetesMedAdministration objectCloned)
			throws DomainException
	{
		// Base fields are copied first, so this override only needs to add activityType.
		super.DeepCopy(object, objectCloned);

		objectCloned.activityType = object.activityType;
	}

	public int GetActivityType()
	{
		return activityType;
	}

	public void SetActivityType(final int type)
	{
		this.activityType = type;
	}

}
