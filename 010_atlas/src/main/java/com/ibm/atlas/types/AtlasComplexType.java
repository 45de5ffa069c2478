package com.ibm.atlas.types;

/**
 * An instance of this abstract class defines some characteristics common to all composite {@link AtlasType}s. <br>
 * A composite {@link AtlasType} is basically an {@link AtlasType} whose concrete implementation is based on others.
 */
public abstract class AtlasComplexType extends AtlasType {
    static final String cpr = "Licensed Materials - Property of Sample Vendor\r\n" + "\r\n" + "(C) Copyright Sample Vendor 2005, 2007 All Rights Reserved.\r\n"
            + "\r\n" + "US Government Users Restricted Rights - Use, duplication or\r\n"
            + "disclosure restricted by GSA ADP Schedule Contract with\r\n" + "Sample Vendor.\r\n";

    /**
     * Package-private constructor.
     * @param allowNullValue
     * @param allowBlankValue
     */
    AtlasComplexType(boolean allowNullValue, boolean allowBlankValue) {
        super(allowNullValue, allowBlankValue);
    }

    /**
     * @see AtlasType#showValuePattern()
     */
    @Override
    public String showValuePattern() {
        // Composite types show an empty pattern unless they override this method.
        return "";
    }
}
