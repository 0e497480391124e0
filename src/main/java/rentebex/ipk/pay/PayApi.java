/*
 * Asks the server's /verify to check an order ID. The reply's code (-1 if missing) and msg go to
 * onCallBack; request errors go to onError with -1.
 */
package rentebex.ipk.pay;

import android.net.Uri;

import org.json.JSONObject;

import rentebex.ipk.general.RUtils;

/**
 * 服务器订单验证
 */
public class PayApi
{
	public static void verify(String orderId, final IPayApiCallBack callBack)
	{
		RUtils.request("/verify?orderId=" + Uri.encode(orderId), new RUtils.RequestListener()
		{
			@Override
			public void onResult(JSONObject result)
			{
				callBack.onCallBack(result.optInt("code", -1), result.optString("msg"));
			}

			@Override
			public void onError(Exception e)
			{
				callBack.onError(-1, e.toString());
			}
		});
	}
}
