// Stand-in for the FatSecret food database (platform.fatsecret.com/rest/server.api) that the food
// search, serving selection and barcode screens query: HTTPS on 127.0.0.1 with a certificate for
// that host made at start, reached through a CONNECT proxy on 127.0.0.1 that the JVM's proxy
// setting (ProxySelector) names for that host alone; the device trusts the certificate. It answers
// foods.search, foods.autocomplete, food.get.v2 and food.find_id_for_barcode from the foods a test
// puts on it (putFood, putBarcode), for bearer tokens it issued (issueToken, which the portal
// stand-in hands the app).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class FoodSearchServer {

	/** The host the app's food search names. */
	public static final String HOST = "platform.fatsecret.com";
	private static final char[] STORE_PASSWORD = "food-search".toCharArray();

	private final KeyStore keyStore;
	/** Made at the first connection, with the security providers the device has then. */
	private HttpsServer server;
	private final ServerSocket proxy;
	private final ProxySelector previousProxySelector;
	private final SSLSocketFactory previousSocketFactory;
	/** food_id → the food as food.get.v2 answers it. */
	private final Map<String, JsonObject> foods = new LinkedHashMap<>();
	/** barcode → food_id, for the foods put with a barcode. */
	private final Map<String, String> barcodes = new HashMap<>();
	private final List<String> tokens = Collections.synchronizedList(new ArrayList<>());
	/** The query strings of the requests answered, in order. */
	public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

	private FoodSearchServer() throws Exception {
		File dir = Files.createTempDirectory("food-search").toFile();
		File keyStoreFile = new File(dir, "server.p12");
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool",
				"-genkeypair", "-alias", "food", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=" + HOST,
				"-ext", "SAN=dns:" + HOST, "-validity", "30", "-storetype", "PKCS12", "-keystore", keyStoreFile.getPath(),
				"-storepass", new String(STORE_PASSWORD), "-keypass", new String(STORE_PASSWORD)).redirectErrorStream(true).start();
		String output = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		if (keytool.waitFor() != 0) {
			throw new IOException("keytool failed: " + output);
		}
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(keyStoreFile)) {
			keyStore.load(in, STORE_PASSWORD);
		}
		this.keyStore = keyStore;

		// The device trusts this certificate beside the ones it already trusts.
		previousSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
		HttpsURLConnection.setDefaultSSLSocketFactory(new DeviceSocketFactory((X509Certificate) keyStore.getCertificate("food")));

		// The proxy setting: connections to HOST go through the tunnel to this server.
		proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		Thread tunnels = new Thread(this::acceptTunnels, "food-search-proxy");
		tunnels.setDaemon(true);
		tunnels.start();
		previousProxySelector = ProxySelector.getDefault();
		Proxy viaTunnel = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(InetAddress.getLoopbackAddress(), proxy.getLocalPort()));
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				if (HOST.equalsIgnoreCase(uri.getHost())) {
					return List.of(viaTunnel);
				}
				return previousProxySelector != null ? previousProxySelector.select(uri) : List.of(Proxy.NO_PROXY);
			}

			@Override
			public void connectFailed(URI uri, SocketAddress address, IOException e) {
				if (previousProxySelector != null) {
					previousProxySelector.connectFailed(uri, address, e);
				}
			}
		});
	}

	private synchronized HttpsServer server() throws Exception {
		if (server == null) {
			KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			keyManagers.init(keyStore, STORE_PASSWORD);
			SSLContext tls = SSLContext.getInstance("TLS");
			tls.init(keyManagers.getKeyManagers(), null, null);
			server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			server.setHttpsConfigurator(new HttpsConfigurator(tls));
			server.createContext("/rest/server.api", this::handle);
			server.start();
		}
		return server;
	}

	/**
	 * Starts the food database and points the device's connections to its host at it; the app
	 * reads the device's TLS setting when it starts, so this goes before the app is created.
	 */
	public static FoodSearchServer start() throws Exception {
		return new FoodSearchServer();
	}

	/** Stops it and restores the device's settings. */
	public void stop() {
		ProxySelector.setDefault(previousProxySelector);
		HttpsURLConnection.setDefaultSSLSocketFactory(previousSocketFactory);
		synchronized (this) {
			if (server != null) {
				server.stop(0);
			}
		}
		try {
			proxy.close();
		} catch (IOException ignored) {
			// Already closed.
		}
	}

	/** A new access token for the API (as the token service issues one), with its expiry time. */
	public JsonObject issueToken() {
		String token = UUID.randomUUID().toString();
		tokens.add(token);
		JsonObject reply = new JsonObject();
		reply.addProperty("AccessToken", token);
		reply.addProperty("ExpiryInMilliSecs", System.currentTimeMillis() + 3600000L);
		return reply;
	}

	/**
	 * Puts a food in the database with its servings; each serving is
	 * {measurement_description, number_of_units, calories, carbohydrate, fat, protein, sodium, ...}
	 * as the API gives them.
	 */
	public synchronized void putFood(String foodId, String name, String description, JsonObject... servings) {
		JsonObject food = new JsonObject();
		food.addProperty("food_id", foodId);
		food.addProperty("food_name", name);
		food.addProperty("food_type", "Generic");
		food.addProperty("food_description", description);
		JsonArray list = new JsonArray();
		for (JsonObject serving : servings) {
			list.add(serving);
		}
		JsonObject servingsObject = new JsonObject();
		servingsObject.add("serving", list);
		food.add("servings", servingsObject);
		foods.put(foodId, food);
	}

	/** Gives a food put in the database the barcode on its package. */
	public synchronized void putBarcode(String barcode, String foodId) {
		barcodes.put(barcode, foodId);
	}

	// ===========================================================
	// The API
	// ===========================================================

	private void handle(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getRawQuery();
		requests.add(query);
		Map<String, String> parameters = new HashMap<>();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			int equals = pair.indexOf('=');
			if (equals > 0) {
				parameters.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
			}
		}
		String authorization = exchange.getRequestHeaders().getFirst("Authorization");
		JsonObject reply;
		if (authorization == null || !tokens.contains(authorization.replaceFirst("^Bearer ", ""))) {
			reply = error(13, "Invalid token");
		} else {
			reply = answer(parameters);
		}
		byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private synchronized JsonObject answer(Map<String, String> parameters) {
		String method = String.valueOf(parameters.get("method"));
		switch (method) {
			case "foods.search": {
				List<JsonObject> found = matching(parameters.get("search_expression"));
				int max = parameters.containsKey("max_results") ? Integer.parseInt(parameters.get("max_results")) : 20;
				JsonArray list = new JsonArray();
				for (JsonObject food : found.subList(0, Math.min(max, found.size()))) {
					JsonObject item = new JsonObject();
					for (String field : new String[] {"food_id", "food_name", "food_type", "food_description"}) {
						item.add(field, food.get(field));
					}
					list.add(item);
				}
				JsonObject result = new JsonObject();
				result.add("food", list);
				result.addProperty("max_results", String.valueOf(max));
				result.addProperty("page_number", parameters.getOrDefault("page_number", "0"));
				result.addProperty("total_results", String.valueOf(found.size()));
				JsonObject reply = new JsonObject();
				reply.add("foods", result);
				return reply;
			}
			case "foods.autocomplete": {
				JsonArray names = new JsonArray();
				for (JsonObject food : matching(parameters.get("expression"))) {
					names.add(food.get("food_name").getAsString().toLowerCase(Locale.ROOT));
				}
				JsonObject suggestions = new JsonObject();
				suggestions.add("suggestion", names);
				JsonObject reply = new JsonObject();
				reply.add("suggestions", suggestions);
				return reply;
			}
			case "food.find_id_for_barcode": {
				// "0" when no food has the barcode.
				JsonObject id = new JsonObject();
				id.addProperty("value", barcodes.getOrDefault(parameters.get("barcode"), "0"));
				JsonObject reply = new JsonObject();
				reply.add("food_id", id);
				return reply;
			}
			case "food.get.v2": {
				JsonObject food = foods.get(parameters.get("food_id"));
				if (food == null) {
					return error(106, "Invalid ID: food_id '" + parameters.get("food_id") + "' does not exist");
				}
				JsonObject reply = new JsonObject();
				reply.add("food", food.deepCopy());
				return reply;
			}
			default:
				return error(3, "Unknown method: " + method);
		}
	}

	/** The foods whose names hold every word of the expression. */
	private List<JsonObject> matching(String expression) {
		List<JsonObject> found = new ArrayList<>();
		String[] words = expression == null ? new String[0] : expression.toLowerCase(Locale.ROOT).trim().split("\\s+");
		for (JsonObject food : foods.values()) {
			String name = food.get("food_name").getAsString().toLowerCase(Locale.ROOT);
			boolean all = true;
			for (String word : words) {
				all &= name.contains(word);
			}
			if (all) {
				found.add(food);
			}
		}
		return found;
	}

	private static JsonObject error(int code, String message) {
		JsonObject error = new JsonObject();
		error.addProperty("code", code);
		error.addProperty("message", message);
		JsonObject reply = new JsonObject();
		reply.add("error", error);
		return reply;
	}

	// ===========================================================
	// The proxy and the device's trust
	// ===========================================================

	/** Answers CONNECT HOST:443 by joining the connection to this server; refuses other hosts. */
	private void acceptTunnels() {
		while (!proxy.isClosed()) {
			try {
				Socket client = proxy.accept();
				Thread tunnel = new Thread(() -> tunnel(client), "food-search-tunnel");
				tunnel.setDaemon(true);
				tunnel.start();
			} catch (IOException closed) {
				return;
			}
		}
	}

	private void tunnel(Socket client) {
		try (Socket in = client) {
			InputStream fromClient = in.getInputStream();
			StringBuilder head = new StringBuilder();
			while (!head.toString().endsWith("\r\n\r\n")) {
				int b = fromClient.read();
				if (b < 0) {
					return;
				}
				head.append((char) b);
			}
			String[] request = head.toString().split(" ");
			OutputStream toClient = in.getOutputStream();
			if (!"CONNECT".equals(request[0]) || !request[1].equalsIgnoreCase(HOST + ":443")) {
				toClient.write("HTTP/1.1 403 Forbidden\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
				return;
			}
			try (Socket out = new Socket(InetAddress.getLoopbackAddress(), server().getAddress().getPort())) {
				toClient.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
				toClient.flush();
				Thread back = new Thread(() -> copy(out, in), "food-search-tunnel-back");
				back.setDaemon(true);
				back.start();
				copy(in, out);
				back.join();
			}
		} catch (Exception ended) {
			// The connection ended.
		}
	}

	private static void copy(Socket from, Socket to) {
		try {
			from.getInputStream().transferTo(to.getOutputStream());
			to.shutdownOutput();
		} catch (IOException ended) {
			// One side closed.
		}
	}

	/** The device's TLS sockets, trusting the certificate and everything the device trusts. */
	private static final class DeviceSocketFactory extends SSLSocketFactory {
		private final X509Certificate certificate;
		private SSLSocketFactory sockets;

		DeviceSocketFactory(X509Certificate certificate) {
			this.certificate = certificate;
		}

		private synchronized SSLSocketFactory sockets() {
			if (sockets == null) {
				X509TrustManager both = new X509TrustManager() {
					@Override
					public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
						device().checkClientTrusted(chain, authType);
					}

					@Override
					public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
						if (!chain[0].equals(certificate)) {
							device().checkServerTrusted(chain, authType);
						}
					}

					@Override
					public X509Certificate[] getAcceptedIssuers() {
						return device().getAcceptedIssuers();
					}
				};
				try {
					SSLContext tls = SSLContext.getInstance("TLS");
					tls.init(null, new TrustManager[] {both}, null);
					sockets = tls.getSocketFactory();
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}
			return sockets;
		}

		@Override
		public String[] getDefaultCipherSuites() {
			return sockets().getDefaultCipherSuites();
		}

		@Override
		public String[] getSupportedCipherSuites() {
			return sockets().getSupportedCipherSuites();
		}

		@Override
		public Socket createSocket() throws IOException {
			return sockets().createSocket();
		}

		@Override
		public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
			return sockets().createSocket(socket, host, port, autoClose);
		}

		@Override
		public Socket createSocket(String host, int port) throws IOException {
			return sockets().createSocket(host, port);
		}

		@Override
		public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
			return sockets().createSocket(host, port, localHost, localPort);
		}

		@Override
		public Socket createSocket(InetAddress host, int port) throws IOException {
			return sockets().createSocket(host, port);
		}

		@Override
		public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
			return sockets().createSocket(address, port, localAddress, localPort);
		}
	}

	/** The device's own trust (the javax.net.ssl.trustStore setting as it is now). */
	private static X509TrustManager device() {
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			factory.init((KeyStore) null);
			return (X509TrustManager) factory.getTrustManagers()[0];
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
