/*
 * Checks the BllUtils helpers that turn integer fen into yuan text, server time strings of several
 * shapes into a yyyy-MM-dd day, and phone or digit input into yes or no answers.
 */
package com.qn.ncp.qsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.qn.ncp.qsy.utils.BllUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

/** The display rules every money and date field of the screens rests on. */
public class BllUtilsTest {
    @Test
    public void feesShowAsYuanThatTheEditorsParseBackToTheSameFen() {
        assertEquals("12.50", BllUtils.getStrFee(1250));
        assertEquals("0.05", BllUtils.getStrFee(5));
        for (int fen : new int[]{0, 5, 1250, 19999, 123456}) {
            // Math.round absorbs float error on the way back. For example, 19999 shows as
            // "199.99", which as a float times 100 lands just under 19999 and rounds back to it.
            assertEquals(fen, Math.round(Float.parseFloat(BllUtils.getStrFee(fen)) * 100));
        }
    }

    @Test
    public void serverTimesOfEveryShapeShowAsTheirDay() {
        long ms = 1766000000000L;
        // The expected day is formatted in the JVM's default zone, so both epoch shapes are
        // checked against the same local day in whatever zone runs the test.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
        assertEquals(day, BllUtils.ctimeStamp2Date("/Date(" + ms + ")/"));
        assertEquals(day, BllUtils.ctimeStamp2Date(String.valueOf(ms)));
        assertEquals("2026-12-17", BllUtils.ctimeStamp2Date("2026-12-17 10:20:30"));
        // A null input gives an empty string, not an exception.
        assertEquals("", BllUtils.ctimeStamp2Date(null));
    }

    @Test
    public void onlyElevenDigitMobileNumbersAndDigitStringsPass() {
        assertTrue(BllUtils.isMobileNo("13800000001"));
        assertFalse(BllUtils.isMobileNo("1380000000"));
        assertFalse(BllUtils.isMobileNo("23800000001"));
        assertTrue(BllUtils.isNumber("042"));
        assertFalse(BllUtils.isNumber("4.2"));
    }
}
