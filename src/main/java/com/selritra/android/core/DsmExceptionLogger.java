/*
 * Records a caught exception in the same stored crash log list that the uncaught exception handler
 * writes to, using the same report layout, and neither rethrows nor forwards it. A single lazily
 * created object serves all callers.
 */
package com.selritra.android.core;

import android.os.Build;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.sync.CommonDataAccessObjectFactoryLocator;
import com.selritra.mobile.core.sync.daos.CrashLogListLookUpDAO;
import com.selritra.mobile.core.sync.dtos.CrashLogLookUpDTO;

import java.io.PrintWriter;
import java.io.StringWriter;

public class DsmExceptionLogger {
    /**
     * Created on the first getInstance call; with double-checked locking, later calls return it
     * without taking the lock.
     */
    private static DsmExceptionLogger instance;
    private static final String lineSeparator = System.getProperty("line.separator");

    private DsmExceptionLogger() {
    }

    public static DsmExceptionLogger getInstance() {
        if (instance == null) {
            synchronized (DsmExceptionLogger.class) {
                if (instance == null) {
                    instance = new DsmExceptionLogger();
                }
            }
        }
        return instance;
    }

    /**
     * Errors while building the report or writing the log, such as an unset factory locator,
     * propagate to the caller, because nothing here catches them.
     */
    public void recordException(Throwable e) {
        StringWriter errorStringWriter = new StringWriter();
        PrintWriter errorPrintWriter = new PrintWriter(errorStringWriter);
        e.printStackTrace(errorPrintWriter);
        StringBuilder errorReport = new StringBuilder();
        errorReport.append("\n************ CAUSE OF ERROR ************\n\n");
        errorReport.append(errorStringWriter);

        errorReport.append("\n************ BUILD INFORMATION ***********\n");
        errorReport.append("AppVersion: ").append(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAppVersion()).append(lineSeparator);
        errorReport.append("Build Id: ").append(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetCurrentAppBuildId()).append(lineSeparator);
        errorReport.append("Svn Revision Number: ").append(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetSvnRevisionNumber()).append(lineSeparator);

        errorReport.append("\n************ DEVICE INFORMATION ***********\n");
        errorReport.append("Make: ");
        errorReport.append(Build.MANUFACTURER);
        errorReport.append("Model: ");
        errorReport.append(Build.MODEL);
        errorReport.append(lineSeparator);
        errorReport.append("OS Version: ");
        errorReport.append(Build.VERSION.RELEASE);
        errorReport.append(lineSeparator);
        String userAgent = System.getProperty("http.agent");
        errorReport.append("UserAgent: ");
        errorReport.append(userAgent);
        errorReport.append(lineSeparator);

        // Printed to standard output before the store is touched, so the report is visible even if
        // the write fails.
        System.out.println("error report: " + errorReport);

        CrashLogListLookUpDAO crashLogDAO = CommonDataAccessObjectFactoryLocator
                .getCommonDataAccessObjectFactory().getCrashLogListLookUpDAO();
        // The handler takes this same class lock, so a recorded exception and an uncaught one
        // cannot interleave their read and write and lose each other's entry.
        synchronized (DsmExceptionLogger.class) {
        IWDObjectList result = crashLogDAO.Read(null, false);

        // When no list is stored, a new list holding only this entry is written.
        if (result == null) {
            result = new WDObjectList();
        }

        CrashLogLookUpDTO dto = new CrashLogLookUpDTO();

        dto.CreatedDateTime = System.currentTimeMillis();
        dto.Message = e.getMessage();
        dto.StackTrace = errorReport.toString();
        result.AddItem(dto);
        crashLogDAO.Write(result, null, false);
        }
    }

}
