/*
 * Result of the server's order check: code and message, or an error.
 */
package rentebex.ipk.pay;

/**
 * 服务器订单验证结果
 */
public interface IPayApiCallBack
{
	void onCallBack(int code, String msg);

	void onError(int code, String msg);
}
