// Stand-in for the Smart AdServer SDK (com.smartadserver.android.library): the base ad view. There is
// no ad server here, so every load fails with "no ad", reported on the main thread after the load
// call returned.
package com.smartadserver.android.library.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class SASAdView extends View {

	public interface AdResponseHandler {
		void adLoadingCompleted(com.smartadserver.android.library.model.SASAdElement adElement);

		void adLoadingFailed(Exception e);
	}

	public SASAdView(Context context) {
		super(context);
	}

	public void loadAd(int siteId, String pageId, int formatId, boolean master, String target,
			final AdResponseHandler handler) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				handler.adLoadingFailed(new Exception("No ad for site " + siteId + ", page " + pageId + ", format " + formatId));
			}
		});
	}

	public void onDestroy() {
	}
}
