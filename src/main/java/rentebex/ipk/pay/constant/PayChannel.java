/*
 * Integer codes for payment channels, with -1 as the invalid value.
 */
package rentebex.ipk.pay.constant;

public interface PayChannel {
	// 支付渠道
	int ALIPAY = 2;// 支付宝
	int INTERNET_BANK = 3;// 网银
	int TENPAY = 4;// 财付通
	int CHINA_MOBILE = 5;// 移动话费
	int CHINA_UNICOM = 6;// 联通话费
	int CHINA_TELECOM = 7;// 电信话费
	int PAY_PAL = 8;// Paypal
	int CHINA_AND_GAME = 9;
	int ANZHI = 10;// 安智
	int QIHOO_360 = 11;// 360
	int CHINA_UNICOM_3 = 12;// 联通3.0
	int CHINA_TELECOM_3 = 13;// 电信3.0
	int SY = 14;

	int INVALID = -1;// 无效值
}
