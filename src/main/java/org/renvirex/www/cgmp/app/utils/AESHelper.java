/*
 * Encrypts strings with AES and returns Base64 text with line breaks removed; decryption reverses
 * those steps. A static block builds the key and one Cipher shared by both methods. Each method
 * re-initializes that Cipher for its own mode before use, so the two can be called in any order.
 */
package org.renvirex.www.cgmp.app.utils;

import Decoder.BASE64Decoder;
import Decoder.BASE64Encoder;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class AESHelper {

    private static String keyString = "YOUR_AES_KEY_PLACEHOLDER_32CHARS";
    private static SecretKey secretKey;
    private static Cipher cipher;

    static {
        try {
            // The key bytes come from the platform default charset, and AES accepts only a 16, 24
            // or 32 byte result.
            secretKey = new SecretKeySpec(keyString.getBytes(), "AES");
            cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        } catch (Exception e) {
            // If setup fails, the fields stay null and every later call fails inside its own try
            // block.
            LogCG.i(e.getMessage());
        }
    }


    public static String aesEncrypt(String plainText) {
        String ret = "";
        try {
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            byte[] result = cipher.doFinal(plainText.getBytes("UTF-8"));
            ret = new BASE64Encoder().encode(result);
            // Removes any line breaks the encoder adds, so the ciphertext is one line.
            ret = filter(ret);
        } catch (Exception e) {
            LogCG.i(e.getMessage());
        }
        return ret;
    }

    /**
     * Unlike aesEncrypt, which returns an empty string on failure, this method logs and rethrows,
     * so bad Base64 or a wrong key reaches the caller.
     */
    public static String aesDecrypt(String secret) throws Exception {
        String ret = "";
        try {
            byte[] decode = new BASE64Decoder().decodeBuffer(secret);
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] result = cipher.doFinal(decode);
            ret = new String(result, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        return ret;
    }

    /**
     * Keeps every character except '\n' and '\r', so "ab\r\ncd" becomes "abcd".
     */
    public static String filter(String str) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c != '\n' && c != '\r') { // 行
                buffer.append(str.subSequence(i, i + 1));
            }
        }
        return new String(buffer);
    }
}
