/*
 * Builds the enable-premium-mode packet from two fixed bytes, followed by an AES-encrypted 16-byte
 * seed derived from the key once one is set. The constructor and setKey both call rebuildPacket,
 * so the packet follows the current key. buildSeed rearranges the converted key bytes and
 * aesEncrypt encrypts them with AesKeys.KEY.
 */
package ble.response;

import androidx.annotation.VisibleForTesting;

import ble.command.BleCommand;

import com.fenvevik.devicesync.enumeration.BleCommandType;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import util.AesKeys;
import util.ByteUtils;

public class PremiumModeCommand extends BleCommand {
    private String key = "";

    public void setKey(String key) {
        this.key = key;
        rebuildPacket();
    }

    @VisibleForTesting
    public byte[] buildSeed(byte[] keyBytes) {
        // The seed's first eight bytes take converted[2..3], converted[4..7] and converted[0..1],
        // in that order. The second eight bytes repeat them, so converted needs at least eight
        // bytes.
        byte[] seed = new byte[16];
        byte[] converted = ByteUtils.convertBytes(keyBytes);
        if (converted != null) {
            System.arraycopy(converted, 2, seed, 0, 2);
            System.arraycopy(converted, 4, seed, 2, 4);
            System.arraycopy(converted, 0, seed, 6, 2);
            System.arraycopy(seed, 0, seed, 8, 8);
        }
        return seed;
    }

    public PremiumModeCommand() {
        rebuildPacket();
    }

    private void rebuildPacket() {
        byte[] command = {4, 17};
        // The encrypted seed is appended only when the key converts to exactly eight bytes.
        // Otherwise the packet keeps just the two command bytes.
        if(key.length() > 0) {
            byte[] keyBytes = ByteUtils.stringToBytes(key);

            if(keyBytes.length == 8) {
                byte[] encode = aesEncrypt(buildSeed(keyBytes));
                int length = encode.length;

                command = new byte[length + 2];
                command[0] = 4;
                command[1] = 17;
                System.arraycopy(encode, 0, command, 2, length);
            }
        }
        setData(command, false);
    }

    @VisibleForTesting
    public byte[] aesEncrypt(byte[] keyBytes) {
        try {
            // On failure the input is returned unencrypted.
            final Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AesKeys.KEY, "AES"));
            // NoPadding needs input in whole 16-byte blocks, which the 16-byte seed satisfies.
            keyBytes = cipher.doFinal(keyBytes);
        } catch (IllegalBlockSizeException | BadPaddingException | InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException e) {
            e.printStackTrace();
        }
        return keyBytes;
    }

    @Override
    public BleCommandType getCommandType() {
        return BleCommandType.ENABLE_PREMIUM_MODE;
    }

    public String getKey() {
        return key;
    }
}
