package com.kbeanie.imagechooser.api;

/**
 * Stand-in for the kbeanie image-chooser library's ChosenImages, written from this app's calls:
 * only the parameter type of ImageChooserListener.onImagesChosen. ImageChooserManager picks one
 * picture at a time, so it never hands one over.
 */
public class ChosenImages {
}
