/*
 * Lists image folders as square grid cells, each showing the folder's first image as a cover, the
 * folder name and an image count. Every position has the same view type, so onCreateViewHolder
 * always inflates the folder layout. A tap stores the folder's image list in the static
 * listTempImages and opens ImageActivity with only the folder name in the intent, so the list
 * itself leaves the adapter through the static field rather than the intent.
 */
package com.nordevex.allformate.videoplay.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.nordevex.allformate.videoplay.Activity.ImageActivity;
import com.nordevex.allformate.videoplay.Common.Methods;
import com.nordevex.allformate.videoplay.Model.ImageDetails;
import com.nordevex.allformate.videoplay.Model.ImageFolderDetails;
import com.nordevex.allformate.videoplay.R;

import java.util.ArrayList;

public class ImageFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private ArrayList<ImageFolderDetails> list;

    /**
     * The only view type; getItemViewType returns it for every position.
     */
    private int ITEM_DATA = 0;

    public ImageFolderAdapter(Activity activity, ArrayList<ImageFolderDetails> list) {
        this.activity = activity;
        this.list = list;
    }

    /**
     * Assigned, not copied, on each tap: afterwards it refers to the same list object the tapped
     * folder holds, so a change through either reference shows in both.
     */
    public static ArrayList<ImageDetails> listTempImages = new ArrayList<>();

    public class ItemHolder extends RecyclerView.ViewHolder {

        private LinearLayout llMain;
        private ImageView imgThumbnail;
        private TextView tvName;
        private TextView tvImages;

        public ItemHolder(View itemView) {
            super(itemView);

            llMain = itemView.findViewById(R.id.llMain);
            imgThumbnail = itemView.findViewById(R.id.imgThumbnail);
            tvName = itemView.findViewById(R.id.tvName);
            tvImages = itemView.findViewById(R.id.tvImages);

            // square cells, three per row
            int screenWidth = itemView.getResources().getDisplayMetrics().widthPixels;
            // Same sizing as the image grid: screen width less 6 dp, split three ways into square
            // cells.
            int width = (screenWidth - Methods.dpToPx(6)) / 3;
            llMain.getLayoutParams().width = width;
            llMain.getLayoutParams().height = width;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == ITEM_DATA) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_image_folder, viewGroup, false);
            return new ItemHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        int viewType = getItemViewType(i);
        ImageFolderDetails data = list.get(i);

        if (viewType == ITEM_DATA) {
            final ItemHolder holder = (ItemHolder) viewHolder;

            Glide
                    .with(activity)
                    .load(data.getListImage().get(0).getImagePath())
                    .priority(Priority.IMMEDIATE)
                    .apply(
                            new RequestOptions()
                                    .centerCrop()
                                    .error(R.color.colorPrimary)
                    )
                    .thumbnail(Glide.with(activity).load(R.drawable.ic_loading_gif))
                    .into(holder.imgThumbnail);

            holder.tvName.setText(data.getFolderName());
            // The count is the list size at bind time, e.g. a folder with 12 entries reads "12
            // Images".
            holder.tvImages.setText(data.getListImage().size() + " Images");

            holder.llMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    listTempImages = data.getListImage();

                    Intent intent = new Intent(activity, ImageActivity.class);
                    intent.putExtra("folderName", data.getFolderName());
                    activity.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_DATA;
    }
}
