/*
 * Builds crop settings for the image cropper: guidelines shown and JPEG output.
 */
package com.selritra.platform.android.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;
import com.selritra.platform.android.R;

public class ImageCropperUtils {

    public static CropImageOptions getImageCropperOptions(Context context) {

        CropImageOptions cropImageOptions = new CropImageOptions();
        cropImageOptions.guidelines = CropImageView.Guidelines.ON;
        cropImageOptions.outputCompressFormat = Bitmap.CompressFormat.JPEG;
        // The border corners and the activity background share one fixed resource color.
        cropImageOptions.borderCornerColor = context.getColor(R.color.primary_text_color);
        cropImageOptions.activityBackgroundColor = context.getColor(R.color.primary_text_color);
        // The toolbar and progress bar take the theme's primary color through UIUtils.
        cropImageOptions.toolbarColor = UIUtils.getThemeColorInInt(context, "primaryThemeColor", R.attr.primaryThemeColor);
        cropImageOptions.progressBarColor = UIUtils.getThemeColorInInt(context, "primaryThemeColor", R.attr.primaryThemeColor);

        return cropImageOptions;
    }
}
