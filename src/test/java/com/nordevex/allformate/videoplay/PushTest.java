/*
 * Checks the messaging service. A message with data must enqueue one MyWorker run, and a message
 * without data must enqueue nothing. A new token must reach the log, and ad loads made with no
 * screen open must fall back to the native ad. Setup installs the manifest's providers before
 * building the service, as start() does for the app.
 */
package com.nordevex.allformate.videoplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.messaging.RemoteMessage;
import com.nordevex.allformate.videoplay.Common.AppController;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

public class PushTest extends AppHost {

    private MyFirebaseMessagingService service;

    @Before
    public void service() {
        installProviders();
        service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    private static List<WorkInfo> runs() throws Exception {
        // WorkManager tags each request with its worker's class name, so this finds every MyWorker
        // run.
        return WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosByTag(MyWorker.class.getName()).get();
    }

    @Test
    public void dataMessageRunsMyWorkerOnce() throws Exception {
        service.onMessageReceived(new RemoteMessage.Builder("x@fcm.googleapis.com").addData("k", "v").build());

        // The work runs on WorkManager's background threads, so this polls up to 100 times, 50 ms
        // apart (about 5 s), moving the main looper each time. It stops early on SUCCEEDED. It
        // needs the run to be enqueued already, since get(0) fails on an empty list.
        for (int i = 0; i < 100 && runs().get(0).getState() != WorkInfo.State.SUCCEEDED; i++) {
            Thread.sleep(50);
            idle(0);
        }
        assertEquals(1, runs().size());
        assertEquals(WorkInfo.State.SUCCEEDED, runs().get(0).getState());
    }

    @Test
    public void failedAdLoadsWithNoScreenOpenTurnToTheNativeAd() {
        // No activity is started here; after 3 s of clock the ad loads are expected to have failed
        // over, leaving NativeAddLoaded1 at 3.
        idle(3000);
        assertEquals(3, AppController.NativeAddLoaded1);
    }

    @Test
    public void messageWithoutDataSchedulesNothing() throws Exception {
        service.onMessageReceived(new RemoteMessage.Builder("x@fcm.googleapis.com").build());
        assertTrue(runs().isEmpty());
    }

    @Test
    public void newTokenIsLogged() {
        service.onNewToken("token-1");
        assertTrue(ShadowLog.getLogsForTag("MyFirebaseMsgService").stream().anyMatch(log -> log.msg.contains("token-1")));
    }
}
