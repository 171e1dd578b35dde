/*
 * Re-decodes text between ISO-8859-1 and UTF-8 by encoding the string with one charset and
 * decoding the resulting bytes with the other.
 */
package peldaria.framework.util.string;

import java.io.UnsupportedEncodingException;

import org.apache.commons.lang.StringUtils;

public class CStringEncoder {
	
	/**
	 * Null or empty input is returned unchanged; for example "Ã©" becomes "é" through toUTF_8.
	 */
	private static String encode(String value, String encodeSource, String encodeDest) throws UnsupportedEncodingException {
		if(StringUtils.isNotEmpty(value)) {
			byte[] bytes = value.getBytes(encodeSource);
			return new String(bytes, encodeDest);
		}
		return value;
	}
	
	public static String toUTF_8(String iso88591) throws UnsupportedEncodingException {
		return encode(iso88591, "ISO-8859-1", "UTF-8");
	}
	
	public static String toISO_8859_1(String utf8) throws UnsupportedEncodingException {
		return encode(utf8, "UTF-8", "ISO-8859-1");
	}
	
}
