/*
 * Returns a fresh random UUID from UUID.randomUUID as its 36-character hyphenated string.
 */
package oracle.rat.tfa.util;

import java.util.UUID;

/**
 * @ClassName GenerateUUID.java
 */
public class GenerateUUID {
    public static final String getUUID() {
        UUID theUUID = UUID.randomUUID();
        return theUUID.toString();
    }
}
