/*
 * Writes info logs under the "KSDK" tag.
 */
package rentebex.utils;

import android.util.Log;

public class KSDK
{
	public static void log(String msg)
	{
		Log.i("KSDK", msg);
	}
}
