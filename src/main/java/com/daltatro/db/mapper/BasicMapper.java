/*
 * Runs ad hoc SQL through MyBatis without mapper XML. Setting the SqlSessionTemplate registers
 * nine mapped statements on its Configuration, each with the whole body ${simpleQuery}, so
 * whatever string a caller stores under that key is spliced in as the statement text. The
 * object-based methods check the object with SimpleObjectSQLBuilder, ask it for the SQL string and
 * pass that in a one-entry map; the raw-query methods put the caller's string there directly. The
 * statement id each method picks carries a registered result type, which decides the Java type
 * returned. setSqlSessionTemplate must run before any query method.
 */
package com.daltatro.db.mapper;

import com.daltatro.db.vo.GridRequestVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.DeleteProvider;
import org.apache.ibatis.annotations.UpdateProvider;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.ParameterMap;
import org.apache.ibatis.mapping.ParameterMapping;
import org.apache.ibatis.mapping.ResultMap;
import org.apache.ibatis.mapping.ResultMapping;
import org.apache.ibatis.mapping.SqlCommandType;
import org.apache.ibatis.mapping.SqlSource;
import org.apache.ibatis.scripting.xmltags.DynamicSqlSource;
import org.apache.ibatis.scripting.xmltags.TextSqlNode;
import org.apache.ibatis.session.Configuration;
import org.mybatis.spring.SqlSessionTemplate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Object(Table)를 받아 간단한 Query를 수행하는 Basic Table Mapper
 */
public class BasicMapper {
	/**
	 * Created from getClass(), so a subclass logs under its own class name rather than
	 * BasicMapper.
	 */
	protected Logger logger = LoggerFactory.getLogger(this.getClass());

	/**
	 * Set only through setSqlSessionTemplate, which also registers the statements; every public
	 * method dereferences it through the getter, so it must be set before first use.
	 */
	private SqlSessionTemplate sqlSessionTemplate;

	/**
	 * When true, each method logs its final SQL text at info level just before running it; false
	 * unless setShowSQL changes it.
	 */
	private boolean isShowSQL = false;

	public SqlSessionTemplate getSqlSessionTemplate() {
		return sqlSessionTemplate;
	}

	/**
	 * Stores the template first and then registers the statements, because addMappedStatement
	 * reads the Configuration through getSqlSessionTemplate(); reversing the two steps would
	 * dereference a null template. Calling it again with a template on the same Configuration
	 * skips every id already present.
	 */
	public void setSqlSessionTemplate(SqlSessionTemplate sqlSessionTemplate) {
		this.sqlSessionTemplate = sqlSessionTemplate;

		// MYBATIS의 MappedStatement를 추가한다.
		addMappedStatement();
	}

	public boolean isShowSQL() {
		return isShowSQL;
	}

	public void setShowSQL(boolean isShowSQL) {
		this.isShowSQL = isShowSQL;
	}

	/**
	 * Leaves the template unset, so no statements are registered and every query method fails
	 * until setSqlSessionTemplate is called.
	 */
	public BasicMapper() {
		super();

	}

	/**
	 * Table에 해당하는 Object를 받아, 간단하게 select하기 위한 Interface
	 * 
	 * @param obj
	 * @return
	 */
	@SuppressWarnings({"rawtypes"})
	public <T> List<Map> getSimpleListByObject(T obj) {
		// Each returned row is a Map from column label to value, because
		// BasicMapper_getSimpleListByObject was registered with Map as its result type.
		Map<String, String> queryParameter = new HashMap<String, String>();

		SimpleObjectSQLBuilder<T> ssb = new SimpleObjectSQLBuilder<T>();
		// Every object-based method runs this same guard before building any SQL, so an object the
		// builder rejects never reaches the database.
		if (!ssb.isAvailableSimpleQuery(obj)) {
			throw new IllegalArgumentException("[BasicMapper] \ufffd\ube50\ufffd\ub5a6 Object\ufffd\ubfc9\ufffd\uaf4c\ufffd\ub497 SimpleQuery \ufffd\uae6e\ufffd\uaf66\ufffd\uc4e3 \ufffd\ube37 \ufffd\ub2d4 \ufffd\ubfbe\ufffd\ub4bf\ufffd\ub572\ufffd\ub58e. Annoation ExtTableName\ufffd\uc4e3 \ufffd\uc197\ufffd\uc524\ufffd\ube50 \u4e8c\uc1f1\uaf6d\ufffd\uc282.");
		}

		// The key must be simpleQuery to match the ${simpleQuery} body of every registered
		// statement; under any other key the SQL text would not reach the statement.
		queryParameter.put("simpleQuery", ssb.makeSimpleSelectListQuery(obj));

		if (isShowSQL()) {
			logger.info("[SimpleQuery] " + queryParameter.get("simpleQuery"));
		}

		// The id must equal one registered in addMappedStatement, with no namespace; MyBatis
		// throws for an unknown id.
		return getSqlSessionTemplate().selectList("BasicMapper_getSimpleListByObject", queryParameter);
	}

