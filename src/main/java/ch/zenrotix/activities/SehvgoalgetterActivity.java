/*
 * Advertised screen with the main layout that tracks push registration. A receiver registered in
 * onCreate and released in onDestroy saves the status to shared preferences and posts a
 * notification. onResume opens accounts setup once while that status is disconnected. refresh does
 * nothing, and back also moves the task to the background.
 */
package ch.zenrotix.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;

import ch.zenrotix.AccountsActivity;
import ch.zenrotix.R;
import ch.zenrotix.Util;

import com.google.android.gcm.GCMRegistrar;

public class SehvgoalgetterActivity extends AdvertisedActivity {

	private Context mContext = this;
	/**
	 * Keeps accounts setup from opening again when back returns here.
	 */
	private boolean accountsShown;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.main);
		super.onCreate(savedInstanceState);
		registerReceiver(mUpdateUIReceiver,
				new IntentFilter(Util.UPDATE_UI_INTENT));	
	}
	
	@Override
	public void refresh() {
	}
	
	
	@Override
	public void onResume() {
		super.onResume();	
		String connectionStatus = 
		Util.getSharedPreferences(mContext).getString(
		Util.CONNECTION_STATUS,
		Util.DISCONNECTED);
		// A missing status counts as "disconnected" and opens accounts setup once per screen, so
		// that back from it reaches this screen.
		if (Util.DISCONNECTED.equals(connectionStatus) && !accountsShown) {
			accountsShown = true;
			Intent intent = new Intent(this, AccountsActivity.class);
			startActivity(intent);
		}	
	}
	
	private final BroadcastReceiver mUpdateUIReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
		String accountName =
			intent.getStringExtra("AccountName");
		int status = intent.getIntExtra("Status",
			3);
		// Only status 1 stores CONNECTED; 2, any other value and a missing extra (read as 3) store
		// DISCONNECTED, with 2 showing the unregistration message and the rest the error message.
		String connectionStatus = Util.DISCONNECTED;
		String message = "";
		if (status == 1) {
			message =
				getResources().getString(R.string.registration_succeeded);
			connectionStatus = Util.CONNECTED;
		}else
		if (status == 2) {
			message =
				getResources().getString(R.string.unregistration_succeeded);
		}else 
		{
			message =
				getResources().getString(R.string.registration_error);
		}
		
		SharedPreferences prefs = Util.getSharedPreferences(mContext);
		prefs.edit().putString(Util.CONNECTION_STATUS, 
			connectionStatus).commit();
		
		Util.generateNotification(mContext, String.format(message,
			accountName), intent);
		}
	};
	
	@Override
	public void onDestroy() {
		GCMRegistrar.onDestroy(this);
		unregisterReceiver(mUpdateUIReceiver);
		GCMRegistrar.onDestroy(this);
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// After the default back handling, the whole task is sent to the background.
		moveTaskToBack(true);
	}

}
