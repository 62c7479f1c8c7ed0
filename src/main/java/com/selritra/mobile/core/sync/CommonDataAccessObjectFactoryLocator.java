package com.selritra.mobile.core.sync;

import com.selritra.android.core.sync.CommonDataAccessObjectFactory;
import com.selritra.framework.IWDObject;

/**
 * A locator to the provide access to the data access objects contained in the
 * Common Data access object factory library.
 *
 */
public class CommonDataAccessObjectFactoryLocator implements IWDObject {
	/**
	 * Static and process-wide. The getter returns null until the setter runs, and
	 * UpgradeAppService dereferences it without a check.
	 */
	private static CommonDataAccessObjectFactory commonDataAccessObjectFactory;

	public static final String CLASS_NAME = "CommonDataAccessObjectFactoryLocator";

	/**
	 * @return the commonDataAccessObjectFactory
	 */
	public static CommonDataAccessObjectFactory getCommonDataAccessObjectFactory() {
		return commonDataAccessObjectFactory;
	}

	/**
	 * @param commonDataAccessObjectFactory the commonDataAccessObjectFactory to set
	 */
	public static void setCommonDataAccessObjectFactory(
			CommonDataAccessObjectFactory commonDataAccessObjectFactory) {
		CommonDataAccessObjectFactoryLocator.commonDataAccessObjectFactory = commonDataAccessObjectFactory;
	}

	/**
	 * Instance method required by IWDObject. All state is static, so every instance reports the
	 * same name and sees the same factory.
	 */
	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}

}
