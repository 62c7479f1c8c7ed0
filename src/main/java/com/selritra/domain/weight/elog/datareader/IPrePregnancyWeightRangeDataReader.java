/*
 * Declares the lookup that maps a patient id and a weight value to a PrePregnancyWeightRange.
 */
package com.selritra.domain.weight.elog.datareader;

import com.selritra.domain.weight.elog.PrePregnancyWeightRange;
import com.selritra.framework.IWDObject;

public interface IPrePregnancyWeightRangeDataReader extends IWDObject {
	PrePregnancyWeightRange GetPrePregnancyWeightRange(long patientId,
			double weight) ;
}
