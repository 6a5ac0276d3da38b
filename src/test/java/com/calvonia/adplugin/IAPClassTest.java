/*
 * Checks the purchase result path and the price report for each product.
 */
package com.calvonia.adplugin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.android.vending.billing.BillingService;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Map;

public class IAPClassTest extends PlugInTestBase {
	@Test
	public void purchaseSucceedsOnlyWhenPaid() {
		AdPlugIn.purchase("gem", 1);
		int request = shadowOf(activity).getNextStartedActivityForResult().requestCode;
		Intent paid = new Intent().putExtra("INAPP_PURCHASE_DATA", "gem");
		// The wrong request code is ignored, so only the cancel (false) and the paid result naming
		// gem (true) reach Unity.
		AdPlugIn.onIAPActivityResult(request + 1, Activity.RESULT_OK, paid);
		AdPlugIn.onIAPActivityResult(request, Activity.RESULT_CANCELED, null);
		AdPlugIn.onIAPActivityResult(request, Activity.RESULT_OK, paid);
		assertEquals("Game.SUBSCRIBETYPE_PURCHASEID(gem|false)\nGame.SUBSCRIBETYPE_PURCHASEID(gem|true)", sent());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void productsReportPriceOrFailure() throws Exception {
		// The product map is private and static, so reflection adds coins for this test.
		Field products = BillingService.class.getDeclaredField("products");
		products.setAccessible(true);
		((Map<String, String[]>) products.get(null)).put("coins", new String[] {"$0.99", "Coins"});
		// With a count of 2, uncounted is never queried; none is unknown, so it gives an empty
		// price and title and false.
		AdPlugIn.getAllProductsInfo(new String[] {"coins", "none", "uncounted"}, 2);
		assertEquals("Game.SUBSCRIBETYPE_GETPRODUCTPRICE(coins|$0.99|Coins|true)\nGame.SUBSCRIBETYPE_GETPRODUCTPRICE(none|||false)", sent());
	}
}
