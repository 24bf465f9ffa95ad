/*
 * Encrypts text to an uppercase hex string and decrypts such hex back to text with AES, using a
 * key built from the password string p. How the key is built depends on the device's SDK level.
 * Decryption only succeeds with the same p and on a path that yields the same key bytes as
 * encryption did. The class also offers random hex key generation, byte-to-hex conversion and a
 * JSON serialization helper, and it reports failures as null or "".
 */
package com.selrolin.smarttraining.util.aes;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    public static boolean enabled = false;


    /**
     * AES加密/解密
     *
     * @param t 需要加密或解密的内容
     * @param p 密钥
     * @param type Cipher.ENCRYPT_MODE 或 Cipher.DECRYPT_MODE
     * @return 加密后的16进制字符串或解密后的内容，失败时返回null
     */
    @SuppressLint({"DeletedProvider", "GetInstance"})
    public static String crypt(String t, String p, @AESType int type) {
        // An empty or null text or key returns null, the same value returned on any caught
        // failure, so callers cannot tell the two cases apart.
        if (TextUtils.isEmpty(t) || TextUtils.isEmpty(p)) {
            return null;
        }

        SecretKeySpec key = null;
        try {
            // P and later use deriveKeySpec, while earlier releases use generateSeededKey.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                key = deriveKeySpec(p);
            } else {
                key = generateSeededKey(p);
            }

            // Only the algorithm name is given, so mode and padding are the provider defaults for
            // "AES"; both directions use the same call, which keeps them matched.
            Cipher cipher = Cipher.getInstance("AES");
            //用密匙初始化Cipher对象
            cipher.init(type, key);
            //加密
            if (type == Cipher.ENCRYPT_MODE) {
                return bytesToHexUpper(cipher.doFinal(t.getBytes("utf-8")));
            } else {
                // A non-hex character makes Integer.parseInt throw NumberFormatException, which
                // the catch list below does not cover, so that exception reaches the caller.
                byte[] bt = hexToBytes(t);
                byte[] decryptFrom = cipher.doFinal(bt);
                return new String(decryptFrom);
            }
        } catch (NoSuchAlgorithmException | BadPaddingException | IllegalBlockSizeException | UnsupportedEncodingException | InvalidKeyException | NoSuchPaddingException | NoSuchProviderException e) {
            e.printStackTrace();
        }
        return null;
    }

    @SuppressLint({"DeletedProvider"})
    private static SecretKeySpec generateSeededKey(String p) throws NoSuchAlgorithmException, NoSuchProviderException {
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        SecureRandom sr = null;
        // From N onward, SHA1PRNG comes from a CryptoProvider instance built here. Below N it is
        // requested from an installed provider named "Crypto", and a NoSuchProviderException from
        // that lookup ends with crypt returning null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sr = SecureRandom.getInstance("SHA1PRNG", new CryptoProvider());
        } else {
            sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
        }
        // The generator is seeded with the bytes of p before it produces any output, which makes
        // the key depend on p. The same password therefore gives the same 128-bit key for both
        // encryption and decryption.
        sr.setSeed(p.getBytes());
        kgen.init(128, sr);
        byte[] rawkey = kgen.generateKey().getEncoded();
        return new SecretKeySpec(rawkey, "AES");
    }

    private static SecretKeySpec deriveKeySpec(String p) {
        // The ASCII bytes of p and the value 32 are passed to f, and the bytes it returns are used
        // directly as the AES key. getBytes encodes non-ASCII characters as '?', so two passwords
        // that differ only in such characters give the same key.
        byte[] pb = p.getBytes(StandardCharsets.US_ASCII);
        return new SecretKeySpec(InsecureSHA1PRNGKeyDerivator.f(pb, 32), "AES");
    }

    /*
     * bytes转换成16进制字符串
     */
    private static String bytesToHexUpper(byte[] tmp) {
        // Each byte is masked to 0-255 and left-padded to two digits, and the whole result is then
        // uppercased. For example, 5 becomes "05", and -1 (0xFF) becomes "ff" and then "FF".
        String lengthHexString = "";
        for (int n = 0; n < tmp.length; n++) {
            String stmp = Integer.toHexString(tmp[n] & 0XFF);
            lengthHexString = lengthHexString + (stmp.length() == 1 ? "0" + stmp : stmp);
        }
        lengthHexString = lengthHexString.toUpperCase();
        return lengthHexString;
    }

    /**
     * 从16进制表示的字符串转换为字节数组
     *
     * @param s 16进制表示的字符串
     * @return byte[] 字节数组
     */
    private static byte[] hexToBytes(String s) {
        byte[] bytes = null;
        // Empty input returns null. An odd length drops the last character, because only
        // s.length()/2 pairs are read. Example: "1F" gives k = 1*16 = 16 and l = 15, so one byte
        // of value 31.
        if (s.length() < 1) {
            return null;
        } else {
            bytes = new byte[s.length() / 2];
            for (int i = 0; i < s.length() / 2; i++) {
                int k, l;
                k = (int) (Integer.parseInt(s.substring(i * 2, i * 2 + 1), 16) * 16);
                l = (int) Integer.parseInt(s.substring(i * 2 + 1, i * 2 + 2), 16);
                bytes[i] = (byte) (k + l);
            }
        }
        return bytes;
    }


    /**
     * Returns a hex encoded random key, 20 bytes long (160 bits)
     *
     * @return hex encoded string containing a 160 bit random key
     */
    public static String generateRandomHex() {
        try {
            // The generator is used without an explicit seed. Its 20 bytes become a 40-character
            // uppercase hex string, and any failure returns null.
            final SecureRandom SHA1PRNGRandomNumGen = SecureRandom.getInstance("SHA1PRNG");

            // SHA1 is 160 bit
            final byte[] hex = new byte[20];

            SHA1PRNGRandomNumGen.nextBytes(hex);

            return toHex(hex);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Converts a byte array into a hex string
     *
     * @return hex string
     */
    public static String toHex(byte[] bytes) {
        // A null array yields "" rather than null; the buffer is presized to two characters per
        // byte.
        if (bytes == null) {
            return "";
        } else {
            final StringBuffer hexString = new StringBuffer(
                    2 * bytes.length);
            for (int i = 0; i < bytes.length; i++) {
                appendHexByte(hexString, bytes[i]);
            }
            return hexString.toString();
        }
    }

    private static void appendHexByte(StringBuffer sb, byte b) {
        // Each 4-bit half of the byte is looked up in the digit table, and the & 0x0F after the
        // shift drops the sign bits of a negative byte. Example: (byte)0xA3 is -93; -93 >> 4 is
        // -6, and -6 & 0x0F is 10, giving 'A'; 0xA3 & 0x0F gives '3'.
        sb.append("0123456789ABCDEF".charAt((b >> 4) & 0x0F)).append(
                "0123456789ABCDEF".charAt(b & 0x0F));

    }

    /**
     * Registers, under the name "Crypto", a mapping from SecureRandom.SHA1PRNG to an
     * implementation class given only by name. If that class cannot be loaded, getInstance fails
     * with NoSuchAlgorithmException and crypt returns null.
     */
    private static final class CryptoProvider extends Provider {
        CryptoProvider() {
            super("Crypto", 1.0, "HARMONY (SHA1 digest; SecureRandom; SHA1withDSA signature)");
            put("SecureRandom.SHA1PRNG", "org.apache.harmony.security.provider.crypto.SHA1PRNG_SecureRandomImpl");
            put("SecureRandom.SHA1PRNG ImplementedIn", "Software");
        }
    }

    /**
     * Returns "" both for null and for any serialization failure, so an empty result does not say
     * which one happened.
     */
    public static String toJsonString(Object object) {
        if (object == null) {
            return "";
        }
        try {
            return JSON.toJSONString(object);
        } catch (Exception e) {
            return "";
        }
    }

    @interface AESType {

    }
}
