/*
 * Holds one step of a goal flow as a sync data object: a step kind from the STEP_TYPE constants,
 * display text, an image name, a disclaimer flag, a link to the next step through NextGoalStepID,
 * a nested Info object and a list of question-answer items. clone builds a new instance field by
 * field and also clones Info and each list item. DeepCloneEntity exposes that copy through the
 * Entity contract and turns CloneNotSupportedException into DomainException. equals and hashCode
 * cover the same fields, CompareEntity reuses equals, and CRUDOperation is left out of copying,
 * equality and hashing.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class GoalStepDTO extends DataObject implements Cloneable {
	
	/**
	 * Values stored in StepType run from 1 to 14 with no gaps; a new instance holds 0, which
	 * matches none of them.
	 */
	public static final int STEP_TYPE_INTRO = 1;
	public static final int STEP_TYPE_QUESTIONNAIRE = 2;
	public static final int STEP_TYPE_REMINDER = 3;
	public static final int STEP_TYPE_MACROS = 4;
	public static final int STEP_TYPE_WEIGHT_GOAL_INPUT=5;
	public static final int STEP_TYPE_MEAL_PLAN_GOAL_MEAL_TYPE_INPUT=6;
	public static final int STEP_TYPE_MEAL_PLAN_GOAL_MEAL_ENTRY_INPUT=7;
	public static final int STEP_TYPE_SUGGESTED_CALORIES=8;
	public static final int STEP_TYPE_SUGGESTED_MACROS=9;
	public static final int STEP_TYPE_EDIT_MACROS=10;
	public static final int STEP_TYPE_DAILY_CALORIES=11;
	public static final int STEP_TYPE_DAILY_Nutrition_Goal=12;
	public static final int STEP_TYPE_Focus_Goal_Input=13;
	public static final int STEP_TYPE_SUGGESTED_CALORIES_INPUT = 14;
	
	public static final String TAG = "GoalStepDTO";
	public static final String EVENT_ID = "GoalStepDTO";
	private static final long serialVersionUID = ObjectStreamClass
			.lookup(GoalStepDTO.class).getSerialVersionUID();
	
	public int GoalStepID;
	public int NextGoalStepID;
	public int StepType;
	public String StepTitle;
	public String StepHeaderContent;
	public String StepDescription;
	public String imageName;
	
	/**
	 * Values for IsDisclaimerApplicable; the field starts at 0, so a step that was never assigned
	 * is neither yes nor no.
	 */
	public static final int IS_DISCLAIMER_APPLICABLE_YES= 1;
	
	public static final int IS_DISCLAIMER_APPLICABLE_NO = 2;
	
	public int IsDisclaimerApplicable;

	/**
	 * clone, equals and hashCode all skip this field, so a clone carries this default rather than
	 * the source's value.
	 */
	public String CRUDOperation = "U";
	
	public InfoDTO Info;
	
	/**
	 * clone casts each item to QuestionAnswerDTO, so an item of any other type makes cloning fail
	 * with ClassCastException.
	 */
	public IWDObjectList QuestionAnswerList;
	
	@Override
	public GoalStepDTO clone() throws CloneNotSupportedException {
		// The copy is built with new rather than super.clone(), so CRUDOperation keeps its
		// initializer value and any CloneNotSupportedException can only come from the nested clone
		// calls.
		GoalStepDTO l_CloneEntity = new GoalStepDTO();
		
		l_CloneEntity.GoalStepID = GoalStepID;
		l_CloneEntity.NextGoalStepID = NextGoalStepID;
		l_CloneEntity.StepType = StepType;
		l_CloneEntity.StepTitle = StepTitle;
		l_CloneEntity.StepHeaderContent = StepHeaderContent;
		l_CloneEntity.StepDescription = StepDescription;
		l_CloneEntity.imageName = imageName;
		l_CloneEntity.IsDisclaimerApplicable = IsDisclaimerApplicable;
		
		
		if( null != Info)
		{
			l_CloneEntity.Info = this.Info.clone();
		}
		
		// A null list stays null in the copy; a non-null list, even an empty one, gets its own
		// WDObjectList, so adding to one list leaves the other unchanged.
		if( null != this.QuestionAnswerList)
		{
			IWDObjectList l_QuestionAnswerList = new WDObjectList();
			for( int i = 0 ; i < this.QuestionAnswerList.Count(); i++)
			{
				QuestionAnswerDTO lTemp = (QuestionAnswerDTO) this.QuestionAnswerList.GetItem(i);
				l_QuestionAnswerList.AddItem( lTemp.clone());
			}
			l_CloneEntity.QuestionAnswerList = l_QuestionAnswerList;
		}
		return l_CloneEntity;
	}

	@Override
	public boolean CompareEntity(Entity entity) {
	    return this.equals( entity );
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		Entity l_CloneEntity = null;

		try {
			l_CloneEntity = clone();
		} catch (CloneNotSupportedException e) {
			DomainException l_DomainException = new DomainException();
			l_DomainException.initCause(e);
			throw l_DomainException;
		}

		return ( l_CloneEntity );
	}

	@Override
	public String GetClassName() {
		return getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {
	    return EVENT_ID;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if( this == obj)
			return true;
		if( null == obj )
			return false;
		// The exact class must match, so an instance of a subclass never equals a GoalStepDTO,
		// which keeps equals symmetric.
		if( getClass() != obj.getClass())
			return false;
		
		GoalStepDTO Other = (GoalStepDTO)obj;
		
		if( this.GoalStepID != Other.GoalStepID)
			return false;
		if( this.NextGoalStepID != Other.NextGoalStepID)
			return false;
		if( this.StepType != Other.StepType)
			return false;
		if( null == this.StepTitle )
		{
			if( null != Other.StepTitle )
				return false;
		}
		else if( !StepTitle.equals(Other.StepTitle))
			return false;

		if( null == this.StepHeaderContent )
		{
			if( null != Other.StepHeaderContent )
				return false;
		}
		else if( !StepHeaderContent.equals(Other.StepHeaderContent))
			return false;

		if( null == this.StepDescription )
		{
			if( null != Other.StepDescription )
				return false;
		}
		else if( !StepDescription.equals(Other.StepDescription))
			return false;

		
		if( null == this.imageName )
		{
			if( null != Other.imageName )
				return false;
		}
		else if( !imageName.equals(Other.imageName))
			return false;
		
		if( this.IsDisclaimerApplicable != Other.IsDisclaimerApplicable)
			return false;
		
		
        if( null == this.Info )
        {
            if( null != Other.Info )
                return false;
        }
        else if( !Info.equals(Other.Info))
            return false;

        if( null == this.QuestionAnswerList )
        {
            if( null != Other.QuestionAnswerList )
                return false;
        }
        else if( !QuestionAnswerList.equals(Other.QuestionAnswerList))
            return false;
		
		return true;
	}

	@Override
	public int hashCode() {
		// Each field is folded in as result = 31 * result + value, and a null reference adds 0;
		// for example GoalStepID 2, NextGoalStepID 3 and StepType 1 give 31+2 = 33, then 33*31+3 =
		// 1026, then 1026*31+1 = 31807 before the strings are added, and int overflow simply
		// wraps.
		final int prime = 31;
		int result = 1;
		result = prime * result + GoalStepID;
		result = prime * result + NextGoalStepID;
		result = prime * result + StepType;
		result = prime * result + ((StepTitle == null) ? 0 : StepTitle.hashCode());
		result = prime * result + ((StepHeaderContent == null) ? 0 : StepHeaderContent.hashCode());
		result = prime * result + ((StepDescription == null) ? 0 : StepDescription.hashCode());
		result = prime * result + ((imageName == null) ? 0 : imageName.hashCode());
		result = prime * result + IsDisclaimerApplicable;
		result = prime * result + ((Info == null) ? 0 : Info.hashCode());
        result = prime * result + ((QuestionAnswerList == null) ? 0 : QuestionAnswerList.hashCode());
		return result;
	}
	
}
