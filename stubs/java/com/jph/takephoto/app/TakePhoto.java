// Stand-in for the TakePhoto library (com.jph.takephoto): a small working replacement written from the app's calls.
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.jph.takephoto.model.CropOptions;

/**
 * Starts the camera or the album for a result of its TakePhotoActivity, which reports the image.
 * Crop options are accepted and left out.
 */
public class TakePhoto {

    static final int REQUEST_CAPTURE = 0x7701;

    static final int REQUEST_PICK = 0x7702;

    private final TakePhotoActivity activity;

    TakePhoto(TakePhotoActivity activity) {
        this.activity = activity;
    }

    /**
     * Asks the camera app to write a photo to {@code outUri}.
     */
    public void onPickFromCaptureWithCrop(Uri outUri, CropOptions options) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        activity.startForImage(intent, REQUEST_CAPTURE, outUri);
    }

    /**
     * Asks the album for one image; the picked image is used where it is, not copied to {@code outUri}.
     */
    public void onPickFromGalleryWithCrop(Uri outUri, CropOptions options) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startForImage(intent, REQUEST_PICK, outUri);
    }
}
