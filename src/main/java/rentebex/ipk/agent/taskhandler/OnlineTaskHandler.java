/*
 * Holds the server's online settings as one JSON object, replaced whole when /online answers.
 * Readers see an empty object until then, so flags read false and values read empty.
 */
package rentebex.ipk.agent.taskhandler;

import android.util.Log;

import org.json.JSONObject;

import rentebex.ipk.general.RUtils;

/**
 * 在线参数：审核开关、公告、反馈与更多游戏地址
 */
public class OnlineTaskHandler
{
	/**
	 * Written on the RUtils request thread and read on others; volatile makes each reader see the
	 * latest object.
	 */
	private static volatile JSONObject mOnline = new JSONObject();

	public static void update()
	{
		RUtils.request("/online", new RUtils.RequestListener()
		{
			@Override
			public void onResult(JSONObject result)
			{
				mOnline = result;
			}

			@Override
			public void onError(Exception e)
			{
				// On failure the previous settings stay in place.
				Log.e("KengSDK", "在线参数获取失败：" + e);
			}
		});
	}

	/** 获取到在线参数前为 false */
	public static boolean isReview()
	{
		return mOnline.optBoolean("review");
	}

	public static String getValue(String key)
	{
		// Returns "" for a missing key, never null.
		return mOnline.optString(key);
	}
}
