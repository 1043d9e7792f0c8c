// Stand-in for the Google Mobile Ads SDK: native ad options, which carry nothing here.
package com.google.android.gms.ads.formats;

public class NativeAdOptions {
    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
