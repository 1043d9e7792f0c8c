/*
 * Main screen with four tabs: videos, folders, status saver and gallery. Each tab is a fragment in
 * a ViewPager, paired with a menu layout. Tapping a menu moves the pager to that index, and every
 * page change recolors the menus through menuSelector, so the two stay in step whichever one the
 * user drives. The first page comes from the "selectedMenu" intent extra, defaulting to 0.
 */
package com.nordevex.allformate.videoplay.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nordevex.allformate.videoplay.Common.Methods;
import com.nordevex.allformate.videoplay.Fragment.FolderFragment;
import com.nordevex.allformate.videoplay.Fragment.GalleryFragment;
import com.nordevex.allformate.videoplay.Fragment.StatusSaverFragment;
import com.nordevex.allformate.videoplay.Fragment.VideoFragment;
import com.nordevex.allformate.videoplay.R;

public class PagerActivity extends AppCompatActivity implements View.OnClickListener {

    private Activity activity;
    private LinearLayout llVideo, llFolder, llStatusSaver, llGallery;
    private ViewPager viewpager;

    /**
     * Starting page index; ViewPager clamps values outside 0..3 into that range once the adapter
     * is set.
     */
    private int selectedMenu;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager);

        activity = this;

        selectedMenu = getIntent().getIntExtra("selectedMenu", 0);

        Methods.toolbar(activity, "Video Player");

        llVideo = findViewById(R.id.llVideo);
        llFolder = findViewById(R.id.llFolder);
        llStatusSaver = findViewById(R.id.llStatusSaver);
        llGallery = findViewById(R.id.llGallery);
        viewpager = findViewById(R.id.viewpager);

        // Highlights videos first. If selectedMenu is not 0, setCurrentItem below fires
        // onPageSelected and moves the highlight. This only works because the listener is added
        // before that call.
        menuSelector(llVideo);

        // The count of 4 must match the cases in getItem and the menu indices used in
        // onPageSelected and onClick.
        viewpager.setAdapter(new PagerAdapter(getSupportFragmentManager(), 4));
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 0 is videos, 1 folders, 2 status saver and 3 gallery, the same order
                // onClick and getItem use.
                if (i == 0) {
                    menuSelector(llVideo);
                } else if (i == 1) {
                    menuSelector(llFolder);
                } else if (i == 2) {
                    menuSelector(llStatusSaver);
                } else if (i == 3) {
                    menuSelector(llGallery);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        viewpager.setCurrentItem(selectedMenu);

        llVideo.setOnClickListener(this);
        llFolder.setOnClickListener(this);
        llStatusSaver.setOnClickListener(this);
        llGallery.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llVideo:
                viewpager.setCurrentItem(0);
                break;

            case R.id.llFolder:
                viewpager.setCurrentItem(1);
                break;

            case R.id.llStatusSaver:
                viewpager.setCurrentItem(2);
                break;

            case R.id.llGallery:
                viewpager.setCurrentItem(3);
                break;
        }
    }

    /**
     * Tints the given menu's icon and label with colorPrimary and the other three with gray
     * #979797. Each menu layout must have its ImageView as child 0 and its TextView as child 1, or
     * the casts fail. Layouts are matched by identity, so the argument must be one of the four
     * fields.
     */
    public void menuSelector(LinearLayout layout) {
        LinearLayout[] ll = {llVideo, llFolder, llStatusSaver, llGallery};

        for (int i = 0; i < ll.length; i++) {
            ImageView imageView = (ImageView) ll[i].getChildAt(0);
            TextView textView = (TextView) ll[i].getChildAt(1);

            if (ll[i] == layout) {
                imageView.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                textView.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                imageView.setColorFilter(Color.parseColor("#979797"), PorterDuff.Mode.SRC_IN);
                textView.setTextColor(Color.parseColor("#979797"));
            }
        }
    }

    /**
     * Builds a new fragment for a position whenever the pager asks for one. Positions outside 0..3
     * get null.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Page count reported to the ViewPager; it is set to 4 in onCreate.
         */
        int mNumOfTabs;

        public PagerAdapter(FragmentManager fragmentManager, int mNumOfTabs) {
            super(fragmentManager);
            this.mNumOfTabs = mNumOfTabs;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new VideoFragment();

                case 1:
                    return new FolderFragment();

                case 2:
                    return new StatusSaverFragment();

                case 3:
                    return new GalleryFragment();
            }
            return null;
        }

        @Override
        public int getCount() {
            return mNumOfTabs;
        }
    }
}
