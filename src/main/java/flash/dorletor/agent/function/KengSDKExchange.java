/*
 * Passes the first ActionScript argument, read as a string, to ProductsTaskHandler.products. The
 * outcome comes back asynchronously as an "exchange" status event whose level is the result JSON,
 * or "error" once the failure message has been logged.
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

public class KengSDKExchange implements FREFunction {
	/**
	 * The listener reads this field when it fires, so it uses the context of the latest call.
	 */
	private FREContext _context;

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		_context = context;
		// An empty args array or a failing getAsString lands in the catch, so no event is sent.
		try {
			ProductsTaskHandler.products(RUtils.getContext(), args[0].getAsString(),
					new ProductsListener() {

						@Override
						public void onFinish(int code, JSONObject object) {
							_context.dispatchStatusEventAsync("exchange",
									object.toString());
						}

						@Override
						public void onFailure(int code, String msg) {
							Log.i("KengSDK", msg);
							_context.dispatchStatusEventAsync("exchange", "error");
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
