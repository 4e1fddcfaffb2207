/*
 * Drives the banner, interstitial and rewarded ads through the renderer's calls and the stub ads.
 * The main looper is pumped after each call so the posted message runs, and each test then checks
 * the views and the codes the game received.
 */
package com.welvitor.stickmanoverpowered;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.RelativeLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest
{
	@Test
	public void bannerDocksShowsAndHides()
	{
		ActivityPlay activity = DG.Launch();
		activity.m_Renderer.InitAD(1);
		DG.Idle();
		// BannerAd keeps its view in a static, which DG.Launch clears so each test starts with a
		// new one.
		View banner = BannerAd.m_BannerAd;
		assertSame(ActivityPlay.layout,banner.getParent());
		assertEquals(View.VISIBLE,banner.getVisibility());
		int[] rules = ((RelativeLayout.LayoutParams)banner.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE,rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals("DG: BackFromJava -100000\n",DG.TakeCalls());
		activity.m_Renderer.InitAD(0);
		DG.Idle();
		rules = ((RelativeLayout.LayoutParams)banner.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE,rules[RelativeLayout.ALIGN_PARENT_TOP]);
		assertEquals(0,rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		// Called by hand because the stub AdView never fails a load.
		activity.m_BannerAd.m_Listener.onAdFailedToLoad(0);
		assertEquals("DG: BackFromJava -200000\n",DG.TakeCalls());
		activity.m_Renderer.FreeAD();
		DG.Idle();
		assertEquals(View.INVISIBLE,banner.getVisibility());
	}

	@Test
	public void interstitialHoldsTheLoopWhileOpenAndLoadsAnew()
	{
		ActivityPlay activity = DG.Launch();
		// Inits the game; before that, onDrawFrame does not loop.
		activity.m_Renderer.onSurfaceChanged(DG.GL,480,800);
		// The first request only loads the stub ad. The second, after that load, shows it and
		// holds the loop.
		activity.m_Renderer.InitInterAD();
		DG.Idle();
		activity.m_Renderer.InitInterAD();
		DG.Idle();
		assertFalse(DG.Loops(activity));
		// The stub closes a shown interstitial after 5000 ms, so idling five seconds fires
		// onAdClosed.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertTrue(DG.Loops(activity));
		// Closing requested the next ad.
		activity.m_Renderer.InitInterAD();
		DG.Idle();
		assertFalse(DG.Loops(activity));
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
		// After a failed load, a request loads anew instead of showing.
		activity.m_InterAd.m_Listener.onAdFailedToLoad(0);
		activity.m_Renderer.InitInterAD();
		DG.Idle();
		assertTrue(DG.Loops(activity));
		activity.m_Renderer.InitInterAD();
		DG.Idle();
		assertFalse(DG.Loops(activity));
	}

	@Test
	public void rewardedVideoReportsReadyRewardedAndFailed()
	{
		ActivityPlay activity = DG.Launch();
		activity.m_Renderer.IsRewardADReady();
		DG.Idle();
		assertEquals("DG: BackFromJava -100001\n",DG.TakeCalls());
		activity.m_Renderer.InitRewardAD();
		// Five seconds lets the stub video run, reward and close; the game then gets -100002.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals("DG: BackFromJava -100002\n",DG.TakeCalls());
		activity.m_RewardAd.m_Listener.onRewardedVideoAdFailedToLoad(0);
		assertEquals("DG: BackFromJava -100003\n",DG.TakeCalls());
		activity.m_Renderer.IsRewardADReady();
		DG.Idle();
		assertEquals("DG: BackFromJava -100001\n",DG.TakeCalls());
	}
}
