/*
 * Lists the videos of one folder. The title and the list arrive as intent extras, and the list
 * goes to a vertical VideoAdapter.
 */
package com.nordevex.allformate.videoplay.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordevex.allformate.videoplay.Adapter.VideoAdapter;
import com.nordevex.allformate.videoplay.Common.Methods;
import com.nordevex.allformate.videoplay.Model.VideoDetails;
import com.nordevex.allformate.videoplay.R;

import java.util.ArrayList;

/**
 * One folder's videos, sent by VideoFolderAdapter in the "folderName" and "listVideo" extras.
 */
public class VideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        // Methods.toolbar looks the toolbar up in the content view, so this call must come after
        // setContentView.
        Methods.toolbar(this, getIntent().getStringExtra("folderName"));

        // Null when the extra is absent. The list is handed to the adapter as it arrives, with no
        // header or ad rows added here.
        ArrayList<VideoDetails> listVideo = (ArrayList<VideoDetails>) getIntent().getSerializableExtra("listVideo");

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new VideoAdapter(this, listVideo));
    }
}
