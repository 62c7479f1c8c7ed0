/*
 * Retry policy for RxJava retryWhen: each error from the source waits a growing delay and then
 * re-subscribes, until maxRetries retries have been used, after which the error is passed on.
 */
package com.belnovel.mobile.ble;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

class RetryWithDelay
        implements Function<Observable<? extends Throwable>, Observable<?>> {
    private final int maxRetries;
    private final long retryDelayMillis;
    private int retryCount;

    @Override
    public Observable<?> apply(Observable<? extends Throwable> attempts) {
        return attempts
                .flatMap(throwable -> {
                    // The delay grows linearly: with maxRetries 3 and 1000 ms the waits are 1000,
                    // 2000 and 3000 ms, and the fourth error ends the stream. retryCount lives on
                    // the instance and is never reset.
                    if (++retryCount <= maxRetries) {
                        // When this Observable calls onNext, the original
                        // Observable will be retried (i.e. re-subscribed).
                        return Observable.timer(retryDelayMillis * retryCount,
                                TimeUnit.MILLISECONDS);
                    }

                    // Max retries hit. Just pass the error along.
                    return Observable.error(throwable);
                });
    }

    RetryWithDelay(int maxRetries, long retryDelayMillis) {
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis;
        this.retryCount = 0;
    }
}
