/*
 * Shows a publisher interstitial when one is loaded and otherwise falls back to a full-screen
 * native ad dialog. loadInterstitialAd must run before FullScreenAdShow, because until then
 * FBInterstitialAd is null and FullScreenAdShow shows nothing. When the interstitial fails to
 * load, StartAppLoadAds builds a native dialog whose error callback calls loadInterstitialAd
 * again, so while both fail the two loaders keep calling each other. Closing either ad (the
 * interstitial, or the native dialog by button or back key) starts a fresh interstitial load.
 * State is shared through static fields here and flags on AppController.
 */
package com.nordevex.allformate.videoplay.AdsetData;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.KeyEvent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.nordevex.allformate.videoplay.Common.AppController;
import com.nordevex.allformate.videoplay.Common.Methods;
import com.nordevex.allformate.videoplay.R;

/**
 * Shared static state. mContext and mActivity are set only by FullScreenAdShow, and the native
 * fallback shown below reads mContext.
 */
public class UserAdsInterstitialAdUtils {
    static Handler handler;
    /**
     * Replaced by each loadFaceBookAd call, so only the newest instance and its listener are live.
     */
    public static PublisherInterstitialAd FBInterstitialAd;
    public static Context mContext;
    public static Activity mActivity;

    public static void FullScreenAdShow(Activity context) {
        mContext = context;
        mActivity = context;
        handler = new Handler();


        try {
            // If no load has run yet, this throws NullPointerException, which the empty catch
            // below swallows.
            if (FBInterstitialAd.isLoaded()) {
                Methods.progressDialogShow1(context);
                // A Handler made with no argument binds to the calling thread's Looper, so this
                // method must run on a thread that has one, such as the main thread.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // showing interstitial ads ..
                        Methods.progressDialogDismiss1();
                        FBInterstitialAd.show();

                    }
                }, 2000);

            } else {
                // The native fallback reads mContext, which was stored from this call's activity
                // just above.
                StartAppShowAds();
            }
        } catch (Exception ignored) {

        }
    }

    public static void loadInterstitialAd(Context mContext) {
        loadFaceBookAd(mContext);
    }

    public static void loadFaceBookAd(Context context) {
        try {
            FBInterstitialAd = new PublisherInterstitialAd(context);
            FBInterstitialAd.setAdUnitId(AppController.AdmonInterstitialAds);
            FBInterstitialAd.loadAd(new PublisherAdRequest.Builder().build());
            FBInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Reloading on close means the next FullScreenAdShow usually finds an ad
                    // ready.
                    loadFaceBookAd(context);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    // The load's own context, as no screen may have started yet.
                    StartAppLoadAds(context);
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdLoaded() {

                }


                @Override
                public void onAdClicked() {

                }


            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the native dialog without showing it. Its callbacks only set
     * AppController.RequestFlag and, on error, retry the interstitial.
     */
    public static void StartAppLoadAds(Context mContext) {
        System.out.println("NativeLoaded..................................LoadAds");

        // Built on the context argument, so it loads before FullScreenAdShow has stored an Activity.
        final FullScreenNativeAdmob interstitialAds = new FullScreenNativeAdmob(mContext, R.style.interstitial_full_screen_theme);
        interstitialAds.setCanceledOnTouchOutside(false);
        interstitialAds.setAnimationEnable(true);
        interstitialAds.setOnAdsListener(new FullScreenNativeAdmob.OnAdsListener() {
            @Override
            public void onAddLoadedListener() {
                System.out.println("NativeLoaded..................................2311");
                AppController.RequestFlag = false;
            }

            @Override
            public void onAddErrorListener() {
                System.out.println("NativeLoaded..................................E");
                // Set true only on a native error, and cleared when a native ad loads.
                AppController.RequestFlag = true;
                loadInterstitialAd(mContext);
            }
        });


    }


    /**
     * Builds a fresh dialog on the stored mContext, so it depends on FullScreenAdShow having run.
     */
    private static void StartAppShowAds() {
        try {
            System.out.println("NativeLoaded..................................StartAppShowAds.." + AppController.NativeAddLoaded1);
            final FullScreenNativeAdmob interstitialAds = new FullScreenNativeAdmob(mContext, R.style.interstitial_full_screen_theme);
            interstitialAds.setCanceledOnTouchOutside(false);
            interstitialAds.setAnimationEnable(true);

            interstitialAds.setOnAdsListener(new FullScreenNativeAdmob.OnAdsListener() {
                @Override
                public void onAddLoadedListener() {
                    AppController.RequestFlag = false;
                }

                @Override
                public void onAddErrorListener() {
                    // Both outcomes clear RequestFlag here, whereas the load path sets it on
                    // error.
                    AppController.RequestFlag = false;

                }
            });
            interstitialAds.setOnCloseListener(new FullScreenNativeAdmob.OnCloseListener() {
                @Override
                public void onAdsCloseClick() {
                    interstitialAds.dismiss();
                    // The counter is reset before the shared static native ad is destroyed, so the
                    // next load starts from zero.
                    AppController.NativeAddLoaded1 = 0;

                    try {
                        // native_unified may not exist yet; the catch lets the reload below still
                        // run.
                        FullScreenNativeAdmob.native_unified.destroy();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The close button reloads directly, while the back key goes through
                    // loadInterstitialAd; both reach loadFaceBookAd.
                    loadFaceBookAd(mContext);
                }
            });


            interstitialAds.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Acting only on ACTION_UP runs the teardown once per back press, not once
                        // for the down event and again for the up event.
                        if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                            interstitialAds.dismiss();
                            AppController.NativeAddLoaded1 = 0;
                            try {
                                FullScreenNativeAdmob.native_unified.destroy();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            loadInterstitialAd(mContext);
                        }
                    }
                    // The key is left unconsumed, so the dialog's own back handling still runs
                    // after the teardown above.
                    return false;
                }
            });
            // The dialog is shown only when AdmobNativeLoaded is 1; otherwise nothing appears.
            if (AppController.AdmobNativeLoaded == 1)
                interstitialAds.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
