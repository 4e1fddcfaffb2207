/*
 * Loads and shows a full-screen interstitial ad. m_failed records whether the last load failed, so
 * Show either displays a ready ad or retries the request. While the ad is open, the renderer is
 * paused through MyRenderer's static flag. Closing the ad resumes rendering and starts loading the
 * next one.
 */
package com.welvitor.stickmanoverpowered;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterAd
{
	public class DGInterAdListener extends AdListener 
	{
		@Override
		public void onAdOpened() 
		{
			MyRenderer.PauseRender();
		}
		@Override
		public void onAdLoaded() 
		{
			m_failed = false;
		}
		@Override
		public void onAdLeftApplication()
		{
			MyRenderer.ResumeRender();
		}
		@Override
		public void onAdClosed() 
		{
			MyRenderer.ResumeRender();
			RequestNewInterstitial();
		}
		@Override
		public void onAdFailedToLoad(int errorCode) 
		{
			m_failed = true;
		}
	}

	private boolean m_failed = false;
	private InterstitialAd m_InterAD = null;
	final DGInterAdListener m_Listener = new DGInterAdListener();

	public void Init(ActivityPlay main_activity) 
	{
	  	if (m_InterAD == null)
	  	{
	  		m_InterAD = new InterstitialAd(main_activity);
	  		m_InterAD.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
	  		m_InterAD.setAdListener(m_Listener);
	  	}
		RequestNewInterstitial();
	}
	
	public void RequestNewInterstitial()
	{
	  	if (m_InterAD != null)
	  	{
			// No new request is made while an ad is already loaded, unless the last load failed.
			if (!m_InterAD.isLoaded() || m_failed)
			{
			    AdRequest adRequest = new AdRequest.Builder().build();
			    m_InterAD.loadAd(adRequest);
			}
	  	}
	}
	
	public void Show() 
	{
	  	if (m_InterAD != null)
	  	{
			if (m_InterAD.isLoaded() && !m_failed)
			{
			 	m_InterAD.show();
			}
			else if (m_failed)
			{
				RequestNewInterstitial();
			}
	  	}
	}
	
	public void Hide() 
	{
	}
}
