/*
 * Stand-in of the Adobe AIR runtime's Java API, which no registry serves: only what the
 * extension and the example call.
 */
package com.adobe.fre;

import android.app.Activity;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public abstract class FREContext {
	private Activity mActivity;
	private final BlockingQueue<String[]> mEvents = new LinkedBlockingQueue<String[]>();

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return mActivity;
	}

	/** The runtime hands the context the game's activity. */
	public void setActivity(Activity activity) {
		mActivity = activity;
	}

	/** Queues a status event for ActionScript; safe from any thread. */
	public void dispatchStatusEventAsync(String code, String level) {
		// Only queues the pair for takeStatusEvent, unlike AIR, which delivers it to ActionScript
		// as a StatusEvent.
		mEvents.add(new String[] { code, level });
	}

	/** The runtime's side: the next queued event {code, level}, or null when none comes in time. */
	public String[] takeStatusEvent(long millis) throws InterruptedException {
		return mEvents.poll(millis, TimeUnit.MILLISECONDS);
	}
}
