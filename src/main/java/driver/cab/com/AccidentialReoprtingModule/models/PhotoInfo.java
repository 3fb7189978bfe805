/*
 * Mutable holder for one captured media item: a path string, a File, a Bitmap thumbnail and a flag
 * that marks the item as video. Nothing links the fields to each other, so callers must set them
 * consistently.
 */
package driver.cab.com.AccidentialReoprtingModule.models;

import android.graphics.Bitmap;

import java.io.File;

public class PhotoInfo {
    private String photoPath;
    private File photoFile;
    private Bitmap videoThumbnail;
    /**
     * Defaults to false, so an item counts as a photo until setVideoFile(true) is called.
     */
    private boolean isVideoFile = false;

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public File getPhotoFile() {
        return photoFile;
    }

    public void setPhotoFile(File photoFile) {
        this.photoFile = photoFile;
    }

    public Bitmap getVideoThumbnail() {
        return videoThumbnail;
    }

    public void setVideoThumbnail(Bitmap videoThumbnail) {
        this.videoThumbnail = videoThumbnail;
    }

    public boolean isVideoFile() {
        return isVideoFile;
    }

    public void setVideoFile(boolean videoFile) {
        isVideoFile = videoFile;
    }
}
