/*
 * Carries one goal's calorie target, its suggested carbohydrate, protein and fat amounts in grams
 * and as percentages, and an int availability flag for each of these, as a DataObject. clone
 * builds a field-by-field copy, DeepCloneEntity hands that copy out under the Entity contract, and
 * CompareEntity, equals and hashCode all judge the same twelve value fields, so a fresh copy
 * compares equal to its source. CRUDOperation takes part in none of these: clone leaves it at its
 * initial value, and equals and hashCode ignore it.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class CaloriesAndMacrosGoalDetailsDTO extends DataObject implements Cloneable{

    private static final long serialVersionUID = ObjectStreamClass.lookup(
                                                    CaloriesAndMacrosGoalDetailsDTO.class).getSerialVersionUID();
    /**
     * GetEventId returns this constant, which matches the simple class name, so for this class
     * itself GetEventId and GetClassName return the same string.
     */
    public static final String EVENT_ID = "CaloriesAndMacrosGoalDetailsDTO";
    public static final int IS_Habit_Option_APPLICABLE_YES = 1;
    public static final String TAG="CaloriesAndMacrosGoalDetailsDTO";

    public double Calories;
    public double SuggestedCarbohydratesInGrams;
    public double SuggestedProteinInGrams;
    public double SuggestedFatInGrams;
    public double SuggestedCarbohydratesInPercentage;
    public double SuggestedProteinInPercentage;
    public double SuggestedFatInPercentage;
    /**
     * The shown code gives these flags no fixed range; it only copies, compares and hashes them.
     */
    public int IsCaloriesAvailable;
    public int IsProtiensAvailable;
    public int IsCarbohydratesAvailable;
    public int IsFatAvailable;
    public String GoalGuid;
    /**
     * Every new instance starts at "U", and so does every copy, because clone does not copy this
     * field.
     */
    public String CRUDOperation = "U";



    /**
     * Builds the copy through the constructor rather than super.clone, so this body itself raises
     * no CloneNotSupportedException. Every copied field is a double, int or String, so assigning
     * them gives a copy that shares no mutable state with the source.
     */
    @Override
    public CaloriesAndMacrosGoalDetailsDTO clone()throws CloneNotSupportedException{
    	CaloriesAndMacrosGoalDetailsDTO aCaloriesAndMacrosGoalDetailsDTOObject = new CaloriesAndMacrosGoalDetailsDTO();

		aCaloriesAndMacrosGoalDetailsDTOObject.Calories = this.Calories;
		aCaloriesAndMacrosGoalDetailsDTOObject.SuggestedCarbohydratesInGrams = this.SuggestedCarbohydratesInGrams;
		aCaloriesAndMacrosGoalDetailsDTOObject.SuggestedProteinInGrams = this.SuggestedProteinInGrams;
		aCaloriesAndMacrosGoalDetailsDTOObject.SuggestedFatInGrams = this.SuggestedFatInGrams ;
		aCaloriesAndMacrosGoalDetailsDTOObject.SuggestedCarbohydratesInPercentage= this.SuggestedCarbohydratesInPercentage;
		aCaloriesAndMacrosGoalDetailsDTOObject.SuggestedProteinInPercentage = this.SuggestedProteinInPercentage;
		aCaloriesAndMacrosGoalDetailsDTOObject.SuggestedFatInPercentage = this.SuggestedFatInPercentage;
    	aCaloriesAndMacrosGoalDetailsDTOObject.IsCaloriesAvailable = this.IsCaloriesAvailable;
		aCaloriesAndMacrosGoalDetailsDTOObject.IsProtiensAvailable = this.IsProtiensAvailable;
		aCaloriesAndMacrosGoalDetailsDTOObject.IsCarbohydratesAvailable = this.IsCarbohydratesAvailable;
		aCaloriesAndMacrosGoalDetailsDTOObject.IsFatAvailable = this.IsFatAvailable;
		aCaloriesAndMacrosGoalDetailsDTOObject.GoalGuid = this.GoalGuid;

		return aCaloriesAndMacrosGoalDetailsDTOObject;
    }

    @Override
    public Entity DeepCloneEntity() throws DomainException {
    	// Any CloneNotSupportedException is wrapped in a DomainException with the original as its
    	// cause, so callers deal with DomainException only. The copy is returned as Entity, and
    	// callers cast it back.
    	CaloriesAndMacrosGoalDetailsDTO aCaloriesAndMacrosGoalDetailsDTOObject = null;
		try {
			aCaloriesAndMacrosGoalDetailsDTOObject = this.clone();
		} catch (CloneNotSupportedException e) {
			DomainException ex=new DomainException();
			ex.initCause(e);
			throw ex;
		}

		return aCaloriesAndMacrosGoalDetailsDTOObject;
    }

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public String GetEventId() {
        return EVENT_ID;
    }

    /**
     * Delegates to equals, so a null argument or an argument of another runtime class gives false.
     */
    public boolean CompareEntity(Entity obj) {
        return equals(obj);
    }

    @Override
	public int hashCode() {
		// Each double's 64 bits are folded into an int by XOR-ing the high and low halves; for
		// example 1.0 has bits 0x3FF0000000000000, so it adds 0x3FF00000. Each step multiplies by
		// 31 and int overflow simply wraps. The same fields as in equals are used, so equal
		// objects hash equally.
		final int prime = 31;
		int result = 1;
		long temp;
		temp = Double.doubleToLongBits(Calories);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(SuggestedCarbohydratesInGrams);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(SuggestedProteinInGrams);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(SuggestedFatInGrams);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(SuggestedCarbohydratesInPercentage);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(SuggestedProteinInPercentage);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(SuggestedFatInPercentage);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		result = prime * result + IsCaloriesAvailable;
		result = prime * result + IsProtiensAvailable;
		result = prime * result + IsCarbohydratesAvailable;
		result = prime * result + IsFatAvailable;
		result = prime * result
				+ ((GoalGuid == null) ? 0 : GoalGuid.hashCode());
		return result;
	}


    @Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing exact runtime classes means a subclass instance never equals an instance of
		// this class.
		if (getClass() != obj.getClass())
			return false;
		CaloriesAndMacrosGoalDetailsDTO other = (CaloriesAndMacrosGoalDetailsDTO) obj;
		// Comparing bit patterns instead of using == makes NaN equal to NaN and makes 0.0 differ
		// from -0.0, which keeps equals consistent with hashCode.
		if (Double.doubleToLongBits(Calories) != Double
				.doubleToLongBits(other.Calories))
			return false;
		if (Double.doubleToLongBits(SuggestedCarbohydratesInGrams) != Double
				.doubleToLongBits(other.SuggestedCarbohydratesInGrams))
			return false;
		if (Double.doubleToLongBits(SuggestedProteinInGrams) != Double
				.doubleToLongBits(other.SuggestedProteinInGrams))
			return false;
		if (Double.doubleToLongBits(SuggestedFatInGrams) != Double
				.doubleToLongBits(other.SuggestedFatInGrams))
			return false;
		if (Double.doubleToLongBits(SuggestedCarbohydratesInPercentage) != Double
				.doubleToLongBits(other.SuggestedCarbohydratesInPercentage))
			return false;
		if (Double.doubleToLongBits(SuggestedProteinInPercentage) != Double
				.doubleToLongBits(other.SuggestedProteinInPercentage))
			return false;
		if (Double.doubleToLongBits(SuggestedFatInPercentage) != Double
				.doubleToLongBits(other.SuggestedFatInPercentage))
			return false;
		if (IsCaloriesAvailable != other.IsCaloriesAvailable)
			return false;
		if (IsProtiensAvailable != other.IsProtiensAvailable)
			return false;
		if (IsCarbohydratesAvailable != other.IsCarbohydratesAvailable)
			return false;
		if (IsFatAvailable != other.IsFatAvailable)
			return false;
		// A null GoalGuid equals only another null GoalGuid.
		if (GoalGuid == null) {
			if (other.GoalGuid != null)
				return false;
		} else if (!GoalGuid.equals(other.GoalGuid))
			return false;
		return true;
	}

}
