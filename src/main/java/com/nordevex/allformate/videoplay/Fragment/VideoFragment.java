/*
 * Builds the Videos tab from Methods.listAllVideo, which loadMedia keeps newest first. It
 * interleaves two kinds of extra rows: null entries for ad slots, and header VideoDetails that
 * carry only a date. The result goes to a vertical VideoAdapter.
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

import com.nordevex.allformate.videoplay.Adapter.VideoAdapter;
import com.nordevex.allformate.videoplay.Common.Methods;
import com.nordevex.allformate.videoplay.Model.VideoDetails;
import com.nordevex.allformate.videoplay.R;

import java.util.ArrayList;

/**
 * Every video, with a date header row before each run of one date and an ad slot before each run
 * of Methods.AD_INTERVAL videos.
 */
public class VideoFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);

        ArrayList<VideoDetails> list = new ArrayList<>();
        String date = null;
        for (int i = 0; i < Methods.listAllVideo.size(); i++) {
            VideoDetails video = Methods.listAllVideo.get(i);
            // Slots are counted by video index, not by rows added. Example: 12 videos, three from
            // one date and nine from the next, give null, header, 3 videos, header, 7 videos,
            // null, 2 videos.
            if (i % Methods.AD_INTERVAL == 0) {
                list.add(null);
            }
            // date starts null, so the first video always gets a header. An ad slot does not reset
            // it, so no header repeats after a slot.
            if (!video.getDateTaken().equals(date)) {
                date = video.getDateTaken();
                list.add(new VideoDetails(null, null, null, null, date));
            }
            list.add(video);
        }

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new VideoAdapter(getActivity(), list));
        return view;
    }
}
