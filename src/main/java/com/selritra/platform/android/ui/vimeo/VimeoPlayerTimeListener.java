package com.selritra.platform.android.ui.vimeo;

/**
 * Callback receiving the player's current playback position in seconds.
 */
public interface VimeoPlayerTimeListener
{
    void onCurrentSecond(float second);
}
