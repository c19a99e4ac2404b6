package oracle.rat.tfa.util;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * Random identifiers that event ids end with (base 32, 130 random bits).
 */
public class SessionIdentifierGenerator {
    private final SecureRandom random = new SecureRandom();

    public String nextSessionId() {
        // 130 bits fill at most 26 base-32 digits, and leading zeros are dropped, so an id can be
        // shorter.
        return new BigInteger(130, random).toString(32);
    }
}