	/**
	 * Table에 해당하는 Object를 받아, 간단하게 select하기 위한 Interface
	 * 
	 * @param obj
	 * @return
	 */
	@SuppressWarnings({"rawtypes"})
	public <T, K extends GridRequestVO> List<Map> getSimpleListByObjectWithPaging(T obj, K whereAndPagingCondition) {
		// Same flow as the single-argument list query, but the builder receives both obj and
		// whereAndPagingCondition to build the SELECT; the result goes through the same list
		// statement, so rows are still Maps.
		Map<String, String> queryParameter = new HashMap<String, String>();

		SimpleObjectSQLBuilder<T> ssb = new SimpleObjectSQLBuilder<T>();
		if (!ssb.isAvailableSimpleQuery(obj)) {
			throw new IllegalArgumentException("[BasicMapper] \ufffd\ube50\ufffd\ub5a6 Object\ufffd\ubfc9\ufffd\uaf4c\ufffd\ub497 SimpleQuery \ufffd\uae6e\ufffd\uaf66\ufffd\uc4e3 \ufffd\ube37 \ufffd\ub2d4 \ufffd\ubfbe\ufffd\ub4bf\ufffd\ub572\ufffd\ub58e. Annoation ExtTableName\ufffd\uc4e3 \ufffd\uc197\ufffd\uc524\ufffd\ube50 \u4e8c\uc1f1\uaf6d\ufffd\uc282.");
		}

		queryParameter.put("simpleQuery", ssb.makeSimpleSelectListQueryWithPaging(obj, whereAndPagingCondition));

		if (isShowSQL()) {
			logger.info("[SimpleQuery] " + queryParameter.get("simpleQuery"));
		}

		return getSqlSessionTemplate().selectList("BasicMapper_getSimpleListByObject", queryParameter);
	}

	/**
	 * Table에 해당하는 Object를 받아, 간단하게 select하는 갯수를 반환한다.
	 * 
	 * @param obj
	 * @return
	 */
	public <T> int getSimpleListCountByObject(T obj) {
		// Runs the builder's count query through the statement registered with Integer result
		// type, so the one column of the one row is converted to Integer and then unboxed to int.
		Map<String, String> queryParameter = new HashMap<String, String>();

		SimpleObjectSQLBuilder<T> ssb = new SimpleObjectSQLBuilder<T>();
		if (!ssb.isAvailableSimpleQuery(obj)) {
			throw new IllegalArgumentException("[BasicMapper] \ufffd\ube50\ufffd\ub5a6 Object\ufffd\ubfc9\ufffd\uaf4c\ufffd\ub497 SimpleQuery \ufffd\uae6e\ufffd\uaf66\ufffd\uc4e3 \ufffd\ube37 \ufffd\ub2d4 \ufffd\ubfbe\ufffd\ub4bf\ufffd\ub572\ufffd\ub58e. Annoation ExtTableName\ufffd\uc4e3 \ufffd\uc197\ufffd\uc524\ufffd\ube50 \u4e8c\uc1f1\uaf6d\ufffd\uc282.");
		}

		queryParameter.put("simpleQuery", ssb.makeSimpleSelectListCountQuery(obj));

		if (isShowSQL()) {
			logger.info("[SimpleQuery] " + queryParameter.get("simpleQuery"));
		}

		// selectOne throws if the generated query yields more than one row, so the SQL must return
		// a single row.
		return getSqlSessionTemplate().selectOne("BasicMapper_getSimpleListCountByObject", queryParameter);
	}

