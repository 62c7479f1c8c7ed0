// Stand-in for the OHQ BLE device manager library (not served by the registry): the log base
// class of OHQLog, writing to android.util.Log.
package jp.co.dorvaren.utility.log;

import android.util.Log;

public abstract class AbsLog {
    public enum LogLevel {
        Verbose, Debug, Info, Warn, Error
    }

    /**
     * The class and method name of the caller the given number of frames up the stack.
     */
    protected static String methodNameString(int stackDepth) {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        if (stackDepth >= stack.length) {
            return "";
        }
        StackTraceElement element = stack[stackDepth];
        String className = element.getClassName();
        return className.substring(className.lastIndexOf('.') + 1) + "." + element.getMethodName();
    }

    protected static void outputLog(String tag, LogLevel level, boolean withThreadName, String message) {
        String text = withThreadName ? "[" + Thread.currentThread().getName() + "] " + message : message;
        switch (level) {
            case Verbose:
                Log.v(tag, text);
                break;
            case Debug:
                Log.d(tag, text);
                break;
            case Info:
                Log.i(tag, text);
                break;
            case Warn:
                Log.w(tag, text);
                break;
            default:
                Log.e(tag, text);
                break;
        }
    }
}
