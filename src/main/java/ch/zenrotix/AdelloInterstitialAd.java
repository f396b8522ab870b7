/*
 * Runs a Smart AdServer interstitial view through the Google mediation custom-event banner
 * contract. requestBannerAd keeps the listener, sizes the view to full parent width and 50 dip
 * height, forwards clicks to the listener and starts the load with this object as handler.
 * adLoadingCompleted then hands the view to the listener and adLoadingFailed reports the failure.
 * Compared with the banner adapter, loadAd here takes one more numeric argument.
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
import com.smartadserver.android.library.SASInterstitialView;
import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.ui.SASAdView;

public class AdelloInterstitialAd implements CustomEventBanner, SASAdView.AdResponseHandler {
	
	private SASInterstitialView mInterstitialView;
	private CustomEventBannerListener bannerListener;
	
	@Override
	public void requestBannerAd(final CustomEventBannerListener listener, Activity activity,
            String label, String serverParameter, AdSize adSize,
            MediationAdRequest mediationAdRequest, Object customEventExtra) {
		bannerListener = listener;
		mInterstitialView = new SASInterstitialView(activity);
		int heightInDip = 50;
		Resources r = activity.getResources();
		// Same dip-to-pixel conversion as the banner: at a density of 1.5, 50 dip becomes 75 px.
		int heightInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightInDip, r.getDisplayMetrics());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightInPx);
        mInterstitialView.setLayoutParams(lp);
        
		mInterstitialView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try{
					// A Throwable from the listener is swallowed so the click handler returns
					// normally.
					listener.onClick();
				}catch (Throwable t){}
			}
		});
		// Completion or failure comes back through the two AdResponseHandler methods below.
		mInterstitialView.loadAd(42295, "286292", 18009, true, "", this, 15000);		
	}

	@Override
	public void destroy() {
		// When destroy is called before any request, there is no view yet and the call does
		// nothing.
		if (mInterstitialView != null) {
			mInterstitialView.onDestroy();
		}		
	}

	@Override
	public void adLoadingCompleted(SASAdElement arg0) {
		// bannerListener is only set by requestBannerAd, so this callback assumes a request came
		// first.
		bannerListener.onReceivedAd(mInterstitialView);	
	}

	@Override
	public void adLoadingFailed(Exception arg0) {
		bannerListener.onFailedToReceiveAd();		
	}

}
