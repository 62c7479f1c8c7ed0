package com.selritra.framework;

/**
 * Static holder for the one process-wide platform factory. GetPlatformFactory returns null until
 * SetPlatformFactory has been called (the app sets it through
 * MobilePlatformFactoryLocator.SetMobilePlatformFactory).
 */
public class PlatformFactoryLocator {

	private static IPlatformFactory platformFactory;

	public static IPlatformFactory GetPlatformFactory() {
		return platformFactory;
	}

	public static void SetPlatformFactory(IPlatformFactory platformFactory) {
		PlatformFactoryLocator.platformFactory = platformFactory;
	}
}
