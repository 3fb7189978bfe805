package com.kbeanie.imagechooser.api;

/**
 * Stand-in for the kbeanie image-chooser library's ChosenImage, written from this app's calls:
 * getFileThumbnail(), the path of a scaled-down copy of the chosen picture.
 */
public class ChosenImage {

    private final String fileThumbnail;

    ChosenImage(String fileThumbnail) {
        this.fileThumbnail = fileThumbnail;
    }

    public String getFileThumbnail() {
        return fileThumbnail;
    }
}
