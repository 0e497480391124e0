/*
 * Shared helpers: the stored context, class lookup, SIM-operator pay support, stream reading and
 * server requests. request() queues work on a single background thread. Requests therefore run one
 * at a time in the order they were submitted, and every listener is called on that thread.
 */
package rentebex.ipk.general;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import rentebex.ipk.pay.PaySupport;

public class RUtils
{
	/** SDK 的后台任务（网络请求），按提交顺序执行 */
	public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

	/**
	 * Set by KengSDK.init. request, ShareManager and the handlers read it, so they fail if they
	 * are called before init.
	 */
	private static Context mContext;

	public static void setContext(Context context)
	{
		mContext = context;
	}

	/** 游戏的 Activity，KengSDK.init 时保存 */
	public static Context getContext()
	{
		return mContext;
	}

	/** 配置以明文 JSON 发布，原样返回 */
	public static String Decrypt(String data)
	{
		return data;
	}

	public static boolean foundClass(String className)
	{
		// A null class name counts as not found.
		if (className == null)
			return false;
		try
		{
			// Class.forName also initializes a class it finds, so that class's static code runs
			// here.
			Class.forName(className);
			return true;
		}
		catch (ClassNotFoundException e)
		{
			return false;
		}
	}

	/** 由 SIM 卡运营商代码判断支付支持的运营商 */
	public static String getPaySupport(Context context)
	{
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// A device without a telephony service gives PaySupport.NONE.
		String operator = tm == null ? null : tm.getSimOperator();
		if (operator == null)
			return PaySupport.NONE;
		// Operator codes are matched exactly against three groups. Any other value, including an
		// empty one, gives NONE.
		switch (operator)
		{
			case "46000": case "46002": case "46004": case "46007": case "46008":
				return PaySupport.MOBILE;
			case "46001": case "46006": case "46009":
				return PaySupport.UNICOM;
			case "46003": case "46005": case "46011":
				return PaySupport.TELECOM;
			default:
				return PaySupport.NONE;
		}
	}

	/** 读完整个流 */
	public static String read(InputStream in) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1)
			out.write(buffer, 0, n);
		// Closes the input stream after reading it to the end.
		in.close();
		return out.toString("UTF-8");
	}

	/** 服务器请求的结果，在后台线程回调 */
	public interface RequestListener
	{
		void onResult(JSONObject result);

		void onError(Exception e);
	}

	/**
	 * 在后台请求 SDK 服务器（地址为 manifest 的 meta-data "kengsdk.server"）
	 */
	public static void request(final String path, final RequestListener listener)
	{
		// With one worker thread, a slow request delays every later one. For example, init's
		// settings fetch finishes before an exchange submitted after it starts.
		EXECUTOR.execute(new Runnable()
		{
			@Override
			public void run()
			{
				JSONObject result;
				try
				{
					result = request(path);
				}
				catch (Exception e)
				{
					// Any exception reaches onError, including missing meta-data, connection
					// failure or a reply that is not JSON. onResult is then skipped.
					listener.onError(e);
					return;
				}
				// Called outside the try, so an exception thrown by onResult is not reported as
				// onError.
				listener.onResult(result);
			}
		});
	}

	private static JSONObject request(String path) throws Exception
	{
		// The server address is read again on every request. Missing meta-data throws, and that
		// reaches onError.
		String server = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(),
				PackageManager.GET_META_DATA).metaData.getString("kengsdk.server");
		// The address and path are joined as plain strings, so the server value must not end with
		// "/" when paths start with one.
		HttpURLConnection conn = (HttpURLConnection) new URL(server + path).openConnection();
		// The connect and read limits are 5000 ms each.
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(5000);
		try
		{
			// An HTTP error status makes getInputStream throw, so it is reported through onError.
			return new JSONObject(read(conn.getInputStream()));
		}
		finally
		{
			// The connection is released whether parsing succeeds or not.
			conn.disconnect();
		}
	}
}
