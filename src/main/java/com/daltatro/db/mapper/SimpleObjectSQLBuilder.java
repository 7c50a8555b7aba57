/*
 * Builds MyBatis SQL strings for SELECT, COUNT, MAX, INSERT, UPDATE and DELETE from a value
 * object, using reflection instead of hand-written statements. Annotations drive everything:
 * ExtTableName on the class or its direct superclass names the table, ExtColumnName fields supply
 * the selected, inserted and updated columns, and ExtSearchParam or ExtLikeSearchParam fields
 * become WHERE conditions. Values are read through public get-methods derived from field names.
 * Only fields of the runtime class and its direct superclass are seen. The only state is dbType,
 * which chooses the paging syntax and whether backslashes are escaped; every call re-reads the
 * object.
 */
package com.daltatro.db.mapper;

import com.daltatro.db.annotation.ExtColumnName;
import com.daltatro.db.annotation.ExtLikeSearchParam;
import com.daltatro.db.annotation.ExtSearchParam;
import com.daltatro.db.annotation.ExtTableName;
import com.daltatro.db.util.ListUtils;
import com.daltatro.db.vo.GridRequestVO;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.apache.commons.lang3.RegExUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.ibatis.jdbc.SQL;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * @descr Simple 한 SQL에 대하여 Class를 파라미터로 받아서 SQL을 자동으로 생성해 주는 유틸리티 클래스
 * 다른 필터 조건 없이 날 것 그대로 모든 값들이 적용되는 것을 전제로 한다. 다른 조건이 필요하다면 일반 Dynamic SQL을 사용해야 한다.
 */
public class SimpleObjectSQLBuilder<T> {

	/**
	 * Created from the runtime class, so a subclass logs under its own name.
	 */
	protected Logger logger = LoggerFactory.getLogger(this.getClass());
	
	/**
	 * Compared against "mysql", "mssql" and "oracle"; any other value gets no paging clause and no
	 * backslash escaping.
	 */
	private String dbType = "mysql"; // oracle, mssql
	
	public String getDbType() {
		return dbType;
	}

	public void setDbType(String dbType) {
		this.dbType = dbType;
	}

	/**
	 * 
	 * @param obj : VO객체
	 * @return SQL문
	 */
	
	public String makeSimpleSelectListCountQuery(T obj) {
		// The builder calls run in the initializer of an anonymous SQL subclass, which can read
		// obj because it is captured. getWhereConditions runs twice, first as the emptiness test
		// and then for the clause, and each run reflects over the object again.
		SQL query = new SQL()
		{{
			SELECT("COUNT(1)");
			FROM(getTableName(obj));
			
			if (!StringUtils.isEmpty(getWhereConditions(obj))) {
				WHERE(getWhereConditions(obj));
			}
		}};
		return query.toString();
	}
	
	public String makeSimpleSelectMaxOneDataQuery(T obj, String entity) {
		SQL query = new SQL()
		{{
			// entity goes into the text unchanged, so it must already be a column name or
			// expression; the WHERE comes from the same search annotations as the list queries.
			SELECT("MAX(" + entity + ")");
			FROM(getTableName(obj));
			
			if (!StringUtils.isEmpty(getWhereConditions(obj))) {
				WHERE(getWhereConditions(obj));
			}
		}};
		return query.toString();
	}
	
	public String makeSimpleSelectListQuery(T obj) {
		SQL query = new SQL()
		{{
			// Columns come from ExtColumnName fields only, so a VO without that annotation yields
			// an empty select list.
			SELECT(getEntityNames(obj));
			FROM(getTableName(obj));
			
			if (!StringUtils.isEmpty(getWhereConditions(obj))) {
				WHERE(getWhereConditions(obj));
			}
		}};
		return query.toString();
	}
	
	/**
	 * obj supplies only the table; whereCondition is appended verbatim after " WHERE ", and the
	 * object's search fields are ignored.
	 */
	public String makeSimpleSelectListCountQueryWithWhereCondition(T obj, String whereCondition) {
		SQL query = new SQL()
		{{
			SELECT("COUNT(1)");
			FROM(getTableName(obj));
		}};
		
		String queryResult = query.toString();
		if (!StringUtils.isEmpty(whereCondition)) {
			queryResult += " WHERE " + whereCondition;
		}
		return queryResult;
	}
	
