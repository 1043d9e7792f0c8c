/*
 * Shows videos mixed with date header rows and banner ad slots, told apart by content: a null
 * entry is an ad slot, an entry with a null video path is a header, anything else a playable
 * video. getItemViewType maps each entry to a view type, onCreateViewHolder inflates the matching
 * layout and onBindViewHolder fills it. Video rows get a popup menu for play, share, delete and
 * details. A row tap rebuilds the shared static listTemp from the playable entries and opens
 * VideoPlayerActivity. Delete removes the file, then matching entries from Methods.listAllVideo,
 * Methods.listFolder and this adapter's list.
 */
package com.nordevex.allformate.videoplay.Adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.nordevex.allformate.videoplay.Activity.VideoPlayerActivity;
import com.nordevex.allformate.videoplay.AdsetData.AllBannerAds;
import com.nordevex.allformate.videoplay.Common.Methods;
import com.nordevex.allformate.videoplay.Model.VideoDetails;
import com.nordevex.allformate.videoplay.R;

import java.io.File;
import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private ArrayList<VideoDetails> list;

    /**
     * View-type codes shared by getItemViewType, onCreateViewHolder and onBindViewHolder; every
     * branch in the latter two must match one of these three values.
     */
    private int ITEM_DATA = 0;
    private int ITEM_DATE = 1;
    private int ITEM_AD = 2;

    /**
     * Static and shared by every instance. Each row tap refills it with every real video in the
     * list, skipping ad slots and headers.
     */
    public static ArrayList<VideoDetails> listTemp = new ArrayList<>();

    public VideoAdapter(Activity activity, ArrayList<VideoDetails> list) {
        this.activity = activity;
        this.list = list;
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        private LinearLayout llMain;
        private ImageView imgThumbnail;
        private TextView tvName;
        private TextView tvDuration;
        private TextView tvSize;
        private TextView tvPath;
        private ImageView imgOption;

        public ItemHolder(View itemView) {
            super(itemView);

            llMain = itemView.findViewById(R.id.llMain);
            imgThumbnail = itemView.findViewById(R.id.imgThumbnail);
            tvName = itemView.findViewById(R.id.tvName);
            tvDuration = itemView.findViewById(R.id.tvDuration);
            tvSize = itemView.findViewById(R.id.tvSize);
            tvPath = itemView.findViewById(R.id.tvPath);
            imgOption = itemView.findViewById(R.id.imgOption);
        }
    }

    public class DateHolder extends RecyclerView.ViewHolder {

        /**
         * Initialized after super(itemView) has run, so itemView is already the inflated header
         * view.
         */
        private TextView tvDate = itemView.findViewById(R.id.tvDate);

        public DateHolder(View itemView) {
            super(itemView);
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
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_video, viewGroup, false);
            return new ItemHolder(view);
        } else if (i == ITEM_DATE) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_date, viewGroup, false);
            return new DateHolder(view);
        } else if (i == ITEM_AD) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_advertisement, viewGroup, false);
            return new AdHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        int viewType = getItemViewType(position);
        // Null for an ad slot; only the ad branch is reached then, and it never reads data.
        VideoDetails data = list.get(position);

        if (viewType == ITEM_DATA) {
            final ItemHolder holder = (ItemHolder) viewHolder;

            // Glide loads from the video file path, showing the loading GIF as a thumbnail while
            // it works and the primary color if loading fails.
            Glide
                    .with(activity)
                    .load(data.getVideoPath())
                    .priority(Priority.IMMEDIATE)
                    .apply(
                            new RequestOptions()
                                    .centerCrop()
                                    .error(R.color.colorPrimary)
                    )
                    .thumbnail(Glide.with(activity).load(R.drawable.ic_loading_gif))
                    .into(holder.imgThumbnail);

            holder.tvName.setText(data.getVideoName());
            holder.tvDuration.setText(data.getDuration());
            holder.tvSize.setText(data.getSize());
            holder.tvPath.setText(data.getVideoPath());

            holder.imgOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A new menu is built on every tap, anchored to this row's option icon.
                    PopupMenu popupMenu = new PopupMenu(activity, holder.imgOption);
                    popupMenu.inflate(R.menu.menu_option);
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            switch (menuItem.getItemId()) {
                                case R.id.menuPlay:
                                    // Reuses the row's click listener, so Play follows exactly the
                                    // same path as tapping the row, including the listTemp
                                    // rebuild.
                                    holder.llMain.performClick();
                                    break;
                                case R.id.menuShare:
                                    // The Uri is built straight from the stored file path and sent
                                    // as the stream extra, with the video name as subject.
                                    Uri uri = Uri.fromFile(new File(data.getVideoPath()));
                                    Intent share = new Intent(Intent.ACTION_SEND);
                                    share.setType("video/*");
                                    share.putExtra(Intent.EXTRA_SUBJECT, data.getVideoName());
                                    share.putExtra(Intent.EXTRA_STREAM, uri);
                                    activity.startActivity(Intent.createChooser(share, "Share Video"));
                                    break;
                                case R.id.menuDelete:

                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                    builder.setMessage("Are you sure you want to delete?")
                                            .setCancelable(true)
                                            .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {

                                                    // The path comes from the entry captured when the
                                                    // menu listener was set, not from a fresh lookup by
                                                    // position.
                                                    File fdelete = new File(data.getVideoPath());

                                                    // The row and the shared lists change only when the
                                                    // file still exists at confirm time and is deleted.
                                                    // Otherwise the dialog closes with no effect.
                                                    if (fdelete.exists() && fdelete.delete()) {
                                                        Toast.makeText(activity, "File deleted", Toast.LENGTH_SHORT).show();
                                                        // Asks the media scanner to rescan the deleted
                                                        // file's Uri so the system media index can drop it.
                                                        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(fdelete)));

                                                        // Entries in the global video list are matched by
                                                        // path string, not by object identity.
                                                        for (int a = 0; a < Methods.listAllVideo.size(); a++) {
                                                            if (Methods.listAllVideo.get(a).getVideoPath().equals(data.getVideoPath())) {
                                                                Methods.listAllVideo.remove(a);
                                                            }
                                                        }

                                                        // Each folder's own video list is searched the same
                                                        // way, so the count taken from a folder's list size
                                                        // drops after the delete.
                                                        for (int a = 0; a < Methods.listFolder.size(); a++) {
                                                            for (int b = 0; b < Methods.listFolder.get(a).getListVideo().size(); b++) {
                                                                if (Methods.listFolder.get(a).getListVideo().get(b).getVideoPath().equals(data.getVideoPath())) {
                                                                    Methods.listFolder.get(a).getListVideo().remove(b);
                                                                }
                                                            }
                                                        }

                                                        // the bound position goes stale once earlier rows are removed
                                                        int current = holder.getAdapterPosition();
                                                        if (current != RecyclerView.NO_POSITION) {
                                                            // Removing from list also changes what listTemp
                                                            // holds on the next row tap, since it is rebuilt
                                                            // from list.
                                                            list.remove(current);
                                                            notifyItemRemoved(current);
                                                        }
                                                    }
                                                }
                                            })
                                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    dialogInterface.cancel();
                                                }
                                            });
                                    // The dialog is cancelable, so back or a tap outside dismisses
                                    // it just as Cancel does.
                                    AlertDialog alert = builder.create();
                                    alert.show();

                                    break;
                                case R.id.menuDetails:

                                    AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
                                    // Inflated with a null parent because the dialog supplies the
                                    // container once the view is set on the builder.
                                    View dialogView = activity.getLayoutInflater().inflate(R.layout.layout_dialog_video_property, null);
                                    builder1.setView(dialogView);
                                    builder1.setTitle("Properties");
                                    // The OK listener is empty; pressing the button still
                                    // dismisses the dialog.
                                    builder1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int whichButton) {

                                        }
                                    });
                                    TextView tvFile = dialogView.findViewById(R.id.tvFile);
                                    TextView tvLocation = dialogView.findViewById(R.id.tvLocation);
                                    TextView tvSize = dialogView.findViewById(R.id.tvSize);
                                    TextView tvDuration = dialogView.findViewById(R.id.tvDuration);
                                    tvFile.setText(data.getVideoName());
                                    tvLocation.setText(data.getVideoPath());
                                    tvSize.setText(data.getSize());
                                    tvDuration.setText(data.getDuration());
                                    AlertDialog alert1 = builder1.create();
                                    alert1.show();
                                    break;
                                default:
                                    // Returning false reports the item as not handled; the handled
                                    // cases break out and return true.
                                    return false;
                            }
                            return true;
                        }
                    });

                    popupMenu.show();
                }
            });

            holder.llMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Skips ad slots (null entries) and date headers (null path) so that only
                    // playable videos are added.
                    listTemp.clear();
                    // For [video a, null ad slot, header, video b], listTemp becomes [a, b].
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i) != null) {
                            if (list.get(i).getVideoPath() != null) {
                                listTemp.add(list.get(i));
                            }
                        }
                    }

                    Intent intent = new Intent(activity, VideoPlayerActivity.class);
                    // Only the tapped video goes in the intent; the rest of the playable list
                    // stays in the static listTemp.
                    intent.putExtra("videoDetails", data);
                    activity.startActivity(intent);
                }
            });
        } else if (viewType == ITEM_DATE) {
            final DateHolder holder = (DateHolder) viewHolder;
            // Header entries carry their label in dateTaken while their video path stays null.
            holder.tvDate.setText(data.getDateTaken());
        } else if (viewType == ITEM_AD) {
            final AdHolder holder = (AdHolder) viewHolder;
            // Called on every bind of an ad slot, including rebinds of a recycled holder, with
            // that row's frame and shimmer view.
            AllBannerAds.Small_Banner120(activity, holder.llFrameLayoutAds, holder.mShimmerFrameLayoutAds);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null is checked first so getVideoPath is never called on an ad slot.
        if (list.get(position) == null) {
            return ITEM_AD;
        } else if (list.get(position).getVideoPath() == null) {
            return ITEM_DATE;
        }
        return ITEM_DATA;
    }
}
