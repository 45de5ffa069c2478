package com.ibm.atlas.testdb;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Scanner;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

import org.apache.derby.jdbc.EmbeddedDataSource;

/**
 * A fresh in-memory Derby database with the IBMATLAS schema (001 resources db/ibmatlas.sql),
 * served as every data source name that the code looks up (the server binds them in JNDI).
 */
public class TestDatabase implements InitialContextFactory {

	private static EmbeddedDataSource dataSource;

	public static synchronized EmbeddedDataSource start() throws Exception {
		if (dataSource == null) {
			EmbeddedDataSource ds = new EmbeddedDataSource();
			ds.setDatabaseName("memory:i8test");
			ds.setCreateDatabase("create");
			try (Connection c = ds.getConnection(); Statement st = c.createStatement();
					InputStream in = TestDatabase.class.getResourceAsStream("/db/ibmatlas.sql")) {
				String sql = new Scanner(in, "UTF-8").useDelimiter("\\A").next().replaceAll("(?m)--.*$", "");
				for (String statement : sql.split(";")) {
					if (statement.trim().length() > 0) {
						st.execute(statement);
					}
				}
			}
			System.setProperty(Context.INITIAL_CONTEXT_FACTORY, TestDatabase.class.getName());
			dataSource = ds;
		}
		return dataSource;
	}

	public Context getInitialContext(Hashtable<?, ?> environment) throws NamingException {
		return new InitialContext(true) {
			public Object lookup(String name) {
				return dataSource;
			}
		};
	}
}
