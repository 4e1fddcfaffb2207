// Stand-in for the Google Play Billing Library 1.x: a store that cannot be reached.
package com.android.billingclient.api;

public class BillingFlowParams
{
	public static class Builder
	{
		public Builder setSku(String sku)
		{
			// Ignores the SKU, which the real builder keeps.
			return this;
		}

		public Builder setType(String type)
		{
			return this;
		}

		public BillingFlowParams build()
		{
			return new BillingFlowParams();
		}
	}

	public static Builder newBuilder()
	{
		return new Builder();
	}
}
