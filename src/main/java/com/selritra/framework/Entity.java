package com.selritra.framework;

import com.selritra.framework.exceptions.DomainException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Base of the domain's objects: value comparison and deep cloning.
 */
public abstract class Entity implements IWDObject {

	/**
	 * Value comparison; entities without their own rule compare through equals.
	 */
	public boolean CompareEntity(Entity entity)
	{
		return equals(entity);
	}

	/**
	 * Deep copy through Java serialization; entities that are not Serializable override it.
	 */
	public Entity DeepCloneEntity() throws DomainException
	{
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject((Serializable) this);
			out.close();
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
			return (Entity) in.readObject();
		}
		catch (IOException | ClassNotFoundException | ClassCastException exception)
		{
			DomainException de = new DomainException();
			de.initCause(exception);
			throw de;
		}
	}
}
