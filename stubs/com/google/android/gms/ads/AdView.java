/* Stand-in for the mobile ads SDK's AdView: an empty view; it fetches and shows no ad. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context pContext) {
		super(pContext);
	}

	public void setAdSize(AdSize pAdSize) {
	}

	public void setAdUnitId(String pAdUnitId) {
	}

	/**
	 * Unlike the real AdView, which fetches and displays an ad, loadAd here does nothing and the
	 * view stays blank.
	 */
	public void loadAd(AdRequest pAdRequest) {
	}
}
