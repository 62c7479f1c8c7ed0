package com.selritra.framework;

import com.selritra.framework.exceptions.DomainException;

/**
 * An entity that gives its own deep copy.
 */
public abstract class CloneableEntity extends Entity {

	@Override
	public abstract Entity DeepCloneEntity() throws DomainException;
}
