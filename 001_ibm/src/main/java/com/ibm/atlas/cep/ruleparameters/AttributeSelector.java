package com.ibm.atlas.cep.ruleparameters;

import com.ibm.rfid.premises.rules.RuleParameter;

import java.util.ArrayList;
import java.util.HashMap;

/** 
 * This class is a helper class for managing attribute selection clauses in rule definitions. 
 */
public class AttributeSelector {
    public static final String ATTR_NAME_KEY = "attrName";
    public static final String ATTR_OPERATOR_KEY = "attrOperator";
    public static final String ATTR_VALUE_KEY = "attrValue";
    
    /**
     * This prefix goes in front of each key for an inverse selector, so with suffix "1" the name
     * key becomes "exclattrName1". The lowercase key is followed by a capital letter.
     */
    public static final String ATTR_EXCL_suffix = "excl";
    
    private String suffix = "", exclusive = "";
    
    private String attrName;
    /**
     * attrType is never read from or written to the parameter map or the rule parameter list.
     */
    private String attrType;
    private String attrOp;
    private String attrValue;
    
    /**
     * Creates an empty AttributeSelector.
     */
    public AttributeSelector() {
        attrName = null;
        attrType = null;
        attrOp = null;
        attrValue = null;
    }
    
    /**
     * Creates a AttributeSelector using the specified suffix.
     * The suffix is used to disambiguate property names in rule definitions.
     * @param suffix an identifying value (an integer sequence within a rule, for example).
     * @param inverse indicates whether this selector is an inverse selector.
     */
    public AttributeSelector(String suffix, boolean inverse) {
        this.suffix = suffix;
        // exclusive is either "excl" or "", and is prefixed, not suffixed, to every key name.
        this.exclusive = inverse ? ATTR_EXCL_suffix : "";
        
        attrName = null;
        attrType = null;
        attrOp = null;
        attrValue = null;
    }
    
    /**
     * Creates a AttributeSelector using the specified suffix and parameter set.
     * The suffix is used to disambiguate property names in rule definitions.
     * @param parameters a set of name/value pairs representing a rule
     * @param suffix an identifying value (an integer sequence within a rule, for example).
     * @param inverse indicates whether this selector is an inverse selector.
     */
    public AttributeSelector(HashMap parameters, String suffix, boolean inverse) {
        this.suffix = suffix;
        this.exclusive = inverse ? ATTR_EXCL_suffix : "";
        
        // The attribute name gates the whole selector. The operator and value are read only when
        // it is present, so they stay null otherwise.
        String parameter = (String) parameters.get(exclusive + ATTR_NAME_KEY + this.suffix);
        if (parameter != null) {
            attrName = parameter;
            
            // The operator and value may still be null if their keys are absent, even though a
            // name was found.
            attrOp = (String) parameters.get(exclusive + ATTR_OPERATOR_KEY + this.suffix);
            
            attrValue = (String) parameters.get(exclusive + ATTR_VALUE_KEY + this.suffix);
        }
    }
    
    /**
     * @return the attrName
     */
    public String getAttrName() {
        return attrName;
    }

    /**
     * @param attrName the attrName to set
     */
    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    /**
     * @return the attrOp
     */
    public String getAttrOp() {
        return attrOp;
    }

    /**
     * @param attrOp the attrOp to set
     */
    public void setAttrOp(String attrOp) {
        this.attrOp = attrOp;
    }

    /**
     * @return the attrType
     */
    public String getAttrType() {
        return attrType;
    }

    /**
     * @param attrType the attrType to set
     */
    public void setAttrType(String attrType) {
        this.attrType = attrType;
    }

    /**
     * @return the attrValue
     */
    public String getAttrValue() {
        return attrValue;
    }

    /**
     * @param attrValue the attrValue to set
     */
    public void setAttrValue(String attrValue) {
        this.attrValue = attrValue;
    }

    
    /**
     * Returns a HashMap containing rule parameters representing this attribute selector.
     * Parameters are only output if the attribute name is non-null.
     * 
     * @return a HashMap of rule parameters.
     */
    public HashMap toHashMap() {
        HashMap attributes = new HashMap();
        // Operator and value are put even when null, so the map can hold keys that map to null.
        if (attrName != null) {
            attributes.put(exclusive + ATTR_NAME_KEY + suffix, attrName);
            attributes.put(exclusive + ATTR_OPERATOR_KEY + suffix, attrOp);
            attributes.put(exclusive + ATTR_VALUE_KEY + suffix, attrValue);
        }
        return attributes;
    }
    
    public ArrayList toList(){
        ArrayList attributes = new ArrayList();
        // Unlike toHashMap, an empty attribute name also suppresses output. An empty name
        // therefore survives toHashMap but is dropped here.
        if (attrName != null && attrName.length() > 0) {
            RuleParameter ruleParameter = new RuleParameter();
            ruleParameter.setName(exclusive + ATTR_NAME_KEY + suffix);
            // All three parameters are declared as "String", including the operator.
            ruleParameter.setType("String");
            ruleParameter.setValue(attrName);
            attributes.add(ruleParameter);
            
            ruleParameter = new RuleParameter();
            ruleParameter.setName(exclusive + ATTR_OPERATOR_KEY + suffix);
            ruleParameter.setType("String");
            ruleParameter.setValue(attrOp);
            attributes.add(ruleParameter);
            
            ruleParameter = new RuleParameter();
            ruleParameter.setName(exclusive + ATTR_VALUE_KEY + suffix);
            ruleParameter.setType("String");
            ruleParameter.setValue(attrValue);
            attributes.add(ruleParameter);
        }
        return attributes;
    }
}
