// Stand-in for the mob-ad SDK, which can't be had here: what an interstitial reports.
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialAdListener extends IBaseAdListener {
    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onAdClose();
}
