package com.ibm.atlas.cep.ruleparameters;

import com.ibm.rfid.premises.rules.RuleParameter;

import java.util.ArrayList;
import java.util.HashMap;

/** 
 * This class is a helper class for handling zone selections for rule contexts where multiple zones are allowed. 
 */
public class MultipleZonesSelector {
    /**
     * 0 marks an unset zone or zone type, so a zone ID of 0 cannot be expressed and is dropped on
     * output.
     */
    public static final int UNDEFINED = 0;

    public static final String ZONE_KEY = "zone";
    public static final String ZONETYPE_KEY = "zoneType";
    public static final String EXCL_ZONE_KEY = "exclZone";
    public static final String EXCL_ZONETYPE_KEY = "exclZoneType";

    private String suffix = "";

    private int zoneID;
    private int zoneTypeID;
    private int exclZoneID;
    private int exclZoneTypeID;

    /**
     * Creates an empty MultipleZonesSelector.
     */
    public MultipleZonesSelector() {
        zoneID = UNDEFINED;
        zoneTypeID = UNDEFINED;
        
        exclZoneID = UNDEFINED;
        exclZoneTypeID = UNDEFINED;

    }

    /**
     * Creates a MultipleZonesSelector using the specified suffix.
     * The suffix is used to disambiguate property names in rule definitions.
     * @param suffix an identifying value (an integer sequence within a rule, for example).
     */
    public MultipleZonesSelector(String suffix) {
        this.suffix = suffix;
        
        this.zoneID = UNDEFINED;
        this.zoneTypeID = UNDEFINED;

        this.exclZoneID = UNDEFINED;
        this.exclZoneTypeID = UNDEFINED;
        
    }

    /**
     * Creates a MultipleZonesSelector using the specified suffix and parameter set.
     * The suffix is used to disambiguate property names in rule definitions.
     * @param parameters a set of name/value pairs representing a rule
     * @param suffix an identifying value (an integer sequence within a rule, for example).
     */
    public MultipleZonesSelector(HashMap parameters, String suffix) {
        this.suffix = suffix;
        
        this.zoneID = UNDEFINED;
        this.zoneTypeID = UNDEFINED;

        this.exclZoneID = UNDEFINED;
        this.exclZoneTypeID = UNDEFINED;
        
        // A non-numeric value throws NumberFormatException.
        String parameter = (String) parameters.get(ZONE_KEY + this.suffix);
        if (parameter != null)
            this.zoneID = Integer.parseInt(parameter);
        
        parameter = (String) parameters.get(ZONETYPE_KEY + this.suffix);
        if (parameter != null)
            this.zoneTypeID = Integer.parseInt(parameter);

        parameter = (String) parameters.get(EXCL_ZONE_KEY + this.suffix);
        if (parameter != null)
            this.exclZoneID = Integer.parseInt(parameter);
        
        parameter = (String) parameters.get(EXCL_ZONETYPE_KEY + this.suffix);
        if (parameter != null)
            this.exclZoneTypeID = Integer.parseInt(parameter);
        
    }

    public int getZoneID() {
        return zoneID;
    }

    public void setZoneID(int zoneID) {
        this.zoneID = zoneID;
    }

    public int getZoneTypeID() {
        return zoneTypeID;
    }

    public void setZoneTypeID(int zoneTypeID) {
        this.zoneTypeID = zoneTypeID;
    }

    public int getExclZoneID() {
        return exclZoneID;
    }

    public void setExclZoneID(int exclZoneID) {
        this.exclZoneID = exclZoneID;
    }

    public int getExclZoneTypeID() {
        return exclZoneTypeID;
    }

    public void setExclZoneTypeID(int exclZoneTypeID) {
        this.exclZoneTypeID = exclZoneTypeID;
    }
    
    /**
     * Returns a HashMap containing rule parameters representing this zone selector.
     * A parameter is only output if its value is not UNDEFINED.
     * 
     * @return a HashMap of rule parameters.
     */
    public HashMap toHashMap() {
        HashMap zones = new HashMap();
        
        // Unlike toList, negative IDs are written here because only 0 counts as unset.
        if (zoneID != UNDEFINED)
            zones.put(ZONE_KEY + suffix, String.valueOf(zoneID));
        if (zoneTypeID != UNDEFINED)
            zones.put(ZONETYPE_KEY + suffix, String.valueOf(zoneTypeID));

        if (exclZoneID != UNDEFINED)
            zones.put(EXCL_ZONE_KEY + suffix, String.valueOf(exclZoneID));
        if (exclZoneTypeID != UNDEFINED)
            zones.put(EXCL_ZONETYPE_KEY + suffix, String.valueOf(exclZoneTypeID));
        
        return zones;
    }
    
    public ArrayList toList() {
        ArrayList zones = new ArrayList();
        
        // Only positive IDs are output here, so negatives are dropped, unlike in toHashMap.
        if (zoneID > 0) {
            RuleParameter ruleParameter = new RuleParameter();
            // The names here carry the suffix, as in toHashMap. A zone ID with suffix "1" is
            // written as "zone1" in both.
            ruleParameter.setName(ZONE_KEY + suffix);
            ruleParameter.setType("Integer");
            ruleParameter.setValue(String.valueOf(zoneID));
            zones.add(ruleParameter);
        }
        if (zoneTypeID > 0) {
            RuleParameter ruleParameter = new RuleParameter();
            ruleParameter.setName(ZONETYPE_KEY + suffix);
            ruleParameter.setType("Integer");
            ruleParameter.setValue(String.valueOf(zoneTypeID));
            zones.add(ruleParameter);
        }
        if (exclZoneID > 0) {
            RuleParameter ruleParameter = new RuleParameter();
            ruleParameter.setName(EXCL_ZONE_KEY + suffix);
            ruleParameter.setType("Integer");
            ruleParameter.setValue(String.valueOf(exclZoneID));
            zones.add(ruleParameter);
        }
        if (exclZoneTypeID > 0) {
            RuleParameter ruleParameter = new RuleParameter();
            ruleParameter.setName(EXCL_ZONETYPE_KEY + suffix);
            ruleParameter.setType("Integer");
            ruleParameter.setValue(String.valueOf(exclZoneTypeID));
            zones.add(ruleParameter);
        }
        
        return zones;
    }
}
