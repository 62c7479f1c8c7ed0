package com.selritra.domain.diabetes.titration.datareader;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObjectList;

/**
 * An interface for a class which acts as Data Reader for persistence layer.
 */
public interface IBolusTitrationDataReader {

	/**
	 * This method gives saved BG entry between observation startDateTime and
	 * endDateTime.
	 * 
	 * @param patientId
	 *            associated with BG reading
	 * @param startDateTime
	 *            the start observation Local DateTime
	 * @param endDateTime
	 *            the end observation Local DateTime
	 * @return List of BG readings between startDateTime and endDateTime
	 */
	IWDObjectList GetBGEntryListWithObservationDateTimeBetween(
			long patientId, IDateTime startDateTime, IDateTime endDateTime);

	/**
	 * The method returns a list of MedAdmins which were observed between the
	 * the given startDateTime and endDateTime.
	 * 
	 * @param patientId
	 *            associated with MedAdmin
	 * @param startDateTime
	 *            the start observation Local DateTime
	 * @param endDateTime
	 *            the end observation Local DateTime
	 * @return the List object of Medadmin
	 */
	IWDObjectList GetMedAdminListWithObservationDateTimeBetween(long patientId,
			IDateTime startDateTime, IDateTime endDateTime);

	/**
	 * The method returns a list of MedAdmins which were observed between the
	 * the given startDateTime and endDateTime in UTC.
	 * 
	 * @param patientId
	 *            associated with MedAdmin
	 * @param startDateTime
	 *            the start observation DateTime
	 * @param endDateTime
	 *            the end observation DateTime
	 * @return the List object of Medadmin
	 */
	IWDObjectList GetMedAdminListWithObservationDateTimeInUtcBetween(
			long patientId, IDateTime startDateTime, IDateTime endDateTime);
}
