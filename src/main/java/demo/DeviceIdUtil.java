package demo;

import android.content.Context;
import android.provider.Settings;

/**
 * The device's id, and the player that AdSdkUtil sets at login.
 */
public class DeviceIdUtil {
	public static String playerId;
	public static String playerName;

	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
