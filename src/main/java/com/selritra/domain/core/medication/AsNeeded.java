/*
 * Describes a frequency that never schedules anything. Both IsScheduledOn overloads return false,
 * there is no expression or recurrence rule, and setting an expression or validating does nothing.
 * Equality depends only on the type code.
 */
package com.selritra.domain.core.medication;

import com.selritra.domain.core.recurrence.Frequency;
import com.selritra.framework.Entity;
import com.selritra.framework.IDateTime;
import com.selritra.framework.exceptions.DomainException;

public class AsNeeded extends Frequency {
	public static final String CLASS_NAME = "AsNeeded";

	@Override
	public boolean IsScheduledOn(IDateTime date) {
		return false;
	}

	@Override
	public boolean IsScheduledOn(IDateTime date, IDateTime fromDate, IDateTime toDate) {
		return false;
	}

	@Override
	public boolean CompareEntity(Entity entity) {
		// The entity is cast to Frequency and only the type codes are compared. Any two
		// frequencies that report the same code are therefore equal, and all AsNeeded instances
		// are equal to each other.
		return (entity != null && this.GetType() == ((Frequency)entity)
				 .GetType());
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		return new AsNeeded();
	}

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}

	@Override
	public String GetExpression() {
		return null;
	}

	@Override
	public String GetRRule() {
		return null;
	}

	@Override
	public int GetType() {
		// This fixed code is the only thing CompareEntity checks.
		return 5;
	}

	@Override
	public void SetExpression(String expression) {
		
	}

	@Override
	public void Validate() {
		
	}

}
