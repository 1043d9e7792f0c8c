/*
 * Exercises video browsing: the Videos tab list, tap to play with next and previous, the row
 * option menu, delete with confirmation, and the Folders tab. Setup puts newer (0 days old) and
 * older (2 days) in Movies and trip (3 days) in Trips. Only newer gets a duration in the shadow
 * metadata store. choose() opens a row's popup and fires its click listener directly, and
 * playing() reads the URI set on the player's VideoView.
 */
package com.nordevex.allformate.videoplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.widget.MediaController;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.nordevex.allformate.videoplay.Activity.PagerActivity;
import com.nordevex.allformate.videoplay.Activity.VideoActivity;
import com.nordevex.allformate.videoplay.Activity.VideoPlayerActivity;
import com.nordevex.allformate.videoplay.Adapter.VideoAdapter;
import com.nordevex.allformate.videoplay.Common.Methods;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

public class VideoTest extends AppHost {

    private File newer, older, trip;
    private PagerActivity activity;

    @Before
    public void videos() throws Exception {
        newer = put("Movies/newer.mp4", 0);
        older = put("Movies/older.mp4", 2);
        trip = put("Trips/trip.mkv", 3);
        // 65000 ms is 65 s, shown as "01:05"; the other videos have no duration and show "00:00".
        ShadowMediaMetadataRetriever.addMetadata(newer.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        activity = start();
    }

    private static String text(RecyclerView.ViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    private static void choose(RecyclerView.ViewHolder row, int item) {
        row.itemView.findViewById(R.id.imgOption).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
    }

    private static String playing(VideoPlayerActivity player) {
        return shadowOf((VideoView) player.findViewById(R.id.videoView)).getVideoURIString();
    }

    @Test
    public void videosTabListsVideosUnderDateHeadersWithAdSlot() {
        RecyclerView list = tab(activity, 0);

        // Seven rows: 0 the ad slot, 1 a header, 2 newer, 3 a header, 4 older, 5 a header, 6 trip,
        // one header per day.
        assertEquals(7, list.getAdapter().getItemCount());
        // The ad slot row has no name view.
        assertNull(row(list, 0).itemView.findViewById(R.id.tvName));
        assertEquals(Methods.listAllVideo.get(0).getDateTaken(), text(row(list, 1), R.id.tvDate));
        RecyclerView.ViewHolder first = row(list, 2);
        assertEquals("newer.mp4", text(first, R.id.tvName));
        assertEquals("01:05", text(first, R.id.tvDuration));
        assertEquals("2.0 KB", text(first, R.id.tvSize));
        assertEquals(newer.getAbsolutePath(), text(first, R.id.tvPath));
        assertEquals("00:00", text(row(list, 4), R.id.tvDuration));
        assertEquals("trip.mkv", text(row(list, 6), R.id.tvName));
    }

    @Test
    public void tapPlaysThatVideoAndNextMovesThroughTheTappedList() {
        RecyclerView list = tab(activity, 0);
        // Two taps on the same row must still leave listTemp at the 3 videos of the tapped list.
        row(list, 4).itemView.findViewById(R.id.llMain).performClick();
        row(list, 4).itemView.findViewById(R.id.llMain).performClick();
        VideoPlayerActivity player = follow(activity, VideoPlayerActivity.class);

        assertEquals(3, VideoAdapter.listTemp.size());
        assertEquals(older.getAbsolutePath(), playing(player));
        assertEquals("older.mp4", ((Toolbar) player.findViewById(R.id.toolbar)).getTitle());

        // MediaController keeps its next and previous listeners in private fields, so they are
        // read by reflection.
        MediaController controller = ReflectionHelpers.getField(player.findViewById(R.id.videoView), "mMediaController");
        View.OnClickListener next = ReflectionHelpers.getField(controller, "mNextListener");
        next.onClick(null);
        assertEquals(trip.getAbsolutePath(), playing(player));
        // trip is the last video, so next stays on it, and previous goes back to older.
        next.onClick(null);
        assertEquals(trip.getAbsolutePath(), playing(player));
        ((View.OnClickListener) ReflectionHelpers.getField(controller, "mPrevListener")).onClick(null);
        assertEquals(older.getAbsolutePath(), playing(player));
    }

    @Test
    public void optionMenuPlaysSharesAndShowsDetails() {
        RecyclerView.ViewHolder row = row(tab(activity, 0), 2);

        choose(row, R.id.menuPlay);
        assertEquals(newer.getAbsolutePath(), playing(follow(activity, VideoPlayerActivity.class)));

        choose(row, R.id.menuShare);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(newer), share.getParcelableExtra(Intent.EXTRA_STREAM));

        choose(row, R.id.menuDetails);
        AlertDialog details = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("newer.mp4", ((TextView) details.findViewById(R.id.tvFile)).getText().toString());
        assertEquals(newer.getAbsolutePath(), ((TextView) details.findViewById(R.id.tvLocation)).getText().toString());
        assertEquals("2.0 KB", ((TextView) details.findViewById(R.id.tvSize)).getText().toString());
        assertEquals("01:05", ((TextView) details.findViewById(R.id.tvDuration)).getText().toString());
    }

    @Test
    public void deleteAfterConfirmRemovesFileRowAndListEntries() {
        RecyclerView list = tab(activity, 0);
        // Position 2 is newer, and tab() has already laid the list out.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(2);

        // The negative button keeps the file; the same row then deletes it with the positive
        // button.
        choose(row, R.id.menuDelete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(newer.exists());

        choose(row, R.id.menuDelete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(newer.exists());
        // Deleting newer takes one row off the list (7 to 6) and one entry off listAllVideo and
        // off the Movies folder.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals(2, Methods.listAllVideo.size());
        assertEquals(1, Methods.listFolder.get(0).getListVideo().size());
        // Row 1 of the Folders tab is Movies, now with 1 video.
        assertEquals("1 Videos", text(row(tab(activity, 1), 1), R.id.tvVideos));
    }

    @Test
    public void folderOpensItsVideosAndPlaysWithinThem() {
        RecyclerView folders = tab(activity, 1);
        // Row 1 of the Folders tab is Movies, with 2 videos and newer's parent directory as its
        // path.
        RecyclerView.ViewHolder movies = row(folders, 1);
        assertEquals("Movies", text(movies, R.id.tvName));
        assertEquals("2 Videos", text(movies, R.id.tvVideos));
        assertEquals(newer.getParent(), text(movies, R.id.tvPath));

        movies.itemView.findViewById(R.id.llMain).performClick();
        VideoActivity folder = follow(activity, VideoActivity.class);
        assertEquals("Movies", ((Toolbar) folder.findViewById(R.id.toolbar)).getTitle());
        RecyclerView list = folder.findViewById(R.id.recyclerView);
        // The folder screen has one row per video, with no headers: 2 rows.
        assertEquals(2, list.getAdapter().getItemCount());

        // Row 1 is older, and listTemp becomes this folder's 2 videos, not all 3.
        row(list, 1).itemView.findViewById(R.id.llMain).performClick();
        assertEquals(older.getAbsolutePath(), playing(follow(folder, VideoPlayerActivity.class)));
        assertEquals(2, VideoAdapter.listTemp.size());
    }
}
