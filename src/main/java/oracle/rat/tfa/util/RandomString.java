package oracle.rat.tfa.util;

import java.security.SecureRandom;

/**
 * Random strings of letters and digits of a fixed length, used as one-time keys.
 */
public class RandomString {
    private static final char[] SYMBOLS =
        "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
    private final SecureRandom random = new SecureRandom();
    /**
     * Filled in place on every call, so threads that draw strings at the same time need their own
     * instance.
     */
    private final char[] buf;

    public RandomString(int length) {
        buf = new char[length];
    }

    public String nextString() {
        for (int i = 0; i < buf.length; i++) {
            // Each of the 62 symbols is equally likely.
            buf[i] = SYMBOLS[random.nextInt(SYMBOLS.length)];
        }
        return new String(buf);
    }
}
