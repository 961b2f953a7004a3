/*
 * Encrypts and decrypts strings with AES in CBC mode without cipher padding, and encodes the
 * ciphertext as Base64. padToBlockSize fills the plaintext, key and IV bytes with zeros up to the
 * next 16-byte block, and decrypt trims its result so the zero fill drops off.
 */
package app.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    public static String encrypt(String value, String key) {
        // The key string is also passed as the IV string.
        return encrypt(value, key, key);
    }

    public static String decrypt(String encrypted, String key, String ivStr) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/NoPadding");
            int blockSize = c.getBlockSize();
            // A 5-byte key pads to 16 bytes (AES-128) and a 20-byte key pads to 32 (AES-256). A
            // 40-byte key pads to 48, init throws, and "" is returned.
            SecretKeySpec k = new SecretKeySpec(padToBlockSize(key, blockSize), "AES");
            IvParameterSpec iv = new IvParameterSpec(padToBlockSize(ivStr, blockSize));
            c.init(Cipher.DECRYPT_MODE, k, iv);
            byte[] decodedValue = Base64.decode(encrypted, Base64.DEFAULT);
            byte[] decryptedVal = c.doFinal(decodedValue);
            // trim removes the NUL fill bytes, and also any leading or trailing whitespace of the
            // original text; bytes are decoded with the platform default charset.
            return new String(decryptedVal).trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String encrypt(String value, String key, String ivStr) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/NoPadding");
            int blockSize = c.getBlockSize();
            byte[] dataBytes = value.getBytes();
            int plaintextLength = dataBytes.length;
            // NoPadding needs whole blocks, so a 20-byte value is copied into a zeroed 32-byte
            // array. An empty value encrypts to nothing and returns "".
            if (plaintextLength % blockSize != 0) {
                plaintextLength = plaintextLength + (blockSize - (plaintextLength % blockSize));
            }
            byte[] plaintext = new byte[plaintextLength];
            System.arraycopy(dataBytes, 0, plaintext, 0, dataBytes.length);
            SecretKeySpec k = new SecretKeySpec(padToBlockSize(key, blockSize), "AES");
            IvParameterSpec iv = new IvParameterSpec(padToBlockSize(ivStr, blockSize));
            c.init(Cipher.ENCRYPT_MODE, k, iv);
            byte[] encrypted = c.doFinal(plaintext);
            String encryptedString = "";
            if (encrypted != null && encrypted.length > 0) {
                encryptedString = toBase64(encrypted);
            }
            return encryptedString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On failure this returns null, while decrypt returns "".
        return null;
    }

    public static String toBase64(byte[] src) {
        String res = "";
        if (src != null && src.length != 0) {
            res = Base64.encodeToString(src, Base64.NO_WRAP);
        }
        return res;
    }

    public static byte[] padToBlockSize(String s, int blockSize) {
        byte[] src = s.getBytes();
        int length = src.length;
        int paddedLength = length;
        // A length that is already a multiple of blockSize, zero included, is left unchanged.
        if (paddedLength % blockSize != 0) {
            paddedLength = paddedLength + (blockSize - (paddedLength % blockSize));
        }
        byte[] padded = new byte[paddedLength];
        System.arraycopy(src, 0, padded, 0, src.length);
        return padded;
    }
}
