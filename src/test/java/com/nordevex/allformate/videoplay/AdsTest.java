/*
 * Checks three ad paths. A served native ad must replace the shimmer placeholder on the image
 * grid. The interstitial helper must call its caller back exactly once per request, whether or not
 * an ad shows. A full-screen native dialog must appear when the app comes back from the background
 * and close on its button. The main looper runs queued work only when idle() moves the clock, so
 * each ad answer needs an idle before it is checked.
 */
package com.nordevex.allformate.videoplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.nordevex.allformate.videoplay.Activity.ImageActivity;
import com.nordevex.allformate.videoplay.Activity.PagerActivity;
import com.nordevex.allformate.videoplay.AdsetData.FullScreenNativeAdmob;
import com.nordevex.allformate.videoplay.Common.AdManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AdsTest extends AppHost {

    @Before
    public void serveAd() throws Exception {
        // One image in Camera gives the Gallery tab a first folder row to open.
        put("Camera/a.jpg", 0);
        // Every ad view in these tests reads this headline, body and call to action;
        // AppHost.newProcess sets it back to null after each test.
        AdLoader.served = new UnifiedNativeAd("Big sale", "All week", "Install");
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void bannerShowsTheServedNativeAdInPlaceOfThePlaceholder() {
        PagerActivity activity = start();
        // Gallery is tab 3, and row 0's llMain opens ImageActivity for Camera.
        row(tab(activity, 3), 0).itemView.findViewById(R.id.llMain).performClick();
        ImageActivity grid = follow(activity, ImageActivity.class);
        // The banner answer comes after a delay, so the placeholder is swapped only once the clock
        // has moved.
        idle(1000);

        View banner = grid.findViewById(R.id.my_template_small);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Big sale", text(banner, R.id.primary));
        assertEquals("Install", text(banner, R.id.cta));
        assertEquals(View.GONE, grid.findViewById(R.id.mShimmerFrameLayoutAds).getVisibility());
    }

    @Test
    public void interstitialCallerIsToldOnceWhetherOrNotAnAdShows() {
        // A one-element array lets the lambda change the count.
        int[] told = {0};
        // No interstitial is loaded yet, so the callback runs at once and the count becomes 1.
        AdManager.admobInterstitialAd_Intent(() -> told[0]++);
        assertEquals(1, told[0]);
        // fill lets the next interstitial load succeed, and idle(1000) lets it arrive.
        PublisherInterstitialAd.fill = true;
        idle(1000);
        // Showing now must not call the first request's callback again, so the count stays at 1.
        AdManager.admobInterstitialAd_Show();
        idle(1000);
        assertEquals(1, told[0]);

        // With an ad loaded, the callback comes only once idle lets the ad path run, bringing the
        // count to 2; the later Show must leave it there.
        AdManager.admobInterstitialAd_Intent(() -> told[0]++);
        idle(1000);
        assertEquals(2, told[0]);
        AdManager.admobInterstitialAd_Show();
        idle(0);
        assertEquals(2, told[0]);
    }

    @Test
    public void fullScreenAdShowsWhenTheAppComesBackAndClosesOnItsButton() {
        // Waits for the ad, then pauses, stops, starts and resumes the activity last opened
        // through follow(), as a trip to the background and back would.
        start();
        idle(2000);
        last.pause().stop();
        idle(1000);
        last.start().resume();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FullScreenNativeAdmob);
        assertTrue(dialog.isShowing());
        assertEquals("Big sale", text(dialog.getWindow().getDecorView(), R.id.ad_headline));
        assertEquals("Install", text(dialog.getWindow().getDecorView(), R.id.ad_call_to_action));

        // The close button dismisses the dialog once the clock moves.
        dialog.findViewById(R.id.ImgClose).performClick();
        idle(1000);
        assertFalse(dialog.isShowing());
    }
}
