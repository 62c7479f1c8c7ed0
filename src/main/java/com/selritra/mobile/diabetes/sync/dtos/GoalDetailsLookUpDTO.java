/*
 * Carries one goal type and its list of steps for lookup during sync, and the GOAL_TYPE constants
 * number the types 1 to 16. Unlike the cloneable goal DTOs, this class overrides only the event ID
 * and the class name, so it inherits copying and comparison from DataObject.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class GoalDetailsLookUpDTO extends DataObject {

	public static final String TAG = "GoalDetailsLookUpDTO";
	public static final String EVENT_ID = TAG;
	private static final long serialVersionUID = ObjectStreamClass
			.lookup(GoalDetailsLookUpDTO.class).getSerialVersionUID();
	public int GoalType;
	/**
	 * Typed only as IWDObjectList, so whoever fills the list decides its element type.
	 */
	public IWDObjectList GoalStepList;
	/**
	 * This numbering is separate from the GOAL_ID values in GoalDescriptionDTO: BP is 3 here and 6
	 * there.
	 */
	public static final int GOAL_TYPE_BASELINE_DATA = 1;
	public static final int GOAL_TYPE_BG = 2;
	public static final int GOAL_TYPE_BP = 3;
	public static final int GOAL_TYPE_LOSE_WEIGHT = 4;
	public static final int GOAL_TYPE_CALORIES_AND_MACROS = 5;
	public static final int GOAL_TYPE_MAINTAIN_WEIGHT = 6;
	public static final int GOAL_TYPE_MENTAL_WELLBEING_MANAGE_ANXIETY = 7;
	public static final int GOAL_TYPE_MENTAL_WELLBEING_BETTER_MOOD = 8;
	public static final int GOAL_TYPE_ACTIVITY = 9;
	public static final int GOAL_TYPE_FOOD_AND_DRINKS = 10;
	public static final int GOAL_TYPE_TRY_A_MEAL_PLAN = 11;
	public static final int GOAL_TYPE_GET_BETTER_SLEEP = 12;
	public static final int GOAL_TYPE_WEAR_A_PAP_DEVICE = 13;
	public static final int GOAL_TYPE_BODY_FAT_MUSCLE_MASS = 14;
	public static final int GOAL_TYPE_WAIST_CIRCUMFERENCE = 15;
	public static final int GOAL_TYPE_PANTS_FIT = 16;
	public String CRUDOperation = "U";

	/**
	 * Returns the constant, which equals the TAG string.
	 */
	@Override
	public String GetEventId() {
		return EVENT_ID;
	}

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

}
