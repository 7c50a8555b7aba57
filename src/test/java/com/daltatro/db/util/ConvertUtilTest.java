/*
 * Pins ConvertUtil's lenient conversions: bad or missing input yields 0, "0" or null rather than
 * an exception, and numbers are shown with grouping commas, with rounding, or as a supply and tax
 * split.
 */
package com.daltatro.db.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

class ConvertUtilTest {

	@Test
	void safeParsingFallsBackOnEmptyOrBadInput() {
		// Long parsing keeps the whole part, turning 12.7 into 12, while integer parsing rejects
		// 1.5 and gives 0.
		assertEquals(12L, ConvertUtil.getSafeLong("12.7"));
		assertEquals(0L, ConvertUtil.getSafeLong("abc"));
		assertEquals(0L, ConvertUtil.getSafeLong((String) null));
		assertEquals(0, ConvertUtil.getSafeInteger("1.5"));
		assertEquals(0, ConvertUtil.safeConvertStringToInt(null));
		// Grouping commas are rejected, so "1,000" gives null.
		assertNull(ConvertUtil.getSafeBigDecimal("1,000"));
		assertEquals(0, ConvertUtil.safeConvertBigDecimalToInt(null));
	}

	@Test
	void currencyAndNumberForms() {
		assertEquals("1,234", ConvertUtil.getCurrencyForm(new BigDecimal("1234")));
		// A value with a fraction keeps two decimals, turning 1234.5 into 1,234.50; a whole value
		// gets none.
		assertEquals("1,234.50", ConvertUtil.getCurrencyForm(new BigDecimal("1234.5")));
		assertEquals("0", ConvertUtil.getCurrencyForm("not a number"));
		assertEquals("0", ConvertUtil.getCurrencyForm((BigDecimal) null));
		// A zero fraction is dropped, turning 1200.00 into 1,200, but 12.50 keeps its own
		// fraction.
		assertEquals("1,200", ConvertUtil.getCurrencyFormWithoutFloat("1200.00"));
		assertEquals("12.50", ConvertUtil.getCurrencyFormWithoutFloat(new BigDecimal("12.50")));
		// The forced form rounds the fraction away, taking 1234.5 up to 1,235.
		assertEquals("1,235", ConvertUtil.getCurrencyFormWithoutFloatForce(new BigDecimal("1234.5")));
		assertEquals("1235", ConvertUtil.getNumberForm("1234.5"));
	}

	@Test
	void supplierAndTaxPrice() {
		// 1100 splits into 1000 of supply and 100 of tax, a ten-to-one ratio.
		assertEquals("1,000", ConvertUtil.getCurrencyFormWithoutFloatWithSupplierCost("1100", "Y"));
		assertEquals(new BigDecimal("1000"), ConvertUtil.getSupplierPrice(new BigDecimal("1100")));
		assertEquals(new BigDecimal("100"), ConvertUtil.getTaxPrice(new BigDecimal("1100")));
		assertNull(ConvertUtil.getTaxPrice(null));
	}

	@Test
	void fileSizeText() {
		assertEquals("0 byte", ConvertUtil.getFileSizeForUI(""));
		assertEquals("1023 byte", ConvertUtil.getFileSizeForUI("1023"));
		// Each unit divides by 1024 and drops the remainder: 1536 is 1.5 kbyte and is shown as 1.
		assertEquals("1 kbyte", ConvertUtil.getFileSizeForUI("1536"));
		assertEquals("3 Gbyte", ConvertUtil.getFileSizeForUI(String.valueOf(3L * 1024 * 1024 * 1024)));
		String huge = String.valueOf(1024L * 1024 * 1024 * 1024 * 1024);
		// 1024 to the fifth power is past the largest unit, so the text comes back as given.
		assertEquals(huge, ConvertUtil.getFileSizeForUI(huge));
	}

	@Test
	void paddingAndLineSplitting() {
		assertEquals("00042", ConvertUtil.getLPadNum(42, 5));
		// A width of 0 still pads to six digits.
		assertEquals("000042", ConvertUtil.getLPadNum(42, 0));
		assertEquals("abc\ndef\ng", ConvertUtil.insertEnterByLength("abcdefg", 3));
		assertEquals("abc", ConvertUtil.insertEnterByLength("abc", 0));
	}

	@Test
	void htmlAndLineBreakStripping() {
		assertEquals("a\nb\nc", ConvertUtil.removeAllHtmlTags("<p>a</p><b>b</b><br>c"));
		// Tags, bracketed text and the line break are all removed, leaving a, x and b.
		assertEquals("axb", ConvertUtil.removeEnterForUI("a\n<i>x</i>[note]b"));
		assertEquals("ab", ConvertUtil.removeEnterForUI("a\r\nb"));
		assertEquals("&nbsp;", ConvertUtil.getSafeStringForHTML(""));
		assertEquals("a\\\"b", ConvertUtil.getJSString("a\"b"));
	}

	@Test
	void subStringBetweenMarkers() {
		assertEquals("abc", ConvertUtil.getSubString("x[abc]y", "[", "]"));
		assertEquals("bold", ConvertUtil.getSubString("<b>bold</b>", "<b>", "</b>"));
		assertNull(ConvertUtil.getSubString("x[abc", "[", "]"));
		assertNull(ConvertUtil.getSubString("abc]", "[", "]"));
	}
}
