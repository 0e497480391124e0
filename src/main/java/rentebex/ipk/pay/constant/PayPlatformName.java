/*
 * Platform name strings used as keys when registering and looking up pay instances in PayManager.
 * DEFAULT makes getPayChannelString pick a channel by carrier, and it is also what
 * getPriorityPayChannel returns when nothing is registered. IGNORE makes getPayChannelString skip
 * the mandatory pay override. Comparisons use equals, so case matters.
 */
package rentebex.ipk.pay.constant;

public interface PayPlatformName
{
	/* 默认，优选 */
	public static final String DEFAULT = "default";
	/* 忽略 */
	public static final String IGNORE = "ignore";
	
	public static final String ALPHA = "alpha";
	public static final String MM = "MM";
	public static final String UC = "UC";
	public static final String XIAOMI = "XiaoMi";
	public static final String QIHOO_360 = "Qihoo360";
	public static final String TELECOM = "Telecom";
	public static final String TELECOM_3 = "Telecom3";
	public static final String UNICOM = "Unicom";
	public static final String GOOGLE = "Google";
	public static final String NPAY = "NPay";
	public static final String AIAPP = "AiApp";
	public static final String AND_GAME = "AndGame";
	public static final String UU = "UU";
}
