/*
 * Starts a video ad; the reward result arrives later as a "showVideoAd" event from the listener
 * that KengSDKInit registers.
 */
package flash.dorletor.agent.function;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import rentebex.ipk.agent.taskhandler.AdTaskHandler;

public class KengSDKShowVideoAd implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		AdTaskHandler.getInstance().showVideoAd();
		return null;
	}

}
