/*
 * Tests every ActionScript function through the extension's context against a local server started
 * once for the class. Most tests call init first; those that need the online settings or the
 * loaded plugin also call settle. Results are checked through status events, dialogs, toasts,
 * started activities and the game's views.
 */
package flash.dorletor.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.EditText;

import com.melsatix.ad.plugin.ui.AdActivity;
import com.melsatix.ad.plugin.ui.PermissionActivity;
import com.melsatix.ad.sdk.ui.AdPermissionProxyActivity;
import com.melsatix.ad.sdk.ui.AdProxyActivity;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import billing.BillingStandIn;
import rentebex.ipk.pay.manager.PayManager;

/** The functions that ActionScript calls, through the extension's context. */
public class ExtensionTest extends ExtensionTestBase {

	@BeforeClass
	public static void start() throws Exception {
		// RUtils.request reads the server address from meta-data, so every test talks to this one
		// local server.
		startServer();
	}

	private ViewGroup content() {
		return game.findViewById(android.R.id.content);
	}

	@Test
	public void initSendsRecommendsAndNativeAdAndShowsBanner() throws Exception {
		call("init");
		// The recommends event carries the server's reply as JSON text.
		assertEquals("Sky Racer", new JSONObject(event("recommends")).getJSONArray("games").getJSONObject(0).getString("name"));
		JSONObject ad = new JSONObject(event("nativeAd"));
		// The native-ad event carries the plugin image name and a local PNG path written by
		// BitmapDataHandler, here 64 pixels wide.
		assertEquals("ad_image", ad.getString("url"));
		assertEquals(64, BitmapFactory.decodeFile(ad.getString("imagePath")).getWidth());
		// The banner is added as the only child of the game's content view.
		assertEquals(1, content().getChildCount());
		// init also sets up payment, so the configured platform is registered with PayManager.
		assertTrue(PayManager.getInstance().getPayAtName("Oppo") instanceof BillingStandIn);

		call("closeBannerAd");
		assertEquals(0, content().getChildCount());
	}

	@Test
	public void isReviewAnswersTheServersFlag() throws Exception {
		call("init");
		// Without settle, isReview would read the empty settings and answer false.
		settle();
		assertEquals("true", call("isReview").toString());
	}

	@Test
	public void exchangeRedeemsACodeOnce() throws Exception {
		call("init");
		// The first redemption returns products. Repeating the same code, or using an unknown one,
		// gives "error".
		call("exchange", "VIP888");
		assertEquals(1000, new JSONObject(event("exchange")).getJSONObject("products").getInt("gold"));
		call("exchange", "VIP888");
		assertEquals("error", event("exchange"));
		call("exchange", "NO-SUCH-CODE");
		assertEquals("error", event("exchange"));
	}

	@Test
	public void exchangeMenuRedeemsTheTypedCode() throws Exception {
		call("init");
		call("exchangeMenu");
		// Confirming with empty input only shows the toast, so no exchange event is ever sent.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals("兑换码不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(codes().contains("exchange"));

		call("exchangeMenu");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("SPRING");
		// The typed code is trimmed and sent, and its products come back in the event.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(10, new JSONObject(event("exchange")).getJSONObject("products").getInt("diamond"));
	}

	@Test
	public void videoAdWatchedToItsEndRewards() throws Exception {
		call("init");
		// settle first so mAdApi is set; otherwise showVideoAd reports an error.
		settle();
		call("showVideoAd");
		// The started intent names the proxy activity, and the proxy hosts the plugin's
		// AdActivity.
		AdProxyActivity screen = (AdProxyActivity) launchStarted();
		assertEquals(AdActivity.class.getName(), screen.getIntent().getStringExtra(AdProxyActivity.KEY_PLUGIN_CLASS_NAME));
		// The reward event arrives once playback ends, and the proxy activity then finishes.
		assertEquals("success", event("showVideoAd"));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void nativeAdClickAsksToDownloadUntilClosed() throws Exception {
		call("init");
		// Waits for the native-ad event so the data is held before the click.
		event("nativeAd");
		call("clickNativeAd");
		AdPermissionProxyActivity screen = (AdPermissionProxyActivity) launchStarted();
		assertEquals(PermissionActivity.class.getName(), screen.getIntent().getStringExtra(AdPermissionProxyActivity.KEY_PLUGIN_CLASS_NAME));
		assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
		// Answering the permission request makes the plugin activity open the ad link.
		screen.onRequestPermissionsResult(1, new String[] { "" }, new int[] { 0 });
		assertEquals(PermissionActivity.AD_LINK, shadowOf(screen).getNextStartedActivity().getDataString());

		// Cleared so any activity the next click starts would be detected.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		call("closeNativeAd");
		call("clickNativeAd");
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void pauseAdShowsThenCloses() throws Exception {
		call("init");
		settle();
		call("pause");
		// Showing the started ad screen produces ad_show and then ad_close, in that order.
		launchStarted();
		assertEquals("ad_show", event("ad"));
		assertEquals("ad_close", event("ad"));
	}

	@Test
	public void exitReleasesPayAndFinishes() throws Exception {
		call("init");
		call("exit");
		// exit calls destroy on every registered pay platform before finishing the game.
		assertEquals("destroy", ((BillingStandIn) PayManager.getInstance().getPayAtName("Oppo")).lastCall);
		assertTrue(game.isFinishing());
	}

	@Test
	public void pagesOpenTheSettingsAddresses() throws Exception {
		call("init");
		settle();
		call("feedback");
		call("moreGame");
		call("openMoreGameToAppStore");
		// Started activities are read back newest first, so the store page comes out before the
		// other two.
		Intent store = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.melsatix.ad.sdk", store.getDataString());
		assertEquals("https://example.com/more-games", shadowOf(game).getNextStartedActivity().getDataString());
		assertEquals("https://example.com/feedback", shadowOf(game).getNextStartedActivity().getDataString());
	}

	@Test
	public void announcementShowsInADialog() throws Exception {
		// Before init no activity is stored, so no dialog appears.
		call("openAnnouncement");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		call("init");
		settle();
		call("openAnnouncement");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The dialog message is the announcement from the online settings.
		assertEquals("Server maintenance on Friday 02:00-04:00.", shadowOf(dialog).getMessage());
		// Showing the dialog does not finish the game activity.
		assertFalse(game.isFinishing());
	}
}
