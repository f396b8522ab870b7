// Stand-in for the app's cloud backend (ch.zenrotix.server on App Engine): the domain class behind
// RegistrationInfoProxy. register() and unregister() keep the device registrations in memory,
// by registration id.
package ch.zenrotix.server;

import java.util.HashMap;
import java.util.Map;

public class RegistrationInfo {
	private static final Map<String, RegistrationInfo> REGISTRATIONS = new HashMap<String, RegistrationInfo>();

	private String accountName2;
	private String deviceId;
	private String deviceRegistrationId;

	/** The registration held for this registration id, or null. */
	public static RegistrationInfo registered(String deviceRegistrationId) {
		synchronized (REGISTRATIONS) {
			return REGISTRATIONS.get(deviceRegistrationId);
		}
	}

	/** How many devices are registered for the account. */
	static int devices(String accountName2) {
		int devices = 0;
		synchronized (REGISTRATIONS) {
			for (RegistrationInfo registration : REGISTRATIONS.values()) {
				if (registration.accountName2 != null && registration.accountName2.equals(accountName2)) {
					devices++;
				}
			}
		}
		return devices;
	}

	public void register() {
		synchronized (REGISTRATIONS) {
			REGISTRATIONS.put(deviceRegistrationId, this);
		}
	}

	public void unregister() {
		synchronized (REGISTRATIONS) {
			REGISTRATIONS.remove(deviceRegistrationId);
		}
	}

	public String getAccountName2() {
		return accountName2;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getDeviceRegistrationId() {
		return deviceRegistrationId;
	}

	public void setAccountName2(String accountName2) {
		this.accountName2 = accountName2;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setDeviceRegistrationId(String deviceRegistrationId) {
		this.deviceRegistrationId = deviceRegistrationId;
	}
}
