/*
 * Holds one folder's name, path and the videos found in it, all set once by the constructor and
 * read through getters.
 */
package com.nordevex.allformate.videoplay.Model;

import java.util.ArrayList;

public class VideoFolderDetails {

    private String folderName;
    private String folderPath;
    /**
     * The constructor keeps the caller's list itself, not a copy, and getListVideo returns that
     * same list, so a removal made through either is seen by both.
     */
    private ArrayList<VideoDetails> listVideo;

    public VideoFolderDetails(String folderName, String folderPath, ArrayList<VideoDetails> listVideo) {
        this.folderName = folderName;
        this.folderPath = folderPath;
        this.listVideo = listVideo;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public ArrayList<VideoDetails> getListVideo() {
        return listVideo;
    }
}
