/*
 * Holds one predicted glucose entry: a long timestamp and three int values named high, predicted
 * and low. clone copies the four fields into a new instance, and DeepCloneEntity and CompareEntity
 * adapt clone and equals to the Entity calls. equals and hashCode both use exactly those four
 * primitives, so CRUDOperation never affects either.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class PredictedGlucoseDTO extends DataObject implements Cloneable
{

	public static final String	TAG					= "PredictedGlucoseDTO";
	public static final String	EVENT_ID			= "PredictedGlucoseDTO";

	private static final long	serialVersionUID	= ObjectStreamClass.lookup(PredictedGlucoseDTO.class).getSerialVersionUID();

	public String				CRUDOperation		= "U";

	public long ObservationDateTimeInMillis;
	public int HighPredictedGlucoseValue;
	public int PredictedGlucoseValue;
	public int LowPredictedGlucoseValue;

	/**
	 * All fields are primitives, so this copy shares nothing with the original; CRUDOperation is
	 * not copied and stays "U".
	 */
	public PredictedGlucoseDTO clone() throws CloneNotSupportedException
	{
		PredictedGlucoseDTO clone = new PredictedGlucoseDTO();

		clone.ObservationDateTimeInMillis = this.ObservationDateTimeInMillis;
		clone.HighPredictedGlucoseValue = this.HighPredictedGlucoseValue;
		clone.PredictedGlucoseValue = this.PredictedGlucoseValue;
		clone.LowPredictedGlucoseValue = this.LowPredictedGlucoseValue;


		return clone;
	}


	public boolean CompareEntity(Entity entity)
	{
		if (equals(entity))
		{
			return true;
		}
		return false;
	}


	public Entity DeepCloneEntity() throws DomainException
	{
		try
		{
			return clone();
		}
		catch (CloneNotSupportedException e)
		{
			DomainException exception = new DomainException();
			exception.initCause(e);
			throw exception;
		}
	}


	public String GetClassName()
	{
		return this.getClass().getSimpleName();
	}


	public String GetEventId()
	{
		return EVENT_ID;
	}


	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		PredictedGlucoseDTO other = (PredictedGlucoseDTO) obj;
		// Values are compared exactly with no tolerance, so entries that differ by 1 in any field
		// are unequal.
		if (ObservationDateTimeInMillis != other.ObservationDateTimeInMillis)
			return false;
		if (HighPredictedGlucoseValue != other.HighPredictedGlucoseValue)
			return false;
		if (PredictedGlucoseValue != other.PredictedGlucoseValue)
			return false;
		if (LowPredictedGlucoseValue != other.LowPredictedGlucoseValue)
			return false;
		return true;
	}


	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Folds the 64-bit timestamp into an int by XORing its upper 32 bits into the lower 32. A
		// value below 2^32 keeps its low bits unchanged, so 1000 contributes 1000.
		result = prime * result + (int) (ObservationDateTimeInMillis ^ (ObservationDateTimeInMillis >>> 32));
		result = prime * result + HighPredictedGlucoseValue;
		result = prime * result + PredictedGlucoseValue;
		result = prime * result + LowPredictedGlucoseValue;
		return result;
	}
}
