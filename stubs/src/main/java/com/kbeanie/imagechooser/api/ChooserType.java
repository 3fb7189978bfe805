package com.kbeanie.imagechooser.api;

/**
 * Stand-in for the kbeanie image-chooser library's ChooserType, written from this app's calls:
 * the delivery screen makes its ImageChooserManager with 294 and forwards results for 291 and 294,
 * i.e. these two kinds, which are also the request codes of the intents they start.
 */
public final class ChooserType {

    public static final int REQUEST_PICK_PICTURE = 291;
    public static final int REQUEST_CAPTURE_PICTURE = 294;

    private ChooserType() {
    }
}
