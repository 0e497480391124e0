/*
 * Builds a map from pay platform names to full class names, read from the asset
 * "kengpaysdk.config". The text is decoded as GB2312, and text without "{" is first passed through
 * RUtils.Decrypt. The map is built only on the first init, and init must run before
 * getPayFullClassName. Class lookup only affects logging: every entry is stored whether or not its
 * class is found.
 */
package rentebex.ipk.pay.factory;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rentebex.ipk.general.RUtils;
import rentebex.utils.KSDK;

/**
 * 支付SDK控制器
 */
public class PayClassMapControler
{
	private static Map<String, String> mPayFullClassName;

	/**
	 * 初始化
	 * @param pContext
	 */
	public static void init(Context pContext)
	{
		if (mPayFullClassName == null)
		{
			mPayFullClassName = new HashMap<String, String>();
			JSONObject data = null;
			try
			{
				InputStream is = pContext.getResources().getAssets().open("kengpaysdk.config");

				byte[] buffer = new byte[is.available()];
				is.read(buffer);
				is.close();
				String json = new String(buffer, "GB2312");
				if (json.indexOf("{") == -1)
				{
					json = RUtils.Decrypt(json);
				}
				data = new JSONObject(json);
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			// 拼装类映射信息
			if (data != null)
			{
				Iterator<String> pKey = data.keys();
				while (pKey.hasNext())
				{
					String pCKey = pKey.next();
					try
					{
						String pClasshName = data.getString(pCKey);
						mPayFullClassName.put(pCKey, pClasshName);
						
						// Logs only entries whose class exists, but the entry was already stored
						// above.
						if(RUtils.foundClass(pClasshName)){
							Log.i("KengSDK", "[P]"+pCKey+":"+pClasshName);
							KSDK.log("支付配置["+pCKey+"|"+pClasshName+"]");
						}
						
					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}
				}
			}
			else
			{
				// The map stays empty but non-null, so later init calls do not try again.
				Log.e("KengSDK", "支付SDK配置不存在");
			}
		}

	}

	/**
	 * 获取SDK名称
	 * @return
	 */
	public static String[] getSDKPlatformNames()
	{
		if (mPayFullClassName != null)
		{
			// Joins the keys with commas and splits them again, in HashMap order. An empty map
			// gives an array holding one empty string, because "".split(",") returns [""].
			String pStrings = "";
			Iterator<String> list = mPayFullClassName.keySet().iterator();
			while (list.hasNext())
				pStrings += list.next() + ",";
			if(pStrings.length()!=0)
				pStrings = pStrings.substring(0, pStrings.length() - 1);
			return pStrings.split(",");
		}
		else
			return null;
	}

	/**
	 * 获取类全名
	 * @param payPlatformName
	 * @return
	 */
	public static String getPayFullClassName(String payPlatformName)
	{
		return mPayFullClassName.get(payPlatformName);
	}

	/**
	 * The constructor is private, so the class is used only through its static methods.
	 */
	private PayClassMapControler()
	{
	}
}
