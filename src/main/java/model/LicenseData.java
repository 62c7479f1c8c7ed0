/*
 * Gson fills these fields straight from the server's JSON; with no setters or constructor, the
 * getters only return what was parsed, and any key missing from the JSON leaves its field null.
 */
package model;

import java.util.List;

/**
 * The licence the server grants this app (Gson).
 */
public class LicenseData {
    private String trackingFlag;
    private String status;
    /**
     * Kept as raw text; nothing here parses the date.
     */
    private String expires;
    private List<String> androidAppIdentifiers;
    private List<String> iosBundleIdentifiers;
    private String signature;

    public String getTrackingFlag() {
        return trackingFlag;
    }

    public String getStatus() {
        return status;
    }

    public String getExpires() {
        return expires;
    }

    public List<String> getAndroidAppIdentifiers() {
        return androidAppIdentifiers;
    }

    public List<String> getIosBundleIdentifiers() {
        return iosBundleIdentifiers;
    }

    public String getSignature() {
        return signature;
    }
}
