/*
 * GCM's register and unregister callbacks both feed one backend call that differs only in a flag.
 * register() reads the account name AccountsActivity stored, fills a RegistrationInfoProxy with
 * it, the ANDROID_ID and the GCM registration id, and fires the matching RequestFactory request.
 * The request's receiver, or onError directly, turns the outcome into a status broadcast.
 */
package ch.zenrotix;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings.Secure;

import ch.zenrotix.client.MyRequestFactory;
import ch.zenrotix.client.MyRequestFactory.RegistrationInfoRequest;
import ch.zenrotix.shared.RegistrationInfoProxy;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.web.bindery.requestfactory.shared.Receiver;
import com.google.web.bindery.requestfactory.shared.ServerFailure;

/**
 * Receives the GCM answers and messages. A new registration id is registered with the backend for
 * the stored account, an unregistration is reported to it likewise; the outcome is broadcast as
 * Util.UPDATE_UI_INTENT with "AccountName" and "Status" (1 registered, 2 unregistered, 3 error).
 * Messages become notifications.
 */
public class GCMIntentService extends GCMBaseIntentService {

	/**
	 * Status codes carried in the broadcast's "Status" extra; listeners compare against these
	 * ints.
	 */
	private static final int REGISTERED = 1;
	private static final int UNREGISTERED = 2;
	private static final int ERROR = 3;

	public GCMIntentService() {
		// Passes the same sender id that AccountsActivity registers with.
		super(Setup.SENDER_ID);
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		register(context, registrationId, true);
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		register(context, registrationId, false);
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		Util.generateNotification(context, intent.getStringExtra("message"), intent);
	}

	@Override
	protected void onError(Context context, String errorId) {
		// No backend call is made here; the account name is null when none was stored.
		sendUpdate(context, Util.getSharedPreferences(context).getString(Util.ACCOUNT_NAME, null), ERROR);
	}

	/** Registers (or unregisters) this device for the stored account with the backend. */
	private void register(final Context context, final String registrationId, final boolean register) {
		// Read once and captured by the receiver, so the broadcast names the account that was
		// sent.
		final String accountName = Util.getSharedPreferences(context).getString(Util.ACCOUNT_NAME, null);
		RegistrationInfoRequest request = Util.getRequestFactory(context, MyRequestFactory.class).registrationInfoRequest();
		RegistrationInfoProxy proxy = request.create(RegistrationInfoProxy.class);
		proxy.setAccountName2(accountName);
		proxy.setDeviceId(Secure.getString(context.getContentResolver(), Secure.ANDROID_ID));
		proxy.setDeviceRegistrationId(registrationId);
		(register ? request.register() : request.unregister()).using(proxy).fire(new Receiver<Void>() {
			@Override
			public void onSuccess(Void response) {
				if (register) {
					// Only a successful register stores the id; an unregister leaves the stored
					// value in place.
					Util.getSharedPreferences(context).edit().putString(Util.DEVICE_REGISTRATION_ID, registrationId).commit();
				}
				sendUpdate(context, accountName, register ? REGISTERED : UNREGISTERED);
			}

			@Override
			public void onFailure(ServerFailure error) {
				// A server failure is reported with the same ERROR code as a GCM error.
				sendUpdate(context, accountName, ERROR);
			}
		});
	}

	private static void sendUpdate(Context context, String accountName, int status) {
		Intent update = new Intent(Util.UPDATE_UI_INTENT);
		update.putExtra("AccountName", accountName);
		update.putExtra("Status", status);
		context.sendBroadcast(update);
	}
}
