/*
 * Replacement of the SDK's server, for the example and the tests. It serves on loopback what its
 * data file holds (stubs/server.properties, read at every request): the online settings, the
 * recommends, exchange codes (each redeems once while the server runs) and the orders' states.
 * Run: java stubs/src/server/KengServer.java [data file] [port, 8765 as in the manifest]
 */
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class KengServer {

	public static HttpServer start(final String dataFile, int port) throws IOException {
		final Set<String> redeemed = ConcurrentHashMap.newKeySet();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			Properties data = new Properties();
			try (Reader in = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
				data.load(in);
			}
			String query = exchange.getRequestURI().getQuery();
			String value = query == null ? "" : query.substring(query.indexOf('=') + 1);
			String body = null;
			switch (exchange.getRequestURI().getPath()) {
				case "/online":
				case "/recommends":
					body = data.getProperty(exchange.getRequestURI().getPath().substring(1));
					break;
				case "/exchange":
					String grants = data.getProperty("code." + value);
					if (grants == null)
						body = "{\"code\":404,\"msg\":\"unknown code\"}";
					else if (!redeemed.add(value))
						body = "{\"code\":410,\"msg\":\"code already used\"}";
					else
						body = "{\"code\":0,\"products\":" + grants + "}";
					break;
				case "/verify":
					String state = data.getProperty("order." + value);
					body = state == null ? "{\"code\":404,\"msg\":\"order not exist\"}"
							: "{\"code\":" + state + ",\"msg\":\"" + value + "\"}";
					break;
			}
			byte[] bytes = (body == null ? "{}" : body).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? args[0] : "stubs/server.properties", args.length > 1 ? Integer.parseInt(args[1]) : 8765);
		System.out.println("KengServer on 127.0.0.1:" + (args.length > 1 ? args[1] : "8765"));
	}
}
