/*
 * Records whether a HealthDataStore connection from the health data SDK succeeds, keeping the
 * result as the boolean flag "FLAG_IS_SHEALTH_AVAILABLE" through FlagManagerLookUpDAO.
 * initializeSHealthToCheckAvailability connects only while the flag is false, and the connection
 * listener writes true on connect and false on failure. IsSHealthAvailable just reads the stored
 * flag, so its answer depends on an earlier connection attempt.
 */
package com.selritra.platform.android.ui.home;

import android.content.Context;

import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult;
import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.selritra.mobile.core.sync.daos.FlagManagerLookUpDAO;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;

public class SHealthValidator
{
    private final Context context;
    private HealthDataStore dataStore;
    /**
     * The connection outcome arrives here, not from connectService, so the flag changes only when
     * a callback runs.
     */
    private final HealthDataStore.ConnectionListener connectionListener = new HealthDataStore.ConnectionListener()
    {
        @Override
        public void onConnected()
        {
            System.out.println("SHealth: onConnected");
            flagManagerLookUpDAO.Read(null, false).PutBoolean("FLAG_IS_SHEALTH_AVAILABLE", true);
        }

        @Override
        public void onConnectionFailed(HealthConnectionErrorResult healthConnectionErrorResult)
        {
            System.out.println("SHealth: onConnectionFailed : " + healthConnectionErrorResult.getErrorCode());

            // Both branches write false, so whether the error has a resolution does not change the
            // stored flag.
            if (healthConnectionErrorResult.hasResolution())
            {
                flagManagerLookUpDAO.Read(null, false).PutBoolean("FLAG_IS_SHEALTH_AVAILABLE", false);
            }
            else
            {
                flagManagerLookUpDAO.Read(null, false).PutBoolean("FLAG_IS_SHEALTH_AVAILABLE", false);
            }
        }

        @Override
        public void onDisconnected()
        {
            System.out.println("SHealth: onDisconnected");
        }
    };
    private final FlagManagerLookUpDAO flagManagerLookUpDAO;
    /**
     * One shared instance; getInstance keeps the context from its first call and ignores any later
     * context.
     */
    private static SHealthValidator instance;

    private SHealthValidator(Context context)
    {
        this.context = context;
        // The DAO is obtained once here and reused by the listener and by IsSHealthAvailable.
        this.flagManagerLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO();
    }

    private void createDataStore()
    {
        dataStore = new HealthDataStore(context, connectionListener);
    }

    public static SHealthValidator getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new SHealthValidator(context);
        }
        return instance;
    }

    public boolean IsSHealthAvailable()
    {
        boolean isAvailable = flagManagerLookUpDAO.Read(null, false).GetBoolean("FLAG_IS_SHEALTH_AVAILABLE", false);
        System.out.println("SHealth: isAvailable: " + isAvailable);
        return isAvailable;
    }

    public void initializeSHealthToCheckAvailability()
    {
        // connection is happening only for the first time or
        // when connection is not succeeded due to some error
        if (IsSHealthAvailable())
        {
            return;
        }

        // Any earlier store is disconnected before a new one replaces it, so a retry does not
        // leave the previous connection open.
        if (dataStore != null)
        {
            dataStore.disconnectService();
        }
        createDataStore();
        dataStore.connectService();
    }
}
