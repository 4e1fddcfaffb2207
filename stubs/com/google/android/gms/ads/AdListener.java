// Stand-in for the Google Mobile Ads SDK, serving blank ads.
package com.google.android.gms.ads;

public abstract class AdListener
{
	public void onAdLoaded()
	{
	}

	public void onAdOpened()
	{
	}

	public void onAdLeftApplication()
	{
	}

	public void onAdClosed()
	{
	}

	public void onAdFailedToLoad(int errorCode)
	{
	}
}
