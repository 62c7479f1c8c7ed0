// Stand-in for the hosted sign-in service (Auth0's server) that WelcomeActivity signs in with
// through the Auth0 SDK. The SDK speaks HTTPS only, so this serves HTTPS on 127.0.0.1 with a
// self-signed certificate made at start (trustStoreFile() holds it for the device to trust). It
// answers the OAuth 2.0 / OpenID Connect calls the SDK makes: the authorize page, whose login form
// checks the name and password against the portal stand-in and redirects back with a code (or an
// access_denied error), the code-for-tokens exchange with PKCE, the ID token's signing keys and
// logout. The access token it hands out is the portal's sign-in token, which the portal accepts on
// ValidateToken. Pre-login sends the app its domain (PortalServer.setSignInDomain, done at start
// and by serve).
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class SignInServer {

	private static final String KEY_ID = "sign-in";
	private static final char[] STORE_PASSWORD = "sign-in".toCharArray();
	private static final long ID_TOKEN_LIFETIME_SECONDS = 10 * 60 * 60;

	/** An authorization code waiting to be exchanged for tokens. */
	private static final class Grant {
		PortalUser user;
		String portalToken;
		String clientId;
		String redirectUri;
		String codeChallenge;
		String nonce;
		String scope;
	}

	private final HttpsServer server;
	private PortalServer portal;
	private final PrivateKey signingKey;
	private final RSAPublicKey publicKey;
	private final File trustStoreFile;
	private final KeyStore trustStore;
	private final Map<String, Grant> codes = new HashMap<>();

	private SignInServer(PortalServer portal, int port) throws Exception {
		this.portal = portal;
		File dir = Files.createTempDirectory("sign-in").toFile();
		File keyStoreFile = new File(dir, "server.p12");
		keytool("-genkeypair", "-alias", KEY_ID, "-keyalg", "RSA", "-keysize", "2048",
				"-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "30",
				"-storetype", "PKCS12", "-keystore", keyStoreFile.getPath(),
				"-storepass", new String(STORE_PASSWORD), "-keypass", new String(STORE_PASSWORD));
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(keyStoreFile)) {
			keyStore.load(in, STORE_PASSWORD);
		}
		signingKey = (PrivateKey) keyStore.getKey(KEY_ID, STORE_PASSWORD);
		Certificate certificate = keyStore.getCertificate(KEY_ID);
		publicKey = (RSAPublicKey) certificate.getPublicKey();

		trustStore = KeyStore.getInstance("PKCS12");
		trustStore.load(null, null);
		trustStore.setCertificateEntry(KEY_ID, certificate);
		trustStoreFile = new File(dir, "trust.p12");
		try (OutputStream out = new FileOutputStream(trustStoreFile)) {
			trustStore.store(out, STORE_PASSWORD);
		}

		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keyStore, STORE_PASSWORD);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/", this::handle);
		server.start();
		portal.setSignInDomain(domain());
	}

	/** Starts the service on 127.0.0.1 with a free port and points the portal's pre-login at it. */
	public static SignInServer start(PortalServer portal) throws Exception {
		return new SignInServer(portal, 0);
	}

	/** Checks sign-ins against another portal from now on and points its pre-login here. */
	public synchronized void serve(PortalServer portal) {
		this.portal = portal;
		portal.setSignInDomain(domain());
	}

	/** host:port, as the app's SSO configuration names the domain. */
	public String domain() {
		return "127.0.0.1:" + server.getAddress().getPort();
	}

	/** A PKCS12 store (password {@link #trustStorePassword()}) holding the server's certificate. */
	public File trustStoreFile() {
		return trustStoreFile;
	}

	public String trustStorePassword() {
		return new String(STORE_PASSWORD);
	}

	/** A TLS context that trusts this server, for a client outside the app (the browser). */
	public SSLContext clientContext() throws Exception {
		TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trustManagers.init(trustStore);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(null, trustManagers.getTrustManagers(), null);
		return tls;
	}

	private static void keytool(String... args) throws IOException, InterruptedException {
		String[] command = new String[args.length + 1];
		command[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
		System.arraycopy(args, 0, command, 1, args.length);
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		if (process.waitFor() != 0) {
			throw new IOException("keytool failed: " + output);
		}
	}

	// ===========================================================
	// Dispatch
	// ===========================================================

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String method = exchange.getRequestMethod();
		try {
			synchronized (this) {
				if ("/authorize".equals(path) && "GET".equals(method)) {
					reply(exchange, 200, "text/html", loginPage());
				} else if ("/authorize".equals(path) && "POST".equals(method)) {
					signIn(exchange, query, form(body));
				} else if ("/oauth/token".equals(path) && "POST".equals(method)) {
					exchangeCode(exchange, body);
				} else if ("/.well-known/jwks.json".equals(path)) {
					reply(exchange, 200, "application/json", keys().toString());
				} else if ("/v2/logout".equals(path)) {
					// The browser is sent to any returnTo address, unchecked. Auth0 only redirects
					// to addresses in the allowed logout URLs and otherwise shows an error page.
					// Without returnTo, this server answers 400.
					redirect(exchange, query.get("returnTo"));
				} else {
					reply(exchange, 404, "application/json", error("not_found", "No service at " + path));
				}
			}
		} catch (RuntimeException e) {
			reply(exchange, 400, "application/json", error("invalid_request", String.valueOf(e.getMessage())));
		}
	}

	private static String loginPage() {
		return "<html><body><form method=\"post\">"
				+ "<input name=\"username\"><input name=\"password\" type=\"password\">"
				+ "<button type=\"submit\">Sign in</button></form></body></html>";
	}

	/** The login form's answer: back to the app with a code, or with access_denied. */
	private void signIn(HttpExchange exchange, Map<String, String> query, Map<String, String> credentials) throws IOException {
		// The redirect_uri and client_id are taken as given, and any address is accepted. Auth0
		// rejects a client it does not know and a redirect_uri that is not among the application's
		// allowed callback URLs.
		String redirectUri = query.get("redirect_uri");
		if (redirectUri == null || !"code".equals(query.get("response_type"))) {
			reply(exchange, 400, "application/json", error("invalid_request", "response_type=code and redirect_uri are required"));
			return;
		}
		String state = query.get("state");
		// The sign-up form (screen_hint=signup) makes the account first.
		if ("signup".equals(query.get("screen_hint"))) {
			portal.signUp(credentials.get("username"), credentials.get("password"));
		}
		String portalToken = portal.signIn(credentials.get("username"), credentials.get("password"));
		if (portalToken == null) {
			// A wrong name or password sends the browser straight back to the app with
			// error=access_denied. Auth0's hosted login page instead stays open and shows the
			// message on the form, so the app hears nothing until a sign-in succeeds or is
			// cancelled.
			redirect(exchange, redirectUri + "?error=access_denied&error_description="
					+ encode("Wrong email or password.") + (state == null ? "" : "&state=" + encode(state)));
			return;
		}
		Grant grant = new Grant();
		grant.user = portal.user(credentials.get("username"));
		grant.portalToken = portalToken;
		grant.clientId = query.get("client_id");
		grant.redirectUri = redirectUri;
		grant.codeChallenge = query.get("code_challenge");
		grant.nonce = query.get("nonce");
		grant.scope = query.get("scope");
		String code = PortalServer.newToken();
		// A code stays in codes until it is exchanged, with no time limit. Auth0's authorization
		// codes expire shortly after they are issued. The remove at exchange still makes each code
		// single-use.
		codes.put(code, grant);
		redirect(exchange, redirectUri + "?code=" + code + (state == null ? "" : "&state=" + encode(state)));
	}

	/** authorization_code grant: checks the client, redirect URI and PKCE verifier. */
	private void exchangeCode(HttpExchange exchange, String text) throws IOException {
		Map<String, String> request = new HashMap<>();
		if (text.trim().startsWith("{")) {
			JsonObject json = JsonParser.parseString(text).getAsJsonObject();
			for (String key : json.keySet()) {
				request.put(key, json.get(key).getAsString());
			}
		} else {
			request.putAll(form(text));
		}
		if (!"authorization_code".equals(request.get("grant_type"))) {
			reply(exchange, 400, "application/json", error("unsupported_grant_type", "Only authorization_code is served."));
			return;
		}
		Grant grant = codes.remove(request.get("code"));
		if (grant == null || !grant.redirectUri.equals(request.get("redirect_uri"))
				|| !String.valueOf(grant.clientId).equals(request.get("client_id"))
				|| (grant.codeChallenge != null && !grant.codeChallenge.equals(challenge(request.get("code_verifier"))))) {
			reply(exchange, 403, "application/json", error("invalid_grant", "Invalid authorization code"));
			return;
		}
		// Only the portal token and a signed ID token are returned. No refresh_token is issued,
		// even when the scope asks for offline_access, which Auth0 honours for clients allowed
		// refresh tokens. expires_in reuses the ID token's lifetime.
		JsonObject tokens = new JsonObject();
		tokens.addProperty("access_token", grant.portalToken);
		tokens.addProperty("id_token", idToken(grant));
		tokens.addProperty("token_type", "Bearer");
		tokens.addProperty("expires_in", ID_TOKEN_LIFETIME_SECONDS);
		if (grant.scope != null) {
			tokens.addProperty("scope", grant.scope);
		}
		reply(exchange, 200, "application/json", tokens.toString());
	}

	// ===========================================================
	// Tokens
	// ===========================================================

	private String idToken(Grant grant) {
		long now = System.currentTimeMillis() / 1000;
		JsonObject header = new JsonObject();
		header.addProperty("alg", "RS256");
		header.addProperty("typ", "JWT");
		header.addProperty("kid", KEY_ID);
		JsonObject claims = new JsonObject();
		claims.addProperty("iss", "https://" + domain() + "/");
		claims.addProperty("sub", "auth0|" + grant.user.mobileUserGuid);
		claims.addProperty("aud", grant.clientId);
		claims.addProperty("iat", now);
		claims.addProperty("exp", now + ID_TOKEN_LIFETIME_SECONDS);
		claims.addProperty("auth_time", now);
		if (grant.nonce != null) {
			claims.addProperty("nonce", grant.nonce);
		}
		claims.addProperty("name", grant.user.userName);
		claims.addProperty("nickname", grant.user.userName);
		claims.addProperty("email", grant.user.userName);
		String signed = base64Url(header.toString().getBytes(StandardCharsets.UTF_8)) + "."
				+ base64Url(claims.toString().getBytes(StandardCharsets.UTF_8));
		try {
			Signature signature = Signature.getInstance("SHA256withRSA");
			signature.initSign(signingKey);
			signature.update(signed.getBytes(StandardCharsets.US_ASCII));
			return signed + "." + base64Url(signature.sign());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private JsonObject keys() {
		JsonObject key = new JsonObject();
		key.addProperty("kty", "RSA");
		key.addProperty("alg", "RS256");
		key.addProperty("use", "sig");
		key.addProperty("kid", KEY_ID);
		key.addProperty("n", base64Url(unsigned(publicKey.getModulus())));
		key.addProperty("e", base64Url(unsigned(publicKey.getPublicExponent())));
		JsonArray keys = new JsonArray();
		keys.add(key);
		JsonObject set = new JsonObject();
		set.add("keys", keys);
		return set;
	}

	private static String challenge(String verifier) {
		if (verifier == null) {
			return null;
		}
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
			return base64Url(digest);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	// ===========================================================
	// Helpers
	// ===========================================================

	private static byte[] unsigned(BigInteger value) {
		byte[] bytes = value.toByteArray();
		if (bytes.length > 1 && bytes[0] == 0) {
			byte[] trimmed = new byte[bytes.length - 1];
			System.arraycopy(bytes, 1, trimmed, 0, trimmed.length);
			return trimmed;
		}
		return bytes;
	}

	private static String base64Url(byte[] bytes) {
		return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
	}

	private static String encode(String value) {
		return URLEncoder.encode(value, StandardCharsets.UTF_8);
	}

	private static Map<String, String> form(String text) {
		Map<String, String> values = new LinkedHashMap<>();
		if (text == null || text.isEmpty()) {
			return values;
		}
		for (String pair : text.split("&")) {
			int at = pair.indexOf('=');
			String key = URLDecoder.decode(at < 0 ? pair : pair.substring(0, at), StandardCharsets.UTF_8);
			values.put(key, at < 0 ? "" : URLDecoder.decode(pair.substring(at + 1), StandardCharsets.UTF_8));
		}
		return values;
	}

	private static String error(String error, String description) {
		JsonObject body = new JsonObject();
		body.addProperty("error", error);
		body.addProperty("error_description", description);
		return body.toString();
	}

	private static void redirect(HttpExchange exchange, String location) throws IOException {
		if (location == null) {
			reply(exchange, 400, "application/json", error("invalid_request", "No address to return to"));
			return;
		}
		exchange.getResponseHeaders().set("Location", location);
		exchange.sendResponseHeaders(302, -1);
		exchange.close();
	}

	private static void reply(HttpExchange exchange, int status, String type, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
