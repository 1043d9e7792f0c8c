/*
 * Builds the status tab by listing two fixed folders under the external storage root. It keeps
 * only files whose extension marks them as a video or image and hands them to StatusAdapter in a
 * three-column grid. Only direct children are read; subfolders are not searched.
 */
package com.nordevex.allformate.videoplay.Fragment;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordevex.allformate.videoplay.Adapter.StatusAdapter;
import com.nordevex.allformate.videoplay.Common.Methods;
import com.nordevex.allformate.videoplay.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The image and video statuses WhatsApp keeps on external storage, in a three-column grid.
 */
public class StatusSaverFragment extends Fragment {

    /**
     * Both places are read and their files combined, the first entry's files first; nothing
     * removes matches between the two.
     */
    private static final String[] STATUS_FOLDERS = {"WhatsApp/Media/.Statuses", "Android/media/com.whatsapp/WhatsApp/Media/.Statuses"};

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);

        ArrayList<File> list = new ArrayList<>();
        for (String folder : STATUS_FOLDERS) {
            File[] files = new File(Environment.getExternalStorageDirectory(), folder).listFiles();
            // Null when the folder is missing or cannot be read. That folder is skipped and the
            // other one still counts.
            if (files == null) {
                continue;
            }
            for (File file : files) {
                if (Methods.isVideo(file) || Methods.isImage(file)) {
                    list.add(file);
                }
            }
        }

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(new StatusAdapter(getActivity(), list));
        return view;
    }
}
