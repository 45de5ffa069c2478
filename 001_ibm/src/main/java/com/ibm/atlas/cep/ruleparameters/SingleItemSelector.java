package com.ibm.atlas.cep.ruleparameters;

import com.ibm.rfid.premises.rules.RuleParameter;

import java.util.ArrayList;
import java.util.HashMap;

/** 
 * This class is a helper class for handling item selections for rule contexts where only a single item is allowed. 
 */
public class SingleItemSelector {
    /**
     * 0 means no selector. Values 1 to 4 tell which single field holds the selected item.
     */
    public static final int UNDEFINED = 0;
    
    public static final int BY_TAG_ID = 1;
    public static final int BY_LABEL = 2;
    public static final int BY_CLASS_ID = 3;
    public static final int BY_GROUP_ID = 4;
    
    public static final String ITEM_TYPE_KEY = "itemType";
    /**
     * A single key holds the item for every type; the type key decides how it is read. For
     * example, type "3" with item "42" gives classID 42.
     */
    public static final String ITEM_KEY = "item";
    public static final String EXCL_ITEM_TYPE_KEY = "exclItemType";
    public static final String EXCL_ITEM_KEY = "exclItem";
    
    private String suffix = "";
    
    private int type;
    /**
     * Only the field that matches type is meaningful. The others keep their defaults and are
     * ignored by getStringValue.
     */
    private String tagID;
    private String label;
    private int classID;
    private int groupID;

    private int exclType;
    private String exclTagID;
    private String exclLabel;
    private int exclClassID;
    private int exclGroupID;
    
    /**
     * Creates an empty SingleItemSelector.
     */
    public SingleItemSelector() {
        type = UNDEFINED;
        tagID = null;
        label = null;
        classID = UNDEFINED;
        groupID = UNDEFINED;
        
        exclType = UNDEFINED;
        exclTagID = null;
        exclLabel = null;
        exclClassID = UNDEFINED;
        exclGroupID = UNDEFINED;

    }

    /**
     * Creates an empty SingleItemSelector using the specified suffix.
     * The suffix disambiguates property names in rule definitions.
     * @param suffix an identifying value (an integer sequence within a rule, for example).
     */
    public SingleItemSelector(String suffix) {
        this.suffix = suffix;
        
        this.type = UNDEFINED;
        this.tagID = null;
        this.label = null;
        this.classID = UNDEFINED;
        this.groupID = UNDEFINED;
        
        this.exclType = UNDEFINED;
        this.exclTagID = null;
        this.exclLabel = null;
        this.exclClassID = UNDEFINED;
        this.exclGroupID = UNDEFINED;
        
    }

    /**
     * Creates a SingleItemSelector using the specified parameter set and suffix.
     * The suffix is used to disambiguate property names in rule definitions.
     * @param parameters a set of name/value pairs for a rule
     * @param suffix an identifying value (an integer sequence within a rule, for example).
     */
    public SingleItemSelector(HashMap parameters, String suffix) {
        this.suffix = suffix;
        
        String parameter = (String) parameters.get(ITEM_TYPE_KEY + this.suffix);
        if (parameter != null) {
            // A non-numeric type throws NumberFormatException.
            type = Integer.parseInt(parameter);
            
            switch (type) {
            case BY_TAG_ID:
                tagID = (String) parameters.get(ITEM_KEY + this.suffix);
                break;
            case BY_LABEL:
                label = (String) parameters.get(ITEM_KEY + this.suffix);
                break;
            case BY_CLASS_ID:
                // An absent item key passes null to parseInt, which throws NumberFormatException,
                // as does a non-numeric value.
                classID = Integer.parseInt((String) parameters.get(ITEM_KEY + this.suffix));
                break;
            case BY_GROUP_ID:
                groupID = Integer.parseInt((String) parameters.get(ITEM_KEY + this.suffix));
                break;
            default:
                // An unknown type is reset to UNDEFINED, so that selector is omitted on output.
                type = UNDEFINED;
                break;
            }
        } 
        
        parameter = (String) parameters.get(EXCL_ITEM_TYPE_KEY + this.suffix);
        if (parameter != null) {
            // The excluded selector is parsed independently by the same rules, so either half may
            // be present alone.
            exclType = Integer.parseInt(parameter);
            
            switch (exclType) {
            case BY_TAG_ID:
                exclTagID = (String) parameters.get(EXCL_ITEM_KEY + this.suffix);
                break;
            case BY_LABEL:
                exclLabel = (String) parameters.get(EXCL_ITEM_KEY + this.suffix);
                break;
            case BY_CLASS_ID:
                exclClassID = Integer.parseInt((String) parameters.get(EXCL_ITEM_KEY + this.suffix));
                break;
            case BY_GROUP_ID:
                exclGroupID = Integer.parseInt((String) parameters.get(EXCL_ITEM_KEY + this.suffix));
                break;
            default:
                exclType = UNDEFINED;
                break;
            }
        }
    }

    public int getClassID() {
        return classID;
    }

