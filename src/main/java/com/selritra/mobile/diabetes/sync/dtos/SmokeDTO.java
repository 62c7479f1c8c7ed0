/*
 * Describes one smoking observation: an id, display texts, two lists of allowed answer values and
 * a nested SmokeAnswerDTO. clone rebuilds both lists item by item and clones the nested answer,
 * and DeepCloneEntity adapts that copy to the Entity interface. CompareEntity, equals and hashCode
 * all work over the same field set, which leaves out CRUDOperation.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;
import java.util.Objects;

public class SmokeDTO extends DataObject implements Cloneable
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(SmokeDTO.class).getSerialVersionUID();
	public static final String TAG = "SmokeDTO";
	public static final String EVENT_ID = TAG;

	public int ObservationId;
	public String DisplayName;
	public String Description;
	/** <code>List<SmokingStatusDTO></code> */
	public IWDObjectList DoYouSmokeAllowableValuesList;
	/** <code>List<UomDTO></code> */
	public IWDObjectList NumberOfPacketsAllowableValuesList;
	public SmokeAnswerDTO SmokeAnswer;
	public String CRUDOperation = "U";

	/**
	 * Builds a new instance, so CRUDOperation starts at "U". Nested DTOs and list items are cloned;
	 * null stays null.
	 */
	@Override
	public SmokeDTO clone() throws CloneNotSupportedException
	{
		SmokeDTO copy = new SmokeDTO();
		copy.ObservationId = this.ObservationId;
		copy.DisplayName = this.DisplayName;
		copy.Description = this.Description;
		if (this.DoYouSmokeAllowableValuesList != null)
		{
			// A fresh WDObjectList gives the copy its own list, so adding or removing items on one
			// side leaves the other untouched.
			copy.DoYouSmokeAllowableValuesList = new WDObjectList();
			for (int i = 0; i < this.DoYouSmokeAllowableValuesList.Count(); i++)
			{
				// Each item is cast to SmokingStatusDTO before cloning, so any other element type
				// makes clone fail with ClassCastException. Items are appended in index order, so
				// the copy keeps the source order.
				copy.DoYouSmokeAllowableValuesList.AddItem(((SmokingStatusDTO) this.DoYouSmokeAllowableValuesList.GetItem(i)).clone());
			}
		}
		if (this.NumberOfPacketsAllowableValuesList != null)
		{
			copy.NumberOfPacketsAllowableValuesList = new WDObjectList();
			for (int i = 0; i < this.NumberOfPacketsAllowableValuesList.Count(); i++)
			{
				// Same pattern, but the items must be UomDTO; any exception from an item's clone
				// propagates out of clone, and the partly built copy is discarded.
				copy.NumberOfPacketsAllowableValuesList.AddItem(((UomDTO) this.NumberOfPacketsAllowableValuesList.GetItem(i)).clone());
			}
		}
		if (this.SmokeAnswer != null)
		{
			// Reuses SmokeAnswerDTO.clone, so the nested answer is also a deep copy whose
			// CRUDOperation starts at "U".
			copy.SmokeAnswer = this.SmokeAnswer.clone();
		}
		return copy;
	}

	@Override
	public boolean CompareEntity(Entity anotherEntity)
	{
		return this.equals(anotherEntity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException
	{
		try
		{
			// Exceptions from the nested clones arrive here: a CloneNotSupportedException becomes
			// a DomainException carrying it as the cause, while unchecked ones such as
			// ClassCastException pass through unwrapped.
			return this.clone();
		}
		catch (CloneNotSupportedException except)
		{
			DomainException domainException = new DomainException();
			domainException.initCause(except);
			throw domainException;
		}
	}

	@Override
	public String GetClassName()
	{
		return getClass().getSimpleName();
	}

	@Override
	public String GetEventId()
	{
		return EVENT_ID;
	}

	/**
	 * Compares every field except CRUDOperation; hashCode uses the same fields.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (obj == null || getClass() != obj.getClass())
		{
			return false;
		}
		SmokeDTO other = (SmokeDTO) obj;
		return ObservationId == other.ObservationId
				&& Objects.equals(DisplayName, other.DisplayName)
				&& Objects.equals(Description, other.Description)
				&& Objects.equals(DoYouSmokeAllowableValuesList, other.DoYouSmokeAllowableValuesList)
				&& Objects.equals(NumberOfPacketsAllowableValuesList, other.NumberOfPacketsAllowableValuesList)
				&& Objects.equals(SmokeAnswer, other.SmokeAnswer);
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ObservationId;
		result = prime * result + Objects.hashCode(DisplayName);
		result = prime * result + Objects.hashCode(Description);
		result = prime * result + Objects.hashCode(DoYouSmokeAllowableValuesList);
		result = prime * result + Objects.hashCode(NumberOfPacketsAllowableValuesList);
		result = prime * result + Objects.hashCode(SmokeAnswer);
		return result;
	}
}
