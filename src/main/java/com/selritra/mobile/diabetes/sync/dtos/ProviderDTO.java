/*
 * Describes a care provider for sync: name, practice address and fax, an opted-in code, and a list
 * of AppointmentDTO entries. clone copies the strings and the code and rebuilds the appointment
 * list through each appointment's clone. equals, hashCode and CompareEntity compare those five
 * fields and ignore CRUDOperation.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class ProviderDTO extends DataObject implements Cloneable {
	public static final String EVENT_ID = "ProviderDTO";

	/**
	 * These are the values for ProviderOptedIn. A newly built instance holds 0, which matches
	 * neither of them.
	 */
	public static final int PROVIDER_OPTEDIN_TRUE = 1;

	public static final int PROVIDER_OPTEDIN_FALSE = 2;

	private static final long serialVersionUID = (ObjectStreamClass
			.lookup(ProviderDTO.class)).getSerialVersionUID();

	public String ProviderName;

	public String CRUDOperation;

	public String PracticeAddress;

	public String PracticeFaxNumber;

	public int ProviderOptedIn;

	public IWDObjectList AppointmentList;

	public static final String TAG = "ProviderDTO";

	public ProviderDTO() {
		CRUDOperation = "U";
	}

	/**
	 * CRUDOperation is not copied, so the copy keeps the constructor's "U".
	 */
	public ProviderDTO clone() throws CloneNotSupportedException {
		ProviderDTO providerdto = new ProviderDTO();
		providerdto.ProviderName = ProviderName;
		providerdto.PracticeAddress = PracticeAddress;
		providerdto.PracticeFaxNumber = PracticeFaxNumber;
		providerdto.ProviderOptedIn = ProviderOptedIn;
		// Each AppointmentList item must be an AppointmentDTO or the cast throws
		// ClassCastException. Copies go into a new list, so the copy shares no list with the
		// original, and a null list stays null.
		if (AppointmentList != null) {
			IWDObjectList wdobjectList = new WDObjectList();
			for (int i = 0; i < AppointmentList.Count(); i++) {
				AppointmentDTO appointmentdto = (AppointmentDTO) AppointmentList
						.GetItem(i);
				wdobjectList.AddItem(appointmentdto.clone());
			}

			providerdto.AppointmentList = wdobjectList;
		}
		return providerdto;
	}

	public boolean CompareEntity(Entity entity) {
		return equals(entity);
	}

	/**
	 * CloneNotSupportedException, which can come from an appointment's clone, is rethrown as a
	 * DomainException with the original as its cause.
	 */
	public Entity DeepCloneEntity() throws DomainException {
		try {
			return clone();
		} catch(CloneNotSupportedException _ex) {
			DomainException ex = new DomainException();
			ex.initCause(_ex);
			throw ex;
		}		
	}

	public String GetClassName() {
		return getClass().getSimpleName();
	}

	public String GetEventId() {
		return "ProviderDTO";
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null) return false;
		// An exact class match is required, so subclass instances never compare equal.
		if (getClass() != obj.getClass()) return false;
		ProviderDTO providerdto = (ProviderDTO) obj;
		if (ProviderName == null) {
			if (providerdto.ProviderName != null) return false;
		} else if (!ProviderName.equals(providerdto.ProviderName)) return false;
		if (PracticeAddress == null) {
			if (providerdto.PracticeAddress != null) return false;
		} else if (!PracticeAddress.equals(providerdto.PracticeAddress)) return false;
		if (PracticeFaxNumber == null) {
			if (providerdto.PracticeFaxNumber != null) return false;
		} else if (!PracticeFaxNumber.equals(providerdto.PracticeFaxNumber)) return false;
		if (ProviderOptedIn != providerdto.ProviderOptedIn) return false;
		// Appointment lists are compared through the list's own equals.
		if (AppointmentList == null) {
			if (providerdto.AppointmentList != null) return false;
		} else if (!AppointmentList.equals(providerdto.AppointmentList)) return false;
		return true;
	}

	/**
	 * For example, with ProviderOptedIn 1 and every other field null, the steps give 31, 961,
	 * 29791, 923522, then 28629182.
	 */
	public int hashCode() {
		int prime = 31;
		int result = 1;
		result = prime * result
				+ (ProviderName != null ? ProviderName.hashCode() : 0);
		result = prime * result
				+ (PracticeAddress != null ? PracticeAddress.hashCode() : 0);
		result = prime * result
				+ (PracticeFaxNumber != null ? PracticeFaxNumber.hashCode() : 0);
		result = prime * result + ProviderOptedIn;
		result = prime * result
				+ (AppointmentList != null ? AppointmentList.hashCode() : 0);
		return result;
	}
}