	/**
	 * Table에 해당하는 Column의 최대값을 반환한다.
	 * 
	 * @param obj
	 * @return
	 */
	public <T> String getSimpleMaxFunctionByObject(T obj, String func) {
		// func is passed unchanged to the builder along with obj, and the single selected value is
		// returned as a String because that statement's result type is String, whatever the
		// column's SQL type.
		Map<String, String> queryParameter = new HashMap<String, String>();

		SimpleObjectSQLBuilder<T> ssb = new SimpleObjectSQLBuilder<T>();
		if (!ssb.isAvailableSimpleQuery(obj)) {
			throw new IllegalArgumentException("[BasicMapper] \ufffd\ube50\ufffd\ub5a6 Object\ufffd\ubfc9\ufffd\uaf4c\ufffd\ub497 SimpleQuery \ufffd\uae6e\ufffd\uaf66\ufffd\uc4e3 \ufffd\ube37 \ufffd\ub2d4 \ufffd\ubfbe\ufffd\ub4bf\ufffd\ub572\ufffd\ub58e. Annoation ExtTableName\ufffd\uc4e3 \ufffd\uc197\ufffd\uc524\ufffd\ube50 \u4e8c\uc1f1\uaf6d\ufffd\uc282.");
		}

		queryParameter.put("simpleQuery", ssb.makeSimpleSelectMaxOneDataQuery(obj, func));

		if (isShowSQL()) {
			logger.info("[SimpleQuery] " + queryParameter.get("simpleQuery"));
		}

		return getSqlSessionTemplate().selectOne("BasicMapper_getSimpleMaxFunctionByObject", queryParameter);
	}

	/**
	 * Table에 해당하는 Object를 받아, 간단하게 select한다.
	 * 
	 * @param obj
	 * @return
	 */
	@SuppressWarnings({"rawtypes"})
	public <T> List<Map> getSimpleListByObject(T obj, String whereCondition) {
		// whereCondition is given to the builder as text to place in the SELECT; it reaches the
		// database as part of the ${simpleQuery} text rather than as a bound parameter.
		Map<String, String> queryParameter = new HashMap<String, String>();

		SimpleObjectSQLBuilder<T> ssb = new SimpleObjectSQLBuilder<T>();
		if (!ssb.isAvailableSimpleQuery(obj)) {
			throw new IllegalArgumentException("[BasicMapper] \ufffd\ube50\ufffd\ub5a6 Object\ufffd\ubfc9\ufffd\uaf4c\ufffd\ub497 SimpleQuery \ufffd\uae6e\ufffd\uaf66\ufffd\uc4e3 \ufffd\ube37 \ufffd\ub2d4 \ufffd\ubfbe\ufffd\ub4bf\ufffd\ub572\ufffd\ub58e. Annoation ExtTableName\ufffd\uc4e3 \ufffd\uc197\ufffd\uc524\ufffd\ube50 \u4e8c\uc1f1\uaf6d\ufffd\uc282.");
		}

		queryParameter.put("simpleQuery", ssb.makeSimpleSelectListQueryWithWhereCondition(obj, whereCondition));

		if (isShowSQL()) {
			logger.info("[SimpleQuery] " + queryParameter.get("simpleQuery"));
		}

		return getSqlSessionTemplate().selectList("BasicMapper_getSimpleListByObject", queryParameter);
	}

	/**
	 * Table에 해당하는 Object를 받아, 간단하게 where문을 적용해 select하는 갯수를 반환한다.
	 * 
	 * @param obj
	 * @return
	 */
	public <T> int getSimpleListCountByObject(T obj, String whereCondition) {
		// Count counterpart of the list-with-condition method; it shares the Integer-typed count
		// statement, so the same single-row rule applies.
		Map<String, String> queryParameter = new HashMap<String, String>();

		SimpleObjectSQLBuilder<T> ssb = new SimpleObjectSQLBuilder<T>();
		if (!ssb.isAvailableSimpleQuery(obj)) {
			throw new IllegalArgumentException("[BasicMapper] \ufffd\ube50\ufffd\ub5a6 Object\ufffd\ubfc9\ufffd\uaf4c\ufffd\ub497 SimpleQuery \ufffd\uae6e\ufffd\uaf66\ufffd\uc4e3 \ufffd\ube37 \ufffd\ub2d4 \ufffd\ubfbe\ufffd\ub4bf\ufffd\ub572\ufffd\ub58e. Annoation ExtTableName\ufffd\uc4e3 \ufffd\uc197\ufffd\uc524\ufffd\ube50 \u4e8c\uc1f1\uaf6d\ufffd\uc282.");
		}

		queryParameter.put("simpleQuery", ssb.makeSimpleSelectListCountQueryWithWhereCondition(obj, whereCondition));

		if (isShowSQL()) {
			logger.info("[SimpleQuery] " + queryParameter.get("simpleQuery"));
		}

		return getSqlSessionTemplate().selectOne("BasicMapper_getSimpleListCountByObject", queryParameter);
	}

