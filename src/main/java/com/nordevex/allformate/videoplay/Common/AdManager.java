/*
 * Keeps one shared publisher interstitial built on the application context and offers load, plain
 * show, and show-then-callback calls. admobInterstitialAd_Load must run first. Before that, both
 * show methods fail inside their try blocks and do nothing, and the listener passed to
 * admobInterstitialAd_Intent is stored but never called.
 */
package com.nordevex.allformate.videoplay.Common;

import android.content.res.Resources;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

public class AdManager {


    /**
     * One instance is reused for its whole life, because onAdClosed reloads it rather than
     * replacing it.
     */
    public static PublisherInterstitialAd _mInterstitialAd;

    /**
     * Only Resources.NotFoundException is caught, so any other exception from setup reaches the
     * caller.
     */
    public static void admobInterstitialAd_Load(){
        try
        {
            _mInterstitialAd = new PublisherInterstitialAd(AppController.getContext());
            _mInterstitialAd.setAdUnitId(AppController.AdmonInterstitialAds);

            _mInterstitialAd.loadAd(new PublisherAdRequest.Builder().build());
            _mInterstitialAd.setAdListener(new AdListener()
            {
                @Override
                public void onAdLoaded()
                {
                }
                @Override
                public void onAdFailedToLoad(LoadAdError error)
                {
                }
                public void onAdOpened()
                {
                }

                @Override
                public void onAdClicked()
                {

                }

                @Override
                public void onAdLeftApplication()
                {

                }

                @Override
                public void onAdClosed()
                {
                    // The caller is notified once and released, then the same ad object is reloaded
                    // for its next show.
                    if(listener != null)
                    {
                        // The listener is copied and cleared before the callback, so a callback
                        // that starts another admobInterstitialAd_Intent keeps its new listener.
                        AdmobInterstitialAdListener dismissed = listener;
                        listener = null;
                        dismissed.onAdDismissed();
                    }

                    _mInterstitialAd.loadAd(new PublisherAdRequest.Builder().build());
                }
            });
        }
        catch (Resources.NotFoundException e)
        {
            e.printStackTrace();
        }
    }

    public static void admobInterstitialAd_Show()
    {
        try
        {
            if (_mInterstitialAd.isLoaded())
            {
                _mInterstitialAd.show();
            }
            else
            {
                // When the ad is not ready, this only starts a load, and the caller must ask again
                // later to show anything.
                _mInterstitialAd.loadAd(new PublisherAdRequest.Builder().build());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Holds at most one pending callback. A second Intent call before a close replaces the first,
     * which then never fires.
     */
    public static AdmobInterstitialAdListener listener;

    public interface AdmobInterstitialAdListener
    {
        void onAdDismissed();
    }

    public static void admobInterstitialAd_Intent(final AdmobInterstitialAdListener listener)
    {
        try
        {
            // Stored before show() so that onAdClosed can find it when the ad is dismissed.
            AdManager.listener = listener;

            if (_mInterstitialAd.isLoaded())
            {
                _mInterstitialAd.show();
            }
            else
            {
                // With no ad ready, the listener fires at once and is not kept, so callers get
                // onAdDismissed once whether or not an ad appears.
                _mInterstitialAd.loadAd(new PublisherAdRequest.Builder().build());
                AdManager.listener = null;

                try
                {
                    listener.onAdDismissed();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


}
