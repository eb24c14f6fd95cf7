/*
 * Hashes the UTF-8 bytes of a string with SHA-1 and returns 40 lowercase hex characters.
 */
package com.mireno.frame.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-1 摘要，结果为小写十六进制字符串（TXGetSignUtils 签名用）。
 */
public class TXSHA1 {

	public static String encryptToSHA(String info) throws UnsupportedEncodingException {
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-1");
			byte[] digest = md.digest(info.getBytes("utf-8"));
			StringBuilder sb = new StringBuilder(digest.length * 2);
			for (byte b : digest) {
				// Masking with 0xff turns negative bytes into the range 0 to 255.
				String hex = Integer.toHexString(b & 0xff);
				// Pads one-digit values: byte 0x0a gives "a", which is written as "0a".
				if (hex.length() == 1) {
					sb.append('0');
				}
				sb.append(hex);
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// Rethrown unchecked, since every Java platform must provide SHA-1.
			throw new IllegalStateException(e);
		}
	}
}
