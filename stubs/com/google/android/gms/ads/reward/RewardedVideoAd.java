// Stand-in for the Google Mobile Ads SDK, serving blank ads.
// A shown video plays for five seconds, then rewards and closes.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd
{
	private final Handler m_Handler = new Handler(Looper.getMainLooper());
	private RewardedVideoAdListener m_Listener;
	private boolean m_Loaded = false;

	public void setRewardedVideoAdListener(RewardedVideoAdListener listener)
	{
		m_Listener = listener;
	}

	public boolean isLoaded()
	{
		return m_Loaded;
	}

	/**
	 * The ad unit ID is ignored and every load succeeds, while the SDK's loads can end in
	 * onRewardedVideoAdFailedToLoad.
	 */
	public void loadAd(String adUnitId,AdRequest request)
	{
		m_Handler.post(() ->
		{
			m_Loaded = true;
			m_Listener.onRewardedVideoAdLoaded();
		});
	}

	public void show()
	{
		if (m_Loaded)
		{
			m_Loaded = false;
			m_Listener.onRewardedVideoAdOpened();
			m_Listener.onRewardedVideoStarted();
			m_Handler.postDelayed(() ->
			{
				m_Listener.onRewarded(new RewardItem()
				{
				});
				m_Listener.onRewardedVideoAdClosed();
			},5000);
		}
	}

	public void pause(Context context)
	{
	}

	public void resume(Context context)
	{
	}

	public void destroy(Context context)
	{
	}
}
