/*
 * Holds a unit id and its display text. equals and hashCode use just those two fields, and clone
 * copies them into a new object. CRUDOperation is left out of equals, hashCode and clone.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

@SuppressWarnings("serial")
public class PairedUomDTO extends DataObject implements Cloneable{


	private static final long serialVersionUID = ObjectStreamClass.lookup(PairedUomDTO.class).getSerialVersionUID();
	public int UomId;
	public String UomDisplayText;
    public String               CRUDOperation = "U";

	 public static final String	TAG				= "PairedUomDTO";
	    public static final String	EVENT_ID		= "PairedUomDTO";

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		try {
			// This class's clone never throws CloneNotSupportedException, so its own clone never
			// leads to the DomainException path.
			return clone();
		} catch (CloneNotSupportedException e) {

			DomainException e2 = new DomainException();
			e2.initCause(e);
			throw e2;
		}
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
	public boolean CompareEntity(Entity objEntity) {
		return this.equals(objEntity);
	}

	@Override
    public boolean equals(Object obj)
    {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        PairedUomDTO other = (PairedUomDTO) obj;
        if (UomId != other.UomId) return false;
        if (UomDisplayText == null)
        {
            if (other.UomDisplayText != null) return false;
        }
        else if (!UomDisplayText.equals(other.UomDisplayText)) return false;
        return true;
    }

	@Override
    public int hashCode()
    {
        // Worked example: UomId 5 with a null UomDisplayText gives 31 * 1 + 5 = 36, then 31 * 36 +
        // 0 = 1116.
        final int prime = 31;
        int result = 1;
        result = prime * result + UomId;
        result = prime * result + ((UomDisplayText == null) ? 0 : UomDisplayText.hashCode());
        return result;
    }

	  @Override
	  public PairedUomDTO clone() throws CloneNotSupportedException
      {
		  // Built with new, so the copy's CRUDOperation is the default "U" whatever this object
		  // holds.
		  PairedUomDTO clone = new PairedUomDTO();
          clone.UomId = UomId;
          clone.UomDisplayText = UomDisplayText;
         
          return clone;

      }

	
}
