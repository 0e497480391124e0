/*
 * Stand-in of the ad plugin's activity base: it keeps its proxy and ignores the lifecycle calls
 * that its subclasses don't need.
 */
package com.melsatix.ad.plugin.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.melsatix.ad.sdk.PluginActivityInterface;

public abstract class PluginActivity implements PluginActivityInterface {
    protected Activity mProxy;

    public void setProxy(Activity proxyActivity) {
        mProxy = proxyActivity;
    }

    public void onCreate(Bundle extras) {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
