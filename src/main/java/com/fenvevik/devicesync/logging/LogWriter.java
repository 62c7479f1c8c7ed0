package com.fenvevik.devicesync.logging;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * Writes the SDK's log file in the app's files folder, one entry a line with its priority.
 */
final class LogWriter {
    private static final String LOG_FILE_NAME = "devicesync.log";

    private LogWriter() {
    }

    static String resolveLogFilePath(String filesDir) {
        return new File(filesDir, LOG_FILE_NAME).getPath();
    }

    /**
     * Starts an empty log file.
     */
    static void initLogFile(Context context, String filesDir) {
        write(filesDir, "", false);
    }

    static void writeLogEntry(Context context, String logString, int priorityEnumOrdinal, String filesDir) {
        write(filesDir, priorityEnumOrdinal + " " + logString + "\n", true);
    }

    private static synchronized void write(String filesDir, String text, boolean append) {
        try (Writer writer = new FileWriter(resolveLogFilePath(filesDir), append)) {
            writer.write(text);
        } catch (IOException ignored) {
            // Logging must never break an operation.
        }
    }
}
