/*
 * Checks the music, video, dialog, link, URL-ping and exit actions that the renderer's calls reach
 * through ActivityPlay's handler. Each call is followed by DG.Idle so that the posted message
 * runs. Before each test a new activity comes from DG.Launch, and Robolectric's shadows play the
 * MediaPlayer, VideoView and dialogs.
 */
package com.welvitor.stickmanoverpowered;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.VideoView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class MediaTest
{
	ActivityPlay m_Activity;

	@Before
	public void setUp()
	{
		// Gives every data source an empty MediaInfo, so ShadowMediaPlayer accepts any asset that
		// opens.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
		m_Activity = DG.Launch();
	}

	@Test
	public void musicLoopsAnAssetAtTheVolumeLastSetUntilStopped()
	{
		// Set before any player exists, so the 0.5 read below must come from m_MusicVolume.
		m_Activity.m_Renderer.SetMusicVolume(0.5f);
		m_Activity.m_Renderer.PlayMusic("music.ogg");
		DG.Idle();
		MediaPlayer music = m_Activity.m_Music;
		assertTrue(music.isPlaying());
		assertTrue(music.isLooping());
		assertEquals(0.5f,shadowOf(music).getLeftVolume(),0);
		// Both messages run in posting order on Idle, so the volume reaches the player before
		// StopMusic releases it.
		m_Activity.m_Renderer.SetMusicVolume(0.25f);
		m_Activity.m_Renderer.StopMusic();
		DG.Idle();
		assertEquals(0.25f,shadowOf(music).getRightVolume(),0);
		assertEquals(ShadowMediaPlayer.State.END,shadowOf(music).getState());
		assertNull(m_Activity.m_Music);
	}

	@Test
	public void musicThatIsNoAssetStopsTheMusicAndPlaysNothing()
	{
		m_Activity.m_Renderer.PlayMusic("music.ogg");
		// The first player is released before openFd throws for the missing asset, and nothing
		// replaces it.
		m_Activity.m_Renderer.PlayMusic("none.ogg");
		DG.Idle();
		assertNull(m_Activity.m_Music);
	}

	@Test
	public void videoPlaysAboveTheGameUntilItEndsOrStops()
	{
		m_Activity.m_Renderer.PlayVideo("/sdcard/intro.mp4");
		DG.Idle();
		VideoView video = m_Activity.m_Video;
		// The video view is the last child, so it draws over the GL view and the splash.
		assertSame(video,ActivityPlay.layout.getChildAt(ActivityPlay.layout.getChildCount() - 1));
		assertEquals("/sdcard/intro.mp4",shadowOf(video).getVideoPath());
		assertEquals(ShadowVideoView.START,shadowOf(video).getCurrentVideoState());
		// Runs the completion listener directly; it removes the view at once, without a message.
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		assertNull(video.getParent());
		m_Activity.m_Renderer.PlayVideo("/sdcard/intro.mp4");
		DG.Idle();
		video = m_Activity.m_Video;
		m_Activity.m_Renderer.StopVideo();
		DG.Idle();
		assertEquals(ShadowVideoView.STOP,shadowOf(video).getCurrentVideoState());
		assertNull(video.getParent());
	}

	@Test
	public void dialogShowsTitleAndMessage()
	{
		m_Activity.m_Renderer.ShowDialog("Title","Message");
		DG.Idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Title",shadowOf(dialog).getTitle());
		assertEquals("Message",shadowOf(dialog).getMessage());
	}

	@Test
	public void openUrlViewsIt()
	{
		m_Activity.m_Renderer.OpenURL("https://example.com/");
		DG.Idle();
		Intent intent = shadowOf(m_Activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW,intent.getAction());
		assertEquals("https://example.com/",intent.getDataString());
	}

	@Test
	public void startUrlSendsAGet() throws Exception
	{
		BlockingQueue<String> requests = new ArrayBlockingQueue<>(1);
		// Port 0 lets the system pick a free port, read back through getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1",0),0);
		server.createContext("/",exchange ->
		{
			requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
			// A length of -1 means the response has no body.
			exchange.sendResponseHeaders(200,-1);
			exchange.close();
		});
		server.start();
		try
		{
			m_Activity.m_Renderer.StartURL("http://127.0.0.1:" + server.getAddress().getPort() + "/ping",5);
			DG.Idle();
			// The request is sent from its own thread, so the test waits on the queue and not on
			// the looper.
			assertEquals("GET /ping",requests.poll(10,TimeUnit.SECONDS));
		}
		finally
		{
			server.stop(0);
		}
	}

	@Test
	public void exitFinishes()
	{
		m_Activity.m_Renderer.Exit();
		DG.Idle();
		assertTrue(m_Activity.isFinishing());
	}
}
