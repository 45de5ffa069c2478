package com.ibm.atlas.message;

/**
 * This class creates the object responsible to resolve the messages stored using the resource bundle facility. <br>
 * Each object is responsible to resolve messages for a specific resource bundle and valid {@link java.util.Locale}.
 */
public class ResourceBundleResolverFactory {

    /**
     * Default constructor. <br>
     * Resolvers are created through the static factory method of this class.
     */
    public ResourceBundleResolverFactory() {
    }

    /**
     * This method creates the resolver for the given resource bundle.
     * @param resourceBundlePrefix
     *            The resource bundle name.
     * @return A new resolver for the specified resource bundle.
     */
    public static ResourceBundleResolver createBundleResolver(String resourceBundlePrefix) {
        // Each call builds a new resolver, so two callers never share locale state even for the
        // same bundle name. The name is passed through as given, with no check here.
        return new SimpleResourceBundleResolver(resourceBundlePrefix);
    }

}
