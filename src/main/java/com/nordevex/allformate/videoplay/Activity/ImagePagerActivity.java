/*
 * Shows the images of the current grid one per page, starting at the position passed in the
 * intent, and acts on whichever page is visible. Each button reads the path at the pager's current
 * item from ImageAdapter.listTemp, then shows its properties, shares it, sends it to a set-as
 * chooser, renames it or deletes it. Rename and delete change the file on disk, ask the media
 * scanner to rescan, then patch the static lists in Methods.listImageFolder and ImageActivity.list
 * and refresh ImageActivity.imageAdapter. For that, ImageActivity must have been created first.
 * Back goes through an interstitial ad and closes only when the ad is dismissed.
 */
package com.nordevex.allformate.videoplay.Activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.nordevex.allformate.videoplay.Adapter.ImageAdapter;
import com.nordevex.allformate.videoplay.Adapter.ImagePagerAdapter;
import com.nordevex.allformate.videoplay.Common.AdManager;
import com.nordevex.allformate.videoplay.Common.Methods;
import com.nordevex.allformate.videoplay.Model.ImageDetails;
import com.nordevex.allformate.videoplay.R;

import java.io.File;
import java.util.ArrayList;

public class ImagePagerActivity extends AppCompatActivity implements View.OnClickListener {

    private Activity activity;
    private ViewPager viewPager;
    /**
     * Index into ImageAdapter.listTemp of the page to open first, taken from the
     * "selectedPosition" extra.
     */
    private int selectedPosition = 0;

    private ImagePagerAdapter imagePagerAdapter;

