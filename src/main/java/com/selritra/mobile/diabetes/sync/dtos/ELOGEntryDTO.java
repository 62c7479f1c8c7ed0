/*
 * One e-log entry as exchanged in sync: an id, a timestamp in milliseconds and up to twelve child
 * entries, two of them lists. clone is deep: it replaces each non-null child with that child's
 * clone and rebuilds both lists item by item. equals and hashCode cover EntryId, the timestamp and
 * all twelve children, but not CRUDOperation. Adding a child field therefore means updating clone,
 * equals and hashCode together, or copies and comparisons will silently skip it.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * One e-log entry as sent and received in sync: its BG, carbs, medication, comment, exercise and
 * other child entries.
 * 
 */
public class ELOGEntryDTO extends DataObject implements Cloneable {

	/**
	 * The unique ID used to log this event
	 */
	public static final String EVENT_ID = "ELOGEntryDTO";
	
	
	/**
	 * The same string as EVENT_ID.
	 */
	public final static String TAG ="ELOGEntryDTO";
	/**
	*Version ID
	*/
	private static final long serialVersionUID = ObjectStreamClass
			.lookup(ELOGEntryDTO.class).getSerialVersionUID();
	/**
	 * Unique Entry Identifier
	 */
	public String EntryId;
	/**
	 * Time at which Entry is logged in Unix Time Stamp Format
	 */
	public long UnixTimeStampInMillis;
	
	public BgEntryDTO EBG;
	/**
	 * clone casts every item to MedEntryDTO, so this list must hold only that type.
	 */
	public IWDObjectList EMedAdminstration;
	public CommentEntryFreeTextDTO ECommentFreeText;
	public CarbsEntryDTO ECarbs;
	/**
	 * clone casts every item to CommentEntryDTO, so this list must hold only that type.
	 */
	public IWDObjectList EComments;
	/**
	 * Not copied by clone and not part of equals or hashCode, so a clone starts at "U" yet still
	 * equals its source.
	 */
	public String CRUDOperation = "U";	
	
	public ExerciseEntryDTO EExercise;
	public ElogCarbImageDTO ECarbImage;
	public StepDTO EStep;
	
	
	
	@Override
	public ELOGEntryDTO clone() throws CloneNotSupportedException {
		// EntryId is an immutable String, so sharing it is enough; the primitive timestamp is
		// copied by value.
		ELOGEntryDTO objClone = new ELOGEntryDTO();
		objClone.EntryId = this.EntryId;
		objClone.UnixTimeStampInMillis = this.UnixTimeStampInMillis;
		
		if (this.EBG != null) {
			objClone.EBG = this.EBG.clone();
		}
		
		if (this.EMedAdminstration != null) {
			// A fresh list, so adding to or removing from the copy's list leaves the source's list
			// unchanged. A null source list stays null in the copy.
			IWDObjectList medAdminList = new WDObjectList();
			for (int iter = 0; iter < this.EMedAdminstration.Count(); iter++) {
				// An item of any other type throws ClassCastException. That exception escapes both
				// clone and DeepCloneEntity, which catches only CloneNotSupportedException.
				MedEntryDTO medEntryDTO =((MedEntryDTO) EMedAdminstration.GetItem(iter)).clone();
				medAdminList.AddItem(medEntryDTO);
			}

			objClone.EMedAdminstration = medAdminList;
		}
			
		if (this.ECarbs != null) {
			objClone.ECarbs = this.ECarbs.clone();
		}
		
		if (this.EComments != null) {
			IWDObjectList commentList = new WDObjectList();
			for (int iter = 0; iter < this.EComments.Count(); iter++) {
				commentList.AddItem(((CommentEntryDTO) this.EComments.GetItem(iter)).clone());
			}
			objClone.EComments = commentList;
		}
		
		if(this.ECommentFreeText!= null) {
			objClone.ECommentFreeText = this.ECommentFreeText.clone();
		}
		
		if(this.EExercise!= null) {
			objClone.EExercise = this.EExercise.clone();
		}
		
		
		if(this.ECarbImage!= null) {
			objClone.ECarbImage = this.ECarbImage.clone();
		}
		
		// ESleep, EWater, EFruit and EVegetable are declared below this method. Field scope covers
		// the whole class, so their position does not matter.
		if(this.ESleep!= null) {
			objClone.ESleep = this.ESleep.clone();
		}
		
		if(this.EStep!= null) {
			objClone.EStep = this.EStep.clone();
		}
		
		if(this.EWater!= null) {
			objClone.EWater = this.EWater.clone();
		}
		
		if(this.EFruit!= null) {
			objClone.EFruit = this.EFruit.clone();
		}
		
		if(this.EVegetable!= null) {
			objClone.EVegetable = this.EVegetable.clone();
		}
		return objClone;
	}
	


	/**
	 * Declared after clone, but cloned, compared and hashed like the fields above.
	 */
	public ElogFruitDTO EFruit;

	/**
	 * Water intake entry.
	 */
	public ElogWaterDTO EWater;
	

	public ElogVegetableDTO EVegetable;
	
	public SleepDTO ESleep;