	/**
	 * Table에 해당하는 Object를 받아, 간단하게 insert하기 위한 Interface
	 * 
	 * @param obj
	 */
	public <T> void simpleInsert(T obj) {
		// The builder's INSERT text runs through the INSERT-typed statement; it has no result map,
		// and the affected-row count from insert is discarded.
		Map<String, String> queryParameter = new HashMap<String, String>();

		SimpleObjectSQLBuilder<T> ssb = new SimpleObjectSQLBuilder<T>();
		if (!ssb.isAvailableSimpleQuery(obj)) {
			throw new IllegalArgumentException("[BasicMapper] \ufffd\ube50\ufffd\ub5a6 Object\ufffd\ubfc9\ufffd\uaf4c\ufffd\ub497 SimpleQuery \ufffd\uae6e\ufffd\uaf66\ufffd\uc4e3 \ufffd\ube37 \ufffd\ub2d4 \ufffd\ubfbe\ufffd\ub4bf\ufffd\ub572\ufffd\ub58e. Annoation ExtTableName\ufffd\uc4e3 \ufffd\uc197\ufffd\uc524\ufffd\ube50 \u4e8c\uc1f1\uaf6d\ufffd\uc282.");
		}

		queryParameter.put("simpleQuery", ssb.getSimpleInsertQuery(obj));

		if (isShowSQL()) {
			logger.info("[SimpleQuery] " + queryParameter.get("simpleQuery"));
		}

		getSqlSessionTemplate().insert("BasicMapper_simpleInsert", queryParameter);
	}

	/**
	 * Table에 해당하는 Object를 받아, 간단하게 update하기 위한 Interface
	 * 
	 * @param obj
	 */
	public <T> void simpleUpdate(T obj) {
		// Runs the builder's UPDATE for obj; the affected-row count returned by update is
		// discarded, so callers cannot tell whether any row matched.
		Map<String, String> queryParameter = new HashMap<String, String>();

		SimpleObjectSQLBuilder<T> ssb = new SimpleObjectSQLBuilder<T>();
		if (!ssb.isAvailableSimpleQuery(obj)) {
			throw new IllegalArgumentException("[BasicMapper] \ufffd\ube50\ufffd\ub5a6 Object\ufffd\ubfc9\ufffd\uaf4c\ufffd\ub497 SimpleQuery \ufffd\uae6e\ufffd\uaf66\ufffd\uc4e3 \ufffd\ube37 \ufffd\ub2d4 \ufffd\ubfbe\ufffd\ub4bf\ufffd\ub572\ufffd\ub58e. Annoation ExtTableName\ufffd\uc4e3 \ufffd\uc197\ufffd\uc524\ufffd\ube50 \u4e8c\uc1f1\uaf6d\ufffd\uc282.");
		}

		queryParameter.put("simpleQuery", ssb.getSimpleUpdateQuery(obj));

		if (isShowSQL()) {
			logger.info("[SimpleQuery] " + queryParameter.get("simpleQuery"));
		}

		getSqlSessionTemplate().update("BasicMapper_simpleUpdate", queryParameter);
	}

