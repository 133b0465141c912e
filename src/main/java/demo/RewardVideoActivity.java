/*
 * Drives one rewarded video ad from the ad SDK and reports its outcome to the game's script layer.
 * InitVideo creates the SDK ad with Reward_ADID and requests it at once. loadVideo, playVideo and
 * destroyVideo call mRewardVideoAd without a null check, so InitVideo must run first. A successful
 * load plays the video straight away if the SDK reports it ready. Load and playback errors post
 * InciteVideoeErrorCallback with "0", and onReward posts InciteVideoeCloseCallback with "1" and
 * then destroys the ad.
 */
package demo;

import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

import layaair.game.browser.ExportJavaFunction;

/**
 * 激励视频
 */
public class RewardVideoActivity implements IRewardVideoAdListener {

	/**
	 * 单例
	 */
	private static RewardVideoActivity instance;
	/**
	 * Returns the shared instance, creating it on the first call.
	 */
	public static RewardVideoActivity Instance()
	{
		if (instance == null) {
			instance = new RewardVideoActivity();
		}
		return instance;
	}

	//载入视频
	public void InitVideo() {
		// 创建激励视频广告实例
		mRewardVideoAd =  new RewardVideoAd(AdSdkUtil.mainActivity,AdSdkUtil.Reward_ADID, this);
		AdSdkUtil.printStatusMsg("初始化视频广告.");
		// 加载广告
		loadVideo();
	}

	//加载广告
	public void loadVideo() {
		// The builder sets a fetch timeout on the request; the outcome arrives through onAdSuccess
		// or one of the onAdFailed overloads.
		RewardVideoAdParams params = new RewardVideoAdParams.Builder().setFetchTimeout(3000L).build();
		// 开始请求视频广告
		mRewardVideoAd.loadAd(params);
		AdSdkUtil.printStatusMsg("请求加载视频广告.");
	}
	
	//播放广告
	public void playVideo() 
	{
		// When the ad is not ready, nothing plays and the script layer receives no callback.
		if(mRewardVideoAd.isReady()) {
			mRewardVideoAd.showAd();
			AdSdkUtil.printStatusMsg("播放视频广告.");
		}
	}
	
	//销毁广告
	public void destroyVideo() 
	{
		mRewardVideoAd.destroyAd();
		AdSdkUtil.printStatusMsg("释放视频广告资源.");
	}


	// 视频广告对象
	private RewardVideoAd mRewardVideoAd;

	@Override
	public void onAdSuccess() {
		// Playback starts directly from the load callback, so a successful load shows the video
		// without waiting for the game.
		playVideo();
		AdSdkUtil.printStatusMsg("请求视频广告成功.");
	}


	@Override
	public void onAdFailed(int code, String message) {
		AdSdkUtil.printStatusMsg("请求视频广告失败. code:" + code + ",msg:" + message);

		// The error callback runs on the UI thread with "0" as its argument.
		AdSdkUtil.mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ExportJavaFunction.CallBackToJS(AdSdkUtil.class,"InciteVideoeErrorCallback", "0");
			}
		});
	}

	@Override
	public void onAdFailed(String error) {
	}

	@Override
	public void onAdClick(long playPosition) {
		AdSdkUtil.printStatusMsg("视频广告被点击，当前播放进度 = " + playPosition + " 秒");
	}

	@Override
	public void onVideoPlayStart() {
		AdSdkUtil.printStatusMsg("视频开始播放.");
	}

	@Override
	public void onVideoPlayComplete() {
		AdSdkUtil.printStatusMsg("视频广告播放完成.");
	}

	@Override
	public void onVideoPlayError(String errorMsg) {
		AdSdkUtil.printStatusMsg("视频播放错误，错误信息=" + errorMsg);

		// A playback error sends the same "0" callback as a failed load, so the script cannot tell
		// the two apart.
		AdSdkUtil.mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ExportJavaFunction.CallBackToJS(AdSdkUtil.class,"InciteVideoeErrorCallback", "0");
			}
		});

	}

	@Override
	public void onVideoPlayClose(long playPosition) {
		AdSdkUtil.printStatusMsg("视频广告被关闭，当前播放进度 = " + playPosition + " 秒");
	}

	@Override
	public void onLandingPageOpen() {
		AdSdkUtil.printStatusMsg("视频广告落地页打开.");
	}

	@Override
	public void onLandingPageClose() {
		AdSdkUtil.printStatusMsg("视频广告落地页关闭.");
	}

	@Override
	public void onReward(Object... args) {
		AdSdkUtil.printStatusMsg("给用户发放奖励.");

		AdSdkUtil.mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// "1" tells the script that the reward was earned.
				ExportJavaFunction.CallBackToJS(AdSdkUtil.class,"InciteVideoeCloseCallback", "1");
			}
		});

		// Runs right after the callback is queued, so the release does not wait for the script to
		// handle the reward.
		destroyVideo();
	}
}
