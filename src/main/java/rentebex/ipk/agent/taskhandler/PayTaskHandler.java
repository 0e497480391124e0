/*
 * Sets up payment from the stored context. The platform class map is built first, then order IDs,
 * then PayManager with the platform names the map lists, each step after the one it needs.
 */
package rentebex.ipk.agent.taskhandler;

import android.content.Context;

import rentebex.ipk.general.RUtils;
import rentebex.ipk.pay.OnPayListener;
import rentebex.ipk.pay.PayOrderIDManager;
import rentebex.ipk.pay.factory.PayClassMapControler;
import rentebex.ipk.pay.manager.PayManager;

public class PayTaskHandler
{
	/**
	 * Created on first use and shared by every caller.
	 */
	private static PayTaskHandler mInstance;

	public static PayTaskHandler getInstance()
	{
		if (mInstance == null)
			mInstance = new PayTaskHandler();
		return mInstance;
	}

	public void initPay(OnPayListener listener)
	{
		Context context = RUtils.getContext();
		// Must run before getSDKPlatformNames is read below.
		PayClassMapControler.init(context);
		PayOrderIDManager.init();
		PayManager.getInstance().init(context, PayClassMapControler.getSDKPlatformNames(), listener);
	}
}
