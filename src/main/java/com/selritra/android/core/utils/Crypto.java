package com.selritra.android.core.utils;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * Hashing, key derivation and AES encryption for the PIN, the mobile key and stored requests.
 * Encrypted data is the 12-byte GCM nonce followed by the cipher text.
 */
public class Crypto {

	private static final String ANDROID_KEY_STORE = "AndroidKeyStore";
	private static final String CIPHER = "AES/GCM/NoPadding";
	private static final int NONCE_LENGTH = 12;
	private static final int TAG_LENGTH_BITS = 128;

	/** Keys made in software, by alias, where the device has no Android key store. */
	private static final Map<String, SecretKey> softwareKeys = new HashMap<String, SecretKey>();

	/**
	 * SHA-256 of the salt followed by the PIN's digits. A null salt throws NullPointerException.
	 */
	public static byte[] generateSHAHash(int pin, byte[] salt) throws NoSuchAlgorithmException {
		MessageDigest digest = MessageDigest.getInstance("SHA-256");
		digest.update(salt);
		return digest.digest(getBytesFromDigitsOfInt(pin));
	}

	public static byte[] generate64bitSalt() {
		byte[] salt = new byte[8];
		new SecureRandom().nextBytes(salt);
		return salt;
	}

	/**
	 * A 256-bit AES key derived from the PIN bytes and the salt with PBKDF2.
	 */
	public static byte[] generateMasterKey(byte[] salt, byte[] pinBytes) {
		char[] password = new char[pinBytes.length];
		for (int i = 0; i < pinBytes.length; i++) {
			password[i] = (char) ('0' + pinBytes[i]);
		}
		try {
			SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
			return factory.generateSecret(new PBEKeySpec(password, salt, 1000, 256)).getEncoded();
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * One byte per decimal digit, most significant first: 1234 gives {1, 2, 3, 4}.
	 */
	public static byte[] getBytesFromDigitsOfInt(int number) {
		String digits = Integer.toString(Math.abs(number));
		byte[] bytes = new byte[digits.length()];
		for (int i = 0; i < digits.length(); i++) {
			bytes[i] = (byte) (digits.charAt(i) - '0');
		}
		return bytes;
	}

	/**
	 * @return nonce and cipher text, or null when encryption fails
	 */
	public static byte[] encrypt(Key key, byte[] data) {
		try {
			Cipher cipher = Cipher.getInstance(CIPHER);
			cipher.init(Cipher.ENCRYPT_MODE, key);
			byte[] nonce = cipher.getIV();
			byte[] cipherText = cipher.doFinal(data);
			return ByteBuffer.allocate(nonce.length + cipherText.length).put(nonce).put(cipherText).array();
		} catch (GeneralSecurityException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static byte[] encrypt(byte[] key, byte[] data) {
		return encrypt(new SecretKeySpec(key, "AES"), data);
	}

	/**
	 * @return the plain data, or null when the data was not encrypted with this key
	 */
	public static byte[] decrypt(Key key, byte[] data) {
		try {
			return decryptOrThrow(key, data);
		} catch (GeneralSecurityException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static byte[] decrypt(byte[] key, byte[] data) {
		return decrypt(new SecretKeySpec(key, "AES"), data);
	}

	private static byte[] decryptOrThrow(Key key, byte[] data) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance(CIPHER);
		cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(TAG_LENGTH_BITS, data, 0, NONCE_LENGTH));
		return cipher.doFinal(data, NONCE_LENGTH, data.length - NONCE_LENGTH);
	}

	/**
	 * The AES key kept under the alias, made on first use: in the Android key store where the
	 * device has one, else in software for the life of the process.
	 */
	public static synchronized SecretKey getSecretKey(String alias) {
		try {
			KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
			keyStore.load(null);
			if (!keyStore.containsAlias(alias)) {
				KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE);
				generator.init(new KeyGenParameterSpec.Builder(alias,
						KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
						.setBlockModes(KeyProperties.BLOCK_MODE_GCM)
						.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
						.build());
				return generator.generateKey();
			}
			return (SecretKey) keyStore.getKey(alias, null);
		} catch (KeyStoreException noKeyStore) {
			SecretKey key = softwareKeys.get(alias);
			if (key == null) {
				try {
					KeyGenerator generator = KeyGenerator.getInstance("AES");
					generator.init(256);
					key = generator.generateKey();
				} catch (NoSuchAlgorithmException e) {
					throw new IllegalStateException(e);
				}
				softwareKeys.put(alias, key);
			}
			return key;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Decodes Base64 data and decrypts it with an AES key made from the SHA-256 of the key text.
	 */
	public static String getDecryptedDecodedData(String data, String key) throws GeneralSecurityException {
		byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
		byte[] plain = decryptOrThrow(new SecretKeySpec(keyBytes, "AES"), Base64.decode(data, Base64.DEFAULT));
		return new String(plain, StandardCharsets.UTF_8);
	}

	public static SSLSocketFactory newSSLSocketFactory() {
		return HttpsURLConnection.getDefaultSSLSocketFactory();
	}
}
