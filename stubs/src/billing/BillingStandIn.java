/*
 * Billing stand-in: the pay platform that kengpaysdk.config names. It takes no money and answers
 * unpaid; only a test's own call to setPaid makes it report paid.
 */
package billing;

import android.content.Context;

import rentebex.ipk.pay.OnPayListener;
import rentebex.ipk.pay.Pay;
import rentebex.ipk.vector.ActivityLifeCycle;

public class BillingStandIn implements Pay, ActivityLifeCycle {
	private final OnPayListener mListener;
	private boolean mPaid;
	/** The last lifecycle call that reached the platform: "resume", "pause" or "destroy". */
	public String lastCall;

	public BillingStandIn(Context context, OnPayListener listener) {
		mListener = listener;
	}

	public void setPaid(boolean paid) {
		mPaid = paid;
	}

	public void pay(int id) {
		mListener.onPostPay(mPaid, id);
	}

	public void query(int id) {
		mListener.onPostQuery(mPaid, id);
	}

	public void resume() {
		lastCall = "resume";
	}

	public void pause() {
		lastCall = "pause";
	}

	public void destroy() {
		lastCall = "destroy";
	}
}
