// Stand-in for the portal server's reading of form uploads (multipart/form-data, as the app sends
// a picture): each part becomes a property of the request body, a file part base64 encoded. Part
// of the PortalServer stand-in; the photo recognition stand-in reads its uploads with it too.
package portal;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PortalForms {

	private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");

	private PortalForms() {
	}

	/** The form's parts by name, or null when the content type is no multipart form. */
	public static JsonObject parts(String contentType, byte[] raw) {
		if (contentType == null || !contentType.toLowerCase().startsWith("multipart/form-data")) {
			return null;
		}
		String mark = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).trim();
		String form = new String(raw, StandardCharsets.ISO_8859_1);
		JsonObject parts = new JsonObject();
		for (String part : form.split(Pattern.quote(mark))) {
			int headerEnd = part.indexOf("\r\n\r\n");
			if (headerEnd < 0) {
				continue;
			}
			String headers = part.substring(0, headerEnd);
			Matcher name = NAME.matcher(headers);
			if (!name.find()) {
				continue;
			}
			// The part's content runs up to the line break before the next boundary.
			String content = part.substring(headerEnd + 4).replaceAll("(\r\n)+$", "");
			byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
			parts.addProperty(name.group(1), headers.contains("filename=")
					? Base64.getEncoder().encodeToString(bytes) : new String(bytes, StandardCharsets.UTF_8));
		}
		return parts;
	}
}
