/*
 * Holds a blood glucose retest as an entry time and a duration. The constructor stores both values
 * and then validates them, so a freshly built instance has a positive duration and a non-null
 * time. The setters skip that check. Cloning copies the time and builds a new instance, which
 * reruns the check.
 */
package com.selritra.domain.diabetes.elog;

import com.selritra.framework.CloneableEntity;
import com.selritra.framework.Entity;
import com.selritra.framework.IDateTime;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.framework.exceptions.InvalidDataException;

public class BGRetest extends CloneableEntity {
	public static final String CLASS_NAME = "BGRetest";
	private IDateTime retestEntryTime;
	private long retestDuration;

	public BGRetest(IDateTime retestEntryTime, long retestDuration)
			throws InvalidDataException {
		super();
		this.retestEntryTime = retestEntryTime;
		this.retestDuration = retestDuration;

		// Runs after both fields are set, since it reads them; bad input throws and no instance is
		// returned.
		Validate();
	}

	private boolean Validate() throws InvalidDataException {
		boolean isValid = true;
		// A zero duration is rejected as well as a negative one.
		if (retestDuration <= 0 || retestEntryTime == null) {
			throw new InvalidDataException();
		}
		return isValid;
	}

	@Override
	public boolean CompareEntity(Entity entity) {
		boolean areEqual = false;
		// Fields are compared only when the platform reports matching runtime types, so an entity
		// of another type is never equal.
		if (PlatformFactoryLocator.GetPlatformFactory()
				.CreateRuntimeTypeIdentification().CompareTypes(this, entity)) {
			BGRetest otherRetest = (BGRetest) entity;
			if (otherRetest != null
					&& otherRetest.GetRetestDuration() == GetRetestDuration()
					&& otherRetest.GetRetestEntryTime().Compare(
							GetRetestEntryTime())) {
				areEqual = true;
			}
		}
		return areEqual;
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		IDateTime retestDateClone = retestEntryTime.DeepCloneDateTime();
		return new BGRetest(retestDateClone, retestDuration);
	}

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}

	/**
	 * @return the retestDuration
	 */
	public long GetRetestDuration() {
		return retestDuration;
	}

	/**
	 * @return the retestEntryTime
	 */
	public IDateTime GetRetestEntryTime() {
		return retestEntryTime;
	}

	/**
	 * @param retestDuration
	 *            the retestDuration to set
	 */
	public void SetRetestDuration(long retestDuration) {
		this.retestDuration = retestDuration;
	}

	/**
	 * @param retestEntryTime
	 *            the retestEntryTime to set
	 */
	public void SetRetestEntryTime(IDateTime retestEntryTime) {
		this.retestEntryTime = retestEntryTime;
	}

}
