/*
 * A pay platform built by reflection; destroy releases it.
 */
package rentebex.ipk.pay;

/**
 * 支付平台，由 PayInstanceFactory 以 (Context, OnPayListener) 构造
 */
public interface Pay
{
	void destroy();
}
