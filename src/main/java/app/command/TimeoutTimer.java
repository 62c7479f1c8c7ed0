/*
 * Fires a callback on a given looper eight seconds after it starts, unless it is cancelled or
 * restarted first; the constructor starts it.
 */
package app.command;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

final class TimeoutTimer {
    private static final long timeoutMillis = TimeUnit.SECONDS.toMillis(8L);
    private final TimeoutListener callback;
    private final Looper looper;
    private boolean cancelled;
    private Handler handler;

    TimeoutTimer(@NonNull Looper looper, @NonNull TimeoutListener callback) {
        this.looper = looper;
        this.callback = callback;
        start();
    }

    private void notifyTimeout() {
        callback.onTimeout();
    }

    private synchronized void start() {
        cancelled = false;
        handler = new Handler(looper);
        // The delayed post runs notifyTimeout on the looper's thread.
        handler.postDelayed(this::notifyTimeout, timeoutMillis);
    }

    synchronized boolean isCancelled() {
        return cancelled;
    }

    /**
     * Cancels the pending post and schedules a fresh eight-second wait on a new handler.
     */
    synchronized void restart() {
        cancel();
        start();
    }

    synchronized void cancel() {
        if (handler != null) {
            // A null token removes every pending callback and message of this handler.
            handler.removeCallbacksAndMessages(null);
        }

        cancelled = true;
    }

    interface TimeoutListener {
        void onTimeout();
    }
}
