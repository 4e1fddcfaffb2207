package com.welvitor.stickmanoverpowered;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;

// The tests' side of stubs/DG.c, and the GL thread's part, which no thread plays under Robolectric.
class DG
{
	static
	{
		// Must load before any native method here or in ActivityPlay is called.
		System.loadLibrary("DG");
	}

	/**
	 * Every GL call returns null. A method with a primitive result would throw when unboxing it.
	 */
	static final GL10 GL = (GL10)Proxy.newProxyInstance(GL10.class.getClassLoader(),new Class<?>[] {GL10.class},(proxy,method,args) -> null);

	// The calls that reached the game since the last time.
	static native String TakeCalls();

	// Launches the game with the app's statics as a new process has them.
	static ActivityPlay Launch()
	{
		// Statics outlive a test, so they are reset before each launch.
		BannerAd.m_BannerAd = null;
		BannerAd.m_Layout = null;
		MyRenderer.ResumeRender();
		ActivityPlay activity = Robolectric.buildActivity(ActivityPlay.class).setup().get();
		Idle();
		// Drops the calls made while launching, so a test sees only its own.
		TakeCalls();
		return activity;
	}

	static void Idle()
	{
		shadowOf(getMainLooper()).idle();
	}

	static boolean Loops(ActivityPlay activity)
	{
		activity.m_Renderer.onDrawFrame(GL);
		return TakeCalls().contains("AndroidLoop");
	}
}
