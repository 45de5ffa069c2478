package com.ibm.atlas.adminobjects;

/**
 * TItemProperty is a trade object that contains an item property and it's value.
 * It also keeps the old value, so a change from the original value can be seen.
 */
public class TItemProperty extends CommonObject
{

	private static final long serialVersionUID = -7180517431990022275L;
	static final String cpr = "Licensed Materials - Property of Acme Systems\r\n\r\n(C) Copyright Acme Systems 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nAcme Systems.\r\n";

	private int itemId;
	private int uPropID;
	private String attribute;
	private String value;
	private String oldValue;
	private int itemPos;	
	private Integer attOrder;
	private String type;

	private boolean isKeyProp;	 // true if the current uPropID corresponds to a key prop		
	
	/**
	 * Every int field starts at -1 and every reference at null, which marks it as not yet set.
	 * isKeyProp starts false by Java default.
	 */
	public TItemProperty() 
	{
		super();

					
		itemId = -1;
		uPropID = -1;
		attribute = null;
		value = null;
		oldValue = null;
		itemPos = -1;
		attOrder = null;
		type = null;
	}

 public int compareTo (Object o){
	 int result = 0;

	 // Only the uPropID is compared; when the IDs differ the result is 0, so objects with
	 // different uPropIDs rank as equal. When they match, the value decides, and a null value on
	 // this object throws a NullPointerException.
	 if ( this.uPropID  == ((TItemProperty) o).getUPropID() ){
		 // They are of the same type so return the comparison of their values
		 result = this.value.compareTo( ((TItemProperty) o).getValue() );
	 } 
	 return result;
}		


	public String getAttribute() {
		return attribute;
	}

	public void setAttribute(String attribute) {
		this.attribute = attribute;
		// Every setter marks the object changed, even when the new value equals the old one.
		setChanged(true);
	}

	public int getItemId() {
		return itemId;
	}

	public void setItemId( int itemPropId) {
		this.itemId = itemPropId;
		setChanged(true);
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		// if old value was never set
		if ((this.value == null) && (oldValue == null)){
			oldValue = this.value;
		}
		this.value = value;
		setChanged(true);
	}

	public int getItemPos() {
		return itemPos;
	}

	public int getUPropID() {
		return uPropID;
	}
	

	public void setItemPos( int itemPropPos) {
		this.itemPos = itemPropPos;
		setChanged(true);
	}

		public String toString(){
		StringBuffer buf = new StringBuffer();

		buf.append("ITEMID="); buf.append(itemId); buf.append("; ");
		buf.append("UPROPID="); buf.append(uPropID);buf.append("; ");
		buf.append("ITEMPOS="); buf.append(itemPos);buf.append("; ");
		buf.append("ATTRIBUTE="); buf.append(attribute);buf.append("; ");
		buf.append("VALUE="); buf.append(value);buf.append("; ");
		buf.append("OLDVALUE="); buf.append(oldValue);buf.append("; ");
		// A null attOrder prints as "NULL!" instead of "null", so it can be told apart in the
		// output.
		buf.append("ATTR_ORDER="); buf.append(attOrder!=null ? attOrder.toString():"NULL!");buf.append("; ");
		buf.append("\n");

		return buf.toString();
	  }	

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
		setChanged(true);
	}

	public Integer getAttOrder() {
		return attOrder;
	}
	
	public void setAttOrder( Integer attOrder) {
		this.attOrder = attOrder;
		setChanged(true);
	}

	public void setUPropID( int propID) {
		this.uPropID = propID;
		setChanged(true);
	}
	
	public boolean isKeyProp(){
		return isKeyProp;
	}
	
	public void setKeyProp( boolean isKeyProp){
		this.isKeyProp = isKeyProp;
		setChanged(true);
	}
	
	/**
	 * Clear the flags.
	 * In this case, copy the current value to the old value before clearing.
	 */
	public void clearFlagVars() {
		// Copying value before the flags are cleared makes the current value the new baseline.
		// After this call getOldValue returns it until the next clear.
		oldValue = value;
		super.clearFlagVars();			//propagate
	}
	
	/**
	 * @return the oldValue (original prior to change, if any ...)
	 */
	public String getOldValue() {
		return oldValue;
	}
		


}
