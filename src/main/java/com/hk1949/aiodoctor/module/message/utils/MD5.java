/*
 * Hashes a string with MD5, using the platform default charset for its bytes, and returns the
 * digest as lowercase hex.
 */
package com.hk1949.aiodoctor.module.message.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
    /**
     * MD5加密  32位
     * @param password
     * @return
     */
    public static String md5Password(String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("md5");
            byte[] result = digest.digest(password.getBytes());
            StringBuffer buffer = new StringBuffer();
            for (byte b : result) {
                // Masking turns a signed byte into 0-255, so -1 becomes 255 and prints as "ff".
                // Single-digit values get a leading zero, so the 16-byte digest always yields 32
                // characters.
                int number = b&0xff;
                String str = Integer.toHexString(number);
                if(str.length() == 1){
                    buffer.append("0");
                }
                buffer.append(str);
            }
            return buffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // This is reached only when MD5 is unavailable, and the result is an empty string.
        return "";
    }
}
