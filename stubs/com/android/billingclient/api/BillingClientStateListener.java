// Stand-in for the Google Play Billing Library 1.x: a store that cannot be reached.
package com.android.billingclient.api;

public interface BillingClientStateListener
{
	void onBillingSetupFinished(int responseCode);

	void onBillingServiceDisconnected();
}
