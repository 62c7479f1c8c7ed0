package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * The Class AllStarDiseaseTypeDTO, a data transfer object for a disease type.
 */
public class AllStarDiseaseTypeDTO extends DataObject implements Cloneable
{
    /**
     * The logging tag for this class and its subclasses.
     */
    public static final String TAG = "AllStarDiseaseTypeDTO";

    /**
     * The serial version UID for serializing and deserializing instances.
     */
    private static final long serialVersionUID = ObjectStreamClass.lookup(AllStarDiseaseTypeDTO.class)
            .getSerialVersionUID();

    /**
     * The name of this class for eventing.
     */
    public static final String EVENT_ID = "AllStarDiseaseTypeDTO";

    /**
     * Returns the event id of this DTO.
     */
    @Override
    public String GetEventId()
    {
        return EVENT_ID;
    }

    /**
     * Disease Type Enum
     */
    public static final int DISEASE_TYPE_BS_RX_DIABETES = 1;
    public static final int DISEASE_TYPE_DIABETES = 2;
    public static final int DISEASE_TYPE_HIGH_BLOOD_PRESSURE = 3;
    public static final int DISEASE_TYPE_HEART_DISEASE = 4;
    public static final int DISEASE_TYPE_AT_RISK_OF_DIABETES = 5;
    /**
     * Values jump past 5 and are not in numeric order (15 comes before 13). Match them by exact
     * value, never by range or position.
     */
    public static final int DISEASE_TYPE_LIFESTYLE = 15;
    public static final int DISEASE_TYPE_MENTAL_WELLBEING = 13;
    public static final int DISEASE_TYPE_SLEEP_APNEA = 17;
    public static final int DISEASE_TYPE_DIP = 33;
    public static final int DISEASE_TYPE_IP = 34;


    /**
     * IsSelected
     * Used to indicate if Disease Type was selected or not
     */
    public static final int IS_SELECTED_YES = 1;
    /**
     * No is 2, not 0, so an int that was never set (0) matches neither constant.
     */
    public static final int IS_SELECTED_NO = 2;

    /**
     * The CRUDOperation for this DTO
     */
    public String CRUDOperation = "U";

    /**
     * The data mapping members for disease type object.
     */
    public int DiseaseTypeValue;

    @Override
    public String GetClassName() {
        // Uses the runtime class, so a subclass reports its own simple name, while TAG and
        // EVENT_ID stay fixed.
        return this.getClass().getSimpleName();
    }

    @Override
    public boolean CompareEntity(Entity entity) {
        return this.equals(entity);
    }

    /*
     * Makes a copy of this instance.
     */
    @Override
    public AllStarDiseaseTypeDTO clone() throws CloneNotSupportedException
    {
        // Builds a new instance instead of calling super.clone(). Only DiseaseTypeValue is copied,
        // so the copy's CRUDOperation starts at its default of "U".
        AllStarDiseaseTypeDTO clonedDto = new AllStarDiseaseTypeDTO();
        clonedDto.DiseaseTypeValue = this.DiseaseTypeValue;
        return clonedDto;
    }

    @Override
    public Entity DeepCloneEntity() throws DomainException{
        try {
            return this.clone();
        } catch (CloneNotSupportedException e) {
            // Wraps the checked clone failure in a DomainException and keeps the original as its
            // cause.
            DomainException de = new DomainException();
            de.initCause(e);
            throw de;
        }
    }



    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Only DiseaseTypeValue feeds the hash, as in equals. For example, value 2 gives 31 * 1 +
        // 2 = 33.
        result = prime * result + DiseaseTypeValue;
        return result;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        { return true; }
        if (obj == null)
        { return false; }
        // Needs an exact class match, so a subclass instance never equals this class even with the
        // same value. CRUDOperation is not compared.
        if (getClass() != obj.getClass())
        { return false; }
        AllStarDiseaseTypeDTO other = (AllStarDiseaseTypeDTO) obj;
        if (this.DiseaseTypeValue != other.DiseaseTypeValue)
        { return false; }
        return true;
    }
}
