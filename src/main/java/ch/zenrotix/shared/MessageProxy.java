/*
 * RequestFactory value proxy that carries a server-side Message's text and recipient to the
 * client, with MessageLocator named as its locator.
 */
package ch.zenrotix.shared;

import com.google.web.bindery.requestfactory.shared.ProxyForName;
import com.google.web.bindery.requestfactory.shared.ValueProxy;

@ProxyForName(value="ch.zenrotix.server.Message", locator="ch.zenrotix.server.MessageLocator")
public interface MessageProxy extends ValueProxy {
	public String getMessage();
	public String getRecipient();
	public void setMessage(String message);
	public void setRecipient(String recipient);
}