	/**
	 * Same as the count variant: obj gives the table and columns, and the caller's text is the
	 * whole filter.
	 */
	public String makeSimpleSelectListQueryWithWhereCondition(T obj, String whereCondition) {
		SQL query = new SQL()
		{{
			SELECT(getEntityNames(obj));
			FROM(getTableName(obj));
		}};
		
		String queryResult = query.toString();
		if (!StringUtils.isEmpty(whereCondition)) {
			queryResult += " WHERE " + whereCondition;
		}
		return queryResult;
	}
	
	/**
	 * @param obj 조회할 VO 객체
	 * @param pagingSearchInfo 페이징을 위한 정보(Length, start offset)
	 * @return 생성된 select 쿼리
	 */
	
	public String makeSimpleSelectListQueryWithPaging(T obj, GridRequestVO pagingSearchInfo) {
		// Builds the plain filtered select first; mysql and mssql append a paging clause to it,
		// oracle discards it and rebuilds a nested query.
		String simpleQueryResult = makeSimpleSelectListQuery(obj);
		if (StringUtils.isEmpty(simpleQueryResult)) {
			return simpleQueryResult;
		}
		
		if ("mysql".equals(this.dbType)) {
			// For start 20 and length 10 this adds "LIMIT 10 OFFSET 20".
			simpleQueryResult += " LIMIT " + pagingSearchInfo.getLength() + " OFFSET " + pagingSearchInfo.getStart();
		} else if ("mssql".equals(this.dbType)) {
			// SQL Server needs an ORDER BY before OFFSET/FETCH, so the first selected column is
			// used; start 20 and length 10 give "OFFSET 20 ROW FETCH NEXT 10 ROW ONLY".
			simpleQueryResult += " ORDER BY 1 OFFSET " + pagingSearchInfo.getStart() + " ROW FETCH NEXT " + pagingSearchInfo.getLength() + "  ROW ONLY";
		} else if ("oracle".equals(this.dbType)) {
			String searchConditions = getWhereConditions(obj);
			SQL subQuery = new SQL()
			{{
				SELECT("ROWNUM AS RNUM, " + getEntityNames(obj));
				
				FROM(getTableName(obj));
				
				// The inner query caps ROWNUM at start + length and the outer one drops the first
				// start rows: start 20 and length 10 give ROWNUM <= 30 inside and RNUM > 20
				// outside, that is rows 21 to 30.
				WHERE("ROWNUM <= " + (pagingSearchInfo.getStart() + pagingSearchInfo.getLength()) + (StringUtils.isEmpty(searchConditions) ? "" : " AND " + searchConditions));
			}};
			simpleQueryResult = "SELECT * FROM (" + subQuery.toString() + " ) WHERE RNUM > " + pagingSearchInfo.getStart();
		}
		return simpleQueryResult;
	}
	
	public String getSimpleInsertQuery(T obj) {
		SQL query = new SQL();
		query.INSERT_INTO(getTableName(obj));
		// Adds one column/value pair per ExtColumnName field whose value is a non-empty String or
		// any Number.
		addInsertValues(query, obj);
		
		return query.toString();
	}
	
	public String getSimpleUpdateQuery(T obj) {
		SQL query = new SQL();
		query.UPDATE(getTableName(obj));
		
		// Only non-null, non-empty String or Number values become SET items, so this builder never
		// writes NULL or '' into a column; 0 is written.
		addSetValues(query, obj);
		
		// isContainsValue passes over a 0, which getWhereConditions keeps as a search value.
		if (isContainsValue(obj) || !StringUtils.isEmpty(getWhereConditions(obj))) {
			query.WHERE(getWhereConditions(obj));
		}
		return query.toString();
	}
	
	public String getSimpleDeleteQuery(T obj) {
		SQL query = new SQL();
		// With no usable search value the statement has no WHERE and applies to every row of the
		// table.
		query.DELETE_FROM(getTableName(obj));
		// isContainsValue passes over a 0, which getWhereConditions keeps as a search value.
		if (isContainsValue(obj) || !StringUtils.isEmpty(getWhereConditions(obj))) {
			query.WHERE(getWhereConditions(obj));
		}
		return query.toString();
	}
	
