package oracle.rat.tfa.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of short texts (store passwords, host keys, session keys), Base64 encoded with
 * the random IV in front. encryptStr/decryptStr use the given key; encrypt/decrypt use the key
 * that every collector of the cluster shares, so a value written by one node reads on another.
 */
public class EncryptionUtil {

    private static final String SHARED_KEY = "oracle.rat.tfa.util.EncryptionUtil";

    public static String encrypt(String text) throws Exception {
        return encryptStr(text, SHARED_KEY);
    }

    public static String decrypt(String text) throws Exception {
        return decryptStr(text, SHARED_KEY);
    }

    public static String encryptStr(String text, String key) throws Exception {
        // Each call gets a fresh random IV, so the same text encrypts differently each time.
        // decryptStr reads the IV back from the first 16 bytes.
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey(key), new IvParameterSpec(iv));
        byte[] enc = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        // The output is the 16-byte IV followed by the ciphertext. A 5-byte text pads to 16 bytes,
        // giving 32 bytes in all and 44 Base64 characters.
        byte[] all = Arrays.copyOf(iv, iv.length + enc.length);
        System.arraycopy(enc, 0, all, iv.length, enc.length);
        return Base64.getEncoder().encodeToString(all);
    }

    public static String decryptStr(String text, String key) throws Exception {
        // Surrounding spaces are dropped before decoding. Input that decodes to fewer than 16
        // bytes throws.
        byte[] all = Base64.getDecoder().decode(text.trim());
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKey(key), new IvParameterSpec(all, 0, 16));
        return new String(cipher.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
    }

    private static SecretKeySpec secretKey(String key) throws Exception {
        // SHA-256 gives 32 bytes, and the first 16 make an AES-128 key, so a key string of any
        // length works.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, 0, 16, "AES");
    }
}
