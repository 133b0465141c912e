/*
 * Checks the login path that the scripts start with AgreePrivacy: the immersive window, the
 * permission request, the player sign-in and age check, and appLoginCallBack, which carries 1 on
 * success and 0 on each failure. It also covers role reporting, the leisure page, the back-key
 * exit dialog and the test device info. TestHost.launch sets the player and age system properties
 * to Player1 and 20, and single tests clear or change them to reach the other branches.
 */
package demo;

import static demo.TestHost.callbacks;
import static demo.TestHost.logs;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;

import com.nearme.game.sdk.GameCenterSDK;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	private static final String LOGIN_OK = "demo.AdSdkUtil.appLoginCallBack(1)";
	private static final String LOGIN_FAILED = "demo.AdSdkUtil.appLoginCallBack(0)";

	@Test
	public void agreePrivacyAsksPermissionsThenLogsIn() throws Exception {
		MainActivity activity = TestHost.launch();
		AdSdkUtil.AgreePrivacy();

		int immersive = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		// AgreePrivacy is expected to put all six immersive flags on the decor view as well as ask
		// for both permissions.
		assertEquals(immersive, activity.getWindow().getDecorView().getSystemUiVisibility());
		assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION},
				shadowOf(activity).getLastRequestedPermission().requestedPermissions);
		TestHost.idle();
		// While the permission request is open nothing reaches the scripts, even after idling.
		assertEquals(Collections.emptyList(), callbacks());

		// An answer with empty arrays is enough for the login to go on.
		activity.onRequestPermissionsResult(100, new String[0], new int[0]);
		TestHost.idle();

		assertEquals("Player1", DeviceIdUtil.playerName);
		assertNotNull(DeviceIdUtil.playerId);
		assertTrue(ShadowToast.showedToast("登录成功"));
		assertTrue(logs("ttad").contains("已实名且已成年，尽情玩游戏吧~"));
		assertTrue(callbacks().contains(LOGIN_OK));
		// A successful login also loads the first two native ads, which report back to the
		// scripts.
		assertTrue(callbacks().stream().anyMatch(c -> c.startsWith("demo.AdSdkUtil.onNativeOneLoad(")));
		assertTrue(callbacks().stream().anyMatch(c -> c.startsWith("demo.AdSdkUtil.onNativeTwoLoad(")));
		assertTrue(AdSdkUtil.isLogin);

		Object request = shadowOf(activity).getLastRequestedPermission();
		AdSdkUtil.AgreePrivacy();
		// A second AgreePrivacy after login asks for nothing new: the last request is still the
		// very same object.
		assertSame(request, shadowOf(activity).getLastRequestedPermission());
	}

	@Test
	public void grantedPermissionsStartSdkAtOnce() throws Exception {
		MainActivity activity = TestHost.launch();
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.ACCESS_FINE_LOCATION);

		AdSdkUtil.AgreePrivacy();
		TestHost.idle();

		// With both permissions already granted nothing is requested, and the login goes on at
		// once.
		assertNull(shadowOf(activity).getLastRequestedPermission());
		assertTrue(callbacks().contains(LOGIN_OK));
	}

	@Test
	public void failuresOnTheWaySendLoginZero() throws Exception {
		MainActivity activity = TestHost.launch();
		// With no player property the sign-in fails, a toast shows why, and exactly one failed
		// login callback is sent.
		System.clearProperty(GameCenterSDK.USER_PROPERTY);
		TestHost.login(activity);
		assertEquals(Collections.singletonList(LOGIN_FAILED), callbacks());
		assertTrue(ShadowToast.showedToast("no player signed in on this device"));
		assertFalse(AdSdkUtil.isLogin);

		// Each later step called on its own, first the token step and then the user-info step with
		// a forged token, adds one more failed login callback and nothing else.
		AdSdkUtil.doGetTokenAndSsoid();
		TestHost.idle();
		assertEquals(Arrays.asList(LOGIN_FAILED, LOGIN_FAILED), callbacks());

		AdSdkUtil.doGetUserInfoByCpClient("forged-token", "1");
		TestHost.idle();
		assertEquals(Arrays.asList(LOGIN_FAILED, LOGIN_FAILED, LOGIN_FAILED), callbacks());
	}

	@Test
	public void verifiedInfoBranchesOnAge() throws Exception {
		TestHost.launch();
		// An age of 12 takes the under-age branch; once the property is cleared the other branch
		// logs its own message, both without any login.
		System.setProperty(GameCenterSDK.AGE_PROPERTY, "12");
		AdSdkUtil.getVerifiedInfo();
		TestHost.idle();
		System.clearProperty(GameCenterSDK.AGE_PROPERTY);
		AdSdkUtil.getVerifiedInfo();
		TestHost.idle();
		assertEquals(Arrays.asList("已实名但未成年，CP开始处理防沉迷", "resultMsg+还可以继续玩游戏"), logs("ttad"));
	}

	@Test
	public void roleReportAndLeisurePage() throws Exception {
		MainActivity activity = TestHost.launch();
		AdSdkUtil.sendRoleInfo("r1", "Hero", 12.9);
		TestHost.idle();
		// Before login the role report only logs a not-logged-in line.
		assertEquals(Collections.singletonList("sendRoleInfonot logged in"), logs("ttad"));

		TestHost.login(activity);
		AdSdkUtil.sendRoleInfo("r1", "Hero", 12.9);
		TestHost.idle();
		AdSdkUtil.jumpLeisureSubject();
		assertTrue(logs("ttad").contains("sendRoleInfo success"));
		// The level 12.9 is reported as 12, so its fraction is dropped.
		assertEquals(Arrays.asList("role reported: role r1 Hero level 12 in default/default/default", "leisure page opened"),
				logs("GameCenterSDK"));
	}

	@Test
	public void backKeyConfirmedClosesAdsAndEndsGame() throws Exception {
		MainActivity activity = TestHost.launch();
		// Without login the back key does not finish the activity and only logs.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		assertEquals(Collections.singletonList("onBackPressed应用程序进程退出时"), logs("ttad"));

		// The exit is repeated for a back key sent through dispatchKeyEvent and one sent through
		// onKeyDown, each on a newly launched activity, because the earlier one has finished.
		for (boolean throughDispatch : new boolean[] {true, false}) {
			activity = TestHost.launch();
			TestHost.login(activity);
			// Killed pids are cleared first so that wasKilled sees only this round's kill.
			ShadowProcess.clearKilledProcesses();
			KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
			// Both paths must report the key as handled and open a confirm dialog, whose positive
			// button is then pressed.
			assertTrue(throughDispatch ? activity.dispatchKeyEvent(back) : activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
			((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			TestHost.idle();
			assertTrue(activity.isFinishing());
			assertTrue(ShadowProcess.wasKilled(Process.myPid()));
			// After the exit a native load no longer answers the scripts.
			AdSdkUtil.LoadNativeThree();
			TestHost.idle();
			assertTrue(callbacks().stream().noneMatch(c -> c.contains("onNativeThreeLoad")));
		}
	}

	@Test
	public void testDeviceInfoComesFromUmeng() throws Exception {
		// A null context gives an array of two nulls rather than an exception; with a launched
		// activity both entries are set.
		assertArrayEquals(new String[2], MainActivity.getTestDeviceInfo(null));
		String[] info = MainActivity.getTestDeviceInfo(TestHost.launch());
		assertNotNull(info[0]);
		assertNotNull(info[1]);
	}
}
