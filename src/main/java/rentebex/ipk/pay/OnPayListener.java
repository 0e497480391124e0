/*
 * Pay and query outcomes, each with success and the pay ID.
 */
package rentebex.ipk.pay;

/**
 * 支付结果
 */
public interface OnPayListener
{
	void onPostPay(boolean isSuccess, int id);

	void onPostQuery(boolean isSuccess, int id);
}
