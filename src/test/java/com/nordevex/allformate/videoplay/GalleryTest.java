/*
 * Drives the Gallery tab from the folder list to an image grid to the full-screen viewer. It
 * checks the viewer's details, share, set-as, rename, delete and back actions against the files on
 * disk and the app's static lists. Setup creates three 2048-byte images and starts the app. Camera
 * holds c1, aged 0 days, and c2, aged 2 days, and is folder 0; Trips holds t1, aged 1 day, and is
 * folder 1. Grid positions count date headers as well as images, so open() takes a position and
 * not an image index.
 */
package com.nordevex.allformate.videoplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.nordevex.allformate.videoplay.Activity.ImageActivity;
import com.nordevex.allformate.videoplay.Activity.ImagePagerActivity;
import com.nordevex.allformate.videoplay.Activity.PagerActivity;
import com.nordevex.allformate.videoplay.Adapter.ImageAdapter;
import com.nordevex.allformate.videoplay.Common.Methods;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

public class GalleryTest extends AppHost {

    /**
     * Each image is dated on a different day, so in the grids every image gets its own date
     * header.
     */
    private File c1, c2, t1;
    private PagerActivity activity;

    @Before
    public void images() throws Exception {
        c1 = put("Camera/c1.jpg", 0);
        c2 = put("Camera/c2.jpg", 2);
        t1 = put("Trips/t1.jpg", 1);
        activity = start();
    }

    /** Opens a folder of the Gallery tab, then the image at that grid position. */
    private ImagePagerActivity open(int folder, int position) {
        // Row `folder` of tab 3 is a folder, and its llMain opens ImageActivity.
        row(tab(activity, 3), folder).itemView.findViewById(R.id.llMain).performClick();
        ImageActivity grid = follow(activity, ImageActivity.class);
        // In Camera's grid, position 0 is a header, 1 is c1, 2 is a header and 3 is c2; in Trips,
        // position 1 is t1.
        row(grid.findViewById(R.id.recyclerView), position).itemView.findViewById(R.id.llMain).performClick();
        return follow(grid, ImagePagerActivity.class);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void galleryOpensFolderGridWithDateHeadersThenTheTappedImage() {
        // Camera holds c1 and c2, hence "2 Images".
        RecyclerView.ViewHolder camera = row(tab(activity, 3), 0);
        assertEquals("Camera", text(camera.itemView, R.id.tvName));
        assertEquals("2 Images", text(camera.itemView, R.id.tvImages));

        camera.itemView.findViewById(R.id.llMain).performClick();
        ImageActivity grid = follow(activity, ImageActivity.class);
        idle(1000);
        assertEquals("Camera", ((Toolbar) grid.findViewById(R.id.toolbar)).getTitle());
        RecyclerView list = grid.findViewById(R.id.recyclerView);
        // Two images two days apart give header, c1, header, c2, which is 4 rows; row 2 is the
        // header for listImage index 1, c2.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(Methods.listImageFolder.get(0).getListImage().get(1).getDateTaken(), text(row(list, 2).itemView, R.id.tvDate));
        // Header rows span all 3 grid columns and image rows take 1.
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) list.getLayoutManager()).getSpanSizeLookup();
        assertEquals(3, spans.getSpanSize(0));
        assertEquals(1, spans.getSpanSize(1));
        // Nothing is set in AdLoader.served here, so the shimmer placeholder stays visible, the
        // reverse of the banner case in AdsTest.
        assertEquals(View.VISIBLE, grid.findViewById(R.id.mShimmerFrameLayoutAds).getVisibility());

