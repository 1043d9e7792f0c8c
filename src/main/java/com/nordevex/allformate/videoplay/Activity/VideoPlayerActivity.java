/*
 * Plays one video in a VideoView under the platform media controller. The tapped video is found by
 * path in the shared VideoAdapter.listTemp, and that index, kept in position, is what the next and
 * previous buttons step from. Each step updates position, retitles the toolbar and restarts
 * playback.
 */
package com.nordevex.allformate.videoplay.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.nordevex.allformate.videoplay.Adapter.VideoAdapter;
import com.nordevex.allformate.videoplay.Common.Methods;
import com.nordevex.allformate.videoplay.Model.VideoDetails;
import com.nordevex.allformate.videoplay.R;

/**
 * Plays the "videoDetails" extra. Next and previous move through VideoAdapter.listTemp, the list
 * the video was tapped in.
 */
public class VideoPlayerActivity extends AppCompatActivity {

    private VideoView videoView;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        VideoDetails videoDetails = (VideoDetails) getIntent().getSerializableExtra("videoDetails");
        // Matching is by path. With duplicate paths the last match wins, and with no match
        // position stays 0.
        for (int i = 0; i < VideoAdapter.listTemp.size(); i++) {
            if (VideoAdapter.listTemp.get(i).getVideoPath().equals(videoDetails.getVideoPath())) {
                position = i;
            }
        }

        videoView = findViewById(R.id.videoView);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        // The first listener is for next and the second for previous, so next plays position + 1.
        mediaController.setPrevNextListeners(v -> play(position + 1), v -> play(position - 1));
        videoView.setMediaController(mediaController);

        // Plays the passed object directly and leaves position as the search above set it.
        play(videoDetails);
    }

    /**
     * Plays the playlist's entry at that index; past either end nothing changes.
     */
    private void play(int index) {
        if (index >= 0 && index < VideoAdapter.listTemp.size()) {
            position = index;
            play(VideoAdapter.listTemp.get(index));
        }
    }

    private void play(VideoDetails videoDetails) {
        Methods.toolbar(this, videoDetails.getVideoName());
        videoView.setVideoURI(Uri.parse(videoDetails.getVideoPath()));
        videoView.start();
    }
}
