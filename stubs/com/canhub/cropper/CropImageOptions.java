// Stand-in for the CanHub image cropper (not served by the registry): the look and output settings
// the app gives the cropper.
package com.canhub.cropper;

import android.graphics.Bitmap;

public class CropImageOptions {
	public CropImageView.Guidelines guidelines;
	public Bitmap.CompressFormat outputCompressFormat;
	public int borderCornerColor;
	public int activityBackgroundColor;
	public int toolbarColor;
	public int progressBarColor;
}
