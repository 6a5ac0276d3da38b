/* Stand-in for Google Play's billing service: no store. It knows no product, and its purchase screen returns no purchase. */
package com.android.vending.billing;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class BillingService {
	public static final String ITEM_TYPE_INAPP = "inapp", ITEM_TYPE_SUBS = "subs";
	private static final String PURCHASE_DATA = "INAPP_PURCHASE_DATA";
	/**
	 * Starts empty, so every product is unknown, unlike Google Play billing, which asks the store.
	 */
	private static final Map<String, String[]> products = new HashMap<>();

	public BillingService(Context context) {}

	public Intent getBuyIntent(String productId, String itemType) {
		return new Intent("com.android.vending.billing.PURCHASE").putExtra("productId", productId).putExtra("itemType", itemType);
	}

	/** The product bought, as the purchase screen's result names it, or null. */
	public String getPurchasedProduct(Intent result) {    return result == null ? null : result.getStringExtra(PURCHASE_DATA);	}

	/** Price and title of a known product, or null. */
	public String[] getSkuDetails(String productId) {    return products.get(productId);	}
}
