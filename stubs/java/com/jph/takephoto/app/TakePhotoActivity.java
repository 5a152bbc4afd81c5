// Stand-in for the TakePhoto library (com.jph.takephoto): a small working replacement written from the app's calls.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

/**
 * An activity that can take a photo or pick one from the album through {@link #getTakePhoto()}, and
 * reports the image's path to {@link #takeSuccess(TResult)}. A cancelled camera or album reports nothing.
 */
public class TakePhotoActivity extends Activity {

    private static final String KEY_OUT_URI = "takephoto_out_uri";

    private TakePhoto takePhoto;

    /** Where the camera was asked to write; kept across a recreation while the camera is open. */
    private Uri outUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            outUri = savedInstanceState.getParcelable(KEY_OUT_URI);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_OUT_URI, outUri);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhoto(this);
        }
        return takePhoto;
    }

    void startForImage(Intent intent, int requestCode, Uri outUri) {
        this.outUri = outUri;
        try {
            startActivityForResult(intent, requestCode);
        } catch (RuntimeException e) {
            // No camera or album app, or a file uri refused by the platform.
            takeFail(null, "无法打开相机或相册");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != TakePhoto.REQUEST_CAPTURE && requestCode != TakePhoto.REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        String path;
        if (requestCode == TakePhoto.REQUEST_CAPTURE) {
            path = outUri == null ? null : outUri.getPath();
        } else {
            path = data == null || data.getData() == null ? null : pathOf(data.getData());
        }
        if (path == null) {
            takeFail(null, "未取得图片");
            return;
        }
        takeSuccess(new TResult(new TImage(path)));
    }

    /**
     * The file path behind a picked image's uri; the uri as text when the album has no file path for it.
     */
    private String pathOf(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equals(uri.getScheme())) {
            String[] columns = {MediaStore.Images.Media.DATA};
            Cursor cursor = null;
            try {
                cursor = getContentResolver().query(uri, columns, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    String path = cursor.getString(0);
                    if (path != null) {
                        return path;
                    }
                }
            } catch (RuntimeException e) {
                // The provider has no DATA column: fall back to the uri itself.
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return uri.toString();
    }

    /**
     * Called with the taken or picked image. Subclasses override it; this one does nothing.
     */
    public void takeSuccess(TResult result) {
    }

    /**
     * Called when the camera or album could not be used or gave no image; shows the message.
     */
    public void takeFail(TResult result, String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
