package com.ibm.atlas.cep.ruleparameters;

import com.ibm.rfid.premises.rules.RuleParameter;

import java.util.ArrayList;
import java.util.HashMap;

/** 
 * This class is a helper class for handling item selections for rule contexts where multiple items are allowed. 
 */
public class MultipleItemsSelector {
    /**
     * -1 marks an unset ID, so 0 is a valid class or group ID here. MultipleZonesSelector and
     * SingleItemSelector use 0 instead.
     */
    public static final int UNDEFINED = -1 ;
    
    public static final String CLASS_KEY = "class";
    public static final String GROUP_KEY = "group";
    public static final String ATTRIBUTE_KEY = "attribute";
    
    public static final String EXCL_CLASS_KEY = "exclClass";
    public static final String EXCL_GROUP_KEY = "exclGroup";
    public static final String EXCL_ATTRIBUTE_KEY = "exclAttribute";
    
    private String suffix = "";

    private int classID;
    private int groupID;
    private AttributeSelector attribute;

    private int exclClassID;
    private int exclGroupID;
    private AttributeSelector exclAttribute;

    /**
     * Creates an empty MultipleItemsSelector.
     */
    public MultipleItemsSelector() {
        classID = UNDEFINED;
        groupID = UNDEFINED;
        // An empty suffix is used for both selectors. Both share the same key names apart from the
        // "excl" prefix.
        attribute = new AttributeSelector();
        
        exclClassID = UNDEFINED;
        exclGroupID = UNDEFINED;
        exclAttribute = new AttributeSelector(suffix, true);

    }

    /**
     * Creates a MultipleItemsSelector using the specified suffix.
     * This suffix is used to disambiguate property names in rule definitions.
     * @param suffix an identifying value (an integer sequence within a rule, for example).
     */
    public MultipleItemsSelector(String suffix) {
        this.suffix = suffix;
        
        this.classID = UNDEFINED;
        this.groupID = UNDEFINED;
        this.attribute = new AttributeSelector(this.suffix, false);

        this.exclClassID = UNDEFINED;
        this.exclGroupID = UNDEFINED;
        // The excluded attribute uses the same suffix with the "excl" prefix, so its keys are like
        // "exclattrName" + suffix.
        this.exclAttribute = new AttributeSelector(this.suffix, true);
        
    }

    /**
     * Creates a MultipleItemsSelector using the specified parameter set and suffix.
     * The suffix is used to disambiguate property names in rule definitions.
     * @param parameters a set of name/value pairs for a rule
     * @param suffix an identifying value (an integer sequence within a rule, for example).
     */
    public MultipleItemsSelector(HashMap parameters, String suffix) {
        this.suffix = suffix;
        
        this.classID = UNDEFINED;
        this.groupID = UNDEFINED;
        // These default selectors are replaced by the parsed ones further down, so their only
        // effect is to leave the fields non-null.
        this.attribute = new AttributeSelector(this.suffix, false);

        this.exclClassID = UNDEFINED;
        this.exclGroupID = UNDEFINED;
        this.exclAttribute = new AttributeSelector(this.suffix, true);
        
        String parameter = (String) parameters.get(CLASS_KEY + this.suffix);
        // A value that is not a valid integer throws NumberFormatException, and the constructor
        // fails.
        if (parameter != null)
            this.classID = Integer.parseInt(parameter);
        
        parameter = (String) parameters.get(GROUP_KEY + this.suffix);
        if (parameter != null)
            this.groupID = Integer.parseInt(parameter);

        // The included and excluded attribute selectors are read from the same map with the same
        // suffix, and are told apart only by the "excl" key prefix.
        this.attribute = new AttributeSelector(parameters, this.suffix, false);
        
        parameter = (String) parameters.get(EXCL_CLASS_KEY + this.suffix);
        if (parameter != null)
            this.exclClassID = Integer.parseInt(parameter);
        
        parameter = (String) parameters.get(EXCL_GROUP_KEY + this.suffix);
        if (parameter != null)
            this.exclGroupID = Integer.parseInt(parameter);

        this.exclAttribute = new AttributeSelector(parameters, this.suffix, true);
    }

