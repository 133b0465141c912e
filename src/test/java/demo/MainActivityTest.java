/*
 * Checks what MainActivity does around the engine: the full-screen window and splash at launch,
 * the engine's init and lifecycle calls logged under GameEngine, the ad views added to the
 * content, and the update check with and without a network. ENGINE_INIT is the exact init line, so
 * counting it tells how many times the engine was started. It also checks the px2dip rounding and
 * that ExitGame kills the process.
 */
package demo;

import static demo.TestHost.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.renrevik.xxwzdld.nearme.gamecenter.R;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import layaair.game.config.config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private static final String ENGINE_INIT =
			"init proxy=demo.RuntimeProxy options={gameUrl=http://stand.alone.version/index.js, localize=true}";

	@Test
	public void launchShowsSplashEngineViewAndAdContainer() throws Exception {
		MainActivity activity = TestHost.launch();

		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(MainActivity.mSplashDialog.isShowing());
		assertEquals(Arrays.asList(ENGINE_INIT, "resume"), logs("GameEngine"));
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The content holds exactly two children, and the ad root view is the second.
		assertEquals(2, content.getChildCount());
		assertSame(AdSdkUtil.adRootView, content.getChildAt(1));
		assertEquals(R.id.express_container, AdSdkUtil.mAdContainer.getId());
		assertSame(activity, AdSdkUtil.mainActivity);
		// dmscale is the display density itself, compared with no tolerance.
		assertEquals(activity.getResources().getDisplayMetrics().density, AdSdkUtil.dmscale, 0);
		// The window attributes hold hide-navigation with plain immersive, not the sticky set that
		// AgreePrivacy later puts on the decor view.
		assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE,
				activity.getWindow().getAttributes().systemUiVisibility);

		// runOnUiThread runs at once when called on the UI thread, so no idle is needed before the
		// splash is checked.
		JSBridge.hideSplash();
		assertFalse(MainActivity.mSplashDialog.isShowing());
	}

	@Test
	public void lifecycleReachesTheEngine() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// Each lifecycle step reaches the engine once and in order; the first resume comes from
		// setup itself.
		controller.pause().resume().destroy();
		assertEquals(Arrays.asList(ENGINE_INIT, "resume", "pause", "resume", "destroy"), logs("GameEngine"));
	}

	@Test
	public void updateCheckWithNetworkStartsEngineAgain() throws Exception {
		MainActivity activity = TestHost.launch();
		View adRoot = AdSdkUtil.adRootView;

		// With a network the check starts the engine a second time and builds a new ad root view,
		// and the config's IsHandleUpdateAPK reads 0 afterwards.
		activity.checkApkUpdate(activity);

		assertEquals(2, logs("GameEngine").stream().filter(ENGINE_INIT::equals).count());
		assertNotSame(adRoot, AdSdkUtil.adRootView);
		assertEquals("0", config.GetInstance().getProperty("IsHandleUpdateAPK", null));
	}

	@Test
	public void updateServerAnswerGoesOnToTheCallback() throws Exception {
		MainActivity activity = TestHost.launch();
		// With IsHandleUpdateAPK set to 1 the check asks the update server, whose answer is posted
		// to the main looper, so the callback sees 1 only after idling.
		config.GetInstance().init(new ByteArrayInputStream("IsHandleUpdateAPK=1\n".getBytes()));
		AtomicInteger answer = new AtomicInteger();

		activity.checkApkUpdate(activity, answer::set);
		assertEquals(0, answer.get());
		TestHost.idle();
		assertEquals(1, answer.get());
	}

	@Test
	public void updateCheckWithoutNetworkAsksForSettings() throws Exception {
		MainActivity activity = TestHost.launch();
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		// The real network info is kept so that it can be restored later; null makes the check see
		// no network.
		shadowOf(connectivity).setActiveNetworkInfo(null);

		activity.checkApkUpdate(activity);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("连接失败，请检查网络或与开发商联系", shadowOf(dialog).getTitle());
		// The positive button opens the wireless settings for a result, with AR_CHECK_UPDATE as
		// the request code.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestHost.idle();
		IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.intent.getAction());
		assertEquals(MainActivity.AR_CHECK_UPDATE, settings.requestCode);

		shadowOf(connectivity).setActiveNetworkInfo(network);
		// Coming back from settings with a network runs the check again, which starts the engine a
		// second time.
		shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, new Intent());
		assertEquals(2, logs("GameEngine").stream().filter(ENGINE_INIT::equals).count());

		shadowOf(connectivity).setActiveNetworkInfo(null);
		activity.checkApkUpdate(activity);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The negative button of the no-network dialog finishes the activity.
		TestHost.idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void px2dipRoundsToNearestDip() {
		Context context = RuntimeEnvironment.getApplication();
		// At xhdpi the density is 2, and px2dip rounds to the nearest whole dip: 301 / 2 = 150.5
		// gives 151, while 300.9 / 2 = 150.45 gives 150.
		assertEquals(151, AdSdkUtil.px2dip(context, 301));
		assertEquals(150, AdSdkUtil.px2dip(context, 300.9f));
	}

	@Test
	public void exitGameEndsTheProcess() {
		// Cleared first so that the kill seen is the one ExitGame makes.
		ShadowProcess.clearKilledProcesses();
		AdSdkUtil.ExitGame();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
