// Stand-in for the app's cloud backend (ch.zenrotix.server on App Engine): the service that
// MyRequestFactory.HelloWorldRequest names.
package ch.zenrotix.server;

public class HelloWorldService {
	public static String getMessage() {
		return "Hello, world!";
	}
}
