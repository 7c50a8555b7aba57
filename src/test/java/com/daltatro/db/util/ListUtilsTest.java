/*
 * Exercises ListUtils helpers that read each element through a getter named by a string, using
 * four rows in which two share the name a and one has an empty name; a missing match or an unknown
 * getter gives null or 0.
 */
package com.daltatro.db.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.math.BigDecimal;
import java.util.List;

import org.junit.jupiter.api.Test;

class ListUtilsTest {

	private final Row a1 = new Row("a", 1L, "1.5");
	private final Row b2 = new Row("b", 2L, "2.25");
	private final Row empty = new Row("", 3L, "0");
	private final Row a4 = new Row("a", 4L, "1");
	private final List<Row> rows = List.of(a1, b2, empty, a4);

	@Test
	void selectAndRemoveByGetter() {
		assertSame(b2, ListUtils.selectFirstOne("b", rows, "getName"));
		assertSame(a4, ListUtils.selectFirstOne(4L, rows, "getId"));
		assertNull(ListUtils.selectFirstOne("z", rows, "getName"));
		// An unknown getter gives null, not an exception.
		assertNull(ListUtils.selectFirstOne("a", rows, "getMissing"));
		assertEquals(List.of(a1, a4), ListUtils.selectList("a", rows, "getName"));
		assertEquals(List.of(b2, empty), ListUtils.removeList("a", rows, "getName"));
		// Only the row with an empty name counts as having no value.
		assertEquals(List.of(empty), ListUtils.selectListWithNoValue(rows, "getName"));
		// An empty list gives null, not an empty list.
		assertNull(ListUtils.selectList("a", List.of(), "getName"));
		assertThrows(IllegalArgumentException.class, () -> ListUtils.selectList("", rows, "getName"));
	}

	@Test
	void groupDuplicatesAndSortedValue() {
		assertEquals(List.of("a", "b"), ListUtils.selectGroupBy(rows, "getName"));
		assertEquals(List.of("a"), ListUtils.selectGroupByHavingDuplicate(rows, "getName"));
		// The flag picks an end of the sorted names: false gives the largest, b, and true gives a,
		// not the empty name.
		assertEquals("b", ListUtils.getStringValueFromSortedList(rows, "getName", false));
		assertEquals("a", ListUtils.getStringValueFromSortedList(rows, "getName", true));
		assertNull(ListUtils.getStringValueFromSortedList(rows, "", true));
	}

	@Test
	void joins() {
		assertEquals("a,b", ListUtils.getStringFromList(List.of("a", "b")));
		// Each item is quoted and an inner quote is doubled, so o'k becomes 'o''k'.
		assertEquals("'a','o''k'", ListUtils.getStringFromListForQuery(List.of("a", "o'k")));
		assertNull(ListUtils.getStringFromList(List.of()));
	}

	@Test
	void sumsByGetter() {
		// 1 + 2 + 3 + 4 = 10.
		assertEquals(10L, ListUtils.sumFromList(rows, "getId"));
		assertEquals(0L, ListUtils.sumFromList(rows, "getMissing"));
		// 1.5 + 2.25 + 0 + 1 = 4.75.
		assertEquals(new BigDecimal("4.75"), ListUtils.sumFromListForBigDecimal(rows, "getAmount"));
		// An empty list sums to zero, not to null.
		assertEquals(BigDecimal.ZERO, ListUtils.sumFromListForBigDecimal(List.of(), "getAmount"));
	}

	public static class Row {
		private final String name;
		private final Long id;
		private final BigDecimal amount;

		Row(String name, Long id, String amount) {
			this.name = name;
			this.id = id;
			this.amount = new BigDecimal(amount);
		}

		public String getName() {
			return name;
		}

		public Long getId() {
			return id;
		}

		public BigDecimal getAmount() {
			return amount;
		}
	}
}
