// Stand-in for the Google Mobile Ads SDK's native ad loader. Like the real service it answers each
// load later on the main thread, after a network's round trip, never inside the call: with no fill, unless a test has set
// `served`, which it then hands to the loaded-listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    /** The native ad to serve; null (the default) answers every load with no fill. */
    public static UnifiedNativeAd served;
    public static final long LATENCY_MS = 1000;

    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(PublisherAdRequest request) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                UnifiedNativeAd ad = served;
                if (ad != null && builder.nativeListener != null) {
                    builder.nativeListener.onUnifiedNativeAdLoaded(ad);
                } else if (ad == null && builder.adListener != null) {
                    builder.adListener.onAdFailedToLoad(new LoadAdError());
                }
            }
        }, LATENCY_MS);
    }

    public static class Builder {
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
