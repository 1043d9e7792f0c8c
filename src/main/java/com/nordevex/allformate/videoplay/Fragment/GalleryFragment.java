/*
 * Builds the Gallery tab from Methods.listImageFolder. It keeps the folder order, drops folders
 * with no images, and shows the rest through ImageFolderAdapter in a three-column grid; unlike the
 * video tabs, it adds no ad slots or header rows. The list is rebuilt from the shared data each
 * time the view is created.
 */
package com.nordevex.allformate.videoplay.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordevex.allformate.videoplay.Adapter.ImageFolderAdapter;
import com.nordevex.allformate.videoplay.Common.Methods;
import com.nordevex.allformate.videoplay.Model.ImageFolderDetails;
import com.nordevex.allformate.videoplay.R;

import java.util.ArrayList;

/**
 * The image folders in a three-column grid.
 */
public class GalleryFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);

        // A folder whose images were all deleted is left out.
        ArrayList<ImageFolderDetails> list = new ArrayList<>();
        for (ImageFolderDetails folder : Methods.listImageFolder) {
            if (!folder.getListImage().isEmpty()) {
                list.add(folder);
            }
        }

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // Uses the same fragment_list layout as the other tabs; only the layout manager makes it a
        // grid.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(new ImageFolderAdapter(getActivity(), list));
        return view;
    }
}
