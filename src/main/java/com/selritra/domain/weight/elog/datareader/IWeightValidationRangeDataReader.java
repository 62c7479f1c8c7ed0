/*
 * Reads the allowed weight range and the allowed BMI range for a user, each looked up by the user
 * domain id.
 */
package com.selritra.domain.weight.elog.datareader;

import com.selritra.domain.weight.elog.BMIValidationRange;
import com.selritra.domain.weight.elog.WeightValidationRange;
import com.selritra.framework.IWDObject;

public interface IWeightValidationRangeDataReader extends IWDObject
{
	WeightValidationRange GetWeightValidationRange(long userDomainId);

	BMIValidationRange GetBMIValidationRange(long userDomainId);
}
