/*
 * Recommends outcome: onFinish with the whole server reply, onFailure with a message.
 */
package rentebex.ipk.event;

import org.json.JSONObject;

/**
 * 推荐游戏结果
 */
public interface RecommendListener
{
	void onFinish(int code, JSONObject object);

	void onFailure(String msg);
}
