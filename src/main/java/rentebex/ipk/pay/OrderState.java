/*
 * Order states the server or a local check reports; waiting, 0, has no constant.
 */
package rentebex.ipk.pay;

/**
 * 订单状态（0 为等待中）
 */
public interface OrderState
{
	int DELIVER = 1;// 已发货
	int ERROR = 3;// 无效订单
	int NOT_EXIST = 404;// 服务器无此订单
	int NO_LOCALITY = 600;// 本地无此订单
}
