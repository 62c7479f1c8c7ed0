package com.fenvevik.devicesync.communication.cdm;

import android.content.IntentSender;

import androidx.annotation.Nullable;

/**
 * Told of the companion device manager's association outcome.
 */
public interface DeviceFoundListener {
    void onDeviceFound(IntentSender intentSender);

    void onError(@Nullable CharSequence error);
}
