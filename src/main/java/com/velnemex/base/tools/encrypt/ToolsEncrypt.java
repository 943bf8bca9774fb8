/*
 * Hashes text with MD5 over its UTF-8 bytes.
 */
package com.velnemex.base.tools.encrypt;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ToolsEncrypt {

    /** 32 位小写 md5 */
    public static String md5Encrypt(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            // BigInteger(1, ...) keeps the value positive, and %032x pads with leading zeros. The
            // result is therefore always 32 lowercase hex characters, even when the digest starts
            // with zero bytes.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
