/*
 * Hosts the LayaAir game engine view and starts the ad, analytics and game center SDKs. onCreate
 * makes the window fullscreen and registers the activity with JSBridge. It then shows the splash
 * dialog, creates the engine, sets the engine's view as content and calls addMainView to hand the
 * activity to AdSdkUtil. SDK setup in initSdk runs from checkPermissions, either at once on older
 * Android or after the runtime permission result arrives. When the network is down, checkApkUpdate
 * opens the settings screen, and onActivityResult runs the update check again on return. A back
 * key press opens the game center exit flow, which ends the ad manager and the process.
 */
package demo;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;

import androidx.core.app.ActivityCompat;

import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IInitListener;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.util.AppUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import layaair.autoupdateversion.AutoUpdateAPK;
import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.config.config;

public class MainActivity extends Activity  {
    /**
     * Compared in onRequestPermissionsResult, so only the result of this activity's own request
     * leads to initSdk.
     */
    private static final int REQUEST_PERMISSIONS_CODE = 100;
	/**
	 * Request code for the settings screen opened by settingNetwork; onActivityResult reruns
	 * checkApkUpdate when it comes back.
	 */
	public static final int AR_CHECK_UPDATE = 1;
	private IPlugin mPlugin = null; // 游戏引擎插件
	private IPluginRuntimeProxy mProxy = null; // 游戏引擎插件的运行时代理
	/**
	 * Set to true only at the end of initEngine; before that mPlugin is null, so the lifecycle
	 * methods below skip the engine.
	 */
	boolean isLoad = false; // 资源加载未完成时，游戏onPause之后，游戏的状态回调不能被执行

	boolean isExit = false;



	/**
	 * Static, so the splash dialog can be reached without a MainActivity reference.
	 */
	public static SplashDialog mSplashDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // Window features must be requested before content is set, and initEngine calls
        // setContentView, so this order must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		JSBridge.mMainActivity = this;

		mSplashDialog = new SplashDialog(this);		//闪屏界面show
		mSplashDialog.showSplash();

		// The splash is shown before the engine view is set as content.
		initEngine();        //游戏引擎开始读取

