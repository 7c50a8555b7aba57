/*
 * Checks ParseUtil's text cutting on one HTML snippet: the first value or every value between two
 * markers, optionally after or between anchor strings, plus title splitting and file names taken
 * from URLs.
 */
package com.daltatro.db.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.junit.jupiter.api.Test;

class ParseUtilTest {

	private final ParseUtil parser = new ParseUtil();

	private final String html = "<li> 1 </li><h2>Sale</h2><li>2</li><li>3</li><p>end</p><li>4</li>";

	@Test
	void textBetweenTags() {
		// Spaces inside the tags are trimmed, so " 1 " becomes 1.
		assertEquals("1", parser.getValueBetweenString(html, "<li>", "</li>"));
		assertNull(parser.getValueBetweenString(html, "<td>", "</td>"));
		// A start marker without its end marker also gives null.
		assertNull(parser.getValueBetweenString(html, "<li>", "</td>"));
		assertEquals("2", parser.getValueBetweenStringAfter(html, "<li>", "</li>", "Sale"));
		// An anchor that is absent falls back to the first match.
		assertEquals("1", parser.getValueBetweenStringAfter(html, "<li>", "</li>", "nowhere"));
	}

	@Test
	void allTextBetweenTagsAndWithinRange() {
		assertEquals(List.of("1", "2", "3", "4"), parser.getValueListBetweenString(html, "<li>", "</li>"));
		assertEquals(List.of(), parser.getValueListBetweenString(html, "<td>", "</td>"));
		// Only the items between the Sale heading and the p tag count: 2 and 3.
		assertEquals(List.of("2", "3"), parser.getValueListBetweenStringWithRange(html, "<li>", "</li>", "Sale", "<p>"));
		assertEquals(List.of(), parser.getValueListBetweenStringWithRange(html, "<li>", "</li>", "Sale", "nowhere"));
	}

	@Test
	void gtinAndProductName() {
		// The code and the name are split at the run of &nbsp; entities.
		String title = "8801234567890 &nbsp;&nbsp;&nbsp;&nbsp; Green Tea";
		assertEquals("8801234567890", parser.getGtinNo(title));
		assertEquals("Green Tea", parser.getProductName(title));
		assertEquals("Green Tea", parser.getProductName("Green Tea"));
		assertNull(parser.getGtinNo(""));
	}

	@Test
	void tagRemovalAndFileName() {
		assertEquals("a b", parser.removeHTMLComponents("<b>a</b> <i>b</i>"));
		// The query string stays part of the name.
		assertEquals("f.png?x=1", ParseUtil.getFileNameFromURL("http://localhost/img/f.png?x=1"));
		assertEquals("f.png", ParseUtil.getFileNameFromURL("f.png"));
		assertEquals("", ParseUtil.getFileNameFromURL("http://localhost/img/"));
	}
}
