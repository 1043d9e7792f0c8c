package com.nordevex.allformate.videoplay.Model;

/**
 * One image, or, with a null path, a date header row.
 */
public class ImageDetails {

    private String imagePath;
    private String dateTaken;

    public ImageDetails(String imagePath, String dateTaken) {
        this.imagePath = imagePath;
        this.dateTaken = dateTaken;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getDateTaken() {
        return dateTaken;
    }
}
