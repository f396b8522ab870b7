// Stand-in for the GCM client library (com.google.android.gcm). There is no GCM service here, so
// this class also plays its part: a registration request is answered at once with a new
// registration id, an unregistration with "unregistered", each as the broadcast that the GCM
// service sends to the app (action com.google.android.c2dm.intent.REGISTRATION), which
// GCMBroadcastReceiver hands to the app's GCMIntentService.
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public final class GCMRegistrar {
	static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	static final String ACTION_MESSAGE = "com.google.android.c2dm.intent.RECEIVE";
	static final String EXTRA_REGISTRATION_ID = "registration_id";
	static final String EXTRA_UNREGISTERED = "unregistered";
	static final String EXTRA_ERROR = "error";
	private static final String PREFERENCES = "com.google.android.gcm";

	private GCMRegistrar() {
	}

	public static void register(Context context, String... senderIds) {
		Intent answer = new Intent(ACTION_REGISTRATION);
		if (senderIds.length == 0 || senderIds[0] == null || senderIds[0].length() == 0) {
			answer.putExtra(EXTRA_ERROR, "INVALID_SENDER");
		} else {
			answer.putExtra(EXTRA_REGISTRATION_ID, UUID.randomUUID().toString());
		}
		send(context, answer);
	}

	public static void unregister(Context context) {
		Intent answer = new Intent(ACTION_REGISTRATION);
		answer.putExtra(EXTRA_UNREGISTERED, context.getPackageName());
		send(context, answer);
	}

	public static String getRegistrationId(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(EXTRA_REGISTRATION_ID, "");
	}

	static void setRegistrationId(Context context, String registrationId) {
		context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
				.putString(EXTRA_REGISTRATION_ID, registrationId).commit();
	}

	public static void onDestroy(Context context) {
		// The library keeps no receiver of its own that would need releasing here.
	}

	private static void send(Context context, Intent answer) {
		answer.setPackage(context.getPackageName());
		answer.addCategory(context.getPackageName());
		context.sendBroadcast(answer);
	}
}
