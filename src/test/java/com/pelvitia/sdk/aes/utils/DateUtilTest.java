/*
 * Checks DateUtil output by regular expression. getDateTime gives two strings of 8 and 9 digits,
 * getDate gives a yyyyMMdd date in the 2000s with a valid month, and getTime gives a 24-hour
 * HHmmss time.
 */
package com.pelvitia.sdk.aes.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DateUtilTest {

	@Test
	public void datesAndTimesHaveTheRequestHeadForms() {
		String[] dateTime = DateUtil.getDateTime();
		assertEquals(2, dateTime.length);
		assertTrue(dateTime[0].matches("\\d{8}") && dateTime[1].matches("\\d{9}"));
		assertTrue(DateUtil.getDate().matches("20\\d{2}(0[1-9]|1[0-2])\\d{2}"));
		assertTrue(DateUtil.getTime().matches("([01]\\d|2[0-3])[0-5]\\d[0-5]\\d"));
	}
}
