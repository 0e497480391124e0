/*
 * String constants for the carrier kinds that PayManager compares with RUtils.getPaySupport.
 */
package rentebex.ipk.pay;

/**
 * 支付支持的运营商类型
 * 
 */
public class PaySupport
{
	public static String MOBILE = "mobile";
	public static String UNICOM = "unicom";
	public static String TELECOM = "telecom";
	public static String NONE = "none";

}
