/*
 * Holds one process-wide DataAccessObjectFactory in a static field. Setting it also registers the
 * same instance with CommonDataAccessObjectFactoryLocator, so both locators hand out the same
 * factory.
 */
package com.selritra.mobile.diabetes.sync;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.sync.CommonDataAccessObjectFactoryLocator;

public class DataAccessObjectFactoryLocator implements IWDObject 
{
	// Constants
	public static final String CLASS_NAME = "DataAccessObjectFactoryLocator";

	// Static Variables 
	private static DataAccessObjectFactory dataAccessObjectFactory;

	/**
	 * Static Methods
	 */
	public static DataAccessObjectFactory getDataAccessObjectFactory() 
	{
		// Returns null until setDataAccessObjectFactory has run, and FileSaver and
		// ProfileMismatchHandler call methods on the result directly.
		return dataAccessObjectFactory;
	}

	public static void setDataAccessObjectFactory(DataAccessObjectFactory dataAccessObjectFactory) 
	{
		DataAccessObjectFactoryLocator.dataAccessObjectFactory = dataAccessObjectFactory;
		CommonDataAccessObjectFactoryLocator.setCommonDataAccessObjectFactory(dataAccessObjectFactory);
	}

	/**
	 * Instance Methods
	 */

	@Override
	public String GetClassName() 
	{
		return CLASS_NAME;
	}

}
