package com.ixberix.bodyslimfacethinselfiephoto;

import android.content.Context;

import com.google.android.gms.ads.a_2;

/**
 * The app's ad listener: a failed load is handed on to onAdFailedToLoad.
 */
public class AdEventListener extends a_2 {
	/**
	 * The context is not kept.
	 */
	public AdEventListener(Context context) {
	}

	@Override
	public void a(int errorCode) {
		super.a(errorCode);
		// This runs after the superclass call, so the superclass handling comes first.
		onAdFailedToLoad(errorCode);
	}

	/**
	 * This is empty here, so nothing happens unless a subclass overrides it.
	 */
	public void onAdFailedToLoad(int errorCode) {
	}
}
