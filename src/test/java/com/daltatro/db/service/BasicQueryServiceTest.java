/*
 * Rebuilds a three-row table before every test, so each test starts from IDs 1 to 3 and may change
 * or delete rows freely. ItemVO takes its table name and ID field from BaseItemVO, so every lookup
 * also shows that superclass annotations are read. The tests pin the rules that derived SQL keeps:
 * only filled search fields filter, NAME by LIKE and the rest exactly; empty strings count as
 * unfilled; nothing found comes back as null, not as an empty list; and an object without a table
 * name is refused.
 */
package com.daltatro.db.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.daltatro.db.annotation.ExtColumnName;
import com.daltatro.db.annotation.ExtLikeSearchParam;
import com.daltatro.db.annotation.ExtSearchParam;
import com.daltatro.db.annotation.ExtTableName;
import com.daltatro.db.example.BasicQueryExample;
import com.daltatro.db.vo.GridRequestVO;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The data-layer jobs against the MariaDB that the db.* settings name, wired as the example wires them.
 */
class BasicQueryServiceTest {

	private static BasicQueryService service;

	@BeforeAll
	static void wire() {
		service = BasicQueryExample.createQueryService();
	}

	@BeforeEach
	void freshTable() {
		// Recreating the table for each test discards whatever the previous test changed.
		service.simpleExcute("DROP TABLE IF EXISTS DB_TEST_ITEM");
		service.simpleExcute("CREATE TABLE DB_TEST_ITEM (ITEM_ID INT PRIMARY KEY, NAME VARCHAR(50), CODE VARCHAR(50), "
				+ "PRICE INT, AMOUNT DECIMAL(10,2), CREATED_AT DATETIME, ACTIVE TINYINT(1))");
		// Row 1 fills every column; rows 2 and 3 leave CREATED_AT null, and row 3 also leaves
		// ACTIVE null.
		service.simpleInsert(item(1, "Apple pie", "A", 100, "1.50", "20240814102030", "1"));
		service.simpleInsert(item(2, "Apple tart", "B", 200, "2.25", null, "0"));
		service.simpleInsert(item(3, "Banana", "B", 300, "3.00", null, null));
	}

	@AfterAll
	static void dropTable() {
		service.simpleExcute("DROP TABLE IF EXISTS DB_TEST_ITEM");
	}

	@Test
	void insertStoresOnlyFilledFieldsWithQuotesAndBackslashesAsGiven() {
		// The quote and the backslashes must come back unchanged, and the null price and the empty
		// ACTIVE must end up as NULL columns.
		service.simpleInsert(item(4, "C:\\dir\\", "O'Neil", null, null, null, ""));

		ItemVO filter = new ItemVO();
		filter.setCode("O'Neil");
		ItemVO found = service.getSimpleFindFirstOne(filter);
		assertEquals(4, found.getItemId());
		assertEquals("C:\\dir\\", found.getName());
		assertNull(found.getPrice());
		assertEquals(1, service.getCountFromRawQuery("SELECT COUNT(1) FROM DB_TEST_ITEM WHERE ITEM_ID = 4 AND ACTIVE IS NULL"));
	}

	@Test
	void listUsesFilledSearchFieldsExactOrLike() {
		ItemVO like = new ItemVO();
		like.setName("Apple");
		// The empty code adds no condition; if it were matched literally, it would exclude every
		// row.
		like.setCode("");
		// "Apple" matches rows 1 and 2 through LIKE.
		assertEquals(List.of(1, 2), ids(service.getSimpleListByObject(like)));

		ItemVO exact = new ItemVO();
		exact.setCode("B");
		assertEquals(List.of(2, 3), ids(service.getSimpleListByObject(exact)));

		exact.setName("Apple");
		// Both filled fields apply together: code B and a name like Apple leave only row 2.
		assertEquals(List.of(2), ids(service.getSimpleListByObject(exact)));
		assertEquals(List.of(1, 2, 3), ids(service.getSimpleListByObject(new ItemVO())));

		ItemVO plainColumnOnly = new ItemVO();
		plainColumnOnly.setPrice(100);
		// PRICE is a column without a search annotation, so setting it does not narrow the list.
		assertEquals(List.of(1, 2, 3), ids(service.getSimpleListByObject(plainColumnOnly)));
	}

	@Test
	void rowsConvertDatetimeAndTinyintToStrings() {
		List<ItemVO> rows = service.getSimpleListByObject(new ItemVO());
		// CREATED_AT reads back in the fourteen-digit form it was written in, and ACTIVE's tinyint
		// reads back as true or false text.
		assertEquals("20240814102030", rows.get(0).getCreatedAt());
		assertEquals("true", rows.get(0).getActive());
		assertEquals("false", rows.get(1).getActive());
		assertEquals(new BigDecimal("2.25"), rows.get(1).getAmount());
	}

