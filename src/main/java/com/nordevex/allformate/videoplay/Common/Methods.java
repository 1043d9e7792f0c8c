/*
 * Static helpers shared across the app: toolbar titling, unit and size formatting, a single
 * loading dialog, extension-based media tests and the storage scan. loadMedia walks external
 * storage through findMedia, sorts what it finds by modification time, and groups videos and
 * images by parent folder into static lists. The list fragments then read those lists.
 */
package com.nordevex.allformate.videoplay.Common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.media.MediaMetadataRetriever;
import android.os.Environment;

import androidx.appcompat.widget.Toolbar;

import com.nordevex.allformate.videoplay.BuildConfig;
import com.nordevex.allformate.videoplay.Model.ImageDetails;
import com.nordevex.allformate.videoplay.Model.ImageFolderDetails;
import com.nordevex.allformate.videoplay.Model.VideoDetails;
import com.nordevex.allformate.videoplay.Model.VideoFolderDetails;
import com.nordevex.allformate.videoplay.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * App-wide helpers and the media lists loaded at start. The lists hold real entries only: no
 * headers or ad slots.
 */
public class Methods {

    /**
     * loadMedia clears and refills each list, so readers see whatever the last scan left.
     */
    public static ArrayList<VideoDetails> listAllVideo = new ArrayList<>();
    public static ArrayList<VideoFolderDetails> listFolder = new ArrayList<>();
    public static ArrayList<ImageFolderDetails> listImageFolder = new ArrayList<>();

    /**
     * The Videos and Folders tabs put an ad slot before each run of this many rows.
     */
    public static final int AD_INTERVAL = 10;

    public static String shareText = "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID;

    private static final List<String> VIDEO_EXTENSIONS = Arrays.asList(".mp4", ".mkv", ".avi", ".3gp", ".mov", ".webm", ".flv", ".wmv", ".m4v");
    private static final List<String> IMAGE_EXTENSIONS = Arrays.asList(".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp");

    /**
     * Only the dialog from the latest show call is kept, so a second show before dismissal
     * replaces the reference to the first.
     */
    private static ProgressDialog progressDialog1;

    public static void toolbar(Activity activity, String title) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.setTitle(title);
    }

    public static int dpToPx(int dp) {
        // Uses the system display density: for example, 6 dp at density 2.75 is 16.5, which rounds
        // to 17 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static String getFileNameFromPath(String path) {
        // With no slash, lastIndexOf gives -1 and the whole string comes back; "/a/b/clip.mp4"
        // gives "clip.mp4".
        return path.substring(path.lastIndexOf("/") + 1);
    }

    /**
     * The extension with its dot, or "" when the name has none. As in the rename dialog, a dot
     * at the start of the name does not count: ".nomedia" has no extension.
     */
    public static String getExtensionFromPath(String path) {
        String name = getFileNameFromPath(path);
        // For "clip.tar.MP4" the last dot wins, giving ".MP4" with its case kept; callers
        // lower-case it.
        return name.lastIndexOf(".") > 0 ? name.substring(name.lastIndexOf(".")) : "";
    }

    /**
     * For example 512 gives "512 B" and 1572864 gives "1.5 MB".
     */
    public static String getFileSizeInFormat(long size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = size;
        int unit = 0;
        // The loop stops at TB, so larger sizes stay in TB: 1024 TB prints "1024.0 TB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Bytes print as the exact integer; larger units get one decimal with a dot in every
        // locale. For example, 1024 gives "1.0 KB" and 1023 gives "1023 B".
        return unit == 0 ? size + " B" : String.format(Locale.US, "%.1f %s", value, units[unit]);
    }

    public static void progressDialogShow1(Context context) {
        progressDialog1 = new ProgressDialog(context);
        progressDialog1.setMessage("Loading Ad...");
        progressDialog1.setCancelable(false);
        progressDialog1.show();
    }

    public static void progressDialogDismiss1() {
        if (progressDialog1 != null && progressDialog1.isShowing()) {
            progressDialog1.dismiss();
        }
    }

    public static boolean isVideo(File file) {
        // Matching ignores case, so "CLIP.MP4" counts, while a name such as ".mp4" has no
        // extension and does not.
        return VIDEO_EXTENSIONS.contains(getExtensionFromPath(file.getName()).toLowerCase(Locale.US));
    }

    public static boolean isImage(File file) {
        return IMAGE_EXTENSIONS.contains(getExtensionFromPath(file.getName()).toLowerCase(Locale.US));
    }

    /**
     * Fills the three lists from external storage, newest first, so that files of one date stand
     * together. Folders keep the order of their newest file.
     */
    public static void loadMedia() {
        // The scan and the metadata reads below run synchronously on the caller's thread.
        ArrayList<File> files = new ArrayList<>();
        findMedia(Environment.getExternalStorageDirectory(), files);
        // Sorts newest first by last-modified time. Files with equal times keep their scan order,
        // because List.sort is stable.
        files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));

        // Clearing first means a repeat call replaces the lists rather than appending to them.
        listAllVideo.clear();
        listFolder.clear();
        listImageFolder.clear();
        LinkedHashMap<String, ArrayList<VideoDetails>> videoFolders = new LinkedHashMap<>();
        LinkedHashMap<String, ArrayList<ImageDetails>> imageFolders = new LinkedHashMap<>();

        for (File file : files) {
            String date = getDate(file.lastModified());
            if (isVideo(file)) {
                VideoDetails video = new VideoDetails(file.getName(), file.getAbsolutePath(),
                        getDuration(file.getAbsolutePath()), getFileSizeInFormat(file.length()), date);
                listAllVideo.add(video);
                videoFolders.computeIfAbsent(file.getParent(), k -> new ArrayList<>()).add(video);
            } else {
                imageFolders.computeIfAbsent(file.getParent(), k -> new ArrayList<>())
                        .add(new ImageDetails(file.getAbsolutePath(), date));
            }
        }

        for (String folder : videoFolders.keySet()) {
            listFolder.add(new VideoFolderDetails(new File(folder).getName(), folder, videoFolders.get(folder)));
        }
        for (String folder : imageFolders.keySet()) {
            listImageFolder.add(new ImageFolderDetails(new File(folder).getName(), imageFolders.get(folder)));
        }
    }

    /**
     * Collects the videos and images under a folder, skipping hidden folders.
     */
    private static void findMedia(File folder, ArrayList<File> files) {
        // listFiles returns null for an unreadable folder or one that is not a directory, which
        // ends this branch.
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Only folders are checked for a leading dot. A hidden file such as ".clip.mp4"
                // still has the extension ".mp4" and is kept.
                if (!child.getName().startsWith(".")) {
                    findMedia(child, files);
                }
            } else if (isVideo(child) || isImage(child)) {
                files.add(child);
            }
        }
    }

    private static String getDate(long time) {
        // Creates a new formatter on each call. It uses the device's time zone and English month
        // names: day, short month, four-digit year.
        return new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date(time));
    }

    /**
     * "mm:ss", or "h:mm:ss" from an hour. A file the platform can't read shows "00:00".
     */
    private static String getDuration(String path) {
        long millis = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // extractMetadata can return null, and parseLong then throws; the catch leaves millis
            // at 0, which shows as "00:00".
            millis = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception ignored) {
        } finally {
            // release sits in its own try so that a failure there cannot escape either.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        long seconds = millis / 1000;
        if (seconds >= 3600) {
            // Example: 3725000 ms is 3725 s, shown as "1:02:05". Minutes wrap at 60 here because
            // the hours carry the rest.
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
