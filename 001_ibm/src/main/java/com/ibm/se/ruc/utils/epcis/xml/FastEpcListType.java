package com.ibm.se.ruc.utils.epcis.xml;

import com.ibm.etools.xmlschema.beans.SimpleType;

/**
 * An EPC list written as a single simple value.
 */
public class FastEpcListType extends SimpleType {
}
