/*
 * Grid adapter over status files. Each cell shows a center-cropped Glide thumbnail of its file,
 * and a tap on the cell copies that file into a StatusSaver folder at the root of external
 * storage, replacing any earlier copy with the same name. The outcome is reported with a toast.
 */
package com.nordevex.allformate.videoplay.Adapter;

import android.app.Activity;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nordevex.allformate.videoplay.Common.Methods;
import com.nordevex.allformate.videoplay.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

/**
 * Status grid. A tap saves a copy of the status into the StatusSaver folder on external storage.
 */
public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.ItemHolder> {

    private Activity activity;
    /**
     * Files are shown in list order; the adapter reads this list and never changes it.
     */
    private ArrayList<File> list;

    public StatusAdapter(Activity activity, ArrayList<File> list) {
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
            int width = (itemView.getResources().getDisplayMetrics().widthPixels - Methods.dpToPx(6)) / 3;
            // Example: a 1080 px wide screen at density 3 loses 18 px to the 6 dp margin, leaving
            // 1062 / 3 = 354 px per side; integer division drops any remainder.
            llMain.getLayoutParams().width = width;
            llMain.getLayoutParams().height = width;
        }
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_image, viewGroup, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int i) {
        // Final so the click listener below can capture it. Each bind installs a new listener, so
        // a recycled holder copies the file of its current position.
        final File file = list.get(i);

        Glide
                .with(activity)
                .load(file.getAbsolutePath())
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
                File folder = new File(Environment.getExternalStorageDirectory(), "StatusSaver");
                try {
                    // The result of mkdirs is not checked. If the folder cannot be made, the copy
                    // throws IOException and the failure toast is shown.
                    folder.mkdirs();
                    // The copy keeps the source name, so saving two statuses with one name keeps
                    // only the later one.
                    Files.copy(file.toPath(), new File(folder, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
                    Toast.makeText(activity, "Status saved", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    Toast.makeText(activity, "Status not saved", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
