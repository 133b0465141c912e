/*
 * Connects a LayaAir game to the game-center SDK and several ad helpers through static calls that
 * the script side reaches by class name. Shared static state (the host activity, ad ids, login
 * flags and screen density) must be set up before most calls, because nearly every method reads
 * mainActivity. Login runs as a chain: doLogin1 requests the token and ssoid, which fetch the user
 * profile, which then checks age verification and loads a native ad. Every failure along that
 * chain reports "0" to the script's appLoginCallBack on the UI thread, and a complete success
 * reports "1".
 */
package demo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.common.model.biz.ReportUserGameInfoParam;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;
import com.nearme.game.sdk.common.util.AppUtil;
import com.renrevik.xxwzdld.nearme.gamecenter.R;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONException;
import org.json.JSONObject;

public class AdSdkUtil {
	/**
	 * Bound to the main looper, so any Runnable posted here runs on the UI thread.
	 */
	public static Handler m_Handler = new Handler(Looper.getMainLooper());

	/**
	 * Must be assigned by the host before init, initView or any method that posts to the UI
	 * thread; otherwise those calls throw NullPointerException.
	 */
	public static Activity mainActivity = null;
	public static ViewGroup mAdContainer;
	public static View  adRootView;

	public static boolean isFirstGDT = false;
	public static boolean isOpenKPCP = false;
	private static boolean sInit;
	private static boolean sLogin = false;
	public static String TAG = "ttad";
	public static double dmscale = 0;
	public static Rect pos = new Rect();
	public static String
			SPLASH_ADID = "294613",
			Reward_ADID = "294616",
			NativeInter_ADID = "b8bxgtask7",
			Native_ADID ="294615",
			Native2_ADID ="294614",
			Native3_ADID = "310425",
			Inter_ADID = "335929",
			InterVideo_ADID = "307634",
			Banner_ADID = "294609 ";

	public static void init(final Context context)
	{
		doInit(context);
	}
	/**
	 * dmscale is refreshed on every call; the sInit flag does not guard the density read.
	 */
	private static void doInit(final Context context) {
		if (!sInit) {
			sInit = true;
		}

		DisplayMetrics dm = new DisplayMetrics();
		mainActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Density is the dp-to-px factor, for example 3.0 on a screen where 1dp covers 3 pixels.
		dmscale = dm.density;
	}

