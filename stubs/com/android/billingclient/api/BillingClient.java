// Stand-in for the Google Play Billing Library 1.x: a store that cannot be reached.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;

public class BillingClient
{
	public @interface BillingResponse
	{
		int OK = 0;
		int BILLING_UNAVAILABLE = 3;
	}

	public @interface SkuType
	{
		String INAPP = "inapp";
	}

	public static class Builder
	{
		private PurchasesUpdatedListener m_Listener;

		public Builder setListener(PurchasesUpdatedListener listener)
		{
			m_Listener = listener;
			return this;
		}

		public BillingClient build()
		{
			return new BillingClient(m_Listener);
		}
	}

	private final PurchasesUpdatedListener m_Listener;

	private BillingClient(PurchasesUpdatedListener listener)
	{
		m_Listener = listener;
	}

	public static Builder newBuilder(Context context)
	{
		return new Builder();
	}

	public void startConnection(BillingClientStateListener listener)
	{
		listener.onBillingSetupFinished(BillingResponse.BILLING_UNAVAILABLE);
	}

	public void querySkuDetailsAsync(SkuDetailsParams params,SkuDetailsResponseListener listener)
	{
		listener.onSkuDetailsResponse(BillingResponse.BILLING_UNAVAILABLE,Collections.emptyList());
	}

	public Purchase.PurchasesResult queryPurchases(String skuType)
	{
		return new Purchase.PurchasesResult(BillingResponse.BILLING_UNAVAILABLE,Collections.emptyList());
	}

	/**
	 * Calls the listener at once with null purchases, while the library opens the Play purchase
	 * screen and reports later.
	 */
	public int launchBillingFlow(Activity activity,BillingFlowParams params)
	{
		m_Listener.onPurchasesUpdated(BillingResponse.BILLING_UNAVAILABLE,null);
		return BillingResponse.BILLING_UNAVAILABLE;
	}
}
