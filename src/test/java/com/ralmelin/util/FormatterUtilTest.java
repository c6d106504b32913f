/*
 * Checks FormatterUtil's charset helpers: URL-decoding, string to bytes in a named charset and
 * back, and wrapping bytes in an InputStream.
 */
package com.ralmelin.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.InputStream;

public class FormatterUtilTest {

    @Test
    public void decode() {
        // '+' decodes to a space and %26 to '&'.
        assertEquals("价格 a&b", FormatterUtil.decode("%E4%BB%B7%E6%A0%BC+a%26b", "UTF-8"));
        // A null string and an unknown charset both give "" instead of an exception.
        assertEquals("", FormatterUtil.decode(null, "UTF-8"));
        assertEquals("", FormatterUtil.decode("a", "no-such-charset"));
    }

    @Test
    public void bytesRoundTrip() throws Exception {
        byte[] bytes = FormatterUtil.StringToByte("价格", "GBK");
        assertArrayEquals(new byte[]{(byte) 0xBC, (byte) 0xDB, (byte) 0xB8, (byte) 0xF1}, bytes);
        InputStream in = FormatterUtil.Byte2InputStream(bytes);
        byte[] read = new byte[4];
        assertEquals(4, in.read(read));
        assertEquals("价格", FormatterUtil.ByteToString(read, "GBK"));
        // A zero byte comes back as a space, and a blank string gives no bytes.
        assertEquals("a b", FormatterUtil.ByteToString(new byte[]{'a', 0, 'b'}, "UTF-8"));
        assertEquals(0, FormatterUtil.StringToByte("  ", "UTF-8").length);
    }
}
