/*
 * Adapts a Smart AdServer banner to the Google mediation custom-event banner contract.
 * requestBannerAd stores the mediation listener, builds a banner view at full parent width and 50
 * dip high, and starts a load with this object as response handler. The two load callbacks then
 * pass either the view or a failure to that stored listener. destroy releases the view once one
 * exists.
 */
package ch.zenrotix;

import android.app.Activity;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.smartadserver.android.library.SASBannerView;
import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.ui.SASAdView;

public class AdelloAd implements CustomEventBanner, SASAdView.AdResponseHandler {
	
	protected SASBannerView mBannerView;
	private CustomEventBannerListener bannerListener;

	@Override
	public void destroy() {
		if (mBannerView != null) {
			mBannerView.onDestroy();
		}
	}

	@Override
	public void requestBannerAd(final CustomEventBannerListener listener,
			Activity activity, String label, String serverParameter, AdSize adSize,
			MediationAdRequest mediationAdRequest, Object customEventExtra) {
		
		bannerListener = listener;
		mBannerView = new SASBannerView(activity);
		int heightInDip = 50;
		Resources r = activity.getResources();
		// Converts 50 dip to pixels using the screen density, so at a density of 2.0 the view is
		// 100 px high.
		int heightInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightInDip, r.getDisplayMetrics());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightInPx);
        mBannerView.setLayoutParams(lp);
        
        mBannerView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Anything thrown by the listener is caught and dropped here, so it does not leave
				// the click handler.
				try{
					listener.onClick();
				}catch (Throwable t){}
			}
		});
        
		// Because this object is passed as the handler, the outcome arrives through
		// adLoadingCompleted or adLoadingFailed below.
		mBannerView.loadAd(42295, "286177", 18008, true, "", this);
		
	}

	@Override
	public void adLoadingCompleted(SASAdElement arg0) {
		// Relies on requestBannerAd having set bannerListener before the load started.
		bannerListener.onReceivedAd(mBannerView);	
	}

	@Override
	public void adLoadingFailed(Exception e) {
		bannerListener.onFailedToReceiveAd();			
	}

}
