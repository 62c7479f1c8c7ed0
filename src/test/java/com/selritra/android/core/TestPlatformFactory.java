/*
 * Installs, through PlatformFactoryLocator, a factory built as a dynamic proxy of IPlatformFactory
 * and returns it. The proxy routes each call by method name to a new instance of one of five types
 * and ignores the arguments.
 */
package com.selritra.android.core;

import com.selritra.android.core.collections.IntList;
import com.selritra.android.core.collections.StringList;
import com.selritra.android.core.collections.StringWDObjectDictionary;
import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.wrappers.StringService;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.PlatformFactoryLocator;

import java.lang.reflect.Proxy;

/**
 * Sets a platform factory that creates the app's collections and string service, as
 * MobilePlatformFactory does, for code that reaches them through PlatformFactoryLocator.
 */
public final class TestPlatformFactory {

	public static IPlatformFactory install() {
		IPlatformFactory factory = (IPlatformFactory) Proxy.newProxyInstance(IPlatformFactory.class.getClassLoader(),
				new Class<?>[] {IPlatformFactory.class}, (proxy, method, args) -> {
					// Every call on the proxy, including toString, equals and hashCode, passes
					// through this switch, and any name not listed throws
					// UnsupportedOperationException.
					switch (method.getName()) {
						case "CreateIntList": return new IntList();
						case "CreateStringList": return new StringList();
						case "CreateWDObjectList": return new WDObjectList();
						case "CreateStringWDObjectDictionary": return new StringWDObjectDictionary();
						case "CreateStringService": return new StringService();
						default: throw new UnsupportedOperationException(method.getName());
					}
				});
		// Registers the proxy with the static locator, so later lookups through it get these
		// instances.
		PlatformFactoryLocator.SetPlatformFactory(factory);
		return factory;
	}
}
