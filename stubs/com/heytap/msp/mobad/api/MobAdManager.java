// Stand-in for the mob-ad SDK, which can't be had here: no ad network is reached. The SDK's state
// belongs to the app process, here its Application object. Answers come later on the main thread.
package com.heytap.msp.mobad.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.listener.IInitListener;

public class MobAdManager {
    private static final MobAdManager sInstance = new MobAdManager();
    private Context mApp;

    public static MobAdManager getInstance() {
        return sInstance;
    }

    public void init(Context context, String appId, InitParams params, IInitListener listener) {
        later(() -> {
            if (appId == null || appId.trim().isEmpty()) {
                listener.onFailed("blank app id");
            } else {
                mApp = context.getApplicationContext();
                listener.onSuccess();
            }
        });
    }

    public void exit(Context context) {
        mApp = null;
    }

    /** Why a load for posId from context fails, or null when it fills. */
    public String refusal(Context context, String posId) {
        if (mApp == null || mApp != context.getApplicationContext()) {
            return "mob ad sdk not initialised";
        }
        return posId == null || posId.trim().isEmpty() ? "blank placement id" : null;
    }

    public static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
