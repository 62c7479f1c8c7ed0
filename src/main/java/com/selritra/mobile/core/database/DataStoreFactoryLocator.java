/*
 * Holds one process-wide data store factory in a static field. The getter returns null until
 * SetDataStoreFactory is called, and each later call replaces the stored factory.
 */
package com.selritra.mobile.core.database;

public class DataStoreFactoryLocator {

    private static IDataStoreFactory dataStoreFactory;

    /**
     * @return the dataStoreFactory
     */
    public static IDataStoreFactory GetDataStoreFactory() {
        return dataStoreFactory;
    }

    /**
     * @param dataStoreFactory
     *            the dataStoreFactory to set
     */
    public static void SetDataStoreFactory(IDataStoreFactory dataStoreFactory) {
        DataStoreFactoryLocator.dataStoreFactory = dataStoreFactory;
    }

}
