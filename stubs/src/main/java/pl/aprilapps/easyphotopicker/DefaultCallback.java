package pl.aprilapps.easyphotopicker;

import java.io.File;

/**
 * Stand-in for the EasyImage library's DefaultCallback, written from this app's calls: the screens
 * pass an anonymous subclass to EasyImage.handleActivityResult and override these three methods.
 * type is the number the screen gave to openCamera / openGallery.
 */
public abstract class DefaultCallback {

    public abstract void onImagePicked(File imageFile, EasyImage.ImageSource source, int type);

    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
    }

    public void onCanceled(EasyImage.ImageSource source, int type) {
    }
}
