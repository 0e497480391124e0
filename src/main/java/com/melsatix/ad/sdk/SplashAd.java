package com.melsatix.ad.sdk;

/**
 * 开屏广告入口
 */

public interface SplashAd {

    /**
     * 展示广告
     */
    void showAd();

    /**
     * 隐藏广告
     */
    void hideAd();

    /**
     * 在自己Activity或者Service的onDestroy中调用这个API
     */
    void onDestroy();

}
