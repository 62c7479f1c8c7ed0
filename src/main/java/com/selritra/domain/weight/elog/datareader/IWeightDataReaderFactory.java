/*
 * Factory contract that hands out the three weight readers: the entry log, the pre-pregnancy range
 * and the validation range.
 */
package com.selritra.domain.weight.elog.datareader;

import com.selritra.framework.IWDObject;

public interface IWeightDataReaderFactory extends IWDObject {
	IWeightElogDataReader GetWeightElogDataReader();

	IPrePregnancyWeightRangeDataReader GetPrePregnancyWeightRangeDataReader();
	
	IWeightValidationRangeDataReader GetWeightValidationRangeDataReader();
}
