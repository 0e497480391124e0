/*
 * Stand-in of the ad service's plugin SDK, which the host loads from the plugin APK
 * (stubs/plugin): it serves no real ads, only its one placeholder image as a banner, a native ad,
 * and video and pause ads shown inside AdProxyActivity.
 */
package com.melsatix.ad.plugin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melsatix.ad.plugin.ui.AdActivity;
import com.melsatix.ad.plugin.ui.PermissionActivity;
import com.melsatix.ad.sdk.IKsyunAdApi;
import com.melsatix.ad.sdk.SplashAd;
import com.melsatix.ad.sdk.SplashAdListener;
import com.melsatix.ad.sdk.plugin.KsyunPluginManager;
import com.melsatix.ad.sdk.ui.AdPermissionProxyActivity;
import com.melsatix.ad.sdk.ui.AdProxyActivity;

import org.json.JSONObject;

import java.util.Map;

public class KsyunAdSdkProxy implements IKsyunAdApi {
    private static final KsyunAdSdkProxy INSTANCE = new KsyunAdSdkProxy();

    /** The listener of the ad that AdActivity shows. */
    public static SplashAdListener sShowingListener;

    public static KsyunAdSdkProxy getInstance() {
        return INSTANCE;
    }

    @Override
    public SplashAd showBannerAd(Activity activity) {
        final ImageView banner = new ImageView(activity);
        banner.setImageDrawable(KsyunPluginManager.getInstance(activity).getPluginResource()
                .getDrawable(R.mipmap.ad_image, null));
        activity.addContentView(banner, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SplashAd() {
            public void showAd() {
                banner.setVisibility(View.VISIBLE);
            }

            public void hideAd() {
                banner.setVisibility(View.GONE);
            }

            public void onDestroy() {
                ((ViewGroup) banner.getParent()).removeView(banner);
            }
        };
    }

    @Override
    public JSONObject getNativeAd() {
        return new JSONObject(Map.of("adName", "placeholder", "title", "Placeholder ad",
                "content", "A stand-in native ad", "image", "ad_image"));
    }

    @Override
    public void clickNativeAd(Activity activity) {
        activity.startActivity(new Intent(activity, AdPermissionProxyActivity.class)
                .putExtra(AdPermissionProxyActivity.KEY_PLUGIN_CLASS_NAME, PermissionActivity.class.getName()));
    }

    @Override
    public void showVideoAd(Activity activity, SplashAdListener listener) {
        show(activity, listener, 15000);
    }

    @Override
    public void showPauseAd(Activity activity, SplashAdListener listener) {
        show(activity, listener, 5000);
    }

    private void show(Activity activity, SplashAdListener listener, long millis) {
        sShowingListener = listener;
        activity.startActivity(new Intent(activity, AdProxyActivity.class)
                .putExtra(AdProxyActivity.KEY_PLUGIN_CLASS_NAME, AdActivity.class.getName())
                .putExtra(AdActivity.KEY_DURATION, millis));
    }
}
