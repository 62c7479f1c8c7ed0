package com.selritra.android.core.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * Counts down to a time in the future on the main thread: onTick every countDownInterval, onFinish
 * at the end. cancel() stops it, also from inside onTick.
 */
public abstract class CountDownTimer {

	private static final int MSG_TICK = 1;

	private final long millisInFuture;
	private final long countDownInterval;
	private long stopTimeInFuture;
	private boolean cancelled;

	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			synchronized (CountDownTimer.this) {
				if (cancelled) {
					return;
				}
				long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();
				if (millisLeft <= 0) {
					onFinish();
					return;
				}
				long tickStart = SystemClock.elapsedRealtime();
				onTick(millisLeft);
				if (cancelled) {
					return;
				}
				// the next tick comes one interval after this one began, or at the end if sooner
				long delay = Math.min(millisLeft, countDownInterval) - (SystemClock.elapsedRealtime() - tickStart);
				while (delay < 0) {
					delay += countDownInterval;
				}
				sendMessageDelayed(obtainMessage(MSG_TICK), delay);
			}
		}
	};

	public CountDownTimer(long millisInFuture, long countDownInterval) {
		this.millisInFuture = millisInFuture;
		this.countDownInterval = countDownInterval;
	}

	public synchronized final void cancel() {
		cancelled = true;
		handler.removeMessages(MSG_TICK);
	}

	public synchronized final CountDownTimer start() {
		cancelled = false;
		if (millisInFuture <= 0) {
			onFinish();
			return this;
		}
		stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
		handler.sendMessage(handler.obtainMessage(MSG_TICK));
		return this;
	}

	public abstract void onTick(long millisUntilFinished);

	public abstract void onFinish();
}
