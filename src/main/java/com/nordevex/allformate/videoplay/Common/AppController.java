package com.nordevex.allformate.videoplay.Common;

import android.app.Application;
import android.content.Context;

import com.nordevex.allformate.videoplay.AdsetData.UserAdsInterstitialAdUtils;

/**
 * The Application. Holds the app-wide ad settings and flags, and starts the ads on create.
 */
public class AppController extends Application {

    private static Context context;

    public static String AdmonInterstitialAds = "ca-app-pub-3940256099942544/1033173712";
    public static String AdmobNativeAds = "ca-app-pub-3940256099942544/2247696110";
    public static boolean RequestFlag = false;
    /**
     * 0 before any native request, 1 once one has loaded, 3 after a failure.
     */
    public static int NativeAddLoaded1 = 0;
    public static int AdmobNativeLoaded = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();

        AdManager.admobInterstitialAd_Load();
        UserAdsInterstitialAdUtils.loadInterstitialAd(this);
        new AppOpenManager(this);
    }

    public static Context getContext() {
        return context;
    }
}
