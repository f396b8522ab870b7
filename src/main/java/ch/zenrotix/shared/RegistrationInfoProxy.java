/*
 * RequestFactory value proxy that carries an account name, a device id and a device registration
 * id between the client and the server-side RegistrationInfo class.
 */
package ch.zenrotix.shared;

import com.google.web.bindery.requestfactory.shared.ProxyForName;
import com.google.web.bindery.requestfactory.shared.ValueProxy;

@ProxyForName("ch.zenrotix.server.RegistrationInfo")
public interface RegistrationInfoProxy extends ValueProxy
{
  String getAccountName2();

  String getDeviceId();

  String getDeviceRegistrationId();

  void setAccountName2(String accountName);

  void setDeviceId(String deviceId);

  void setDeviceRegistrationId(String deviceRegistrationId);

}
