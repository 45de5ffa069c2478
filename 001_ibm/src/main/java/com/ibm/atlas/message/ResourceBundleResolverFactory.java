/*
 * Returns a new SimpleResourceBundleResolver for the given bundle prefix on each call.
 */
package com.ibm.atlas.message;

public class ResourceBundleResolverFactory
{
	
	public static ResourceBundleResolver createBundleResolver(String resourceBundlePrefix)
	{
		return new SimpleResourceBundleResolver(resourceBundlePrefix);
	}
}
