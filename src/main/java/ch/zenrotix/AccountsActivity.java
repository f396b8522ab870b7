package ch.zenrotix;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.google.android.gcm.GCMRegistrar;

import java.util.ArrayList;
import java.util.List;

/**
 * Connects the device to the cloud with one of its Google accounts, or disconnects it. While not
 * connected it lists the accounts; connecting stores the chosen account, marks the status as
 * connecting and registers with GCM, whose intent service reports the outcome. When connected it
 * offers to unregister.
 */
public class AccountsActivity extends Activity {

	private static final String ACCOUNT_TYPE = "com.google";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String status = Util.getSharedPreferences(this).getString(Util.CONNECTION_STATUS, Util.DISCONNECTED);
		if (Util.CONNECTED.equals(status)) {
			showDisconnectScreen();
		} else {
			showConnectScreen();
		}
	}

	private void showConnectScreen() {
		setContentView(R.layout.connect);

		final List<String> accountNames = new ArrayList<String>();
		for (Account account : AccountManager.get(this).getAccountsByType(ACCOUNT_TYPE)) {
			accountNames.add(account.name);
		}
		final ListView listView = (ListView) findViewById(R.id.select_account);
		listView.setAdapter(new ArrayAdapter<String>(this, R.layout.account, accountNames));
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		if (!accountNames.isEmpty()) {
			listView.setItemChecked(0, true);
		}

		Button connectButton = (Button) findViewById(R.id.connect);
		connectButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int position = listView.getCheckedItemPosition();
				if (position == ListView.INVALID_POSITION) {
					return;
				}
				Util.getSharedPreferences(AccountsActivity.this).edit()
						.putString(Util.ACCOUNT_NAME, accountNames.get(position))
						.putString(Util.CONNECTION_STATUS, Util.CONNECTING).commit();
				GCMRegistrar.register(AccountsActivity.this, Setup.SENDER_ID);
				finish();
			}
		});
	}

	private void showDisconnectScreen() {
		setContentView(R.layout.disconnect);

		Button disconnectButton = (Button) findViewById(R.id.disconnect);
		disconnectButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GCMRegistrar.unregister(AccountsActivity.this);
				finish();
			}
		});
	}
}