	public String getSimpleUpdateQueryWithWhereCondition(T obj, String whereCondition) {
		SQL query = new SQL();
		query.UPDATE(getTableName(obj));
		
		// SET values come from the object as in getSimpleUpdateQuery; only the filter is the
		// caller's text.
		addSetValues(query, obj);
		
		if (!StringUtils.isEmpty(whereCondition)) {
			query.WHERE(whereCondition);
		}
		return query.toString();
	}
	
	public String getSimpleDeleteQueryWithWhereCondition(T obj, String whereCondition) {
		SQL query = new SQL();
		query.DELETE_FROM(getTableName(obj));
		if (!StringUtils.isEmpty(whereCondition)) {
			query.WHERE(whereCondition);
		}
		return query.toString();
	}
	
	/**
	 * getTableName falls back to the class name, so this is false only when the derived name is
	 * empty, for example an empty annotation value, an anonymous class with no simple name, or a
	 * class name starting with "VO".
	 */
	public boolean isAvailableSimpleQuery(T obj) {
		try
		{
			String tableName = this.getTableName(obj);
			
			if (StringUtils.isEmpty(tableName)) {
				return false;
			}
			return true;
		} catch (IllegalArgumentException e)
		{
			return false;
		}
	}
	
	
	public static void main(String[] args) {
		
		
	}
	
	/**
	 * 
	 * @param obj
	 * @return WHERE 조건문 생성(변수명_ = n 형태)
	 */
	
	protected String getWhereConditions(T obj) {
		// Produces conditions joined by " AND ", e.g. USER_ID = 'a''b' AND NAME LIKE '%kim%'; it
		// is empty when no search field has a value.
		if (obj == null) {
			return null;
		}
		StringBuffer resultWhereConditions = new StringBuffer();
		Class<? extends Object> classDefine = obj.getClass();
		Field[] declaredFields = classDefine.getDeclaredFields();
		
		// Only one level of superclass is merged, so annotations on a grandparent are not seen.
		if (classDefine.getSuperclass() != null && classDefine.getSuperclass().getDeclaredFields() != null && classDefine.getSuperclass().getDeclaredFields().length > 0) {
			Field[] superClassFields = classDefine.getSuperclass().getDeclaredFields();
			declaredFields = ListUtils.append2Array(declaredFields, superClassFields);
		}
		
		int count = 0;
		for (Field oneField : declaredFields) {
			
			String searchType = "EXACT";
			
			// Fields with neither search annotation are skipped; ExtSearchParam takes precedence
			// when both are present.
			String dbFieldName = getDBFieldNameFromFieldSearchAnnotation(oneField, searchType);
			if (StringUtils.isEmpty(dbFieldName)) {
				continue;
			}
			// the helper cannot hand the search type back, so it is resolved here
			if (oneField.getAnnotation(ExtSearchParam.class) == null && oneField.getAnnotation(ExtLikeSearchParam.class) != null) {
				searchType = "LIKE";
			}
			String oneEntityName = oneField.getName();
			if (StringUtils.isEmpty(oneEntityName)) {
				continue;
			}
			String getterName = makeGeneralGetterFunctionName(oneEntityName);
			if (StringUtils.isEmpty(getterName)) {
				continue;
			}
			
			try
			{
				// getMethod finds only public methods, including inherited ones; a field without a
				// public getter throws, is printed and skipped.
				Method getterMethod = classDefine.getMethod(getterName);
				if (getterMethod != null) {
					Object getResult = getterMethod.invoke(obj);
					// isCheckEmptyValue lets only non-empty Strings and Numbers through, so the
					// (String) casts below see only Strings; unlike isContainsValue, a 0 is kept
					// as a condition.
					if (getResult == null || isCheckEmptyValue(getResult)){
						continue;
					}
					
					// count counts conditions already written, not fields visited, so skipped
					// fields never leave a stray " AND ".
					if (count > 0) {
						resultWhereConditions.append(" AND ");
					}
					
					if ("EXACT".equals(searchType)) {
						if (getResult instanceof Number) {
							resultWhereConditions.append(dbFieldName + " = " + getResult);
						} else {
							resultWhereConditions.append(dbFieldName + " = '" + escapeStringLiteral((String)getResult) + "'");
						}
					} else if ("LIKE".equals(searchType)) {
						// A Number in a LIKE field falls back to equality, e.g. SEQ = 5.
						if (getResult instanceof String) {
							resultWhereConditions.append(dbFieldName + " LIKE '%" + escapeStringLiteral((String)getResult) + "%'");
						} else {
							resultWhereConditions.append(dbFieldName + " = " + getResult);
						}
					} else {
						if (getResult instanceof Number) {
							resultWhereConditions.append(dbFieldName + " = " + getResult);
						} else {
							resultWhereConditions.append(dbFieldName + " = '" + escapeStringLiteral((String)getResult) + "'");
						}
					}
					
					count++;
				}
			} catch (Exception e)
			{
				e.printStackTrace();
				continue;
			}
		}
		return resultWhereConditions.toString();
	}
	
