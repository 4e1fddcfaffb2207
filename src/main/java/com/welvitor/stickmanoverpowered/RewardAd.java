/*
 * Wraps a rewarded video ad. Init gets the shared instance and loads an ad, and Show plays it once
 * loaded. The listener reports -100001 on load, -100002 on a reward and -100003 on a failed load
 * to ActivityPlay.BackFromJava. As in InterAd, m_failed forces a reload, and rendering is paused
 * while the video is open.
 */
package com.welvitor.stickmanoverpowered;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class RewardAd
{
	public class DGRewardAdListener  implements RewardedVideoAdListener 
	{
		@Override
		public void onRewarded(RewardItem reward) 
		{
			ActivityPlay.BackFromJava(-100002);
		}
	    public void onRewardedVideoAdLoaded()
	    {
	    	m_failed = false;
	    	ActivityPlay.BackFromJava(-100001);
	    }
	    public void onRewardedVideoStarted()
	    {

	    }
	    public void onRewardedVideoAdFailedToLoad(int errorCode)
	    {
	    	m_failed = true;
	    	ActivityPlay.BackFromJava(-100003);
	    }
	    public void onRewardedVideoAdOpened()
	    {
	    	MyRenderer.PauseRender();
	    }
	    public void onRewardedVideoAdClosed()
	    {
			MyRenderer.ResumeRender();
	    	// After the video closes, this reports -100001 again if a loaded ad is available, or
	    	// retries if the last load failed.
	    	IsReady();
	    }
	    public void onRewardedVideoAdLeftApplication()
	    {
			MyRenderer.ResumeRender();
	    }
	}
	
	private ActivityPlay m_MainActivity;
	
	private boolean m_failed = false;
	private RewardedVideoAd m_RewardAd = null;
	final DGRewardAdListener m_Listener = new DGRewardAdListener();

	public void Init(ActivityPlay main_activity) 
	{
		m_MainActivity = main_activity;
	  	if (m_RewardAd == null)
	  	{
	  		m_RewardAd = MobileAds.getRewardedVideoAdInstance(main_activity);
	  		m_RewardAd.setRewardedVideoAdListener(m_Listener);
	  	}
		RequestNewReward();
	}
	
	public void RequestNewReward() 
	{
	  	if (m_RewardAd != null)
	  	{
			// No new request is made while an ad is loaded, unless the last load failed.
			if (!m_RewardAd.isLoaded() || m_failed)
			{
			    AdRequest adRequest = new AdRequest.Builder().build();
			    m_RewardAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", adRequest);
			}
	  	}
	}
	
	public void Show() 
	{
	  	if (m_RewardAd != null)
	  	{
			if (m_RewardAd.isLoaded() && !m_failed)
			{
				m_RewardAd.show();
			}
			else if (m_failed)
			{
				RequestNewReward();
			}
	  	}
	}

	public void Hide() 
	{
	}

	/**
	 * Lets the engine poll whether an ad is ready. It answers only when a loaded ad is available;
	 * while a load is pending it sends nothing, and the listener's load callback reports instead.
	 */
	public void IsReady()
	{
	  	if (m_RewardAd != null)
	  	{
			if (m_RewardAd.isLoaded() && !m_failed)
			{
		    	ActivityPlay.BackFromJava(-100001);
			}
			else if (m_failed)
			{
				RequestNewReward();
			}
	  	}
	}

	public void Start() 
	{
		
	}
	
	public void Stop() 
	{
		
	}
	
	/**
	 * Needs Init first, which sets both the ad and the activity passed here; Resume and Destroy
	 * share this precondition.
	 */
	public void Pause() 
	{
		m_RewardAd.pause(m_MainActivity);
	}
	
	public void Resume() 
	{
		m_RewardAd.resume(m_MainActivity);	
	}
	
	public void Destroy() 
	{
		m_RewardAd.destroy(m_MainActivity);	
	}
}
