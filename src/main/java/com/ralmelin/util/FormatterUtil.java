/*
 * Helpers that convert between URL-encoded text, strings, byte arrays and streams in a charset the
 * caller names; an unsupported charset is caught instead of thrown.
 */
package com.ralmelin.util;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class FormatterUtil {
	/**
	 * A null source and an unsupported charset both give an empty string.
	 */
	public static String decode(String source, String charset) {
		String data="";
		try {
			data = source == null ? "" : URLDecoder.decode(source, charset);
		} catch (UnsupportedEncodingException e) {
		}
		return data;
	}


	public static InputStream Byte2InputStream(byte[] b) {
		return new ByteArrayInputStream(b);
	}

	public static byte[] StringToByte(String str, String charEncode) {
		byte destObj[] = null;
		try {
			// Blank or whitespace-only input gives an empty array rather than the bytes of its
			// spaces; an unsupported encoding returns null.
			if ( str == null || str.trim().equals("") ) {
				destObj = new byte[0];
				return destObj;
			} else {
				destObj = str.getBytes(charEncode);
				return destObj;
			}
		} catch(UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return destObj;
	}

	public static String ByteToString(byte[] srcObj, String charEncode) {
		String destObj = null;
		try {
			destObj = new String(srcObj, charEncode);
		} catch(UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Zero characters in the decoded text become spaces, so "A\0\0" comes out as "A  ".
		destObj = destObj.replaceAll("\0", " ");
		return destObj;
	}
}
