package com.selritra.mobile.core;

import com.selritra.framework.PlatformFactoryLocator;

/**
 * The mobile face of PlatformFactoryLocator: both hand out the one factory set here, so the domain
 * (PlatformFactoryLocator.GetPlatformFactory) and the mobile code see the same instance.
 */
public class MobilePlatformFactoryLocator {

	public static IMobilePlatformFactory GetMobilePlatformFactory() {
		return (IMobilePlatformFactory) PlatformFactoryLocator.GetPlatformFactory();
	}

	public static void SetMobilePlatformFactory(IMobilePlatformFactory mobilePlatformFactory) {
		PlatformFactoryLocator.SetPlatformFactory(mobilePlatformFactory);
	}
}
