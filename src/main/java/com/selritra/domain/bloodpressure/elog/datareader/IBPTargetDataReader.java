package com.selritra.domain.bloodpressure.elog.datareader;

import com.selritra.domain.bloodpressure.elog.BPTargetContainer;
import com.selritra.domain.bloodpressure.elog.HRTargets;
import com.selritra.domain.bloodpressure.elog.SystolicBPTargetContainer;
import com.selritra.framework.IWDObject;

/**
 * The blood pressure and heart rate targets valid as of a given time.
 */
public interface IBPTargetDataReader extends IWDObject
{
	BPTargetContainer GetBPTargetContainer(long validAsOf);

	HRTargets GetHRTargets(long validAsOf);

	SystolicBPTargetContainer GetSystolicBpTargetContainer(long validAsOf);
}
