/*
 * Shared setup for the tests: launch resets the static login flag, the player and age properties
 * and the three native ad singletons, so that each test starts from the same state although these
 * statics outlive an activity. login grants both permissions first so that AgreePrivacy goes
 * straight on to sign-in, then idles the main looper, where the SDK answers arrive. logs and
 * callbacks read Robolectric's captured log lines by tag.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.nearme.game.sdk.GameCenterSDK;

import java.util.List;
import java.util.stream.Collectors;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** Launches the game under Robolectric and plays the engine's and the player's part. */
final class TestHost {
	static MainActivity launch() throws ReflectiveOperationException {
		AdSdkUtil.isLogin = false;
		System.setProperty(GameCenterSDK.USER_PROPERTY, "Player1");
		System.setProperty(GameCenterSDK.AGE_PROPERTY, "20");
		for (Class<?> single : new Class<?>[] {NativeOne.class, NativeTwo.class, NativeThree.class}) {
			java.lang.reflect.Field instance = single.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** The scripts' AgreePrivacy, with the permissions granted before. */
	static void login(MainActivity activity) {
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.ACCESS_FINE_LOCATION);
		AdSdkUtil.AgreePrivacy();
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
	}

	static List<String> callbacks() {
		return logs("CallBackToJS");
	}
}
