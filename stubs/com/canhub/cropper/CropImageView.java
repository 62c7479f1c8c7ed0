// Stand-in for the CanHub image cropper (not served by the registry): the app uses only the
// cropper view's nested types, the guideline modes and the crop result.
package com.canhub.cropper;

import android.net.Uri;

public class CropImageView {
	private CropImageView() {
	}

	public enum Guidelines {
		OFF, ON_TOUCH, ON
	}

	/** The cropped image's content URI; a crop without one did not succeed. */
	public static class CropResult {
		private final Uri uriContent;

		public CropResult(Uri uriContent) {
			this.uriContent = uriContent;
		}

		public boolean isSuccessful() {
			return uriContent != null;
		}

		public Uri getUriContent() {
			return uriContent;
		}
	}
}
