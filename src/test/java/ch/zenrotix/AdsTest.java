package ch.zenrotix;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import ch.zenrotix.activities.MainActivity;

import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A screen's banner, and the Adello custom event as the AdMob mediation host loads it. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	@Test
	public void screenHoldsABannerAndAdelloReportsNoAd() throws Exception {
		MainActivity activity = Screens.startMainActivity();
		shadowOf(getMainLooper()).idle(); // a failed interstitial falls back to a banner
		ViewGroup content = (ViewGroup) activity.findViewById(R.id.linearLayoutContent);
		assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof AdView);

		// The mediation host's part: it creates the custom event by name and asks it for a banner.
		CustomEventBanner adello = (CustomEventBanner) Class.forName("ch.zenrotix.AdelloAd").newInstance();
		final List<String> told = new ArrayList<String>();
		adello.requestBannerAd(new CustomEventBannerListener() {
			@Override
			public void onReceivedAd(View view) {
				told.add("received");
			}

			@Override
			public void onFailedToReceiveAd() {
				told.add("failed");
			}

			@Override
			public void onClick() {
				told.add("click");
			}
		}, activity, "Adello", "", AdSize.SMART_BANNER, new MediationAdRequest(), null);
		shadowOf(getMainLooper()).idle();
		assertEquals("[failed]", told.toString());
		adello.destroy();
	}
}
