/*
 * Part of the application-server stand-in (the server is not available here): its data sources,
 * over an embedded Apache Derby database. The shipped schema (db/*.sql of 001) is created when the
 * database has none yet; as the server's data sources do, a unique-key violation (SQL state 23505)
 * is raised as com.ibm.websphere.ce.cm.DuplicateKeyException. A select with subqueries FOR UPDATE,
 * which Derby refuses (42Y90), is run without its row locks.
 */
package host;

import com.ibm.websphere.ce.cm.DuplicateKeyException;
import com.ibm.websphere.naming.WsnInitialContextFactory;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.naming.Context;
import javax.sql.DataSource;

import org.apache.derby.jdbc.EmbeddedDataSource;
import org.apache.derby.tools.ij;

public final class Database {

	private static final String[] SCHEMA = {"ibmatlas", "hist", "replay", "sage"};

	private Database() {
	}

	/** The data source of the Derby database of that name (a path, or memory:name), made on first use. */
	public static DataSource open(String databaseName) throws Exception {
		EmbeddedDataSource derby = new EmbeddedDataSource();
		derby.setDatabaseName(databaseName);
		derby.setCreateDatabase("create");
		try (Connection c = derby.getConnection(); ResultSet schemas = c.getMetaData().getSchemas(null, "IBMATLAS")) {
			if (!schemas.next()) {
				for (String script : SCHEMA) {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					if (ij.runScript(c, Database.class.getResourceAsStream("/db/" + script + ".sql"), "UTF-8", out, "UTF-8") != 0) {
						throw new IllegalStateException(script + ".sql: " + out);
					}
				}
			}
		}
		return (DataSource) translating(derby, DataSource.class);
	}

	/** Binds the data source under the server's data source names and makes this server's naming the JVM's. */
	public static void bind(DataSource dataSource) {
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, WsnInitialContextFactory.class.getName());
		for (String name : new String[] {"jdbc/ibmse", "jdbc/IBMAtlas", "jdbc/ibmsession"}) {
			WsnInitialContextFactory.bind(name, dataSource);
		}
	}

	/** Hands each call on; connections and statements it gives are wrapped the same way. */
	private static Object translating(final Object target, Class<?> type) {
		return Proxy.newProxyInstance(Database.class.getClassLoader(), new Class[] {type}, (proxy, method, args) -> {
			if (method.getName().equals("equals")) {
				return proxy == args[0];
			}
			Object result;
			try {
				result = method.invoke(target, args);
			} catch (InvocationTargetException e) {
				Throwable cause = e.getCause();
				if (cause instanceof SQLException && "23505".equals(((SQLException) cause).getSQLState())) {
					throw new DuplicateKeyException((SQLException) cause);
				}
				if (!(cause instanceof SQLException && "42Y90".equals(((SQLException) cause).getSQLState()) && method.getName().equals("prepareStatement"))) {
					throw cause;
				}
				// DB2 locks the rows a select with subqueries reads FOR UPDATE; Derby takes no FOR
				// UPDATE on such a select, so it runs as a plain select there
				args[0] = ((String) args[0]).replaceFirst("(?i)\\s+FOR\\s+UPDATE\\s*$", "");
				try {
					result = method.invoke(target, args);
				} catch (InvocationTargetException again) {
					throw again.getCause();
				}
			}
			Class<?> returned = method.getReturnType();
			if (returned == Connection.class || returned == Statement.class || returned == PreparedStatement.class
					|| returned == CallableStatement.class) {
				return translating(result, returned);
			}
			return result;
		});
	}
}
