/*
 * Asks the GameTaskHandler singleton to open the announcement and returns null to ActionScript.
 */
package flash.dorletor.agent.function;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import rentebex.ipk.agent.taskhandler.GameTaskHandler;

/**
 * 打开公告
 */
public class KengSDKOpenAnnouncement implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		// An IllegalStateException from the handler is only printed, so the call still returns
		// normally.
		try {
			GameTaskHandler.getInstance().openAnnouncement();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
		return null;
	}

}
