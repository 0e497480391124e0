/*
 * Lists the callbacks a proxy Service forwards to a service object loaded from the plugin, after
 * setProxy hands over the real Service.
 */
package com.melsatix.ad.sdk;

import android.app.Service;
import android.content.Intent;

/**
 * 插件中的 Service，由 AdProxyService 代理其生命周期
 */
public interface PluginServiceInterface {

    void setProxy(Service proxyService);

    void onCreate();

    int onStartCommand(Intent intent, int flags, int startId);

    void onDestroy();

}