        row(list, 3).itemView.findViewById(R.id.llMain).performClick();
        ImagePagerActivity viewer = follow(grid, ImagePagerActivity.class);
        // Grid position 3 (c2) opens the pager on page 1 of 2, because headers are not pages.
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(2, ((ViewPager) viewer.findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    @Test
    public void viewerHoldsJustTheTappedFolderOnTheTappedImage() {
        // Opening Camera first fills the static ImageAdapter.listTemp; opening Trips afterwards
        // must leave only t1 in it, on page 0.
        open(0, 1);
        ImagePagerActivity viewer = open(1, 1);

        assertEquals(List.of(t1.getAbsolutePath()), ImageAdapter.listTemp);
        assertEquals(0, ((ViewPager) viewer.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void viewerShowsDetailsSharesAndSetsAs() {
        ImagePagerActivity viewer = open(0, 1);

        // Details shows the file name c1.jpg and its 2048 bytes as "2.0 KB".
        viewer.findViewById(R.id.imgDetails).performClick();
        View details = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("c1.jpg", text(details, R.id.tvFile));
        assertEquals("2.0 KB", text(details, R.id.tvSize));

        // Share and set-as each start an intent whose EXTRA_INTENT carries c1's file URI.
        viewer.findViewById(R.id.llShare).performClick();
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(c1), share.getParcelableExtra(Intent.EXTRA_STREAM));

        viewer.findViewById(R.id.llSetAs).performClick();
        Intent setAs = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        assertEquals(Uri.fromFile(c1), setAs.getData());
    }

    @Test
    public void renameKeepsTheExtensionAndUpdatesTheLists() {
        ImagePagerActivity viewer = open(0, 1);

        // The rename box offers the name without ".jpg", and saving adds the extension back.
        viewer.findViewById(R.id.llRename).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.etName);
        assertEquals("c1", name.getText().toString());
        name.setText("beach");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle(0) lets any main-thread work queued by the save run before the checks.
        idle(0);

        File renamed = new File(c1.getParent(), "beach.jpg");
        assertTrue(renamed.exists());
        assertFalse(c1.exists());
        // The new path must reach Methods.listImageFolder, where c1 is index 0, and
        // ImageActivity.list, where the leading header puts c1 at index 1.
        assertEquals(renamed.getAbsolutePath(), Methods.listImageFolder.get(0).getListImage().get(0).getImagePath());
        assertEquals(renamed.getAbsolutePath(), ImageActivity.list.get(1).getImagePath());

        viewer.findViewById(R.id.imgDetails).performClick();
        assertEquals("beach.jpg", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvFile));
    }

    @Test
    public void renameToATakenNameKeepsBothFilesAndTheLists() {
        ImagePagerActivity viewer = open(0, 1);

        viewer.findViewById(R.id.llRename).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etName)).setText("c2");
        // "c2" would become c2.jpg, which already exists, so the rename must fail with a toast and
        // c1 must stay on disk and in both lists.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);

        assertTrue(c1.exists());
        assertEquals("Rename failed", ShadowToast.getTextOfLatestToast());
        assertEquals(c1.getAbsolutePath(), ImageActivity.list.get(1).getImagePath());
        assertEquals(c1.getAbsolutePath(), ImageAdapter.listTemp.get(0));
    }

    @Test
    public void deleteAfterConfirmUpdatesTheGridAndClosesTheViewer() {
        ImagePagerActivity viewer = open(0, 1);

        // Confirming the dialog deletes c1 from disk.
        viewer.findViewById(R.id.llDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);

        assertFalse(c1.exists());
        assertEquals("File deleted", ShadowToast.getTextOfLatestToast());
        // Camera drops to one image, the grid goes from 4 rows to 3, and the viewer finishes.
        assertEquals(1, Methods.listImageFolder.get(0).getListImage().size());
        assertEquals(3, ImageActivity.imageAdapter.getItemCount());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void backClosesAtOnceWithNoAd() {
        ImagePagerActivity viewer = open(0, 1);
        // No interstitial is loaded, so back finishes the viewer within the same click.
        viewer.findViewById(R.id.imgBack).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void backShowsTheServedInterstitialAndClosesWhenItIsDismissed() {
        // Lets an interstitial load while the viewer opens; idle(1000) lets it arrive before back
        // is pressed.
        PublisherInterstitialAd.fill = true;
        ImagePagerActivity viewer = open(0, 1);
        idle(1000);

        // Back shows the ad instead of finishing, and the viewer finishes only after idle(0) lets
        // the ad close.
        viewer.onBackPressed();
        assertFalse(viewer.isFinishing());
        idle(0);
        assertTrue(viewer.isFinishing());
    }
}
