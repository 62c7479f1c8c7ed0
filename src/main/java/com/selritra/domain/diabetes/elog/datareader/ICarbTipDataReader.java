package com.selritra.domain.diabetes.elog.datareader;

import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObject;

/**
 * The carb tip shown with a low reading: its title and the names and titles of its images.
 */
public interface ICarbTipDataReader extends IWDObject
{
	String GetCarbTipTitleForIndicator(String indicatorId, long patientId);

	IStringList CreateImageNamesForIndicator(String carbIndicator, long siteId);

	IStringList CreateImageTitlesForIndicator(String carbIndicator, long siteId);
}