	@Test
	void noRowsGivesNull() {
		ItemVO none = new ItemVO();
		none.setName("Cherry");
		// Every lookup that finds nothing yields null, so callers must check for null rather than
		// for an empty result.
		assertNull(service.getSimpleListByObject(none));
		assertNull(service.getSimpleFindFirstOne(none));
		assertNull(service.getSimpleFindLastOne(none));
		assertNull(service.getListFromRawQuery("SELECT NAME FROM DB_TEST_ITEM WHERE ITEM_ID = 9", new ItemVO()));
	}

	@Test
	void findFirstAndLast() {
		ItemVO filter = new ItemVO();
		filter.setCode("B");
		assertEquals(2, service.getSimpleFindFirstOne(filter).getItemId());
		// First and last take opposite ends of the matching rows, 2 and 3.
		assertEquals(3, service.getSimpleFindLastOne(filter).getItemId());
	}

	@Test
	void countAndMaxBySearchFields() {
		ItemVO filter = new ItemVO();
		assertEquals(3, service.getSimpleListCountByObject(filter));
		assertEquals("300", service.getSimpleMaxFunctionByObject(filter, "PRICE"));
		filter.setPrice(100);
		// Price is not a search field, so the count stays at 3; code A then narrows the count to 1
		// and the max to 100.
		assertEquals(3, service.getSimpleListCountByObject(filter));

		filter.setCode("A");
		assertEquals(1, service.getSimpleListCountByObject(filter));
		assertEquals("100", service.getSimpleMaxFunctionByObject(filter, "PRICE"));
	}

	@Test
	void listCountAndFirstWithWhereCondition() {
		// The condition text filters on its own here, since the object has no filled field.
		assertEquals(List.of(2, 3), ids(service.getSimpleListByObject(new ItemVO(), "PRICE >= 200")));
		assertEquals(2, service.getSimpleListCountByObject(new ItemVO(), "PRICE >= 200"));
		assertEquals("Apple tart", service.getSimpleFindFirstOne(new ItemVO(), "PRICE >= 200").getName());
	}

	@Test
	@SuppressWarnings("rawtypes")
	void pageGivesOffsetAndLimit() {
		GridRequestVO page = new GridRequestVO();
		page.setStart(1);
		page.setLength(1);
		// Paging runs on the mapper and returns maps keyed by column name; a start of 1 with a
		// length of 1 skips row 1 and returns row 2.
		List<Map> rows = service.getBasicMapper().getSimpleListByObjectWithPaging(new ItemVO(), page);
		assertEquals(1, rows.size());
		assertEquals(2, rows.get(0).get("ITEM_ID"));
	}

	@Test
	void updateBySearchFieldsAndByWhereCondition() {
		ItemVO change = new ItemVO();
		change.setItemId(1);
		change.setPrice(150);
		service.simpleUpdate(change);
		// Null fields stay out of the update, so the name survives the price change.
		assertEquals(150, service.getSimpleFindFirstOne(change).getPrice());
		assertEquals("Apple pie", service.getSimpleFindFirstOne(change).getName());

		ItemVO zeroId = new ItemVO();
		zeroId.setItemId(0);
		zeroId.setPrice(0);
		service.simpleUpdate(zeroId);
		// An ID of 0 updates no row, so no price becomes 0.
		assertEquals(0, service.getSimpleListCountByObject(new ItemVO(), "PRICE = 0"));

		ItemVO price = new ItemVO();
		price.setPrice(999);
		// The condition reaches both code-B rows and leaves row 1 at its earlier 150.
		service.simpleUpdate(price, "CODE = 'B'");
		assertEquals(2, service.getSimpleListCountByObject(new ItemVO(), "PRICE = 999"));
		assertEquals(1, service.getSimpleListCountByObject(new ItemVO(), "PRICE = 150"));
	}

	@Test
	void deleteBySearchFieldsAndByWhereCondition() {
		ItemVO zeroId = new ItemVO();
		zeroId.setItemId(0);
		// An ID of 0 deletes nothing, and all three rows remain.
		service.simpleDelete(zeroId);
		assertEquals(3, service.getSimpleListCountByObject(new ItemVO()));

		ItemVO one = new ItemVO();
		one.setItemId(1);
		service.simpleDelete(one);
		assertEquals(List.of(2, 3), ids(service.getSimpleListByObject(new ItemVO())));

		// Only row 3, priced at 300, passes the condition.
		service.simpleDelete(new ItemVO(), "PRICE > 250");
		assertEquals(List.of(2), ids(service.getSimpleListByObject(new ItemVO())));
	}

