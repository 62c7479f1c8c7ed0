/*
 * Holds one answer definition: its IDs, display order, answer and input kinds, description,
 * default option, skippable flag and a list of selectable options. clone builds a new AnswerDTO
 * field by field and rebuilds the options list by cloning each AnswerOptionsDTO item, so the copy
 * shares no option objects with the source. DeepCloneEntity returns that copy as an Entity. equals
 * and hashCode cover the same eight fields that clone copies, CompareEntity delegates to equals,
 * and CRUDOperation takes part in none of them.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * The Class AnswerDTO represents an answer.
 */
public class AnswerDTO extends DataObject implements Cloneable
{
    /**
     * The logging tag for this class and its subclasses.
     */
    public static final String TAG = "AnswerDTO";

    /**
     * The serial version UID for serializing and deserializing instances.
     */
    private static final long serialVersionUID = ObjectStreamClass.lookup(AnswerDTO.class).getSerialVersionUID();

    /**
     * The name of this class for eventing.
     */
    public static final String EVENT_ID = "AnswerDTO";

    /**
     * Returns the event id of this DTO.
     */
    @Override
    public String GetEventId() {
        return EVENT_ID;
    }

    /**
     * Answer type: free input or select from drop-down list.
     * The AnswerType must be one of the values below.
     */

    public static final int ANSWER_TYPE_VALUE               = 1;    //value
    public static final int ANSWER_TYPE_OPTIONS             = 2;    //select from drop-down list

    /**
     * The InputType must be defined as these following constants.
     */
    public static final int INPUT_TYPE_TEXT_STRING = 10;                //Text input
    public static final int INPUT_TYPE_TEXT_NUMBER_INTEGER = 11;        //Text input
    public static final int INPUT_TYPE_TEXT_NUMBER_FLOAT = 12;          //Text input
    public static final int INPUT_TYPE_DROPDOWN_LIST = 20;              //Dropdown input
    public static final int INPUT_TYPE_RADIO_BUTTON = 30;               //Radio Button input
    public static final int INPUT_TYPE_CHECKBOX = 40;                   //Checkbox input
    public static final int INPUT_TYPE_MEAL_ENTRY = 50;                 //Meal entry input
    public static final int INPUT_TYPE_DISPLAY_TEXT = 51;               //Display-only text
    public static final int INPUT_TYPE_SLIDER = 52;                     //Slider input

    /**
     * Define if the question is skippable.
     */
    public static final int IS_SKIPPABLE_YES = 1;
    public static final int IS_SKIPPABLE_NO = 2;

    /**
     * The CRUDOperation for this DTO.
     */
    public String CRUDOperation = "U";

    /**
     * The data mapping members for answer object.
     */
    public int AnswerID;
    public int DisplayOrder;
    /**
     * Stored as a plain int; nothing in this class checks it against the ANSWER_TYPE_ constants,
     * and InputType is likewise never checked against the INPUT_TYPE_ constants.
     */
    public int AnswerType;
    public int InputType;
    public String AnswerDescription;
    public int DefaultOptionId;
    /**
     * Yes and no are 1 and 2, so a freshly constructed instance, whose IsSkippable is 0, matches
     * neither until a value is assigned.
     */
    public int IsSkippable;
    /**
     * clone casts each item to AnswerOptionsDTO, so any other item type throws ClassCastException
     * there; a null list stays null in the copy and hashes as 0.
     */
    public IWDObjectList AnswerOptionsList;

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public boolean CompareEntity(Entity entity) {
        // Goes through equals, so a null entity or one of any other runtime class gives false.
        return this.equals(entity);
    }

    @Override
    public AnswerDTO clone() throws CloneNotSupportedException {
        // Built with the constructor, so CRUDOperation is not copied and the copy holds its
        // initial value "U" whatever this instance carries.
        AnswerDTO clonedDto = new AnswerDTO();
        clonedDto.AnswerID = this.AnswerID;
        clonedDto.DisplayOrder = this.DisplayOrder;
        clonedDto.AnswerType = this.AnswerType;
        clonedDto.InputType = this.InputType;
        clonedDto.AnswerDescription = this.AnswerDescription;
        clonedDto.DefaultOptionId = this.DefaultOptionId;
        clonedDto.IsSkippable = this.IsSkippable;

        // A null list is left null in the copy; an empty list becomes a new empty list.
        if(this.AnswerOptionsList != null) {
            IWDObjectList clonedAnswerOptionsList = new WDObjectList();
            AnswerOptionsDTO answerOptionsDTO;
            for(int iAnswerOptionsIndex = 0; iAnswerOptionsIndex < this.AnswerOptionsList.Count(); iAnswerOptionsIndex++) {
                // Items are the AnswerOptionsDTO type, not AnswerOptionDTO; an item of another
                // type fails this cast.
                answerOptionsDTO = (AnswerOptionsDTO)this.AnswerOptionsList.GetItem(iAnswerOptionsIndex);
                // Each option is cloned, so editing an option in the copy leaves the source's
                // option untouched.
                clonedAnswerOptionsList.AddItem(answerOptionsDTO.clone());
            }
            clonedDto.AnswerOptionsList = clonedAnswerOptionsList;
        }
        return clonedDto;
    }

    @Override
    public Entity DeepCloneEntity() throws DomainException {
        // The checked CloneNotSupportedException is wrapped as the cause of a DomainException, so
        // callers of the Entity contract handle only the framework's exception type.
        try {
            return this.clone();
        } catch (CloneNotSupportedException e) {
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
        // Starting at 1, each field is mixed in as result * 31 + value, with int overflow wrapping
        // silently; for example AnswerID 3 gives 31 + 3 = 34 before DisplayOrder is added. A null
        // description or list adds 0.
        final int prime = 31;
        int result = 1;
        result = prime * result + AnswerID;
        result = prime * result + DisplayOrder;
        result = prime * result + AnswerType;
        result = prime * result + InputType;
        result = prime * result + ((AnswerDescription == null) ? 0 : AnswerDescription.hashCode());
        result = prime * result + DefaultOptionId;
        result = prime * result + IsSkippable;
        result = prime * result + ((AnswerOptionsList == null) ? 0 : AnswerOptionsList.hashCode());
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
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        // Exact class comparison, so an instance of a subclass never equals a plain AnswerDTO even
        // with identical field values.
        if (getClass() != obj.getClass())
        {
            return false;
        }
        AnswerDTO other = (AnswerDTO) obj;
        if (this.AnswerID != other.AnswerID)
        { return false; }
        if (this.DisplayOrder != other.DisplayOrder)
        { return false; }
        if (this.AnswerType != other.AnswerType)
        { return false; }
        if (this.InputType != other.InputType)
        { return false; }
        if (this.AnswerDescription == null)
        {
            if (other.AnswerDescription != null)
            { return false; }
        }
        else if (!this.AnswerDescription.equals(other.AnswerDescription))
        { return false; }
        if(this.DefaultOptionId != other.DefaultOptionId)
        { return false; }
        if(this.IsSkippable != other.IsSkippable)
        { return false; }
        // Two null lists count as equal, a null list never equals a non-null one, even an empty
        // one, and otherwise the list's own equals decides.
        if (this.AnswerOptionsList == null)
        {
            if (other.AnswerOptionsList != null)
            { return false; }
        }
        else if (!this.AnswerOptionsList.equals(other.AnswerOptionsList))
        { return false; }
        return true;
    }
}
