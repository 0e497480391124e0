/*
 * Returns to ActionScript a Boolean that matches OnlineTaskHandler.isReview().
 */
package flash.dorletor.agent.function;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

import rentebex.ipk.agent.taskhandler.OnlineTaskHandler;

public class KengSDKIsReview implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		// This stays null when newObject throws FREWrongThreadException, so the caller then gets
		// null instead of a Boolean.
		FREObject re = null;
		try {
			if (OnlineTaskHandler.isReview() == false) {
				re = FREObject.newObject(false);
			} else {
				re = FREObject.newObject(true);
			}
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		return re;
	}

}
