/*
 * Builds the Folders tab. It walks Methods.listFolder in order, drops folders with no videos,
 * inserts a null entry as the ad slot before every tenth kept folder starting with the first, and
 * hands the mixed list to a vertical VideoFolderAdapter. The list is rebuilt from the shared data
 * each time the view is created.
 */
package com.nordevex.allformate.videoplay.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordevex.allformate.videoplay.Adapter.VideoFolderAdapter;
import com.nordevex.allformate.videoplay.Common.Methods;
import com.nordevex.allformate.videoplay.Model.VideoFolderDetails;
import com.nordevex.allformate.videoplay.R;

import java.util.ArrayList;

/**
 * The video folders, with an ad slot before each run of Methods.AD_INTERVAL folders.
 */
public class FolderFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);

        ArrayList<VideoFolderDetails> list = new ArrayList<>();
        int rows = 0;
        for (VideoFolderDetails folder : Methods.listFolder) {
            // A folder whose videos were all deleted is left out.
            if (folder.getListVideo().isEmpty()) {
                continue;
            }
            // rows counts kept folders only. Example: 23 kept folders get slots before the 1st,
            // 11th and 21st, giving 26 entries.
            if (rows++ % Methods.AD_INTERVAL == 0) {
                list.add(null);
            }
            list.add(folder);
        }

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new VideoFolderAdapter(getActivity(), list));
        return view;
    }
}
