package com.weldara.frame.util;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5工具
 */

public class MD5Utli {

    /**
     * MD5转码
     *
     * @param con 原文
     * @return MD5 后的结果
     */
    public static String encodeMD5String(String con) {
        return encode(con, "MD5");
    }

    /**
     * SHA转码
     *
     * @param con 原文
     * @return SHA 后的结果
     */
    public static String encodeSHAString(String con) {
        return encode(con, "SHA");
    }

    /**
     * algorithm names a MessageDigest algorithm, and "SHA" resolves to SHA-1. Returns null if the
     * platform lacks the algorithm. A null con throws NullPointerException.
     */
    private static String encode(String con, String algorithm) {
        String result = null;
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            md.update(con.getBytes());
            // Signum 1 reads the digest as a positive number, so the hex string never starts with
            // a minus sign; it is padded with leading zeros to two digits per digest byte.
            BigInteger bi = new BigInteger(1, md.digest());
            result = String.format("%0" + md.getDigestLength() * 2 + "x", bi);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }

}
