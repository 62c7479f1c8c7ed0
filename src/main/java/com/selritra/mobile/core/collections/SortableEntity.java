package com.selritra.mobile.core.collections;

import com.selritra.framework.Entity;

/**
 * An entity with an order, kept in an ISortableEntityList.
 */
public abstract class SortableEntity extends Entity {

	/**
	 * Negative, zero or positive as this entity sorts before, with or after the other.
	 */
	public abstract int CompareTo(SortableEntity object);
}
