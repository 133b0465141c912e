/*
 * Wraps the second native ad slot, bound to Native2_ADID, and reports the ad's first icon URL and
 * its title to the game's script layer. This slot reads icon files where the other native slots
 * read image files. Callers use the lazily created shared instance and call initData before
 * loadAd, which otherwise does nothing. The SDK hands results to onAdSuccess, which keeps the
 * first ad and calls showAd. showAd posts url and title as JSON to onNativeTwoLoad on the UI
 * thread. reportAdClick and reportAdShow forward clicks and exposures for the kept ad.
 */
package demo;

import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.NativeAdError;

import java.util.List;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告示例代码
 */

public class NativeTwo implements INativeAdListener {

    /**
     * 单例
     */
    private static NativeTwo instance;
    /**
     * Creates the instance on the first call, then returns the same object each time.
     */
    public static NativeTwo Instance()
    {
        if (instance == null) {
            instance = new NativeTwo();
        }
        return instance;
    }


    /**
     * 原生模板广告
     */
    private NativeAd mNativeAd;
    /**
     * The first ad from the most recent non-empty load; null until onAdSuccess stores one, and the
     * show and report methods check it.
     */
    private INativeAdData mINativeAdData;

    /**
     *
     * 初始化广告信息
     */
    public void initData()
    {
        // Registers this object as listener, so success and failure come back through the
        // callbacks below.
        mNativeAd = new NativeAd(AdSdkUtil.mainActivity, AdSdkUtil.Native2_ADID,this);
    }

    /**
     * 加载广告
     */
    public void loadAd()
    {
        if(mNativeAd != null)
        {
            mNativeAd.loadAd();

            // Shows whatever ad an earlier onAdSuccess stored, if the SDK still reports it valid;
            // a fresh ad is shown later from onAdSuccess.
            showAd();//立即显示
        }
    }

    /**
     * 显示广告
     */
    public void showAd()
    {
        // Uses the first icon URL, or an empty string when the icon list is null or empty; an
        // invalid or missing ad sends nothing.
        if (mINativeAdData != null && mINativeAdData.isAdValid())
        {
            //获取广告素材信息
            final String url = (mINativeAdData.getIconFiles() != null && mINativeAdData.getIconFiles().size() > 0) ? mINativeAdData.getIconFiles().get(0).getUrl() : "";
            final String title = mINativeAdData.getTitle() != null ? mINativeAdData.getTitle() : "";

            AdSdkUtil.printStatusMsg("加载原生广告2成功"+"url:" + url
                    + " Title:" + title
                    + " Desc:" + (mINativeAdData.getDesc() != null ? mINativeAdData.getDesc() : "")
                    + " ClickBnText:" + (mINativeAdData.getClickBnText() != null ? mINativeAdData.getClickBnText() : ""));

            // A JSONException is printed, and the object is sent with whatever keys were set.
            JSONObject obj = new JSONObject();
            try {
                obj.put("url",url);
                obj.put("title",title);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Posting to the main activity's UI thread keeps the script callback off the calling
            // thread.
            AdSdkUtil.mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ExportJavaFunction.CallBackToJS(AdSdkUtil.class,"onNativeTwoLoad", obj.toString());
                }
            });


        }
    }

    /**
     * 点击
     */
    public void reportAdClick(){
        if (mINativeAdData != null) {
            mINativeAdData.onAdClick(AdSdkUtil.mAdContainer);
        }
    }

    /**
     * 曝光
     */
    public void reportAdShow(){
        if (mINativeAdData != null) {
            mINativeAdData.onAdShow(AdSdkUtil.mAdContainer);
        }
    }


    /**
     * ADS SDK 回调接口
     */

    @Override
    public void onAdSuccess(List<INativeAdData> list) {
        if(list != null && list.size() > 0)
        {
            // A null or empty list keeps the previous ad; otherwise the first entry replaces it
            // and is shown at once.
            mINativeAdData = list.get(0);
            //广告加载成功
            AdSdkUtil.printStatusMsg("加载原生广告2成功");
            showAd();
        }
    }

    @Override
    public void onAdFailed(NativeAdError nativeAdError) {
        //广告加载失败
        AdSdkUtil.printStatusMsg("加载原生广告2失败,错误码："+nativeAdError.toString());
    }

    @Override
    public void onAdError(NativeAdError nativeAdError, INativeAdData iNativeAdData) {
        AdSdkUtil.printStatusMsg("调用原生广告2统计方法出错,错误码："+nativeAdError.toString());
    }
}
