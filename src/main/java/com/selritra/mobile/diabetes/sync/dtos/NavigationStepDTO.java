/*
 * Describes one step of an in-app navigation flow: a step code, a skippable flag, a description
 * and a list of rule maps. clone produces a deep copy, running each RuleMapDTO in RuleMapList
 * through that class's own clone and collecting the results in a fresh WDObjectList.
 * DeepCloneEntity exposes that copy as an Entity and wraps a failed clone in a DomainException.
 * equals and hashCode both use StepId, IsSkippableStep, StepDescription and RuleMapList, and
 * CompareEntity relies on equals.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class NavigationStepDTO extends DataObject implements Cloneable
{
    private static final long serialVersionUID = ObjectStreamClass.lookup(NavigationStepDTO.class).getSerialVersionUID();
    public static final String TAG = NavigationStepDTO.class.getSimpleName();
    @Override
    public String GetEventId() {
        return EVENT_ID;
    }
    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }
    public static final String EVENT_ID =NavigationStepDTO.class.getSimpleName();
    
    public String CRUDOperation = "U";
    public int StepId;
    public int IsSkippableStep;
    public String StepDescription;
    /**
     * For clone to work, every item in this list must be a RuleMapDTO; an item of any other type
     * makes the cast throw ClassCastException.
     */
    public IWDObjectList RuleMapList;

    @Override
    public NavigationStepDTO clone() throws CloneNotSupportedException
    {
        // CRUDOperation is not among the copied fields, so the new step keeps the initializer
        // value "U".
        NavigationStepDTO evt=new NavigationStepDTO();
        
        evt.StepId=this.StepId;
        evt.IsSkippableStep=this.IsSkippableStep;
        evt.StepDescription=this.StepDescription;
        /**
         * RuleMapDTO RuleMapList
         */
        if (this.RuleMapList != null)
        {
            WDObjectList RuleMapListClone = new WDObjectList();
            for (int i = 0; i < this.RuleMapList.Count(); i++) {
                // Cloning each item keeps edits to a rule map in the copy from reaching the
                // original. A CloneNotSupportedException from RuleMapDTO.clone leaves this method,
                // and DeepCloneEntity turns it into a DomainException.
                RuleMapDTO CloneInstance = ((RuleMapDTO)this.RuleMapList.GetItem(i)).clone();
                RuleMapListClone.AddItem(CloneInstance);
            }
            
            evt.RuleMapList = RuleMapListClone;
        }
        
        return evt;
    }
    @Override
    public boolean CompareEntity(Entity arg0) {
        return this.equals(arg0);
    }
    @Override
    public Entity DeepCloneEntity() throws DomainException {
        try
        {
            return clone();
        }
        catch (CloneNotSupportedException ex)
        {
            DomainException domainException = new DomainException();
            domainException.initCause(ex);
            throw domainException;
        }
    }

    /**
     * Codes for IsSkippableStep. An unset field holds 0, which is neither yes nor no.
     */
    public static final int IS_SKIPPABLE_YES=1;
    public static final int IS_SKIPPABLE_NO=2;
    /**
     * StepId codes run from 1 to 17 with no gaps. The int default 0 names no step.
     */
    public static final int STEP_ID_WEEKLY_CHALLENGE_DIALOG=1;
    public static final int STEP_ID_ELOG_MENU=2;
    public static final int STEP_ID_BG_REMINDER=3;
    public static final int STEP_ID_MED_ENTRY=4;
    public static final int STEP_ID_ONBOARDING_COMPLETE=5;
    public static final int STEP_ID_METER_PAIR=6;
    public static final int STEP_ID_IMPORT_HEALTH_DATA=7;
    public static final int STEP_ID_START=8;
    public static final int STEP_ID_TEST_STRIP_SUBSCRIPTION=9;
    public static final int STEP_ID_WEIGHT_GOAL=10;
    public static final int STEP_ID_TITRATION=11;
    public static final int STEP_ID_BG_UNIT_OF_MEASURE=12;
    public static final int STEP_ID_LAB_REPORT=13;
    public static final int STEP_ID_SHIPPING_ADDRESS=14;
    public static final int STEP_ID_CONFIRM_SHIPPING_ADDRESS=15;
    public static final int STEP_ID_PAIR_MY_METER=16;
    public static final int STEP_ID_PRODUCT_INFORMATION=17;

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        NavigationStepDTO other = (NavigationStepDTO) obj;
        if (StepId != other.StepId)
            return false;
        if (IsSkippableStep != other.IsSkippableStep)
            return false;
        if (StepDescription == null)
        {
            if (other.StepDescription != null)
                return false;
        }
        else if (!StepDescription.equals(other.StepDescription))
            return false;
        // Two null lists are equal. Otherwise the comparison is left to the list object's own
        // equals, so whether items are compared by content depends on that implementation.
        if (RuleMapList == null)
        {
            if (other.RuleMapList != null)
                return false;
        }
        else if (!RuleMapList.equals(other.RuleMapList))
            return false;
        return true;
    }
    @Override
    public int hashCode() {
        // Example: for StepId 4, IsSkippableStep 1 and a null description and list, result passes
        // through 35, 1086 and 33666 and ends at 1043646.
        final int prime = 31;
        int result = 1;
        result = prime * result + StepId;
        result = prime * result + IsSkippableStep;
        result = prime * result + ((StepDescription == null) ? 0 : StepDescription.hashCode());
        result = prime * result + ((RuleMapList == null) ? 0 : RuleMapList.hashCode());
        return result;
    }
}
