/*
 * Immutable holder for link preview data (URL, site name, title, description, image URL) that
 * converts to and from a JSON string with matching keys.
 */
package com.selritra.platform.android.util;

import org.json.JSONException;
import org.json.JSONObject;

public class UrlPreviewInfo {
    private final String url;
    private final String siteName;
    private final String title;
    private final String description;
    private final String imageUrl;

    public UrlPreviewInfo(String url, String siteName, String title, String description, String imageUrl) {
        this.url = url;
        this.siteName = siteName;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
    }
    /**
     * All five keys must be present, or getString throws JSONException; the "image" key fills
     * imageUrl.
     */
    public UrlPreviewInfo(String jsonString) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonString);
        this.url = jsonObject.getString("url");
        this.siteName = jsonObject.getString("site_name");
        this.title = jsonObject.getString("title");
        this.description = jsonObject.getString("description");
        this.imageUrl = jsonObject.getString("image");
    }


    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }


    /**
     * Writes the same five keys the JSON constructor reads, so the output can be parsed back. A
     * null field is omitted, since JSONObject.put with null removes the key.
     */
    public String toJsonString() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("url", url);
        jsonObject.put("site_name", siteName);
        jsonObject.put("title", title);
        jsonObject.put("description", description);
        jsonObject.put("image", imageUrl);
        return jsonObject.toString();
    }
}
