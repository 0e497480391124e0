/*
 * Rewarded-video outcome: onRewar once playback ends, onError when the plugin is missing or
 * showing fails.
 */
package rentebex.ipk.ad;

/**
 * 激励视频回调
 */
public interface AdRewarListener
{
	void onRewar();

	void onError();
}
