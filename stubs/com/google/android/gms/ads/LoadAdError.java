// Stand-in for the Google Mobile Ads SDK: the error a load reports when nothing is served.
package com.google.android.gms.ads;

public class LoadAdError {
    public static final int ERROR_CODE_NO_FILL = 3;

    public int getCode() {
        return ERROR_CODE_NO_FILL;
    }
}
