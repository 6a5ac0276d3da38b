/*
 * Starts Google Play purchases and looks up product prices, reporting each outcome to the engine
 * through AdPlugIn.callBackToEngine. purchase remembers the product and starts the buy screen for
 * result. The activity must forward its results to handleActivityResult, which reports that
 * product with a success flag.
 */
package com.calvonia.adplugin;

import android.app.Activity;
import android.content.Intent;

import com.android.vending.billing.BillingService;

/** In-app purchases over Google Play billing; results and prices reach the engine. */
public class IAPClass {
	private static final int RC_PURCHASE = 10001;
	private static final IAPClass instance = new IAPClass();
	private Activity activity;
	private BillingService billing;
	/**
	 * Only one purchase is tracked: a second purchase before the first result replaces it, and the
	 * result is then reported for the later id.
	 */
	private String purchasing;

	public static IAPClass getInstance() {    return instance;	}

	public void init(Activity activity) {
		this.activity = activity;
		billing = new BillingService(activity);
	}

	/**
	 * Type 0 buys an in-app item; any other value buys a subscription.
	 */
	public void purchase(String objid, int type) {
		purchasing = objid;
		activity.startActivityForResult(billing.getBuyIntent(objid, type == 0 ? BillingService.ITEM_TYPE_INAPP : BillingService.ITEM_TYPE_SUBS), RC_PURCHASE);
	}

	public void handleActivityResult(int request, int response, Intent data) {
		if (request != RC_PURCHASE) return;
		String objid = purchasing;
		boolean success = response == Activity.RESULT_OK && objid.equals(billing.getPurchasedProduct(data));
		AdPlugIn.callBackToEngine(SubscribeType.SUBSCRIBETYPE_PURCHASEID, () -> AdPlugIn.nativePurchaseID(objid, success), objid, success);
	}

	/**
	 * Only the first iapcount names are queried, and iapcount must not exceed iapnames.length. An
	 * unknown product reports an empty price and title with false, e.g. none|||false.
	 */
	public void getAllProductsInfo(String[] iapnames, int iapcount) {
		for (int i = 0; i < iapcount; i++) {
			String id = iapnames[i];
			String[] details = billing.getSkuDetails(id);
			String price = details == null ? "" : details[0], title = details == null ? "" : details[1];
			AdPlugIn.callBackToEngine(SubscribeType.SUBSCRIBETYPE_GETPRODUCTPRICE,
					() -> AdPlugIn.nativeGetProductPrice(id, price, title, details != null), id, price, title, details != null);
		}
	}
}
