/*
 * Base screen that shows an ad and tracks which league the user has picked. On creation it picks
 * either a full-screen ad (about one launch in a hundred) or a banner, and it attaches the banner
 * at the bottom of whichever content layout the subclass has already set. Each resume requests a
 * new banner and reads the stored league id from shared preferences. If that id differs from the
 * one this instance last saw, the subclass's refresh() runs. The static currentLeagueId is
 * rewritten by every getLeagueId() call, so all subclasses share it.
 */
package ch.zenrotix.activities;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import ch.zenrotix.R;
import ch.zenrotix.data.json.LeagueId;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

import java.util.Random;

public abstract class AdvertisedActivity extends Activity implements
		AdListener{

	private AdView adView;
	private InterstitialAd interstitial;
	private boolean useAdmob;
	public final String AD_MOB_ID_INTERSTITIALS = "ca-app-pub-0000000000000000/0000000000";
	public final String AD_MEDIATION_ID = "ca-app-pub-0000000000000000/1111111111";

	private LeagueId leagueId;
	private static LeagueId currentLeagueId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentLeagueId = getLeagueId();
		leagueId = currentLeagueId;
		Random rand = new Random();
		// nextInt(100) yields 0 to 99, so only the single value 1 picks the interstitial; every
		// other value, including 0, gets a banner.
		if(rand.nextInt(100) == 1){
			initAdmobInterstitial();
		}else{
			initAdmob();
		}
	}

	private void initAdmobInterstitial() {
		interstitial = new InterstitialAd(AdvertisedActivity.this,
				AD_MOB_ID_INTERSTITIALS);

		AdRequest adRequest = new AdRequest();
		interstitial.loadAd(adRequest);
		// The listener is what makes onReceiveAd show the interstitial once it arrives; a failure
		// goes to onFailedToReceiveAd instead.
		interstitial.setAdListener(AdvertisedActivity.this);
	}

	private void initAdmob() {
		// loadBanner checks this flag, so while the interstitial path is active, onResume requests
		// no banner.
		useAdmob = true;
		adView = new AdView(this, AdSize.SMART_BANNER,
				AD_MEDIATION_ID);
		// 50 dp converted to pixels for the banner height; at a density of 2.0 this is 100 px.
		int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
		        50, getResources().getDisplayMetrics());
		// simple AdMob
		
		final LinearLayout linearLayout = ((LinearLayout) findViewById(R.id.linearLayoutContent));
		// The subclass must call setContentView before super.onCreate, or neither layout is found
		// and the banner is never attached.
		if (linearLayout != null) {
			adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
			linearLayout.addView(adView);
		} else {
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			adView.setLayoutParams(lp);
			// maybe this is a relative layout...
			final RelativeLayout relativeLayout = ((RelativeLayout) findViewById(R.id.relativeLayoutContent));
			// If neither layout id exists, the banner is still built and loaded but never shown.
			if (relativeLayout != null) {
				relativeLayout.addView(adView);
			}
		}

		loadBanner();
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadBanner();

		// The instance keeps the id it last showed, so it refreshes only when another screen stored
		// another league.
		if (getLeagueId() != leagueId) {
			refresh();

			// currentLeagueId was just refreshed by the getLeagueId() call in the condition, so
			// this records the newly stored league.
			leagueId = currentLeagueId;
		}
	}

	public abstract void refresh();

	public LeagueId getLeagueId() {
		// Preferences are read on every call, so a league stored by another screen is seen; default
		// 1 if none was stored.
		SharedPreferences prefs = getSharedPreferences("leagueid",
				Activity.MODE_MULTI_PROCESS);
		int id = prefs.getInt("leagueid", 1);
		currentLeagueId = LeagueId.parse(id);
		return currentLeagueId;
	}

	public void loadBanner(){
		// On a fresh start, initAdmob and then onResume both reach this, so two banner requests
		// are made.
		if(useAdmob && adView != null){
			AdRequest adRequest = new AdRequest();
			adView.loadAd(adRequest);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(adView != null){
			adView.destroy();
		}
	}

	@Override
	public void onDismissScreen(Ad ad) {

	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
		// Both a failed interstitial and a failed banner land here, and each time a new banner
		// view is built and attached.
		initAdmob();
	}

	@Override
	public void onLeaveApplication(Ad ad) {
	}

	@Override
	public void onPresentScreen(Ad ad) {
	}

	@Override
	public void onReceiveAd(Ad ad) {
		// Banner receipts fall through; only the interstitial needs an explicit show().
		if (ad == interstitial) {
			interstitial.show();
		}
	}
}
