/*
 * Hosts the game in a RelativeLayout: a GL surface drawn by MyRenderer, with a full-screen splash
 * over it and, later, banner and video views on top. Work from other threads reaches the UI as
 * Messages posted to the static mHandler, which runs on the main looper. Each msg.what picks one
 * media, dialog, link, URL, ad, billing or splash action, and its arguments come from the
 * message's Bundle. Answers go back to the game as BackFromJava codes. The lifecycle callbacks
 * pass pause, resume and destroy on to the GL view and the ads.
 */
package com.welvitor.stickmanoverpowered;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

public class ActivityPlay extends Activity implements PurchasesUpdatedListener
{
	/**
	 * Static so that code outside this instance can reach the root view; each onCreate replaces
	 * it.
	 */
	static RelativeLayout layout;
	static GLSurfaceView mGLView;
	/**
	 * Bound to the main looper, so a message posted from any thread, the GL thread included, does
	 * its view work on the main thread.
	 */
	static Handler mHandler;
	/**
	 * True only while onCreate is running.
	 */
	static boolean bWaitOnCreate = false;

	MyRenderer m_Renderer;
	ImageView m_Splash;
	final BannerAd m_BannerAd = new BannerAd();
	final InterAd m_InterAd = new InterAd();
	final RewardAd m_RewardAd = new RewardAd();
	BillingClient m_BillingClient;
	MediaPlayer m_Music;
	/**
	 * Kept apart from the player, so a volume set while nothing plays is applied by the next
	 * PlayMusic; MediaTest sets 0.5 before playing and reads 0.5 back.
	 */
	float m_MusicVolume = 1.0f;
	VideoView m_Video;

