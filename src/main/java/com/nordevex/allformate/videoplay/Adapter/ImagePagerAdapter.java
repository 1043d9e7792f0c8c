/*
 * Pager pages built on demand from a list of image paths. Each page is a fresh ImageView that is
 * added to the pager and loaded through Glide. The ImageView itself serves as the page key, which
 * isViewFromObject compares by identity and destroyItem removes.
 */
package com.nordevex.allformate.videoplay.Adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nordevex.allformate.videoplay.R;

import java.util.ArrayList;

/**
 * One full-screen image per path.
 */
public class ImagePagerAdapter extends PagerAdapter {

    private Activity activity;
    private ArrayList<String> list;

    public ImagePagerAdapter(Activity activity, ArrayList<String> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);

        // Glide shows the loading animation while the file loads, scales the result to fit inside
        // the view, and shows the launcher icon if loading fails.
        Glide
                .with(activity)
                .load(list.get(position))
                .apply(
                        new RequestOptions()
                                .fitCenter()
                                .error(R.mipmap.ic_launcher)
                )
                .thumbnail(Glide.with(activity).load(R.drawable.ic_loading_gif))
                .into(imageView);

        // MATCH_PARENT in both directions makes each page fill the pager.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
