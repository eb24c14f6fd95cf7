/*
 * Stand-in for PhotoPicker (me.iwf.photopicker.utils.ImageCaptureManager, donglua/PhotoPicker),
 * which the registry does not serve. Only the members the app calls: makes a camera intent that
 * writes to a new file in the app's pictures folder and remembers that file's path.
 */
package me.iwf.photopicker.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageCaptureManager {

    private final Context context;
    private String currentPhotoPath;

    public ImageCaptureManager(Context context) {
        this.context = context;
    }

    private File createImageFile() throws IOException {
        String name = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File image = new File(dir, name);
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    public Intent dispatchTakePictureIntent() throws IOException {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = createImageFile();
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        return takePictureIntent;
    }

    /** Tells the media scanner about the new photo. */
    public void galleryAddPic() {
        if (currentPhotoPath == null) {
            return;
        }
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(Uri.fromFile(new File(currentPhotoPath)));
        context.sendBroadcast(mediaScanIntent);
    }

    public String getCurrentPhotoPath() {
        return currentPhotoPath;
    }
}
