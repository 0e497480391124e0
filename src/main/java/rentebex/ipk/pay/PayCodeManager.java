/*
 * Looks up a pay point by platform and pay ID in the assets config. The config is parsed on first
 * use and kept for later calls.
 */
package rentebex.ipk.pay;

import android.util.Log;

import org.json.JSONObject;

import rentebex.ipk.general.RUtils;

/**
 * 计费点（assets/kengpaycode.config）：平台 -> 支付编号 -> productName, desc, amount（分）
 */
public class PayCodeManager
{
	private static JSONObject mPayCodes;

	public static JSONObject getObjectPayCode(String platform, int payid)
	{
		// A failed read leaves the cache null, so the next call tries again.
		if (mPayCodes == null)
		{
			try
			{
				mPayCodes = new JSONObject(RUtils.read(RUtils.getContext().getAssets().open("kengpaycode.config")));
			}
			catch (Exception e)
			{
				Log.e("KengSDK", "计费点配置不存在");
				return null;
			}
		}
		JSONObject codes = mPayCodes.optJSONObject(platform);
		// The pay ID is used as a string key, so payid 3 reads key "3". A missing platform or ID
		// gives null.
		return codes == null ? null : codes.optJSONObject(String.valueOf(payid));
	}
}
