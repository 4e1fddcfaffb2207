// Stand-in for the Google Mobile Ads SDK, serving blank ads.
// A shown ad stays open for five seconds.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd
{
	private final Handler m_Handler = new Handler(Looper.getMainLooper());
	private AdListener m_Listener;
	private boolean m_Loaded = false;

	public InterstitialAd(Context context)
	{
	}

	public void setAdUnitId(String adUnitId)
	{
	}

	public void setAdListener(AdListener listener)
	{
		m_Listener = listener;
	}

	public boolean isLoaded()
	{
		return m_Loaded;
	}

	public void loadAd(AdRequest request)
	{
		// Always succeeds, unlike the SDK's loads.
		m_Handler.post(() ->
		{
			m_Loaded = true;
			m_Listener.onAdLoaded();
		});
	}

	public void show()
	{
		if (m_Loaded)
		{
			m_Loaded = false;
			m_Listener.onAdOpened();
			m_Handler.postDelayed(() -> m_Listener.onAdClosed(),5000);
		}
	}
}