	@Override
	public boolean CompareEntity(Entity obj) {
		// Any argument that is not an ELOGEntryDTO, including null, yields false through the class
		// check in equals.
		return equals(obj);
	}



	@Override
	public Entity DeepCloneEntity() throws DomainException {
		try {
			return this.clone();
		} catch (CloneNotSupportedException conEx) {
			// The DomainException has no message of its own; the original failure is kept only as
			// its cause.
			DomainException dEx = new DomainException();
			dEx.initCause(conEx);
			throw dEx;
		}
	}



	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}



	@Override
	public String GetEventId() {
		return EVENT_ID;
	}



	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((EntryId == null) ? 0 : EntryId.hashCode());
		// Folds the 64-bit timestamp by XOR-ing its halves. Any value below 2^32, such as 1000,
		// has a zero upper half and contributes itself.
		result = prime
				* result
				+ (int) (UnixTimeStampInMillis ^ (UnixTimeStampInMillis >>> 32));
		
		
		result = prime * result + ((EBG == null) ? 0 : EBG.hashCode());
		// List fields hash through IWDObjectList's own hashCode, the counterpart of the list
		// comparison in equals.
		result = prime * result
				+ ((EMedAdminstration == null) ? 0 : EMedAdminstration.hashCode());
		result = prime * result + ((ECarbs == null) ? 0 : ECarbs.hashCode());
		result = prime * result
				+ ((EComments == null) ? 0 : EComments.hashCode());
		
		result = prime * result
				+ ((ECommentFreeText == null) ? 0 : ECommentFreeText.hashCode());
		
		result = prime * result + ((EExercise == null) ? 0 : EExercise.hashCode());
		result = prime * result + ((ECarbImage == null) ? 0 : ECarbImage.hashCode());
		result = prime * result + ((ESleep == null) ? 0 : ESleep.hashCode());
		result = prime * result + ((EStep == null) ? 0 : EStep.hashCode());
		
		result = prime * result + ((EWater == null) ? 0 : EWater.hashCode());
		result = prime * result + ((EFruit == null) ? 0 : EFruit.hashCode());
		result = prime * result + ((EVegetable == null) ? 0 : EVegetable.hashCode());
		
		
		return result;
	}



	@Override
	@SuppressWarnings("PMD.ExcessiveMethodLength")
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Exact class match, so a subclass instance never equals an ELOGEntryDTO and the relation
		// stays symmetric.
		if (getClass() != obj.getClass()) {
			return false;
		}
		ELOGEntryDTO other = (ELOGEntryDTO) obj;
		if (EntryId == null) {
			if (other.EntryId != null) {
				return false;
			}
		} else if (!EntryId.equals(other.EntryId)) {
			return false;
		}
		if (UnixTimeStampInMillis != other.UnixTimeStampInMillis) {
			return false;
		}
		if (EBG == null) {
			if (other.EBG != null) {
				return false;
			}
		} 
		else if (!EBG.equals(other.EBG)) {
			return false;
		}
		
		// List equality rests on IWDObjectList's equals; this method does not compare the items
		// itself.
		if (EMedAdminstration == null) {
			if (other.EMedAdminstration != null) {
				return false;
			}
		} else if (!EMedAdminstration.equals(other.EMedAdminstration)) {
			return false;
		}
		
		if (ECarbs == null) {
			if (other.ECarbs != null) {
				return false;
			}
		} else if (!ECarbs.equals(other.ECarbs)) {
			return false;
		}
		
		if (EComments == null) {
			if (other.EComments != null) {
				return false;
			}
		} else if (!EComments.equals(other.EComments)) {
			return false;
		}
		
		if(ECommentFreeText== null) {
			if (other.ECommentFreeText != null) {
				return false;
			}
		} else if (!ECommentFreeText.equals(other.ECommentFreeText)) {
			return false;
		}
		
		if(EExercise== null) {
			if (other.EExercise != null) {
				return false;
			}
		} else if (!EExercise.equals(other.EExercise)) {
			return false;
		}
		
		
		if(ECarbImage== null) {
			if (other.ECarbImage != null) {
				return false;
			}
		} else if (!ECarbImage.equals(other.ECarbImage)) {
			return false;
		}
		
		// The same null-aware check as for the other children: a child missing on both sides
		// matches, and missing on one side does not.
		if(ESleep== null) {
			if (other.ESleep != null) {
				return false;
			}
		}
		else if (!ESleep.equals(other.ESleep)) {
			return false;
		}
		
		if(EStep== null) {
			if (other.EStep != null) {
				return false;
			}
		}
		else if (!EStep.equals(other.EStep)) {
			return false;
		}
		
		if(EWater== null) {
			if (other.EWater != null) {
				return false;
			}
		} 
		else if (!EWater.equals(other.EWater)) {
			return false;
		}
		
		if(EFruit== null) {
			if (other.EFruit != null) {
				return false;
			}
		} 
		else if (!EFruit.equals(other.EFruit)) {
			return false;
		}
		
		if(EVegetable== null) {
			if (other.EVegetable != null) {
				return false;
			}
		} 
		else if (!EVegetable.equals(other.EVegetable)) {
			return false;
		}
		
		// Reached only when all fourteen compared values match.
		return true;
	}
}
