// Stand-in for the glucose-meter SDK's cloud (licence and analytics endpoints), served on
// 127.0.0.1. It refuses every licence request and keeps the analytics batches posted to it.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LicenseServer {
    private final HttpServer server;
    private final List<String> postedEvents = Collections.synchronizedList(new ArrayList<>());
    private final List<String> licenseRequests = Collections.synchronizedList(new ArrayList<>());

    public LicenseServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/license", this::refuseLicense);
        server.createContext("/events", this::takeEvents);
        server.start();
    }

    /**
     * The base URL to give the SDK (its "devicesync.cloud.url" setting).
     */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void refuseLicense(HttpExchange exchange) throws IOException {
        licenseRequests.add(exchange.getRequestHeaders().getFirst("bundleId"));
        reply(exchange, 403, "{\"error\":\"license refused\"}");
    }

    private void takeEvents(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            reply(exchange, 405, "");
            return;
        }
        postedEvents.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        reply(exchange, 200, "");
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The bundleId header of each licence request received. */
    public List<String> getLicenseRequests() {
        return new ArrayList<>(licenseRequests);
    }

    /** The JSON body of each analytics batch received. */
    public List<String> getPostedEvents() {
        return new ArrayList<>(postedEvents);
    }

    public void stop() {
        server.stop(0);
    }
}
