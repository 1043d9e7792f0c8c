/*
 * Covers the launch path: the pager's four tabs, the bottom menu colour following the current tab,
 * the selectedMenu extra choosing the tab shown first, the toast and close when storage permission
 * is refused, and how the media scan sorts and groups files. color() reads the label colour of a
 * menu entry, and the selected entry is expected to be colorPrimary.
 */
package com.nordevex.allformate.videoplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.nordevex.allformate.videoplay.Activity.PagerActivity;
import com.nordevex.allformate.videoplay.Activity.SplashActivity;
import com.nordevex.allformate.videoplay.Common.Methods;
import com.nordevex.allformate.videoplay.Model.VideoDetails;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class StartTest extends AppHost {

    private static int color(PagerActivity activity, int menu) {
        // Child 1 of each menu LinearLayout is its label.
        return ((TextView) ((LinearLayout) activity.findViewById(menu)).getChildAt(1)).getCurrentTextColor();
    }

    @Test
    public void launcherOpensFourTabsAndTheMenuFollowsTheTab() {
        PagerActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        int primary = ContextCompat.getColor(activity, R.color.colorPrimary);

        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        assertEquals(primary, color(activity, R.id.llVideo));

        // The Gallery entry moves the pager to tab 3 and takes the primary colour away from the
        // Videos entry.
        activity.findViewById(R.id.llGallery).performClick();
        assertEquals(3, pager.getCurrentItem());
        assertEquals(primary, color(activity, R.id.llGallery));
        assertTrue(primary != color(activity, R.id.llVideo));
    }

    @Test
    public void selectedMenuExtraPicksTheFirstTab() {
        // PagerActivity is built directly, without the splash screen, so the extra reaches it as
        // given; only the providers are installed.
        installProviders();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PagerActivity.class).putExtra("selectedMenu", 2);
        PagerActivity activity = Robolectric.buildActivity(PagerActivity.class, intent).setup().get();

        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(ContextCompat.getColor(activity, R.color.colorPrimary), color(activity, R.id.llStatusSaver));
    }

    @Test
    public void refusedPermissionSaysSoAndCloses() {
        installProviders();
        // No permission is granted here, so the splash screen asks for storage access during
        // setup().
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();

        // One denial for each of the two permissions asked for.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

        assertEquals("Storage permission is required", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mediaIsLoadedNewestFirstByFolderSkippingHiddenFolders() throws Exception {
        // Ages 3, 0 and 1 days give new.MP4, mid.mkv, old.mp4 newest first, and the upper-case
        // extension still counts as video.
        put("Movies/old.mp4", 3);
        put("Movies/new.MP4", 0);
        put("Trips/mid.mkv", 1);
        // The hidden folder, the text file and the image stay out of the video lists; the image
        // makes up the only image folder, Camera.
        put(".hidden/secret.mp4", 0);
        put("Docs/notes.txt", 0);
        put("Camera/a.jpg", 0);

        start();

        List<String> names = new ArrayList<>();
        for (VideoDetails video : Methods.listAllVideo) {
            names.add(video.getVideoName());
        }
        assertEquals(List.of("new.MP4", "mid.mkv", "old.mp4"), names);
        // Two video folders: Movies with its 2 videos, then Trips.
        assertEquals(2, Methods.listFolder.size());
        assertEquals("Movies", Methods.listFolder.get(0).getFolderName());
        assertEquals(2, Methods.listFolder.get(0).getListVideo().size());
        assertEquals("Trips", Methods.listFolder.get(1).getFolderName());
        assertEquals(1, Methods.listImageFolder.size());
        assertEquals("Camera", Methods.listImageFolder.get(0).getFolderName());
    }
}
