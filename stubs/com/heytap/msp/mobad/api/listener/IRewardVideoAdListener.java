// Stand-in for the mob-ad SDK, which can't be had here: what a reward video reports.
package com.heytap.msp.mobad.api.listener;

public interface IRewardVideoAdListener extends IBaseAdListener {
    void onAdSuccess();

    void onAdClick(long playPosition);

    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onVideoPlayError(String errorMsg);

    void onVideoPlayClose(long playPosition);

    void onLandingPageOpen();

    void onLandingPageClose();

    void onReward(Object... args);
}
