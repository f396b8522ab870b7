/*
 * Declares the GWT RequestFactory the client uses to reach three server-side services, each bound
 * by @ServiceName to a server class name. A caller takes a context from one of the three factory
 * methods, builds a request and fires it. The InstanceRequest methods run on a proxied entity
 * rather than as static service calls.
 */
package ch.zenrotix.client;

import ch.zenrotix.shared.MessageProxy;
import ch.zenrotix.shared.RegistrationInfoProxy;

import com.google.web.bindery.requestfactory.shared.InstanceRequest;
import com.google.web.bindery.requestfactory.shared.Request;
import com.google.web.bindery.requestfactory.shared.RequestContext;
import com.google.web.bindery.requestfactory.shared.RequestFactory;
import com.google.web.bindery.requestfactory.shared.ServiceName;

public interface MyRequestFactory extends RequestFactory {
	/**
	 * The service name must match the server class's fully qualified name; a mismatch on either
	 * side shows up only at runtime, not at compile time.
	 */
	@ServiceName("ch.zenrotix.server.HelloWorldService")
	public interface HelloWorldRequest extends RequestContext {
		Request<String> getMessage();
	}
	
	@ServiceName("ch.zenrotix.server.Message")
	public interface MessageRequest extends RequestContext {
		/**
		 * Runs on a MessageProxy instance supplied to the context and yields a String result.
		 */
		InstanceRequest<MessageProxy, String> send();
	}
	
	@ServiceName("ch.zenrotix.server.RegistrationInfo")
	public interface RegistrationInfoRequest extends RequestContext {
		
		/**
		 * The result type is Void, so the caller learns only whether the call succeeded or failed.
		 */
		InstanceRequest<RegistrationInfoProxy, Void> register();
		
		InstanceRequest<RegistrationInfoProxy, Void> unregister();
	}
	
	HelloWorldRequest helloWorldRequest();
	MessageRequest messageRequest();
	RegistrationInfoRequest registrationInfoRequest();
}
