package com.lgc.garylianglib.util.data;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as text.
 */
public class MD5Utils {

    private MD5Utils() {
    }

    /**
     * The MD5 of the UTF-8 bytes of the given text, as 32 lowercase hex digits.
     */
    public static String getMd5Value(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Null is digested like the empty string; UTF-8 keeps the bytes the same on every
            // device.
            byte[] bytes = digest.digest((text == null ? "" : text).getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // The & 0xf drops sign extension: byte 0xAB gives 'a' then 'b', and 0x05 gives
                // "05", so leading zeros stay.
                hex.append(Character.forDigit((b >> 4) & 0xf, 16));
                hex.append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected.
            throw new IllegalStateException(e);
        }
    }
}
