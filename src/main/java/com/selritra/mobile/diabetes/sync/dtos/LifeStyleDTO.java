/*
 * Aggregates lifestyle health records: alcohol, substance and smoking habits, BMI, waist-to-hip
 * ratio, and lists of heights, weights and body composition history. clone produces a deep copy by
 * rebuilding each list and cloning every element and nested object. DeepCloneEntity wraps clone
 * and rethrows as DomainException. equals and hashCode cover the same eight fields, and
 * CompareEntity uses equals. CRUDOperation takes part in neither copying nor comparison.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class LifeStyleDTO extends DataObject implements Cloneable
{
    public static final String   TAG                       = "LifeStyleDTO";
    public static final String   EVENT_ID                  = TAG;
    
    private static final long    serialVersionUID          = ObjectStreamClass.lookup(LifeStyleDTO.class).getSerialVersionUID();
        
    /**
     * Not copied by clone, so a copy always starts as "U".
     */
    public String                CRUDOperation             = "U";
    
    public AlcoholDTO            AlcoholHabit;
    
    public BodyMassIndexDTO      BodyMassIndex;
    
    public IWDObjectList         HeightList;
    
    public IWDObjectList         WeightList;
    
    public SubstanceDTO          SubstanceHabit;
    
    public SmokeDTO              SmokeHabit;
    
    public WaistToHipRatioDTO    WaistToHipRatio;
    
    public IWDObjectList         BodyCompositionHistoryList;
    
    
    @Override
    public LifeStyleDTO clone() throws CloneNotSupportedException
    {
        // Fields that are null in this object stay null in the copy.
        LifeStyleDTO lifeStyle = new LifeStyleDTO();
        
        // Rebuilds the list as a new WDObjectList that keeps the same order, so the copy shares no
        // list or element with the source. Every element must be a HeightDTO or the cast throws
        // ClassCastException, and a null element throws NullPointerException on clone.
        if (HeightList != null)
        {
            WDObjectList entityHeightList = new WDObjectList();
            for (int i = 0; i < HeightList.Count(); i++)
            {
                HeightDTO height = (HeightDTO) HeightList.GetItem(i);
                entityHeightList.AddItem(height.clone());
            }
            lifeStyle.HeightList = entityHeightList;
        }

        if (WeightList != null)
        {
           // Same rebuild as the height list, and each element must be a WeightDTO.
           WDObjectList entityWeightList = new WDObjectList();
            for (int i = 0; i < WeightList.Count(); i++)
            {
                WeightDTO weight = (WeightDTO) WeightList.GetItem(i);
                entityWeightList.AddItem(weight.clone());
            }
            lifeStyle.WeightList = entityWeightList;
        }
        
        // Single nested objects are cloned only when present, so a null field stays null.
        if(BodyMassIndex!=null)
        {
            lifeStyle.BodyMassIndex = BodyMassIndex.clone();
        }
                
        if(SmokeHabit!=null)
        {
            lifeStyle.SmokeHabit = SmokeHabit.clone();
        }
        
        if(WaistToHipRatio!=null)
        {
            lifeStyle.WaistToHipRatio = WaistToHipRatio.clone();
        }
        
        if (BodyCompositionHistoryList != null)
        {
            // Same rebuild again, and every element must be a BodyCompositionHistoryDTO.
            WDObjectList entityBodyCompositionHistoryList = new WDObjectList();
            for (int i = 0; i < BodyCompositionHistoryList.Count(); i++)
            {
               BodyCompositionHistoryDTO bodyCompositionHistoryDTO = (BodyCompositionHistoryDTO) BodyCompositionHistoryList.GetItem(i);
               entityBodyCompositionHistoryList.AddItem(bodyCompositionHistoryDTO.clone());
            }
            lifeStyle.BodyCompositionHistoryList = entityBodyCompositionHistoryList;
        }
        
        if(AlcoholHabit!=null)
        {
            // Clones the nested object rather than sharing its reference.
            lifeStyle.AlcoholHabit = this.AlcoholHabit.clone();
            
        }
        
        if(SubstanceHabit!=null)
        {
            lifeStyle.SubstanceHabit = this.SubstanceHabit.clone();
            
        }
        return lifeStyle;
    }
    
    @Override
    public boolean CompareEntity(Entity entity)
    {
        // Delegates to equals, so null or a different runtime class gives false.
        return this.equals(entity);
    }
    
    @Override
    public Entity DeepCloneEntity() throws DomainException
    {
    
        Entity clonedEntity = null;
        
        try
        {
            // The try exists only because clone declares the checked CloneNotSupportedException.
            clonedEntity = this.clone();
        }
        catch (CloneNotSupportedException e)
        {
            DomainException de = new DomainException();
            // Keeps the original exception reachable through getCause.
            de.initCause(e);
            throw de;
        }
        
        return clonedEntity;
    }
    
    @Override
    public String GetClassName()
    {
        return this.getClass().getSimpleName();
    }
    
    @Override
    public String GetEventId()
    {
        return LifeStyleDTO.EVENT_ID;
    }
    
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        // Requires the exact same runtime class, so a subclass instance never equals a
        // LifeStyleDTO.
        if (getClass() != obj.getClass())
        {
            return false;
        }
        LifeStyleDTO other = (LifeStyleDTO) obj;
        // Each field pair matches when both are null, or else when the field's own equals accepts
        // the other's value. The same pattern repeats for all eight fields.
        if (HeightList == null)
        {
            if (other.HeightList != null)
            {
                return false;
            }
        }
        else if (!HeightList.equals(other.HeightList))
        {
            return false;
        }
        if (WeightList == null)
        {
            if (other.WeightList != null)
            {
                return false;
            }
        }
        else if (!WeightList.equals(other.WeightList))
        {
            return false;
        }
        if (BodyMassIndex == null)
        {
            if (other.BodyMassIndex != null)
            {
                return false;
            }
        }
        else if (!BodyMassIndex.equals(other.BodyMassIndex))
        {
            return false;
        }
        
        if (SmokeHabit == null)
        {
            if (other.SmokeHabit != null)
            {
                return false;
            }
        }
        else if (!SmokeHabit.equals(other.SmokeHabit))
        {
            return false;
        }
        if (WaistToHipRatio == null)
        {
            if (other.WaistToHipRatio != null)
            {
                return false;
            }
        }
        else if (!WaistToHipRatio.equals(other.WaistToHipRatio))
        {
            return false;
        }
        if (BodyCompositionHistoryList == null)
        {
            if (other.BodyCompositionHistoryList != null)
            {
                return false;
            }
        }
        else if (!BodyCompositionHistoryList.equals(other.BodyCompositionHistoryList))
        {
            return false;
        }
        if (AlcoholHabit == null)
        {
            if (other.AlcoholHabit != null)
            {
                return false;
            }
        }
        else if (!AlcoholHabit.equals(other.AlcoholHabit))
        {
            return false;
        }
        
        if (SubstanceHabit == null)
        {
            if (other.SubstanceHabit != null)
            {
                return false;
            }
        }
        else if (!SubstanceHabit.equals(other.SubstanceHabit))
        {
            return false;
        }
        
        // Reached only when all eight fields matched.
        return true;
    }
    
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Mixes the same eight fields as equals in a fixed order, so two equal objects hash alike
        // as long as the nested types' own hashCode agrees with their equals. With every field
        // null, the result is 31 raised to the 8th power wrapped into an int, which is
        // -1807454463.
        result = prime * result + ((HeightList == null) ? 0 : HeightList.hashCode());
        result = prime * result + ((WeightList == null) ? 0 : WeightList.hashCode());
        result = prime * result + ((BodyMassIndex == null) ? 0 : BodyMassIndex.hashCode());
        result = prime * result + ((SmokeHabit == null) ? 0 : SmokeHabit.hashCode());
        result = prime * result + ((WaistToHipRatio == null) ? 0 : WaistToHipRatio.hashCode());
        result = prime * result + ((BodyCompositionHistoryList == null) ? 0 : BodyCompositionHistoryList.hashCode());
        result = prime * result + ((AlcoholHabit == null) ? 0 : AlcoholHabit.hashCode());
        result = prime * result + ((SubstanceHabit == null) ? 0 : SubstanceHabit.hashCode());
        return result;
    }
    
}
