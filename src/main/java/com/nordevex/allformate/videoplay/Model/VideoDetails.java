/*
 * Record of one scanned video, set only through the constructor. Duration and size arrive already
 * formatted by Methods, and the date is the "dd MMM yyyy" text that VideoFragment compares to
 * place its header rows; those header rows leave every field but the date null.
 */
package com.nordevex.allformate.videoplay.Model;

import java.io.Serializable;

/**
 * One video, or, with a null path, a date header row. Serializable so it travels in intents.
 */
public class VideoDetails implements Serializable {

    private String videoName;
    private String videoPath;
    private String duration;
    private String size;
    private String dateTaken;

    public VideoDetails(String videoName, String videoPath, String duration, String size, String dateTaken) {
        this.videoName = videoName;
        this.videoPath = videoPath;
        this.duration = duration;
        this.size = size;
        this.dateTaken = dateTaken;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getDuration() {
        return duration;
    }

    public String getSize() {
        return size;
    }

    public String getDateTaken() {
        return dateTaken;
    }
}
