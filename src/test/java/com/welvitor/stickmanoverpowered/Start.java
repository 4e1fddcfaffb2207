package com.welvitor.stickmanoverpowered;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game: `mvn test -Dtest=Start` launches ActivityPlay and plays the GL thread's part,
 * and the native game's stand-in prints what reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
	@Test
	public void start()
	{
		// Has no asserts. It launches, makes a surface and draws five frames so that their calls
		// get printed.
		MyRenderer renderer = Robolectric.buildActivity(ActivityPlay.class).setup().get().m_Renderer;
		renderer.onSurfaceCreated(DG.GL,null);
		renderer.onSurfaceChanged(DG.GL,480,800);
		for (int i = 0; i < 5; i++)
		{
			renderer.onDrawFrame(DG.GL);
		}
	}
}
