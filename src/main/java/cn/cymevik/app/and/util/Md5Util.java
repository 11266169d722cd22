/*
 * Hashes a string's bytes, taken in the platform default charset, with MD5 and returns 32
 * lowercase hex digits; null input gives null.
 */
package cn.cymevik.app.and.util;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
	public static String md5(String input) throws NoSuchAlgorithmException {
		String output = null;
		if (input != null) {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(input.getBytes());
			output = new BigInteger(1, md5.digest()).toString(16);
			// BigInteger drops leading zeros, so the hex is left-padded back to 32 digits.
			while(output.length() < 32) {
				output = "0" + output;
			}
		}
		return output;
	}
}
