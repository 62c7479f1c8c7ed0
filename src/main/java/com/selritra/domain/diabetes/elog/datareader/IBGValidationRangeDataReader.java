package com.selritra.domain.diabetes.elog.datareader;

import com.selritra.domain.core.elog.BGValidationRange;
import com.selritra.framework.IWDObject;

/**
 * The allowed ranges for a blood glucose reading and for the glucose values of dose settings.
 */
public interface IBGValidationRangeDataReader extends IWDObject
{
	BGValidationRange GetBGValidationRangeForBG(long patientId);

	BGValidationRange getBGValidationRangeForCFBGCorrection(long time);

	BGValidationRange getBGValidationRangeForCFBGThreshold(long time);

	BGValidationRange getBGValidationRangeForSlidingScale(long time);
}
