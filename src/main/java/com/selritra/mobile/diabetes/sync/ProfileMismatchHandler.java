/*
 * Detects whether the device holds another profile's data and, if so, wipes the local
 * repositories. HandleProfileMismatchIfFound returns true only after cleaning. It returns false
 * for a null response, a temporary-password login, a null MobileSKey in the response, no stored
 * user, or matching GUIDs.
 */
package com.selritra.mobile.diabetes.sync;

import com.selritra.mobile.core.sync.dtos.SecurityInformationLookUpDTO;
import com.selritra.mobile.core.sync.manualdaos.SecurityInformationLookUpDAO;

public class ProfileMismatchHandler {

	public static boolean HandleProfileMismatchIfFound(SecurityInformationLookUpDTO securityInformationLookUpDTO_Response) {

		if (securityInformationLookUpDTO_Response != null) {

			int IsLoggedInThroughTempPassword = securityInformationLookUpDTO_Response.IsLoggedInThroughTempPassword;

			// A login through a temporary password skips the check, so such a response never
			// triggers a wipe.
			if (IsLoggedInThroughTempPassword == 1) {
				return false;
			}

			String MobileSKeyFromResponse = securityInformationLookUpDTO_Response.MobileSKey;

			if (MobileSKeyFromResponse == null) {
				return false;
			}

		}

		SecurityInformationLookUpDAO dao = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory()
				.getSecurityInformationLookUpDAO();

		if (securityInformationLookUpDTO_Response != null) {

			boolean IsUserExists = dao.IsUserExists();
			if (IsUserExists) {
				// Loads the stored key on demand, because ReadMobileUserGUID needs it to read the
				// local GUID.
				if (dao.GetMobileSKey() == null) {
					dao.LoadMobileSKey();
				}

				String MobileUserGUIDFromMobile = dao.ReadMobileUserGUID(dao.GetMobileSKey());
				String MobileUserGUIDFromResponse = securityInformationLookUpDTO_Response.MobileUserGUID;

				// A missing or different stored GUID means another profile's data is on the device
				if (MobileUserGUIDFromMobile == null
						|| !MobileUserGUIDFromMobile
								.equals(MobileUserGUIDFromResponse)) {
					DataAccessObjectFactoryLocator
							.getDataAccessObjectFactory()
							.getRepositoriesCleaner()
							.CleanRepositoriesOnProfileMisMatch();

					return true;
				}

			}

		}

		// Also reached when the response is null, since the check above is skipped in that case.
		return false;

	}

}
