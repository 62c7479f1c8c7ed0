/*
 * Holds a patient's goal settings for sync: four integer challenge values, a BP goal description
 * and a list of BP goal entries. clone builds a new object field by field and rebuilds the list
 * item by item, and DeepCloneEntity returns that copy as an Entity. CompareEntity, equals and
 * hashCode share one rule: the four challenges, the description and the list decide equality, and
 * CRUDOperation does not.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class GoalDTO extends DataObject implements Cloneable {

	public static final String TAG = "GoalDTO";
	public static final String EVENT_ID = TAG;
	private static final long serialVersionUID = ObjectStreamClass
			.lookup(GoalDTO.class).getSerialVersionUID();
	public int MedChallenge;
	public int ExerciseChallenge;
	public int SleepChallenge;
	public int FruitAndVegetableChallenge;
	public String BpGoalDescription;
	/**
	 * Items are cast to BPGoalDTO when cloned, so an element of any other type makes clone throw
	 * ClassCastException.
	 */
	public IWDObjectList BPGoalList;
	/**
	 * Starts as "U" on every new instance and is neither compared by equals nor hashed.
	 */
	public String CRUDOperation = "U";

	/**
	 * Builds the copy with the constructor, not Object.clone. Strings are shared because they are
	 * immutable, while the list is rebuilt, so changing the copy's list leaves this one unchanged.
	 * A null list stays null, and an empty list becomes a new empty WDObjectList.
	 */
	@Override
	public GoalDTO clone() throws CloneNotSupportedException {
		GoalDTO goalDTO = new GoalDTO();
		goalDTO.MedChallenge = this.MedChallenge;
		goalDTO.ExerciseChallenge = this.ExerciseChallenge;
		goalDTO.SleepChallenge = this.SleepChallenge;
		goalDTO.FruitAndVegetableChallenge = this.FruitAndVegetableChallenge;
		goalDTO.BpGoalDescription = this.BpGoalDescription;
		if(this.BPGoalList != null)
		{
			WDObjectList objectList = new WDObjectList();
			for (int i = 0; i < this.BPGoalList.Count(); i++)
			{
				// Each entry gets its own clone, so the copy is deep for one level into the list.
				objectList.AddItem(((BPGoalDTO)this.BPGoalList.GetItem(i)).clone());
			}
			goalDTO.BPGoalList = objectList;
		}
		return goalDTO;
	}

	/**
	 * Turns the checked CloneNotSupportedException into a DomainException and keeps the original
	 * exception as its cause.
	 */
	@Override
	public Entity DeepCloneEntity() throws DomainException {
		try {
			return this.clone();
		} catch (CloneNotSupportedException cne) {
			DomainException de = new DomainException();
			de.initCause(cne);
			throw de;
		}
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	/**
	 * Uses equals, so an entity of a subclass or of another type never matches.
	 */
	@Override
	public boolean CompareEntity(Entity entity) {
		return this.equals(entity);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		GoalDTO other = (GoalDTO) obj;
		if (MedChallenge != other.MedChallenge)
			return false;
		if (ExerciseChallenge != other.ExerciseChallenge)
			return false;
		if (SleepChallenge != other.SleepChallenge)
			return false;
		if (FruitAndVegetableChallenge != other.FruitAndVegetableChallenge)
			return false;
		if (BpGoalDescription == null) {
			if (other.BpGoalDescription != null)
				return false;
		} else if (!BpGoalDescription.equals(other.BpGoalDescription))
			return false;
		if (BPGoalList == null) {
			if (other.BPGoalList != null)
				return false;
		} else if (!BPGoalList.equals(other.BPGoalList))
			return false;
		return true;
	}

	/**
	 * Mixes the same fields that equals compares, so equal objects get equal hashes. For example,
	 * with all challenges 0 and both references null, the result is 31^6 = 887503681.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + MedChallenge;
		result = prime * result + ExerciseChallenge;
		result = prime * result + SleepChallenge;
		result = prime * result + FruitAndVegetableChallenge;
		result = prime * result
				+ ((BpGoalDescription == null) ? 0 : BpGoalDescription.hashCode());
		result = prime * result
				+ ((BPGoalList == null) ? 0 : BPGoalList.hashCode());
		return result;
	}

}
