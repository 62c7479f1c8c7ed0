package com.selritra.platform.android.ui.vimeo;

/**
 * Told when the player has loaded the video (its title and length in seconds) or could not load it.
 */
public interface VimeoPlayerReadyListener
{
    void onReady(String title, float duration);

    void onInitFailed();
}
