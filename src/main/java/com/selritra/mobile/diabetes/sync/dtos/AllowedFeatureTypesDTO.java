package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * The Class AllowedFeatureTypesDTO, a data transfer object for an allowed feature type.
 */
public class AllowedFeatureTypesDTO extends DataObject implements Cloneable {
	/**
	 * The logging tag for this class and its subclasses.
	 */
	public static final String TAG = "AllowedFeatureTypesDTO";
	/**
	 * The serial version UID for serializing and de-serializing instances.
	 */
	private static final long serialVersionUID = ObjectStreamClass.lookup(AllowedFeatureTypesDTO.class)
			.getSerialVersionUID();
	/**
	 * The name of this class for eventing.
	 */
	public static final String EVENT_ID = "AllowedFeatureTypesDTO";
	/**
	 * Returns the event id of this DTO.
	 */
	@Override
	public String GetEventId() {

		return EVENT_ID;
	}

	/**
	 * Allowed Features Enum
	 */
	public static final int ALLOWED_FEATURE_REWARDS=1083;
	/**
	 * Codes are not in numeric order (1091 before 1090, 1134 before 1133). They fall in two bands,
	 * 1083 to 1134 and 2000 to 2002. A new code needs an unused value, and codes are only ever
	 * matched by exact value.
	 */
	public static final int ALLOWED_FEATURE_AUDIOCALL=1091;
	public static final int ALLOWED_FEATURE_VIDEOCALL=1090;
	public static final int ALLOWED_FEATURE_COMMUNITYSUPPORT=1099;
	public static final int ALLOWED_FEATURE_GESTATIONAL_DIABETES=1100; // For GD
	public static final int ALLOWED_FEATURE_CUSTOMRECIPE=1101; // Custom Recipe
	public static final int ALLOWED_FEATURE_BGMETERORDER=1093;
	public static final int ALLOWED_FEATURE_CGMEVENTDETECTION = 1106;
	public static final int ALLOWED_FEATURE_CONNECTOTSCARD = 1108;
	public static final int ALLOWED_FEATURE_INSULINPUMP =1107;
	public static final int ALLOWED_FEATURE_SENDSMS=1122;
	public static final int ALLOWED_FEATURE_HOWDIDYOUHEARABOUTUS=1123;
	public static final int ALLOWED_FEATURE_DISABLERX = 1128;
	public static final int ALLOWED_FEATURE_WHITELABELBYRAM = 1130;
	public static final int ALLOWED_FEATURE_CGM_PREDICTION = 1134; //CGM Predicted reading
	public static final int ALLOWED_FEATURE_WEIGHT_LOSS_PROBABILITY_PREDICTION = 1133; // To Check if user has prediction for Weight Loss
	public static final int ALLOWED_FEATURE_DPP_REGISTRATIONELIGIBILITYVERIFICATION =2000;
	public static final int ALLOWED_FEATURE_DPP_WEIGHTSCALESHIPMENT = 2001;
	public static final int ALLOWED_FEATURE_DPP_LABREPORT = 2002;
	/**
	 * The CRUDOperation for this DTO
	 */
	public String CRUDOperation = "U";
	/**
	 * The data mapping members for allowed feature type object.
	 */

	public int AllowedFeatureTypeValue;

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
	/**
	 * Makes a copy of this instance.
	 */
	@Override
	public AllowedFeatureTypesDTO clone() throws CloneNotSupportedException
	{
		// Builds a new instance instead of calling super.clone(). Only AllowedFeatureTypeValue is
		// copied, so the copy's CRUDOperation is the default "U".
		AllowedFeatureTypesDTO clonedDto = new AllowedFeatureTypesDTO();
		clonedDto.AllowedFeatureTypeValue = this.AllowedFeatureTypeValue;
		return clonedDto;
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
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
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash depends only on AllowedFeatureTypeValue, as equals does. For example, 1083
		// gives 31 * 1 + 1083 = 1114.
		result = prime * result + AllowedFeatureTypeValue;
		return result;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Needs an exact class match, so subclasses never compare equal. CRUDOperation is ignored,
		// so two instances that differ only there are equal.
		if (getClass() != obj.getClass()) {
			return false;
		}
		AllowedFeatureTypesDTO other = (AllowedFeatureTypesDTO) obj;
		return this.AllowedFeatureTypeValue == other.AllowedFeatureTypeValue;
	}
}
