// Stand-in for the mob-ad SDK, which can't be had here: an interstitial video, played to its end
// when shown.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;

public class InterstitialVideoAd extends StandInAd {
    private final IInterstitialVideoAdListener mListener;

    public InterstitialVideoAd(Activity activity, String posId, IInterstitialVideoAdListener listener) {
        super(activity, posId);
        mListener = listener;
    }

    public void loadAd() {
        request();
    }

    public void showAd() {
        if (mFilled) {
            shown();
            mListener.onAdShow();
            mListener.onVideoPlayComplete();
        }
    }

    @Override
    void filled() {
        mListener.onAdReady();
    }

    @Override
    void failed(String message) {
        fail(mListener, message);
    }
}
