/*
 * Opens the product menu through ProductsTaskHandler.show. The result becomes an "exchange" status
 * event: the result JSON on finish, or "error" after the failure message is logged.
 */
package flash.dorletor.agent.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import org.json.JSONObject;

import rentebex.ipk.agent.taskhandler.ProductsTaskHandler;
import rentebex.ipk.event.ProductsListener;
import rentebex.ipk.general.RUtils;

public class KengSDKExchangeMenu implements FREFunction {
	
	/**
	 * The listener reads this field when it fires, so it holds the context of the most recent
	 * call.
	 */
	private FREContext _context;

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		_context = context;
		ProductsTaskHandler.show(RUtils.getContext(), new ProductsListener() {
			
			@Override
			public void onFinish(int code, JSONObject object) {
				_context.dispatchStatusEventAsync("exchange", object.toString());
			}
			
			@Override
			public void onFailure(int code, String msg) {
				Log.i("KengSDK", msg);
				_context.dispatchStatusEventAsync("exchange", "error");
			}
		});
		return null;
	}

}