	/**
	 * Table에 해당하는 Object를 받아, 간단하게 delete하기 위한 Interface
	 * 
	 * @param obj
	 */
	public <T> void simpleDelete(T obj) {
		// Runs the builder's DELETE for obj through the DELETE-typed statement; as with update,
		// the affected-row count is not returned.
		Map<String, String> queryParameter = new HashMap<String, String>();

		SimpleObjectSQLBuilder<T> ssb = new SimpleObjectSQLBuilder<T>();
		if (!ssb.isAvailableSimpleQuery(obj)) {
			throw new IllegalArgumentException("[BasicMapper] \ufffd\ube50\ufffd\ub5a6 Object\ufffd\ubfc9\ufffd\uaf4c\ufffd\ub497 SimpleQuery \ufffd\uae6e\ufffd\uaf66\ufffd\uc4e3 \ufffd\ube37 \ufffd\ub2d4 \ufffd\ubfbe\ufffd\ub4bf\ufffd\ub572\ufffd\ub58e. Annoation ExtTableName\ufffd\uc4e3 \ufffd\uc197\ufffd\uc524\ufffd\ube50 \u4e8c\uc1f1\uaf6d\ufffd\uc282.");
		}

		queryParameter.put("simpleQuery", ssb.getSimpleDeleteQuery(obj));

		if (isShowSQL()) {
			logger.info("[SimpleQuery] " + queryParameter.get("simpleQuery"));
		}

		getSqlSessionTemplate().delete("BasicMapper_simpleDelete", queryParameter);
	}
	
	/**
	 * Table에 해당하는 Object를 받아, 간단하게 update하기 위한 Interface
	 * 
	 * @param obj
	 */
	@UpdateProvider(type = SimpleObjectSQLBuilder.class, method = "getSimpleUpdateQueryWithWhereCondition")
	public <T> void simpleUpdate(T obj, String whereCondition) {
		// Same statement id as the one-argument simpleUpdate; only the builder method differs,
		// taking whereCondition as text for the UPDATE.
		Map<String, String> queryParameter = new HashMap<String, String>();

		SimpleObjectSQLBuilder<T> ssb = new SimpleObjectSQLBuilder<T>();
		if (!ssb.isAvailableSimpleQuery(obj)) {
			throw new IllegalArgumentException("[BasicMapper] \ufffd\ube50\ufffd\ub5a6 Object\ufffd\ubfc9\ufffd\uaf4c\ufffd\ub497 SimpleQuery \ufffd\uae6e\ufffd\uaf66\ufffd\uc4e3 \ufffd\ube37 \ufffd\ub2d4 \ufffd\ubfbe\ufffd\ub4bf\ufffd\ub572\ufffd\ub58e. Annoation ExtTableName\ufffd\uc4e3 \ufffd\uc197\ufffd\uc524\ufffd\ube50 \u4e8c\uc1f1\uaf6d\ufffd\uc282.");
		}

		queryParameter.put("simpleQuery", ssb.getSimpleUpdateQueryWithWhereCondition(obj, whereCondition));

		if (isShowSQL()) {
			logger.info("[SimpleQuery] " + queryParameter.get("simpleQuery"));
		}

		getSqlSessionTemplate().update("BasicMapper_simpleUpdate", queryParameter);
	}
	

	/**
	 * Table에 해당하는 Object를 받아, 간단하게 delete하기 위한 Interface
	 * 
	 * @param obj
	 */
	@DeleteProvider(type = SimpleObjectSQLBuilder.class, method = "getSimpleDeleteQueryWithWhereCondition")
	public <T> void simpleDelete(T obj, String whereCondition) {
		// Shares BasicMapper_simpleDelete with the one-argument version; whereCondition is handed
		// to the builder to shape the DELETE text.
		Map<String, String> queryParameter = new HashMap<String, String>();

		SimpleObjectSQLBuilder<T> ssb = new SimpleObjectSQLBuilder<T>();
		if (!ssb.isAvailableSimpleQuery(obj)) {
			throw new IllegalArgumentException("[BasicMapper] \ufffd\ube50\ufffd\ub5a6 Object\ufffd\ubfc9\ufffd\uaf4c\ufffd\ub497 SimpleQuery \ufffd\uae6e\ufffd\uaf66\ufffd\uc4e3 \ufffd\ube37 \ufffd\ub2d4 \ufffd\ubfbe\ufffd\ub4bf\ufffd\ub572\ufffd\ub58e. Annoation ExtTableName\ufffd\uc4e3 \ufffd\uc197\ufffd\uc524\ufffd\ube50 \u4e8c\uc1f1\uaf6d\ufffd\uc282.");
		}

		queryParameter.put("simpleQuery", ssb.getSimpleDeleteQueryWithWhereCondition(obj, whereCondition));

		if (isShowSQL()) {
			logger.info("[SimpleQuery] " + queryParameter.get("simpleQuery"));
		}

		getSqlSessionTemplate().delete("BasicMapper_simpleDelete", queryParameter);
	}	

