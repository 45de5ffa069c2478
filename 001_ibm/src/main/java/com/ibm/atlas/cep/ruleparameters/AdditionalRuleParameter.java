package com.ibm.atlas.cep.ruleparameters;

import com.ibm.rfid.premises.rules.RuleParameter;

import java.util.ArrayList;
import java.util.HashMap;

/** 
 * This class is a helper class for managing an additional rule parameter in rule definitions. 
 */
public class AdditionalRuleParameter {
    
    /**
     * Full parameter names are this key followed by the suffix, so suffix "2" gives
     * "additionalParameter2".
     */
    public static final String ADDITIONAL_PARM_KEY = "additionalParameter";
    
    private String suffix = "";
    private String additionalParameter = null;
    
    /**
     * Creates an empty AdditionalRuleParameter.
     */
    public AdditionalRuleParameter() {
        additionalParameter = null;
        
    }
    
    /**
     * Creates a AdditionalRuleParameter with input data in Hashmap.
     */
    public AdditionalRuleParameter(HashMap parameters, String suffix) {
        // The suffix is kept even when no value is found, so a later setAdditionalParameter is
        // written under the same suffixed name.
        this.suffix = suffix;
        // A missing key leaves the value null, and toHashMap and toList then output nothing for
        // it. A non-String value under the key makes the cast throw ClassCastException.
        this.additionalParameter = (String) parameters.get(ADDITIONAL_PARM_KEY + suffix);   
    }
    
    /**
     * Creates a AdditionalParameter using the specified suffix.
     * The suffix is used to disambiguate property names in rule definitions.
     */
    public AdditionalRuleParameter(String suffix) {
        this.suffix = suffix;
        this.additionalParameter = null;
    }
 
    /**
     * Returns the AdditionalParameter.
     * @return String
     */
    public String getAdditionalParameter() {
        return additionalParameter;
    }
    
    /**
     * Sets the AdditionalParameter to the specified value
     */
    public void setAdditionalParameter(String parm){
        additionalParameter = parm;
    }
    
    /**
     * Returns null when no value is set, unlike most toString implementations.
     */
    public String toString(){
        return additionalParameter;
    }
    
    /**
     * Returns a HashMap containing rule parameters representing this AdditionalParameter.
     * A parameter is only output if its value is non-null.
     * 
     * @return a HashMap of rule parameters.
     */
    public HashMap toHashMap() {
        HashMap additionalParameters = new HashMap();
        // A null value yields an empty map rather than an entry mapped to null.
        if (additionalParameter != null)
            additionalParameters.put(ADDITIONAL_PARM_KEY + suffix, additionalParameter);
     
        return additionalParameters;
        
    }
    
    /**
     * Returns a ArrayList containing rule parameters representing this additional parameter.
     * A parameter is only output if its value is non-null.
     * 
     * @return an ArrayList of rule parameters.
     */
    public ArrayList toList() {
        ArrayList additionalParameters = new ArrayList();
        // The same null rule as toHashMap applies, so both forms stay consistent.
        if (additionalParameter != null) {
            RuleParameter ruleParameter = new RuleParameter();
            ruleParameter.setName(ADDITIONAL_PARM_KEY + suffix);
            // The value is always declared as type "String".
            ruleParameter.setType("String");
            ruleParameter.setValue(additionalParameter);
            additionalParameters.add(ruleParameter);
        }
        return additionalParameters;
    }

}
