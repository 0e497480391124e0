/*
 * Entry point the runtime loads. createContext returns a new KengSDKContext for any type, and
 * initialize and dispose do nothing.
 */
package flash.dorletor.agent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * 扩展入口，由 AIR 运行时加载
 */
public class KengSDKExtension implements FREExtension {

	@Override
	public void initialize() {
	}

	@Override
	public FREContext createContext(String type) {
		return new KengSDKContext();
	}

	@Override
	public void dispose() {
	}

}
