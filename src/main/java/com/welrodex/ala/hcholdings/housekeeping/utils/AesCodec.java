/*
 * Encrypts and decrypts with AES in CBC mode with PKCS5 padding. Both the key and the IV are built
 * from caller strings that are padded with '0' characters or cut to 16 characters. The text
 * methods turn a string into UTF-8 bytes, pass them through the byte-level cipher methods and
 * carry the ciphertext as an uppercase hex string; decryptFromHex reverses each step.
 * encryptBytes, decryptBytes and decryptFromHex print any failure and return null instead of
 * throwing. Nothing is kept between calls, and each call builds its own Cipher.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCodec {

    public static final String APP_KEY = "APP_KEY_PLACEHOLDER";
    public static final String APP_IV = "APP_IV_PLACEHOLDER";//可以用""

    public static final String HTML_KEY = "HTML_KEY_PLACEHOLDER";


    public static final String DEFAULT_KEY = "DEFAULT_KEY_PLACEHOLDER"; //可默认的KEY
    public static final String DEFAULT_IV = "DEFAULT_IV_PLACEHOLDER";//可以用""

    private static final String CIPHER_TRANSFORMATION = "AES/CBC/PKCS5Padding";


    /**
     * Null counts as an empty string, and the text is padded with '0' or cut to exactly 16
     * characters, e.g. "abc" becomes "abc0000000000000". Its UTF-8 bytes form the AES key. The 16
     * is counted in chars, so the key is 16 bytes only when every kept character encodes to one
     * byte. A byte length AES does not accept makes Cipher.init throw in the callers, which then
     * return null.
     */
    private static SecretKeySpec buildKey(String keyStr) {
        if (null == keyStr) {
            keyStr = "";
        }
        StringBuffer strbuff = new StringBuffer(16);
        strbuff.append(keyStr);
        while (strbuff.length() < 16) {
            strbuff.append("0");
        }
        if (strbuff.length() > 16) {
            strbuff.setLength(16);
        }
        byte[] raw = null;
        try {
            raw = strbuff.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return new SecretKeySpec(raw, "AES");
    }

    /**
     * Pads or cuts the text the same way as buildKey, giving the 16-byte IV that CBC mode
     * requires.
     */
    private static IvParameterSpec buildIv(String ivStr) {
        if (null == ivStr) {
            ivStr = "";
        }
        StringBuffer strbuff = new StringBuffer(16);
        strbuff.append(ivStr);
        while (strbuff.length() < 16) {
            strbuff.append("0");
        }
        if (strbuff.length() > 16) {
            strbuff.setLength(16);
        }
        byte[] raw = null;
        try {
            raw = strbuff.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return new IvParameterSpec(raw);
    }

    /**
     * The output length is the input rounded up to the next multiple of 16, because PKCS5 padding
     * adds 1 to 16 bytes: 5 bytes give 16, and 16 bytes give 32.
     */
    public static byte[] encryptBytes(byte[] source, String key, String iv) {
        byte[] ret = null;

        try {
            SecretKeySpec skeySpec = buildKey(key);
            Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, buildIv(iv));
            ret = cipher.doFinal(source);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static String encryptToHex(String source, String key, String iv) {
        byte[] bytes = null;
        try {
            bytes = source.getBytes("UTF-8");
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        byte[] output = encryptBytes(bytes, key, iv);
        return bytesToHex(output);
    }


    /**
     * Needs the same key and iv strings that were used to encrypt. When the padding check fails,
     * as it can with a wrong key or damaged input, doFinal throws and null is returned.
     */
    public static byte[] decryptBytes(byte[] encryptedIvTextBytes, String key, String iv) {
        byte[] ret = null;
        try {
            SecretKeySpec skeySpec = buildKey(key);
            Cipher cipherDecrypt = Cipher.getInstance(CIPHER_TRANSFORMATION);
            cipherDecrypt.init(Cipher.DECRYPT_MODE, skeySpec, buildIv(iv));
            ret = cipherDecrypt.doFinal(encryptedIvTextBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static String decryptFromHex(String source, String key, String iv) {
        byte[] encryptedIvTextBytes = null;

        try {
            encryptedIvTextBytes = hexToBytes(source);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        byte[] bytes = decryptBytes(encryptedIvTextBytes, key, iv);

        String result = null;
        if (null != bytes) {
            try {
                result = new String(bytes, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 将字节转换为16进制字符串的形式
     */
    public static String bytesToHex(byte[] buffer) {

        StringBuffer sb = new StringBuffer(buffer.length * 2);
        for (int i = 0; i < buffer.length; i++) {
            // Masking with 0xff reads the byte as 0..255, so -1 becomes "ff" rather than
            // "ffffffff". A one-digit result, such as "a" for 10, gets a leading 0 below.
            String s = Integer.toHexString(0xff & buffer[i]);
            if (s.length() == 1) {
                sb.append("0");
            }
            sb.append(s);//将字节拼接为字符

        }


        return sb.toString().toUpperCase();
    }

    /**
     * Null or fewer than two characters gives an empty array. An odd length drops the last
     * character: "abc" gives one byte, 0xab. A non-hex pair throws NumberFormatException, which
     * decryptFromHex catches.
     */
    private static byte[] hexToBytes(String in) {
        byte[] bytes = null;

        if (in == null || in.length() < 2) {
            bytes = new byte[0];
        } else {
            in = in.toLowerCase();

            int len = in.length() / 2;

            bytes = new byte[len];

            for (int i = 0; i < len; i++) {
                String sr = in.substring(i * 2, i * 2 + 2);
                int num = Integer.parseInt(sr, 16);

                bytes[i] = (byte) (num & 0xff);
            }
        }
        return bytes;

    }


}
