// Stand-in for the food photo recognition service that the meal photo screens send a photo to (its
// address and key are the portal's access details, CalorimamaUrl and CaloriemamaToken): plain HTTP
// on 127.0.0.1. It reads the photo (a JPEG form part), takes its average colour and answers the
// foods a test put on it for the nearest colour (putFood), grouped as the service groups them, for
// keys it issued (issueKey).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import portal.PortalForms;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

public final class PhotoRecognitionServer {

	/** The farthest (RGB distance) a photo's average colour may be from a dish's to show it. */
	private static final double MATCH_DISTANCE = 60;

	private final HttpServer server;
	private final List<String> keys = Collections.synchronizedList(new ArrayList<>());
	/** A dish's colour (0xRRGGBB) → the foods it shows, each as the service lists a food. */
	private final Map<Integer, List<JsonObject>> dishes = new LinkedHashMap<>();
	/** The average colours of the photos recognised, in order. */
	public final List<Integer> photos = Collections.synchronizedList(new ArrayList<>());

	private PhotoRecognitionServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/v1/foodrecognition", this::handle);
		server.start();
	}

	public static PhotoRecognitionServer start() throws IOException {
		return new PhotoRecognitionServer();
	}

	public void stop() {
		server.stop(0);
	}

	/** The service's recognition address, to which the app adds its key (CalorimamaUrl). */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/foodrecognition?user_key=";
	}

	/** A new key for the service (CaloriemamaToken). */
	public String issueKey() {
		String key = UUID.randomUUID().toString();
		keys.add(key);
		return key;
	}

	/**
	 * Puts a food that a photo of the colour (0xRRGGBB) shows: its group, id, name, its calories
	 * per kilogram and carbs per gram, and one serving size (a unit such as "1 medium" and its
	 * weight in kilograms).
	 */
	public synchronized void putFood(int colour, String group, String foodId, String name, double calories, double carbs,
			String unit, double servingWeight) {
		JsonObject nutrition = new JsonObject();
		nutrition.addProperty("calories", calories);
		nutrition.addProperty("totalCarbs", carbs);
		JsonObject serving = new JsonObject();
		serving.addProperty("unit", unit);
		serving.addProperty("servingWeight", servingWeight);
		JsonArray servings = new JsonArray();
		servings.add(serving);
		JsonObject food = new JsonObject();
		food.addProperty("food_id", foodId);
		food.addProperty("name", name);
		food.addProperty("group", group);
		food.add("nutrition", nutrition);
		food.add("servingSizes", servings);
		dishes.computeIfAbsent(colour & 0xFFFFFF, key -> new ArrayList<>()).add(food);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String key = null;
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			if (pair.startsWith("user_key=")) {
				key = URLDecoder.decode(pair.substring("user_key=".length()), StandardCharsets.UTF_8);
			}
		}
		JsonObject form = PortalForms.parts(exchange.getRequestHeaders().getFirst("Content-Type"), exchange.getRequestBody().readAllBytes());
		byte[] photo = form == null || !form.has("file") ? null : Base64.getDecoder().decode(form.get("file").getAsString());
		BufferedImage image = photo == null ? null : ImageIO.read(new ByteArrayInputStream(photo));
		int status = 200;
		JsonObject reply;
		if (!keys.contains(key)) {
			status = 401;
			reply = error("Invalid user_key");
		} else if (image == null) {
			status = 400;
			reply = error("No image");
		} else {
			reply = recognise(averageColour(image));
		}
		byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** The foods of the dish nearest in colour, grouped by their group; none when no dish is near. */
	private synchronized JsonObject recognise(int colour) {
		photos.add(colour);
		List<JsonObject> foods = Collections.emptyList();
		double nearest = MATCH_DISTANCE;
		for (Map.Entry<Integer, List<JsonObject>> dish : dishes.entrySet()) {
			double distance = distance(colour, dish.getKey());
			if (distance <= nearest) {
				nearest = distance;
				foods = dish.getValue();
			}
		}
		Map<String, JsonArray> groups = new LinkedHashMap<>();
		for (JsonObject food : foods) {
			groups.computeIfAbsent(food.get("group").getAsString(), group -> new JsonArray()).add(food.deepCopy());
		}
		JsonArray results = new JsonArray();
		groups.forEach((group, items) -> {
			JsonObject result = new JsonObject();
			result.addProperty("group", group);
			result.add("items", items);
			results.add(result);
		});
		JsonObject reply = new JsonObject();
		reply.add("results", results);
		return reply;
	}

	private static int averageColour(BufferedImage image) {
		long red = 0;
		long green = 0;
		long blue = 0;
		long count = (long) image.getWidth() * image.getHeight();
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				int rgb = image.getRGB(x, y);
				red += (rgb >> 16) & 0xFF;
				green += (rgb >> 8) & 0xFF;
				blue += rgb & 0xFF;
			}
		}
		return (int) (red / count) << 16 | (int) (green / count) << 8 | (int) (blue / count);
	}

	private static double distance(int a, int b) {
		int red = ((a >> 16) & 0xFF) - ((b >> 16) & 0xFF);
		int green = ((a >> 8) & 0xFF) - ((b >> 8) & 0xFF);
		int blue = (a & 0xFF) - (b & 0xFF);
		return Math.sqrt(red * red + green * green + blue * blue);
	}

	private static JsonObject error(String message) {
		JsonObject reply = new JsonObject();
		reply.addProperty("error", message);
		return reply;
	}
}
