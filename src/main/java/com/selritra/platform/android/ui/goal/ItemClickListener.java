package com.selritra.platform.android.ui.goal;

/**
 * Receives taps on a goal option row: its info icon or its radio button, by item index.
 */
public interface ItemClickListener
{
    void onInfoIconClick(int position);

    void onRadioButtonClick(int position);
}
