/*
 * Assembles the query service by hand on a pooled MariaDB source, then runs one create, insert,
 * read, update, count, delete and drop cycle on a scratch table and prints each result.
 * createQueryService builds each layer from the one before and hands it to the next through a
 * setter. MemberVO's annotations decide the generated SQL: the table, each field's column, and
 * which filled fields filter exactly or by LIKE.
 */
package com.daltatro.db.example;

import com.daltatro.db.annotation.ExtColumnName;
import com.daltatro.db.annotation.ExtLikeSearchParam;
import com.daltatro.db.annotation.ExtSearchParam;
import com.daltatro.db.annotation.ExtTableName;
import com.daltatro.db.mapper.BasicMapper;
import com.daltatro.db.service.BasicQueryService;

import org.apache.ibatis.datasource.pooled.PooledDataSource;
import org.apache.ibatis.mapping.Environment;
import org.apache.ibatis.session.Configuration;
import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;
import org.apache.ibatis.transaction.jdbc.JdbcTransactionFactory;
import org.mybatis.spring.SqlSessionTemplate;

/**
 * Wires the library as a caller does and runs a few simple queries against MariaDB.
 * The database is set with -Ddb.url, -Ddb.user and -Ddb.password.
 */
public class BasicQueryExample {

	/**
	 * DataSource -> SqlSessionFactory -> SqlSessionTemplate -> BasicMapper -> BasicQueryService
	 */
	public static BasicQueryService createQueryService() {
		// Each setting falls back to a built-in default when its system property is absent.
		String url = System.getProperty("db.url", "jdbc:mariadb://127.0.0.1:3306/test");
		String user = System.getProperty("db.user", "root");
		String password = System.getProperty("db.password", "");

		// The driver is named by its class, so the MariaDB JDBC driver must be on the classpath.
		PooledDataSource dataSource = new PooledDataSource("org.mariadb.jdbc.Driver", url, user, password);
		Environment environment = new Environment("example", new JdbcTransactionFactory(), dataSource);
		SqlSessionFactory factory = new SqlSessionFactoryBuilder().build(new Configuration(environment));

		BasicMapper basicMapper = new BasicMapper();
		basicMapper.setSqlSessionTemplate(new SqlSessionTemplate(factory));

		BasicQueryService service = new BasicQueryService();
		service.setBasicMapper(basicMapper);
		return service;
	}

	public static void main(String[] args) {
		BasicQueryService service = createQueryService();

		// Dropping first lets the example run again after an earlier run that stopped before the
		// final drop.
		service.simpleExcute("DROP TABLE IF EXISTS EXAMPLE_MEMBER");
		service.simpleExcute("CREATE TABLE EXAMPLE_MEMBER (MEMBER_ID INT PRIMARY KEY, NAME VARCHAR(50), EMAIL VARCHAR(100), "
				+ "CREATED_AT DATETIME DEFAULT CURRENT_TIMESTAMP)");

		service.simpleInsert(new MemberVO(1, "Kim Minsu", "minsu@example.com"));
		service.simpleInsert(new MemberVO(2, "Lee Jiwon", "jiwon@example.com"));
		// An empty MemberVO fills no search field, so neither row is filtered out.
		System.out.println("list:    " + service.getSimpleListByObject(new MemberVO()));

		MemberVO byName = new MemberVO();
		// name is matched with LIKE, so part of a name finds the second row.
		byName.setName("Jiwon");
		System.out.println("found:   " + service.getSimpleFindFirstOne(byName));

		// memberId selects the row; the null name stays as stored and only email changes.
		MemberVO change = new MemberVO(1, null, "minsu@example.org");
		service.simpleUpdate(change);
		System.out.println("updated: " + service.getSimpleFindFirstOne(new MemberVO(1, null, null)));

		System.out.println("count:   " + service.getSimpleListCountByObject(new MemberVO()));
		// Only memberId is filled, so only row 2 is removed.
		service.simpleDelete(new MemberVO(2, null, null));
		System.out.println("after delete: " + service.getSimpleListByObject(new MemberVO()));

		service.simpleExcute("DROP TABLE EXAMPLE_MEMBER");
	}

	@ExtTableName("EXAMPLE_MEMBER")
	public static class MemberVO {
		@ExtColumnName("MEMBER_ID")
		@ExtSearchParam("MEMBER_ID")
		private Integer memberId;

		/**
		 * When filled, this filters by LIKE, whereas memberId filters by exact match.
		 */
		@ExtColumnName("NAME")
		@ExtLikeSearchParam("NAME")
		private String name;

		@ExtColumnName("EMAIL")
		private String email;

		/**
		 * Never set here; the column default fills it on insert, and it reads back as text.
		 */
		@ExtColumnName("CREATED_AT")
		private String createdAt;

		public MemberVO() {
		}

		public MemberVO(Integer memberId, String name, String email) {
			this.memberId = memberId;
			this.name = name;
			this.email = email;
		}

		public Integer getMemberId() {
			return memberId;
		}

		public void setMemberId(Integer memberId) {
			this.memberId = memberId;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getEmail() {
			return email;
		}

		public void setEmail(String email) {
			this.email = email;
		}

		public String getCreatedAt() {
			return createdAt;
		}

		public void setCreatedAt(String createdAt) {
			this.createdAt = createdAt;
		}

		@Override
		public String toString() {
			return "{memberId=" + memberId + ", name=" + name + ", email=" + email + ", createdAt=" + createdAt + "}";
		}
	}
}
