/*
 * Maps each name that ActionScript calls to the FREFunction that handles it. The runtime, or the
 * example driver, looks functions up here by name.
 */
package flash.dorletor.agent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

import flash.dorletor.agent.function.*;

/**
 * ActionScript 调用名与函数的映射
 */
public class KengSDKContext extends FREContext {

	@Override
	public Map<String, FREFunction> getFunctions() {
		// Every call builds a new map with new function objects. State that must last between
		// calls lives elsewhere, for example in the task handler singletons.
		Map<String, FREFunction> map = new HashMap<String, FREFunction>();
		map.put("init", new KengSDKInit());
		map.put("isReview", new KengSDKIsReview());
		map.put("exchange", new KengSDKExchange());
		map.put("exchangeMenu", new KengSDKExchangeMenu());
		map.put("showVideoAd", new KengSDKShowVideoAd());
		map.put("clickNativeAd", new KengSDKClickNativeAd());
		map.put("closeNativeAd", new KengSDKCloseNativeAd());
		map.put("closeBannerAd", new KengSDKCloseBannerAd());
		map.put("pause", new KengSDKPause());
		map.put("exit", new KengSDKExit());
		map.put("feedback", new KengSDKFeedback());
		map.put("moreGame", new KengSDKMoreGame());
		map.put("openAnnouncement", new KengSDKOpenAnnouncement());
		map.put("openMoreGameToAppStore", new KengSDKOpenMoreGameToAppStore());
		return map;
	}

	@Override
	public void dispose() {
	}

}
