// Stand-in for the outside HTTP servers the app talks to, which cannot be had here: the SIHF stats
// server (data.sihf.ch), the RSS hosts, and any other host a test routes to a handler of its own.
// One JDK HttpServer on 127.0.0.1 acts as the JVM's HTTP proxy (http.proxyHost/http.proxyPort), so
// the app's fixed http:// URLs reach it unchanged and each request names its real host and path.
// SIHF table requests are answered from <data>/<host>/<alias>/<filterQuery, "/" as "-">.json (game
// details: <data>/<host>/<alias>/<searchQuery>.json), rows ordered by orderBy (SihfTableOrder), wrapped
// in the request's JSONP callback; any other request from <data>/<host>/<path>; anything missing is a
// 404. <data> is the system property stubs.data, by default stubs/data.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public final class StandInServer implements HttpHandler {
	private static StandInServer instance;

	private final HttpServer server;
	private final File dataDir = new File(System.getProperty("stubs.data", "stubs/data"));
	private final Map<String, HttpHandler> hosts = new HashMap<String, HttpHandler>();

	private StandInServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this);
		server.start();
	}

	/** Starts the server once per JVM and makes it the proxy for every http:// URL. */
	public static synchronized StandInServer start() throws IOException {
		if (instance == null) {
			instance = new StandInServer();
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(instance.server.getAddress().getPort()));
		System.setProperty("http.nonProxyHosts", "");
		return instance;
	}

	/** Lets requests for this host reach the given handler instead of the data folder. */
	public void route(String host, HttpHandler handler) {
		synchronized (hosts) {
			if (handler == null) {
				hosts.remove(host);
			} else {
				hosts.put(host, handler);
			}
		}
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
		HttpHandler handler;
		synchronized (hosts) {
			handler = hosts.get(host);
		}
		if (handler != null) {
			handler.handle(exchange);
			return;
		}
		Map<String, String> query = parseQuery(uri.getRawQuery());
		File file;
		String callback = null;
		if (query.containsKey("alias")) {
			String alias = query.get("alias");
			String key = "gameDetail".equals(alias) ? query.get("searchQuery") : query.get("filterQuery");
			key = key == null ? "" : key.replaceAll("/+$", "").replace('/', '-');
			file = new File(dataDir, host + "/" + alias + "/" + key + ".json");
			callback = query.get("callback");
		} else {
			file = new File(dataDir, host + uri.getPath());
		}
		if (!file.isFile()) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		String body = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		if (callback != null) {
			body = callback + "(" + SihfTableOrder.order(query, body) + ")";
			exchange.getResponseHeaders().set("Content-Type", "application/javascript; charset=utf-8");
		} else {
			exchange.getResponseHeaders().set("Content-Type", "application/xml; charset=utf-8");
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static Map<String, String> parseQuery(String rawQuery) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return query;
	}
}
