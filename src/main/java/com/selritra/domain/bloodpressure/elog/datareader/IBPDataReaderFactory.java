package com.selritra.domain.bloodpressure.elog.datareader;

import com.selritra.framework.IWDObject;

/**
 * Single access point for the blood pressure readers used by the feedback code.
 */
public interface IBPDataReaderFactory extends IWDObject
{
	IBPElogDataReader GetBPElogDataReader();

	IBPTargetDataReader GetBPTargetDataReader();

	IBPValidationRangeDataReader GetBPValidationRangeDataReader();
}
