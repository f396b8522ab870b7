// Stand-in for the app's cloud backend (App Engine, RequestFactoryServlet at /gwtRequest): runs
// requestfactory-server's SimpleRequestProcessor over the domain classes in ch.zenrotix.server
// (stubs/server/java/ch/zenrotix/server). Tests and the start route the backend's host to it through
// the HTTP stand-in (ch.zenrotix.Screens.standIns()): backend.test, the host that the url= line of the
// test assets' debugging_prefs.properties names.
package stubs;

import com.google.web.bindery.requestfactory.server.ServiceLayer;
import com.google.web.bindery.requestfactory.server.SimpleRequestProcessor;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class Backend implements HttpHandler {
	private final SimpleRequestProcessor processor = new SimpleRequestProcessor(ServiceLayer.create());

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		if (!"POST".equals(exchange.getRequestMethod()) || !"/gwtRequest".equals(exchange.getRequestURI().getPath())) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		ByteArrayOutputStream payload = new ByteArrayOutputStream();
		InputStream in = exchange.getRequestBody();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) {
			payload.write(buffer, 0, n);
		}
		byte[] response = processor.process(new String(payload.toByteArray(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, response.length);
		OutputStream out = exchange.getResponseBody();
		out.write(response);
		out.close();
	}
}
