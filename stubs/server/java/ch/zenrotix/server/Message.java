// Stand-in for the app's cloud backend (ch.zenrotix.server on App Engine): the domain class behind
// MessageProxy. There is no push service to hand the message to: send() reports how many of the
// recipient's registered devices it would reach.
package ch.zenrotix.server;

public class Message {
	private String message;
	private String recipient;

	public String send() {
		return "Message sent to " + RegistrationInfo.devices(recipient) + " device(s) of " + recipient;
	}

	public String getMessage() {
		return message;
	}

	public String getRecipient() {
		return recipient;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setRecipient(String recipient) {
		this.recipient = recipient;
	}
}
