// Stand-in for the mob-ad SDK, which can't be had here: an interstitial that showAd shows once
// it is ready.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd extends StandInAd {
    private IInterstitialAdListener mListener;

    public InterstitialAd(Activity activity, String posId) {
        super(activity, posId);
    }

    public void setAdListener(IInterstitialAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        request();
    }

    public void showAd() {
        if (mFilled) {
            shown();
            mListener.onAdShow();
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
