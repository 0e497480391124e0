/*
 * Pairs a platform name with the Pay that PayInstanceFactory builds for it. The name is kept even
 * when the factory returns null, and PayManager then sees that name as having no Pay.
 */
package rentebex.ipk.pay.manager;

import android.content.Context;
import android.util.Log;

import rentebex.ipk.pay.OnPayListener;
import rentebex.ipk.pay.Pay;
import rentebex.ipk.pay.factory.PayInstanceFactory;

public class PaySingleton
{
	/* 平台名称 */
	private String _payName;
	/* 平台渠道 */
	private Pay _pay;

	public PaySingleton(Context context, String payName, OnPayListener pListener)
	{
		this._payName = payName;
		if (_pay == null)
		{
			_pay = PayInstanceFactory.newPayInstance(context, payName, pListener);
			if (_pay != null)
				Log.i("KengSDKEvent", "初始化_初始化支付SDK：" + payName);
		}
	}

	public Pay getPay()
	{
		return _pay;
	}

	public String getPayName()
	{
		return _payName;
	}

}
