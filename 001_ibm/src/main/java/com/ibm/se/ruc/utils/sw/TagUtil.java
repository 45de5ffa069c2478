/*
 * Classifies EPC tags by case-insensitive substring tests on their tag URI. Each EPCTag overload
 * renders the URI and delegates to its String counterpart. A null tag or set yields false, 0 or
 * "", and a failure rendering the URI propagates as SensorEventException. The private constructor
 * keeps the class from being instantiated.
 */
package com.ibm.se.ruc.utils.sw;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.ruc.utils.sw.constants.Constants;
import com.ibm.sensorevent.model.payload.EPCTag;

import java.util.HashSet;

/**
 * This is a utility class to get container tag values for a set of tags.
 */
public class TagUtil {

    public static final String COPYRIGHT = Constants.COPYRIGHT;
    
    @Deprecated
    public static String getContainerTagID(HashSet<EPCTag> epcs) throws SensorEventException {
        // Returns the ID of the first tag found whose URI contains "sscc". HashSet iteration order
        // is unspecified, so with several such tags the one returned is not fixed.
        String container = "";
        if (epcs == null)
            return container;
        for (EPCTag epc : epcs) {
            if (epc.getAsTagURI().toLowerCase().contains("sscc")) {
                container = epc.getTagID();
                break;
            }
        }
        return container;
    }

    @Deprecated
    public static int getContainerTagsNumber(HashSet<EPCTag> epcs) throws SensorEventException {
        int number = 0;
        if (epcs == null)
            return number;
        // Counts every tag whose URI contains "sscc" anywhere, ignoring case.
        for (EPCTag epc : epcs) {
            if (epc.getAsTagURI().toLowerCase().contains("sscc")) {
                number++;
            }
        }
        return number;
    }
    
    @Deprecated
    public static boolean isAssortmentTag(EPCTag epc) throws SensorEventException {
        if (epc == null)
            return false;
        return isAssortmentTag(epc.getAsTagURI());
    }
    
    @Deprecated
    public static boolean isAssortmentTag(String tagURI) {
        boolean assortment = false;
        // Plain containment, so a filter field beginning with 2, such as "sgtin-96:21.…", also
        // matches.
        if (tagURI.toLowerCase().contains("sgtin-96:2")) {
            assortment = true;
        }
        return assortment;
    }

    @Deprecated
    public static boolean isContainerTag(EPCTag epc) throws SensorEventException {
        boolean container = false;
        if (epc == null)
            return container;
        return isContainerTag(epc.getAsTagURI());
    }

    @Deprecated
    public static boolean isContainerTag(String tagURI) {
        boolean container = false;
        if (tagURI.toLowerCase().contains("sscc")) {
            container = true;
        }
        return container;
    }
    
    public static boolean isTagType(EPCTag epc, String rule) throws SensorEventException {
        boolean b = false;
        if (epc == null)
            return b;
        return isTagType(epc.getAsTagURI(), rule);
    }
    
    /**
     * A null rule gives false. Both sides are lowercased, so the rule "SSCC" matches
     * "urn:epc:tag:sscc-96:…".
     */
    public static boolean isTagType(String tagURI, String rule) {
        boolean b = false;
        if (rule != null && tagURI.toLowerCase().contains(rule.toLowerCase())) {
            b = true;
        }
        return b;
    }
    
    private TagUtil() {
    	
    }
}