    public void setClassID(int classID) {
        this.classID = classID;
    }

    public int getGroupID() {
        return groupID;
    }

    public void setGroupID(int groupID) {
        this.groupID = groupID;
    }

    public int getExclClassID() {
        return exclClassID;
    }

    public void setExclClassID(int exclClassID) {
        this.exclClassID = exclClassID;
    }

    public int getExclGroupID() {
        return exclGroupID;
    }

    public void setExclGroupID(int exclGroupID) {
        this.exclGroupID = exclGroupID;
    }

    /**
     * @return the type
     */
    public int getType() {
        return type;
    }

    /**
     * @param type the type to set
     */
    public void setType(int type) {
        // Setting the type does not touch the value fields. The value then comes from whichever
        // field matches the new type.
        this.type = type;
    }

    /**
     * @return the exclType
     */
    public int getExclType() {
        return exclType;
    }

    /**
     * @param exclType the exclType to set
     */
    public void setExclType(int exclType) {
        this.exclType = exclType;
    }

    /**
     * @return the exclLabel
     */
    public String getExclLabel() {
        return exclLabel;
    }

    /**
     * @param exclLabel the exclLabel to set
     */
    public void setExclLabel(String exclLabel) {
        this.exclLabel = exclLabel;
    }

    /**
     * @return the exclTagID
     */
    public String getExclTagID() {
        return exclTagID;
    }

    /**
     * @param exclTagID the exclTagID to set
     */
    public void setExclTagID(String exclTagID) {
        this.exclTagID = exclTagID;
    }

    /**
     * @return the label
     */
    public String getLabel() {
        return label;
    }

    /**
     * @param label the label to set
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * @return the tagID
     */
    public String getTagID() {
        return tagID;
    }

    /**
     * @param tagID the tagID to set
     */
    public void setTagID(String tagID) {
        this.tagID = tagID;
    }
    
    /**
     * Returns a String value for the current itemSelector type.
     * @return a String item selector value.
     */
    public String getStringValue() {
        // For class and group types an unset 0 becomes "0" rather than null.
        switch (type) {
        case BY_TAG_ID:
            return tagID;
        case BY_LABEL:
            return label;
        case BY_CLASS_ID:
            return String.valueOf(classID);
        case BY_GROUP_ID:
            return String.valueOf(groupID);
        default:
            // UNDEFINED and any unknown type give null.
            return null;
        }
    }
    
    /**
     * Returns a String value for the inverse itemSelector type.
     * @return a String item selector value.
     */
    public String getExclStringValue() {
        switch (exclType) {
        case BY_TAG_ID:
            return exclTagID;
        case BY_LABEL:
            return exclLabel;
        case BY_CLASS_ID:
            return String.valueOf(exclClassID);
        case BY_GROUP_ID:
            return String.valueOf(exclGroupID);
        default:
            return null;
        }
    }
    /**
     * Returns a HashMap containing rule parameters representing this item selector.
     * Parameters are only output if the corresponding selector type is not UNDEFINED.
     *  
     * @return a HashMap of rule parameters.
     */
    public HashMap toHashMap() {
        HashMap items = new HashMap();
        if (type != UNDEFINED) {
            // The type and item are written together, so the item may map to null when the
            // matching string field was never set.
            items.put(ITEM_TYPE_KEY + suffix, String.valueOf(type));
            items.put(ITEM_KEY + suffix, getStringValue());
        }
        if (exclType != UNDEFINED) {
            items.put(EXCL_ITEM_TYPE_KEY + suffix, String.valueOf(exclType));
            items.put(EXCL_ITEM_KEY + suffix, getExclStringValue());
        }
        return items;
    }
    
    public ArrayList toList() {
        ArrayList items = new ArrayList();
        if (type != UNDEFINED) {
            RuleParameter ruleParameter = new RuleParameter();
            ruleParameter.setName(ITEM_TYPE_KEY + suffix);
            ruleParameter.setType("Integer");
            ruleParameter.setValue(String.valueOf(type));
            items.add(ruleParameter);
            
            ruleParameter = new RuleParameter();
            ruleParameter.setName(ITEM_KEY + suffix);
            // The item is declared "Integer" even for tag ID and label types, whose values are
            // arbitrary strings.
            ruleParameter.setType("Integer");
            ruleParameter.setValue(getStringValue());
            items.add(ruleParameter);
        }
        if (exclType != UNDEFINED) {
            RuleParameter ruleParameter = new RuleParameter();
            ruleParameter.setName(EXCL_ITEM_TYPE_KEY + suffix);
            ruleParameter.setType("Integer");
            ruleParameter.setValue(String.valueOf(exclType));
            items.add(ruleParameter);
            
            ruleParameter = new RuleParameter();
            ruleParameter.setName(EXCL_ITEM_KEY + suffix);
            ruleParameter.setType("Integer");
            ruleParameter.setValue(getExclStringValue());
            items.add(ruleParameter);
        }
        return items;
    }
}
