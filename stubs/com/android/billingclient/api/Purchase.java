// Stand-in for the Google Play Billing Library 1.x: a store that cannot be reached.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class Purchase
{
	public static class PurchasesResult
	{
		private final int m_ResponseCode;
		private final List<Purchase> m_Purchases;

		PurchasesResult(int responseCode,List<Purchase> purchases)
		{
			m_ResponseCode = responseCode;
			m_Purchases = purchases;
		}

		public int getResponseCode()
		{
			return m_ResponseCode;
		}

		public List<Purchase> getPurchasesList()
		{
			return m_Purchases;
		}
	}

	private final JSONObject m_Info;

	/**
	 * The signature is dropped here, while the library's Purchase keeps it for getSignature.
	 */
	public Purchase(String jsonPurchaseInfo,String signature) throws JSONException
	{
		m_Info = new JSONObject(jsonPurchaseInfo);
	}

	public String getSku()
	{
		return m_Info.optString("productId");
	}
}
