package com.melsatix.ad.sdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.melsatix.ad.sdk.PluginServiceInterface;
import com.melsatix.ad.sdk.plugin.KsyunPluginManager;

public class AdProxyService extends Service {
    private static final String TAG = "AdProxyService";

    private PluginServiceInterface mPluginServiceInterface;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate: ");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand: ");
        if (mPluginServiceInterface == null) {
            initPluginService();
        }
        super.onStartCommand(intent, flags, startId);
        return mPluginServiceInterface != null ? mPluginServiceInterface.onStartCommand(intent, flags, startId) : 0;
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy: ");
        super.onDestroy();
        if (mPluginServiceInterface != null) {
            mPluginServiceInterface.onDestroy();
        }
    }

    private void initPluginService() {
        // 实例化Service的代理对象
        mPluginServiceInterface = KsyunPluginManager.getInstance(getApplicationContext())
                .getPluginServiceInterface();

        if (mPluginServiceInterface != null) {
            // 获取代理对象的管理权,由代理对象来控制Service的生命周期
            mPluginServiceInterface.setProxy(this);
            mPluginServiceInterface.onCreate();
        }else{
            Log.d(TAG, "initPluginService: mPluginServiceInterface is null");
        }
    }
}
