// Stand-in for the AdMob mediation SDK: how a custom event reports to the mediation host.
package com.google.ads.mediation.customevent;

import android.view.View;

public interface CustomEventBannerListener {
	void onReceivedAd(View view);

	void onFailedToReceiveAd();

	void onClick();
}
