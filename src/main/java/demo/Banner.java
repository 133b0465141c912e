/*
 * Places a banner ad into the current activity's content frame, using one shared instance created
 * on first use. show() finds android.R.id.content on AdSdkUtil.mainActivity and releases any
 * earlier banner. It then builds a new BannerAd with AdSdkUtil.Banner_ADID, attaches a listener
 * that only logs events through AdSdkUtil.printStatusMsg, adds the ad view to the frame and starts
 * loading. destroyAd releases the current banner.
 */
package demo;

import android.view.View;
import android.widget.FrameLayout;

import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class Banner {
    /**
     * Created on the first call to Instance and returned on every later call.
     */
    private static Banner instance;
    private FrameLayout mFrameLayout;

    /**
     * Holds the banner from the latest show call; destroyAd acts on this object.
     */
    private BannerAd mBannerAd;

    public static Banner Instance(){
        if(instance == null){
            instance = new Banner();
        }
        return instance;
    }
    public void show(){
        mFrameLayout = AdSdkUtil.mainActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        // AdSdkUtil.mainActivity must already be set, which addMainView does. Each call releases
        // the previous banner with destroyAd, then builds a new one in its place.
        destroyAd();
        mBannerAd = new BannerAd(AdSdkUtil.mainActivity, AdSdkUtil.Banner_ADID);
        mBannerAd.setAdListener(new IBannerAdListener() {
            @Override
            public void onAdFailed(String errMsg) {
                AdSdkUtil.printStatusMsg("onAdFailed:errMsg=" + (errMsg==null?"":errMsg));
            }

            @Override
            public void onAdFailed(int code, String errMsg) {
                AdSdkUtil.printStatusMsg("onAdFailed:errMsg=      " + code +"         "+ (errMsg==null?"":errMsg));
            }

            @Override
            public void onAdReady() {
                AdSdkUtil.printStatusMsg("onAdReady");
            }

            @Override
            public void onAdShow() {
                AdSdkUtil.printStatusMsg("onAdShow");
            }

            @Override
            public void onAdClick() {
                AdSdkUtil.printStatusMsg("onAdClick");
            }

            @Override
            public void onAdClose() {
                AdSdkUtil.printStatusMsg("onAdClose");
            }
        });
        // 展示广告 : 加载到您指定的view控件中(此处以FrameLayout为例)
        View adView = mBannerAd.getAdView();
        // When getAdView returns null, nothing is added to the frame, but loadAd below still runs.
        if (null != adView) {
            mFrameLayout.addView(adView);
        }
        // Loading starts only after the view is attached, so the ad's view is already in the
        // layout when the request is made.
        mBannerAd.loadAd();
    }

    /**
     * 释放模版广告
     * 在适当时机调用
     */
    public void destroyAd() {
        // The null check makes destroyAd do nothing when show has never run.
        if (mBannerAd != null) {
            mBannerAd.destroyAd();
        }
    }
}
