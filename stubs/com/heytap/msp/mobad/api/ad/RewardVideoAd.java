// Stand-in for the mob-ad SDK, which can't be had here: a reward video, played to its end and
// rewarded when shown.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public class RewardVideoAd extends StandInAd {
    private static final long VIDEO_SECONDS = 15;
    private final IRewardVideoAdListener mListener;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        super(context, posId);
        mListener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        request();
    }

    public boolean isReady() {
        return mFilled;
    }

    public void showAd() {
        if (mFilled) {
            // All four callbacks come at once with a fixed 15-second position, while the real SDK
            // reports them as the video plays.
            shown();
            mListener.onVideoPlayStart();
            mListener.onVideoPlayComplete();
            mListener.onReward();
            mListener.onVideoPlayClose(VIDEO_SECONDS);
        }
    }

    public void destroyAd() {
        mFilled = false;
    }

    @Override
    void filled() {
        mListener.onAdSuccess();
    }

    @Override
    void failed(String message) {
        fail(mListener, message);
    }
}
