// Stand-in for the CanHub image cropper (not served by the registry): there is no cropping screen,
// so the contract answers at once with the image it was given, uncropped.
package com.canhub.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

public class CropImageContract extends ActivityResultContract<CropImageContractOptions, CropImageView.CropResult> {
	@Override
	public SynchronousResult<CropImageView.CropResult> getSynchronousResult(Context context, CropImageContractOptions input) {
		return new SynchronousResult<>(new CropImageView.CropResult(input.uri));
	}

	@Override
	public Intent createIntent(Context context, CropImageContractOptions input) {
		return new Intent(Intent.ACTION_EDIT, input.uri);
	}

	@Override
	public CropImageView.CropResult parseResult(int resultCode, Intent intent) {
		return new CropImageView.CropResult(resultCode == Activity.RESULT_OK && intent != null ? intent.getData() : null);
	}
}
