/*
 * Computes an MD5 digest of a string's UTF-8 bytes and renders it as hex text. The two checked
 * platform errors are turned into a single HashGenerationException.
 */
package com.zentaria.androiddvllibrary.utils.md5;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要工具
 */
public class HashGeneratorUtils {

    /**
     * @return UTF-8字节的MD5，小写十六进制
     */
    public static String generateMD5(String message) throws HashGenerationException {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(message.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                // Masking with 0xff keeps negative bytes in 0 to 255, so each byte prints as
                // exactly two digits and 16 bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new HashGenerationException("Could not generate hash from String", e);
        }
    }
}
