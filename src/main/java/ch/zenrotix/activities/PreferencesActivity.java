/*
 * Shows the preferences from R.xml.preferences, saved in the "my_preferences" file instead of the
 * default shared preferences; the name is set before the resource is loaded.
 */
package ch.zenrotix.activities;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import ch.zenrotix.R;

public class PreferencesActivity extends PreferenceActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getPreferenceManager().setSharedPreferencesName("my_preferences");
		addPreferencesFromResource(R.xml.preferences);
		getActionBar().setDisplayHomeAsUpEnabled(true);
	}
}
