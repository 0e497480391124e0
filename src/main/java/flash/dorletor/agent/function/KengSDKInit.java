/*
 * Connects the SDK to ActionScript by first initialising KengSDK with the AIR activity, then
 * setting up the pay, ad, native-data, rewarded-video and recommendation handlers. Each listener
 * turns an SDK callback into a status event on the stored context. The event code names the source
 * ("pay", "ad", "nativeAd", "showVideoAd" or "recommends"), and the level carries the payload.
 * KengSDK.init runs before any task handler is set up.
 */
package flash.dorletor.agent.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import org.json.JSONException;
import org.json.JSONObject;

import rentebex.ipk.ad.ADNativeData;
import rentebex.ipk.ad.AdListener;
import rentebex.ipk.ad.AdRewarListener;
import rentebex.ipk.ad.NativeDataListener;
import rentebex.ipk.agent.KengSDK;
import rentebex.ipk.agent.taskhandler.AdTaskHandler;
import rentebex.ipk.agent.taskhandler.PayTaskHandler;
import rentebex.ipk.agent.taskhandler.RecommendTaskHandler;
import rentebex.ipk.event.RecommendListener;
import rentebex.ipk.general.BitmapDataHandler;
import rentebex.ipk.pay.OnPayListener;

public class KengSDKInit implements FREFunction {

	/**
	 * Every listener below captures this field, and each call replaces it, so events go to the
	 * context from the latest init.
	 */
	private FREContext _context;

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		_context = context;
		Log.i("KengSDK", "init sdk");
		KengSDK.init(context.getActivity());
		PayTaskHandler.getInstance().initPay(new OnPayListener() {

			@Override
			public void onPostQuery(boolean isSuccess, int id) {
				// Both pay callbacks build the same JSON by string concatenation; for a failed
				// query with id 3 the level is {"isSuccess":"error","id":"3"}.
				_context.dispatchStatusEventAsync("pay", "{\"isSuccess\":\""
						+ (isSuccess ? "success" : "error") + "\",\"id\":\"" + id
						+ "\"}");
			}

			@Override
			public void onPostPay(boolean isSuccess, int id) {
				_context.dispatchStatusEventAsync("pay", "{\"isSuccess\":\""
						+ (isSuccess ? "success" : "error") + "\",\"id\":\"" + id
						+ "\"}");
			}
		});
		AdTaskHandler.getInstance().initAD(new AdListener() {

			@Override
			public void onShow() {
				_context.dispatchStatusEventAsync("ad", "ad_show");
			}

			@Override
			public void onError(String meg) {
				_context.dispatchStatusEventAsync("ad", "ad_error");
			}

			@Override
			public void onDismissed() {
				_context.dispatchStatusEventAsync("ad", "ad_close");
			}

			// The click, data-request, download and activation callbacks send no event to
			// ActionScript.
			@Override
			public void onClick() {

			}

			@Override
			public void onDataResuest() {

			}

			@Override
			public void onDownload() {

			}

			@Override
			public void onActive() {

			}
		});
		AdTaskHandler.getInstance().setNativeDataListener(new NativeDataListener() {
					@Override
					public void onNativeData(ADNativeData data) {
						try {
							JSONObject object = new JSONObject();
							object.put("adName", data.adName);
							object.put("content", data.content);
							object.put("title", data.title);
							// "url" keeps the raw image path, while "imagePath" holds the result
							// of BitmapDataHandler.getFilePath for that path.
							object.put("url", data.imagePath);
							object.put("imagePath", BitmapDataHandler.getFilePath(data.imagePath));
							_context.dispatchStatusEventAsync("nativeAd", object.toString());
						} catch (JSONException e) {
							// If building the JSON throws, no nativeAd event is sent.
							e.printStackTrace();
						}
					}
				});
		AdTaskHandler.getInstance().setAdRewardListener(new AdRewarListener() {

			@Override
			public void onRewar() {
				_context.dispatchStatusEventAsync("showVideoAd", "success");
			}

			@Override
			public void onError() {
				_context.dispatchStatusEventAsync("showVideoAd", "error");
			}
		});
		RecommendTaskHandler.init(context.getActivity(),
				new RecommendListener() {

					@Override
					public void onFinish(int code, JSONObject object) {
						_context.dispatchStatusEventAsync("recommends",
								object.toString());
					}

					@Override
					public void onFailure(String msg) {
						// On failure this sends an empty JSON object, not an error string as the
						// other handlers do.
						_context.dispatchStatusEventAsync("recommends", "{}");
					}
				});
		return null;
	}

}
