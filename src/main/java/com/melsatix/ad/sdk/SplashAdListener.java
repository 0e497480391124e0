package com.melsatix.ad.sdk;

/**
 * 广告回调
 */

public interface SplashAdListener {

    /**
     * 广告展示成功回调
     */
    void onSplashAdShowSuccess(String uuid);

    /**
     * 广告结束回调
     */
    void onSplashAdShowEnd(String uuid);

    /**
     * 广告点击回调
     */
    void onSplashAdClicked(String uuid);

    /**
     * 广告展示失败回调
     */
    void onSplashAdShowFailed(int code, String error);

}
