package demo;

/**
 * Statics that the game's scripts call through the engine.
 */
public class JSBridge {
	public static MainActivity mMainActivity;

	/**
	 * Called by the scripts once the game has loaded. They run off the UI thread, so the splash is
	 * dismissed on it.
	 */
	public static void hideSplash() {
		mMainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				MainActivity.mSplashDialog.dismiss();
			}
		});
	}
}
