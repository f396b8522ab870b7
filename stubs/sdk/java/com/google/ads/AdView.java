// Stand-in for the AdMob SDK (com.google.ads): a banner view. There is no ad server here, so every
// load ends without fill and the view stays empty.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View implements Ad {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest adRequest) {
	}

	public void destroy() {
	}
}
