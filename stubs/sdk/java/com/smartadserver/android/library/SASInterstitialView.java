// Stand-in for the Smart AdServer SDK (com.smartadserver.android.library): a full-screen ad view.
package com.smartadserver.android.library;

import android.content.Context;

import com.smartadserver.android.library.ui.SASAdView;

public class SASInterstitialView extends SASAdView {
	public SASInterstitialView(Context context) {
		super(context);
	}

	public void loadAd(int siteId, String pageId, int formatId, boolean master, String target,
			AdResponseHandler handler, int timeout) {
		loadAd(siteId, pageId, formatId, master, target, handler);
	}
}
