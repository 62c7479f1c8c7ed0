// Stand-in for the OHQ BLE device manager library (not served by the registry): unchecked casts.
package jp.co.dorvaren.utility;

public final class Types {
    private Types() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T autoCast(Object object) {
        return (T) object;
    }
}
