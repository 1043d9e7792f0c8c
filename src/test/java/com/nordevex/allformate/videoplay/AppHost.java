package com.nordevex.allformate.videoplay;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.viewpager.widget.ViewPager;
import androidx.work.impl.WorkManagerImpl;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.nordevex.allformate.videoplay.Activity.PagerActivity;
import com.nordevex.allformate.videoplay.Activity.SplashActivity;
import com.nordevex.allformate.videoplay.AdsetData.AllBannerAds;
import com.nordevex.allformate.videoplay.AdsetData.UserAdsInterstitialAdUtils;
import com.nordevex.allformate.videoplay.Common.AppController;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Does the host's part that Robolectric leaves out: installs the manifest's providers, grants the
 * storage permission, starts the real launcher and follows the app from screen to screen. After
 * each test it puts back what a new process would have fresh.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {

    /** The controller of the activity that follow() started last. */
    public static ActivityController<? extends Activity> last;

    public static void installProviders() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Robolectric.setupContentProvider(InitializationProvider.class);
    }

    /** Starts the app from its launcher with the storage permission granted; returns the main screen. */
    public static PagerActivity start() {
        installProviders();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Android neither starts nor resumes an activity that finishes in onCreate.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).create();
        PagerActivity activity = follow(splash.get(), PagerActivity.class);
        splash.destroy();
        return activity;
    }

    /** Starts the activity that `from` asked for last, as Android would. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError(from + " started " + intent + ", not " + type.getSimpleName());
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        last = controller;
        return controller.get();
    }

    /** Shows a tab of the main screen and returns its list. */
    public static RecyclerView tab(PagerActivity activity, int tab) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        pager.setCurrentItem(tab);
        idle(0);
        Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, tab);
        return fragment.getView().findViewById(R.id.recyclerView);
    }

    /** A media file under external storage, with some content and the given age in days. */
    public static File put(String path, int daysOld) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[2048]);
        file.setLastModified(System.currentTimeMillis() - daysOld * 86400000L);
        return file;
    }

    /** Lets the main thread run what is due within that time, as ad answers arrive after a delay. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Binds every row of a list, laid out or not, so its views can be read. */
    public static RecyclerView.ViewHolder row(RecyclerView recyclerView, int position) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    @After
    public void newProcess() throws Exception {
        try {
            WorkManagerImpl workManager = WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication());
            if (workManager != null) {
                // Its queued work, such as the force-stop check at start, must end before the
                // database closes, or the two wait on each other's locks.
                CountDownLatch drained = new CountDownLatch(1);
                workManager.getWorkTaskExecutor().executeOnBackgroundThread(drained::countDown);
                drained.await(10, TimeUnit.SECONDS);
                workManager.getWorkDatabase().close();
            }
        } catch (IllegalStateException notStarted) {
            // WorkManager was not started in this test.
        }
        WorkManagerImpl.setDelegate(null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);

        ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        ReflectionHelpers.setField(owner, "mRegistry", new LifecycleRegistry(owner));
        ReflectionHelpers.setField(owner, "mStartedCounter", 0);
        ReflectionHelpers.setField(owner, "mResumedCounter", 0);
        ReflectionHelpers.setField(owner, "mPauseSent", true);
        ReflectionHelpers.setField(owner, "mStopSent", true);

        UserAdsInterstitialAdUtils.mContext = null;
        UserAdsInterstitialAdUtils.mActivity = null;
        AdLoader.served = null;
        PublisherInterstitialAd.fill = false;
        AppController.NativeAddLoaded1 = 0;
        AppController.AdmobNativeLoaded = 0;
        ReflectionHelpers.setStaticField(AllBannerAds.class, "intAdloded", 1);
    }
}
