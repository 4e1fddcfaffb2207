// Stand-in for the Google Mobile Ads SDK, serving blank ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View
{
	private AdListener m_Listener;

	public AdView(Context context)
	{
		super(context);
	}

	public void setAdUnitId(String adUnitId)
	{
	}

	public void setAdSize(AdSize adSize)
	{
	}

	public void setAdListener(AdListener listener)
	{
		m_Listener = listener;
	}

	/**
	 * Every load succeeds one main-loop turn later, while the SDK's loads can fail.
	 */
	public void loadAd(AdRequest request)
	{
		new Handler(Looper.getMainLooper()).post(() -> m_Listener.onAdLoaded());
	}

	public void pause()
	{
	}

	public void resume()
	{
	}

	public void destroy()
	{
	}

	@Override
	protected void onMeasure(int widthMeasureSpec,int heightMeasureSpec)
	{
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),(int)(50 * getResources().getDisplayMetrics().density));
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		canvas.drawColor(Color.rgb(240,200,40));
	}
}
