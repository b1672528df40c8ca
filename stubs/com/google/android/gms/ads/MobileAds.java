/* Stand-in for the mobile ads SDK's MobileAds: there is no ad service here, so it sets nothing up. */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
	/**
	 * Empty body: the real initialize starts the ads SDK, while this starts nothing.
	 */
	public static void initialize(Context pContext, String pApplicationId) {
	}
}
