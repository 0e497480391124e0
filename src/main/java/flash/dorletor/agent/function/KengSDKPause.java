/*
 * AIR extension function that forwards a pause request to the GameTaskHandler singleton and
 * returns null.
 */
package flash.dorletor.agent.function;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import rentebex.ipk.agent.taskhandler.GameTaskHandler;

public class KengSDKPause implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		GameTaskHandler.getInstance().pause();
		return null;
	}

}
