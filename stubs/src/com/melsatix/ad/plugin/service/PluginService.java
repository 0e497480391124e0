/*
 * Stand-in of the ad plugin's service, which runs inside AdProxyService: it does no work and asks
 * to be kept running.
 */
package com.melsatix.ad.plugin.service;

import android.app.Service;
import android.content.Intent;

import com.melsatix.ad.sdk.PluginServiceInterface;

public class PluginService implements PluginServiceInterface {
    public void setProxy(Service proxyService) {
    }

    public void onCreate() {
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        return Service.START_STICKY;
    }

    public void onDestroy() {
    }
}
