/*
 * Reads each tab by binding every row through row(), then collects each row's visible, non-empty
 * texts in view-tree order, printing one line per row. A row with no text prints "[ad]" if it
 * holds the shimmer ad view and "[picture]" otherwise. copy() mirrors a directory tree with
 * Files.walk, which visits each directory before its contents, so every folder exists before files
 * are copied into it.
 */
package com.nordevex.allformate.videoplay;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordevex.allformate.videoplay.Activity.PagerActivity;

import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

/**
 * The start: `mvn -q test -Dtest=StartApp -Dmedia=DIR`. Copies the files of DIR (if given) into
 * the emulated external storage, keeping their sub-folders, starts the app from its launcher with
 * the storage permission granted, and prints what each of the four tabs shows.
 */
public class StartApp extends AppHost {

    /**
     * Titles in pager order: TABS[i] labels tab(activity, i).
     */
    private static final String[] TABS = {"Videos", "Folders", "Status saver", "Gallery"};

    @Test
    public void run() throws IOException {
        String media = System.getProperty("media");
        // A missing or empty property copies nothing.
        if (media != null && !media.isEmpty()) {
            copy(Paths.get(media), Environment.getExternalStorageDirectory().toPath());
        }

        PagerActivity activity = start();
        for (int tab = 0; tab < TABS.length; tab++) {
            RecyclerView recyclerView = tab(activity, tab);
            System.out.println("== Tab " + tab + ": " + TABS[tab] + " (" + recyclerView.getAdapter().getItemCount() + " rows)");
            for (int i = 0; i < recyclerView.getAdapter().getItemCount(); i++) {
                // row() binds a new holder even for rows that are off screen, so every row can be
                // read.
                View row = row(recyclerView, i).itemView;
                List<String> texts = new ArrayList<>();
                texts(row, texts);
                String picture = row.findViewById(R.id.mShimmerFrameLayoutAds) != null ? "[ad]" : "[picture]";
                System.out.println("  " + (texts.isEmpty() ? picture : String.join(" | ", texts)));
            }
        }
    }

    /**
     * Depth first: a view that is not VISIBLE hides its whole subtree, and a TextView adds its
     * text only when non-empty.
     */
    private static void texts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void copy(Path from, Path to) throws IOException {
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                // Resolving the relative path as a string, not as a Path, keeps from and to free
                // to come from different file-system providers. For example, from/a/b.jpg maps to
                // to/a/b.jpg, and the root itself maps to `to`.
                Path target = to.resolve(from.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(target);
                } else {
                    // REPLACE_EXISTING lets a second run overwrite. COPY_ATTRIBUTES keeps the
                    // last-modified time, which decides the newest-first order and the date
                    // headers.
                    Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
                }
            }
        }
    }
}
