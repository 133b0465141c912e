package demo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game under Robolectric, the Android host here. As the engine's script bridge it hides
 * the splash and agrees to the privacy terms, grants the permissions asked for as a player would,
 * and prints every CallBackToJS that reaches the game. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		JSBridge.hideSplash();
		AdSdkUtil.AgreePrivacy();

		PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
		activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
				new int[request.requestedPermissions.length]);
		shadowOf(Looper.getMainLooper()).idle();

		for (ShadowLog.LogItem call : ShadowLog.getLogsForTag("CallBackToJS")) {
			System.out.println("CallBackToJS " + call.msg);
		}
	}
}
