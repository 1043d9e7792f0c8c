/*
 * Lists video folders mixed with banner ad slots, where a null entry marks an ad slot and any
 * other entry a folder row. getItemViewType makes that choice, onCreateViewHolder inflates the
 * folder or ad layout, and onBindViewHolder fills it. A folder row shows a thumbnail from its
 * first video, the folder name, a video count and the path. Tapping it opens VideoActivity with
 * the folder name and the folder's whole video list in the intent.
 */
package com.nordevex.allformate.videoplay.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.nordevex.allformate.videoplay.Activity.VideoActivity;
import com.nordevex.allformate.videoplay.AdsetData.AllBannerAds;
import com.nordevex.allformate.videoplay.Model.VideoFolderDetails;
import com.nordevex.allformate.videoplay.R;

import java.util.ArrayList;

public class VideoFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private ArrayList<VideoFolderDetails> list;

    /**
     * View-type codes: getItemViewType returns ITEM_AD for null entries and ITEM_DATA otherwise,
     * and onCreateViewHolder must map both.
     */
    private int ITEM_DATA = 0;
    private int ITEM_AD = 1;

    public VideoFolderAdapter(Activity activity, ArrayList<VideoFolderDetails> list) {
        this.activity = activity;
        this.list = list;
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        private LinearLayout llMain;
        private ImageView imgThumbnail;
        private TextView tvName;
        private TextView tvVideos;
        private TextView tvPath;

        public ItemHolder(View itemView) {
            super(itemView);

            llMain = itemView.findViewById(R.id.llMain);
            imgThumbnail = itemView.findViewById(R.id.imgThumbnail);
            tvName = itemView.findViewById(R.id.tvName);
            tvVideos = itemView.findViewById(R.id.tvVideos);
            tvPath = itemView.findViewById(R.id.tvPath);
        }
    }

    public class AdHolder extends RecyclerView.ViewHolder {

        ShimmerFrameLayout mShimmerFrameLayoutAds;
        FrameLayout llFrameLayoutAds;

        public AdHolder(View itemView) {
            super(itemView);

            llFrameLayoutAds = itemView.findViewById(R.id.llFrameLayoutAds);
            mShimmerFrameLayoutAds = itemView.findViewById(R.id.mShimmerFrameLayoutAds);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == ITEM_DATA) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_video_folder, viewGroup, false);
            return new ItemHolder(view);
        } else if (i == ITEM_AD) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_advertisement, viewGroup, false);
            return new AdHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        int viewType = getItemViewType(i);
        // Null for ad slots; only the ad branch runs then, so data is not dereferenced.
        VideoFolderDetails data = list.get(i);

        if (viewType == ITEM_DATA) {
            final ItemHolder holder = (ItemHolder) viewHolder;

            Glide
                    .with(activity)
                    .load(data.getListVideo().get(0).getVideoPath())
                    .priority(Priority.IMMEDIATE)
                    .apply(
                            new RequestOptions()
                                    .centerCrop()
                                    .error(R.color.colorPrimary)
                    )
                    .thumbnail(Glide.with(activity).load(R.drawable.ic_loading_gif))
                    .into(holder.imgThumbnail);

            holder.tvName.setText(data.getFolderName());
            // The count is the list size at bind time, e.g. a folder with 7 entries reads "7
            // Videos".
            holder.tvVideos.setText(data.getListVideo().size() + " Videos");
            holder.tvPath.setText(data.getFolderPath());

            holder.llMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(activity, VideoActivity.class);
                    intent.putExtra("folderName", data.getFolderName());
                    // ArrayList is Serializable, so the whole video list is written into the
                    // intent as a Serializable extra.
                    intent.putExtra("listVideo", data.getListVideo());
                    activity.startActivity(intent);
                }
            });
        } else if (viewType == ITEM_AD) {
            final AdHolder holder = (AdHolder) viewHolder;
            // Runs on each bind of an ad slot, including rebinds of a recycled holder, with that
            // row's frame and shimmer view.
            AllBannerAds.Small_Banner120(activity, holder.llFrameLayoutAds, holder.mShimmerFrameLayoutAds);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only a null entry becomes an ad slot; every non-null folder is a data row.
        if (list.get(position) == null) {
            return ITEM_AD;
        }
        return ITEM_DATA;
    }
}
