/*
 * Callback pair that receives either a decoded Bitmap or a bare failure signal.
 */
package com.selritra.android.core;

import android.graphics.Bitmap;

public interface ImageDownloadListener {
    void onImageDownload(Bitmap bitmap);

    void onErrorResponse();
}