	/**
	 * Query를 받아, 간단하게 select한다.
	 * 
	 * @param query
	 * @return
	 */
	@SuppressWarnings({"rawtypes"})
	public List<Map> getListFromRawQuery(String query) {
		// Skips the builder check entirely: query is sent as the full statement text, so it must
		// be complete SQL in the database's dialect, and rows come back as Maps.
		Map<String, String> queryParameter = new HashMap<String, String>();
		queryParameter.put("simpleQuery", query);

		if (isShowSQL()) {
			logger.info("[getListFromRawQuery] " + queryParameter.get("simpleQuery"));
		}

		return getSqlSessionTemplate().selectList("BasicMapper_getSimpleListByObject", queryParameter);
	}

	/**
	 * Query를 받아, 간단하게 갯수를 얻는다.
	 * 
	 * @param query
	 * @return
	 */
	public int getCountFromRawQuery(String query) {
		// Reuses the Integer-typed count statement, so query must select a single value in a
		// single row for selectOne to succeed.
		Map<String, String> queryParameter = new HashMap<String, String>();
		queryParameter.put("simpleQuery", query);

		if (isShowSQL()) {
			logger.info("[getCountFromRawQuery] " + queryParameter.get("simpleQuery"));
		}

		return getSqlSessionTemplate().selectOne("BasicMapper_getSimpleListCountByObject", queryParameter);
	}

	/**
	 * Query를 받아, 최대값을 반환한다.
	 * 
	 * @param query
	 * @return
	 */
	public long getSimpleCountMaxFromQuery(String query) {
		// Registered with Long result type, so the first column of the single row is read as a
		// Long before the null check below.
		Map<String, String> queryParameter = new HashMap<String, String>();
		queryParameter.put("simpleQuery", query);

		if (isShowSQL()) {
			logger.info("[getSimpleCountMaxFromQuery] " + queryParameter.get("simpleQuery"));
		}

		// A MAX over no rows is NULL, which gives 0.
		Long max = getSqlSessionTemplate().selectOne("BasicMapper_getSimpleCountMaxFromQuery", queryParameter);
		return max == null ? 0L : max;
	}

	/**
	 * Query를 받아, Sum값을 반환한다.
	 * 
	 * @param query
	 * @return
	 */
	public BigDecimal getSimpleSumFromQuery(String query) {
		// Returns the BigDecimal read from the single column; unlike the max variant there is no
		// null check, so a SUM over no rows comes back as null.
		Map<String, String> queryParameter = new HashMap<String, String>();
		queryParameter.put("simpleQuery", query);

		if (isShowSQL()) {
			logger.info("[getSimpleSumFromQuery] " + queryParameter.get("simpleQuery"));
		}

		return getSqlSessionTemplate().selectOne("BasicMapper_getSimpleSumFromQuery", queryParameter);
	}

	/**
	 * 입력받은 Query를 수행한다.(update, delete)
	 * 
	 * @param string
	 */
	public void simpleExcute(String string) {
		// Goes through the UPDATE-typed statement via SqlSession.update, so any single
		// data-changing statement can be passed; the affected-row count is discarded.
		Map<String, String> queryParameter = new HashMap<String, String>();
		queryParameter.put("simpleQuery", string);

		if (isShowSQL()) {
			logger.info("[simpleExcute] " + queryParameter.get("simpleQuery"));
		}

		getSqlSessionTemplate().update("BasicMapper_simpleExcute", queryParameter);
	}

