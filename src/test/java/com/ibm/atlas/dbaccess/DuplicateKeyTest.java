package com.ibm.atlas.dbaccess;

import static org.junit.Assert.assertEquals;

import com.ibm.atlas.adminobjects.Group;
import com.ibm.atlas.testdb.TestDatabase;

import java.sql.Connection;
import java.sql.ResultSet;

import org.junit.Test;

/**
 * A write that meets a unique key is taken as done: the server's data sources raise a duplicate key
 * as DuplicateKeyException, which the data access objects tell from other failures.
 */
public class DuplicateKeyTest {

	@Test
	public void itemPutIntoAGroupItIsInStaysInItOnce() throws Exception {
		try (Connection c = TestDatabase.start().getConnection()) {
			Group group = new Group("dock", 7, null);
			new DBItem2Group().create(5, group);
			// The same item and group again meet the unique key; the DAO takes that as done and
			// does not throw.
			new DBItem2Group().create(5, group);
			try (ResultSet rows = c.createStatement().executeQuery("SELECT COUNT(*) FROM IBMATLAS.ITEM2GROUP WHERE ITEMID = 5")) {
				rows.next();
				// Still only one row for the item.
				assertEquals(1, rows.getInt(1));
			}
		}
	}
}
