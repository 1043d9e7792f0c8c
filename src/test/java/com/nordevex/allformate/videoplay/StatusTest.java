/*
 * Checks the Status saver tab. Statuses are read from both the WhatsApp/Media/.Statuses folder and
 * the one under Android/media, and .nomedia is not listed. Tapping a status copies its bytes to
 * StatusSaver under the same name and shows a toast.
 */
package com.nordevex.allformate.videoplay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class StatusTest extends AppHost {

    @Test
    public void statusTabShowsStatusesAndATapSavesACopy() throws Exception {
        File status = put("WhatsApp/Media/.Statuses/s1.jpg", 0);
        put("Android/media/com.whatsapp/WhatsApp/Media/.Statuses/s2.mp4", 0);
        // Three files in the status folders give only 2 rows, because .nomedia is skipped.
        put("WhatsApp/Media/.Statuses/.nomedia", 0);

        RecyclerView list = tab(start(), 2);
        assertEquals(2, list.getAdapter().getItemCount());

        row(list, 0).itemView.findViewById(R.id.llMain).performClick();
        File saved = new File(Environment.getExternalStorageDirectory(), "StatusSaver/s1.jpg");
        assertArrayEquals(Files.readAllBytes(status.toPath()), Files.readAllBytes(saved.toPath()));
        assertEquals("Status saved", ShadowToast.getTextOfLatestToast());
    }
}
