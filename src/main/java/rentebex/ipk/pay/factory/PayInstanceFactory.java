/*
 * Creates the pay platform for a name by reflection. It returns null when the class is absent or
 * construction fails.
 */
package rentebex.ipk.pay.factory;

import android.content.Context;
import android.util.Log;

import rentebex.ipk.general.RUtils;
import rentebex.ipk.pay.OnPayListener;
import rentebex.ipk.pay.Pay;

/**
 * 按 kengpaysdk.config 的类名创建支付平台
 */
public class PayInstanceFactory
{
	public static Pay newPayInstance(Context context, String payName, OnPayListener listener)
	{
		String className = PayClassMapControler.getPayFullClassName(payName);
		// Checks first so an unknown name logs a clear message instead of a reflection error.
		if (!RUtils.foundClass(className))
		{
			Log.e("KengSDK", "支付SDK不存在：" + payName);
			return null;
		}
		try
		{
			// getConstructor finds only a public (Context, OnPayListener) constructor; any other
			// signature ends in the catch below and gives null.
			return (Pay) Class.forName(className).getConstructor(Context.class, OnPayListener.class)
					.newInstance(context, listener);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
}
