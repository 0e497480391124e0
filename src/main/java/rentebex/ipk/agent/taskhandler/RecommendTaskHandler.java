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
		RUtils.EXECUTOR.execute(new Runnable()
		{
			@Override
			public void run()
			{
				JSONObject result;
				try
				{
					result = RUtils.request("/recommends");
				}
				catch (Exception e)
				{
					listener.onFailure("推荐获取失败：" + e);
					return;
				}
				listener.onFinish(0, result);
			}
		});
	}
}
