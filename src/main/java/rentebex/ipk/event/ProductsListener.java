/*
 * Exchange outcome: onFinish with code 0 and the reply, onFailure with the server's code or -1.
 */
package rentebex.ipk.event;

import org.json.JSONObject;

/**
 * 兑换码结果
 */
public interface ProductsListener
{
	void onFinish(int code, JSONObject object);

	void onFailure(int code, String msg);
}
