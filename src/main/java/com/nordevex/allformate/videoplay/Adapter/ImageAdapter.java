/*
 * Shows images in a grid where an entry with a null image path becomes a date header row and every
 * other entry a square thumbnail cell. getItemViewType picks the row kind from the path,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder either loads the thumbnail
 * with Glide or sets the header text. Tapping a cell collects the non-null paths into the shared
 * static listTemp and finds the tapped path's index there. It then opens ImagePagerActivity with
 * both, so the pager's positions count images only, not headers.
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
import com.bumptech.glide.request.RequestOptions;
import com.nordevex.allformate.videoplay.Activity.ImagePagerActivity;
import com.nordevex.allformate.videoplay.Common.Methods;
import com.nordevex.allformate.videoplay.Model.ImageDetails;
import com.nordevex.allformate.videoplay.R;

import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private ArrayList<ImageDetails> list;

    /**
     * View-type codes that getItemViewType returns and that onCreateViewHolder and
     * onBindViewHolder match on; the two values must stay distinct.
     */
    private int ITEM_DATA = 0;
    private int ITEM_DATE = 1;

    /**
     * Static and shared by every instance. Each cell tap refills it with every non-null path in
     * the list, and the whole list is then handed to the pager.
     */
    public static ArrayList<String> listTemp = new ArrayList<>();

    public ImageAdapter(Activity activity, ArrayList<ImageDetails> list) {
        this.activity = activity;
        this.list = list;
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        public LinearLayout llMain;
        public ImageView imgThumbnail;

        public ItemHolder(View itemView) {
            super(itemView);

            llMain = itemView.findViewById(R.id.llMain);
            imgThumbnail = itemView.findViewById(R.id.imgThumbnail);

            // square cells, three per row
            int screenWidth = itemView.getResources().getDisplayMetrics().widthPixels;
            // The 6 dp is taken off before dividing: if dpToPx(6) returns 18 on a 1080 px wide
            // screen, each cell is (1080 - 18) / 3 = 354 px wide and tall.
            int width = (screenWidth - Methods.dpToPx(6)) / 3;
            llMain.getLayoutParams().width = width;
            llMain.getLayoutParams().height = width;
        }
    }

    public class DateHolder extends RecyclerView.ViewHolder {

        /**
         * This initializer runs after super(itemView) has set itemView, so the lookup sees the
         * inflated header view.
         */
        public TextView tvDate = itemView.findViewById(R.id.tvDate);

        public DateHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == ITEM_DATA) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_image, viewGroup, false);
            return new ItemHolder(view);
        } else if (i == ITEM_DATE) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_date, viewGroup, false);
            return new DateHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        int viewType = getItemViewType(i);
        // The same entry decides the view type and supplies the content, so header rows read only
        // the date and image rows only the path.
        ImageDetails data = list.get(i);

        if (viewType == ITEM_DATA) {
            final ItemHolder holder = (ItemHolder) viewHolder;

            Glide
                    .with(activity)
                    .load(data.getImagePath())
                    .apply(
                            new RequestOptions()
                                    .centerCrop()
                                    .error(R.mipmap.ic_launcher)
                    )
                    .thumbnail(Glide.with(activity).load(R.drawable.ic_loading_gif))
                    .into(holder.imgThumbnail);

            holder.llMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Rebuilt from the adapter's current list on every tap, so it reflects changes
                    // made to the list after this row was bound.
                    listTemp.clear();
                    for (int k = 0; k < list.size(); k++) {
                        if (list.get(k).getImagePath() != null) {
                            listTemp.add(list.get(k).getImagePath());
                        }
                    }

                    // Indexes listTemp rather than the adapter list, because headers are dropped
                    // there: for [header, a, b, header, c], tapping c gives listTemp [a, b, c] and
                    // pos 2. The loop does not stop early, so duplicate paths resolve to the last
                    // match.
                    int pos = -1;
                    for (int j = 0; j < listTemp.size(); j++) {
                        if (listTemp.get(j).equals(data.getImagePath())) {
                            pos = j;
                        }
                    }

                    Intent intent = new Intent(activity, ImagePagerActivity.class);
                    // ArrayList is Serializable, so the paths are stored as a Serializable extra.
                    intent.putExtra("listImage", listTemp);
                    intent.putExtra("selectedPosition", pos);
                    activity.startActivity(intent);
                }
            });
        } else if (viewType == ITEM_DATE) {
            final DateHolder holder = (DateHolder) viewHolder;
            holder.tvDate.setText(data.getDateTaken());
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null path is the only marker of a header row; any entry with a path is treated as an
        // image.
        if (list.get(position).getImagePath() == null) {
            return ITEM_DATE;
        }
        return ITEM_DATA;
    }
}
