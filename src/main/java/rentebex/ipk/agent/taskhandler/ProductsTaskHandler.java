/*
 * Redeems exchange codes. show() asks for a code in a dialog and passes it to products(), which
 * sends it to the server's /exchange. A reply with code 0 reaches onFinish; anything else reaches
 * onFailure. Both callbacks run on the RUtils request thread.
 */
package rentebex.ipk.agent.taskhandler;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Toast;

import org.json.JSONObject;

import rentebex.ipk.event.ProductsListener;
import rentebex.ipk.general.RUtils;

/**
 * 兑换码
 */
public class ProductsTaskHandler
{
	/**
	 * 向服务器兑换，成功时返回服务器的 JSON（code 为 0）
	 */
	public static void products(Context context, String code, final ProductsListener listener)
	{
		// Uri.encode escapes the code, so spaces or "&" stay inside the query value.
		RUtils.request("/exchange?code=" + Uri.encode(code), new RUtils.RequestListener()
		{
			@Override
			public void onResult(JSONObject result)
			{
				// A missing code field defaults to -1, so such a reply fails.
				// {"code":2,"msg":"used"} becomes onFailure(2, "used").
				int state = result.optInt("code", -1);
				if (state == 0)
					listener.onFinish(state, result);
				else
					listener.onFailure(state, result.optString("msg"));
			}

			@Override
			public void onError(Exception e)
			{
				// Network and parse errors are reported with code -1.
				listener.onFailure(-1, "兑换失败：" + e);
			}
		});
	}

	/**
	 * 兑换码输入框
	 */
	public static void show(final Context context, final ProductsListener listener)
	{
		final EditText input = new EditText(context);
		input.setHint("请输入兑换码");
		new AlertDialog.Builder(context).setTitle("兑换码").setView(input)
				.setPositiveButton("兑换", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// The input is trimmed. Blank input only shows a toast and sends no
						// request.
						String code = input.getText().toString().trim();
						if (code.length() == 0)
							Toast.makeText(context, "兑换码不能为空", Toast.LENGTH_SHORT).show();
						else
							products(context, code, listener);
					}
				}).setNegativeButton("取消", null).show();
	}
}
