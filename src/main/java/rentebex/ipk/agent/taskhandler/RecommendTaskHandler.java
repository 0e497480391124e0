/*
 * Fetches recommended games from /recommends. The listener gets the whole reply with code 0, or a
 * failure message; the activity argument is not used.
 */
package rentebex.ipk.agent.taskhandler;

import android.app.Activity;

import org.json.JSONObject;

import rentebex.ipk.event.RecommendListener;
import rentebex.ipk.general.RUtils;

/**
 * 推荐游戏
 */
public class RecommendTaskHandler
{
	public static void init(Activity activity, final RecommendListener listener)
	{
		RUtils.request("/recommends", new RUtils.RequestListener()
		{
			@Override
			public void onResult(JSONObject result)
			{
				listener.onFinish(0, result);
			}

			@Override
			public void onError(Exception e)
			{
				listener.onFailure("推荐获取失败：" + e);
			}
		});
	}
}
