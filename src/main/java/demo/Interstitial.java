/*
 * Loads and displays full-screen interstitial ads, static through init and video through
 * initVideo, using one shared instance created on first use. Both methods read
 * AdSdkUtil.mainActivity, so it must be set first. Each call builds a new ad object that replaces
 * the field. Each listener calls showAd from onAdReady, so one call both loads and shows the ad.
 * Most other events are only logged through AdSdkUtil.printStatusMsg or ignored. Only the video's
 * string-only failure reports back to the script side.
 */
package demo;

import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.ad.InterstitialVideoAd;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;

import layaair.game.browser.ExportJavaFunction;

public class Interstitial {
    private static Interstitial instance;

    public InterstitialAd mInterstitialAd;
    private InterstitialVideoAd mInterstitialVideoAd;

    public static Interstitial Instance() {
        if (instance==null){
            instance = new Interstitial();
        }
        return instance;
    }

    public  void init() {
        // The "load inter" messages trace progress through init; the next message prints "true"
        // when mainActivity is still null at this point.
        AdSdkUtil.printStatusMsg("load inter0");
        AdSdkUtil.printStatusMsg((AdSdkUtil.mainActivity==null)+"");
        mInterstitialAd = new InterstitialAd(AdSdkUtil.mainActivity,AdSdkUtil.Inter_ADID);
        AdSdkUtil.printStatusMsg("load inter1");
        mInterstitialAd.setAdListener(new IInterstitialAdListener() {

            @Override
            public void onAdReady() {
                // Shows the ad as soon as it is ready; the field is read at callback time, so a
                // later init call that replaced it would show the newer ad.
                if(mInterstitialAd!=null){
                    mInterstitialAd.showAd();
                }

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdFailed(String errMsg) {
                AdSdkUtil.printStatusMsg("onAdFailed:errMsg=" + (errMsg==null?"":errMsg));
            }

            @Override
            public void onAdFailed(int code, String errMsg) {
                // This overload logs only the message; the numeric code is dropped, unlike the
                // video listener below.
                AdSdkUtil.printStatusMsg("onAdFailed:errMsg=" +(errMsg==null?"":errMsg));
            }
        });
        AdSdkUtil.printStatusMsg("load inter2");
        mInterstitialAd.loadAd();
        AdSdkUtil.printStatusMsg("load inter3");
    }


    public  void initVideo() {
        // The listener goes to the constructor here, whereas the static ad takes its listener
        // through setAdListener.
        mInterstitialVideoAd = new InterstitialVideoAd(AdSdkUtil.mainActivity,AdSdkUtil.InterVideo_ADID, new IInterstitialVideoAdListener() {
            @Override
            public void onAdShow() {
                AdSdkUtil.printStatusMsg("onAdShow");
            }

            @Override
            public void onAdFailed(String errMsg) {
                AdSdkUtil.printStatusMsg("onAdFailed:errMsg=" + (errMsg==null?"":errMsg));
                // The failure is reported to the script on the UI thread, passing "1" to the
                // showInterCallback function registered under AdSdkUtil.
                AdSdkUtil.mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        ExportJavaFunction.CallBackToJS(AdSdkUtil.class,"showInterCallback","1");

                    }
                });

            }

            @Override
            public void onAdReady() {
                AdSdkUtil.printStatusMsg("onAdReady");
                // As with the static ad, a ready video is shown at once with no extra call from
                // the game.
                if(mInterstitialVideoAd!=null){
                    mInterstitialVideoAd.showAd();
                }
            }

            @Override
            public void onAdClick() {
                AdSdkUtil.printStatusMsg("onAdClick");
            }

            @Override
            public void onAdClose() {
                AdSdkUtil.printStatusMsg("onAdClose");
            }

            @Override
            public void onAdFailed(int code, String msg) {
                // This failure overload logs the code and message but sends nothing to the script,
                // so the script hears only about failures from the string-only overload.
                AdSdkUtil.printStatusMsg("onAdFailed code:" + code + ", msg:" + msg);
            }

            @Override
            public void onVideoPlayComplete() {
                AdSdkUtil.printStatusMsg("onVideoPlayComplete");
            }
        });
        // Starts the request; every result arrives through the listener passed to the constructor
        // above.
        mInterstitialVideoAd.loadAd();
    }
}
