/*
 * Package-private pass-through that forwards log file path resolution, file initialization and
 * entry writes unchanged to LogWriter.
 */
package com.fenvevik.devicesync.logging;

import android.content.Context;

final class LogNative {
    static String resolveLogFilePath(String filesDir) {
        return LogWriter.resolveLogFilePath(filesDir);
    }

    static void initLogFile(Context context, String filesDir) {
        LogWriter.initLogFile(context, filesDir);
    }

    static void writeLogEntry(Context context, String logString, int priorityEnumOrdinal, String filesDir) {
        LogWriter.writeLogEntry(context, logString, priorityEnumOrdinal, filesDir);
    }

}
