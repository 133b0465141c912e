// Stand-in for the mob-ad SDK, which can't be had here: what an interstitial video reports.
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialVideoAdListener extends IInterstitialAdListener {
    void onVideoPlayComplete();
}
