/*
 * Reads and writes strings in the "kengsdk" private preferences of the stored context, so
 * KengSDK.init must come first.
 */
package rentebex.ipk.general;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储（SharedPreferences）
 */
public class ShareManager
{
	private static SharedPreferences getPreferences()
	{
		return RUtils.getContext().getSharedPreferences("kengsdk", Context.MODE_PRIVATE);
	}

	/** 未设置时返回 null */
	public static String getString(String key)
	{
		return getPreferences().getString(key, null);
	}

	public static void updateKey(String key, String value)
	{
		// commit writes synchronously and returns only after the value is stored.
		getPreferences().edit().putString(key, value).commit();
	}
}
