/*
 * Drives a native game engine from a GLSurfaceView. Each surface change passes the size to native
 * code, runs one-time init and reloads textures. Each frame calls AndroidLoop at a paced rate and
 * then requests the next frame, because the view renders only when asked. The many small methods
 * let the engine ask the activity for work: each packs a what code and bundle values into a
 * message for ActivityPlay.mHandler and returns without waiting. m_PauseRender is static so the ad
 * listeners can stop the game loop while a full-screen ad is shown.
 */
package com.welvitor.stickmanoverpowered;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Message;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class MyRenderer implements GLSurfaceView.Renderer
{
    /**
     * Cleared during onSurfaceChanged so onDrawFrame skips its work until the size update, init
     * and texture reload have all finished.
     */
    public boolean bReadyToRender = false;
    private boolean bInitialized = false;
    Activity mActivity;
    
    /**
     * Set from the surface in onSurfaceChanged before CheckInitAndTextures runs, so AndroidInit
     * receives the real size rather than these defaults.
     */
    public static int m_Width = 320;
    public static int m_Height = 240;
    
    static
    {
        // Loads the library behind the native methods at the end of the class; the static
        // initializer runs it before any instance can call them.
        System.loadLibrary("DG");
    }

    MyRenderer(Activity activity)
    {
        mActivity = activity;
        bInitialized = false;
        bReadyToRender = false;
    }
    
    /**
     * Time of the previous frame in milliseconds. It is reset to 0 at init, so the first frame
     * sees a huge gap and does not sleep.
     */
    static long startTime = 0;
    
    /**
     * Shared by all renderers; it is set and cleared from the ad listeners and read in
     * onDrawFrame.
     */
    private static boolean	m_PauseRender = false;
    
    public static void PauseRender()
    {
    	m_PauseRender = true;
    }
    
    public static void ResumeRender()
    {
    	m_PauseRender = false;
    }

    /**
     * Queues what=21 with the product id under the key inApp_ID and returns at once; like every
     * request method below, it passes nothing else and gets no result back.
     */
    public void InAppPurchaseRequestPayment(String inApp_ID)
    {
        Message m = ActivityPlay.mHandler.obtainMessage();
        
        m.what = 21;
        Bundle b = m.getData();
        b.putString("inApp_ID",inApp_ID);
        ActivityPlay.mHandler.sendMessage(m);
    }
    
    /**
     * Queues what=20 with the product id plus the bInAppInfo value under keys of the same names.
     */
    public void InAppPurchaseRequestProductData(String inApp_ID,int bInAppInfo)
    {
        Message m = ActivityPlay.mHandler.obtainMessage();
        
        m.what = 20;
        Bundle b = m.getData();
        b.putString("inApp_ID",inApp_ID);
        b.putInt("bInAppInfo",bInAppInfo);
        ActivityPlay.mHandler.sendMessage(m);
    }
    
    /**
     * Queues what=5 with the URL and the timeout; any use of the timeout is left to the handler.
     */
    public void StartURL(String URLToStart,float timeout)
    {
        Message m = ActivityPlay.mHandler.obtainMessage();
        
        m.what = 5;
        Bundle b = m.getData();
        b.putString("URLToStart",URLToStart);
        b.putFloat("timeout",timeout);
        ActivityPlay.mHandler.sendMessage(m);
    }
    
    public void OpenURL(String URLToOpen)
    {
        Message m = ActivityPlay.mHandler.obtainMessage();

        m.what = 4;
        Bundle b = m.getData();
        b.putString("URLToOpen",URLToOpen);
        ActivityPlay.mHandler.sendMessage(m);
    }
    
    public void ShowDialog(String title,String message)
    {
        Message m = ActivityPlay.mHandler.obtainMessage();

        m.what = 2;
        Bundle b = m.getData();
        b.putString("title",title);
        b.putString("message",message);
        ActivityPlay.mHandler.sendMessage(m);
    }

    public void Exit()
    {
        Message m = ActivityPlay.mHandler.obtainMessage();
        
        m.what = 19;
        ActivityPlay.mHandler.sendMessage(m);
    }
    
    public void EndInit()
    {
        Message m = ActivityPlay.mHandler.obtainMessage();
        
        m.what = 22;
        ActivityPlay.mHandler.sendMessage(m);
    }
    
    /**
     * Queues what=6 with bBottom, the same nonzero-means-bottom value that BannerAd.SetPos takes.
     */
    public void InitAD(int bBottom)
    {
        Message m = ActivityPlay.mHandler.obtainMessage();
        
        m.what = 6;
        Bundle b = m.getData();
        b.putInt("bBottom",bBottom);
        
        ActivityPlay.mHandler.sendMessage(m);
    }
    
    public void FreeAD()
    {
        Message m = ActivityPlay.mHandler.obtainMessage();
        
        m.what = 7;
        ActivityPlay.mHandler.sendMessage(m);
    }
   
    public void InitInterAD()
    {
        Message m = ActivityPlay.mHandler.obtainMessage();
        
        m.what = 8;
        ActivityPlay.mHandler.sendMessage(m);
    }
    
    public void FreeInterAD()
    {
        Message m = ActivityPlay.mHandler.obtainMessage();
        
        m.what = 9;
        ActivityPlay.mHandler.sendMessage(m);
    }

    public void InitRewardAD()
    {
        Message m = ActivityPlay.mHandler.obtainMessage();
        
        m.what = 12;
        ActivityPlay.mHandler.sendMessage(m);
    }
    
    public void FreeRewardAD()
    {
        Message m = ActivityPlay.mHandler.obtainMessage();
        
        m.what = 13;
        ActivityPlay.mHandler.sendMessage(m);
    }
    
    public void IsRewardADReady()
    {
        Message m = ActivityPlay.mHandler.obtainMessage();
        
        m.what = 14;
        ActivityPlay.mHandler.sendMessage(m);
    }
    
    public void PlayVideo(String video)
    {
        Message m = ActivityPlay.mHandler.obtainMessage();
        
        m.what = 15;
        Bundle b = m.getData();
        b.putString("video",video);
        ActivityPlay.mHandler.sendMessage(m);
    }
    
    public void StopVideo()
    {
        Message m = ActivityPlay.mHandler.obtainMessage();
        
        m.what = 16;
        ActivityPlay.mHandler.sendMessage(m);
    }
    
    public void PlayMusic(String music)
    {
        Message m = ActivityPlay.mHandler.obtainMessage();
        
        m.what = 1;
        Bundle b = m.getData();
        b.putString("music",music);
        ActivityPlay.mHandler.sendMessage(m);
    }
    
    public void SetMusicVolume(float vol)
    {
        Message m = ActivityPlay.mHandler.obtainMessage();
        
        m.what = 17;
        Bundle b = m.getData();
        b.putFloat("vol",vol);
        ActivityPlay.mHandler.sendMessage(m);
    }
    
    public void StopMusic()
    {
        Message m = ActivityPlay.mHandler.obtainMessage();
        
        m.what = 18;
        ActivityPlay.mHandler.sendMessage(m);
    }
    
    public String getUserName()
    {
    	return "UserName";
    }
    
    public void CheckInitAndTextures()
    {
        if (!bInitialized)
        {
        	// Two spaces are appended so that charAt(1) always exists: "US" gives 'U' and 'S',
        	// while an empty country gives two spaces instead of throwing.
        	String countryCode = mActivity.getResources().getConfiguration().locale.getCountry() + "  ";
            AndroidInit(m_Width,m_Height,countryCode.charAt(0),countryCode.charAt(1),getUserName());
            bInitialized = true;
            startTime = 0;
        }				

        // Init runs once, but textures are reloaded on every surface change.
        AndroidReLoadAllTextures();
    }
    
    public void onSurfaceCreated(GL10 gl,EGLConfig config)
    {
    }

    public void onSurfaceChanged(GL10 gl,int w,int h)
    {
        bReadyToRender = false;
        m_Width = w;
        m_Height = h;
        gl.glViewport(0,0,w,h);
    	// Frames are drawn only on request. onDrawFrame requests the next frame itself, and that
    	// keeps the loop going.
    	ActivityPlay.mGLView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        AndroidOnSurfaceChanged(w,h);
        CheckInitAndTextures();
        bReadyToRender = true;
    }

    public void onDrawFrame(GL10 gl)
    {
        // Until init has run and ActivityPlay.bWaitOnCreate is clear, a frame does nothing and
        // requests no further frame.
        if (!ActivityPlay.bWaitOnCreate && gl != null && bInitialized)
        {
            if (bReadyToRender)
            {
            	// While paused, AndroidLoop is skipped, but the next frame is still requested, so
            	// the view keeps polling until ResumeRender clears the flag.
            	if (!m_PauseRender)
            	{
                    long endTime = System.currentTimeMillis();
                    long dt = (endTime - startTime);

                    // Paces frames against a 33 ms target: if 20 ms have passed since the last
                    // frame, the thread sleeps (33-20)*2 = 26 ms; a gap of 33 ms or more runs at
                    // once.
                    if (dt < 33)
                    {
                        try
                        {
                            Thread.sleep((33-dt)*2);
                        }
                        catch (InterruptedException e)
                        {
                            
                        }
                    }
                    // endTime was taken before the sleep, so the next frame's dt includes this
                    // frame's sleep.
                    startTime = endTime;

                    AndroidLoop();
                }
                ActivityPlay.mGLView.requestRender();
            }
        }
    }

    public native void AndroidInit(int width,int height,char countryChar0,char countryChar1,String computerName);
    public native void AndroidOnSurfaceChanged(int width,int height);
    public native int AndroidLoop();
    public native void AndroidReLoadAllTextures();
}
