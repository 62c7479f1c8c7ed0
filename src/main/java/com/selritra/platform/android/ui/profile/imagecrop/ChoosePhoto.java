/*
 * Lets the user pick a profile photo from the gallery or take one with the camera, and turns the
 * chosen image into a file or a media URI. Constructing the object immediately opens a chooser
 * through startActivityForResult with request code CHOOSE_PHOTO_INTENT, so the context must be an
 * Activity or the cast throws ClassCastException. The chooser offers a gallery intent, chosen by
 * API level and media permissions, next to a camera capture intent that writes into the
 * FileProvider URI kept in cameraUri. After the result arrives, the caller reads getCameraUri for
 * a capture, or passes a picked URI to getImageFileForPartialAccess or getImageUrlWithAuthority.
 */
package com.selritra.platform.android.ui.profile.imagecrop;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.os.ext.SdkExtensions;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.selritra.platform.android.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ChoosePhoto {
    public static int currentAndroidDeviceVersion = Build.VERSION.SDK_INT;
    public static int SELECT_PICTURE_CAMERA = 1003;
    public static final int CHOOSE_PHOTO_INTENT = 1001;
    /**
     * Horizontal and vertical parts of the crop ratio, 1:1 by default and replaced together by
     * setASPECTRatio.
     */
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;

    private final int outputWidth = 200;

    private final int outputHeight = 200;
    private final boolean cropEnabled = true;

    /**
     * Both the camera target in the files directory and the partial-access copy in the cache
     * directory use this name, so each new photo overwrites the previous one in that directory.
     */
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    /**
     * Replaced on every showAlertDialog call, so it always refers to the target of the most recent
     * chooser.
     */
    private Uri cameraUri = null;
    private final Context context;

    public ChoosePhoto(Context context){
        this.context=context;
        showAlertDialog();
    }

    /**
     * Returns true on API 33 and above, or on API 30 to 32 when the R extension level is at least
     * 2. For example, API 31 with extension 2 gives true and API 29 gives false. The API level
     * check short-circuits before SdkExtensions, which only exists from API 30.
     */
    private boolean isPartialAccessSupported() {
        boolean deviceVersionSupport;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            deviceVersionSupport = true;
        }
        else deviceVersionSupport = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2;

        return deviceVersionSupport;
    }
   // Adds to Gallery
    private Uri insertBitmapIntoGallery(Bitmap image) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // Stores the bitmap in the shared image collection with the title temp_image and returns
        // its content URI string, or null if the insert fails, which is why the result is
        // null-checked.
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), image, "temp_image", null);
        return path == null ? null : Uri.parse(path);
    }
    public Uri createImageUri() {
        File file = new File(context.getFilesDir(), TEMP_PHOTO_FILE_NAME);
        // The authority is the package name plus ".provider" and must match a FileProvider
        // declared in the manifest whose paths cover the files directory, or getUriForFile throws
        // IllegalArgumentException.
        return FileProvider.getUriForFile(context,context.getPackageName()+".provider", file);
    }
    public Uri getCameraUri() {
        return cameraUri;
    }
    public File getImageFileForPartialAccess(Uri selectedImageUri){
        Bitmap selectedImage = null;


        try {
            ContentResolver contentResolver = context.getContentResolver();
            ImageDecoder.Source source = ImageDecoder.createSource(contentResolver,selectedImageUri);
            selectedImage= ImageDecoder.decodeBitmap(source);
        } catch (IOException e) {
            // A decode failure is rethrown unchecked, so the caller crashes here instead of
            // receiving null.
            throw new RuntimeException(e);
        }
        File tempFile = null;
        FileOutputStream fileOutputStream = null;

        try {
            // Re-encodes the decoded image as a quality-100 JPEG in the cache directory. The
            // method returns the file on success and null only when writing fails.
            tempFile = new File(context.getCacheDir(), TEMP_PHOTO_FILE_NAME);
            fileOutputStream = new FileOutputStream(tempFile);
            selectedImage.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            return tempFile;
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
    public Uri getImageUrlWithAuthority(Uri selectedImageUri) {
        InputStream imageStream = null;
        Uri returnUri =null;

        // A URI with no authority returns null at once. If the stream cannot be opened, returnUri
        // also stays null, so null covers both cases.
        if(selectedImageUri.getAuthority()!=null) {
            try {
                imageStream = context.getContentResolver().openInputStream(selectedImageUri);
                Bitmap selectedImage = BitmapFactory.decodeStream(imageStream);
                returnUri = insertBitmapIntoGallery(selectedImage);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (imageStream != null) {
                    try {
                        imageStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }else{
            return null;
        }
        return returnUri;
    }

    public void setASPECTRatio(int x,int y){
        aspectRatioX=x;
        aspectRatioY=y;
    }

    public void showAlertDialog() {
        Intent galleryIntent;
        if (isPartialAccessSupported()) {
            // Limited access means the user granted only selected photos
            // (READ_MEDIA_VISUAL_USER_SELECTED) without full READ_MEDIA_IMAGES. In that case the
            // custom activity opens the picker and returns the URI itself. Every other case on
            // these devices uses the system photo picker.
            if (context.checkSelfPermission(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED && context.checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                 //proceed to custom activity
                galleryIntent = new Intent(context, ChoosePhotoFromGallery.class);
            }
            else {
                //proceed to photo picker
                galleryIntent = new Intent(MediaStore.ACTION_PICK_IMAGES);
                galleryIntent.setType("image/*");
            }
        } else {
            // Devices without photo-picker support fall back to a plain pick from external image
            // storage.
            galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            galleryIntent.setType("image/*");
        }
        cameraUri = createImageUri();
        // The camera intent is added as an initial intent so it appears next to the gallery
        // options, and it writes the full-size capture into cameraUri.
        Intent[] extraIntents = {new Intent(MediaStore.ACTION_IMAGE_CAPTURE).addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION).putExtra(MediaStore.EXTRA_OUTPUT,cameraUri)};
        Intent chooser = Intent.createChooser(galleryIntent, context.getResources().getString(R.string.PatientProfileEditView_SELECT_PIC_TEXT));
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
        ((Activity) context).startActivityForResult(chooser, CHOOSE_PHOTO_INTENT);
    }

}
