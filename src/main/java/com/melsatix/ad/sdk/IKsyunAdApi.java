package com.melsatix.ad.sdk;

import android.app.Activity;

import org.json.JSONObject;

/**
 * 插件中广告SDK的接口，由插件的 KsyunAdSdkProxy 实现
 */
public interface IKsyunAdApi {

    /**
     * 在 activity 上展示横幅广告
     */
    SplashAd showBannerAd(Activity activity);

    /**
     * 原生广告数据：adName、title、content、image（插件 mipmap 中的图片名）
     */
    JSONObject getNativeAd();

    /**
     * 原生广告被点击
     */
    void clickNativeAd(Activity activity);

    /**
     * 激励视频，播放完毕回调 onSplashAdShowEnd
     */
    void showVideoAd(Activity activity, SplashAdListener listener);

    /**
     * 暂停广告
     */
    void showPauseAd(Activity activity, SplashAdListener listener);

}
