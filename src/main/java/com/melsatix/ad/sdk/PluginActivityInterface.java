/*
 * Lists the lifecycle, configuration, key and permission-result callbacks that a proxy activity
 * forwards to an activity object loaded from the plugin. setProxy gives that object the real
 * Activity it runs inside.
 */
package com.melsatix.ad.sdk;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * 插件中的 Activity，由 AdProxyActivity / AdPermissionProxyActivity 代理其生命周期
 */
public interface PluginActivityInterface {

    void setProxy(Activity proxyActivity);

    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onConfigurationChanged(Configuration newConfig);

    boolean onKeyDown(int keyCode, KeyEvent event);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

}