    /**
     * @return the classID
     */
    public int getClassID() {
        return classID;
    }

    /**
     * @param classID the classID to set
     */
    public void setClassID(int classID) {
        this.classID = classID;
    }

    /**
     * @return the groupID
     */
    public int getGroupID() {
        return groupID;
    }

    /**
     * @param groupID the groupID to set
     */
    public void setGroupID(int groupID) {
        this.groupID = groupID;
    }

    /**
     * @return the exclClassID
     */
    public int getExclClassID() {
        return exclClassID;
    }

    /**
     * @param exclClassID the exclClassID to set
     */
    public void setExclClassID(int exclClassID) {
        this.exclClassID = exclClassID;
    }

    /**
     * @return the exclGroupID
     */
    public int getExclGroupID() {
        return exclGroupID;
    }

    /**
     * @param exclGroupID the exclGroupID to set
     */
    public void setExclGroupID(int exclGroupID) {
        this.exclGroupID = exclGroupID;
    }

    /**
     * @return the attribute
     */
    public AttributeSelector getAttribute() {
        return attribute;
    }

    /**
     * @param attribute the attribute to set
     */
    public void setAttribute(AttributeSelector attribute) {
        this.attribute = attribute;
    }

    /**
     * @return the exclAttribute
     */
    public AttributeSelector getExclAttribute() {
        return exclAttribute;
    }

    /**
     * @param exclAttribute the exclAttribute to set
     */
    public void setExclAttribute(AttributeSelector exclAttribute) {
        this.exclAttribute = exclAttribute;
    }

    /**
     * Returns a HashMap containing rule parameters representing this item selector.
     * An ID parameter is only output if its value is not UNDEFINED.
     * 
     * @return a HashMap of rule parameters.
     */
    public HashMap toHashMap() {
        HashMap items = new HashMap();
        
        if (classID != UNDEFINED)
            items.put(CLASS_KEY + suffix, String.valueOf(classID));
 
        if (groupID != UNDEFINED)
            items.put(GROUP_KEY + suffix, String.valueOf(groupID));
        
        // The setters accept null, so both selectors are null-checked before their parameters are
        // merged.
        if (attribute != null)
            items.putAll(attribute.toHashMap());
        
        if (exclClassID != UNDEFINED)
            items.put(EXCL_CLASS_KEY + suffix, String.valueOf(exclClassID));
 
        if (exclGroupID != UNDEFINED)
            items.put(EXCL_GROUP_KEY + suffix, String.valueOf(exclGroupID));
        
        if (exclAttribute != null)
            items.putAll(exclAttribute.toHashMap());
        
        
        return items;
    }
    
    public ArrayList toList() {
        ArrayList items = new ArrayList();
        
        if (classID != UNDEFINED) {
            RuleParameter ruleParameter = new RuleParameter();
            ruleParameter.setName(CLASS_KEY + suffix);
            // IDs are written as strings but declared as type "Integer".
            ruleParameter.setType("Integer");
            ruleParameter.setValue(String.valueOf(classID));
            items.add(ruleParameter);
        }
 
        if (groupID != UNDEFINED) {
            RuleParameter ruleParameter = new RuleParameter();
            ruleParameter.setName(GROUP_KEY + suffix);
            ruleParameter.setType("Integer");
            ruleParameter.setValue(String.valueOf(groupID));
            items.add(ruleParameter);
        }
        
        if (attribute != null)
            items.addAll(attribute.toList());
        
        if (exclClassID != UNDEFINED) {
            RuleParameter ruleParameter = new RuleParameter();
            ruleParameter.setName(EXCL_CLASS_KEY + suffix);
            ruleParameter.setType("Integer");
            ruleParameter.setValue(String.valueOf(exclClassID));
            items.add(ruleParameter);
        }
 
        if (exclGroupID != UNDEFINED){
            RuleParameter ruleParameter = new RuleParameter();
            ruleParameter.setName(EXCL_GROUP_KEY + suffix);
            ruleParameter.setType("Integer");
            ruleParameter.setValue(String.valueOf(exclGroupID));
            items.add(ruleParameter);
        }
        
        if (exclAttribute != null)
            items.addAll(exclAttribute.toList());
        
        return items;
    }
}
