package rentebex.ipk.pay;

import java.net.URLEncoder;

import org.json.JSONObject;

import rentebex.ipk.general.RUtils;

/**
 * 服务器订单验证
 */
public class PayApi
{
	public static void verify(final String orderId, final IPayApiCallBack callBack)
	{
		RUtils.EXECUTOR.execute(new Runnable()
		{
			@Override
			public void run()
			{
				JSONObject result;
				try
				{
					result = RUtils.request("/verify?orderId=" + URLEncoder.encode(orderId, "UTF-8"));
				}
				catch (Exception e)
				{
					callBack.onError(-1, e.toString());
					return;
				}
				callBack.onCallBack(result.optInt("code", -1), result.optString("msg"));
			}
		});
	}
}
