/*
 * Game-level actions: exit, the pause ad, opening pages and showing the announcement. All of them
 * use the activity KengSDK.init stored. Addresses and the announcement text come from the online
 * settings, so they are empty strings until the settings arrive.
 */
package rentebex.ipk.agent.taskhandler;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import rentebex.ipk.general.RUtils;
import rentebex.ipk.pay.manager.PayManager;

public class GameTaskHandler
{
	private static GameTaskHandler mInstance;

	public static GameTaskHandler getInstance()
	{
		if (mInstance == null)
			mInstance = new GameTaskHandler();
		return mInstance;
	}

	private Activity getActivity()
	{
		// Throws before KengSDK.init has stored an activity, so no action runs without one.
		if (RUtils.getContext() == null)
			throw new IllegalStateException("KengSDK 未初始化");
		return (Activity) RUtils.getContext();
	}

	/** 释放支付，结束游戏 */
	public void exit()
	{
		// Payment is released before the game activity finishes.
		PayManager.getInstance().destroy();
		getActivity().finish();
	}

	/** 暂停广告 */
	public void pause()
	{
		AdTaskHandler.getInstance().showPauseAd();
	}

	public void feedback()
	{
		openUrl(OnlineTaskHandler.getValue("feedback"));
	}

	public void moreGame()
	{
		openUrl(OnlineTaskHandler.getValue("moreGame"));
	}

	public void openMoreGameToAppStore()
	{
		openUrl(OnlineTaskHandler.getValue("appStore"));
	}

	public void openAnnouncement()
	{
		new AlertDialog.Builder(getActivity()).setTitle("公告")
				.setMessage(OnlineTaskHandler.getValue("announcement"))
				.setPositiveButton("确定", null).show();
	}

	private void openUrl(String url)
	{
		// The address is opened as an implicit ACTION_VIEW intent, and the system chooses the
		// handler. An empty setting becomes an empty Uri and is still started.
		getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
