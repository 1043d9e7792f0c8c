/*
 * Shows the images of one folder in a three-column grid, grouped under date header rows. addDate
 * copies ImageFolderAdapter.listTempImages into the static list and inserts a header entry with a
 * null path each time the taken date changes. The span lookup uses that null path to stretch
 * headers across the row. The list and adapter are static so that ImagePagerActivity can edit them
 * and refresh the grid after a rename or delete.
 */
package com.nordevex.allformate.videoplay.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.nordevex.allformate.videoplay.Adapter.ImageAdapter;
import com.nordevex.allformate.videoplay.Adapter.ImageFolderAdapter;
import com.nordevex.allformate.videoplay.AdsetData.AllBannerAds;
import com.nordevex.allformate.videoplay.Common.Methods;
import com.nordevex.allformate.videoplay.Model.ImageDetails;
import com.nordevex.allformate.videoplay.R;

import java.util.ArrayList;

public class ImageActivity extends AppCompatActivity {

    private Activity activity;
    private RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    /**
     * Static so ImagePagerActivity can notify it after changing list; it is set only once onCreate
     * has run here.
     */
    public static ImageAdapter imageAdapter;
    /**
     * Mixes date headers (null image path) with real images, in display order; the same list
     * object is cleared and refilled on each opening.
     */
    public static ArrayList<ImageDetails> list = new ArrayList<>();
    private String folderName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);

        activity = this;

        admobNativeAd();

        folderName = getIntent().getStringExtra("folderName");
        Methods.toolbar(activity, folderName);

        recyclerView = findViewById(R.id.recyclerView);

        // Must run before the span lookup and the adapter read the list, since both index into it
        // by position.
        addDate();

        gridLayoutManager = new GridLayoutManager(activity, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A header row takes all 3 spans and so fills a whole row; each image takes 1, so
                // three images share a row.
                return list.get(position).getImagePath() == null ? 3 : 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);

        imageAdapter = new ImageAdapter(activity, list);
        recyclerView.setAdapter(imageAdapter);
    }

    /**
     * Builds the grid list from the folder's images, adding a header before the first image and
     * before each image whose date differs from the one just before it. For example, dates A, A,
     * B, A give header A, img, img, header B, img, header A, img. An empty source leaves the list
     * empty.
     */
    public void addDate(){
        // The list is static and still holds the rows from an earlier opening, so it is emptied
        // first.
        list.clear();
        String date = "";
        for (int i = 0; i < ImageFolderAdapter.listTempImages.size(); i++) {

            String imageDate = ImageFolderAdapter.listTempImages.get(i).getDateTaken();

            if (i == 0) {
                list.add(new ImageDetails(null, imageDate));
                date = imageDate;
            }
            if (!date.equals(imageDate)) {
                list.add(new ImageDetails(null, imageDate));
                date = imageDate;
            }

            list.add(ImageFolderAdapter.listTempImages.get(i));
        }
    }

    public void admobNativeAd() {

        // Any exception while loading the ad is caught and printed, so the grid still loads.
        try {
            FrameLayout frameLayout = findViewById(R.id.llFrameLayoutAds);
            ShimmerFrameLayout shimmerFrameLayout = findViewById(R.id.mShimmerFrameLayoutAds);

            AllBannerAds.Small_Banner120(ImageActivity.this, frameLayout, shimmerFrameLayout);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
