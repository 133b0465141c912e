// Stand-in for the mob-ad SDK, which can't be had here: an interstitial video, played to its end
// when shown.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;

public class InterstitialVideoAd extends InterstitialAd {
    private final IInterstitialVideoAdListener mListener;

    public InterstitialVideoAd(Activity activity, String posId, IInterstitialVideoAdListener listener) {
        super(activity, posId);
        setAdListener(listener);
        mListener = listener;
    }

    @Override
    public void showAd() {
        super.showAd();
        if (mFilled) {
            mListener.onVideoPlayComplete();
        }
    }
}
