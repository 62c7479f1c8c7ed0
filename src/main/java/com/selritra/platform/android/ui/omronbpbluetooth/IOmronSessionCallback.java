package com.selritra.platform.android.ui.omronbpbluetooth;

import com.selritra.framework.IWDObjectList;

/**
 * Receives the state and readings of an Omron connect session from OmronManagerUtil.
 */
public interface IOmronSessionCallback
{
    void OnConnectionStateChanged(boolean isConnected);

    void OnDataReceived(IWDObjectList observations);

    void OnSessionComplete(boolean failed);
}
