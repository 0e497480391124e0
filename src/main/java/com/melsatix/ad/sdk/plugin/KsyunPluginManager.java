package com.melsatix.ad.sdk.plugin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.melsatix.ad.sdk.IKsyunAdApi;
import com.melsatix.ad.sdk.PluginActivityInterface;
import com.melsatix.ad.sdk.PluginServiceInterface;
import com.melsatix.ad.sdk.R;
import com.melsatix.ad.sdk.util.KsyunFileUtils;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class KsyunPluginManager {
    private static final String SDK_PROXY_CLASS = "com.melsatix.ad.plugin.KsyunAdSdkProxy";

    private static final String PLUGIN_MIPMAP = "com.melsatix.ad.plugin.R$mipmap";

    // 插件化服务的类名
    private static final String SERVICE_NAME = "com.melsatix.ad.plugin.service.PluginService";

    // 获取单例实例的方法
    private static final String SDK_PROXY_GET_INSTANCE_METHOD = "getInstance";

    private static final String DEX = "dex";

    private static volatile KsyunPluginManager mInstance;

    private static Context mApplicationContext;

    private PackageInfo mPackageInfo;

    private AssetManager mAssetManager;
    private DexClassLoader mPluginClassLoader;
    private Resources mPluginResources;
    private String mDexOutputPath;

    private KsyunPluginManager(Context context) {
        mApplicationContext = context.getApplicationContext();
    }

    public static KsyunPluginManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (KsyunPluginManager.class) {
                if (mInstance == null) {
                    mInstance = new KsyunPluginManager(context);
                }
            }
        }

        return mInstance;
    }

    public Resources getPluginResource() {
        return mPluginResources;
    }

    public AssetManager getAssetManager() {
        return mAssetManager;
    }

    public DexClassLoader getPluginClassLoader() {
        return mPluginClassLoader;
    }

    public void loadPlugin(Context context, final PluginManagerListener pluginLoadListener) {
        KsyunFileUtils.fetchPlugin(context, new KsyunFileUtils.FileOperationListener() {
            @Override
            public void onFileOperateSuccess(String pluginCachePath) {
                Log.d("ad_trace", "init: " + pluginCachePath);
                loadPluginManager(pluginCachePath);
                if (pluginLoadListener != null) {
                    pluginLoadListener.onLoadPluginSuccess();
                }
            }

            @Override
            public void onFileOperateFailure(int errorCode, String errorMsg) {
                if (pluginLoadListener != null) {
                    pluginLoadListener.onLoadPluginFailure(errorCode, errorMsg);
                }
            }
        });
    }

    private void loadPluginManager(String pluginPath) {
        // 获取插件的PackageInfo
        getPluginPackageInfo(pluginPath);
        // 实例化PluginClassLoader,用于加载插件代码
        getPluginDexClassLoader(pluginPath);
        // 反射实例化AssetManager,实现插件中的资源访问
        getPluginResource(pluginPath);
    }

    private void getPluginPackageInfo(String pluginPath) {
        if (mPackageInfo != null) {
            Log.d("ad_trace", "init: mPackageInfo!=null");
            return;
        } else {
            mPackageInfo = mApplicationContext.getPackageManager().getPackageArchiveInfo(pluginPath, PackageManager.GET_ACTIVITIES |
                            PackageManager.GET_SERVICES);
        }
    }

    private void getPluginResource(String pluginPath) {
        if (mPluginResources != null) {
            Log.d("ad_trace", "init: mPluginResources!=null");
            return;
        } else {
            try {
                AssetManager assetManager = AssetManager.class.newInstance();
                Method addAssetPath = assetManager.getClass().getMethod(
                        "addAssetPath", String.class);
                addAssetPath.invoke(assetManager, pluginPath);
                mAssetManager = assetManager;
                Resources superRes = mApplicationContext.getResources();
                mPluginResources = new Resources(assetManager,
                        superRes.getDisplayMetrics(),
                        superRes.getConfiguration());
            } catch (Exception e) {
                Log.e("ad_trace", "AssetManager addAssetPath method is not found");
                e.printStackTrace();
            }
        }
    }

    private void getPluginDexClassLoader(String pluginPath) {
        if (mPluginClassLoader != null) {
            Log.d("ad_trace", "init: mPluginClassLoader!=null");
            return;
        } else {
            File dexOutputDir = mApplicationContext.getDir(DEX, Context.MODE_PRIVATE);
            mDexOutputPath = dexOutputDir.getAbsolutePath();
            mPluginClassLoader = new DexClassLoader(pluginPath,
                    mDexOutputPath, null, mApplicationContext.getClassLoader());
        }
    }

    /**
     * 获取插件化的SDK的代理实例，用于和插件中的SDK进行通信
     *
     * @return the plugin sdk proxy
     */
    public IKsyunAdApi getPluginSdkProxy() {
        IKsyunAdApi proxy = null;
        try {
            if (mPluginClassLoader != null) {
                Class<?> clazz = mPluginClassLoader.loadClass(SDK_PROXY_CLASS);
                Method method = clazz.getMethod(SDK_PROXY_GET_INSTANCE_METHOD);
                proxy = (IKsyunAdApi) method.invoke(null);
            }
        } catch (ClassNotFoundException e) {
            Log.e("ad_trace", "getPluginSdkProxy caused ClassNotFoundException");
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            Log.e("ad_trace", "getPluginSdkProxy caused IllegalAccessException");
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NullPointerException e){
            e.printStackTrace();
        }
        return proxy;
    }

    public Drawable getPluginDrawable(String mipmapName){
        try {
            Class<?> clazz = mPluginClassLoader.loadClass(PLUGIN_MIPMAP);
            Field field = clazz.getDeclaredField(mipmapName);
            int resId = field.getInt(R.id.class);
            return getPluginResource().getDrawable(resId);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e){
            e.printStackTrace();
        } catch (IllegalAccessException e){
            e.printStackTrace();
        } catch (NullPointerException e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 实例化一个Activity实例
     *
     * @param className the class name
     * @return the plugin activity interface
     */
    public PluginActivityInterface getPluginActivityInterface(String className) {
        PluginActivityInterface pluginInterface = null;
        try {
            if (mPluginClassLoader != null) {
                Class<?> pluginClass = mPluginClassLoader.loadClass(className);
                pluginInterface = (PluginActivityInterface) pluginClass.newInstance();
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return pluginInterface;
    }

    /**
     * 实例化插件Sdk Service对象
     *
     * @return the plugin service interface
     */
    public PluginServiceInterface getPluginServiceInterface() {

        PluginServiceInterface pluginInterface = null;

        try {
            if (mPluginClassLoader != null) {
                Class<?> pluginClass = mPluginClassLoader.loadClass(SERVICE_NAME);
                pluginInterface = (PluginServiceInterface) pluginClass.newInstance();
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return pluginInterface;

    }

    /**
     * The interface Plugin manager listener.
     */
    public interface PluginManagerListener {
        /**
         * On load plugin success.
         */
        public void onLoadPluginSuccess();

        /**
         * On load plugin failure.
         *
         * @param errorCode the error code
         * @param errorMsg  the error msg
         */
        public void onLoadPluginFailure(int errorCode, String errorMsg);
    }
}
