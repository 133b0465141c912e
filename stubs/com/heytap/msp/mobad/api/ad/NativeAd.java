// Stand-in for the mob-ad SDK, which can't be had here: a native ad whose data is made from the
// placement id. Its exposures and clicks are logged under the tag "NativeAd".
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.NativeAdError;

import java.util.List;

public class NativeAd extends StandInAd {
    private final INativeAdListener mListener;

    public NativeAd(Context context, String posId, INativeAdListener listener) {
        super(context, posId);
        mListener = listener;
    }

    public void loadAd() {
        request();
    }

    @Override
    void filled() {
        mListener.onAdSuccess(List.of(new Data()));
    }

    @Override
    void failed(String message) {
        mListener.onAdFailed(new NativeAdError(ERROR_NO_AD, message));
    }

    private class Data implements INativeAdData {
        private List<INativeAdFile> file(String name) {
            String url = "stub://ad/" + mPosId.trim() + "/" + name;
            return List.of(() -> url);
        }

        @Override
        public boolean isAdValid() {
            return mFilled;
        }

        @Override
        public String getTitle() {
            return title();
        }

        @Override
        public String getDesc() {
            return "Stand-in ad for placement " + mPosId.trim();
        }

        @Override
        public String getClickBnText() {
            return "Open";
        }

        @Override
        public List<INativeAdFile> getImgFiles() {
            return file("image.png");
        }

        @Override
        public List<INativeAdFile> getIconFiles() {
            return file("icon.png");
        }

        @Override
        public void onAdShow(View view) {
            // This only logs, unlike the real SDK, which reports the exposure to its ad network.
            Log.i("NativeAd", "exposure of " + mPosId.trim() + " on " + view);
        }

        @Override
        public void onAdClick(View view) {
            Log.i("NativeAd", "click on " + mPosId.trim() + " on " + view);
        }
    }
}
