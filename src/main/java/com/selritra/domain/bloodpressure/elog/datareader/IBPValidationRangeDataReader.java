/*
 * Returns the blood pressure validation range that applies as of the validAsOf time.
 */
package com.selritra.domain.bloodpressure.elog.datareader;

import com.selritra.domain.bloodpressure.elog.BPValidationRange;
import com.selritra.framework.IWDObject;

public interface IBPValidationRangeDataReader extends IWDObject
{
	BPValidationRange GetBPValidationRange(long validAsOf);
}
