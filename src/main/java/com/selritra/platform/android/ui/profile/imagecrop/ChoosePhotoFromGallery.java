/*
 * Opens the system photo picker, limited to images, as soon as the activity is created. It returns
 * the picked URI to the caller under the extra "photoUri" and then finishes. If nothing is picked
 * it shows a toast and finishes without setting a result.
 */
package com.selritra.platform.android.ui.profile.imagecrop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public class ChoosePhotoFromGallery extends AppCompatActivity {
    ActivityResultLauncher<PickVisualMediaRequest> pickMediaLauncher;
    public ChoosePhotoFromGallery() {
        // Registered in the constructor because a launcher must exist before the activity starts.
        // onCreate launches it right away on first creation.
        pickMediaLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), (uri) -> onImagePicked(uri));
    }
    /**
     * Passed as the result code rather than a request code, so the caller can tell a
     * partial-access pick by this value.
     */
    public static final int CHOOSE_PHOTO_INTENT_FOR_PARTIAL_ACCESS = 1002;
    private void onImagePicked(Uri photoUri) {
        if (photoUri == null) {
            Toast.makeText(this, "No image Selected", Toast.LENGTH_SHORT).show();
        }else{
            Intent resultIntent = new Intent();
            resultIntent.putExtra("photoUri",photoUri);
            this.setResult(CHOOSE_PHOTO_INTENT_FOR_PARTIAL_ACCESS,resultIntent);
        }
        finish();
    }

    private void launchPicker() {
        pickMediaLauncher.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                .build()
        );
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Launches only on first creation. A recreated activity, for example after rotation, still
        // gets the pending result through the launcher registered in the constructor, so it must
        // not open a second picker.
        if (savedInstanceState == null) {
            launchPicker();
        }
    }
}