	// An empty argument keeps the current ad id
	public static void SetAdID
			(String temp_BANNER, String temp_INTER, String temp_NATIVE, String temp_NATIVE2, String temp_NATIVE3, String temp_SPLASH, String temp_REWARD)
	{
		// A null argument is not equal to "", so null would be stored as the new id.
		if(!"".equals(temp_BANNER))
		{
			Banner_ADID = temp_BANNER;
		}

		if(!"".equals(temp_INTER))
		{
			Inter_ADID = temp_INTER;
		}

		if(!"".equals(temp_NATIVE))
		{
			Native_ADID = temp_NATIVE;
		}

		if(!"".equals(temp_NATIVE2))
		{
			Native2_ADID = temp_NATIVE2;
		}

		if(!"".equals(temp_NATIVE3))
		{
			Native3_ADID = temp_NATIVE3;
		}

		if(!"".equals(temp_SPLASH))
		{
			SPLASH_ADID = temp_SPLASH;
		}

		if(!"".equals(temp_REWARD))
		{
			Reward_ADID = temp_REWARD;
		}

		printStatusMsg(Banner_ADID + " " + Inter_ADID + " " + Native_ADID + " "
				+ Native2_ADID + " " + Native3_ADID + " "
				+ SPLASH_ADID + " "
				+ Reward_ADID);
	}
	/**
	 * The four position arguments are not read; the ad root always spans the full width and wraps
	 * its height at the top-left.
	 */
	public static void initView(int x,int y, int width, int height) {

		adRootView = LayoutInflater.from(mainActivity.getApplicationContext()).inflate(R.layout.banner_express, null, false);

        FrameLayout.LayoutParams vp =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        vp.gravity = Gravity.TOP  | Gravity.LEFT;
        mainActivity.addContentView(adRootView, vp);
		// The container is looked up inside the inflated root, so adRootView must be set first.
		mAdContainer = adRootView.findViewById(R.id.express_container);
	}
    /**
     * Rounds by adding 0.5 before truncation: 100px at density 3.0 gives 33.33 + 0.5 = 33.83,
     * which becomes 33, and 300px at density 2.0 gives 150.
     */
    public static int px2dip(Context cx, final float pxValue) {
        final float scale = cx.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

	public static void HideBanner()
	{
	}

	public static void LoadNativeOne()
	{
		// initData runs before loadAd on each call, so every load starts from freshly initialised
		// data.
		NativeOne.Instance().initData();
		NativeOne.Instance().loadAd();
	}

	public static void reportAdShowOne()
	{
		NativeOne.Instance().reportAdShow();
	}

	public static void reportAdClickOne()
	{
		NativeOne.Instance().reportAdClick();
	}

	public static void LoadNativeThree()
	{
		NativeThree.Instance().initData();
		NativeThree.Instance().loadAd();
	}
	public static void reportAdShowThree()
	{
		NativeThree.Instance().reportAdShow();
	}
	public static void reportAdClickThree()
	{
		NativeThree.Instance().reportAdClick();
	}

	public static void LoadNativeTwo()
	{
		NativeTwo.Instance().initData();
		NativeTwo.Instance().loadAd();
	}
	public static void reportAdShowTwo()
	{
		NativeTwo.Instance().reportAdShow();
	}
	public static void reportAdClickTwo()
	{
		NativeTwo.Instance().reportAdClick();
	}
	/**
	 * Ad work is moved to the UI thread because the caller may be on the game's script thread.
	 */
	public static void showInter()
	{
		printStatusMsg("showInter00000");
		mainActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				Interstitial.Instance().init();
			}
		});
	}

	public static void showBanner()
	{
		mainActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				Banner.Instance().show();
			}
		});
	}
	public static void hideBanner()
	{
		mainActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				Banner.Instance().destroyAd();
			}
		});
	}

	public static void showInterVideo()
	{
		printStatusMsg("showInter");
		mainActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				Interstitial.Instance().initVideo();
			}
		});
	}

	public static void loadVideoAd()
	{
		RewardVideoActivity.Instance().InitVideo();
	}

	public static void ExitGame()
	{
		// Ends the app at once with no activity teardown or pending callbacks.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	public static void printStatusMsg(String msg) {
	}

	private static MainActivity permissionActivity;
	public static void AgreePrivacy()
	{
		printStatusMsg("AgreePrivacy");
		// isLogin only becomes true after a successful doLogin1, so this skips the permission
		// check once the player is logged in.
		if(isLogin)
		{
			return;
		}
		mainActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// permissionActivity must be set through setPermissionActivity first.
				permissionActivity.checkPermissions();
			}
		});
	}

	public static void setPermissionActivity(MainActivity a){
		permissionActivity=a;
	}

	public static boolean isLogin = false;
	public static void doLogin()
	{
	}

	private static void buildConfig(Context context)
	{
	}

	/**
	 * A success message that lacks "token" or "ssoid" throws JSONException, which is only printed,
	 * so the script side then gets no appLoginCallBack.
	 */
	public static void doGetTokenAndSsoid() {
		GameCenterSDK.getInstance().doGetTokenAndSsoid(new ApiCallback() {
			@Override
			public void onSuccess(String resultMsg) {
				JSONObject json = null;
				try {
					json = new JSONObject(resultMsg);
					String token=json.getString("token");
					String ssoid=json.getString("ssoid");
					doGetUserInfoByCpClient(token,ssoid);
					Log.d("ttad", "获取token");
					Log.d("ttad", "获取ssoid:"+ssoid);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String resultMsg, int resultCode) {
				Log.d("ttad", "获取ssoid和token失败:"+resultCode);
				mainActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The script callback is posted to the UI thread, matching every other
						// appLoginCallBack call.
						ExportJavaFunction.CallBackToJS(AdSdkUtil.class, "appLoginCallBack", "0");
					}
				});
			}
		});
	}

	/**
	 * The ssoid is final so the callback can store it as the player id.
	 */
	public static void doGetUserInfoByCpClient(String token, final String ssoid) {
		GameCenterSDK.getInstance().doGetUserInfo(new ReqUserInfoParam(token, ssoid), new ApiCallback() {
			@Override
			public void onSuccess(String resultMsg) {
				//联网获取用户信息，成功示例
				Toast.makeText(mainActivity, "登录成功", Toast.LENGTH_LONG).show();
				Log.d("ttad", "获取用户信息:"+resultMsg);
				// The player id is stored before parsing, so it stays set even when parsing
				// "userName" fails afterwards.
				DeviceIdUtil.playerId = ssoid;
				try {

					JSONObject json=new JSONObject(resultMsg);
					String name=json.getString("userName");

					Log.d("ttad", "用户信息name:"+name);
					DeviceIdUtil.playerName = name;
					// The login flag is set only after the name has been read; if "userName" is
					// missing, the later steps and the "1" callback are skipped.
					sLogin=true;

					// Age verification runs in parallel with the ad load and the success callback,
					// and its result cannot undo them.
					getVerifiedInfo();

					AdSdkUtil.LoadNativeOne();
					mainActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Log.d("ttad", "appLoginCallBack:1");
							ExportJavaFunction.CallBackToJS(AdSdkUtil.class, "appLoginCallBack", "1");
						}
					});

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String resultMsg, int resultCode) {
				//联网获取用户信息，失败示例
				Log.d("ttad", "获取用户信息失败:"+resultCode);
				mainActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ExportJavaFunction.CallBackToJS(AdSdkUtil.class, "appLoginCallBack", "0");
					}
				});
			}
		});
	}
	public static void getVerifiedInfo() {
		GameCenterSDK.getInstance().doGetVerifiedInfo(new ApiCallback() {
			@Override
			public void onSuccess(String resultMsg) {
				try {
					// resultMsg is read as a plain integer age; for example "16" takes the
					// under-18 branch, and non-numeric text raises NumberFormatException, which
					// the catch below prints.
					int age=Integer.parseInt(resultMsg);
					if(age<18){
						//CP只需要处理防沉迷
						Log.d("ttad", "已实名但未成年，CP开始处理防沉迷");
					}else{
						Log.d("ttad", "已实名且已成年，尽情玩游戏吧~");
					}
				}
				catch (Exception e){
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(String resultMsg, int resultCode) {
				// Only result codes 1012 and 1013 are handled; 1013 ends the game process, and any
				// other failure code is ignored.
				if (resultCode==1012) {
					Log.d("ttad", "resultMsg+还可以继续玩游戏");
				} else if (resultCode==1013) {
					Log.d("ttad", resultMsg + ",CP自己处理退出游戏");
					AppUtil.exitGameProcess(mainActivity);
				}
			}
		});
	}

	public static void sendRoleInfo(String roleNo, String roleName, double roleLevel)
	{
		// The level is truncated, not rounded, so 12.9 is reported as 12; the remaining fields are
		// filled with fixed "default" values and null.
		ReportUserGameInfoParam reportUserGameInfoParam = new ReportUserGameInfoParam(roleNo, roleName, (int)roleLevel, "default", "default", "default", null);

		GameCenterSDK.getInstance().doReportUserGameInfoData(reportUserGameInfoParam, new ApiCallback(){
			@Override
			public void onSuccess(String resultMsg) {
				Log.d("ttad", "sendRoleInfo success");
			}

			@Override
			public void onFailure(String resultMsg, int resultCode) {
				Log.d("ttad", "sendRoleInfo" + resultMsg);
			}
		});

	}

	public static void jumpLeisureSubject()
	{
		GameCenterSDK.getInstance().jumpLeisureSubject();
	}
	public static void CreateSplashAD()
	{
	}
	public static void CreateInteractionAd()
	{
	}
	public static void CreateBanner(String placeHolder, int placeView)
	{
	}

	public static void InciteVideoeErrorCallback(String msg)
	{
	}

	public static void InciteVideoeCloseCallback(String price)
	{
	}

	public static void doLogin1()
	{
		// The SDK login needs the activity, so mainActivity must already be set.
		GameCenterSDK.getInstance().doLogin(mainActivity, new ApiCallback() {
			@Override
			public void onSuccess(String resultMsg) {
                Log.d("ttad", "登录成功:"+resultMsg);
				//login成功后，返回ssoid和token. CP根据自己业务需求判断是否需要调用
				doGetTokenAndSsoid();
				AdSdkUtil.LoadNativeTwo();
				isLogin = true;
			}

			@Override
			public void onFailure(String resultMsg, int resultCode) {
				// The SDK's failure message is shown to the player before the "0" callback is
				// sent.
				Toast.makeText(mainActivity,resultMsg,Toast.LENGTH_LONG).show();
                Log.d("ttad", "登录失败:"+resultCode);
				mainActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ExportJavaFunction.CallBackToJS(AdSdkUtil.class, "appLoginCallBack", "0");
					}
				});
			}
		});
	}
}
