/*
 * Filters log messages against a configurable level and writes the ones that pass, prefixed with a
 * timestamp, to a log file under the app's files directory through LogNative. The level starts as
 * NONE and changes only through updateLogLevel, which initializes the log file when switching to
 * any level other than NONE.
 */
package com.fenvevik.devicesync.logging;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fenvevik.devicesync.enumeration.OneTouchLogLevel;

import util.ConnectionTimer;

public final class LoggingService {
    private static LoggingService sInstance;
    private OneTouchLogLevel mOneTouchLogLevel = OneTouchLogLevel.NONE;

    public void log(@NonNull final Context context, @NonNull final String logString) {
        log(context, logString, OneTouchLogLevel.DEBUG);
    }

    public void log(@NonNull final Context context, @NonNull final String logString, @NonNull final OneTouchLogLevel logLevel) {
        // A message is written when the configured level's ordinal is at least the message level's
        // ordinal, so the declaration order of OneTouchLogLevel decides which levels pass.
        if (mOneTouchLogLevel.ordinal() >= logLevel.ordinal()) {
            final String timestamp = ConnectionTimer.getTimestamp();
            LogNative.writeLogEntry(context.getApplicationContext(), timestamp + " " + logString, logLevel.ordinal(), getFilesPath(context));
        }
    }

    private String getFilesPath(@NonNull final Context context) {
        return context.getFilesDir().getPath();
    }

    private LoggingService() {
        //Empty
    }

    public static LoggingService getInstance() {
        if (sInstance == null) {
            sInstance = new LoggingService();
        }
        return sInstance;
    }

    public String getLogFilePath(@NonNull final Context context ) {
        return LogNative.resolveLogFilePath(getFilesPath(context));
    }

    public void updateLogLevel(@NonNull final Context context, @NonNull final OneTouchLogLevel newLogLevel) {
        // Setting the current level again does nothing, so the log file is not initialized a
        // second time.
        if (mOneTouchLogLevel != newLogLevel) {
            if(!newLogLevel.equals(OneTouchLogLevel.NONE)) {
                LogNative.initLogFile(context, getFilesPath(context));
            }

            mOneTouchLogLevel = newLogLevel;
        }
    }

}
