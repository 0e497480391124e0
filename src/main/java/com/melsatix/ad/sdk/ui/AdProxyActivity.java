package com.melsatix.ad.sdk.ui;

import android.app.Activity;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.KeyEvent;

import com.melsatix.ad.sdk.PluginActivityInterface;
import com.melsatix.ad.sdk.plugin.KsyunPluginManager;

public class AdProxyActivity extends Activity {
    private static final String TAG = "AdProxyActivity";
    public static final String KEY_PLUGIN_CLASS_NAME = "plugin_class_name";

    private PluginActivityInterface mPluginInterface;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();

        // 获取要加载的Activity类名
        String className = bundle.getString(KEY_PLUGIN_CLASS_NAME);

        // 实例化Activity的代理对象
        mPluginInterface = KsyunPluginManager.getInstance(getApplicationContext())
                .getPluginActivityInterface(className);

        if (mPluginInterface != null) {
            // 获取代理对象的管理权,由代理对象来控制Activity的生命周期
            mPluginInterface.setProxy(this);
            mPluginInterface.onCreate(bundle);
        }else{
            Log.d(TAG, "onCreate: mPluginInterface is null");
            finish();
        }
    }

    /**
     * 重写resources和assetManager，使用插件中的资源
     */
    @Override
    public AssetManager getAssets() {
        return KsyunPluginManager.getInstance(this).getAssetManager();
    }

    @Override
    public Resources getResources() {
        Resources resources = KsyunPluginManager.getInstance(this).getPluginResource();
        return resources != null ? resources : super.getResources();
    }


    @Override
    public void onResume() {
        mPluginInterface.onResume();
        super.onResume();
    }

    @Override
    public void onStart() {
        mPluginInterface.onStart();
        super.onStart();
    }

    @Override
    public void onPause() {
        mPluginInterface.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        mPluginInterface.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (mPluginInterface != null) {
            mPluginInterface.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        mPluginInterface.onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        mPluginInterface.onKeyDown(keyCode, event);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        mPluginInterface.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        mPluginInterface.onRestart();
        super.onRestart();
    }
}