	/**
	 * Builds "COLUMN = value" for one getter, e.g. getUserAge returning 5 gives USER_AGE = 5; its
	 * only caller checks whether the text is empty.
	 */
	private String makeWhereConditionForOneMethod(Method oneMethod, Object obj) {
		if (oneMethod == null || obj == null) {
			return null;
		}
		String oneEntityName = getEntityName(oneMethod);
		if (StringUtils.isEmpty(oneEntityName)) {
			return null;
		}
		
		oneEntityName = camelToDbStyle(oneEntityName);
		
		Object getterResult = null;
		try
		{
			getterResult = oneMethod.invoke(obj);
		} catch (Exception e)
		{
			return null;
		}
		if (getterResult == null) {
			return null;
		}
		// 빈 문자열과 0 값은 조건으로 사용하지 않음
		if (getterResult instanceof String && StringUtils.isEmpty((String)getterResult)) {
			return null;
		} else if (getterResult instanceof Number) {
			double result = 0.0;
			try
			{
				result = ((Number)getterResult).doubleValue();
			} catch (Exception e)
			{
			}
			if (result == 0.0) {
				return null;
			}
		}
		
		// Booleans, dates and other types never count as a value here.
		if (!(getterResult instanceof String) && !(getterResult instanceof Number)) {
			return null;
		}
		if (getterResult instanceof String) {
			oneEntityName = oneEntityName + " = '" + getterResult + "'";
		} else if (getterResult instanceof Number) {
			oneEntityName = oneEntityName + " = " + getterResult;
		}
		
		return oneEntityName;
	}
	
	/**
	 * 
	 * @param obj
	 * @return 멤버변수의 값이 들어가 있는지 확인
	 */
	
