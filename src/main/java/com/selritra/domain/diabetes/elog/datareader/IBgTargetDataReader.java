package com.selritra.domain.diabetes.elog.datareader;

import com.selritra.domain.diabetes.elog.BGTargetContainer;
import com.selritra.domain.diabetes.elog.cgm.CGMBGTargets;
import com.selritra.framework.IWDObject;

/**
 * The blood glucose targets of the patient, for meter readings and for CGM readings.
 */
public interface IBgTargetDataReader extends IWDObject
{
	BGTargetContainer GetBGTargetContainer(long patientId);

	CGMBGTargets GetCgmBgTargets();
}
