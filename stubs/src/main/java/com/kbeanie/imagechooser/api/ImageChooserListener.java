package com.kbeanie.imagechooser.api;

/**
 * Stand-in for the kbeanie image-chooser library's ImageChooserListener, written from this app's
 * calls (DeliverySignatureActivity implements it). The callbacks come from a worker thread.
 */
public interface ImageChooserListener {

    void onImageChosen(ChosenImage image);

    void onError(String reason);

    void onImagesChosen(ChosenImages images);
}
