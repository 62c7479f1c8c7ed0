/*
 * Create methods build dates, calendars, collections, mutable strings, string helpers and type
 * checkers, and Get methods return the platform's logger, resource provider, time zone provider
 * and UUID generator. Domain code reaches the one instance through
 * PlatformFactoryLocator.GetPlatformFactory, and it returns null until a factory has been set
 * there. The factory also serves as the source of the framework's collection and string types, so
 * those types can be used only after it is set.
 */
package com.selritra.framework;

/**
 * Creates the platform's implementations of the framework contracts for the domain.
 */
public interface IPlatformFactory extends IWDObject {

	IDateTime CreateDateTime();
	IDateTime CreateDateTime(long timeInMilliSeconds);
	IDateTime CreateDateTime(String dateText, String dateTimeFormat, String timeZone, int format);
	ICalendarAdapter CreateCalendarAdapter(IDateTime currentTime, String timeZoneIdOrGmtOffset, int formatId);
	IDoubleList CreateDoubleList();
	IEntityList CreateEntityList();
	IFormatDataType CreateFormatDataType();
	IIntIntDictionary CreateIntIntDictionary();
	IIntIntListDictionary CreateIntIntListDictionary();
	IIntList CreateIntList();
	IIntStringDictionary CreateIntStringDictionary();
	IIntWDObjectDictionary CreateIntWDObjectDictionary();
	IIntWDObjectListDictionary CreateIntWDObjectListDictionary();
	IMutableString CreateMutableString();
	IRuntimeTypeIdentifier CreateRuntimeTypeIdentification();
	IStringDictionary CreateStringDictionary();
	IStringList CreateStringList();
	IStringService CreateStringService();
	IStringWDObjectDictionary CreateStringWDObjectDictionary();
	IWDObjectList CreateWDObjectList();
	IWDLog GetLogger();
	IResourceProvider GetResourceProvider();
	ITimeZoneProvider GetTimeZoneProvider();
	IUUIDGenerator GetUUIDGenerator();
}
