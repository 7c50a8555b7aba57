/*
 * Checks the SQL text the builder makes without a database: where the table name comes from, and
 * how one paged select is written for the default, mssql and oracle types.
 */
package com.daltatro.db.mapper;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.daltatro.db.annotation.ExtColumnName;
import com.daltatro.db.annotation.ExtSearchParam;
import com.daltatro.db.annotation.ExtTableName;
import com.daltatro.db.vo.GridRequestVO;

import org.junit.jupiter.api.Test;

class SimpleObjectSQLBuilderTest {

	@Test
	void tableNameFromAnnotationSuperclassOrClassName() {
		// The name comes from the class annotation, else from an annotated superclass, else from
		// the class name in upper snake case.
		SimpleObjectSQLBuilder<Object> builder = new SimpleObjectSQLBuilder<>();
		assertEquals("DELETE FROM T_CODE", builder.getSimpleDeleteQuery(new CodeVO()));
		assertEquals("DELETE FROM T_CODE", builder.getSimpleDeleteQuery(new SubCodeVO()));
		assertEquals("DELETE FROM USER_INFO", builder.getSimpleDeleteQuery(new UserInfoVO()));
	}

	@Test
	void pagingFormPerDbType() {
		CodeVO code = new CodeVO();
		code.setCodeId(7);
		GridRequestVO page = new GridRequestVO();
		page.setStart(20);
		page.setLength(10);
		SimpleObjectSQLBuilder<Object> builder = new SimpleObjectSQLBuilder<>();
		// Only the filled search field codeId reaches WHERE.
		String select = "SELECT CODE_ID\nFROM T_CODE\nWHERE (CODE_ID = 7)";

		assertEquals(select + " LIMIT 10 OFFSET 20", builder.makeSimpleSelectListQueryWithPaging(code, page));
		// The db type stays set on the builder, so it shapes every later query.
		builder.setDbType("mssql");
		assertEquals(select + " ORDER BY 1 OFFSET 20 ROW FETCH NEXT 10  ROW ONLY", builder.makeSimpleSelectListQueryWithPaging(code, page));
		builder.setDbType("oracle");
		// Oracle bounds ROWNUM by start plus length, 20 + 10 = 30, on the inside, and keeps RNUM
		// above start on the outside.
		assertEquals("SELECT * FROM (SELECT ROWNUM AS RNUM, CODE_ID\nFROM T_CODE\nWHERE (ROWNUM <= 30 AND CODE_ID = 7) ) WHERE RNUM > 20",
				builder.makeSimpleSelectListQueryWithPaging(code, page));
		page.setStart(2);
		page.setLength(2);
		// With no filled field, the ROWNUM bound of 2 + 2 = 4 is the only condition.
		assertEquals("SELECT * FROM (SELECT ROWNUM AS RNUM, CODE_ID\nFROM T_CODE\nWHERE (ROWNUM <= 4) ) WHERE RNUM > 2",
				builder.makeSimpleSelectListQueryWithPaging(new CodeVO(), page));
	}

	@ExtTableName("T_CODE")
	public static class CodeVO {
		@ExtColumnName("CODE_ID")
		@ExtSearchParam("CODE_ID")
		private Integer codeId;

		public Integer getCodeId() {
			return codeId;
		}

		public void setCodeId(Integer codeId) {
			this.codeId = codeId;
		}
	}

	public static class SubCodeVO extends CodeVO {
	}

	public static class UserInfoVO {
	}
}