	protected boolean isContainsValue(T obj) {
		// True as soon as any getter returns a non-empty String or a non-zero Number, whether or
		// not the field carries a search annotation.
		if (obj == null) {
			return false;
		}
		Class<? extends Object> classDefine = obj.getClass();
		Method[] declaredMethods = classDefine.getDeclaredMethods();
		
		// When the VO extends Object directly, Object's declared methods are scanned too; getClass
		// passes isGetter but returns a Class, which makeWhereConditionForOneMethod rejects.
		if (classDefine.getSuperclass() != null && classDefine.getSuperclass().getDeclaredMethods() != null && classDefine.getSuperclass().getDeclaredMethods().length > 0) {
			Method[] superClassMethods = classDefine.getSuperclass().getDeclaredMethods();
			declaredMethods = ListUtils.append2Array(declaredMethods, superClassMethods);
		}
		
		for (Method oneMethod: declaredMethods) {
			if (isGetter(oneMethod)) {
				// getDeclaredMethods includes private getters, whose invoke throws; that exception
				// is caught inside and counts as no value.
				String oneWhereCondition = makeWhereConditionForOneMethod(oneMethod, obj);
				if (!StringUtils.isEmpty(oneWhereCondition)) {
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * 
	 * @param obj
	 * @return 생성한 SQL문을 실행할 테이블 명
	 */
	
	protected String getTableName(T obj) {
		// obj must be non-null: getClass is called with no guard, and isAvailableSimpleQuery
		// catches only IllegalArgumentException.
		Class<? extends Object> classDefine = obj.getClass();
		
		ExtTableName tableNameInfo = classDefine.getAnnotation(ExtTableName.class);
		if (tableNameInfo != null) {
			return tableNameInfo.value();
		}
		
		// Only the direct superclass is checked for ExtTableName.
		if (classDefine.getSuperclass() != null && classDefine.getSuperclass().getAnnotation(ExtTableName.class) != null) {
			return classDefine.getSuperclass().getAnnotation(ExtTableName.class).value();
		}
		
		String className = classDefine.getSimpleName();
		if (StringUtils.isEmpty(className)) {
			return null;
		}
		
		// Cuts at the first "VO", so "UserInfoVO" becomes "UserInfo", then USER_INFO below; a name
		// without "VO" is kept whole.
		className = StringUtils.substringBefore(className, "VO");
		
		return camelToDbStyle(className);
	}
	
	/**
	 * 
	 * @param obj
	 * @return SELECT문에서 선택한 Column명
	 */
	
	protected String getEntityNames(T obj) {
		// Returns the ExtColumnName values joined by commas in getDeclaredFields order, subclass
		// fields first, then superclass fields; the JDK does not promise that order matches the
		// source.
		if (obj == null) {
			return null;
		}
		StringBuffer resultEntityNameList = new StringBuffer();
		Class<? extends Object> classDefine = obj.getClass();
		int count = 0;
		
		Field[] declaredFields = classDefine.getDeclaredFields();
		
		if (classDefine.getSuperclass() != null && classDefine.getSuperclass().getDeclaredFields() != null && classDefine.getSuperclass().getDeclaredFields().length > 0) {
			Field[] superClassFields = classDefine.getSuperclass().getDeclaredFields();
			declaredFields = ListUtils.append2Array(declaredFields, superClassFields);
		}
		
		for (Field oneField : declaredFields) {
			String dbFieldName = getDBFieldNameFromFieldAnnotation(oneField);
			if (StringUtils.isEmpty(dbFieldName)) {
				continue;
			}
			String oneEntityName = oneField.getName();
			
			if ("oracle".equals(getDbType())) {
				oneEntityName = "\"" + oneEntityName + "\"";
			}
			
			if (StringUtils.isEmpty(oneEntityName)) {
				continue;
			}
			if (count > 0) {
				resultEntityNameList.append(",");
			}
			resultEntityNameList.append(dbFieldName);
			count++;
		}
		return resultEntityNameList.toString();
	}
	
	/**
	 * 
	 * @param obj
	 * @param query UPDATE 쿼리
	 * SET에 넣을 변수들의 값을 추가
	 */
	
	private void addSetValues(SQL query, T obj) {
		// Runs before the reflection below, so a null object or query fails at once rather than
		// producing an UPDATE with no SET.
		if (query == null || obj == null) {
			throw new IllegalArgumentException("[SimpleSQLBuilder] \u936e\ufffd \u5a9b\uc579\uaedc\u745c\ufffd \ufffd\uc520\ufffd\uc29c\ufffd\ube2f\ufffd\ubfec Insert\u745c\ufffd \uf9de\uafaa\ubefe\ufffd\ube37 \ufffd\ub2d4 \ufffd\ubfbe\ufffd\ub4bf\ufffd\ub572\ufffd\ub58e. \ufffd\uc5ef\ufffd\uc830\ufffd\ube2f\ufffd\ub58a \u5a9b\uc579\uaedc\u745c\ufffd \ufffd\uc197\ufffd\uc524\ufffd\ube50 \u4e8c\uc1f1\ub586\u6e72\ufffd \u8adb\ubdbe\uc5fb\ufffd\ub572\ufffd\ub58e.");
		}
		Class<? extends Object> classDefine = obj.getClass();
		
		Field[] declaredFields = classDefine.getDeclaredFields();
		
		if (classDefine.getSuperclass() != null && classDefine.getSuperclass().getDeclaredFields() != null && classDefine.getSuperclass().getDeclaredFields().length > 0) {
			Field[] superClassFields = classDefine.getSuperclass().getDeclaredFields();
			declaredFields = ListUtils.append2Array(declaredFields, superClassFields);
		}
		
		for (Field oneField : declaredFields) {
			String dbFieldName = getDBFieldNameFromFieldAnnotation(oneField);
			if (StringUtils.isEmpty(dbFieldName)) {
				continue;
			}
			String oneEntityName = oneField.getName();
			if (StringUtils.isEmpty(oneEntityName)) {
				continue;
			}
			String getterName = makeGeneralGetterFunctionName(oneEntityName);
			if (StringUtils.isEmpty(getterName)) {
				continue;
			}
			
			try
			{
				Method getterMethod = classDefine.getMethod(getterName);
				if (getterMethod != null) {
					Object getResult = getterMethod.invoke(obj);
					// Non-null, non-empty Strings and Numbers reach the SET branches below; other
					// types are skipped.
					if (getResult == null || isCheckEmptyValue(getResult)){
						continue;
					}
					
					if (getResult instanceof String) {
						query.SET(dbFieldName + " = '" + escapeStringLiteral((String)getResult) + "'");
					} else if (getResult instanceof Number) {
						query.SET(dbFieldName + " = " + getResult);
					} else {
						query.SET(dbFieldName + " = " + getResult);
					}
				}
			} catch (Exception e)
			{
				// Failures on one field are dropped silently, so a missing getter simply leaves
				// that column out of the SET list.
				continue;
			}
		}
	}
	
	/**
	 * Anything that is neither a String nor a Number counts as empty, which is why Booleans and
	 * dates never reach SQL through these builders.
	 */
	private boolean isCheckEmptyValue(Object getResult) {
		if (getResult == null) {
			return true;
		}
		if (getResult instanceof String && StringUtils.isEmpty((String)getResult))
		{
			return true;
		}
		if (!(getResult instanceof String) && !(getResult instanceof Number)) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Doubles single quotes for every dbType; for mysql it first doubles backslashes, so a\b'c
	 * becomes a\\b''c.
	 */
	private String escapeStringLiteral(String value) {
		String escaped = value;
		if ("mysql".equals(this.dbType)) {
			escaped = StringUtils.replace(escaped, "\\", "\\\\");
		}
		return RegExUtils.replaceAll(escaped, "'", "''");
	}
	
	/**
	 * 
	 * @param obj
	 * @param query INSERT 쿼리
	 * VALUES에 넣을 변수들의 값을 추가
	 */
	
	private void addInsertValues(SQL query, T obj) {
		// Same guard as addSetValues, for INSERT.
		if (query == null || obj == null) {
			throw new IllegalArgumentException("[SimpleSQLBuilder] \u936e\ufffd \u5a9b\uc579\uaedc\u745c\ufffd \ufffd\uc520\ufffd\uc29c\ufffd\ube2f\ufffd\ubfec Insert\u745c\ufffd \uf9de\uafaa\ubefe\ufffd\ube37 \ufffd\ub2d4 \ufffd\ubfbe\ufffd\ub4bf\ufffd\ub572\ufffd\ub58e. \ufffd\uc5ef\ufffd\uc830\ufffd\ube2f\ufffd\ub58a \u5a9b\uc579\uaedc\u745c\ufffd \ufffd\uc197\ufffd\uc524\ufffd\ube50 \u4e8c\uc1f1\ub586\u6e72\ufffd \u8adb\ubdbe\uc5fb\ufffd\ub572\ufffd\ub58e.");
		}
		Class<? extends Object> classDefine = obj.getClass();
		
		Field[] declaredFields = classDefine.getDeclaredFields();
		
		if (classDefine.getSuperclass() != null && classDefine.getSuperclass().getDeclaredFields() != null && classDefine.getSuperclass().getDeclaredFields().length > 0) {
			Field[] superClassFields = classDefine.getSuperclass().getDeclaredFields();
			declaredFields = ListUtils.append2Array(declaredFields, superClassFields);
		}
		
		for (Field oneField : declaredFields) {
			String dbFieldName = getDBFieldNameFromFieldAnnotation(oneField);
			if (StringUtils.isEmpty(dbFieldName)) {
				continue;
			}
			String oneEntityName = oneField.getName();
			if (StringUtils.isEmpty(oneEntityName)) {
				continue;
			}
			String getterName = makeGeneralGetterFunctionName(oneEntityName);
			if (StringUtils.isEmpty(getterName)) {
				continue;
			}
			
			try
			{
				Method getterMethod = classDefine.getMethod(getterName);
				if (getterMethod != null) {
					Object getResult = getterMethod.invoke(obj);
					if (getResult == null || isCheckEmptyValue(getResult)){
						continue;
					}
					
					if (getResult instanceof String) {
						// Strings are quoted after escaping and Numbers are written through
						// String.valueOf, e.g. NAME -> 'O''Neil', AGE -> 30.
						query.VALUES(dbFieldName, "'" + escapeStringLiteral((String)getResult) + "'");
					} else if (getResult instanceof Number) {
						query.VALUES(dbFieldName, String.valueOf(getResult));
					}
				}
			} catch (Exception e)
			{
				continue;
			}
		}
	}
	
	/**
	 * Fields without ExtColumnName yield null and are never selected, inserted or updated.
	 */
	private String getDBFieldNameFromFieldAnnotation(Field oneField) {
		if (oneField == null) {
			return null;
		}
		
		ExtColumnName extColumnInfo = oneField.getAnnotation(ExtColumnName.class);
		if (extColumnInfo == null) {
			return null;
		}
		return extColumnInfo.value();
	}
	
	/**
	 * Capitalises only the first letter, e.g. userId -> getUserId; there is no "is" form, so
	 * boolean getters are never found this way.
	 */
	private String makeGeneralGetterFunctionName(String fieldName) {
		fieldName = fieldName.substring(0, 1).toUpperCase()+ fieldName.substring(1);
		fieldName = "get" + fieldName;
		return fieldName;
	}
	
	private String getDBFieldNameFromFieldSearchAnnotation(Field oneField, String searchType) {
		if (oneField == null) {
			return null;
		}
		
		// Checked before ExtLikeSearchParam, so a field carrying both annotations is matched
		// exactly.
		ExtSearchParam extSearchParamInfo = oneField.getAnnotation(ExtSearchParam.class);
		if (extSearchParamInfo != null) {
			searchType = "EXACT";
			return extSearchParamInfo.value();
		}
		
		ExtLikeSearchParam likeSearch = oneField.getAnnotation(ExtLikeSearchParam.class);
		if (likeSearch != null) {
			searchType = "LIKE";
			return likeSearch.value();
		}
		
		return null;
	}
	
	/**
	 * 
	 * @param oneMethod
	 * @return 첫글자 대문자 검사후 Entity명 생성
	 */
	
	private String getEntityName(Method oneMethod) {
		// Strips the text before the first "get" and upper-cases the first letter, e.g.
		// getUserName -> UserName, which camelToDbStyle then turns into USER_NAME.
		if (!isGetter(oneMethod)) {
			return null;
		}
		String methodName = oneMethod.getName();
		String entityName = StringUtils.substringAfter(methodName, "get");
		String firstCase = StringUtils.left(entityName, 1);
		String finalEntityName = StringUtils.upperCase(firstCase) + StringUtils.substringAfter(entityName, firstCase);
		
		return finalEntityName;
	}
	
	private String getOriginEntityName(Method oneMethod) {
		if (!isGetter(oneMethod)) {
			return null;
		}
		String methodName = oneMethod.getName();
		String entityName = StringUtils.substringAfter(methodName, "get");
		String firstCase = StringUtils.left(entityName, 1);
		String finalEntityName = StringUtils.lowerCase(firstCase) + StringUtils.substringAfter(entityName, firstCase);
		
		return finalEntityName;
	}
	
	/**
	 * Any name starting with "get" counts, except the listed names, which are never treated as
	 * column getters.
	 */
	private boolean isGetter(Method oneMethod) {
		if (oneMethod == null) {
			return false;
		}
		String methodName = oneMethod.getName();
		if ("get".equals(StringUtils.left(methodName, 3))) {
			if ("getColumnNames".equals(methodName) || "getAttributes".equals(methodName) || "getTypes".equals(methodName) || "getUpdateColumns".equals(methodName)
					|| "getFunctionColumns".equals(methodName) || "getFunctionValue".equals(methodName)) {
				return false;
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Inserts "_" only between a lower-case letter and an upper-case letter and then upper-cases
	 * everything: UserInfo -> USER_INFO, but ABTest -> ABTEST.
	 */
	private String camelToDbStyle(String str) {
		String regex = "([a-z])([A-Z])";
		String replacement = "$1_$2";
		return str.replaceAll(regex, replacement).toUpperCase();
	}
}
