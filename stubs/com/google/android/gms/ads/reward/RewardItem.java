// Stand-in for the Google Mobile Ads SDK, serving blank ads.
package com.google.android.gms.ads.reward;

public interface RewardItem
{
}
