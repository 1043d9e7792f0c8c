/*
 * Forwards lifecycle ON_START events to AppOpenManager.onStart and ignores every other event. When
 * a MethodCallsLogger is given, it must approve the call, which keeps onStart from running twice
 * in one dispatch.
 */
package com.nordevex.allformate.videoplay.Common;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter
{
    final AppOpenManager mReceiver;

    AppOpenManager_LifecycleAdapter(AppOpenManager receiver)
    {
        this.mReceiver = receiver;
    }

    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger)
    {
        boolean hasLogger = logger != null;
        // This receiver has no catch-all handler, so the onAny pass does nothing.
        if (onAny)
        {
            return;
        }
        // Events other than ON_START fall through without any call.
        if (event == Lifecycle.Event.ON_START)
        {
            if (!hasLogger || logger.approveCall("onStart", 1))
            {
                mReceiver.onStart();
            }
            return;
        }
    }
}
