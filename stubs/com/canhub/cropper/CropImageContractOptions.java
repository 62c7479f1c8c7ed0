// Stand-in for the CanHub image cropper (not served by the registry): the image to crop and the
// cropper's options.
package com.canhub.cropper;

import android.net.Uri;

public class CropImageContractOptions {
	final Uri uri;
	final CropImageOptions cropImageOptions;

	public CropImageContractOptions(Uri uri, CropImageOptions cropImageOptions) {
		this.uri = uri;
		this.cropImageOptions = cropImageOptions;
	}
}
