/*
 * Puts a native-ad template into a given container and, on every second call, asks AdMob for a
 * native ad to fill the small template. When the ad arrives, the shimmer placeholder is hidden and
 * the ad is shown. A static counter shared by all callers decides which calls send a request.
 */
package com.nordevex.allformate.videoplay.AdsetData;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.nordevex.allformate.videoplay.Common.AppController;
import com.nordevex.allformate.videoplay.R;

public class AllBannerAds {

    /**
     * intAdloded is bumped before it is tested, so starting at 1 makes the first call load. Calls
     * 1, 3, 5 and so on see 2, 4, 6 and send a request; calls 2, 4 and so on see odd values and
     * skip it.
     */
    private static int intAdloded=1, NativeAddLoaded = -1;
    static UnifiedNativeAd Native_unified;
    public static void Small_Banner120(final Context context, final ViewGroup layout, final ShimmerFrameLayout shimmerFrameLayout) {
        intAdloded++;
        LayoutInflater vi;
        final View v;
        try {
            vi = LayoutInflater.from(context);
            v = vi.inflate(R.layout.am_activity_native_ads_temp, layout, false);

            final TemplateView nativeAdLayout = v.findViewById(R.id.my_template_small);
            TemplateView nativeAdLayoutLarge = v.findViewById(R.id.my_template_large);
            nativeAdLayoutLarge.setVisibility(View.GONE);
            nativeAdLayout.setVisibility(View.GONE);
            // The container is cleared and given the new template on every call, even one that
            // sends no request. On those calls it holds only the two hidden templates.
            layout.removeAllViews();
            layout.addView(v);
            AdLoader.Builder builder = new AdLoader.Builder(context, AppController.AdmobNativeAds);
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                    NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                    shimmerFrameLayout.setVisibility(View.GONE);
                    nativeAdLayout.setVisibility(View.VISIBLE);
                    nativeAdLayout.setStyles(styles);
                    nativeAdLayout.setNativeAd(ad);
                }
            });

            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // On failure the shimmer stays visible as the placeholder, and the small
                    // template stays hidden.
                    nativeAdLayout.setVisibility(View.GONE);
                    shimmerFrameLayout.setVisibility(View.VISIBLE);
                }
            }).build();
            if (intAdloded%2==0){
                adLoader.loadAd(new PublisherAdRequest.Builder().build());
            }
        } catch (Exception e) {
            // Any exception from inflating or building the loader is only printed, so the
            // container may be left cleared or holding hidden templates.
            e.printStackTrace();
        }
    }
}
