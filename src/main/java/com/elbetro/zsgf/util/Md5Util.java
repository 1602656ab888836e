/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the 32-character uppercase hex digest, or
 * null if hashing fails.
 */
package com.elbetro.zsgf.util;

import java.security.MessageDigest;

public final class Md5Util {

	/**
	 * 将字符串转换为大写MD5
	 */
	public final static String md5Hex(String string){
		char hexDigits[] = {'0','1', '2', '3', '4','5', '6', '7','8', '9', 'A', 'B','C', 'D', 'E', 'F'};
		try{
			byte[] sourceBytes = string.getBytes("UTF-8");
			MessageDigest md5digest = MessageDigest.getInstance("MD5");
			md5digest.update(sourceBytes);
			byte[] result = md5digest.digest();
			char str[] = new char[result.length * 2];
			int k = 0;
			for (byte b : result){
				// The shift binds tighter than the mask, so byte 0xAB (-85) sign-extends, shifts
				// and masks to 0xA, and with the next line gives "AB".
				str[k++] = hexDigits[b >>> 4 & 0xf];
				str[k++] = hexDigits[b & 0xf];
			}
			return new String(str);
		}catch (Exception e){
			e.printStackTrace();
		}
		return null;
	}
}
