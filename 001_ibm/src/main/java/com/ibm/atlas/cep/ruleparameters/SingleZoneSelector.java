package com.ibm.atlas.cep.ruleparameters;

import com.ibm.rfid.premises.rules.RuleParameter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Helper class to handle zones in rules.
 *
 */
public class SingleZoneSelector {
	
	/**
	 * Undefined type of zone selection, inactive
	 */
    static final public int UNDEFINED = 0;
    
    /**
     * Zone selection by specific zone ID
     */
    static final public int BY_ZONE_ID = 1;

    /**
     * Zone selection by zone type ID
     */
    static final public int BY_ZONETYPE_ID = 2;
    
    /**
     * Constant for zone type parameter key 
     */
    static final public String ZONE_TYPE_KEY = "zoneType";
    
    static final public String ZONE_KEY = "zone";

    static final public String EXCL_ZONE_TYPE_KEY = "exclZoneType";
    
    static final public String EXCL_ZONE_KEY = "exclZone";

    private String suffix = "";

    private int type;
    
    private int zoneID;
    
    private int zoneTypeID;

    private int exclType;
    
    private int exclZoneID;
    
    private int exclZoneTypeID;
    
    /**
     * Default constructor takes no arguments.
     */
    public SingleZoneSelector() {
        super();
        this.type = UNDEFINED;
        this.zoneID       = 0;
        this.zoneTypeID   = 0;
        this.exclType = UNDEFINED;
        this.exclZoneID       = 0;
        this.exclZoneTypeID   = 0;
    }
    
    /**
     * Constructor that takes suffix that indicates which zone within a rule will be made of this object. 
     * Type of zone selector is left undefined.
     * @param suffix suffix is a string to be concatenated with parameter name like for example "A" , "B", etc.
     */
    public SingleZoneSelector(String suffix) {
        super();
        this.suffix = suffix;
        this.type = UNDEFINED;
        this.zoneID       = 0;
        this.zoneTypeID   = 0;
        this.exclType = UNDEFINED;
        this.exclZoneID       = 0;
        this.exclZoneTypeID   = 0;
    }
    
    /**
     * Constructor that initializes values of zones based on the map.
     * @param paramMap map of rules parameters to look up for values. The optional keys "zoneType" and "exclZoneType"
     * with suffix select the type; when a type is given, the keys "zone" and "exclZone" with suffix must hold the value.
     * @param suffix suffix is a string to be concatenated with parameter name like for example "A" , "B", etc.
     */
    @SuppressWarnings("unchecked")
	public SingleZoneSelector(HashMap paramMap, String suffix) {
        super();
        this.suffix = suffix;
        
        // Each key is the base name plus the suffix, so selector "A" reads "zoneTypeA" and
        // "zoneA"; a null suffix would give "zoneTypenull".
        String typeStr = (String) paramMap.get(ZONE_TYPE_KEY+this.suffix);
        if (typeStr!=null){
            // A present but non-numeric type value throws NumberFormatException out of the
            // constructor; an absent key leaves the type at its default UNDEFINED.
            this.type = Integer.parseInt(typeStr);
            switch (type){
                case BY_ZONE_ID:
                    // When the type is 1 the zone value must be present and numeric, or parseInt
                    // fails; the same key "zone" holds a zone ID here and a zone type ID for type
                    // 2.
                    this.zoneID = Integer.parseInt((String) paramMap.get(ZONE_KEY+this.suffix));
                    break;
                case BY_ZONETYPE_ID:
                    this.zoneTypeID = Integer.parseInt((String) paramMap.get(ZONE_KEY+this.suffix));
                    break;
                default:
                    // Any other number, including 0 or an unknown code, is treated as UNDEFINED so
                    // the selector stays inactive and the zone key is never read.
                    this.type = UNDEFINED;
                    break;
            }
        }
        
        // The exclusion pair is read on its own, so a selector may exclude zones while its
        // inclusion type stays UNDEFINED, or the other way round.
        typeStr = (String) paramMap.get(EXCL_ZONE_TYPE_KEY+this.suffix);
        if (typeStr!=null){
            this.exclType = Integer.parseInt(typeStr);
            switch (exclType){
                case BY_ZONE_ID:
                    this.exclZoneID = Integer.parseInt((String) paramMap.get(EXCL_ZONE_KEY+this.suffix));
                    break;
                case BY_ZONETYPE_ID:
                    this.exclZoneTypeID = Integer.parseInt((String) paramMap.get(EXCL_ZONE_KEY+this.suffix));
                    break;
                default:
                    // Unknown exclusion codes fall back to UNDEFINED, matching the inclusion
                    // branch.
                    this.exclType = UNDEFINED;
                    break;
            }
        }
    }
    
    /**
     * Returns type of selector: by zone id or zone type id.
     * @return type of selector
     */
    public int getType(){
        return type;
    }
    
    /**
     * Sets type of zone selector.
     * @param type type of zone selector
     */
    public void setType(int type){
        // No range check here: a type other than 1 or 2 makes getStringValue return null, yet
        // toHashMap and toList still emit it because they test only against UNDEFINED.
        this.type = type;
    }
    
