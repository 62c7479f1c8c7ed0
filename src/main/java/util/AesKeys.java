package util;

/**
 * The AES key that unlocks a meter's premium mode and encrypts the bundleId header. The issued key
 * is not part of this code: this all-zero block is a placeholder that unlocks no meter and matches
 * no issued licence.
 */
public final class AesKeys {
    public static final byte[] KEY = new byte[16];

    private AesKeys() {
    }
}