	/**
	 * Mappedstatement를 추가한다.
	 */
	@SuppressWarnings("rawtypes")
	private void addMappedStatement() {
		// for select
		addMappedStatement("BasicMapper_getSimpleListByObject", "${simpleQuery}", Map.class, Map.class, SqlCommandType.SELECT);
		// The result types here set the conversion each caller relies on: Integer for counts, Long
		// for the max query, BigDecimal for sums, String for the function query and Map for row
		// lists; the statements below pass null and get no result map.
		addMappedStatement("BasicMapper_getSimpleListCountByObject", "${simpleQuery}", Map.class, Integer.class, SqlCommandType.SELECT);
		addMappedStatement("BasicMapper_getSimpleCountMaxFromQuery", "${simpleQuery}", Map.class, Long.class, SqlCommandType.SELECT);
		addMappedStatement("BasicMapper_getSimpleSumFromQuery", "${simpleQuery}", Map.class, BigDecimal.class, SqlCommandType.SELECT);
		addMappedStatement("BasicMapper_getSimpleMaxFunctionByObject", "${simpleQuery}", Map.class, String.class, SqlCommandType.SELECT);

		// for insert
		addMappedStatement("BasicMapper_simpleInsert", "${simpleQuery}", Map.class, null, SqlCommandType.INSERT);

		// for update
		addMappedStatement("BasicMapper_simpleUpdate", "${simpleQuery}", Map.class, null, SqlCommandType.UPDATE);

		// for delete
		addMappedStatement("BasicMapper_simpleDelete", "${simpleQuery}", Map.class, null, SqlCommandType.DELETE);

		// for all
		addMappedStatement("BasicMapper_simpleExcute", "${simpleQuery}", Map.class, null, SqlCommandType.UPDATE);
	}

	/**
	 * Mappedstatement를 추가한다.
	 * 
	 * @param xmlId
	 * @param text
	 * @param parameterType
	 * @param resultType
	 * @param sqlCommandType
	 */
	@SuppressWarnings({"rawtypes"})
	private void addMappedStatement(String xmlId, String text, Class parameterType, Class resultType, SqlCommandType sqlCommandType) {
		// Reads the Configuration through the template, so this can only run after the template
		// field is set, as setSqlSessionTemplate ensures.
		Configuration stConfig = getSqlSessionTemplate().getConfiguration();

		// ID에 해당하는 Mapped가 있다면.. 그냥 넘어간다.
		if (isAddedMappedStatement(xmlId)) {
			logger.info("[addMappedStatement] \ufffd\uc520\u8a98\ufffd \ufffd\ubc91\u6fe1\uc578\ub9c2 map \ufffd\uc819\u8e42\ub2ff\ufffd \ufffd\uc5f3\ufffd\uc4ec");
			// Returning early avoids re-adding an id: MyBatis's statement map throws on a
			// duplicate id, which would otherwise happen when a second BasicMapper shares the same
			// Configuration.
			return;
		}

		// The parameter map has no mappings: the statement takes a Map and binds nothing, because
		// its SQL comes from ${} text substitution rather than ? placeholders.
		List<ParameterMapping> parameterList = new ArrayList<ParameterMapping>();
		ParameterMap parameterMap = new ParameterMap.Builder(stConfig, "defaultParam", parameterType, parameterList).build();

		List<ResultMap> resultMapList = new ArrayList<ResultMap>();

		// Only SELECT statements pass a result type; insert, update, delete and the execute
		// statement pass null and are built with an empty result map list.
		if (resultType != null) {
			// A result map with no explicit mappings relies on MyBatis auto-mapping: for Map each
			// column becomes an entry, and for a simple type such as Integer the single column is
			// converted directly.
			resultMapList.add(new ResultMap.Builder(stConfig, "defaultResultMap", resultType, new ArrayList<ResultMapping>()).build());
		}

		// TextSqlNode resolves ${simpleQuery} against each call's parameter object, and
		// DynamicSqlSource evaluates it per call, so one statement serves every generated query.
		SqlSource sqlSource = new DynamicSqlSource(stConfig, new TextSqlNode(text));
		// The id is the plain xmlId with no namespace prefix, so the string ids in the public
		// methods must match it exactly.
		MappedStatement ms = new MappedStatement.Builder(stConfig, xmlId, sqlSource, sqlCommandType).parameterMap(parameterMap).resultMaps(resultMapList).build();
		// Registered on the Configuration the template shares, so the statements stay for that
		// Configuration's lifetime and are visible to every mapper using it.
		stConfig.addMappedStatement(ms);
	}

	/**
	 * xmlId에 해당하는 mapped statement가 존재하는지 알려준다.
	 * 
	 * @param xmlId
	 * @return
	 */
	private boolean isAddedMappedStatement(String xmlId) {
		Configuration stConfig = getSqlSessionTemplate().getConfiguration();

		// MyBatis's strict statement map throws when the id is absent, so the catch is the usual
		// not-found path; the null check covers a lookup that returns nothing instead of throwing.
		try {
			MappedStatement mappedStatement = stConfig.getMappedStatement(xmlId);
			if (mappedStatement == null) {
				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
			return false;
		}
	}
}
