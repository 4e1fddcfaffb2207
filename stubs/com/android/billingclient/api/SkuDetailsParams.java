// Stand-in for the Google Play Billing Library 1.x: a store that cannot be reached.
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams
{
	public static class Builder
	{
		public Builder setSkusList(List<String> skusList)
		{
			// Ignores the list, unlike the real builder.
			return this;
		}

		public Builder setType(String type)
		{
			return this;
		}

		public SkuDetailsParams build()
		{
			return new SkuDetailsParams();
		}
	}

	public static Builder newBuilder()
	{
		return new Builder();
	}
}
