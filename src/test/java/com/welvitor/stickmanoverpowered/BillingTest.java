/*
 * Checks the billing codes against the stub client, which always answers BILLING_UNAVAILABLE, and
 * calls onPurchasesUpdated by hand.
 */
package com.welvitor.stickmanoverpowered;

import static org.junit.Assert.assertEquals;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingTest
{
	@Test
	public void anUnreachableStoreAnswersNo()
	{
		MyRenderer renderer = DG.Launch().m_Renderer;
		// 1 asks whether the product is for sale and 0 whether it is owned. The payment's flow
		// calls back at once with null purchases, so the game gets three -300000 codes.
		renderer.InAppPurchaseRequestProductData("full_game",1);
		renderer.InAppPurchaseRequestProductData("full_game",0);
		renderer.InAppPurchaseRequestPayment("full_game");
		DG.Idle();
		assertEquals("DG: BackFromJava -300000\n".repeat(3),DG.TakeCalls());
	}

	@Test
	public void onlyAnAnswerWithAPurchaseReportsIt() throws Exception
	{
		ActivityPlay activity = DG.Launch();
		activity.onPurchasesUpdated(BillingClient.BillingResponse.OK,Collections.singletonList(new Purchase("{\"productId\":\"full_game\"}","")));
		// The empty list shows that an OK code alone is not enough.
		activity.onPurchasesUpdated(BillingClient.BillingResponse.OK,Collections.emptyList());
		assertEquals("DG: BackFromJava -300002\nDG: BackFromJava -300000\n",DG.TakeCalls());
	}
}