    private ImageView imgBack, imgDetails;
    private LinearLayout llShare, llSetAs, llRename, llDelete;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);

        activity = this;

        selectedPosition = getIntent().getExtras().getInt("selectedPosition");

        imgBack = findViewById(R.id.imgBack);
        imgDetails = findViewById(R.id.imgDetails);
        viewPager = findViewById(R.id.viewPager);
        llShare = findViewById(R.id.llShare);
        llSetAs = findViewById(R.id.llSetAs);
        llRename = findViewById(R.id.llRename);
        llDelete = findViewById(R.id.llDelete);

        // The pages come from ImageAdapter.listTemp, the same list onClick indexes with
        // getCurrentItem, so a page number and a list index refer to the same image.
        imagePagerAdapter = new ImagePagerAdapter(activity, ImageAdapter.listTemp);
        viewPager.setAdapter(imagePagerAdapter);

        viewPager.setCurrentItem(selectedPosition);

        imgBack.setOnClickListener(this);
        imgDetails.setOnClickListener(this);
        llShare.setOnClickListener(this);
        llSetAs.setOnClickListener(this);
        llRename.setOnClickListener(this);
        llDelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Read before the switch, so every action uses the image on the visible page. This also
        // runs for the back button, where the path goes unused.
        final String imagePath = ImageAdapter.listTemp.get(viewPager.getCurrentItem());
        switch (view.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;

            case R.id.imgDetails:
                AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                View dialogView = activity.getLayoutInflater().inflate(R.layout.layout_dialog_image_property, null);
                dialog.setView(dialogView);

                dialog.setTitle("Properties");

                // The empty listener means OK only closes the dialog.
                dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });

                TextView tvFile = dialogView.findViewById(R.id.tvFile);
                TextView tvLocation = dialogView.findViewById(R.id.tvLocation);
                TextView tvSize = dialogView.findViewById(R.id.tvSize);

                tvFile.setText(Methods.getFileNameFromPath(imagePath));
                tvLocation.setText(imagePath);
                // File.length returns 0 for a path that no longer exists, so a missing file shows
                // a zero size rather than failing.
                tvSize.setText(Methods.getFileSizeInFormat(new File(imagePath).length()));

                AlertDialog alertDialog = dialog.create();

                alertDialog.show();
                break;

            case R.id.llShare:
                intent = new Intent(Intent.ACTION_SEND);
                // NEW_TASK lets the chooser's target start in its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
                intent.putExtra(Intent.EXTRA_TEXT, Methods.shareText);
                intent.setType("image/*");
                startActivity(Intent.createChooser(intent, "Share with"));
                break;

            case R.id.llSetAs:
                intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // Lets the chosen app read the data URI set just below.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(Uri.fromFile(new File(imagePath)), "image/*");
                intent.putExtra("mimeType", "image/*");
                startActivity(Intent.createChooser(intent, "Set as:"));
                break;

            case R.id.llRename:
                renameImage(imagePath);
                break;

            case R.id.llDelete:
                deleteImage(imagePath);
                break;
        }
    }

    /**
     * Opens a dialog prefilled with the file name minus its extension. On Confirm, it renames the
     * file within its own directory and keeps the original extension. For example, "a.b.jpg" is
     * prefilled as "a.b" because the cut uses the last dot. A name whose only dot is at index 0,
     * such as ".hidden", is shown whole.
     */
    public void renameImage(final String imagePath) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.layout_dialog_video_rename, null);
        dialog.setView(view);

        dialog.setTitle("Rename");

        final EditText etName = view.findViewById(R.id.etName);

        String imageName = Methods.getFileNameFromPath(imagePath);

        if (imageName.indexOf(".") > 0) {
            String name = imageName.substring(0, imageName.lastIndexOf("."));
            etName.setText(name);
        } else {
            etName.setText(imageName);
        }

        // Places the cursor after the prefilled name.
        etName.setSelection(etName.getText().length());

        dialog.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The directory the new file is created in.
                String path = new File(imagePath).getParent();
                // The new name is the typed text followed by whatever getExtensionFromPath returns
                // for the old path, so the user cannot change the extension.
                String extension = Methods.getExtensionFromPath(imagePath);
                String fileName = etName.getText().toString() + extension;

                File file = new File(imagePath);
                File newFile = new File(path, fileName);
                // A name taken by another file is refused, as renameTo would replace that file.
                if ((newFile.exists() && !newFile.getPath().equalsIgnoreCase(file.getPath())) || !file.renameTo(newFile)) {
                    Toast.makeText(activity, "Rename failed", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The old path no longer exists and the new one does, so both are scanned so the
                // media store can reflect the move.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(newFile)));

                // Repoints the in-memory folder lists, the grid list and the pager's list at the
                // new path so they match the disk without a rescan.
                ImageAdapter.listTemp.set(viewPager.getCurrentItem(), newFile.getAbsolutePath());
                // Each folder's image entries are matched against the old absolute path, and every
                // match is repointed at the new path.
                for (int j = 0; j < Methods.listImageFolder.size(); j++) {
                    ArrayList<ImageDetails> listImage = Methods.listImageFolder.get(j).getListImage();

                    for (int k = 0; k < listImage.size(); k++) {

                        if (listImage.get(k).getImagePath().equals(file.getAbsolutePath())) {
                            listImage.get(k).setImagePath(newFile.getAbsolutePath());
                        }

                    }
                }

                for (int k = 0; k < ImageActivity.list.size(); k++) {
                    // Header rows have a null path and are skipped, so equals is never called on
                    // null.
                    if (ImageActivity.list.get(k).getImagePath() != null) {
                        if (ImageActivity.list.get(k).getImagePath().equals(file.getAbsolutePath())) {
                            ImageActivity.list.get(k).setImagePath(newFile.getAbsolutePath());
                        }
                    }

                }
                // A full refresh is used because the rows stay in place and only their paths
                // change.
                ImageActivity.imageAdapter.notifyDataSetChanged();
            }
        });

        dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });

        AlertDialog alertDialog = dialog.create();

        alertDialog.show();
    }

    /**
     * Asks for confirmation, then deletes the file and removes its entries from the folder lists
     * and the grid list. setCancelable(false) means only the two buttons can close the dialog.
     */
    public void deleteImage(final String imagePath) {
        new android.app.AlertDialog.Builder(activity)
                .setMessage("Are you sure you want to delete?")
                .setCancelable(false)
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        File file = new File(imagePath);
                        // For a missing file, or one that could not be deleted, nothing is
                        // scanned or removed from the lists.
                        if (file.exists() && file.delete()) {

                            // Scanning the now-missing path lets the media store drop its entry.
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                            Toast.makeText(activity, "File deleted", Toast.LENGTH_SHORT).show();

                            for (int j = 0; j < Methods.listImageFolder.size(); j++) {
                                ArrayList<ImageDetails> listImage = Methods.listImageFolder.get(j).getListImage();

                                for (int k = 0; k < listImage.size(); k++) {

                                    if (listImage.get(k).getImagePath().equals(imagePath)) {
                                        // Entries are matched on the exact path string passed in,
                                        // not on an absolute path.
                                        Methods.listImageFolder.get(j).getListImage().remove(k);
                                    }

                                }
                            }

                            for (int j = 0; j < ImageActivity.list.size(); j++) {
                                if (ImageActivity.list.get(j).getImagePath() != null) {
                                    if (ImageActivity.list.get(j).getImagePath().equals(imagePath)) {
                                        ImageActivity.list.remove(j);
                                        // Notified with the same index just removed, so the grid
                                        // animates that one row away rather than redrawing
                                        // everything.
                                        ImageActivity.imageAdapter.notifyItemRemoved(j);
                                    }
                                }

                            }
                        }
                        // Runs after Delete in every case, including a failed delete. The pager
                        // closes instead of updating listTemp.
                        finish();
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    @Override
    public void onBackPressed() {
        // finish is called only from the ad listener's onAdDismissed callback, so leaving waits on
        // the ad flow.
        AdManager.admobInterstitialAd_Intent(new AdManager.AdmobInterstitialAdListener() {
            @Override
            public void onAdDismissed() {
                finish();
            }
        });
    }
}