        // AdSdkUtil.mainActivity is set here, and Banner and Interstitial read it, so no ad may be
        // shown before this call.
        addMainView();       //各个SDK初始化
		hideBottomUIMenu();  //隐藏所有view（去掉状态栏）
		AdSdkUtil.setPermissionActivity(this);
	}

	public void checkPermissions() {
		/*
		 * 如果sdkversion大于=16  则，沉浸式全屏
		 */
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			View decorview = getWindow().getDecorView();
			int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			decorview.setSystemUiVisibility(option);
		}
		AdSdkUtil.printStatusMsg("Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 " + (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1));
		// Runtime permissions exist only above API 22; on older devices permissions come at
		// install time, so initSdk runs directly.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
			checkAndRequestPermissions();
		} else {
			initSdk();
		}
	}

	/**
	 * Filled by checkAndRequestPermissions with permissions not yet granted, then copied into the
	 * array passed to the request.
	 */
	private List<String> mNeedRequestPMSList = new ArrayList<String>();

	public void initSdk(){

		GameCenterSDK.init("YOUR_GAME_CENTER_APP_SECRET", this);
		//关闭调试模式
		InitParams params = new InitParams.Builder()
				.setDebug(false)
				.build();

		// Ad manager setup reports back asynchronously and its listener only logs, so a failure
		// does not stop the rest of initSdk.
		MobAdManager.getInstance().init(MainActivity.this, "YOUR_MOB_AD_APP_ID", params, new IInitListener() {
			@Override
			public void onSuccess() {
				Log.d("ttad","IInitListener onSuccess");
			}
			@Override
			public void onFailed(String s) {
				Log.d("ttad","IInitListener onFailed");
			}
		});
		//友盟统计
		UMConfigure.init(getApplicationContext(), "YOUR_UMENG_APP_KEY", "oppo", UMConfigure.DEVICE_TYPE_PHONE,null);
		MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
		UMConfigure.setLogEnabled(false);

        // Login starts after all init calls have been issued, but the ad SDK's result may still be
        // pending.
        AdSdkUtil.doLogin1();
	}


	//检测权限
	private void checkAndRequestPermissions() {
		//android10不再需要读取手机状态权限
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			// The phone-state permission is requested only below API 29.
			mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
		}
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
		}
		// When nothing is missing, initSdk runs immediately; otherwise it runs later from
		// onRequestPermissionsResult.
		if (mNeedRequestPMSList.size() == 0) {
			//全部权限都已获取

			initSdk();
		} else {
			// Sized to the list, for example 2 when only storage and location are missing.
			String[] permissions = new String[mNeedRequestPMSList.size()];
			mNeedRequestPMSList.toArray(permissions);
			ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS_CODE);
		}
	}

	//权限请求结果回调
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// initSdk runs whether or not the permissions were granted, because both branches below
		// are empty.
		if (requestCode == REQUEST_PERMISSIONS_CODE) {
			if (hasNecessaryPMSGranted()) {
				//权限获取成功
			} else {
				//权限获取失败
			}

			initSdk();
		}
	}

	//广告必须权限校验
	private boolean hasNecessaryPMSGranted() {
		// Always true on API 29 and up; below that, only the phone-state permission decides, while
		// storage and location are not checked.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
			return true;
		}

		return false;
	}

	/**
	 * Returns a two-element array; entries stay null when context is null or a lookup throws, for
	 * example index 1 stays null if getMac fails after the device id is read.
	 */
	public static String[] getTestDeviceInfo(Context context) {

		String[] deviceInfo = new String[2];
		if (context != null) {

			try {
				deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
				deviceInfo[1] = DeviceConfig.getMac(context);
				AdSdkUtil.printStatusMsg(" deviceInfo" + deviceInfo[0] + "   " + deviceInfo[1]);
			} catch (Exception e) {

			}
		}
		return deviceInfo;
	}

	// this is used to hide the status bar and make
		// the app go full screen
       protected void hideBottomUIMenu() {
            //隐藏虚拟按键，并且全屏
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
					// Covers API 12 to 18; API 19 and up sets navigation hiding on the window
					// attributes instead, and API 11 or lower changes nothing.
					getWindow().getDecorView().setSystemUiVisibility(View.GONE); //隐藏状态栏，底部任务条
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Window window = getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
                window.setAttributes(params);
            }
        }

    @Override
    public void onBackPressed() {
		// Only logs; super is not called, so this method does not finish the activity.
		Log.d("ttad","onBackPressed应用程序进程退出时");

    }

    public  void initEngine() {
		// The runtime proxy is attached before any option or init call reaches the plugin.
		mProxy = new RuntimeProxy(this);
		mPlugin = new GameEngine(this);
		mPlugin.game_plugin_set_runtime_proxy(mProxy);
		// 是否优先使用本地的引擎和资源
		mPlugin.game_plugin_set_option("localize", "true");
		// 调试的url
		mPlugin.game_plugin_set_option("gameUrl", "http://stand.alone.version/index.js");
		// All options are set before init, and the view is fetched only after init.
		mPlugin.game_plugin_init(3);
		setContentView(mPlugin.game_plugin_get_view());
		isLoad = true;
	}

	public boolean isOpenNetwork(Context context) {
		// When the config turns the network check off, the result is true without querying the
		// system.
		if (!config.GetInstance().m_bCheckNetwork) {
			return true;
		}
		boolean isOpen = true;
		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Offline means no active network, or one that is unavailable or not connected.
		if (connManager.getActiveNetworkInfo() == null || !connManager.getActiveNetworkInfo().isAvailable() || !connManager.getActiveNetworkInfo().isConnected()) {
			isOpen = false;
		}

		return isOpen;
	}

	// 没有网络弹出框
	public void settingNetwork(final Context context, final int type) {
		// The request code passed as type returns in onActivityResult. checkApkUpdate passes
		// AR_CHECK_UPDATE, so coming back from settings reruns the update check.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("连接失败，请检查网络或与开发商联系").setMessage("是否对网络进行设置?");
		builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				try {
					Intent intent = null;
					// 判断手机系统的版本 即API大于10 就是3.0或以上版本
					if (Integer.valueOf(android.os.Build.VERSION.SDK) > Build.VERSION_CODES.GINGERBREAD_MR1) {
						intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
					} else {
						intent = new Intent();
						intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.WirelessSettings"));
						intent.setAction("android.intent.action.VIEW");
					}
					((Activity) context).startActivityForResult(intent, type);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Choosing no closes the dialog and finishes the activity given as context.
				dialog.cancel();
				((Activity) context).finish();
			}
		});
		AlertDialog dialog = builder.create();
		// Touching outside does not dismiss the dialog, so the user has to pick a button.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	
	/**
	 * 检测是否有更新，回调值为1时继续进入游戏
	 */
	public void checkApkUpdate(final Context context, final ValueCallback<Integer> callback) {
		if (isOpenNetwork(context)) {
			// 根据cfg中的变量IsHandleUpdateAPK判断是否需要检查是否有更新
			if (!"0".equals(config.GetInstance().getProperty("IsHandleUpdateAPK", "0"))) {
				Log.e("0", "==============Java流程 checkApkUpdate");
				new AutoUpdateAPK(context, new ValueCallback<Integer>() {
					@Override
					public void onReceiveValue(Integer retval) {
						Log.e("", ">>>>>>>>>>>>>>>>>>");
						// Whatever AutoUpdateAPK reports is forwarded unchanged.
						callback.onReceiveValue(retval);
					}
				});
			} else {
				Log.e("0", "==============Java流程 checkApkUpdate 不许要自己管理update");
				callback.onReceiveValue(1);
			}
		} else {
			// Offline, the callback is never called; the flow resumes in onActivityResult after
			// the settings screen.
			settingNetwork(context, AR_CHECK_UPDATE);
		}
	}

	/**
	 * 检查更新
	 *
	 */
	public void checkApkUpdate(final Context context) {
		// The config must be loaded first, because isOpenNetwork and the update check both read
		// it.
		InputStream cfgStream = this.getClass().getResourceAsStream("/assets/config.ini");
		config.GetInstance().init(cfgStream);

		checkApkUpdate(context, new ValueCallback<Integer>() { // 自定义的检测更新的方法
			@Override
			public void onReceiveValue(Integer value) {
				// A value of 1 builds the engine and sets up ads again; any other value closes the
				// activity.
				if (value == 1) {
					// 没有更新，直接进行游戏
					initEngine();

					addMainView();
				} else {
					finish(); // 有更新，直接finish
				}
			}
		});
	}

	public void addMainView() {
		DeviceIdUtil.getDeviceId(this);
		// Set before AdSdkUtil.init so that code reading mainActivity during init sees this
		// activity.
		AdSdkUtil.mainActivity = this;
		AdSdkUtil.init(this);
		AdSdkUtil.initView(0,  0, 50,100);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			// Only this request code is handled, and the update check reruns whatever resultCode
			// the settings screen returns.
			case AR_CHECK_UPDATE:
				checkApkUpdate(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The engine is paused only after initEngine has finished; the same guard applies to
		// resume and destroy.
		if (isLoad) {
			mPlugin.game_plugin_onPause();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isLoad) {
			mPlugin.game_plugin_onResume();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (isLoad) {
			mPlugin.game_plugin_onDestory();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AdSdkUtil.mainActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {

				}
			});
			// The exit callback shuts down the ad manager, then ends the process; exceptions are
			// only printed.
			GameCenterSDK.getInstance().onExit(this, new GameExitCallback() {
				@Override
				public void exitGame() {
					try {
						MobAdManager.getInstance().exit(MainActivity.this);
						AppUtil.exitGameProcess(MainActivity.this);
					} catch (Exception exception) {
						exception.printStackTrace();
					}
				}
			});

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	// 返回键按下时弹出退出确认
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the down event of the back key is consumed here, so it never reaches onKeyDown; the
		// up event and all other keys go to super.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				GameCenterSDK.getInstance().onExit(this, new GameExitCallback() {
					@Override
					public void exitGame() {
						try {
							MobAdManager.getInstance().exit(MainActivity.this);
							AppUtil.exitGameProcess(MainActivity.this);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}
}
