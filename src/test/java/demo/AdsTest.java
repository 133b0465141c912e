/*
 * Drives the ad calls that the game's scripts make through AdSdkUtil and checks what comes back:
 * the views put into the activity's content, the lines logged under MobAd and NativeAd, and the
 * script callbacks logged under CallBackToJS. Ad loads answer later on the main looper, so each
 * test idles it through TestHost before checking, and most tests launch and log in first. Ad ids
 * are static fields of AdSdkUtil, so the test that changes them puts them back in a finally block.
 */
package demo;

import static demo.TestHost.callbacks;
import static demo.TestHost.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	/** The JSON that the game got through method. */
	private static JSONObject sent(String method) throws Exception {
		String prefix = "demo.AdSdkUtil." + method + "(";
		// Takes the last callback that starts with the qualified method name and an open bracket,
		// then parses the text between that bracket and the final character as JSON; for
		// demo.AdSdkUtil.onNativeOneLoad({...}) that is the object inside. get() throws
		// NoSuchElementException when no such callback was logged, which fails the test.
		String call = callbacks().stream().filter(c -> c.startsWith(prefix)).reduce((a, b) -> b).get();
		return new JSONObject(call.substring(prefix.length(), call.length() - 1));
	}

	@Test
	public void bannerShowsInContentAndHides() throws Exception {
		MainActivity activity = TestHost.launch();
		TestHost.login(activity);
		ViewGroup content = activity.findViewById(android.R.id.content);

		AdSdkUtil.showBanner();
		TestHost.idle();
		// The banner is expected to be the last child added to the content view, and its text is
		// the ad title, "Ad " plus the trimmed placement id.
		TextView banner = (TextView) content.getChildAt(content.getChildCount() - 1);
		assertEquals("Ad " + AdSdkUtil.Banner_ADID.trim(), banner.getText().toString());

		// Showing again replaces the banner instead of stacking a second one.
		AdSdkUtil.showBanner();
		TestHost.idle();
		// The first banner has been taken out of the content, so showing again leaves only the
		// newer one.
		assertNull(banner.getParent());
		banner = (TextView) content.getChildAt(content.getChildCount() - 1);

		AdSdkUtil.hideBanner();
		// No idle comes before this check, so hideBanner must remove the view at once on the
		// calling thread.
		assertNull(banner.getParent());
	}

	@Test
	public void interstitialsLoadAndShow() throws Exception {
		TestHost.login(TestHost.launch());
		AdSdkUtil.showInter();
		AdSdkUtil.showInterVideo();
		TestHost.idle();
		// The whole list is compared, so each interstitial was shown exactly once, in call order.
		assertEquals(Arrays.asList("InterstitialAd " + AdSdkUtil.Inter_ADID + " shown",
				"InterstitialVideoAd " + AdSdkUtil.InterVideo_ADID + " shown"), logs("MobAd"));
	}

	@Test
	public void rewardVideoRewardsOnceAndIsReleased() throws Exception {
		TestHost.login(TestHost.launch());
		AdSdkUtil.loadVideoAd();
		TestHost.idle();
		RewardVideoActivity.Instance().playVideo();
		// The reward callback with 1 is counted rather than merely looked for, so any second
		// reward fails the test.
		assertEquals(1, callbacks().stream().filter("demo.AdSdkUtil.InciteVideoeCloseCallback(1)"::equals).count());
	}

	@Test
	public void nativeAdsSendTheirMaterialAndReport() throws Exception {
		MainActivity activity = TestHost.launch();
		AdSdkUtil.reportAdShowOne();
		AdSdkUtil.reportAdClickTwo();
		AdSdkUtil.reportAdShowThree();
		// Before login no native ad exists, and the report calls must log nothing rather than
		// throw.
		assertEquals(Collections.emptyList(), logs("NativeAd"));

		TestHost.login(activity);
		AdSdkUtil.LoadNativeThree();
		TestHost.idle();
		// Each URL is made from the placement id and a file name: the first and third slots send
		// an image, the second sends its icon.
		assertEquals("stub://ad/" + AdSdkUtil.Native_ADID + "/image.png", sent("onNativeOneLoad").getString("url"));
		assertEquals("stub://ad/" + AdSdkUtil.Native2_ADID + "/icon.png", sent("onNativeTwoLoad").getString("url"));
		assertEquals("stub://ad/" + AdSdkUtil.Native3_ADID + "/image.png", sent("onNativeThreeLoad").getString("url"));
		assertEquals("Ad " + AdSdkUtil.Native3_ADID, sent("onNativeThreeLoad").getString("title"));

		AdSdkUtil.reportAdShowOne();
		AdSdkUtil.reportAdClickOne();
		AdSdkUtil.reportAdShowTwo();
		AdSdkUtil.reportAdClickTwo();
		AdSdkUtil.reportAdShowThree();
		AdSdkUtil.reportAdClickThree();
		// The view named in each log line is the ad container; its toString is compared, so all
		// six reports must use that same container.
		String on = " on " + AdSdkUtil.mAdContainer;
		assertEquals(Arrays.asList("exposure of " + AdSdkUtil.Native_ADID + on, "click on " + AdSdkUtil.Native_ADID + on,
				"exposure of " + AdSdkUtil.Native2_ADID + on, "click on " + AdSdkUtil.Native2_ADID + on,
				"exposure of " + AdSdkUtil.Native3_ADID + on, "click on " + AdSdkUtil.Native3_ADID + on), logs("NativeAd"));
	}

	@Test
	public void loadsBeforeSdkStartFail() throws Exception {
		TestHost.launch();
		// Without login the ad SDK is not started, so every load is refused: only the interstitial
		// and the reward video tell the scripts, as showInterCallback(1) and
		// InciteVideoeErrorCallback(0), while the banner, the interstitial video and the native
		// load send nothing and nothing is shown.
		AdSdkUtil.showBanner();
		AdSdkUtil.showInter();
		AdSdkUtil.showInterVideo();
		AdSdkUtil.loadVideoAd();
		AdSdkUtil.LoadNativeOne();
		TestHost.idle();
		assertEquals(Arrays.asList("demo.AdSdkUtil.showInterCallback(1)", "demo.AdSdkUtil.InciteVideoeErrorCallback(0)"),
				callbacks());
		assertEquals(Collections.emptyList(), logs("MobAd"));
	}

	@Test
	public void setAdIdReplacesNonEmptyIds() throws Exception {
		String banner = AdSdkUtil.Banner_ADID, inter = AdSdkUtil.Inter_ADID, native1 = AdSdkUtil.Native_ADID;
		String reward = AdSdkUtil.Reward_ADID;
		try {
			// An empty string leaves an id as it was, so here only the banner, first native and
			// reward ids change and the interstitial keeps its saved value.
			AdSdkUtil.SetAdID("b1", "", "n1", "", "", "", "r1");
			assertEquals(Arrays.asList("b1", inter, "n1", "r1"),
					Arrays.asList(AdSdkUtil.Banner_ADID, AdSdkUtil.Inter_ADID, AdSdkUtil.Native_ADID, AdSdkUtil.Reward_ADID));
			TestHost.login(TestHost.launch());
			assertEquals("stub://ad/n1/image.png", sent("onNativeOneLoad").getString("url"));
		} finally {
			// Puts the saved ids back; Native2, Native3 and SPLASH were passed empty above, so
			// their current values are passed back unchanged.
			AdSdkUtil.SetAdID(banner, inter, native1, AdSdkUtil.Native2_ADID, AdSdkUtil.Native3_ADID, AdSdkUtil.SPLASH_ADID, reward);
		}
	}
}
