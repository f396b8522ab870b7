/*
 * A base fragment that puts ads into its subclasses' layouts and gives them access to the current
 * league. initFragmentWithAdvertising picks, at random, either a full-screen interstitial (about 1
 * time in 150) or a banner at the bottom of the content. The ad listener callbacks show the
 * interstitial once it has loaded and build a new banner when any ad fails to load. Subclasses
 * must provide getView and refresh; getView has to return the inflated root, because the banner is
 * placed into views found through it.
 */
package ch.zenrotix.fragments;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import ch.zenrotix.LeagueIdManager;
import ch.zenrotix.R;
import ch.zenrotix.data.json.LeagueId;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

import edu.emory.mathcs.backport.java.util.Arrays;

import java.util.List;
import java.util.Locale;
import java.util.Random;

public abstract class FragmentWithAdvertising extends Fragment implements AdListener {

    private AdView adView;

    public final String AD_MEDIATION_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    public final String AD_MOB_ID_INTERSTITIALS = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    private InterstitialAd interstitial;

    /**
     * Set when a banner is set up. loadBanner only loads while this is true, so it does nothing in
     * the interstitial case.
     */
    private boolean useAdmob;

    public void initFragmentWithAdvertising() {
        // nextInt(150) returns 0 to 149, so only the value 1 (one chance in 150) leads to an
        // interstitial.
        int adIndex = new Random().nextInt(150);
        if (adIndex == 1) {
            initAdmobInterstitial();
        } else {
            initAdmob();
        }
    }

    private void initAdmobInterstitial() {
        interstitial = new InterstitialAd(getActivity(), AD_MOB_ID_INTERSTITIALS);
        AdRequest adRequest = new AdRequest();
        interstitial.loadAd(adRequest);
        // The listener is this fragment: onReceiveAd shows the interstitial, and
        // onFailedToReceiveAd falls back to a banner.
        interstitial.setAdListener(this);
    }

    private void initAdmob() {
        useAdmob = true;
        if (getActivity() != null) {
            adView = new AdView(getActivity(), AdSize.SMART_BANNER, AD_MEDIATION_ID);
            // The banner height is 50 dp converted to pixels for the device's screen density.
            int dpHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
            LinearLayout linearLayout = (LinearLayout) getView().findViewById(R.id.linearLayoutContent);
            // Layouts with a linearLayoutContent get the banner appended at the end. Otherwise it
            // is pinned to the bottom of relativeLayoutContent, and if neither view exists the
            // banner is loaded but not attached.
            if (linearLayout != null) {
                adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, dpHeight));
                linearLayout.addView(adView);
            } else {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, dpHeight);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                adView.setLayoutParams(lp);
                RelativeLayout relativeLayout = (RelativeLayout) getView().findViewById(R.id.relativeLayoutContent);
                if (relativeLayout != null) {
                    relativeLayout.addView(adView);
                }
            }
            loadBanner();
        }
    }

    public void setLeagueId(LeagueId leagueId) {
        LeagueIdManager.setLeagueId(getActivity(), leagueId);
        // The league is stored through LeagueIdManager first, so getLeagueId already returns the
        // new value when leagueIdChanged runs.
        leagueIdChanged(leagueId);
    }

    /**
     * Empty hook that subclasses override to react to a league change.
     */
    public void leagueIdChanged(LeagueId leagueId){

    }

    public LeagueId getLeagueId(){
        return LeagueIdManager.getLeagueId(getActivity());
    }

    public LeagueId getLeagueId(Activity activity){
        return LeagueIdManager.getLeagueId(activity);
    }

    public String getLeagueIdAsString(){
        return getLeagueId().getId() + "";
    }

    @Override
    public abstract View getView();

    public void loadBanner() {
        if (useAdmob) {
            if (adView != null) {
                AdRequest adRequest = new AdRequest();
                adView.loadAd(adRequest);
            }
        }
    }

    public abstract void refresh();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onDismissScreen(Ad ad) {

    }

    @Override
    public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
        // Called for a failed banner and a failed interstitial alike. Each call builds and loads a
        // new banner.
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
        // Only the interstitial is shown on arrival; banners show themselves once loaded.
        if (ad == interstitial) {
            interstitial.show();
        }

    }

    /**
     * Returns the device language when it is French, German or Italian, and German otherwise.
     */
    public static String getLanguage() {
        String language = Locale.getDefault().getLanguage();
        List<String> languages = Arrays.asList(new String[]{"fr", "de", "it"});
        if (!languages.contains(language)) {
            language = "de";
        }
        return language;
    }

    /**
     * Default league choice for fragments that do not override it.
     */
    public List<LeagueId> getLeagueIds() {
        return Arrays.asList(new LeagueId[]{LeagueId.NLA, LeagueId.NLB});
    }
}
