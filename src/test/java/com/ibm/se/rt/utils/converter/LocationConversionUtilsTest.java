/*
 * Binds a dynamic proxy of the location admin remote interface under ejb/LocationAdmin and checks
 * that the location conversion singleton converts in both directions through it. The proxy answers
 * "dock1" for getLocIdGivenAlias and "Dock 1" for any other method. Each assertion therefore shows
 * which bean method the conversion used.
 */
package com.ibm.se.rt.utils.converter;

import static org.junit.Assert.assertEquals;

import com.ibm.atlas.testdb.TestDatabase;
import com.ibm.se.rt.admin.ejb.slsb.LocationAdminRemote;
import com.ibm.websphere.naming.WsnInitialContextFactory;

import java.lang.reflect.Proxy;

import org.junit.Test;

/** The location conversion, whose singleton the container does not make, asks the location admin bean. */
public class LocationConversionUtilsTest {

	@Test
	public void aliasesAreConvertedByTheLocationAdminBean() throws Exception {
		TestDatabase.start();
		WsnInitialContextFactory.bind("ejb/LocationAdmin", Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {LocationAdminRemote.class},
				(proxy, method, args) -> "getLocIdGivenAlias".equals(method.getName()) ? "dock1" : "Dock 1"));
		assertEquals("dock1", LocationConversionUtils.singleton().convertAliasToLocalScope("Dock 1"));
		assertEquals("Dock 1", LocationConversionUtils.singleton().convertLocalScopeToAlias("dock1"));
	}
}
