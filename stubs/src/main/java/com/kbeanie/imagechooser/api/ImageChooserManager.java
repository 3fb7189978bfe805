package com.kbeanie.imagechooser.api;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the kbeanie image-chooser library's ImageChooserManager, written from this app's
 * calls (DeliverySignatureActivity): new ImageChooserManager(activity, chooserType),
 * setImageChooserListener(..), choose() to start the camera (REQUEST_CAPTURE_PICTURE) or the
 * gallery (REQUEST_PICK_PICTURE), and submit(requestCode, data) from onActivityResult.
 *
 * The camera writes its photo to a file in the cache dir through the app's FileProvider (authority
 * "<package>.provider") when it serves the cache dir, else its preview bitmap is saved there; a
 * gallery pick is copied from its Uri into the cache dir. A thumbnail (at most 800 px) is written
 * beside it, and onImageChosen is called from a worker thread.
 */
public class ImageChooserManager {

    private static final int THUMBNAIL_SIZE = 800;

    private final Activity activity;
    private final int type;
    private ImageChooserListener listener;
    private File photo;

    public ImageChooserManager(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    public void setImageChooserListener(ImageChooserListener listener) {
        this.listener = listener;
    }

    private File folder() {
        File dir = new File(activity.getCacheDir(), "imagechooser");
        dir.mkdirs();
        return dir;
    }

    public void choose() {
        Intent intent;
        if (type == ChooserType.REQUEST_CAPTURE_PICTURE) {
            photo = new File(folder(), "capture_" + System.currentTimeMillis() + ".jpg");
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            try {
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", photo);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (IllegalArgumentException noProvider) {
                // Without a provider for the cache dir the camera returns its preview bitmap instead.
            }
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        }
        activity.startActivityForResult(intent, type);
    }

    public void submit(int requestCode, Intent data) {
        new Thread(() -> {
            try {
                File original = requestCode == ChooserType.REQUEST_CAPTURE_PICTURE ? captured(data) : picked(data);
                File thumbnail = new File(folder(), "thumb_" + original.getName().replaceAll("\\.[^.]*$", "") + ".jpg");
                writeThumbnail(original, thumbnail);
                if (listener != null) {
                    listener.onImageChosen(new ChosenImage(thumbnail.getPath()));
                }
            } catch (IOException | RuntimeException e) {
                if (listener != null) {
                    listener.onError(e.getMessage());
                }
            }
        }, "ImageChooserManager").start();
    }

    private File captured(Intent data) throws IOException {
        if (photo == null) {
            throw new IOException("No capture was started");
        }
        if (photo.length() == 0 && data != null && data.getExtras() != null
                && data.getExtras().get("data") instanceof Bitmap) {
            try (OutputStream out = new FileOutputStream(photo)) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        if (photo.length() == 0) {
            throw new IOException("The camera returned no photo");
        }
        return photo;
    }

    private File picked(Intent data) throws IOException {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            throw new IOException("No image was picked");
        }
        File file = new File(folder(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("Cannot read " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    private static void writeThumbnail(File original, File thumbnail) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(original.getPath(), bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > THUMBNAIL_SIZE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(original.getPath(), options);
        if (bitmap == null) {
            throw new IOException(original.getName() + " is not a picture");
        }
        try (OutputStream out = new FileOutputStream(thumbnail)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        }
    }
}
