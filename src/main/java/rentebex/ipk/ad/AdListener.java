/*
 * Callbacks for AdTaskHandler's plugin load and pause ad; every failure arrives as one string.
 */
package rentebex.ipk.ad;

/**
 * 广告回调
 */
public interface AdListener
{
	void onShow();

	void onError(String meg);

	void onDismissed();

	void onClick();

	void onDataResuest();

	void onDownload();

	void onActive();
}
