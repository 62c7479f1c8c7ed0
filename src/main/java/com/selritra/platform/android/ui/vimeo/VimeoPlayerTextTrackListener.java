package com.selritra.platform.android.ui.vimeo;

/**
 * Callback receiving the display name, language and kind of the changed text track.
 */
public interface VimeoPlayerTextTrackListener
{
    void onTextTrackChanged(String displayName, String language, String kind);
}
