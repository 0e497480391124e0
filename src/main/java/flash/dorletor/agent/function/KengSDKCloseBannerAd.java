/*
 * AIR extension function that asks the AdTaskHandler singleton to close the banner ad, ignoring
 * its arguments and returning null.
 */
package flash.dorletor.agent.function;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import rentebex.ipk.agent.taskhandler.AdTaskHandler;

public class KengSDKCloseBannerAd implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		AdTaskHandler.getInstance().closeBannerAd();
		return null;
	}

}
