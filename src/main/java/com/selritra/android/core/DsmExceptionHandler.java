/*
 * Replaces the thread default handler. On an uncaught exception it builds a text report with the
 * stack trace and build and device details, prints it, and appends it as a new entry to the stored
 * crash log list. It then passes the exception to the handler it wrapped.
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

public class DsmExceptionHandler
        implements Thread.UncaughtExceptionHandler {
  private static final String lineSeparator = System.getProperty("line.separator");
  /**
   * The previous default handler, called last so that the earlier crash handling still runs.
   */
  private final Thread.UncaughtExceptionHandler defaultHandler;


  public DsmExceptionHandler(Thread.UncaughtExceptionHandler defaultUncaughtHandler) {
    defaultHandler = defaultUncaughtHandler;
  }


  @Override
  public void uncaughtException(Thread thread, Throwable e) {
    try {
    // Printing the stack trace into a StringWriter turns the trace, causes included, into text for
    // the report.
    StringWriter errorStringWriter = new StringWriter();
    PrintWriter errorPrintWriter = new PrintWriter(errorStringWriter);
    e.printStackTrace(errorPrintWriter);
    StringBuilder errorReport = new StringBuilder();
    errorReport.append("\n************ CAUSE OF ERROR ************\n\n");
    errorReport.append(errorStringWriter);

    errorReport.append("\n************ BUILD INFORMATION ***********\n");
    // These lookups need the platform factory locator to be filled; if one throws, no entry is
    // stored, but the finally block still forwards the exception.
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
    // http.agent holds the runtime's default HTTP user agent; if it is null, StringBuilder appends
    // the text null.
    String userAgent = System.getProperty("http.agent");
    errorReport.append("UserAgent: ");
    errorReport.append(userAgent);
    errorReport.append(lineSeparator);

    System.out.println("error report: " + errorReport);

    CrashLogListLookUpDAO crashLogDAO = CommonDataAccessObjectFactoryLocator
            .getCommonDataAccessObjectFactory().getCrashLogListLookUpDAO();
    // Read-modify-write: the whole stored list is rewritten with one new entry appended. If no
    // list is stored, a new one is started. The logger's lock keeps a concurrent entry from being
    // overwritten.
    synchronized (DsmExceptionLogger.class) {
    IWDObjectList result = crashLogDAO.Read(null, false);

    if (result == null) {
      result = new WDObjectList();
    }

    CrashLogLookUpDTO dto = new CrashLogLookUpDTO();

    // Milliseconds since the Unix epoch.
    dto.CreatedDateTime = System.currentTimeMillis();
    // getMessage can be null, for example for an exception thrown without a message; the full text
    // is still in StackTrace.
    dto.Message = e.getMessage();
    dto.StackTrace = errorReport.toString();
    result.AddItem(dto);
    crashLogDAO.Write(result, null, false);
    }
    } finally {
    // Called last, even if recording the crash entry fails.
    defaultHandler.uncaughtException(thread, e);
    }
  }
}
