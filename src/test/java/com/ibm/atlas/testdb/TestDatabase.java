package com.ibm.atlas.testdb;

import java.io.ByteArrayOutputStream;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

import org.apache.derby.jdbc.EmbeddedDataSource;
import org.apache.derby.tools.ij;

/**
 * A fresh in-memory Derby database with the shipped schema (001 resources db/*.sql), served as
 * every data source name that the code looks up (the server binds them in JNDI); the objects
 * bound by name (beans) are served under their names.
 */
public class TestDatabase implements InitialContextFactory {

	private static EmbeddedDataSource dataSource;

	private static final Map<String, Object> bound = new HashMap<String, Object>();

	public static synchronized void bind(String name, Object object) {
		bound.put(name, object);
	}

	public static synchronized EmbeddedDataSource start() throws Exception {
		if (dataSource == null) {
			EmbeddedDataSource ds = new EmbeddedDataSource();
			ds.setDatabaseName("memory:i8test");
			ds.setCreateDatabase("create");
			System.setProperty("derby.stream.error.file", new java.io.File(System.getProperty("java.io.tmpdir"), "derby.log").getPath());
			try (Connection c = ds.getConnection()) {
				for (String script : new String[] { "ibmatlas", "hist", "replay", "sage" }) {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					if (ij.runScript(c, TestDatabase.class.getResourceAsStream("/db/" + script + ".sql"), "UTF-8", out, "UTF-8") != 0) {
						throw new IllegalStateException(script + ".sql: " + out);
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
				synchronized (TestDatabase.class) {
					return bound.containsKey(name) ? bound.get(name) : dataSource;
				}
			}
		};
	}
}
