/*
 * Pins TodayUtil's date helpers: month bounds and day lists from a yyyyMM string, runs of days
 * ending at a given day, shifts back from a database date, and pattern conversion, with null or
 * empty input giving null.
 */
package com.daltatro.db.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.junit.jupiter.api.Test;

class TodayUtilTest {

	@Test
	void monthFirstAndLastDays() {
		assertEquals("2016-02-01", TodayUtil.getFirstDayForMonth("201602"));
		// Month ends follow leap years: a leap-year February ends on day 29, and April ends on day
		// 30.
		assertEquals("2024-02-29", TodayUtil.getEndDayForMonthForIF("202402"));
		assertEquals("2023-04-30", TodayUtil.getEndDayForMonthForIF("202304"));
		assertNull(TodayUtil.getFirstDayForMonth(""));
	}

	@Test
	void dayListForMonth() {
		List<String> days = TodayUtil.getDateListForMonth("202402");
		// A leap-year February gives 29 entries, days 1 to 29 in order.
		assertEquals(29, days.size());
		assertEquals("20240201", days.get(0));
		assertEquals("20240229", days.get(28));
		assertNull(TodayUtil.getDateListForMonth(null));
	}

	@Test
	void dayListBeforeDate() {
		// Counts back from the given day, oldest first, and includes that day.
		assertEquals(List.of("20160817", "20160818", "20160819"), TodayUtil.getDateListBeforeSomeDay(3, "yyyyMMdd", "20160819"));
		LocalDate today = LocalDate.now();
		assertEquals(List.of(today.minusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE), TodayUtil.yyyymmdd()),
				TodayUtil.getDateListBeforeSomeDay(2, "yyyyMMdd", TodayUtil.yyyymmdd()));
		// A start day after today gives null.
		assertNull(TodayUtil.getDateListBeforeSomeDay(2, "yyyyMMdd", today.plusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE)));
		// A count of 0 returns the given text alone and unparsed.
		assertEquals(List.of("2016-08-19"), TodayUtil.getDateListBeforeSomeDay(0, "yyyyMMdd", "2016-08-19"));
		assertEquals(3, TodayUtil.getDateListBeforeDays(3, "yyyyMMdd").size());
		assertEquals(TodayUtil.yyyymmdd(), TodayUtil.getDateListBeforeDays(3, "yyyyMMdd").get(2));
	}

	@Test
	void dateShiftFromDbDate() {
		assertEquals("20240731", TodayUtil.getBeforeDayFromDBDate("20240801", 1, "yyyyMMdd"));
		// A shift of 0 returns the input as it was, not in the given pattern.
		assertEquals("20240814", TodayUtil.getBeforeDayFromDBDate("20240814", 0, "yyyy-MM-dd"));
		assertNull(TodayUtil.getBeforeDayFromDBDate(null, 1, "yyyyMMdd"));
	}

	@Test
	void formatConversion() {
		assertEquals("2014-08-26 12:47:00", TodayUtil.convertDateFormatToPattern("20140826124700", TodayUtil.FRONT_DATETIME_FORM));
		// Text that does not parse comes back unchanged.
		assertEquals("bad", TodayUtil.convertDateFormatToPattern("bad", TodayUtil.FRONT_DATETIME_FORM));
		assertEquals("2014-08-26", TodayUtil.convertDateOnlyFormatToPattern("20140826", "yyyy-MM-dd"));
	}

	@Test
	void mainShiftsTheFourteenDigitDbDate() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Output is captured, then restored in finally so that a failing main cannot leave it
		// redirected.
		System.setOut(new PrintStream(printed));
		try {
			TodayUtil.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().trim().endsWith(": 2024-08-15"));
	}
}
