/*
 * Stores the game activity, which the rest of the SDK reads through RUtils, then starts the
 * background fetch of online settings. It must run before the other handlers.
 */
package rentebex.ipk.agent;

import android.app.Activity;

import rentebex.ipk.agent.taskhandler.OnlineTaskHandler;
import rentebex.ipk.general.RUtils;

public class KengSDK
{
	/**
	 * 初始化：保存游戏的 Activity，后台获取在线参数
	 */
	public static void init(Activity activity)
	{
		RUtils.setContext(activity);
		OnlineTaskHandler.update();
	}
}
