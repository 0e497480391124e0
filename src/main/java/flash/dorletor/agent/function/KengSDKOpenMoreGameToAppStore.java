/*
 * Asks the GameTaskHandler singleton to open more games in the app store and returns null.
 */
package flash.dorletor.agent.function;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import rentebex.ipk.agent.taskhandler.GameTaskHandler;

public class KengSDKOpenMoreGameToAppStore implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		// An IllegalStateException from the handler is only printed, so the call still returns
		// normally.
		try {
			GameTaskHandler.getInstance().openMoreGameToAppStore();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
		return null;
	}

}