    /**
     * Returns selected zone ID. Meaningful only for type BY_ZONE_ID.
     * @return selected zone ID
     */
    public int getZoneID(){
        return zoneID;
    }
    
    /**
     * Sets zone ID for BY_ZONE_ID selector.
     * @param zoneID zone ID to set
     */
    public void setZoneID(int zoneID){
        this.zoneID = zoneID;
    }
    
    /**
     * Returns zone type ID for BY_ZONETYPE_ID selector.
     * @return zone type ID
     */
    public int getZoneTypeID(){
        return zoneTypeID;
    }
    
    /**
     * Set zone type ID for BY_ZONETYPE_ID selector.
     * @param zoneTypeID zoneTypeID to set
     */
    public void setZoneTypeID(int zoneTypeID){
        this.zoneTypeID = zoneTypeID;
    }
    
    /**
     * Return ID of zone or zone type selected.
     * @return string with selected zone ID or zone type ID in string format, null if the type is undefined.
     */
    public String getStringValue(){
        // Only the ID that matches the current type is returned; the other stored ID is ignored
        // even if it was set.
        switch (type){
            case BY_ZONE_ID:
                return String.valueOf(this.zoneID);
            case BY_ZONETYPE_ID:
                return String.valueOf(this.zoneTypeID);
            default:
                return null;
        }
    }

    /**
     * Returns type of selected excluded zone: by zone id or zone type id.
     * @return type of excluded zone selector
     */
    public int getExclType(){
        return exclType;
    }
    
    public void setExclType(int exclType){
        this.exclType = exclType;
    }
    
    public int getExclZoneID(){
        return exclZoneID;
    }
    
    public void setExclZoneID(int exclZoneID){
        this.exclZoneID = exclZoneID;
    }
    
    public int getExclZoneTypeID(){
        return exclZoneTypeID;
    }
    
    public void setExclZoneTypeID(int exclZoneTypeID){
        this.exclZoneTypeID = exclZoneTypeID;
    }
    
    /**
     * Exclusion counterpart of getStringValue: null unless exclType is BY_ZONE_ID or
     * BY_ZONETYPE_ID.
     */
    public String getExclStringValue(){
        switch (exclType){
            case BY_ZONE_ID:
                return String.valueOf(this.exclZoneID);
            case BY_ZONETYPE_ID:
                return String.valueOf(this.exclZoneTypeID);
            default:
                return null;
        }
    }

    /**
     * Converts internal values to map to pass to rules processor.
     * @return map with keys and values
     */
    @SuppressWarnings("unchecked")
	public HashMap toHashMap(){
        // Uses the same suffixed keys the map constructor reads, so a selector built from this map
        // has the same types and IDs; an UNDEFINED pair writes no keys.
        HashMap map = new HashMap();
        if (this.type!=UNDEFINED){
        	map.put(SingleZoneSelector.ZONE_TYPE_KEY+this.suffix, String.valueOf(this.type) );
        	map.put(SingleZoneSelector.ZONE_KEY+this.suffix, this.getStringValue() );
        }
        if (this.exclType != UNDEFINED){
        	map.put(SingleZoneSelector.EXCL_ZONE_TYPE_KEY+this.suffix, String.valueOf(this.exclType) );
        	map.put(SingleZoneSelector.EXCL_ZONE_KEY+this.suffix, this.getExclStringValue() );
        }
        return map;
    }

    /**
     * Converts internal values to list of RuleParameters to pass to Rules Processor.
     * @return list of RuleParameters
     */
    @SuppressWarnings("unchecked")
	public ArrayList toList(){
        // Parameters go in a fixed order: inclusion type, inclusion zone, exclusion type,
        // exclusion zone, skipping any pair whose type is UNDEFINED.
        ArrayList list = new ArrayList();
        if (this.type!=UNDEFINED){
            RuleParameter rp = new RuleParameter();
            rp.setName(SingleZoneSelector.ZONE_TYPE_KEY+this.suffix);
            // Both the type code and the selected ID are declared as Integer, since both are
            // numeric strings.
            rp.setType("Integer"); /*$NON-NLS-1$*/
            rp.setValue( String.valueOf(this.type) );
            list.add(rp);
            rp = new RuleParameter();
            rp.setName(SingleZoneSelector.ZONE_KEY+this.suffix);
            rp.setType("Integer"); /*$NON-NLS-1$*/
            rp.setValue( this.getStringValue() );
            list.add(rp);
        }
        if (this.exclType != UNDEFINED){
            RuleParameter rp = new RuleParameter();
            rp.setName(SingleZoneSelector.EXCL_ZONE_TYPE_KEY+this.suffix);
            rp.setType("Integer"); /*$NON-NLS-1$*/
            rp.setValue( String.valueOf(this.exclType) );
            list.add(rp);
            rp = new RuleParameter();
            rp.setName(SingleZoneSelector.EXCL_ZONE_KEY+this.suffix);
            rp.setType("Integer"); /*$NON-NLS-1$*/
            rp.setValue( this.getExclStringValue() );
            list.add(rp);
        }
        return list;
    }
}
