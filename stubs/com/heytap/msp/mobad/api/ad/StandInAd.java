// Stand-in for the mob-ad SDK, which can't be had here: the part its ads share. A load asks
// MobAdManager and, later on the main thread, fills with one ad made from the placement id. Each
// ad shown is logged under the tag "MobAd".
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.util.Log;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IBaseAdListener;

abstract class StandInAd {
    static final int ERROR_NO_AD = -1;
    final Context mContext;
    final String mPosId;
    boolean mFilled;

    StandInAd(Context context, String posId) {
        mContext = context;
        mPosId = posId;
    }

    void request() {
        MobAdManager.later(() -> {
            String refusal = MobAdManager.getInstance().refusal(mContext, mPosId);
            mFilled = refusal == null;
            if (mFilled) {
                filled();
            } else {
                failed(refusal);
            }
        });
    }

    abstract void filled();

    abstract void failed(String message);

    static void fail(IBaseAdListener listener, String message) {
        listener.onAdFailed(ERROR_NO_AD, message);
        listener.onAdFailed(message);
    }

    void shown() {
        Log.i("MobAd", getClass().getSimpleName() + " " + mPosId.trim() + " shown");
    }

    String title() {
        return "Ad " + mPosId.trim();
    }
}
