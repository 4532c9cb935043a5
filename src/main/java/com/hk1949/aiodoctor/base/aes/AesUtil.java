package com.hk1949.aiodoctor.base.aes;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Replies that are not JSON come AES-encrypted and Base64-encoded (AES/ECB/PKCS5Padding).
 */
public class AesUtil {

    /**
     * The server's AES key is not part of this code: like the keys in PrivateConstants it stays
     * empty here, and with no key every encrypted reply fails as an error.
     */
    private static final String KEY = "";

    /**
     * Returns the plain reply text. Throws IllegalStateException when the text cannot be
     * decrypted; Volley turns that into an error reply.
     */
    public static String decrypt(String encrypted) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] plain = cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException("无法解密服务器数据", e);
        }
    }
}
