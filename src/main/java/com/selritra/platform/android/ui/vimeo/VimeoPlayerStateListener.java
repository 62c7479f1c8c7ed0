package com.selritra.platform.android.ui.vimeo;

/**
 * Told when playback starts, pauses or ends, with the playback position in seconds.
 */
public interface VimeoPlayerStateListener
{
    void onPlaying(float duration);

    void onPaused(float seconds);

    void onEnded(float duration);
}
