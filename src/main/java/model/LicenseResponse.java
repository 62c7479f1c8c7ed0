package model;

/**
 * The licence server's answer (Gson).
 */
public class LicenseResponse {
    private LicenseData license;

    public LicenseData getLicense() {
        return license;
    }
}