	@Test
	void rawQueriesFillFieldsOfTheVoAndItsSuperclass() {
		List<ItemVO> rows = service.getListFromRawQuery("SELECT ITEM_ID, NAME FROM DB_TEST_ITEM ORDER BY ITEM_ID DESC", new ItemVO());
		assertEquals(List.of(3, 2, 1), ids(rows));
		assertEquals("Banana", rows.get(0).getName());

		// Lower-case column labels still fill the fields, including itemId, which is declared on
		// the superclass.
		ItemVO one = service.getOneFromRawQuery("SELECT item_id, code FROM DB_TEST_ITEM WHERE PRICE = 200", new ItemVO());
		assertEquals(2, one.getItemId());
		assertEquals("B", one.getCode());

		assertEquals(2, service.getCountFromRawQuery("SELECT COUNT(1) FROM DB_TEST_ITEM WHERE CODE = 'B'"));
		assertEquals(3L, service.getSimpleCountMaxFromQuery("SELECT MAX(ITEM_ID) FROM DB_TEST_ITEM"));
		// MAX over no rows gives 0 rather than null.
		assertEquals(0L, service.getSimpleCountMaxFromQuery("SELECT MAX(ITEM_ID) FROM DB_TEST_ITEM WHERE ITEM_ID > 9"));
		// 1.50 + 2.25 + 3.00 = 6.75, and equals also compares scale, so the sum must keep two
		// decimals.
		assertEquals(new BigDecimal("6.75"), service.getSimpleSumFromQuery("SELECT SUM(AMOUNT) FROM DB_TEST_ITEM"));

		service.simpleExcute("UPDATE DB_TEST_ITEM SET NAME = 'Plum' WHERE ITEM_ID = 3");
		assertEquals("Plum", service.getOneFromRawQuery("SELECT NAME FROM DB_TEST_ITEM WHERE ITEM_ID = 3", new ItemVO()).getName());
	}

	@Test
	void objectWithoutTableNameIsRefusedBeforeSql() {
		Object anonymous = new Object() {
		};
		// The anonymous class carries no table annotation, and both insert and list throw
		// IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> service.simpleInsert(anonymous));
		assertThrows(IllegalArgumentException.class, () -> service.getSimpleListByObject(anonymous));
	}

	/**
	 * amount is given as text and becomes a BigDecimal only when it is not null.
	 */
	private static ItemVO item(Integer id, String name, String code, Integer price, String amount, String createdAt, String active) {
		ItemVO vo = new ItemVO();
		vo.setItemId(id);
		vo.setName(name);
		vo.setCode(code);
		vo.setPrice(price);
		vo.setAmount(amount == null ? null : new BigDecimal(amount));
		vo.setCreatedAt(createdAt);
		vo.setActive(active);
		return vo;
	}

	/**
	 * Keeps list order, so comparing the result with List.of also checks row order.
	 */
	private static List<Integer> ids(List<ItemVO> rows) {
		return rows.stream().map(ItemVO::getItemId).toList();
	}

	@ExtTableName("DB_TEST_ITEM")
	public static class BaseItemVO {
		@ExtColumnName("ITEM_ID")
		@ExtSearchParam("ITEM_ID")
		private Integer itemId;

		public Integer getItemId() {
			return itemId;
		}

		public void setItemId(Integer itemId) {
			this.itemId = itemId;
		}
	}

	public static class ItemVO extends BaseItemVO {
		@ExtColumnName("NAME")
		@ExtLikeSearchParam("NAME")
		private String name;

		@ExtColumnName("CODE")
		@ExtSearchParam("CODE")
		private String code;

		/**
		 * Written and read as a column but never used as a filter.
		 */
		@ExtColumnName("PRICE")
		private Integer price;

		@ExtColumnName("AMOUNT")
		private BigDecimal amount;

		@ExtColumnName("CREATED_AT")
		private String createdAt;

		/**
		 * Written from strings and read back as true or false.
		 */
		@ExtColumnName("ACTIVE")
		private String active;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public Integer getPrice() {
			return price;
		}

		public void setPrice(Integer price) {
			this.price = price;
		}

		public BigDecimal getAmount() {
			return amount;
		}

		public void setAmount(BigDecimal amount) {
			this.amount = amount;
		}

		public String getCreatedAt() {
			return createdAt;
		}

		public void setCreatedAt(String createdAt) {
			this.createdAt = createdAt;
		}

		public String getActive() {
			return active;
		}

		public void setActive(String active) {
			this.active = active;
		}
	}
}
