/*
 * Checks the renderer's calls into the game as DG.TakeCalls reports them. Init happens on the
 * first surface change only, and textures reload on every change. Frames loop only after init and
 * while rendering is not paused, and EndInit removes the splash.
 */
package com.welvitor.stickmanoverpowered;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.opengl.GLSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RendererTest
{
	@Test
	public void firstSurfaceChangeInitsOnceAndEveryChangeReloadsTextures()
	{
		MyRenderer renderer = DG.Launch().m_Renderer;
		renderer.onSurfaceCreated(DG.GL,null);
		renderer.onSurfaceChanged(DG.GL,480,800);
		// The fields after the size come from the device configuration; under the en qualifier
		// below they come out blank.
		assertEquals("DG: AndroidOnSurfaceChanged 480 800\nDG: AndroidInit 480 800 U S UserName\nDG: AndroidReLoadAllTextures\n",DG.TakeCalls());
		renderer.onSurfaceChanged(DG.GL,800,480);
		assertEquals("DG: AndroidOnSurfaceChanged 800 480\nDG: AndroidReLoadAllTextures\n",DG.TakeCalls());
		// The view is set to draw on demand rather than continuously.
		assertEquals(GLSurfaceView.RENDERMODE_WHEN_DIRTY,ActivityPlay.mGLView.getRenderMode());
		RuntimeEnvironment.setQualifiers("en");
		// A new launch brings a new renderer, so init runs again for it.
		DG.Launch().m_Renderer.onSurfaceChanged(DG.GL,480,800);
		assertTrue(DG.TakeCalls().contains("AndroidInit 480 800     UserName"));
	}

	@Test
	public void framesLoopAfterInitUnlessPaused()
	{
		ActivityPlay activity = DG.Launch();
		assertFalse(DG.Loops(activity));
		activity.m_Renderer.onSurfaceChanged(DG.GL,480,800);
		DG.TakeCalls();
		assertTrue(DG.Loops(activity));
		// PauseRender is static, so it affects whichever renderer draws; DG.Launch resumes
		// rendering for the next test.
		MyRenderer.PauseRender();
		assertFalse(DG.Loops(activity));
		MyRenderer.ResumeRender();
		assertTrue(DG.Loops(activity));
	}

	@Test
	public void endInitRemovesTheSplash()
	{
		ActivityPlay activity = DG.Launch();
		assertSame(ActivityPlay.layout,activity.m_Splash.getParent());
		activity.m_Renderer.EndInit();
		DG.Idle();
		assertNull(activity.m_Splash.getParent());
	}
}
