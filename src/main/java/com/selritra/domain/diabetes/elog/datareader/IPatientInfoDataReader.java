/*
 * Answers patient-profile questions; BloodGlucoseFeedback ORs the two user-type checks to choose
 * its lookup path.
 */
package com.selritra.domain.diabetes.elog.datareader;

import com.selritra.framework.IWDObject;

public interface IPatientInfoDataReader extends IWDObject
{
	boolean IsDipAndDipIPUser();
	
	boolean IsDipUser();

	double GetPrePregnancyBMI(long patientId);

	double GetPrePregnancyWeight(long patientId);
}