	// Hands a code to the game in the native library.
	public static native void BackFromJava(int code);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Set before super.onCreate so it holds for the whole creation.
		bWaitOnCreate = true;
		super.onCreate(savedInstanceState);
		layout = new RelativeLayout(this);
		mGLView = new GLSurfaceView(this);
		m_Renderer = new MyRenderer(this);
		mGLView.setRenderer(m_Renderer);
		// Added first so that the splash and every later child draw above the GL view, since
		// RelativeLayout draws children in the order they were added.
		layout.addView(mGLView);
		// Covers the game until it reports the end of its init.
		m_Splash = new ImageView(this);
		m_Splash.setImageResource(R.drawable.splash);
		m_Splash.setScaleType(ImageView.ScaleType.FIT_XY);
		layout.addView(m_Splash,new RelativeLayout.LayoutParams(MATCH_PARENT,MATCH_PARENT));
		setContentView(layout);
		// A code with no case does nothing. A key missing from the Bundle reads as null, or as 0
		// for numbers.
		mHandler = new Handler(Looper.getMainLooper())
		{
			@Override
			public void handleMessage(Message msg)
			{
				Bundle b = msg.getData();
				switch (msg.what)
				{
				case 1:
					PlayMusic(b.getString("music"));
					break;
				case 2:
					// The OK button has no listener, so it only dismisses the dialog.
					new AlertDialog.Builder(ActivityPlay.this).setTitle(b.getString("title")).setMessage(b.getString("message")).setPositiveButton(android.R.string.ok,null).show();
					break;
				case 4:
					startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(b.getString("URLToOpen"))));
					break;
				case 5:
					StartURL(b.getString("URLToStart"),b.getFloat("timeout"));
					break;
				case 6:
					m_BannerAd.Init(ActivityPlay.this);
					// bBottom 1 docks the banner at the bottom and 0 at the top; AdsTest checks
					// that a second request moves the same view.
					m_BannerAd.SetPos(b.getInt("bBottom"));
					break;
				case 7:
					m_BannerAd.Hide();
					break;
				case 8:
					m_InterAd.Init(ActivityPlay.this);
					m_InterAd.Show();
					break;
				case 9:
					m_InterAd.Hide();
					break;
				case 12:
					m_RewardAd.Init(ActivityPlay.this);
					m_RewardAd.Show();
					break;
				case 13:
					m_RewardAd.Hide();
					break;
				case 14:
					// The result is not used here; the answer reaches the game through
					// BackFromJava, as the -100001 in AdsTest shows.
					m_RewardAd.IsReady();
					break;
				case 15:
					PlayVideo(b.getString("video"));
					break;
				case 16:
					StopVideo();
					break;
				case 17:
					// Stored even when no music plays, so that the next PlayMusic picks it up.
					m_MusicVolume = b.getFloat("vol");
					if (m_Music != null)
					{
						m_Music.setVolume(m_MusicVolume,m_MusicVolume);
					}
					break;
				case 18:
					StopMusic();
					break;
				case 19:
					finish();
					break;
				case 20:
					InAppPurchaseRequestProductData(b.getString("inApp_ID"),b.getInt("bInAppInfo"));
					break;
				case 21:
					BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSku(b.getString("inApp_ID")).setType(BillingClient.SkuType.INAPP).build();
					// The returned code is dropped; the outcome arrives later in
					// onPurchasesUpdated.
					m_BillingClient.launchBillingFlow(ActivityPlay.this,flowParams);
					break;
				case 22:
					// Removing a view that is no longer a child does nothing, so a repeated code
					// 22 has no effect.
					layout.removeView(m_Splash);
					break;
				}
			}
		};
		// Created here so that IsRewardADReady can answer before the first InitRewardAD.
		m_RewardAd.Init(this);
		m_BillingClient = BillingClient.newBuilder(this).setListener(this).build();
		// Neither callback checks the setup result; each billing call below goes by the response
		// code it gets back.
		m_BillingClient.startConnection(new BillingClientStateListener()
		{
			@Override
			public void onBillingSetupFinished(int responseCode)
			{
			}
			@Override
			public void onBillingServiceDisconnected()
			{
			}
		});
		// Cleared only once the handler, reward ad and billing client exist.
		bWaitOnCreate = false;
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		m_RewardAd.Start();
	}

	@Override
	protected void onStop()
	{
		m_RewardAd.Stop();
		super.onStop();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		mGLView.onPause();
		m_BannerAd.Pause();
		m_RewardAd.Pause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		mGLView.onResume();
		m_BannerAd.Resume();
		m_RewardAd.Resume();
	}

	@Override
	protected void onDestroy()
	{
		m_BannerAd.Destroy();
		m_RewardAd.Destroy();
		super.onDestroy();
	}

	/**
	 * Replaces any track that is playing. The asset is opened by descriptor with its offset and
	 * length, because an APK asset lies inside a larger file. The descriptor can be closed once
	 * setDataSource has it. prepare blocks the main thread. When a name is not an asset, such as
	 * none.ogg in MediaTest, openFd throws an IOException, the player is released and m_Music ends
	 * null.
	 */
	void PlayMusic(String music)
	{
		StopMusic();
		try
		{
			AssetFileDescriptor afd = getAssets().openFd(music);
			m_Music = new MediaPlayer();
			m_Music.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
			afd.close();
			m_Music.setLooping(true);
			m_Music.setVolume(m_MusicVolume,m_MusicVolume);
			m_Music.prepare();
			m_Music.start();
		}
		catch (IOException e)
		{
			StopMusic();
		}
	}

	/**
	 * Calling this with nothing playing does nothing. Nulling the field makes volume changes and
	 * later stops skip the released player.
	 */
	void StopMusic()
	{
		if (m_Music != null)
		{
			m_Music.release();
			m_Music = null;
		}
	}

	/**
	 * Each video gets a new VideoView, added last so it covers the game and the splash. On
	 * completion StopVideo removes it. The path goes to setVideoPath as given and is not looked up
	 * as an asset.
	 */
	void PlayVideo(String video)
	{
		StopVideo();
		m_Video = new VideoView(this);
		m_Video.setOnCompletionListener(mp -> StopVideo());
		layout.addView(m_Video,new RelativeLayout.LayoutParams(MATCH_PARENT,MATCH_PARENT));
		m_Video.setVideoPath(video);
		m_Video.start();
	}

	void StopVideo()
	{
		if (m_Video != null)
		{
			m_Video.stopPlayback();
			layout.removeView(m_Video);
			m_Video = null;
		}
	}

	/**
	 * Sends a GET on a new thread, because network I/O on the main thread throws
	 * NetworkOnMainThreadException. The timeout is in seconds: 2.5 gives 2500 ms for the connect
	 * and for each read, and 0 gives 0, which HttpURLConnection treats as no limit. The body is
	 * read to its end and discarded. Any IOException, including a malformed URL, is swallowed, and
	 * the game gets no answer.
	 */
	void StartURL(final String URLToStart,final float timeout)
	{
		new Thread(() ->
		{
			try
			{
				HttpURLConnection connection = (HttpURLConnection)new URL(URLToStart).openConnection();
				connection.setConnectTimeout((int)(timeout * 1000));
				connection.setReadTimeout((int)(timeout * 1000));
				InputStream in = connection.getInputStream();
				byte[] buffer = new byte[4096];
				while (in.read(buffer) != -1)
				{
				}
				in.close();
				connection.disconnect();
			}
			catch (IOException e)
			{
			}
		}).start();
	}

	/**
	 * Tells the game whether the product is for sale (-300001) or, with bInAppInfo 0, owned
	 * (-300002); -300000 answers no.
	 */
	void InAppPurchaseRequestProductData(final String inApp_ID,int bInAppInfo)
	{
		// Nonzero asks the store whether the product exists; zero checks the purchases the client
		// already knows.
		if (bInAppInfo != 0)
		{
			SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(Collections.singletonList(inApp_ID)).setType(BillingClient.SkuType.INAPP).build();
			m_BillingClient.querySkuDetailsAsync(params,(responseCode,skuDetailsList) ->
			{
				// An error code, a null list and an empty list all answer -300000.
				boolean bForSale = responseCode == BillingClient.BillingResponse.OK && skuDetailsList != null && !skuDetailsList.isEmpty();
				BackFromJava(bForSale ? -300001 : -300000);
			});
		}
		else
		{
			boolean bOwned = false;
			// queryPurchases answers synchronously, so the game gets the ownership code before
			// this method returns.
			Purchase.PurchasesResult result = m_BillingClient.queryPurchases(BillingClient.SkuType.INAPP);
			if (result.getResponseCode() == BillingClient.BillingResponse.OK && result.getPurchasesList() != null)
			{
				for (Purchase purchase : result.getPurchasesList())
				{
					// The loop goes on after a match; one matching SKU among the purchases is
					// enough.
					bOwned |= inApp_ID.equals(purchase.getSku());
				}
			}
			BackFromJava(bOwned ? -300002 : -300000);
		}
	}

	@Override
	public void onPurchasesUpdated(int responseCode,List<Purchase> purchases)
	{
		// Any non-empty list counts as bought, whatever its SKUs. A null list or any code but OK
		// gives -300000.
		boolean bBought = responseCode == BillingClient.BillingResponse.OK && purchases != null && !purchases.isEmpty();
		BackFromJava(bBought ? -300002 : -300000);
	}
}
