package com.selritra.domain;

import com.selritra.android.core.collections.EntityList;
import com.selritra.android.core.collections.IntList;
import com.selritra.android.core.collections.IntStringDictionary;
import com.selritra.android.core.collections.IntWDObjectDictionary;
import com.selritra.android.core.collections.IntegerListDictionary;
import com.selritra.android.core.collections.StringDictionary;
import com.selritra.android.core.collections.StringList;
import com.selritra.android.core.collections.StringWDObjectDictionary;
import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.wrappers.CalendarAdapter;
import com.selritra.android.core.wrappers.DateTimeAdapter;
import com.selritra.android.core.wrappers.MutableString;
import com.selritra.android.core.wrappers.RuntimeTypeIdentifier;
import com.selritra.android.core.wrappers.StringService;
import com.selritra.android.core.wrappers.TimeZoneAdapter;
import com.selritra.android.core.wrappers.UUIDGenerator;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.PlatformFactoryLocator;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Sets a platform factory for domain tests: the app's collections and wrappers, as
 * MobilePlatformFactory creates them, plus the few number formats the domain calls (the app's
 * FormatDataType needs the data layer) and a resource provider that answers each key with itself.
 */
public final class DomainTestPlatform {

	public static IPlatformFactory install() {
		IPlatformFactory factory = (IPlatformFactory) Proxy.newProxyInstance(IPlatformFactory.class.getClassLoader(),
				new Class<?>[] {IPlatformFactory.class}, (proxy, method, args) -> {
					switch (method.getName()) {
						case "CreateDateTime":
							if (args == null) return new DateTimeAdapter();
							if (args.length == 1) return new DateTimeAdapter((Long) args[0]);
							return new DateTimeAdapter((String) args[0], (String) args[1], (String) args[2], (Integer) args[3]);
						case "CreateCalendarAdapter": return new CalendarAdapter((IDateTime) args[0], (String) args[1], (Integer) args[2]);
						case "CreateEntityList": return new EntityList();
						case "CreateIntIntListDictionary": return new IntegerListDictionary();
						case "CreateIntList": return new IntList();
						case "CreateIntStringDictionary": return new IntStringDictionary();
						case "CreateIntWDObjectDictionary": return new IntWDObjectDictionary();
						case "CreateMutableString": return new MutableString();
						case "CreateRuntimeTypeIdentification": return new RuntimeTypeIdentifier();
						case "CreateStringDictionary": return new StringDictionary();
						case "CreateStringList": return new StringList();
						case "CreateStringService": return new StringService();
						case "CreateStringWDObjectDictionary": return new StringWDObjectDictionary();
						case "CreateWDObjectList": return new WDObjectList();
						case "CreateFormatDataType": return formatDataType();
						case "GetResourceProvider": return resourceProvider();
						case "GetTimeZoneProvider": return new TimeZoneAdapter();
						case "GetUUIDGenerator": return new UUIDGenerator();
						default: throw new UnsupportedOperationException(method.getName());
					}
				});
		PlatformFactoryLocator.SetPlatformFactory(factory);
		return factory;
	}

	/** Rounds half up to the decimals of a "0.00" style pattern. */
	private static BigDecimal round(double value, String pattern) {
		int dot = pattern.indexOf('.');
		int scale = dot < 0 ? 0 : pattern.length() - dot - 1;
		return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP);
	}

	private static IFormatDataType formatDataType() {
		return (IFormatDataType) Proxy.newProxyInstance(IFormatDataType.class.getClassLoader(),
				new Class<?>[] {IFormatDataType.class}, (proxy, method, args) -> {
					switch (method.getName()) {
						case "RoundOffToNearestLong": return Math.round((Double) args[0]);
						case "GetFloor": return (float) Math.floor((Float) args[0]);
						case "GetCeil": return (float) Math.ceil((Float) args[0]);
						case "FormatFloat": return round((Float) args[0], (String) args[1]).toPlainString();
						case "FormatFloatToFloat": return round((Float) args[0], (String) args[1]).floatValue();
						case "FormatDouble": return round((Double) args[0], (String) args[1]).toPlainString();
						case "FormatDoubleToDouble": return round((Double) args[0], (String) args[1]).doubleValue();
						default: throw new UnsupportedOperationException(method.getName());
					}
				});
	}

	private static IResourceProvider resourceProvider() {
		return (IResourceProvider) Proxy.newProxyInstance(IResourceProvider.class.getClassLoader(),
				new Class<?>[] {IResourceProvider.class}, (proxy, method, args) -> {
					if (method.getName().startsWith("GetString")) {
						// The domain passes the key first.
						return args[0];
					}
					throw new UnsupportedOperationException(method.getName());
				});
	}
}
