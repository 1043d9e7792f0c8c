/*
 * Pairs a folder name with its images as loadMedia grouped them; getListImage returns the stored
 * list itself, not a copy.
 */
package com.nordevex.allformate.videoplay.Model;

import java.util.ArrayList;

public class ImageFolderDetails {

    private String folderName;
    private ArrayList<ImageDetails> listImage;

    public ImageFolderDetails(String folderName, ArrayList<ImageDetails> listImage) {
        this.folderName = folderName;
        this.listImage = listImage;
    }

    public String getFolderName() {
        return folderName;
    }

    public ArrayList<ImageDetails> getListImage() {
        return listImage;
    }
}
