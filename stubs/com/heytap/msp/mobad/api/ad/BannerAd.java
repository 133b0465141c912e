// Stand-in for the mob-ad SDK, which can't be had here: a banner whose view shows the ad's title.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class BannerAd extends StandInAd {
    private final TextView mView;
    private IBannerAdListener mListener;

    public BannerAd(Activity activity, String posId) {
        super(activity, posId);
        mView = new TextView(activity);
        mView.setBackgroundColor(Color.rgb(255, 200, 40));
        mView.setTextColor(Color.BLACK);
    }

    public void setAdListener(IBannerAdListener listener) {
        mListener = listener;
    }

    public View getAdView() {
        return mView;
    }

    public void loadAd() {
        request();
    }

    public void destroyAd() {
        mFilled = false;
        if (mView.getParent() != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
    }

    @Override
    void filled() {
        // Ready and shown come at once, on screen or not, and clicks or closes never come, unlike
        // the real SDK's banner.
        mView.setText(title());
        mListener.onAdReady();
        shown();
        mListener.onAdShow();
    }

    @Override
    void failed(String message) {
        fail(mListener, message);
    }
}
