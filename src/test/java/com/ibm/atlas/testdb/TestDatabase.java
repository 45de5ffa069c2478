package com.ibm.atlas.testdb;

import com.ibm.se.ruc.assetmgmt.ejb.slsb.AssetManagementBean;
import com.ibm.websphere.naming.WsnInitialContextFactory;

import host.Database;

import javax.sql.DataSource;

/**
 * A fresh in-memory Derby database with the shipped schema (001 resources db/*.sql), bound as the
 * server's data sources by the server stand-in (host.Database), with the asset management bean
 * that keeps the classes and items (ejb/ruc/AssetManagement).
 */
public class TestDatabase {

	/** The database's name, for a test that starts the server on it. */
	public static final String NAME = "memory:i8test";

	private static DataSource dataSource;

	/**
	 * The database is opened and bound once per JVM. Every later call, from any test, gets the
	 * same in-memory database with all its rows.
	 */
	public static synchronized DataSource start() throws Exception {
		if (dataSource == null) {
			// This is set before Derby starts, so its log goes to the temp directory.
			System.setProperty("derby.stream.error.file", new java.io.File(System.getProperty("java.io.tmpdir"), "derby.log").getPath());
			dataSource = Database.open(NAME);
			Database.bind(dataSource);
			WsnInitialContextFactory.bind("ejb/ruc/AssetManagement", new AssetManagementBean());
		}
		return dataSource;
	}
}
