package com.ibm.atlas.event.base;

/**
 * This class represents an attribute of an item.
 * 
 */
public class ItemAttribute implements java.io.Serializable, Cloneable {


	private static final long serialVersionUID = -6233878201931705186L;

	private String value = null;
	private String name = null;
	private String type = null;

    /**
     * Construct a ItemAttribute with empty attributes values.
     */
    public ItemAttribute() throws com.ibm.sensorevent.model.generic.SensorEventException {
    }

    /**
     * Create a ItemAttribute and set the parameter as the attribute values.
     * @param name
     * @param type
     * @param value
     */
    public ItemAttribute(String name, String type, String value) {
    		this.name = name;
    		this.type = type;
    		this.value = value;
    }

	/**
	 * @return Returns the value.
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @param value The value to set.
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name The name to set.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return Returns the type.
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param type The type to set.
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @return Returns true, if all required information are available.
	 */
	public boolean isValid() throws com.ibm.sensorevent.model.generic.SensorEventException{
		// This never returns false. The first missing field throws instead, so callers must catch
		// SensorEventException to find out that the attribute is invalid.
		boolean valid = true;
		
		// The order of the checks decides which message is reported when several fields are null:
		// value first, then name, then type.
		if (getValue() == null) {
			valid = false;
			throw new com.ibm.sensorevent.model.generic.SensorEventException("Value is not filled");
		} 
		
		if (getName() == null) {
			valid = false;
			throw new com.ibm.sensorevent.model.generic.SensorEventException("Name is not filled");
		} 
		
		if (getType() == null) {
			valid = false;
			throw new com.ibm.sensorevent.model.generic.SensorEventException("Type is not filled");
		} 
		
		return valid;
		
	}

    @Override
    public String toString(){
        // The output starts with Object.toString, so it includes the class name and identity hash
        // before the field list.
        StringBuffer buf = new StringBuffer(super.toString());
        buf.append("ItemAttribute");
        buf.append(":");
        buf.append("[name=");
        buf.append(name);
        buf.append(", type=");
        buf.append(type);
        buf.append(", value=");
        buf.append(value);
        buf.append("]");
        
        return buf.toString();
    }


}
