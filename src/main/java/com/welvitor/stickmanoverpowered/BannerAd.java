/*
 * Manages one banner ad view held in static fields. Init creates the view hidden and starts
 * loading it. SetPos shows the view and attaches it to ActivityPlay.layout at the top or bottom.
 * Hide, Pause, Resume and Destroy pass through to the view. The listener reports a load to
 * ActivityPlay.BackFromJava as -100000 and a failed load as -200000. A non-null m_Layout means the
 * view has already been added to the layout, and both onAdLoaded and SetPos rely on that.
 */
package com.welvitor.stickmanoverpowered;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

class BannerAd
{
    public class DGBannerAdListener extends AdListener
    {
		@Override
		public void onAdLoaded() 
        {
        	try
    		{
            	// m_Layout is only set in SetPos right before addView, so the layout is refreshed
            	// only once the banner is attached.
            	if (m_BannerAd != null && m_Layout != null)
    			{
            		ActivityPlay.layout.updateViewLayout(m_BannerAd,m_Layout);
    			}
            	ActivityPlay.BackFromJava(-100000);
    		}
    		catch (Throwable e)
    		{
    		};
		}
		@Override
		public void onAdOpened()
		{
			
		}
		@Override
		public void onAdLeftApplication()
		{
			
		}
		@Override
		public void onAdClosed()
		{
			
		}
		@Override
		public void onAdFailedToLoad(int errorCode)
		{
			ActivityPlay.BackFromJava(-200000);
		}
    }

    static RelativeLayout.LayoutParams m_Layout;
    /**
     * Side last passed to SetPos; a nonzero value means the bottom edge.
     */
    static int m_Bottom = 0;

	static AdView m_BannerAd = null;
	final DGBannerAdListener m_Listener = new DGBannerAdListener();

	public void Init(ActivityPlay main_activity) 
	{
		// m_BannerAd is static, so a second Init, even from another instance, reuses the existing
		// view.
		if (m_BannerAd == null)
		{
			m_BannerAd = new AdView(main_activity);
			m_BannerAd.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
			m_BannerAd.setAdSize(AdSize.SMART_BANNER);
		    AdRequest adRequest = new AdRequest.Builder().build();
		    m_BannerAd.loadAd(adRequest);
	      	m_BannerAd.setVisibility(View.INVISIBLE);
		    m_BannerAd.setAdListener(m_Listener);			
		}
	}
	
	public void SetPos(int bBottom)
	{
		try
		{
        	if (m_BannerAd != null)
			{
               	m_BannerAd.setVisibility(View.VISIBLE);
               	// Re-attach only on first placement or when the side changes: SetPos(1) twice
               	// attaches once, while SetPos(1) then SetPos(0) removes the view and adds it back
               	// aligned to the top.
               	boolean bUpdate  = m_Layout == null || m_Bottom != bBottom;            	
               	if (bUpdate)
            	{
               		// The old view is removed before addView because a view can have only one
               		// parent.
               		if (m_Layout != null)
               		{
               			ActivityPlay.layout.removeView(m_BannerAd);
               		}
               		m_Layout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
               		if (bBottom != 0)
               		{
                		m_Layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
               		}
               		else
               		{
               			m_Layout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
               		}
               		ActivityPlay.layout.addView(m_BannerAd,m_Layout);
            	}
               	m_Bottom = bBottom;
			}
		}
		catch (Throwable e)
		{
		};
	}
	
	public void Pause() 
	{
		try
		{
			if (m_BannerAd != null)
			{
				m_BannerAd.pause();			
			}
		}
		catch (Throwable e)
		{
		};
	}
	
	public void Resume() 
	{
		try
		{
			if (m_BannerAd != null)
			{
				m_BannerAd.resume();
			}
		}
		catch (Throwable e)
		{
		};
	}

	public void Hide() 
	{
		try
		{
			if (m_BannerAd != null)
			{
				m_BannerAd.setVisibility(View.INVISIBLE);
			}
		}
		catch (Throwable e)
		{
		};
	}

	public void Destroy()
	{
		try
		{
			if (m_BannerAd != null)
			{
				m_BannerAd.destroy();
			}
		}
		catch (Throwable e)
		{
		};
	}
}
