/*
 * Checks that DateUtil.getCurrentTime returns the present moment as fourteen digits,
 * yyyyMMddHHmmss, in GMT+8 whatever the default zone is.
 */
package com.ralmelin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class DateUtilTest {

    @Test
    public void currentTimeIsInGmtPlus8() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // With a default zone other than GMT+8, a zone-dependent result would be off by hours and
        // fail the skew check; finally restores the zone.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            String time = DateUtil.getCurrentTime();
            assertTrue(time.matches("\\d{14}"));
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            long skew = System.currentTimeMillis() - format.parse(time).getTime();
            assertTrue(skew >= 0 && skew < 5000);
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
