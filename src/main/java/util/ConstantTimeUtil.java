package util;

import java.security.MessageDigest;

/**
 * Comparisons whose running time does not depend on where the inputs differ.
 */
public final class ConstantTimeUtil {

    /** Returns whether {@code a} and {@code b} hold the same bytes, looking at every byte. */
    public static boolean equal(byte[] a, byte[] b) {
        return MessageDigest.isEqual(a, b);
    }
}
