/*
 * Connects the game to the ad plugin's API. initAD loads the plugin, then starts the proxy
 * service, shows the banner and posts loadNativeAd to the main thread. Every later method relies
 * on mAdApi and mActivity set there. Video and pause ads report an error when the plugin is not
 * loaded, and the native-ad click needs data from loadNativeAd. Results reach the game through the
 * listener fields, which must be set before the matching call.
 */
package rentebex.ipk.agent.taskhandler;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import com.melsatix.ad.sdk.IKsyunAdApi;
import com.melsatix.ad.sdk.SplashAd;
import com.melsatix.ad.sdk.SplashAdListener;
import com.melsatix.ad.sdk.plugin.KsyunPluginManager;
import com.melsatix.ad.sdk.service.AdProxyService;

import rentebex.ipk.ad.ADNativeData;
import rentebex.ipk.ad.AdListener;
import rentebex.ipk.ad.AdRewarListener;
import rentebex.ipk.ad.NativeDataListener;
import rentebex.ipk.general.RUtils;

/**
 * 广告：横幅、原生、激励视频、暂停广告，由广告插件提供
 */
public class AdTaskHandler
{
	/**
	 * Created on first use and shared by every caller, so the ad state below is app-wide.
	 */
	private static AdTaskHandler mInstance;

	/**
	 * Taken from RUtils.getContext in initAD, so KengSDK.init must have stored the activity first.
	 */
	private Activity mActivity;
	/**
	 * Stays null until a plugin load succeeds and yields a proxy. The null checks in showVideoAd
	 * and showPauseAd depend on this.
	 */
	private IKsyunAdApi mAdApi;
	private SplashAd mBannerAd;
	/**
	 * Null until loadNativeAd runs and again after closeNativeAd. clickNativeAd forwards a click
	 * only while it is set.
	 */
	private ADNativeData mNativeData;
	private AdListener mAdListener;
	private AdRewarListener mAdRewarListener;
	private NativeDataListener mNativeDataListener;

	public static AdTaskHandler getInstance()
	{
		if (mInstance == null)
			mInstance = new AdTaskHandler();
		return mInstance;
	}

	/**
	 * 加载广告插件，展示横幅，随后加载原生广告
	 */
	public void initAD(AdListener listener)
	{
		mAdListener = listener;
		mActivity = (Activity) RUtils.getContext();
		final KsyunPluginManager manager = KsyunPluginManager.getInstance(mActivity);
		manager.loadPlugin(mActivity, new KsyunPluginManager.PluginManagerListener()
		{
			@Override
			public void onLoadPluginSuccess()
			{
				// A plugin without an SDK proxy reports an error and stops before the service
				// start, the banner and the native ad.
				mAdApi = manager.getPluginSdkProxy();
				if (mAdApi == null)
				{
					mAdListener.onError("广告插件无SDK");
					return;
				}
				// The proxy service is started before the banner, so it is the first service
				// intent the app queues after init.
				mActivity.startService(new Intent(mActivity, AdProxyService.class));
				mBannerAd = mAdApi.showBannerAd(mActivity);
				// The native ad is posted, not called directly, so it is read on the main thread
				// after this load callback has returned.
				new Handler(Looper.getMainLooper()).post(new Runnable()
				{
					@Override
					public void run()
					{
						loadNativeAd();
					}
				});
			}

			@Override
			public void onLoadPluginFailure(int errorCode, String errorMsg)
			{
				// Failures are passed on as "code_message"; code 3 with message "x" becomes "3_x".
				mAdListener.onError(errorCode + "_" + errorMsg);
			}
		});
	}

	private void loadNativeAd()
	{
		// optString gives "" for each missing key, so absent fields become empty strings rather
		// than nulls.
		JSONObject ad = mAdApi.getNativeAd();
		mNativeData = new ADNativeData();
		mNativeData.adName = ad.optString("adName");
		mNativeData.title = ad.optString("title");
		mNativeData.content = ad.optString("content");
		mNativeData.imagePath = ad.optString("image");
		// When no listener is set yet, the data is only stored. Setting a listener later does not
		// redeliver it.
		if (mNativeDataListener != null)
			mNativeDataListener.onNativeData(mNativeData);
	}

	public void setNativeDataListener(NativeDataListener listener)
	{
		mNativeDataListener = listener;
	}

	public void setAdRewardListener(AdRewarListener listener)
	{
		mAdRewarListener = listener;
	}

	public void showVideoAd()
	{
		// Before the plugin has loaded, the reward listener hears onError at once and nothing is
		// shown.
		if (mAdApi == null)
		{
			mAdRewarListener.onError();
			return;
		}
		mAdApi.showVideoAd(mActivity, new SplashAdListener()
		{
			@Override
			public void onSplashAdShowSuccess(String uuid)
			{
			}

			@Override
			public void onSplashAdShowEnd(String uuid)
			{
				// The reward is given only when playback ends; show success and clicks are
				// ignored.
				mAdRewarListener.onRewar();
			}

			@Override
			public void onSplashAdClicked(String uuid)
			{
			}

			@Override
			public void onSplashAdShowFailed(int code, String error)
			{
				mAdRewarListener.onError();
			}
		});
	}

	/**
	 * 暂停广告，展示、关闭与失败经 AdListener 回调
	 */
	public void showPauseAd()
	{
		if (mAdApi == null)
		{
			// The error goes through the AdListener that initAD stored, so initAD must have been
			// called.
			mAdListener.onError("广告插件未加载");
			return;
		}
		mAdApi.showPauseAd(mActivity, new SplashAdListener()
		{
			@Override
			public void onSplashAdShowSuccess(String uuid)
			{
				mAdListener.onShow();
			}

			@Override
			public void onSplashAdShowEnd(String uuid)
			{
				mAdListener.onDismissed();
			}

			@Override
			public void onSplashAdClicked(String uuid)
			{
				mAdListener.onClick();
			}

			@Override
			public void onSplashAdShowFailed(int code, String error)
			{
				// Failures use the same "code_error" joining as the plugin load errors.
				mAdListener.onError(code + "_" + error);
			}
		});
	}

	public void clickNativeAd()
	{
		// Clicks are forwarded only while native data is held, so after closeNativeAd a click
		// starts nothing.
		if (mNativeData != null)
			mAdApi.clickNativeAd(mActivity);
	}

	public void closeNativeAd()
	{
		// Only the data is forgotten; the plugin is not told.
		mNativeData = null;
	}

	public void closeBannerAd()
	{
		// Hides the banner and destroys it, then clears the field so a second close does nothing.
		if (mBannerAd != null)
		{
			mBannerAd.hideAd();
			mBannerAd.onDestroy();
			mBannerAd = null;
		}
	}
}
