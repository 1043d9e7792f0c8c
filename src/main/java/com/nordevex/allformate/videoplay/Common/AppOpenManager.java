/*
 * Tracks which activity was started last and, on each process-wide start event, hands it to
 * UserAdsInterstitialAdUtils.FullScreenAdShow. The constructor wires up both sources, the
 * Application's activity callbacks and the process lifecycle, so the one instance
 * AppController.onCreate creates covers the whole process.
 */
package com.nordevex.allformate.videoplay.Common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.nordevex.allformate.videoplay.AdsetData.UserAdsInterstitialAdUtils;

/**
 * Shows the full-screen ad over the activity in front each time the app comes to the foreground.
 * AppOpenManager_LifecycleAdapter dispatches ON_START to onStart.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Set on every activity start and never cleared by the other callbacks, so it is null only
     * until the first activity starts.
     */
    private Activity currentActivity;

    public AppOpenManager(Application application) {
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        UserAdsInterstitialAdUtils.FullScreenAdShow(currentActivity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
