/*
 * Tests the ad plugin host through the extension. After init, the plugin's classes and drawables
 * resolve, and the proxy service keeps one plugin service across starts. Proxy activities with no
 * plugin activity finish at once, and a proxy activity shows the plugin's view with the plugin's
 * resources. Each test starts from call("init") on the game activity that the shared base
 * provides.
 */
package com.melsatix.ad.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melsatix.ad.plugin.ui.AdActivity;
import com.melsatix.ad.sdk.plugin.KsyunPluginManager;
import com.melsatix.ad.sdk.service.AdProxyService;
import com.melsatix.ad.sdk.ui.AdPermissionProxyActivity;
import com.melsatix.ad.sdk.ui.AdProxyActivity;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import flash.dorletor.agent.ExtensionTestBase;

/** The ad SDK's plugin host: loading, the proxy activities and the proxy service. */
public class AdPluginTest extends ExtensionTestBase {

	@Test
	public void pluginLoadsItsClassesAndDrawables() throws Exception {
		call("init");
		KsyunPluginManager manager = KsyunPluginManager.getInstance(game);
		// A known image name resolves to a bitmap; an unknown name gives null instead of throwing.
		assertTrue(manager.getPluginDrawable("ad_image") instanceof BitmapDrawable);
		assertNull(manager.getPluginDrawable("no_such_image"));
		// A plugin class name yields the plugin's activity object; an unknown name gives null.
		assertTrue(manager.getPluginActivityInterface(AdActivity.class.getName()) instanceof AdActivity);
		assertNull(manager.getPluginActivityInterface("com.melsatix.ad.plugin.ui.NoSuchActivity"));
	}

	@Test
	public void serviceStartReachesThePluginService() throws Exception {
		call("init");
		// The first service init starts is the proxy service from AdTaskHandler.initAD.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		ServiceController<AdProxyService> service = Robolectric.buildService(AdProxyService.class, intent).create();
		assertEquals(Service.START_STICKY, service.get().onStartCommand(intent, 0, 1));
		// Read before a second start, so the next assertion proves the same plugin service object
		// is reused rather than recreated.
		Object pluginService = ReflectionHelpers.getField(service.get(), "mPluginServiceInterface");
		service.startCommand(0, 2);
		assertSame(pluginService, ReflectionHelpers.getField(service.get(), "mPluginServiceInterface"));
	}

	@Test
	public void proxyActivitiesWithoutAPluginActivityFinish() throws Exception {
		// as after the process was restarted: the plugin is not loaded
		ReflectionHelpers.setStaticField(KsyunPluginManager.class, "mInstance", null);
		Intent intent = new Intent(game, AdProxyActivity.class)
				.putExtra(AdProxyActivity.KEY_PLUGIN_CLASS_NAME, AdActivity.class.getName());
		// a finished activity goes from onCreate straight to onDestroy
		ActivityController<AdProxyActivity> proxy = Robolectric.buildActivity(AdProxyActivity.class, intent).create();
		// Without a loaded plugin the proxy finishes during onCreate, so the destroy below is the
		// only step left.
		assertTrue(proxy.get().isFinishing());
		proxy.destroy();
		call("init");
		// With the plugin loaded, an unknown plugin class still makes the permission proxy finish.
		intent.setClass(game, AdPermissionProxyActivity.class)
				.putExtra(AdProxyActivity.KEY_PLUGIN_CLASS_NAME, "com.melsatix.ad.plugin.ui.NoSuchActivity");
		ActivityController<AdPermissionProxyActivity> permission =
				Robolectric.buildActivity(AdPermissionProxyActivity.class, intent).create();
		assertTrue(permission.get().isFinishing());
		permission.destroy();
	}

	@Test
	public void proxyActivityHostsThePluginActivity() throws Exception {
		call("init");
		// settle lets the plugin load finish and mAdApi be set, so pause reaches the plugin
		// instead of reporting an error.
		settle();
		call("pause");
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		ActivityController<AdProxyActivity> proxy = Robolectric.buildActivity(AdProxyActivity.class, intent).setup();
		// The proxy activity uses the plugin's resources, so the plugin's layouts and images
		// resolve inside it.
		assertSame(KsyunPluginManager.getInstance(game).getPluginResource(), proxy.get().getResources());
		assertTrue(((ViewGroup) proxy.get().findViewById(android.R.id.content)).getChildAt(0) instanceof ImageView);
		proxy.pause().stop().destroy();
		// Destroying the screen before the ad ends gives ad_show followed by ad_error.
		assertEquals("ad_show", event("ad"));
		assertEquals("ad_error", event("ad"));
	}

	@Test
	public void pluginThatCannotBeFetchedEndsInAdError() throws Exception {
		// A directory at the APK's path makes the copy fail, so init ends in an ad error instead
		// of a load.
		new File(game.getDir("plugin", Context.MODE_PRIVATE), "ksyun_plugin.apk").mkdir();
		call("init");
		assertEquals("ad_error", event("ad"));
	}
}
