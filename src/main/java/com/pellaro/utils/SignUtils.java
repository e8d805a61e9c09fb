/*
 * Computes request signatures as hex MD5 digests.
 */
package com.pellaro.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignUtils {
    // The request signature: the MD5 digest of str as lower-case hex.
    public static String sign(String str) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8))) {
                // %02x keeps the leading zero and prints a negative byte as its unsigned value, so
                // each byte gives two digits and the result is always 32 characters. For example,
                // 0x0a becomes "0a".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required algorithm on every Java platform.
            throw new IllegalStateException(e);
        }
    }
}
